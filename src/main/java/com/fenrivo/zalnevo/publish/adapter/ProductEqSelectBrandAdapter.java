/*
 * Supplies a sticky-header list of Brand entries. getView draws each brand row and getHeaderView
 * draws the letter header for a group. getHeaderId decides the grouping from the uppercased first
 * character of each brand's first-letter field. Two setters hold selection state, the current
 * brand id and a series name, which getView reads so that the matching brand row also shows that
 * name.
 */
package com.fenrivo.zalnevo.publish.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fenrivo.sdk.uiview.stickyheader.StickyHeaderListAdapter;

import com.fenrivo.zalnevo.searchlist.R;
import com.zalnevo.db.entity.Brand;

import java.util.List;

public class ProductEqSelectBrandAdapter
    extends BaseAdapter
    implements StickyHeaderListAdapter
{
    /**
     * A first-letter value equal to this, ignoring case, hides the header text.
     */
    protected static final String NOT_SHOW_LETTER = "#";

    public void setSelectedSeriesName(String name)
    {
        mSelectedSeriesName = name;
    }


    protected static class ViewHolderHeader
    {
        TextView mTvHeaderName;

        public ViewHolderHeader(View view)
        {
            mTvHeaderName = (TextView) view.findViewById(R.id.tv_header_name);
            mTvHeaderName.getPaint().setFakeBoldText(true);
        }
    }

    protected static class ProductBrandViewHolder
    {
        TextView mTvBrandName;
        TextView mSelectedSeriesName;

        public ProductBrandViewHolder(View view)
        {
            mTvBrandName = (TextView) view.findViewById(R.id.tv_selection_condition);
            mSelectedSeriesName = (TextView) view.findViewById(R.id.tv_next_name);
        }
    }

    /**
     * Compared with each brand's id in getView; only the matching row shows the series name view.
     * Both selection fields start as empty strings.
     */
    protected String mCurrentBrandId = "";

    protected String mSelectedSeriesName = "";

    protected Context mContext;

    protected List<Brand> mBrandList;

    public ProductEqSelectBrandAdapter(Context context, List<Brand> brandList)
    {
        mContext = context;
        mBrandList = brandList;
    }

    @Override
    public int getCount()
    {
        // A null list counts as empty. The other lookups assume a non-null list and a valid
        // position.
        return mBrandList == null ? 0 : mBrandList.size();
    }

    @Override
    public Object getItem(int position)
    {
        return mBrandList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    public void setCurrentBrandId(String currentBrandId)
    {
        mCurrentBrandId = currentBrandId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ProductBrandViewHolder viewHolder;
        // Inflates a view and tags a new holder only when no recycled view is supplied; a reused
        // view carries its holder in its tag.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_product_eq_select_model, null);
            viewHolder = new ProductBrandViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else
        {
            viewHolder = (ProductBrandViewHolder) convertView.getTag();
        }

        Brand brand = mBrandList.get(position);

        // Every other row hides the series view, so a recycled row never shows an old name.
        if (mCurrentBrandId.equals(brand.getId()))
        {
            viewHolder.mSelectedSeriesName.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(mSelectedSeriesName))
            {
                viewHolder.mSelectedSeriesName.setText("");
            } else
            {
                viewHolder.mSelectedSeriesName.setText(mSelectedSeriesName);
            }
        } else
        {
            viewHolder.mSelectedSeriesName.setVisibility(View.GONE);
        }

        viewHolder.mTvBrandName.setText(brand.getName());

        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent)
    {
        ViewHolderHeader viewHolderHeader;

        if (convertView == null)
        {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_selection_brand_header, null);
            viewHolderHeader = new ViewHolderHeader(convertView);
            convertView.setTag(viewHolderHeader);
        } else
        {
            viewHolderHeader = (ViewHolderHeader) convertView.getTag();
        }

        Brand brand = mBrandList.get(position);
        // The header text shows only when the first letter is present and is not "#". The
        // uppercased text is set in both cases.
        if(!brand.getEnFirstChar().equalsIgnoreCase(NOT_SHOW_LETTER)&&!TextUtils.isEmpty(brand.getEnFirstChar())){
            viewHolderHeader.mTvHeaderName.setVisibility(View.VISIBLE);
        }else {
            viewHolderHeader.mTvHeaderName.setVisibility(View.GONE);
        }

        viewHolderHeader.mTvHeaderName.setText(brand.getEnFirstChar().toUpperCase());

        return convertView;
    }

    @Override
    public long getHeaderId(int position)
    {
        // A position at or past the end, a null brand or an empty first letter all map to header
        // id 0.
        if (position >= mBrandList.size())
        {
            return 0;
        }

        Brand brand = mBrandList.get(position);

        if (brand == null || TextUtils.isEmpty(brand.getEnFirstChar().toUpperCase()))
        {
            return 0;
        }

        // The id is the code of the first uppercased char, so every brand starting with "b" or "B"
        // gets id 66 and they share one header.
        char[] chars = brand.getEnFirstChar().toUpperCase().toCharArray();
        if(chars.length == 0){
            return 0;
        }else {
            return chars[0];
        }

    }
}
