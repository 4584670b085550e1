/*
 * Bottom dialog that collects an expected price, a phone number and an SMS verification code. The
 * price field is corrected as the user types and mirrored into a label with a unit. The code
 * button checks the phone number, then sends a send-code request; on success a handler message
 * starts the button's countdown. The call button passes the three field texts to
 * OnBargainBtnListener, and setText must come before the view is built for the phone field to be
 * prefilled.
 */
package com.fenrivo.zalnevo.searchlist.utils;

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

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog;
import fenrivo.sdk.utils.NoDoubleClickListener;
import fenrivo.sdk.utils.SoftInputUtil;

import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.api.InfoApiSendCode;
import com.fenrivo.zalnevo.widget.CountDownButton;
import com.flyco.dialog.widget.base.BottomBaseDialog;

public class BargainDialog extends BottomBaseDialog<BargainDialog> implements View.OnClickListener {

    private OnBargainBtnListener mListener;
    private TextView mTvPrice;
    private TextView mTvExpectPrice;
    private Button mBtnCall;

    private EditText mEtInputExtpectPrice;
    private EditText mEtInputPhone;

    private CharSequence mDefaultPrdText;


    /**
     * Set through setText and copied into the phone field when the view is built.
     */
    private String mDefaultNumber;

    private ImageView mIvClose;


    private EditText mEtVerfivation;
    private CountDownButton mGetVerfication;

    /**
     * Message 1, sent after the send-code request succeeds, starts the countdown and switches the
     * button's backgrounds. Built with the no-argument constructor, it runs on the looper of the
     * thread that creates the dialog.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    mGetVerfication.startCountDown();
                    mGetVerfication.setCountDownBackground(R.drawable.btn_verification_style, R.drawable.btn_style);
                    break;

            }
        }
    };
    private ImageView mIvClearInput;
    private String mTitlePrice;
    private Activity mActivity;

    private FenrivoProgressiveDialog mProgressiveDialog;

    /**
     * Leaves the activity, the title price and the progress dialog unset.
     */
    public BargainDialog(Context context, View animateView) {
        super(context, animateView);
    }


    public BargainDialog(Activity context, String titlePrice) {
        super(context);
        mProgressiveDialog = new FenrivoProgressiveDialog(context);
        mActivity = context;
        mTitlePrice = titlePrice;

    }

    @Override
    public View onCreateView() {

        View inflate = View.inflate(mContext, R.layout.bargain_bottom_dialog, null);

        mTvPrice = (TextView) inflate.findViewById(R.id.tv_owner_quote);
        mTvExpectPrice = (TextView) inflate.findViewById(R.id.tv_expected_display);
        mBtnCall = (Button) inflate.findViewById(R.id.btn_bargain);


        mEtInputExtpectPrice = (EditText) inflate.findViewById(R.id.et_input_price);
        mEtInputPhone = (EditText) inflate.findViewById(R.id.et_text);
        mIvClose = (ImageView) inflate.findViewById(R.id.iv_close);

        mEtVerfivation = (EditText) inflate.findViewById(R.id.et_input_verification_code);
        mGetVerfication = (CountDownButton) inflate.findViewById(R.id.iv_public_verification_code);
        mIvClearInput = (ImageView) inflate.findViewById(R.id.iv_clear_input);
        // mTitlePrice fills the owner-quote label through a format string.
        mTvPrice.setText(mContext.getString(R.string.bargain_price, mTitlePrice));



        mEtInputExtpectPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //小数点后最多保留一位
                if (s.toString().contains(".")) {
                    // Keeps at most one digit after the point: for 12.34 the dot is at index 2 and
                    // 5-1-2 = 2 > 1, so the text becomes substring(0, 4) = 12.3. setText runs this
                    // watcher again on the shortened text.
                    if (s.length() - 1 - s.toString().indexOf(".") > 1) {
                        String str = s.toString().subSequence(0, s.toString().indexOf(".") + 1 + 1).toString();

                        s = str;
                        mEtInputExtpectPrice.setText(s);
                        mEtInputExtpectPrice.setSelection(s.length());
                    }
                }


                // A leading point gets a zero in front: .5 becomes 0.5, with the caret placed
                // after the 5.
                if (s.toString().trim().startsWith(".")) {
                    s = "0" + s;
                    mEtInputExtpectPrice.setText(s);
                    mEtInputExtpectPrice.setSelection(2);
                }

                // A leading zero followed by anything but a point collapses to the zero alone, so
                // 05 becomes 0. The early return leaves the label update to the watcher call that
                // setText triggers.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (s.toString().charAt(1) != '.') {
                        mEtInputExtpectPrice.setText(s.subSequence(0, 1));
                        mEtInputExtpectPrice.setSelection(1);
                        return;
                    }
                }

                // The label is rebuilt from the field rather than from s, so it shows the text
                // after any correction. Empty input clears the label instead of showing the unit
                // alone.
                String price = mEtInputExtpectPrice.getText().toString().trim();
                mTvExpectPrice.setText(price + getContext().getString(R.string.unit));
                if (price.length() == 0) {
                    mTvExpectPrice.setText("");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Prefilled only when setText was called before the view was built, with the caret moved
        // to the end.
        if (!TextUtils.isEmpty(mDefaultNumber)) {
            mEtInputPhone.setText(mDefaultNumber);
            mEtInputPhone.setSelection(mDefaultNumber.length());
        }


        // Starts with the input-field backgrounds; the handler swaps them when the countdown
        // begins.
        mGetVerfication.setCountDownBackground(R.drawable.edit_text_style, R.drawable.edit_text_style);

        return inflate;
    }

    @Override
    public void setUiBeforShow() {

        mGetVerfication.setOnClickListener(this);
        mIvClearInput.setOnClickListener(this);
        mIvClose.setOnClickListener(this);

        // NoDoubleClickListener filters rapid repeat taps. The three fields go to the listener
        // untrimmed and unvalidated, and nothing happens if no listener is set.
        mBtnCall.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);


                if (null != mListener) {
                    mListener.onBtnClick(mEtInputExtpectPrice.getText().toString(), mEtInputPhone
                            .getText()
                            .toString(), mEtVerfivation.getText().toString());
                }
            }
        });


    }

    public void setListener(OnBargainBtnListener listener) {
        mListener = listener;
    }

    public interface OnBargainBtnListener {

        public void onBtnClick(String expetcPrice, String number, String validation);
    }

    /**
     * Takes effect only if called before the view is created.
     */
    public void setText(String number) {
        mDefaultNumber = number;
    }


    @Override
    public void onClick(View v) {

        int id = v.getId();
        // Before requesting a code, checks only that the phone text is non-empty and exactly 11
        // characters long.
        if (id == R.id.iv_public_verification_code) {
            if (TextUtils.isEmpty(mEtInputPhone.getText().toString())) {
                MyToast.showToast(mActivity, R.string.input_your_phone);
                return;
            }
            if (mEtInputPhone.getText().toString().length() != 11) {
                MyToast.showToast(mActivity, R.string.err_wrong_mobile);
                return;
            } else {
                getVerificationCode(mEtInputPhone.getText().toString());
            }
        } else if (id == R.id.iv_close) {
            // Hides the keyboard before dismissing.
            SoftInputUtil.hideSoftInputMode(mContext, mEtInputPhone);
            dismiss();
        } else if (id == R.id.iv_clear_input) {
            mEtInputPhone.setText("");
        }
    }

    /**
     * 获取验证码
     */
    private void getVerificationCode(String mobile) {
        // The progress dialog stays up until the response returns.
        showProgressiveDialog();
        ZalneVoHttpClient.execute(new InfoApiSendCode(mobile, 3), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                // If the activity is gone or finishing, the callback stops here, before touching
                // the dialog or showing toasts.
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                hideProgressiveDialog();

                // Status 0 counts as success and starts the countdown through the handler; any
                // other status shows the server's message.
                if (response.mStatus == 0) {
                    mHandler.sendEmptyMessage(1);
                    MyToast.showToast(mActivity, R.string.send_verification_code_success);
                } else {
                    MyToast.showToast(mActivity, response.mMsg);
                }
            }
        });
    }



    /**
     * Both helpers do nothing for a dialog built with the animateView constructor, which leaves
     * mProgressiveDialog null.
     */
    private void showProgressiveDialog() {
        if (null != mProgressiveDialog) {
            mProgressiveDialog.show();
        }
    }

    private void hideProgressiveDialog() {
        if (null != mProgressiveDialog) {
            mProgressiveDialog.dismiss();
        }
    }
}
