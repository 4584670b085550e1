/*
 * Fetches which listing labels to show, reads five required booleans from "result" into a
 * ShowLableEntity, and asks the base request for three retries.
 */
package com.fenrivo.zalnevo.api;

import com.fenrivo.cehomesdk.vapi.FenrivoBasicResponse;
import com.fenrivo.zalnevo.entity.ShowLableEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 是否显示labels
 */
public class InfoApiIsShowLable extends ZalneVoServerByVoApi {
    private static final String PATH = "/label/show";

    public InfoApiIsShowLable() {
        super(PATH);
    }

    @Override
    protected FenrivoBasicResponse parseResponse(JSONObject json) throws JSONException {
        return new IsShowLableApiesponse(json);
    }

    @Override
    protected int getRetryCount() {
        // The base request uses this in place of its default retry count.
        return 3;
    }

    public class IsShowLableApiesponse extends FenrivoBasicResponse {

        public final ShowLableEntity showLable;

        public IsShowLableApiesponse(JSONObject json) throws JSONException {
            super(json);
            showLable = new ShowLableEntity();
            JSONObject result = json.getJSONObject("result");
            // Each getBoolean is strict, so one missing or non-boolean key aborts parsing with
            // JSONException.
            showLable.setShowBargainLable(result.getBoolean("showBargainLable"));
            showLable.setShowExclusiveLable(result.getBoolean("showExclusiveLable"));
            showLable.setShowInspectLable(result.getBoolean("showInspectLable"));
            showLable.setShowSelfSupportLable(result.getBoolean("showSelfSupportLable"));
            showLable.setShowDealerLable(result.getBoolean("showDealerLable"));

        }
    }
}
