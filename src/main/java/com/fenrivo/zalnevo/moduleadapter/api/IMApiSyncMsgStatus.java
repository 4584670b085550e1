/*
 * Builds the request to "/app/im/msg/read", carrying the sender and recipient ids plus a timestamp
 * taken when the parameters are built.
 */
package com.fenrivo.zalnevo.moduleadapter.api;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.kymjs.rxvolley.client.HttpParams;

public class IMApiSyncMsgStatus extends ZalneVoServerByVoApi {
    private final static String RELATIVE_URL = "/app/im/msg/read";
    private String fromUserId;
    private String toUserId;

    public IMApiSyncMsgStatus(String fromUserId,String toUserId) {
        super(RELATIVE_URL);
        this.fromUserId = fromUserId;
        this.toUserId = toUserId;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
        params.put("fromUserId",this.fromUserId);
        params.put("toUserId",this.toUserId);
        // Seconds, not milliseconds: integer division drops the remainder, so 5999 ms becomes "5".
        params.put("timestamp",String.valueOf(System.currentTimeMillis()/1000L));
        return params;
    }


}
