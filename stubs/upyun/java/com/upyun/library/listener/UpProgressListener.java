// Stand-in for the UPYUN Android SDK: bytes of the upload sent so far.
package com.upyun.library.listener;

public interface UpProgressListener {
    void onRequestProgress(long bytesWrite, long contentLength);
}
