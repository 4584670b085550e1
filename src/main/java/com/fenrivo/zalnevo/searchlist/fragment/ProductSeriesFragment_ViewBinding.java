/*
 * Binds ProductSeriesFragment with the same view set as the model screen: title, sticky header
 * list, index scroller and brand toolbar layout. Here tv_back is wired to onClick without a field.
 * unbind clears the four fields, then the back listener, then target.
 */
package com.fenrivo.zalnevo.searchlist.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fenrivo.sdk.uiview.indexscroller.IndexScroller;
import fenrivo.sdk.uiview.stickyheader.StickyHeaderListView;
import com.fenrivo.zalnevo.searchlist.R;

public class ProductSeriesFragment_ViewBinding<T extends ProductSeriesFragment> implements Unbinder {
  protected T target;

  private View viewTvBack;

  @UiThread
  public ProductSeriesFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mStickyHeaderListview = Utils.findRequiredViewAsType(source, R.id.sticky_header_listview, "field 'mStickyHeaderListview'", StickyHeaderListView.class);
    target.mIndexScroller = Utils.findRequiredViewAsType(source, R.id.index_scroller, "field 'mIndexScroller'", IndexScroller.class);
    // Read from R.id.brand_by_toolbar; it must be a RelativeLayout or the lookup throws.
    target.mBrandByToolbar = Utils.findRequiredViewAsType(source, R.id.brand_by_toolbar, "field 'mBrandByToolbar'", RelativeLayout.class);
    // No cast follows, since tv_back is needed only for its click listener.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mStickyHeaderListview = null;
    target.mIndexScroller = null;
    target.mBrandByToolbar = null;

    // viewTvBack is not null here once the constructor has finished, because findRequiredView
    // throws rather than returning null.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;

    this.target = null;
  }
}
