/*
 * Requests one page of the user's intention records and turns the server's JSON into
 * IntentionEquipmentRecordEntity objects. The page number is spliced into the path when the URL is
 * built, and the session string is held locally behind the overridden getter and setter.
 * parseResponse builds the inner response class, which reads result.total and each element of
 * result.items.
 */
package com.fenrivo.zalnevo.api;

import com.fenrivo.cehomesdk.vapi.FenrivoBasicResponse;
import com.fenrivo.zalnevo.dao.IntentionEquipmentRecordEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserApiGetIntentionList extends ZalneVoServerByVoApi {
    /**
     * Placeholder that getUrl swaps for the page number; it must match the segment written in
     * intentionListPath.
     */
    private static final String pagePlaceholder = "@page";
    private static final String intentionListPath = "/intention/list/@page";
    /**
     * Not final, unlike page, because setSessionId can replace it after construction.
     */
    private String sessionId;
    private final int page;

    public UserApiGetIntentionList(int page,String sessionId) {
        super(intentionListPath);
        this.page = page;
        this.sessionId = sessionId;
    }

    @Override
    public String getUrl() {
        // String.replace swaps every occurrence, so page 3 turns a path ending "/list/@page" into
        // one ending "/list/3"; a negative page is written as is, e.g. "-1".
        return super.getUrl().replace(pagePlaceholder, Integer.toString(page));
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Non-static inner class, so it can only be built through an enclosing request instance, as
     * parseResponse does.
     */
    public class UserApiGetIntentionListResponse extends FenrivoBasicResponse {
        public final List<IntentionEquipmentRecordEntity> intentions = new ArrayList<>();
        public final int total;

        public UserApiGetIntentionListResponse(JSONObject json) throws JSONException {
            super(json);
            // Reuses the json parameter: first it points at the result object, then at each item
            // inside the loop. A missing result, total or items key throws JSONException out of
            // the constructor.
            json = json.getJSONObject("result");

            total  = json.getInt("total");
            JSONArray array = json.getJSONArray("items");

            // An empty items array leaves intentions empty while total still holds the server's
            // count.
            for (int i = 0; i < array.length(); i++) {
                json = array.getJSONObject(i);
                IntentionEquipmentRecordEntity intentionEquipmentRecordEntity = new IntentionEquipmentRecordEntity();
                intentionEquipmentRecordEntity.setIntentionId(json.getInt("intentionId"));
                intentionEquipmentRecordEntity.setCategory(json.getString("category"));
                intentionEquipmentRecordEntity.setBrand(json.getString("brand"));
                intentionEquipmentRecordEntity.setModel(json.getString("model"));
                intentionEquipmentRecordEntity.setPrice(json.getString("price"));
                intentionEquipmentRecordEntity.setTonnage(json.getString("tonnage"));
                intentionEquipmentRecordEntity.setProvince(json.getString("province"));
                intentionEquipmentRecordEntity.setCity(json.getString("city"));
                intentionEquipmentRecordEntity.setIntentionCreateTime(json.getLong("createTime"));
                intentionEquipmentRecordEntity.setLastUpdateTime(json.getLong("lastUpdateTime"));
                intentionEquipmentRecordEntity.setImagePath1(json.getString("imagePath1"));
                intentionEquipmentRecordEntity.setImagePath2(json.getString("imagePath2"));
                intentionEquipmentRecordEntity.setImagePath3(json.getString("imagePath3"));
                intentionEquipmentRecordEntity.setRemark(json.getString("remark"));
                intentionEquipmentRecordEntity.setInspectStatus(json.getInt("inspectStatus"));
                intentionEquipmentRecordEntity.setInspectStatusName(json.getString("inspectStatusName"));
                intentionEquipmentRecordEntity.setHours(json.getInt("hours"));
                // Stamped with the device clock at parse time rather than read from the item, so
                // the items of one page get nearly the same value.
                intentionEquipmentRecordEntity.setModelCreateTime(System.currentTimeMillis());

                intentionEquipmentRecordEntity.setCloseStatus(json.getInt("closeStatus"));
                intentionEquipmentRecordEntity.setIntentionOperateMsg(json.getString("intentionOperateMsg"));

                intentions.add(intentionEquipmentRecordEntity);
            }
        }
    }

    @Override
    protected FenrivoBasicResponse parseResponse(JSONObject json) throws JSONException {
        return new UserApiGetIntentionListResponse(json);
    }
}
