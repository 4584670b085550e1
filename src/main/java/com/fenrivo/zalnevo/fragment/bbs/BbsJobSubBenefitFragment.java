/*
 * Shows a multi-choice list of benefit options. The current selection is kept in an
 * insertion-ordered map keyed by option id. The starting selection arrives as a SerializableMap
 * under the "Id" argument. The base-class data hooks parse the first entity's benefit list string
 * and build an adapter that is given that map. Taps toggle entries and redraw the list without
 * leaving the screen. The selection is returned only when callBackFilterValue wraps the map, sets
 * RESULT_OK and finishes.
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
import com.fenrivo.zalnevo.adapter.bbs.BbsJobSubBenfitAdatper;
import com.fenrivo.zalnevo.entity.bbs.BbsKeyValueEntity;
import com.fenrivo.zalnevo.publish.utils.SerializableMap;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.zalnevo.generator.entity.BbsJobInfoThreadTypeOptionEntity;
import com.zalnevo.generator.entity.BbsThreadTypeOptionEntity;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 描述: 福利待遇
 */

public class BbsJobSubBenefitFragment extends BaseTypeOptionSeletFragment {

    private BbsJobSubBenfitAdatper mAdapter;
    /**
     * Selected options keyed by id, kept in the order they were picked. The map is non-null after
     * onCreateView.
     */
    private LinkedHashMap<String, BbsKeyValueEntity> mSelectedMap;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fromChannel=getArguments().getInt("FromChannel",0);
        // Despite the key name, this entry holds the whole previous selection, not a single id.
        SerializableMap serializableMap= (SerializableMap)getArguments().getSerializable("Id");
        if(serializableMap!=null){
            mSelectedMap=serializableMap.getMap();
        }
        // Covers both a missing argument and a wrapper with no map, so the click toggle can rely
        // on a non-null map.
        if(mSelectedMap==null) {
            mSelectedMap=new LinkedHashMap<>();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onReadJobData(List<BbsThreadTypeOptionEntity> bbsThreadTypeOptionEntities) {
        if (bbsThreadTypeOptionEntities == null || bbsThreadTypeOptionEntities.isEmpty()) {
            return;
        }
        // Skips building once the host activity is gone or finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        BbsThreadTypeOptionEntity typeOptionEntity = bbsThreadTypeOptionEntities.get(0);
        List<BbsKeyValueEntity> mBbsFilterContents = BbsKeyValueEntity.unBoxing(typeOptionEntity.getBenefitListStr());
        // The adapter receives the selection map along with the options. Clicks change the map and
        // then notify the adapter.
        mAdapter=new BbsJobSubBenfitAdatper(getActivity(),mSelectedMap,mBbsFilterContents);
        mFenrivoRecycleView.setAdapter(mAdapter);
        initListener();
    }

    /**
     * Does the same steps as onReadJobData, but for the job-info entity type.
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
        List<BbsKeyValueEntity> mBbsFilterContents = BbsKeyValueEntity.unBoxing(typeOptionEntity.getBenefitListStr());
        mAdapter=new BbsJobSubBenfitAdatper(getActivity(),mSelectedMap,mBbsFilterContents);
        mFenrivoRecycleView.setAdapter(mAdapter);
        initListener();
    }

    /**
     * Pairs with onCreateView: the selection goes in under "Id" and the channel under
     * "FromChannel".
     */
    public static Bundle buildBundle(int fromChannel,SerializableMap<String,BbsKeyValueEntity> maps){
        Bundle bundle=new Bundle();
        bundle.putInt("FromChannel",fromChannel);
        bundle.putSerializable("Id",maps);
        return bundle;
    }

    private void initListener(){
        mAdapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<BbsKeyValueEntity>() {
            @Override
            public void onItemClick(View view, int position, BbsKeyValueEntity itemData) {
                // Toggles by id. With {A} selected, tapping A leaves {} and tapping B gives {A,
                // B}.
                if(mSelectedMap.containsKey(itemData.getId())){
                    mSelectedMap.remove(itemData.getId());
                }else{
                    mSelectedMap.put(itemData.getId(),itemData);
                }
                // Redraws every row, because the checked state of the tapped row has changed.
                mAdapter.notifyDataSetChanged();
            }
        });
    }
    /**
     * 关闭页面，回传信息
     */
    public void callBackFilterValue() {
        // Nothing in this fragment calls this method. The map is returned under "Id", the same key
        // buildBundle uses for the input.
        Intent intent=new Intent();
        SerializableMap<String,BbsKeyValueEntity> serializableMap=new SerializableMap<>();
        serializableMap.setMap(mSelectedMap);
        intent.putExtra("Id",serializableMap);
        getActivity().setResult(Activity.RESULT_OK,intent);
        getActivity().finish();
    }

}
