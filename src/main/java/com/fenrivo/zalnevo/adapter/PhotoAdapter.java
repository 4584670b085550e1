/*
 * Feeds a photo picker grid in which each cell loads a PhotoInfo thumbnail and shows a selected or
 * unselected check. The check depends on whether the caller's map holds the photo's absolute path.
 * The adapter only reads that map, so the caller must change it and call notifyDataSetChanged for
 * the checks to update. Cell height is fixed once at construction.
 */
package com.fenrivo.zalnevo.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenrivo.cehomesdk.imageloader.core.ImageLoader;
import fenrivo.sdk.utils.DimensionPixelUtil;
import com.fenrivo.zalnevo.MainApp;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.model.entity.PhotoInfo;

import java.util.List;
import java.util.Map;

public class PhotoAdapter extends BaseAdapter {

    private ImageLoader imageLoader = ImageLoader.getInstance();

    private LayoutInflater mInflater;
    private List<PhotoInfo> mList;
    private Map<String, PhotoInfo> mPhotoSelectMap;
    private ViewHolder mViewHolder;
    private int mHeight;

    public PhotoAdapter(Context context, List<PhotoInfo> list, Map<String, PhotoInfo> photoSelectMap){
        mInflater = LayoutInflater.from(context);
        // The context must be an Activity or this cast throws. The first value returned is divided
        // by 3, so 1080 gives 360-pixel cells, and integer division turns 1081 into 360 as well.
        mHeight = DimensionPixelUtil.getDisplayWidthAndHeight((Activity)context)[0] / 3;
        mList = list;
        mPhotoSelectMap = photoSelectMap;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position,View convertView, ViewGroup parent) {
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_photo, null);
            mViewHolder.image = (ImageView) convertView.findViewById(R.id.m_image);
            mViewHolder.image_btn = (ImageView) convertView.findViewById(R.id.select_image_btn);
            // The height is applied only when a cell is inflated; recycled cells keep it.
            mViewHolder.image.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, mHeight));
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        final PhotoInfo mPhotoInfo = mList.get(position);
        // Thumbnails load from getPath_file, but selection is looked up by getPath_absolute, so
        // the map's keys must use the absolute form.
        imageLoader.displayImage(mPhotoInfo.getPath_file(), mViewHolder.image, MainApp.getImageOptions());
        
        if(mPhotoSelectMap.containsKey(mPhotoInfo.getPath_absolute())){
        	 mViewHolder.image_btn.setImageResource(R.drawable.gridview_selected_p);
        	
        } else {
        	 mViewHolder.image_btn.setImageResource(R.drawable.gridview_selected_n);
        }
        
        return convertView;
    }

    public class ViewHolder {
        public ImageView image;
        public ImageView image_btn;
    }
}
