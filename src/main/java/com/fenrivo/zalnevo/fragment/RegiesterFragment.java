/*
 * First registration step: the user types a mobile number and an SMS code and must tick the terms
 * box before moving on. The code button checks the number locally and asks SendVerificationCodeApi
 * for a code; the countdown starts only once the server reports success. The next button checks
 * number, code and terms in that order, then asks CheckVerificationCodeApi to verify the code. On
 * success it passes the mobile and code to the hosting RegiesterActivity's showNextStep. Both
 * requests show the shared loading dialog, and each click and page visit is logged to analytics.
 */
package com.fenrivo.zalnevo.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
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
import android.widget.Toast;

import com.fenrivo.cehomesdk.net.ApiResponse;
import com.fenrivo.cehomesdk.net.ResponseCallback;
import com.fenrivo.cehomesdk.uicomp.dialog.LoadingDialog;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.NewBrowerActivity;
import com.fenrivo.zalnevo.activity.RegiesterActivity;
import com.fenrivo.zalnevo.searchlist.api.CheckVerificationCodeApi;
import com.fenrivo.zalnevo.searchlist.api.SendVerificationCodeApi;
import com.fenrivo.zalnevo.searchlist.stats.DeviceInfo;
import com.fenrivo.zalnevo.searchlist.util.ToastUtils;
import com.fenrivo.zalnevo.searchlist.util.RequestSender;
import com.fenrivo.zalnevo.searchlist.widget.CountDownButton;
import com.umeng.analytics.MobclickAgent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 注册第一步，输入手机号，获取验证码
 */
public class RegiesterFragment extends Fragment implements View.OnClickListener {

    /**
     * Made in onCreateView; the null checks in showLoading and hideLoading cover calls made before
     * that.
     */
    private LoadingDialog loadingDialog;
    private EditText mobileEdit;
    private EditText codeEdit;
    private CountDownButton countDownButton;
    private Button nextButton;
    private CheckBox termsCheckBox;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_regiester, null);
        // Tied to the host activity, so it exists before initViews wires the buttons that can show
        // it.
        loadingDialog = new LoadingDialog(getActivity());
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        termsCheckBox = (CheckBox) view.findViewById(R.id.tv_service_terms);
        mobileEdit = (EditText) view.findViewById(R.id.et_public_mobile);
        mobileEdit.setHint(getResources().getString(R.string.hint_mobile));
        codeEdit = (EditText) view.findViewById(R.id.et_public_verification_code);
        countDownButton = (CountDownButton) view.findViewById(R.id.iv_public_verification_code);
        countDownButton.setOnClickListener(this);
        nextButton = (Button) view.findViewById(R.id.btn_public_next);
        nextButton.setOnClickListener(this);
        nextButton.setText(getResources().getString(R.string.next));
        // The terms text is split by position: all but the last four characters get colour c9, and
        // the last four become the clickable link. For a 10-character string, chars 0–6 are
        // coloured and 6–10 are the link.
        String message = getResources().getString(R.string.service_terms);
        SpannableString spannableString = new SpannableString(message);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c9)),
                0, message.length() - 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Replaces the default link look: colour c1, no underline and no fake
                        // bold.
                        super.updateDrawState(ds);
                        ds.setColor(getResources().getColor(R.color.c1));
                        ds.setFakeBoldText(false);
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View widget) {
                        // Tapping the link opens the terms page in NewBrowerActivity instead of
                        // toggling the box.
                        startActivity(NewBrowerActivity.createIntent(getActivity(),
                                "http://h5.app.example/res/hweb/aggreement.html"));
                    }
                }, message.length() - 4, message.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight stops the link from flashing a background colour when tapped.
        termsCheckBox.setHighlightColor(Color.TRANSPARENT);
        // append keeps whatever text the checkbox already has from the layout and adds the styled
        // terms after it.
        termsCheckBox.append(spannableString);
        // Without LinkMovementMethod the ClickableSpan would never receive the tap.
        termsCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
        termsCheckBox.setLongClickable(false);
        // Returning true consumes long presses, so they trigger nothing else on the box.
        termsCheckBox.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener, so the view id decides the action.
        switch (v.getId()) {
            case R.id.btn_public_next:
                MobclickAgent.onEvent(getActivity(), "RegisterNextBtn");
                // Logged before validation, so taps that fail the checks are counted too.
                DeviceInfo.recordEvent(getActivity(), "E10_1");
                validateAndSubmit();
                break;
            case R.id.iv_public_verification_code:
                MobclickAgent.onEvent(getActivity(), "RegisterOnclickGetCodeBtn");
                DeviceInfo.recordEvent(getActivity(), "E12");
                sendVerificationCode();
                break;
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows its toast and stops. Entering "138"
     * with a code shows the wrong-mobile toast before the code or terms are looked at.
     */
    private void validateAndSubmit() {
        String mobileNumber = mobileEdit.getText().toString().trim();
        String verificationCode = codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(mobileNumber)) {
            ToastUtils.makeText(getActivity(), getResources().getString(R.string.not_input_mobile),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        if (!isValidMobile(mobileNumber)) {
            ToastUtils.makeText(getActivity(), getResources().getString(R.string.error_mobile),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(verificationCode)) {
            ToastUtils.makeText(getActivity(), getResources().getString(R.string.not_input_verificationcode),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // Terms are checked last, so input errors are reported before the agreement prompt.
        if (!termsCheckBox.isChecked()) {
            ToastUtils.makeText(getActivity(), getResources().getString(R.string.regiester_tip),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        registerAccount(mobileNumber, verificationCode);
    }

    // 初次检验证码
    private void registerAccount(final String mobile, final String code) {
        // Shown here and hidden in the callback.
        showLoading();
        RequestSender.send(new CheckVerificationCodeApi(mobile, code), new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse apiResponse) {
                // A response can arrive after the fragment has left its activity. Returning early
                // avoids touching a null or finishing activity.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                hideLoading();

                // Status 0 means the code was accepted. Any other status shows the server's
                // message and keeps the user on this step.
                if (apiResponse.status == 0) {
                    // Only a RegiesterActivity host can advance; under any other host a success
                    // does nothing visible beyond hiding the dialog.
                    if (getActivity() instanceof RegiesterActivity) {
                        ((RegiesterActivity) getActivity()).showNextStep(mobile, code);
                    }
                } else {
                    ToastUtils.makeText(getActivity(), apiResponse.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // 获取验证码
    private void sendVerificationCode() {
        String mobileNumber = mobileEdit.getText().toString().trim();
        if (TextUtils.isEmpty(mobileNumber)) {
            ToastUtils.makeText(getActivity(), getResources().getString(R.string.not_input_mobile),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // Re-reads the same trimmed field rather than using mobileNumber; the value is the same.
        if (!isValidMobile(mobileEdit.getText().toString().trim())) {
            ToastUtils.makeText(getActivity(), getResources().getString(R.string.error_mobile),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        requestVerificationCode(mobileEdit.getText().toString().trim());
    }

    /**
     * Matches exactly 11 digits, starting with 1 and a second digit from 3 to 9. "13812345678"
     * passes, "12812345678" fails on the second digit, and "1381234567" fails on length. The
     * pattern is compiled again on every call.
     */
    private boolean isValidMobile(String mobile) {
        Pattern pattern = Pattern
                .compile("^1[3-9]\\d{9}$");
        Matcher matcher = pattern.matcher(mobile);
        return matcher.matches();
    }

    private void requestVerificationCode(String mobile) {
        showLoading();
        RequestSender.send(new SendVerificationCodeApi(mobile, 1), new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse apiResponse) {
                // Same detach guard as in registerAccount.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                hideLoading();

                if (apiResponse.status == 0) {
                    MobclickAgent.onEvent(getActivity(), "RegisterGetCodeSuccess");
                    // The countdown starts only on success, so after a failed send the button
                    // stays ready for another try.
                    countDownButton.startCountDown();
                    countDownButton.setStyleResources(R.drawable.btn_verification_style, R.drawable.btn_style);
                    ToastUtils.makeResText(getActivity(), R.string.send_verification_code_success, Toast.LENGTH_SHORT).show();
                } else {
                    ToastUtils.makeText(getActivity(), apiResponse.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    private void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Returns an empty bundle; this fragment reads no arguments.
     */
    public static Bundle createArguments() {
        Bundle bundle = new Bundle();
        return bundle;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same simple class name, so each visit is
        // recorded as one page session.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }
}
