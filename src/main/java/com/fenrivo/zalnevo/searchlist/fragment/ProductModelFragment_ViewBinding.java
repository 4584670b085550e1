/*
 * Binds ProductModelFragment to its layout. Four views are looked up and assigned directly, and
 * the back button is both stored and wired to the fragment's onClick. unbind nulls those fields,
 * detaches the back listener and clears target, so a second unbind throws.
 */
package com.fenrivo.zalnevo.searchlist.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fenrivo.sdk.uiview.indexscroller.IndexScroller;
import fenrivo.sdk.uiview.stickyheader.StickyHeaderListView;
import com.fenrivo.zalnevo.searchlist.R;

public class ProductModelFragment_ViewBinding<T extends ProductModelFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the back button's listener.
   */
  private View viewTvBack;

  @UiThread
  public ProductModelFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mStickyHeaderListview = Utils.findRequiredViewAsType(source, R.id.sticky_header_listview, "field 'mStickyHeaderListview'", StickyHeaderListView.class);
    target.mIndexScroller = Utils.findRequiredViewAsType(source, R.id.index_scroller, "field 'mIndexScroller'", IndexScroller.class);
    target.mBrandByToolbar = Utils.findRequiredViewAsType(source, R.id.brand_by_toolbar, "field 'mBrandByToolbar'", RelativeLayout.class);
    // Fetched untyped first because the same view feeds both the field and the listener; castView
    // then checks that it is an ImageButton.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onClick'");
    target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", ImageButton.class);
    viewTvBack = view;
    // Debounced, so rapid repeated taps on back reach onClick once.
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
    target.mTvBack = null;

    // Without this, the listener, which captures target, would keep the fragment reachable from
    // the view.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;

    this.target = null;
  }
}
