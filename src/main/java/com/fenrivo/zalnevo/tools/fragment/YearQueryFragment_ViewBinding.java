/*
 * Fills the year-query fragment's category, brand and model labels, query input, submit button,
 * spring view and category row from an inflated layout. It also makes the brand and model rows
 * call showBrand and showModel on tap. unbind nulls the seven fields, then drops both row
 * listeners, and throws if the target was already cleared.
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

public class YearQueryFragment_ViewBinding implements Unbinder {
  private YearQueryFragment target;

  private View viewBrandLayout;

  private View viewModelLayout;

  @UiThread
  public YearQueryFragment_ViewBinding(final YearQueryFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup throws on a missing ID or a wrong view type, and earlier fields stay assigned
    // when a later lookup fails.
    target.mTvFaultEquipmentCagegory = Utils.findRequiredViewAsType(source, R.id.tv_year_category, "field 'mTvFaultEquipmentCagegory'", TextView.class);
    target.mTvFaultEquipmentBrand = Utils.findRequiredViewAsType(source, R.id.tv_year_brand, "field 'mTvFaultEquipmentBrand'", TextView.class);
    target.mTvFaultEquipmentModel = Utils.findRequiredViewAsType(source, R.id.tv_year_model, "field 'mTvFaultEquipmentModel'", TextView.class);
    target.mEtYearQuery = Utils.findRequiredViewAsType(source, R.id.et_year_query, "field 'mEtYearQuery'", EditText.class);
    target.mBtnSub = Utils.findRequiredViewAsType(source, R.id.tv_submit_year_query, "field 'mBtnSub'", TextView.class);
    target.mSpringView = Utils.findRequiredViewAsType(source, R.id.springview_year_query, "field 'mSpringView'", SpringView.class);
    target.mRlFindCategory = Utils.findRequiredViewAsType(source, R.id.rl_year_category_layout, "field 'mRlFindCategory'", RelativeLayout.class);
    // The brand and model rows get listeners but no fragment field, so this binding keeps them in
    // order to detach them later.
    view = Utils.findRequiredView(source, R.id.rl_year_brand_layout, "method 'showBrand'");
    viewBrandLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showBrand();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_year_model_layout, "method 'showModel'");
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
    YearQueryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFaultEquipmentCagegory = null;
    target.mTvFaultEquipmentBrand = null;
    target.mTvFaultEquipmentModel = null;
    target.mEtYearQuery = null;
    target.mBtnSub = null;
    target.mSpringView = null;
    target.mRlFindCategory = null;

    // The listeners are removed last. Each one captures the fragment, so clearing them stops a
    // retained layout from holding it.
    viewBrandLayout.setOnClickListener(null);
    viewBrandLayout = null;
    viewModelLayout.setOnClickListener(null);
    viewModelLayout = null;
  }
}
