/*
 * Searches the equipment a manager handles, one page at a time, filtered by a type string. Unlike
 * the path-templated requests nearby, every input goes out as a form parameter from buildParams.
 * parseResponse then builds ManagerApiListResponse, which reads result.total and converts each
 * entry of result.items into an EquipMentListEntity, with the same field mapping the manager
 * profile request uses for its lists.
 */
package com.fenrivo.zalnevo.api;

import com.fenrivo.cehomesdk.vapi.FenrivoBasicResponse;
import com.fenrivo.zalnevo.dao.EquipMentListEntity;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserApiManagerList extends ZalneVoServerByVoApi {

    /**
     * A fixed path with no placeholder, so getUrl is not overridden.
     */
    private static final String findPath = "/manager/equipment/find";
    private int employeeId;
    private String type;
    private int pageIndex;

    /**
     * Argument order is pageIndex, employeeId, type, which differs from the field order; swapping
     * the two ints still compiles.
     */
    public UserApiManagerList(int pageIndex,int employeeId, String type) {
        super(findPath);
        this.employeeId = employeeId;
        this.type = type;
        this.pageIndex = pageIndex;
    }

    @Override
    protected HttpParams buildParams(){
        HttpParams params = super.buildParams();
        // pageIndex and employeeId are sent as ints and type as a string, with no range or null
        // check here.
        params.put("pageIndex", pageIndex);
        params.put("type", type);
        params.put("employeeId", employeeId);
        return params;
    }

    public class ManagerApiListResponse extends FenrivoBasicResponse {
        /**
         * Created empty with the response, so it is empty rather than null when items has no
         * entries.
         */
        public final List<EquipMentListEntity> equipments = new ArrayList<>();
        public final int total;
        public ManagerApiListResponse(JSONObject json) throws JSONException {
            super(json);

            JSONObject data = json.getJSONObject("result");
            // Read from result before the items; a missing total or items key throws JSONException
            // and no response is produced.
            total = data.getInt("total");
            JSONArray array = data.getJSONArray("items");
            for (int i = 0; i < array.length(); i++) {
                // The json parameter now points at the current item; data still refers to the
                // result object.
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
                // Device time at parse, not a server value.
                equipment.setModelCreateTime(System.currentTimeMillis());
                equipment.setUpdateTimeStr(json.getString("updateTimeStr"));
                equipment.setContacterName(json.getString("contacterName"));
                // An item without source gets its contact name, as the shared list parser does.
                equipment.setSource(json.has("source") ? json.getString("source") : json.getString("contacterName"));
                equipment.setWhetherExpired(json.getBoolean("whetherExpired"));
                equipments.add(equipment);
            }

        }
    }

    @Override
    protected FenrivoBasicResponse parseResponse(JSONObject json) throws JSONException {
        return new ManagerApiListResponse(json);
    }
}
