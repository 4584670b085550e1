/*
 * Fetches a decoded image from the Fresco pipeline and delivers it to a FrescoBitmapCallback on
 * the main thread through one shared Handler. With CallerThreadExecutor, subscriber callbacks run
 * on whichever thread the pipeline finishes on. Each result is then reposted to the main looper:
 * success with a private copy of the bitmap, failure with its cause, or cancellation.
 */
package fenrivo.sdk.utils;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;

/**
 * Loads an image through Fresco's pipeline as a Bitmap of its own, handed to the callback on the
 * main thread.
 */
public class FrescoLoadUtil {

    /**
     * Created eagerly; its Handler is bound to the main looper explicitly, so the instance can be
     * first touched from any thread.
     */
    private static final FrescoLoadUtil INSTANCE = new FrescoLoadUtil();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static FrescoLoadUtil getInstance() {
        return INSTANCE;
    }

    public void loadImageBitmap(String url, final FrescoBitmapCallback<Bitmap> callback) {
        final Uri uri = Uri.parse(url);
        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline()
                .fetchDecodedImage(ImageRequest.fromUri(uri), null);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                // A null bitmap is reported through onFailure with an IllegalStateException
                // instead of being passed on.
                if (bitmap == null) {
                    post(uri, callback, null, new IllegalStateException("no bitmap"));
                    return;
                }
                // The pipeline recycles its bitmap once the data source closes.
                post(uri, callback, bitmap.copy(Bitmap.Config.ARGB_8888, false), null);
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> source) {
                post(uri, callback, null, source.getFailureCause());
            }

            @Override
            public void onCancellation(DataSource<CloseableReference<CloseableImage>> source) {
                // Cancellation goes to its own callback and carries no bitmap or error.
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCancel(uri);
                    }
                });
            }
        }, CallerThreadExecutor.getInstance());
    }

    /**
     * Exactly one of onSuccess or onFailure runs, chosen by whether a bitmap was given.
     */
    private void post(final Uri uri, final FrescoBitmapCallback<Bitmap> callback, final Bitmap bitmap,
                      final Throwable error) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (bitmap != null) {
                    callback.onSuccess(uri, bitmap);
                } else {
                    callback.onFailure(uri, error);
                }
            }
        });
    }
}
