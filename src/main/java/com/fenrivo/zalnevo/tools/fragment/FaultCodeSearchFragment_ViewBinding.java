/*
 * Fills the search fragment's text, input, button, spring-view and layout fields from an inflated
 * layout, and makes the brand and model rows call showBrand and showModel when tapped. The two
 * rows get only listeners, not fragment fields. The binding keeps those rows itself so that unbind
 * can detach their listeners after clearing the fragment's fields. The constructor must run first,
 * and unbind may then run at most once.
 */
package com.fenrivo.zalnevo.tools.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fenrivo.sdk.uiview.springview.widget.SpringView;
import com.fenrivo.zalnevo.R;

public class FaultCodeSearchFragment_ViewBinding implements Unbinder {
  private FaultCodeSearchFragment target;

  private View viewBrandLayout;

  private View viewModelLayout;

  @UiThread
  public FaultCodeSearchFragment_ViewBinding(final FaultCodeSearchFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its ID is missing or the view has another type, and binding stops
    // there with the earlier fields already set.
    target.mTvFaultEquipmentCagegory = Utils.findRequiredViewAsType(source, R.id.tv_fault_category, "field 'mTvFaultEquipmentCagegory'", TextView.class);
    target.mTvFaultEquipmentBrand = Utils.findRequiredViewAsType(source, R.id.tv_fault_brand, "field 'mTvFaultEquipmentBrand'", TextView.class);
    target.mTvFaultEquipmentModel = Utils.findRequiredViewAsType(source, R.id.tv_fault_model, "field 'mTvFaultEquipmentModel'", TextView.class);
    target.mEtFaultCode = Utils.findRequiredViewAsType(source, R.id.et_fault_code, "field 'mEtFaultCode'", EditText.class);
    target.mBtnSub = Utils.findRequiredViewAsType(source, R.id.btn_submit_fault_code, "field 'mBtnSub'", TextView.class);
    target.mSpringView = Utils.findRequiredViewAsType(source, R.id.springview_fault_code, "field 'mSpringView'", SpringView.class);
    target.mRlFindCategory = Utils.findRequiredViewAsType(source, R.id.rl_find_category_layout, "field 'mRlFindCategory'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_brand_layout, "method 'showBrand'");
    viewBrandLayout = view;
    // The debouncing listener drops a tap that arrives before the main thread has handled the
    // previous one, so a fast double tap runs showBrand only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showBrand();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_model_layout, "method 'showModel'");
    viewModelLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showModel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FaultCodeSearchFragment target = this.target;
    // Clearing this.target before the fields means a second unbind throws at once instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFaultEquipmentCagegory = null;
    target.mTvFaultEquipmentBrand = null;
    target.mTvFaultEquipmentModel = null;
    target.mEtFaultCode = null;
    target.mBtnSub = null;
    target.mSpringView = null;
    target.mRlFindCategory = null;

    viewBrandLayout.setOnClickListener(null);
    viewBrandLayout = null;
    viewModelLayout.setOnClickListener(null);
    viewModelLayout = null;
  }
}
