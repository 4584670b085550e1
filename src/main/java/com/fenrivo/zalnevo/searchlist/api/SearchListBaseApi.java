/*
 * Sends generic GET or POST requests and delivers a typed result through a PublishListener
 * callback. doGet and doPost wrap the URL, the parameters and the wanted result class in a private
 * request type. That type parses each reply into a generic response holding the converted result.
 * sendRequest runs any request and maps its outcome to callback codes, and getInst hands out one
 * shared instance.
 */
package com.fenrivo.zalnevo.searchlist.api;

import android.text.TextUtils;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenriVoHttpParams;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.rxvolley.FenrivoRequestClient;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.google.gson.Gson;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description : 基类，避免重复代码造成冗余
 */

class SearchListBaseApi {
    private static SearchListBaseApi inst;

    /**
     * The instance is created on the first call; the second null check inside the lock stops two
     * threads that both saw null from each creating an instance.
     */
    public static SearchListBaseApi getInst() {
        if (inst == null) {
            synchronized (SearchListBaseApi.class) {
                if (inst == null) {
                    inst = new SearchListBaseApi();
                }
            }
        }
        return inst;
    }

    // 1 = GET
    public <T> void doGet(String url, FenriVoHttpParams params, Class<T> clazz, PublishListener.GeneralCallback callback) {

        // The result class decides how the reply's result field is converted; see
        // UserEqApiResponse.
        final SearchListApi<T> request = new SearchListApi<>(1, url, params, clazz);
        sendRequest(request, callback);
    }

    // 2 = POST
    public <T> void doPost(String url, FenriVoHttpParams params, Class<T> clazz, PublishListener.GeneralCallback callback) {

        final SearchListApi<T> request = new SearchListApi<>(2, url, params, clazz);
        sendRequest(request, callback);
    }

    /**
     * A non-zero status calls back with -1, the status and the message. A zero status with a
     * UserEqApiResponse calls back with 0, the status and the entity. A zero status with any other
     * response type calls nothing, which happens only for requests not built by doGet or doPost.
     */
    public void sendRequest(ZalneVoServerByVoApi api, final PublishListener.GeneralCallback mCallback) {
        FenrivoRequestClient.execute(api, new APIFinishCallback() {

            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if (mCallback == null) {
                    return;
                }
                if (response.mStatus != 0) {
                    mCallback.onGeneralCallback(-1, response.mStatus, response.mMsg);
                    return;
                }
                if (response instanceof UserEqApiResponse) {
                    // The entity may be null when the reply had no result or an empty one, so
                    // success handlers must accept a null third argument.
                    mCallback.onGeneralCallback(0,response.mStatus,((UserEqApiResponse<?>) response).mEntity);
                }
            }
        });
    }

    /**
     * 用户设备的通用应答
     */
    static class UserEqApiResponse<T> extends FenrivoBasicResponse {
        public T mEntity;

        public UserEqApiResponse(JSONObject result, Class<T> clazz) throws JSONException {
            super(result);

            // mEntity stays null when result is absent or its text is empty.
            if (result.has("result")) {
                if (!TextUtils.isEmpty(result.getString("result"))) {
                    // Classes are compared by identity: String, JSONObject and JSONArray are read
                    // directly from the JSON, and every other class goes through Gson. For
                    // example, String.class with result "42" gives the string "42".
                    if (clazz == String.class) {
                        this.mEntity = (T) result.getString("result");
                    } else if (clazz == JSONObject.class) {
                        this.mEntity = (T) result.getJSONObject("result");
                    } else if (clazz == JSONArray.class) {
                        this.mEntity = (T) result.getJSONArray("result");
                    } else {
                        // Gson receives the raw text of result, so a shape that does not fit clazz
                        // fails inside Gson instead of with JSONException.
                        this.mEntity = new Gson().fromJson(result.getString("result"), clazz);
                    }
                }
            }
        }

    }

    private static class SearchListApi<T> extends ZalneVoServerByVoApi {
        private Class<T> mRetClass;
        private FenriVoHttpParams mHttpParams;
        /**
         * Defaults to 1, and the three-argument constructor leaves it at that value.
         */
        private int nMethod = 1;

        public SearchListApi(int nMethod, String Url, FenriVoHttpParams mHttpParams, Class<T> mRetClass) {
            super(Url);
            this.mHttpParams = mHttpParams;
            this.mRetClass = mRetClass;
            this.nMethod = nMethod;
        }

        public SearchListApi(String Url, FenriVoHttpParams mHttpParams, Class<T> mRetClass) {
            super(Url);
            this.mHttpParams = mHttpParams;
            this.mRetClass = mRetClass;
        }

        @Override
        public HttpParams getRequestParams() {
            return null == mHttpParams ? super.getRequestParams() : mHttpParams;
        }


        @Override
        protected int getHttpRequestType() {
            // Returns the method chosen by doGet (1) or doPost (2), or the default.
            return nMethod;
        }

        @Override
        protected String getSessionId() {
            // Logged-in users send their sign as the session id; anyone else sends an empty
            // string.
            return ZalneVoGlobal.getInst().isLogin() ? ZalneVoGlobal.getInst().getUser().getSign() : "";
        }

        @Override
        protected FenrivoBasicResponse parseReponse(JSONObject json) throws JSONException {
            return new UserEqApiResponse<>(json, mRetClass);
        }
    }
}
