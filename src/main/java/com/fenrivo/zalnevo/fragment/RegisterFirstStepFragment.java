/*
 * Runs the first registration screen: the user enters a mobile number, asks for an SMS
 * verification code, then types the code and moves on. sendSms posts a UserApiRegisterSendCode
 * request through FenriVoRestClient. The progress dialog is shown while the request runs, and the
 * button countdown starts only when the reply's status is 0. nextStep checks the number locally
 * and requires a code of exactly VERIFICATION_CODE_LENGTH characters, then hands both values to
 * the host LoginActivity. The back button and nextStep both cast the host to LoginActivity.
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
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.LoginActivity;
import com.fenrivo.zalnevo.network.UserApiRegisterSendCode;
import com.fenrivo.zalnevo.util.MyToast;
import com.fenrivo.zalnevo.widget.CountDownButton;

public class RegisterFirstStepFragment extends Fragment implements View.OnClickListener {

    private Button mTitleBarLeftBtn;
    private TextView mTitleBarTitle;
    private Button mTitleBarRightBtn;

    /**
     * Required code length checked by nextStep. A six-character entry such as 123456 passes, and
     * any shorter or longer entry is rejected with the same message as an empty one.
     */
    private static int VERIFICATION_CODE_LENGTH=6;

    private ProgressiveDialog mProgressiveDialog;

    private EditText mEtMobile;
    private EditText mEtVerification;
    private CountDownButton mBtnGetVerification;
    private Button mBtnNext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_first_step, null);
        initView(view);
        // One dialog is created per view and reused by every send. The null checks in the helpers
        // below only skip calls made before this point.
        mProgressiveDialog = new ProgressiveDialog(getActivity());
        mProgressiveDialog.setMessage(R.string.dialog_loading_message);
        return view;
    }

    void initView(View view) {
        mTitleBarTitle = (TextView) view.findViewById(R.id.title_bar_title);
        mTitleBarTitle.setText(R.string.register);
        mTitleBarLeftBtn = (Button) view.findViewById(R.id.title_bar_left_btn);
        mTitleBarLeftBtn.setOnClickListener(this);
        mTitleBarRightBtn = (Button) view.findViewById(R.id.title_bar_right_btn);
        mTitleBarRightBtn.setVisibility(View.INVISIBLE);

        mEtMobile = (EditText) view.findViewById(R.id.et_register_mobile);
        mEtVerification = (EditText) view.findViewById(R.id.et_verification_code);
        mBtnGetVerification = (CountDownButton) view.findViewById(R.id.btn_get_registe_verification);
        mBtnGetVerification.setOnClickListener(this);
        mBtnGetVerification.setCountDownBackground(R.drawable.pale_blue_btn_selector,R.drawable.pale_blue_btn_selector);
        mBtnNext = (Button) view.findViewById(R.id.btn_next);
        mBtnNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_get_registe_verification:
                sendSms();
                break;
            case R.id.btn_next:
                nextStep();
                break;
            case R.id.title_bar_left_btn:
                ((LoginActivity)getActivity()).onBackPressed();
                break;

        }
    }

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

    private void sendSms(){
        String mobile = mEtMobile.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            MyToast.makeText(getActivity(), R.string.register_not_mobile, Toast.LENGTH_SHORT).show();
            return;
        }

        // The dialog is shown before the request and hidden only in the callback below.
        showProgressDialog();
        UserApiRegisterSendCode api = new UserApiRegisterSendCode(mobile);
        new FenriVoHttpResponseHandler(api, new FenriVoBasicResponse.APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenriVoBasicResponse response) {
                // A reply that arrives after the activity is gone or finishing is dropped before
                // any view or toast is touched, including the dialog.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                hideProgressDialog();
                // Status 0 means the code was sent, so the button starts its countdown. Any other
                // status shows the server's msg text and leaves the button usable for another try.
                if (response.status == 0) {
                    mBtnGetVerification.startCountDown();
                    MyToast.makeText(getActivity(), R.string.register_send_code_success, Toast.LENGTH_LONG).show();
                } else {
                    MyToast.makeText(getActivity(), response.msg, Toast.LENGTH_LONG).show();
                }
            }
        });
        // The handler carrying the callback is built with the api before execute sends the
        // request.
        FenriVoRestClient.execute(api);
    }

    private void nextStep(){
        String mobile = mEtMobile.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            MyToast.makeText(getActivity(), R.string.register_not_mobile, Toast.LENGTH_SHORT).show();
            return;
        }

        String vertification=mEtVerification.getText().toString();
        if(TextUtils.isEmpty(vertification)){
            MyToast.makeText(getActivity(), R.string.register_not_verification, Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the length is checked here. The code itself is passed on to the second step, which
        // sends it with its register request.
        if(vertification.length()!=VERIFICATION_CODE_LENGTH){
            MyToast.makeText(getActivity(), R.string.register_not_verification, Toast.LENGTH_SHORT).show();
            return;
        }

        ((LoginActivity)getActivity()).switchSecondRegisterFragment(mobile,vertification);
    }

    /**
     * Returns an empty Bundle because this screen reads no arguments.
     */
    public static Bundle buildBundle() {
        Bundle bundle = new Bundle();
        return bundle;
    }
}
