/*
 * Asks the server about an app update, sending channel and push type. The JSON reply reaches
 * parseResponse, which wraps it in the inner response class, and that class copies the "result"
 * object into a CheckUpdateEntity.
 */
package com.fenrivo.zalnevo.api;

import com.fenrivo.cehomesdk.vapi.FenrivoBasicResponse;
import com.fenrivo.zalnevo.entity.CheckUpdateEntity;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更新
 */
public class InfoApiCheckUpdate extends ZalneVoServerByVoApi {


    private static final String PATH = "/checkupdate";

    private final String channel;
    private final String pushType;

    public InfoApiCheckUpdate(String channel, String pushType) {
        super(PATH);

        this.channel = channel;
        this.pushType = pushType;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
        params.put("channel", channel);
        params.put("pushType", pushType);
        return params;
    }

    @Override
    protected FenrivoBasicResponse parseResponse(JSONObject json) throws JSONException {
        return new InfoApiCheckUpdateResponse(json);
    }

    /**
     * Non-static inner class, so it can only be built through an instance of the enclosing
     * request.
     */
    public class InfoApiCheckUpdateResponse extends FenrivoBasicResponse {

        public final CheckUpdateEntity checkUpdateEntity = new CheckUpdateEntity();

        public InfoApiCheckUpdateResponse(JSONObject json) throws JSONException {
            super(json);
            // All four fields are read with strict getters, so any missing key throws
            // JSONException and no response is produced; the "downloadUrl" key fills the apk URL.
            JSONObject jsonObject = json.getJSONObject("result");
            checkUpdateEntity.setCurrentVersion(jsonObject.getInt("currentVersion"));
            checkUpdateEntity.setApkUrl(jsonObject.getString("downloadUrl"));
            checkUpdateEntity.setForceUpdate(jsonObject.getInt("forceUpdate"));
            checkUpdateEntity.setUpdateContent(jsonObject.getString("updateContent"));
        }
    }
}
