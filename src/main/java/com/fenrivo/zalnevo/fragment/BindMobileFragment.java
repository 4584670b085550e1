/*
 * Binds a mobile number to the stored user in two steps. The code button checks the typed number,
 * requests a verification code and starts the button's countdown on success. The bind button
 * re-checks the number, requires a code and sends both with the stored user's uId and sign. Both
 * requests show the progress dialog first and hide it in the callback. A successful bind writes
 * the new mobile into the global user and closes the host activity.
 */
package com.fenrivo.zalnevo.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.api.UserApiProfileBundleMobile;
import com.fenrivo.zalnevo.common.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.entity.UserEntity;
import com.fenrivo.zalnevo.searchlist.api.InfoApiSendCode;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.widget.CountDownButton;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BindMobileFragment extends UmengTrackFragment implements View.OnClickListener {

    private EditText mEtMobileInput;
    private EditText mEtVerificationCode;
    private CountDownButton mTvObtainVerificationCode;
    private Button mBtnBind;
    private FenrivoProgressiveDialog mProgressiveDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_bind_mobile, null);
        mProgressiveDialog = new FenrivoProgressiveDialog(getActivity());
        initView(v);
        return v;
    }

    private void initView(View v) {
        mEtMobileInput = (EditText) v.findViewById(R.id.et_public_mobile);
        mEtMobileInput.setHint(getResources().getString(R.string.hint_mobile));
        mEtVerificationCode = (EditText) v.findViewById(R.id.et_public_verification_code);
        mTvObtainVerificationCode = (CountDownButton) v.findViewById(R.id.iv_public_verification_code);
        mBtnBind = (Button) v.findViewById(R.id.btn_public_next);
        mBtnBind.setText(getResources().getString(R.string.bind));
        mTvObtainVerificationCode.setOnClickListener(this);
        mBtnBind.setOnClickListener(this);
        // Before any code is sent, both countdown backgrounds use the edit text style; a
        // successful send switches them to the button styles.
        mTvObtainVerificationCode.setCountDownBackground(R.drawable.edit_text_style, R.drawable.edit_text_style);
    }

    public static Bundle buildBundle() {
        Bundle bundle = new Bundle();
        return bundle;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_public_next:
                userBind();
                break;
            case R.id.iv_public_verification_code:
                // The number is trimmed and checked on each tap: an empty number gives one
                // message, a wrong format gives another, and only a valid number reaches the
                // request.
                if (TextUtils.isEmpty(mEtMobileInput.getText().toString().trim())) {
                    MyToast.showToast(getActivity(), getResources().getString(R.string.err_input_mobile));
                    return;
                } else if (!isRightTelephone(mEtMobileInput.getText().toString().trim())) {
                    MyToast.showToast(getActivity(), getResources().getString(R.string.err_wrong_mobile));
                    return;
                }
                getVerificationCode(mEtMobileInput.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    /**
     * 获取验证码
     *
     * @param mobile
     */
    private void getVerificationCode(String mobile) {
        showProgressiveDialog();
        int type = 1;
        InfoApiSendCode infoApiSendCode = new InfoApiSendCode(mobile, type);
        ZalneVoHttpClient.execute(infoApiSendCode, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse inResponse) {
                // If the screen has gone, the callback returns without touching any views, so the
                // dialog is not dismissed and the countdown does not start.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                hideProgressiveDialog();
                if (inResponse.mStatus == 0) {
                    // The countdown starts only after the server accepts the send; a failed
                    // request only shows the server's message.
                    mTvObtainVerificationCode.startCountDown();
                    mTvObtainVerificationCode.setCountDownBackground(R.drawable.btn_verification_style, R.drawable.btn_style);
                    MyToast.showToast(getActivity(), R.string.send_verification_code_success);

                } else {
                    MyToast.showToast(getActivity(), inResponse.mMsg);
                }
            }
        });

    }

    /**
     * 检查手机号是否正确
     *
     * @param mobiles
     * @return
     */
    private boolean isRightTelephone(String mobiles) {
        // Accepts exactly 11 digits that start with 1 and have 3 to 9 as the second digit:
        // 13812345678 passes, 12812345678 fails on the second digit, and the 10-digit 1381234567
        // fails on length.
        Pattern p = Pattern.compile("^1[3-9]\\d{9}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /**
     * 绑定手机号
     */
    private void userBind() {
        final String mobile = mEtMobileInput.getText().toString().trim();
        String verificationCode = mEtVerificationCode.getText().toString().trim();
        // The checks run in order (empty mobile, mobile format, empty code), and the first failure
        // shows its message and stops before any request; the code's format is not checked
        // locally.
        if (TextUtils.isEmpty(mobile)) {
            MyToast.showToast(getActivity(), getResources().getString(R.string.err_input_mobile));
            return;
        } else if (!isRightTelephone(mobile)) {
            MyToast.showToast(getActivity(), getResources().getString(R.string.err_wrong_mobile));
            return;
        } else if (TextUtils.isEmpty(verificationCode)) {
            MyToast.showToast(getActivity(), getResources().getString(R.string.err_input_verificationcode));
            return;
        }
        showProgressiveDialog();
        // Reads uId and sign from the user stored in ZalneVoGlobalExtend, so a user must already
        // be stored there before binding.
        UserApiProfileBundleMobile userApiProfileBundleMobile = new UserApiProfileBundleMobile(mobile, verificationCode, ZalneVoGlobalExtend.getInst().getUser().getuId(), ZalneVoGlobalExtend.getInst().getUser().getSign());
        ZalneVoHttpClient.execute(userApiProfileBundleMobile, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse inResponse) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                hideProgressiveDialog();
                if (inResponse.mStatus == 0) {
                    MyToast.showToast(getActivity(), getResources().getString(R.string.bind_mobile_succes));
                    // mobile is the trimmed value validated above, so the stored user gets exactly
                    // the number that was sent.
                    callBackMobile(mobile);
                } else {
                    MyToast.showToast(getActivity(), inResponse.mMsg);
                }
            }
        });

    }

    private void callBackMobile(String mobile) {
        // The user object is updated and then passed back to setUser, so the global holder stores
        // the new mobile before the activity finishes.
        UserEntity user = ZalneVoGlobalExtend.getInst().getUser();
        user.setMobile(mobile);
        ZalneVoGlobalExtend.getInst().setUser(user);
        // getActivity is non-null here because the only caller checks it just before.
        getActivity().finish();
    }

    /**
     * 显示圆环对话框
     */
    private void showProgressiveDialog() {
        // Both dialog helpers check for null, though onCreateView creates the dialog before any
        // click can reach them.
        if (mProgressiveDialog != null) {
            mProgressiveDialog.show();
        }
    }

    /**
     * 隐藏圆环对话框
     */
    private void hideProgressiveDialog() {
        if (mProgressiveDialog != null) {
            mProgressiveDialog.dismiss();
        }
    }
}
