/*
 * Attaches the year-query brand drawer fragment to its layout. The title, action text,
 * sticky-header list and index scroller go into fragment fields, and the back button both fills a
 * field and triggers postBackBus. The constructor is marked for the UI thread, and unbind undoes
 * every assignment and may run only once.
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

public class YearQueryDrawerByBrandFragment_ViewBinding implements Unbinder {
  private YearQueryDrawerByBrandFragment target;

  private View viewBack;

  @UiThread
  public YearQueryDrawerByBrandFragment_ViewBinding(final YearQueryDrawerByBrandFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBackBtn' and method 'postBackBus'");
    target.mTvBackBtn = Utils.castView(view, R.id.tv_back, "field 'mTvBackBtn'", ImageButton.class);
    viewBack = view;
    // The debounced listener ignores taps that come in before the main thread has handled the
    // previous one, so a fast double tap calls postBackBus once.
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
    YearQueryDrawerByBrandFragment target = this.target;
    // A null target means unbind already ran; throwing here stops the listener removal below from
    // reaching the already-cleared viewBack.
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
