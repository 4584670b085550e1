/*
 * Bottom sheet that collects a bargain price, a phone number and a verification code, then hands
 * all three to an OnBargainBtnListener. onCreateView inflates the layout, prefills the phone and
 * filters the price as it is typed, and setUiBeforShow attaches the button listeners. The code
 * button checks the phone, shows a progress dialog and sends the code request. On a zero status
 * the callback posts message 1 to handler, which starts the button's countdown.
 */
package com.fenrivo.zalnevo.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrivo.cehomesdk.uicomp.dialog.FenrivoProgressiveDialog;
import fenrivo.sdk.utils.PhoneInfo;
import com.fenrivo.cehomesdk.vapi.APIFinishCallback;
import com.fenrivo.cehomesdk.vapi.FenrivoBasicResponse;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.api.InfoApiSendCode;
import com.fenrivo.zalnevo.widget.CountDownButton;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.umeng.analytics.MobclickAgent;

public class BargainDialog extends BottomBaseDialog<BargainDialog> implements View.OnClickListener {
    private OnBargainBtnListener bargainListener;
    private String price;
    private TextView ownerQuoteView;
    private TextView expectedView;
    private EditText priceInput;
    private EditText phoneInput;
    private ImageView closeButton;
    private EditText verificationCodeInput;
    private CountDownButton verificationCodeButton;
    private ImageView clearButton;
    private CharSequence hintText;
    private Button confirmButton;
    private Activity activity;
    private FenrivoProgressiveDialog progressDialog;
    /**
     * Prefill for the phone field, read only in onCreateView, so setPhone must be called before
     * the view is built.
     */
    private String phone;

    /**
     * This constructor leaves activity and progressDialog null, so showProgress and
     * dismissProgress do nothing and the send callback returns at its first check.
     */
    public BargainDialog(Context context, View mAnimateView) {
        super(context, mAnimateView);

    }

    /**
     * owerPrice is shown through the bargain_price format string when the view is built.
     */
    public BargainDialog(final Activity activity, String owerPrice) {
        super(activity);
        progressDialog = new FenrivoProgressiveDialog(activity);
        this.activity = activity;
        this.price = owerPrice;
    }

    @Override
    public View onCreateView() {
        // Builds and returns the dialog view. Every view field below is assigned only here, so setUiBeforShow()
        // and onClick need this to have run first.
        View inflate = View.inflate(mContext, R.layout.bargain_bottom_dialog, null);
        ownerQuoteView = (TextView) inflate.findViewById(R.id.tv_owner_quote);
        expectedView = (TextView) inflate.findViewById(R.id.tv_expected_display);
        confirmButton = (Button) inflate.findViewById(R.id.btn_bargain);
        priceInput = (EditText) inflate.findViewById(R.id.et_input_price);
        phoneInput = (EditText) inflate.findViewById(R.id.et_text);
        closeButton = (ImageView) inflate.findViewById(R.id.iv_close);
        verificationCodeInput = (EditText) inflate.findViewById(R.id.et_input_verification_code);
        verificationCodeButton = (CountDownButton) inflate.findViewById(R.id.iv_public_verification_code);
        clearButton = (ImageView) inflate.findViewById(R.id.iv_clear_input);
        ownerQuoteView.setText(mContext.getString(R.string.bargain_price, price));
        priceInput.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps one digit after the point: for "12.34" indexOf is 2 and 5 - 1 - 2 = 2 > 1,
                // so the text becomes subSequence(0, 4) = "12.3". setText fires this watcher again
                // with the shorter text, which then passes this check.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 1) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 2);
                        priceInput.setText(s);
                        priceInput.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor placed after the point.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    priceInput.setText(s);
                    priceInput.setSelection(2);
                }

                // A leading zero may only be followed by a point: "05" is reset to "0" and the
                // method returns, while "0.5" passes. The return skips the preview below, but the
                // nested call fired by setText has already shown "0" there.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        priceInput.setText(s.subSequence(0, 1));
                        priceInput.setSelection(1);
                        return;
                    }
                }
                // Preview is the trimmed price followed by the unit string; blank text clears it
                // so the unit never shows alone.
                String priceString = priceInput.getText().toString().trim();
                expectedView.setText(priceString + BargainDialog.this.getContext().getString(R.string.unit));
                if (priceString.length() == 0) {
                    expectedView.setText("");
                }


            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Only a non-empty phone from setPhone prefills the field, with the cursor at its end.
        if (!TextUtils.isEmpty(phone)) {
            phoneInput.setText(phone);
            phoneInput.setSelection(phone.length());

        }
        verificationCodeButton.setBackgroundResources(R.drawable.edit_text_style, R.drawable.edit_text_style);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {

        // These use the views from onCreateView(), so this must run after onCreateView().
        verificationCodeButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // Confirm passes the raw, unchecked text of all three fields; the analytics event is sent
        // even when no listener is set.
        confirmButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void attachTo(View button) {
                super.attachTo(button);
                MobclickAgent.onEvent(mContext, "BaigainBtnConfirm");

                if (bargainListener != null) {
                    bargainListener.onConfirm(priceInput.getText().toString(), phoneInput.getText().toString(), verificationCodeInput.getText().toString());
                }

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                MobclickAgent.onEvent(mContext, "BaigainBtnClose");
                PhoneInfo.hideSoftInputMode(mContext, phoneInput);
                this.dismiss();
                break;

            case R.id.iv_clear_input:
                phoneInput.setText("");
                break;

            // The phone must be non-empty and exactly 11 characters long before a code is
            // requested; only the length is checked, not the characters.
            case R.id.iv_public_verification_code:
                if (TextUtils.isEmpty(phoneInput.getText().toString())) {
                    MyToast.makeToast(activity, R.string.input_your_phone, Toast.LENGTH_SHORT).show();
                    break;
                }
                if (phoneInput.getText().toString().length() != 11) {
                    MyToast.makeToast(activity, R.string.error_mobile, Toast.LENGTH_SHORT).show();
                    break;
                }

                sendVerificationCode(phoneInput.getText().toString());
                break;
            default:
                break;
        }
    }


    public void setBargainListener(OnBargainBtnListener listener) {
        this.bargainListener = listener;
    }

    public interface OnBargainBtnListener {

        void onConfirm(String price, String phone, String verifyCode);
    }

    /**
     * Created without a Looper argument, so messages are handled on the thread that built the
     * dialog. Message 1 starts the countdown and switches the button to its countdown backgrounds;
     * any other code is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    verificationCodeButton.startCountDown();
                    verificationCodeButton.setBackgroundResources(R.drawable.btn_verification_style,R.drawable.btn_style);
                    break;

                default:

                    break;

            }

        }
    };

    /**
     * Shows the progress dialog, sends the code request, and when the reply arrives hides the
     * progress and reports the result by toast.
     */
    private void sendVerificationCode(String phoneNum) {

        showProgress();
        ZalneVoHttpClient.send(new InfoApiSendCode(phoneNum, 3), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if (activity==null||activity.isFinishing()) {//必须要判断activity是不是null和是不是isFinishing()
                    return;
                }
                dismissProgress();
                // Zero in mStatus starts the countdown and shows the success toast. Any other value
                // shows mMsg as the toast text.
                if (response.mStatus == 0) {
                    handler.sendEmptyMessage(1);
                    MyToast.makeToast(activity, R.string.send_verification_code_success, Toast.LENGTH_SHORT).show();
                } else {

                    MyToast.makeToast(activity, response.mMsg, Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    public void setPhone(String phone) {
        this.phone = phone;
    }


    private void showProgress() {
        if (progressDialog != null) {
            progressDialog.show();
        }

    }

    private void dismissProgress() {

        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
