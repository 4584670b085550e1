/*
 * Lists price ranges as a single-choice list and returns the pick to the calling activity. The
 * preselected price id comes from the activity intent; a worker thread loads the price values and
 * posts them to the UI thread, where onDataRead builds the inner SelectionPriceAdatper and the
 * click listener. A click marks the row and returns its vid and text under "priceId" and
 * "priceName", the first being the same key the preselection is read from.
 */
package com.fenrivo.zalnevo.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.common.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.entity.EquipmentEntity;
import com.fenrivo.zalnevo.searchlist.adapter.BaseItemSingleSelectedAdapter;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.zalnevo.generator.entity.DictPriceValueEntity;

import java.util.List;

/**
 * 筛选价格
 */
public class SelectionPriceFragment extends UmengTrackFragment {

    private FenrivoRecycleView mRecycleView;

    private SelectionPriceAdatper mSelectionFilterAdapter;

    /**
     * Preselected price vid; 0 when the intent has no "priceId".
     */
    private int mPriceId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_listview, null);

        mPriceId = getActivity().getIntent().getIntExtra("priceId", 0);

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
                final List<DictPriceValueEntity> priceList = new EquipmentEntity().getPriceList();
                // If the activity is gone or finishing, the loaded prices are dropped.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (priceList != null && !priceList.isEmpty()) {
                                onDataRead(priceList);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    //数据读取到了
    private void onDataRead(List<DictPriceValueEntity> priceList) {
        if(null == priceList || priceList.isEmpty()) {
            return;
        }

        mSelectionFilterAdapter = new SelectionPriceAdatper(getActivity(),priceList);
        // The selection is set before attaching, so the first draw marks the preselected row.
        mSelectionFilterAdapter.setCurrentSelectedId(mPriceId);
        mRecycleView.setAdapter(mSelectionFilterAdapter);

        initListener();
    }

    private void initListener() {
        mSelectionFilterAdapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<DictPriceValueEntity>() {
            @Override
            public void onItemClick(View view, int position, DictPriceValueEntity item) {
                mSelectionFilterAdapter.setCurrentSelectedId(item.getVid());
                // Redraws all rows so the previous mark clears.
                mSelectionFilterAdapter.notifyDataSetChanged();

                callBackFilterValue(item.getVid(), item.getValue());
            }
        });
    }

    private void callBackFilterValue(int priceId, String priceName) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("priceId", priceId);
        returnIntent.putExtra("priceName", priceName);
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

    /**
     * Adapter over the price values that marks one row by vid and labels each row with its value
     * text; as a non-static inner class it holds a reference to the fragment.
     */
    public class SelectionPriceAdatper extends BaseItemSingleSelectedAdapter<DictPriceValueEntity> {

        public SelectionPriceAdatper(Context context, List<DictPriceValueEntity> list) {
            super(context, list);
        }

        @Override
        protected boolean isSelected(int position) {
            // A row is selected when its vid equals the current id, e.g. with id 3 only the row
            // whose vid is 3 is marked; the preselected 0 marks a row only if one has vid 0.
            return mCurrentSelectedId == mList.get(position).getVid() ? true : false;
        }

        @Override
        protected String getName(int position) {
            // The row label is the price value text, the same text returned as priceName.
            return mList.get(position).getValue();
        }
    }
}
