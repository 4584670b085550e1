/*
 * Sends a price to "/app/finalPrice" as the "price" form field and returns the server's "result"
 * string as mAfterTaxPrice on the response. The parent passes the reply JSON to parseReponse,
 * which builds the inner response.
 */
package com.fenrivo.zalnevo.searchlist.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoApiFinalPrice extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/app/finalPrice";

    private String mPrice;

    public class InfoApiFinalPriceReponse extends FenrivoBasicResponse {

        public String mAfterTaxPrice;

        public InfoApiFinalPriceReponse(JSONObject jsonObject) throws JSONException {
            super(jsonObject);

            // Throws JSONException when the reply lacks "result", so no response object is built.
            mAfterTaxPrice = jsonObject.getString("result");
        }
    }

    public InfoApiFinalPrice(String price) {
        super(RELATIVE_URL);
        mPrice = price;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams result = super.getRequestParams();

        result.put("price", mPrice);

        return result;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jsonObject) throws JSONException {
        return new InfoApiFinalPriceReponse(jsonObject);
    }
}
