/*
 * Builds a request for one buyer order's details and parses the reply into a single
 * BuyEquipmentEntity. The constructor stores the order id and the session id. getUrl puts the
 * order id into the path placeholder. parseReponse hands the raw JSON to the nested response
 * class, whose constructor fills the entity from the "result" object and from the "equipment"
 * object nested inside it. The session id can be replaced after construction through setSessionId,
 * and getSessionId returns the value that was set last.
 */
package com.fenrivo.zalnevo.api.usercenter;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.entity.ImageEntity;
import com.zalnevo.generator.entity.BuyEquipmentEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 买家订单详情
 */
public class UserApiGetBuyDetail extends ZalneVoServerByVoApi{
    /**
     * Placeholder token used in RELATIVE_URL; getUrl searches for this exact text, so both must
     * keep the same spelling.
     */
    private static final String REQUEST_PARAM_ORDER_ID ="@orderId";
    private static final String RELATIVE_URL ="/buy/info/" + REQUEST_PARAM_ORDER_ID;
    /**
     * Final and set once, so one instance always requests the same order.
     */
    private  final int mOrderId;
    private String mSessionId;

    public UserApiGetBuyDetail(int mOrderId, String mSessionId) {
        super(RELATIVE_URL);
        this.mOrderId = mOrderId;
        this.mSessionId = mSessionId;
    }

    @Override
    public String getUrl() {
        // String.replace swaps every occurrence of the token in the base class's URL; for example,
        // order id 57 turns a path ending in "/buy/info/@orderId" into one ending in
        // "/buy/info/57".
        return super.getUrl().replace(REQUEST_PARAM_ORDER_ID, Integer.toString(mOrderId));
    }

    @Override
    public String getSessionId() {
        return mSessionId;
    }

    @Override
    public void setSessionId(String sessionId) {
         mSessionId = sessionId;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException {
        // Any JSONException thrown while reading fields propagates out of here, so the caller gets
        // no partially filled response.
        return new UserApiGetBuyListResponse(response);
    }
    /**
     * Non-static inner class, so it can only be created through an enclosing request instance,
     * which is what parseReponse does.
     */
    public class UserApiGetBuyListResponse extends FenrivoBasicResponse {

        /**
         * The reference is final but the entity is mutable; only this constructor fills it.
         */
        public final BuyEquipmentEntity mEntity =new BuyEquipmentEntity();

        public UserApiGetBuyListResponse(JSONObject jsonObject) throws JSONException {
            super(jsonObject);
            // getJSONObject throws JSONException when "result" is missing or is not an object, so
            // the whole parse fails instead of leaving mEntity empty.
            JSONObject jsonObjectResult = jsonObject.getJSONObject("result");
            mEntity.setOrderId(jsonObjectResult.getInt("id"));
            mEntity.setOrderDealAmount(jsonObjectResult.getLong("dealAmount"));
            mEntity.setOrderPreAmount(jsonObjectResult.getLong("preAmount"));
            mEntity.setOrderFinalAmount(jsonObjectResult.getLong("finalAmount"));
            mEntity.setOrderDealTime(jsonObjectResult.getLong("dealTime"));
            mEntity.setOrderAmountStatusId(jsonObjectResult.getInt("amountStatusId"));
            mEntity.setOrderAmountStatus(jsonObjectResult.getString("amountStatus"));
            mEntity.setOrderDealStatus(jsonObjectResult.getString("dealStatus"));
            mEntity.setOrderDealStatusId(jsonObjectResult.getInt("dealStatusId"));
            mEntity.setOrderCreateTime(jsonObjectResult.getLong("createTime"));
            mEntity.setOrderOrderNo(jsonObjectResult.getLong("orderNo"));
            // Equipment fields sit in a nested object. Every key read below with a get method is
            // required, and one missing or mistyped key aborts construction.
            JSONObject jsonObjectEquipment = jsonObjectResult.getJSONObject("equipment");
            mEntity.setEquipmentId(jsonObjectEquipment.getInt("id"));
            mEntity.setIndentifyId(jsonObjectEquipment.getInt("identifyId"));
            mEntity.setIndentifyName(jsonObjectEquipment.getString("identifyName"));
            mEntity.setAgentName(jsonObjectEquipment.getString("agentName"));
            mEntity.setAgentMobile(jsonObjectEquipment.getString("agentMobile"));
            mEntity.setCategory(jsonObjectEquipment.getString("category"));
            mEntity.setBrand(jsonObjectEquipment.getString("brand"));
            mEntity.setModel(jsonObjectEquipment.getString("model"));
            mEntity.setProvince(jsonObjectEquipment.getString("province"));
            mEntity.setCity(jsonObjectEquipment.getString("city"));
            mEntity.setHours(jsonObjectEquipment.getInt("hours"));
            mEntity.setPrice(jsonObjectEquipment.getString("price"));
            mEntity.setOrigin(jsonObjectEquipment.getString("origin"));
            mEntity.setOutDate(jsonObjectEquipment.getLong("outDate"));
            mEntity.setSn(jsonObjectEquipment.getString("sn"));
            mEntity.setCondition(jsonObjectEquipment.getString("condition"));
            mEntity.setApplication(jsonObjectEquipment.getString("application"));
            mEntity.setDesc(jsonObjectEquipment.getString("desc"));
            mEntity.setRemark(jsonObjectEquipment.getString("remark"));
            mEntity.setShowInspect(jsonObjectEquipment.getBoolean("showInspect"));
            mEntity.setShowQuality(jsonObjectEquipment.getBoolean("showQuality"));
            // "images" is optional; when the key is absent, the entity's image list setter is
            // never called.
            if(jsonObjectEquipment.has("images")){
                JSONArray jsonArrayImage = jsonObjectEquipment.getJSONArray("images");
                List<ImageEntity> entityList = new ArrayList<ImageEntity>();
                for(int j=0;j<jsonArrayImage.length();j++){
                    entityList.add(ImageEntity.newInstance(jsonArrayImage.getJSONObject(j)));
                }
                // An empty array also leaves the image list unset, so no boxed empty list is
                // stored.
                if(!entityList.isEmpty()){
                    mEntity.setImageListStr(ImageEntity.boxing(entityList));
                }

            }
            mEntity.setInspectStatus(jsonObjectEquipment.getInt("inspectStatus"));
            mEntity.setInspectStatusName(jsonObjectEquipment.getString("inspectStatusName"));
            // Takes the local clock time at parse, not a value from the server.
            mEntity.setModelCreateTime(System.currentTimeMillis());
            mEntity.setHttpUrl(jsonObjectEquipment.getString("httpUrl"));
            mEntity.setCityManageName(jsonObjectEquipment.getString("cityManageName"));
            mEntity.setCityManageMobile(jsonObjectEquipment.getString("cityManageMobile"));

        }
    }
}
