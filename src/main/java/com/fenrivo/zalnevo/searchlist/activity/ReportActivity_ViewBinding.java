/*
 * Connects eleven of ReportActivity's fields to views found by id in the root view: the content
 * and phone inputs, the device, type, word-count and service-call texts, two clear icons, the
 * submit button, and the call and device rows. The constructor assigns all eleven, and unbind sets
 * the same eleven to null before dropping the target. A second unbind therefore throws
 * IllegalStateException.
 */
package com.fenrivo.zalnevo.searchlist.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrivo.zalnevo.searchlist.R;

public class ReportActivity_ViewBinding<T extends ReportActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReportActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mEtRportContent = Utils.findRequiredViewAsType(source, R.id.et_report_content, "field 'mEtRportContent'", EditText.class);
    target.mEtPhonoNum = Utils.findRequiredViewAsType(source, R.id.et_phone_nub, "field 'mEtPhonoNum'", EditText.class);
    target.mTvDeviceNum = Utils.findRequiredViewAsType(source, R.id.tv_device_nub, "field 'mTvDeviceNum'", TextView.class);
    // The et_report_type id is bound as a TextView, so the layout view must be a TextView or a
    // subclass such as EditText for the lookup to pass.
    target.mTvRportType = Utils.findRequiredViewAsType(source, R.id.et_report_type, "field 'mTvRportType'", TextView.class);
    target.mWordNum = Utils.findRequiredViewAsType(source, R.id.tv_report_word_count, "field 'mWordNum'", TextView.class);
    // Both clear icons are ImageViews: clean_icon goes to mCleanContent and clean_phono_num goes
    // to mCleanNum.
    target.mCleanContent = Utils.findRequiredViewAsType(source, R.id.clean_icon, "field 'mCleanContent'", ImageView.class);
    target.mCleanNum = Utils.findRequiredViewAsType(source, R.id.clean_phono_num, "field 'mCleanNum'", ImageView.class);
    target.mSubBtn = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mSubBtn'", Button.class);
    target.mCallLayout = Utils.findRequiredViewAsType(source, R.id.report_call_layout, "field 'mCallLayout'", LinearLayout.class);
    target.mDeviceLayout = Utils.findRequiredViewAsType(source, R.id.device_layout, "field 'mDeviceLayout'", LinearLayout.class);
    target.txtReportServiceCall = Utils.findRequiredViewAsType(source, R.id.t_txt_report_service_call, "field 'txtReportServiceCall'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // This list must match the constructor's fields so that no view stays referenced after unbind.
    target.mEtRportContent = null;
    target.mEtPhonoNum = null;
    target.mTvDeviceNum = null;
    target.mTvRportType = null;
    target.mWordNum = null;
    target.mCleanContent = null;
    target.mCleanNum = null;
    target.mSubBtn = null;
    target.mCallLayout = null;
    target.mDeviceLayout = null;
    target.txtReportServiceCall = null;

    this.target = null;
  }
}
