/*
 * Builds the request for the price-update path by adding eqId and the before and after prices to
 * the parameters the base class builds. The key given to the constructor serves as the session id,
 * and setSessionId overwrites it, so the base class always sees the latest key set.
 */
package com.fenrivo.zalnevo.api;

import com.kymjs.rxvolley.client.HttpParams;

/**
 * 用户修改价格接口
 */
public class UserApiUpdatePrice extends ZalneVoServerByVoApi {
    private static final String PATH = "/personal/updatePrice";
    private String key;
    private String priceAfter, priceBefore;
    private String eqId;

    public UserApiUpdatePrice(String key, String eqId, String priceBefore, String priceAfter) {
        super(PATH);
        this.key = key;
        this.eqId = eqId;
        this.priceBefore = priceBefore;
        this.priceAfter = priceAfter;
    }

    @Override
    public String getSessionId() {
        return key;
    }

    @Override
    public void setSessionId(String key) {
        this.key = key;
    }

    @Override
    protected HttpParams buildParams() {
        HttpParams params = super.buildParams();
        params.put("eqId", eqId);
        params.put("modifyPriceBefore", priceBefore);
        params.put("modifyPriceAfter", priceAfter);
        return params;
    }

    @Override
    protected int getRequestMode() {
        return 2;
    }

}
