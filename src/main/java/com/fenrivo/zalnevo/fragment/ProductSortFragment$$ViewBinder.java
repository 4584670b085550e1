/*
 * Binds the sort fragment's recycler view, back button, title and toolbar root to their views by
 * id, and routes a debounced click on the back button to onBackOnclick. bind assigns each field
 * through the finder and returns an unbinder that holds both the target and the back view. unbind
 * clears the four fields and the click listener, and may be called only once per bind.
 */
package com.fenrivo.zalnevo.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import com.fenrivo.zalnevo.R;

public class ProductSortFragment$$ViewBinder<T extends ProductSortFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.fenrivo_recycleview, "field 'mFenrivoRecycleview'");
    target.mFenrivoRecycleview = finder.castView(view, R.id.fenrivo_recycleview, "field 'mFenrivoRecycleview'");
    // The back view is both stored in mTvBack and given the click listener, so the unbinder also
    // keeps a reference to it for removing the listener.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onBackOnclick'");
    target.mTvBack = finder.castView(view, R.id.tv_back, "field 'mTvBack'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackOnclick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.root_view_by_toolbar, "field 'mRootViewByToolbar'");
    target.mRootViewByToolbar = finder.castView(view, R.id.root_view_by_toolbar, "field 'mRootViewByToolbar'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ProductSortFragment> implements Unbinder {
    private T target;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind throws here because the first call nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      this.target = null;
    }

    protected void unbindFields(T target) {
      target.mFenrivoRecycleview = null;
      target.mTvBack = null;
      target.mTvTitle = null;
      target.mRootViewByToolbar = null;

      backView.setOnClickListener(null);
    }
  }
}
