package fenrivo.sdk.rxvolley;

import android.content.Context;

import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.ProgressListener;

/**
 * Sends FenriVoServerApiByV calls through RxVolley's queue; each answer reaches its
 * APIFinishCallback on the main thread as one FenrivoBasicResponse (see FenriVoResponseListener).
 */
public class FenrivoRequestClient {

    public static boolean mEnableLogging;
    static FenriVoHttpError sErrorHandler;

    /** errorHandler gives the texts of the error statuses; enableLogging logs every outcome. */
    public static void init(Context context, FenriVoHttpError errorHandler, boolean enableLogging) {
        sErrorHandler = errorHandler;
        mEnableLogging = enableLogging;
    }

    public static void execute(FenriVoServerApiByV api) {
        execute(api, null);
    }

    public static void execute(FenriVoServerApiByV api, APIFinishCallback callback) {
        execute(api, callback, null);
    }

    /** progressListener (may be null) follows the upload of the request body. */
    public static void execute(FenriVoServerApiByV api, APIFinishCallback callback, ProgressListener progressListener) {
        new RxVolley.Builder()
                .url(api.getUrl())
                .httpMethod(api.getHttpRequestType() == 2 ? RxVolley.Method.POST : RxVolley.Method.GET)
                .params(api.getRequestParams())
                .headers(api.getSystemHeader())
                .timeout(api.getSocketTimeOut())
                .retryCount(api.getMaxRetries())
                .setTag(api.getTag())
                .callback(new FenriVoResponseListener(api, callback))
                .progressListener(progressListener)
                .doTask();
    }

    /** Calls with this tag that are still running report nothing. */
    public static void cancelRequest(String tag) {
        RxVolley.getRequestQueue().cancelAll(tag);
    }

    public static void clearAllCache() {
        RxVolley.getRequestQueue().clearCache();
    }

    public static void download(String storeFilePath, String url, ProgressListener progressListener, HttpCallback callback) {
        RxVolley.download(storeFilePath, url, progressListener, callback);
    }
}
