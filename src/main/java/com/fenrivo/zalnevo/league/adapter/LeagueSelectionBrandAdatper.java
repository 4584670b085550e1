/*
 * Feeds a sticky-header list of brands: each row shows a brand name, and consecutive rows are
 * grouped under a header showing the brand's letter. The list calls getHeaderId to decide the
 * grouping, getHeaderView to draw headers and getView to draw rows. Both view methods reuse
 * convertView and keep their holder in its tag. setCurrentId stores the brand id that getView
 * highlights, so it must be called before rows are bound, or the rows must be rebound for the
 * change to show. mList is the list object given to the constructor.
 */
package com.fenrivo.zalnevo.league.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fenrivo.sdk.uiview.stickyheader.StickyHeaderListAdapter;

import com.fenrivo.zalnevo.R;
import com.zalnevo.generator.entity.DictBrandEntity;

import java.util.List;

public class LeagueSelectionBrandAdatper extends BaseAdapter implements StickyHeaderListAdapter {
    private Context mContext;
    private List<DictBrandEntity> mList;
    /**
     * Letter value whose header name is hidden instead of shown.
     */
    private static final String NOT_SHOW_LETTER = "#";
    /**
     * Stays 0 until setCurrentId is called, so until then only a brand whose id equals 0 is
     * highlighted.
     */
    private int mCurrentBrandId;

    public LeagueSelectionBrandAdatper(Context context, List<DictBrandEntity> mList) {
        this.mContext = context;
        this.mList = mList;
    }

    @Override
    public View getHeaderView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolderHeader holder;
        if (convertView == null) {
            // Inflating with a null parent does not attach the view here; the list adds the
            // returned view itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_selection_brand_header, null);
            holder = new ViewHolderHeader(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderHeader) convertView.getTag();
        }
        DictBrandEntity entity = mList.get(i);
        // For a "#" group the text is still set, but the name TextView is GONE.
        if (entity.getLetter().equals(NOT_SHOW_LETTER)) {
            holder.mTvHeaderName.setVisibility(View.GONE);
        } else {
            holder.mTvHeaderName.setVisibility(View.VISIBLE);

        }
        holder.mTvHeaderName.setText(entity.getLetter());
        return convertView;

    }

    public void setCurrentId(int id) {
        mCurrentBrandId = id;
    }

    @Override
    public long getHeaderId(int position) {
        // Returns 0 for a position past the end, a null entity or an empty letter, so all such
        // rows share one header group.
        if (position >= mList.size()) {
            return 0;
        }
        DictBrandEntity entity = mList.get(position);
        if (null == entity || TextUtils.isEmpty(entity.getLetter())) {
            return 0;
        }
        char[] charArray = entity.getLetter().toCharArray();
        if (null == charArray || charArray.length == 0) {
            return 0;
        }
        // The id is the code of the letter's first character, so rows whose letters start with the
        // same character share a header. For "B" the id is 66.
        return (long) charArray[0];

    }

    @Override
    public int getCount() {
        return null == mList ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_selection_brand, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DictBrandEntity dictBrandEntity = mList.get(i);
        // A highlighted row gets blue text and a check icon. Other rows are reset explicitly
        // because convertView may come from a highlighted row.
        if (mCurrentBrandId == dictBrandEntity.getBrandId()) {
            holder.mTvBrandName.setTextColor(mContext.getResources().getColor(R.color.c_486CDC));
            Drawable drawableRight = mContext.getResources().getDrawable(R.mipmap.icon_filter_item_selected);
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
            holder.mTvBrandName.setCompoundDrawables(null, null, drawableRight, null);
        } else {
            holder.mTvBrandName.setTextColor(mContext.getResources().getColor(R.color.c_505050));
            holder.mTvBrandName.setCompoundDrawables(null, null, null, null);
        }
        holder.mTvBrandName.setText(dictBrandEntity.getBrandName());
        return convertView;
    }

    private class ViewHolderHeader {
        TextView mTvHeaderName;

        public ViewHolderHeader(View itemView) {
            mTvHeaderName = itemView.findViewById(R.id.tv_header_name);
            // The header text is drawn with fake bold through its paint, set once when the header
            // view is created.
            mTvHeaderName.getPaint().setFakeBoldText(true);
        }
    }

    private class ViewHolder {
        TextView mTvBrandName;

        public ViewHolder(View itemView) {
            mTvBrandName = itemView.findViewById(R.id.tv_brand_name);
        }
    }
}
