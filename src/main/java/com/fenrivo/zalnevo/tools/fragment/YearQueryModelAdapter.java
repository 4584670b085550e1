/*
 * Feeds a sticky-header list of models. getView binds each Model to a CheckBox row, and
 * getHeaderId groups consecutive rows by the first character of getEnFirstChar, which
 * getHeaderView draws as the group title. The row whose id was passed to setCheckedItems is
 * checked, and tapping a row reports status 0, its position and its Model through the callback set
 * with setClickListener. The list is held by reference, so changes to it appear after
 * notifyDataSetChanged.
 */
package com.fenrivo.zalnevo.tools.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import fenrivo.sdk.uiview.stickyheader.StickyHeaderListAdapter;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.R;
import com.zalnevo.db.entity.Model;

import java.util.List;

public class YearQueryModelAdapter extends BaseAdapter implements StickyHeaderListAdapter {
    private PublishListener.GeneralCallback mClickListener;

    public void setClickListener(PublishListener.GeneralCallback clickListener) {
        mClickListener = clickListener;
    }

    private Context mContext;
    private List<Model> mList;
    private String mCheckedModelId;

    public YearQueryModelAdapter(Context context, List<Model> _list) {
        mContext = context;
        mList = _list;
    }

    public void setCheckedItems(String modelId) {
        mCheckedModelId = modelId;
        this.notifyDataSetChanged();
    }

    /**
     * 根据position 返回不同的head，如果在连续的position中返回相同的对象，视为这连续的item应该是一组的
     *
     * @param position item的位置
     * @param view     头布局视图
     */
    @Override
    public View getHeaderView(int position, View view, ViewGroup parent) {
        ViewHolderHeader holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_selection_brand_header, null);
            holder = new ViewHolderHeader(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolderHeader) view.getTag();
        }

        Model obj = mList.get(position);
        // A model with id "0" keeps its header slot but hides the title text.
        if (obj.getId().equals("0")) {
            holder.mTvHeaderName.setVisibility(View.GONE);
        } else {
            holder.mTvHeaderName.setVisibility(View.VISIBLE);
        }
        holder.mTvHeaderName.setText(obj.getEnFirstChar());
        return view;
    }

    /**
     * 根据position 返回不同的headid，如果在连续的position中返回相同的id，视为这连续的item应该是一组的
     */
    @Override
    public long getHeaderId(int position) {
        // The header id is the code of the first character, so "A" gives 65 and all adjacent
        // models starting with A share one group. A position past the end, a null model or an
        // empty first-char string gives 0.
        if (position >= mList.size()) {
            return 0;
        }
        Model entity = mList.get(position);
        if (entity == null || TextUtils.isEmpty(entity.getEnFirstChar())) {
            return 0;
        }
        char[] array = entity.getEnFirstChar().toCharArray();
        if (array.length == 0) {
            return 0;
        }
        char c = array[0];
        return c;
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
        // Item ids are plain positions, so they do not stay tied to a model if the list changes.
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
        Model brand = mList.get(position);
        // Check state is recomputed on every bind, because a recycled row still holds the previous
        // item's state.
        holder.mTvBrandName.setChecked(TextUtils.equals(mCheckedModelId, brand.getId()));
        holder.mTvBrandName.setText(brand.getName());
        // A new listener is set on each bind, so a recycled row reports its current position; the
        // Model is read from the list at click time.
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


    private static class ViewHolderHeader {
        TextView mTvHeaderName;

        public ViewHolderHeader(View convertView) {
            mTvHeaderName = (TextView) convertView.findViewById(R.id.tv_header_name);
            // Bold is set once, when the holder is made, and stays on reused header views.
            mTvHeaderName.getPaint().setFakeBoldText(true);    //fake粗体效果
        }
    }

    private static class ProductSeriesViewHolder {
        CheckBox mTvBrandName;

        public ProductSeriesViewHolder(View convertView) {
            mTvBrandName = (CheckBox) convertView.findViewById(R.id.tv_name);
        }
    }
}
