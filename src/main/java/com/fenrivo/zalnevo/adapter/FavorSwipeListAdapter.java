/*
 * Lists favorite equipment entries passed in through setData, one row per UserFavorite. Each row
 * shows name, price, seller badge, update date, location, hours, a sold marker and a thumbnail.
 * Delete taps are passed to an optional listener along with the row's item; the adapter never
 * removes anything itself, so the caller must update the data and call setData again. Until
 * setData is called, getCount reports zero.
 */
package com.fenrivo.zalnevo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrivo.cehomesdk.imageloader.core.ImageLoader;
import fenrivo.sdk.utils.TimeUtils;
import com.fenrivo.zalnevo.MainApp;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.dao.UserFavorite;

import java.util.List;

public class FavorSwipeListAdapter extends BaseAdapter{

	private ImageLoader imageLoader = ImageLoader.getInstance();
	private List<UserFavorite> mFavoritelList;
	private Context mContext; 
	/**
	 * Set through setDeleteListener; while it is null, delete taps do nothing.
	 */
	private OnClickListener mDeleteListener;
	
	private static class ViewHolder{
		ImageView mImageView;
	    TextView mTvName; //型号/品牌
	    TextView mTvMoney; //售价
	    TextView mTvDate; //更新时间
	    TextView mTvItemLocation;//省份市区
	    TextView mTvItemHour;
	    ImageView mIvUserGroup;
	    ImageView mBtnDelete;
	    ImageView mIvSoldOut;
	}
	
	public interface OnClickListener{
		void onClick(UserFavorite item);
	}
	
	public FavorSwipeListAdapter(Context context){
		mContext = context;
	}
	
	public void setDeleteListener(OnClickListener listener){
		mDeleteListener = listener;
	}
	
	/**
	 * Stores the caller's list reference and redraws; null shows an empty list.
	 */
	public void setData(List<UserFavorite> list){
		mFavoritelList = list;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return mFavoritelList == null ? 0 : mFavoritelList.size();
	}

	@Override
	public Object getItem(int position) {
		return mFavoritelList.get(position);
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
			// Inflating against the parent with attachToRoot false keeps the root's XML layout
			// params without adding the row yet.
			convertView = ((LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_favor_swipe_list, parent, false);
			holder.mImageView = (ImageView)convertView.findViewById(R.id.m_image);
			holder.mTvName = (TextView)convertView.findViewById(R.id.tv_name);
			holder.mTvMoney = (TextView)convertView.findViewById(R.id.tv_money);
			holder.mTvDate = (TextView)convertView.findViewById(R.id.tv_date);
			holder.mTvItemLocation = (TextView)convertView.findViewById(R.id.tv_item_location);
			holder.mTvItemHour = (TextView)convertView.findViewById(R.id.tv_item_hour);
			holder.mIvUserGroup = (ImageView)convertView.findViewById(R.id.iv_user_group);
			holder.mBtnDelete = (ImageView)convertView.findViewById(R.id.btn_delete);
			holder.mIvSoldOut = (ImageView)convertView.findViewById(R.id.iv_sold_out);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Final so that the delete listener below captures this row's item itself rather than a
		// position that could shift.
		final UserFavorite detail = mFavoritelList.get(position);
		holder.mTvName.setText(detail.getBrandShortName()+detail.getModelName());
		Double price = detail.getPrice();
		// Null and zero prices both show the no-price text.
		if(price == null || price == 0){
			holder.mTvMoney.setText(mContext.getString(R.string.item_mechanical_money_format_not_price, mContext.getString(R.string.not_price)));
		} else {
			holder.mTvMoney.setText(mContext.getString(R.string.item_mechanical_money_format, detail.getPrice()));
		}
		// Group 2 gets the merchant icon and group 1 the personal icon. Any other value clears the
		// image so that a recycled row loses its old badge.
		if(detail.getUserGroupId() == 2){
			holder.mIvUserGroup.setImageResource(R.drawable.icon_merchants);
		} else if(detail.getUserGroupId() == 1){
			holder.mIvUserGroup.setImageResource(R.drawable.icon_personal);
		} else {
			holder.mIvUserGroup.setImageBitmap(null);
		}
		// Zero shows the empty-date text. Otherwise the value is cast to long before it is
		// multiplied by 1000, so 1700000000 becomes 1700000000000 without int overflow.
		if(detail.getUpdated()==0){
			holder.mTvDate.setText(mContext.getString(R.string.list_empty_date));
		} else {
			holder.mTvDate.setText(TimeUtils.getFormatTime((long)(detail.getUpdated())*1000, "yyyy-MM-dd"));
		}
		holder.mTvItemLocation.setText(detail.getProvinceName() + detail.getCityName());
		// Zero hours shows the unknown text rather than a literal 0.
		if(detail.getHours() == 0){
			holder.mTvItemHour.setText(mContext.getString(R.string.mechanical_list_hour_num_format_by_unknown, mContext.getString(R.string.unknown)));
		} else {
			holder.mTvItemHour.setText(mContext.getString(R.string.mechanical_list_hour_num_format, detail.getHours()));
		}
		
		// Only a value of exactly 1 shows the marker. Visibility is set in both branches because
		// rows are recycled.
		if(detail.getSold() == 1){
			holder.mIvSoldOut.setVisibility(View.VISIBLE);
		} else {
			holder.mIvSoldOut.setVisibility(View.GONE);
		}
		imageLoader.displayImage(detail.getImagePath3(), holder.mImageView, MainApp.getImageOptions());
		holder.mBtnDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mDeleteListener != null){
					mDeleteListener.onClick(detail);
				}
			}
		});
		return convertView;
	}
}
