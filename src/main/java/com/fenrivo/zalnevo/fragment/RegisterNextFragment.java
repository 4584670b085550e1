/*
 * Second registration step: the phone number and verification code arrive as fragment arguments
 * built by buildBundle, the user types a password, and a tap on the done button validates it and
 * sends all three to the register API. The checkbox switches the password field between masked and
 * plain text. On a success status the page records an event, sends a login-success broadcast, sets
 * RESULT_OK and finishes the host activity; any other status shows the server message.
 */
package com.fenrivo.zalnevo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.fenrivo.zalnevo.api.UserApiRegister;
import com.fenrivo.zalnevo.common.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.common.constants.SensorsEventKey;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;

import java.util.regex.Pattern;

public class RegisterNextFragment extends UmengTrackFragment implements View.OnClickListener {
    /**
     * Argument keys shared by buildBundle and onCreateView; both sides must use the same constants
     * or the values read back are null.
     */
    private static final String EXTER_MOBILE = "mobile";
    private static final String EXTER_CODE = "code";

    private EditText mEtNewPassWord;
    private CheckBox mCbShowPassWord;
    private Button mBtnRegiesterDone;
    private FenrivoProgressiveDialog mFenrivoProgressiveDialog;
    private String mMobile;
    private String mCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_regiester_next, null);
        mFenrivoProgressiveDialog = new FenrivoProgressiveDialog(getActivity());
        // Arguments must have been set from buildBundle before the view is created; without them
        // getArguments() returns null and this line throws.
        mMobile = getArguments().getString(EXTER_MOBILE);
        mCode = getArguments().getString(EXTER_CODE);
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
        mEtNewPassWord = (EditText) rootView.findViewById(R.id.et_regiester_password);
        mCbShowPassWord = (CheckBox) rootView.findViewById(R.id.cb_show_password);
        mCbShowPassWord.setOnClickListener(this);
        mBtnRegiesterDone = (Button) rootView.findViewById(R.id.btn_regiester_done);
        mBtnRegiesterDone.setOnClickListener(this);
    }

    public static Bundle buildBundle(String mobile, String code) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTER_MOBILE, mobile);
        bundle.putString(EXTER_CODE, code);
        return bundle;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_show_password:
                if (mCbShowPassWord.isChecked()) {
                    //显示密码
                    mEtNewPassWord.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //隐藏密码
                    mEtNewPassWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor after the trimmed text so it is not left elsewhere after the
                // transformation changes; with trailing spaces the cursor lands before them.
                mEtNewPassWord.setSelection(mEtNewPassWord.getText().toString().trim().length());
                break;
            case R.id.btn_regiester_done:
                userRegiester();
                break;
        }
    }

    private void userRegiester() {
        // The password is trimmed, so leading and trailing spaces are never sent, and an entry of
        // only spaces counts as empty.
        String password = mEtNewPassWord.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            MyToast.showToast(getActivity(), this.getResources().getString(R.string.err_input_password));
            return;
        }
        if (!isRightPassWord(password)) {
            MyToast.showToast(getActivity(), this.getResources().getString(R.string.error_input_password_format));
            return;
        }

        showProgressbar();
        // The dialog shown above is dismissed only inside this callback, and only while the
        // activity is still alive.
        ZalneVoHttpClient.execute(new UserApiRegister(mMobile, password, mCode), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                // A reply that arrives after the host activity is gone or finishing is dropped
                // without touching any view.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    hideProgressbar();
                    // Status 0 is the only success case; every other status shows the
                    // server-supplied message and leaves the page open for another try.
                    if (response.mStatus == 0) {
                        //注册成功
                        SensorsEventKey.regiesterEventKey(getActivity(), "E13");
                        MyToast.showToast(getActivity(), getResources().getString(R.string.regiester_succes));
                        getActivity().sendBroadcast(new Intent("zalnevo_login_success"));
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();                                             /*关闭当前页面*/
                    } else {
                        MyToast.showToast(getActivity(), response.mMsg);
                    }
                }
            }
        });
    }

    /**
     * Accepts 6 to 16 ASCII letters or digits that are not all digits and not all letters:
     * "abc123" passes, "123456" and "abcdef" fail the lookaheads, "ab12" is too short, and
     * "abc_123" fails on the underscore.
     */
    private boolean isRightPassWord(String password) {       //是否为6-16位英文或数字验证
        String reg = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$";
        return Pattern.compile(reg).matcher(password).matches();
    }

    /**
     * Both helpers skip a null dialog; it is created in onCreateView, so it is set once the view
     * exists.
     */
    private void showProgressbar() {
        if (mFenrivoProgressiveDialog != null)
            mFenrivoProgressiveDialog.show();
    }

    private void hideProgressbar() {
        if (mFenrivoProgressiveDialog != null)
            mFenrivoProgressiveDialog.dismiss();
    }
}
