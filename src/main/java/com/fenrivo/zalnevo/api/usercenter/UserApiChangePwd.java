/*
 * Changes a user's password. The user id goes into the path, and the old and new passwords are
 * sent as parameters after AES encryption through AesUtil. The session id is held per instance and
 * can be replaced through the setter.
 */
package com.fenrivo.zalnevo.api.usercenter;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.utils.AesUtil;
import com.kymjs.rxvolley.client.HttpParams;

/**
 * 个人中心-修改密码
 */
public class UserApiChangePwd extends ZalneVoServerByVoApi {
    private final static String RELATIVE_URL = "/personal/changepwd/@userId";
    private final static String REQUEST_PARMAS_USERID = "@userId";

    private final String mOldPwd;
    private final int mUserId;
    private final String mNewPwd;
    private String mSessionid;

    public UserApiChangePwd(String oldPwd, int userId, String newPwd, String sessionid) {
        super(RELATIVE_URL);
        this.mOldPwd = oldPwd;
        this.mUserId = userId;
        this.mNewPwd = newPwd;
        this.mSessionid = sessionid;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams httpParams = super.getRequestParams();
        // Both passwords are encrypted with the same fixed key string at the moment the parameters
        // are built, so only the encrypted values are put into HttpParams.
        httpParams.put("oldPwd", AesUtil.encrypt(mOldPwd, "AES_KEY_16_CHARS"));
        httpParams.put("newPwd", AesUtil.encrypt(mNewPwd, "AES_KEY_16_CHARS"));
        return httpParams;
    }

    @Override
    public String getUrl() {
        // User 41, for example, yields "/personal/changepwd/41".
        return super.getUrl().replace(REQUEST_PARMAS_USERID, Integer.toString(mUserId));
    }

    @Override
    protected String getSessionId() {
        return mSessionid;
    }

    @Override
    public void setSessionId(String sessionid) {
        mSessionid = sessionid;
    }

    @Override
    protected int getHttpRequestType() {
        return 2;
    }

}
