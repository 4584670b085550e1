/*
 * Clears browsing history, either a single equipment record or all of it, under a session id
 * supplied by the caller.
 */
package com.fenrivo.zalnevo.api.usercenter;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.kymjs.rxvolley.client.HttpParams;

/**
 * 清空
 */
public class UserApiBrowseClear extends ZalneVoServerByVoApi {
    private final static String RELATIVE_URL = "/personal/browse/clear";

    private String mSessionId;
    private int mEqId;

    public UserApiBrowseClear(int eqId, String sessionId) {
        super(RELATIVE_URL);
        this.mEqId = eqId;
        this.mSessionId = sessionId;
    }

    @Override
    public String getSessionId() {
        return mSessionId;
    }

    @Override
    public void setSessionId(String sessionId) {
        this.mSessionId = sessionId;
    }


    @Override
    protected HttpParams getRequestParams() {
        HttpParams httpParams = super.getRequestParams();
        // An eqId of 0 means clear everything, and only isAll=1 is sent. Any other id, for example
        // 37, sends eqId "37" together with isAll=2.
        if(mEqId!=0){
            httpParams.put("eqId", Integer.toString(mEqId));
            httpParams.put("isAll", 2);
        }else{
            httpParams.put("isAll", 1);
        }
        return httpParams;
    }

    @Override
    protected int getHttpRequestType() {
        return 2;
    }

}
