/*
 * Reports a Uri load as a typed success result, a failure or a cancellation.
 */
package fenrivo.sdk.utils;

import android.net.Uri;

public interface FrescoBitmapCallback<T>{
    void onSuccess(Uri uri, T t);

    void onFailure(Uri uri, Throwable t);

    void onCancel(Uri uri);
}
