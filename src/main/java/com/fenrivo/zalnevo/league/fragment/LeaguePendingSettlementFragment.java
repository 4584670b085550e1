/*
 * Shows the pending-settlement entries as a paged list with pull-to-refresh and load-more.
 * onCreateView binds the views and calls initViews, which builds the list, adapter and refresh
 * listener. A 500 ms main-thread timer then starts the first refresh. Each refresh or load-more
 * goes through requestNetWork, and its callback either replaces or appends the rows, updates the
 * adapter, shows an empty view when nothing is left and ends the spring animation. The listener
 * and the callback share currentPage and isRefresh: the listener sets them before the request and
 * the callback reads them when the response arrives.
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
import com.fenrivo.zalnevo.league.api.LeagueInfoApiPendingSettlement;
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
 * 联盟信息-待结算
 */

public class LeaguePendingSettlementFragment extends UmengTrackFragment
{

    FenrivoRecycleView mRecyclerView;

    SpringView mSpringView;

    LinearLayout llEmptyViewGroup;

    private LeagueSettlementDetailAdapter mAdapter;

    private List<LeagueSettlementDetail> mDataList;

    /**
     * Last page that has been merged into mDataList. Load-more asks for currentPage + 1, and the
     * callback advances this field only after that page succeeds.
     */
    private int currentPage = 1;

    /**
     * Chooses replace (true) or append (false) in the response callback. A single field serves
     * every request, so a response is handled by whatever value the flag holds when it arrives.
     */
    private boolean isRefresh = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.league_pending_settlement_list_layout,null);
        // These three lookups use ids from com.fenrivo.zalnevo.im.R and must run before initViews,
        // which dereferences mSpringView and mRecyclerView.
        mRecyclerView = (FenrivoRecycleView) view.findViewById(com.fenrivo.zalnevo.im.R.id.fenrivo_recycleview);
        mSpringView = (SpringView) view.findViewById(com.fenrivo.zalnevo.im.R.id.fenrivo_springview);
        llEmptyViewGroup = (LinearLayout) view.findViewById(com.fenrivo.zalnevo.im.R.id.ll_empty_view_group);
        initViews();
        // After 500 ms, callFresh drives the header refresh, which reaches onRefresh and so loads
        // page 1. It is skipped when the activity is gone or finishing.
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

        //下啦刷新样式
        mSpringView.setType(SpringView.Type.FOLLOW);
        //设置列表展示样式：线性
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //设置下拉刷新样式和loadmore样式
        mSpringView.setHeader(new AliHeader(getActivity(), R.mipmap.icon_spring_ali, true));
        mSpringView.setFooter(new AliFooter(getActivity(),true));

        // The callback later clears and refills this same mDataList object and calls
        // notifyDataSetChanged, instead of giving the adapter a new list.
        mAdapter = new LeagueSettlementDetailAdapter(getActivity(),mDataList,LeagueSettlementDetailAdapter.NAMARL);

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
                // A refresh restarts paging at 1. The footer is reset because an earlier load-more
                // may have swapped in NoDateFooter.
                currentPage = 1;
                isRefresh = true;
                mSpringView.setFooter(new AliFooter(getActivity(),true));
                requestNetWork(currentPage + "");
            }

            @Override
            public void onLoadmore()
            {
                // Loads more only when the last page came back full, assuming 20 rows per page.
                // With currentPage 2 and 35 rows, 35 < 40, so the no-data footer is shown and no
                // request is sent. With 40 rows, page 3 is requested.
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
        ZalneVoHttpClient.execute(new LeagueInfoApiPendingSettlement(currentPage, ZalneVoGlobal.getInst().getUser().getSign()), new APIFinishCallback()
        {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if(getActivity()==null || getActivity().isFinishing()){
                    return;
                }

                // A status of 0 counts as success, and only then is the response cast to the
                // pending-settlement type. Any other status shows the server message as a toast.
                if(response.mStatus == 0){
                    LeagueInfoApiPendingSettlement.PendingSettlementApiResponse pendingSettlementApiResponse = (LeagueInfoApiPendingSettlement.PendingSettlementApiResponse)response;

                    if(isRefresh){
                        mDataList.clear();
                    }else {
                        // The size check runs before addAll, so the page advances only if rows
                        // were already shown and the response carried a non-null list.
                        if(pendingSettlementApiResponse.lists != null && mDataList.size() > 0){
                            LeaguePendingSettlementFragment.this.currentPage += 1;
                        }
                    }

                    if(pendingSettlementApiResponse.lists != null){
                        mDataList.addAll(pendingSettlementApiResponse.lists);
                    }

                    mAdapter.notifyDataSetChanged();

                    // Because setEmptyView returns early once an empty view is registered, only
                    // the first empty result builds the view.
                    if(mDataList == null || mDataList.size() < 1){
                        setEmptyView(R.mipmap.icon_history,R.string.empty_hint_text);
                    }

                    //若返回总数小于20条数据则SpringView停留在顶部
                    if(pendingSettlementApiResponse.total < 20){
                        mSpringView.setGive(SpringView.Give.TOP);
                    }
                }else {
                    MyToast.showToast(getActivity(),response.mMsg);
                }
                // Runs for both success and error so the header or footer animation always stops
                // once the activity is still alive.
                mSpringView.onFinishFreshAndLoad();
            }
        });
    }

    /**
     * The first call wins: once the recycler has an empty view, later calls return at once and
     * keep the first icon and text. Otherwise it inflates the shared empty layout, fills it, hides
     * the secondary text and registers llEmptyViewGroup as the empty view.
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
     * Takes no parameters and returns an empty Bundle.
     */
    public static Bundle buildBundle() {
        Bundle bundle = new Bundle();
        return bundle;
    }

}
