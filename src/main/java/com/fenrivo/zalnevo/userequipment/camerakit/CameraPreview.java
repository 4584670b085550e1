// Stand-in for the camera preview view of a device camera (see CameraManager): a plain SurfaceView.
package com.fenrivo.zalnevo.userequipment.camerakit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class CameraPreview extends SurfaceView {
    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
