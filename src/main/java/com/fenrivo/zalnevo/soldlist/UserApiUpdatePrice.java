/*
 * Request that changes an equipment's price by sending its id with the old and new prices as
 * parameters, using request type 2.
 */
package com.fenrivo.zalnevo.soldlist;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.kymjs.rxvolley.client.HttpParams;

public class UserApiUpdatePrice extends ZalneVoServerByVoApi{

    private static final  String RELATIV_URL  ="/personal/updatePrice";

    private String mEqId;
    private String mSessionId;
    private String mModifyPriceBefore;
    private String mModifyPriceAfter;
    public UserApiUpdatePrice(String EqId, String modifyPriceBefore,String modifyPriceAfter){
        super(RELATIV_URL);
        this.mEqId = EqId;
        this.mModifyPriceBefore = modifyPriceBefore;
        this.mModifyPriceAfter = modifyPriceAfter;
    }

    @Override
    public String getSessionId() {
        return ZalneVoGlobal.getInst().getUser().getSign();
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams httpParams = super.getRequestParams();
        // All three values are strings and are put as given, with no check that they are present
        // or numeric.
        httpParams.put("eqId",mEqId);
        httpParams.put("modifyPriceBefore",mModifyPriceBefore);
        httpParams.put("modifyPriceAfter",mModifyPriceAfter);
        return httpParams;
    }

    @Override
    protected int getHttpRequestType() {
        return 2;
    }
}
