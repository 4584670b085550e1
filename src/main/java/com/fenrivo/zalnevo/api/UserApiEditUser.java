/*
 * Edits a user's profile. The user id goes into the URL path, each non-empty profile field is sent
 * as a request param, and the request carries a session id given by the caller. On success the
 * result is parsed into a UserEntity that replaces the user in ZalneVoGlobalExtend only. Unlike
 * the bind and third-party login requests, it does not update ZalneVoGlobal.
 */
package com.fenrivo.zalnevo.api;

import android.text.TextUtils;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.entity.UserEntity;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

public class UserApiEditUser extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/register/edit/@userId";
    private static final String REQUEST_PARMAS_USERID = "@userId";

    private final int mUserId;
    private final String mRealName;
    private final String mNickName;
    private final String mMobile;
    private final String mEmail;
    private final String mQQ;
    private final String mImageName;
    private String mSessionid;

    public UserApiEditUser(int userId, String realName, String nickName, String mobile,
            String email, String qq, String imageName, String sessionId) {
        super(RELATIVE_URL);
        this.mUserId = userId;
        this.mRealName = realName;
        this.mNickName = nickName;
        this.mMobile = mobile;
        this.mEmail = email;
        this.mQQ = qq;
        this.mImageName = imageName;
        mSessionid = sessionId;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();

        // Null or empty fields are left out, so the caller sends only the fields it sets. An empty
        // string is never sent, so this request cannot set a field to empty.
        if (!TextUtils.isEmpty(mRealName)) {
            params.put("realname", mRealName);
        }
        if (!TextUtils.isEmpty(mNickName)) {
            params.put("nickName", mNickName);
        }
        if (!TextUtils.isEmpty(mMobile)) {
            params.put("mobile", mMobile);
        }
        if (!TextUtils.isEmpty(mEmail)) {
            params.put("email", mEmail);
        }
        if (!TextUtils.isEmpty(mQQ)) {
            params.put("qq", mQQ);
        }
        if (!TextUtils.isEmpty(mImageName)) {
            params.put("imageName", mImageName);
        }

        return params;
    }

    @Override
    public String getUrl() {
        // Replaces every occurrence of the marker; for example, userId 42 makes the path end in
        // /register/edit/42.
        return super.getUrl().replace(REQUEST_PARMAS_USERID, Integer.toString(mUserId));
    }

    @Override
    protected String getSessionId() {
        // Returns the id from the constructor or from the latest setSessionId call, overriding the
        // base class's session lookup.
        return mSessionid;
    }

    @Override
    public void setSessionId(String sessionId) {
        mSessionid = sessionId;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException {
        return new UserApiEditUserResponse(response);
    }

    public class UserApiEditUserResponse extends FenrivoBasicResponse {

        public UserApiEditUserResponse(JSONObject json) throws JSONException {
            super(json);
            // A reply without a result object throws JSONException before the holder is updated.
            UserEntity user = UserEntity.newInstance(json.getJSONObject("result"));
            ZalneVoGlobalExtend.getInst().setUser(user);
        }
    }

    @Override
    protected int getHttpRequestType() {
        // Same request type 2 as the other profile and login requests.
        return 2;
    }

}
