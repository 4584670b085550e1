/*
 * Binds a VendorCarListFragment's spring container, list and empty-state layout from a root view,
 * and clears those three references on unbind. Each lookup throws if its id is missing or the view
 * has the wrong type, and unbind throws when called a second time.
 */
package com.fenrivo.zalnevo.vendorEvaluate.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import com.fenrivo.zalnevo.R;

public class VendorCarListFragment_ViewBinding implements Unbinder {
  private VendorCarListFragment target;

  @UiThread
  public VendorCarListFragment_ViewBinding(VendorCarListFragment target, View source) {
    this.target = target;

    target.mSpringView = Utils.findRequiredViewAsType(source, R.id.v_fenrivo_springview, "field 'mSpringView'", SpringView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.v_fenrivo_recycleview, "field 'mRecycleView'", FenrivoRecycleView.class);
    target.mEmptyViewGroup = Utils.findRequiredViewAsType(source, R.id.v_ll_empty_view_group, "field 'mEmptyViewGroup'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VendorCarListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind hits the already-cleared check
    // rather than nulling the fields twice.
    this.target = null;

    target.mSpringView = null;
    target.mRecycleView = null;
    target.mEmptyViewGroup = null;
  }
}
