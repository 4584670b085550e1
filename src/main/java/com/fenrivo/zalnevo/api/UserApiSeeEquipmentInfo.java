/*
 * Fetches one equipment record by numeric id and turns the reply into a SimpleEquipmenEntity.
 * getUrl fills the id into the "/me/info/@eqId" template and parseResponse hands the reply to the
 * nested response class. The tag given to the constructor is returned as the session id until
 * setSessionId replaces it. The response constructor copies the fields of the "result" object onto
 * its entity in one pass, so a missing or mistyped required key throws JSONException and no
 * response is produced.
 */
package com.fenrivo.zalnevo.api;

import com.fenrivo.cehomesdk.vapi.FenrivoBasicResponse;
import com.fenrivo.zalnevo.dao.SimpleEquipmenEntity;
import com.fenrivo.zalnevo.entity.ImageEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserApiSeeEquipmentInfo extends ZalneVoServerByVoApi {
    /**
     * Written into the path as its decimal text, sign included: -5 gives "/me/info/-5".
     */
    private int equipmentId;
    private static final String placeholderKey = "@eqId";
    private static final String path = "/me/info/@eqId";
    /**
     * Backs getSessionId and setSessionId; the constructor value holds until setSessionId
     * overwrites it.
     */
    private String tag;


    public UserApiSeeEquipmentInfo(int equipmentId, String tag) {
        super(path);
        this.equipmentId = equipmentId;
        this.tag = tag;
    }

    @Override
    public String getUrl() {
        String url = super.getUrl();
        // String.replace swaps every occurrence of "@eqId" in the base URL, so an equipmentId of
        // 1024 makes the path "/me/info/1024". If the base URL has no placeholder, it comes back
        // unchanged.
        url = url.replace(placeholderKey, Integer.toString(equipmentId));
        return url;
    }

    @Override
    protected FenrivoBasicResponse parseResponse(JSONObject jsonObject) throws JSONException {
        return new UserApiSeeEquipmentInfoResponse(jsonObject);
    }

    @Override
    public String getSessionId() {
        return tag;
    }

    @Override
    public void setSessionId(String sessionId) {
        tag = sessionId;
    }

    public static class UserApiSeeEquipmentInfoResponse extends FenrivoBasicResponse {
        /**
         * The reference is final and the entity is filled in place by the constructor, so callers
         * read it only after construction.
         */
        public final SimpleEquipmenEntity equipment = new SimpleEquipmenEntity();
        public UserApiSeeEquipmentInfoResponse(JSONObject jsonObject) throws JSONException {
            super(jsonObject);
            JSONObject equipmentJsonObject = jsonObject.getJSONObject("result");
            // Several JSON keys differ from the setter names. "id" feeds the sid,
            // "secondCategoryId" the child category, "serialId" and "serial" the series id and
            // name, and "tonnageId" the tonnages id.
            equipment.setSid(equipmentJsonObject.getInt("id"));
            equipment.setIdentifyId(equipmentJsonObject.getInt("identifyId"));
            equipment.setIdentify(equipmentJsonObject.getString("identify"));
            equipment.setAgentName(equipmentJsonObject.getString("agentName"));
            equipment.setAgentMobile(equipmentJsonObject.getString("agentMobile"));
            equipment.setCategoryId(equipmentJsonObject.getString("categoryId"));
            equipment.setChildCategoryId(equipmentJsonObject.getString("secondCategoryId"));
            equipment.setSeriesId(equipmentJsonObject.getString("serialId"));
            equipment.setSeriesName(equipmentJsonObject.getString("serial"));
            equipment.setCategory(equipmentJsonObject.getString("category"));
            equipment.setBrandId(equipmentJsonObject.getString("brandId"));
            equipment.setBrand(equipmentJsonObject.getString("brand"));
            equipment.setTonnagesId(equipmentJsonObject.getInt("tonnageId"));
            equipment.setTonnages(equipmentJsonObject.getString("tonnage"));
            equipment.setModelId(equipmentJsonObject.getString("modelId"));
            equipment.setModel(equipmentJsonObject.getString("model"));
            equipment.setProvinceId(equipmentJsonObject.getInt("provinceId"));
            equipment.setProvince(equipmentJsonObject.getString("province"));
            equipment.setCityId(equipmentJsonObject.getInt("cityId"));
            equipment.setCity(equipmentJsonObject.getString("city"));
            equipment.setCountyName(equipmentJsonObject.getString("countyName"));
            equipment.setCountyId(equipmentJsonObject.getInt("countyId"));
            equipment.setHours(equipmentJsonObject.getInt("hours"));
            equipment.setPrice(equipmentJsonObject.getString("price"));
            equipment.setOutDate(equipmentJsonObject.getLong("outDate"));
            equipment.setSn(equipmentJsonObject.getString("sn"));
            equipment.setUsedDesc(equipmentJsonObject.getString("usedDesc"));
            equipment.setRemark(equipmentJsonObject.getString("remark"));
            equipment.setGender(equipmentJsonObject.getString("gender"));
            equipment.setGenderId(equipmentJsonObject.getInt("genderId"));
            // Images are optional: without the key this block is skipped. Each element of the
            // array must be a JSON object, or getJSONObject throws.
            if (equipmentJsonObject.has("images")) {
                JSONArray jsonArray = equipmentJsonObject.getJSONArray("images");
                List<ImageEntity> imageEntities = new ArrayList<ImageEntity>();
                for (int j = 0; j < jsonArray.length(); j++) {
                    imageEntities.add(ImageEntity.newInstance(jsonArray.getJSONObject(j)));
                }
                // An empty images array leaves the entity's image field as it was, instead of
                // storing a boxed empty value.
                if (!imageEntities.isEmpty()) {
                    equipment.setImageStrList(ImageEntity.boxing(imageEntities));
                }
            }
        }
    }
}
