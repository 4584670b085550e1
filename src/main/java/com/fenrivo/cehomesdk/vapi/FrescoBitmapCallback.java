/*
 * Reports an image load for a URI as failed, loaded or cancelled.
 */
package com.fenrivo.cehomesdk.vapi;

import android.net.Uri;

public interface FrescoBitmapCallback<T> {
    void onFailure(Uri uriPath, Throwable error);
    /**
     * @param bitmap 图像数据
     */
    void onSuccess(Uri uriPath, T bitmap);
    void onCancel(Uri uriPath);
}
