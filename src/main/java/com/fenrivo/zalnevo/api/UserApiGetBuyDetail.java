/*
 * Fetches the detail of one buy order and flattens it into a single BuyEquipmentEntity. getUrl
 * writes the order id into the /buy/info/@orderId path, and the tag serves as the session id. The
 * inner response reads the order fields from result and the equipment fields from the nested
 * result.equipment object into the same entity. It then stamps the parse time; the response holds
 * one entity, not a list.
 */
package com.fenrivo.zalnevo.api;

import com.fenrivo.cehomesdk.vapi.FenrivoBasicResponse;
import com.fenrivo.zalnevo.dao.BuyEquipmentEntity;
import com.fenrivo.zalnevo.entity.ImageEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserApiGetBuyDetail extends ZalneVoServerByVoApi {

    private static final String INFO_PATH = "/buy/info/@orderId";
    private static final String ORDER_ID_TOKEN = "@orderId";

    private final int orderId;

    private String tag;

    public UserApiGetBuyDetail(int orderId, String tag) {
        super(INFO_PATH);
        this.orderId = orderId;
        this.tag = tag;
    }

    @Override
    public String getUrl() {
        // Every @orderId in the URL becomes the id, so order 57 gives .../buy/info/57.
        return super.getUrl().replace(ORDER_ID_TOKEN, Integer.toString(orderId));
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

        /**
         * Created with the response and filled in place, so callers read it only after
         * construction completes.
         */
        public final BuyEquipmentEntity detail = new BuyEquipmentEntity();

        public UserApiGetBuyListResponse(JSONObject json) throws JSONException {
            super(json);

            JSONObject result = json.getJSONObject("result");

            // Order-level keys live directly under result; amounts and times are read as long, so
            // values beyond int range are kept.
            detail.setOrderId(result.getInt("id"));
            detail.setOrderDealAmount(result.getLong("dealAmount"));
            detail.setOrderPreAmount(result.getLong("preAmount"));
            detail.setOrderFinalAmount(result.getLong("finalAmount"));
            detail.setOrderDealTime(result.getLong("dealTime"));
            detail.setOrderAmountStatusId(result.getInt("amountStatusId"));
            detail.setOrderAmountStatus(result.getString("amountStatus"));
            detail.setOrderDealStatus(result.getString("dealStatus"));
            detail.setOrderDealStatusId(result.getInt("dealStatusId"));
            detail.setOrderCreateTime(result.getLong("createTime"));
            detail.setOrderOrderNo(result.getLong("orderNo"));

            // The equipment object is required; if it is absent, getJSONObject throws and the
            // whole response fails.
            JSONObject equipment = result.getJSONObject("equipment");

            detail.setEquipmentId(equipment.getInt("id"));
            // The JSON key identifyId feeds the setter spelled setIndentifyId, and identifyName
            // feeds setIndentifyName.
            detail.setIndentifyId(equipment.getInt("identifyId"));
            detail.setIndentifyName(equipment.getString("identifyName"));
            detail.setAgentName(equipment.getString("agentName"));
            detail.setAgentMobile(equipment.getString("agentMobile"));
            detail.setCategory(equipment.getString("category"));
            detail.setBrand(equipment.getString("brand"));
            detail.setModel(equipment.getString("model"));
            detail.setProvince(equipment.getString("province"));
            detail.setCity(equipment.getString("city"));
            detail.setHours(equipment.getInt("hours"));
            detail.setPrice(equipment.getString("price"));
            detail.setOrigin(equipment.getString("origin"));
            detail.setOutDate(equipment.getLong("outDate"));
            detail.setSn(equipment.getString("sn"));
            detail.setCondition(equipment.getString("condition"));
            detail.setApplication(equipment.getString("application"));
            detail.setDesc(equipment.getString("desc"));
            detail.setRemark(equipment.getString("remark"));
            detail.setShowInspect(equipment.getBoolean("showInspect"));
            detail.setShowQuality(equipment.getBoolean("showQuality"));
            // images is optional: when the key is missing or the array is empty, setImageListStr
            // is never called and the entity keeps its default value for it.
            if(equipment.has("images")){
                JSONArray imageArr = equipment.getJSONArray("images");
                List<ImageEntity> imageList = new ArrayList<>();
                for (int i = 0; i < imageArr.length(); i++) {
                    // Each element is turned into an ImageEntity by that class's own factory; a
                    // non-object element makes getJSONObject throw.
                    imageList.add(ImageEntity.newInstance(imageArr.getJSONObject(i)));
                }
                if (!imageList.isEmpty()) {
                    // The image list is packed by ImageEntity.boxing into the single value the
                    // entity stores.
                    detail.setImageListStr(ImageEntity.boxing(imageList));
                }
            }
            detail.setInspectStatus(equipment.getInt("inspectStatus"));
            detail.setInspectStatusName(equipment.getString("inspectStatusName"));
            detail.setModelCreateTime(System.currentTimeMillis());
            detail.setHttpUrl(equipment.getString("httpUrl"));
            detail.setCityManageName(equipment.getString("cityManageName"));
            detail.setCityManageMobile(equipment.getString("cityManageMobile"));
        }
    }

}
