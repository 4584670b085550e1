/*
 * Shows the cities of one province in a drawer list and reports the user's choice. Arguments built
 * by newInstance carry two bus tags, the province, the previously chosen city and a flag.
 * OnCreateView reads them, binds views, and loads the cities off the main thread. When the list
 * arrives, an adapter is built with the earlier city preselected. A tap posts a drawer close on
 * one tag, then after 400 ms posts a FilterBusEntity on the other tag and hands it to the parent
 * fragment. The parent must be a BaseAreaGroupFragment, since the back view and the selection both
 * cast to it.
 */
package com.fenrivo.zalnevo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrivo.cehomesdk.rxbus.FenrivoBus;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.adapter.ProductCityAdapter;
import com.fenrivo.zalnevo.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.dao.Area;
import com.fenrivo.zalnevo.entity.eventbus.FilterBusEntity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 说明：选择组：区域选择
 */
public class ProductCityFragment extends BaseProductNomalEqFragment implements View.OnTouchListener {
    /**
     * This stays null until a non-empty city list arrives, which is why setAdapterListener checks
     * it.
     */
    private ProductCityAdapter adapter;
    @BindView(R.id.fenrivo_recycleview)
    FenrivoRecycleView mFenrivoRecycleview;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.root_view_by_toolbar)
    RelativeLayout mRootViewByToolbar;
    //传递过来的条件，即之前已经选择的条件，    记得要用序列化
    public final static String selectedProvinceKey = "SelectedProvince";
    public final static String selectedCityKey = "selectedCity";
    public final static String showVirtualKey = "isShowVirtual";
    /**
     * The selected-tag argument uses the literal key "DrawerSelectedTag" instead of a constant, so
     * newInstance and onCreateView must spell it the same way.
     */
    private final static String drawerBusCloseTagKey = "drawerBusCloseTag";

    /**
     * Must be non-null, because loadAreas and the preselection check dereference it.
     */
    private Area province;
    /**
     * May be null; it is only used to preselect a row.
     */
    private Area city;

    private String drawerBusCloseTag;
    private String drawerSelectedTag;
    private boolean showVirtual;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_recycleview_layout, null);

        //获取外部传递的参数来构造其他一些需要使用到的数据，例如RxBUS的TAG
        drawerBusCloseTag = (String) getArguments().getString(drawerBusCloseTagKey);
        // This key must match the literal used in newInstance.
        drawerSelectedTag = (String) getArguments().getString("DrawerSelectedTag");

        province = (Area) getArguments().getSerializable(selectedProvinceKey);
        city = (Area) getArguments().getSerializable(selectedCityKey);
        // GetBoolean returns false when the key is absent.
        showVirtual = getArguments().getBoolean(showVirtualKey);

        // Binding must come before initViews, which uses the bound fields.
        ButterKnife.bind(this, view);
        initViews();
        loadAreas();

        return view;
    }


    private void initViews() {
        mTvTitle.setText(getString(R.string.region));
        // OnTouch returns true, so touches on the toolbar area are consumed and do not reach views
        // behind the drawer.
        mRootViewByToolbar.setOnTouchListener(this);
        mFenrivoRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void loadAreas() {
        // 在后台线程读取所选省份下的城市，再回到主线程显示
        Observable.create(
                new Observable.OnSubscribe<List<Area>>() {
                    @Override
                    public void call(Subscriber<? super List<Area>> subscriber) {
                        // This runs on a new thread via subscribeOn and emits the province's
                        // cities once.
                        List<Area> result = getCities(province.getId(), Boolean.valueOf(showVirtual));
                        subscriber.onNext(result);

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
                        // An empty list leaves the recycler view without an adapter and without a
                        // click listener.
                        if (!areas.isEmpty()) {
                            adapter = new ProductCityAdapter(getActivity(), areas);

                            // A row is preselected only if the stored city belongs to this
                            // province. For example, if the city's parentId equals the province
                            // id, the city's id is selected; otherwise "-1" is passed instead.
                            if (city != null && city.getParentId().equals(province.getId())) {
                                adapter.setSelection(false, city.getId());
                            } else {
                                adapter.setSelection(false, "-1");
                            }

                            mFenrivoRecycleview.setAdapter(adapter);
                            // The listener is attached only after the adapter exists.
                            setAdapterListener();
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });

    }


    private void setAdapterListener() {
        if (adapter != null) {
            adapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<Area>() {
                @Override
                public void onItemClick(View view, int position, final Area areaInner) {
                    // Both branches forward the item as is, so a null item becomes a null child
                    // entity.
                    if (areaInner == null) {
                        selectArea(null);
                    } else {
                        selectArea(areaInner);
                    }
                }
            });
        }
    }

    private void selectArea(final Area areaInner) {
        // The close request goes out first, with an empty payload on the close tag.
        FenrivoBus.getDefault().post(drawerBusCloseTag, "");

        // 等抽屉关闭后再发送筛选结果
        Observable.timer(400L, TimeUnit.MILLISECONDS).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                FilterBusEntity filterBusEntity = new FilterBusEntity();
                filterBusEntity.setType(7);
                // Parent is the province shown, and child is the tapped city or null.
                filterBusEntity.setParentEntity(province);
                filterBusEntity.setChildEntity(areaInner);
                // The same entity is then passed to the parent fragment's applyFilter.
                FenrivoBus.getDefault().post(drawerSelectedTag, filterBusEntity);
                ((BaseAreaGroupFragment) getParentFragment()).applyFilter(filterBusEntity);

            }
        });
    }


    /**
     * Returns only the arguments Bundle. The caller must attach it to the fragment before
     * onCreateView, which reads every key back.
     */
    public static Bundle newInstance(String drawerBusCloseTag, String drawerSelectedTag,
                                     Area selectedProvince, Area selectedCity, Boolean isShowVirtual) {
        Bundle bundle = new Bundle();
        bundle.putString(drawerBusCloseTagKey, drawerBusCloseTag);
        bundle.putString("DrawerSelectedTag", drawerSelectedTag);
        bundle.putSerializable(selectedProvinceKey, selectedProvince);
        bundle.putSerializable(selectedCityKey, selectedCity);
        bundle.putBoolean(showVirtualKey, isShowVirtual);
        return bundle;
    }

    /**
     * The binder wires this with a debounced listener on the back view.
     */
    @OnClick(R.id.tv_back)
    public void onClick() {
        ((BaseAreaGroupFragment) getParentFragment()).restoreSavedProvince();

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Always consumes the event, so no touch passes through the toolbar root.
        return true;
    }
}
