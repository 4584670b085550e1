/*
 * Sends a mobile number and an action id to the "/phone400/addClue" endpoint. It extends the
 * shared server API base with these two form fields, request type 2 and a longer socket timeout.
 */
package com.fenrivo.zalnevo.searchlist.api;

import com.kymjs.rxvolley.client.HttpParams;

/**
 * 提交手机号线索
 */
public class InfoApiAddClue extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/phone400/addClue";
    private String mobile;
    private String actionId;

    public InfoApiAddClue(String mobile, String actionId) {
        super(RELATIVE_URL);
        this.mobile = mobile;
        this.actionId = actionId;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams result = super.getRequestParams();
        // Push Params
        result.put("mobile", mobile);
        result.put("actionId", actionId);

        return result;
    }

    @Override
    protected int getSocketTimeOut() {
        // Twelve times the parent's timeout, so a base of 1000 becomes 12000.
        return super.getSocketTimeOut() * 12;
    }

    @Override
    protected int getHttpRequestType() {
        return 2;
    }
}
