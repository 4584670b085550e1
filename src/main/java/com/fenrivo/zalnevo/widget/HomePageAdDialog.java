package com.fenrivo.zalnevo.widget;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import fenrivo.sdk.image.utils.ScreenUtils;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.searchlist.utils.PopupController;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

import java.io.IOException;

public class HomePageAdDialog extends CenterBaseDialog<HomePageAdDialog> implements View.OnClickListener, PopupController.Show {
    /**
     * Result codes for DismissListener. The NEVER variants are produced only when the checkbox is
     * shown and ticked.
     */
    public static final int DIALOG_DISMISS_OK = -1;
    public static final int DIALOG_DISMISS_OK_NEVER = -2;
    public static final int DIALOG_DISMISS_CANCEL = 0;
    public static final int DIALOG_DISMISS_CANCEL_NEVER = -3;

    private DismissListener mListener;
    /**
     * Stays false unless setShowCB(true) is called; while false the checkbox is hidden and onClick
     * never returns a NEVER code.
     */
    private boolean showCB = false;
    private SimpleDraweeView mAdImageView;
    private String imageUrl;
    private CheckBox cbHide;
    private ImageView mCloseView;

    public HomePageAdDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        // The three views found here are the ones setUiBeforShow and onClick use later.
        View view = View.inflate(mContext, R.layout.dialog_homepage_ad, null);
        mAdImageView = (SimpleDraweeView) view.findViewById(R.id.t_ad_image);
        mCloseView = (ImageView) view.findViewById(R.id.t_ad_close);
        cbHide = (CheckBox) view.findViewById(R.id.cbHide);
        return view;
    }

    public View getCloseView() {
        return mCloseView;
    }

    @Override
    public void setUiBeforShow() {
        mAdImageView.setOnClickListener(this);
        mCloseView.setOnClickListener(this);

        cbHide.setVisibility(showCB ? View.VISIBLE : View.GONE);
        // A vertical gradient running from the top of the text down one text-size; CLAMP repeats
        // the end colours beyond that range.
        Shader shaderSystem = new LinearGradient(0, 0, 0,
                cbHide.getPaint().getTextSize(), Color.parseColor("#EEEEEE"), Color.parseColor("#D8D8D8"), Shader.TileMode.CLAMP);
        cbHide.getPaint().setShader(shaderSystem);
        // Redraws so the new shader takes effect right away.
        cbHide.invalidate();
        // 图片
        if (imageUrl.startsWith("http")) {
            ControllerListener<ImageInfo> listener = new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                    // Without image info there are no dimensions, so the view keeps its layout
                    // size.
                    if (imageInfo == null) {
                        return;
                    }
                    ViewGroup.LayoutParams para = mAdImageView.getLayoutParams();
                    int h = imageInfo.getHeight();
                    int w = imageInfo.getWidth();
                    int sw = ScreenUtils.getScreenWidth(mContext);
                    int sh = ScreenUtils.getScreenHeight(mContext);
                    // The image gets an 80 px margin in both width and height.
                    int maxWidth = sw - 80;
                    // 超出屏幕时按最大宽度等比缩放
                    if (maxWidth >= w) {
                        // The image fits the width but may be too tall, so it is scaled to the
                        // height. For example, on a 1080x1920 screen an 800x2400 image passes the
                        // width check (1000 >= 800), and 1840 < 2400 gives w = 800*1840/2400 =
                        // 613, h = 1840.
                        if (sh - 80 < h) {
                            w = imageInfo.getWidth() * (sh - 80) / imageInfo.getHeight();
                            h = sh - 80;
                        }
                    } else {
                        // A wider image is scaled to maxWidth. For example, 2000x1000 with
                        // maxWidth 1000 gives h = 1000*1000/2000 = 500, w = 1000. Multiplying
                        // before dividing keeps integer precision.
                        h = imageInfo.getHeight() * maxWidth / imageInfo.getWidth();
                        w = maxWidth;
                    }
                    para.width = w;
                    para.height = h;
                    mAdImageView.setLayoutParams(para);
                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                    // Failures are only logged; the view keeps its current size and shows no
                    // image.
                    throwable.printStackTrace();
                }

                @Override
                public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                }
            };
            DraweeController controller =
                    Fresco.newDraweeControllerBuilder()
                            .setControllerListener(listener)
                            .setUri(imageUrl)
                            .build();
            mAdImageView.setController(controller);
        } else if (imageUrl.startsWith("res://")) {
            Bitmap bmp = null;
            try {
                bmp = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(),
                        new Uri.Builder().scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                                .authority(getContext().getPackageName())
                                .appendPath(Uri.parse(imageUrl).getLastPathSegment()).build());
                int w = bmp.getWidth();
                int h = bmp.getHeight();
                // The pixels aren't needed once the size is read, so the bitmap is recycled right
                // away.
                bmp.recycle();

                ViewGroup.LayoutParams para = mAdImageView.getLayoutParams();
                // Sized to the bitmap's pixel size as is, with no screen clamp as on the http
                // path.
                para.width = w;
                para.height = h;
                mAdImageView.setLayoutParams(para);
                mAdImageView.setImageURI(Uri.parse(imageUrl));
            } catch (IOException e) {
                // On IOException the view is neither resized nor given an image.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public HomePageAdDialog setDismissListener(DismissListener listener) {
        mListener = listener;

        return this;
    }

    public HomePageAdDialog setAdImage(String imageUrl) {
        this.imageUrl = imageUrl;

        return this;
    }

    public HomePageAdDialog setShowCB(boolean showCB) {
        this.showCB = showCB;

        return this;
    }

    @Override
    public void onClick(View view) {
        // Clicks on any other view report CANCEL.
        int checked = DIALOG_DISMISS_CANCEL;
        int id = view.getId();
        if (id == R.id.t_ad_image) {
            checked = DIALOG_DISMISS_OK;
            if (showCB && cbHide.isChecked()) {
                checked = DIALOG_DISMISS_OK_NEVER;
            }
        } else if (id == R.id.t_ad_close) {
            if (showCB && cbHide.isChecked()) {
                checked = DIALOG_DISMISS_CANCEL_NEVER;
            }
        }
        // The listener is called before dismiss, so it runs while the dialog is still showing.
        if (mListener != null) {
            mListener.onDismiss(checked);
        }
        dismiss();
    }

    @Override
    public void onShow(PopupController controller) {
        show();
    }

    public interface DismissListener {
         void onDismiss(int dialogResult);
    }

}
