/*
 * Sends server requests through FenrivoRequestClient and, when a response has status 400005,
 * renews the user's session once and replays the same request. The retry flag is true on the first
 * attempt and false on the replay, so a second 400005 goes straight to the caller instead of
 * looping.
 */
package com.fenrivo.zalnevo.searchlist.utils;

import android.text.TextUtils;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.rxvolley.FenrivoRequestClient;

import com.fenrivo.zalnevo.searchlist.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.searchlist.api.UserApiGetSession;
import com.kymjs.rxvolley.RxVolley;

public class ZalneVoHttpClient {

    /**
     * 此方法所有向服务器请求的用户请求公用出口
     */
    public static void execute(final ZalneVoServerByVoApi api, APIFinishCallback callback){
        // Defaults to allowing one session renewal.
        execute(api, callback,true);
    }

    public static void execute(final ZalneVoServerByVoApi api, final APIFinishCallback callback, final boolean isReviewSession){
        FenrivoRequestClient.execute(api, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                // Without a login there is no user id to renew with, so the original response goes
                // to the caller.
                if((response.mStatus == 400005) && isReviewSession){
                    if(ZalneVoGlobal.getInst().isLogin()) {
                        getSession(ZalneVoGlobal.getInst().getUser().getuId(), api, callback);
                    }else{
                        callback.OnRemoteApiFinish(response);
                    }
                    return;
                }

                callback.OnRemoteApiFinish(response);
            }
        });

    }

    /**
     * 用户请求Session
     * 此session做用户请求服务器维护登陆注销的状态
     */
    private static void getSession(final int uId, final ZalneVoServerByVoApi api, final APIFinishCallback callback){
        UserApiGetSession getSession = new UserApiGetSession(uId);
        FenrivoRequestClient.execute(getSession, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                // On success the api takes the sign stored on the global user and is replayed with
                // renewal turned off. On failure the caller receives the session response, not the
                // response to its own request.
                if(response.mStatus == 0){
                    api.setSessionId(ZalneVoGlobal.getInst().getUser().getSign());
                    execute(api, callback,false);
                }else{
                    callback.OnRemoteApiFinish(response);
                }
            }
        });
    }

    public static void cancelRequest(String tag){
        // A null or empty tag is ignored; otherwise every queued request carrying this tag is
        // cancelled.
        if(!TextUtils.isEmpty(tag)) {
            RxVolley.getRequestQueue().cancelAll(tag);
        }
    }

}
