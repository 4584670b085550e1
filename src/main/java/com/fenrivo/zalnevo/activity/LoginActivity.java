/*
 * Runs a login screen with two switchable panels, one for mobile and password and one for mobile
 * and SMS code, plus QQ, WeChat and Weibo buttons. Every tap goes through onClick. Each login
 * button first requires the privacy checkbox. Password and code logins validate their input, show
 * a progress dialog and call LoginController; its callback ends in handleLoginResult, while the
 * third-party callbacks go through handleResp. On success, a LoginResultEntity is posted on
 * FenrivoBus, the success broadcast is sent and the activity finishes. Sending a code first needs
 * a captcha dialog, then onCapchaGet makes the request and onVerificationCodeSent starts the
 * countdown.
 */
package com.fenrivo.zalnevo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fenrivo.sdk.activity.BaseNormalActivity;
import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.utils.SoftInputUtil;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.controller.LoginController;
import com.fenrivo.zalnevo.activity.usercenter.ForgetPassWordActivity;
import com.fenrivo.zalnevo.common.activity.BrowserActivity;
import com.fenrivo.zalnevo.common.constants.Constants;
import com.fenrivo.zalnevo.common.constants.SensorsEventKey;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.entity.LoginResultEntity;
import com.fenrivo.zalnevo.searchlist.api.InfoApiSendVerifyCode;
import com.fenrivo.zalnevo.searchlist.fragment.CarDetailFragment;
import com.fenrivo.zalnevo.searchlist.utils.CapchaVerificationDialog;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.StringUtil;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.sso.SsoController;
import com.fenrivo.zalnevo.widget.CountDownButton;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 说明：登录
 */
public class LoginActivity extends BaseNormalActivity implements View.OnClickListener {
    /**
     * Read from the "requestCode" extra in onCreate. 0 means no caller asked for one, and only
     * values above 0 are copied into the posted LoginResultEntity.
     */
    private int nRequestCode = 0;
    /**
     * onActivityResult finishes this screen when a child activity started with this request code
     * returns RESULT_OK.
     */
    private static final int LOGIN_SUCCESS_CODE = 1;
    /**
     * Only one of the two panels is visible at a time, because the onClick switch cases toggle
     * them as a pair. The shared text watcher relies on this to pick which clear icon to update.
     */
    LinearLayout mLlPwdLogin;
    LinearLayout mLlVcLogin;
    EditText mEtPwdLoginMobile;
    EditText mEtPwdLoginPassword;
    ImageView mIvPwdClearInput;
    CheckBox mCbShowPassword;
    EditText mEtVcLoginMobile;
    ImageView mIvVcClearInput;
    EditText mEtVcLoginPassword;
    CountDownButton mCDButtonVcSendCode;
    TextView tv3rdPartLogin;
    LinearLayout ll3rdPartLogin;
    /**
     * Must be checked before any password, code or third-party login proceeds. Tapping the whole
     * llPrivacy row also toggles it.
     */
    CheckBox cbPrivacy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_login);
        mLlPwdLogin = (LinearLayout) findViewById(R.id.t_ll_pwd_login);
        mEtPwdLoginMobile = (EditText) findViewById(R.id.et_pwd_login_mobile);
        mEtPwdLoginPassword = (EditText) findViewById(R.id.et_pwd_login_password);
        mIvPwdClearInput = (ImageView) findViewById(R.id.iv_pwd_clear_login_input);
        mCbShowPassword = (CheckBox) findViewById(R.id.cb_show_password);

        mLlVcLogin = (LinearLayout) findViewById(R.id.t_ll_vc_login);
        mEtVcLoginMobile = (EditText) findViewById(R.id.et_vc_login_mobile);
        mIvVcClearInput = (ImageView) findViewById(R.id.iv_vc_clear_login_input);
        mEtVcLoginPassword = (EditText) findViewById(R.id.et_vc_login_password);
        mCDButtonVcSendCode = (CountDownButton) findViewById(R.id.t_public_verification_code);
        tv3rdPartLogin = (TextView) findViewById(R.id.tv3rdPartLogin);
        ll3rdPartLogin = (LinearLayout) findViewById(R.id.ll3rdPartLogin);
        cbPrivacy = (CheckBox) findViewById(R.id.cbPrivacy);

        // Each of these views, and the ones registered in initView, share this activity as
        // listener, so a new clickable view also needs a matching case in onClick.
        findViewById(R.id.txt_code_login).setOnClickListener(this);
        findViewById(R.id.tv_forget_password).setOnClickListener(this);
        findViewById(R.id.txt_pwd_login).setOnClickListener(this);
        findViewById(R.id.txt_view_policy).setOnClickListener(this);
        findViewById(R.id.txt_view_privacy).setOnClickListener(this);
        mCDButtonVcSendCode.setOnClickListener(this);
        findViewById(R.id.tv_qq).setOnClickListener(this);
        findViewById(R.id.tv_wechat).setOnClickListener(this);
        findViewById(R.id.tv_sina).setOnClickListener(this);
        findViewById(R.id.btn_pwd_login).setOnClickListener(this);
        findViewById(R.id.btn_vc_login).setOnClickListener(this);
        findViewById(R.id.llPrivacy).setOnClickListener(this);

        findViewById(R.id.txt_pwd_reg).setOnClickListener(this);
        findViewById(R.id.txt_code_reg).setOnClickListener(this);
        // Defaults to 0 when the activity was started through buildIntent or startActivity, which
        // add no such extra.
        nRequestCode = getIntent().getIntExtra("requestCode", 0);
        // The third-party section is shown unconditionally, whatever its layout default is.
        tv3rdPartLogin.setVisibility(View.VISIBLE);
        ll3rdPartLogin.setVisibility(View.VISIBLE);
        initView();
    }

    private void initView() {
        initTitleBar(R.string.login);

        // The back arrow finishes without posting BUS_LOGIN_DONE or setting a result, so listeners
        // only hear about successful logins.
        mToolbar.setNavigationIcon(R.mipmap.t_icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mCbShowPassword.setOnClickListener(this);
        mIvPwdClearInput.setOnClickListener(this);
        // The same watcher instance is attached to both mobile fields. It decides which icon to
        // change from panel visibility, not from the field that fired.
        mEtPwdLoginMobile.addTextChangedListener(watcher);

        mIvVcClearInput.setOnClickListener(this);
        mEtVcLoginMobile.addTextChangedListener(watcher);

        //设置验证码按钮
        mCDButtonVcSendCode.setCountDownBackground(R.drawable.btn_countdown_gray_style, R.drawable.btn_countdown_gray_style);
        mCDButtonVcSendCode.setCountDownText(R.string.msm_second_remain_resend);
        mCDButtonVcSendCode.setCountDownTextColor(getResources().getColor(R.color.c_BDC1C9), getResources().getColor(R.color.c_486CDC));

    }

    /**
     * Shows a clear icon only while the visible panel's mobile field has text. For example, typing
     * "1" in the password panel shows mIvPwdClearInput, and deleting it hides the icon again.
     */
    private TextWatcher watcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            if (mLlPwdLogin.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(s.toString())) {
                    mIvPwdClearInput.setVisibility(View.GONE);
                } else {
                    mIvPwdClearInput.setVisibility(View.VISIBLE);
                }
            } else {
                if (TextUtils.isEmpty(s.toString())) {
                    mIvVcClearInput.setVisibility(View.GONE);
                } else {
                    mIvVcClearInput.setVisibility(View.VISIBLE);
                }
            }

        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Visibility is switched before copying the number, so the setText below fires the
            // watcher while the code panel is already visible, and that panel's clear icon
            // updates.
            case R.id.txt_code_login:
                mLlPwdLogin.setVisibility(View.GONE);
                mLlVcLogin.setVisibility(View.VISIBLE);
                String mobile = mEtPwdLoginMobile.getText().toString();
                // Only a non-empty number is copied, so switching from a blank field does not wipe
                // a number already in the other panel.
                if (!TextUtils.isEmpty(mobile)) {
                    mEtVcLoginMobile.setText(mobile);
                }
                break;
            case R.id.txt_pwd_login:
                mLlVcLogin.setVisibility(View.GONE);
                mLlPwdLogin.setVisibility(View.VISIBLE);
                String vcMobile = mEtVcLoginMobile.getText().toString();
                if (!TextUtils.isEmpty(vcMobile)) {
                    mEtPwdLoginMobile.setText(vcMobile);
                }
                break;
            // Clearing through setText("") fires the watcher, which then hides this clear icon
            // again.
            case R.id.iv_pwd_clear_login_input:
                mEtPwdLoginMobile.setText("");
                break;
            case R.id.iv_vc_clear_login_input:
                mEtVcLoginMobile.setText("");
                break;
            // The checkbox state decides the mode. When checked, the password shows as plain text,
            // and when unchecked it is masked again.
            case R.id.cb_show_password:
                if (mCbShowPassword.isChecked()) {
                    mEtPwdLoginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mEtPwdLoginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Swapping the transformation method moves the cursor, so it is placed back at the
                // length of the trimmed text.
                mEtPwdLoginPassword.setSelection(mEtPwdLoginPassword.getText().toString().trim().length());
                break;
            case R.id.txt_pwd_reg:
            case R.id.txt_code_reg:
                startActivity(RegisterActivity.buildIntent(this));
                break;
            case R.id.btn_pwd_login:
                // Without consent, the toast is shown and the method returns before any request,
                // so no progress dialog is opened.
                if (!cbPrivacy.isChecked()) {
                    MyToast.showToast(this, "请仔细阅读并同意\"铁甲服务条款\"和\"铁甲隐私协议\"");
                    return;
                }
                userLoginSubmit();
                break;
            case R.id.btn_vc_login:
                if (!cbPrivacy.isChecked()) {
                    MyToast.showToast(this, "请仔细阅读并同意\"铁甲服务条款\"和\"铁甲隐私协议\"");
                    return;
                }
                userVcLoginSubmit();
                break;
            case R.id.t_public_verification_code:
                // The mobile format is checked before the captcha, so an invalid number never
                // opens the dialog.
                if (!StringUtil.isRightMobile(mEtVcLoginMobile.getText().toString())) {
                    MyToast.showToast(this, R.string.err_wrong_mobile_format);
                    return;
                }
                //验证码
                CapchaVerificationDialog capcha = new CapchaVerificationDialog(this);
                capcha.setListener(new PublishListener.GeneralCallback() {

                    @Override
                    public void onGeneralCallback(int errorCode, int extra, Object result) {
                        // Only errorCode 0 forwards the captcha result. Any other code drops it
                        // silently, and no code request is sent.
                        if (errorCode == 0) {
                            onCapchaGet((String) result);
                        }

                    }
                });
                // The captcha dialog cannot be dismissed with back or an outside tap.
                capcha.setCancelable(false);
                capcha.show();
                break;
            case R.id.tv_forget_password:
                SensorsEventKey.regiesterEventKey(this,"E16");
                startActivity(ForgetPassWordActivity.buildIntent(this, true));
                break;
            case R.id.tv_qq:
                if (!cbPrivacy.isChecked()) {
                    MyToast.showToast(this, "请仔细阅读并同意\"铁甲服务条款\"和\"铁甲隐私协议\"");
                    return;
                }
                LoginController.getInst().doQQLogin(this, new PublishListener.GeneralCallback() {

                    @Override
                    public void onGeneralCallback(int errorCode, int extra, Object result) {

                        // handleResp returns true only when the activity is alive and the code is
                        // not 0, 1, 2 or -2. Then -1 is taken to mean the QQ app is missing. Other
                        // unhandled codes show nothing.
                        if (handleResp(errorCode, extra, result)) {
                            if (errorCode == -1) {
                                MyToast.showToast(LoginActivity.this, R.string.qq_not_install);
                            }
                        }
                    }
                });
                break;
            case R.id.tv_wechat:
                if (!cbPrivacy.isChecked()) {
                    MyToast.showToast(this, "请仔细阅读并同意\"铁甲服务条款\"和\"铁甲隐私协议\"");
                    return;
                }
                LoginController.getInst().doWXLogin(this, new PublishListener.GeneralCallback() {

                    @Override
                    public void onGeneralCallback(int errorCode, int extra, Object result) {

                        // Same pattern as the QQ case: -1 reaching this point shows the
                        // WeChat-not-installed toast.
                        if (handleResp(errorCode, extra, result)) {
                            if (errorCode == -1) {
                                MyToast.showToast(LoginActivity.this, R.string.wechat_not_install);
                            }
                        }
                    }
                });
                break;

            case R.id.tv_sina:
                if (!cbPrivacy.isChecked()) {
                    MyToast.showToast(this, "请仔细阅读并同意\"铁甲服务条款\"和\"铁甲隐私协议\"");
                    return;
                }
                LoginController.getInst().doWBLogin(this, new PublishListener.GeneralCallback() {

                    @Override
                    public void onGeneralCallback(int errorCode, int extra, Object result) {

                        // Same pattern again, with the Weibo message for -1.
                        if (handleResp(errorCode, extra, result)) {
                            if (errorCode == -1) {
                                MyToast.showToast(LoginActivity.this, R.string.weibo_not_install);
                            }
                        }
                    }
                });
                break;
            case R.id.txt_view_policy:
                startActivity(BrowserActivity.buildIntent(this, "https://h5.vendor.example/res/hweb/aggreement.html"));
                break;
            case  R.id.txt_view_privacy:
                startActivity(BrowserActivity.buildIntent(this, "https://h5.vendor.example/res/hweb/privacy.html"));
                break;
            case R.id.llPrivacy:
                // Lets the whole row act as the checkbox's touch target by inverting its current
                // state.
                cbPrivacy.setChecked(!cbPrivacy.isChecked());
                break;


        }
    }

    /**
     * Called only after the server accepts the code request. It starts the resend countdown and
     * moves focus to the code field.
     */
    private void onVerificationCodeSent() {
        mCDButtonVcSendCode.startCountDown();
        mEtVcLoginPassword.requestFocus();
        // The keyboard is opened 100 ms later on the main thread rather than right after
        // requestFocus. Errors from the timer are only printed.
        Observable.timer(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                SoftInputUtil.showSoftInputMode(LoginActivity.this, mEtVcLoginPassword);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Handles third-party login callbacks. It returns false when it has consumed the code, or when
     * the activity is finishing or destroyed, and true only for other codes so the caller can
     * react. Code 0 posts the login entity and finishes; 1 shows a generic error; 2 shows result
     * as the message; -2 opens BindMobileActivity with result and extra, then finishes.
     */
    private boolean handleResp(int errorCode, int extra, Object result) {
        if (isFinishing() || isDestroyed()) {
            return false;
        }
        hideProgressDialog();
        // Unlike handleLoginResult, this posts BUS_LOGIN_DONE even when nRequestCode is 0, and it
        // does not call setResult.
        if (errorCode == 0) {
            LoginResultEntity loginResultEntity = new LoginResultEntity();
            if (nRequestCode > 0) {
                loginResultEntity.setRequestCode(nRequestCode);
            }
            loginResultEntity.setResult(true);
            loginResultEntity.setUserEntity(ZalneVoGlobal.getInst().getUser());

            FenrivoBus.getDefault().post(Constants.BUS_LOGIN_DONE, loginResultEntity);

            // INTENT_CLASS_NAME is a static on CarDetailFragment. Whenever it is non-empty, it is
            // re-posted on the INTENT_FORRESULT channel after login.
            if (!TextUtils.isEmpty(CarDetailFragment.INTENT_CLASS_NAME))
                FenrivoBus.getDefault().post(CarDetailFragment.INTENT_FORRESULT, CarDetailFragment.INTENT_CLASS_NAME);

            // Sent in addition to the bus post, so receivers registered for this action also learn
            // of the login.
            sendBroadcast(new Intent("zalnevo_login_success"));
            finish();
            return false;
        } else if (errorCode == 1) {
            MyToast.showToast(this, R.string.other_login_error);
            return false;
        } else if (errorCode == 2) {
            MyToast.showToast(this, (String) result);
            return false;

        }else if (errorCode == -2) {
            // result is cast to String here, so the -2 callback must deliver a String in result.
            startActivity(BindMobileActivity.buildIntent(this, (String) result ,extra ));
            finish();
            return false;
        }
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result is handed to the share API before this screen's own check, so third-party
        // SDK callbacks still arrive.
        LoginController.getInst().getmShareApi().onActivityResult(requestCode, resultCode, intent);
        if (requestCode == LOGIN_SUCCESS_CODE && resultCode == RESULT_OK) {
            finish();
        }
    }

    /***
     * 处理登录结果
     * ****/
    private void handleLoginResult(int errorCode, int extra, Object result) {
        // The destroyed and finishing checks come before hideProgressDialog, so a late callback
        // does not touch a dead window.
        if (isDestroyed()) {
            return;
        }

        if (isFinishing()) {
            return;
        }
        hideProgressDialog();
        if (errorCode == 0) {
            if (nRequestCode > 0) {
                LoginResultEntity loginResultEntity = new LoginResultEntity();
                loginResultEntity.setRequestCode(nRequestCode);
                loginResultEntity.setResult(true);
                loginResultEntity.setUserEntity(ZalneVoGlobal.getInst().getUser());
                FenrivoBus.getDefault().post(Constants.BUS_LOGIN_DONE, loginResultEntity);
            }
            sendBroadcast(new Intent("zalnevo_login_success"));
            setResult(RESULT_OK);

            if (!TextUtils.isEmpty(CarDetailFragment.INTENT_CLASS_NAME))
                FenrivoBus.getDefault().post(CarDetailFragment.INTENT_FORRESULT, CarDetailFragment.INTENT_CLASS_NAME);

            finish();
        } else {
            MyToast.showToast(this, (String) result);
        }
    }


    /**
     * 登录请求
     */
    void userLoginSubmit() {
        // Both values are trimmed, so input made only of spaces counts as empty and is rejected
        // below.
        String loginName = mEtPwdLoginMobile.getText().toString().trim();
        String LoginPwd = mEtPwdLoginPassword.getText().toString().trim();
        if (TextUtils.isEmpty(loginName)) {
            MyToast.showToast(this, R.string.err_input_mobile_and_username);
            return;
        }
        if (TextUtils.isEmpty(LoginPwd)) {
            MyToast.showToast(this, R.string.err_input_password);
            return;
        }
        //统计：登录账号
        SensorsEventKey.regiesterEventKey(this,"E14");
        // The keyboard is hidden before the progress dialog appears.
        SoftInputUtil.hideSoftInputMode(this, mEtPwdLoginPassword);


        // The dialog stays up until handleLoginResult hides it, which it skips if the activity is
        // finishing or destroyed by then.
        showProgressDialog();

        LoginController.getInst().doLogin(loginName, LoginPwd, new PublishListener.GeneralCallback() {

            @Override
            public void onGeneralCallback(int errorCode, int extra, Object result) {
                // The success event is sent before handleLoginResult runs, so it still fires even
                // if the activity is already finishing.
                if(errorCode == 0){
                    //统计：登录成功-铁甲账号
                    SensorsEventKey.E15EventKey(LoginActivity.this,"铁甲");
                }
                handleLoginResult(errorCode, extra, result);
            }
        });
    }

    /**
     * 登录请求
     */
    void userVcLoginSubmit() {
        // Checks run in order: empty mobile, empty code, mobile format, then code length. For
        // example, mobile filled and code "123" passes the first three checks and fails the length
        // check.
        String mobile = mEtVcLoginMobile.getText().toString().trim();
        String verifyCode = mEtVcLoginPassword.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            MyToast.showToast(this, R.string.err_input_mobile);
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            MyToast.showToast(this, R.string.err_input_password);
            return;
        }
        if (!StringUtil.isRightMobile(mobile)) {
            MyToast.showToast(this, R.string.err_wrong_mobile_format);
            return;
        }
        // The code must be exactly 4 characters after trimming, so "12345" is also rejected.
        if (verifyCode.length() != 4) {
            MyToast.showToast(this, R.string.input_right_verfication);
            return;
        }
        //统计：登录账号
        SensorsEventKey.regiesterEventKey(this,"E14");
        SoftInputUtil.hideSoftInputMode(this, mEtVcLoginPassword);
        showProgressDialog();

        LoginController.getInst().doVerificationCodeLogin(mobile, verifyCode, new PublishListener.GeneralCallback() {

            @Override
            public void onGeneralCallback(int errorCode, int extra, Object result) {
                // The only difference from the password path is the label passed with the success
                // event.
                if(errorCode == 0){
                    //统计：登录成功-验证码
                    SensorsEventKey.E15EventKey(LoginActivity.this,"验证码");
                }

                handleLoginResult(errorCode, extra, result);
            }
        });
    }

    /**
     * Runs after the captcha dialog reports success. An empty result returns before the progress
     * dialog is shown, so no dialog is left open.
     */
    private void onCapchaGet(String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // The number is sent as typed, without trim, although it already passed isRightMobile in
        // onClick.
        String mobile = mEtVcLoginMobile.getText().toString();
        showProgressDialog();
        InfoApiSendVerifyCode api = new InfoApiSendVerifyCode(mobile, 2, result);
        ZalneVoHttpClient.execute(api, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                // When the activity is finishing, the callback returns before hideProgressDialog
                // and shows nothing.
                if (isFinishing()) {
                    return;
                }
                hideProgressDialog();

                // Status 0 starts the countdown and shows the success toast. Any other status
                // shows the server's mMsg, and the button stays usable.
                if (response.mStatus == 0) {
                    onVerificationCodeSent();
                    MyToast.showToast(LoginActivity.this, R.string.send_verification_code_success);
                } else {
                    MyToast.showToast(LoginActivity.this, response.mMsg);
                }
            }
        });
    }


    /** The login screen's intent, for callers that start it themselves. */
    public static Intent buildIntent(Context context) {
        // Carries no requestCode extra, so nRequestCode stays 0 for a screen started this way.
        return new Intent(context, LoginActivity.class);
    }

    /***
     * 启动登录页
     */
    public static void startActivity(Context context) {
        // The context is cast to Activity, so a non-Activity context throws ClassCastException.
        // SsoController.doLogin decides how the intent is used.
        Intent intent = new Intent(context, LoginActivity.class);

        SsoController.doLogin((Activity) context, intent);
    }


    /**
     * 启动登录页，支持fragment不能直接调用startActivityForResult，
     * 通过startActivityForResult来设置返回的requestCode，通过CehomeBus发布出去，
     * 在fragement内完成接收
     *
     * @param context
     * @param requestCode 请求码
     */
    public static void startActivityForResult(Context context, int requestCode) {
        // Same Activity cast requirement as startActivity.
        Intent intent = new Intent(context, LoginActivity.class);

        // The request code travels as an extra, is read back in onCreate and is posted over
        // FenrivoBus on success. That way a fragment that cannot receive onActivityResult still
        // learns which request finished.
        intent.putExtra("requestCode", requestCode);

        // The request code goes to SsoController as well as into the extra.
        SsoController.doLogin((Activity) context, intent, requestCode);
    }
}
