/*
 * Links a third-party account to a user by sending the user id, the third-party account id and an
 * int naming the provider. The session id is kept per instance, and the setter lets the caller
 * replace it before the base class reads it through getSessionId.
 */
package com.fenrivo.zalnevo.api.usercenter;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.kymjs.rxvolley.client.HttpParams;

public class UserApiBindThirdpart extends ZalneVoServerByVoApi {
    private final static String RELATIVE_URL = "/user/thirdpart/bundle";

    private final String mThirdPartyId;
    private final int mThirdParty;
    private final int mUserId;
    private String mSessionid;

    public UserApiBindThirdpart(int userId, String thirdPartyId, int thirdParty, String sessionid) {
        super(RELATIVE_URL);
        this.mThirdPartyId = thirdPartyId;
        this.mThirdParty = thirdParty;
        this.mUserId = userId;
        this.mSessionid = sessionid;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams httpParams = super.getRequestParams();
        httpParams.put("thirdPartyId", mThirdPartyId);
        httpParams.put("thirdParty", mThirdParty);
        httpParams.put("userId", mUserId);
        return httpParams;
    }

    /**
     * This getter is protected while the setter is public, so outside callers can replace the
     * session id but cannot read it back.
     */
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
