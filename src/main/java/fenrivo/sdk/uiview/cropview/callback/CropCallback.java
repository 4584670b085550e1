/*
 * Reports a crop as either the cropped bitmap or an error.
 */
package fenrivo.sdk.uiview.cropview.callback;

import android.graphics.Bitmap;

public interface CropCallback extends Callback {

    @Override
    void onError();

    void onSuccess(Bitmap cropped);
}
