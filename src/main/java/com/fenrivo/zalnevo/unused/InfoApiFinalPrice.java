/*
 * Sends a price to the final-price endpoint and reads back one value. getRequestParams adds price
 * to the base parameters, and parseReponse wraps the reply in InfoApiFinalPriceReponse, which
 * keeps the result value as a string in mAfterTaxPrice.
 */
package com.fenrivo.zalnevo.unused;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Desc:     到手参考价
 */

public class InfoApiFinalPrice extends ZalneVoServerByVoApi {

    private static final String RELATIVE_URL = "/app/finalPrice";

    private String mPrice;

    public InfoApiFinalPrice(String price) {
        super(RELATIVE_URL);
        mPrice=price;
    }


    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
        params.put("price", mPrice);
        return params;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject data) throws JSONException{
        return new InfoApiFinalPriceReponse(data);
    }


    public class InfoApiFinalPriceReponse extends FenrivoBasicResponse {

        public String mAfterTaxPrice;

        public InfoApiFinalPriceReponse(JSONObject data) throws JSONException {
            super(data);
            // getString throws JSONException when result is absent, and it returns a numeric
            // result in its string form.
            mAfterTaxPrice= data.getString("result");
        }
    }


}
