/*
 * Request that refreshes one piece of equipment, identified by its id in the URL path, under a
 * session sign that the caller supplies and may later replace.
 */
package com.fenrivo.zalnevo.soldlist;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;

/**
 * 刷新设备时间
 */
public class UserApiEqRefresh extends ZalneVoServerByVoApi {

    private final int mEqId;

    private String mSessionId;

    /**
     * 相对地址
     */
    private static final String RELATIVE_URL = "/equipment/refresh/@eqId";

    public UserApiEqRefresh(int mEqId, String mSessionId){
        super(RELATIVE_URL);
        this.mEqId = mEqId;
        this.mSessionId = mSessionId;
    }

    private static final String REQUEST_PARAM_PAGE = "@eqId";

    @Override
    public String getUrl() {
        // Swaps the placeholder for the id, so for eqId 42 the path part becomes
        // /equipment/refresh/42.
        return super.getUrl().replace(REQUEST_PARAM_PAGE,Integer.toString(mEqId));
    }

    @Override
    public String getSessionId() {
        return mSessionId;
    }

    @Override
    public void setSessionId(String sessionId) {
        // Lets ZalneVoHttpClient store the refreshed sign before a replay.
        mSessionId = sessionId;
    }

}
