/*
 * Binds a LeagueEquipmentListFragment to its layout by looking up a recycler view, a SpringView
 * and an empty-state LinearLayout by id and storing them in the fragment's fields. unbind nulls
 * those three fields and the target, and a second call throws. No click handlers are attached
 * here, so this class holds no view references of its own to release.
 */
package com.fenrivo.zalnevo.league.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import com.fenrivo.zalnevo.searchlist.R;

public class LeagueEquipmentListFragment_ViewBinding<T extends LeagueEquipmentListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LeagueEquipmentListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mFenrivoRecycleview = Utils.findRequiredViewAsType(source, R.id.fenrivo_recycleview, "field 'mFenrivoRecycleview'", FenrivoRecycleView.class);
    target.mFenrivoSpringview = Utils.findRequiredViewAsType(source, R.id.fenrivo_springview, "field 'mFenrivoSpringview'", SpringView.class);
    target.mLlEmptyViewGroup = Utils.findRequiredViewAsType(source, R.id.ll_empty_view_group, "field 'mLlEmptyViewGroup'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFenrivoRecycleview = null;
    target.mFenrivoSpringview = null;
    target.mLlEmptyViewGroup = null;

    this.target = null;
  }
}
