/*
 * Static helpers that send contract and identity-verification requests through ZalneVoHttpClient
 * and report each outcome as (errno, doWhat, object) on a PublishListener.GeneralCallback. Each
 * request method treats mStatus 0 as success and casts the response to that request's own response
 * type to extract its value. On failure it passes a default value or the server message instead.
 * authCheck builds on getAuthStatus to turn its boolean into one of the AUTH_ constants.
 * startPreview builds on getPreviewUrl to open the URL in the in-app browser or show the error. No
 * state is kept between calls.
 */
package com.fenrivo.zalnevo.fragment.controller;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.api.UserApiAuthGetFaceToken;
import com.fenrivo.zalnevo.api.UserApiAuthGetStatus;
import com.fenrivo.zalnevo.api.UserApiAuthGetUserByContractId;
import com.fenrivo.zalnevo.api.UserApiAuthSendVCode;
import com.fenrivo.zalnevo.api.UserApiAuthStatusSync;
import com.fenrivo.zalnevo.api.UserApiAuthVCodeVerify;
import com.fenrivo.zalnevo.api.UserApiGetPromiseInfo;
import com.fenrivo.zalnevo.api.UserApiSignGetPreviewUrl;
import com.fenrivo.zalnevo.api.UserApiSignGetSignUrl;
import com.fenrivo.zalnevo.entity.FaceAuthTokenEntity;
import com.fenrivo.zalnevo.entity.FaceAuthUserInfoEntity;
import com.fenrivo.zalnevo.searchlist.activity.NewBrowserActivity;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;

public class ContractController {
    /**
     * getAuthStatus reuses AUTH_STAT_AUTHED (0) to mean the request succeeded, not that the user
     * is verified. authCheck applies all three codes with their full meaning.
     */
    public static final int AUTH_STAT_AUTHED = 0;
    public static final int AUTH_STAT_UNAUTHED = 1;
    public static final int AUTH_NET_ERR = -1;

    public static void getAuthStatus(final PublishListener.GeneralCallback mCallback) {
        ZalneVoHttpClient.execute(new UserApiAuthGetStatus(), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse basicResponse) {
                // Failure yields errno -1 with false. Success yields errno 0 with the server's
                // isAuthed flag as the object.
                boolean isAuthed = false;
                int errCode = AUTH_NET_ERR;
                if (basicResponse.mStatus == 0) {
                    UserApiAuthGetStatus.UserApiGetAuthStatusResponse response = (UserApiAuthGetStatus.UserApiGetAuthStatusResponse) basicResponse;
                    isAuthed = response.isAuthed;
                    errCode = AUTH_STAT_AUTHED;
                }
                mCallback.onGeneralCallback(errCode, 0,isAuthed);
            }
        });
    }

    public static void getUserInfoByCid(String cid, final PublishListener.GeneralCallback mCallback) {
        ZalneVoHttpClient.execute(new UserApiAuthGetUserByContractId(cid), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse basicResponse) {
                FaceAuthUserInfoEntity entity = null;
                int errCode = AUTH_NET_ERR;
                if (basicResponse.mStatus == 0) {
                    UserApiAuthGetUserByContractId.UserApiGetAuthDataResponse response = (UserApiAuthGetUserByContractId.UserApiGetAuthDataResponse) basicResponse;
                    entity = response.entity;
                    // errno 0 with the entity on success, or -1 with null on failure.
                    errCode = 0;
                }
                if (mCallback != null) {
                    mCallback.onGeneralCallback(errCode, 0,entity);
                }
            }
        });
    }

    public static void getFaceTokenInfo(String cid, final PublishListener.GeneralCallback mCallback) {
        ZalneVoHttpClient.execute(new UserApiAuthGetFaceToken(cid), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse basicResponse) {
                // Same success and failure shape as getUserInfoByCid, with a FaceAuthTokenEntity
                // as the object.
                FaceAuthTokenEntity entity = null;
                int errCode = AUTH_NET_ERR;
                if (basicResponse.mStatus == 0) {
                    UserApiAuthGetFaceToken.UserApiGetCertInfoResponse response = (UserApiAuthGetFaceToken.UserApiGetCertInfoResponse) basicResponse;
                    entity = response.entity;
                    errCode = 0;
                }
                if (mCallback != null) {
                    mCallback.onGeneralCallback(errCode, 0,entity);
                }
            }
        });
    }

    public static void getVCode(String tel, String country, String cid, final PublishListener.GeneralCallback mCallback) {
        ZalneVoHttpClient.execute(new UserApiAuthSendVCode(tel, country, cid), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                // Unlike most helpers here, errno is the raw server status. The object is the
                // verification key on success or the server message otherwise; doVCodeVerify takes
                // this key later.
                String key = "";
                if (response.mStatus == 0) {
                    UserApiAuthSendVCode.UserApiAuthSendVcodeResponse sdkResponse = (UserApiAuthSendVCode.UserApiAuthSendVcodeResponse)response;
                    key = sdkResponse.vCodeKey;
                } else {
                    key = response.mMsg;
                }
                if (mCallback != null) {
                    mCallback.onGeneralCallback(response.mStatus, 0, key);
                }
            }
        });
    }

    public static void doVCodeVerify(String key, String vCode, final PublishListener.GeneralCallback mCallback) {
        ZalneVoHttpClient.execute(new UserApiAuthVCodeVerify(key, vCode), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if (mCallback != null) {
                    // Only the raw server status comes back. No object is passed, so callers tell
                    // success from failure by errno alone.
                    mCallback.onGeneralCallback(response.mStatus, 0,null);
                }
            }
        });
    }

    public static void getSignUrl(String cid, int page, int signPage, final PublishListener.GeneralCallback mCallback) {
        // page and signPage go into the request unchanged. The callback gets errno 0 with the sign
        // URL, or -1 with the server message.
        ZalneVoHttpClient.execute(new UserApiSignGetSignUrl(cid, page, signPage), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                String url = "";
                int errCode = -1;
                if (response.mStatus == 0) {
                    UserApiSignGetSignUrl.UserApiSignGetSignUrlResponse signUrlResponse = (UserApiSignGetSignUrl.UserApiSignGetSignUrlResponse) response;
                    url = signUrlResponse.signUrl;
                    errCode = 0;
                } else {
                    url = response.mMsg;
                }
                if (mCallback != null) {
                    mCallback.onGeneralCallback(errCode,0, url);
                }
            }
        });
    }

    public static void getPreviewUrl(String cid, int page, final PublishListener.GeneralCallback mCallback) {
        // Same shape as getSignUrl, but the object is the preview URL.
        ZalneVoHttpClient.execute(new UserApiSignGetPreviewUrl(cid, page), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                String url = "";
                int errCode = -1;
                if (response.mStatus == 0) {
                    UserApiSignGetPreviewUrl.UserApiSignGetPreviewUrlResponse signUrlResponse = (UserApiSignGetPreviewUrl.UserApiSignGetPreviewUrlResponse) response;
                    url = signUrlResponse.previewUrl;
                    errCode = 0;
                } else {
                    url = response.mMsg;
                }
                if (mCallback != null) {
                    mCallback.onGeneralCallback(errCode,0, url);
                }
            }
        });
    }

    /**
     * 实名认证检查
     */
    public static void authCheck(final String cid,final PublishListener.GeneralCallback mCallback){
        // getAuthStatus success with isAuthed true becomes AUTH_STAT_AUTHED; success with false
        // becomes AUTH_STAT_UNAUTHED; failure becomes AUTH_NET_ERR. The result is passed as both
        // errno and doWhat, and cid is echoed back as the object.
        getAuthStatus(new PublishListener.GeneralCallback() {
            @Override
            public void onGeneralCallback(int errno, int doWhat, Object object) {
                int errCode = AUTH_NET_ERR;
                if(errno == AUTH_STAT_AUTHED){
                    // getAuthStatus passes a Boolean in every case, so this cast unboxes it.
                    boolean isAuthed = (boolean) object;
                    if(isAuthed){
                        errCode = AUTH_STAT_AUTHED;
                    } else {
                        errCode = AUTH_STAT_UNAUTHED;
                    }
                }
                if(mCallback != null){
                    mCallback.onGeneralCallback(errCode,errCode,cid);
                }
            }
        });
    }

    public static void authSync(String cid){
        // Sends the sync request and ignores the response entirely.
        ZalneVoHttpClient.execute(new UserApiAuthStatusSync(cid), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {

            }
        });
    }

    public static void startPreview(final Context context, String cid, String pageIndexStr) {
        // Integer.parseInt throws NumberFormatException for a non-numeric pageIndexStr before any
        // request is made.
        getPreviewUrl(cid, Integer.parseInt(pageIndexStr), new PublishListener.GeneralCallback() {
            @Override
            public void onGeneralCallback(int errno, int doWhat, Object object) {
                if (errno == 0) {
                    // Success opens the URL in the in-app browser under a preview title. Failure
                    // toasts the server message, which requires context to be an Activity because
                    // of the cast.
                    context.startActivity(NewBrowserActivity.buildIntent(context, (String)object,context.getResources().getString(R.string.t_contract_preview)));
                } else {
                    MyToast.showToast((Activity)context, (String)object);
                }
            }
        });
    }

    public static void getCommitmentInfo(String cid, final PublishListener.GeneralCallback mCallback) {
        ZalneVoHttpClient.execute(new UserApiGetPromiseInfo(cid), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if (response.mStatus == 0) {
                    UserApiGetPromiseInfo.UserApiGetPromiseInfoResponse getPromiseInfoResponse = (UserApiGetPromiseInfo.UserApiGetPromiseInfoResponse) response;
                    // TextUtils.equals handles a null role. Only the exact role "seller" maps to
                    // doWhat 1, and anything else maps to 0.
                    boolean isSeller = TextUtils.equals("seller", getPromiseInfoResponse.role);
                    if (mCallback != null) {
                        mCallback.onGeneralCallback(0, isSeller ? 1 : 0, getPromiseInfoResponse.promiseInfo);
                    }
                } else {
                    if (mCallback != null) {
                        // Failure passes errno -1 with the server message as the object.
                        mCallback.onGeneralCallback(-1, 0,response.mMsg);
                    }
                }
            }
        });
    }
}
