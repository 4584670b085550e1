/*
 * Turns an HTTP callback into one FenrivoBasicResponse for an APIFinishCallback. Failures and
 * empty bodies become error responses right away. Other bodies are parsed on a new thread and
 * turned into a response by the FenriVoServerApiByV; if the status is not success, the response
 * goes through the api's interceptError, and it is then delivered on the Android main thread. The
 * api object supplies error messages, the log tag and parsing, and a null api makes both callbacks
 * do nothing.
 */
package fenrivo.sdk.rxvolley;

import android.text.TextUtils;

import fenrivo.sdk.loghandler.Log;

import com.kymjs.rxvolley.client.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Http请求回调处理
 */
public class FenriVoResponseListener extends HttpCallback {

    private FenriVoServerApiByV mApi;
    private APIFinishCallback mListener;

    public FenriVoResponseListener(FenriVoServerApiByV api, APIFinishCallback listener) {
        mApi = api;
        mListener = listener;
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        super.onFailure(errorNo, strMsg);
        if (mApi == null) {
            return;
        }
        final FenrivoBasicResponse result;
        // An errorNo of 0 carries no usable code, so it is reported as NETWORK_EXCEPTION; any
        // other errorNo is passed through with the api's message for it.
        if (errorNo == 0) {
            result = new FenrivoBasicResponse(FenriVoHttpError.NETWORK_EXCEPTION, mApi.getHttpErrorMsg(FenriVoHttpError.NETWORK_EXCEPTION));
        } else {
            result = new FenrivoBasicResponse(errorNo, mApi.getHttpErrorMsg(errorNo));
        }
        if (FenrivoRequestClient.mEnableLogging) Log.e("FenriVoHttp","tag=" + mApi.getTag() + "/Error status = " + result.mStatus + " msg = " + strMsg);
        if (mListener != null) mListener.OnRemoteApiFinish(result);
        // Clearing the api turns later callbacks on this listener into no-ops, since both methods
        // return at once when it is null.
        mApi = null;
    }

    @Override
    public void onSuccess(String t) {
        super.onSuccess(t);
        if (mApi == null)
            return;
        if (TextUtils.isEmpty(t)) {
            final FenrivoBasicResponse result = new FenrivoBasicResponse(FenriVoHttpError.NOT_DATA_EXCEPTION, mApi.getHttpErrorMsg(FenriVoHttpError.NOT_DATA_EXCEPTION));
            if (mListener != null) mListener.OnRemoteApiFinish(result);
            if (FenrivoRequestClient.mEnableLogging) Log.e("FenriVoHttp","tag=" + mApi.getTag() + "/Fail status = " + result.mStatus + " msg = " + result.mMsg);
            mApi = null;
            return;
        }
        Observable<String> observableParse = Observable.just(t);
        // Parsing runs off the calling thread and the result is handed back on the main thread, so
        // the listener is called there.
        observableParse.subscribeOn(Schedulers.newThread())
                .map(new Func1<String, JSONObject>() {

                    @Override
                    public JSONObject call(String jsonStr) {
                        JSONObject json = null;
                        // A body wrapped in parentheses, such as ({"ret":0}), has them stripped so
                        // it parses as a JSON object.
                        if (jsonStr.startsWith("(") && jsonStr.endsWith(")")) {
                            jsonStr = jsonStr.substring(1, jsonStr.length() - 1);
                        }
                        // A parse failure leaves json null, which the next step maps to
                        // JSON_EXCEPTION instead of throwing.
                        try {
                            json = new JSONObject(jsonStr);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return json;
                    }
                })
                .map(new Func1<JSONObject, FenrivoBasicResponse>() {
                    @Override
                    public FenrivoBasicResponse call(JSONObject json) {
                        if (json == null)
                            return new FenrivoBasicResponse(FenriVoHttpError.JSON_EXCEPTION, mApi.getHttpErrorMsg(FenriVoHttpError.JSON_EXCEPTION));

                        return mApi.parseResponseBase(json);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<FenrivoBasicResponse>() {
                              @Override
                              public void call(FenrivoBasicResponse baseResult) {
                                  // The api's parser may return null; that is treated like a parse
                                  // failure.
                                  if (baseResult == null) {
                                      baseResult = new FenrivoBasicResponse(FenriVoHttpError.JSON_EXCEPTION, mApi.getHttpErrorMsg(FenriVoHttpError.JSON_EXCEPTION));
                                  }
                                  // Only non-success statuses go through interceptError, which may
                                  // replace the response before it is logged and delivered.
                                  if (baseResult.mStatus != FenrivoBasicResponse.SUCCESS) {
                                      baseResult = mApi.interceptError(baseResult);
                                  }
                                  if (FenrivoRequestClient.mEnableLogging) Log.e("FenriVoHttp","tag=" + mApi.getTag() + "/ status = " + baseResult.mStatus + " msg = " + baseResult.mMsg);

                                  if (mListener != null)
                                      mListener.OnRemoteApiFinish(baseResult);
                              }
                          }
                        , new Action1<Throwable>() {
                              @Override
                              public void call(Throwable throwable) {
                                  // Any exception thrown in the map steps or the success action
                                  // ends here; the listener then gets status 886 with a fixed
                                  // message, and the throwable's message is logged only when a
                                  // listener exists.
                                  if (mListener != null) {
                                      Log.e("FenriVoHttp", throwable.getMessage());
                                      mListener.OnRemoteApiFinish(new FenrivoBasicResponse(886, "\u6570\u636e\u5904\u7406\u5f02\u5e38[FenriVoResponseListener]"));
                                  }
                              }
                          }
                );
    }
}
