/*
 * Shows a single-choice list built from the ages list string and returns the tapped option to the
 * calling activity. The channel and the current choice are read from the fragment arguments. Each
 * base-class data hook, one per entity type, parses the first entity's ages list into key-value
 * items and installs an adapter marking the current id. Tapping an item marks it, sets RESULT_OK
 * with "Id" and "Value" and finishes the activity.
 */
package com.fenrivo.zalnevo.fragment.bbs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenrivo.zalnevo.activity.bbs.BaseTypeOptionSeletFragment;
import com.fenrivo.zalnevo.adapter.bbs.BbsJobSubDrivingAdapter;
import com.fenrivo.zalnevo.entity.bbs.BbsKeyValueEntity;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.zalnevo.generator.entity.BbsJobInfoThreadTypeOptionEntity;
import com.zalnevo.generator.entity.BbsThreadTypeOptionEntity;

import java.util.List;

/**
 * 描述: 年龄要求筛选
 */

public class BbsJobSubDrivingInfoFragment extends BaseTypeOptionSeletFragment {

    private BbsJobSubDrivingAdapter mAdapter;
    /**
     * Id chosen earlier, taken from the arguments. The adapter marks it as selected.
     */
    private String id;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigned before super.onCreateView, so the inherited fromChannel is set first.
        fromChannel=getArguments().getInt("FromChannel",0);
        id=getArguments().getString("Id");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onReadJobData(List<BbsThreadTypeOptionEntity> bbsThreadTypeOptionEntities) {
        // Returns without an adapter when no entities arrive.
        if (bbsThreadTypeOptionEntities == null || bbsThreadTypeOptionEntities.isEmpty()) {
            return;
        }

        // Skips building when the host activity is gone or finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Only the first entity is read. Its ages list string supplies the options.
        BbsThreadTypeOptionEntity typeOptionEntity = bbsThreadTypeOptionEntities.get(0);
        List<BbsKeyValueEntity> mBbsFilterContents = BbsKeyValueEntity.unBoxing(typeOptionEntity.getAgesListStr());
        mAdapter = new BbsJobSubDrivingAdapter(getActivity(), mBbsFilterContents);
        mAdapter.setCurrentSelectedId(id);
        mFenrivoRecycleView.setAdapter(mAdapter);
        initListener();
    }

    /**
     * Does the same steps as onReadJobData, for the job-info entity type.
     */
    @Override
    protected void onReadJobInfoData(List<BbsJobInfoThreadTypeOptionEntity> bbsJobInfoThreadTypeOptionEntities) {
        if (bbsJobInfoThreadTypeOptionEntities == null || bbsJobInfoThreadTypeOptionEntities.isEmpty()) {
            return;
        }

        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        BbsJobInfoThreadTypeOptionEntity typeOptionEntity = bbsJobInfoThreadTypeOptionEntities.get(0);
        List<BbsKeyValueEntity> mBbsFilterContents = BbsKeyValueEntity.unBoxing(typeOptionEntity.getAgesListStr());
        mAdapter = new BbsJobSubDrivingAdapter(getActivity(), mBbsFilterContents);
        mAdapter.setCurrentSelectedId(id);
        mFenrivoRecycleView.setAdapter(mAdapter);
        // Registers the click handler on the adapter just created. It must come after mAdapter is
        // assigned.
        initListener();
    }

    /**
     * Builds the arguments onCreateView reads: "FromChannel" and "Id".
     */
    public static Bundle buildBundle(int fromChannle,String id){
        Bundle bundle=new Bundle();
        bundle.putInt("FromChannel",fromChannle);
        bundle.putString("Id",id);
        return bundle;
    }

    private void initListener(){
        mAdapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<BbsKeyValueEntity>() {
            @Override
            public void onItemClick(View view, int position, BbsKeyValueEntity itemData) {
                mAdapter.setCurrentSelectedId(itemData.getId());
                mAdapter.notifyDataSetChanged();
                // Choosing an item closes the screen right away with the result.
                callBackFilterValue(itemData.getId(),itemData.getValue());
            }
        });
    }
    /**
     * 回传筛选的名称
     *
     * @param title
     */
    private void callBackFilterValue(String id,String title) {
        Intent intent=new Intent();
        intent.putExtra("Id",id);
        intent.putExtra("Value",title);
        // The result holds the option's id under "Id" and its text under "Value".
        getActivity().setResult(Activity.RESULT_OK,intent);
        getActivity().finish();
    }

}
