/*
 * Binds the fragment's title text, sticky-header list and index scroller to their views by id, and
 * routes a debounced click on the back view to the fragment's onClick. bind fills the target's
 * fields through the finder and returns an unbinder that holds both the target and the back view.
 * unbind later nulls those fields and removes the click listener, so it must follow bind on the
 * same target.
 */
package com.fenrivo.zalnevo.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import fenrivo.sdk.uiview.indexscroller.IndexScroller;
import fenrivo.sdk.uiview.stickyheader.StickyHeaderListView;
import com.fenrivo.zalnevo.R;

public class ProductSeriesFragment$$ViewBinder<T extends ProductSeriesFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.sticky_header_listview, "field 'mStickyHeaderListview'");
    target.mStickyHeaderListview = finder.castView(view, R.id.sticky_header_listview, "field 'mStickyHeaderListview'");
    view = finder.findRequiredView(source, R.id.index_scroller, "field 'mIndexScroller'");
    target.mIndexScroller = finder.castView(view, R.id.index_scroller, "field 'mIndexScroller'");
    // The back view is kept only in the unbinder, not on the fragment, so that unbindFields can
    // detach this listener again.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    unbinder.backView = view;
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

  protected static class InnerUnbinder<T extends ProductSeriesFragment> implements Unbinder {
    private T target;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here because the first call already cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      this.target = null;
    }

    protected void unbindFields(T target) {
      target.mTvTitle = null;
      target.mStickyHeaderListview = null;
      target.mIndexScroller = null;

      backView.setOnClickListener(null);
    }
  }
}
