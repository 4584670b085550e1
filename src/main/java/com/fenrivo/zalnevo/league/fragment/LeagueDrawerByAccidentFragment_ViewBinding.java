/*
 * Wires a LeagueDrawerByAccidentFragment to its layout: a FenrivoRecycleView, a toolbar root and
 * three toolbar views. The back and action views both get debounced click listeners that call
 * postBackBus and postSubmit on the fragment. Both views are also kept in private fields so unbind
 * can detach those listeners. unbind clears the fragment's five view fields, then the listeners,
 * then drops the target, so a second call throws.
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

public class LeagueDrawerByAccidentFragment_ViewBinding<T extends LeagueDrawerByAccidentFragment> implements Unbinder {
  protected T target;

  private View viewTvBack;

  private View viewTvAction;

  @UiThread
  public LeagueDrawerByAccidentFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The recycler is bound before the toolbar; if it is missing, the constructor throws before
    // any listener is attached.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.fenrivo_recycleview, "field 'mRecycleView'", FenrivoRecycleView.class);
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
    // The same local view is reused for the second clickable view, so viewTvBack must already hold
    // the back view before this reassignment.
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'mTvAction' and method 'postSubmit'");
    target.mTvAction = Utils.castView(view, R.id.tv_action, "field 'mTvAction'", TextView.class);
    viewTvAction = view;
    // The listener calls postSubmit on the final target captured at construction, not on
    // this.target, so clicks still reach the fragment until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postSubmit();
      }
    });
    target.mRlRootViewToolbar = Utils.findRequiredViewAsType(source, R.id.root_view_by_toolbar, "field 'mRlRootViewToolbar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycleView = null;
    target.mTvBackBtn = null;
    target.mTvTitle = null;
    target.mTvAction = null;
    target.mRlRootViewToolbar = null;

    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewTvAction.setOnClickListener(null);
    viewTvAction = null;

    this.target = null;
  }
}
