/*
 * Shows the list of sort options in a recycler view and reports the tapped option over the event
 * bus. onCreateView reads the bus tags, binds the views and starts loadSorts, which queries sorts
 * on a new thread and builds the adapter on the main thread. Each time the page becomes visible,
 * the selected id is read again from the arguments and the list is reloaded. A tap highlights the
 * option, then posts a type-5 FilterBusEntity on the selected tag followed by a close message,
 * while the toolbar root swallows every touch.
 */
package com.fenrivo.zalnevo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrivo.cehomesdk.rxbus.FenrivoBus;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.adapter.ProductSortAdapter;
import com.fenrivo.zalnevo.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.dao.Sort;
import com.fenrivo.zalnevo.entity.eventbus.FilterBusEntity;
import com.fenrivo.zalnevo.entity.eventbus.KeyValue;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * //排序选择
 */

public class ProductSortFragment extends BaseProductNomalEqFragment implements View.OnTouchListener {


    @BindView(R.id.fenrivo_recycleview)
    FenrivoRecycleView mFenrivoRecycleview;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.root_view_by_toolbar)
    RelativeLayout mRootViewByToolbar;
    @BindView(R.id.tv_back)
    ImageButton mTvBack;

    private String busCloseTag;
    private String drawerSelectedTag;
    private String selectedId;
    private ProductSortAdapter adapter;
    /**
     * 选择id的keu
     */
    public final static String SELECTED_ID_KEY = "SelectedId";
    /**
     * 关闭总线的tag key
     */
    public final static String CLOSE_TAG_KEY = "drawerBusCloseTag";


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_recycleview_layout, null);
        // "drawerBusCloseTag" equals CLOSE_TAG_KEY, which newInstance writes; selectedId is not
        // read here but in setUserVisibleHint.
        busCloseTag = getArguments().getString("drawerBusCloseTag");
        drawerSelectedTag = getArguments().getString("DrawerSelectedTag");
        ButterKnife.bind(this, view);
        initViews();
        loadSorts();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The selection is read again from the arguments on each show, and the list is
            // reloaded so that a fresh adapter picks it up; a null id is shown as "0".
            selectedId = getArguments().getString(SELECTED_ID_KEY);
            if (adapter != null) {
                adapter.setSelectedSortId(selectedId == null ? "0" : selectedId);
            }
            loadSorts();
        }

    }

    private void initViews() {
        mFenrivoRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mTvTitle.setText(getString(R.string.default_sort));
        // Consuming touches on the toolbar root keeps them from reaching the views behind it.
        mRootViewByToolbar.setOnTouchListener(this);
    }

    private void setupAdapter(List<Sort> sorts) {
        adapter = new ProductSortAdapter(getActivity(), sorts);
        adapter.setSelectedSortId(selectedId == null ? "0" : selectedId);
        mFenrivoRecycleview.setAdapter(adapter);
        bindItemClick();

    }

    private void loadSorts() {
        Observable.create(new Observable.OnSubscribe<List<Sort>>() {
            @Override
            public void call(Subscriber<? super List<Sort>> subscriber) {
                // Runs on a new thread for each call and emits one list. An exception from
                // querySorts goes to the error action, which only prints it.
                List<Sort> sorts = querySorts();
                subscriber.onNext(sorts);
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<Sort>>() {
            @Override
            public void call(List<Sort> sorts) {
                // An empty list keeps the previous adapter, if there is one.
                if (!sorts.isEmpty())
                    setupAdapter(sorts);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    private void bindItemClick() {

        if (adapter != null) {
            adapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<Sort>() {
                @Override
                public void onItemClick(View view, int position, Sort sort) {
                    if (sort != null) {
                        String curSortId = sort.getId();
                        String curSortName = sort.getName();
                        // refresh redraws the list with the new highlight before the selection and
                        // close messages are sent.
                        adapter.setSelectedSortId(curSortId == null ? "0" : curSortId);
                        adapter.refresh();
                        postSelection(curSortId, curSortName);
                    }
                }
            });
        }
    }

    /**
     * 发送选择消息
     */
    private void postSelection(String selectId, String selectName) {
        FilterBusEntity<KeyValue<String, String>> filterBusEntity = new FilterBusEntity<>();
        filterBusEntity.setType(5);
        // Concatenating with "" turns a null id into the text "null", unlike the "0" used for the
        // highlight.
        filterBusEntity.setParentEntity(new KeyValue<String, String>("" + selectId, selectName));

        FenrivoBus.getInstance().post(drawerSelectedTag, filterBusEntity);
        FenrivoBus.getInstance().post(busCloseTag, "");
    }

    @OnClick(R.id.tv_back)
    public void onBackOnclick() {
        FenrivoBus.getInstance().post(busCloseTag, "");
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true marks every touch on the toolbar root as handled.
        return true;
    }

    /**
     * Returns only the argument Bundle; the selected id stored here is read when the fragment
     * becomes visible.
     */
    public static Bundle newInstance(String busCloseTag, String drawerSelectedTag, String selectId) {

        Bundle bundle = new Bundle();
        bundle.putString(SELECTED_ID_KEY, selectId);
        bundle.putString(CLOSE_TAG_KEY, busCloseTag);
        bundle.putString("DrawerSelectedTag", drawerSelectedTag);
        return bundle;
    }

}
