/*
 * Collects a phone number and, for users who are not logged in, an SMS verification code, then
 * submits an appointment request that carries the number, the code, an id, and the current
 * province and city. Callers set the phone, id and verification flag before the dialog is shown,
 * because the view-building methods read those fields. onClick routes every tap. The send-code
 * button runs getVerificationCode, whose success is posted to mHandler to start the countdown and
 * open the keyboard. The call button validates input, notifies the listener and runs
 * requestCallCenter, which on success swaps this dialog for a success dialog showing the server's
 * result text.
 */
package com.fenrivo.zalnevo.searchlist.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog;
import fenrivo.sdk.utils.SoftInputUtil;

import com.fenrivo.zalnevo.common.constants.SensorsEventKey;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.api.InfoApiMakeAppointment;
import com.fenrivo.zalnevo.searchlist.api.InfoApiSendCode;
import com.fenrivo.zalnevo.thirdpartyutiladapter.TbbPermissionUtil;
import com.fenrivo.zalnevo.widget.BookCarSucessedDialog;
import com.fenrivo.zalnevo.widget.CenterBaseDialog;
import com.fenrivo.zalnevo.widget.CountDownButton;
import com.fenrivo.zalnevo.widget.MyTipDialog;
import com.fenrivo.zalnevo.widget.PhoneTextWatcher;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class BookCarVisitingDialog extends CenterBaseDialog<BookCarVisitingDialog> implements View.OnClickListener {

    private Button mBtnCall;
    private EditText etPhone;
    private ImageView mIvDetailClose;
    private CountDownButton mTvGetVerificatlionCode;
    private ImageView mIvClearInput;
    /**
     * Gets onCallClick with the typed number and code just before the appointment request is sent;
     * may stay null.
     */
    private HarassVerifyDialog.OnHarassVerifyListener mListener;
    /**
     * Prefilled into the phone field by setUiBeforShow; requestCallCenter later overwrites it with
     * the submitted number stripped of spaces.
     */
    private String mDefaultNumber;
    private EditText etCode;
    private TextView mTvServiceTel;
    /**
     * One progress dialog shared by both network calls, created in onCreateView.
     */
    private FenrivoProgressiveDialog mFenrivoProgressiveDialog;
    /**
     * Passed to the analytics event and the appointment request; a null or empty value becomes ""
     * in the request.
     */
    private String strEqID;
    private LinearLayout mLlVerifyArea;

    /**
     * Defaults to true. onCreateView reads it once to hide the code row, so
     * setVerificationCodeNeeded must come before the view is built, while verifyInput and the
     * request re-read it on every tap.
     */
    private boolean bVerificationCodeNeeded = true;
    private String strPageFromType;
    private String strUniqueSymbol;

    public BookCarVisitingDialog(Context context) {
        super(context);
    }

    public BookCarVisitingDialog(Context context, View animateView) {
        super(context, animateView);
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.t_dialog_order_buy_car, null);
        mBtnCall = (Button) inflate.findViewById(R.id.btn_call);
        etPhone = (EditText) inflate.findViewById(R.id.t_et_phone_no);
        mIvDetailClose = (ImageView) inflate.findViewById(R.id.t_iv_close_detail);
        mTvGetVerificatlionCode = (CountDownButton) inflate.findViewById(R.id.t_public_verification_code);
        etCode = (EditText) inflate.findViewById(R.id.t_et_verify_code);
        mIvClearInput = (ImageView) inflate.findViewById(R.id.t_iv_clear_input);
        etPhone.addTextChangedListener(new PhoneTextWatcher(etPhone, mIvClearInput));
        mTvServiceTel=(TextView)inflate.findViewById(R.id.t_consult_num);

        mFenrivoProgressiveDialog = new FenrivoProgressiveDialog(mContext);

        mLlVerifyArea = (LinearLayout) inflate.findViewById(R.id.t_ll_verify_area);

        // Logged-in users also lose the code row, and verifyInput waives the code length check for
        // them.
        if (ZalneVoGlobal.getInst().isLogin()) {
            mLlVerifyArea.setVisibility(View.GONE);
        }

        if (!bVerificationCodeNeeded) {
            mLlVerifyArea.setVisibility(View.GONE);
        }


        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        mBtnCall.setOnClickListener(this);
        mIvDetailClose.setOnClickListener(this);
        mTvGetVerificatlionCode.setOnClickListener(this);
        // Only a non-null default replaces the field text; the PhoneTextWatcher on etPhone sees
        // this setText like typed input.
        if (mDefaultNumber != null) {
            etPhone.setText(mDefaultNumber);
        }
        mIvClearInput.setOnClickListener(this);
        mTvServiceTel.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public void setListener(HarassVerifyDialog.OnHarassVerifyListener listener) {
        mListener = listener;
    }

    /**
     * Only stores the values; call before showing so setUiBeforShow can prefill the mobile number.
     */
    public void setPhone(String mobile, String strEqID, String strUniqueSymbol, String pageFrom) {
        mDefaultNumber = mobile;
        this.strEqID = strEqID;
        this.strUniqueSymbol=strUniqueSymbol;
        this.strPageFromType=pageFrom;
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.btn_call) {
            if (verifyInput()) {
                if (mListener != null) {
                    // The listener is told first, then the request is sent; the code is passed as
                    // "" when verification is off.
                    mListener.onCallClick(1, etPhone.getText().toString(), (bVerificationCodeNeeded) ? etCode.getText().toString() : "");
                }
                requestCallCenter();
            }
        } else if (v.getId() == R.id.t_public_verification_code) {
            sendVerificationCode();
        } else if (v.getId() == R.id.t_iv_close_detail) {
            dismiss();
        } else if (v.getId() == R.id.t_iv_clear_input) {
            etPhone.setText("");
        }else if(v.getId()==R.id.t_consult_num)
        {
            showPortaitMenu();
        }
    }

    /**
     * Spaces are removed before the mobile format check. Example: not logged in with code "123",
     * length 3 < 4, so a toast is shown and false is returned; "1234" passes, and a logged-in user
     * passes with any code.
     */
    private boolean verifyInput() {
        if (!StringUtil.isRightMobile(etPhone.getText().toString().replace(" ",""))) {
            MyToast.showToast(((Activity) mContext), mContext.getResources().getString(R.string.err_wrong_mobile_format));
            return false;
        }

        if (bVerificationCodeNeeded) {
            if (etCode.getText().length() < 4 && !ZalneVoGlobal.getInst().isLogin()) {
                MyToast.showToast(((Activity) mContext), mContext.getResources().getString(R.string.input_right_verfication));
                return false;
            }
        }

        return true;
    }

    /**
     * Runs the same mobile check as verifyInput but not the code check, and sends the number with
     * spaces stripped.
     */
    private void sendVerificationCode() {
        if (!StringUtil.isRightMobile(etPhone.getText().toString().replace(" ",""))) {
            MyToast.showToast(((Activity) mContext), mContext.getResources().getString(R.string.err_wrong_mobile_format));
            return;
        }
        getVerificationCode(etPhone.getText().toString().replace(" ",""));
    }

    /**
     * A no-argument Handler binds to the looper of the thread that builds the dialog. Only what ==
     * 1 is handled, and only a successful getVerificationCode sends it, so the countdown runs on
     * that thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                onVerificationCodeSent();
            }
        }
    };

    public void setVerificationCodeNeeded(boolean bVerificationCodeNeeded) {
        this.bVerificationCodeNeeded = bVerificationCodeNeeded;
    }

    private void requestCallCenter() {
        showProgressbar();

        // The stripped number is kept so it is also what setUiBeforShow would prefill next time.
        mDefaultNumber=etPhone.getText().toString().replace(" ","");
        // The analytics event fires before the request, whatever its outcome.
        SensorsEventKey.E64EventKey(mContext, mContext.getString(R.string.t_order_look_car), strEqID, mDefaultNumber);

        // Empty strings replace a missing code, id or location; province and city names come from
        // LocationUtil, or "" when it has none.
        InfoApiMakeAppointment apiMakeAppointment =
                new InfoApiMakeAppointment(mDefaultNumber,
                        bVerificationCodeNeeded?etCode.getText().toString() : "",
                        ((strEqID != null && strEqID.length() != 0)?strEqID:""),
                        (LocationUtil.getInst().getLocProvinc() == null) ? "" : LocationUtil.getInst().getLocProvinc().getName(),
                        (LocationUtil.getInst().getLocCity() == null) ? "" : LocationUtil.getInst().getLocCity().getName());

        ZalneVoHttpClient.execute(apiMakeAppointment, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                // Progress is hidden before the liveness check, so it never lingers. The early
                // return keeps the toast and dialog below from using a finished Activity.
                hideProgressbar();
                if (mContext == null || ((Activity) mContext).isFinishing()) {
                    return;
                }

                // Status 0 means success; only then is the response cast to read its result text.
                if (response.mStatus == 0) {
                    dismiss();
                    final String strResult=((InfoApiMakeAppointment.InfoApiMakeAppointmentReponse)response).result;
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            BookCarSucessedDialog bookCarSucessedDialog = new BookCarSucessedDialog(mContext);
                            bookCarSucessedDialog.setToast(strResult);
                            bookCarSucessedDialog.show();
                            // Passes 3000 milliseconds to the success dialog's delay_operation.
                            bookCarSucessedDialog.delay_operation(3000L);
                        }
                    });
                } else {
                    // A non-zero status shows the server message and leaves this dialog open, so
                    // the user can retry.
                    String strMsg=response.mMsg;
                    MyToast.showToast((Activity) mContext, strMsg);
                }
            }
        });

    }

    private void getVerificationCode(String verificationNo) {
        showProgressbar();

        // The number goes out with the literal second argument 3, unchanged.
        InfoApiSendCode send_code = new InfoApiSendCode(verificationNo, 3);
        ZalneVoHttpClient.execute(send_code, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                // Here the liveness check comes before hiding the progress dialog.
                if (mContext == null || ((Activity) mContext).isFinishing()) {
                    return;
                }

                hideProgressbar();
                if (response.mStatus == 0) {
                    mHandler.sendEmptyMessage(1);

                    MyToast.showToast((Activity) mContext, R.string.send_verification_code_success);
                } else {
                    MyToast.showToast((Activity) mContext, response.mMsg);
                }
            }
        });
    }

    /**
     * Starts the button countdown and moves focus to the code field. The keyboard opens 100 ms
     * later on the main thread, after the focus change has applied; a timer error is only printed.
     */
    private void onVerificationCodeSent() {
        mTvGetVerificatlionCode.startCountDown();
        etCode.requestFocus();
        Observable.timer(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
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
        // The null checks cover calls made before onCreateView has created the progress dialog.
        if(mFenrivoProgressiveDialog != null) {
            mFenrivoProgressiveDialog.show();
        }
    }

    private void hideProgressbar() {
        if(mFenrivoProgressiveDialog != null) {
            mFenrivoProgressiveDialog.dismiss();
        }
    }

    /**
     * The confirm text formats service_tel into user_center_service_tel; OK dials service_tel_num
     * through TbbPermissionUtil, and cancel does nothing.
     */
    private void showPortaitMenu() {
        final MyTipDialog tipDialog = new MyTipDialog(
                mContext, R.layout.dialog_choose);
        tipDialog.setText(mContext.getString(R.string.user_center_service_tel,mContext.getString(R.string.service_tel)),
                mContext.getString(R.string.ok),
                mContext.getString(R.string.cancel));

        tipDialog.setOnclickListener(new MyTipDialog.OnClickListener() {

            @Override
            public void onPositiveClick() {
                TbbPermissionUtil.phoneCall(
                        (Activity) mContext,
                        mContext.getString(R.string.service_tel_num));
            }

            @Override
            public void onNegativeClick() {

            }
        });
        tipDialog.show();
    }
}
