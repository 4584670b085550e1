/*
 * Shows a filter page inside a drawer. When the page becomes visible it reads the current
 * selection map and category from its arguments, loads the filter list for that category off the
 * main thread, groups it, and hands the options and selections to a ProductFilterAdapter on a
 * recycler view. The selection map is shared with the adapter. The OK button posts the map as a
 * type 6 FilterBusEntity on the drawer-selected bus tag and then posts on the close tag; the clear
 * button empties the map in place, and back only posts the close event. The arguments that
 * newArguments builds must be set before setUserVisibleHint runs.
 */
package com.fenrivo.zalnevo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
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
import com.fenrivo.zalnevo.adapter.ProductFilterAdapter;
import com.fenrivo.zalnevo.dao.Filter;
import com.fenrivo.zalnevo.entity.eventbus.FilterBusEntity;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ProductFilterFragment extends BaseProductNomalEqFragment implements View.OnTouchListener {

    private String drawerCloseTag;
    public static final String CHECKED_MAP_ARG = "checkedMap";
    public static final String CATEGORY_ID_ARG = "categroyId";
    private ProductFilterAdapter adapter;
    /**
     * Two-level map of selected Filter values, passed to the adapter by reference; it stays null
     * until the fragment first becomes visible.
     */
    private Map<String,Map<String,Filter>> checkedFilters;
    private static final String DRAWER_CLOSE_TAG_ARG              =    "drawerBusCloseTag";
    private String drawerSelectedTag;
    private String categoryId;

    @BindView(R.id.fenrivo_recycleview)
    FenrivoRecycleView mFenrivoRecycleview;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.root_view_by_toolbar)
    RelativeLayout mRootViewByToolbar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_filter_recycleview_layout, null);
        // Binding must come before initViews, which uses the bound fields.
        ButterKnife.bind(this, view);
        initViews(view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The tags and category are reread on every visibility change, visible or not; categoryId
        // falls back to "0" when the key is absent.
        drawerCloseTag = getArguments().getString(DRAWER_CLOSE_TAG_ARG);
        drawerSelectedTag = getArguments().getString("DrawerSelectedTag");
        categoryId = getArguments().getString(CATEGORY_ID_ARG,"0");
        if (isVisibleToUser){
            // Only a visible call replaces the selection and reloads, so each showing starts from
            // the bundle's map, or from an empty LinkedHashMap if none was stored.
            checkedFilters = (Map<String,Map<String, Filter>>) getArguments().getSerializable(CHECKED_MAP_ARG);
            if (checkedFilters == null){
                checkedFilters = new LinkedHashMap<>();
            }
            loadFilters();
        }

    }

    private void loadFilters() {
        // The chain hops threads: getFilterList runs on a new thread, the adapter is built on the
        // main thread, groupFilters runs on another new thread, and the grouped map is applied
        // back on the main thread.
        Observable.create(new Observable.OnSubscribe<List<Filter>>() {
            @Override
            public void call(Subscriber<? super List<Filter>> subscriber) {

                subscriber.onNext(getFilterList(categoryId));
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<List<Filter>, List<Filter>>() {
                    @Override
                    public List<Filter> call(List<Filter> list) {
                        // adapter is assigned here even when grouping later yields an empty map,
                        // so clickClear can update an adapter that was never attached.
                        adapter = new ProductFilterAdapter(getActivity(), list);
                        return list;
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Func1<List<Filter>, Map<String, List<Filter>>>() {
                    @Override
                    public Map<String, List<Filter>> call(List<Filter> list) {
                        return groupFilters(list);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Map<String, List<Filter>>>() {
                    @Override
                    public void call(Map<String, List<Filter>> map) {
                        // An empty grouping leaves the recycler view without any adapter.
                        if (!map.isEmpty()) {
                            adapter.setFilterOptions(map);
                            adapter.setSelectedFilters(checkedFilters);
                            mFenrivoRecycleview.setAdapter(adapter);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // loading errors are ignored
                    }
                });
    }


    private void initViews(View view) {
        mTvTitle.setText(getString(R.string.filter));
        // Registering this fragment as the toolbar's touch listener routes those touches to
        // onTouch.
        mRootViewByToolbar.setOnTouchListener(this);
        // tv_action has no bound field, so it is found by id here and hidden.
        view.findViewById(R.id.tv_action).setVisibility(View.GONE);
        mFenrivoRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
    }


    @OnClick(R.id.tv_ok_btn)
    public void clickOk(View view) {
        MobclickAgent.onEvent(getActivity(), "ProductFilterOkBtn");
        // If the page never became visible, checkedFilters is still null and a null map is what
        // gets posted.
        postFilterEvent(checkedFilters);
    }

    @OnClick(R.id.tv_clear_btn)
    public void clickClear(View view) {
        MobclickAgent.onEvent(getActivity(), "ProductFilterClearBtn");
        // Clearing in place keeps the same map object the adapter holds; setting it again and
        // notifying redraws the rows against the now empty selection.
        if (checkedFilters != null) {
            checkedFilters.clear();
        }
        if (adapter != null) {
            adapter.setSelectedFilters(checkedFilters);
            adapter.notifyDataSetChanged();
        }
    }

    private void postFilterEvent(Map<String,Map<String,Filter>> filters) {
        FilterBusEntity<Map<String,Map<String,Filter>>> eventEntity = new FilterBusEntity<>();
        eventEntity.setType(6);
        eventEntity.setParentEntity(filters);
        // The selection goes out on drawerSelectedTag first, then an empty string on
        // drawerCloseTag asks the drawer to close.
        FenrivoBus.getIntanceBus().post(drawerSelectedTag, eventEntity);
        FenrivoBus.getIntanceBus().post(drawerCloseTag, "");
    }

    public static Bundle newArguments(String drawerCloseTag, String DrawerSelectedTag, Map checkMap, String categoryId) {
        Bundle args = new Bundle();
        args.putString(DRAWER_CLOSE_TAG_ARG, drawerCloseTag);
        args.putString("DrawerSelectedTag", DrawerSelectedTag);
        // checkMap must be Serializable or null, otherwise this cast throws ClassCastException.
        args.putSerializable(CHECKED_MAP_ARG, (Serializable) checkMap);
        // An empty or null categoryId is stored as "0", the same default setUserVisibleHint reads
        // back; for example, newArguments(a, b, map, "") stores categroyId = "0".
        if (!TextUtils.isEmpty(categoryId)){
            args.putString(CATEGORY_ID_ARG, categoryId);
        }else{
            args.putString(CATEGORY_ID_ARG, "0");
        }
        return args;
    }

    @OnClick(R.id.tv_back)
    public void onClick() {
        FenrivoBus.getIntanceBus().post(drawerCloseTag, "");
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
