/*
 * Asks the server which labels and buttons to show and stores the answer as flags in a
 * ShowLableEntity. The request adds no parameters of its own. parseReponse hands the JSON to the
 * inner response class, which reads nine booleans from "result".
 */
package com.fenrivo.zalnevo.api.usercenter;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.entity.usercenter.ShowLableEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *是否显示标识
 */
public class InfoApiIsShowLable extends ZalneVoServerByVoApi {
    private final static String RELATIVE_URL = "/label/show";

    public InfoApiIsShowLable() {
        super(RELATIVE_URL);
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jsonObject) throws JSONException {
        return new IsShowLableApiesponse(jsonObject);
    }


    @Override
    protected int getMaxRetries() {
        // Sets the retry limit the base class uses to 3 for this request.
        return 3;
    }

    public class IsShowLableApiesponse extends FenrivoBasicResponse {
        public final ShowLableEntity entity = new ShowLableEntity();

        /**
         * Every key is read with getBoolean, so a missing key raises JSONException. Two keys
         * differ from their setters: "showFloatPhone" feeds setShowFloatBtn, and
         * "showManagerRecommend" feeds setShowManagerRecommandLabel.
         */
        public IsShowLableApiesponse(JSONObject jsonObject) throws JSONException {
            super(jsonObject);
            JSONObject resultObject = jsonObject.getJSONObject("result");
            entity.setShowBargainLable(resultObject.getBoolean("showBargainLable"));
            entity.setShowExclusiveLable(resultObject.getBoolean("showExclusiveLable"));
            entity.setShowInspectLable(resultObject.getBoolean("showInspectLable"));
            entity.setShowSelfSupportLable(resultObject.getBoolean("showSelfSupportLable"));
            entity.setShowDealerLable(resultObject.getBoolean("showDealerLable"));
            entity.setShowFloatBtn(resultObject.getBoolean("showFloatPhone"));
            entity.setShowVideoLabel(resultObject.getBoolean("showVideoLabel"));
            entity.setShowTiejiaBao(resultObject.getBoolean("showTiejiaBao"));
            entity.setShowManagerRecommandLabel(resultObject.getBoolean("showManagerRecommend"));
        }
    }
}
