/*
 * Posts a price change for one listing to /personal/updatePrice, sending the listing id with the
 * before and after prices as strings exactly as given. The session id is not taken from a field;
 * getSessionId reads it from the global user's sign each time. A user must therefore already be
 * stored in ZalneVoGlobal before this request is built.
 */
package com.fenrivo.zalnevo.publish.api;

import com.fenrivo.zalnevo.searchlist.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.searchlist.constants.ZalneVoGlobal;
import com.kymjs.rxvolley.client.HttpParams;

public class UserApiUpdatePrice extends ZalneVoServerByVoApi {

    private static final String RELATIV_URL = "/personal/updatePrice";
    private String mSessionId;

    private String mEqId;
    private String mModifyPriceBefore;
    private String mModifyPriceAfter;

    public UserApiUpdatePrice(String eqId, String modifyPriceBefore, String modifyPriceAfter) {
        super(RELATIV_URL);
        mEqId = eqId;
        mModifyPriceBefore = modifyPriceBefore;
        mModifyPriceAfter = modifyPriceAfter;
    }

    @Override
    public String getSessionId() {
        return ZalneVoGlobal.getInst().getUser().getSign();
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
        params.put("eqId", mEqId);
        params.put("modifyPriceBefore", mModifyPriceBefore);
        params.put("modifyPriceAfter", mModifyPriceAfter);
        return params;
    }

    @Override
    protected int getHttpRequestType() {
        return 2;
    }
}
