/*
 * Shows a paged list of settlement records filtered by a status taken from the fragment's
 * arguments, with pull-to-refresh and load-more. onCreateView binds the views and calls initViews,
 * which reads the index argument, creates the list that backs the adapter and installs the
 * listeners. Half a second later it triggers a refresh in code. Refresh and load-more both go
 * through requestNetWork, whose callback clears or appends rows in mDataList and notifies the
 * adapter. currentPage and isRefresh are shared between the listener and that callback: isRefresh
 * picks clear or append, and currentPage moves forward only after a load-more response arrives.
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
import com.fenrivo.zalnevo.league.activity.LeagueSettledDetailActivity;
import com.fenrivo.zalnevo.league.adapter.LeagueSettlementAdapter;
import com.fenrivo.zalnevo.league.api.LeagueInfoApiSettlement;
import com.fenrivo.zalnevo.league.entity.LeaguePaymentRecord;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.searchlist.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/*****************
 * 成交界面Fragment
 */

public class LeagueSettledItemFragment extends UmengTrackFragment {

    /**
     * Tab indices are stored in the argument bundle by buildBundle and turned into request status
     * strings by getStatus.
     */
    public static final int INDEX_ALL = 0;  //全部
    public static final int INDEX_PAYMENT = 1;  //已收款
    public static final int INDEX_UNPAYMENT = 2; //未收款

    public static final String INDEX = "index";

    FenrivoRecycleView mRecyclerView;
    SpringView mSpringView;
    LinearLayout llEmptyViewGroup;
    TextView leagueTotalAmount;
    /**
     * The default is overwritten in initViews by the value from the fragment's arguments.
     */
    private int currentIndex = INDEX_ALL;
    private LeagueSettlementAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter, so it is only changed in place with clear
     * and addAll and never reassigned.
     */
    private List<LeaguePaymentRecord> mDataList;
    /**
     * One-based number of the last page merged into mDataList.
     */
    private int currentPage = 1;
    /**
     * Set by the listener before each request and read in the callback when the response arrives,
     * not when the request was sent.
     */
    private boolean isRefresh = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.league_settlement_item_list_layout, null);
        mRecyclerView = (FenrivoRecycleView) rootView.findViewById(com.fenrivo.zalnevo.im.R.id.fenrivo_recycleview);
        mSpringView = (SpringView) rootView.findViewById(com.fenrivo.zalnevo.im.R.id.fenrivo_springview);
        llEmptyViewGroup = (LinearLayout) rootView.findViewById(com.fenrivo.zalnevo.im.R.id.ll_empty_view_group);
        leagueTotalAmount = (TextView) rootView.findViewById(R.id.league_total_amount);
        initViews();

        // After 500 ms on the main thread, callFresh drives onRefresh and loads page 1; the
        // activity check stops it from touching views once the host is gone or finishing.
        Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                mSpringView.callFresh();
            }
        });
        return rootView;
    }

    public void initViews() {
        // getArguments() is null when no bundle was set, so the fragment must be created with
        // buildBundle arguments.
        currentIndex = getArguments().getInt(INDEX);
        mDataList = new ArrayList<>();
        mSpringView.setType(SpringView.Type.FOLLOW);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSpringView.setHeader(new AliHeader(getActivity(), R.mipmap.icon_spring_ali, true));
        mSpringView.setFooter(new AliFooter(getActivity(), true));

        mAdapter = new LeagueSettlementAdapter(getActivity(), mDataList, 1);
        mRecyclerView.setAdapter(mAdapter);
        initListener();
    }

    public void initListener() {
        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // 刷新
                currentPage = 1;
                isRefresh = true;
                mSpringView.setFooter(new AliFooter(getActivity(), true));
                leagueTotalAmount.setVisibility(View.VISIBLE);
                requestNetWork(currentPage + "");
            }

            @Override
            public void onLoadmore() {
                // Pages are taken as 20 rows, so a full count means more may exist: after page 1
                // with 20 rows, 20 >= 1*20 asks for page 2; with 13 rows, 13 < 20 shows the
                // no-data footer and ends the animation without a request.
                if (mDataList.size() >= currentPage * 20) {
                    isRefresh = false;
                    // currentPage is not advanced here; the response callback does that.
                    requestNetWork((currentPage + 1) + "");
                } else {
                    mSpringView.setFooter(new NoDateFooter(getActivity(), true));
                    mSpringView.onFinishFreshAndLoad();
                }
            }
        });
        mAdapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object entity) {
                // position indexes mDataList directly, which matches the adapter because both
                // share the list.
                String settlementId = mDataList.get(position).getSettlementId();
                startActivity(LeagueSettledDetailActivity.buildIntent(getActivity(), settlementId));
            }
        });
    }

    private void requestNetWork(String page) {
        String sign = ZalneVoGlobal.getInst().getUser().getSign();
        LeagueInfoApiSettlement leagueInfoApi = new LeagueInfoApiSettlement(getStatus(), page, sign);
        ZalneVoHttpClient.execute(leagueInfoApi, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // Status 0 is success, and only then is the response cast to SettledApiResponse.
                if (response.mStatus == 0) {
                    LeagueInfoApiSettlement.SettledApiResponse settledApiResponse = (LeagueInfoApiSettlement.SettledApiResponse) response;
                    leagueTotalAmount.setText(getString(R.string.league_total_amount_text, settledApiResponse.totalAmount));
                    if (isRefresh) {
                        mDataList.clear();
                    } else {
                        // For example, with page 1 loaded and page 2 returning a list, currentPage
                        // becomes 2, so the next load-more asks for page 3.
                        if (null != settledApiResponse.lists && mDataList.size() > 0) {
                            currentPage++;
                        }
                    }

                    if (null != settledApiResponse.lists) {
                        mDataList.addAll(settledApiResponse.lists);
                    }

                    mAdapter.notifyDataSetChanged();

                    // An empty list after a refresh shows the empty view and hides the total
                    // amount.
                    if (mDataList == null || mDataList.size() < 1) {
                        setEmptyView(R.mipmap.icon_history, R.string.empty_hint_text);
                        leagueTotalAmount.setVisibility(View.GONE);
                    }
                    // When the server total is under one page of 20, Give.TOP is passed so that
                    // only the top, pull-to-refresh side of the spring view responds.
                    if (settledApiResponse.total < 20) {
                        mSpringView.setGive(SpringView.Give.TOP);
                    }
                } else {
                    MyToast.showToast(getActivity(), response.mMsg);
                }
                // Runs on both success and failure so the refresh or load animation always stops.
                mSpringView.onFinishFreshAndLoad();
            }
        });
    }

    /**
     * Any index other than 0 or 1 maps to "unPayment".
     */
    public String getStatus() {
        if (currentIndex == INDEX_ALL) {
            return "all";
        } else if (currentIndex == INDEX_PAYMENT) {
            return "payMent";
        } else {
            return "unPayment";
        }
    }

    /**
     * The empty view is installed only once; later calls return early, even with a different icon
     * or text.
     */
    public void setEmptyView(int icon, int content) {
        if (mRecyclerView.getEmptyView() != null) {
            return;
        }

        View emptyLayout = LayoutInflater.from(getActivity()).inflate(R.layout.view_public_empty, null);
        ImageView ivIcon = (ImageView) emptyLayout.findViewById(R.id.empty_icon);
        TextView tvContent = (TextView) emptyLayout.findViewById(R.id.empty_content);
        TextView tvSmallContent = (TextView) emptyLayout.findViewById(R.id.empty_small_content);

        ivIcon.setImageResource(icon);
        tvContent.setText(content);
        tvSmallContent.setVisibility(View.GONE);
        // Clearing the container first keeps a single empty layout inside it.
        llEmptyViewGroup.removeAllViews();
        llEmptyViewGroup.addView(emptyLayout);
        mRecyclerView.setEmptyView(llEmptyViewGroup);
    }

    /**
     * Argument bundle carrying the tab index that initViews reads.
     */
    public static Bundle buildBundle(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt(INDEX, index);
        return bundle;
    }

}
