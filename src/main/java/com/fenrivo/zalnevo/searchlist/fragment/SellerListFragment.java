/*
 * Shows one seller's sold or on-sale devices page by page, using the type and employee id from the
 * arguments. About 500 ms after creation the header refresh is triggered, which asks for page 1,
 * and pulling up asks for the page after mCurrentPage. On success the callback records the page,
 * and onDataRead clears the list for page 1 or appends otherwise. On failure it shows the message
 * and installs a tap-to-refresh empty view. Both paths end the header or footer animation.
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
import com.fenrivo.zalnevo.searchlist.adapter.TurnOverDeviceAdapter;
import com.fenrivo.zalnevo.searchlist.api.EquipmentResponseParser;
import com.fenrivo.zalnevo.searchlist.api.UserApiSellerList;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.zalnevo.generator.entity.EquipMentListEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SellerListFragment extends UmengTrackFragment {
    FenrivoRecycleView mRecycleView;
    TurnOverDeviceAdapter mAdapter;
    List<EquipMentListEntity> mDataList;
    LinearLayout mEmptyViewGroup;
    SpringView mSpringView;

    /**
     * Holds the last page that loaded successfully. It changes only in the success callback, so a
     * failed load-more asks for the same next page again.
     */
    private int mCurrentPage = 1;
    private String mType;
    private int mEmployeed;

    /**
     * These keys must match the ones read in onCreateView; a missing type reads as null and a
     * missing id as 0.
     */
    public static Bundle buildBundle(String soldOrOnSell, int employeed) {
        Bundle bundle = new Bundle();
        bundle.putString("SoldOrOnSell", soldOrOnSell);
        bundle.putInt("IntentExtreEmployeedId", employeed);
        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_car_list, null);
        mSpringView = (SpringView) view.findViewById(R.id.fenrivo_springview);
        mRecycleView = (FenrivoRecycleView) view.findViewById(R.id.fenrivo_recycleview);
        mEmptyViewGroup = (LinearLayout) view.findViewById(R.id.ll_empty_view_group);
        mType = getArguments().getString("SoldOrOnSell");
        mEmployeed = getArguments().getInt("IntentExtreEmployeedId");

        // The listener is installed after the timer is scheduled but well before it fires 500 ms
        // later, so the first callFresh reaches onRefresh.
        initView();
        refreshRecycleView();
        initListener();
        return view;
    }

    private void initListener() {
        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                queryNetWork(1);
            }

            @Override
            public void onLoadmore() {
                // The counter stays as it is until the request returns. For example, after page 2
                // this asks for page 3.
                queryNetWork(mCurrentPage + 1);

            }
        });
    }

    private void initView() {
        mSpringView.setType(SpringView.Type.FOLLOW);
        mSpringView.setHeader(new AliHeader(getActivity(), R.mipmap.icon_spring_ali, true));
        mSpringView.setFooter(new AliFooter(getActivity(), true));

        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        mAdapter = new TurnOverDeviceAdapter(getActivity(), mDataList);
        mRecycleView.setAdapter(mAdapter);
    }

    /**
     * 刷新数据
     */
    private void refreshRecycleView() {
        Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    mSpringView.callFresh();
                }
            }
        });
    }


    /**
     * The page is final so the callback can record exactly the page this request asked for.
     */
    private void queryNetWork(final int page) {
        ZalneVoHttpClient.execute(new UserApiSellerList(page, mEmployeed, mType), new APIFinishCallback() {

            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse fenrivoBasicResponse) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (fenrivoBasicResponse.mStatus == 0) {
                        EquipmentResponseParser response = (EquipmentResponseParser) fenrivoBasicResponse;
                        // Set before onDataRead, because onDataRead uses it to decide whether to
                        // clear or append.
                        mCurrentPage = page;
                        onDataRead(response.mListEntities);
                    } else {
                        MyToast.showToast(getActivity(), fenrivoBasicResponse.mMsg);
                        addNotNetWorkEmptyView();
                    }
                    mSpringView.onFinishFreshAndLoad();
                }
            }
        });
    }

    private void onDataRead(List<EquipMentListEntity> data) {
        // A null or empty page changes nothing, so an empty refresh leaves the previous rows on
        // screen.
        if (data == null || data.isEmpty()) return;
        if (mCurrentPage == 1) {
            mDataList.clear();
        }
        mDataList.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Removes the views already in the group first, so repeated failures leave one empty view
     * rather than a stack. Tapping it calls callFresh, which runs onRefresh and reloads page 1.
     */
    protected void addNotNetWorkEmptyView() {
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, null, false);
        mEmptyViewGroup.removeAllViews();
        mEmptyViewGroup.addView(emptyView);
        mRecycleView.setEmptyView(mEmptyViewGroup);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSpringView.callFresh();
            }
        });
    }
}
