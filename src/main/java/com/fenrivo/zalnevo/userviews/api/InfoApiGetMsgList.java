/*
 * Requests the push message list from /app/pushMsg/newList, sending the caller's timestamp, and
 * turns the JSON result array into MessageItemEntity objects. Each item's msgType decides how its
 * msgModule object becomes the entity's data: Gson handles normal messages and the equipment
 * record parser handles equipment ones. All parsing happens in the response constructor, so a
 * missing required key ends it with a JSONException.
 */
package com.fenrivo.zalnevo.userviews.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.searchlist.api.EquipmentRecordResponseParser;
import com.fenrivo.zalnevo.userviews.entity.MessageItemEntity;
import com.fenrivo.zalnevo.userviews.entity.NormalMessageItemEntity;
import com.google.gson.Gson;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InfoApiGetMsgList extends ZalneVoServerByVoApi {

    private static final String RELATIVE_URL = "/app/pushMsg/newList";

    private String timestamp;

    public InfoApiGetMsgList(String timestamp) {
        super(RELATIVE_URL);
        this.timestamp = timestamp;
    }

    @Override
    protected HttpParams getRequestParams() {

        HttpParams params = super.getRequestParams();

        // The timestamp is sent exactly as the caller passed it to the constructor.
        params.put("timestamp", timestamp);

        return params;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException {
        InfoApiGetMsgListResponse ret = new InfoApiGetMsgListResponse(response);
        return ret;
    }

    public class InfoApiGetMsgListResponse extends FenrivoBasicResponse {

        /**
         * Stays empty when the result array is empty or when every item has a type that is
         * skipped.
         */
        public List<MessageItemEntity> entityList = new ArrayList<>();

        public InfoApiGetMsgListResponse(JSONObject response) throws JSONException {
            super(response);
            // getJSONArray throws if result is missing or is not an array, and that fails the
            // whole response.
            JSONArray list =  response.getJSONArray("result");
            if (list != null && list.length() != 0) {
                for (int i = 0; i < list.length(); i++) {
                    JSONObject item = (JSONObject) list.get(i);
                    // msgModule is read before the type check. Even an item of a skipped type must
                    // carry a msgModule object, or the parse fails.
                    JSONObject module = item.getJSONObject("msgModule");
                    int msgType = item.getInt("msgType");
                    // msgId and pushTime are required, but iconUrl is optional and falls back to
                    // an empty string when absent.
                    MessageItemEntity entity = new MessageItemEntity(msgType, item.getString("msgId"), item.getString("pushTime"), item.has("iconUrl")?item.getString("iconUrl"):"");
                    // TYPE_NORMAL is mapped by Gson onto NormalMessageItemEntity, and TYPE_EQUIPMENT goes
                    // through the equipment parser. For any other type, continue skips the add, so
                    // it never reaches entityList.
                    switch(msgType) {
                        case MessageItemEntity.TYPE_NORMAL:
                            entity.setData(new Gson().fromJson(module.toString(), NormalMessageItemEntity.class));
                            break;
                        case MessageItemEntity.TYPE_EQUIPMENT:
                            entity.setData(EquipmentRecordResponseParser.parseEqItem(module, null));
                            break;
                        default:
                            // other message types are skipped
                            continue;
                    }
                    entityList.add(entity);
                }
            }
        }
    }
}
