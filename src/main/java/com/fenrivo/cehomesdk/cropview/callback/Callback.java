/*
 * Base callback that carries only a failure notification.
 */
package com.fenrivo.cehomesdk.cropview.callback;

public interface Callback {
    void onError();
}
