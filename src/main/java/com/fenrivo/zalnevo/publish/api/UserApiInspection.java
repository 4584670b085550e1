/*
 * Builds an inspection request for one equipment listing: getUrl swaps the @eqId placeholder for
 * the numeric id. getSessionId returns the constructor's session id until setSessionId replaces
 * it. Parameters, parsing and request type are left to the base class.
 */
package com.fenrivo.zalnevo.publish.api;

import com.fenrivo.zalnevo.searchlist.api.ZalneVoServerByVoApi;

public class UserApiInspection extends ZalneVoServerByVoApi {

    private static final String RELATIVE_URL = "/inspection/@eqId";

    private static final String REQUEST_PARMAS_EQID = "@eqId";
    private int mEqId;
    private String mSessionId;

    public UserApiInspection(int eqId, String sessionId) {
        super(RELATIVE_URL);
        mEqId = eqId;
        mSessionId = sessionId;
    }

    @Override
    public String getUrl() {
        return super.getUrl().replace(REQUEST_PARMAS_EQID, Integer.toString(mEqId));
    }

    @Override
    public String getSessionId() {
        return mSessionId;
    }

    @Override
    public void setSessionId(String sessionId) {
        mSessionId = sessionId;
    }
}
