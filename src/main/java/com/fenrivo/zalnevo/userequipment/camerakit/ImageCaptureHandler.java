// Stand-in for the device camera's frame handler (see CameraManager): with no camera there are no frames to handle.
package com.fenrivo.zalnevo.userequipment.camerakit;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ImageCaptureHandler extends Handler {

    public ImageCaptureHandler(Activity activity, Object decodeFormats, Object characterSet) {
        super(Looper.getMainLooper());
    }

    public void quitSynchronously() {
        removeCallbacksAndMessages(null);
    }
}
