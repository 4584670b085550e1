package com.fenrivo.zalnevo.api;

import com.fenrivo.cehomesdk.vapi.FenrivoBasicResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserApiSearchDict extends ZalneVoServerByVoApi {
    private String keyword;
    private static final String placeholderKey = "@words";
    private static final String path = "/searchDict/keywords/@words";

    public UserApiSearchDict(String keyword) {
        super(path);
        this.keyword = keyword;
    }

    @Override
    public String getUrl() {
        String url = super.getUrl();
        try {
            // URL-encoding keeps spaces, slashes and non-ASCII text from breaking the path; "a b"
            // becomes "a%20b". Every JVM must support UTF-8, so the catch branch is not reached in
            // practice. If it were, the placeholder would stay in the URL.
            url = url.replace(placeholderKey, URLEncoder.encode(keyword,"UTF-8").replace("+", "%20"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return url;
    }

    @Override
    public String getApiName() {
        return "Api_UserApiSearchDict";
    }

    /**
     * This is an inner class, so it needs an enclosing request instance; parseResponse supplies
     * one.
     */
    public class UserApiSearchDictReponse extends FenrivoBasicResponse{
        public List<String> keywords = new ArrayList<String>();

        public UserApiSearchDictReponse(JSONObject jsonObject) throws JSONException {
            super(jsonObject);
            JSONArray jsonArray = jsonObject.getJSONArray("result");
            // toString turns each element into text, so numeric entries also end up as strings.
            for (int i = 0; i < jsonArray.length(); i++) {
                keywords.add(jsonArray.get(i).toString());
            }
        }
    }


    @Override
    protected int getRequestType() {
        return 1;
    }

    @Override
    protected FenrivoBasicResponse parseResponse(JSONObject jsonObject) throws JSONException {
        return new UserApiSearchDictReponse(jsonObject);
    }
}
