/*
 * Logs out the session given to the constructor by sending the logout request with that session
 * id. The base class handles the reply.
 */
package com.fenrivo.zalnevo.api;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;

public class UserApiLogout extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/user/logout";

    private String mSessionid;

    public UserApiLogout(String sessionId) {
        super(RELATIVE_URL);
        mSessionid = sessionId;
    }

    @Override
    protected String getSessionId() {
        // Returns the constructor's id or the one from the latest setSessionId call.
        return mSessionid;
    }

    @Override
    public void setSessionId(String sessionId) {
        mSessionid = sessionId;
    }

}
