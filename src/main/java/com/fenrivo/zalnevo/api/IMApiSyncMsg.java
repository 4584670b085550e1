/*
 * Reports one chat message to the server at the send path. The constructor stores the sender,
 * receiver, type, content and the two auto-reply fields. getRequestParams then adds them to the
 * base class's parameters under keys of the same names.
 */
package com.fenrivo.zalnevo.api;

import com.fenrivo.zalnevo.searchlist.api.ZalneVoServerByVoApi;
import com.kymjs.rxvolley.client.HttpParams;

/* im服务端同步消息 */
public class IMApiSyncMsg extends ZalneVoServerByVoApi {

    private final static String RELATIVE_URL = "/app/im/msg/send";

    private String fromUserId;    // 消息发送者
    private String toUserId;    // 消息接受者
    private String msgType;   //  消息类型
    private String msgContent;    // 消息内容
    private boolean autoReply;  // 是否是系统自动回复
    private String autoReplyQA;     // 系统自动回复的Ask问题

    public IMApiSyncMsg(String fromUserId, String toUserId,
                        String msgType, String msgContent, boolean autoReply, String autoReplyQA) {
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
        // Starting from the base parameters keeps whatever common fields the base class adds.
        HttpParams params = super.getRequestParams();
        params.put("fromUserId", fromUserId);
        params.put("toUserId", toUserId);
        params.put("msgType", msgType);
        params.put("msgContent", msgContent);
        // String.valueOf turns the flag into the text "true" or "false".
        params.put("autoReply", String.valueOf(autoReply));
        params.put("autoReplyQA", autoReplyQA);
        return params;
    }
}
