/*
 * Requests one page of the list at /home/getReducePriceEqList by pageIndex. The reply goes through
 * EquipmentRecordResponseParser, so callers handle it the same way as the newest-listing response.
 */
package com.fenrivo.zalnevo.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.searchlist.api.EquipmentRecordResponseParser;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoApiOnSaleEqlist extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL="/home/getReducePriceEqList";
    private int mPageIndex;

    public InfoApiOnSaleEqlist(int pageIndex) {
        super(RELATIVE_URL);
        mPageIndex=pageIndex;
    }

    @Override
    protected HttpParams getRequestParams() {
        // Keeps the base parameters and adds the page number that was fixed when this instance was
        // built.
        HttpParams params=super.getRequestParams();
        params.put("pageIndex",mPageIndex);
        return params;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jsonObject) throws JSONException {
        return new EquipmentRecordResponseParser(jsonObject);
    }

    @Override
    public String getTag(){
        return "InfoApiOnSaleEqlist";
    }
}
