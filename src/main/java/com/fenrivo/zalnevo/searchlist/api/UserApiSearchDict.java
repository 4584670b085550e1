/*
 * Looks up keyword suggestions for a word. getUrl puts the URL-encoded word into the path. The
 * nested response collects each element of the result array into mList as a string. getTag returns
 * a fixed tag for every instance.
 */
package com.fenrivo.zalnevo.searchlist.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserApiSearchDict extends ZalneVoServerByVoApi {
    private String mWord;

    private static final String RELATIVE_URL = "/searchDict/keywords/@words";
    private static final String REQUEST_PARMAS_WORD = "@words";

    public UserApiSearchDict(String word) {
        super(RELATIVE_URL);
        mWord = word;
    }

    @Override
    public String getUrl() {
        String url = super.getUrl();
        // URLEncoder uses form encoding, so a space becomes "+", which is then turned into "%20".
        // For example, "a b" gives "/searchDict/keywords/a%20b".
        try {
            //对关键词进行URL编码后放入路径
            url = url.replace(REQUEST_PARMAS_WORD, URLEncoder.encode(mWord, "UTF-8").replace("+", "%20"));
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so in practice this catch is not reached.
            e.printStackTrace();
        }
        return url;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException {
        return new UserApiSearchDictReponse(response);
    }

    @Override
    public String getTag() {
        // Every instance returns the same tag.
        return "Api_UserApiSearchDict";
    }

    public class UserApiSearchDictReponse extends FenrivoBasicResponse {

        public UserApiSearchDictReponse(JSONObject response) throws JSONException {
            super(response);
            JSONArray jsonArray = response.getJSONArray("result");
            for (int i = 0; i < jsonArray.length(); i++) {
                // toString turns non-string elements into text, so the number 5 becomes "5".
                mList.add(jsonArray.get(i).toString());
            }
        }

        /**
         * Field initialisers run after super(response) and before the constructor body, so mList
         * is already non-null when the loop adds to it.
         */
        public List<String> mList = new ArrayList<>();
    }

}
