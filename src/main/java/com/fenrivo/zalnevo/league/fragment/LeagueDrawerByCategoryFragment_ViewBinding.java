/*
 * Wires a LeagueDrawerByCategoryFragment to a layout with a FenrivoRecycleView and a toolbar. The
 * constructor stores five views in the fragment's fields and routes back-view clicks to
 * postBackBus, and unbind clears the fields and detaches that listener. The fragment must not read
 * these fields before this constructor runs or after unbind, when they are null.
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

public class LeagueDrawerByCategoryFragment_ViewBinding<T extends LeagueDrawerByCategoryFragment> implements Unbinder {
  protected T target;

  private View viewTvBack;

  @UiThread
  public LeagueDrawerByCategoryFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if fenrivo_recycleview is missing or is not a FenrivoRecycleView.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.fenrivo_recycleview, "field 'mRecycleView'", FenrivoRecycleView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBackBtn' and method 'postBackBus'");
    target.mTvBackBtn = Utils.castView(view, R.id.tv_back, "field 'mTvBackBtn'", ImageButton.class);
    // viewTvBack keeps the raw view because unbind nulls the target's field first and could no
    // longer reach the view through it.
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A second tap is ignored until clicks are re-enabled on the main thread, so postBackBus
        // runs once per debounced click.
        target.postBackBus();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'mTvAction'", TextView.class);
    target.mRlRootViewToolbar = Utils.findRequiredViewAsType(source, R.id.root_view_by_toolbar, "field 'mRlRootViewToolbar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind because target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycleView = null;
    target.mTvBackBtn = null;
    target.mTvTitle = null;
    target.mTvAction = null;
    target.mRlRootViewToolbar = null;

    viewTvBack.setOnClickListener(null);
    viewTvBack = null;

    this.target = null;
  }
}
