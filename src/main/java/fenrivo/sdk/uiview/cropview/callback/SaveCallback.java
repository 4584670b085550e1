/*
 * Reports a save as either the output Uri or an error.
 */
package fenrivo.sdk.uiview.cropview.callback;

import android.net.Uri;

public interface SaveCallback extends Callback {

    @Override
    void onError();

    void onSuccess(Uri outputUri);
}
