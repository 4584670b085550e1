/*
 * Reports a load as either plain success or an error.
 */
package fenrivo.sdk.uiview.cropview.callback;

public interface LoadCallback extends Callback {

    @Override
    void onError();

    void onSuccess();
}
