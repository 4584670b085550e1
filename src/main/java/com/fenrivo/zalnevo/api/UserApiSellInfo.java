/*
 * Fetches one sell order by id and flattens the order and its nested equipment into a single
 * SellEquipmentEntity. getUrl fills the order id into "/sell/info/@orderId" and parseResponse
 * builds the nested response. The constructor tag serves as the session id until setSessionId
 * changes it. The parser reads order fields from "result" and equipment fields from
 * "result.equipment". Every key except "images" is required, so one absent key aborts the whole
 * parse with JSONException.
 */
package com.fenrivo.zalnevo.api;

import com.fenrivo.cehomesdk.vapi.FenrivoBasicResponse;
import com.fenrivo.zalnevo.dao.SellEquipmentEntity;
import com.fenrivo.zalnevo.entity.ImageEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserApiSellInfo extends ZalneVoServerByVoApi {
    private int orderId;
    private static final String placeholderKey = "@orderId";
    private static final String path = "/sell/info/@orderId";
    /**
     * Returned by getSessionId and replaced by setSessionId; it starts as the constructor
     * argument.
     */
    private String tag;


    public UserApiSellInfo(int orderId, String tag) {
        super(path);
        this.orderId = orderId;
        this.tag = tag;
    }

    @Override
    public String getUrl() {
        String url = super.getUrl();
        // Every "@orderId" is replaced with the decimal id, so orderId 57 gives "/sell/info/57".
        url = url.replace(placeholderKey, Integer.toString(orderId));
        return url;
    }

    @Override
    protected FenrivoBasicResponse parseResponse(JSONObject jsonObject) throws JSONException {
        return new UserApiSellInfoResponse(jsonObject);
    }

    @Override
    public String getSessionId() {
        return tag;
    }

    @Override
    public void setSessionId(String sessionId) {
        tag = sessionId;
    }

    public static class UserApiSellInfoResponse extends FenrivoBasicResponse {
        /**
         * One entity holds fields from both JSON levels. The two "id" values go to different
         * setters: the order's to orderId and the equipment's to equipmentId.
         */
        public final SellEquipmentEntity sellOrder = new SellEquipmentEntity();

        public UserApiSellInfoResponse(JSONObject jsonObject) throws JSONException {
            super(jsonObject);
            JSONObject sellOrderJsonObject = jsonObject.getJSONObject("result");
            sellOrder.setOrderId(sellOrderJsonObject.getInt("id"));
            // Amounts, times and orderNo are read with getLong. A non-numeric value, or one too
            // large for a long, makes the call throw.
            sellOrder.setOrderDealAmount(sellOrderJsonObject.getLong("dealAmount"));
            sellOrder.setOrderPreAmount(sellOrderJsonObject.getLong("preAmount"));
            sellOrder.setOrderFinalAmount(sellOrderJsonObject.getLong("finalAmount"));
            sellOrder.setOrderDealTime(sellOrderJsonObject.getLong("dealTime"));
            sellOrder.setOrderAmountStatusId(sellOrderJsonObject.getInt("amountStatusId"));
            sellOrder.setOrderAmountStatus(sellOrderJsonObject.getString("amountStatus"));
            sellOrder.setOrderDealStatus(sellOrderJsonObject.getString("dealStatus"));
            sellOrder.setOrderDealStatusId(sellOrderJsonObject.getInt("dealStatusId"));
            sellOrder.setOrderCreateTime(sellOrderJsonObject.getLong("createTime"));
            sellOrder.setOrderOrderNo(sellOrderJsonObject.getLong("orderNo"));

            // The nested equipment object is required. If it is absent, the constructor throws
            // after the order fields were set, and the partly filled response is never returned.
            JSONObject sellOrderEquipmentJsonObject = sellOrderJsonObject.getJSONObject("equipment");
            sellOrder.setEquipmentId(sellOrderEquipmentJsonObject.getInt("id"));
            // The JSON keys are spelled "identify", while the setters are spelled "Indentify"; the
            // setter names must be kept as they are.
            sellOrder.setIndentifyId(sellOrderEquipmentJsonObject.getInt("identifyId"));
            sellOrder.setIndentifyName(sellOrderEquipmentJsonObject.getString("identifyName"));
            sellOrder.setAgentName(sellOrderEquipmentJsonObject.getString("agentName"));
            sellOrder.setAgentMobile(sellOrderEquipmentJsonObject.getString("agentMobile"));
            sellOrder.setCategory(sellOrderEquipmentJsonObject.getString("category"));
            sellOrder.setBrand(sellOrderEquipmentJsonObject.getString("brand"));
            sellOrder.setModel(sellOrderEquipmentJsonObject.getString("model"));
            sellOrder.setProvince(sellOrderEquipmentJsonObject.getString("province"));
            sellOrder.setCity(sellOrderEquipmentJsonObject.getString("city"));
            sellOrder.setHours(sellOrderEquipmentJsonObject.getInt("hours"));
            sellOrder.setPrice(sellOrderEquipmentJsonObject.getString("price"));
            sellOrder.setOrigin(sellOrderEquipmentJsonObject.getString("origin"));
            sellOrder.setOutDate(sellOrderEquipmentJsonObject.getLong("outDate"));
            sellOrder.setSn(sellOrderEquipmentJsonObject.getString("sn"));
            sellOrder.setCondition(sellOrderEquipmentJsonObject.getString("condition"));
            sellOrder.setApplication(sellOrderEquipmentJsonObject.getString("application"));
            sellOrder.setDesc(sellOrderEquipmentJsonObject.getString("desc"));
            sellOrder.setRemark(sellOrderEquipmentJsonObject.getString("remark"));
            sellOrder.setShowInspect(sellOrderEquipmentJsonObject.getBoolean("showInspect"));
            sellOrder.setShowQuality(sellOrderEquipmentJsonObject.getBoolean("showQuality"));
            // Optional as in the equipment-info parser. An empty array builds nothing and leaves
            // the image field unset.
            if (sellOrderEquipmentJsonObject.has("images")) {
                JSONArray jsonArray = sellOrderEquipmentJsonObject.getJSONArray("images");
                List<ImageEntity> imageEntities = new ArrayList<ImageEntity>();
                for (int j = 0; j < jsonArray.length(); j++) {
                    imageEntities.add(ImageEntity.newInstance(jsonArray.getJSONObject(j)));
                }
                if (!imageEntities.isEmpty()) {
                    sellOrder.setImageListStr(ImageEntity.boxing(imageEntities));
                }
            }
            // These keys come after the optional images block but are still required.
            sellOrder.setInspectStatus(sellOrderEquipmentJsonObject.getInt("inspectStatus"));
            sellOrder.setInspectStatusName(sellOrderEquipmentJsonObject.getString("inspectStatusName"));
            // Stamped from the local clock at parse time, not from the reply, so parsing the same
            // reply twice gives two different stamps.
            sellOrder.setModelCreateTime(System.currentTimeMillis());
            sellOrder.setHttpUrl(sellOrderEquipmentJsonObject.getString("httpUrl"));
            sellOrder.setCityManageName(sellOrderEquipmentJsonObject.getString("cityManageName"));
            sellOrder.setCityManageMobile(sellOrderEquipmentJsonObject.getString("cityManageMobile"));
        }
    }
}
