/*
 * Calls a fixed endpoint with only the base parameters. It maps the response's result field onto a
 * PrepareDateEntity with Gson.
 */
package com.fenrivo.zalnevo.vendorEvaluate.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.vendorEvaluate.entity.PrepareDateEntity;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class VendorApiPrepareDate extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/manufacturer/module/get";



    public VendorApiPrepareDate() {
        super(RELATIVE_URL);
    }

    @Override
    public String getUrl() {
        return super.getUrl();
    }


    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jsonObject) throws JSONException {
        return new VendorApiEqListRecordResponse(jsonObject);
    }

    public class VendorApiEqListRecordResponse extends FenrivoBasicResponse {

        public final PrepareDateEntity prepareDateEntity;


        public VendorApiEqListRecordResponse(JSONObject object) throws JSONException {
            super(object);

            // Gson parses the text of the result field, and getString throws JSONException if that
            // key is absent. JSON keys fill the entity's fields with matching names, and Gson
            // ignores keys that match no field.
            prepareDateEntity = new Gson().fromJson(object.getString("result"),PrepareDateEntity.class);
        }
    }
}
