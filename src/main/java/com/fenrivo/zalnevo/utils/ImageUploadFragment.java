/*
 * Base fragment that turns local image paths into downsampled image streams on a background
 * thread, then uploads them one by one on the UI thread. Each upload starts from the previous
 * request's callback, chained by index through an UploadListener rather than sent in parallel. The
 * list of prepared entities is handed from the worker thread to the chain only through
 * runOnUiThread. The start, complete and request hooks default to doing nothing. Subclasses must
 * handle success, which gets the local and server path, and failure, which gets the local path.
 */
package com.fenrivo.zalnevo.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.Fragment;

import com.fenrivo.cehomesdk.util.ImageUtils;
import com.fenrivo.cehomesdk.vapi.APIFinishCallback;
import com.fenrivo.cehomesdk.vapi.FenrivoBasicResponse;
import com.fenrivo.zalnevo.api.UserApiUploadImage;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public abstract class ImageUploadFragment extends Fragment {
    protected interface UploadListener {
        void onDone();
    }
    /**
     * A single path is wrapped in a list so it takes the same compress-and-chain route as a batch.
     */
    protected void uploadImage(String path) {
        List<String> list = new ArrayList<String>();
        list.add(path);
        uploadImageList(list);
    }

    protected void uploadImageList(final List<String> paths) {
        // A null or empty list does nothing at all, so neither onUploadStart nor onUploadComplete
        // is called.
        if (paths != null && !paths.isEmpty()) {
            onUploadStart();
            // Decoding and compressing run off the main thread; only the upload chain is posted
            // back to it.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final List<ImagePathEntity> entities = new ArrayList<>();
                    for (int i=0;i<paths.size();i++) {
                        String path = paths.get(i);
                        InputStream image = compressImage(path);
                        // Paths that can't be decoded are dropped without calling onUploadFailure,
                        // so entity indexes no longer match positions in paths: [a, bad, c] yields
                        // entities for a and c only.
                        if (image != null) {
                            ImagePathEntity entity = new ImagePathEntity();
                            entity.path = path;
                            entity.stream = image;
                            entities.add(entity);
                        }
                    }

                    // If the host activity is gone by the time compression ends, nothing is
                    // uploaded and onUploadComplete never runs.
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            uploadNext(entities, 0);
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * One step of the chain: an index at or past the end fires onUploadComplete, otherwise the
     * entity's stream is read fully and sent with a listener that calls this again with index + 1.
     * With two entities the calls run for index 0, 1, then 2 reaches onUploadComplete. If reading
     * the stream throws, the trace is printed and no later index is sent.
     */
    protected void uploadNext(final List<ImagePathEntity> entities, final int index) {
        UploadListener listener = new UploadListener() {
            @Override
            public void onDone() {
                uploadNext(entities, index + 1);
            }
        };
        if (index >= entities.size()) {
            onUploadComplete();
        } else {
            ImagePathEntity entity = entities.get(index);
            try {
                sendImage(entity.path, StringUtil.readBytes(entity.stream), listener);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The first decode reads only the bounds. A landscape image wider than 800 is sampled by width
     * / 800, and a portrait image taller than 600 by height / 600, both by integer division. For
     * example, 3200x2400 gives 4 and 1200x3000 gives 5. Square images and images within the limits
     * keep a scale of 1.
     */
    protected InputStream compressImage(String path) {
        int resolutionHeigth = 800;
        int resolutionWidth = 600;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;

        int scaleH = options.outHeight;
        int scaleW = options.outWidth;
        int scale = 1;
        if (scaleW > scaleH && scaleW > resolutionHeigth) {
            scale = options.outWidth / resolutionHeigth;
        } else if (scaleW < scaleH && scaleH > resolutionWidth) {
            scale = options.outHeight / resolutionWidth;
        }

        // Keeps the sample size at least 1. Unreadable bounds leave both branches false, so the
        // scale stays 1.
        options.inSampleSize = scale > 0 ? scale : 1;
        Bitmap scaleBitmap = BitmapFactory.decodeFile(path, options);
        // file missing or not a decodable image
        if (scaleBitmap == null) {
            return null;
        }
        // The stream is taken before the bitmap is recycled, since a recycled bitmap can no longer
        // be read.
        InputStream inputStream = ImageUtils.bitmapToInputStream(scaleBitmap);
        if (!scaleBitmap.isRecycled()) {
            scaleBitmap.recycle();
            System.gc();
        }
        return inputStream;
    }

    /**
     * Brackets one upload request with onRequestStart and onRequestEnd, then advances the chain
     * and reports the result for localPath.
     */
    protected void sendImage(final String localPath, byte[] imageData, final UploadListener listener) {
        onRequestStart();
        UserApiUploadImage api = new UserApiUploadImage(imageData);
        ZalneVoHttpClient.send(api, new APIFinishCallback() {
            @Override
            public void onFinish(FenrivoBasicResponse fenrivoBasicResponse) {
                // When the activity is gone, this returns before onRequestEnd and before the
                // listener, so the remaining images are not sent.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                onRequestEnd();
                // The next upload starts before this result is reported. For image n, the next
                // request's onRequestStart runs before its onUploadSuccess or onUploadFailure, and
                // after the last image onUploadComplete fires before the last result.
                if (listener != null){
                    listener.onDone();
                }
                // Status 0 means success, and the response is cast to the upload response type to
                // read the server path; any other status reports failure for the local path.
                if (fenrivoBasicResponse.status == 0) {
                    UserApiUploadImage.UserApiUploadImageResponse response = (UserApiUploadImage.UserApiUploadImageResponse) fenrivoBasicResponse;
                    onUploadSuccess(localPath, response.path);
                } else {
                    onUploadFailure(localPath);
                }
            }
        });
    }

    /**
     * Optional hooks for subclasses; each is empty by default.
     */
    protected void onUploadStart() {

    }

    protected void onUploadComplete() {

    }

    protected void onRequestStart() {

    }

    protected void onRequestEnd() {

    }

    protected abstract void onUploadSuccess(String localPath, String remotePath);

    protected abstract void onUploadFailure(String localPath);

    /**
     * Pairs a source path with its compressed stream, so results can be reported by local path.
     */
    public class ImagePathEntity {
        String path;
        InputStream stream;
    }
}
