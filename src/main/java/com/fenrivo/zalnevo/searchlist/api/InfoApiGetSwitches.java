/*
 * Fetches feature switches from "/switch/testArea" and copies them into a SwitchEntity on the
 * response. The reply must contain a "result" object, or getJSONObject throws. Inside that object
 * each of the four keys is optional.
 */
package com.fenrivo.zalnevo.searchlist.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.searchlist.entity.SwitchEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoApiGetSwitches extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/switch/testArea";

    public class InfoApiGetSwitchesResponse extends FenrivoBasicResponse {
        public SwitchEntity entity;

        public InfoApiGetSwitchesResponse(JSONObject jsonObject) throws JSONException {
            super(jsonObject);

            JSONObject resultObject = jsonObject.getJSONObject("result");
            entity = new SwitchEntity();
            // Missing boolean keys read as false and missing string keys as "", since has() is
            // checked before each getter. The key "helpMeUploadArea" fills the field
            // helpMeUploadAreas.
            entity.helpMeUploadAreas = resultObject.has("helpMeUploadArea") && resultObject.getBoolean("helpMeUploadArea");
            entity.directCallDialogArea = resultObject.has("directCallDialogArea") && resultObject.getBoolean("directCallDialogArea");
            entity.callClueSubmitArea = resultObject.has("callClueSubmitArea") ? resultObject.getString("callClueSubmitArea") : "";
            entity.customerServiceUrl = resultObject.has("customerServiceUrl") ? resultObject.getString("customerServiceUrl") : "";
        }


    }

    public InfoApiGetSwitches() {
        super(RELATIVE_URL);
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jsonObject) throws JSONException {
        return new InfoApiGetSwitchesResponse(jsonObject);
    }
}
