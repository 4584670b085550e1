/*
 * Loads the hot search words: the request sends only the base parameters, and the reply's result
 * object supplies a total and an items array that is converted into HotWordsModel objects. getTag
 * returns a fixed tag string for this request.
 */
package com.fenrivo.zalnevo.searchlist.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.zalnevo.generator.entity.HotWordsModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务请求类
 */
public class InfoApiHotKeyWord extends ZalneVoServerByVoApi {

    private final static String RELATIVE_URL = "/hotWords/list";

    public InfoApiHotKeyWord() {
        super(RELATIVE_URL);
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jsonObject) throws JSONException {
        return new InfoApiHotKeyWordReponse(jsonObject);
    }

    @Override
    public String getTag() {
        return "InfoApiHotKeyWord";
    }

    public class InfoApiHotKeyWordReponse extends FenrivoBasicResponse {
        public final int mTotal;
        public final List<HotWordsModel> mList;

        public InfoApiHotKeyWordReponse(JSONObject result) throws JSONException {
            super(result);
            JSONObject jsonobj = result.getJSONObject("result");
            // total is taken from the server as given and is never compared with the number of
            // items parsed below.
            mTotal = jsonobj.getInt("total");
            mList = new ArrayList<HotWordsModel>();
            JSONArray lists = jsonobj.getJSONArray("items");
            for (int i = 0; i < lists.length(); i++) {
                JSONObject jo = lists.getJSONObject(i);
                HotWordsModel bean = new HotWordsModel();
                bean.setId(jo.getInt("id"));
                bean.setWord(jo.getString("word"));
                // Each model is stamped with the local parse time, not a server time, so every
                // word from one reply gets nearly the same timestamp.
                bean.setModelCreateTime(System.currentTimeMillis());
                mList.add(bean);
            }
        }
    }
}
