/*
 * Request for the inspection details of one piece of equipment. The id goes into the URL path, and
 * the object holds a session sign that setSessionId can replace.
 */
package com.fenrivo.zalnevo.soldlist;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;

/**
 * 我发布的列表详情接口
 */
public class UserApiInspection extends ZalneVoServerByVoApi {

    private String mSessionId;
    private int mEqId;

    private static final String RELATIVE_URL = "/inspection/@eqId";
    private static final String REQUEST_PARMAS_EQID = "@eqId";

    public UserApiInspection(int eqId, String sessionId) {
        super(RELATIVE_URL);
        mEqId = eqId;
        mSessionId = sessionId;
    }

    @Override
    public String getUrl() {
        // For eqId 7 the path /inspection/@eqId becomes /inspection/7.
        return super.getUrl().replace(REQUEST_PARMAS_EQID,Integer.toString(mEqId));
    }

    @Override
    public String getSessionId() {
        return mSessionId;
    }

    @Override
    public void setSessionId(final String sessionId) {
        mSessionId = sessionId;
    }


}
