/*
 * Shows a caller-supplied bitmap inside an inflated share-card layout, then renders that whole
 * detached view off-screen at full screen size into a JPEG in a share cache folder. The path of
 * the saved file goes back through a listener. Call order matters: the constructor inflates the
 * view and picks the folder, setData fills the image, and shotScreen captures it.
 * setControllerListener sizes a SimpleDraweeView to a fixed width while keeping the image's aspect
 * ratio, and clearCache repeats the folder choice made in initView.
 */
package fenrivo.sdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import fenrivo.sdk.R;
import fenrivo.sdk.image.utils.ScreenUtils;
import fenrivo.sdk.loghandler.Log;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageVisitCardShareUtils {

    private static final String SD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Fallback folder, used only when the context reports no external cache directory.
     */
    private static final String FILE_PATH = SD_PATH + "/com.fenrivo.zalnevo/cache/";
    private static final String IMAGE_SHARE_NAME = "/shareFiles";

    private View mView;
    private ImageView img;
    private Context mContext;
    private File currentFolder;
    /**
     * JPEG quality on the 0–100 scale that Bitmap.compress takes; lower values give smaller files.
     */
    private final int IMAGE_QUALITY = 60;

    public ImageVisitCardShareUtils(Context context) {
        mContext = context;
        initView();
    }

    public View getmView() {
        return mView;
    }

    public void initView(){
        // The layout is inflated with no parent, so it has no layout params until the next line
        // sets them.
        mView = View.inflate(mContext, R.layout.layout_visitcard_share_image,null);
        mView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));

        img = (ImageView) mView.findViewById(R.id.img_visit_card);
        currentFolder = FileUtils.createCropFile(mContext);
        // Picks the parent folder for the share files: the fixed external-storage path if
        // getExternalCacheDir returns null, otherwise the pipeline's external cache dir. Either
        // way the result replaces the value set just above.
        if (mContext.getExternalCacheDir() == null){
            File file = new File(FILE_PATH);
            if (!file.exists()){
                file.mkdirs();
            }
            currentFolder = ImagePipelineConfigFactory.createFile(file.getPath()+IMAGE_SHARE_NAME,"");
        }else{
            currentFolder = ImagePipelineConfigFactory.createFile(ImagePipelineConfigFactory.getExternalCacheDir(mContext).getPath()+IMAGE_SHARE_NAME,"");
        }
    }

    public void setData(Bitmap bitmap){
        img.setImageBitmap(bitmap);
    }

    /**
     * 截图
     */
    public void shotScreen(ImageShareUtils.IOnSuccessListener listener) {
        //截屏保存的文件名
        String fileName = "clerk_share_" + System.currentTimeMillis() + ".jpg";
        Log.e("lj","" + fileName + " \n run    width : " + mView.getWidth() + "\n -height- " + mView.getHeight() + "\n" + mView.getLayoutParams().height + " ** " + mView.getLayoutParams().width);
        Bitmap bitmap = null;
        // The timestamp in the file name gives each call its own file, unless two calls land in
        // the same millisecond.
        File file = new File(currentFolder, fileName);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }

            mView.setDrawingCacheEnabled(true);
            // The view is never attached to a window, so it has no size of its own. Measuring it
            // EXACTLY at the screen size and then laying it out gives the drawing cache a real
            // width and height to render.
            mView.measure(View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(mContext),
                    View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenHeight(mContext),
                            View.MeasureSpec.EXACTLY));
            Log.e("hpt" ,"mView w " + mView.getMeasuredWidth() + " h : " + mView.getMeasuredHeight());
            mView.layout(0, 0, mView.getMeasuredWidth(), mView.getMeasuredHeight());
            mView.buildDrawingCache();
            bitmap = mView.getDrawingCache();

            FileOutputStream out = new FileOutputStream(file);
            // compress reports false when encoding fails, and that is passed on as onFailed(null)
            // with no exception.
            boolean saved = bitmap.compress(Bitmap.CompressFormat.JPEG, IMAGE_QUALITY, out);
            out.close();

            mView.setDrawingCacheEnabled(false);
            if (listener != null) {
                if (saved) {
                    listener.onSuccess(file.getAbsolutePath());
                } else {
                    listener.onFailed(null);
                }
            }
            // The drawing-cache bitmap is recycled only after it has been written to the file.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFailed(e);
            }
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFailed(e);
            }
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * On API 25 and above the given bitmap is shown directly and the uri is ignored. Below that,
     * Fresco loads the uri, the bitmap is ignored, and the size is fixed once the final image
     * arrives.
     */
    public void setControllerListener(final SimpleDraweeView simpleDraweeView, Uri uri, final int imageWidth, Bitmap bitmap){
        final ViewGroup.LayoutParams layoutParams = simpleDraweeView.getLayoutParams();
        BaseControllerListener<ImageInfo> baseControllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                // With no image info there is no height to scale by, so the params are left as
                // they are.
                if (imageInfo == null){
                    return;
                }
                int imageHeight = imageInfo.getHeight();
                int imageWidth0 = imageInfo.getWidth();
                layoutParams.width = imageWidth;
                // Scales the loaded image's height to the target width. Example: width 540 and a
                // 1080x1920 image give 540*1920/1080 = 960.
                layoutParams.height = (int) ((float)(imageWidth * imageHeight)/ (float)imageWidth0);
                simpleDraweeView.setLayoutParams(layoutParams);
            }

            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                Log.d("TAG", "Intermediate image received");
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                throwable.printStackTrace();
            }
        };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1){
            int screenWidth = ScreenUtils.getScreenWidth(mContext);
            layoutParams.width = imageWidth;
            // The height keeps the bitmap's aspect ratio at the given width. Example: width 540
            // with a 1000x500 bitmap gives 270.
            layoutParams.height = (int) ((float)(imageWidth * bitmap.getHeight())/(float)bitmap.getWidth());
            simpleDraweeView.setLayoutParams(layoutParams);
            simpleDraweeView.setImageBitmap(bitmap);
        }else {
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setControllerListener(baseControllerListener)
                    .setUri(uri.toString())
                    .build();
            simpleDraweeView.setController(controller);
        }

    }

    /**
     * Works out the same share folder path as initView and passes it to
     * ImagePipelineConfigFactory.createFile, ignoring the result.
     */
    public static void clearCache(Context mContext){
        if (mContext.getExternalCacheDir() == null){
            File file = new File(FILE_PATH);
            if (!file.exists()){
                file.mkdirs();
            }
            ImagePipelineConfigFactory.createFile(file.getPath()+IMAGE_SHARE_NAME,"");
        }else{
            ImagePipelineConfigFactory.createFile(ImagePipelineConfigFactory.getExternalCacheDir(mContext).getPath()+IMAGE_SHARE_NAME,"");
        }
    }

    public interface IOnSuccessListener {
        /**
         * 成功
         *
         * @param path 截图保存的路径
         */
        void onSuccess(String path);

        /**
         * 失败
         *
         * @param e 异常，可能为 null
         */
        void onFailed(Exception e);
    }
}
