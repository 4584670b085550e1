/*
 * Shows a list of repair shops, filling it first from a local database copy and then from a paged
 * network query by location, province, city and repair type. loadData reads the cached rows on a
 * background thread, passes them to onDataRead on the UI thread, and then calls initAMap(false).
 * requestNetWork results also go through onDataRead, which clears the shared mDataList only when
 * mCurrentPage is 1. An unfiltered first page replaces the database copy. Score events on the bus
 * update matching rows in place, and a row with shop id -1 opens the add-shop screen, going
 * through login first if needed.
 */
package com.fenrivo.zalnevo.fragment.repair;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.LoginActivity;
import com.fenrivo.zalnevo.activity.repair.RepairAddShopInfoActivity;
import com.fenrivo.zalnevo.adapter.repair.RepairShopListAdapter;
import com.fenrivo.zalnevo.api.repair.RepairInfoApiShopList;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.entity.repair.RepairScoreEntity;
import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.activity.NewBrowserActivity;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.zalnevo.generator.entity.RepairShopRecordEntity;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class RepairShopListFragment extends RepairShopListBaseFragment<RepairShopRecordEntity> {

    private RepairShopListAdapter mRepairShopListAdapter;
    /**
     * Publishers post a RepairScoreEntity under this tag to change one shop's score in the visible
     * list.
     */
    public static final String BUS_REPAIR_SCORE_TAG = "repairScore";
    /**
     * Kept so onDestroyView can unregister the subscription made in onCreateView.
     */
    private Subscription mRepairScoreSubscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = super.onCreateView(inflater, container, savedInstanceState);
        // Subscribes after the base view is built; the matching unregister is in onDestroyView.
        initBus();
        return layout;
    }

    @Override
    protected void loadData() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                // The database read runs off the UI thread, and its result is only used inside
                // runOnUiThread.
                final List<RepairShopRecordEntity> oldList = MainApp.getDaoSession().getRepairShopRecordEntityDao().loadAll();

                boolean isEmpty = oldList == null || oldList.isEmpty();

                // If the activity is gone or finishing, the cached rows are dropped and initAMap
                // is not called.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    final boolean finalIsEmpty = isEmpty;
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            // An empty cache skips onDataRead, so no empty view appears before the
                            // network answers. initAMap(false) runs in both cases.
                            if (!finalIsEmpty) {
                                onDataRead(oldList);
                            }
                            initAMap(false);
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        mRepairShopListAdapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<RepairShopRecordEntity>() {
            @Override
            public void onItemClick(View view, int position, RepairShopRecordEntity data) {
                if (data == null){
                    return;
                }
                // Shop id -1 marks the add-your-shop entry rather than a real shop.
                if (data.getShopId() == -1){
                    if (ZalneVoGlobal.getInst().isLogin()){
                        startActivity(RepairAddShopInfoActivity.buildIntent(getActivity()));
                    }else {
                        // Request code 10010 is matched in onActivityResult, which opens the
                        // add-shop screen only after a RESULT_OK login.
                        LoginActivity.startActivityForResult(getActivity(), 10010);
                    }
                    return;
                }

                String url = data.getShopHttpUrl();

                // Rows without a detail URL do nothing when tapped.
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                startActivity(NewBrowserActivity.buildIntent(getActivity(), url, getString(R.string.repair_detail_title), "repair"));
            }
        });
    }

    @Override
    protected boolean isExpired(RepairShopRecordEntity entity) {
        if (entity == null){
            return true;
        }
        boolean isExpired = false;
        // A record stays fresh for 1000*60*3 = 180000 ms. For example, one created 120000 ms ago
        // is not expired, while one created 200000 ms ago is. A null entity always counts as
        // expired.
        if ((System.currentTimeMillis() - entity.getModelCreateTime().longValue()) <= (1000 * 60 * 3L)) {
            isExpired = false;
        } else {
            isExpired = true;
        }

        return isExpired;
    }


    @Override
    protected void requestNetWork(final String latitude, final String longitude, final String provinceId, final String cityId, final String repairType, final int page) {
        RepairInfoApiShopList repairInfoApiShopList = new RepairInfoApiShopList(latitude, longitude, provinceId, cityId, repairType, page);
        ZalneVoHttpClient.execute(repairInfoApiShopList, new APIFinishCallback() {

            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {

                // Responses that arrive after the activity finishes are ignored, including the
                // refresh-finish call.
                if (getActivity() != null && !getActivity().isFinishing()) {

                    if (response.mStatus == 0) {
                        final RepairInfoApiShopList.RepairInfoApiShopListResponse shopListResponse = (RepairInfoApiShopList.RepairInfoApiShopListResponse) response;
                        // mCurrentPage is set before onDataRead so that page 1 clears the list and
                        // later pages append to it.
                        mCurrentPage = page;
                        onDataRead(shopListResponse.mRepairShopRecordEntityList);

                        // 第一页且未按省市和维修类型筛选时，更新数据库缓存
                        if (mCurrentPage == 1 && provinceId.equals("0") && cityId.equals("0") && TextUtils.isEmpty(repairType)) {
                            // The copy written here is the default unfiltered first page, which
                            // loadData shows the next time the fragment is created.
                            replaceDbCache(shopListResponse.mRepairShopRecordEntityList);
                        }

                    } else {
                        MyToast.showToast(getActivity(), response.mMsg);
                        // Passing null shows the empty view. mCurrentPage is not changed on
                        // failure, so the list is also cleared only if the last loaded page was 1.
                        onDataRead(null);

                    }

                    // Ends the pull-to-refresh or load-more animation on both success and failure.
                    mSpringView.onFinishFreshAndLoad();
                }
            }

        });
    }

    @Override
    protected RecyclerView.Adapter getListViewAdatper(List<RepairShopRecordEntity> data) {
        // This field must be set before initView attaches its click listener to it, or that call
        // hits null.
        mRepairShopListAdapter = new RepairShopListAdapter(getActivity(), data);
        return mRepairShopListAdapter;
    }

    @Override
    protected void onDataRead(List<RepairShopRecordEntity> repairShopRecordEntityList) {
        // Page 1 means a fresh load, so old rows are dropped; later pages only append.
        if (mCurrentPage == 1) {
            mDataList.clear();
        }

        if (repairShopRecordEntityList != null && !repairShopRecordEntityList.isEmpty()) {
            mDataList.addAll(repairShopRecordEntityList);
        } else {//请求失败或者数据为空
            // An empty later page also shows the empty view, while rows from earlier pages stay in
            // the list.
            setEmptyView();
        }
        mAdapter.notifyDataSetChanged();
    }

    private void replaceDbCache(final List<RepairShopRecordEntity> list) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                // deleteAll followed by insertInTx runs on its own thread, so the UI thread never
                // waits on the database write.
                MainApp.getDaoSession().getRepairShopRecordEntityDao().deleteAll();
                MainApp.getDaoSession().getRepairShopRecordEntityDao().insertInTx(list);
            }
        }).start();

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_empty_view_loader_btn) {
            // The retry button in the empty view reloads the list; every other click goes to the
            // base class.
            refreshListView();
        } else {
            super.onClick(v);
        }
    }

    /**
     * Returns an empty Bundle; this fragment reads no arguments.
     */
    public static Bundle buildBundle() {
        Bundle b = new Bundle();

        return b;
    }

    private void initBus() {
        mRepairScoreSubscription = FenrivoBus.getDefault()
                .register(BUS_REPAIR_SCORE_TAG, RepairScoreEntity.class)
                .subscribe(new Action1<RepairScoreEntity>() {
                    @Override
                    public void call(RepairScoreEntity repairScoreEntity) {

                        if (repairScoreEntity == null){
                            return;
                        }

                        // An id of 0 names no shop, so the event is ignored.
                        if (repairScoreEntity.getId() == 0){
                            return;
                        }

                        if (mDataList == null || mDataList.isEmpty()){
                            return;
                        }

                        // Linear scan that stops at the first shop whose id matches, even when
                        // nothing on it changed.
                        for (int i =0;i < mDataList.size();i++){


                            RepairShopRecordEntity shopEntity = mDataList.get(i);

                            if (shopEntity.getShopId().intValue() == repairScoreEntity.getId()){
                                // The adapter is notified only when the average score or the
                                // item-score string differs from the event.
                                if (shopEntity.getShopAvgScore().doubleValue() != repairScoreEntity.getScore()
                                        || !shopEntity.getShopItemScoreStr().equals(repairScoreEntity.getServiceItem())){
                                    shopEntity.setShopAvgScore(repairScoreEntity.getScore());
                                    shopEntity.setShopItemScoreStr(repairScoreEntity.getServiceItem());
                                    mAdapter.notifyDataSetChanged();
                                }
                                return;
                            }

                        }

                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled login leaves the user on the list.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 10010:
                startActivity(RepairAddShopInfoActivity.buildIntent(getActivity()));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering here stops score events from touching mDataList after the view is gone.
        FenrivoBus.getDefault().unregister(mRepairScoreSubscription);
        super.onDestroyView();
    }
}
