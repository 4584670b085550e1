/*
 * Loads a manager's profile by employee id and parses it into a ManagerBaseInfo. getUrl puts the
 * id into the path. parseResponse builds the inner response, which fills the profile's scalar
 * fields from the result object and then builds two lists of EquipMentListEntity, from dealEqList
 * and from onSaleEqList, with the same per-item field mapping. No session getter or setter is
 * overridden here, unlike most requests in this package.
 */
package com.fenrivo.zalnevo.api;

import com.fenrivo.cehomesdk.vapi.FenrivoBasicResponse;
import com.fenrivo.zalnevo.dao.EquipMentListEntity;
import com.fenrivo.zalnevo.entity.ManagerBaseInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserApiManagerInfo extends ZalneVoServerByVoApi {
    private static final String employeeIdPlaceholder = "@employeeId";
    private static final String managerPath = "/manager/get/@employeeId";
    private int employeeId;

    public UserApiManagerInfo(int employeeId) {
        super(managerPath);
        this.employeeId = employeeId;
    }

    @Override
    public String getUrl() {
        // Concatenating with "" gives the decimal text, so employee 105 yields a path ending
        // "/manager/get/105".
        return super.getUrl().replace(employeeIdPlaceholder, "" + employeeId);
    }

    public class UserApiManagerInfoResponse extends FenrivoBasicResponse {
        /**
         * Final and assigned once in the constructor; the two equipment lists live inside it
         * rather than on the response.
         */
        public final ManagerBaseInfo managerInfo;

        public UserApiManagerInfoResponse(JSONObject json) throws JSONException {
            super(json);
            // json is reassigned below to each list item, so resultJson keeps a handle on the
            // result object for reading onSaleEqList after the first loop.
            json = json.getJSONObject("result");
            JSONObject resultJson = json;
            managerInfo = new ManagerBaseInfo();
            managerInfo.setPictrueUrl(json.getString("pictureUrl"));
            managerInfo.setName(json.getString("name"));
            managerInfo.setMobile(json.getString("mobile"));
            managerInfo.setExperience(json.getString("experience"));
            managerInfo.setEnterDateStr(json.getString("enterDateStr"));
            managerInfo.setDealNum(json.getInt("dealNum"));
            managerInfo.setSeeNum(json.getInt("seeNum"));
            managerInfo.setGroupPhotoNum(json.getInt("groupPhotoNum"));
            // Both button flags are read with getBoolean, which throws JSONException if either key
            // is absent.
            managerInfo.setShowOnSaleBtn(json.getBoolean("showOnSaleBtn"));
            managerInfo.setShowSoldBtn(json.getBoolean("showSoldBtn"));
            // Every required key is read with a get method, so one item missing, say, canSell
            // aborts parsing of the whole response with JSONException.
            JSONArray array = json.getJSONArray("dealEqList");
            List<EquipMentListEntity> equipments = new ArrayList<>();
            // An empty dealEqList gives an empty list, not null.
            for (int i = 0; i < array.length(); i++) {
                json = array.getJSONObject(i);
                EquipMentListEntity equipment = new EquipMentListEntity();
                equipment.setEqId(json.getInt("eqId"));
                equipment.setEqTitle(json.getString("eqTitle"));
                equipment.setMidImageUrl(json.getString("midImageUrl"));
                equipment.setEqTimeInfo(json.getString("eqTimeInfo"));
                equipment.setAreaInfo(json.getString("areaInfo"));
                equipment.setPriceInfo(json.getString("priceInfo"));
                equipment.setDetailUrl(json.getString("detailUrl"));
                equipment.setStatusTitle(json.getString("statusTitle"));
                equipment.setStatusDetail(json.getString("statusDetail"));
                equipment.setVisitCnt(json.getInt("visitCnt"));
                equipment.setBrowseCnt(json.getInt("browseCnt"));
                equipment.setShowInspect(json.getBoolean("showInspect"));
                equipment.setShowQuality(json.getBoolean("showQuality"));
                equipment.setCanRefresh(json.getBoolean("canRefresh"));
                equipment.setCanInspect(json.getBoolean("canInspect"));
                equipment.setShowSold(json.getBoolean("showSold"));
                equipment.setCanEdit(json.getBoolean("canEdit"));
                equipment.setCanSell(json.getBoolean("canSell"));
                equipment.setShowRefreshBtn(json.getBoolean("showRefreshBtn"));
                equipment.setShowUpdatePriceBtn(json.getBoolean("showUpdatePriceBtn"));
                // Device clock at parse time, not a server field.
                equipment.setModelCreateTime(System.currentTimeMillis());
                equipment.setUpdateTimeStr(json.getString("updateTimeStr"));
                equipment.setContacterName(json.getString("contacterName"));
                // source is optional: an item without it falls back to contacterName, so the
                // entity's source is filled from one of the two keys.
                equipment.setSource(json.has("source") ? json.getString("source") : json.getString("contacterName"));
                equipment.setWhetherExpired(json.getBoolean("whetherExpired"));
                equipments.add(equipment);
            }
            // Handed over before equipments is pointed at a new list below, so the deal list and
            // the on-sale list are separate objects.
            managerInfo.setDealEqList(equipments);
            // Read from resultJson because json now refers to the last deal item.
            array = resultJson.getJSONArray("onSaleEqList");
            equipments = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                json = array.getJSONObject(i);
                EquipMentListEntity equipment = new EquipMentListEntity();
                equipment.setEqId(json.getInt("eqId"));
                equipment.setEqTitle(json.getString("eqTitle"));
                equipment.setMidImageUrl(json.getString("midImageUrl"));
                equipment.setEqTimeInfo(json.getString("eqTimeInfo"));
                equipment.setAreaInfo(json.getString("areaInfo"));
                equipment.setPriceInfo(json.getString("priceInfo"));
                equipment.setDetailUrl(json.getString("detailUrl"));
                equipment.setStatusTitle(json.getString("statusTitle"));
                equipment.setStatusDetail(json.getString("statusDetail"));
                equipment.setVisitCnt(json.getInt("visitCnt"));
                equipment.setBrowseCnt(json.getInt("browseCnt"));
                equipment.setShowInspect(json.getBoolean("showInspect"));
                equipment.setShowQuality(json.getBoolean("showQuality"));
                equipment.setCanRefresh(json.getBoolean("canRefresh"));
                equipment.setCanInspect(json.getBoolean("canInspect"));
                equipment.setShowSold(json.getBoolean("showSold"));
                equipment.setCanEdit(json.getBoolean("canEdit"));
                equipment.setCanSell(json.getBoolean("canSell"));
                equipment.setShowRefreshBtn(json.getBoolean("showRefreshBtn"));
                equipment.setShowUpdatePriceBtn(json.getBoolean("showUpdatePriceBtn"));
                equipment.setModelCreateTime(System.currentTimeMillis());
                equipment.setUpdateTimeStr(json.getString("updateTimeStr"));
                equipment.setContacterName(json.getString("contacterName"));
                // Same optional-source fallback as in the deal list.
                equipment.setSource(json.has("source") ? json.getString("source") : json.getString("contacterName"));
                equipment.setWhetherExpired(json.getBoolean("whetherExpired"));
                equipments.add(equipment);
            }
            // An empty onSaleEqList likewise yields an empty list here, not null.
            managerInfo.setOnSaleEqList(equipments);
        }
    }

    @Override
    protected FenrivoBasicResponse parseResponse(JSONObject json) throws JSONException {
        // The response is a non-static inner class, so it is created through this request
        // instance.
        return new UserApiManagerInfoResponse(json);
    }
}
