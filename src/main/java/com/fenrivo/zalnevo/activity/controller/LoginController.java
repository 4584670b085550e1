/*
 * A singleton runs password, verification-code, one-key and social logins and reports each result
 * through a GeneralCallback with a ControllerConstants code. The direct routes go through
 * loginDone and setUser, which store the user in both global holders, inform analytics, load the
 * forum user and connect messaging. QQ, WeChat and Weibo logins first get an ID from the social
 * SDK, and otherLogin then asks the server, which logs the user in, requests a jump with the login
 * type and ID, or fails. initLoginController must run before the social methods, because they use
 * mShareApi directly. On success, loadBbsUser gives the final RET_OK.
 */
package com.fenrivo.zalnevo.activity.controller;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.rxvolley.FenrivoRequestClient;

import com.fenrivo.imageupload.PublishListener.GeneralCallback;
import com.fenrivo.zalnevo.api.UserApiLogin;
import com.fenrivo.zalnevo.api.UserApiLoginByVerificationCode;
import com.fenrivo.zalnevo.api.UserApiLoginOneKey;
import com.fenrivo.zalnevo.api.UserApiLogout;
import com.fenrivo.zalnevo.api.UserApiOtherLogin;
import com.fenrivo.zalnevo.api.bbs.BbsInfoApiGetUser;
import com.fenrivo.zalnevo.common.constants.SensorsEventKey;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.entity.UserEntity;
import com.fenrivo.zalnevo.im.RongManager;
import com.fenrivo.zalnevo.moduleadapter.api.UserApiGetToken;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class LoginController {

    /**
     * Created eagerly; initLoginController fills in the context and share API later.
     */
    private static LoginController inst = new LoginController();
    private String login_type;
    public static void initLoginController(Context ctx) {
        // Only the first context is kept and later calls are ignored; loadBbsUser later checks
        // whether this context is a finishing Activity.
        if (inst.mContext == null) {
            inst.mContext = ctx;
            inst.mShareApi = UMShareAPI.get(ctx);
        }
    }
    public static LoginController getInst() {
        return inst;
    }

    private Context mContext;
    private UMShareAPI mShareApi;

    private LoginController() {

    }

    /**
     * Creates the share API lazily from mContext, which still needs initLoginController to have
     * supplied a context.
     */
    public UMShareAPI getmShareApi() {
        if (mShareApi == null) {
            mShareApi = UMShareAPI.get(mContext);
        }
        return mShareApi;
    }

    public void doLogin(String userName, String password, final GeneralCallback callback) {
        ZalneVoHttpClient.execute(new UserApiLogin(userName, password), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                loginDone(response, callback);
            }
        });
    }

    /**
     * 验证码登录
     */
    public void doVerificationCodeLogin(final String mobile, String verifyCode, final GeneralCallback callback) {
        ZalneVoHttpClient.execute(new UserApiLoginByVerificationCode(mobile, verifyCode), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                loginDone(response, callback);
            }
        });
    }

    /**
     * Status 0 counts as success, and the response is cast to UserApiLoginResponse for the
     * password, code and one-key routes. Any other status ends with RET_FAILED and the server
     * message.
     */
    private void loginDone(FenrivoBasicResponse response, GeneralCallback callback) {
        if (response.mStatus == 0) {
            UserApiLogin.UserApiLoginResponse resp = (UserApiLogin.UserApiLoginResponse) response;
            setUser(resp.entity, callback);
        } else if (callback != null) {
            callback.onGeneralCallback(ControllerConstants.RET_FAILED, 0, response.mMsg);
        }
    }

    /**
     * The user is stored first because the analytics calls read it back from ZalneVoGlobalExtend
     * and loadBbsUser checks the login state. The caller's callback is answered by loadBbsUser,
     * not here.
     */
    public void setUser(UserEntity user, GeneralCallback callback) {
        ZalneVoGlobal.getInst().setUser(user);
        ZalneVoGlobalExtend.getInst().setUser(user);

        SensorsDataAPI.sharedInstance(mContext).login(ZalneVoGlobalExtend.getInst().getUser().getuId()+"");
        SensorsEventKey.SettingUserEventKey(mContext,ZalneVoGlobalExtend.getInst().getUser().getRoleType(),
                ZalneVoGlobalExtend.getInst().getUser().getMobile());

        loadBbsUser(callback);
        RongManager.getInstance().connect();
    }

    public void doQQLogin(Activity activity, final GeneralCallback callback) {
        // A null callback aborts before any SDK call, which lets otherLogin and the listeners
        // below use callback without null checks.
        if (callback == null) {
            return;
        }

        if (!mShareApi.isInstall(activity, SHARE_MEDIA.QQ)) {
            callback.onGeneralCallback(ControllerConstants.RET_LOGIN_ERR_NOTINSTALLED, 0, null);
            return;
        }

        mShareApi.getPlatformInfo(activity, SHARE_MEDIA.QQ, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // QQ identifies the user by openid; a missing or empty one is reported as
                // RET_FAILED.
                if (data == null || TextUtils.isEmpty(data.get("openid"))) {
                    callback.onGeneralCallback(ControllerConstants.RET_FAILED, 0, null);
                } else {
                    String openId = data.get("openid");
                    otherLogin(openId, 1, callback);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // Falls back to a fixed message when the error has no text.
                if (t == null || TextUtils.isEmpty(t.getMessage())) {
                    callback.onGeneralCallback(ControllerConstants.RET_ERROR, 0, "未知错误");
                } else {
                    callback.onGeneralCallback(ControllerConstants.RET_ERROR, 0, t.getMessage());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                callback.onGeneralCallback(ControllerConstants.RET_CANCEL, 0, null);
            }
        });

    }


    private int nFailCount = 0;

    public void doWXLogin(Activity mActivity, final GeneralCallback callback) {
        if (callback == null) {
            return;
        }
        // Reset on every call, so each doWXLogin attempt allows one re-authorisation.
        nFailCount = 0;
        final Activity activity = mActivity;
        UMShareConfig config = new UMShareConfig();
        // Tells the share SDK to authorise when it fetches user info.
        config.isNeedAuthOnGetUserInfo(true);
        mShareApi.setShareConfig(config);
        if (!mShareApi.isInstall(mActivity, SHARE_MEDIA.WEIXIN)) {
            callback.onGeneralCallback(ControllerConstants.RET_LOGIN_ERR_NOTINSTALLED, 0, null);
            return;
        }
        mShareApi.getPlatformInfo(mActivity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // WeChat logins key on unionid and are sent to the server as type 2.
                if (data != null && data.containsKey("unionid")) {
                    otherLogin(data.get("unionid"), 2, callback);
                } else {
                    // Without a unionid, the same listener handles the retry: an existing
                    // authorisation is deleted and reports back here, then a single doOauthVerify
                    // is tried. Once nFailCount is 1, the next miss without authorisation reports
                    // RET_ERROR.
                    if (UMShareAPI.get(mContext).isAuthorize(activity, SHARE_MEDIA.WEIXIN)) {
                        UMShareAPI.get(mContext).deleteOauth(activity, SHARE_MEDIA.WEIXIN,this);

                    } else {
                        if (nFailCount == 0) {
                            nFailCount++;
                            //重新授权一次
                            UMShareAPI.get(mContext).doOauthVerify(activity, SHARE_MEDIA.WEIXIN, this);
                        } else {
                            callback.onGeneralCallback(ControllerConstants.RET_ERROR, 0, "微信登录失败，请尝试其它登录方式");
                        }

                    }
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                callback.onGeneralCallback(ControllerConstants.RET_ERROR, 0, t.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                callback.onGeneralCallback(ControllerConstants.RET_CANCEL, 0, null);
            }
        });
    }

    public void doWBLogin(Activity activity, final GeneralCallback callback) {
        if (callback == null) {
            return;
        }
        if (!mShareApi.isInstall(activity, SHARE_MEDIA.SINA)) {
            callback.onGeneralCallback(ControllerConstants.RET_LOGIN_ERR_NOTINSTALLED, 0, null);
            return;
        }
        // Weibo uses doOauthVerify and takes uid from the authorisation data instead of fetching
        // platform info.
        mShareApi.doOauthVerify(activity, SHARE_MEDIA.SINA, new UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                if (data != null && !TextUtils.isEmpty(data.get("uid"))) {
                    String uid = data.get("uid");
                    otherLogin(uid, 3, callback);
                } else {
                    callback.onGeneralCallback(ControllerConstants.RET_FAILED, 0, null);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                callback.onGeneralCallback(ControllerConstants.RET_FAILED, 0, t.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                callback.onGeneralCallback(ControllerConstants.RET_CANCEL, 0, null);
            }
        });
    }

    //type: 1 QQ ；2 微信 ；3 微博
    private void otherLogin(final String openId, final int type, final GeneralCallback callback) {
        // login_type holds the label for the analytics event, which is sent only once the response
        // callback runs.
        if (type == 1){
            login_type = "QQ";
        }else if (type ==2){
            login_type = "微信";
        }else if (type == 3){
            login_type = "微博";
        }
        UserApiOtherLogin request = new UserApiOtherLogin(openId, type);
        ZalneVoHttpClient.execute(request, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                // Status 0 means the server matched the social ID. The user is read back from
                // ZalneVoGlobalExtend instead of being passed through setUser, and loadBbsUser
                // gives the final RET_OK.
                if (response.mStatus == 0) {
                    SensorsDataAPI.sharedInstance(mContext).login(ZalneVoGlobalExtend.getInst().getUser().getuId()+"");
                    SensorsEventKey.E15EventKey(mContext,login_type);
                    SensorsEventKey.SettingUserEventKey(mContext,ZalneVoGlobalExtend.getInst().getUser().getRoleType(),
                            ZalneVoGlobalExtend.getInst().getUser().getMobile());
                    loadBbsUser(callback);
                    RongManager.getInstance().connect();
                } else if (response.mStatus == 1) {
                    // Status 1 becomes RET_JUMP, carrying the login type as the second argument
                    // and the third-party ID as the third, following the jump rule in
                    // ControllerConstants.
                    callback.onGeneralCallback(ControllerConstants.RET_JUMP, type, openId);
                } else {
                    callback.onGeneralCallback(ControllerConstants.RET_ERROR, 0, response.mMsg);
                }
            }
        });
    }

    /**
     * Takes the same success path as the password route, but the request goes through
     * FenrivoRequestClient instead of ZalneVoHttpClient.
     */
    public void doOneKeyLogin(String Sign,final GeneralCallback callback){
        FenrivoRequestClient.execute(new UserApiLoginOneKey(Sign), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                loginDone(response, callback);
            }
        });
    }

    public void loadBbsUser(final GeneralCallback mCallback) {
        // Without a login, no request is made and the callback gets RET_USER_NOTLOGGEDIN with
        // second argument 1.
        if (!ZalneVoGlobal.getInst().isLogin()) {
            if (mCallback != null) {
                mCallback.onGeneralCallback(ControllerConstants.RET_USER_NOTLOGGEDIN, 1, null);
            }
            return;
        }
        UserEntity user = ZalneVoGlobalExtend.getInst().getUser();
        ZalneVoHttpClient.execute(new BbsInfoApiGetUser(user.getBbsId()), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                // When the stored context is a finishing Activity, the response is dropped and the
                // callback never runs.
                if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
                    return;
                }

                // Only a successful response updates the forum user, but the callback gets RET_OK
                // with second argument 2 either way, so a failed forum lookup does not fail the
                // login.
                if (response.mStatus == 0) {
                    BbsInfoApiGetUser.BbsInfoApiGetUserResponse bbsUserResponse = (BbsInfoApiGetUser.BbsInfoApiGetUserResponse) response;

                    ZalneVoGlobal.getInst().setBbsUser(bbsUserResponse.entity);
                    ZalneVoGlobalExtend.getInst().setBbsUser(bbsUserResponse.entity);
                }

                if (mCallback != null) {
                    mCallback.onGeneralCallback(ControllerConstants.RET_OK, 2, null);
                }
            }
        });
    }

    public void loadUserToken(final GeneralCallback mCallback) {
        UserApiGetToken getToken = new UserApiGetToken();
        ZalneVoHttpClient.execute(getToken, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                // Messaging connects only on success; the callback still gets RET_OK, 2 whatever
                // the status.
                if (response.mStatus == 0) {
                    RongManager.getInstance().connect();
                }

                if(mCallback != null) {
                    mCallback.onGeneralCallback(ControllerConstants.RET_OK,2,null);
                }
            }
        });
    }

    public void logout(final GeneralCallback mCallback) {
        // When nobody is logged in, the method returns without calling back.
        if (!ZalneVoGlobalExtend.getInst().isLogin()) {
            return;
        }
        UserApiLogout logout = new UserApiLogout(ZalneVoGlobalExtend.getInst().getUser().getSign());
        ZalneVoHttpClient.execute(logout, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if (mCallback != null) {
                    // Unlike the other methods, this passes the raw server status as the code and
                    // the whole response as the third argument.
                    mCallback.onGeneralCallback(response.mStatus, 0, response);
                }
            }
        });
    }
}
