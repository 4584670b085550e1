/*
 * Binds the not-logged-in form to a HelpMeFindCarNotLoginFragment: a mobile number field, a
 * verification code field, a count-down button and a next button. Only the count-down button gets
 * a click listener, which calls the fragment's verificationCode(). unbind clears the four fields
 * and that listener once.
 */
package com.fenrivo.zalnevo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.searchlist.widget.CountDownButton;

public class HelpMeFindCarNotLoginFragment_ViewBinding implements Unbinder {
  private HelpMeFindCarNotLoginFragment target;

  private View viewIvPublicVerificationCode;

  @UiThread
  public HelpMeFindCarNotLoginFragment_ViewBinding(final HelpMeFindCarNotLoginFragment target,
      View source) {
    this.target = target;

    View view;
    target.mEtMobileNum = Utils.findRequiredViewAsType(source, R.id.et_public_mobile, "field 'mEtMobileNum'", EditText.class);
    target.mEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_public_verification_code, "field 'mEtVerificationCode'", EditText.class);
    // The same view serves as the mTvGetVerificatlionCode field and as the click source. castView
    // throws if the view at this ID is not a CountDownButton.
    view = Utils.findRequiredView(source, R.id.iv_public_verification_code, "field 'mTvGetVerificatlionCode' and method 'verificationCode'");
    target.mTvGetVerificatlionCode = Utils.castView(view, R.id.iv_public_verification_code, "field 'mTvGetVerificatlionCode'", CountDownButton.class);
    viewIvPublicVerificationCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Debouncing means a rapid double tap on the button calls verificationCode() only once.
        target.verificationCode();
      }
    });
    // mBtnNext is stored without a listener in this class.
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_public_next, "field 'mBtnNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpMeFindCarNotLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtMobileNum = null;
    target.mEtVerificationCode = null;
    target.mTvGetVerificatlionCode = null;
    target.mBtnNext = null;

    // Only this one view had a listener, so it is the only one detached.
    viewIvPublicVerificationCode.setOnClickListener(null);
    viewIvPublicVerificationCode = null;
  }
}
