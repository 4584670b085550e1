/*
 * Loads the home page configuration and splits the result object into the itemTKO string and
 * separate lists of HotTagEntity, one per known key. Each key is optional: a missing key leaves
 * its field null, while an empty array gives an empty list, so readers must check for null. Each
 * element is turned back into JSON text and read by Gson. Both start-up popup keys fill
 * entityList8, and the V3 key is read last.
 */
package com.fenrivo.zalnevo.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.entity.HotTagEntity;
import com.fenrivo.zalnevo.searchlist.api.ZalneVoServerByVoApi;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InfoApiGetHotTags extends ZalneVoServerByVoApi implements Serializable {

    private final static String RELATIVE_URL = "/home/indexDynamicIcon";
    /**
     * Fixes the serialized class version so stored instances stay readable while the class shape
     * matches.
     */
    private static final long serialVersionUID = 7308435732571898429L;


    public InfoApiGetHotTags(){
        super(RELATIVE_URL);
    }


    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException
    {
        return  new InfoApiGetHotTagsResponse(response);
    }


    public class InfoApiGetHotTagsResponse extends FenrivoBasicResponse {

        public JSONObject jsonObject;

        public InfoApiGetHotTagsResponse(JSONObject response) throws JSONException {
            super(response);
            // getJSONObject throws JSONException when result is missing or not an object, and then
            // none of the fields are filled.
            JSONObject result = response.getJSONObject("result");
            // Keeps the whole response, not only result, for callers that need fields outside it.
            jsonObject = response;
            // itemTKO stays null unless the key is present.
            if(result.has("itemTKO")){
                itemTKO = result.getString("itemTKO");
            }
            if(result.has("itemAndroid")){
                JSONArray jsonArray = result.getJSONArray("itemAndroid");
                int nJsonArrayLen = jsonArray.length();
                // A fresh list is made only when the key exists; otherwise entityList0 stays null.
                entityList0 = new ArrayList<>();
                for (int i = 0; i < nJsonArrayLen; i++) {
                    JSONObject content = jsonArray.getJSONObject(i);
                    // Converting each element to text and back through Gson maps its fields onto
                    // HotTagEntity.
                    HotTagEntity entity = new Gson().fromJson(content.toString(), HotTagEntity.class);
                    entityList0.add(entity);
                }
            }

            // item1 fills entityList1; there is no list for index 3.
            if(result.has("item1")){
                JSONArray jsonArray = result.getJSONArray("item1");
                int nJsonArrayLen = jsonArray.length();
                entityList1 = new ArrayList<>();
                for (int i = 0; i < nJsonArrayLen; i++) {
                    JSONObject content = jsonArray.getJSONObject(i);
                    HotTagEntity entity = new Gson().fromJson(content.toString(), HotTagEntity.class);
                    entityList1.add(entity);
                }
            }
            // bigEnter fills entityList2.
            if(result.has("bigEnter")){
                JSONArray jsonArray = result.getJSONArray("bigEnter");
                int nJsonArrayLen = jsonArray.length();
                entityList2 = new ArrayList<>();
                for (int i = 0; i < nJsonArrayLen; i++) {
                    JSONObject content = jsonArray.getJSONObject(i);
                    HotTagEntity entity = new Gson().fromJson(content.toString(), HotTagEntity.class);
                    entityList2.add(entity);
                }
            }
            // item4 fills entityList4.
            if(result.has("item4")){
                JSONArray jsonArray = result.getJSONArray("item4");
                int nJsonArrayLen = jsonArray.length();
                entityList4 = new ArrayList<>();
                for (int i = 0; i < nJsonArrayLen; i++) {
                    JSONObject content = jsonArray.getJSONObject(i);
                    HotTagEntity entity = new Gson().fromJson(content.toString(), HotTagEntity.class);
                    entityList4.add(entity);
                }
            }

            // itemFloatButtonV2 fills entityList5.
            if(result.has("itemFloatButtonV2")){     // 悬浮按钮 v2
                JSONArray jsonArray = result.getJSONArray("itemFloatButtonV2");
                int nJsonArrayLen = jsonArray.length();
                entityList5 = new ArrayList<>();
                for (int i = 0; i < nJsonArrayLen; i++) {
                    JSONObject content = jsonArray.getJSONObject(i);
                    HotTagEntity entity = new Gson().fromJson(content.toString(), HotTagEntity.class);
                    entityList5.add(entity);
                }
            }

            // itemStrictSelection fills entityList6.
            if(result.has("itemStrictSelection")){     // 严选专栏入口
                JSONArray jsonArray = result.getJSONArray("itemStrictSelection");
                int nJsonArrayLen = jsonArray.length();
                entityList6 = new ArrayList<>();
                for (int i = 0; i < nJsonArrayLen; i++) {
                    JSONObject content = jsonArray.getJSONObject(i);
                    HotTagEntity entity = new Gson().fromJson(content.toString(), HotTagEntity.class);
                    entityList6.add(entity);
                }
            }

            // itemCustomServiceEntrance fills entityList7.
            if(result.has("itemCustomServiceEntrance")){     // 在线客服入口
                JSONArray jsonArray = result.getJSONArray("itemCustomServiceEntrance");
                int nJsonArrayLen = jsonArray.length();
                entityList7 = new ArrayList<>();
                for (int i = 0; i < nJsonArrayLen; i++) {
                    JSONObject content = jsonArray.getJSONObject(i);
                    HotTagEntity entity = new Gson().fromJson(content.toString(), HotTagEntity.class);
                    entityList7.add(entity);
                }
            }

            if(result.has("itemPopupOnStartV2")){     // 开机弹窗 V2
                JSONArray jsonArray = result.getJSONArray("itemPopupOnStartV2");
                int nJsonArrayLen = jsonArray.length();
                entityList8 = new ArrayList<>();
                for (int i = 0; i < nJsonArrayLen; i++) {
                    JSONObject content = jsonArray.getJSONObject(i);
                    HotTagEntity entity = new Gson().fromJson(content.toString(), HotTagEntity.class);
                    entityList8.add(entity);
                }
            }

            // This block assigns a new list to entityList8, so when both popup keys are present
            // the V3 entries replace the V2 entries rather than being added to them.
            if(result.has("itemPopupOnStartV3")){     // 开机弹窗 V3
                JSONArray jsonArray = result.getJSONArray("itemPopupOnStartV3");
                int nJsonArrayLen = jsonArray.length();
                entityList8 = new ArrayList<>();
                for (int i = 0; i < nJsonArrayLen; i++) {
                    JSONObject content = jsonArray.getJSONObject(i);
                    HotTagEntity entity = new Gson().fromJson(content.toString(), HotTagEntity.class);
                    entityList8.add(entity);
                }
            }

        }

        public List<HotTagEntity> entityList0;
        public List<HotTagEntity> entityList1;
        public List<HotTagEntity> entityList2;
        public List<HotTagEntity> entityList4;
        public List<HotTagEntity> entityList5;
        public List<HotTagEntity> entityList6;
        public List<HotTagEntity> entityList7;

        public String itemTKO;

        /**
         * Holds the V3 popup entries if that key is present, otherwise the V2 entries, otherwise
         * null.
         */
        public List<HotTagEntity> entityList8;      // 开机弹窗
    }

    @Override
    public String getUrl(){
        // The request goes to this fixed absolute address instead of the URL the base class would
        // return.
        return "https://h5.appconfig.example/res/hweb/app_config/nativeIndexConfiguration_default.json";
    }
}
