/*
 * Binds a ProductEqSelectModelFragment to its sticky-header list, title, index scroller, back
 * button and toolbar, and sends debounced back-button clicks to onBackClick. unbind clears those
 * fields, detaches the listener and nulls the target, so a second unbind throws.
 */
package com.fenrivo.zalnevo.publish.fragment;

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

public class ProductEqSelectModelFragment_ViewBinding<T extends ProductEqSelectModelFragment> implements Unbinder {
  protected T target;

  /**
   * Lets unbind reach the back view after it has already nulled mIbBack.
   */
  private View backView;

  @UiThread
  public ProductEqSelectModelFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mStickyHeaderListview = Utils.findRequiredViewAsType(source, R.id.sticky_header_listview, "field 'mStickyHeaderListview'", StickyHeaderListView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIndexSroller = Utils.findRequiredViewAsType(source, R.id.index_scroller, "field 'mIndexSroller'", IndexScroller.class);
    // The description names both the field and the click method, so a failed lookup reports both
    // bindings. A view that is not an ImageButton also fails.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mIbBack' and method 'onBackClick'");
    target.mIbBack = Utils.castView(view, R.id.tv_back, "field 'mIbBack'", ImageButton.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    // This lookup runs after the listener is set; if it throws, the back view keeps a listener
    // calling onBackClick.
    target.mRlToolbar = Utils.findRequiredViewAsType(source, R.id.province_by_toolbar, "field 'mRlToolbar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStickyHeaderListview = null;
    target.mTvTitle = null;
    target.mIndexSroller = null;
    target.mIbBack = null;
    target.mRlToolbar = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
