/*
 * Wires a HelpFindBuyerDrawerByBrandFragment to its toolbar and indexed list. The constructor
 * finds six views by id, writes them into the fragment's fields, and makes the back and action
 * views call postBackBus and postSubmit on click. The two clickable views are also kept in private
 * fields, so unbind can still remove their listeners after the fragment's own fields are cleared.
 * Calling unbind a second time throws, because the target is gone by then.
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

public class HelpFindBuyerDrawerByBrandFragment_ViewBinding<T extends HelpFindBuyerDrawerByBrandFragment> implements Unbinder {
  protected T target;

  private View viewTvBack;

  private View viewTvAction;

  @UiThread
  public HelpFindBuyerDrawerByBrandFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The raw view is looked up first and cast in a separate step, so the same instance can hold
    // both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBackBtn' and method 'postBackBus'");
    target.mTvBackBtn = Utils.castView(view, R.id.tv_back, "field 'mTvBackBtn'", ImageButton.class);
    viewTvBack = view;
    // The debouncing listener drops a second click that arrives before clicks are re-enabled on
    // the main thread, so a double tap fires postBackBus once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postBackBus();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'mTvAction' and method 'postSubmit'");
    target.mTvAction = Utils.castView(view, R.id.tv_action, "field 'mTvAction'", TextView.class);
    viewTvAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postSubmit();
      }
    });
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

    // Listeners are removed through the saved views because the anonymous listeners hold the
    // fragment, which the layout would otherwise keep reachable.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewTvAction.setOnClickListener(null);
    viewTvAction = null;

    this.target = null;
  }
}
