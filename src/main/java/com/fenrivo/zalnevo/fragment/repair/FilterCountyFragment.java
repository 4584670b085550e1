/*
 * Shows the counties of one city and posts a full province, city and county selection. getArgument
 * reads the ids and names before the view is built. loadData then fetches the city's areas on a
 * new thread and, on the main thread, builds its own adapter and sets it on mRecyclerView
 * directly, so onDataRead and getListViewAdapter do nothing. A tap marks the county by its numeric
 * id and posts the combined selection under "selectArea". The drawers close 100 ms later.
 */
package com.fenrivo.zalnevo.fragment.repair;

import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenrivo.cehomesdk.rxbus.FenrivoBus;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.adapter.ProductEqSelectCountryAdapter;
import com.fenrivo.zalnevo.entity.repair.SelectedAddressEntity;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.searchlist.fragment.ProductBaseFilterFragment;
import com.zalnevo.db.entity.Area;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 选择地区之区县选项
 */

public class FilterCountyFragment extends ProductBaseFilterFragment<Area> {

    /**
     * Id of the county to highlight at first, kept as a string and parsed to an int when the
     * adapter is built.
     */
    private String mDefaultCountyId;
    private String mSelectedProvinceId;
    private String mSelectedCityId;
    private String mSelectedProvinceName;
    private String mSelectedCityName;
    private ProductEqSelectCountryAdapter mCountyAdatper;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments must be read first because loadData uses mSelectedCityId and mDefaultCountyId.
        getArgument();
        return super.onCreateView(inflater,container,savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
    }

    @Override
    protected void setStubPageTitle() {
        mTvTitle.setText(getString(R.string.repair_shop_select_address));
    }

    @Override
    protected void showOkBtn() {
        mTvOk.setVisibility(View.GONE);
    }

    @Override
    protected void loadData() {
        Observable.create(new Observable.OnSubscribe<List<Area>>() {
            @Override
            public void call(Subscriber<? super List<Area>> subscriber) {
                // The city id is the parent key for the county lookup, running off the main
                // thread.
                List<Area> areaList = getProductArea(mSelectedCityId);
                subscriber.onNext(areaList);
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<List<Area>, Observable<List<Area>>>() {
                    @Override
                    public Observable<List<Area>> call(List<Area> areas) {
                        return Observable.just(areas);
                    }
                })
                .subscribe(new Action1<List<Area>>() {
                    @Override
                    public void call(List<Area> areaList) {
                        // An empty list installs no adapter, so no county can be tapped.
                        if(!areaList.isEmpty()){
                            mCountyAdatper = new ProductEqSelectCountryAdapter(getActivity(),areaList);
                            // mDefaultCountyId must be a decimal integer string. For example,
                            // "1203" marks the county whose id is 1203, while a null or
                            // non-numeric value makes parseInt throw here.
                            mCountyAdatper.setCurrentSelectedIndex(Integer.parseInt(mDefaultCountyId));
                            mRecyclerView.setAdapter(mCountyAdatper);

                            mCountyAdatper.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<Area>() {
                                @Override
                                public void onItemClick(View view, int position, Area areaEntity) {
                                    // The selection is tracked by parsed id, not by position, and
                                    // the whole list is redrawn so the old highlight clears.
                                    mCountyAdatper.setCurrentSelectedIndex(Integer.parseInt(areaEntity.getId()));
                                    mCountyAdatper.notifyDataSetChanged();
                                    callBackValue(areaEntity.getId(),areaEntity.getName());
                                }
                            });
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Left empty because loadData fills the list through its own adapter.
     */
    @Override
    protected void onDataRead(List<Area> data) {

    }

    @Override
    protected RecyclerView.Adapter getListViewAdapter(List<Area> list) {
        // No adapter comes from here; loadData sets mRecyclerView's adapter once data arrive.
        return null;
    }

    @Override
    protected void onClickBack() {
        // Back goes one level up to the city list, through the host activity.
        mActivity.switchBackCityFragment();
    }

    /**
     * Uses the same keys as the city fragment's bundles for the province id and the city id and
     * name, and adds "SelectCountyId".
     */
    public static Bundle buildBundle(String selectProvinceId,String selectProvinceName, String selectCityId, String selectCityName, String selectCountyId){
        Bundle bundle = new Bundle();
        bundle.putString("DictProvinceId",selectProvinceId);
        bundle.putString("SelectProvinceName",selectProvinceName);
        bundle.putString("SelectCityName",selectCityName);
        bundle.putString("SelectCityId",selectCityId);
        bundle.putString("SelectCountyId",selectCountyId);
        return bundle;
    }

    private void getArgument(){
        mSelectedProvinceId = getArguments().getString("DictProvinceId");
        mSelectedProvinceName = getArguments().getString("SelectProvinceName");
        mSelectedCityName = getArguments().getString("SelectCityName");
        mSelectedCityId = getArguments().getString("SelectCityId");
        mDefaultCountyId = getArguments().getString("SelectCountyId");
    }

    /**
     * Joins the province and city remembered from the arguments with the tapped county, posts the
     * result under "selectArea", and closes the drawers after 100 ms on the main thread.
     */
    public void callBackValue(String countyId,String countyName){
        SelectedAddressEntity selectedAddressEntity = new SelectedAddressEntity();
        selectedAddressEntity.setProvinceId(mSelectedProvinceId);
        selectedAddressEntity.setCityId(mSelectedCityId);
        selectedAddressEntity.setCountyId(countyId);
        selectedAddressEntity.setProvinceName(mSelectedProvinceName);
        selectedAddressEntity.setCityName(mSelectedCityName);
        selectedAddressEntity.setCountyName(countyName);
        FenrivoBus.getDefault().post("selectArea", selectedAddressEntity);
        Observable.timer(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                mActivity.closeDrawers();
            }
        });
    }
}
