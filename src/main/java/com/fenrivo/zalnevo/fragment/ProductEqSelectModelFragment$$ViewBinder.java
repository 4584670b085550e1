/*
 * Connects a ProductEqSelectModelFragment to its inflated layout. bind looks up the sticky header
 * list, the title text and the index scroller by id and stores them in the fragment's fields, then
 * gives the back view a debounced click handler that calls onBackClick. It returns an
 * InnerUnbinder that keeps the target and the back view, so that unbind can later null those
 * fields and remove the listener.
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

public class ProductEqSelectModelFragment$$ViewBinder<T extends ProductEqSelectModelFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so the back view can be stored on it for cleanup during
    // unbind.
    InnerUnbinder<T> unbinder = createUnbinder(target);

    // findRequiredView uses the description string to name the field when a required id cannot be
    // found in the layout.
    target.mStickyHeaderListview = finder.castView(finder.findRequiredView(source, R.id.sticky_header_listview, "field 'mStickyHeaderListview'"), R.id.sticky_header_listview, "field 'mStickyHeaderListview'");
    target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
    target.mIndexSroller = finder.castView(finder.findRequiredView(source, R.id.index_scroller, "field 'mIndexSroller'"), R.id.index_scroller, "field 'mIndexSroller'");
    unbinder.backView = finder.findRequiredView(source, R.id.tv_back, "method 'onBackClick'");
    unbinder.backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClick();
      }
    });
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ProductEqSelectModelFragment> implements Unbinder {
    private T target;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call fails here, because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.mStickyHeaderListview = null;
      target.mTvTitle = null;
      target.mIndexSroller = null;

      // Removing the listener drops the handler, which keeps a reference to the fragment.
      backView.setOnClickListener(null);
    }
  }
}
