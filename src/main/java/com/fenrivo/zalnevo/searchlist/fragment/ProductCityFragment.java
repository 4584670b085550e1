/*
 * Shows the cities of one province in a drawer list and reports the chosen city on the event bus.
 * buildBundle packs two bus tags, the province, the current city and a virtual flag, and
 * onCreateView reads them back by the same keys. onCreateView then wires the back button and the
 * touch blocker and calls onDataRead. onDataRead loads the province's child areas off the main
 * thread, builds the adapter, marks the current city and only then attaches the click listener, so
 * clicks do nothing until the list has loaded. A click goes to postSelectedArea, which posts the
 * close tag first and the selection 300 ms later.
 */
package com.fenrivo.zalnevo.searchlist.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;

import com.fenrivo.zalnevo.entity.eventbus.FilterBusEntity;
import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.adapter.ProductCityAdapter;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.zalnevo.db.entity.Area;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ProductCityFragment extends BaseProductNomalEqFragment implements View.OnTouchListener{

    /**
     * @param busCloseTag  关闭当前的已知
     * @param busSelectedTag   选中当前的已知
     * @param Area  分省标题的值
     * @param area   分城市标题的值
     */
    public static Bundle buildBundle(String busCloseTag, String busSelectedTag, Area Area, Area area, Boolean flag) {
        // The keys written here must match the ones read back in onCreateView, and putSerializable
        // requires Area to implement Serializable.
        Bundle args = new Bundle();
        args.putString("drawerBusCloseTag", busCloseTag);
        args.putString("DrawerSelectedTag", busSelectedTag);
        args.putSerializable("SelectedProvince", Area);
        args.putSerializable("selectedCity", area);
        // putBoolean takes a primitive, so flag must not be null or unboxing it throws.
        args.putBoolean(INTENT_EXTER_IS_SHOW_VIRTUAL, flag);
        return args;
    }

    FenrivoRecycleView mFenrivoRecycleview;
    TextView mTvTitle;
    private ProductCityAdapter mCityAdapter;
    private String mBusCloseTag;
    private String mBusSelectedTag;
    private Area mAreaProvince;
    private Area mAreaCity;
    private boolean mIsShowVirtual;
    /**
     * This key is shared by buildBundle and onCreateView.
     */
    public final static  String INTENT_EXTER_IS_SHOW_VIRTUAL = "isShowVirtual";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.drawer_listview, null);
        // The fragment must be created with a bundle from buildBundle, because every read here
        // calls getArguments() without a null check.
        mBusCloseTag = getArguments().getString("drawerBusCloseTag");
        mBusSelectedTag = getArguments().getString("DrawerSelectedTag");
        mAreaProvince = (Area) getArguments().getSerializable("SelectedProvince");
        mAreaCity = (Area) getArguments().getSerializable("selectedCity");
        mIsShowVirtual = getArguments().getBoolean(INTENT_EXTER_IS_SHOW_VIRTUAL);
        mFenrivoRecycleview = (FenrivoRecycleView) parentView.findViewById(R.id.fenrivo_recycleview);
        mTvTitle = (TextView) parentView.findViewById(R.id.tv_title);
        View tvBack = parentView.findViewById(R.id.tv_back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterBusEntity filterBusEntity = new FilterBusEntity();
                filterBusEntity.setType(7);
                // Back does not use mBusCloseTag; it posts a bare type-7 entity, with no parent or
                // child set, to a fixed tag.
                FenrivoBus.getDefault().post("RepairShopListOpenTag", filterBusEntity);
            }
        });
        mTvTitle.setText(getString(R.string.region));
        View rootView = parentView.findViewById(R.id.root_view_by_toolbar);
        //解决发送完事件处理了之后，点击背景穿透找到后面的view，触发了点击事件
        rootView.setOnTouchListener(this);

        // mAppSource must be non-null for this equals call; for the "bbs" source the title turns
        // dark, the background white and the back icon changes, using the same tv_back view as
        // above.
        if (MainApp.mAppSource.equals("bbs")) {
            mTvTitle.setTextColor(getResources().getColor(R.color.black_3));
            rootView.setBackgroundColor(getResources().getColor(R.color.c_white));
            ImageView tvBackIcon = (ImageView) parentView.findViewById(R.id.tv_back);
            tvBackIcon.setImageDrawable(getResources().getDrawable(R.mipmap.t_icon_back));
        }


        // The layout manager is set before onDataRead so the adapter that arrives later can be
        // laid out at once.
        mFenrivoRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        onDataRead();
        return parentView;
    }


    /**
     * 省-市
     */
    private void onDataRead() {
        rx.Observable.create(new Observable.OnSubscribe<List<Area>>() {
            @Override
            public void call(Subscriber<? super List<Area>> subscriber) {
                // mAreaProvince must be non-null here; the list is fetched on a new thread and
                // emitted once, with no onCompleted.
                List<Area> areaList = getProductArea(mAreaProvince.getId(),mIsShowVirtual);
                subscriber.onNext(areaList);
            }
        }).subscribeOn(Schedulers.newThread())
         .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<List<Area>, Observable<List<Area>>>() {
                    @Override
                    public Observable<List<Area>> call(List<Area> areas) {
                        // Passes the list on unchanged, now on the main thread.
                        return Observable.just(areas);
                    }
                })
             .subscribe(new Action1<List<Area>>() {
                 @Override
                 public void call(List<Area> areas) {
                     // An empty list leaves the recycler without an adapter and without a click
                     // listener.
                     if(!areas.isEmpty()){
                        mCityAdapter = new ProductCityAdapter(getActivity(), areas);
                         // The current city is highlighted only if its parentId equals this
                         // province's id: a city from another province, or no city at all, sends
                         // "-1" instead.
                         if (mAreaCity != null && mAreaCity.getParentId().equals(mAreaProvince.getId())){
                             mCityAdapter.setCurrentCityId(false,mAreaCity.getId());
                         }else {
                             mCityAdapter.setCurrentCityId(false,"-1");
                         }
                        mFenrivoRecycleview.setAdapter(mCityAdapter);
                        // Called only after the adapter exists, since it does nothing while
                        // mCityAdapter is null.
                        recycleViewLinstener();
                     }
                 }
             }, new Action1<Throwable>() {
                 @Override
                 public void call(Throwable throwable) {
                     throwable.printStackTrace();
                 }
             });
    }

    private void recycleViewLinstener(){
        if (mCityAdapter != null){
            //item点击事件
            mCityAdapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<Area>() {
                @Override
                public void onItemClick(View view, int position, Area area) {
                    // Both branches post the area as given, so a null row reaches the bus as a
                    // null child.
                    if(area == null){//不限
                        postSelectedArea(null);
                        return;
                    }
                    postSelectedArea(area);
                }
            });
        }
    }

    private void postSelectedArea(Area area){
        // The close tag goes out first; the selection follows 300 ms later from RxJava's timer,
        // which fires on the computation scheduler rather than the main thread.
        FenrivoBus.getDefault().post(mBusCloseTag, "");
        Observable.timer(300L, TimeUnit.MILLISECONDS).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                FilterBusEntity filterBusEntity = new FilterBusEntity();
                filterBusEntity.setType(7);
                // The parent is always the province this fragment was opened with, and the child
                // may be null.
                filterBusEntity.setParentEntity(mAreaProvince);
                filterBusEntity.setChildEntity(area);
                FenrivoBus.getDefault().post(mBusSelectedTag, filterBusEntity);
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch on the root view, including ones that land on empty
        // background.
        return true;
    }
}
