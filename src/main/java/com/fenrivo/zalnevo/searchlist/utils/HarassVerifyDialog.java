/*
 * Shows a centered dialog where the user confirms a phone number and enters a verification code
 * before a call is placed. The code button checks the number format and requests a code through
 * ZalneVoHttpClient. On success it starts the countdown and opens the keyboard on the code field.
 * The call button checks the number and the code length, then either hands both to
 * OnCheckDealResultListener when setCheckDealText enabled that mode, or posts them to
 * harassCallCenter and reports success through OnHarassVerifyListener. A shared progress dialog is
 * shown around each request and hidden when a response arrives or this dialog closes.
 */
package com.fenrivo.zalnevo.searchlist.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog;
import fenrivo.sdk.utils.SoftInputUtil;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.nps.UniqueKeyUtil;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.api.InfoApiSendCode;
import com.fenrivo.zalnevo.searchlist.api.SearchListReqImpl;
import com.fenrivo.zalnevo.widget.CenterBaseDialog;
import com.fenrivo.zalnevo.widget.CountDownButton;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class HarassVerifyDialog extends CenterBaseDialog<HarassVerifyDialog> implements View.OnClickListener {
    private Button mBtnCall;
    private EditText etPhone;
    private ImageView mIvDetailClose;
    private OnHarassVerifyListener mListener;
    private String mDefaultNumber;
    /**
     * Passed to harassCallCenter as it stands, which is null unless setTransferNumber was called.
     */
    private String strTransferNumber = null;
    private FenrivoProgressiveDialog mFenrivoProgressiveDialog;
    private TextView mTvNotice;
    /**
     * Read when the view is built and again on each call click, and set through setCheckDealText.
     */
    private boolean mIsEnableDealHistory = false;
    private CountDownButton mTvGetVerificatlionCode;
    private EditText etCode;
    private ImageView ivError;
    private TextView tvError;
    private String strEqID;
    private String strPageFromType;
    private OnCheckDealResultListener mCheckDealListener;

    public HarassVerifyDialog(Context context) {
        super(context);
    }

    public HarassVerifyDialog(Context context, View animateView) {
        super(context, animateView);
    }

    @Override
    public View onCreateView() {
        View alert = View.inflate(this.mContext, R.layout.dialog_harass_verify, null);
        mBtnCall = (Button) alert.findViewById(R.id.btn_call);
        etPhone = (EditText) alert.findViewById(R.id.et_phone_no);
        mIvDetailClose = (ImageView) alert.findViewById(R.id.iv_close_detail);
        mTvNotice = (TextView) alert.findViewById(R.id.t_tv_text);
        mTvGetVerificatlionCode = (CountDownButton) alert.findViewById(R.id.iv_public_verification_code);
        etCode = (EditText) alert.findViewById(R.id.et_verify_code);
        ivError = (ImageView) alert.findViewById(R.id.err_tip);
        tvError = (TextView) alert.findViewById(R.id.err_text);
        // The view reads this flag only here, so setCheckDealText has to run before the view is
        // created for the notice to hide and etPhone to be enabled. Later calls change only the
        // click path.
        if (mIsEnableDealHistory) {
            mTvNotice.setVisibility(View.GONE);
            etPhone.setEnabled(true);
        }
        // Created once per view and reused for both requests. showProgressbar and hideProgressbar
        // skip it while it is still null.
        mFenrivoProgressiveDialog = new FenrivoProgressiveDialog(this.mContext);
        return alert;
    }

    private void showErrorTip() {
        ivError.setVisibility(View.VISIBLE);
        tvError.setVisibility(View.VISIBLE);
    }

    @Override
    public void setUiBeforShow() {
        mBtnCall.setOnClickListener(this);
        mIvDetailClose.setOnClickListener(this);
        mTvGetVerificatlionCode.setOnClickListener(this);
        // Prefills the number given to setPhone and puts the cursor at its end. With no number,
        // the field keeps what the layout gives it.
        if (mDefaultNumber != null) {
            etPhone.setText(mDefaultNumber);
            etPhone.setSelection(mDefaultNumber.length());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public void setListener(OnHarassVerifyListener listener) {
        mListener = listener;
    }

    public void setCheckDealText(boolean b, OnCheckDealResultListener listener) {
        mIsEnableDealHistory = b;
        mCheckDealListener = listener;
    }

    /**
     * phoneNO must not be null, since replace is called on it. Spaces are stripped, so "12 34" is
     * stored as "1234".
     */
    public void setPhone(String phoneNO, String eqid, String pageFromType) {
        mDefaultNumber = phoneNO.replace(" ", "");
        strEqID = eqid;
        strPageFromType = pageFromType;
    }

    public void setEqId(String eqid) {
        strEqID = eqid;
    }

    public void setTransferNumber(String number) {
        strTransferNumber = number;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Input checks run first in both modes, so neither the check listener nor the request sees
        // a badly formatted number or a code shorter than four characters.
        if (id == R.id.btn_call) {
            if (verifyInput()) {
                if (mIsEnableDealHistory) {
                    if (mCheckDealListener != null) {
                        mCheckDealListener.onCheckClick(etPhone.getText().toString(), etCode.getText().toString());
                    }
                } else {
                    requestCallCenter();
                }
            }
        } else if (id == R.id.iv_public_verification_code) {
            sendVerificationCode();
        }

        if (id == R.id.iv_close_detail) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // Hides the progress dialog first, so a spinner started by a pending request does not stay
        // on screen after this dialog is gone.
        hideProgressbar();
        super.dismiss();
    }

    private boolean verifyInput() {
        // The phone format is checked before the code, so a wrong number shows only the format
        // toast and never the error tip.
        if (!StringUtil.isRightMobile(etPhone.getText().toString())) {
            MyToast.showToast((Activity) mContext, mContext.getResources().getString(R.string.err_wrong_mobile_format));
            return false;
        }

        // Only the length is checked here: "123" fails and shows the error tip, while "1234"
        // passes on to the request.
        if (etCode.getText().length() < 4) {
            MyToast.showToast((Activity) mContext, mContext.getResources().getString(R.string.input_right_verfication));
            showErrorTip();
            return false;
        }

        return true;
    }

    private void sendVerificationCode() {
        if (!StringUtil.isRightMobile(etPhone.getText().toString())) {
            MyToast.showToast((Activity) mContext, mContext.getResources().getString(R.string.err_wrong_mobile_format));
            return;
        }
        getVerificationCode(etPhone.getText().toString());
    }

    private void requestCallCenter() {
        showProgressbar();
        // Takes the number from the field at click time, so an edited number replaces the preset
        // one and is what the listener receives on success.
        mDefaultNumber = etPhone.getText().toString();
        new SearchListReqImpl().harassCallCenter(mDefaultNumber,
                strTransferNumber, strEqID, UniqueKeyUtil.getInst().getUK(), strPageFromType, etCode.getText().toString(), new PublishListener.GeneralCallback() {
                    @Override
                    public void onGeneralCallback(int result, int errcode, Object retObj) {
                        // mContext is cast to Activity here and in every toast, so the dialog must
                        // be built with an Activity context. The check skips all UI work once that
                        // Activity is finishing.
                        if (mContext != null && !((Activity) mContext).isFinishing()) {
                            hideProgressbar();
                            if (result == 0) {
                                if (mListener != null) {
                                    mListener.onCallClick(1, mDefaultNumber, "");// 呼叫成功
                                }
                            } else {
                                if (errcode == 1107) {//验证码错误
                                    MyToast.showToast((Activity) mContext, (String) retObj);
                                    showErrorTip();
                                } else if (errcode == 1105 || errcode == 1104) {
                                    MyToast.showToast((Activity) mContext, (String) retObj);
                                    dismiss();
                                } else {
                                    MyToast.showToast((Activity) mContext, (String) retObj);
                                }
                            }
                        }
                    }
                });
    }

    private void getVerificationCode(String strMobile) {
        showProgressbar();
        // Sends the mobile number with the constant 3 to InfoApiSendCode. A status of 0 starts the
        // countdown, and any other status shows the response message.
        ZalneVoHttpClient.execute(new InfoApiSendCode(strMobile, 3), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if (mContext == null || ((Activity) mContext).isFinishing()) {
                    return;
                }
                hideProgressbar();
                if (response.mStatus == 0) {
                    onVerificationCodeSent();
                    MyToast.showToast((Activity) mContext, R.string.send_verification_code_success);
                } else {
                    MyToast.showToast((Activity) mContext, response.mMsg);
                }
            }
        });
    }

    private void onVerificationCodeSent() {
        mTvGetVerificatlionCode.startCountDown();
        etCode.requestFocus();
        // Waits 100 ms on the main thread after focusing the code field, then asks for the soft
        // keyboard. A failure in the timer only prints its stack trace.
        Observable.timer(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        SoftInputUtil.showSoftInputMode((Activity) mContext, etCode);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    private void showProgressbar() {
        if (mFenrivoProgressiveDialog != null) {
            mFenrivoProgressiveDialog.show();
        }
    }

    private void hideProgressbar() {
        if (mFenrivoProgressiveDialog != null) {
            mFenrivoProgressiveDialog.dismiss();
        }
    }


    /**
     * Receives the call result. The success path passes 1, the number actually used and an empty
     * message.
     */
    public interface OnHarassVerifyListener {
        void onCallClick(int result, String number, String errmsg);
    }

    /**
     * When the check mode is on, receives the entered phone and code in place of a call request.
     */
    public interface OnCheckDealResultListener {
        void onCheckClick(String phone, String verifycode);
    }
}
