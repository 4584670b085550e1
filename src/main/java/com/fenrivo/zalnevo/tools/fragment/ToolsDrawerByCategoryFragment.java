/*
 * Shows a single-select list of equipment categories in a drawer, built on BaseListFragment's
 * hooks. The selected id comes from the arguments, and the adapter created in getAdapter
 * highlights that row. onDataRead loads the categories on a worker thread and appends them on the
 * UI thread. Tapping a row moves the highlight and posts the category id and name under
 * "BusTagDrawerCategory"; going back posts "busBack" with this class's simple name.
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
import com.fenrivo.zalnevo.tools.entity.FaultCodePrepositionEntity;
import com.zalnevo.generator.entity.FaultCodeCategoryEntity;

import java.util.ArrayList;
import java.util.List;

/**设备类型抽屉
 */

public class ToolsDrawerByCategoryFragment extends BaseListFragment {

    /**
     * Filled on the UI thread from onDataRead's worker-thread load. The adapter shows this same
     * list object.
     */
    List<FaultCodeCategoryEntity> cateGoryList=new ArrayList<>();
    /**
     * Category id from the arguments, 0 when absent; the adapter highlights the row whose cid
     * equals it.
     */
    private int mSelectedCategoryId;
    SelectionFaultCodeAdatper mAdapter;

    @Override
    protected void getArgument() {
        mSelectedCategoryId = getArguments().getInt("categoryId", 0);
    }


    @Override
    protected String getPageTitle() {
        return getString(R.string.title_selection_equipment);
    }
    @Override
    protected RecyclerView.Adapter getAdapter() {
        // The adapter holds cateGoryList itself, so rows appended later appear after
        // notifyDataSetChanged.
        mAdapter=new SelectionFaultCodeAdatper(getActivity(),cateGoryList);
        mAdapter.setCurrentSelectedId(mSelectedCategoryId);
        mAdapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<FaultCodeCategoryEntity>() {
            @Override
            public void onItemClick(View v, int position, FaultCodeCategoryEntity item) {
                if(item==null){
                    return;
                }
                // Updates the selection before refreshing and posting, so the drawer shows the
                // tapped row as current.
                mAdapter.setCurrentSelectedId(item.getCid());
                mAdapter.notifyDataSetChanged();
                postSelectedCategory(item);
            }
        });
        return mAdapter;
    }


    @Override
    protected void onNavBack() {
        // The simple class name tells bus listeners which drawer asked to go back.
        FenrivoBus.getDefault().post("busBack",getClass().getSimpleName());
    }


    @Override
    protected void onDataRead() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Copied into a new ArrayList, so the UI thread appends from a list this fragment
                // owns.
                final List<FaultCodeCategoryEntity> loadedList = new ArrayList<>(new FaultCodePrepositionEntity().getCategoryList());
                // Drops the result if the fragment is detached or its activity is finishing.
                if(getActivity()==null||getActivity().isFinishing()){
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Appends rather than replaces, and an empty load leaves both the list and
                        // the adapter untouched; this relies on mAdapter having been created in
                        // getAdapter.
                        if(cateGoryList!=null&&!loadedList.isEmpty()){
                            cateGoryList.addAll(loadedList);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }).start();
    }


    private void postSelectedCategory(FaultCodeCategoryEntity category) {
        FenrivoBus.getDefault().post("BusTagDrawerCategory", new KeyValue<>(category.getCid(), category.getCategoryName()));
    }

    /**
     * This key must match the one getArgument reads.
     */
    public static Bundle buildBundle(int categoryId){
        Bundle bundle = new Bundle();
        bundle.putInt("categoryId",categoryId);
        return bundle;
    }

    /**
     * Single-select adapter whose selection key is the category id.
     */
    public class SelectionFaultCodeAdatper extends BaseItemSingleSelectedAdapter<FaultCodeCategoryEntity> {

        public SelectionFaultCodeAdatper(Context context, List<FaultCodeCategoryEntity> list) {
            super(context, list);
        }

        @Override
        protected boolean isSelected(int curPos) {
            // mCurrentSelectedId is inherited and set through setCurrentSelectedId; for example,
            // with it at 5, only a row whose cid is 5 counts as selected.
            return mCurrentSelectedId==mList.get(curPos).getCid();
        }

        @Override
        protected String getName(int curPos) {
            return mList.get(curPos).getCategoryName();
        }
    }
}
