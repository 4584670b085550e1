/*
 * Fills twelve view fields of an EvaluateFragment from its root view: text views, two edit texts
 * for the hours and the phone number, the submit and clear buttons, and a SpringView. It attaches
 * no listeners, so unbind() only has fields to clear. Once the fields are nulled, target is
 * cleared, which marks this binding as used up.
 */
package com.fenrivo.zalnevo.evaluate.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenrivo.sdk.uiview.springview.widget.SpringView;
import com.fenrivo.zalnevo.searchlist.R;

public class EvaluateFragment_ViewBinding<T extends EvaluateFragment> implements Unbinder {
  protected T target;

  @UiThread
  public EvaluateFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or if the view is not the named type. A
    // layout that lacks any one of these twelve views therefore fails at binding time, not later
    // at first use.
    target.mTVBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'mTVBrand'", TextView.class);
    target.mTvMachineseModel = Utils.findRequiredViewAsType(source, R.id.tv_machinese_model, "field 'mTvMachineseModel'", TextView.class);
    target.mTvWorkAddress = Utils.findRequiredViewAsType(source, R.id.tv_work_address, "field 'mTvWorkAddress'", TextView.class);
    target.mTvYear = Utils.findRequiredViewAsType(source, R.id.tv_limit_year, "field 'mTvYear'", TextView.class);
    target.mEtHoursNum = Utils.findRequiredViewAsType(source, R.id.et_hours_num, "field 'mEtHoursNum'", EditText.class);
    target.mTvMixHammer = Utils.findRequiredViewAsType(source, R.id.tv_mix_hammer, "field 'mTvMixHammer'", TextView.class);
    target.mTvWorkWay = Utils.findRequiredViewAsType(source, R.id.tv_work_way, "field 'mTvWorkWay'", TextView.class);
    // The submit and clear fields are typed as TextView, so the layout may use any TextView
    // subclass for them, such as Button.
    target.mBtnSubEvaluate = Utils.findRequiredViewAsType(source, R.id.btn_submit_evaluate, "field 'mBtnSubEvaluate'", TextView.class);
    target.mBtnSubEvaluateClear = Utils.findRequiredViewAsType(source, R.id.btn_submit_clear, "field 'mBtnSubEvaluateClear'", TextView.class);
    target.mSpringviewEvaluate = Utils.findRequiredViewAsType(source, R.id.springview_evaluate, "field 'mSpringviewEvaluate'", SpringView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_mobile_input, "field 'mEtPhone'", EditText.class);
    target.tvEvaluateIntention = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_intention, "field 'tvEvaluateIntention'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind() has already run. The exception stops the fields from being
    // cleared a second time.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTVBrand = null;
    target.mTvMachineseModel = null;
    target.mTvWorkAddress = null;
    target.mTvYear = null;
    target.mEtHoursNum = null;
    target.mTvMixHammer = null;
    target.mTvWorkWay = null;
    target.mBtnSubEvaluate = null;
    target.mBtnSubEvaluateClear = null;
    target.mSpringviewEvaluate = null;
    target.mEtPhone = null;
    target.tvEvaluateIntention = null;

    // Clearing target only after all twelve fields are nulled means any later unbind() call fails
    // at the null check above.
    this.target = null;
  }
}
