/*
 * Fetches the editable details of one equipment record from the server path "/me/edit/{id}" and
 * turns the JSON "result" object into a SimpleEquipmenEntity. The constructor stores the id, and
 * getUrl puts it into the URL the superclass builds from RELATIVE_URL. getSessionId answers with
 * the global user's session id, and parseReponse hands the reply to the nested response class,
 * which fills the entity field by field. Required keys use getters that throw JSONException when
 * absent; a few optional keys and the image list are read only when present.
 */
package com.fenrivo.zalnevo.userequipment.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.entity.ImageEntity;
import com.fenrivo.zalnevo.searchlist.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.searchlist.constants.ZalneVoGlobal;
import com.zalnevo.generator.entity.SimpleEquipmenEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  获取修改设备信息
 */
public class UserApiGetEqEditInfo extends ZalneVoServerByVoApi {
    private int mEqId;
    public UserApiGetEqEditInfo(int eqId){
        super(RELATIVE_URL);
        this.mEqId = eqId;
    }
    private static final String REQUEST_PARMAS_EQID = "@eqId";
    private static final String RELATIVE_URL = "/me/edit/" + REQUEST_PARMAS_EQID;
    @Override
    public String getUrl() {
        String url = super.getUrl();
        // String.replace swaps every occurrence of the token, e.g. id 42 turns ".../me/edit/@eqId"
        // into ".../me/edit/42".
        return url.replace(REQUEST_PARMAS_EQID,Integer.toString(mEqId));
    }
    @Override
    public String getSessionId() {
        return ZalneVoGlobal.getInst().getUser().getSessionId();
    }

    private String mSessionId;
    @Override
    public void setSessionId(String sessionId) {
        mSessionId = sessionId;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject json) throws JSONException {
        return new UserApiSeeEquipmentInfoResponse(json);
    }

    /**
     * All parsing happens in the constructor after the base class has read the JSON, so a
     * successfully built response always carries a populated mEntity.
     */
    public static class UserApiSeeEquipmentInfoResponse extends FenrivoBasicResponse{
        public SimpleEquipmenEntity mEntity = new SimpleEquipmenEntity();
        public UserApiSeeEquipmentInfoResponse(JSONObject json) throws JSONException {
            super(json);
            // A missing or non-object "result" makes getJSONObject throw, and the exception leaves
            // the constructor, so no response object is produced.
            JSONObject jsonObject = json.getJSONObject("result");
            mEntity.setSid(jsonObject.getInt("id"));
            mEntity.setIdentifyId(jsonObject.getInt("identifyId"));
            mEntity.setIdentify(jsonObject.getString("identify"));
            mEntity.setAgentName(jsonObject.getString("agentName"));
            mEntity.setAgentMobile(jsonObject.getString("agentMobile"));
            mEntity.setCategoryId(jsonObject.getString("categoryId"));
            mEntity.setChildCategoryId(jsonObject.getString("secondCategoryId"));
            mEntity.setSeriesId(jsonObject.getString("serialId"));
            mEntity.setSeriesName(jsonObject.getString("serial"));
            mEntity.setCategory((jsonObject.getString("category")));
            mEntity.setBrandId(jsonObject.getString("brandId"));
            mEntity.setBrand(jsonObject.getString("brand"));
            mEntity.setTonnagesId(jsonObject.getInt("tonnageId"));
            mEntity.setTonnages(jsonObject.getString("tonnage"));
            mEntity.setModelId(jsonObject.getString("modelId"));
            mEntity.setModel(jsonObject.getString("model"));
            mEntity.setProvinceId(jsonObject.getInt("provinceId"));
            mEntity.setProvince(jsonObject.getString("province"));
            mEntity.setCityId(jsonObject.getInt("cityId"));
            mEntity.setCity(jsonObject.getString("city"));
            mEntity.setCountyName(jsonObject.getString("countyName"));
            mEntity.setCountyId(jsonObject.getInt("countyId"));
            mEntity.setHours(jsonObject.getInt("hours"));
            mEntity.setPrice(jsonObject.getString("price"));
            mEntity.setOutDate(jsonObject.getLong("outDate"));
            mEntity.setSn(jsonObject.getString("sn"));
            mEntity.setUsedDesc(jsonObject.getString("usedDesc"));
            mEntity.setRemark(jsonObject.getString("remark"));
            mEntity.setGender(jsonObject.getString("gender"));
            mEntity.setLockEqImage(jsonObject.getBoolean("lockEqImage"));
            mEntity.setGenderId(jsonObject.getInt("genderId"));
            // From here the keys are optional; when one is absent its setter is not called and the
            // entity keeps its initial value for that field.
            if (jsonObject.has("licenseCardTime")) {//车牌信息
                mEntity.setLicenseCardTime(jsonObject.getString("licenseCardTime"));
            }
            if (jsonObject.has("tonnage")) {//吨位
                mEntity.setTonnage(jsonObject.getString("tonnage"));
            }
            if (jsonObject.has("travelMileage")) {//行使里程
                mEntity.setTravelMileage(jsonObject.getString("travelMileage"));
            }
            if (jsonObject.has("pumpVolume")) {
                mEntity.setPumpVolume(jsonObject.getString("pumpVolume"));
            }
            if (jsonObject.has("afterTaxPrice")) {
                mEntity.setAfterTaxPrice(jsonObject.getString("afterTaxPrice"));
            }

            JSONArray array;
            // dataList stays null when "images" is absent, and an empty array adds nothing, so
            // setImageStrList is only called when at least one image was parsed.
            List<ImageEntity> dataList = null;
            if(jsonObject.has("images")){
                array = jsonObject.getJSONArray("images");
                dataList = new ArrayList<ImageEntity>();
                for (int i = 0; i < array.length(); i++) {
                    // Each array element must be a JSON object, because getJSONObject throws
                    // otherwise and aborts the whole parse.
                    ImageEntity imageEntity = ImageEntity.newInstance(array.getJSONObject(i));
                    dataList.add(imageEntity);
                }
                if(!dataList.isEmpty()){
                    mEntity.setImageStrList(ImageEntity.boxing(dataList));
                }
            }
        }
    }
}
