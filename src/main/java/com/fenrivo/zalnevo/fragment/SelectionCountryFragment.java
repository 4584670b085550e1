/*
 * Lists the counties of one city and reports the tapped county to the host
 * SelectionEquipmentLocationActivity through callBackValue, rather than finishing itself. The city
 * and county ids come from arguments, which buildBundle writes as strings and readId also accepts
 * as ints. Counties are loaded on a background thread and delivered on the UI thread. The inner
 * adapter marks the row whose cid equals its current selected id.
 */
package com.fenrivo.zalnevo.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.SelectionEquipmentLocationActivity;
import com.fenrivo.zalnevo.common.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.entity.EquipmentEntity;
import com.fenrivo.zalnevo.searchlist.adapter.BaseItemSingleSelectedAdapter;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.zalnevo.generator.entity.DictCountyEntity;

import java.util.List;

/**
 * 选择县 fragment
 */
public class SelectionCountryFragment extends UmengTrackFragment {

    /**
     * 返回county id
     */
    public static String INTENT_EXTER_COUNTYID = "CountyId";
    /**
     * 返回county name
     */
    public static String INTENT_EXTER_COUNTYNAME = "CountyName";

    /**
     * bundle 传递城市id
     */
    private int mDefaultedCityId;

    /**
     * bundle传递县id
     */
    private int mDefaultedCountyId;

    private FenrivoRecycleView mRecycleView;

    /**
     * Created only after a non-empty load, together with its click listener.
     */
    private SelectionCountryAdatper mAdatper;

    /**
     * 创建Bundle
     */
    public static Bundle buildBundle(String cityId, String countyId) {
        // Ids are stored as strings here and parsed back by readId.
        Bundle bundle = new Bundle();
        bundle.putString("SelectCityId", cityId);
        bundle.putString("SelectCountyId", countyId);
        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_listview, null);
        // Both ids are read as ints (parsed when stored as strings), with 0 when absent. The city id
        // picks the counties to load, and the county id is preselected.
        mDefaultedCityId = readId("SelectCityId");
        mDefaultedCountyId = readId("SelectCountyId");
        //初始化控件
        initView(view);
        //加载数据
        loadDate();
        return view;
    }

    /**
     * Examples: " 42 " gives 42, "abc" gives 0, and an int value is returned as stored; for a
     * missing key or another type, Bundle.getInt gives 0.
     */
    private int readId(String key) {
        Object value = getArguments().get(key);
        if (value instanceof String) {
            try {
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return getArguments().getInt(key);
    }

    /**
     * 初始化控件
     */
    private void initView(View view) {
        mRecycleView = (FenrivoRecycleView) view.findViewById(com.fenrivo.zalnevo.im.R.id.fenrivo_recycleview);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * 加载数据
     */
    private void loadDate() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                EquipmentEntity equipmentEntity = new EquipmentEntity();
                // The county query runs off the main thread, keyed by the city id read in
                // onCreateView.
                final List<DictCountyEntity> dictCountyEntityList = equipmentEntity.getDictCountyEntityList(mDefaultedCityId);
                // Drops the result if the activity is gone or finishing, so no views are touched.
                if (getActivity() == null || getActivity().isFinishing()){
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onReadDate(dictCountyEntityList);
                    }
                });
            }
        }).start();
    }

    /**
     * A null or empty list leaves the recycler without an adapter, so no clicks are handled.
     */
    private void onReadDate(List<DictCountyEntity> countyEntities) {
        if (countyEntities == null || countyEntities.isEmpty()) {

            return;
        }
        mAdatper = new SelectionCountryAdatper(getActivity(), countyEntities);
        // Preselects the county id from the arguments, which is 0 when it was absent or
        // unparseable.
        mAdatper.setCurrentSelectedId(mDefaultedCountyId);
        mRecycleView.setAdapter(mAdatper);
        initListener();
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        mAdatper.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<DictCountyEntity>() {
            @Override
            public void onItemClick(View v, int position, DictCountyEntity data) {
                // The highlight moves to the tapped county first, so in any other host the tap
                // only changes the selection.
                mAdatper.setCurrentSelectedId(data.getCid());
                mAdatper.notifyDataSetChanged();
                if (getActivity() instanceof SelectionEquipmentLocationActivity){
                    SelectionEquipmentLocationActivity selectionEquipmentLocationActivity = (SelectionEquipmentLocationActivity) getActivity();
                    // The county id and name go to the host activity, which decides what to
                    // return.
                    selectionEquipmentLocationActivity.callBackValue(data.getCid(),data.getName());
                }
            }
        });
    }

    /**
     * 第三层 县adapter
     */
    public class SelectionCountryAdatper extends BaseItemSingleSelectedAdapter<DictCountyEntity> {

        public SelectionCountryAdatper(Context context, List<DictCountyEntity> list) {
            super(context, list);
        }

        @Override
        protected boolean isSelected(int position) {
            // A row is selected when its cid, unboxed with intValue, equals mCurrentSelectedId.
            return mCurrentSelectedId == mList.get(position).getCid().intValue();
        }

        @Override
        protected String getName(int position) {
            // The county name is the text shown for each row.
            return mList.get(position).getName();
        }
    }
}
