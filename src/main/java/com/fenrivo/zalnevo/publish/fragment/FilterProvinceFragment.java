/*
 * Shows a region picker list. The arguments give the default province, the default city name and
 * whether an all-area row is shown. getNormalAdapter binds an adapter to an empty list, and
 * loadData fills that list in the background and applies it on the main thread, then refreshes the
 * letter index. Tapping the all-area row posts the choice on the event bus and closes the drawer,
 * while any other row hands the province to the host activity's switchCity. The defaults must be
 * read by getArgument before the adapter is built, or the adapter cannot mark them.
 */
package com.fenrivo.zalnevo.publish.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import fenrivo.sdk.rxbus.FenrivoBus;

import com.fenrivo.zalnevo.common.RegionInterface;
import com.fenrivo.zalnevo.publish.adapter.ProductEqSelectProvinceAdapter;
import com.fenrivo.zalnevo.publish.entity.SelectedAddressEntity;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.activity.BasicEqProductDrawerActivity;
import com.fenrivo.zalnevo.searchlist.fragment.ProductSelectWithHotAndIndexScroller;
import com.zalnevo.db.entity.Area;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FilterProvinceFragment extends ProductSelectWithHotAndIndexScroller {
    private List<Area> mList;
    private ProductEqSelectProvinceAdapter mSelectionProvinceAdapter;
    private String mDefaultProvinceId;
    private String mDefaultCityName;

    /**
     * Key under which buildBundle stores the all-area flag and getArgument reads it back.
     */
    public static final String INTENT_EXTER_IS_SHOW_LIMIT = "isShowLimit";

    /**
     * 是否显示全国部分
     */
    public boolean isShowAllAreaText;

    /**
     * 全国是否高亮显示
     */
    public boolean isShowAllAreaHighLight;

    /**
     * City name from the arguments, or "0" when none was given; it is emptied when a different
     * province is tapped.
     */
    private String mDefaultName;

    @Override
    protected void onListItemClick(AdapterView<?> l, View v, int position, long id) {
        Area area = (Area) l.getAdapter().getItem(position);

        // The tapped row is recorded as the adapter's current province before branching, so both
        // paths mark it.
        mSelectionProvinceAdapter.setCurrentProvinceId(area.getId());
        String provinceId = area.getId();
        // A null default or a different province means the remembered city no longer belongs to
        // the selection, so both city names are reset to empty.
        if (mDefaultProvinceId == null || !mDefaultProvinceId.equals(provinceId)) {
            mDefaultCityName = "";
            mDefaultName = "";
        }

        String provinceName = area.getName();
        // With the all-area entry shown, row 0 is treated as that entry: it is highlighted, the
        // list is redrawn, and the choice is sent out at once instead of going to switchCity.
        if (isShowAllAreaText && position == 0) {
            mSelectionProvinceAdapter.setShowAllAreaHighLight(true);
            mSelectionProvinceAdapter.notifyDataSetChanged();
            callBackValue(provinceId, provinceName);
        } else {
            mSelectionProvinceAdapter.setShowAllAreaHighLight(false);
            // Only a host implementing RegionInterface receives the province; in any other host
            // the tap only changes adapter state.
            if (getActivity() != null && getActivity() instanceof RegionInterface) {
                ((RegionInterface) getActivity()).switchCity(provinceId, provinceName);
            }
        }
    }

    @Override
    protected String getTitle() {
        return getString(R.string.region);
    }

    @Override
    protected boolean getHotRegionEnabled() {
        return false;
    }

    @Override
    protected void onSwitchBack() {
        if (getActivity() != null && getActivity() instanceof BasicEqProductDrawerActivity) {
            ((BasicEqProductDrawerActivity) getActivity()).closeDrawers();
        }
    }

    @Override
    protected BaseAdapter getNormalAdapter() {
        // The list starts empty and is the same instance the adapter holds, so loadData fills it
        // in place and notifies.
        mList = new ArrayList<Area>();
        mSelectionProvinceAdapter = new ProductEqSelectProvinceAdapter(getActivity(), mList, isShowAllAreaText);
        // A missing default id becomes "0", which loadData treats as having no default row to
        // scroll to.
        mSelectionProvinceAdapter.setCurrentProvinceId(mDefaultProvinceId == null ? "0" : mDefaultProvinceId);
        mSelectionProvinceAdapter.setCurrentSelectCity(mDefaultCityName);
        mSelectionProvinceAdapter.setShowAllAreaHighLight(isShowAllAreaHighLight);
        return mSelectionProvinceAdapter;
    }

    @Override
    protected void initSectionMap() {
        // Maps each uppercase first letter to the index of its first row. For example, first
        // letters a, b, B, s give A→0, B→1, S→3, so tapping a letter jumps to the first row that
        // starts with it.
        mSelectionLetter.clear();
        if (mList != null && !mList.isEmpty()) {
            for (int i = 0; i < mList.size(); i++) {
                Area area = mList.get(i);
                String firstName = area.getEnFirstChar().toUpperCase();
                if (!mSelectionLetter.containsKey(firstName)) {
                    mSelectionLetter.put(firstName, i);
                }
            }
        }

    }

    @Override
    protected void getArgument() {
        mDefaultProvinceId = getArguments().getString("DictProvinceId");
        mDefaultCityName = getArguments().getString("SelectCityName");
        isShowAllAreaText = getArguments().getBoolean(INTENT_EXTER_IS_SHOW_LIMIT);
        mDefaultName = mDefaultCityName == null ? "0" : mDefaultCityName;
    }

    @Override
    protected void loadData() {
        // getProductArea runs on a new thread, and its result is applied on the main thread
        // because the list and adapter belong to the UI. A thrown error reaches only the
        // printStackTrace action.
        Observable.create(new Observable.OnSubscribe<List<Area>>() {

                            @Override
                            public void call(Subscriber<? super List<Area>> subscriber) {
                                List<Area> areas = getProductArea(isShowAllAreaText);
                                subscriber.onNext(areas);
                            }
                        }

        ).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Area>>() {
                    @Override
                    public void call(List<Area> areas) {
                        // An empty result keeps whatever list is already shown.
                        if (!areas.isEmpty()) {
                            mList.clear();
                            mList.addAll(areas);
                            mSelectionProvinceAdapter.notifyDataSetChanged();
                            if (mDefaultProvinceId != null && !mDefaultProvinceId.equals("0")) {
                                // Scrolls to the default province's row. The loop does not stop at
                                // a match, so with repeated ids the last matching row is selected.
                                for (int i = 0; i < areas.size(); i++) {
                                    if (areas.get(i).getId().equals(mDefaultProvinceId)) {
                                        mStickyHeaderListview.setSelection(i);
                                    }
                                }
                            }
                            // The letter index is refreshed only after the new rows are in place.
                            initSelectionLetters();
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
     * 发送所选地区并关闭抽屉
     */
    public void callBackValue(String provinceId, String provinceName) {
        SelectedAddressEntity selectedAddressEntity = new SelectedAddressEntity();
        selectedAddressEntity.setProvinceId(provinceId);
        selectedAddressEntity.setProvinceName(provinceName);
        // Subscribers to the "selectArea" tag receive the province id and name. The drawer closes
        // only when the host is the drawer activity.
        FenrivoBus.getDefault().post("selectArea", selectedAddressEntity);
        if (getActivity() != null && getActivity() instanceof BasicEqProductDrawerActivity) {
            ((BasicEqProductDrawerActivity) getActivity()).closeDrawers();
        }
    }

    /**
     * The keys match those getArgument reads, so a fragment given this bundle starts with these
     * defaults.
     */
    public static Bundle buildBundle(boolean isShowAllAreaText, String dictProvinceId, String mSelectCityName) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(INTENT_EXTER_IS_SHOW_LIMIT, isShowAllAreaText);
        bundle.putString("DictProvinceId", dictProvinceId);
        bundle.putString("SelectCityName", mSelectCityName);
        return bundle;
    }
}
