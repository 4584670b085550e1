/*
 * Delivers a request's outcome through one of three paths. onFailure maps the error number to a
 * response. onSuccess with an empty body reports NOT_DATA_EXCEPTION at once. Any other body is
 * parsed through the api's parseResponseBase, and a non-success result then goes through
 * interceptError. The synchronous paths clear the shared mApi after reporting, so a repeated
 * callback on the same listener does nothing.
 */
package com.fenrivo.cehomesdk.vapi;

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
 * Turns an HTTP callback into one FenrivoBasicResponse for the APIFinishCallback, parsing on a
 * worker thread and reporting on the main thread.
 */
public class FenriVoResponseListener extends HttpCallback {

    /**
     * Supplies the error messages, the tag, response parsing and error interception. It is set to
     * null once a synchronous result is reported, and both callbacks return early while it is
     * null.
     */
    private FenriVoServerApiByV mApi;
    /**
     * May be null: every place that delivers a result checks it first, so a request can run
     * without anyone receiving the outcome.
     */
    private APIFinishCallback mListener;

    public FenriVoResponseListener(FenriVoServerApiByV api, APIFinishCallback listener) {
        mApi = api;
        mListener = listener;
    }

    @Override
    public void onFailure(int errorNo, String msg) {
        super.onFailure(errorNo, msg);
        // Returns without reporting when no api was given or an earlier result already cleared it.
        if (mApi == null) {
            return;
        }

        FenrivoBasicResponse errorResponse = null;
        // Error number 0 is reported as NETWORK_EXCEPTION (status 2) with that code's message. Any
        // other number is passed through unchanged, so an error number of 5 becomes status 5.
        if (errorNo == 0) {
            errorResponse = new FenrivoBasicResponse(FenriVoHttpError.NETWORK_EXCEPTION, mApi.getHttpErrorMsg(FenriVoHttpError.NETWORK_EXCEPTION));
        } else {
            errorResponse = new FenrivoBasicResponse(errorNo, mApi.getHttpErrorMsg(errorNo));
        }
        if (FenrivoRequestClient.mEnableLogging) {
            Log.e("FenriVoHttp", "tag=" + mApi.getTag() + "/Error status = " + errorResponse.mStatus + " msg = " + msg);
        }
        if (mListener != null) {
            mListener.OnRemoteApiFinish(errorResponse);
        }
        // Cleared after reporting so that a second callback on this listener is ignored.
        mApi = null;
    }

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);
        if (mApi == null) {
            return;
        }

        // TextUtils.isEmpty treats null the same as empty text, so both are reported right away on
        // the calling thread, and no worker thread is started.
        if (TextUtils.isEmpty(content)) {
            FenrivoBasicResponse errorResponse = new FenrivoBasicResponse(FenriVoHttpError.NOT_DATA_EXCEPTION, mApi.getHttpErrorMsg(FenriVoHttpError.NOT_DATA_EXCEPTION));
            if (mListener != null) {
                mListener.OnRemoteApiFinish(errorResponse);
            }
            if (FenrivoRequestClient.mEnableLogging) {
                Log.e("FenriVoHttp", "tag=" + mApi.getTag() + "/Fail status = " + errorResponse.mStatus + " msg = " + errorResponse.mMsg);
            }
            mApi = null;
            return;
        }

        //时间长时ui反应过程，在子线程中完成数据解包
        Observable<String> responseContent = Observable.just(content);
        // The first map turns the text into a JSONObject and the second turns that into a
        // response, both on a new thread. Only the final delivery moves back to the main thread.
        responseContent.subscribeOn(Schedulers.newThread())
                .map(new Func1<String, JSONObject>() {
                    @Override
                    public JSONObject call(String jsonString) {
                        JSONObject result;

                        try {
                            // Malformed JSON yields null instead of an exception, so the next step
                            // turns it into a JSON_EXCEPTION response rather than sending it to
                            // the error handler.
                            result = new JSONObject(jsonString);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            result = null;
                        }

                        return result;
                    }
                })
                .map(new Func1<JSONObject, FenrivoBasicResponse>() {
                    @Override
                    public FenrivoBasicResponse call(JSONObject jsonObject) {
                        FenrivoBasicResponse errorResponse;
                        if (jsonObject == null) {
                            errorResponse = new FenrivoBasicResponse(FenriVoHttpError.JSON_EXCEPTION, mApi.getHttpErrorMsg(FenriVoHttpError.JSON_EXCEPTION));
                            return errorResponse;
                        }
                        // If parseResponseBase returns null, the subscriber below also maps that
                        // to JSON_EXCEPTION.
                        return mApi.parseResponseBase(jsonObject);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())  //在UI线程中完成回调处理
                .subscribe(new Action1<FenrivoBasicResponse>() {
                    @Override
                    public void call(FenrivoBasicResponse response) {
                        if (response == null) {
                            response = new FenrivoBasicResponse(FenriVoHttpError.JSON_EXCEPTION, mApi.getHttpErrorMsg(FenriVoHttpError.JSON_EXCEPTION));
                        }

                        // Only a non-success status, including the local JSON_EXCEPTION, passes
                        // through interceptError, which may replace the response; SUCCESS (0)
                        // skips it. The empty-body and onFailure paths never reach this step.
                        if (response.mStatus != FenrivoBasicResponse.SUCCESS) {
                            response = mApi.interceptError(response);
                        }

                        if (FenrivoRequestClient.mEnableLogging) {
                            Log.e("FenriVoHttp", "tag=" + mApi.getTag() + "/ status = " + response.mStatus + " msg = " + response.mMsg);
                        }

                        if (mListener != null) {
                            mListener.OnRemoteApiFinish(response);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors raised in the parsing steps end here. The listener gets status
                        // 886 with a fixed message, and nothing is logged when there is no
                        // listener.
                        if (mListener != null) {
                            Log.e("FenriVoHttp", throwable.getMessage());
                            mListener.OnRemoteApiFinish(new FenrivoBasicResponse(886, "数据处理异常[FenriVoResponseListener]"));
                        }
                    }
                });
    }
}
