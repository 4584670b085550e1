/*
 * Shows the rows of one settlement, chosen by a settlementId argument, as a paged list with
 * pull-to-refresh and load-more. onCreateView binds the views and calls initViews, which reads the
 * id and sets up the list, the adapter in NO_TIME mode and the refresh listener. A 500 ms
 * main-thread timer then starts the first refresh. Each request goes through requestNetWork, and
 * its callback replaces or appends rows, updates the adapter and ends the spring animation. The
 * listener and the callback share currentPage and isRefresh, and the listener sets them before
 * each request.
 */
package com.fenrivo.zalnevo.league.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.container.AliFooter;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.container.NoDateFooter;
import fenrivo.sdk.uiview.springview.widget.SpringView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.league.adapter.LeagueSettlementDetailAdapter;
import com.fenrivo.zalnevo.league.api.LeagueInfoApiSettlementDetail;
import com.fenrivo.zalnevo.league.entity.LeagueSettlementDetail;
import com.fenrivo.zalnevo.searchlist.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 联盟信息-结算详情
 */

public class LeagueSettledDetailFragment extends UmengTrackFragment
{

    FenrivoRecycleView mRecyclerView;

    SpringView mSpringView;

    LinearLayout llEmptyViewGroup;

    private LeagueSettlementDetailAdapter mAdapter;

    private List<LeagueSettlementDetail> mDataList;

    /**
     * Highest page merged so far. Load-more requests the page after it and the callback advances
     * it only when that request succeeds.
     */
    private int currentPage = 1;

    /**
     * Read by the callback to pick clear-then-add or plain append. It is one field for all
     * requests, so its value when a response arrives decides how that response is merged.
     */
    private boolean isRefresh = true;

    /**
     * Sent with every request, so it must be set in initViews before the first refresh fires.
     */
    private String settlementId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.league_pending_settlement_list_layout,null);
        // initViews uses mSpringView and mRecyclerView, so these lookups must come first.
        mRecyclerView = (FenrivoRecycleView) view.findViewById(com.fenrivo.zalnevo.im.R.id.fenrivo_recycleview);
        mSpringView = (SpringView) view.findViewById(com.fenrivo.zalnevo.im.R.id.fenrivo_springview);
        llEmptyViewGroup = (LinearLayout) view.findViewById(com.fenrivo.zalnevo.im.R.id.ll_empty_view_group);
        initViews();
        // Waits 500 ms on the main thread, then callFresh triggers onRefresh and the page-1 load,
        // unless the activity is null or finishing.
        Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>(){
            @Override
            public void call(Long aLong) {
                if(getActivity()==null || getActivity().isFinishing()){
                    return;
                }
                mSpringView.callFresh();
            }
        });

        return view;
    }

    /**
     * 初始化界面
     */
    public void initViews(){
        mDataList = new ArrayList<LeagueSettlementDetail>();

        // getArguments() must not be null here, which buildBundle ensures. A missing key falls
        // back to "1".
        settlementId = getArguments().getString("settlementId","1");

        //下啦刷新样式
        mSpringView.setType(SpringView.Type.FOLLOW);
        //设置列表展示样式：线性
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //设置下拉刷新样式和loadmore样式
        mSpringView.setHeader(new AliHeader(getActivity(), R.mipmap.icon_spring_ali, true));
        mSpringView.setFooter(new AliFooter(getActivity(),true));

        // The same list object is later cleared, filled and announced with notifyDataSetChanged,
        // so it must not be replaced.
        mAdapter = new LeagueSettlementDetailAdapter(getActivity(),mDataList,LeagueSettlementDetailAdapter.NO_TIME);

        mRecyclerView.setAdapter(mAdapter);

        initListener();
    }

    /**
     * 下拉刷新和加载更多监听
     */
    public void initListener(){
        mSpringView.setListener(new SpringView.OnFreshListener()
        {
            @Override
            public void onRefresh()
            {
                // Resets paging and puts back the normal footer, which load-more may have replaced
                // with NoDateFooter.
                currentPage = 1;
                isRefresh = true;
                mSpringView.setFooter(new AliFooter(getActivity(),true));
                requestNetWork(currentPage + "");
            }

            @Override
            public void onLoadmore()
            {
                // A full previous page means more may exist, with pages assumed to hold 20 rows.
                // With currentPage 1 and 20 rows, page 2 is requested. With 12 rows, the no-data
                // footer is shown and the loading state ends with no request.
                if(mDataList.size() >= currentPage * 20){
                    isRefresh = false;
                    requestNetWork((currentPage + 1) + "");
                }else {
                    mSpringView.setFooter(new NoDateFooter(getActivity(),true));
                    mSpringView.onFinishFreshAndLoad();
                }
            }
        });
    }

    private void requestNetWork(String currentPage){
        // The request carries the settlement id, the page number as a string and the current
        // user's sign.
        ZalneVoHttpClient.execute(new LeagueInfoApiSettlementDetail(settlementId,currentPage, ZalneVoGlobal.getInst().getUser().getSign()), new APIFinishCallback()
        {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if(getActivity()==null || getActivity().isFinishing()){
                    return;
                }

                // Status 0 is success. Otherwise the server's message is shown as a toast and the
                // list is left as it is.
                if(response.mStatus == 0){
                    LeagueInfoApiSettlementDetail.SettlementDetailApiResponse settlementDetailApiResponse = (LeagueInfoApiSettlementDetail.SettlementDetailApiResponse) response;

                    if(isRefresh){
                        mDataList.clear();
                    }else {
                        // Checked before the new rows are added: the page advances only for a
                        // non-null list when rows were already present.
                        if(settlementDetailApiResponse.lists != null && mDataList.size() > 0){
                            LeagueSettledDetailFragment.this.currentPage += 1;
                        }
                    }

                    if(settlementDetailApiResponse.lists != null){
                        mDataList.addAll(settlementDetailApiResponse.lists);
                    }

                    mAdapter.notifyDataSetChanged();

                    // setEmptyView ignores calls after the first, so the empty view is built once.
                    if(mDataList == null || mDataList.size() < 1){
                        setEmptyView(R.mipmap.icon_history,R.string.empty_hint_text);
                    }
                }else {
                    MyToast.showToast(getActivity(),response.mMsg);
                }
                // Ends the refresh or load-more animation on both success and error.
                mSpringView.onFinishFreshAndLoad();
            }
        });
    }

    /**
     * Returns at once if an empty view is already registered. Otherwise it inflates the shared
     * empty layout with the given icon and text, hides the small text, replaces the group's
     * children and registers the group with the recycler.
     */
    public void setEmptyView(int emptyIcon,int emptyText){
        if (mRecyclerView.getEmptyView()!=null){
            return;
        }

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_public_empty,null);
        ImageView icon = (ImageView) view.findViewById(R.id.empty_icon);
        TextView content = (TextView) view.findViewById(R.id.empty_content);
        TextView smallContent = (TextView) view.findViewById(R.id.empty_small_content);
        icon.setImageResource(emptyIcon);
        content.setText(emptyText);
        smallContent.setVisibility(View.GONE);
        //移除上一个EmptyView
        llEmptyViewGroup.removeAllViews();
        llEmptyViewGroup.addView(view);
        mRecyclerView.setEmptyView(llEmptyViewGroup);
    }

    /**
     * The id stored under "settlementId" is the one initViews reads back.
     */
    public static Bundle buildBundle(String settlementId) {
        Bundle bundle = new Bundle();
        bundle.putString("settlementId",settlementId);
        return bundle;
    }

}
