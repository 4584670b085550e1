/*
 * Looks up the fragment's header and list views in an inflated layout, stores them in the
 * fragment's fields, and routes back-button taps to the fragment's postBackBus method. The
 * constructor does all of the binding at once on the UI thread. unbind reverses it and may be
 * called only once, because a second call finds the target already cleared and throws.
 */
package com.fenrivo.zalnevo.tools.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fenrivo.sdk.uiview.indexscroller.IndexScroller;
import fenrivo.sdk.uiview.stickyheader.StickyHeaderListView;
import com.fenrivo.zalnevo.R;

public class FaultCodeDrawerByModelFragment_ViewBinding implements Unbinder {
  private FaultCodeDrawerByModelFragment target;

  /**
   * Kept so unbind can detach the click listener, which holds the fragment through its captured
   * target.
   */
  private View viewBack;

  @UiThread
  public FaultCodeDrawerByModelFragment_ViewBinding(final FaultCodeDrawerByModelFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws an exception naming both the field and the method if the layout lacks this ID, so a
    // layout change fails here rather than as a null field later.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBackBtn' and method 'postBackBus'");
    target.mTvBackBtn = Utils.castView(view, R.id.tv_back, "field 'mTvBackBtn'", ImageButton.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.postBackBus();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'mTvAction'", TextView.class);
    target.mStickyHeaderListView = Utils.findRequiredViewAsType(source, R.id.sticky_header_listview, "field 'mStickyHeaderListView'", StickyHeaderListView.class);
    target.mIndexScroller = Utils.findRequiredViewAsType(source, R.id.index_scroller, "field 'mIndexScroller'", IndexScroller.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaultCodeDrawerByModelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBackBtn = null;
    target.mTvTitle = null;
    target.mTvAction = null;
    target.mStickyHeaderListView = null;
    target.mIndexScroller = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
