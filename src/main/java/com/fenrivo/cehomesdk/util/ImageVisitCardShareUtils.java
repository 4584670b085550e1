/*
 * Renders a visit-card image offscreen and saves it as a JPEG in a cache folder, the same way
 * ImageShareUtils does but with a single image view. The constructor inflates
 * layout_visitcard_share_image and fixes the output folder, and setData puts the card bitmap in.
 * shotScreen then measures the view to screen size, draws it, and reports the path or the failure
 * through ImageShareUtils.IOnSuccessListener. Both classes build their folder from the same base
 * paths plus /shareFiles, so clearCache from either class targets the folder both write to.
 */
package com.fenrivo.cehomesdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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
 * 生成名片分享图片并保存到缓存目录，用完后可调用clearCache()清空缓存
 */
public class ImageVisitCardShareUtils {

    /**
     * JPEG quality on Bitmap.compress's 0–100 scale, used by shotScreen.
     */
    private final int IMAGE_QUALITY = 60;
    private View mView;
    private ImageView img;
    private Context mContext;
    /**
     * Read when the class loads; FILE_PATH is the fallback base used only when there is no
     * external cache directory.
     */
    private static final String SD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
    private static final String FILE_PATH = SD_PATH + "/com.fenrivo.zalnevo/cache/";
    private static final String IMAGE_SHARE_NAME = "/shareFiles";
    /**
     * Output folder for shotScreen, fixed at construction and matched by the static clearCache.
     */
    private File currentFolder;

    /**
     * Returns the detached root view; shotScreen measures it itself, so it does not have to be
     * shown first.
     */
    public View getmView() {
        return mView;
    }

    public ImageVisitCardShareUtils(Context context) {
        this.mContext = context;
        initView();
    }

    /**
     * 布局调用
     */
    public void initView() {
        mView = View.inflate(mContext, R.layout.layout_visitcard_share_image, null);
        mView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        img = (ImageView) mView.findViewById(R.id.img_visit_card);
        currentFolder = com.fenrivo.cehomesdk.image.utils.FileUtils.createCropFile(mContext);

        // Same choice as ImageShareUtils.initView and this class's clearCache; they have to stay
        // matched or clearCache will miss the saved images.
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
     * Only the card bitmap is set; everything else in the image comes from the layout as inflated.
     */
    public void setData(Bitmap img) {
        this.img.setImageBitmap(img);

    }

    /**
     * 将布局截图保存为jpg文件
     */
    public void shotScreen(ImageShareUtils.IOnSuccessListener onSuccessListener) {
        // Uses the same clerk_share_ prefix as ImageShareUtils in the same folder, so files from
        // the two classes differ only by their millisecond timestamp.
        String fileName = "clerk_share_" + System.currentTimeMillis() + ".jpg";
        Log.e("lj", fileName + " \n run    width : " + mView.getWidth() +
                "\n " + "-height- " + mView.getHeight() + "\n" + mView.getLayoutParams().height
                + " ** " + mView.getLayoutParams().width);

        File file = new File(currentFolder, fileName);
        Bitmap bitmap = null;
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            mView.setDrawingCacheEnabled(true);

            // Measuring the detached view with EXACTLY at screen size and laying it out at the
            // origin gives it the full-screen bounds that its drawing cache is built from.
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
                // A false result from compress goes to onFailed(null); the finally block closes
                // the stream either way.
                isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, IMAGE_QUALITY, out);
                out.flush();
            } finally {
                out.close();
            }
            mView.setDrawingCacheEnabled(false);
            if (onSuccessListener != null) {
                if (isSuccess) {
                    onSuccessListener.onSuccess(file.getAbsolutePath());
                } else {
                    onSuccessListener.onFailed(null);
                }
            }
            // Recycled after the callback returns, since listeners only receive the file path.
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
     * API 25 and up show bitmap at imageWidth, keeping its aspect ratio, and ignore uri. Older
     * versions load uri through Fresco and ignore bitmap.
     */
    public void setControllerListener(SimpleDraweeView draweeView, Uri uri, int imgWidth, Bitmap bitmap) {
        final SimpleDraweeView draweeViewS = draweeView;
        final Uri uriS = uri;
        // draweeView must already carry layout params, since they are edited in place and set back
        // on the view.
        final ViewGroup.LayoutParams layoutParams = draweeViewS.getLayoutParams();
        final int imageWidth = imgWidth;
        BaseControllerListener<ImageInfo> baseControllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfos, @Nullable Animatable animatable) {
                // Fresco may report no image info, and the view then keeps its current size.
                if (imageInfos == null) {
                    return;
                }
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
            // A 600×300 bitmap at imageWidth 540 gets a height of 540*300/600 = 270. Below API 25,
            // the same formula runs on the loaded image's size once Fresco reports it.
            layoutParams.height = (int) ((float) (imageWidth * bitmap.getHeight()) / bitmap.getWidth());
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
        // Recomputes the folder with the same branch as initView, then renames it aside and
        // deletes its contents and the folder itself.
        File currentFolder = null;
        if (context.getExternalCacheDir() == null) {
            File file = new File(FILE_PATH);
            if (!file.exists()) {
                file.mkdirs();
            }
            currentFolder = ImagePipelineConfigFactory.createFile(file.getPath() + IMAGE_SHARE_NAME, "");
        } else {
            currentFolder = ImagePipelineConfigFactory.createFile(ImagePipelineConfigFactory.getExternalCacheDir(context).getPath() + IMAGE_SHARE_NAME, "");
        }
        FileUtils.deleteSDCardFolder(currentFolder);
    }


    public interface IOnSuccessListener {

        public void onSuccess(String path);

        public void onFailed(Exception exception);
    }

}
