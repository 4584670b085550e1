/*
 * Asks /personal/favorite/clear to drop one equipment item, named by eqId, from the favorites of
 * the session given at construction. The reply is handled by the base class's parsing, since this
 * class does not override parseReponse.
 */
package com.fenrivo.zalnevo.userviews.api;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.kymjs.rxvolley.client.HttpParams;

public class UserApiClearFavorite extends ZalneVoServerByVoApi {

    private static final String RELATIVE_URL = "/personal/favorite/clear";

    private int mEqId;
    /**
     * Returned by getSessionId, so the clear request runs under this session and not the base
     * class's.
     */
    private String mSessionId;

    public UserApiClearFavorite(int eqId, String sessionId) {
        super(RELATIVE_URL);
        mEqId = eqId;
        mSessionId = sessionId;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
        // eqId is the only parameter this class adds; it goes in as an int on top of the base
        // parameters.
        params.put("eqId", mEqId);
        return params;
    }

    @Override
    public String getSessionId() {
        return mSessionId;
    }

    @Override
    public void setSessionId(String sessionId) {
        mSessionId = sessionId;
    }

    @Override
    protected int getHttpRequestType() {
        return 2;
    }

}
