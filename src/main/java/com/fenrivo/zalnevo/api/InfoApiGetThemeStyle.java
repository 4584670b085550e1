/*
 * Asks for the current app style and reads its version, archive path, start time and end time from
 * the reply's "result" object into a ThemeStyleRespEntity. parseReponse builds
 * InfoApiGetThemeStyleResponse, whose constructor does all of the reading.
 */
package com.fenrivo.zalnevo.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.entity.dynamictheme.ThemeStyleRespEntity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoApiGetThemeStyle extends ZalneVoServerByVoApi implements Serializable {

    private static final long serialVersionUID = 1160939714970649927L;

    private static final String RELATIVE_URL="/appStyle";

    public InfoApiGetThemeStyle() {
        super(RELATIVE_URL);
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jsonObject) throws JSONException {
        return new InfoApiGetThemeStyleResponse(jsonObject);
    }

    public class InfoApiGetThemeStyleResponse extends FenrivoBasicResponse{

        public final ThemeStyleRespEntity entity;

        public InfoApiGetThemeStyleResponse(JSONObject response) throws JSONException {
            super(response);
            entity = new ThemeStyleRespEntity();
            // All four keys are required, or JSONException is thrown. "zipPath" is stored as the
            // url, and the start and end times are kept as the server's strings without parsing,
            // so comparing them with the clock is left to the caller.
            JSONObject result = response.getJSONObject("result");
            entity.setVersion(result.getString("styleVersion"));
            entity.setUrl(result.getString("zipPath"));
            entity.setStartTime(result.getString("startTime"));
            entity.setEndTime(result.getString("endTime"));
        }
    }
}
