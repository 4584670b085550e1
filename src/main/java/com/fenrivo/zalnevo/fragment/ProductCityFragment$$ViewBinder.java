/*
 * Binds the fragment's views for the city list screen. Each required view is found in the source
 * by resource id and cast into the matching fragment field, and a debounced click on the back view
 * calls the fragment's onClick. The returned unbinder keeps the target and the back view so that
 * unbind can null the three fields and detach that listener. Unbind may run only once.
 */
package com.fenrivo.zalnevo.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import com.fenrivo.zalnevo.R;

public class ProductCityFragment$$ViewBinder<T extends ProductCityFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before the lookups so that the back view can be stored on it while
    // binding.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted description names the field in the error raised when the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.fenrivo_recycleview, "field \'mFenrivoRecycleview\'");
    target.mFenrivoRecycleview = finder.castView(view, R.id.fenrivo_recycleview, "field \'mFenrivoRecycleview\'");
    view = finder.findRequiredView(source, R.id.tv_title, "field \'mTvTitle\'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field \'mTvTitle\'");
    view = finder.findRequiredView(source, R.id.root_view_by_toolbar, "field \'mRootViewByToolbar\'");
    target.mRootViewByToolbar = finder.castView(view, R.id.root_view_by_toolbar, "field \'mRootViewByToolbar\'");
    view = finder.findRequiredView(source, R.id.tv_back, "method \'onClick\'");
    // This view is kept so resetFields can later remove the click listener set below.
    unbinder.backView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap
    // triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ProductCityFragment> implements Unbinder {
    private T target;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Target is nulled after the first unbind, so a second call fails here instead of resetting
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      resetFields(target);
      target = null;
    }

    protected void resetFields(T target) {
      target.mFenrivoRecycleview = null;
      target.mTvTitle = null;
      target.mRootViewByToolbar = null;

      // BackView was assigned in bind, so it is non-null whenever an unbinder returned from bind
      // is reset.
      backView.setOnClickListener(null);
    }
  }
}
