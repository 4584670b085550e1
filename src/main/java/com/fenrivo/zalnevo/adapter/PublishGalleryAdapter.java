/*
 * Backs a gallery of images being published, with one cell per ViewItem in the caller's list plus
 * a trailing placeholder cell. Items with a local path show that file; otherwise they show the
 * ImageEntity's remote path. An item with no entity shows a progress bar, and only items that have
 * an entity can be deleted, which removes them from the shared list in place.
 */
package com.fenrivo.zalnevo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.fenrivo.cehomesdk.imageloader.core.ImageLoader;
import com.fenrivo.zalnevo.MainApp;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.model.entity.ImageEntity;

import java.util.List;

public class PublishGalleryAdapter extends BaseAdapter{

	private ImageLoader imageLoader = ImageLoader.getInstance();
	private Context mContext;
	private List<ViewItem> mImageList;
	
	public static class ViewHolder{
		ImageView mImageView;
		LinearLayout mLlDefaultLayout;
		RelativeLayout mRlImageLayout;
		ProgressBar mPbProgress;
		ImageView mIvDelete;
	}
	
	public static class ViewItem{
		public ImageEntity mImageEntity;
		public String mImagePath;
	}
	
	public PublishGalleryAdapter(Context context, List<ViewItem> imageList){
		mContext = context;
		mImageList = imageList;
	}

	@Override
	public int getCount() {
		// For example, three items give four cells: positions 0 to 2 are images and 3 is the
		// placeholder. A null list still yields one placeholder.
		return mImageList == null ? 1 : mImageList.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// the trailing "add" cell has no item
		return mImageList == null || position >= mImageList.size() ? null : mImageList.get(position); 
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position,View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_publish_gallery, null);
			holder.mImageView = (ImageView)convertView.findViewById(R.id.imageview);
			holder.mLlDefaultLayout = (LinearLayout)convertView.findViewById(R.id.ll_default_layout);
			holder.mRlImageLayout = (RelativeLayout)convertView.findViewById(R.id.rl_image_layout);
			holder.mPbProgress = (ProgressBar)convertView.findViewById(R.id.pb_progress);
			holder.mIvDelete = (ImageView)convertView.findViewById(R.id.iv_delete);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		// Any position at or past the list size is the placeholder, including the only cell of an
		// empty or null list.
		if(mImageList == null || mImageList.isEmpty() || position >= mImageList.size()){
			holder.mLlDefaultLayout.setVisibility(View.VISIBLE);
			holder.mRlImageLayout.setVisibility(View.GONE);
		} else {
			holder.mLlDefaultLayout.setVisibility(View.GONE);
			holder.mRlImageLayout.setVisibility(View.VISIBLE);
			ViewItem item = mImageList.get(position);
			// Unlike CameraGalleryAdapter, here a local path takes priority over the entity's
			// remote path.
			if (!TextUtils.isEmpty(item.mImagePath)){
				imageLoader.displayImage("file://"+item.mImagePath, holder.mImageView, MainApp.getImageOptions());
			} else if (item.mImageEntity != null){
				imageLoader.displayImage(item.mImageEntity.getPath3(), holder.mImageView, MainApp.getImageOptions());
			}
			// An item shows the progress bar until an entity is assigned to it.
			if(item.mImageEntity == null){
				holder.mPbProgress.setVisibility(View.VISIBLE);
			} else {
				holder.mPbProgress.setVisibility(View.GONE);
			}
			// Rebound on each bind so that a recycled cell deletes its current position.
			holder.mIvDelete.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					deleteImage(position);
				}
			});
		}
		return convertView;
	}
	
	/**
	 * Items without an entity are neither removed nor redrawn, so a cell still showing progress
	 * stays put.
	 */
	private void deleteImage(int pos){
		ViewItem item = mImageList.get(pos);
		 if(item != null && item.mImageEntity != null){
			 mImageList.remove(pos);
			 notifyDataSetChanged();
		 }
	}
	
}
