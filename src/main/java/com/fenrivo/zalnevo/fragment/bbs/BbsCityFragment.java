/*
 * Shows a list of cities for one province and returns the user's pick to the host activity.
 * onCreateView reads the province id, the encoded city list, the selected city id and the last
 * province from arguments stored under the keys buildBundle writes. onReadData decodes the city
 * list with BbsKeyValueEntity.unBoxing and highlights the current city. A click moves the
 * highlight, then sends back the city's value and id with the two province strings as a RESULT_OK
 * result and finishes the activity.
 */
package com.fenrivo.zalnevo.fragment.bbs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.adapter.bbs.BbsJobSubDrivingAdapter;
import com.fenrivo.zalnevo.entity.bbs.BbsKeyValueEntity;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;

import java.util.List;

public class BbsCityFragment extends Fragment {

    private FenrivoRecycleView mRecycleView;
    private BbsJobSubDrivingAdapter mAdapter;
    private String mProvinceId;
    private String cityStr;
    private String mCityId;
    private String lastProvince;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bbs_fragment_job_sub, null);
        // Arguments must come from buildBundle. Without them, getArguments() returns null and
        // these reads throw.
        mProvinceId = getArguments().getString("ProvinceId");
        cityStr = getArguments().getString("CityListStr");
        mCityId = getArguments().getString("CityId");
        lastProvince = getArguments().getString("LastProvince");
        initView(view);
        onReadData();
        return view;
    }

    private void initView(View view) {
        mRecycleView = (FenrivoRecycleView) view.findViewById(R.id.cr_recycleview);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void onReadData() {
        List<BbsKeyValueEntity> list = BbsKeyValueEntity.unBoxing(cityStr);
        mAdapter = new BbsJobSubDrivingAdapter(getActivity(), list);
        // Highlights the city passed in, so reopening the picker shows the earlier choice.
        mAdapter.setCurrentSelectedId(mCityId);
        mRecycleView.setAdapter(mAdapter);
        // The listener is attached only after mAdapter exists, because setListener dereferences
        // it.
        setListener();
    }

    private void setListener() {
        mAdapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<BbsKeyValueEntity>() {
            @Override
            public void onItemClick(View view, int position, BbsKeyValueEntity bbsKeyValueEntity) {
                // The highlight is redrawn before the activity finishes.
                mAdapter.setCurrentSelectedId(bbsKeyValueEntity.getId());
                mAdapter.notifyDataSetChanged();
                // lastProvince and mProvinceId pass through unchanged from the arguments. Only the
                // city value and id come from the click.
                callBackCityValue(bbsKeyValueEntity.getValue(), lastProvince, mProvinceId, bbsKeyValueEntity.getId());
            }
        });
    }

    private void callBackCityValue(String cityValue, String lastProvince, String provinceId, String cityId) {
        Intent intent = new Intent();
        intent.putExtra("CityValue", cityValue);
        intent.putExtra("LastProvince", lastProvince);
        intent.putExtra("ProvinceId", provinceId);
        intent.putExtra("CityId", cityId);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * These keys must match the ones read in onCreateView.
     */
    public static Bundle buildBundle(String provinceId, String cityStr, String lastProvince, String cityId) {
        Bundle bundle = new Bundle();
        bundle.putString("ProvinceId", provinceId);
        bundle.putString("CityListStr", cityStr);
        bundle.putString("LastProvince", lastProvince);
        bundle.putString("CityId", cityId);
        return bundle;
    }
}
