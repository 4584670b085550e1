/*
 * Renders a share card offscreen and saves it as a JPEG in a cache folder. The constructor
 * inflates layout_share_image and fixes the output folder. setData fills in the name, prices,
 * address, QR code and main image. shotScreen then measures the view to screen size, draws it,
 * writes the file and reports the path or the failure through IOnSuccessListener. The static
 * clearCache derives the same folder from a Context and deletes it, so it needs no instance, while
 * setControllerListener separately sizes a SimpleDraweeView to a given width.
 */
package com.fenrivo.cehomesdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrivo.cehomesdk.R;
import fenrivo.sdk.image.utils.ScreenUtils;
import fenrivo.sdk.loghandler.Log;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 生成分享图片并保存到缓存目录，用完后可调用clearCache()清空缓存
 */
public class ImageShareUtils {

    /**
     * JPEG quality on Bitmap.compress's 0–100 scale, used by shotScreen.
     */
    private final int IMAGE_QUALITY = 60;

    /**
     * Returns the inflated root, which is attached to no window unless the caller adds it; this is
     * why shotScreen measures and lays it out itself.
     */
    public View getmView() {
        return mView;
    }

    private View mView;
    private LinearLayout headView;
    private TextView mTvName, mTvPrice;
    private TextView mTvPriceFirst, mTvPriceMonth;
    private ImageView qrCodeImg;
    private TextView deviceAddress;
    private ImageView img;
    private Context mContext;
    /**
     * Evaluated once when the class loads; FILE_PATH is only used when the app has no external
     * cache directory.
     */
    private static final String SD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
    private static final String FILE_PATH = SD_PATH + "/com.fenrivo.zalnevo/cache/";
    private static final String IMAGE_SHARE_NAME = "/shareFiles";
    /**
     * Folder that shotScreen writes into, fixed at construction; clearCache must derive the same
     * path for its deletion to reach these files.
     */
    private File currentFolder;
    private TextView mTvDisplayMonthPrice;
    private TextView mTvDisplayFirstPrice;

    public ImageShareUtils(Context context) {
        this.mContext = context;
        initView();
    }

    /**
     * 布局调用
     */
    public void initView() {
        // Inflated with no parent, so the view only has the layout params set next; these do not
        // decide its size, because shotScreen measures it with exact screen dimensions.
        mView = View.inflate(mContext, R.layout.layout_share_image, null);
        mView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mTvPrice = (TextView) mView.findViewById(R.id.price);
        mTvName = (TextView) mView.findViewById(R.id.name);
        mTvPriceFirst = (TextView) mView.findViewById(R.id.price_first);
        mTvDisplayFirstPrice = (TextView) mView.findViewById(R.id.tv_price_first);
        mTvDisplayMonthPrice = (TextView) mView.findViewById(R.id.tv_price_month);
        mTvPriceMonth = (TextView) mView.findViewById(R.id.price_month);
        deviceAddress = (TextView) mView.findViewById(R.id.device_address);
        qrCodeImg = (ImageView) mView.findViewById(R.id.zxing_icon);
        img = (ImageView) mView.findViewById(R.id.img);
        headView = (LinearLayout) mView.findViewById(R.id.header_parent);
        currentFolder = com.fenrivo.cehomesdk.image.utils.FileUtils.createCropFile(mContext);

        // getExternalCacheDir returns null when shared storage is unavailable, and the share
        // folder then sits under FILE_PATH instead of the app's external cache; in both cases the
        // path ends in /shareFiles.
        if (mContext.getExternalCacheDir() == null) {
            File file = new File(FILE_PATH);
            if (!file.exists()) {
                file.mkdirs();
            }
            currentFolder = ImagePipelineConfigFactory.createFile(file.getPath() + IMAGE_SHARE_NAME, "");
        } else {
            currentFolder = ImagePipelineConfigFactory.createFile(ImagePipelineConfigFactory.getExternalCacheDir(mContext).getPath() + IMAGE_SHARE_NAME, "");
        }
    }

    /**
     * 设置数据
     *
     * @param img         大图的图片
     * @param name        显示的名字
     * @param displayText 价格
     */
    public void setData(Bitmap img, String name, String displayText, String displayUrl,
                        String priceFirst, String priceMonth, String imgSign, String style, String
                                deviceType, Bitmap qrCodeBmp, String address, Uri uri) {
        mTvName.setText(name);
        mTvPrice.setText(displayText);
        // A null address or QR bitmap leaves whatever the view showed before, so a reused instance
        // can carry earlier values into the next image.
        if (address != null) {
            deviceAddress.setText(address);
        }
        if (qrCodeBmp != null) {
            qrCodeImg.setImageBitmap(qrCodeBmp);
        }
        // A null or empty first-payment price hides both price pairs, labels included; otherwise
        // all four are shown and priceMonth is set as given, even if it is empty.
        if (TextUtils.isEmpty(priceFirst)) {
            mTvPriceMonth.setVisibility(View.GONE);
            mTvPriceFirst.setVisibility(View.GONE);
            mTvDisplayMonthPrice.setVisibility(View.GONE);
            mTvDisplayFirstPrice.setVisibility(View.GONE);
        } else {
            mTvPriceMonth.setVisibility(View.VISIBLE);
            mTvPriceFirst.setVisibility(View.VISIBLE);
            mTvDisplayMonthPrice.setVisibility(View.VISIBLE);
            mTvDisplayFirstPrice.setVisibility(View.VISIBLE);
            mTvPriceFirst.setText(priceFirst);
            mTvPriceMonth.setText(priceMonth);
        }
        this.img.setImageBitmap(img);

    }

    /**
     * 将布局截图保存为jpg文件
     *
     * @param onSuccessListener
     */
    public void shotScreen(IOnSuccessListener onSuccessListener) {
        // The millisecond timestamp keeps successive shots from overwriting each other in the
        // share folder.
        String fileName = "clerk_share_" + System.currentTimeMillis() + ".jpg";
        Log.e("lj", fileName + " \n run    width : " + mView.getWidth() + "\n "
                + "-height- " + mView.getHeight() + "\n"
                + mView.getLayoutParams().height + " ** " + mView.getLayoutParams().width);

        File file = new File(currentFolder, fileName);
        Bitmap bitmap = null;
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            mView.setDrawingCacheEnabled(true);

            // The view is detached and has no size until measured. EXACTLY specs force it to the
            // full screen, for example 1080×1920 on such a screen, and layout places it at the
            // origin before the drawing cache is built from those bounds.
            mView.measure(
                    View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(mContext),
                            View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenHeight(mContext),
                            View.MeasureSpec.EXACTLY));
            Log.e("hpt", "mView w " + mView.getMeasuredWidth() + " h : " + mView.getMeasuredHeight());
            mView.layout(0, 0, mView.getMeasuredWidth(), mView.getMeasuredHeight());
            mView.buildDrawingCache();
            bitmap = mView.getDrawingCache();
            FileOutputStream out = new FileOutputStream(file);
            boolean isSuccess;
            try {
                // A false return from compress is reported as onFailed(null), so the listener gets
                // no exception to inspect in that case.
                isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, IMAGE_QUALITY, out);
                out.flush();
            } finally {
                out.close();
            }
            mView.setDrawingCacheEnabled(false);
            // Callbacks run synchronously on the calling thread, before the cached bitmap is
            // recycled, so listeners receive only the file path.
            if (onSuccessListener != null) {
                if (isSuccess) {
                    onSuccessListener.onSuccess(file.getAbsolutePath());
                } else {
                    onSuccessListener.onFailed(null);
                }
            }
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            if (onSuccessListener != null) {
                onSuccessListener.onFailed(e);
            }
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (onSuccessListener != null) {
                onSuccessListener.onFailed(e);
            }
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * On API 25 and up, bitmap is shown and uri is not read; below that, uri is loaded through
     * Fresco and bitmap is not read. draweeView must already have layout params, because they are
     * changed in place and set back.
     */
    public void setControllerListener(SimpleDraweeView draweeView, Uri uri, int imgWidth, Bitmap bitmap) {
        final SimpleDraweeView draweeViewS = draweeView;
        final Uri uriS = uri;
        final ViewGroup.LayoutParams layoutParams = draweeViewS.getLayoutParams();
        final int imageWidth = imgWidth;
        BaseControllerListener<ImageInfo> baseControllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfos, @Nullable Animatable animatable) {
                if (imageInfos == null) {
                    return;
                }
                // Keeps the loaded image's aspect ratio: a 1000×500 image at imageWidth 540 gets a
                // height of 540*500/1000 = 270, truncated toward zero.
                int height = imageInfos.getHeight();
                int width = imageInfos.getWidth();
                layoutParams.width = imageWidth;
                layoutParams.height = (int) ((float) (imageWidth * height) / width);
                draweeViewS.setLayoutParams(layoutParams);
            }

            @Override
            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfos) {
                Log.d("TAG", "Intermediate image received");
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                throwable.printStackTrace();
            }
        };

        //API 25及以上直接设置高度并显示位图，否则通过Fresco加载
        if (Build.VERSION.SDK_INT >= 25) {
            int width = ScreenUtils.getScreenWidth(mContext);
            layoutParams.width = imageWidth;
            // Here the height follows the screen width, not the bitmap: imageWidth 540 on a
            // 1080-wide screen gives 540*100/1080 = 50.
            layoutParams.height = (int) ((float) (imageWidth * 100) / width);
            draweeView.setLayoutParams(layoutParams);
            draweeView.setImageBitmap(bitmap);
        } else {
            draweeView.setController(Fresco.newDraweeControllerBuilder().setControllerListener(baseControllerListener).setUri(uriS.toString()).build());
        }

    }

    /**
     * 清空缓存
     */
    public static void clearCache(Context context) {
        File currentFolder = null;
        // Must make the same folder choice as initView, so that the deletion hits the folder
        // shotScreen writes to.
        if (context.getExternalCacheDir() == null) {
            File file = new File(FILE_PATH);
            if (!file.exists()) {
                file.mkdirs();
            }
            currentFolder = ImagePipelineConfigFactory.createFile(file.getPath() + IMAGE_SHARE_NAME, "");
        } else {
            currentFolder = ImagePipelineConfigFactory.createFile(ImagePipelineConfigFactory.getExternalCacheDir(context).getPath() + IMAGE_SHARE_NAME, "");
        }
        // Removes the whole share folder and not just its files, using the rename-then-delete in
        // this package's FileUtils.
        FileUtils.deleteSDCardFolder(currentFolder);
    }


    /**
     * Result of shotScreen in both this class and ImageVisitCardShareUtils. onSuccess gets the
     * JPEG's absolute path, and onFailed gets null when compression fails without an exception.
     */
    public interface IOnSuccessListener {

        void onSuccess(String path);

        void onFailed(Exception exception);
    }

}
