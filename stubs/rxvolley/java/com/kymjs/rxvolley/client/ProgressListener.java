// Stands in for RxVolley's ProgressListener: bytes moved so far and the total, on the main thread.
package com.kymjs.rxvolley.client;

public interface ProgressListener {
    void onProgress(long transferredBytes, long totalSize);
}
