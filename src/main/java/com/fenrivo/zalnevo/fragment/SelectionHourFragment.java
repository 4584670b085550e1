/*
 * Shows a single-choice list of working-hour ranges and returns the one the user taps to the
 * calling activity. onCreateView reads the preselected vid from the launching intent, sets up a
 * vertical list, and loads the hour entries from EquipmentEntity on a background thread. Once the
 * entries reach the UI thread, the adapter and click listener are attached. A tap marks the row,
 * puts its vid and value into a RESULT_OK intent, and finishes the host activity.
 */
package com.fenrivo.zalnevo.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.entity.EquipmentEntity;
import com.fenrivo.zalnevo.searchlist.adapter.BaseItemSingleSelectedAdapter;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.zalnevo.generator.entity.DictHoursValueEntity;

import java.util.List;

/**
 * 作业时长选择列表
 */
public class SelectionHourFragment extends UmengTrackFragment {

    public static final String INTENT_EXTER_HOURID = "HourId";
    public static final String INTENT_EXTER_HOUR_VALUE = "HourValue";

    private FenrivoRecycleView mRecycleView;
    private SelectionHoursAdapter mSelectionFilterAdapter;
    private int mHourId = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_listview, null);
        // The "SelectIndex" extra is used as a vid, not a list position; when it is absent the
        // default 0 highlights a row only if some entry has vid 0.
        mHourId = getActivity().getIntent().getIntExtra("SelectIndex", 0);
        initView(contentView);
        onLoadData();
        return contentView;
    }

    private void initView(View contentView) {
        mRecycleView = (FenrivoRecycleView) contentView.findViewById(com.fenrivo.zalnevo.im.R.id.fenrivo_recycleview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecycleView.setLayoutManager(layoutManager);
    }

    private void onLoadData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The list is fetched off the main thread, and only the result is passed back to
                // the UI thread, because the views may only be touched there.
                final List<DictHoursValueEntity> hourList = new EquipmentEntity().getHoursValueList();
                // The host activity may have closed while loading, so the result is dropped rather
                // than delivered to a dead screen.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onDataRead(hourList);
                        }
                    });
                }
            }
        }).start();
    }

    private void onDataRead(List<DictHoursValueEntity> hourList) {
        // A null or empty list leaves the list without an adapter or listener, so the screen stays
        // blank and nothing can be picked.
        if (hourList != null && !hourList.isEmpty()) {
            mSelectionFilterAdapter = new SelectionHoursAdapter(getActivity(), hourList);
            mSelectionFilterAdapter.setCurrentSelectedId(mHourId);
            mRecycleView.setAdapter(mSelectionFilterAdapter);
            // This must run after the adapter is created, because initListener dereferences
            // mSelectionFilterAdapter.
            initListener();
        }
    }

    private void initListener() {
        mSelectionFilterAdapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<DictHoursValueEntity>() {
            @Override
            public void onItemClick(View view, int position, DictHoursValueEntity itemModel) {
                // Selection is tracked by vid rather than by position, so the highlight follows
                // the entry itself.
                mSelectionFilterAdapter.setCurrentSelectedId(itemModel.getVid());
                // Redraws every row so the old highlight clears and the new one shows before the
                // activity closes.
                mSelectionFilterAdapter.notifyDataSetChanged();
                callBackFilterValue(itemModel.getVid(), itemModel.getValue());
            }
        });
    }

    private void callBackFilterValue(int vid, String yearValue) {
        Intent callBackValue = new Intent();
        callBackValue.putExtra(INTENT_EXTER_HOURID, vid);
        callBackValue.putExtra(INTENT_EXTER_HOUR_VALUE, yearValue);
        // The caller reads the chosen entry back under the INTENT_EXTER_HOURID and
        // INTENT_EXTER_HOUR_VALUE keys.
        getActivity().setResult(getActivity().RESULT_OK, callBackValue);
        getActivity().finish();
    }

    /**
     * Returns an empty Bundle; this fragment takes no arguments.
     */
    public static Bundle buildBundle() {
        Bundle args = new Bundle();
        return args;
    }

    /**
     * Single-choice adapter where the selected row is the one whose vid equals
     * mCurrentSelectedId.
     */
    public class SelectionHoursAdapter extends BaseItemSingleSelectedAdapter<DictHoursValueEntity> {

        public SelectionHoursAdapter(Context context, List<DictHoursValueEntity> list) {
            super(context, list);
        }

        @Override
        protected boolean isSelected(int position) {
            return mCurrentSelectedId == mList.get(position).getVid();
        }

        @Override
        protected String getName(int position) {
            // The row label is the entry's display value string.
            return mList.get(position).getValue();
        }
    }

}
