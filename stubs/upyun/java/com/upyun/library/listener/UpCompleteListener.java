// Stand-in for the UPYUN Android SDK: the end of an upload, with the server's JSON answer (or the error).
package com.upyun.library.listener;

public interface UpCompleteListener {
    void onComplete(boolean isSuccess, String result);
}
