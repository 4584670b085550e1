/*
 * Base for fragments that compress local images and upload them one at a time. uploadImages
 * compresses every path on a background thread and drops images that fail to decode. It then moves
 * to the UI thread to start uploadImageAt at index 0. Each upload's response callback moves on to
 * the next index, so requests run strictly in sequence, and subclasses receive a success or
 * failure callback for each image. The uploading flag is set when a batch starts and cleared when
 * the index passes the end of the list.
 */
package com.fenrivo.zalnevo.league.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import androidx.fragment.app.Fragment;

import fenrivo.sdk.utils.ImageUtils;
import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import com.fenrivo.zalnevo.api.UserApiUploadImage;
import com.fenrivo.zalnevo.utils.StringUtil;
import com.fenrivo.zalnevo.utils.ZalneVoHttpClient;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public abstract class LeagueImageUploadFragment extends Fragment {

    /**
     * True from the start of a batch until uploadImageAt steps past the last image, so subclasses
     * can read it to tell whether a batch is still in progress.
     */
    protected boolean uploading = false;

    /**
     * Carries the caller's label and file path through the chain. The stream field is filled by
     * compression on the worker thread before the upload step reads it.
     */
    protected class ImagePathEntity {
        String name;
        String path;
        InputStream stream;

        public ImagePathEntity(String name, String path) {
            this.name = name;
            this.path = path;
        }
    }

    protected abstract void onUploadSuccess(String name, String path, String url);

    protected abstract void onUploadFailed(String name, String path);

    /**
     * Wraps a single image in a one-item batch, so it goes through the same compression and
     * sequential upload path as a full batch.
     */
    protected void addImagePath(String name, String path) {
        List<ImagePathEntity> entities = new ArrayList<>();
        entities.add(new ImagePathEntity(name, path));
        uploadImages(entities);
    }

    protected void uploadImages(final List<ImagePathEntity> entities) {
        if (entities != null && !entities.isEmpty()) {
            uploading = true;

            new Thread(new Runnable() {
                @Override
                public void run() {
                    final List<ImagePathEntity> targetImages = new ArrayList<>();
                    for (int i = 0; i < entities.size(); i++) {
                        final ImagePathEntity entity = entities.get(i);
                        // Decoding runs here, off the UI thread. Images whose decode returns null
                        // are left out of targetImages and produce neither a success nor a failure
                        // callback.
                        InputStream stream = compressImage(entity.path);
                        if (stream != null) {
                            entity.stream = stream;
                            targetImages.add(entity);
                        }
                    }
                    // If the activity is gone or finishing when compression ends, no upload is
                    // started.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                uploadImageAt(targetImages, 0);
                            }
                        });
                    }
                }
            }).start();
        }
    }

    /**
     * Recursive step of the chain: the listener built here calls this method with index + 1 when
     * the current upload's response arrives. With three images, indexes 0, 1 and 2 upload in turn,
     * and the call with index 3 clears uploading.
     */
    protected void uploadImageAt(final List<ImagePathEntity> entities, final int index) {
        UploadListener listener = new UploadListener() {
            @Override
            public void onFinished() {
                uploadImageAt(entities, index + 1);
            }
        };

        if (index >= entities.size()) {
            uploading = false;
        } else {
            final ImagePathEntity entity = entities.get(index);
            try {
                uploadImageBytes(entity.name, entity.path, StringUtil.readBytes(entity.stream), listener);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    protected void uploadImageBytes(final String name, final String path, byte[] bytes, final UploadListener listener) {
        ZalneVoHttpClient.send(new UserApiUploadImage(bytes), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse fenrivoBasicResponse) {
                // When the host activity is gone, the callback returns before the listener is
                // called, so the remaining images in the batch are not sent.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                // The next upload is started before this result is reported, so the subclass
                // callback for image n runs after request n+1 has already been sent.
                if (listener != null) {
                    listener.onFinished();
                }
                // Status 0 counts as success, and only in that case is the response cast to read
                // the server path passed to onUploadSuccess.
                if (fenrivoBasicResponse.mStatus == 0) {
                    UserApiUploadImage.UserApiUploadImageResponse response = (UserApiUploadImage.UserApiUploadImageResponse) fenrivoBasicResponse;
                    onUploadSuccess(name, path, response.path);
                } else {
                    onUploadFailed(name, path);
                }
            }
        });
    }

    /** 将本地图片压缩上传 */
    protected InputStream compressImage(String path) {
        // The first decode only fills outWidth and outHeight without building a bitmap. The second
        // decode uses the computed sample size to load a reduced image.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        opts.inJustDecodeBounds = false;
        int w = opts.outWidth;
        int h = opts.outHeight;
        int size = 1;
        // Landscape images are measured against a width of 800 px and portrait images against a
        // height of 600 px. For 3200x2400, size is 3200/800 = 4. For 1200x2400, size is 2400/600 =
        // 4. A square image keeps size 1 because neither branch matches.
        if (w > h && w > 800) {
            size = opts.outWidth / 800;
        } else if (w < h && h > 600) {
            size = opts.outHeight / 600;
        }
        if (size <= 0)
            size = 1;
        opts.inSampleSize = size;
        bitmap = BitmapFactory.decodeFile(path, opts);
        if (bitmap == null) {
            return null;
        }
        InputStream input = ImageUtils.bitmapToInputStream(bitmap);
        /* 回收 */
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
            System.gc();
        }
        return input;
    }

    private interface UploadListener {
        void onFinished();
    }
}
