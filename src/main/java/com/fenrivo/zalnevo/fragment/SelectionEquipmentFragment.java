/*
 * Shows equipment categories as a single-choice list and hands the pick back to the calling
 * activity. onCreateView reads the preselected category id from the activity intent, then a worker
 * thread loads the categories through mEquipmentEntity and posts them to the UI thread, where
 * onDataRead builds the adapter and wires the click listener. A click marks the row, looks up the
 * first tonnage value of that category and returns id, name and that value as the activity result,
 * then finishes the activity.
 */
package com.fenrivo.zalnevo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.adapter.SelectionEquimentAdatper;
import com.fenrivo.zalnevo.common.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.entity.EquipmentEntity;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.zalnevo.generator.entity.DictCategoryEntity;
import com.zalnevo.generator.entity.DictTonnageValueEntity;

import java.util.List;

/**
 * 选择设备
 */
public class SelectionEquipmentFragment extends UmengTrackFragment {
    /**
     * Result extra key for the first tonnage value of the chosen category.
     */
    public static final String INTENT_EXTER_ATTRIBUTE_NAME  = "AttributeName";

    private String mAttributeName;

    private FenrivoRecycleView mRecycleView;

    private SelectionEquimentAdatper mAdapter;

    //默认的 CategoryId
    private int mCategoryId;

    /**
     * Shared source for the category and tonnage queries; it is created before onLoadData starts
     * the worker thread that reads it.
     */
    private EquipmentEntity mEquipmentEntity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_listview, null);

        // A missing extra gives 0, and that 0 is still handed to the adapter as the selected id.
        mCategoryId = getActivity().getIntent().getIntExtra("categoryId", 0);

        mEquipmentEntity = new EquipmentEntity();

        initView(view);

        onLoadData();

        return view;
    }

    private void initView(View view) {
        mRecycleView = (FenrivoRecycleView) view.findViewById(com.fenrivo.zalnevo.im.R.id.fenrivo_recycleview);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void onLoadData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<DictCategoryEntity> cateGoryList = mEquipmentEntity.getCategoryList();

                // If the activity is gone or finishing, the list is dropped and no adapter is ever
                // set.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null or empty list leaves the view without an adapter, so no rows
                            // are shown and no click listener is attached.
                            if(null != cateGoryList && !cateGoryList.isEmpty()) {
                                onDataRead(cateGoryList);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    //数据读取到了
    private void onDataRead(List<DictCategoryEntity> categoryEntityList) {
        List<DictTonnageValueEntity> dictTonnageValueEntityList = null;
        // Each pass replaces the list, so only the tonnage values of the last category remain.
        // Their first value becomes the initial mAttributeName; a pick replaces it with the
        // chosen category's value.
        for (int i =0;i<categoryEntityList.size();i++) {
            dictTonnageValueEntityList = mEquipmentEntity.getTonnagesList(categoryEntityList.get(i).getCategoryId());
        }
//        这里判断是不是为空
        DictTonnageValueEntity dictTonnageValueEntity = (null == dictTonnageValueEntityList || dictTonnageValueEntityList.isEmpty()) ? null : dictTonnageValueEntityList.get(0);
        if(null !=dictTonnageValueEntity){
            mAttributeName = dictTonnageValueEntity.getValue();
        }

        mAdapter = new SelectionEquimentAdatper(getActivity(), categoryEntityList);
        // The preselection is set before the adapter is attached, so the first draw already marks
        // that row.
        mAdapter.setCurrentSelectedId(mCategoryId);
        mRecycleView.setAdapter(mAdapter);

        initListener();

    }

    private void initListener() {
        mAdapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<DictCategoryEntity>() {
            @Override
            public void onItemClick(View view, int position, DictCategoryEntity item) {
                mAdapter.setCurrentSelectedId(item.getCategoryId());
                // Redraws every row so the old mark clears and the new one shows.
                mAdapter.notifyDataSetChanged();

                selectEquipmentCategory(item.getCategoryId(), item.getCategoryName());
            }
        });
    }

    private void selectEquipmentCategory(int categoryId, String categoryName) {
        //返回上一界面，并告知其选中的categoryid
        Intent returnIntent = new Intent();
        returnIntent.putExtra("categoryId", categoryId);
        returnIntent.putExtra("categoryName", categoryName);
        mAttributeName = getAttributeName(categoryId);
        returnIntent.putExtra(INTENT_EXTER_ATTRIBUTE_NAME, mAttributeName);
        // The result is set before finish so the caller receives these extras; the picker closes
        // after one choice.
        getActivity().setResult(Activity.RESULT_OK, returnIntent);
        getActivity().finish();
    }

    /**
     * Returns the first tonnage value's text, e.g. values "A","B" give "A"; a null list, an empty
     * list or a null first entry gives null, which then goes into the result extra as is.
     */
    private String getAttributeName(int categoryId) {
        List<DictTonnageValueEntity> list = mEquipmentEntity.getTonnagesList(categoryId);
        if (null == list || list.isEmpty() || null == list.get(0)) {
            return null;
        }
        return list.get(0).getValue();
    }

    /**
     * Returns an empty Bundle; this fragment takes its inputs from the activity intent.
     */
    public static Bundle buildBundle() {
        Bundle bundle = new Bundle();
        return bundle;
    }
}
