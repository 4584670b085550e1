/*
 * Binds a third-party account to a user with method code 2. The third-party id, the int
 * third-party type and the user id are sent as params, and the session id is supplied through
 * getSessionId for the base class to add.
 */
package com.fenrivo.zalnevo.api;

import com.kymjs.rxvolley.client.HttpParams;

/**
 * 绑定第三方账号
 */
public class UserApiBindThirdpart extends ZalneVoServerByVoApi {

    private static final String PATH = "/user/thirdpart/bundle";
    private final String thirdPartyId;
    private final int thirdParty;
    private final int userId;
    private String sessionId;

    public UserApiBindThirdpart(int userId, String thirdPartyId, int thirdParty, String sessionId) {
        super(PATH);
        this.thirdPartyId = thirdPartyId;
        this.thirdParty = thirdParty;
        this.userId = userId;
        this.sessionId = sessionId;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
        params.put("thirdPartyId", thirdPartyId);
        params.put("thirdParty", thirdParty);
        params.put("userId", userId);
        return params;
    }

    /**
     * Stays protected like the base method, while setSessionId is public so callers can replace
     * the session after construction.
     */
    @Override
    protected String getSessionId() {
        return sessionId;
    }

    @Override
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    protected int getRequestMethod() {
        return 2;
    }

}
