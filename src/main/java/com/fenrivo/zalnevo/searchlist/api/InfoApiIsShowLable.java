/*
 * Requests the label-visibility flags and turns the reply into a ShowLableEntity. The base API
 * class calls parseReponse with the JSON reply, which builds an IsShowLableApiesponse whose
 * constructor copies nine booleans out of the "result" object.
 */
package com.fenrivo.zalnevo.searchlist.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.entity.ShowLableEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoApiIsShowLable extends ZalneVoServerByVoApi {

    private static final String RELATIVE_URL = "/label/show";

    public InfoApiIsShowLable() {
        super(RELATIVE_URL);
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException {
        return new IsShowLableApiesponse(response);
    }

    /**
     * Gives the base request a retry limit of 3 for this call.
     */
    @Override
    protected int getMaxRetries(){
        return 3;
    }

    public class IsShowLableApiesponse extends FenrivoBasicResponse{

        public final ShowLableEntity entity = new ShowLableEntity();

        public IsShowLableApiesponse(JSONObject jsonObject) throws JSONException {
            super(jsonObject);

            // Every key is required: a missing "result" object or flag, or a value org.json cannot
            // read as a boolean, throws JSONException and no response is built. Two keys differ
            // from their setters: showFloatPhone feeds setShowFloatBtn and showManagerRecommend
            // feeds setShowManagerRecommandLabel.
            JSONObject result = jsonObject.getJSONObject("result");
            entity.setShowBargainLable(result.getBoolean("showBargainLable"));
            entity.setShowExclusiveLable(result.getBoolean("showExclusiveLable"));
            entity.setShowInspectLable(result.getBoolean("showInspectLable"));
            entity.setShowSelfSupportLable(result.getBoolean("showSelfSupportLable"));
            entity.setShowDealerLable(result.getBoolean("showDealerLable"));
            entity.setShowFloatBtn(result.getBoolean("showFloatPhone"));
            entity.setShowVideoLabel(result.getBoolean("showVideoLabel"));
            entity.setShowTiejiaBao(result.getBoolean("showTiejiaBao"));
            entity.setShowManagerRecommandLabel(result.getBoolean("showManagerRecommend"));
        }
    }

}
