/*
 * Drawer page that lists sort options and reports the user's choice over FenrivoBus. Arguments
 * from buildBundle supply the close tag, the selection tag and the last chosen sort id. onDataRead
 * calls getProductSort on a new thread and delivers the result on the main thread, where setData
 * builds a fresh adapter and attaches the click listener. A click highlights the item, then posts
 * a type-5 FilterBusEntity to the selection tag, then posts to the close tag.
 */
package com.fenrivo.zalnevo.searchlist.fragment;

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

import com.fenrivo.cehomesdk.rxbus.FenrivoBus;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import com.fenrivo.zalnevo.entity.eventbus.FilterBusEntity;
import com.fenrivo.zalnevo.entity.eventbus.KeyValue;
import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.adapter.ProductSortAdapter;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.zalnevo.db.entity.Sort;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ProductSortFragment extends BaseProductNomalEqFragment implements View.OnTouchListener {

    /**
     * Argument key for the last selected sort id; it is read again each time the page becomes
     * visible.
     */
    public static final String INTENT_EXTER_SORT_ID = "SelectedId";
    public static final String INTENT_EXTER_DRAWER_BUS_CLOSE_TAG = "drawerBusCloseTag";

    FenrivoRecycleView mFenrivoRecycleview;
    ImageButton mTvBack;
    TextView mTvTitle;
    RelativeLayout mRootViewByToolbar;

    private ProductSortAdapter mAdapter;


    private String mSortId;

    private String mBusCloseTag;
    private String mBusSelectedTag;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Needs arguments built by buildBundle, since both bus tags are read straight from them.
        View view = inflater.inflate(R.layout.fragment_product_recycleview_layout, null);
        mBusCloseTag = getArguments().getString(INTENT_EXTER_DRAWER_BUS_CLOSE_TAG);
        mBusSelectedTag = getArguments().getString("DrawerSelectedTag");

        mFenrivoRecycleview = (FenrivoRecycleView)view.findViewById(R.id.fenrivo_recycleview);
        mTvBack = (ImageButton)view.findViewById(R.id.tv_back);
        mTvTitle = (TextView)view.findViewById(R.id.tv_title);
        mRootViewByToolbar =(RelativeLayout)view.findViewById(R.id.root_view_by_toolbar);

        // The back button posts the same empty close event that a selection sends, so both paths
        // close the drawer the same way.
        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FenrivoBus.getDefault().post(mBusCloseTag, "");
            }
        });

        // initView must run first, because the asynchronous load later sets an adapter on the list
        // view configured here.
        initView();
        onDataRead();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible it rereads the sort id and reloads the list, so the
        // highlight follows the latest argument value.
        if (isVisibleToUser) {
            mSortId = getArguments().getString(INTENT_EXTER_SORT_ID);
            if (mAdapter != null) {
                // A null id is highlighted as "0"; for example, no prior choice gives
                // currentSortId "0".
                mAdapter.setCurrentSortId(mSortId == null ? "0" : mSortId);
            }
            onDataRead();
        }
    }

    private void initView() {
        mFenrivoRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));

        mTvTitle.setText(getString(R.string.default_sort));

        // 论坛样式
        if (MainApp.mAppSource.equals("bbs")) {
            mTvTitle.setTextColor(getResources().getColor(R.color.black_3));
            mRootViewByToolbar.setBackgroundColor(getResources().getColor(R.color.white));
            mTvBack.setImageDrawable(getResources().getDrawable(R.mipmap.bbs_icon_rank_back_black));
        }

        // Toolbar touches are consumed here (see onTouch), so they do not reach views behind it.
        mRootViewByToolbar.setOnTouchListener(this);
    }

    private void setData(List<Sort> data) {
        // A new adapter is built on every load, which is why recycleListen must run after it to
        // attach the click listener to this instance.
        mAdapter = new ProductSortAdapter(getActivity(), data);
        mAdapter.setCurrentSortId(mSortId == null ? "0" : mSortId);
        mFenrivoRecycleview.setAdapter(mAdapter);
        recycleListen();
    }

    private void onDataRead() {

        Observable.create(new Observable.OnSubscribe<List<Sort>>() {
            @Override
            public void call(Subscriber<? super List<Sort>> subscriber) {
                // Only onNext is emitted. If getProductSort throws, the error callback below
                // prints the stack trace.
                subscriber.onNext(getProductSort());

            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Sort>>() {
                    @Override
                    public void call(List<Sort> sorts) {
                        // An empty result leaves the current adapter and highlight unchanged.
                        if (!sorts.isEmpty()) {
                            setData(sorts);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    private void recycleListen() {
        if (mAdapter != null) {
            mAdapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<Sort>() {
                @Override
                public void onItemClick(View view, int position, Sort parentGroupe) {
                    // A null item is ignored, so nothing is posted and the drawer stays open.
                    if (parentGroupe == null) {
                        return;
                    }

                    String sortId = parentGroupe.getId();
                    String sortName = parentGroupe.getName();
                    // 刷新界面
                    mAdapter.setCurrentSortId(sortId == null ? "0" : sortId);
                    mAdapter.notifyDataSetChanged();

                    // 发送选择过来的数据
                    postSelectedSort(sortId, sortName);

                }
            });
        }
    }

    /**
     * 发送选择内容事件
     * @param selectedId
     */
    private void postSelectedSort(String selectedId, String sortName) {

        // Type 5 marks this as a sort selection. The pair key is "" + selectedId, so an id of "12"
        // gives "12", and a null id gives the string "null".
        FilterBusEntity<KeyValue<String, String>> result = new FilterBusEntity<>();
        result.setType(5);
        KeyValue<String, String> parentPair = new KeyValue<>("" + selectedId, sortName);
        result.setParentEntity(parentPair);

        // 筛选内容
        FenrivoBus.getDefault().post(mBusSelectedTag, result);
        // 关闭筛选界面
        FenrivoBus.getDefault().post(mBusCloseTag, "");
    }


    /**
     * busTag becomes the close tag and selectedTag the selection tag; lastSelectedSort may be
     * null, which shows as "0".
     */
    public static Bundle buildBundle(String busTag, String selectedTag, String lastSelectedSort) {
        Bundle args = new Bundle();
        args.putString(INTENT_EXTER_SORT_ID, lastSelectedSort);
        args.putString(INTENT_EXTER_DRAWER_BUS_CLOSE_TAG, busTag);
        args.putString("DrawerSelectedTag", selectedTag);
        return args;
    }

    /**
     * Always returns true, so every touch on the toolbar is consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // 直接拦截touch事件
        return true;
    }
}
