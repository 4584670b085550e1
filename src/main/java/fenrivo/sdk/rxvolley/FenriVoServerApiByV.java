package fenrivo.sdk.rxvolley;

import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * One call of the server API: where it goes (getServerUrl + relative url), how (getHttpRequestType:
 * 1 GET, 2 POST), what it carries (getRequestParams, getSystemHeader) and how its answer is read
 * (parseReponse, reached only when "ret" is SUCCESS). Sent by FenrivoRequestClient.execute.
 */
public class FenriVoServerApiByV {

    private final String mRelativeUrl;

    public FenriVoServerApiByV(String relativeUrl) {
        mRelativeUrl = relativeUrl;
    }

    protected String getServerUrl() {
        return "";
    }

    /** The server url and the relative url, joined by one slash. */
    public String getUrl() {
        String server = getServerUrl();
        String relative = mRelativeUrl == null ? "" : mRelativeUrl;
        if (!server.isEmpty() && !server.endsWith("/") && !relative.isEmpty() && !relative.startsWith("/") && !relative.startsWith("?")) {
            return server + "/" + relative;
        }
        return server + relative;
    }

    protected int getHttpRequestType() {
        return 1;
    }

    protected HttpParams getRequestParams() {
        return new FenriVoHttpParams();
    }

    protected Map<String, String> getSystemHeader() {
        return new HashMap<>();
    }

    /** Milliseconds. */
    protected int getSocketTimeOut() {
        return 5000;
    }

    /** Extra tries after a timeout. */
    protected int getMaxRetries() {
        return 1;
    }

    /** The tag FenrivoRequestClient.cancelRequest cancels by: calls of one class share it. */
    public String getTag() {
        return getClass().getName();
    }

    protected FenrivoBasicResponse parseReponse(JSONObject json) throws JSONException {
        return new FenrivoBasicResponse(json);
    }

    /** A failed "ret" keeps the server's status and msg; a parser that throws JSONException gives JSON_EXCEPTION. */
    FenrivoBasicResponse parseResponseBase(JSONObject json) {
        try {
            FenrivoBasicResponse basic = new FenrivoBasicResponse(json);
            return basic.mStatus == FenrivoBasicResponse.SUCCESS ? parseReponse(json) : basic;
        } catch (JSONException e) {
            return new FenrivoBasicResponse(FenriVoHttpError.JSON_EXCEPTION, getHttpErrorMsg(FenriVoHttpError.JSON_EXCEPTION));
        }
    }

    String getHttpErrorMsg(int errorCode) {
        FenriVoHttpError handler = FenrivoRequestClient.sErrorHandler;
        return handler == null ? "" : handler.getErrorMessage(errorCode);
    }

    FenrivoBasicResponse interceptError(FenrivoBasicResponse response) {
        FenriVoHttpError handler = FenrivoRequestClient.sErrorHandler;
        return handler == null ? response : handler.interceptError(response);
    }
}
