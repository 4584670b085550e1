/*
 * Shows DealerOrderRecordEntity rows in a pull-to-refresh list, reading a local database cache
 * first and then a paged network API. loadData reads every cached row on a worker thread and shows
 * it. It then starts a refresh through the SpringView, unless the first cached row is under a
 * minute old and ISREFRESHDATA is false. Pull-down and load-more both go through queryNetWork. A
 * successful response feeds onDataRead and, for page 1, rewrites the cache. mDataList is the list
 * the adapter renders, so every change goes through onDataRead and ends with notifyDataSetChanged.
 */
package com.fenrivo.zalnevo.league.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import fenrivo.sdk.loghandler.Log;
import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.container.AliFooter;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.league.adapter.DealerOrderListAdapter;
import com.fenrivo.zalnevo.league.api.LeagueInfoApiFindBuyerList;
import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.zalnevo.generator.entity.DealerOrderRecordEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 经销商的接单记录
 */
public class DealerOrderListFragment extends UmengTrackFragment {

    /**
     * View references are filled by initView, which onCreateView runs before loadData, so the
     * async callbacks find them set.
     */
    FenrivoRecycleView mFenrivoRecycleview;
    SpringView mSpringView;
    LinearLayout mLlEmptyViewGroup;
    TextView mTvFindBuyerNotice;
    /**
     * This same list instance is handed to the adapter, so it is only cleared or appended in
     * place, never reassigned.
     */
    private List<DealerOrderRecordEntity> mDataList;
    private DealerOrderListAdapter mAdapter;
    /**
     * Page number of the last successful request. Load-more asks for the next page, and a success
     * sets it to the page that was asked for.
     */
    private int mCurrentPage = 1;//默认从1开始

    /**
     * Static, so it is shared by every instance of this fragment; any successful network load sets
     * it back to false.
     */
    public static boolean ISREFRESHDATA;//为true时即使缓存未过期也刷新

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Inflated with a null parent, so the layout's root layout parameters are not applied from
        // a container.
        View rootView  =   inflater.inflate(R.layout.league_fragment_dealer_order_list,null);

        initView(rootView);
        loadData();
        return rootView;
    }


    /**
     * 接受者接单记录 - 先从数据库里面获取数据，缓存为空或超过一分钟时再刷新网络数据,异步加载数据库
     */
    private void loadData() {
        // The DAO loadAll runs off the main thread; its result is then handed to the UI thread for
        // display and the cache-age check.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<DealerOrderRecordEntity>
                        oldList =   MainApp.getDaoSession().getDealerOrderRecordEntityDao().loadAll();

                // The read may finish after the fragment has left its activity, and then nothing
                // is shown.
                if (getActivity()==null||getActivity().isFinishing()) return;

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final boolean isDBEmpty       =   oldList==null||oldList.isEmpty();

                        boolean isOverTime              =   false;

                        if(!isDBEmpty){
                            // Compares the age of the first row returned by loadAll with 60 000
                            // ms. For example, a row created 30 s ago gives 30 000 <= 60 000, so
                            // isOverTime is true and the refresh below is skipped; at 90 s it is
                            // false and a refresh runs.
                            isOverTime=System.currentTimeMillis()-oldList.get(0).getModelCreateTime()<=60*1000;
                        }
                        if(!isDBEmpty){
                            // Cached rows are shown while mCurrentPage is still 1, so onDataRead
                            // replaces rather than appends.
                            onDataRead(oldList);//如果数据库里面有数据
                        }
                        // With an empty database isOverTime stays false, so a refresh is always
                        // scheduled.
                        if(isOverTime&&!ISREFRESHDATA){
                            return;
                        }
                        // After 500 ms, callFresh makes the SpringView call onRefresh, which
                        // requests page 1 from the network.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity()==null||getActivity().isFinishing()) return;
                                mSpringView.callFresh();
                            }
                        }, 500);
                    }
                });
            }
        }).start();

    }

    /**
     * Wires the list, the empty-view container and the SpringView header and footer, then attaches
     * the refresh listeners.
     */
    private void initView(View rootView) {

        mFenrivoRecycleview      =   (FenrivoRecycleView) rootView.findViewById(com.fenrivo.zalnevo.im.R.id.fenrivo_recycleview);
        mLlEmptyViewGroup       =   (LinearLayout) rootView.findViewById(com.fenrivo.zalnevo.im.R.id.ll_empty_view_group);
        mTvFindBuyerNotice      =   (TextView) rootView.findViewById(R.id.tv_notice_find_buyer);
        mSpringView             =  (SpringView) rootView.findViewById(com.fenrivo.zalnevo.im.R.id.fenrivo_springview);
        mSpringView.setType(SpringView.Type.FOLLOW);

        AliHeader header        =   new AliHeader(getActivity(), R.mipmap.icon_spring_ali, true);
        mSpringView.setHeader(header);
        AliFooter footer        =  new AliFooter(getActivity(),true);
        mSpringView.setFooter(footer);

        mFenrivoRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));

        mDataList               =   new ArrayList<>();
        mAdapter                =   new DealerOrderListAdapter(getActivity(),mDataList);
        mFenrivoRecycleview.setAdapter(mAdapter);

        initListener();
    }

    /**
     * Page 1 replaces the shown rows, and later pages are appended. With empty input the empty
     * view is installed and the notice hidden. The notice comes back if rows from earlier pages
     * remain: if page 3 returns nothing while 20 rows are held, it stays visible.
     */
    private void onDataRead(List<DealerOrderRecordEntity> data) {
        if(mCurrentPage==1){
            mDataList.clear();
        }

        if (data == null || data.isEmpty()) {
            addEmptyView();
            mTvFindBuyerNotice.setVisibility(View.GONE);
        }else {
            mDataList.addAll(data);
        }

        if(mDataList!=null&&mDataList.size()>0){
            mTvFindBuyerNotice.setVisibility(View.VISIBLE);
        }

        mAdapter.notifyDataSetChanged();
    }

    private void initListener() {

        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down always restarts at page 1, which also makes onDataRead clear the list.
                queryNetWork(1);
            }

            @Override
            public void onLoadmore() {
                // Asks for the next page, so the first load-more after page 1 asks for page 2.
                queryNetWork(mCurrentPage + 1);
            }
        });
    }

    /**
     * mCurrentPage changes only on success, so a failed load-more leaves it unchanged and the next
     * load-more asks for the same page again.
     */
    public void queryNetWork(final int currentPager) {
        Log.e("lj", getActivity().getPackageName() + "--->ACTIVITY NAME--->" + "FRAGMENT");
        LeagueInfoApiFindBuyerList api = new LeagueInfoApiFindBuyerList(ZalneVoGlobal.getInst().getUser().getSign(), currentPager);
        ZalneVoHttpClient.execute(api, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if (getActivity() == null || getActivity().isFinishing()) return;

                // A status of 0 is treated as success, and the response is cast to the API's list
                // response type.
                if (response.mStatus == 0) {
                    LeagueInfoApiFindBuyerList.LeagueInfoApiFindBuyerListResponse leagueResponse = (LeagueInfoApiFindBuyerList.LeagueInfoApiFindBuyerListResponse) response;
                    mCurrentPage        =   currentPager;
                    onDataRead(leagueResponse.mListEntities);
                    ISREFRESHDATA   =   false;
                    //只缓存第一页数据
                    if(mCurrentPage == 1){
                        // The cache then holds exactly the rows of the newest page-1 response,
                        // which loadData shows on the next start.
                        replaceCache(leagueResponse.mListEntities);
                    }
                } else {
                    // On failure the server message is shown and the empty area switches to the
                    // no-network view, whose tap starts a page-1 refresh.
                    MyToast.showToast(getActivity(), response.mMsg);
                    addNotNetWorkEmptyView();
                }
                // Runs on both outcomes, so the header or footer animation always stops.
                mSpringView.onFinishFreshAndLoad();
            }
        });
    }

    /**
     * Deletes every cached row and inserts the new list in one transaction, on a worker thread so
     * the UI is not blocked.
     */
    private void replaceCache(final List<DealerOrderRecordEntity> list) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                MainApp.getDaoSession().getDealerOrderRecordEntityDao().deleteAll();
                MainApp.getDaoSession().getDealerOrderRecordEntityDao().insertInTx(list);
            }
        }).start();
    }

    protected void addEmptyView() {
        // If an empty view is already set, including the no-network view, it is kept and not
        // replaced by the no-data view.
        if (null != mFenrivoRecycleview.getEmptyView()) return;

        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.view_public_empty, null);
        ImageView imgEmpty = (ImageView) rootView.findViewById(R.id.empty_icon);
        TextView tvContent = (TextView) rootView.findViewById(R.id.empty_content);
        TextView tvSmallContent = (TextView) rootView.findViewById(R.id.empty_small_content);

        imgEmpty.setImageResource(R.mipmap.icon_league_find_buyer_none);
        tvContent.setText(R.string.league_notice_dealer_first);
        tvSmallContent.setText(R.string.league_notice_dealer_two);

        mLlEmptyViewGroup.removeAllViews();

        mLlEmptyViewGroup.addView(rootView);

        mFenrivoRecycleview.setEmptyView(mLlEmptyViewGroup);
    }
    /**
     * Unlike addEmptyView, this always replaces the empty-view content.
     */
    protected void addNotNetWorkEmptyView() {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, null, false);
        mLlEmptyViewGroup.removeAllViews();

        mLlEmptyViewGroup.addView(rootView);

        mFenrivoRecycleview.setEmptyView(mLlEmptyViewGroup);

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSpringView.callFresh();
            }
        });
    }

    /**
     * Returns an empty Bundle; the fragment reads no arguments.
     */
    public static Bundle buildBundle() {
        Bundle bundle = new Bundle();
        return bundle;
    }

    /**
     * 滚动到顶部并刷新列表
     */
    public void refresh() {

        // Waits 500 ms on the main thread, then scrolls to the top and starts a pull-to-refresh,
        // which reloads page 1.
        Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                if (getActivity() == null || getActivity().isFinishing()) return;
                mFenrivoRecycleview.smoothScrollToPosition(0);
                mSpringView.callFresh();
            }
        });
    }
}
