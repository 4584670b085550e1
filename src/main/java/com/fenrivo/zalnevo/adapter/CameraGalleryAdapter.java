/*
 * Backs a strip of picked images with one cell per ViewItem in the caller's list, which the
 * adapter edits in place. Cells are reused through a ViewHolder stored as the view tag. Each image
 * comes from the first source set: a bitmap, then an ImageEntity's path, then a local file path. A
 * delete tap removes that entry, refreshes the adapter and then calls the optional listener.
 */
package com.fenrivo.zalnevo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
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

public class CameraGalleryAdapter extends BaseAdapter{

	private ImageLoader imageLoader = ImageLoader.getInstance();
	private Context mContext;
	private List<ViewItem> mImageList;
	private OnCameraAdapterDeleteListener mListener;
	
	public static class ViewHolder{
		ImageView mImageView;
		LinearLayout mLlDefaultLayout;
		RelativeLayout mRlImageLayout;
		public ProgressBar mPbProgress;
		ImageView mIvDelete;
	}
	
	/**
	 * Called only after the removal and refresh have happened; it carries no position, so the
	 * listener must read the list to see what remains.
	 */
	public interface OnCameraAdapterDeleteListener{
		void onclick();
	}
	
	public static class ViewItem{
		public ImageEntity mImageEntity;
		public Bitmap mBitmap;
		public String mImagePath;
	}
	
	public CameraGalleryAdapter(Context context, List<ViewItem> imageList, OnCameraAdapterDeleteListener listener){
		mContext = context;
		mImageList = imageList;
		mListener = listener;
	}
	
	public CameraGalleryAdapter(Context context, List<ViewItem> imageList){
		this(context, imageList, null);
	}

	@Override
	public int getCount() {
		return mImageList == null ? 0 : mImageList.size();
	}

	@Override
	public Object getItem(int position) {
		return mImageList == null || position > mImageList.size() ? null : mImageList.get(position); 
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position,View convertView, ViewGroup parent) {
		CameraGalleryAdapter.ViewHolder holder;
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
			holder = (CameraGalleryAdapter.ViewHolder)convertView.getTag();
		}
		// This adapter has no add cell, so every position hides the placeholder area and shows the
		// image area.
		holder.mLlDefaultLayout.setVisibility(View.GONE);
		holder.mRlImageLayout.setVisibility(View.VISIBLE);
		ViewItem item = mImageList.get(position);
		// A bitmap wins over the other sources: an item with both mBitmap and mImagePath shows the
		// bitmap and never loads the file. If all three are empty, the ImageView is left as it
		// was.
		if(item.mBitmap != null){
			holder.mImageView.setImageBitmap(item.mBitmap);
		} else if (item.mImageEntity != null){
			imageLoader.displayImage(item.mImageEntity.getPath3(), holder.mImageView, MainApp.getImageOptions());
		} else if (!TextUtils.isEmpty(item.mImagePath)){
			imageLoader.displayImage("file://"+item.mImagePath, holder.mImageView, MainApp.getImageOptions());
		}
		holder.mPbProgress.setVisibility(View.GONE);
		// The listener is rebound on every bind so that a recycled cell deletes its current
		// position.
		holder.mIvDelete.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				deleteImage(position);
			}
			
		});
		return convertView;
	}
	
	/**
	 * A null entry at pos stays in the list, with no redraw and no callback.
	 */
	private void deleteImage(int pos){
		ViewItem item = mImageList.get(pos);
		 if(item != null){
			 mImageList.remove(pos);
			 notifyDataSetChanged();
			 if(mListener != null){
				 mListener.onclick();
			 }
		 }
	}
	
}
