/*
 * Shows a single-choice list of job-direction options and returns the tapped one to the calling
 * activity. The channel and the current choice are read from the fragment arguments before the
 * base view is created. Either base-class data hook takes the first entity, parses its direction
 * list string into key-value items and installs an adapter that marks the current id. A tap marks
 * the item, then sets RESULT_OK with its id and value and finishes the activity.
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
 * 描述: 求职意向
 */

public class BbsJobSubDirectionFragment extends BaseTypeOptionSeletFragment {

    private BbsJobSubDrivingAdapter mAdapter;
    /**
     * Id of the earlier choice from the arguments. It may be null when none was passed, and it is
     * handed straight to the adapter.
     */
    private String id;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigned before super.onCreateView, so the inherited fromChannel is already set while
        // the base view is built.
        fromChannel=getArguments().getInt("FromChannel",0);
        id=getArguments().getString("Id");
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    @Override
    protected void onReadJobData(List<BbsThreadTypeOptionEntity> bbsThreadTypeOptionEntities) {
        // Null or empty input leaves the list without an adapter.
        if (bbsThreadTypeOptionEntities == null || bbsThreadTypeOptionEntities.isEmpty()) {
            return;
        }

        // Stops if the host activity is gone or finishing, since the adapter is built with it.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Only the first entity's direction list is used.
        BbsThreadTypeOptionEntity typeOptionEntity = bbsThreadTypeOptionEntities.get(0);
        //求职意向
        List<BbsKeyValueEntity> mBbsFilterContents =
                BbsKeyValueEntity.unBoxing(typeOptionEntity.getDirectionListStr());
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
        //求职意向
        List<BbsKeyValueEntity> mBbsFilterContents =
                BbsKeyValueEntity.unBoxing(typeOptionEntity.getDirectionListStr());
        mAdapter = new BbsJobSubDrivingAdapter(getActivity(), mBbsFilterContents);
        mAdapter.setCurrentSelectedId(id);
        mFenrivoRecycleView.setAdapter(mAdapter);
        initListener();
    }



    /**
     * Produces the arguments onCreateView expects: "FromChannel" and "Id".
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
                // Marks and redraws before the result is sent. The activity then finishes in
                // callBackFilterValue.
                mAdapter.setCurrentSelectedId(itemData.getId());
                mAdapter.notifyDataSetChanged();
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
        // The result holds "Id" and "Value", the tapped option's id and display text.
        getActivity().setResult(Activity.RESULT_OK,intent);
        getActivity().finish();
    }

}
