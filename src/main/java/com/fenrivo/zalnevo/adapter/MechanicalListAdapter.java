/*
 * Renders equipment listings from the list passed to setData, with no click handling of its own.
 * Each row fills in name, price, seller badge, update date, location, hours, a sold marker and a
 * thumbnail. Inflated rows are reused through a ViewHolder kept as the view tag. Binding matches
 * FavorSwipeListAdapter field for field, without its delete button.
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
import com.fenrivo.zalnevo.dao.UsedEquipmentList;

import java.util.List;

public class MechanicalListAdapter extends BaseAdapter{

	private ImageLoader imageLoader = ImageLoader.getInstance();
	private List<UsedEquipmentList> mMechanicalList;
	private Context mContext; 
	
	private static class ViewHolder{
		ImageView mImageView;
	    TextView mTvName; //型号/品牌
	    TextView mTvMoney; //售价
	    TextView mTvDate; //更新时间
	    TextView mTvItemLocation;//省份市区
	    TextView mTvItemHour;
	    ImageView mIvUserGroup;
	    ImageView mIvSoldOut;
	}
	
	public MechanicalListAdapter(Context context){
		mContext = context;
	}
	
	/**
	 * Keeps the caller's list reference and redraws; null makes getCount return zero.
	 */
	public void setData(List<UsedEquipmentList> list){
		mMechanicalList = list;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return mMechanicalList == null ? 0 : mMechanicalList.size();
	}

	@Override
	public Object getItem(int position) {
		return mMechanicalList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position,View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			holder = new ViewHolder();
			// With a null root, the layout's root-level layout params are dropped and the list
			// applies its defaults.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_mechanical_list, null);
			holder.mImageView = (ImageView)convertView.findViewById(R.id.m_image);
			holder.mTvName = (TextView)convertView.findViewById(R.id.tv_name);
			holder.mTvMoney = (TextView)convertView.findViewById(R.id.tv_money);
			holder.mTvDate = (TextView)convertView.findViewById(R.id.tv_date);
			holder.mTvItemLocation = (TextView)convertView.findViewById(R.id.tv_item_location);
			holder.mTvItemHour = (TextView)convertView.findViewById(R.id.tv_item_hour);
			holder.mIvUserGroup = (ImageView)convertView.findViewById(R.id.iv_user_group);
			holder.mIvSoldOut = (ImageView)convertView.findViewById(R.id.iv_sold_out);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		UsedEquipmentList detail = mMechanicalList.get(position);
		holder.mTvName.setText(detail.getBrandShortName()+detail.getModelName());
		Double price = detail.getPrice();
		// A null or zero price both fall through to the no-price string.
		if(price == null || price == 0){
			holder.mTvMoney.setText(mContext.getString(R.string.item_mechanical_money_format_not_price, mContext.getString(R.string.not_price)));
		} else {
			holder.mTvMoney.setText(mContext.getString(R.string.item_mechanical_money_format, detail.getPrice()));
		}
		// Only group ids 1 and 2 get icons; other ids clear the image so that a reused row shows
		// no stale badge.
		if(detail.getUserGroupId() == 2){
			holder.mIvUserGroup.setImageResource(R.drawable.icon_merchants);
		} else if(detail.getUserGroupId() == 1){
			holder.mIvUserGroup.setImageResource(R.drawable.icon_personal);
		} else {
			holder.mIvUserGroup.setImageBitmap(null);
		}
		// Zero means no date. Because the long cast comes before the multiply by 1000, 1700000000
		// seconds becomes 1700000000000 without int overflow.
		if(detail.getUpdated()==0){
			holder.mTvDate.setText(mContext.getString(R.string.list_empty_date));
		} else {
			holder.mTvDate.setText(TimeUtils.getFormatTime((long)(detail.getUpdated())*1000, "yyyy-MM-dd"));
		}
		holder.mTvItemLocation.setText(detail.getProvinceName() + detail.getCityName());
		// Zero hours is shown as unknown.
		if(detail.getHours() == 0){
			holder.mTvItemHour.setText(mContext.getString(R.string.mechanical_list_hour_num_format_by_unknown, mContext.getString(R.string.unknown)));
		} else {
			holder.mTvItemHour.setText(mContext.getString(R.string.mechanical_list_hour_num_format, detail.getHours()));
		}
		// Both branches set visibility, because a recycled row may still show a previous item's
		// marker.
		if(detail.getSold() == 1){
			holder.mIvSoldOut.setVisibility(View.VISIBLE);
		} else {
			holder.mIvSoldOut.setVisibility(View.GONE);
		}
		imageLoader.displayImage(detail.getImagePath3(), holder.mImageView, MainApp.getImageOptions());
		return convertView;
	}
}
