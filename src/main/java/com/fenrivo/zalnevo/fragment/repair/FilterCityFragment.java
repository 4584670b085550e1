/*
 * Shows the cities of one province in the region drawer and turns a tap into either a final choice
 * or a step into the county list. getArgument runs first and fills the ids, names and flags.
 * getListViewAdapter then builds the city adapter from them, and loadData fetches the province's
 * areas on a new thread. Back on the main thread, loadData drops virtual areas unless they are
 * allowed and hands the rest to onDataRead, which fills mList. When counties are hidden, a tap
 * posts a province and city selection on the bus under "selectArea". Otherwise it asks the host
 * activity to switch to the county list.
 */
package com.fenrivo.zalnevo.fragment.repair;

import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenrivo.cehomesdk.rxbus.FenrivoBus;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.adapter.ProductEqSelectCityAdapter;
import com.fenrivo.zalnevo.entity.repair.SelectedAddressEntity;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.searchlist.fragment.ProductBaseFilterFragment;
import com.zalnevo.db.entity.Area;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 选择地区之城市选项
 */

public class FilterCityFragment extends ProductBaseFilterFragment<Area> {

    /**
     * Argument keys shared with buildBundle and getArgument; both flags default to false when the
     * bundle lacks them.
     */
    public static final String INTENT_EXTER_IS_SHOWCOUNTY = "isShowCounty";
    public static final String INTENT_EXTER_IS_SHOWVIRTUAL = "isShowVirtual";
    private String mSelectedProvinceId;
    private String mDefaultCityId;
    private String mDefaultProvinceName;
    private String mDefaultCityName;
    /**
     * When true, a city tap opens the county list instead of finishing the selection, and no
     * "unlimited" row is added.
     */
    public boolean isShowCountry;
    private ProductEqSelectCityAdapter mCityAdatper;
    private String mDefaultCountyName;
  private boolean isShowVirtual;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read before the base view is built, so mDefaultCityId, mDefaultCountyName
        // and the flags are set by the time the adapter and list are created from them.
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
        // Collects the virtual areas to drop; it is filled and applied inside a single
        // subscription.
        final List<Area> removeList = new ArrayList<>();
        // getProductArea runs on a new thread and its one list is delivered on the main thread,
        // where the adapter and views are touched.
        Observable.create(new Observable.OnSubscribe<List<Area>>() {
            @Override
            public void call(Subscriber<? super List<Area>> subscriber) {
                List<Area> areaList = getProductArea(mSelectedProvinceId);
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
                    public void call(List<Area> areas) {
                        for (int i = 0; i < areas.size(); i++) {
                            // An area is dropped only when its virtual flag is the exact string
                            // "true" and virtual areas are not allowed. With isShowVirtual false,
                            // areas A (virtual "false") and B (virtual "true") leave only A.
                            if(areas.get(i).getVirtual().equals("true") && !isShowVirtual){
                                removeList.add(areas.get(i));
                            }
                        }

                        // Removal happens after the index loop, so the loop never sees the list
                        // shrink under it.
                        areas.removeAll(removeList);

                        // When counties are hidden, getCityList inserts the "unlimited" row into
                        // this same list, so areas holds it from here on.
                        onDataRead(areas);

                        if(!areas.isEmpty()){
                            // mCityAdatper was built in getListViewAdapter, so it has to exist
                            // before data arrive. No listener is attached when the list is empty.
                            mCityAdatper.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<Area>() {
                                @Override
                                public void onItemClick(View view, int position, Area areaEntity) {
                                    if(areaEntity==null){
                                        return;
                                    }
                                    String id = areaEntity.getId();
                                    // Choosing a city other than the remembered one clears the
                                    // remembered county name, so no county stays highlighted in
                                    // the new city's list.
                                    if(!TextUtils.equals(mDefaultCityId, id)){
                                        mDefaultCountyName = "";
                                    }

                                    String cityName = areaEntity.getName();

                                    // A null id becomes "0", the same id as the "unlimited" row.
                                    id = id == null ? "0" : areaEntity.getId();

                                    mCityAdatper.setCurrentIndex(isShowCountry,id);
                                    // Without counties the choice ends here: refresh the highlight
                                    // and post the selection. mDefaultProvinceName is read from
                                    // arguments only in this mode.
                                    if(!isShowCountry){
                                        mAdatper.notifyDataSetChanged();
                                        callBackValue(mSelectedProvinceId,mDefaultProvinceName,id,cityName);
                                    }else{
                                        // In county mode the remembered county name is kept for
                                        // the highlight, and the host activity opens the county
                                        // list for the chosen city.
                                        mCityAdatper.setCurrentSelectCountry(mDefaultCountyName);
                                        mActivity.switchCounty(id,cityName);
                                    }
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
     * Builds a selection with province and city filled and posts it under "selectArea". The
     * drawers close 100 ms later on the main thread, not in the same call.
     */
    public void callBackValue(String selectedProvinceId, String defaultProvinceName, String id, String cityName){
        SelectedAddressEntity selectedAddressEntity = new SelectedAddressEntity();
        selectedAddressEntity.setProvinceId(selectedProvinceId);
        selectedAddressEntity.setCityId(id);
        selectedAddressEntity.setProvinceName(defaultProvinceName);
        selectedAddressEntity.setCityName(cityName);
        FenrivoBus.getDefault().post("selectArea", selectedAddressEntity);
        Observable.timer(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                mActivity.closeDrawers();
            }
        });
    }

    /**
     * Inserts, at index 0 of the given list itself, an Area with id "0" and the unlimit_type
     * label, then returns that same list. A list of 5 cities comes back with 6 entries.
     */
    protected List<Area> getCityList(List<Area> list) {
        Area unlimited = new Area();
        unlimited.setId("0");
        unlimited.setName(getString(R.string.unlimit_type));
        list.add(0,unlimited);
        return list;
    }

    /**
     * 获取地区列表
     *
     */
    @Override
    protected void onDataRead(List<Area> data) {
        // A null or empty result leaves mList and the adapter as they were.
        if (data == null || data.isEmpty()) {
            return;
        }
        mList.clear();
        if(!isShowCountry){
            mList.addAll(getCityList(data));
        }else{
            mList.addAll(data);
        }
        mAdatper.notifyDataSetChanged();
    }

    @Override
    protected RecyclerView.Adapter getListViewAdapter(List<Area> list) {
        // The adapter wraps the list passed in and starts with the default city and county marked.
        mCityAdatper = new ProductEqSelectCityAdapter(getActivity(),list);
        mCityAdatper.setCurrentIndex(isShowCountry,mDefaultCityId);
        mCityAdatper.setCurrentSelectCountry(mDefaultCountyName);
        return mCityAdatper;
    }

    @Override
    protected void onClickBack() {
        mActivity.switchBackProvinceFragment();
    }

    /**
     * Bundle for county mode: it carries the county name but no province or city names.
     */
    public static Bundle buildBundle(boolean isShowCounty, String selectProvinceId, String selectCityId,String selectCountyName,boolean isShowVirtual){
        Bundle bundle = new Bundle();
        bundle.putBoolean(INTENT_EXTER_IS_SHOWCOUNTY,isShowCounty);
        bundle.putString("DictProvinceId",selectProvinceId);
        bundle.putString("SelectCityId",selectCityId);
        bundle.putString("SelectCountyName",selectCountyName);
        bundle.putBoolean(INTENT_EXTER_IS_SHOWVIRTUAL,isShowVirtual);

        return bundle;
    }

    /**
     * Bundle for city-only mode: it carries province and city names, which getArgument reads only
     * when counties are hidden.
     */
    public static Bundle buildBundle(boolean isShowCounty, String selectProvinceId, String selectProvinceName, String selectCityId,String selectCityName,boolean isShowVirtual){
        Bundle bundle = new Bundle();
        bundle.putBoolean(INTENT_EXTER_IS_SHOWCOUNTY,isShowCounty);
        bundle.putString("DictProvinceId",selectProvinceId);
        bundle.putString("SelectCityId",selectCityId);
        bundle.putString("SelectProvinceName",selectProvinceName);
        bundle.putString("SelectCityName",selectCityName);
        bundle.putBoolean(INTENT_EXTER_IS_SHOWVIRTUAL,isShowVirtual);
        return bundle;
    }

    /**
     * getArguments must be non-null, so the fragment has to be given a bundle such as one from
     * buildBundle.
     */
    public void getArgument(){
        mSelectedProvinceId = getArguments().getString("DictProvinceId");
        mDefaultCityId = getArguments().getString("SelectCityId");
        mDefaultCountyName = getArguments().getString("SelectCountyName");
        isShowCountry = getArguments().getBoolean(INTENT_EXTER_IS_SHOWCOUNTY);
        isShowVirtual = getArguments().getBoolean(INTENT_EXTER_IS_SHOWVIRTUAL);
        // In county mode the province and city names stay null; they are read only on the path
        // that posts them.
        if(!isShowCountry){
            mDefaultProvinceName = getArguments().getString("SelectProvinceName");
            mDefaultCityName = getArguments().getString("SelectCityName");
        }
    }
}
