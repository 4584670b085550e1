/*
 * Loads the list of hot search words and turns each item into a HotWordsModel holding id, word and
 * a creation time taken when parsing. The response also keeps the server's "total", which is read
 * separately from the item array.
 */
package com.fenrivo.zalnevo.api;

import com.fenrivo.cehomesdk.vapi.FenrivoBasicResponse;
import com.fenrivo.zalnevo.dao.HotWordsModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 热搜词
 */
public class InfoApiHotKeyWord extends ZalneVoServerByVoApi{
    private static final String PATH = "/hotWords/list";

    public InfoApiHotKeyWord() {
        super(PATH);
    }

    /**
     * Returns a fixed tag string in place of the inherited one.
     */
    @Override
    public String getTag() {
        return "InfoApiHotKeyWord";
    }

    @Override
    protected FenrivoBasicResponse parseResponse(JSONObject json) throws JSONException {
        return new InfoApiHotKeyWordReponse(json);
    }

    public class InfoApiHotKeyWordReponse extends FenrivoBasicResponse {

        public final List<HotWordsModel> hotWords;
        public final int total;

        public InfoApiHotKeyWordReponse(JSONObject json) throws JSONException {
            super(json);
            JSONObject result = json.getJSONObject("result");
            // Taken as the server sends it; it is never checked against the number of items
            // parsed.
            total = result.getInt("total");
            hotWords = new ArrayList<>();
            JSONArray hotWordsList = result.getJSONArray("items");
            for (int i = 0; i < hotWordsList.length(); i++) {
                JSONObject jsonObject = hotWordsList.getJSONObject(i);
                HotWordsModel wordsModel = new HotWordsModel();
                wordsModel.setId(jsonObject.getInt("id"));
                wordsModel.setWord(jsonObject.getString("word"));
                // Every word is stamped with the local clock at parse time, not with any server
                // time.
                wordsModel.setModelCreateTime(System.currentTimeMillis());
                hotWords.add(wordsModel);
            }
        }
    }
}
