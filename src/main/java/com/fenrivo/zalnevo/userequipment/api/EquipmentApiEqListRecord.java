/*
 * Requests one page of equipment records by page index. The reply is parsed into a total count and
 * a list of EquipmentCarListEntity, the entry type shown by EquipmentEqRecordListAdapter.
 */
package com.fenrivo.zalnevo.userequipment.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.searchlist.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.userequipment.entity.EquipmentCarListEntity;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EquipmentApiEqListRecord extends ZalneVoServerByVoApi {

    private static final String RELATIVE_URL = "/manufacturer/equipment/find";

    private int mPage;

    public EquipmentApiEqListRecord(int page) {
        super(RELATIVE_URL);
        this.mPage = page;
    }
    @Override
    public String getUrl() {
        return super.getUrl();
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams httpParams = super.getRequestParams();
        // The page value is sent unchanged; this class does not check it.
        httpParams.put("pageIndex", mPage);

        return httpParams;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jsonObject) throws JSONException {
        return new EquipmentApiEqListRecordResponse(jsonObject);
    }

    public class EquipmentApiEqListRecordResponse extends FenrivoBasicResponse {

        /**
         * Read directly from the server, independent of how many items this page holds.
         */
        public final int mTotal;
        public List<EquipmentCarListEntity> mEntityList = null;

        public EquipmentApiEqListRecordResponse(JSONObject json) throws JSONException {
            super(json);
            mEntityList = new ArrayList<EquipmentCarListEntity>();
            // "result", "total", "items" and every item field except floorPrice are required; any
            // missing key throws JSONException, and no response object is built.
            JSONObject resultObj = json.getJSONObject("result");

            mTotal = resultObj.getInt("total");
            JSONArray itemArr = resultObj.getJSONArray("items");

            for (int i = 0; i < itemArr.length(); i++) {
                EquipmentCarListEntity item = new EquipmentCarListEntity();

                JSONObject obj = itemArr.getJSONObject(i);
                item.setEqId(obj.getInt("eqId"));
                item.setEqTitle(obj.getString("eqTitle"));
                item.setMidImageUrl(obj.getString("midImageUrl"));
                item.setEqTimeInfo(obj.getString("eqTimeInfo"));
                item.setAreaInfo(obj.getString("areaInfo"));
                item.setPriceInfo(obj.getString("priceInfo"));
                item.setDetailUrl(obj.getString("detailUrl"));
                // getBoolean accepts a JSON boolean or the strings "true" and "false".
                item.setShowVideo(obj.getBoolean("showVideo"));
                item.setUpdateTimeStr(obj.getString("updateTimeStr"));
                //底价
                if(obj.has("floorPrice")){
                    item.setFloorPrice(obj.getString("floorPrice"));

                }

                mEntityList.add(item);
            }


        }



    }
}
