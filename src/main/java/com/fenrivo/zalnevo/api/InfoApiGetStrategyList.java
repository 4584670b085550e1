/*
 * Requests a list from the relative path through the inherited ZalneVo server API. It sends two
 * extra system headers and maps the whole JSON reply into one StrategyEntity with Gson.
 */
package com.fenrivo.zalnevo.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import com.fenrivo.zalnevo.entity.StrategyEntity;
import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.api.ZalneVoServerByVoApi;
import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoApiGetStrategyList extends ZalneVoServerByVoApi {


    private static final String RELATIVE_URL = "/appBaikePage/esjTypeList";

    public InfoApiGetStrategyList() {

        super(RELATIVE_URL);
    }

    @Override
    protected Map<String, String> getSystemHeader() {
        // "client" and "version" are added to the header map returned by the superclass. The
        // version is the app's version code written as decimal text, so code 57 is sent as "57".
        Map<String, String> systemHeader = super.getSystemHeader();

        systemHeader.put("client", "m");
        systemHeader.put("version", Integer.toString(MainApp.mAppVersionCode));
        return systemHeader;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException {
        return new StrategyListParser(response);
    }

    @Override
    protected int getHttpRequestType() {
        return 2;
    }

    @Override
    protected String getServerUrl() {
        return "https://api.example/app";
    }

    public class StrategyListParser extends FenrivoBasicResponse {

        public StrategyEntity entity;

        public StrategyListParser(JSONObject response) throws JSONException {
            super(response);
            // The reply is turned back into text and read by Gson, which fills StrategyEntity
            // fields by matching JSON names. The superclass constructor has already run on the
            // same reply.
            entity=new Gson().fromJson(response.toString(),StrategyEntity.class);
        }
    }
}
