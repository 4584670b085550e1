package com.fenrivo.zalnevo.utils;

import android.content.Intent;

/**
 * The WeBank H5 face check's hand-back of the video the page asked the camera for. No camera
 * recording is started here (the page's face check runs without one), so no result is the face
 * check's and each goes on to the page's own handling.
 */
public class WBH5FaceVerifySDK {
    /** Request code of the face check's video recording. */
    public static final int VIDEO_REQUEST = 0x11;

    private static final WBH5FaceVerifySDK INSTANCE = new WBH5FaceVerifySDK();

    private boolean recording;

    public static WBH5FaceVerifySDK getInstance() {
        return INSTANCE;
    }

    /**
     * True when the result is the face check's recording (and is taken here).
     */
    public boolean receiveH5FaceVerifyResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != VIDEO_REQUEST || !recording) {
            return false;
        }
        recording = false;
        return true;
    }
}
