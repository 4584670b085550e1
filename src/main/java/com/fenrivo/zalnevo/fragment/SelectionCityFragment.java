/*
 * Lists the cities of one province and handles a tap in one of two ways, chosen by the
 * isShowCounty argument. Without the county level, the tap ends the screen with RESULT_OK carrying
 * the province and city ids and names. With it, the tap asks the host
 * SelectionEquipmentLocationActivity to switch to the county step for that city, passing the
 * county id to preselect. Arguments are written by buildBundle and read by getArgumentsParame
 * under the same keys, and they must be read before loading, because the province id chooses which
 * cities are fetched on a background thread.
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
import com.fenrivo.zalnevo.activity.SelectionEquipmentLocationActivity;
import com.fenrivo.zalnevo.adapter.SelectionCityAdapter;
import com.fenrivo.zalnevo.common.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.entity.EquipmentEntity;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.zalnevo.generator.entity.DictCityEntity;

import java.util.List;

/**
 * 选择城市 fragment
 */
public class SelectionCityFragment extends UmengTrackFragment {
    /**
     * 返回city id
     */
    public static final String INTENT_EXTER_CITYID = "CityId";
    /**
     * 返回city name
     */
    public static final String INTENT_EXTER_CITY_NAME = "CityName";
    /**
     * 返回省份id
     */
    public static final String INTENT_EXTER_PROVINCEID = "ProvinceId";
    /**
     * 返回省份name
     */
    public static final String INTENT_EXTER_PROVINCENAME = "ProvinceName";
    /**
     * recycle view 控件
     */
    private FenrivoRecycleView mRecycleView;
    /**
     * bundle传递province id 数据
     */
    private String mSelectedProvinceId;
    /**
     * bundle传递的省份数据
     */
    private String mSelectedProvinceName;
    /**
     * bundle 传递的city id 数据
     */
    private String mDefaultCityId;
    /**
     * bundle 传递的country id 数据
     */
    private String mDefaultCountyId;
    /**
     * bundle 传递的country name 数据
     */
    private String mDefaultCountyName;
    /**
     * 第三层：村县显示
     */
    private boolean isShowCountry;
    /**
     * 城市列表 adapter
     */
    private SelectionCityAdapter mLocationAdatper;

    /**
     * 返回当前页面的view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read first because loadDate needs the province id and onReadData needs the
        // default city and county.
        View view = inflater.inflate(R.layout.fragment_listview, null);
        //获取参数
        getArgumentsParame();
        //初始化控件
        initView(view);
        //加载数据
        loadDate();
        return view;
    }

    /**
     * 初始化控件
     */
    private void initView(View view) {
        // The view id comes from a separate module's R class, matching the shared
        // fragment_listview layout.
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
                // The province id is a string parsed to an int for the query; a null id queries
                // with 0.
                final List<DictCityEntity> dictCityEntities = new EquipmentEntity().getDictCityList(mSelectedProvinceId == null ? 0 : Integer.parseInt(mSelectedProvinceId));
                // Drops the result if the activity went away during the query, so no views are
                // touched.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onReadData(dictCityEntities);
                    }
                });
            }
        }).start();
    }

    /**
     * Runs on the UI thread; a null or empty list leaves the recycler without an adapter or click
     * listener.
     */
    private void onReadData(List<DictCityEntity> dictCityEntities) {
        if (dictCityEntities == null || dictCityEntities.isEmpty()) {

            return;
        }
        mLocationAdatper = new SelectionCityAdapter(getActivity(), dictCityEntities);
        // The default city id arrives as a string and is parsed; null means 0, and the county flag
        // is passed along with it.
        mLocationAdatper.setCurrentCityId(isShowCountry, mDefaultCityId == null ? 0 : Integer.parseInt(mDefaultCityId));
        // Highlights the previously chosen county name passed in the arguments.
        mLocationAdatper.setCurrentSelectCountry(mDefaultCountyName);
        mRecycleView.setAdapter(mLocationAdatper);
        initListener();
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        mLocationAdatper.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<DictCityEntity>() {
            @Override
            public void onItemClick(View v, int position, DictCityEntity data) {
                SelectionEquipmentLocationActivity selectionEquipmentLocationActivity = (SelectionEquipmentLocationActivity) getActivity();
                if (data == null) {
                    return;
                }
                int cityId = data.getCid();
                String cityName = data.getName();
                //设置缓存
                mLocationAdatper.setCurrentCityId(isShowCountry, cityId);
                if (isShowCountry) {
                    //过滤是否进入下一层
                    if (getActivity() instanceof SelectionEquipmentLocationActivity) {
                        //判断是否是默认位置，Null处理
                        if (!("" + cityId).equals(mDefaultCityId)) {
                            mDefaultCountyId = "0";
                            mDefaultCountyName = "";
                        }
                        mLocationAdatper.setCurrentSelectCountry(mDefaultCountyName);
                        mLocationAdatper.notifyDataSetChanged();
                        // The host switches to the county step with this city id as a string, its
                        // name and the county id to preselect.
                        selectionEquipmentLocationActivity.switchCountry(data.getCid() + "", cityName, mDefaultCountyId);
                    }
                } else {
                    mLocationAdatper.notifyDataSetChanged();
                    // The city id is turned into a string to match the string extras used for the
                    // province.
                    callBackValue(mSelectedProvinceId, mSelectedProvinceName, String.valueOf(cityId), cityName);
                }
            }
        });
    }

    /**
     * 数据回调
     */
    private void callBackValue(String provinceId, String provinceName, String cityId, String cityName) {
        Intent intent = new Intent();
        intent.putExtra(INTENT_EXTER_PROVINCEID, provinceId);
        intent.putExtra(INTENT_EXTER_PROVINCENAME, provinceName);
        intent.putExtra(INTENT_EXTER_CITYID, cityId);
        intent.putExtra(INTENT_EXTER_CITY_NAME, cityName);
        // The four string extras use the INTENT_EXTER keys declared above; finishing delivers them
        // to the caller.
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * The keys written here must match those read in getArgumentsParame; all ids travel as
     * strings.
     */
    public static Bundle buildBundle(String provinceId, String provinceName, String cityId, String countyId, String countyName, boolean isShowCountry) {
        Bundle bundle = new Bundle();
        bundle.putString("DictProvinceId", provinceId);
        bundle.putString("SelectProvinceName", provinceName);
        bundle.putString("SelectCityId", cityId);
        bundle.putString("SelectCountyId", countyId);
        bundle.putString("SelectCountyName", countyName);
        bundle.putBoolean("isShowCounty", isShowCountry);
        return bundle;
    }

    /**
     * Expects the arguments from buildBundle; an absent string key yields null and an absent flag
     * yields false, so the county step stays off.
     */
    public void getArgumentsParame() {
        mSelectedProvinceId = getArguments().getString("DictProvinceId");
        mSelectedProvinceName = getArguments().getString("SelectProvinceName");
        mDefaultCityId = getArguments().getString("SelectCityId");
        mDefaultCountyId = getArguments().getString("SelectCountyId");
        mDefaultCountyName = getArguments().getString("SelectCountyName");
        isShowCountry = getArguments().getBoolean("isShowCounty");
    }
}
