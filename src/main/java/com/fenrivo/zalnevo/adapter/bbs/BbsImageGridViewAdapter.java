/*
 * Shows a thread's images as square grid cells, each one third of the screen width after the
 * horizontal margins on both sides are removed. The screen size is cached in a static field on
 * MainApp the first time an adapter is built, and every holder reads it from there to size its
 * image view.
 */
package com.fenrivo.zalnevo.adapter.bbs;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import com.fenrivo.zalnevo.MainApp;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.adapter.ZalneVoBaseAdapter;
import com.fenrivo.zalnevo.entity.bbs.BbsImageEntity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class BbsImageGridViewAdapter extends ZalneVoBaseAdapter<BbsImageEntity> {
    protected BbsImageGridViewAdapter(Context context, List<BbsImageEntity> list) {
        super(context, list);
        // The screen size is looked up once and shared by all later adapters, so the context must
        // be an Activity when the cache is still empty.
        if (MainApp.mDisplayWidthAndHeight == null) {
            MainApp.mDisplayWidthAndHeight = MainApp.getDisplayWidthAndHeight((Activity) context);
        }
    }

    @Override
    protected void dataRead(ViewHolder holder, int position) {
        ImageHolderView imageHolderView = (ImageHolderView) holder;
        BbsImageEntity entity = mList.get(position);
        // The middle-size image path is parsed as a URI and loaded by the drawee view.
        imageHolderView.mIvImg.setImageURI(Uri.parse(entity.getPathMiddle()));

    }

    @Override
    protected ViewHolder getViewHolder(View convertView) {
        return new ImageHolderView(convertView);
    }

    @Override
    protected int getViewResource() {
        return R.layout.item_thread_list_gradview;
    }

    class ImageHolderView extends ViewHolder {
        SimpleDraweeView mIvImg;

        public ImageHolderView(View convertView) {
            super(convertView);
            mIvImg = (SimpleDraweeView) convertView.findViewById(R.id.iv_img);
            int margin = mContext.getResources().getDimensionPixelOffset(R.dimen.thread_list_item_margin_horizontal);

            // For example, a 1080 px wide screen with a 30 px margin gives (1080 - 60) / 3 = 340,
            // so each cell is 340 by 340 px.
            int itemWidth = (MainApp.mDisplayWidthAndHeight[0] - margin * 2) / 3;
            mIvImg.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemWidth));
        }
    }
}
