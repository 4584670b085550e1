/*
 * Requests hot-fix data from the relative path "/app/androidHotRepair", sending the app source and
 * version given to the constructor, and turns the JSON reply into a response that carries a
 * HotFixEntity. The superclass gets the path, asks getRequestParams for the parameters and hands
 * the reply to parseReponse.
 */
package com.fenrivo.zalnevo.api.hotfix;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import com.fenrivo.zalnevo.entity.hotfix.HotFixEntity;
import com.fenrivo.zalnevo.searchlist.api.ZalneVoServerByVoApi;
import com.google.gson.Gson;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

public class HotFixApiRepair extends ZalneVoServerByVoApi {

    private final static String RELATIVE_URL = "/app/androidHotRepair";

    private String  appSource;
    private String  version;

    public HotFixApiRepair(String appSource,String version) {
        super(RELATIVE_URL);
        this.appSource = appSource;
        this.version = version;
    }

    @Override
    protected HttpParams getRequestParams() {
        // Starts from the superclass's parameters and adds the two fields, so whatever that map
        // already holds is sent along with them.
        HttpParams params = super.getRequestParams();
        params.put("appSource", appSource);
        params.put("version", version);
        return params;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jsonObject) throws JSONException {
        return new IotFixApiResponse(jsonObject);
    }

    @Override
    protected int getHttpRequestType() {
        return 1;
    }

    public class IotFixApiResponse extends FenrivoBasicResponse {

        public final HotFixEntity entity;

        public IotFixApiResponse(JSONObject jsonObject) throws JSONException {
            super(jsonObject);
            // The "result" value is read as a string and mapped by Gson; getString throws
            // JSONException when the key is missing, and that exception leaves parseReponse.
            entity = new Gson().fromJson(jsonObject.getString("result"),HotFixEntity.class);
        }
    }
}
