/*
 * Sends a received push message to the server path /app/pushMsg/add, carrying the fields given to
 * the constructor. getRequestParams adds those fields on top of the base class parameters, and
 * deleteStatus is always sent as 0.
 */
package com.fenrivo.zalnevo.api;

import com.fenrivo.zalnevo.searchlist.api.ZalneVoServerByVoApi;
import com.kymjs.rxvolley.client.HttpParams;

/**
 * 上传推送消息
 */
public class InfoApiUploadPushMsg extends ZalneVoServerByVoApi {
    private String msgId;
    private String msgTitle;
    private String msgContent;
    private String pushTime;
    private String url;
    private int msgType = 0;
    private int deleteStatus = 0;

    private static final String RELATIVE_URL = "/app/pushMsg/add";

    public InfoApiUploadPushMsg(String msgId, String msgTitle, String msgContent, String pushTime, String url, int msgType) {
        super(RELATIVE_URL);
        this.msgId = msgId;
        this.msgTitle = msgTitle;
        this.msgContent = msgContent;
        this.pushTime = pushTime;
        this.url = url;
        this.msgType = msgType;
    }


    @Override
    protected HttpParams getRequestParams() {
        // Starting from the superclass parameters keeps its shared fields, and these message
        // fields are added to them.
        HttpParams params = super.getRequestParams();
        params.put("msgId", msgId);
        params.put("msgTitle", msgTitle);
        params.put("msgContent", msgContent);
        params.put("pushTime", pushTime);
        params.put("url", url);
        params.put("msgType", msgType);
        params.put("deleteStatus", deleteStatus);
        return params;
    }

    @Override
    protected int getHttpRequestType() {
        return 2;
    }
}
