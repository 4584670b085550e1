/*
 * Base fragment that shrinks local images and uploads them one after another, reporting each
 * result to subclass hooks. upload reads and downsamples every file on a background thread, then
 * hands the byte arrays to the UI thread. There, uploadForNetWork sends the images in order: each
 * upload's completion callback starts the next index, and stop() runs after the last. Subclasses
 * must implement uploadSuccess and uploadFail. start, startUpload, stopUpload, uploadProgress and
 * stop are empty hooks, and isShowUploadProgress turns progress reporting on by default.
 */
package com.fenrivo.zalnevo.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import androidx.fragment.app.Fragment;

import fenrivo.sdk.loghandler.Log;
import fenrivo.sdk.utils.ImageUtils;
import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.rxvolley.FenrivoRequestClient;
import com.fenrivo.zalnevo.api.bbs.BbsUserApiUploadPic;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.searchlist.utils.StringUtil;
import com.kymjs.rxvolley.client.ProgressListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 论坛图片上传
 * 上传图片:先压缩再上传
 * 简化图片上传的流程,做成一次性的
 */
public abstract class BbsImageUploadFragment extends Fragment {
    /**
     * Byte count at the last progress report. It is reset for each image and shared with the
     * progress callback, which depends on uploads running one at a time.
     */
    private long mLastTransferredBytes;

    /**
     * 单文件上传
     *
     * @param filePath
     */
    protected void upload(String filePath) {
        // Wraps the single path so it goes through the same list flow.
        List<String> pathList = new ArrayList<>();
        pathList.add(filePath);
        upload(pathList);
    }

    /**
     * 开始上传
     *
     * @param pathList
     */
    protected void upload(final List<String> pathList) {
        // Null or empty input returns before start(), so no hooks fire.
        if (null == pathList || pathList.isEmpty()) {
            return;
        }
        start();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<ImagePathEntity> entityList = new ArrayList<>();
                for (int i = 0; i < pathList.size(); i++) {
                    String path = pathList.get(i);
                    // When getImage returns null, the path is dropped and produces neither a
                    // success nor a failure callback.
                    InputStream in = getImage(path);
                    if (null != in) {
                        ImagePathEntity entity = new ImagePathEntity();
                        entity.path = path;
                        // If reading the stream throws, the entity is still added with null bytes,
                        // which uploadImage reports through uploadFail.
                        try {
                            entity.is = StringUtil.inputStreamToByte(in);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        entityList.add(entity);
                    }
                }
                // If the activity is gone or finishing when reading ends, nothing is uploaded and
                // stop() is not called.
                if (null != getActivity() && !getActivity().isFinishing()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            uploadForNetWork(entityList, 0);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * 上传 非多次调用，即多张同时上传
     *
     * @param entityList
     * @param pos
     */
    protected void uploadForNetWork(final List<ImagePathEntity> entityList, final int pos) {
        // Recursion through the callback keeps strict order: index pos+1 starts only after index
        // pos has reported. For three images the calls go 0, 1, 2, then pos 3 equals the size and
        // stop() runs.
        UploadListener callback = new UploadListener() {
            @Override
            public void listener() {
                uploadForNetWork(entityList, pos + 1);
            }
        };
        // A list left empty after reading reaches here with pos 0 and calls stop() at once.
        if (pos >= entityList.size()) {
            stop();
            return;
        }
        ImagePathEntity entity = entityList.get(pos);
        uploadImage(entity.path, entity.is, callback);
    }

    /**
     * 从文件读取图片并且进行压缩
     *
     * @param path
     * @return
     */
    protected InputStream getImage(String path) {
        InputStream in = null;
        // The first pass decodes only the bounds, so no pixel memory is allocated; the second pass
        // decodes the pixels with inSampleSize set.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        int h = options.outHeight;
        int w = options.outWidth;
        //如果是横屏
        int scale = 1;
        // Landscape images wider than 680 px are scaled by integer division of the width, and
        // portrait images taller than 510 px by the height. For example, 2000x1500 gives 2000/680
        // = 2, so the decoded bitmap is about 1000x750. Square images keep scale 1.
        if (w > h && w > 680) {
            scale = options.outWidth / 680;
        } else if (w < h && h > 510) {
            //如果是竖屏
            scale = options.outHeight / 510;
        }
        // Keeps inSampleSize at least 1.
        if (scale <= 0) {
            scale = 1;
        }
        options.inSampleSize = scale;
        bitmap = BitmapFactory.decodeFile(path, options);
        in = ImageUtils.bitmapToInputStream(bitmap);
        // The bitmap is recycled once it has been turned into a stream, so it must not be used
        // after this point.
        if (null != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
            System.gc();
        }
        return in;
    }

    /**
     * 上传实现，回调
     *
     * @param data
     */
    protected void uploadImage(final String path, final byte[] data, final UploadListener listener) {
        // startUpload fires before the null-data check.
        startUpload();
        if (data == null) {
            uploadFail(path);
            return;
        }
        ProgressListener progressListener = null;
        if (isShowUploadProgress()) {
            // Reset for each image so the throttle measures from zero.
            mLastTransferredBytes = 0;
            progressListener = new ProgressListener() {
                @Override
                public void onProgress(long transferredBytes, long totalSize) {
                    // Reports only after at least a tenth of the total has moved since the last
                    // report. For 50,000 bytes, m is 5,000, which gives about ten reports.
                    long m = totalSize / 10;
                    if (transferredBytes - mLastTransferredBytes >= m) {
                        Log.w("upload", "transferredBytes=" + transferredBytes);
                        mLastTransferredBytes = transferredBytes;
                        uploadProgress(path, transferredBytes, totalSize);
                    }
                }
            };
        }
        FenrivoRequestClient.execute(new BbsUserApiUploadPic(data, ZalneVoGlobalExtend.getInst().getUser().getBbsId()), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                // If the activity is gone, the result is dropped and the listener is not called,
                // so the remaining images are not sent and stop() does not run.
                if (null == getActivity() || getActivity().isFinishing()) {
                    return;
                }
                stopUpload();
                if (response.mStatus == 0) {
                    BbsUserApiUploadPic.BbsUserApiUploadPicResponse r = (BbsUserApiUploadPic.BbsUserApiUploadPicResponse) response;
                    uploadSuccess(path, r.mPicId);
                } else {
                    uploadFail(path);
                }
                // The next image, or stop() after the last, starts only once this result is
                // reported.
                if (null != listener) {
                    listener.listener();
                }
            }
        }, progressListener);
    }

    /**
     * Subclasses return false to skip creating the progress listener; null is then passed to the
     * request.
     */
    protected boolean isShowUploadProgress() {
        return true;
    }

    /**
     * 动画
     */
    protected void start() {
    }


    protected void startUpload() {
    }

    protected void stopUpload() {
    }
    protected void uploadProgress(String path, long transferredBytes, long totalSize) {
    }
    /**
     * 上传完成回调
     *
     * @param path
     */
    protected abstract void uploadSuccess(String path, int picId);


    /**
     * 依旧上传失败，只能提示错误
     *
     * @param path
     */
    protected abstract void uploadFail(String path);

    /**
     * 全部上传完成之后,才可以提交,至于如何提交,你自己想
     */
    protected void stop() {
    }


    protected interface UploadListener {
        void listener();
    }

    /**
     * Pairs a path with its compressed image bytes; is stays null when reading the stream failed.
     */
    public class ImagePathEntity {
        String path;
        byte[] is;
    }
}
