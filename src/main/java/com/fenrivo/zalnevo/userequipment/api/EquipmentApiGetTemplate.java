/*
 * Fetches the template for a category, second category and model by placing the three ids into the
 * URL query. The first element of the result array is decoded into an EquipmentTemplateEntity with
 * Gson.
 */
package com.fenrivo.zalnevo.userequipment.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.searchlist.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.userequipment.entity.EquipmentTemplateEntity;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 
 *模版查询接口
 */
public class EquipmentApiGetTemplate extends ZalneVoServerByVoApi {

    private static final String RELATIVE_URL = "/me/findTemplateContainImg?categoryId="+"%s"
            +"&secondCategoryId="+"%s"
            +"&modelId="+"%s";
    private String categoryId;
    private String secondCategoryId;
    private String modelId;

    public EquipmentApiGetTemplate(String categoryId, String secondCategoryId, String modelId) {
        super(RELATIVE_URL);
        this.categoryId = categoryId;
        this.secondCategoryId = secondCategoryId;
        this.modelId = modelId;
    }


    @Override
    public String getUrl() {

        // Ids are inserted as given, with no URL encoding, and a null prints as "null".
        return String.format(super.getUrl(), categoryId, secondCategoryId, modelId);
    }


    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jsonObject) throws JSONException {

        return new EquipmentApiGetTemplateResponse(jsonObject);
    }


    public class EquipmentApiGetTemplateResponse extends FenrivoBasicResponse {


        /**
         * Stays null when the result array is empty, so callers must check it before use.
         */
        public EquipmentTemplateEntity prepareDateEntity;

        public EquipmentApiGetTemplateResponse(JSONObject json) throws JSONException {
            super(json);

            JSONArray jsonArray = json.getJSONArray("result");
            if (jsonArray.length() > 0) {

                Gson gson = new Gson();
                // Only index 0 is read, and any further templates are ignored. Gson maps the
                // element's JSON keys onto EquipmentTemplateEntity fields, so those field names
                // must match the server keys.
                prepareDateEntity = gson.fromJson(jsonArray.get(0).toString(), EquipmentTemplateEntity.class);
            }
        }


    }
}
