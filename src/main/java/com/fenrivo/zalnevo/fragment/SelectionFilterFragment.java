/*
 * Lists the tonnage values of one category as a single-choice list and returns the choice to the
 * calling activity. The category id and the preselected value id come from the activity intent; a
 * worker thread loads the values and posts them to the UI thread, where onReadData titles the
 * activity from the first entry, builds the adapter and adds the click listener. A click marks the
 * row and returns the value's vid and text under the two extra keys, then finishes the activity.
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
import com.fenrivo.zalnevo.activity.SelectionFilterActivity;
import com.fenrivo.zalnevo.adapter.SelectionFilterAdapter;
import com.fenrivo.zalnevo.common.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.entity.EquipmentEntity;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.zalnevo.generator.entity.DictTonnageValueEntity;

import java.util.List;

public class SelectionFilterFragment extends UmengTrackFragment {

    public static final String INTENT_EXTER_FILTERID    = "FilterId";

    public static final String INTENT_EXTER_FILTER_VALUE = "FilterValue";

    private FenrivoRecycleView mFenrivoRecycleView;

    private SelectionFilterAdapter   mSelectionFilterAdapter;

    /**
     * Category whose tonnage values are listed; 0 when the intent has no "categoryId".
     */
    private int mCategoryId;

    //选中的过滤级别
    private int mFilterId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_listview, null);

        mCategoryId = getActivity().getIntent().getIntExtra("categoryId", 0);
        // The preselection arrives under "SelectIndex" and is given to the adapter as the selected
        // id, the same kind of id a click later sets from getVid.
        mFilterId = getActivity().getIntent().getIntExtra("SelectIndex", 0);

        initView(view);

        onLoadData();

        return view;
    }

    private void initView(View view) {
        mFenrivoRecycleView = (FenrivoRecycleView) view.findViewById(com.fenrivo.zalnevo.im.R.id.fenrivo_recycleview);
        mFenrivoRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void onLoadData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The query runs off the UI thread with a fresh EquipmentEntity for each load.
                final List<DictTonnageValueEntity> filterList = new EquipmentEntity().getTonnagesList(mCategoryId);

                // If the activity is gone or finishing, the loaded list is dropped.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onReadData(filterList);
                        }
                    });
                }
            }
        }).start();
    }

    private void onReadData(List<DictTonnageValueEntity> filterList) {
        // With no values the title stays unchanged and no adapter or listener is set.
        if(null == filterList || filterList.isEmpty()) {
            return;
        }

        /*
        * 下钻界面要跟着进入的一息进行变化
        *
        * */

        setActivityTitle(filterList.get(0).getPname());

        mSelectionFilterAdapter = new SelectionFilterAdapter(getActivity(),filterList);
        mSelectionFilterAdapter.setCurrentSelectedId(mFilterId);
        mFenrivoRecycleView.setAdapter(mSelectionFilterAdapter);

        initListener();
    }

    private void setActivityTitle(String attributeName) {

        // Only a SelectionFilterActivity host gets a new title; the first entry's pname fills the
        // select_tonnage format string.
        if(getActivity() instanceof SelectionFilterActivity) {
            SelectionFilterActivity filterActivity = (SelectionFilterActivity) getActivity();
            filterActivity.setActivityTitle(getString(R.string.select_tonnage, attributeName));
        }
    }

    private void initListener() {
        mSelectionFilterAdapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<DictTonnageValueEntity>() {
            @Override
            public void onItemClick(View view, int position, DictTonnageValueEntity item) {
                mSelectionFilterAdapter.setCurrentSelectedId(item.getVid());
                mSelectionFilterAdapter.notifyDataSetChanged();

                // The vid and text of the clicked value become the returned FilterId and
                // FilterValue.
                callBackFilterValue(item.getVid(), item.getValue());
            }
        });
    }

    private void callBackFilterValue(int filterId,String filterValue) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra(INTENT_EXTER_FILTERID, filterId);
        returnIntent.putExtra(INTENT_EXTER_FILTER_VALUE, filterValue);
        getActivity().setResult(Activity.RESULT_OK, returnIntent);
        // The result is set before finish so the caller receives the extras.
        getActivity().finish();
    }

    /**
     * Returns an empty Bundle; inputs come from the activity intent.
     */
    public static Bundle buildBundle() {
        Bundle bundle = new Bundle();
        return bundle;
    }
}
