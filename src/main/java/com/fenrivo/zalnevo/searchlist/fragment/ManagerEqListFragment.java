/*
 * Shows a paged list of one employee's equipment, fetched with UserApiManagerList using the
 * "onSell" filter. The employee id is read from the "employeeId" argument, which buildBundle
 * writes. onCreateView wires SpringView and the recycler to ManagerEqItemAdapter over mDataList.
 * After 500 ms it triggers a pull refresh, whose listener requests page 1, while load-more
 * requests mCurrentPage + 1. A successful reply moves mCurrentPage to the requested page, and page
 * 1 replaces the list. A failed reply shows a toast and a tappable empty view.
 */
package com.fenrivo.zalnevo.searchlist.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.container.AliFooter;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;

import com.fenrivo.zalnevo.common.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.adapter.ManagerEqItemAdapter;
import com.fenrivo.zalnevo.searchlist.api.EquipmentResponseParser;
import com.fenrivo.zalnevo.searchlist.api.UserApiManagerList;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.zalnevo.generator.entity.EquipMentListEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 员工在售设备列表
 */
public class ManagerEqListFragment extends UmengTrackFragment {
    SpringView mSpringView;
    FenrivoRecycleView mRecycleView;
    LinearLayout mEmptyViewGroup;

    ManagerEqItemAdapter mAdapter;
    List<EquipMentListEntity> mDataList;
    private int  mEmployeed;
    private int mCurrentPage = 1; // 当前页
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout_* attributes are not resolved against
        // container.
        View rootView = inflater.inflate(R.layout.fragment_my_car_list, null);
        // getArguments() must have been set, normally with buildBundle; a missing key yields 0
        // from getInt.
        mEmployeed = getArguments().getInt("employeeId");
        mSpringView = (SpringView) rootView.findViewById(R.id.fenrivo_springview);
        mRecycleView = (FenrivoRecycleView) rootView.findViewById(R.id.fenrivo_recycleview);
        mEmptyViewGroup = (LinearLayout) rootView.findViewById(R.id.ll_empty_view_group);
        initView();
        // Registering the listener afterwards is enough, because the delayed refresh fires 500 ms
        // later on the main thread.
        refreshRecycleView();
        initListener();
        return rootView;
    }
    private void initListener() {
        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always asks for page 1; mCurrentPage only becomes 1 once that reply
                // succeeds.
                queryNetWork(1);
            }

            @Override
            public void onLoadmore() {
                // The counter stays as it is until the reply comes. A successful reply then sets it
                // to the requested page.
                queryNetWork(mCurrentPage + 1);
            }
        });

    }

    private void initView() {
        mSpringView.setType(SpringView.Type.FOLLOW);
        mSpringView.setHeader(new AliHeader(getActivity(), R.mipmap.icon_spring_ali, true));
        mSpringView.setFooter(new AliFooter(getActivity(), true));
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mDataList = new ArrayList<>();
        mAdapter = new ManagerEqItemAdapter(getActivity(), mDataList);
        mRecycleView.setAdapter(mAdapter);
    }


    private void refreshRecycleView() {
        Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                // The timer can fire after the user has left, so the refresh is skipped when there
                // is no live activity.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                mSpringView.callFresh();
            }
        });
    }

    private void queryNetWork(final int targetPage) {
        ZalneVoHttpClient.execute(new UserApiManagerList(targetPage, mEmployeed,"onSell"), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                // Replies arriving after the activity is gone are dropped entirely, including the
                // call that ends the spring animation.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (response.mStatus == 0) {
                    EquipmentResponseParser parser = (EquipmentResponseParser)response;
                    // Set before onDataRead because onDataRead decides whether to clear by
                    // checking mCurrentPage == 1; for example, with 20 rows from pages 1 and 2, a
                    // refresh returning 10 rows leaves 10, while loading page 3 with 10 rows
                    // leaves 30.
                    mCurrentPage = targetPage;
                    onDataRead(parser.mListEntities);
                } else {
                    MyToast.showToast(getActivity(), response.mMsg);
                    addNotNetWorkEmptyView();
                }


                // Ends both the refresh and the load-more animation on success and on failure
                // alike.
                mSpringView.onFinishFreshAndLoad();
            }
        });
    }


    private void onDataRead(List<EquipMentListEntity> list) {
        // A null or empty page leaves mDataList and the adapter as they were, even for page 1,
        // although mCurrentPage has already moved to the requested page.
        if (list != null && !list.isEmpty()) {
            if (mCurrentPage == 1) {
                mDataList.clear();
            }

            mDataList.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The key written here must match the one read in onCreateView.
     */
    public static Bundle buildBundle(int employeeId){
        Bundle bundle = new Bundle();
        bundle.putInt("employeeId",employeeId);
        return bundle;
    }

    /**
     * 请求失败时显示空视图, 点击后重新刷新
     */
    protected void addNotNetWorkEmptyView() {
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, null, false);
        // Removing earlier children first means repeated failures show one empty view, not a stack
        // of them.
        mEmptyViewGroup.removeAllViews();
        mEmptyViewGroup.addView(emptyView);
        mRecycleView.setEmptyView(mEmptyViewGroup);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view triggers the spring refresh, which requests page 1 again
                // through the listener.
                mSpringView.callFresh();
            }
        });
    }

}
