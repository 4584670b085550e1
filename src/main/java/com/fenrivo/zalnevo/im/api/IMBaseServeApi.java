/*
 * Sends requests to the IM service and hands back results parsed with Gson. doGet and doPost build
 * a BaseTzbServeApi holding the URL, a request-type code, optional params and the target class.
 * sendRequest runs it through IMRequestClient. The response is wrapped in ResponseData, which
 * converts its "result" field into the target class. The finish callback then calls
 * ResultCallback.onResult for status 0 and onError for anything else. The session id is read from
 * the module interface each time a request asks for it.
 */
package com.fenrivo.zalnevo.im.api;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenriVoHttpParams;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.im.moduleadapter.IMModelImpRouter;
import com.fenrivo.zalnevo.im.moduleadapter.IMRequestClient;
import com.fenrivo.zalnevo.im.moduleadapter.IMServiceApi;
import com.google.gson.Gson;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

public class IMBaseServeApi {
    /**
     * Created lazily by getInstance and then shared by all callers.
     */
    private static IMBaseServeApi mInstance;

    /**
     * Only a call that sees null enters the lock. The second check inside the lock keeps two
     * threads that both saw null from each creating an instance.
     */
    public static IMBaseServeApi getInstance() {
        if (mInstance == null) {
            synchronized (IMBaseServeApi.class){
                if (mInstance == null){
                    mInstance = new IMBaseServeApi();
                }
            }
        }
        return mInstance;
    }

    public <T> void doGet(String relativeUrl, FenriVoHttpParams params, Class<T> clazz,
                          ResultCallback callback) {
        // doGet passes request type 1 and doPost passes 2; getHttpRequestType reports the value
        // back to the request client.
        BaseTzbServeApi<T> serveApi = new BaseTzbServeApi<>(relativeUrl, 1, params, clazz);
        sendRequest(serveApi, callback);
    }

    public <T> void doPost(String relativeUrl, FenriVoHttpParams params, Class<T> clazz,
                           ResultCallback callback) {
        BaseTzbServeApi<T> serveApi = new BaseTzbServeApi<>(relativeUrl, 2, params, clazz);
        sendRequest(serveApi, callback);
    }

    /**
     * A null callback is allowed; the response is then dropped.
     */
    private <T> void sendRequest(IMServiceApi serveApi, final ResultCallback callback) {
        IMRequestClient.execute(serveApi, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse basicResponse) {
                // Only status 0 with a parsed ResponseData reaches onResult; other responses go to
                // onError.
                if (basicResponse.mStatus == 0 && basicResponse instanceof ResponseData) {
                    ResponseData responseData = (ResponseData) basicResponse;
                    if (callback != null) {
                        // entity is null when the response had no "result" key, so onResult can
                        // receive null.
                        callback.onResult(responseData.entity);
                    }

                } else if (callback != null) {
                    callback.onError(basicResponse);
                }
            }
        });
    }

    /**
     * Package-private, so other classes in this package such as UserApi can use it. The result is
     * untyped, and callers cast it to the class they passed in.
     */
    interface ResultCallback {

        void onResult(Object object);

        void onError(FenrivoBasicResponse error);

    }

    private static class BaseTzbServeApi<T> extends IMServiceApi {
        /**
         * The default of 1 is always replaced by the constructor argument.
         */
        private int requestMethod = 1;
        private FenriVoHttpParams httpParams;
        private Class<T> mClass;

        BaseTzbServeApi(String relativeUrl, int requestMethod, FenriVoHttpParams params, Class<T> clazz) {
            super(relativeUrl);
            this.requestMethod = requestMethod;
            this.httpParams = params;
            this.mClass = clazz;
        }

        @Override
        protected HttpParams getRequestParams() {
            // Null params fall back to the base class's request params.
            return httpParams == null ? super.getRequestParams() : httpParams;
        }

        private String getLoginSessionId() {
            return IMModelImpRouter.getInst().getModuleInterface().getSessionId();
        }

        @Override
        protected String getSessionId() {
            return getLoginSessionId();
        }

        @Override
        protected int getHttpRequestType() {
            return requestMethod;
        }

        @Override
        protected FenrivoBasicResponse parseReponse(JSONObject jsonObject) throws JSONException {
            return new ResponseData<>(jsonObject, mClass);
        }
    }


    private static class ResponseData<T> extends FenrivoBasicResponse {
        public T entity;

        ResponseData(JSONObject jsonObject, Class<T> clazz) throws JSONException {
            super(jsonObject);
            // Without a "result" key, entity stays null instead of throwing. JSONObject.getString
            // turns a nested object into its JSON text, which Gson then parses into clazz.
            if (jsonObject.has("result")) {
                entity = new Gson().fromJson(jsonObject.getString("result"), clazz);
            }

        }
    }
}
