/*
 * Asks the server whether a newer app build exists for a given channel and push type, and turns
 * the reply into a CheckUpdateEntity. Both values are added to the base parameters. parseReponse
 * hands the raw JSON to the inner response class, which reads the "result" object.
 */
package com.fenrivo.zalnevo.api.usercenter;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.entity.CheckUpdateEntity;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoApiCheckUpdate extends ZalneVoServerByVoApi{
    private final static String RELATIVE_URL = "/checkupdate";

    private final String mChannel;
    private final String pushType;

    public InfoApiCheckUpdate(String channel, String pushType) {
        super(RELATIVE_URL);
        this.mChannel=channel;
        this.pushType = pushType;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams httpParams = super.getRequestParams();
        httpParams.put("channel",mChannel);
        httpParams.put("pushType",pushType);
        return httpParams;
    }

    /**
     * This class is inner, not static, so it is built through the enclosing request in
     * parseReponse. All four keys under "result" are required: a missing "result" or a missing key
     * raises JSONException instead of leaving defaults in the entity.
     */
    public class InfoApiCheckUpdateResponse extends FenrivoBasicResponse{
        public final CheckUpdateEntity entity = new CheckUpdateEntity();

        public InfoApiCheckUpdateResponse(JSONObject jsonObject) throws JSONException {
            super(jsonObject);
            JSONObject reslutObject = jsonObject.getJSONObject("result");
            entity.setCurrentVersion(reslutObject.getInt("currentVersion"));
            // The server's "downloadUrl" value is stored as the entity's APK URL.
            entity.setApkUrl(reslutObject.getString("downloadUrl"));
            entity.setForceUpdate(reslutObject.getInt("forceUpdate"));
            entity.setUpdateContent(reslutObject.getString("updateContent"));
        }
    }
    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jsonObject) throws JSONException {
        return new InfoApiCheckUpdateResponse(jsonObject);
    }
}
