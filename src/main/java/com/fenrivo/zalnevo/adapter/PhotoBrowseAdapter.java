/*
 * Pages a list of image paths through a ViewPager, and each page is a zoomable PhotoDraweeView
 * loaded through Fresco while a progress bar shows. instantiateItem builds and attaches a page,
 * and destroyItem detaches it. setPrimaryItem records the visible page's photo view so callers can
 * reach it through getCurrentPhotoView. Tapping any photo finishes the hosting Activity with a
 * zoom-out exit animation.
 */
package com.fenrivo.zalnevo.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import fenrivo.sdk.uiview.photodraweeview.OnViewTapListener;
import fenrivo.sdk.uiview.photodraweeview.PhotoDraweeView;
import com.fenrivo.zalnevo.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

import java.util.List;

/**
 * 图片浏览
 */

public class PhotoBrowseAdapter extends PagerAdapter {

    /**
     * May be null, in which case getCount reports zero pages.
     */
    private List<String> photoPaths;
    private Context context;

    /**
     * 当前操作图片
     */
    private PhotoDraweeView currentPhotoView;

    public PhotoBrowseAdapter(Context context, List<String> photoPaths) {
        this.context = context;
        this.photoPaths = photoPaths;
    }

    @Override
    public int getCount() {
        return photoPaths == null ? 0 : photoPaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The page key is the inflated root view itself, the same object instantiateItem returns.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is inflated without a parent, so the addView call below supplies explicit
        // MATCH_PARENT sizes instead of the root's own layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_photo_browse, null);
        final PhotoDraweeView photoView = (PhotoDraweeView) view.findViewById(R.id.pv_view);

        photoView.setOnViewTapListener(new OnViewTapListener() {
            @Override
            public void onViewTap(View view, float v, float v1) {
                // If the context is not an Activity, the cast fails, the Throwable is swallowed
                // and the tap does nothing.
                try {
                    ((Activity)context).finish();
                    ((Activity)context).overridePendingTransition(0, R.anim.photoview_zoom_out);
                } catch (Throwable throwable) {

                }
            }
        });

        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.pb_progress);

        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
        Uri uri;
        if (!photoPaths.get(position).contains("http://") && !photoPaths.get(position).contains("https://")) {
            uri = Uri.parse("file://" + photoPaths.get(position));
        } else {
            uri = Uri.parse(photoPaths.get(position));
        }
        controllerBuilder.setUri(uri);
        // Hands the view's existing controller to the builder so it can be reused rather than
        // discarded.
        controllerBuilder.setOldController(photoView.getController());
        controllerBuilder.setControllerListener(new BaseControllerListener<ImageInfo>() {

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                onFinalImage(id, imageInfo, animatable);
            }

            // Runs the base handling, hides the progress bar, then passes the decoded width and
            // height so the zoomable view can size itself to the image.
            public void onFinalImage(String id, ImageInfo imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                progressBar.setVisibility(View.GONE);
                if (imageInfo != null) {
                    photoView.updateImageSize(imageInfo.getWidth(), imageInfo.getHeight());
                }
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                // On failure the progress bar is hidden as well, and no fallback image is set.
                super.onFailure(id, throwable);
                progressBar.setVisibility(View.GONE);
            }
        });

        photoView.setController(controllerBuilder.build());
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Called with the object instantiateItem returned. The field keeps the last page whose
        // pv_view child was a PhotoDraweeView.
        if (object != null) {
            View cView = ((View)object).findViewById(R.id.pv_view);
            if (cView != null && cView instanceof PhotoDraweeView) {
                currentPhotoView = (PhotoDraweeView) cView;
            }
        }
    }

    public PhotoDraweeView getCurrentPhotoView() {
        return currentPhotoView;
    }
}
