/*
 * Loads the full detail record of one piece of equipment by id. The id is spliced into the URL
 * template in getUrl. The nested response class maps the flat "result" object onto a
 * LeagueEquipmentEntity, including its list of image entries. Every key read is required: org.json
 * getters throw JSONException on a missing key or on a value that can't be read as the requested
 * type, so one absent field makes the whole response fail.
 */
package com.fenrivo.zalnevo.league.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.league.entity.LeagueEquipmentEntity;
import com.fenrivo.zalnevo.league.entity.LeagueSimpleImageEntity;
import com.fenrivo.zalnevo.searchlist.api.ZalneVoServerByVoApi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联盟接口
 */
public class LeagueInfoApiEquipmentInfo extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/unionerAndDealer/eq/@eqId";
    private static final String REQUEST_PARMAS_EQID = "@eqId";

    private int mEqid;
    private String mSessionId;


    public LeagueInfoApiEquipmentInfo(String sessionId, int eqid) {
        super(RELATIVE_URL);
        mEqid = eqid;
        mSessionId = sessionId;
    }

    @Override
    public String getSessionId() {
        return mSessionId;
    }

    @Override
    public void setSessionId(String mSessionId) {
        this.mSessionId = mSessionId;
    }

    @Override
    public String getUrl() {
        // String.replace swaps every occurrence of the token. For example, eqid 42 turns
        // ".../eq/@eqId" into ".../eq/42"; mEqid + "" gives the plain decimal form, negatives
        // included.
        String url = super.getUrl();
        url = url.replace(REQUEST_PARMAS_EQID, mEqid + "");
        return url;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject httpSourceInfo) throws JSONException {
        return new LeagueApiEquipmentInfoResponse(httpSourceInfo);
    }

    public class LeagueApiEquipmentInfoResponse extends FenrivoBasicResponse {
        public LeagueEquipmentEntity mLgEpEntity;

        public LeagueApiEquipmentInfoResponse(JSONObject httpSourceInfo) throws JSONException {
            super(httpSourceInfo);
            JSONObject resultObject = httpSourceInfo.getJSONObject("result");

            mLgEpEntity = new LeagueEquipmentEntity();
            // The JSON key "eqId" becomes the entity's id. A few other keys also differ from their
            // setters, such as "serialId" feeding setSeriesId and "price" feeding setPriceStr.
            mLgEpEntity.setId(resultObject.getInt("eqId"));
            mLgEpEntity.setContactername(resultObject.getString("contacterName"));
            mLgEpEntity.setContacterMobile(resultObject.getString("contacterMobile"));
            mLgEpEntity.setSn(resultObject.getString("sn"));
            mLgEpEntity.setCategoryId(resultObject.getString("categoryId"));
            mLgEpEntity.setCategoryName(resultObject.getString("categoryName"));
            mLgEpEntity.setBrandId(resultObject.getString("brandId"));
            mLgEpEntity.setBrandName(resultObject.getString("brandName"));
            mLgEpEntity.setModelId(resultObject.getString("modelId"));
            mLgEpEntity.setSeriesId(resultObject.getString("serialId"));
            mLgEpEntity.setSecondCategoryId(resultObject.getString("secondCategoryId"));
            mLgEpEntity.setModelName(resultObject.getString("modelName"));
            mLgEpEntity.setProvinceId(resultObject.getString("provinceId"));
            mLgEpEntity.setProvincename(resultObject.getString("provinceName"));
            mLgEpEntity.setCityId(resultObject.getString("cityId"));
            mLgEpEntity.setCityName(resultObject.getString("cityName"));
            mLgEpEntity.setCountyId(resultObject.getString("countyId"));
            mLgEpEntity.setCountyName(resultObject.getString("countyName"));
            // outDate and the status and flag fields below are read as ints, so the server must
            // send numbers or numeric strings for them. The ids above are kept as strings.
            mLgEpEntity.setOutDate(resultObject.getInt("outDate"));
            mLgEpEntity.setConditionStatus(resultObject.getInt("conditionStatus"));
            mLgEpEntity.setInvoice(resultObject.getInt("invoice"));
            mLgEpEntity.setCert(resultObject.getInt("cert"));
            mLgEpEntity.setPriceStr(resultObject.getString("price"));
            mLgEpEntity.setHours(resultObject.getInt("hours"));
            mLgEpEntity.setHarmmerStatus(resultObject.getInt("hammerStatus"));
            mLgEpEntity.setBodyPaintStatus(resultObject.getInt("bodyPaintStatus"));
            mLgEpEntity.setClaimsStatus(resultObject.getInt("claimsStatus"));
            mLgEpEntity.setFirstHandStatus(resultObject.getInt("firstHandStatus"));
            mLgEpEntity.setRepairHistoryStatusStr(resultObject.getString("repairHistoryStatusStr"));
            mLgEpEntity.setAccidentStatusStr(resultObject.getString("accidentStatusStr"));
            mLgEpEntity.setStructurePartStatusStr(resultObject.getString("structurePartStatusStr"));
            mLgEpEntity.setOrigin(resultObject.getInt("origin"));
            mLgEpEntity.setRemark(resultObject.getString("remark"));
            mLgEpEntity.setPromiseStatusStr(resultObject.getString("promiseStatusStr"));
            // getBoolean also accepts the strings "true" and "false", ignoring case.
            mLgEpEntity.setLockEqImage(resultObject.getBoolean("lockEqImage"));

            //list
            JSONArray jsonArray = resultObject.getJSONArray("imgsStr");
            // Images keep the array's order; position is stored on each entry, but nothing here
            // sorts by it. An empty "imgsStr" array yields an empty, non-null list.
            List<LeagueSimpleImageEntity> images = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject imgObject = jsonArray.getJSONObject(i);
                LeagueSimpleImageEntity entity = new LeagueSimpleImageEntity();
                entity.setId(imgObject.getString("id"));
                entity.setPosition(imgObject.getInt("position"));
                entity.setPath(imgObject.getString("path"));
                images.add(entity);
            }
            // Attached once all entries have parsed; a malformed entry throws before this point.
            mLgEpEntity.setImgsList(images);
        }
    }
}
