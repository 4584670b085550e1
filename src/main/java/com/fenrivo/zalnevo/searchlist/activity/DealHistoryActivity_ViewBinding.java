/*
 * Fills DealHistoryActivity's recycleView and mSpringView from their ids in the given root view,
 * and unbind sets both fields and the target reference back to null.
 */
package com.fenrivo.zalnevo.searchlist.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import com.fenrivo.zalnevo.searchlist.R;

public class DealHistoryActivity_ViewBinding<T extends DealHistoryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DealHistoryActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Both views are required; a missing id or a wrong type fails here, and the message names the
    // field.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.t_fenrivo_recycleview, "field 'recycleView'", FenrivoRecycleView.class);
    target.mSpringView = Utils.findRequiredViewAsType(source, R.id.t_fenrivo_springview, "field 'mSpringView'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target marks an unbind that has already run, so a repeat call throws instead of
    // passing silently.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleView = null;
    target.mSpringView = null;

    this.target = null;
  }
}
