/*
 * Shows the logged-in user's own repair shops, filling the list from a local database copy and
 * then refreshing it from the network through pull-to-refresh. loadData runs in onCreateView and
 * in onResume: it reads cached rows on a background thread, shows them on the UI thread, and
 * triggers a refresh 500 ms later. queryNetWork sends the user's sign. A total of 0 opens the
 * add-shop screen; otherwise the rows replace both the list and the cache, and a failure shows a
 * tappable empty view that refreshes again. mSpringView is static, so isRefresh acts on whichever
 * instance last ran initView.
 */
package com.fenrivo.zalnevo.fragment.repair;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.recycleview.DivierItemDecoration;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;

import com.fenrivo.zalnevo.MainApp;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.repair.RepairAddShopInfoActivity;
import com.fenrivo.zalnevo.adapter.repair.MyRepairShopManageAdapter;
import com.fenrivo.zalnevo.api.repair.UserRepairApiList;
import com.fenrivo.zalnevo.common.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.zalnevo.generator.entity.MyRepairShopRecordEntity;

import java.util.ArrayList;
import java.util.List;

public class RepairShopManageFragment extends UmengTrackFragment {

    private FenrivoRecycleView mRecycleView;

    /**
     * Static so isRefresh can reach it without an instance; each initView overwrites it.
     */
    private static SpringView mSpringView;

    private List<MyRepairShopRecordEntity> mDataList;

    private MyRepairShopManageAdapter myRepairShopManageAdapter;

    private LinearLayout mEmptyViewGroup;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View lay = inflater.inflate(R.layout.fragment_repair_shop_manage, null);

        initView(lay);

        // onResume also calls loadData, so a first display reads the cache and schedules a refresh
        // twice.
        loadData();

        return lay;
    }

    private void loadData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<MyRepairShopRecordEntity> oldList = MainApp.getDaoSession().getMyRepairShopRecordEntityDao().loadAll();

                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            if (oldList == null || oldList.isEmpty()) {
                                // 不做处理
                            } else {
                                onDataRead(oldList);
                            }
                            // The refresh fires 500 ms after the cached rows are handled, whether
                            // or not any were found. callFresh leads to onRefresh, which calls
                            // queryNetWork.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    mSpringView.callFresh();
                                }
                            }, 500);
                        }
                    });
                }
            }
        }).start();
    }

    private void initView(View view) {


        // These ids come from com.fenrivo.zalnevo.im.R, not this package's R.
        mRecycleView = (FenrivoRecycleView) view.findViewById(com.fenrivo.zalnevo.im.R.id.fenrivo_recycleview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecycleView.setLayoutManager(layoutManager);
        DivierItemDecoration decoration = new DivierItemDecoration(getActivity(), R.drawable.divider_bg, false, 0, 0, 0, 0);
        mRecycleView.addItemDecoration(decoration);

        mSpringView = (SpringView) view.findViewById(com.fenrivo.zalnevo.im.R.id.fenrivo_springview);
        mSpringView.setType(SpringView.Type.FOLLOW);
        mSpringView.setHeader(new AliHeader(getActivity(), R.mipmap.icon_spring_ali, true));

        // The adapter holds this same list object, so onDataRead changes it in place instead of
        // replacing it.
        mDataList = new ArrayList<>();

        myRepairShopManageAdapter = new MyRepairShopManageAdapter(getActivity(), mDataList);
        mRecycleView.setAdapter(myRepairShopManageAdapter);

        mEmptyViewGroup = (LinearLayout) view.findViewById(com.fenrivo.zalnevo.im.R.id.ll_empty_view_group);
        initListener();
    }

    /**
     * Replaces every row. The argument must not be null, since addAll is called on it.
     */
    private void onDataRead(List<MyRepairShopRecordEntity> repairShopRecordEntityList) {
        mDataList.clear();
        mDataList.addAll(repairShopRecordEntityList);
        myRepairShopManageAdapter.notifyDataSetChanged();
    }

    private void initListener() {
        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                queryNetWork();
            }

            // Load-more does nothing; the whole list comes from a single request.
            @Override
            public void onLoadmore() {

            }
        });
    }


    public void queryNetWork() {
        // The request is built from the current user's sign, so ZalneVoGlobalExtend must hold a
        // user when this runs.
        UserRepairApiList userRepairApiList = new UserRepairApiList(ZalneVoGlobalExtend.getInst().getUser().getSign());
        ZalneVoHttpClient.execute(userRepairApiList, new APIFinishCallback() {

            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {

                if (getActivity() != null && !getActivity().isFinishing()) {

                    if (response.mStatus == 0) {
                        final UserRepairApiList.UserRepairApiListResponse userRepairApiListResponse = (UserRepairApiList.UserRepairApiListResponse) response;



                        final int total = userRepairApiListResponse.total;
                        // A user with no shops is sent straight to the add-shop screen, and the
                        // list and cache stay as they were.
                        if (total == 0) {
                            startActivity(RepairAddShopInfoActivity.buildIntent(getActivity()));


                        } else {
                            onDataRead(userRepairApiListResponse.mMyRepairList);
                            // deleteAll then insertInTx run synchronously on whichever thread
                            // delivers this callback.
                            replaceCache(userRepairApiListResponse.mMyRepairList);
                        }
                    } else {
                        MyToast.showToast(getActivity(), response.mMsg);
                        addNotNetWorkEmptyView();
                    }
                    mSpringView.onFinishFreshAndLoad();

                }
            }

        });

    }

    private void replaceCache(List<MyRepairShopRecordEntity> list) {
        MainApp.getDaoSession().getMyRepairShopRecordEntityDao().deleteAll();
        MainApp.getDaoSession().getMyRepairShopRecordEntityDao().insertInTx(list);
    }


    /**
     * 请求失败时加载空视图
     */
    protected void addNotNetWorkEmptyView() {
        // Each call inflates a fresh view and clears the group first, so repeated failures do not
        // stack empty views.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, null, false);
        mEmptyViewGroup.removeAllViews();
        mEmptyViewGroup.addView(view);
        // The recycle view shows this group in place of its rows when it has none.
        mRecycleView.setEmptyView(mEmptyViewGroup);
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the empty view starts a refresh, which calls queryNetWork again.
                mSpringView.callFresh();
            }
        });
    }

    /**
     * Returns an empty Bundle; this fragment reads no arguments.
     */
    public static Bundle buildBundle() {
        Bundle b = new Bundle();

        return b;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    /**
     * Refreshes the SpringView from the most recently created view; mSpringView is null until
     * initView has run at least once.
     */
    public static void isRefresh() {
        mSpringView.callFresh();
    }
}
