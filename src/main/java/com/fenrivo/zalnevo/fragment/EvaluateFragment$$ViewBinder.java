/*
 * Binds the ten annotated view fields of EvaluateFragment to views looked up by id in the given
 * source, and returns an unbinder that nulls those same fields. bind creates the unbinder first,
 * then assigns each field from a required lookup cast to the field's declared type. unbind works
 * once per binding: a second call finds the target already cleared and throws
 * IllegalStateException.
 */
package com.fenrivo.zalnevo.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import fenrivo.sdk.uiview.springview.widget.SpringView;
import com.fenrivo.zalnevo.R;

/**
 * Each lookup uses findRequiredView, so a missing id fails the whole bind; the quoted field
 * description is passed along for that failure message.
 */
public class EvaluateFragment$$ViewBinder<T extends EvaluateFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder takes its own reference to target before any field is set, and it drops that
    // reference again on unbind.
    InnerUnbinder unbinder = createUnbinder(target);
    target.mTVBrand = finder.castView(finder.findRequiredView(source, R.id.tv_brand, "field 'mTVBrand'"), R.id.tv_brand, "field 'mTVBrand'");
    target.mTvMachineseModel = finder.castView(finder.findRequiredView(source, R.id.tv_machinese_model, "field 'mTvMachineseModel'"), R.id.tv_machinese_model, "field 'mTvMachineseModel'");
    target.mTvWorkAddress = finder.castView(finder.findRequiredView(source, R.id.tv_work_address, "field 'mTvWorkAddress'"), R.id.tv_work_address, "field 'mTvWorkAddress'");
    target.mTvYear = finder.castView(finder.findRequiredView(source, R.id.tv_limit_year, "field 'mTvYear'"), R.id.tv_limit_year, "field 'mTvYear'");
    target.mEtHoursNum = finder.castView(finder.findRequiredView(source, R.id.et_hours_num, "field 'mEtHoursNum'"), R.id.et_hours_num, "field 'mEtHoursNum'");
    target.mTvMixHammer = finder.castView(finder.findRequiredView(source, R.id.tv_mix_hammer, "field 'mTvMixHammer'"), R.id.tv_mix_hammer, "field 'mTvMixHammer'");
    target.mTvWorkWay = finder.castView(finder.findRequiredView(source, R.id.tv_work_way, "field 'mTvWorkWay'"), R.id.tv_work_way, "field 'mTvWorkWay'");
    target.mBtnSubEvaluate = finder.castView(finder.findRequiredView(source, R.id.btn_submit_evaluate, "field 'mBtnSubEvaluate'"), R.id.btn_submit_evaluate, "field 'mBtnSubEvaluate'");
    target.mBtnSubEvaluateClear = finder.castView(finder.findRequiredView(source, R.id.btn_submit_clear, "field 'mBtnSubEvaluateClear'"), R.id.btn_submit_clear, "field 'mBtnSubEvaluateClear'");
    target.mSpringviewEvaluate = finder.castView(finder.findRequiredView(source, R.id.springview_evaluate, "field 'mSpringviewEvaluate'"), R.id.springview_evaluate, "field 'mSpringviewEvaluate'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return an InnerUnbinder subclass whose clearFields also
   * clears its extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends EvaluateFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks this unbinder as already used, so the second unbind call lands here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      // Dropping the reference after clearing arms the check above and stops the unbinder from
      // holding the fragment.
      target = null;
    }

    /**
     * Must name the same fields that bind assigns, or a view would stay referenced after unbind.
     */
    protected void clearFields(T target) {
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
    }
  }
}
