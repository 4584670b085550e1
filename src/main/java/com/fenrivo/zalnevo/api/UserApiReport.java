/*
 * Submits a report with the user id, mobile, type code and content as form parameters, plus an
 * equipment id when one is given. The session is stored locally behind the overridden getter and
 * setter.
 */
package com.fenrivo.zalnevo.api;

import com.kymjs.rxvolley.client.HttpParams;

public class UserApiReport extends ZalneVoServerByVoApi {

    private static final String reportPath = "/personal/accusation/add";
    private String mobile;
    private int eqId;
    private int type;
    private String content;
    private int userId;
    private String sessionId;

    public UserApiReport(int userId,int eqId, String mobile, int type, String content, String sessionId) {
        super(reportPath);
        this.mobile = mobile;
        this.userId = userId;
        this.eqId = eqId;
        this.type = type;
        this.content = content;
        this.sessionId = sessionId;
    }

    @Override
    protected HttpParams buildParams(){
        HttpParams params = super.buildParams();
        params.put("mobile", mobile);
        // eqId 0 leaves the key out; any other value, a negative one included, is sent.
        if(eqId != 0)
            params.put("eqId", eqId);
        params.put("type", type);
        params.put("content", content);
        params.put("userId", userId);
        return params;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    protected int getMethod() {
        return 2;
    }
}
