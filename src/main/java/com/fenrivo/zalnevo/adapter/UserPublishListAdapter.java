/*
 * Binds the user's published equipment entries to rows built from the item_user_publish_list
 * layout. setData replaces the backing list and asks the attached list view to redraw. getView
 * then inflates a row or reuses one, keeps its child views in a ViewHolder stored as the view's
 * tag, and fills it from one entry: name, price, update date, location, hours, a sold badge and an
 * image. A flag fixed at construction decides whether each row's delete button is hidden or is
 * wired to the listener from setDeleteListener, which receives that row's entry.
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
import com.fenrivo.zalnevo.dao.UserPublishEquipmentDetail;

import java.util.List;

public class UserPublishListAdapter extends BaseAdapter {
    private Context mContext;

    /**
     * Fixed for the adapter's lifetime, so every row gets the same delete-button treatment.
     */
    private boolean isShowUtilButton;

    /**
     * Null until setData is called; getCount reports 0 in that case, so nothing is drawn.
     */
    private List<UserPublishEquipmentDetail> mMechanicalList;

    private ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Read when the button is clicked, not when the row is bound, so a listener set after rows
     * appear still works; while it is null, clicks do nothing.
     */
    private OnClickListener mDeleteListener;

    public UserPublishListAdapter(Context mContext, boolean isShowUtilButton) {
        this.mContext = mContext;
        this.isShowUtilButton = isShowUtilButton;
    }

    public interface OnClickListener {
        void onClick(UserPublishEquipmentDetail publishEquipmentDetail);
    }

    public void setDeleteListener(OnClickListener monClickListener) {
        this.mDeleteListener = monClickListener;
    }

    /**
     * Keeps the caller's list reference and makes the list view rebind every visible row.
     */
    public void setData(List<UserPublishEquipmentDetail> userEquipmentList) {
        mMechanicalList = userEquipmentList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mMechanicalList == null ? 0 : mMechanicalList.size();
    }

    @Override
    public Object getItem(int position) {
        // Has no null guard, so it needs setData to have run and a position below getCount().
        return mMechanicalList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so an entry's id changes whenever items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;

        // A recycled row already carries its ViewHolder in the tag, so findViewById runs only once
        // for each inflated row.
        if (convertView == null) {
            holder = new ViewHolder();

            // Passing parent with false uses the parent's layout params without attaching the row,
            // because the list view attaches it itself.
            convertView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.item_user_publish_list, parent, false);

            holder.mImageView = (ImageView) convertView.findViewById(R.id.m_image);
            holder.mTvName = (TextView) convertView.findViewById(R.id.tv_name);

            holder.mTvMoney = (TextView) convertView.findViewById(R.id.tv_money);
            holder.mTvDate = (TextView) convertView.findViewById(R.id.tv_date);
            holder.mTvItemLocation = (TextView) convertView.findViewById(R.id.tv_item_location);
            holder.mTvItemHour = (TextView) convertView.findViewById(R.id.tv_item_hour);
            holder.mIvUserGroup = (ImageView) convertView.findViewById(R.id.iv_user_group);
            holder.mBtnDelete = (ImageView) convertView.findViewById(R.id.btn_delete);
            holder.mIvSoldOut = (ImageView) convertView.findViewById(R.id.iv_sold_out);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final UserPublishEquipmentDetail detail = mMechanicalList.get(position);

        holder.mTvName.setText(detail.getBrandShortName() + detail.getModelName());

        // The null check must come before the comparison with 0, because comparing a null Double
        // to 0 unboxes it and throws NullPointerException.
        Double priceValue = detail.getPrice();

        if (priceValue == null || priceValue == 0) {

            holder.mTvMoney.setText(mContext.getString(R.string.item_mechanical_money_format_not_price,mContext.getString(R.string.not_price)));

        } else {
            holder.mTvMoney.setText(mContext.getString(R.string.item_mechanical_money_format, detail.getPrice()));
        }

        // The user-group icon is hidden on every row, whatever the entry contains.
        holder.mIvUserGroup.setVisibility(View.GONE);

        // The 1000l literal below makes the multiplication run in long arithmetic; in int
        // arithmetic, 2,000,000,000 × 1000 would overflow.
        int dateTimestamp = detail.getUpdated();

        if (dateTimestamp == 0) { // 字段验证
            holder.mTvDate.setText(mContext.getString(R.string.list_empty_date));
        } else {
            // 时间戳转时间
            String formateDate = TimeUtils.getFormatTime(dateTimestamp * 1000l, "yyyy-MM-dd");
            holder.mTvDate.setText(formateDate);
        }

        holder.mTvItemLocation.setText(detail.getProvinceName() + detail.getCityName());

        // Zero hours shows the "unknown" format rather than the number 0.
        if (detail.getHours() == 0) {
            holder.mTvItemHour.setText(mContext.getString(R.string.mechanical_list_hour_num_format_by_unknown,
                    mContext.getString(R.string.unknown)));
        } else {
            holder.mTvItemHour.setText(mContext.getString(R.string.mechanical_list_hour_num_format, detail.getHours()));
        }

        // Only the value 1 counts as sold. Both branches set visibility because a recycled row may
        // still show the badge from an earlier sold entry.
        if (detail.getSold() == 1) {
            holder.mIvSoldOut.setVisibility(View.VISIBLE);
        } else {
            holder.mIvSoldOut.setVisibility(View.GONE);
        }

        imageLoader.displayImage(detail.getImagePath3(), holder.mImageView, MainApp.getImageOptions());

        if (isShowUtilButton) {
            // Each bind replaces the button's listener. The new one captures this row's final
            // detail, so a reused view never reports its previous entry.
            holder.mBtnDelete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if (mDeleteListener != null) {
                        mDeleteListener.onClick(detail);
                    }
                }
            });
        } else {
            // This branch only hides the button and the other branch never sets it visible, which
            // is consistent only because the flag cannot change after construction.
            holder.mBtnDelete.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Static, so holders keep no reference to the adapter; each one caches the child views of one
     * inflated row.
     */
    private static class ViewHolder {

        TextView mTvName;

        TextView mTvMoney;

        TextView mTvDate;

        TextView mTvItemLocation;

        TextView mTvItemHour;

        ImageView mImageView;

        ImageView mIvUserGroup;

        ImageView mBtnDelete;

        ImageView mIvSoldOut;

    }

}
