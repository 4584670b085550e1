/*
 * Requests one page of the vendor's equipment records, sending the page number as pageIndex. The
 * reply is parsed into a total count plus a list of VendorCarListEntity. Parsing is done by the
 * nested response class, which parseReponse constructs from the response JSON.
 */
package com.fenrivo.zalnevo.vendorEvaluate.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.vendorEvaluate.entity.VendorCarListEntity;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VendorApiEqListRecord extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/manufacturer/equipment/find";

    private int mPage;

    public VendorApiEqListRecord(int page) {
        super(RELATIVE_URL);
        mPage = page;
    }

    /**
     * Only delegates to the base URL and adds nothing.
     */
    @Override
    public String getUrl() {
        return super.getUrl();
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
        params.put("pageIndex",mPage);
        return params;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jsonObject) throws JSONException {
        return new VendorApiEqListRecordResponse(jsonObject);
    }

    public class VendorApiEqListRecordResponse extends FenrivoBasicResponse {

        public final int mTotal;
        public List<VendorCarListEntity> mEntityList = null;

        /**
         * Every item field except floorPrice is required: a missing key or a value of the wrong
         * type makes the getters throw JSONException, and the whole page fails to parse rather
         * than skipping that item. An empty items array yields an empty list, with mTotal still
         * read from total.
         */
        public VendorApiEqListRecordResponse(JSONObject object) throws JSONException {
            super(object);

            mEntityList = new ArrayList<>();

            JSONObject result = object.getJSONObject("result");
            mTotal = result.getInt("total");

            JSONArray array = result.getJSONArray("items");
            for (int i = 0; i < array.length(); i++){

                VendorCarListEntity entity = new VendorCarListEntity();
                JSONObject itemObject = array.getJSONObject(i);
                entity.setEqId(itemObject.getInt("eqId"));
                entity.setEqTitle(itemObject.getString("eqTitle"));
                entity.setMidImageUrl(itemObject.getString("midImageUrl"));
                entity.setEqTimeInfo(itemObject.getString("eqTimeInfo"));
                entity.setAreaInfo(itemObject.getString("areaInfo"));
                entity.setPriceInfo(itemObject.getString("priceInfo"));
                entity.setDetailUrl(itemObject.getString("detailUrl"));
                entity.setShowVideo(itemObject.getBoolean("showVideo"));
                entity.setUpdateTimeStr(itemObject.getString("updateTimeStr"));
                // floorPrice is optional; when the key is absent, the entity keeps whatever value
                // it starts with.
                if (itemObject.has("floorPrice")) {
                    entity.setFloorPrice(itemObject.getString("floorPrice"));
                }
                mEntityList.add(entity);
            }
        }
    }
}
