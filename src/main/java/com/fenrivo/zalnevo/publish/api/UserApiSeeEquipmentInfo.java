/*
 * Fetches the full details of one equipment listing and turns the reply into a
 * SimpleEquipmenEntity. The listing id replaces @eqId in the URL path, and the static nested
 * response class copies the result object into the entity field by field. Required fields use
 * getters that throw JSONException when a key is absent or has the wrong type, so one bad field
 * fails the whole parse. Optional fields and the image list are guarded by has checks instead.
 */
package com.fenrivo.zalnevo.publish.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.entity.ImageEntity;
import com.fenrivo.zalnevo.searchlist.api.ZalneVoServerByVoApi;
import com.zalnevo.generator.entity.SimpleEquipmenEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserApiSeeEquipmentInfo extends ZalneVoServerByVoApi {

    private static final String RELATIVE_URL = "/me/info/@eqId";
    private static final String REQUEST_PARMAS_EQID = "@eqId";

    private int mEqId;
    private String mSessionId;

    public UserApiSeeEquipmentInfo(int mEqid,String sessionId) {
        super(RELATIVE_URL);
        mEqId = mEqid;
        mSessionId=sessionId;
    }

    @Override
    public String getUrl() {
        return super.getUrl().replace(REQUEST_PARMAS_EQID, Integer.toString(mEqId));
    }

    @Override
    public String getSessionId() {
        return mSessionId;
    }

    @Override
    public void setSessionId(String sessionId) {
        mSessionId=sessionId;
    }


    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject vResponseJsonObject) throws JSONException {
        return new UserApiSeeEquipmentInfoResponse(vResponseJsonObject);
    }

    /**
     * Static, so it can be built from a JSON object without an enclosing request instance. mEntity
     * is created with the response and filled in by its constructor.
     */
    public static class UserApiSeeEquipmentInfoResponse extends FenrivoBasicResponse {
        public final SimpleEquipmenEntity mEntity = new SimpleEquipmenEntity();

        public UserApiSeeEquipmentInfoResponse(JSONObject vResponseJsonObject) throws JSONException {
            super(vResponseJsonObject);
            // Every field is read from the nested result object. If result is missing or is not an
            // object, this throws before any setter runs.
            JSONObject data = vResponseJsonObject.getJSONObject("result");
            // org.json's getInt and getLong also accept numbers sent as strings, such as "12", but
            // throw on text that is not numeric.
            mEntity.setSid(data.getInt("id"));
            mEntity.setIdentifyId(data.getInt("identifyId"));
            mEntity.setIdentify(data.getString("identify"));
            mEntity.setAgentName(data.getString("agentName"));
            mEntity.setAgentMobile(data.getString("agentMobile"));
            mEntity.setCategoryId(data.getString("categoryId"));
            mEntity.setChildCategoryId(data.getString("secondCategoryId"));
            mEntity.setSeriesId(data.getString("serialId"));
            mEntity.setSeriesName(data.getString("serial"));
            mEntity.setCategory(data.getString("category"));
            mEntity.setBrandId(data.getString("brandId"));
            mEntity.setBrand(data.getString("brand"));
            mEntity.setTonnagesId(data.getInt("tonnageId"));
            // tonnage is read here unconditionally and again under the has check below, where it
            // goes to setTonnage instead of setTonnages.
            mEntity.setTonnages(data.getString("tonnage"));
            mEntity.setModelId(data.getString("modelId"));
            mEntity.setModel(data.getString("model"));
            mEntity.setProvinceId(data.getInt("provinceId"));
            mEntity.setProvince(data.getString("province"));
            mEntity.setCityId(data.getInt("cityId"));
            mEntity.setCity(data.getString("city"));
            mEntity.setCountyName(data.getString("countyName"));
            mEntity.setCountyId(data.getInt("countyId"));
            mEntity.setHours(data.getInt("hours"));
            mEntity.setPrice(data.getString("price"));
            mEntity.setOutDate(data.getLong("outDate"));
            mEntity.setSn(data.getString("sn"));
            mEntity.setUsedDesc(data.getString("usedDesc"));
            mEntity.setRemark(data.getString("remark"));
            mEntity.setGender(data.getString("gender"));
            // getBoolean accepts a JSON boolean or the strings "true" and "false" regardless of
            // case, and throws on anything else.
            mEntity.setLockEqImage(data.getBoolean("lockEqImage"));
            mEntity.setGenderId(data.getInt("genderId"));
            // These keys are optional: when one is absent its setter is never called and the
            // entity keeps whatever value it was constructed with.
            if (data.has("licenseCardTime")) {
                mEntity.setLicenseCardTime(data.getString("licenseCardTime"));
            }
            if (data.has("tonnage")) {
                mEntity.setTonnage(data.getString("tonnage"));
            }
            if (data.has("travelMileage")) {
                mEntity.setTravelMileage(data.getString("travelMileage"));
            }
            if (data.has("pumpVolume")) {
                mEntity.setPumpVolume(data.getString("pumpVolume"));
            }
            if (data.has("afterTaxPrice")) {
                mEntity.setAfterTaxPrice(data.getString("afterTaxPrice"));
            }
            // Each array element is converted with ImageEntity.newInstance. An empty array leaves
            // the image list unset rather than setting an empty one, because boxing is only called
            // on a non-empty list.
            if (data.has("images")) {
                JSONArray imageArray = data.getJSONArray("images");
                List<ImageEntity> entityList = new ArrayList<>();
                for (int i = 0; i < imageArray.length(); i++) {
                    entityList.add(ImageEntity.newInstance(imageArray.getJSONObject(i)));
                }
                if (!entityList.isEmpty()) {
                    mEntity.setImageStrList(ImageEntity.boxing(entityList));
                }
            }
        }
    }

}
