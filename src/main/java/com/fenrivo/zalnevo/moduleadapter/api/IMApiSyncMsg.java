/*
 * Builds the request for "/app/im/msg/send". The constructor captures the sender, recipient, type,
 * content and auto-reply details, and getRequestParams adds them to the parameters the base class
 * supplies.
 */
package com.fenrivo.zalnevo.moduleadapter.api;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.kymjs.rxvolley.client.HttpParams;

public class IMApiSyncMsg extends ZalneVoServerByVoApi {
    private final static String RELATIVE_URL = "/app/im/msg/send";
    private String fromUserId;
    private String toUserId;
    private String msgType;
    private String msgContent;
    private boolean autoReply;
    private String autoReplyQA;

    public IMApiSyncMsg(String fromUserId,String toUserId,String msgType,String msgContent, boolean autoReply, String autoReplyQA) {
        super(RELATIVE_URL);
        this.fromUserId = fromUserId;
        this.toUserId = toUserId;
        this.msgType = msgType;
        this.msgContent = msgContent;
        this.autoReply = autoReply;
        this.autoReplyQA = autoReplyQA;
    }

    @Override
    protected HttpParams getRequestParams() {
        // Starting from the base parameters keeps whatever the base class adds, with these fields
        // appended.
        HttpParams params = super.getRequestParams();
        params.put("fromUserId",this.fromUserId);
        params.put("toUserId",this.toUserId);
        params.put("msgType",this.msgType);
        params.put("msgContent",this.msgContent);
        // The flag is sent as the text "true" or "false".
        params.put("autoReply",String.valueOf(this.autoReply));
        params.put("autoReplyQA", this.autoReplyQA);
        return params;
    }


}
