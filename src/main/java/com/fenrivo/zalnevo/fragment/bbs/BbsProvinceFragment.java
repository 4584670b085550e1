/*
 * Shows a list of provinces for a location picker and passes the tapped province to the host
 * activity. Both data callbacks take the location list from the first option entity and build a
 * BbsProvinceAdapter. They preselect the province and city that the launching Intent supplied,
 * then attach the click listener. The two callbacks differ only in the title they set. A tap
 * highlights the province, clears the selected city, and calls BbsLocationActivity.switchCity with
 * the province's id, values and a city id.
 */
package com.fenrivo.zalnevo.fragment.bbs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.bbs.BaseTypeOptionSeletFragment;
import com.fenrivo.zalnevo.activity.bbs.BbsLocationActivity;
import com.fenrivo.zalnevo.adapter.bbs.BbsProvinceAdapter;
import com.fenrivo.zalnevo.entity.bbs.BbsKeyValueEntity;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.zalnevo.generator.entity.BbsJobInfoThreadTypeOptionEntity;
import com.zalnevo.generator.entity.BbsThreadTypeOptionEntity;

import java.util.List;

public class BbsProvinceFragment extends BaseTypeOptionSeletFragment{

    private BbsProvinceAdapter mAdapter;
    /**
     * Read once from the host Intent in onCreateView. A missing extra leaves the field null.
     */
    private String mLastCity, mProvinceId, mCityId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // fromChannel defaults to 0 when the extra is absent. The three string extras are read
        // before super.onCreateView builds the view.
        fromChannel = getActivity().getIntent().getIntExtra("fromChannel", 0);
        mProvinceId = getActivity().getIntent().getStringExtra("ProvinceId");
        mLastCity = getActivity().getIntent().getStringExtra("CityValue");
        mCityId = getActivity().getIntent().getStringExtra("CityId");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onReadJobData(List<BbsThreadTypeOptionEntity> options) {
        // If there is no data or the activity is gone, no adapter is built and no click listener
        // is attached.
        if(options == null || options.isEmpty() || getActivity() == null || getActivity().isFinishing()){
            return ;
        }
        // Only the first option entity's location list is used. Any other entries in options are
        // ignored.
        List<BbsKeyValueEntity> list = BbsKeyValueEntity.unBoxing(options.get(0).getLocationListStr());
        mAdapter = new BbsProvinceAdapter(getActivity(), list);
        mAdapter.setCurrentProvinceId(mProvinceId);
        mAdapter.setCurrentSelectCity(mLastCity);
        mFenrivoRecycleView.setAdapter(mAdapter);
        setTitle(getString(R.string.bbs_job_address));

        // Must run after mAdapter is assigned, because setListener dereferences it.
        setListener();
    }

    @Override
    protected void onReadJobInfoData(List<BbsJobInfoThreadTypeOptionEntity> options) {
        if(options == null || options.isEmpty() || getActivity() == null || getActivity().isFinishing()){
            return ;
        }
        List<BbsKeyValueEntity> list = BbsKeyValueEntity.unBoxing(options.get(0).getLocationListStr());
        mAdapter = new BbsProvinceAdapter(getActivity(), list);
        mAdapter.setCurrentProvinceId(mProvinceId);
        mAdapter.setCurrentSelectCity(mLastCity);
        mFenrivoRecycleView.setAdapter(mAdapter);
        setTitle(getString(R.string.bbs_job_info_location));

        setListener();
    }

    /**
     * Does nothing when the host is not a BbsLocationActivity.
     */
    private void setTitle(String title){
        if(getActivity() instanceof BbsLocationActivity){
            ((BbsLocationActivity) getActivity()).setMyActityTitle(title);
        }
    }

    private void setListener(){
        mAdapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<BbsKeyValueEntity>() {
            @Override
            public void onItemClick(View convertView, int position, BbsKeyValueEntity data) {
                if(getActivity() instanceof BbsLocationActivity){
                    BbsLocationActivity activity = (BbsLocationActivity)getActivity();
                    mAdapter.setCurrentProvinceId(data.getId());
                    //如果跟上次选中的省不一样，清空选中的城市
                    mAdapter.setCurrentSelectCity("");
                    mAdapter.notifyDataSetChanged();
                    // Compares against the province id from the launching Intent. That field is
                    // never reassigned here, so a later tap is still measured against the launch
                    // value. For example, launched with "5" and tapping "8" clears mCityId.
                    if(!mProvinceId.equals(data.getId())){
                        mCityId = "";
                    }
                    activity.switchCity(data.getId(), mCityId, data.getOtherValue(), data.getValue());
                }
            }
        });
    }

    /**
     * Returns an empty Bundle; this fragment takes everything it needs from the host Intent
     * instead.
     */
    public static Bundle buildBundle(){
        Bundle bundle = new Bundle();
        return bundle;
    }
}
