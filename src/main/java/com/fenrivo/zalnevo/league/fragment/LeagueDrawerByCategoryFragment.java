/*
 * Shows the equipment-category picker in a side drawer by filling the hooks BaseListFragment
 * declares: arguments, title, adapter, back navigation and data reading. Categories are loaded on
 * a background thread and appended on the UI thread to the list the adapter holds. A tap marks
 * that category as current and posts its id and name on the event bus under
 * BUS_TAG_DRAWER_CATEGORY.
 */
package com.fenrivo.zalnevo.league.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.rxbus.FenrivoBus;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.entity.EquipmentEntity;
import com.fenrivo.zalnevo.entity.eventbus.KeyValue;
import com.fenrivo.zalnevo.searchlist.adapter.BaseItemSingleSelectedAdapter;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.searchlist.fragment.BaseListFragment;
import com.zalnevo.generator.entity.DictCategoryEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 联盟设备类型选择右侧边栏
 */
public class LeagueDrawerByCategoryFragment extends BaseListFragment {
    /**
     * Argument key read in getArgument and written by buildBundle.
     */
    public static final String INTENT_EXTER_CATEGORY_ID = "CategoryId";

    /**
     * Bus tag under which the chosen category is posted as a KeyValue of id and name.
     */
    public static final String BUS_TAG_DRAWER_CATEGORY = "BusTagDrawerCategory";

    /**
     * Category highlighted at start; 0 when the argument is absent.
     */
    private int mSelectedCategoryId;
    LeagueSelectionEquimentAdatper mAdapter;

    @Override
    protected void getArgument() {
        // Arguments must be set, for example from buildBundle.
        mSelectedCategoryId = getArguments().getInt(INTENT_EXTER_CATEGORY_ID, 0);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.title_selection_equipment);
    }

    List<DictCategoryEntity> cateGoryList;

    @Override
    protected RecyclerView.Adapter getAdapter() {


        // Each adapter build creates a new empty list; onDataRead appends to whichever list this
        // field then holds.
        cateGoryList = new ArrayList<DictCategoryEntity>();
        mAdapter = new LeagueSelectionEquimentAdatper(getActivity(), cateGoryList);

        // Preselects the category from the arguments so its row is highlighted when data arrives.
        mAdapter.setCurrentSelectedId(mSelectedCategoryId);
        mAdapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<DictCategoryEntity>() {


            @Override
            public void onItemClick(View view, int position, DictCategoryEntity colEntity) {
                if (colEntity == null) {
                    return;
                }

                // Moves the highlight to the tapped category and redraws before posting the
                // choice.
                mAdapter.setCurrentSelectedId(colEntity.getCategoryId());
                mAdapter.notifyDataSetChanged();

                postSelectedCategory(colEntity);
            }
        });

        return mAdapter;
    }

    @Override
    protected void onNavBack() {
        FenrivoBus.getDefault().post("busBack", getClass().getSimpleName());
    }

    @Override
    protected void onDataRead() {
        // Copies the category list on a background thread, then hands it to the UI thread; if the
        // activity is gone or finishing, the result is dropped.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final EquipmentEntity equipmentEntity = new EquipmentEntity();
                final List<DictCategoryEntity> loadedList = new ArrayList<DictCategoryEntity>(equipmentEntity.getCategoryList());
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Appends rather than replaces, so the list only holds each category once
                        // when this runs once per adapter.
                        cateGoryList.addAll(loadedList);
                        if (cateGoryList == null || cateGoryList.isEmpty()) {
                            return;
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });

            }
        }).start();
    }

    private void postSelectedCategory(DictCategoryEntity dictCategoryEntity) {
        FenrivoBus.getDefault().post(BUS_TAG_DRAWER_CATEGORY, new KeyValue(dictCategoryEntity.getCategoryId(), dictCategoryEntity.getCategoryName()));
    }

    /**
     * Builds the arguments read by getArgument.
     */
    public static Bundle buildBundle(int categroyId) {
        Bundle bundle = new Bundle();
        bundle.putInt(INTENT_EXTER_CATEGORY_ID, categroyId);
        return bundle;
    }

    /**
     * Single-select adapter over categories: a row counts as selected when its category id equals
     * the base adapter's current id, and its label is the category name.
     */
    public class LeagueSelectionEquimentAdatper extends BaseItemSingleSelectedAdapter<DictCategoryEntity> {


        public LeagueSelectionEquimentAdatper(Context mContext, List<DictCategoryEntity> mListData) {
            super(mContext, mListData);

        }

        @Override
        protected boolean isSelected(int position) {
            return mCurrentSelectedId == mList.get(position).getCategoryId();
        }

        @Override
        protected String getName(int position) {
            return mList.get(position).getCategoryName();
        }

    }
}
