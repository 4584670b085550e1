/*
 * Wires a VendorAddOrEditFragment to its form views. It finds each required view under the given
 * root and stores it in the fragment's fields. It also attaches debounced click handlers that call
 * the fragment's chooser and submit methods. Views with handlers are also kept in this object's
 * own fields, so unbind can detach their listeners after clearing the fragment's references.
 * Unbind works once only.
 */
package com.fenrivo.zalnevo.vendorEvaluate.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import com.fenrivo.zalnevo.R;

public class VendorAddOrEditFragment_ViewBinding implements Unbinder {
  private VendorAddOrEditFragment target;

  /**
   * Held only so unbind can remove the click listener from this view; the three view fields below
   * follow the same pattern.
   */
  private View lifeCircleView;

  private View deviceInfoView;

  private View deviceAddressView;

  private View submitView;

  @UiThread
  public VendorAddOrEditFragment_ViewBinding(final VendorAddOrEditFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not a
    // TextView, so a layout mismatch fails here at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.v_tv_select_life_circle, "field 'mTvEquipmentFactoryLife' and method 'chooseOutDate'");
    target.mTvEquipmentFactoryLife = Utils.castView(view, R.id.v_tv_select_life_circle, "field 'mTvEquipmentFactoryLife'", TextView.class);
    lifeCircleView = view;
    // The debouncing listener drops repeat taps that arrive in quick succession, so a double tap
    // calls chooseOutDate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseOutDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.v_tv_device_info_choose, "field 'mTvEquipmentInfo' and method 'chooseDeviceInfo'");
    target.mTvEquipmentInfo = Utils.castView(view, R.id.v_tv_device_info_choose, "field 'mTvEquipmentInfo'", TextView.class);
    deviceInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseDeviceInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.v_tv_machinese_address, "field 'mTvEquipmentAddress' and method 'chooseDeviceAddress'");
    target.mTvEquipmentAddress = Utils.castView(view, R.id.v_tv_machinese_address, "field 'mTvEquipmentAddress'", TextView.class);
    deviceAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseDeviceAddress();
      }
    });
    // Fields with no click handler are found and cast in one call, with the same throw-on-missing
    // rule.
    target.mEtEquipmentHours = Utils.findRequiredViewAsType(source, R.id.v_tv_machinese_hours, "field 'mEtEquipmentHours'", EditText.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.v_fenrivo_recycleview, "field 'mRecycleView'", FenrivoRecycleView.class);
    view = Utils.findRequiredView(source, R.id.v_btn_submit_equipment, "field 'mBtnSubmit' and method 'setmBtnSubmit'");
    target.mBtnSubmit = Utils.castView(view, R.id.v_btn_submit_equipment, "field 'mBtnSubmit'", TextView.class);
    submitView = view;
    // Submit taps are debounced too, which keeps a fast double tap from calling setmBtnSubmit
    // twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setmBtnSubmit();
      }
    });
    target.mSpringView = Utils.findRequiredViewAsType(source, R.id.v_springview_sell_car, "field 'mSpringView'", SpringView.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.v_et_remark, "field 'mEtRemark'", EditText.class);
    target.mEtBasePrice = Utils.findRequiredViewAsType(source, R.id.v_et_base_price, "field 'mEtBasePrice'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VendorAddOrEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target here makes any second unbind call fail the check above instead of
    // clearing stale references.
    this.target = null;

    target.mTvEquipmentFactoryLife = null;
    target.mTvEquipmentInfo = null;
    target.mTvEquipmentAddress = null;
    target.mEtEquipmentHours = null;
    target.mRecycleView = null;
    target.mBtnSubmit = null;
    target.mSpringView = null;
    target.mEtRemark = null;
    target.mEtBasePrice = null;

    // Detaching the listeners drops the anonymous handlers, each of which holds the fragment, so
    // these views no longer reference it.
    lifeCircleView.setOnClickListener(null);
    lifeCircleView = null;
    deviceInfoView.setOnClickListener(null);
    deviceInfoView = null;
    deviceAddressView.setOnClickListener(null);
    deviceAddressView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
