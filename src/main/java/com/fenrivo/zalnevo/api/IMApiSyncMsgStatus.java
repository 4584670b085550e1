/*
 * Tells the server that messages between two users have been read, sending both ids and a
 * timestamp to the read path.
 */
package com.fenrivo.zalnevo.api;

import com.fenrivo.zalnevo.searchlist.api.ZalneVoServerByVoApi;
import com.kymjs.rxvolley.client.HttpParams;

/**
 * im服务器消息已读标识
 **/
public class IMApiSyncMsgStatus extends ZalneVoServerByVoApi {

    private final static String RELATIVE_URL = "/app/im/msg/read";

    private String fromUserId;
    private String toUserId;


    /**
     *
     * @param fromUserId 自己的用户id
     * @param toUserId 对方用户id或客服id
     */
    public IMApiSyncMsgStatus(String fromUserId, String toUserId) {
        super(RELATIVE_URL);
        this.fromUserId = fromUserId;
        this.toUserId = toUserId;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
        params.put("fromUserId", fromUserId);
        params.put("toUserId", toUserId);
        // Computed each time the parameters are built, not at construction, in whole seconds:
        // 12,345,678 ms becomes 12,345.
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000L));
        return params;
    }
}
