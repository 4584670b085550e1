/*
 * Requests one page of the user's buy orders and parses each into a BuyOrderEquipmentRecordEntity.
 * getUrl writes the page number into /buy/list/@page, and the constructor's tag is the session id.
 * parseResponse builds the inner response, which reads result.total and the result.items array.
 * Parameters and method code are left to the base class.
 */
package com.fenrivo.zalnevo.api;

import com.fenrivo.cehomesdk.vapi.FenrivoBasicResponse;
import com.fenrivo.zalnevo.dao.BuyOrderEquipmentRecordEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserApiGetBuyList extends ZalneVoServerByVoApi {

    private static final String PAGE_TOKEN = "@page";
    private static final String LIST_PATH = "/buy/list/@page";

    /**
     * Final, so a request object always fetches the page it was built with; another page needs a
     * new instance.
     */
    private final int page;

    private String tag;

    public UserApiGetBuyList(int page, String tag) {
        super(LIST_PATH);
        this.page = page;
        this.tag = tag;
    }

    @Override
    public String getUrl() {
        // String.replace swaps each @page token for the number, so page 2 turns .../buy/list/@page
        // into .../buy/list/2.
        return super.getUrl().replace(PAGE_TOKEN, Integer.toString(page));
    }



    @Override
    public String getSessionId() {
        return tag;
    }


    @Override
    public void setSessionId(String tag) {
        this.tag = tag;
    }

    @Override
    protected FenrivoBasicResponse parseResponse(JSONObject response) throws JSONException {
        return new UserApiGetBuyListResponse(response);
    }

    public class UserApiGetBuyListResponse extends FenrivoBasicResponse {

        public final int total;
        public final List<BuyOrderEquipmentRecordEntity> items = new ArrayList<BuyOrderEquipmentRecordEntity>();

        public UserApiGetBuyListResponse(JSONObject json) throws JSONException {
            super(json);

            JSONObject result = json.getJSONObject("result");

            // total is taken as sent and is not compared with the number of items parsed.
            total = result.getInt("total");

            JSONArray jsonArr = result.getJSONArray("items");
            // An empty items array leaves the list empty; any element missing a key read below
            // throws JSONException and aborts the response.
            for (int i = 0; i < jsonArr.length(); i++) {
                JSONObject jsonObj = jsonArr.getJSONObject(i);

                BuyOrderEquipmentRecordEntity mEntity = new BuyOrderEquipmentRecordEntity();
                mEntity.setEqId(jsonObj.getInt("eqId"));
                mEntity.setOrderId(jsonObj.getInt("orderId"));
                // orderNo is read as a string here, while the order detail request reads its
                // orderNo as a long.
                mEntity.setOrderNo(jsonObj.getString("orderNo"));
                mEntity.setDealStatus(jsonObj.getString("dealStatus"));
                mEntity.setCategory(jsonObj.getString("category"));
                mEntity.setBrand(jsonObj.getString("brand"));
                mEntity.setModel(jsonObj.getString("model"));
                mEntity.setPrice(jsonObj.getString("price"));
                mEntity.setOutDate(jsonObj.getLong("outDate"));
                mEntity.setImagePath1(jsonObj.getString("imagePath1"));
                mEntity.setImagePath2(jsonObj.getString("imagePath2"));
                mEntity.setImagePath3(jsonObj.getString("imagePath3"));
                mEntity.setRemark(jsonObj.getString("remark"));
                mEntity.setInspectStatus(jsonObj.getInt("inspectStatus"));
                mEntity.setInspectStatusName(jsonObj.getString("inspectStatusName"));
                mEntity.setHours(jsonObj.getInt("hours"));
                // This createTime from the JSON is the order's time; the model time on the next
                // line is the local clock at parse time.
                mEntity.setOrderCreateTime(jsonObj.getLong("createTime"));
                mEntity.setModelCreateTime(System.currentTimeMillis());
                // The JSON key is level, stored through setLevelId.
                mEntity.setLevelId(jsonObj.getInt("level"));
                mEntity.setLevelName(jsonObj.getString("levelName"));
                mEntity.setShowInspect(jsonObj.getBoolean("showInspect"));
                mEntity.setShowQuality(jsonObj.getBoolean("showQuality"));
                items.add(mEntity);
            }
        }
    }

}
