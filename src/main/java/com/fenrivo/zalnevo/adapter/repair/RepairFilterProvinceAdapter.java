/*
 * Feeds a sticky-header list of FilterProvinceEntity rows; each row shows a name and, for some
 * rows, the name of the selected city, and headers group rows by the first character of their
 * letter. Selection state lives in the adapter: setCurrentCity stores a province id and a
 * CityEntity, getView reads them to mark rows, and the getters return them to callers.
 * setCurrentCity has to be called before any row is drawn, because getView calls equals on the
 * stored province id.
 */
package com.fenrivo.zalnevo.adapter.repair;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fenrivo.sdk.uiview.stickyheader.StickyHeaderListAdapter;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.entity.CityEntity;
import com.zalnevo.generator.entity.FilterProvinceEntity;

import java.util.List;

public class RepairFilterProvinceAdapter extends BaseAdapter implements StickyHeaderListAdapter {

    private Context mContext;
    private List<FilterProvinceEntity> mList;
    private String mCurrentSelectedProvinceId;
    private CityEntity mCurrentSelectedCity;

    public RepairFilterProvinceAdapter(Context context, List<FilterProvinceEntity> list) {

        this.mContext = context;
        mList = list;
    }


    /**
     * The first argument is kept as the selected province id and the second as the selected city;
     * while the city is null, getCurrentSelectedCityId reports "0".
     */
    public void setCurrentCity(String currentCity, CityEntity cityId) {
        this.mCurrentSelectedProvinceId = currentCity;
        this.mCurrentSelectedCity = cityId;
    }

    public String getCurrentSelectedProvinceId() {
        return mCurrentSelectedProvinceId;
    }

    public String getCurrentSelectedCityId() {
        return mCurrentSelectedCity == null ? "0" : mCurrentSelectedCity.getId();
    }

    public CityEntity getCurrentCity() {
        return mCurrentSelectedCity;
    }

    @Override
    public View getHeaderView(int i, View view, ViewGroup viewGroup) {
        ViewHolderHeader holder = null;
        if (view == null) {
            // A header view is inflated only when none is passed in; otherwise its holder is taken
            // from the tag. The ViewHolderHeader constructor makes the header text bold.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_filter_brand_header, null);
            holder = new ViewHolderHeader(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolderHeader) view.getTag();
        }
        FilterProvinceEntity entity = mList.get(i);

        // A row whose letter is exactly this one character keeps its header, but the header text
        // is hidden; the text is still set below.
        if (entity.getLetter().equals("热")) {
            holder.mTvHeaderName.setVisibility(View.GONE);
        } else {
            holder.mTvHeaderName.setVisibility(View.VISIBLE);
        }
        holder.mTvHeaderName.setText(entity.getLetter());
        return view;
    }

    @Override
    public long getHeaderId(int i) {
        // The header id is the first character of the upper-cased letter, widened to long, so rows
        // whose letters start with the same character share one header. For the letter "b" the id
        // is 'B', which is 66. An empty letter has no first character and throws.
        return mList.get(i).getLetter().toUpperCase().toCharArray()[0];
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
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_filter_parent, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FilterProvinceEntity entity = mList.get(position);
        // A pid of "0" marks a row with no city line: its selected-name view is hidden, and it
        // gets the c1 color and the check icon only when the selected province id is also "0".
        if (entity.getPid().equals("0")) {
            holder.mTvSelectedName.setVisibility(View.GONE);
            if (mCurrentSelectedProvinceId.equals("0")) {
                holder.mTvName.setTextColor(mContext.getResources().getColor(R.color.c1));
                Drawable mRightDrawable = mContext.getResources().getDrawable(R.mipmap.icon_filter_item_selected);
                // Bounds must be set before setCompoundDrawables, or the icon is not drawn.
                mRightDrawable.setBounds(0, 0, mRightDrawable.getMinimumWidth(), mRightDrawable.getMinimumHeight());
                holder.mTvName.setCompoundDrawables(null, null, mRightDrawable, null);
            } else {
                holder.mTvName.setTextColor(mContext.getResources().getColor(R.color.c8));
                holder.mTvName.setCompoundDrawables(null, null, null, null);
            }
        } else {
            // Every other row shows the selected-name view and a right arrow, and its name stays
            // c8 whether or not it holds the selection; the selection shows only through the city
            // name set below.
            holder.mTvSelectedName.setVisibility(View.VISIBLE);
            holder.mTvName.setTextColor(mContext.getResources().getColor(R.color.c8));

            Drawable mRightDrawable = mContext.getResources().getDrawable(R.mipmap.icon_right_arrow);
            mRightDrawable.setBounds(0, 0, mRightDrawable.getMinimumWidth(), mRightDrawable.getMinimumHeight());
            holder.mTvName.setCompoundDrawables(null, null, mRightDrawable, null);
        }

        // The city name goes only into the row whose pid equals the selected province id, and
        // every other row gets an empty string so a reused view does not keep another row's city.
        // For the pid "0" row the text is still set, but its view is hidden.
        if (mCurrentSelectedCity != null && mCurrentSelectedProvinceId.equals(entity.getPid())) {
            holder.mTvSelectedName.setText(mCurrentSelectedCity.getName());
        } else {
            holder.mTvSelectedName.setText("");
        }
        holder.mTvName.setText(entity.getPname());
        return convertView;
    }

    private static class ViewHolder {
        TextView mTvName, mTvSelectedName;

        public ViewHolder(View view) {
            mTvName = (TextView) view.findViewById(R.id.tv_name);
            mTvSelectedName = (TextView) view.findViewById(R.id.tv_selected_name);
        }
    }

    private static class ViewHolderHeader {
        TextView mTvHeaderName;

        public ViewHolderHeader(View view) {
            mTvHeaderName = (TextView) view.findViewById(R.id.tv_header_name);
            // Bold is applied through the text paint once per header view, when its holder is
            // built.
            mTvHeaderName.getPaint().setFakeBoldText(true);
        }
    }

}
