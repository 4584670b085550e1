/*
 * Shows a drawer list of equipment categories for a single choice and posts the chosen category id
 * and name on the "BusTagDrawerCategory" bus tag. It fills the base list fragment's hooks: the
 * argument gives the preselected id, getAdapter builds an adapter with that id marked, and
 * onDataRead loads the categories on a worker thread and then appends them on the UI thread. The
 * back action posts this class's simple name on "busBack".
 */
package com.fenrivo.zalnevo.tools.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.rxbus.FenrivoBus;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.entity.eventbus.KeyValue;
import com.fenrivo.zalnevo.searchlist.adapter.BaseItemSingleSelectedAdapter;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.searchlist.fragment.BaseListFragment;
import com.fenrivo.zalnevo.tools.entity.YearQueryPreEntity;
import com.zalnevo.generator.entity.YearQueryCategoryEntity;

import java.util.ArrayList;
import java.util.List;

public class YearQueryDrawerByCategoryFragment extends BaseListFragment {
    List<YearQueryCategoryEntity> cateGoryList;
    SelectionCategoryYearAdapter mAdapter;
    private int mSelectedCategoryId;

    @Override
    protected void getArgument() {

        // Stored as an int here, unlike the brand drawer, which uses strings; 0 when the key is
        // absent.
        mSelectedCategoryId = getArguments().getInt("categoryId",0);
    }
    @Override
    protected String getPageTitle() {

        return getString(R.string.title_selection_equipment);
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {

        // Uses mSelectedCategoryId, so the preselected row is shown only if getArgument ran before
        // this.
        cateGoryList = new ArrayList<>();
        mAdapter = new SelectionCategoryYearAdapter(getActivity(),cateGoryList);

        mAdapter.setCurrentSelectedId(mSelectedCategoryId);

        mAdapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<YearQueryCategoryEntity>() {
            @Override
            public void onItemClick(View view, int position, YearQueryCategoryEntity dataSource) {

                if(dataSource == null){
                    return;
                }
                // Moves the highlight before posting, so the list shows the new choice straight
                // away.
                mAdapter.setCurrentSelectedId(dataSource.getCid());
                mAdapter.notifyDataSetChanged();

                postSelectedCategory(dataSource);
            }
        });

        return mAdapter;
    }

    @Override
    protected void onNavBack() {

        FenrivoBus.getDefault().post("busBack",this.getClass().getSimpleName());
    }

    @Override
    protected void onDataRead() {

        new Thread(new Runnable() {
            @Override
            public void run() {

                // Copies the loaded categories into a new list on the worker thread, so the UI
                // thread only touches the adapter's list.
                final List<YearQueryCategoryEntity> loadedList = new ArrayList<>(new YearQueryPreEntity().getCategoryList());
                // Skips the UI update when the activity is gone or finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (cateGoryList != null && !loadedList.isEmpty()) {
                                // Appends rather than replaces, so each new call adds the
                                // categories again; an empty result changes nothing.
                                cateGoryList.addAll(loadedList);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * 发送设定好的类别
     */

    private void postSelectedCategory(YearQueryCategoryEntity dataSource) {

        // Sends the category id and name as a KeyValue.
        FenrivoBus.getDefault().post("BusTagDrawerCategory", new KeyValue<>(dataSource.getCid(),dataSource.getCategoryName()));
    }

    /**
     * Stores the id as an int, matching the getInt call in getArgument.
     */
    public static Bundle buildBundle(int categoryId){
        Bundle bundle = new Bundle();
        bundle.putInt("categoryId",categoryId);

        return bundle;
    }

    //年份筛选适配器
    public class SelectionCategoryYearAdapter extends BaseItemSingleSelectedAdapter<YearQueryCategoryEntity> {

        public SelectionCategoryYearAdapter(Context context, List<YearQueryCategoryEntity> list) {
            super(context, list);
        }

        /**
         * Marks the row whose category id equals the selected id; the id field and the list come
         * from the base adapter.
         */
        @Override
        protected boolean isSelected(int position) {

            return mCurrentSelectedId == mList.get(position).getCid().intValue();
        }

        @Override
        protected String getName(int position) {

            return mList.get(position).getCategoryName();
        }
    }
}
