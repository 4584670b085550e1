/*
 * Parses a JSON push payload and acts only when its "type" is "repair": the id, score and
 * serviceItem are copied into a RepairScoreEntity and posted on FenrivoBus's default instance
 * under the "repairScore" tag. A payload without a type, or with another type, is ignored without
 * error.
 */
package com.fenrivo.zalnevo.utils;

import fenrivo.sdk.rxbus.FenrivoBus;

import com.fenrivo.zalnevo.entity.eventbus.RepairScoreEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonIntentUtil {
    private final static String FLAG_REPAIR = "repair";

    public static void analyJson(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        if (!jsonObject.has("type")) {
            return;
        }
        //修理推送
        String type = jsonObject.getString("type");
        if (FLAG_REPAIR.equals(type)) {
            analyRepairShopScore(jsonObject);
        }
    }

    /**
     * 解析维修评分，并通过 FenrivoBus 发送
     */
    private static void analyRepairShopScore(JSONObject json) throws JSONException {
        // Each get call throws JSONException if its key is missing or cannot be converted, so the
        // entity is posted only when all three values read successfully.
        int id = json.getInt("id");
        double score = json.getDouble("score");
        String serviceItem = json.getString("serviceItem");

        RepairScoreEntity entity = new RepairScoreEntity();
        entity.setId(id);
        entity.setScore(score);
        entity.setServiceItem(serviceItem);
        FenrivoBus.getDefault().post("repairScore", entity);
    }
}
