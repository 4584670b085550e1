/*
 * Brand list for a sticky-header list view, where each row shows a brand name. Each row also has a
 * header built from the first character of the brand's getEnFirstChar value, shown upper-cased.
 * getView and getHeaderView both reuse recycled views through a holder kept in the view's tag, and
 * inflate a new view only when none is passed in.
 */
package com.fenrivo.zalnevo.searchlist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fenrivo.sdk.uiview.stickyheader.StickyHeaderListAdapter;

import com.fenrivo.zalnevo.searchlist.R;
import com.zalnevo.db.entity.Brand;

import java.util.List;

public class SearchBrandAdapter extends BaseAdapter implements StickyHeaderListAdapter{
    private Context mContext;
    private List<Brand> mList;

    public SearchBrandAdapter(Context context, List<Brand> briefs) {
        mContext = context;
        mList = briefs;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        ViewHolderHeader viewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_filter_brand_header, null);
            viewHolder = new ViewHolderHeader(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderHeader) convertView.getTag();
        }
        Brand brandBrief = mList.get(position);
        // Only the displayed letter is upper-cased. The id from getHeaderId still uses the raw
        // character.
        viewHolder.mTvHeaderName.setText(brandBrief.getEnFirstChar().toUpperCase());

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Positions past the end of the list get id 0 instead of throwing.
        if (position >= mList.size()) {
            return 0;
        } else {
            // The header id is the character code, so "b" gives 98 while "B" gives 66. Lower and
            // upper case therefore get different ids even though both headers read "B".
            // getEnFirstChar must be non-null and non-empty here.
            return mList.get(position).getEnFirstChar().toCharArray()[0];
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty. getItem and the view methods do not check for null and rely
        // on not being called when the count is 0.
        return null == mList ? 0 : mList.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_brand, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Brand brandBrief = mList.get(position);
        viewHolder.mTvBrandName.setText(brandBrief.getName());

        return convertView;
    }

    private static class ViewHolderHeader {
        TextView mTvHeaderName;

        public ViewHolderHeader(View view) {
            mTvHeaderName = (TextView) view.findViewById(R.id.tv_header_name);
            // Fake bold draws the header letter heavier without needing a bold typeface.
            mTvHeaderName.getPaint().setFakeBoldText(true);
        }
    }

    private static class ViewHolder {
        TextView mTvBrandName;

        public ViewHolder(View view) {
            mTvBrandName = (TextView) view.findViewById(R.id.tv_brand_name);
        }
    }
}
