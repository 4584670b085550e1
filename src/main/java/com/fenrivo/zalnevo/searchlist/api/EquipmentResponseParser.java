/*
 * Parses an equipment list response into a total and a list of EquipMentListEntity built from the
 * result's items array. An optional paramUrl is copied onto every entity as its param status.
 * parseArray is public and static, so it maps any items array without a parser instance. Plain
 * getters mark required keys, which throw JSONException when missing; optional keys go through
 * has() and stay unset when absent.
 */
package com.fenrivo.zalnevo.searchlist.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.zalnevo.generator.entity.EquipMentListEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EquipmentResponseParser extends FenrivoBasicResponse {

    /**
     * Read from the required "total" key; a missing key fails the whole parse.
     */
    public int mTotal;

    /**
     * Rebuilt on each parse and filled with the entities from parseArray in array order.
     */
    public List<EquipMentListEntity> mListEntities;

    public EquipmentResponseParser(JSONObject json) throws JSONException {
        super(json);
        parseJson(json, null);
    }

    public EquipmentResponseParser(JSONObject json, String paramUrl) throws JSONException {
        super(json);
        parseJson(json, paramUrl);
    }


    //json转化为设备列表
    private void parseJson(JSONObject jobj, String paramUrl) throws JSONException {
        mListEntities = new ArrayList<EquipMentListEntity>();
        JSONObject jObj = jobj.getJSONObject("result");
        mTotal = jObj.getInt("total");
        JSONArray jsonArray = jObj.getJSONArray("items");
        mListEntities.addAll( parseArray(jsonArray,paramUrl) );
    }

    /**
     * Returns a new list the same length as the array. An empty array gives an empty list.
     */
    public static List<EquipMentListEntity> parseArray(JSONArray jsonArray, String paramUrl) throws JSONException {
        List<EquipMentListEntity> list = new ArrayList<EquipMentListEntity>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject itemObject = jsonArray.getJSONObject(i);
            EquipMentListEntity entity = new EquipMentListEntity();
            // eqId through whetherExpired are required, apart from the optional source and
            // paramUrl handling.
            entity.setEqId(itemObject.getInt("eqId"));
            entity.setEqTitle(itemObject.getString("eqTitle"));
            entity.setMidImageUrl(itemObject.getString("midImageUrl"));
            entity.setEqTimeInfo(itemObject.getString("eqTimeInfo"));
            entity.setAreaInfo(itemObject.getString("areaInfo"));
            entity.setPriceInfo(itemObject.getString("priceInfo"));
            entity.setDetailUrl(itemObject.getString("detailUrl"));
            entity.setStatusTitle(itemObject.getString("statusTitle"));
            entity.setStatusDetail(itemObject.getString("statusDetail"));

            entity.setVisitCnt(itemObject.getInt("visitCnt"));
            entity.setBrowseCnt(itemObject.getInt("browseCnt"));

            entity.setShowInspect(itemObject.getBoolean("showInspect"));
            entity.setShowQuality(itemObject.getBoolean("showQuality"));
            entity.setCanRefresh(itemObject.getBoolean("canRefresh"));
            entity.setCanInspect(itemObject.getBoolean("canInspect"));
            entity.setShowSold(itemObject.getBoolean("showSold"));
            entity.setCanEdit(itemObject.getBoolean("canEdit"));
            entity.setCanSell(itemObject.getBoolean("canSell"));

            entity.setShowRefreshBtn(itemObject.getBoolean("showRefreshBtn"));
            entity.setShowUpdatePriceBtn(itemObject.getBoolean("showUpdatePriceBtn"));
            entity.setShowVideo(itemObject.getBoolean("showVideo"));

            entity.setUpdateTimeStr(itemObject.getString("updateTimeStr"));
            entity.setContacterName(itemObject.getString("contacterName"));
            // When "source" is absent, the contacter name is used as the source.
            if(itemObject.has("source")) {
                entity.setSource(itemObject.getString("source"));
            }else{
                entity.setSource(itemObject.getString("contacterName"));
            }

            // Left unset when the single-argument constructor was used.
            if(paramUrl != null)
                entity.setParamStatus(paramUrl);

            entity.setWhetherExpired(itemObject.getBoolean("whetherExpired"));

            // Stamps each entity with the parse time in epoch milliseconds.
            entity.setModelCreateTime(System.currentTimeMillis()); //model 创建时间

            if(itemObject.has("inqueryCnt")) {
                entity.setInqueryCnt(itemObject.getInt("inqueryCnt"));
            }

            if(itemObject.has("showSellProcess"))
                entity.setShowSellProcess(itemObject.getBoolean("showSellProcess"));

            if(itemObject.has("contractPdfUrl"))
                entity.setContractPdfUrl(itemObject.getString("contractPdfUrl"));

            if(itemObject.has("status"))
                entity.setStatus(itemObject.getInt("status"));

            //判断设备是否可以语音联系
            if(itemObject.has("canTelephone")) {
                entity.setCanTelephone(itemObject.getBoolean("canTelephone"));
            }

            //设备展示负责人ID
            if(itemObject.has("ownerId")) {
                entity.setOwnerId(itemObject.getString("ownerId"));
            }

            if(itemObject.has("showImSendBut")) {
                entity.setShowImSendBut(itemObject.getBoolean("showImSendBut"));
            }

            // A JSON null or the string "null" makes String.valueOf return "null", so both skip
            // label parsing. A value that is not an array still throws from getJSONArray.
            if(itemObject.has("labelList") && !String.valueOf(itemObject.get("labelList")).equals("null")) {
                JSONArray labelJsonArray = itemObject.getJSONArray("labelList");
                String labels = "";
                // Joins the labels with commas and no spaces: ["a","b","c"] becomes "a,b,c", and
                // an empty array gives "".
                for (int j = 0; j < labelJsonArray.length(); j++) {
                    if (j > 0) {
                        labels += ",";
                    }
                    labels += labelJsonArray.getString(j);
                }
                entity.setLabelList(labels);
            }

            //设备展示人姓名
            if(itemObject.has("ownerName")) {
                entity.setOwnerName(itemObject.getString("ownerName"));
            }

            if(itemObject.has("taskTypeDesc")) {
                entity.setTaskTypeDesc(itemObject.getString("taskTypeDesc"));
            }

            if(itemObject.has("imCnt")) {
                // imCnt and favoriteCnt are kept as strings, read with getString.
                entity.setImCnt(itemObject.getString("imCnt"));
            }

            if(itemObject.has("favoriteCnt")) {
                entity.setFavoriteCnt(itemObject.getString("favoriteCnt"));
            }

            list.add(entity);
        }
        return  list;
    }

}
