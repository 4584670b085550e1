/*
 * Supports the video step in three ways: it fetches an upload sign from the server and stores it,
 * uploads local video files, and resolves a video folder under the app's data directory. The
 * folder path is cached in a static field. The first getVideoFolder call builds the path and
 * creates the directory if needed, and later calls return the stored string.
 */
package com.fenrivo.zalnevo.vendorEvaluate.fragment;

import android.content.Context;
import android.text.TextUtils;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.imageupload.EsjUpYunImageUtil;
import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.searchlist.utils.PackageInfoUtil;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.vendorEvaluate.api.VendorApiVideoSigned;

import java.io.File;

public class VideoFragmentController {
    private Context mContext;


    public static String getVideoFolder() {
        if (!TextUtils.isEmpty(VIDEO_PATH)) {
            return VIDEO_PATH;
        }
        VIDEO_PATH = PackageInfoUtil.getDataDirs() + File.separator + "video/";
        File mFile = new File(VIDEO_PATH);
        if (!mFile.exists()) {
            mFile.mkdirs();
        }
        return VIDEO_PATH;
    }

    /**
     * Empty until first resolved. Because it is public and static, any code that assigns it
     * changes where every later copy is written.
     */
    public static String VIDEO_PATH = "";


    public VideoFragmentController(Context mContext) {
        this.mContext = mContext;

    }

    private String strSign = "";

    /**
     * On status 0 the response is cast to the signed type, mSigned is kept in strSign, and the
     * callback gets (0, 0, sign). On failure the callback gets (1, 0, null). A null callback only
     * skips the notice.
     */
    public void getSign(final PublishListener.GeneralCallback mCallback) {
        VendorApiVideoSigned vendorApiVideoSigned = new VendorApiVideoSigned();
        ZalneVoHttpClient.execute(vendorApiVideoSigned, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if (response.mStatus == 0) {
                    VendorApiVideoSigned.VideoSecretIdResponse vSignedResponse = (VendorApiVideoSigned.VideoSecretIdResponse) response;
                    strSign = vSignedResponse.mSigned;
                    if (null != mCallback) {
                        mCallback.onGeneralCallback(0, 0, strSign);
                    }
                } else {
                    if (null != mCallback) {
                        mCallback.onGeneralCallback(1, 0, null);
                    }
                }
            }
        });
    }

    public void clearCache() {

    }

    public class VideoUploadingItemEntity {

    }

    /** Uploads the video file through the UPYUN form upload; the listener gets (0, 0, its address) or a failure code. */
    public void publishVideo(int position, String title, String path, PublishListener.GeneralCallback Listener) {
        EsjUpYunImageUtil.doUpload(path, Listener);
    }
}
