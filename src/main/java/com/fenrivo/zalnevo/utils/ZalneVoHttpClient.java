/*
 * Sends every request through FenrivoRequestClient, and the caller's callback sees only the final
 * response. retryWithSession fetches a session for the logged-in user's id and copies the session
 * id from the global user onto the original request. It then resends the request with the refresh
 * turned off, so a second 400005 goes to the caller. If the session fetch fails, the caller gets
 * that fetch's response instead of the original one.
 */
package com.fenrivo.zalnevo.utils;

import com.fenrivo.cehomesdk.vapi.APIFinishCallback;
import com.fenrivo.cehomesdk.vapi.FenrivoBasicResponse;
import com.fenrivo.cehomesdk.vapi.FenrivoRequestClient;
import com.fenrivo.zalnevo.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.api.UserApiGetSession;
import com.fenrivo.zalnevo.constants.ZalneVoGlobal;

/**
 * Wraps FenrivoRequestClient. A status 400005 reply for a logged-in user triggers one session fetch
 * and one resend.
 */
public class ZalneVoHttpClient {

    public static void send(final ZalneVoServerByVoApi api, final APIFinishCallback callback) {
        send(api, callback, true);
    }

    public static void send(final ZalneVoServerByVoApi api, final APIFinishCallback callback, final boolean resendInvalidSession) {
        FenrivoRequestClient.execute(api, new APIFinishCallback() {
            @Override
            public void onFinish(FenrivoBasicResponse fenrivoBasicResponse) {
                if (fenrivoBasicResponse.status == 400005 && resendInvalidSession) {
                    // When no user is logged in, the 400005 response goes straight to the caller.
                    if (ZalneVoGlobal.getInstance().isLoggedIn()) {
                        retryWithSession(ZalneVoGlobal.getInstance().getUser().getuId(), api, callback);
                        return;
                    }
                }
                callback.onFinish(fenrivoBasicResponse);
            }
        });
    }

    private static void retryWithSession(int uId, final ZalneVoServerByVoApi api, final APIFinishCallback callback) {
        UserApiGetSession getSession = new UserApiGetSession(uId);
        FenrivoRequestClient.execute(getSession, new APIFinishCallback() {
            @Override
            public void onFinish(FenrivoBasicResponse fenrivoBasicResponse) {
                if (fenrivoBasicResponse.status == 0) {
                    // The new session id is read from the global user, not from this response.
                    api.setSessionId(ZalneVoGlobal.getInstance().getUser().getSessionId());
                    ZalneVoHttpClient.send(api, callback, false);  // retry only once to avoid endless retries
                    return;
                }
                callback.onFinish(fenrivoBasicResponse);
            }
        });
    }

}
