/*
 * Wires a LeagueDrawerByBrandFragment to a toolbar and an indexed sticky-header list. The
 * constructor stores six views in the fragment's fields and makes the back view call postBackBus
 * on click. Only tv_back gets a listener; tv_action is bound as a plain TextView, so unbind has
 * just one listener to detach.
 */
package com.fenrivo.zalnevo.league.fragment;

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

public class LeagueDrawerByBrandFragment_ViewBinding<T extends LeagueDrawerByBrandFragment> implements Unbinder {
  protected T target;

  private View viewTvBack;

  @UiThread
  public LeagueDrawerByBrandFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The error text names both the field and the method, because a missing tv_back breaks the
    // field and the click route alike.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBackBtn' and method 'postBackBus'");
    target.mTvBackBtn = Utils.castView(view, R.id.tv_back, "field 'mTvBackBtn'", ImageButton.class);
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postBackBus();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'mTvAction'", TextView.class);
    // No link between the list and the index scroller is made here; each view is only stored in
    // its field.
    target.mStickyHeaderListView = Utils.findRequiredViewAsType(source, R.id.sticky_header_listview, "field 'mStickyHeaderListView'", StickyHeaderListView.class);
    target.mIndexScroller = Utils.findRequiredViewAsType(source, R.id.index_scroller, "field 'mIndexScroller'", IndexScroller.class);
    target.mRlRootViewToolbar = Utils.findRequiredViewAsType(source, R.id.root_view_by_toolbar, "field 'mRlRootViewToolbar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvBackBtn = null;
    target.mTvTitle = null;
    target.mTvAction = null;
    target.mStickyHeaderListView = null;
    target.mIndexScroller = null;
    target.mRlRootViewToolbar = null;

    // Removing the listener matters because it captures the fragment; leaving it in place would
    // keep the fragment reachable from the view.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;

    this.target = null;
  }
}
