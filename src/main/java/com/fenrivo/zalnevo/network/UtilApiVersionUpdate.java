/*
 * Asks the server whether a newer client exists, sending the version, platform and channel, and
 * reads back the download URL, the update text and whether the update is forced. Callers read the
 * public fields of UtilApiVersionUpdateResponse once parseResponse has built it.
 */
package com.fenrivo.zalnevo.network;

import com.fenrivo.cehomesdk.api.FenriVoBasicResponse;
import com.fenrivo.cehomesdk.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Check for a client update via /checkupdate
 */
public class UtilApiVersionUpdate extends ZalneVoServerApi {
    private static final String RELATIVE_URL = "/checkupdate";
    private final int mVersion;
    private final int mPlatform;
    public final String mChannel;

    public UtilApiVersionUpdate(int clientversion, int platform, String channelcode) {
        super(RELATIVE_URL);
        mVersion = clientversion;
        mPlatform = platform;
        mChannel=channelcode;
    }

    @Override
    protected RequestParams getRequestParams() {
        RequestParams params = super.getRequestParams();
        // Both ints are sent as decimal strings, so version 37 is sent as "37".
        params.put("version", Integer.toString(mVersion));
        params.put("platform", Integer.toString(mPlatform));
        params.put("channel",mChannel);
        return params;
    }

    @Override
    protected FenriVoBasicResponse parseResponse(JSONObject jsonObject) throws JSONException {
        return new UtilApiVersionUpdateResponse(jsonObject);
    }

    public class UtilApiVersionUpdateResponse extends FenriVoBasicResponse {
        public final String mUpdateUrl;
        public final String mUpdateMessage;
        public final boolean mCompatible;

        public UtilApiVersionUpdateResponse(JSONObject jsonObject) throws JSONException {
            super(jsonObject);
            JSONObject result = jsonObject.optJSONObject("result");
            if (result != null) {
                // When result is present, a missing downloadUrl, forceUpdate or updateContent
                // makes getString or getInt throw JSONException, and the whole parse fails.
                mUpdateUrl = result.getString("downloadUrl");
                // Compatible means the update is not forced: forceUpdate 1 gives false, while 0 or
                // any other value gives true.
                mCompatible = (result.getInt("forceUpdate") == 1 ? false : true);
                mUpdateMessage = result.getString("updateContent");
            } else {
                mUpdateUrl = null;
                // Without a result object the client is reported as incompatible and both strings
                // stay null.
                mCompatible = false;
                mUpdateMessage = null;
            }

        }
    }

}
