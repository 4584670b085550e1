package com.fenrivo.zalnevo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

/**
 * Loads an image file (a downloaded theme icon) as a drawable; null when it cannot be read.
 */
public class File2DrawableUtil {

    public static BitmapDrawable getImageDrawable(Context context, String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }
}
