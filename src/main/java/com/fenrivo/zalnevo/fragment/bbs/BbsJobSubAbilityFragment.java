/*
 * Shows a single-choice list of ability options and returns the tapped option to the calling
 * activity. The channel and the current choice come from the fragment arguments. Each of the two
 * base-class data hooks, one per entity type, takes the first entity, parses its ability list
 * string into key-value items and installs an adapter that marks the current id. A tap moves the
 * mark, then sets RESULT_OK with "Id" and "Value" and finishes at once.
 */
package com.fenrivo.zalnevo.fragment.bbs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
 * 描述: 能力筛选
 */

public class BbsJobSubAbilityFragment extends BaseTypeOptionSeletFragment {

    private BbsJobSubDrivingAdapter mAdapter;
    /**
     * Previously chosen id from the arguments. The adapter marks it when the list is built.
     */
    private String id;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // fromChannel is an inherited field. It is assigned before super.onCreateView runs.
        fromChannel=getArguments().getInt("FromChannel",0);
        id=getArguments().getString("Id");
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    @Override
    protected void onReadJobData(List<BbsThreadTypeOptionEntity> bbsThreadTypeOptionEntities) {
        // With no entities there is nothing to list, so no adapter or listener is installed.
        if (bbsThreadTypeOptionEntities == null || bbsThreadTypeOptionEntities.isEmpty()) {
            return;
        }

        // Skips building once the host is gone or finishing, because the adapter is created with
        // the activity.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Only the first entity is read. Any further entities are ignored.
        BbsThreadTypeOptionEntity typeOptionEntity = bbsThreadTypeOptionEntities.get(0);
        List<BbsKeyValueEntity> mBbsFilterContents = BbsKeyValueEntity.unBoxing(typeOptionEntity.getAbilityListStr());
        mAdapter=new BbsJobSubDrivingAdapter(getActivity(),mBbsFilterContents);
        mAdapter.setCurrentSelectedId(id);
        mFenrivoRecycleView.setAdapter(mAdapter);
        initListener();
    }

    /**
     * Does the same steps as onReadJobData, but for the job-info entity type, which also exposes
     * an ability list string.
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
        List<BbsKeyValueEntity> mBbsFilterContents = BbsKeyValueEntity.unBoxing(typeOptionEntity.getAbilityListStr());
        mAdapter=new BbsJobSubDrivingAdapter(getActivity(),mBbsFilterContents);
        mAdapter.setCurrentSelectedId(id);
        mFenrivoRecycleView.setAdapter(mAdapter);
        // This must follow adapter creation, because initListener registers on mAdapter.
        initListener();
    }

    /**
     * These keys must match the ones onCreateView reads.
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
                // A tap ends the screen immediately. No separate confirm step exists.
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
        getActivity().setResult(Activity.RESULT_OK,intent);
        getActivity().finish();
    }

}
