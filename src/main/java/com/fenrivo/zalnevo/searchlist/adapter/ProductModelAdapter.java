/*
 * Lists Model rows as CheckBoxes under sticky letter headers. A row is checked when its model id
 * is a key of the map from setCheckedItems. Rows are grouped by the first character of
 * getEnFirstChar, which getHeaderId turns into the header id and getHeaderView shows as the label.
 * A tap on a row reaches the GeneralCallback with code 0, the row position and the model. Both row
 * and header views are recycled through holders stored in the view tag.
 */
package com.fenrivo.zalnevo.searchlist.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import fenrivo.sdk.uiview.stickyheader.StickyHeaderListAdapter;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.searchlist.R;
import com.zalnevo.db.entity.Model;

import java.util.HashMap;
import java.util.List;

public class ProductModelAdapter extends BaseAdapter implements StickyHeaderListAdapter {

    private PublishListener.GeneralCallback mClickListener;

    public void setClickListener(PublishListener.GeneralCallback clickListener) {
        mClickListener = clickListener;
    }

    private Context mContext;
    private List<Model> mList;
    /**
     * Keys are model ids; the map from setCheckedItems is held, not copied, and the constructor
     * starts with an empty map so getView can always query it.
     */
    private HashMap<String, Model> mCheckedModelId;

    public void setCheckedItems(HashMap<String, Model> checkedModelId) {
        this.mCheckedModelId = checkedModelId;
        notifyDataSetChanged();
    }

    public ProductModelAdapter(Context context, List<Model> list) {
        mContext = context;
        mList = list;
        if (mCheckedModelId == null) {
            mCheckedModelId = new HashMap<>();
        }
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        ViewHolderHeader holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_selection_brand_header, null);
            holder = new ViewHolderHeader(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderHeader) convertView.getTag();
        }

        Model model = mList.get(position);
        // The model with id "0" still gets a header view, but its label is hidden.
        if (model.getId().equals("0")) {
            holder.mTvHeaderName.setVisibility(View.GONE);
        } else {
            holder.mTvHeaderName.setVisibility(View.VISIBLE);
        }

        holder.mTvHeaderName.setText(model.getEnFirstChar());

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {

        // Positions past the end and rows without a first character all share header id 0.
        if (position >= mList.size()){
            return 0;
        }
        Model model = mList.get(position);
        if (model == null || TextUtils.isEmpty(model.getEnFirstChar())) {
            return 0;
        }
        char[] chars = model.getEnFirstChar().toCharArray();
        if (chars.length == 0) {
            return 0;
        }
        // The char widens to its code, so "B" gives 66 and every row starting with "B" falls under
        // one header.
        return chars[0];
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        ProductSeriesViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.t_item_product_multi_region, null);
            holder = new ProductSeriesViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ProductSeriesViewHolder) convertView.getTag();
        }


        Model model = mList.get(position);
        // Set on each bind because a recycled CheckBox keeps the state of its previous row.
        holder.mTvBrandName.setChecked(mCheckedModelId.containsKey(model.getId()));
        holder.mTvBrandName.setText(model.getName());
        // A new listener on each bind captures this position and replaces the one left from the
        // view's earlier row.
        holder.mTvBrandName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onGeneralCallback(0, position, mList.get(position));
                }
            }
        });

        return convertView;
    }

    private static class ProductSeriesViewHolder {
        CheckBox mTvBrandName;

        public ProductSeriesViewHolder(View view) {
            mTvBrandName = (CheckBox) view.findViewById(R.id.tv_name);
        }
    }

    private static class ViewHolderHeader {
        TextView mTvHeaderName;

        public ViewHolderHeader(View view) {
            mTvHeaderName = (TextView) view.findViewById(R.id.tv_header_name);
            TextPaint paint = mTvHeaderName.getPaint();
            // Draws the header letter in synthetic bold without needing a bold typeface.
            paint.setFakeBoldText(true);
        }
    }


}
