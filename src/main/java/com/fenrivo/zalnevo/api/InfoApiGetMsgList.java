/*
 * Fetches pushed system messages for a start time. Each element of the result array yields a
 * MessageItemEntity from its type, id, push time and optional icon. Its payload is parsed from
 * msgModule by type: Gson for normal messages, EquipmentRecordResponseParser for device messages.
 * Elements of other types are dropped, so entityList may be shorter than the array.
 */
package com.fenrivo.zalnevo.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.entity.messagecenter.MessageItemEntity;
import com.fenrivo.zalnevo.entity.messagecenter.NormalMessageItemEntity;
import com.fenrivo.zalnevo.searchlist.api.EquipmentRecordResponseParser;
import com.fenrivo.zalnevo.searchlist.api.ZalneVoServerByVoApi;
import com.google.gson.Gson;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
* 获取系统推送消息列表
* */
public class InfoApiGetMsgList extends ZalneVoServerByVoApi {

    private final static String RELATIVE_URL = "/app/pushMsg/newList";

    private String timestamp;

    public InfoApiGetMsgList(String startTime){
        super(RELATIVE_URL);
        // The caller's start time is sent unchanged as the timestamp parameter.
        timestamp = startTime;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
        params.put("timestamp", timestamp);
        return params;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException
    {
        return new InfoApiGetMsgListResponse(response);
    }

    public class InfoApiGetMsgListResponse extends FenrivoBasicResponse
    {


        public List<MessageItemEntity> entityList = new ArrayList<>();

        public InfoApiGetMsgListResponse(JSONObject response) throws JSONException
        {
            super(response);

            // getJSONArray throws JSONException when result is missing or not an array; an empty
            // array returns with entityList empty.
            JSONArray array = response.getJSONArray("result");
            if (array == null || array.length() == 0) {
                return;
            }

            for (int i = 0; i < array.length(); i++) {
                // The cast assumes every element is a JSON object.
                JSONObject msgJson = (JSONObject)array.get(i);
                // msgModule, msgType, msgId and pushTime are required for every element, even one
                // whose type is later skipped. A missing one throws and fails the whole response.
                JSONObject msgModule = msgJson.getJSONObject("msgModule");
                int msgType = msgJson.getInt("msgType");

                // iconUrl is optional and becomes an empty string when absent.
                MessageItemEntity entity = new MessageItemEntity(msgType, msgJson.getString("msgId"), msgJson.getString("pushTime"), msgJson.has("iconUrl") ? msgJson.getString("iconUrl") : "");

                // 0: 普通消息, 1: 设备消息, 其他类型跳过
                switch (msgType) {
                    case 0:
                        entity.setData(new Gson().fromJson(msgModule.toString(), NormalMessageItemEntity.class));
                        break;

                    case 1:
                        entity.setData(EquipmentRecordResponseParser.parseEqItem(msgModule, null));
                        break;

                    default:
                        // continue skips the add below, so the entity built for this element is
                        // discarded.
                        continue;
                }
                entityList.add(entity);
            }
        }
    }
}
