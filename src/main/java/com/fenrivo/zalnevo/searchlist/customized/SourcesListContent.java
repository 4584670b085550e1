/*
 * Builds the dropdown panel for the information-source filter, a fixed list of three options. Each
 * option has an icon, a title, a subtitle and an int filterId. Selection is tracked as the string
 * form of that filterId in both mSelectedId and the adapter. A row tap reports the chosen item to
 * the controller, a backdrop tap reports null, and resetData lets outside code move the highlight
 * once the view exists.
 */
package com.fenrivo.zalnevo.searchlist.customized;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.image.utils.ScreenUtils;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;

import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.adapter.BaseItemSingleSelectedAdapter;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.searchlist.entity.CommonGridItemEntity;
import com.twiceyuan.dropdownmenu.contract.DropdownContent;
import com.twiceyuan.dropdownmenu.listener.OnChooseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息来源bar
 */

public class SourcesListContent implements DropdownContent<CommonGridItemEntity> {
    /**
     * Null until onCreateDropdownView runs.
     */
    ProductSortAdapter adapter;
    FenrivoRecycleView mFenrivoRecycleview;
    private Context mContext;
    /**
     * Holds a filterId as a string, for example "8", or whatever string the caller passed in.
     */
    private String mSelectedId;


    public SourcesListContent(Context context, String selectedId) {
        mContext = context;
        mSelectedId = selectedId;
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void refreshData() {

    }

    @Override
    public View onCreateDropdownView(final OnChooseListener<CommonGridItemEntity> controller) {
        mFenrivoRecycleview = new FenrivoRecycleView(mContext);
        mFenrivoRecycleview.setBackgroundColor(Color.parseColor("#FFFFFF"));
        mFenrivoRecycleview.setLayoutManager(new LinearLayoutManager(mContext));

        adapter = new ProductSortAdapter(mContext, new ArrayList<SourceItem>());
        // The id is set before the data; both calls redraw, so the order does not change the
        // result.
        adapter.setCurrentSortId(mSelectedId);
        // Options come from a local list, so no loading or threading is needed, unlike the sort
        // panel.
        adapter.setData(getSourceList());

        adapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<SourceItem>() {
            @Override
            public void onItemClick(View view, int position, SourceItem extraMsg) {
                // String concatenation turns the int into text, for example 8 becomes "8", to
                // match the string comparisons in dataRead and isSelected.
                mSelectedId = "" + extraMsg.filterId;
                adapter.setCurrentSortId(mSelectedId);
                controller.onChoose(new CommonGridItemEntity(extraMsg, extraMsg.title, "" + extraMsg.filterId));
            }
        });
        mFenrivoRecycleview.setAdapter(adapter);
        mFenrivoRecycleview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout selectLayause = new FrameLayout(mContext);
        selectLayause.setLayoutParams(
            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(mContext)));
        // Half-transparent black backdrop, the same as in the sort panel.
        selectLayause.setBackgroundColor(Color.parseColor("#80000000"));
        selectLayause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null choice signals that nothing was chosen.
                controller.onChoose(null);
            }
        });
        selectLayause.addView(mFenrivoRecycleview);
        return selectLayause;
    }


    /**
     * The list order is the display order, and the filterIds are 0, 8 and 3 in that order. Each
     * call builds a new list.
     */
    private List<SourceItem> getSourceList() {
        List<SourceItem> list = new ArrayList<>();
        list.add(new SourceItem("全部来源", "包括铁甲经纪人认证及个人发布设备", R.mipmap.icon_source_all, 0));
        list.add(new SourceItem("铁甲经纪人认证", "铁甲经纪人实地查看车况、详尽设备细节图片", R.mipmap.icon_source_manager, 8));
        list.add(new SourceItem("个人发布", "个人发布，含设备主要部位图片，铁甲经纪人可协助核实车况", R.mipmap.icon_source_user, 3));
        return list;
    }

    /**
     * Must be called after onCreateDropdownView, because the adapter is created there.
     */
    public void resetData(String filterId) {
        mSelectedId = filterId;
        adapter.setCurrentSortId(filterId);
    }

    private class ProductSortAdapter extends BaseItemSingleSelectedAdapter<SourceItem> {
        private String mCurrentSortId;

        public ProductSortAdapter(Context context, List<SourceItem> list) {
            super(context, list);

        }

        @Override
        protected int getViewResource() {
            return R.layout.item_selection_equipment_source;
        }

        @Override
        protected RecyclerView.ViewHolder getRecycleViewHolder(View itemView) {
            return new SourceHolder(itemView);
        }

        /**
         * Binds one row. The check icon and the selected text state follow the same id match that
         * isSelected uses.
         */
        @Override
        protected void dataRead(RecyclerView.ViewHolder holder, int index) {
            SourceItem item = mList.get(index);
            SourceHolder sourceHolder = (SourceHolder) holder;
            // For example, a current id of "3" matches only the third option, which gets the
            // visible check icon and selected title and subtitle.
            if (TextUtils.equals("" + item.filterId, mCurrentSortId)) {
                sourceHolder.mIvChoosenIcon.setVisibility(View.VISIBLE);
                sourceHolder.mTvSubTitle.setSelected(true);
                sourceHolder.mTvTitle.setSelected(true);
            } else {
                // INVISIBLE, not GONE, keeps the check icon's space so that all rows stay aligned.
                sourceHolder.mIvChoosenIcon.setVisibility(View.INVISIBLE);
                sourceHolder.mTvSubTitle.setSelected(false);
                sourceHolder.mTvTitle.setSelected(false);
            }
            sourceHolder.mIvIcon.setImageResource(item.iconId);
            sourceHolder.mTvTitle.setText(item.title);
            sourceHolder.mTvSubTitle.setText(item.subTitle);
        }

        public void setData(List<SourceItem> list) {
            mList = list;
            notifyDataSetChanged();
        }

        public void setCurrentSortId(String id) {
            mCurrentSortId = id;
            notifyDataSetChanged();
        }

        @Override
        protected boolean isSelected(int position) {
            SourceItem entity = mList.get(position);
            // Unlike the sort panel there is no default: a null or unmatched id highlights no row.
            return TextUtils.equals(mCurrentSortId, "" + entity.filterId);
        }

        @Override
        protected String getName(int position) {
            return mList.get(position).title;
        }


        /**
         * Looks up the row's four views once, so rebinding does not search the layout again.
         */
        private class SourceHolder extends RecyclerView.ViewHolder {
            public ImageView mIvIcon;
            public ImageView mIvChoosenIcon;
            public TextView mTvTitle;
            public TextView mTvSubTitle;

            public SourceHolder(View itemView) {
                super(itemView);
                mIvIcon = itemView.findViewById(R.id.iv_source_icon);
                mIvChoosenIcon = itemView.findViewById(R.id.iv_choosen_icon);
                mTvTitle = itemView.findViewById(R.id.tv_source_title);
                mTvSubTitle = itemView.findViewById(R.id.tv_source_subtitle);
            }
        }
    }


    /**
     * One source option. filterId is the value reported to the controller, in string form.
     */
    private class SourceItem {
        public String title;
        public String subTitle;
        public int iconId;
        public int filterId;

        public SourceItem(String title, String subTitle, int iconId, int filterId) {
            this.title = title;
            this.subTitle = subTitle;
            this.iconId = iconId;
            this.filterId = filterId;
        }
    }


}
