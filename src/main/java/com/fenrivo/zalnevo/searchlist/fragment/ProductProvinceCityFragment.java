/*
 * Shows a province list beside the cities of the chosen province and reports the selection over
 * FenrivoBus. Arguments from buildBundle supply two bus tags and the preselected ids, which
 * onCreateView and onResume read. getProvinceList and refreshCity each query areas on a new thread
 * and pass the result to setProvince or setData on the main thread. Tapping a province updates
 * chosenProvinceId and reloads the cities. postSelectedBrand posts on the close tag and, after a
 * delay, posts the chosen pair if it differs from the ids passed in.
 */
package com.fenrivo.zalnevo.searchlist.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.rxbus.FenrivoBus;

import com.fenrivo.zalnevo.entity.eventbus.FilterBusEntity;
import com.fenrivo.zalnevo.entity.eventbus.KeyValue;
import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.adapter.ProductCityListAdapter;
import com.fenrivo.zalnevo.searchlist.adapter.ProductProvinceListAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zalnevo.db.entity.Area;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 省份、城市选择页面
 */
public class ProductProvinceCityFragment extends BaseProductNomalEqFragment implements View.OnTouchListener{

    RecyclerView mCityRecyclerView;
    TextView mTvTitle;

    private RecyclerView mProvinceRecyclerView;
    private ProductProvinceListAdapter mProvinceAdapter;
    private ProductCityListAdapter mCityAdapter;

    private List<Area> provinceList;
    private List<Area> cityList;

    /**
     * The chosen* fields hold the current selection. mProvinceId and mCityId keep the raw argument
     * values so that postSelectedBrand can tell whether anything changed.
     */
    private String chosenProvinceName;
    private String chosenProvinceId;
    private String mChosenCityId;
    private String mChosenCityName;

    /**
     * mBusCloseTag receives an empty-string post on back and on selection. mBusSelectedTag
     * receives the FilterBusEntity.
     */
    private String mBusCloseTag,mBusSelectedTag;
    private String mProvinceId,mCityId;//传递过来点已经选中的id

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() must be non-null. A fragment created without a bundle fails here with
        // NullPointerException.
        Bundle bundle=getArguments();
        mBusCloseTag=bundle.getString("drawerBusCloseTag");
        mBusSelectedTag=bundle.getString("DrawerSelectedTag");

        mProvinceId = getArguments().getString("categoryId");//选择的省份id
        // An unset province becomes "-1" here, whereas onResume uses "0". refreshCity replaces
        // only empty ids, so "-1" reaches getProductListArea as is.
        chosenProvinceId = TextUtils.isEmpty(mProvinceId) ? "-1" : mProvinceId;

        mCityId = getArguments().getString("brandId");
        mChosenCityId = TextUtils.isEmpty(mCityId) ? "-1" : mCityId;

        View view                      = inflater.inflate(R.layout.fragment_product_province_city, null);
        mCityRecyclerView              = (RecyclerView) view.findViewById(R.id.sticky_header_listview);
        view.findViewById(R.id.index_scroller).setVisibility(View.GONE);

        mProvinceRecyclerView = view.findViewById(R.id.rlv_category);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvTitle.setText(getString(R.string.str_category_brand));

        view.findViewById(R.id.root_view_by_toolbar).setOnTouchListener(this);

        if (MainApp.mAppSource.equals("bbs")) {
            mTvTitle.setTextColor(getResources().getColor(R.color.black_3));
            ImageView tvBack = (ImageView) view.findViewById(R.id.tv_back);
            tvBack.setImageDrawable(getResources().getDrawable(R.mipmap.t_icon_back));
            view.findViewById(R.id.root_view_by_toolbar).setBackgroundColor(getResources().getColor(R.color.c_white));
        }

        view.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Back posts only on the close tag and sends no selection.
                FenrivoBus.getDefault().post(mBusCloseTag,"");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // initView must run before the two loaders, because their main-thread callbacks write into
        // the lists and adapters it creates.
        initView();

        getProvinceList();//省
        refreshCity();//对应省下的城市

        return view;
    }

    /**
     * The province id goes under "categoryId" and the city id under "brandId". The readers in
     * onCreateView and onResume use the same keys, so both sides must change together. The
     * parameter order puts city before province.
     */
    public  static Bundle buildBundle(String drawerBusCloseTag, String filterBusBrandTag, String cityId, String provinceId){
        Bundle bundle = new Bundle();
        bundle.putString("drawerBusCloseTag", drawerBusCloseTag);
        bundle.putString("DrawerSelectedTag", filterBusBrandTag);
        bundle.putString("categoryId", provinceId);
        bundle.putString("brandId", cityId);
        return bundle;
    }

    private void initView() {
        cityList = new ArrayList<Area>();
        // The adapters keep these list instances. setData and setProvince clear and refill the
        // same lists rather than replacing them, so notifyDataSetChanged shows the new rows.
        mCityAdapter = new ProductCityListAdapter(getActivity(), cityList);
        mCityRecyclerView.setAdapter(mCityAdapter);
        setStickyHeaderListviewListener();//TODO 吸顶效果

         if (provinceList == null) {
             provinceList = new ArrayList<Area>();
        }

        mProvinceAdapter = new ProductProvinceListAdapter(getActivity(), provinceList);
        mProvinceAdapter.setChosenProvId(chosenProvinceId);
        mProvinceRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mProvinceRecyclerView.setAdapter(mProvinceAdapter);
        mProvinceAdapter.setItemClickedListener(new ProductProvinceListAdapter.OnProvItemClicked() {
            @Override
            public void onItemClicked(Area area, int position) {
                // A tap changes only the province. mChosenCityId keeps its earlier value and is
                // reapplied to the new city list by setData.
                chosenProvinceId = area.getId();
                chosenProvinceName = area.getName();
                refreshCity();
            }
        });
    }

     private void setStickyHeaderListviewListener() {
    }

    @Override
    public void onResume() {
        super.onResume();
        mProvinceId = getArguments().getString("categoryId");
        // Ids are re-read from the arguments on every resume, which discards any province tapped
        // since the view was created.
        chosenProvinceId = TextUtils.isEmpty(mProvinceId) ? "0" : mProvinceId;

        mCityId = getArguments().getString("brandId");
        mChosenCityId = TextUtils.isEmpty(mCityId) ? "0" : mCityId;

        // While the inherited isInited flag is false, the method stops after updating the id
        // fields and does not reload the lists.
        if (!isInited) {
            return;
        }

        if(mProvinceRecyclerView != null) {
            mProvinceAdapter.setChosenProvId(chosenProvinceId);
            mCityAdapter.setChosenCityId(mChosenCityId);

            getProvinceList();//省
            refreshCity();//对应省下的城市
        }
    }

    private void setData(List<Area> list) {
        cityList.clear();
        cityList.addAll(list);
        mCityAdapter.setChosenCityId(mChosenCityId);
        mCityAdapter.notifyDataSetChanged();
        mCityRecyclerView.smoothScrollToPosition(0);
    }

    private void setProvince(List<Area> list){
        if (provinceList == null) {
            provinceList = new ArrayList<Area>();
        }

        provinceList.clear();
        provinceList.addAll(list);
        mProvinceAdapter.notifyDataSetChanged();
    }

    private void getProvinceList() {
        Observable.create(new Observable.OnSubscribe<List<Area>>() {
            @Override
            public void call(Subscriber<? super List<Area>> subscriber) {
                // The query calls only onNext. A thrown exception goes to the error action, which
                // just prints it and leaves the lists unchanged.
                List<Area> query = getFilterApi().selectProvince(false);
                subscriber.onNext(query);
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Area>>() {
                    @Override
                    public void call(List<Area> data) {
                        setProvince(data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    private void refreshCity(){
        Observable.create(new Observable.OnSubscribe<List<Area>>() {
            @Override
            public void call(Subscriber<? super List<Area>> subscriber) {
                // chosenProvinceId is read when the worker thread runs, not when refreshCity is
                // called. An empty id is queried as "0".
                String pid =TextUtils.isEmpty(chosenProvinceId)
                        ? "0"
                        : chosenProvinceId;
                List<Area> query = getProductListArea(pid,false);
                subscriber.onNext(query);
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Area>>() {
                    @Override
                    public void call(List<Area> data) {
                        setData(data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 通知选中的地区并传递参数
     */
    private void postSelectedBrand() {
        final FilterBusEntity busEntity = new FilterBusEntity<>();
        // The name is looked up only when it is missing and the id is set and not "0", as with an
        // id from the arguments that was never tapped. If no province matches, the name stays
        // null.
        if (TextUtils.isEmpty(chosenProvinceName) && !TextUtils.isEmpty(chosenProvinceId) && !TextUtils.equals("0", chosenProvinceId)){
            for (Area area : provinceList) {//如果省名为空并且省Id不为空的时候，省Id去查询省名
                if (area.getId().equals(chosenProvinceId)) {
                    chosenProvinceName = area.getName();
                    break;
                }
            }
        }
        busEntity.setParentEntity(new KeyValue<>(chosenProvinceId, chosenProvinceName));

        busEntity.setChildEntity(new KeyValue<>(mChosenCityId, mChosenCityName));
        busEntity.setType(7);
        FenrivoBus.getDefault().post(mBusCloseTag,"");

        // The comparison is against the raw argument values. An absent argument is null, which
        // never equals the "-1" or "0" default, so that case always posts after 300 ms.
        if(!TextUtils.equals(mProvinceId, chosenProvinceId) || !TextUtils.equals(mCityId, mChosenCityId)) {
            // The delayed post runs on RxJava's default timer scheduler, not on the main thread.
            Observable.timer(300, TimeUnit.MILLISECONDS).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    FenrivoBus.getDefault().post(mBusSelectedTag, busEntity);

                }
            });
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        /**
         * 防止点击事件穿透
         */
        return	true;
    }
}
