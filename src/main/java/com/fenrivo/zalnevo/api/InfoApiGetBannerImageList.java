/*
 * Fetches the home banner images and maps the whole reply JSON onto a BannerImageDataEntity with
 * Gson.
 */
package com.fenrivo.zalnevo.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.entity.BannerImageDataEntity;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoApiGetBannerImageList extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL="/home/focusImg";

    public InfoApiGetBannerImageList() {
        super(RELATIVE_URL);
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jsonObject) throws JSONException {
        return new BannerImageEntityParser(jsonObject);
    }

    public class BannerImageEntityParser extends FenrivoBasicResponse{
        public BannerImageDataEntity entity;

        public BannerImageEntityParser(JSONObject jsonObject) throws JSONException {
            super(jsonObject);

            // Gson gets the full reply, not just "result", so BannerImageDataEntity has to mirror
            // the outer reply shape. Fields Gson cannot match stay at their defaults, and toString
            // turns the JSONObject back into the text Gson parses.
            Gson gson=new Gson();
            entity=gson.fromJson(jsonObject.toString(),BannerImageDataEntity.class);
        }
    }
}
