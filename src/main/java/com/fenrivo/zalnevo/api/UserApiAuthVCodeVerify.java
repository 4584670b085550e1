/*
 * Submits an identity key and a verification code for checking as query values, and the base class
 * handles the reply.
 */
package com.fenrivo.zalnevo.api;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;

public class UserApiAuthVCodeVerify extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/contract/mobileAuth/check?personalIdentity3Key=%s&vcode=%s";

    private String vCode, userIdKey;

    public UserApiAuthVCodeVerify(String userIdKey, String vCode) {
        super(RELATIVE_URL);
        this.userIdKey = userIdKey;
        this.vCode = vCode;
    }

    @Override
    public String getUrl() {
        // The key fills the first placeholder and the code the second, matching the constructor's
        // argument order.
        return String.format(super.getUrl(), userIdKey, vCode);
    }
}
