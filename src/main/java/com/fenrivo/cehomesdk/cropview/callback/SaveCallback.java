/*
 * Reports a save that succeeded, with its output Uri, or failed.
 */
package com.fenrivo.cehomesdk.cropview.callback;

import android.net.Uri;

public interface SaveCallback extends Callback {
    void onSuccess(Uri outputUri);

    void onError();
}
