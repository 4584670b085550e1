/*
 * Binds ProductProvinceFragment. The sticky header list, title, index scroller and toolbar layout
 * go into fragment fields, and the back view gets only a click handler. Because tv_back has no
 * matching field, unbind nulls four fields and reaches the back view through viewTvBack.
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

public class ProductProvinceFragment_ViewBinding<T extends ProductProvinceFragment> implements Unbinder {
  protected T target;

  private View viewTvBack;

  @UiThread
  public ProductProvinceFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mStickyHeaderListview = Utils.findRequiredViewAsType(source, R.id.sticky_header_listview, "field 'mStickyHeaderListview'", StickyHeaderListView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIndexScroller = Utils.findRequiredViewAsType(source, R.id.index_scroller, "field 'mIndexScroller'", IndexScroller.class);
    target.mProvinceByToolbar = Utils.findRequiredViewAsType(source, R.id.province_by_toolbar, "field 'mProvinceByToolbar'", RelativeLayout.class);
    // Only the listener is needed, so no cast follows and tv_back may be any View type; the lookup
    // still throws if the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler ignores the clicked view and calls onClick with no argument.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStickyHeaderListview = null;
    target.mTvTitle = null;
    target.mIndexScroller = null;
    target.mProvinceByToolbar = null;

    viewTvBack.setOnClickListener(null);
    viewTvBack = null;

    this.target = null;
  }
}
