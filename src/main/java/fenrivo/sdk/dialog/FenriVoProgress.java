/*
 * Shows a ProgressBar with one fixed bitmap drawn centred over whatever the base class paints.
 * Every constructor calls init, so the bitmap and paint exist before the first onDraw.
 */
package fenrivo.sdk.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import fenrivo.sdk.R;

/**
 * CeHome进度条控件，在进度条中心绘制图标
 */
public class FenriVoProgress extends ProgressBar {

    /** 中心图片 */
    private Bitmap mBitmap;
    /** 绘制图片时的画笔 */
    private Paint mPaint;

    public FenriVoProgress(Context context) {
        super(context);

        init();
    }

    public FenriVoProgress(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public FenriVoProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    /**
     * 加载素材图<br>
     * 默认使用本地资源：R.drawable.icon_fenrivo_progress_center
     */
    private void init(){
        // Decoded once per instance; if decoding yields null, onDraw skips the icon and draws only
        // the plain bar.
        mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_fenrivo_progress_center);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // The base bar is painted first, so the icon drawn afterwards sits on top of it.
        super.onDraw(canvas);
        if (mBitmap == null) {
            return;
        }
        //图片居中绘制
        int left = getWidth() / 2 - mBitmap.getWidth() / 2;
        int top = getHeight() / 2 - mBitmap.getHeight() / 2;
        // Example: a 100x100 view with a 40x40 bitmap gives left = 50 - 20 = 30 and top = 30;
        // integer division rounds odd halves down.
        canvas.drawBitmap(mBitmap, left, top, mPaint);
    }
}
