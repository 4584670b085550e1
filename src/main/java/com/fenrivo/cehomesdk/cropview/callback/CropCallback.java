/*
 * Reports a crop that succeeded, with its bitmap, or failed.
 */
package com.fenrivo.cehomesdk.cropview.callback;

import android.graphics.Bitmap;

public interface CropCallback extends Callback {
    void onSuccess(Bitmap cropped);

    void onError();
}
