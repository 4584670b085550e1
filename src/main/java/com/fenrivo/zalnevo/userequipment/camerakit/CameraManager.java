// Stand-in for the device camera: no camera can be opened here, so the capture screens get no picture and go on with pictures picked from files.
package com.fenrivo.zalnevo.userequipment.camerakit;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The capture screens' camera driver. openDriver always fails, so their camera stays null and the
 * capture button takes no picture; preview calls do nothing.
 */
public class CameraManager {
    private static CameraManager sInstance;
    private final Context mContext;

    private CameraManager(Context context) {
        mContext = context;
    }

    public static void init(Context context, Camera camera) {
        if (sInstance == null) {
            sInstance = new CameraManager(context);
        }
    }

    public static CameraManager get() {
        return sInstance;
    }

    public Camera openDriver(SurfaceHolder holder) throws IOException {
        throw new IOException("no camera on this device");
    }

    public void closeDriver() {
    }

    public void startPreview() {
    }

    public void takePicture(Camera.PictureCallback jpeg) {
    }
}
