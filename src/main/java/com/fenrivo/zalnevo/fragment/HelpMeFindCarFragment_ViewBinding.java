/*
 * Binds the help-me-find-car form to a HelpMeFindCarFragment. The constructor fills five view
 * fields from source and attaches debounced click listeners to two layout rows, which call the
 * fragment's showFirst and showAddress respectively. unbind reverses this once, and a repeat call
 * throws IllegalStateException.
 */
package com.fenrivo.zalnevo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fenrivo.sdk.uiview.springview.widget.SpringView;
import com.fenrivo.zalnevo.R;

public class HelpMeFindCarFragment_ViewBinding implements Unbinder {
  private HelpMeFindCarFragment target;

  private View viewRlFindDeviceInfo;

  private View viewRlRegionLayout;

  @UiThread
  public HelpMeFindCarFragment_ViewBinding(final HelpMeFindCarFragment target, View source) {
    this.target = target;

    View view;
    target.mEtEquipmentBuget = Utils.findRequiredViewAsType(source, R.id.et_equipment_budget, "field 'mEtEquipmentBuget'", EditText.class);
    target.mTvEquipmentRegion = Utils.findRequiredViewAsType(source, R.id.tv_equipment_region, "field 'mTvEquipmentRegion'", TextView.class);
    // No listener is attached to mBtnSub here; only its reference is stored.
    target.mBtnSub = Utils.findRequiredViewAsType(source, R.id.btn_submit_find_car, "field 'mBtnSub'", Button.class);
    target.mSpringView = Utils.findRequiredViewAsType(source, R.id.springview_find_car, "field 'mSpringView'", SpringView.class);
    target.mTvDeviceInfo = Utils.findRequiredViewAsType(source, R.id.tv_device_info_category, "field 'mTvDeviceInfo'", TextView.class);
    // rl_find_device_info gets no fragment field, only its click handler. viewRlFindDeviceInfo is
    // therefore the sole reference unbind can use to detach it.
    view = Utils.findRequiredView(source, R.id.rl_find_device_info, "method 'showFirst'");
    viewRlFindDeviceInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler ignores the clicked view and calls a no-argument method, so each row has its
        // own target method instead of a shared onClick(View).
        target.showFirst();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_region_layout, "method 'showAddress'");
    viewRlRegionLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showAddress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpMeFindCarFragment target = this.target;
    // Nulling target before clearing makes a second unbind throw rather than act on a released
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtEquipmentBuget = null;
    target.mTvEquipmentRegion = null;
    target.mBtnSub = null;
    target.mSpringView = null;
    target.mTvDeviceInfo = null;

    // Removing the listeners drops their captured reference to the fragment; the two rows had no
    // fragment fields to clear.
    viewRlFindDeviceInfo.setOnClickListener(null);
    viewRlFindDeviceInfo = null;
    viewRlRegionLayout.setOnClickListener(null);
    viewRlRegionLayout = null;
  }
}
