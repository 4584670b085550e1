package com.fenrivo.cehomesdk.vapi;

import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * One call of the server API, older form. Its subclasses name the same settings in several ways;
 * each name falls back on the next, so whichever one a subclass overrides is used:
 * url getUrl > buildUrl > getBaseUrl + path; params getRequestParams > getParams > buildParams
 * (with getCommonParams); method (1 GET, 2 POST) getRequestType > getRequestMode > getHttpMethod >
 * getRequestMethod > getMethod; tag getRequestTag > getTag > getApiName.
 * parseResponse is reached only when "ret" is SUCCESS.
 */
public class FenriVoServerApiByV {

    private final String mPath;

    public FenriVoServerApiByV(String path) {
        mPath = path;
    }

    protected String getBaseUrl() {
        return "";
    }

    public String buildUrl() {
        String path = mPath == null ? "" : mPath;
        String base = getBaseUrl();
        return !base.endsWith("/") && !path.isEmpty() && !path.startsWith("/") && !path.startsWith("?") ? base + "/" + path : base + path;
    }

    public String getUrl() {
        return buildUrl();
    }

    protected Map<String, String> getCommonParams() {
        return new HashMap<>();
    }

    protected HttpParams buildParams() {
        HttpParams params = new FenriVoHttpParams();
        for (Map.Entry<String, String> e : getCommonParams().entrySet()) {
            params.put(e.getKey(), e.getValue());
        }
        return params;
    }

    protected HttpParams getParams() {
        return buildParams();
    }

    protected HttpParams getRequestParams() {
        return getParams();
    }

    protected int getMethod() {
        return 1;
    }

    protected int getRequestMethod() {
        return getMethod();
    }

    protected int getHttpMethod() {
        return getRequestMethod();
    }

    protected int getRequestMode() {
        return getHttpMethod();
    }

    protected int getRequestType() {
        return getRequestMode();
    }

    /** Milliseconds. */
    protected int getTimeout() {
        return 5000;
    }

    /** Extra tries after a timeout. */
    protected int getRetryCount() {
        return 1;
    }

    public String getApiName() {
        return getClass().getName();
    }

    public String getTag() {
        return getApiName();
    }

    public String getRequestTag() {
        return getTag();
    }

    protected FenrivoBasicResponse parseResponse(JSONObject json) throws JSONException {
        return new FenrivoBasicResponse(json);
    }

    /** A failed "ret" keeps the server's status and msg; a missing ret or a parser's JSONException gives JSON_EXCEPTION. */
    FenrivoBasicResponse parseResponseBase(JSONObject json) {
        try {
            FenrivoBasicResponse basic = new FenrivoBasicResponse(json);
            return basic.mStatus == FenrivoBasicResponse.SUCCESS ? parseResponse(json) : basic;
        } catch (JSONException e) {
            return new FenrivoBasicResponse(FenriVoHttpError.JSON_EXCEPTION, getHttpErrorMsg(FenriVoHttpError.JSON_EXCEPTION));
        }
    }

    /** No error handler is registered for these calls (nothing calls an init), so the texts stay empty. */
    String getHttpErrorMsg(int errorCode) {
        return "";
    }

    FenrivoBasicResponse interceptError(FenrivoBasicResponse response) {
        return response;
    }
}
