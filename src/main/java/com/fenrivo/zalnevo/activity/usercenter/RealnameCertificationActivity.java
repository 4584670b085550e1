/*
 * Certifies a contract party with a code sent to a mobile number. The form is prefilled with the
 * name and ID number from the FaceAuthUserInfoEntity extra. sendCode checks the mobile's format
 * and asks ContractController for a code, and submit verifies the typed code against the key that
 * request returned. The two steps share mVCodeKey, so submit refuses to run until a send has
 * succeeded. On success the screen finishes with RESULT_OK, AUTH_BY_MOBILE under "DATA" and the
 * contract id it was started with.
 */
package com.fenrivo.zalnevo.activity.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import fenrivo.sdk.activity.BaseNormalActivity;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.entity.FaceAuthUserInfoEntity;
import com.fenrivo.zalnevo.fragment.controller.ContractController;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.StringUtil;
import com.fenrivo.zalnevo.widget.CountDownButton;

/**
 * Real-name certification of a contract party: name, ID number and mobile are checked with a
 * code sent to that mobile. On success it answers RESULT_OK with the way it was done ("DATA",
 * 0 for the mobile check) and the contract id.
 */
public class RealnameCertificationActivity extends BaseNormalActivity implements View.OnClickListener {
    private static final String INTENT_EXTER_USER_INFO = "userInfo";
    private static final String INTENT_EXTER_CONTRACT_ID = "contractId";
    private static final String INTENT_EXTER_TYPE = "type";
    /** The mobile check, the way this screen certifies. */
    public static final int AUTH_BY_MOBILE = 0;

    private EditText mEtName;
    private EditText mEtIdNo;
    private EditText mEtMobile;
    private EditText mEtCode;
    private CountDownButton mBtnSendCode;
    /**
     * Key from the last successful code request. It stays null until then, and each later
     * successful send replaces it, so verification uses the newest code's key.
     */
    private String mVCodeKey;

    /**
     * contractId is returned unchanged in the result. userInfo may be null, which leaves the name
     * and ID fields empty.
     */
    public static Intent buildIntent(Context context, FaceAuthUserInfoEntity userInfo, String contractId, int type) {
        Intent intent = new Intent(context, RealnameCertificationActivity.class);
        intent.putExtra(INTENT_EXTER_USER_INFO, userInfo);
        intent.putExtra(INTENT_EXTER_CONTRACT_ID, contractId);
        intent.putExtra(INTENT_EXTER_TYPE, type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realname_certification);
        initTitleBar(R.string.t_realname_certification);
        mToolbar.setNavigationIcon(R.mipmap.t_icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEtName = (EditText) findViewById(R.id.et_realname_name);
        mEtIdNo = (EditText) findViewById(R.id.et_realname_id_no);
        mEtMobile = (EditText) findViewById(R.id.et_realname_mobile);
        mEtCode = (EditText) findViewById(R.id.et_realname_code);
        mBtnSendCode = (CountDownButton) findViewById(R.id.btn_realname_send_code);
        Button btnSubmit = (Button) findViewById(R.id.btn_realname_submit);
        mBtnSendCode.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);

        // Only name and ID number are prefilled and the user can still edit them; what is sent is
        // whatever the fields hold when the code is requested.
        FaceAuthUserInfoEntity userInfo = (FaceAuthUserInfoEntity) getIntent().getSerializableExtra(INTENT_EXTER_USER_INFO);
        if (userInfo != null) {
            mEtName.setText(userInfo.getName());
            mEtIdNo.setText(userInfo.getIdNo());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_realname_send_code) {
            sendCode();
        } else if (v.getId() == R.id.btn_realname_submit) {
            submit();
        }
    }

    private void sendCode() {
        String mobile = mEtMobile.getText().toString().trim();
        // Only the mobile's format is checked here; name and ID number go on without a check.
        if (!StringUtil.isRightMobile(mobile)) {
            MyToast.showToast(this, R.string.err_wrong_mobile_format);
            return;
        }
        showProgressDialog();
        // handed on unchanged to UserApiAuthSendVCode(name, ID number, mobile)
        ContractController.getVCode(mEtName.getText().toString().trim(), mEtIdNo.getText().toString().trim(), mobile,
                new PublishListener.GeneralCallback() {
                    @Override
                    public void onGeneralCallback(int status, int extra, Object key) {
                        // The reply can arrive after the user has left the screen, and in that
                        // case the dialog and views are not touched.
                        if (isFinishing()) {
                            return;
                        }
                        hideProgressDialog();
                        // status 0 means the code was sent and key is the verification key. Any
                        // other status means key is the error message, which is shown as a toast.
                        if (status == 0) {
                            mVCodeKey = (String) key;
                            // The countdown starts only after a successful send.
                            mBtnSendCode.startCountDown();
                            MyToast.showToast(RealnameCertificationActivity.this, R.string.send_verification_code_success);
                        } else {
                            MyToast.showToast(RealnameCertificationActivity.this, (String) key);
                        }
                    }
                });
    }

    private void submit() {
        String code = mEtCode.getText().toString().trim();
        // This is checked before the code, so a user who never requested a code is told to send
        // one first rather than to type one.
        if (TextUtils.isEmpty(mVCodeKey)) {
            MyToast.showToast(this, R.string.t_realname_send_code_first);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            MyToast.showToast(this, R.string.err_input_verificationcode);
            return;
        }
        showProgressDialog();
        ContractController.doVCodeVerify(mVCodeKey, code, new PublishListener.GeneralCallback() {
            @Override
            public void onGeneralCallback(int status, int extra, Object result) {
                // Same guard as in sendCode: a reply that comes after the screen is finishing
                // changes nothing.
                if (isFinishing()) {
                    return;
                }
                hideProgressDialog();
                if (status == 0) {
                    Intent data = new Intent();
                    // The caller reads how certification was done under "DATA"; this screen only
                    // ever reports the mobile check.
                    data.putExtra("DATA", AUTH_BY_MOBILE);
                    // Echoes the contract id from the launching intent so the caller can tell
                    // which contract was certified.
                    data.putExtra(INTENT_EXTER_CONTRACT_ID, getIntent().getStringExtra(INTENT_EXTER_CONTRACT_ID));
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    MyToast.showToast(RealnameCertificationActivity.this, R.string.t_realname_failed);
                }
            }
        });
    }
}
