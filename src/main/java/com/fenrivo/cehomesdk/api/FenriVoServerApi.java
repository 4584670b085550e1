package com.fenrivo.cehomesdk.api;

import com.fenrivo.cehomesdk.http.PersistentCookieStore;
import com.fenrivo.cehomesdk.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * One legacy API call, sent by FenriVoRestClient.execute to getServerUrl + relative url
 * (getHttpRequestType: 1 GET, 2 POST). When isCookiedRequired is not 0 the call carries the
 * cookies addCookie puts in the store. Its FenriVoHttpResponseHandler gets the answer.
 */
public class FenriVoServerApi {

    private final String mRelativeUrl;
    private final Map<String, Object> mParams;
    FenriVoHttpResponseHandler mHandler;

    public FenriVoServerApi(String relativeUrl) {
        this(relativeUrl, null, null);
    }

    /**
     * @param list     fields sent with every call
     * @param required keys that list must hold
     */
    public FenriVoServerApi(String relativeUrl, Map<String, Object> list, String[] required) {
        mRelativeUrl = relativeUrl;
        mParams = list;
        if (required != null) {
            for (String key : required) {
                if (list == null || list.get(key) == null) throw new IllegalArgumentException("missing " + key);
            }
        }
    }

    protected String getServerUrl() {
        return "";
    }

    public String getDomain() {
        return "";
    }

    public String getUrl() {
        return getServerUrl() + mRelativeUrl;
    }

    protected RequestParams getRequestParams() {
        RequestParams params = new RequestParams();
        if (mParams != null) {
            for (Map.Entry<String, Object> e : mParams.entrySet()) params.put(e.getKey(), String.valueOf(e.getValue()));
        }
        return params;
    }

    protected int getHttpRequestType() {
        return 1;
    }

    /** 0: the call sends no session cookie; otherwise addCookie fills the store first. */
    public int isCookiedRequired() {
        return 0;
    }

    public void addCookie(PersistentCookieStore store) {
    }

    public void clearCookie(PersistentCookieStore store) {
    }

    protected FenriVoBasicResponse parseResponse(JSONObject json) throws JSONException {
        return new FenriVoBasicResponse(json);
    }
}
