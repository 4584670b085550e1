package com.fenrivo.zalnevo.searchlist.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import fenrivo.sdk.image.utils.ScreenUtils;

import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.widget.CenterBaseDialog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

import java.io.IOException;

public class HomePageAdDialog extends CenterBaseDialog<HomePageAdDialog> implements View.OnClickListener, PopupController.Show
{
    /**
     * Result codes passed to DismissListener.onDismiss(): the image reports OK (-1), and the close
     * view reports CANCEL (0).
     */
    public static final int DIALOG_DISMISS_CANCEL = 0;
    public static final int DIALOG_DISMISS_OK = -1;

    private SimpleDraweeView mAdImageView;
    private View mCloseView;
    private String imageUrl;

    private DismissListener mListener;

    public interface DismissListener
    {
        void onDismiss( int resultCode );
    }

    public HomePageAdDialog( Context context )
    {
        super( context );
    }

    @Override
    public View onCreateView()
    {
        View view = View.inflate( mContext , R.layout.dialog_homepage_ad , null );
        mAdImageView = ( SimpleDraweeView )view.findViewById( R.id.t_ad_image );
        mCloseView = view.findViewById( R.id.t_ad_close );
        return view;
    }

    @Override
    public void setUiBeforShow()
    {
        mAdImageView.setOnClickListener( this );
        mCloseView.setOnClickListener( this );

        if ( imageUrl.startsWith( "http" ))
        {
            final BaseControllerListener< ImageInfo > loadListener = new BaseControllerListener< ImageInfo >()
            {
                @Override
                public void onFinalImageSet( String id , @Nullable ImageInfo imageInfo , @Nullable Animatable anim )
                {
                    // A null ImageInfo leaves the view at its layout size.
                    if ( imageInfo == null )
                    {
                        return;
                    }

                    int newWidth = 0;
                    int newHeight = 0;
                    ViewGroup.LayoutParams baseViewParams = mAdImageView.getLayoutParams();

                    // 动态设定view的大小
                    int nImageWidth = imageInfo.getWidth();
                    int nImageHeight = imageInfo.getHeight();
                    int nContentWidth = ScreenUtils.getScreenWidth( mContext );
                    int nContentHeight = ScreenUtils.getScreenHeight( mContext );
                    // Subtracted directly from the screen width and height returned by
                    // ScreenUtils, in the same units as those values.
                    int nPaddingLRTBDP = 80;
                    // With a 1080x1920 screen, a 600x800 image passes both checks and keeps its
                    // own size.
                    if ( ( nContentWidth - nPaddingLRTBDP ) >= nImageWidth
                        && ( nContentHeight - nPaddingLRTBDP ) >= nImageHeight )
                    {
                        // 图片宽高都适应窗口
                        newWidth = nImageWidth;
                        newHeight = nImageHeight;
                    }
                    else
                    {
                        // 图片宽高任意一个大于窗口, 优先使图片固定宽度，高度=（新宽度/原始宽度） * 原始高度
                        newWidth = nContentWidth - nPaddingLRTBDP;
                        newHeight = imageInfo.getHeight() * newWidth / imageInfo.getWidth();
                        if ( newHeight > nContentHeight - nPaddingLRTBDP )
                        {
                            newHeight = nContentHeight - nPaddingLRTBDP;
                            newWidth = imageInfo.getWidth() * newHeight / imageInfo.getHeight();
                        }
                    }

                    baseViewParams.width = newWidth;
                    baseViewParams.height = newHeight;
                    mAdImageView.setLayoutParams( baseViewParams );
                }

                @Override
                public void onFailure( String id , Throwable throwable )
                {
                    throwable.printStackTrace();
                }

                @Override
                public void onIntermediateImageSet( String id , @Nullable ImageInfo imageInfo )
                {

                }
            };

            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener( loadListener )
                .setUri( imageUrl )
                .build();
            mAdImageView.setController( controller );
        }
        else
        if ( imageUrl.startsWith( "res://" ) )
        {
            // res资源加载, 动态设置控件的大小
            mAdImageView.setImageURI( Uri.parse( imageUrl ) );
            // The bitmap is decoded only to read its pixel size and is recycled straight away.
            // Fresco has already been given the URI to display.
            Bitmap loadedImage;
            try
            {
                loadedImage = MediaStore.Images.Media.getBitmap( getContext().getContentResolver() ,
                    Uri.parse( "android.resource://" + getContext().getPackageName() + "/" + Uri.parse( imageUrl ).getLastPathSegment() ) );
                int width = loadedImage.getWidth();
                int height = loadedImage.getHeight();
                loadedImage.recycle();

                ViewGroup.LayoutParams laParams = mAdImageView.getLayoutParams();
                laParams.width = width;
                laParams.height = height;
                mAdImageView.setLayoutParams( laParams );
            } catch ( IOException e )
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    public HomePageAdDialog setDismissListener( DismissListener listener )
    {
        mListener = listener;
        return this;
    }

    public HomePageAdDialog setAdImage( String imageUrl )
    {
        this.imageUrl = imageUrl;
        return this;
    }

    @Override
    public void onClick( View v )
    {
        // Any click other than on the image counts as a cancel. The listener is told before
        // dismiss() runs.
        int nCode = DIALOG_DISMISS_CANCEL;
        if ( v.getId() == R.id.t_ad_image )
        {
            nCode = DIALOG_DISMISS_OK;
        }

        if ( mListener != null )
        {
            mListener.onDismiss( nCode );
        }

        dismiss();
    }

    @Override
    public void onShow( PopupController controller )
    {
        show();
    }

    public View getCloseView()
    {
        return mCloseView;
    }
}
