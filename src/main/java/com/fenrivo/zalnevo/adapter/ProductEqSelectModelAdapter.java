/*
 * Shows models under sticky letter headers and marks the model whose id equals the current model
 * id with the highlight colour and a check drawable. Rows reuse the city row layout, and the
 * second label in that layout is hidden on every row. Headers are grouped by the char code of each
 * model's upper-cased first letter, with the '#' letter hidden, the same scheme as the brand list.
 * The current model id is set by the caller and takes effect on the next redraw.
 */
package com.fenrivo.zalnevo.adapter;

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
import com.zalnevo.db.entity.Model;

import java.util.List;

public class ProductEqSelectModelAdapter extends BaseAdapter implements StickyHeaderListAdapter{

    private static final String NOT_SHOW_LETTER = "#";
    private Context mContext;
    private List<Model> mModelList;

    /**
     * Compared with each model id in getView; it must be set to a non-null value before rows are
     * drawn, since equals is called on it.
     */
    private String mCurrentModelId;

    private String mSelectedSeriesName;

    public ProductEqSelectModelAdapter(Context context, List<Model> modelList) {
        mContext = context;
        mModelList = modelList;
    }

    public void setSelectedModelName(String selectedSeriesName) {
        mSelectedSeriesName = selectedSeriesName;
    }

    @Override
    public int getCount() {
        return mModelList == null ? 0 : mModelList.size();

    }

    @Override
    public Object getItem(int position) {
        return mModelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setCurrentModelId(String currentModelId) {
        mCurrentModelId = currentModelId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductBrandViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflated from the city row layout, so the holder looks up that layout's tv_name and
            // tv_selected_name views.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_selection_city, null);
            viewHolder = new ProductBrandViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ProductBrandViewHolder) convertView.getTag();
        }

        Model model = mModelList.get(position);
        // The second label of the city layout is hidden on every row.
        viewHolder.mSelectedSeriesName.setVisibility(View.GONE);
        // Example: with current id "7" only the model with id "7" gets colour c1 and the check
        // drawable.
        if (mCurrentModelId.equals(model.getId())) {

            viewHolder.mTvBrandName.setTextColor(mContext.getResources().getColor(R.color.c1));
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_filter_item_selected);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // The bounds were set above because setCompoundDrawables draws the drawable at its own
            // bounds.
            viewHolder.mTvBrandName.setCompoundDrawables(null, null, drawable, null);

        } else {
            // Unmatched rows reset colour and drawable, since a recycled row may still carry the
            // selected look.
            viewHolder.mTvBrandName.setTextColor(mContext.getResources().getColor(R.color.c8));
            viewHolder.mTvBrandName.setCompoundDrawables(null, null, null, null);
        }
        viewHolder.mTvBrandName.setText(model.getName());
        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        ViewHolderHeader viewHolderHeader = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_selection_brand_header, null);
            viewHolderHeader = new ViewHolderHeader(convertView);
            convertView.setTag(viewHolderHeader);
        } else {
            viewHolderHeader = (ViewHolderHeader) convertView.getTag();
        }
        Model series = mModelList.get(position);
        // Only the '#' letter hides the header text; any other letter, including an empty one, is
        // shown, and the letter must be non-null.
        if (series.getEnFirstChar().toUpperCase().equals(NOT_SHOW_LETTER)){
            viewHolderHeader.mTvHeaderName.setVisibility(View.GONE);

        }else{
            viewHolderHeader.mTvHeaderName.setVisibility(View.VISIBLE);
        }

        viewHolderHeader.mTvHeaderName.setText(series.getEnFirstChar().toUpperCase());
        return convertView;
    }

    @Override
    public long getHeaderId(int i) {
        Model model = mModelList.get(i);
        if(model != null && !TextUtils.isEmpty(model.getEnFirstChar().toUpperCase())){
            char[] tagCharArr = model.getEnFirstChar().toUpperCase().toCharArray();
            // The header id is the char code of the first letter, e.g. "b" becomes "B" and id 66,
            // so rows with the same letter share one header.
            return tagCharArr.length == 0?0:tagCharArr[0];
        }
        // Null models and empty letters fall into group 0.
        return 0;
    }

    private static class ViewHolderHeader {
        TextView mTvHeaderName;

        public ViewHolderHeader(View view) {
            mTvHeaderName = (TextView) view.findViewById(R.id.tv_header_name);
            // Header letters are drawn in fake bold through the text paint.
            mTvHeaderName.getPaint().setFakeBoldText(true);
        }
    }

    /**
     * Bound to the city row layout's two text views: the name and the always-hidden second label.
     */
    private static class ProductBrandViewHolder {
        TextView mTvBrandName;
        TextView mSelectedSeriesName;

        public ProductBrandViewHolder(View convertView) {
            mTvBrandName = (TextView) convertView.findViewById(R.id.tv_name);
            mSelectedSeriesName = (TextView) convertView.findViewById(R.id.tv_selected_name);
        }
    }

}
