/*
 * Runs the login screen: mobile and password login plus QQ, WeChat and Weibo authorization, each
 * ending in a server request sent through ZalneVoHttpClient. onCreateView inflates the layout and
 * binds views with ButterKnife, which also wires the login button and social icon clicks. It then
 * gets the UMShareAPI and creates the progress dialog, and initViews attaches the remaining click,
 * editor-action and text listeners. A social click checks that the app is installed, runs OAuth,
 * takes the platform's id from the result map and passes it to thirdPartyLogin with a type code of
 * 1, 2 or 3. Both login paths show the progress dialog before sending, and their callbacks return
 * early if the activity is gone or finishing.
 */
package com.fenrivo.zalnevo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrivo.cehomesdk.uicomp.dialog.FenrivoProgressiveDialog;
import fenrivo.sdk.utils.PhoneInfo;
import com.fenrivo.cehomesdk.vapi.APIFinishCallback;
import com.fenrivo.cehomesdk.vapi.FenrivoBasicResponse;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.BindMobileActivity;
import com.fenrivo.zalnevo.activity.ForgetPassWordActivity;
import com.fenrivo.zalnevo.activity.RegiesterActivity;
import com.fenrivo.zalnevo.api.UserApiLogin;
import com.fenrivo.zalnevo.api.UserApiOtherLogin;
import com.fenrivo.zalnevo.constants.SensorsEventKey;
import com.fenrivo.zalnevo.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.utils.MyToast;
import com.fenrivo.zalnevo.utils.ZalneVoHttpClient;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.exceptions.InvalidDataException;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login screen offering mobile/password login and QQ, WeChat and Weibo OAuth. Every successful
 * login broadcasts "zalnevo_login_success" and finishes the host activity. The TextWatcher is
 * attached only to the mobile field.
 */
public class LoginFragment extends Fragment implements TextWatcher, View.OnClickListener {
    @BindView(R.id.et_login_mobile)
    EditText mEtLoginMobile;

    @BindView(R.id.et_login_password)
    EditText mEtLoginPassword;

    @BindView(R.id.cb_show_password)
    CheckBox mCbShowPassword;

    @BindView(R.id.btn_login)
    Button mBtnLogin;

    @BindView(R.id.free_register)
    TextView mTvFreeRegister;

    @BindView(R.id.tv_forget_password)
    TextView mTvForgetPassword;

    @BindView(R.id.tv_sina)
    ImageView mTvSina;

    @BindView(R.id.tv_wechat)
    ImageView mTvWechat;

    @BindView(R.id.iv_clear_login_input)
    ImageView mIvClearInput;

    @BindView(R.id.tv_qq)
    ImageView mTvQQ;
    /**
     * Used both when starting the register screen and when checking results in onActivityResult,
     * so the two places must keep the same value.
     */
    private static final int REQUEST_CODE_REGISTER = 1;

    /**
     * Returns an empty Bundle; nothing in this class reads arguments.
     */
    public static Bundle newArguments() {
        Bundle args = new Bundle();
        return args;
    }

    /**
     * Set in onCreateView; onActivityResult null-checks it because a result can arrive while it is
     * still unset.
     */
    private UMShareAPI shareApi;
    /**
     * Overwritten by thirdPartyLogin before each request and read in that request's callback as
     * the login_wap analytics property.
     */
    private String loginPlatform = "";


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the layout's root params are not resolved against
        // container and the view is not attached here.
        View v = inflater.inflate(R.layout.fragment_login, null);
        // Must run before initViews, which dereferences the bound fields.
        ButterKnife.bind(this, v);

        shareApi = UMShareAPI.get(getActivity());

        initViews(v);
        // Created last; showProgress and dismissProgress null-check it.
        progressDialog = new FenrivoProgressiveDialog(getActivity());


        return v;
    }

    private void initViews(View v) {
        mCbShowPassword.setOnClickListener(this);
        mTvFreeRegister.setOnClickListener(this);
        mTvForgetPassword.setOnClickListener(this);
        mIvClearInput.setOnClickListener(this);

        // Pressing the keyboard's Go action on the password field submits the form; returning
        // false leaves the action unconsumed, so the default handling still runs.
        mEtLoginPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO){
                    userLoginSubmit();
                }
                return false;
            }
        });

        mEtLoginMobile.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // HideReturnsTransformationMethod shows the password as plain text and
            // PasswordTransformationMethod masks it again. The cursor is then placed at the
            // trimmed length, so for "ab  " it lands at index 2.
            case R.id.cb_show_password://是否显示明文密码
                if (mCbShowPassword.isChecked()) {
                    mEtLoginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mEtLoginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                mEtLoginPassword.setSelection(mEtLoginPassword.getText().toString().trim().length());
                break;
            case R.id.iv_clear_login_input:
                // Clearing the text fires onTextChanged, which hides the clear icon again.
                mEtLoginMobile.setText("");
                break;
            case R.id.free_register://注册
                MobclickAgent.onEvent(getActivity(), "LoginRegisterBtn");
                SensorsEventKey.trackEvent(getActivity(), "E10");
                getActivity().startActivityForResult(RegiesterActivity.buildIntent(getActivity()), REQUEST_CODE_REGISTER);
                break;
            case R.id.tv_forget_password://忘记密码
                MobclickAgent.onEvent(getActivity(), "LoginForgetPasswordBtn");
                SensorsEventKey.trackEvent(getActivity(), "E16");
                startActivity(ForgetPassWordActivity.buildIntent(getActivity()));
                break;

        }
    }

    /**
     * QQ is identified by the "openid" entry, type code 1; a missing or empty openid is treated as
     * a failed login.
     */
    @OnClick(R.id.tv_qq)
    void qqLogin() {
        //判断是否安装QQ
        if (!shareApi.isInstall(getActivity(), SHARE_MEDIA.QQ)) {
            MyToast.makeText(getActivity(), R.string.qq_not_install, Toast.LENGTH_SHORT).show();
        } else {
            shareApi.doOauthVerify(getActivity(), SHARE_MEDIA.QQ, new UMAuthListener() {
                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    // Auth callbacks can arrive after the fragment has lost its activity, and
                    // getActivity() is needed for toasts and navigation.
                    if (getActivity() == null || getActivity().isFinishing())   return;
                    if (map != null && !TextUtils.isEmpty(map.get("openid"))) {
                        thirdPartyLogin(map.get("openid"), 1);
                    } else {
                        MyToast.makeText(getActivity(), R.string.other_login_error, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    if (getActivity() == null || getActivity().isFinishing())   return;
                    if (throwable != null && !TextUtils.isEmpty(throwable.getMessage())) {
                        MyToast.makeText(getActivity(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                // A cancelled authorization is silently ignored and leaves the screen as it was.
                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {

                }
            });
        }
    }

    /**
     * WeChat is identified by the "unionid" entry, type code 2; only the key's presence is checked
     * before its value is sent.
     */
    @OnClick(R.id.tv_wechat)
    void wechatLogin() {
        //判断是否安装微信
        if (!shareApi.isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
            MyToast.makeText(getActivity(), R.string.wechat_not_install, Toast.LENGTH_SHORT).show();
        } else {
            shareApi.doOauthVerify(getActivity(), SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    if (getActivity() == null || getActivity().isFinishing())   return;
                    if (map != null && map.containsKey("unionid")) {
                        thirdPartyLogin(map.get("unionid"), 2);
                    } else {
                        MyToast.makeText(getActivity(), R.string.other_login_error, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    if (getActivity() == null || getActivity().isFinishing())   return;
                    MyToast.makeText(getActivity(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {

                }
            });
        }
    }

    /**
     * Weibo is identified by the "uid" entry, type code 3; a missing or empty uid is treated as a
     * failed login.
     */
    @OnClick(R.id.tv_sina)
    void weiBoLogin() {
        //判断是否安装微博
        if (!shareApi.isInstall(getActivity(), SHARE_MEDIA.SINA)) {
            MyToast.makeText(getActivity(), R.string.weibo_not_install, Toast.LENGTH_SHORT).show();
        } else {
            shareApi.doOauthVerify(getActivity(), SHARE_MEDIA.SINA, new UMAuthListener() {
                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    if (getActivity() == null || getActivity().isFinishing())   return;
                    if (map != null && !TextUtils.isEmpty(map.get("uid"))) {
                        thirdPartyLogin(map.get("uid"), 3);
                    } else {
                        MyToast.makeText(getActivity(), R.string.other_login_error, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    if (getActivity() == null || getActivity().isFinishing())   return;
                    MyToast.makeText(getActivity(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {

                }
            });
        }
    }

    /**
     * Sends the platform id and type code to the server. Status 0 logs the user in, status 1
     * routes to mobile binding, and any other status shows the server's message.
     */
    private void thirdPartyLogin(final String openId, final int loginType) {
        showProgress();

        // Maps the type code to the label recorded with the analytics event; the same code is sent
        // to the server in UserApiOtherLogin.
        if (loginType == 1) {
            loginPlatform = "QQ";
        } else if (loginType == 2) {
            loginPlatform = "微信";
        } else if (loginType == 3) {
            loginPlatform = "微博";
        }

        ZalneVoHttpClient.send(new UserApiOtherLogin(openId, loginType), new APIFinishCallback() {
            @Override
            public void onFinish(FenrivoBasicResponse response) {
                if (getActivity() == null || getActivity().isFinishing())   return;
                dismissProgress();
                // On success the analytics user is switched to the stored uId before the E15 event
                // is tracked, so the event is attributed to the new login.
                if (response.status == 0) {
                    try {
                        JSONObject object = new JSONObject();
                        object.put("login_wap", loginPlatform);
                        // The analytics identity is the uId held by ZalneVoGlobal. Analytics and
                        // JSON errors are caught here so they never stop the broadcast and finish
                        // below.
                        SensorsDataAPI.sharedInstance(getActivity()).login(ZalneVoGlobal.getInstance().getUser().getuId() + "");
                        SensorsDataAPI.sharedInstance(getActivity()).track("E15", object);
                    } catch (InvalidDataException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {

                    }
                    // Receivers elsewhere must register for exactly this action string to react to
                    // a login.
                    getActivity().sendBroadcast(new Intent("zalnevo_login_success"));
                    getActivity().finish();

                } else if (response.status == 1) {//该账号未绑定手机号
                    // The same openId and loginType go to the binding screen so it can finish this
                    // login there; finishing here drops the login screen from the back stack.
                    startActivity(BindMobileActivity.buildIntent(getActivity(), openId, loginType));
                    getActivity().finish();
                } else {
                    // Any status other than 0 or 1 keeps the user on this screen with the server's
                    // message.
                    MyToast.makeText(getActivity(), response.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is handed to UMShareAPI first, which needs it to complete OAuth flows that
        // return through an activity result.
        if (shareApi != null) {
            shareApi.onActivityResult(requestCode, resultCode, data);
        }

        // A completed registration closes the login screen as well.
        if (requestCode == REQUEST_CODE_REGISTER && resultCode == Activity.RESULT_OK) {
            getActivity().finish();
        }
    }

    @OnClick(R.id.btn_login)
    void userLoginSubmit() {

        MobclickAgent.onEvent(getActivity(), "LoginBtn");
        SensorsEventKey.trackEvent(getActivity(), "E14");

        // Both values are trimmed, so input made only of spaces counts as empty.
        final String mobileNumber = mEtLoginMobile.getText().toString().trim();
        String password = mEtLoginPassword.getText().toString().trim();

        // The mobile field is checked first, so at most one toast is shown and no request is sent
        // until both fields have text.
        if (TextUtils.isEmpty(mobileNumber)) {
            MyToast.makeText(getActivity(),
                    getResources().getString(R.string.not_input_mobile_and_username),
                    Toast.LENGTH_SHORT)
                    .show();
        } else if (TextUtils.isEmpty(password)) {
            MyToast.makeText(getActivity(),
                    getResources().getString(R.string.not_input_password),
                    Toast.LENGTH_SHORT)
                    .show();
        } else {
            // The keyboard is hidden before the progress dialog appears.
            PhoneInfo.hideSoftInput(getActivity(), mEtLoginPassword);
            showProgress();
            ZalneVoHttpClient.send(new UserApiLogin(mobileNumber, password),
                    new APIFinishCallback() {
                        @Override
                        public void onFinish(FenrivoBasicResponse response) {
                            if (getActivity() == null || getActivity().isFinishing())   return;
                            dismissProgress();
                            // On success this path also logs a LoginSuccess event and, unlike the
                            // third-party path, sets RESULT_OK so the screen that opened login
                            // sees a successful result.
                            if (response.status == 0) {
                                MobclickAgent.onEvent(getActivity(), "LoginSuccess");
                                try {
                                    JSONObject object = new JSONObject();
                                    object.put("login_wap", "铁甲");
                                    SensorsDataAPI.sharedInstance(getActivity()).login(ZalneVoGlobal.getInstance().getUser().getuId() + "");
                                    SensorsDataAPI.sharedInstance(getActivity()).track("E15", object);
                                } catch (InvalidDataException e) {
                                    e.printStackTrace();
                                } catch (JSONException e) {

                                }
                                getActivity().sendBroadcast(new Intent("zalnevo_login_success"));
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            } else {
                                MyToast.makeText(getActivity(), response.message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }


    private FenrivoProgressiveDialog progressDialog;

    /**
     * Null-checked because the dialog only exists once onCreateView has run.
     */
    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void showProgress() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing pairs onPageStart here with onPageEnd in onPause, both keyed by the class's
        // simple name.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear icon is shown only while the mobile field has text, including after setText
        // clears it.
        if (TextUtils.isEmpty(s.toString())) {
            mIvClearInput.setVisibility(View.GONE);
        } else {
            mIvClearInput.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
