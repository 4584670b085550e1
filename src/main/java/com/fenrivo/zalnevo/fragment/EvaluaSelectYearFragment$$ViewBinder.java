/*
 * Binds the year-selection fragment's title text view and toolbar layout to views looked up by id
 * in the given source. It also routes clicks on the back view to onBackClick through a debouncing
 * listener. The returned InnerUnbinder keeps that back view so unbind can later null both fields
 * and detach the listener.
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

public class EvaluaSelectYearFragment$$ViewBinder<T extends EvaluaSelectYearFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The quoted description names the field or method in the error findRequiredView raises when
    // the id is not present in the source.
    target.mTvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
    target.mBrandByToolbar = finder.castView((View) finder.findRequiredView(source, R.id.province_by_toolbar, "field 'mBrandByToolbar'"), R.id.province_by_toolbar, "field 'mBrandByToolbar'");
    // The back view is kept on the unbinder rather than on the target, because clearFields needs
    // it to remove the listener.
    unbinder.backView = (View) finder.findRequiredView(source, R.id.tv_back, "method 'onBackClick'");
    unbinder.backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends EvaluaSelectYearFragment> implements Unbinder {
    private T target;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding is one-shot: target is nulled after the first call, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.mTvTitle = null;
      target.mBrandByToolbar = null;

      // Detaching the listener drops the anonymous listener's hold on the target fragment.
      backView.setOnClickListener(null);
    }
  }
}
