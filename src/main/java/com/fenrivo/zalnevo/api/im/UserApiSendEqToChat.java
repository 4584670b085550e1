/*
 * Sends an equipment event to chat by requesting /app/im/chat/sendEqEvent with eqId filled into
 * the query string through String.format. Parameters and parsing stay at the base defaults.
 */
package com.fenrivo.zalnevo.api.im;

import com.fenrivo.zalnevo.searchlist.api.ZalneVoServerByVoApi;

public class UserApiSendEqToChat extends ZalneVoServerByVoApi {

    private static final String RELATIVE_URL = "/app/im/chat/sendEqEvent?eqId=%s";

    public UserApiSendEqToChat(String eqId) {
        super(RELATIVE_URL);
        this.eqId=eqId;
    }

    String eqId;

    @Override
    public String getUrl() {
        return String.format(super.getUrl(),eqId);
    }
}
