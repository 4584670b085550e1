/*
 * Shows the user's sold-equipment records in a pull-to-refresh, load-more list. It fills the list
 * first from a local database cache and then from paged server requests. loadData reads the cache
 * on a worker thread and shows it on the UI thread. If the cache is empty or stale, it starts a
 * refresh, whose listener requests page 1 through queryNetWork. A successful response updates
 * mCurrentPage before onDataRead merges the rows, and page-1 results replace the cache. A failed
 * response shows a toast and a retry view.
 */
package com.fenrivo.zalnevo.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.container.AliFooter;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import com.fenrivo.cehomesdk.vapi.APIFinishCallback;
import com.fenrivo.cehomesdk.vapi.FenrivoBasicResponse;
import com.fenrivo.zalnevo.MainApp;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.usercenter.MyBuyCarDetailActivity;
import com.fenrivo.zalnevo.api.usercenter.UserApiSellList;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.publish.utils.SetEmptyViewUtil;
import com.fenrivo.zalnevo.searchlist.adapter.MySoldCarListAdapter;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.zalnevo.generator.entity.SellOrderEquipmentRecordEntity;

import java.util.ArrayList;
import java.util.List;

public class MySoldCarListFragment extends Fragment {

    /**
     * Last page loaded successfully, starting at 1. onDataRead clears the list only while this is
     * 1, so it must be updated before onDataRead runs.
     */
    private int mCurrentPage = 1;

    private List<SellOrderEquipmentRecordEntity> mDataList;
    private MySoldCarListAdapter mAdapter;
    private FenrivoRecycleView mRecycleView;
    private SpringView mSpringView;
    private LinearLayout mEmptyViewGroup;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_sold_car, null);
        initView(view);
        loadData();
        return view;
    }

    private void loadData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The database read runs off the UI thread. Only its result is handed to the UI
                // thread.
                final List<SellOrderEquipmentRecordEntity> oldList = MainApp.getDaoSession().getSellOrderEquipmentRecordEntityDao().loadAll();
                // The fragment can be detached while the read runs, and then getActivity() returns
                // null. Returning here skips all UI work.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        boolean isWarn = oldList == null || oldList.isEmpty();
                        // isWarn short-circuits this check, so get(0) is never reached on an empty
                        // cache. Only the first record's creation time is tested. Example: created
                        // 360000 ms ago, which is over 5 * 60 * 1000 = 300000, so a refresh
                        // follows.
                        boolean isNeedRefresh = isWarn || (System.currentTimeMillis() - oldList.get(0).getModelCreateTime() > 5 * 60 * 1000);
                        if (!isWarn) {
                            // A non-empty cache is shown even when a refresh follows. mCurrentPage
                            // is still 1 here, so onDataRead replaces the list instead of
                            // appending.
                            onDataRead(oldList);
                        }
                        if (!isNeedRefresh) {
                            return;
                        }
                        // Triggers the spring view's refresh after 500 ms. Its onRefresh listener
                        // then requests page 1.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mSpringView.callFresh();
                            }
                        }, 500);
                    }
                });
            }
        }).start();
    }

    private void initView(View view) {
        mRecycleView = (FenrivoRecycleView) view.findViewById(R.id.cr_recycleview);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSpringView = (SpringView) view.findViewById(R.id.sv_swiperefreshlayout);
        mEmptyViewGroup = (LinearLayout) view.findViewById(R.id.ll_empty_view_group);

        mSpringView.setType(SpringView.Type.FOLLOW);
        mSpringView.setHeader(new AliHeader(getActivity(), R.mipmap.icon_spring_ali, true));
        mSpringView.setFooter(new AliFooter(getActivity(), true));

        mDataList = new ArrayList<>();
        mAdapter = new MySoldCarListAdapter(getActivity(), mDataList);
        mRecycleView.setAdapter(mAdapter);

        initListener();
    }

    private void initListener() {
        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                queryNetWork(1);
            }

            @Override
            public void onLoadmore() {
                // The next page is requested without moving the counter. A successful response
                // sets it to the page that was requested.
                queryNetWork(mCurrentPage + 1);
            }
        });

        mAdapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<SellOrderEquipmentRecordEntity>() {
            @Override
            public void onItemClick(View view, int position, SellOrderEquipmentRecordEntity carInfoEntity) {
                // Opens the detail screen with the clicked record's order id, narrowed to int.
                startActivity(MyBuyCarDetailActivity.buildIntent(getActivity(), carInfoEntity.getOrderId().intValue(), 1));
            }
        });
    }

    /**
     * Merges a response into the adapter's backing list. Page 1 replaces the contents, and later
     * pages append. Example: 20 rows shown, and page 2 returns 10, giving 30. An empty or null
     * list also installs the empty view.
     */
    private void onDataRead(List<SellOrderEquipmentRecordEntity> list) {
        if (list == null || list.isEmpty()) {
            SetEmptyViewUtil.setEmptyViewByRecycleView(getActivity(), mRecycleView, mEmptyViewGroup,
                    R.mipmap.icon_empty_mysold, R.string.my_sold_empty_content, R.string.empty_string);
        }
        // mDataList is the same list instance the adapter holds, so it is changed in place and
        // never reassigned.
        if (mCurrentPage == 1) {
            mDataList.clear();
        }
        if (list != null) {
            mDataList.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Requests one page of the user's sell list, signed with the current user's sign.
     */
    private void queryNetWork(final int page) {
        ZalneVoHttpClient.execute(new UserApiSellList(page, ZalneVoGlobalExtend.getInst().getUser().getSign()), new
                APIFinishCallback() {
                    @Override
                    public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                        // The response can arrive after the activity has gone. Everything below
                        // needs it.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        // A status of 0 is treated as success, and the response is cast to the
                        // sell-list response type.
                        if (response.mStatus == 0) {
                            UserApiSellList.UserApiSellListResponse userApiSellListResponse = (UserApiSellList.UserApiSellListResponse) response;
                            // The counter moves only on success. A failed load-more therefore asks
                            // again for the same page next time.
                            mCurrentPage = page;
                            onDataRead(userApiSellListResponse.mEquipmentRecordEntities);
                            if (mCurrentPage == 1) {
                                // Only page 1 is cached, so the cache matches the top of the list
                                // that loadData reads.
                                replaceCache(userApiSellListResponse.mEquipmentRecordEntities);
                            }
                        } else {
                            MyToast.showToast(getActivity(), response.mMsg);
                            addNotNetWorkEmptyView();
                        }
                        // Runs after both branches, so the header and footer animations end
                        // whether the request succeeds or fails.
                        mSpringView.onFinishFreshAndLoad();
                    }
                });
    }

    /**
     * Runs on a worker thread so database writes stay off the UI thread. insertInTx writes the
     * whole list in a single transaction.
     */
    private void replaceCache(final List<SellOrderEquipmentRecordEntity> list) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                //需要将库中原来的数据删除,否则会一直增加
                MainApp.getDaoSession().getSellOrderEquipmentRecordEntityDao().deleteAll();
                MainApp.getDaoSession().getSellOrderEquipmentRecordEntityDao().insertInTx(list);
            }
        }).start();
    }

    /**
     * The fragment takes no arguments, so this bundle is empty.
     */
    public static Bundle buildBundle() {
        return new Bundle();
    }

    /**
     * Shows a retry view whose button starts a new refresh. removeAllViews first keeps repeated
     * failures from stacking several retry views in the group.
     */
    protected void addNotNetWorkEmptyView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, null);
        view.findViewById(R.id.tv_empty_view_loader_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSpringView.callFresh();
            }
        });
        mEmptyViewGroup.removeAllViews();
        mEmptyViewGroup.addView(view);
        mRecycleView.setEmptyView(mEmptyViewGroup);
    }
}
