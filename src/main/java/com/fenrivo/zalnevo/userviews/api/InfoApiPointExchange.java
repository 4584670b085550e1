/*
 * Only binds the exchange-check path to the base class; parameters, request type and reply parsing
 * are all inherited.
 */
package com.fenrivo.zalnevo.userviews.api;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;

/**
 * 积分兑换
 */
public class InfoApiPointExchange extends ZalneVoServerByVoApi{

    private static final String RELATIVE_URL = "/customerExchange/exchangeOnLineCheck";

    public InfoApiPointExchange() {
        super(RELATIVE_URL);
    }
}
