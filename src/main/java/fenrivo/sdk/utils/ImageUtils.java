package fenrivo.sdk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Image compression for uploads and shares.
 */
public class ImageUtils {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    /**
     * The image at path as JPEG data, scaled down by powers of two until its longer side is at
     * most 1280 pixels; null when the file is not an image.
     */
    public static InputStream compressImage2(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        bitmap.recycle();
        return new ByteArrayInputStream(out.toByteArray());
    }

    /** The bitmap as JPEG data. */
    public static InputStream bitmapToInputStream(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        compressBitmapToStream(bitmap, out);
        return new ByteArrayInputStream(out.toByteArray());
    }

    /** Writes the bitmap to out as JPEG. */
    public static void compressBitmapToStream(Bitmap bitmap, OutputStream out) {
        bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
    }

    /** The top-left width x height part of the bitmap (no larger than it); null for no bitmap. */
    public static Bitmap cropBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, 0, 0, Math.min(width, bitmap.getWidth()), Math.min(height, bitmap.getHeight()));
    }

    /** The bitmap as JPEG data of at most maxKb kilobytes: lower quality first, then halved sides. */
    public static byte[] createBitmapThumbnail(Bitmap bitmap, int maxKb) {
        Bitmap current = bitmap;
        while (true) {
            for (int quality = QUALITY; quality >= 10; quality -= 10) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                current.compress(Bitmap.CompressFormat.JPEG, quality, out);
                if (out.size() <= maxKb * 1024 || (current.getWidth() <= 1 && current.getHeight() <= 1)) {
                    return out.toByteArray();
                }
            }
            current = Bitmap.createScaledBitmap(current, Math.max(1, current.getWidth() / 2), Math.max(1, current.getHeight() / 2), true);
        }
    }
}
