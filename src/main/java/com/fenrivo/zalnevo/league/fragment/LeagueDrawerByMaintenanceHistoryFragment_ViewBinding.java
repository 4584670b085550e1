/*
 * Attaches an inflated layout to a LeagueDrawerByMaintenanceHistoryFragment by filling its
 * recycler, toolbar and title fields and wiring two clicks. Back clicks call postBackBus and
 * action clicks call postSubmit, each through a debouncing listener. The back and action views are
 * also kept here so unbind can detach those listeners after nulling the fragment's fields. Calling
 * unbind a second time throws, because the target reference is cleared on the first call.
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

import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import com.fenrivo.zalnevo.searchlist.R;

public class LeagueDrawerByMaintenanceHistoryFragment_ViewBinding<T extends LeagueDrawerByMaintenanceHistoryFragment> implements Unbinder {
  protected T target;

  private View viewTvBack;

  private View viewTvAction;

  @UiThread
  public LeagueDrawerByMaintenanceHistoryFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not a FenrivoRecycleView, so the layout and the
    // field type must agree.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.fenrivo_recycleview, "field 'mRecycleView'", FenrivoRecycleView.class);
    // Unlike the recycler view, tv_back needs its raw View kept, because that reference is stored
    // in viewTvBack for unbind as well as cast into mTvBackBtn.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBackBtn' and method 'postBackBus'");
    target.mTvBackBtn = Utils.castView(view, R.id.tv_back, "field 'mTvBackBtn'", ImageButton.class);
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.postBackBus();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'mTvAction' and method 'postSubmit'");
    target.mTvAction = Utils.castView(view, R.id.tv_action, "field 'mTvAction'", TextView.class);
    viewTvAction = view;
    // The listener captures the final target parameter, so postSubmit goes to the fragment this
    // binding was built for even after this.target changes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.postSubmit();
      }
    });
    target.mRlRootViewToolbar = Utils.findRequiredViewAsType(source, R.id.root_view_by_toolbar, "field 'mRlRootViewToolbar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws IllegalStateException rather than doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycleView = null;
    target.mTvBackBtn = null;
    target.mTvTitle = null;
    target.mTvAction = null;
    target.mRlRootViewToolbar = null;

    // Removing each listener releases its captured target, and nulling the stored views lets the
    // views themselves be collected.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewTvAction.setOnClickListener(null);
    viewTvAction = null;

    this.target = null;
  }
}
