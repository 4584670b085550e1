/*
 * Shows the first layer of a region filter drawer: a province list with a letter index, loaded off
 * the main thread. getArgument reads the bus tags and the current province and city.
 * getNormalAdapter creates the list and adapter that loadData later fills and initSectionMap
 * indexes. Picking a province posts a FilterBusEntity on the selected tag. A missing province or
 * id "0" is posted as type 7 and closes the drawer; any other province is posted as type 4.
 * resetSelected lets the host move the highlight once the fragment exists.
 */
package com.fenrivo.zalnevo.searchlist.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import fenrivo.sdk.rxbus.FenrivoBus;

import com.fenrivo.zalnevo.entity.eventbus.FilterBusEntity;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.adapter.ProductProvinceAdapter;
import com.zalnevo.db.entity.Area;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 第 1 层，地区筛选，省份
 */
public class ProductProvinceFragment extends ProductSelectWithHotAndIndexScroller {

    private String mBusCloseTag;
    private String mBusSelectedTag;
    private Area mAreaProvince;
    private Area mAreaCity;

    private List<Area> mDataList;
    private ProductProvinceAdapter mProvinceAdapter;
    private String resource;
    @Override
    protected void getArgument() {
        // The keys here must match those written by buildBundle; "resoure" defaults to null when
        // the short overload was used, which makes loadData call getProductArea.
        mBusCloseTag = getArguments().getString("drawerBusCloseTag");
        mBusSelectedTag = getArguments().getString("DrawerSelectedTag");

        mAreaProvince = (Area) getArguments().getSerializable("SelectedProvince");
        mAreaCity = (Area) getArguments().getSerializable("selectedCity");
        resource = getArguments().getString("resoure", null);
    }

    // 返回上一层
    @Override
    protected void onSwitchBack() {
        FenrivoBus.getDefault().post(mBusCloseTag,"");
    }

    @Override
    protected BaseAdapter getNormalAdapter() {

        // loadData and initSectionMap use this list and adapter, so this method must have run
        // before either of them.
        mDataList = new ArrayList<>();
        mProvinceAdapter = new ProductProvinceAdapter(getActivity(), mDataList);
        return mProvinceAdapter;
    }

    @Override
    protected void initSectionMap() {
        // Maps each first letter to the index of its first province. For letters A, A, B this
        // gives {A:0, B:2}. Because only the first hit is stored, the map is right only if the
        // list is grouped by letter.
        mSelectionLetter.clear();
        if (null == mDataList || mDataList.isEmpty()) {
            return;
        }
        for (int i = 0; i < mDataList.size(); i++) {
            String firstLetter = mDataList.get(i).getEnFirstChar();
            if (!mSelectionLetter.containsKey(firstLetter)) {// 是否存在这个索引首字母了
                mSelectionLetter.put(firstLetter, i);
            }
        }
    }

    @Override
    protected void onListItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // The item comes from the adapter rather than mDataList, so a null item simply ends the
        // click.
        final Area area = (Area) adapterView.getAdapter().getItem(i);

        if(area == null) {
            return ;
        }
        // 缓存选择省份的 Id
        mProvinceAdapter.setSelectedProvinceId(area.getId());

        // A province click never has a child area, so the result depends only on the province id.
        postSelectedProvince(area, null);
    }


    @Override
    protected String getTitle() {

        return getString(R.string.region);
    }

    /**
     * 重置当前选中
     * @param area
     */
    public void resetSelected(Area area, Area city) {

        // The fields are stored even when the adapter does not exist yet, so loadData applies them
        // once the list arrives.
        mAreaProvince = area;
        mAreaCity = city;

        if(mProvinceAdapter != null) {

            // A null province becomes id "0" and a null city becomes an empty name, the same
            // defaults loadData uses.
            mProvinceAdapter.setSelectedProvinceId(area == null ? "0" : area.getId());
            mProvinceAdapter.setCurrentSelectedCity(city == null ? "" : city.getName());
            mProvinceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected boolean getHotRegionEnabled() {
        return false;
    }

    @Override
    protected void loadData() {
        // The areas are read on a new thread and delivered on the main thread. onNext fires once
        // followed by onCompleted, and the flatMap passes the list on unchanged.
        Observable.create(new Observable.OnSubscribe<List<Area>>() {
            @Override
            public void call(Subscriber<? super List<Area>> subscriber) {

                List<Area> datas;

                if(resource == null){
                    datas =getProductArea();
                } else {
                    datas =getProductProvinceWithNear();
                }
                subscriber.onNext(datas);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<List<Area>, Observable<List<Area>>>() {
                    @Override
                    public Observable<List<Area>> call(List<Area> dataList) {

                        return Observable.just(dataList);
                    }
                })
                .subscribe(new Action1<List<Area>>() {
                    @Override
                    public void call(List<Area> areas) {

                        // The selection is set before the list is refilled, so
                        // notifyDataSetChanged draws the new rows with the right highlight.
                        if(!areas.isEmpty()){
                            mProvinceAdapter.setSelectedProvinceId(mAreaProvince == null ? "0" : mAreaProvince.getId());
                            mProvinceAdapter.setCurrentSelectedCity(mAreaCity == null ? "" : mAreaCity.getName());
                            mDataList.clear();
                            mDataList.addAll(areas);

                            mProvinceAdapter.notifyDataSetChanged();

                            initSelectionLetters();
                        } else {

                            // On an empty first result the same source is read again, once,
                            // directly in this callback. Whatever that second read returns is
                            // shown, even another empty list. It is skipped if the activity is
                            // gone.
                            if(getActivity() != null && !getActivity().isFinishing()) {

                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        List<Area> datas;

                                        if(resource == null){
                                            datas =getProductArea();
                                        } else {
                                            datas =getProductProvinceWithNear();
                                        }

                                        mProvinceAdapter.setSelectedProvinceId(mAreaProvince == null ? "0" : mAreaProvince.getId());
                                        mProvinceAdapter.setCurrentSelectedCity(mAreaCity == null ? "" : mAreaCity.getName());
                                        mDataList.clear();
                                        mDataList.addAll(datas);

                                        mProvinceAdapter.notifyDataSetChanged();

                                        initSelectionLetters();
                                    }
                                });
                            }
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
     * 点击最后一层，地区输出完成
     * @param parent
     * @param child
     */
    private void postSelectedProvince(Area parent, Area child) {
        // Province areas are sent as the parent, with a null child.
        final FilterBusEntity busProvince = new FilterBusEntity();
        busProvince.setParentEntity(parent);
        busProvince.setChildEntity(child);

        // Id "0" is also the value resetSelected and loadData use for no province. Type 7 ends the
        // selection here, so the drawer is closed right after the post.
        if(parent == null || parent.getId().equals("0")) {
            busProvince.setType(7);
            FenrivoBus.getDefault().post(mBusSelectedTag,busProvince);

            // 关闭当前抽屉
            FenrivoBus.getDefault().post(mBusCloseTag,"");

        } else {
            // Type 4 posts the province and leaves the drawer open.
            busProvince.setType(4);
            FenrivoBus.getDefault().post(mBusSelectedTag,busProvince);
        }
    }

    /**
     * Leaves "resoure" unset, so the fragment reads areas through getProductArea.
     */
    public static Bundle buildBundle(String closeTag, String selectedTag, Area selectedProvince, Area selectedCity) {

        Bundle bundle = new Bundle();
        bundle.putString("drawerBusCloseTag", closeTag);
        bundle.putString("DrawerSelectedTag", selectedTag);
        bundle.putSerializable("SelectedProvince", selectedProvince);
        bundle.putSerializable("selectedCity", selectedCity);
        return bundle;
    }
    public static Bundle buildBundle(String closeTag, String selectedTag, Area selectedProvince, Area selectedCity, String hot) {

        Bundle bundle = new Bundle();
        bundle.putString("drawerBusCloseTag", closeTag);
        bundle.putString("DrawerSelectedTag", selectedTag);
        bundle.putSerializable("SelectedProvince", selectedProvince);
        bundle.putSerializable("selectedCity", selectedCity);
        // Any non-null value makes loadData use getProductProvinceWithNear instead.
        bundle.putString("resoure", hot);
        return bundle;
    }
}
