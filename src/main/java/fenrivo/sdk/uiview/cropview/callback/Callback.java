/*
 * Shared error hook that the crop, load and save callbacks extend.
 */
package fenrivo.sdk.uiview.cropview.callback;

public interface Callback {

    void onError();
}
