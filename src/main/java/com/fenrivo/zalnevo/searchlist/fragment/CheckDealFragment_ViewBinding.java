/*
 * Connects CheckDealFragment's fields and click handlers to its layout. Nine views become fields.
 * The device-type row is both a field and a click source calling chooseDeviceType. The address,
 * device-info, business-intention and query views are click sources only, calling chooseAddress,
 * choosedeviceinfo, busionessIntention and setmBtnSubmit. Clickable views are remembered so unbind
 * can remove their listeners before it nulls the fields and target.
 */
package com.fenrivo.zalnevo.searchlist.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrivo.zalnevo.searchlist.R;

public class CheckDealFragment_ViewBinding<T extends CheckDealFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach each click listener.
   */
  private View viewDeviceType;

  private View viewEquipmentAddress;

  private View viewDeviceInfo;

  private View viewBusinessIntention;

  private View viewQuery;

  @UiThread
  public CheckDealFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTotalNum = Utils.findRequiredViewAsType(source, R.id.t_tv_seller_total_num, "field 'mTvTotalNum'", TextView.class);
    target.mTvSellerText = Utils.findRequiredViewAsType(source, R.id.t_tv_seller_total_text, "field 'mTvSellerText'", TextView.class);
    target.mRlTotal = Utils.findRequiredViewAsType(source, R.id.t_rl_total_num, "field 'mRlTotal'", RelativeLayout.class);
    target.mTvEquipmentInfo = Utils.findRequiredViewAsType(source, R.id.t_tv_device_info_choose, "field 'mTvEquipmentInfo'", TextView.class);
    target.mTvChooseDeviceType = Utils.findRequiredViewAsType(source, R.id.t_tv_device_info_type_choose, "field 'mTvChooseDeviceType'", TextView.class);
    // The lookup is cast separately below, so one view fills mRlChooseDeviceType and also receives
    // the click handler.
    view = Utils.findRequiredView(source, R.id.t_rl_device_type, "field 'mRlChooseDeviceType' and method 'chooseDeviceType'");
    target.mRlChooseDeviceType = Utils.castView(view, R.id.t_rl_device_type, "field 'mRlChooseDeviceType'", RelativeLayout.class);
    viewDeviceType = view;
    // Debouncing stops rapid repeat taps from calling chooseDeviceType several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseDeviceType();
      }
    });
    target.mTvEquipmentAddress = Utils.findRequiredViewAsType(source, R.id.t_tv_machinese_address, "field 'mTvEquipmentAddress'", TextView.class);
    target.mEtPrice = Utils.findRequiredViewAsType(source, R.id.t_et_machinese_price, "field 'mEtPrice'", EditText.class);
    target.mTvBusinessIntention = Utils.findRequiredViewAsType(source, R.id.t_tv_business_intention, "field 'mTvBusinessIntention'", TextView.class);
    // The address row is bound for clicks only; mTvEquipmentAddress above is the separate text
    // view inside it.
    view = Utils.findRequiredView(source, R.id.t_rl_equipment_address, "method 'chooseAddress'");
    viewEquipmentAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.t_rl_device_info, "method 'choosedeviceinfo'");
    viewDeviceInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosedeviceinfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.t_rl_business_intention, "method 'busionessIntention'");
    viewBusinessIntention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.busionessIntention();
      }
    });
    // The query button calls setmBtnSubmit with no arguments.
    view = Utils.findRequiredView(source, R.id.t_btn_query, "method 'setmBtnSubmit'");
    viewQuery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setmBtnSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if the bindings were already cleared, so unbind must run at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTotalNum = null;
    target.mTvSellerText = null;
    target.mRlTotal = null;
    target.mTvEquipmentInfo = null;
    target.mTvChooseDeviceType = null;
    target.mRlChooseDeviceType = null;
    target.mTvEquipmentAddress = null;
    target.mEtPrice = null;
    target.mTvBusinessIntention = null;

    // Listeners are removed before the view references are dropped, so these views no longer call
    // back into the fragment.
    viewDeviceType.setOnClickListener(null);
    viewDeviceType = null;
    viewEquipmentAddress.setOnClickListener(null);
    viewEquipmentAddress = null;
    viewDeviceInfo.setOnClickListener(null);
    viewDeviceInfo = null;
    viewBusinessIntention.setOnClickListener(null);
    viewBusinessIntention = null;
    viewQuery.setOnClickListener(null);
    viewQuery = null;

    this.target = null;
  }
}
