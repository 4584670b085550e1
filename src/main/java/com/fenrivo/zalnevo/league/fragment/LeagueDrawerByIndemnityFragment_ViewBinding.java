/*
 * Binds the views of an inflated fragment layout onto a LeagueDrawerByIndemnityFragment's fields
 * and sends two toolbar clicks to it. The constructor finds each view by id, stores it in the
 * target and hooks the back and action views to postBackBus and postSubmit. unbind later reverses
 * all of this. The source tree must hold every listed id, and unbind may run only once per
 * binding.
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

public class LeagueDrawerByIndemnityFragment_ViewBinding<T extends LeagueDrawerByIndemnityFragment> implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept apart from the target's field so unbind can still reach the back view to remove its
   * listener.
   */
  private View viewTvBack;

  private View viewTvAction;

  @UiThread
  public LeagueDrawerByIndemnityFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if tv_back is missing and castView throws if it is not an
    // ImageButton, so a layout that disagrees with the fields fails here.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'postBackBus'");
    target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", ImageButton.class);
    viewTvBack = view;
    // The debouncing listener drops rapid repeat clicks, so one tap yields a single postBackBus
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.postBackBus();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // tv_action is fetched as a plain View first because the same reference serves both the cast
    // field and the stored listener view.
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'mTvAction' and method 'postSubmit'");
    target.mTvAction = Utils.castView(view, R.id.tv_action, "field 'mTvAction'", TextView.class);
    viewTvAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.postSubmit();
      }
    });
    target.mFenrivoRecycleview = Utils.findRequiredViewAsType(source, R.id.fenrivo_recycleview, "field 'mFenrivoRecycleview'", FenrivoRecycleView.class);
    target.mRlRootViewToolbar = Utils.findRequiredViewAsType(source, R.id.root_view_by_toolbar, "field 'mRlRootViewToolbar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvBack = null;
    target.mTvTitle = null;
    target.mTvAction = null;
    target.mFenrivoRecycleview = null;
    target.mRlRootViewToolbar = null;

    // Clearing the listener drops the anonymous class's hold on target, so the view no longer
    // keeps the fragment reachable.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewTvAction.setOnClickListener(null);
    viewTvAction = null;

    this.target = null;
  }
}
