/*
 * Issues a refresh call for one equipment listing, substituting its numeric id for the @eqId
 * placeholder in the URL and supplying the session id given at construction or a later
 * setSessionId. Parameters, parsing and request type are not overridden, so they come from the
 * base class.
 */
package com.fenrivo.zalnevo.publish.api;

import com.fenrivo.zalnevo.searchlist.api.ZalneVoServerByVoApi;

public class UserApiEqRefresh extends ZalneVoServerByVoApi {

    private static final String RELATIVE_URL = "/equipment/refresh/@eqId";

    private static final String REQUEST_PARAM_PAGE = "@eqId";
    private final int mEqId;
    private String mSessionId;

    public UserApiEqRefresh(int vEqId, String sessionId) {
        super(RELATIVE_URL);
        mEqId = vEqId;
        mSessionId = sessionId;
    }

    @Override
    public String getUrl() {
        return super.getUrl().replace(REQUEST_PARAM_PAGE, Integer.toString(mEqId));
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
