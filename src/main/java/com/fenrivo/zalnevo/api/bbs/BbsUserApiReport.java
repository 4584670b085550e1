/*
 * Sends a report on thread tid by user uid with a free-text reason, using mod=appReport.
 */
package com.fenrivo.zalnevo.api.bbs;

import com.kymjs.rxvolley.client.HttpParams;

/**
 * 举报
 */
public class BbsUserApiReport extends BbsServerApi {

    private static final String RELATIVE_URL = "/tbbapi.php";
    private final int mUid;
    private final int mTid;
    private final String mReason;

    public BbsUserApiReport(int uid, int tid, String reason) {
        super(RELATIVE_URL);
        mUid = uid;
        mTid = tid;
        mReason = reason;
    }

    /**
     * Only the request parameters are defined here. The response handling is inherited from
     * BbsServerApi, since parseReponse is not overridden.
     */
    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
        params.put("mod", "appReport");
        params.put("uid", mUid);
        params.put("tid", mTid);
        params.put("reason", mReason);
        return params;
    }
}
