/*
 * Fetches the home-page configuration and keeps it as raw JSON text for the caller to parse.
 * getUrl is overridden to return a fixed absolute address in place of anything built from
 * RELATIVE_URL, and parseReponse only wraps the reply text.
 */
package com.fenrivo.zalnevo.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取首页配置
 */
public class InfoApiGetHomeConfig extends ZalneVoServerByVoApi implements Serializable {

    private static final long serialVersionUID = 7308435732571898429L;

    private static final String RELATIVE_URL="/home/indexDynamicIcon";

    public InfoApiGetHomeConfig() {
        super(RELATIVE_URL);
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jsonObject) throws JSONException {
        return new InfoApiGetHotTagsResponse(jsonObject);
    }

    @Override
    public String getUrl() {
        return "https://h5.app.example/res/hweb/app_config/homePageConfiguration.json";
    }

    public class InfoApiGetHotTagsResponse extends FenrivoBasicResponse{

        /**
         * The reply JSON turned back into text unchanged. Nothing is checked here, so callers must
         * handle any shape it has.
         */
        public String jsonData;

        public InfoApiGetHotTagsResponse(JSONObject jsonObject) throws JSONException{
            super(jsonObject);
            jsonData = jsonObject.toString();
        }
    }
}
