package com.fenrivo.cehomesdk.api;

import com.kymjs.rxvolley.client.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Becomes the receiver of api's answer: a "ret" other than 0 keeps the server's status and msg,
 * unreadable JSON gives status 3, a failed transfer the HTTP status (-1 without an answer).
 */
public class FenriVoHttpResponseHandler extends HttpCallback {

    private final FenriVoServerApi mApi;
    private final FenriVoBasicResponse.APIFinishCallback mCallback;

    public FenriVoHttpResponseHandler(FenriVoServerApi api, FenriVoBasicResponse.APIFinishCallback callback) {
        mApi = api;
        mCallback = callback;
        api.mHandler = this;
    }

    @Override
    public void onSuccess(String t) {
        FenriVoBasicResponse response;
        try {
            JSONObject json = new JSONObject(t);
            response = new FenriVoBasicResponse(json);
            if (response.status == 0) response = mApi.parseResponse(json);
        } catch (JSONException e) {
            response = new FenriVoBasicResponse(3, String.valueOf(e.getMessage()));
        }
        if (mCallback != null) mCallback.OnRemoteApiFinish(response);
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        if (mCallback != null) mCallback.OnRemoteApiFinish(new FenriVoBasicResponse(errorNo, strMsg));
    }
}
