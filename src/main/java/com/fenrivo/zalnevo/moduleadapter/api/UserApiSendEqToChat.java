/*
 * Builds the sendEqEvent request, whose URL receives the constructor's eqId through the
 * String.format call in getUrl.
 */
package com.fenrivo.zalnevo.moduleadapter.api;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;

public class UserApiSendEqToChat extends ZalneVoServerByVoApi {

    private static final String RELATIVE_URL = "/app/im/chat/sendEqEvent?eqId=%s";
    String eqId;

    public UserApiSendEqToChat(String eqId) {
        super(RELATIVE_URL);
        this.eqId = eqId;
    }

    @Override
    public String getUrl() {
        return String.format(super.getUrl(), eqId);
    }

}
