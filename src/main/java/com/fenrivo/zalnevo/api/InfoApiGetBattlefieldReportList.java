/*
 * Fetches the list at /home/listRecentSell and maps the whole reply JSON onto a
 * BattlefieldReportEntity with Gson.
 */
package com.fenrivo.zalnevo.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.entity.BattlefieldReportEntity;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoApiGetBattlefieldReportList extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL="/home/listRecentSell";

    public InfoApiGetBattlefieldReportList() {
        super(RELATIVE_URL);
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jsonObject) throws JSONException {
        return new BattlefieldReportEntityParser(jsonObject);
    }

    public class BattlefieldReportEntityParser extends FenrivoBasicResponse{
        public BattlefieldReportEntity entity;

        public BattlefieldReportEntityParser(JSONObject jsonObject) throws JSONException {
            super(jsonObject);

            // Gson reads the entire reply, including the fields the base response also parses, so
            // the entity mirrors the outer reply shape. The JSON is turned back into text with
            // toString first because Gson parses text, and unmatched fields stay at their
            // defaults.
            Gson gson=new Gson();
            entity=gson.fromJson(jsonObject.toString(),BattlefieldReportEntity.class);
        }
    }
}
