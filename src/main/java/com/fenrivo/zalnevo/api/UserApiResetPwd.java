/*
 * Resets a password: buildParams sends the mobile, the code and the new password, the last one
 * AES-encrypted with the class's key before it is put in the parameters.
 */
package com.fenrivo.zalnevo.api;

import com.fenrivo.zalnevo.utils.AesUtil;
import com.kymjs.rxvolley.client.HttpParams;

public class UserApiResetPwd extends ZalneVoServerByVoApi {
    private static final String AESKEY = "YOUR_AES_KEY";
    private static final String resetPwdPath = "/user/resetpwd";
    private final String newPassword;
    private final String mobile;
    private final String code;

    public UserApiResetPwd(String mobile, String code, String newPassword) {
        super(resetPwdPath);
        this.newPassword = newPassword;
        this.mobile = mobile;
        this.code = code;
    }

    @Override
    protected HttpParams buildParams(){
        HttpParams params = super.buildParams();
        params.put("mobile", mobile);

        // Only the password is encrypted; mobile and code go as plain text.
        String encryptStr = AesUtil.encrypt(newPassword, AESKEY);
        params.put("newPwd", encryptStr);
        params.put("code", code);
        return params;
    }

    @Override
    protected int getMethod() {
        // Same method code 2 as the other parameter-submitting requests here.
        return 2;
    }
}
