/*
 * Collects a mobile number and an SMS verification code as the first registration step. Both the
 * code button and the next button go through one click handler, which records an analytics event
 * and then validates the number against an 11-digit pattern. A successful send starts the button's
 * countdown. The next button also requires a code and a checked terms box, then verifies the code
 * with the server and, on success, asks a RegisterActivity host to move on with the number and
 * code. Both requests share one progress dialog, and their callbacks do nothing once the host
 * activity is gone or finishing.
 */
package com.fenrivo.zalnevo.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.RegisterActivity;
import com.fenrivo.zalnevo.api.usercenter.UserApiReViewCode;
import com.fenrivo.zalnevo.common.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.common.constants.SensorsEventKey;
import com.fenrivo.zalnevo.searchlist.activity.NewBrowserActivity;
import com.fenrivo.zalnevo.searchlist.api.InfoApiSendCode;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.widget.CountDownButton;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterFragment extends UmengTrackFragment implements View.OnClickListener {

    private CheckBox mChServiceTerms;

    private EditText mEtMobileNum;

    private EditText mEtVerificationCode;

    private CountDownButton mTvGetVerificatlionCode;

    private Button mBtnNext;

    /**
     * Shared by both requests: shown before each call and dismissed in its callback.
     */
    private FenrivoProgressiveDialog mFenrivoProgressiveDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_regiester, null);
        mFenrivoProgressiveDialog = new FenrivoProgressiveDialog(getActivity());
        initView(view);
        return view;
    }

    /**
     * The fragment takes no arguments, so the bundle is empty.
     */
    public static Bundle buildBundle() {
        return new Bundle();
    }

    private void initView(View view) {
        mChServiceTerms = (CheckBox) view.findViewById(R.id.tv_service_terms);
        mEtMobileNum = (EditText) view.findViewById(R.id.et_public_mobile);
        mEtMobileNum.setHint(getResources().getString(R.string.hint_mobile));
        mEtVerificationCode = (EditText) view.findViewById(R.id.et_public_verification_code);

        mTvGetVerificatlionCode = (CountDownButton) view.findViewById(R.id.iv_public_verification_code);
        mTvGetVerificatlionCode.setOnClickListener(this);
        mBtnNext = (Button) view.findViewById(R.id.btn_public_next);
        mBtnNext.setOnClickListener(this);
        mBtnNext.setText(getResources().getString(R.string.next));
        // The last four characters of service_terms form the link, and the text before them gets
        // the grey color. For a 10-character string, characters 0–5 get the color span and 6–9 get
        // the clickable span, so the string must be at least four characters long.
        String str = getResources().getString(R.string.service_terms);
        SpannableString spStr = new SpannableString(str);
        ForegroundColorSpan greenSpan = new ForegroundColorSpan(getResources().getColor(R.color.c_787878));
        spStr.setSpan(greenSpan, 0, str.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickspan = new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Overrides the default link look, using a fixed color with no bold and no
                // underline.
                ds.setColor(getResources().getColor(R.color.c_486CDC));
                ds.setFakeBoldText(false);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View v) {
                startActivity(NewBrowserActivity.buildIntent(getActivity(), "https://h5.app.example/res/hweb/aggreement.html"));
            }

        };
        spStr.setSpan(clickspan, str.length() - 4, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight keeps a tapped link from flashing a background.
        mChServiceTerms.setHighlightColor(0);
        mChServiceTerms.append(spStr);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        mChServiceTerms.setMovementMethod(LinkMovementMethod.getInstance());
        mChServiceTerms.setLongClickable(false);
        // Setting a long-click listener makes the view long-clickable again, so returning true is
        // what consumes long presses here.
        mChServiceTerms.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_public_verification_code:
                // The event is recorded before validation, so taps that are rejected below are
                // counted too.
                SensorsEventKey.regiesterEventKey(getActivity(), "E12");
                sendVerificationCode();
                break;
            case R.id.btn_public_next:
                SensorsEventKey.regiesterEventKey(getActivity(), "E10_1");
                verificationMobile();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in this order and only the first failure is shown: empty number, bad format,
     * empty code, unchecked terms.
     */
    private void verificationMobile() {
        String mobile = mEtMobileNum.getText().toString().trim();
        String verificationCode = mEtVerificationCode.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            MyToast.showToast(getActivity(), getResources().getString(R.string.err_input_mobile));
        } else if (!isRightTelephone(mobile)) {
            MyToast.showToast(getActivity(), getResources().getString(R.string.err_wrong_mobile));
        } else if (TextUtils.isEmpty(verificationCode)) {
            MyToast.showToast(getActivity(), getResources().getString(R.string.err_input_verificationcode));
        } else if (!mChServiceTerms.isChecked()) {
            MyToast.showToast(getActivity(), getResources().getString(R.string.regiester_tip));
        } else {
            checkCode(mobile, verificationCode);
        }
    }

    private void checkCode(final String mobile, final String verificationCode) {
        showProgressbar();
        final UserApiReViewCode api = new UserApiReViewCode(mobile, verificationCode);
        ZalneVoHttpClient.execute(api, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse result) {
                // Returns without dismissing the dialog when the host is gone.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                hideProgressbar();
                // A status of 0 means accepted; navigation then happens only under a
                // RegisterActivity host, while any other status shows the server's mMsg.
                if (result.mStatus == 0) {
                    if (getActivity() instanceof RegisterActivity) {
                        RegisterActivity regiesterActivity = (RegisterActivity) getActivity();
                        regiesterActivity.jumpRegiesterNextFragment(mobile, verificationCode);
                    }
                } else {
                    MyToast.showToast(getActivity(), result.mMsg);
                }

            }
        });
    }

    /**
     * Uses the same two number checks as verificationMobile; requesting a code needs neither a
     * code nor the terms box.
     */
    private void sendVerificationCode() {
        if (TextUtils.isEmpty(mEtMobileNum.getText().toString().trim())) {
            MyToast.showToast(getActivity(), getResources().getString(R.string.err_input_mobile));
        } else if (!isRightTelephone(mEtMobileNum.getText().toString().trim())) {
            MyToast.showToast(getActivity(), getResources().getString(R.string.err_wrong_mobile));
        } else {
            getVerificationCode(mEtMobileNum.getText().toString().trim());
        }
    }

    private boolean isRightTelephone(String telephone) {
        // Matches exactly 11 digits: a 1, then a digit from 3 to 9, then nine more. For example,
        // 13812345678 passes, 12812345678 fails at the second digit, and a 12-digit number fails
        // on length.
        String regex = "^1[3-9]\\d{9}$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(telephone);
        return matcher.matches();
    }

    private void getVerificationCode(String mobileNum) {
        showProgressbar();
        final InfoApiSendCode api = new InfoApiSendCode(mobileNum, 1);
        ZalneVoHttpClient.execute(api, new APIFinishCallback() {

            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse result) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                hideProgressbar();
                if (result.mStatus == 0) {
                    // The countdown starts only after the server accepts the request, so a failure
                    // leaves the button free to be tapped again.
                    mTvGetVerificatlionCode.startCountDown();
                    mTvGetVerificatlionCode.setCountDownBackground(R.drawable.btn_verification_style,
                            R.drawable.btn_style);
                    MyToast.showToast(getActivity(), R.string.send_verification_code_success);
                } else {
                    MyToast.showToast(getActivity(), result.mMsg);
                }

            }
        });
    }

    /**
     * The null checks cover calls made before onCreateView has created the dialog.
     */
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
}
