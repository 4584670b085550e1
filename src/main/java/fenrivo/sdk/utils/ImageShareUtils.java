/*
 * Builds an off-screen share card from a layout, fills it with text and images, and renders it to
 * a JPEG file for sharing. The constructor inflates the layout and picks the output folder, and
 * setData then fills the card. shotScreen measures and lays out the card at full screen size,
 * draws it through the drawing cache and writes the file, reporting the path or the error through
 * IOnSuccessListener. setControllerListener sizes a SimpleDraweeView, either directly or once
 * Fresco reports the loaded image size.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import fenrivo.sdk.R;
import fenrivo.sdk.image.utils.ScreenUtils;
import fenrivo.sdk.loghandler.Log;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 分享用的整个图片布局
 */
public class ImageShareUtils {
    /**
     * Used to inflate the layout, read the screen size and find the external cache directory.
     */
    private Context mContext;
    /**
     * setData hides the four price-related views; only name, price and address receive text.
     */
    private TextView mTvName, mTvPrice, address, mTvPriceFirst, mTvPriceMonth, mTvDisplayFirstPrice, mTvDisplayMonthPrice;
    private View mView;
    private LinearLayout headView;
    /**
     * The folder that receives each screenshot; it is set once in initView.
     */
    private File currentFolder;
    private ImageView zxingIcon;
    private ImageView img;

    private static final String IMAGE_SHARE_NAME = "/shareFiles";
    private static final String SD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Fallback base under the external storage root, used when the app's external cache directory
     * is null.
     */
    private static final String FILE_PATH = SD_PATH + "/com.example.zalnevo/cache/";
    /**
     * JPEG quality on the 0 to 100 scale, passed to Bitmap.compress in shotScreen.
     */
    private final int IMAGE_QUALITY = 60;

    public ImageShareUtils(Context context) {
        this.mContext = context;
        initView();
    }

    public View getmView() {
        return mView;
    }

    /**
     * 初始化 findviewbyid
     */
    public void initView() {
        //添加layoutparam是为了保证 inflate 的时候 宽是match_parent
        mView = View.inflate(mContext, R.layout.layout_share_image, null);
        mView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        mTvPrice = (TextView) mView.findViewById(R.id.price);
        mTvName = (TextView) mView.findViewById(R.id.name);
        mTvPriceFirst = (TextView) mView.findViewById(R.id.price_first);
        mTvDisplayFirstPrice = (TextView) mView.findViewById(R.id.tv_price_first);
        mTvDisplayMonthPrice = (TextView) mView.findViewById(R.id.tv_price_month);
        mTvPriceMonth = (TextView) mView.findViewById(R.id.price_month);
        address = (TextView) mView.findViewById(R.id.device_address);
        zxingIcon = (ImageView) mView.findViewById(R.id.zxing_icon);
        img = (ImageView) mView.findViewById(R.id.img);
        headView = (LinearLayout) mView.findViewById(R.id.header_parent);
        // With no external cache directory, the FILE_PATH base is created first and the share
        // folder is placed under it. Otherwise the share folder goes under the directory returned
        // by ImagePipelineConfigFactory.getExternalCacheDir.
        if (mContext.getExternalCacheDir() == null) {
            File f_ = new File(FILE_PATH);
            if (!f_.exists()) {
                f_.mkdirs();
            }
            currentFolder = ImagePipelineConfigFactory.createFile(f_.getPath() + IMAGE_SHARE_NAME, "");
        } else {
            currentFolder = ImagePipelineConfigFactory.createFile(ImagePipelineConfigFactory.getExternalCacheDir(mContext).getPath() + IMAGE_SHARE_NAME, "");
        }
    }

    /**
     * 设置显示数据
     *
     * @param image 主图
     * @param shareName
     * @param shareNumber
     * @param deviceLevel
     * @param marketPrice
     * @param monthRent
     * @param firstRent
     * @param deviceLocation
     * @param url
     * @param sdvImg
     * @param shareDeviceAddress
     * @param uri1
     */
    public void setData(final Bitmap image, String shareName, String shareNumber, String deviceLevel,
                        String marketPrice, String monthRent, String firstRent, String deviceLocation, String url, Bitmap sdvImg,final String shareDeviceAddress, Uri uri1) {
        mTvName.setText(shareName);//设置标题
        mTvPrice.setText(shareNumber);//设备的租金
        // A null address or QR bitmap leaves whatever the view already showed, so a second setData
        // call on the same instance can keep old values.
        if (shareDeviceAddress != null)
            address.setText(shareDeviceAddress);//提货地址
        if (sdvImg != null)//获取二维码的图片
            zxingIcon.setImageBitmap(sdvImg);
        mTvPriceMonth.setVisibility(View.GONE);//静态显示均不展示
        mTvPriceFirst.setVisibility(View.GONE);//静态显示均不展示
        mTvDisplayMonthPrice.setVisibility(View.GONE);//静态显示均不展示
        mTvDisplayFirstPrice.setVisibility(View.GONE);//静态显示均不展示
        // The main image is set even when it is null, which clears the view.
        img.setImageBitmap(image);

    }

    /**
     * 进行屏幕截图
     *
     * @param listener 截图回调
     */
    public void shotScreen(final IOnSuccessListener listener) {
        // The name is clerk_share_ plus the current millis, such as clerk_share_12345.jpg.
        String fileName = "clerk_share_" + System.currentTimeMillis() + ".jpg";
        Log.e("lj", fileName + " \n run    width : " + mView.getWidth() + "\n -height- "
                + mView.getHeight() + "\n"
                + mView.getLayoutParams().height + " ** " +
                mView.getLayoutParams().width);
        File capFile = new File(currentFolder, fileName);//储存到本地的 图片file

        Bitmap bitmap = null;
        try {

            // An existing file with the same name is kept here and then overwritten by the
            // FileOutputStream below.
            if (!capFile.exists()) {
                capFile.createNewFile();
            }

            boolean saved = false;
            //必须要设置drawing cache 才行
            mView.setDrawingCacheEnabled(true);

            // The card is never attached to a window, so it has no size until it is measured here
            // at exactly the screen width and height and laid out at the origin. The drawing cache
            // is built only after this, so it captures the sized card.
            mView.measure(
                    View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(mContext), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenHeight(mContext), View.MeasureSpec.EXACTLY));

            Log.e("hpt", "mView w " + mView.getMeasuredWidth() + " h : " + mView.getMeasuredHeight());

            mView.layout(0, 0, mView.getMeasuredWidth(), mView.getMeasuredHeight());

            mView.buildDrawingCache();

            bitmap = mView.getDrawingCache();

            FileOutputStream fos;
            fos = new FileOutputStream(capFile);
            // compress reports whether the bitmap was written: false leads to onFailed(null), and
            // true leads to onSuccess with the absolute path.
            saved = bitmap.compress(Bitmap.CompressFormat.JPEG, IMAGE_QUALITY, fos);
            fos.close();

            mView.setDrawingCacheEnabled(false);

            if (listener != null) {
                if (saved) {
                    listener.onSuccess(capFile.getAbsolutePath());
                } else {
                    listener.onFailed(null);
                }
            }

            //不用的时候要记得回收 bitmap
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();//记得回收
            }
        } catch (FileNotFoundException e) {
            // FileNotFoundException is caught before IOException, its superclass, as Java
            // requires. Both branches report the exception and recycle the bitmap in the same way.
            e.printStackTrace();
            if (listener != null) {
                listener.onFailed(e);
            }

            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();//记得回收
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFailed(e);
            }
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();//记得回收
            }
        }
    }

    /**
     * 动态调整 simpledraweeview 的宽高  默认是wrap_content 的 高需要调整
     *
     * @param simpleDraweeView ..
     * @param uri              图片的连接
     * @param imageWidth       最终的宽度
     */
    public void setControllerListener(final SimpleDraweeView simpleDraweeView, final Uri uri, final int imageWidth, final Bitmap bitmap) {
        // The same LayoutParams object is changed on both paths below and then set back on the
        // view.
        final ViewGroup.LayoutParams layoutParams = simpleDraweeView.getLayoutParams();
        ControllerListener controllerListener =
                new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(
                            String id,
                            @Nullable ImageInfo imageInfo,
                            @Nullable Animatable animatable) {
                        if (imageInfo == null) {
                            return;
                        }
                        final int bitmapHeight = imageInfo.getHeight();
                        final int bitmapWidth = imageInfo.getWidth();
                        //这里可以知道 图片的宽高 我们可以根据图片的宽高比进行调整simpledraweeview 的宽高
                        layoutParams.width = imageWidth;//设置宽度
                        // Keeps the image's aspect ratio at the requested width: width 600 with an
                        // 800 by 400 image gives height 300.
                        layoutParams.height = (int) ((float) (imageWidth * bitmapHeight) / bitmapWidth); //设置高度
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

        // On API 25 and above, neither the Fresco listener nor the uri is used: the bitmap is set
        // directly, and the height is imageWidth * 100 / screen width, so 540 on a 1080-wide
        // screen gives 50. Below API 25, uri must not be null, because toString is called on it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            int screenWidth = ScreenUtils.getScreenWidth(mContext);
            layoutParams.width = imageWidth;//设置宽度
            layoutParams.height = (int) ((float) (imageWidth * 100) / screenWidth); //设置高度
            simpleDraweeView.setLayoutParams(layoutParams);
            simpleDraweeView.setImageBitmap(bitmap);
        } else {
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setControllerListener(controllerListener)
                    .setUri(uri.toString())
                    .build();
            simpleDraweeView.setController(controller);
        }
    }

    /**
     * 用于清理本地缓存的分享图片
     *
     * @param context
     */
    public static void clearCache(Context context) {
        // Chooses the folder exactly as initView does, and passes the share folder path to
        // ImagePipelineConfigFactory.createFile with an empty second argument.
        if (context.getExternalCacheDir() == null) {
            File f_ = new File(FILE_PATH);
            if (!f_.exists()) {
                f_.mkdirs();
            }
            ImagePipelineConfigFactory.createFile(f_.getPath() + IMAGE_SHARE_NAME, "");
        } else {
            ImagePipelineConfigFactory.createFile(ImagePipelineConfigFactory.getExternalCacheDir(context).getPath() + IMAGE_SHARE_NAME, "");
        }
    }

    /**
     * 截图后回调
     */
    public interface IOnSuccessListener {

        /**
         * 截图成功保存成功的filPath 为截图保存到本地的绝对地址 由调用者来进行赋值  供分享使用
         *
         * @param filePath 由调用者来进行赋值  供分享使用
         */
        public void onSuccess(String filePath);

        /**
         * 截图失败
         *
         * @param e 失败的原因
         */
        public void onFailed(Exception e);
    }
}
