/*
 * Assigns ProductRegionFragment's sticky header list and index scroller from the source view, and
 * unbind sets both back to null. No click handlers are bound, so there is no listener to remove.
 */
package com.fenrivo.zalnevo.searchlist.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenrivo.sdk.uiview.indexscroller.IndexScroller;
import fenrivo.sdk.uiview.stickyheader.StickyHeaderListView;
import com.fenrivo.zalnevo.searchlist.R;

public class ProductRegionFragment_ViewBinding<T extends ProductRegionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ProductRegionFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the view is missing or of another type, so the layout and the field types must
    // agree.
    target.mStickyHeaderListview = Utils.findRequiredViewAsType(source, R.id.sticky_header_listview, "field 'mStickyHeaderListview'", StickyHeaderListView.class);
    target.mIndexScroller = Utils.findRequiredViewAsType(source, R.id.index_scroller, "field 'mIndexScroller'", IndexScroller.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // One unbind per binding; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStickyHeaderListview = null;
    target.mIndexScroller = null;

    this.target = null;
  }
}
