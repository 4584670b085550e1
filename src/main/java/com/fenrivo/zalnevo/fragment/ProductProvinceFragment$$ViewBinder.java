/*
 * Wires ProductProvinceFragment to its layout. bind finds the sticky-header list, title, index
 * scroller and toolbar by id, assigns them to the fragment's fields, and forwards debounced taps
 * on the back view to onClick. The InnerUnbinder it returns remembers the back view so that unbind
 * can null the four fields and remove that listener; unbind may be called only once.
 */
package com.fenrivo.zalnevo.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import fenrivo.sdk.uiview.indexscroller.IndexScroller;
import fenrivo.sdk.uiview.stickyheader.StickyHeaderListView;
import com.fenrivo.zalnevo.R;

public class ProductProvinceFragment$$ViewBinder<T extends ProductProvinceFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The back view is stored on the unbinder as it is bound, so clearFields can detach its
    // listener later.
    InnerUnbinder unbinder = createUnbinder(target);
    target.mStickyHeaderListview = finder.castView((View) finder.findRequiredView(source, R.id.sticky_header_listview, "field 'mStickyHeaderListview'"), R.id.sticky_header_listview, "field 'mStickyHeaderListview'");
    target.mTvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
    target.mIndexScroller = finder.castView((View) finder.findRequiredView(source, R.id.index_scroller, "field 'mIndexScroller'"), R.id.index_scroller, "field 'mIndexScroller'");
    target.mProvinceByToolbar = finder.castView((View) finder.findRequiredView(source, R.id.province_by_toolbar, "field 'mProvinceByToolbar'"), R.id.province_by_toolbar, "field 'mProvinceByToolbar'");
    // A missing tv_back fails here just like the required fields, with the method description in
    // the message.
    unbinder.backButton = (android.view.View) finder.findRequiredView(source,
              R.id.tv_back, "method 'onClick'");
    unbinder.backButton.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick();
          }
        });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  // View Binding Unbinder
  protected static class InnerUnbinder<T extends ProductProvinceFragment> implements Unbinder {
    private T target;

    View backButton;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target doubles as the bound flag: null means already unbound, so a repeat call throws
      // instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.mStickyHeaderListview = null;
      target.mTvTitle = null;
      target.mIndexScroller = null;
      target.mProvinceByToolbar = null;
      // Removing the listener drops the fragment reference captured by the anonymous click
      // handler.
      backButton.setOnClickListener(null);
    }
  }
}
