/*
 * Shows the second layer of a region filter drawer: the cities of the province passed in the
 * arguments. Once isInited is true, each onResume reads the arguments again and reloads the cities
 * off the main thread. Each load builds a new ProductCityAdapter and attaches a new click
 * listener. A click closes the drawer and, 100 ms later, posts a type 7 FilterBusEntity on a bus
 * tag chosen by the "resoure" argument. It then finishes the hosting activity.
 */
package com.fenrivo.zalnevo.searchlist.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import fenrivo.sdk.loghandler.Log;
import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;

import com.fenrivo.zalnevo.entity.eventbus.FilterBusEntity;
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

/**
 * 第 2 层，地区筛选，城市
 */
public class ProductRegionCityFragment extends BaseProductNomalEqFragment {

    /**
     * 是否显示虚拟区域
     */
    public final static String INTENT_EXTER_IS_SHOW_VIRTUAL = "isShowVirtual";

    private String mBusCloseTag;
    private String mBusSelectedTag;
    private Area mAreaProvince;
    private Area mAreaCity;

    private ProductCityAdapter mCityAdapter;

    private boolean mIsShowVirtual;

    FenrivoRecycleView mFenrivoRecycleview;

    TextView mTvTitle;
    private String mResource;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent. Its built-in toolbar is hidden, and the layout
        // manager is set here, before any adapter arrives.
        View viewContainer = inflater.inflate(R.layout.drawer_listview, null);
        mFenrivoRecycleview = (FenrivoRecycleView) viewContainer.findViewById(R.id.fenrivo_recycleview);
        mTvTitle = (TextView) viewContainer.findViewById(R.id.tv_title);
        viewContainer.findViewById(R.id.root_view_by_toolbar).setVisibility(View.GONE);
        initView();
        Log.e("bywh ", "ProductRegionCityFragment : onCreateView done ");
        return viewContainer;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Before isInited is set, the arguments are not read and nothing is loaded.
        if(!isInited) {

            Log.e("bywh ", "ProductRegionCityFragment : onResume not inited");
            return ;
        }

        Log.e("bywh ", "ProductRegionCityFragment : onResume not inited");

        mBusCloseTag = getArguments().getString("drawerBusCloseTag");
        mBusSelectedTag = getArguments().getString("DrawerSelectedTag");
        mAreaProvince = (Area) getArguments().getSerializable("SelectedProvince");
        mAreaCity = (Area) getArguments().getSerializable("selectedCity");
        mIsShowVirtual = getArguments().getBoolean(INTENT_EXTER_IS_SHOW_VIRTUAL);
        mResource = getArguments().getString("resoure");
        Log.e("bywh ", "ProductRegionCityFragment : onResume : " + ( mAreaProvince == null ? "empty province" : mAreaProvince.getName()));
        onDataRead();
    }

    private void initView() {


        mFenrivoRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void onDataRead() {
        Observable.create(new Observable.OnSubscribe<List<Area>>() {
            @Override
            public void call(Subscriber<? super List<Area>> subscriber) {

                // mAreaProvince must be non-null here; a null province id is queried as "0".
                subscriber.onNext(getProductListArea(mAreaProvince.getId() == null ? "0" : mAreaProvince.getId(),false));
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

                        // An empty result leaves whatever adapter was already attached, or none on
                        // first load.
                        if (!areas.isEmpty()) {

                            mCityAdapter = new ProductCityAdapter(getActivity(),areas);
                            String cityParentId;
                            if (null != mAreaCity) {
                                // A null parent id is turned into "0", matching how a null
                                // province id is compared. A null city gives "", which cannot
                                // match the province check.
                                cityParentId = mAreaCity.getParentId() == null ? "0" : mAreaCity.getParentId();
                            } else {
                                cityParentId = "";
                            }

                            // The stored city is highlighted only if it belongs to this province.
                            // For example, province "12" with city parent "12" selects the city's
                            // id, while a city from province "15" gives "-1", meaning no
                            // highlight.
                            if (null != mAreaCity && cityParentId.equals(mAreaProvince.getId() == null ? "0" : mAreaProvince.getId())) {
                                mCityAdapter.setCurrentCityId(false,mAreaCity.getId());     //设置当前选中
                            } else {
                                mCityAdapter.setCurrentCityId(false,"-1");
                            }

                            mFenrivoRecycleview.setAdapter(mCityAdapter);

                            // The listener is attached to the adapter just created, so it is set
                            // again after every successful load.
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

    private void recycleViewLinstener() {

        if(mCityAdapter == null) {
            return ;
        }

        mCityAdapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<Area>() {
            @Override
            public void onItemClick(View itemView, int position, Area data) {

                // A null item still closes the drawer and posts a null child, and the highlight
                // stays as it was.
                if(data == null) {
                    postSelectedArea(null);
                } else {

                    mCityAdapter.setCurrentCityId(false,data.getId());
                    mCityAdapter.notifyDataSetChanged();

                    postSelectedArea(data);
                }
            }
        });
    }

    /**
     * 获取到最小城市区域，关闭抽屉，并且把结果给到搜索页
     * @param city
     */
    private void postSelectedArea(final Area city) {

        // 关闭当前抽屉
        FenrivoBus.getDefault().post(mBusCloseTag,"");

        //延迟100毫秒
        Observable.timer(100, TimeUnit.MILLISECONDS).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {

                final FilterBusEntity busCity = new FilterBusEntity();
                busCity.setType(7);
                busCity.setParentEntity(mAreaProvince);
                busCity.setChildEntity(city);

                // "home" and "searchList" map to fixed bus tags. Any other value posts nothing,
                // but the activity is still finished.
                if(mResource.equals("home")){
                    FenrivoBus.getDefault().post("busSelectedCity",busCity);
                }else if(mResource.equals("searchList")){
                    FenrivoBus.getDefault().post("busSelectedCitySearchList",busCity);
                }

                getActivity().finish();
            }
        });
    }

    public static Bundle buildBundle(String closeTag, String selectedTag, Area parent, Area child, Boolean isShowVirtualArea, String eventType) {

        Bundle bundle = new Bundle();
        bundle.putString("drawerBusCloseTag", closeTag);
        bundle.putString("DrawerSelectedTag", selectedTag);
        bundle.putSerializable("SelectedProvince", parent);
        bundle.putSerializable("selectedCity", child);
        bundle.putBoolean(INTENT_EXTER_IS_SHOW_VIRTUAL, isShowVirtualArea);
        // The eventType stored here is what postSelectedArea compares against "home" and
        // "searchList".
        bundle.putString("resoure",eventType);
        return bundle;
    }
}
