/*
 * Sends the account cancellation request for the current session, with no parameters of its own
 * and request type code 2.
 */
package com.fenrivo.zalnevo.api.usercenter;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;

/**
 * 用户注销自己的账号
 */
public class UserApiAccountCancellation extends ZalneVoServerByVoApi {
    private final static String RELATIVE_URL = "/app/cancellationUser";


    public UserApiAccountCancellation() {
        super(RELATIVE_URL);
    }

    @Override
    protected int getHttpRequestType() {
        return 2;
    }

}
