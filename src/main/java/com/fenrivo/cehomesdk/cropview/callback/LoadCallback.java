/*
 * Reports whether an image load succeeded or failed.
 */
package com.fenrivo.cehomesdk.cropview.callback;

public interface LoadCallback extends Callback {
    void onSuccess();

    void onError();
}
