/*
 * Second registration step: it takes the mobile and verification code stored in its arguments and
 * collects a password. A checkbox switches the password field between masked and plain text. The
 * done button checks the password format locally, then sends RegisterApi with mobile, password and
 * code. On success it broadcasts "zalnevo_login_success", sets RESULT_OK and finishes the host
 * activity; on failure it shows the server message.
 */
package com.fenrivo.zalnevo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.fenrivo.zalnevo.api.RegisterApi;
import com.fenrivo.zalnevo.searchlist.stats.DeviceInfo;
import com.fenrivo.zalnevo.searchlist.util.ToastUtils;
import com.fenrivo.zalnevo.searchlist.util.RequestSender;
import com.umeng.analytics.MobclickAgent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 注册,提交信息
 */
public class RegiesterNextFragment extends Fragment implements View.OnClickListener {

    private LoadingDialog loadingDialog;
    /**
     * Both come from the arguments bundle and are sent unchanged with the register request.
     */
    private String mobileNumber;
    private String verificationCode;
    private EditText passwordEdit;
    private CheckBox showPasswordCheck;
    private Button doneButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_regiester_next, null);
        loadingDialog = new LoadingDialog(getActivity());
        // Precondition: the fragment must be given arguments, e.g. from createArguments, because
        // getArguments() is used without a null check.
        mobileNumber = getArguments().getString(KEY_MOBILE);
        verificationCode = getArguments().getString(KEY_CODE);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        passwordEdit = (EditText) view.findViewById(R.id.et_regiester_password);
        showPasswordCheck = (CheckBox) view.findViewById(R.id.cb_show_password);
        showPasswordCheck.setOnClickListener(this);
        doneButton = (Button) view.findViewById(R.id.btn_regiester_done);
        doneButton.setOnClickListener(this);
    }

    /**
     * These keys are shared by createArguments and onCreateView, so the two must stay in step.
     */
    private final static String KEY_MOBILE = "mobile";
    private final static String KEY_CODE = "code";

    public static Bundle createArguments(String mobile, String code) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MOBILE, mobile);
        bundle.putString(KEY_CODE, code);
        return bundle;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_regiester_done:
                MobclickAgent.onEvent(getActivity(), "RegisterBtn");
                submitRegister();
                break;
            case R.id.cb_show_password:
                // By the time onClick runs the box has already toggled: checked shows plain text,
                // unchecked masks it again.
                if (showPasswordCheck.isChecked()){
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else{
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Changing the transformation resets the cursor, so it is put back at the end. The
                // index is the trimmed length, which never exceeds the real length: for "abc  "
                // the cursor lands at 3.
                passwordEdit.setSelection(passwordEdit.getText().toString().trim().length());
                break;
        }
    }

    private void submitRegister() {
        // Trimmed, so a password of only spaces counts as empty.
        String password = passwordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.makeText(getActivity(), getResources().getString(R.string.not_fill_in_password),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        if (!isValidPassword(password)) {
            ToastUtils.makeText(getActivity(), getResources().getString(R.string.error_input_password_format),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        showLoading();
        // The argument order is mobile, password, code.
        RequestSender.send(new RegisterApi(mobileNumber, password, verificationCode), new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse apiResponse) {
                // The request may finish after the fragment has left its activity; this guard
                // skips all UI work in that case.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                hideLoading();
                if (apiResponse.status == 0) {
                    MobclickAgent.onEvent(getActivity(), "RegisterSuccess");
                    DeviceInfo.recordEvent(getActivity(), "E13");
                    ToastUtils.makeText(getActivity(), getResources().getString(R.string.regiester_succes),
                            Toast.LENGTH_SHORT).show();
                    // 注册成功发送广播
                    getActivity().sendBroadcast(new Intent("zalnevo_login_success"));
                    // Lets the caller that started this activity for a result see a successful
                    // registration.
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                } else {
                    ToastUtils.makeText(getActivity(), apiResponse.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Accepts 6 to 16 ASCII letters or digits that are not all digits and not all letters.
     * "abc123" passes, while "123456", "abcdef", "abc12" (too short) and "abc_12" (bad char) fail.
     */
    private boolean isValidPassword(String password) {
        Pattern pattern = Pattern
                .compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$");
        Matcher matcher = pattern.matcher(password);
        return matcher.matches();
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

    @Override
    public void onResume(){
        super.onResume();
        // Paired with onPageEnd in onPause, so analytics records one page session per visit.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }
    @Override
    public void onPause(){
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }
}
