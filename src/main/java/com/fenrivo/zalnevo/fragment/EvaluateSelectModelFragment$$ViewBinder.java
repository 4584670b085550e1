/*
 * Wires the fragment's title text, toolbar layout and back button to views in the inflated layout,
 * and returns an unbinder that undoes that wiring. bind looks up each view by id and casts it into
 * the target's fields. It then puts a debounced click listener on the back view that calls
 * onBackClick. The unbinder keeps the back view so that unbind can later detach that listener.
 */
package com.fenrivo.zalnevo.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenrivo.zalnevo.R;

public class EvaluateSelectModelFragment$$ViewBinder<T extends EvaluateSelectModelFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
    target.mBrandByToolbar = finder.castView(finder.findRequiredView(source, R.id.province_by_toolbar, "field 'mBrandByToolbar'"), R.id.province_by_toolbar, "field 'mBrandByToolbar'");
    unbinder.backView = finder.findRequiredView(source, R.id.tv_back, "method 'onBackClick'");
    unbinder.backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    return unbinder;
  }


  /**
   * Kept as a separate method so that a subclass of this binder can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }


  protected static class InnerUnbinder<T extends EvaluateSelectModelFragment> implements Unbinder {
    private T target;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null once the fields are released, so a second unbind call fails here
      // instead of clearing fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseFields(target);
      this.target = null;
    }

    protected void releaseFields(T target) {
      target.mTvTitle = null;
      target.mBrandByToolbar = null;

      backView.setOnClickListener(null);
    }
  }
}
