// Stand-in for WeBank's request handle: the callback that receives a parsed reply or a failure.
package com.webank.mbank.wehttp;

public class WeReq {
    public interface WeCallback<T> {
        void onSuccess(WeReq request, T result);

        void onFailed(WeReq request, int code, String message, Exception e);
    }
}
