/*
 * Sends an order number to the real-name face authentication endpoint as a URL query value. No
 * response subclass is defined, so the base class handles the reply.
 */
package com.fenrivo.zalnevo.api;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;

public class UserApiAuthStatusSync extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/contract/realNameFaceAuth?orderNo=%s";

    private String orderNo;

    public UserApiAuthStatusSync(String orderNo) {
        super(RELATIVE_URL);
        this.orderNo = orderNo;
    }

    @Override
    public String getUrl() {
        return String.format(super.getUrl(), orderNo);
    }
}
