/*
 * Password-reset screen: the user enters a mobile number, asks for an SMS code, then submits the
 * code with a new password typed twice. sendSms and getPwd each check their fields locally, show
 * the progress dialog, send one request and hide the dialog in the callback. A successful code
 * send starts the button countdown, and a successful reset finishes the host activity. Both
 * callbacks return early once the activity is finishing, and onDestroyView hides the dialog so it
 * is not left showing.
 */
package com.fenrivo.zalnevo.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrivo.cehomesdk.api.FenriVoBasicResponse;
import com.fenrivo.cehomesdk.api.FenriVoHttpResponseHandler;
import com.fenrivo.cehomesdk.api.FenriVoRestClient;
import com.fenrivo.cehomesdk.uicomp.dialog.ProgressiveDialog;
import com.fenrivo.cehomesdk.util.EditTextUtil;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.LoginActivity;
import com.fenrivo.zalnevo.network.UserApiGetPwd;
import com.fenrivo.zalnevo.network.UserApiGetPwdSendCode;
import com.fenrivo.zalnevo.util.MyToast;
import com.fenrivo.zalnevo.widget.CountDownButton;
import com.umeng.analytics.MobclickAgent;

/**
 * 忘记密码
 */
public class GetPwdFragment extends Fragment implements View.OnClickListener {

    private TextView mTitleBarTitle;
    private Button mTitleBarLeftBtn;
    private Button mTitleBarRightBtn;
    private EditText mEtMobile;
    private EditText mEtVerification;
    /**
     * Button that counts down once the server has accepted a code request.
     */
    private CountDownButton mBtnVerification;
    private EditText mEtPwd;
    private EditText mEtPwdVerify;
    private Button mBtnSubmit;

    private ProgressiveDialog mProgressiveDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_get_pwd, null);

        initView(view);

        mProgressiveDialog = new ProgressiveDialog(getActivity());
        mProgressiveDialog.setMessage(R.string.dialog_loading_message);

        return view;
    }

    private void initView(View view) {
        mTitleBarTitle = (TextView) view.findViewById(R.id.title_bar_title);
        mTitleBarTitle.setText(R.string.get_pwd);
        mTitleBarLeftBtn = (Button) view.findViewById(R.id.title_bar_left_btn);
        mTitleBarLeftBtn.setOnClickListener(this);
        mTitleBarRightBtn = (Button) view.findViewById(R.id.title_bar_right_btn);
        mTitleBarRightBtn.setVisibility(View.INVISIBLE);

        mEtMobile = (EditText) view.findViewById(R.id.et_user_name);
        mEtMobile.setOnFocusChangeListener(EditTextUtil.getHideHintOnFocusChangeListener());//hint 优化
        mEtVerification = (EditText) view.findViewById(R.id.et_verification);
        mEtVerification.setOnFocusChangeListener(EditTextUtil.getHideHintOnFocusChangeListener());

        mBtnVerification = (CountDownButton) view.findViewById(R.id.btn_verification);
        mBtnVerification.setOnClickListener(this);
        mBtnVerification.setCountDownBackground(R.drawable.pale_blue_btn_selector,R.drawable.pale_blue_btn_selector);

        mEtPwd = (EditText) view.findViewById(R.id.et_pwd);
        mEtPwd.setOnFocusChangeListener(EditTextUtil.getHideHintOnFocusChangeListener());
        mEtPwdVerify = (EditText) view.findViewById(R.id.et_pwd_verify);
        mEtPwdVerify.setOnFocusChangeListener(EditTextUtil.getHideHintOnFocusChangeListener());

        mBtnSubmit = (Button) view.findViewById(R.id.btn_submit);
        mBtnSubmit.setOnClickListener(this);
    }

    /**
     * Returns an empty Bundle; this fragment reads no arguments.
     */
    public static Bundle buildBundle() {
        Bundle bundle = new Bundle();

        return bundle;
    }

    /**
     * These helpers null-check because mProgressiveDialog is assigned only after initView in
     * onCreateView.
     */
    public void setProgressDialogMessage(int messageResid) {
        if (mProgressiveDialog != null) {
            mProgressiveDialog.setMessage(messageResid);
        }
    }

    public void hideProgressDialog() {
        if (mProgressiveDialog != null) {
            mProgressiveDialog.dismiss();
        }
    }

    public void showProgressDialog() {
        if (mProgressiveDialog != null) {
            mProgressiveDialog.show();
        }
    }

    @Override
    public void onDestroyView() {
        // Hides the dialog before the view goes, which covers callbacks that returned early
        // without hiding it.
        hideProgressDialog();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    private void sendSms() {

        // Only emptiness is checked here; any other problem with the number comes back as the
        // server's message in the failure toast.
        final String mobile = mEtMobile.getText().toString();

        if (TextUtils.isEmpty(mobile)) {
            MyToast.makeText(getActivity(), R.string.register_not_mobile, Toast.LENGTH_SHORT).show();
            return;
        }

        showProgressDialog();

        UserApiGetPwdSendCode api = new UserApiGetPwdSendCode(mobile);
        new FenriVoHttpResponseHandler(api, new FenriVoBasicResponse.APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenriVoBasicResponse response) {

                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                hideProgressDialog();
                if (response.status == 0) {

                    MyToast.makeText(getActivity(), R.string.reset_pwd_send_code_success, Toast.LENGTH_LONG).show();

                    // Runs only after the server accepts the request, so a failed send does not
                    // start the countdown.
                    mBtnVerification.startCountDown();

                } else {
                    MyToast.makeText(getActivity(), response.msg, Toast.LENGTH_LONG).show();
                }
            }
        });

        FenriVoRestClient.execute(api);
    }

    /** 重置密码 **/
    private void getPwd(){
        // Fields are checked in order: mobile, code, password, confirmation, then match. The first
        // failure shows its toast and stops; for example, a filled mobile with an empty code shows
        // register_not_verification and sends nothing.
        final String mobile = mEtMobile.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            MyToast.makeText(getActivity(), R.string.register_not_mobile, Toast.LENGTH_SHORT).show();
            return;
        }

        String verification = mEtVerification.getText().toString();
        if (TextUtils.isEmpty(verification)) {
            MyToast.makeText(getActivity(), R.string.register_not_verification, Toast.LENGTH_SHORT).show();
            return;
        }

        String pwd = mEtPwd.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            MyToast.makeText(getActivity(), R.string.register_not_pwd, Toast.LENGTH_SHORT).show();
            return;
        }

        String pwd_verify = mEtPwdVerify.getText().toString();
        // An empty confirmation shows the same pwd_not_same message as a mismatch.
        if (TextUtils.isEmpty(pwd_verify)) {
            MyToast.makeText(getActivity(), R.string.pwd_not_same, Toast.LENGTH_SHORT).show();
            return;
        }

        if (!pwd.equals(pwd_verify)) {
            MyToast.makeText(getActivity(), R.string.pwd_not_same, Toast.LENGTH_SHORT).show();
            return;
        }

        showProgressDialog();

        // The password is sent as typed, without trimming, and only after both copies match
        // exactly, since String.equals is case-sensitive.
        UserApiGetPwd api = new UserApiGetPwd(mobile,verification,pwd);
        new FenriVoHttpResponseHandler(api, new FenriVoBasicResponse.APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenriVoBasicResponse response) {

                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                hideProgressDialog();

                if (response.status == 0) {

                    MyToast.makeText(getActivity(), R.string.reset_pwd_success, Toast.LENGTH_LONG).show();

                    // On success the whole host activity is finished, not just this fragment.
                    getActivity().finish();

                } else {
                    MyToast.makeText(getActivity(), response.msg, Toast.LENGTH_LONG).show();
                }
            }
        });

        FenriVoRestClient.execute(api);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_verification: //获取验证码
                sendSms();
                break;
            case R.id.btn_submit:
                getPwd();
                // The event is logged on every submit tap, including taps that getPwd rejects
                // during validation.
                MobclickAgent.onEvent(getActivity(), "ForgetSubmitButton");
                break;
            // The host must be a LoginActivity, since the cast would throw otherwise; going back
            // is delegated to its onBackPressed.
            case R.id.title_bar_left_btn:
                ((LoginActivity) getActivity()).onBackPressed();
                break;
        }
    }

}
