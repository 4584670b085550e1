/*
 * Sends the floor-price update request for one piece of equipment. It starts from the base request
 * parameters and adds the equipment id and the new floor price.
 */
package com.fenrivo.zalnevo.api.usercenter;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.kymjs.rxvolley.client.HttpParams;

public class UserApiVendorUpdatePrice extends ZalneVoServerByVoApi{

    private static final String RELATIV_URL = "/manufacturer/equipment/updateFloorPrice";
    private String mEqId;
    private String mModifyPriceAfter;

    public UserApiVendorUpdatePrice(String eqId, String modifyPriceAfter) {
        super(RELATIV_URL);
        mEqId = eqId;
        mModifyPriceAfter = modifyPriceAfter;
    }

    @Override
    protected HttpParams getRequestParams() {
        // Starting from the base class parameters keeps whatever it adds. The two values are then
        // put in exactly as the constructor received them.
        HttpParams params = super.getRequestParams();
        params.put("eqId",mEqId);
        params.put("floorPrice",mModifyPriceAfter);
        return params;
    }

    @Override
    protected int getHttpRequestType() {
        return 2;
    }
}
