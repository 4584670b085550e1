/*
 * Resets the password for a mobile number using a verification code. When parameters are built,
 * the new password is encrypted with AesUtil before it is added, while the mobile number and code
 * are sent as given.
 */
package com.fenrivo.zalnevo.api.usercenter;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.utils.AesUtil;
import com.kymjs.rxvolley.client.HttpParams;

/**
 * 重置密码
 */
public class UserApiResetPwd extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL ="/user/resetpwd";
    private final String mNewPwd;
    private final String mMobile;
    private final String mCode;

    public UserApiResetPwd(String mobile, String code, String password) {
        super(RELATIVE_URL);
        this.mNewPwd = password;
        this.mMobile = mobile;
        this.mCode = code;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
        params.put("mobile", mMobile);
        // Only the encrypted form goes into the parameters; mNewPwd itself still holds the value
        // passed to the constructor.
        params.put("newPwd", AesUtil.encrypt(mNewPwd, "AES_KEY_16_CHARS"));
        params.put("code", mCode);
        return params;
    }

    @Override
    protected int getHttpRequestType() {
        return 2;
    }
}
