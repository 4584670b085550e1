/*
 * Lists the user's purchase requests with pull-to-refresh and paged load-more. loadData reads the
 * cached rows on a background thread, shows them on the UI thread, and triggers a network refresh
 * only when the cache is empty, older than a minute, or REFRESHDATA is set. requestNetWork updates
 * mCurrentPage only on success, and onDataRead uses it to decide between replacing and appending
 * rows. Only first-page results are written back to the cache. Tapping a row opens its detail
 * screen; edit starts the edit screen for a result, and RESULT_OK reruns loadData.
 */
package com.fenrivo.zalnevo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.container.AliFooter;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;

import com.fenrivo.zalnevo.MainApp;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.SendBuyCarEditActivity;
import com.fenrivo.zalnevo.activity.usercenter.MySendBuyCarDetailActivity;
import com.fenrivo.zalnevo.adapter.usercenter.MySendBuyCarListAdatper;
import com.fenrivo.zalnevo.api.usercenter.UserApiGetIntentionList;
import com.fenrivo.zalnevo.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.publish.utils.SetEmptyViewUtil;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.zalnevo.generator.entity.IntentionEquipmentRecordEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的求购 -- 求购列表
 */
public class MySendBuyCarListFragment extends UmengTrackFragment implements MySendBuyCarListAdatper.OnListener {
    private static final int ACTIVITY_FORRESULT_JUMP_CODE = 1;
    /**
     * Public static flag that forces the next loadData to refresh from the network even when the
     * cache is fresh; it is cleared when that refresh is posted.
     */
    public static boolean REFRESHDATA = false;

    private SpringView mSpringView;
    private FenrivoRecycleView mRecycleView;
    private MySendBuyCarListAdatper mAdapter;
    private List<IntentionEquipmentRecordEntity> mDataList;
    private LinearLayout mEmptyViewGroup;
    /**
     * One-based page of the rows currently shown; a failed load-more leaves it unchanged, so the
     * same page is requested again.
     */
    private int mCurrentPage = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_send_buy_car, null);
        initView(view);
        loadData();
        return view;
    }

    private void initView(View view) {
        mRecycleView = (FenrivoRecycleView) view.findViewById(com.fenrivo.zalnevo.im.R.id.fenrivo_recycleview);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSpringView = (SpringView) view.findViewById(com.fenrivo.zalnevo.im.R.id.fenrivo_springview);
        mEmptyViewGroup = (LinearLayout) view.findViewById(com.fenrivo.zalnevo.im.R.id.ll_empty_view_group);
        mSpringView.setType(SpringView.Type.FOLLOW);
        mSpringView.setHeader(new AliHeader(getActivity(), R.mipmap.icon_spring_ali, true));
        mSpringView.setFooter(new AliFooter(getActivity(), true));
        mDataList = new ArrayList<>();
        mAdapter = new MySendBuyCarListAdatper(getActivity(), mDataList, this);
        mRecycleView.setAdapter(mAdapter);
        initListener();
    }

    private void initListener() {
        mAdapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<IntentionEquipmentRecordEntity>() {
            @Override
            public void onItemClick(View view, int position, IntentionEquipmentRecordEntity entity) {
                if (entity == null)
                    return;
                // The numeric intention id is turned into a string by concatenation for the detail
                // intent.
                startActivity(MySendBuyCarDetailActivity.buildIntent(getActivity(),"" + entity.getIntentionId()));
            }
        });

        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                requestNetWork(1);
            }

            @Override
            public void onLoadmore() {
                // The next page is requested. A successful response sets the page counter to the
                // requested page.
                requestNetWork(mCurrentPage + 1);
            }
        });
    }

    private void loadData() {
        // The DAO read runs off the main thread; the activity check runs afterwards because the
        // fragment may have been detached during the read.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //加载先读本地缓存
                final List<IntentionEquipmentRecordEntity> oldList = MainApp.getDaoSession().getIntentionEquipmentRecordEntityDao().loadAll();
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        boolean iEmpty = oldList == null || oldList.isEmpty();
                        // The empty check short-circuits so get(0) is never called on an empty
                        // list. Only the first cached row's creation time is compared: a row
                        // created 90 s ago gives 90000 > 60000, so a refresh is triggered.
                        boolean needRefresh = iEmpty || (System.currentTimeMillis() - oldList.get(0).getModelCreateTime()) >  60000 ;
                        if (!iEmpty){
                            // Setting page 1 makes onDataRead clear the list, so repeated loads
                            // show the cache once, not duplicated.
                            mCurrentPage = 1;
                            onDataRead(oldList);
                        }
                        if (!needRefresh &&!REFRESHDATA){
                            return;
                        }
                        // callFresh, through the refresh listener, ends in requestNetWork(1).
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                REFRESHDATA = false;
                                mSpringView.callFresh();
                            }
                        },500);
                    }
                });
            }
        }).start();
    }


    /**
     * An empty or null list installs the empty-state view; rows already shown on later pages stay,
     * because only page 1 clears the list.
     */
    private void onDataRead(List<IntentionEquipmentRecordEntity> intentionList) {
        if (intentionList == null || intentionList.isEmpty()) {
            SetEmptyViewUtil.setEmptyViewByRecycleView(getActivity(), mRecycleView, mEmptyViewGroup, R.mipmap.icon_empty_mysendbuy,
                    R.string.my_send_buy_empty_content, R.string.my_send_buy_empty_small_content);
        }
        if (mCurrentPage == 1) {
            mDataList.clear();
        }
        mDataList.addAll(intentionList);
        mAdapter.notifyDataSetChanged();
    }

    private void requestNetWork(final int page) {
        String sign = ZalneVoGlobalExtend.getInst().getUser().getSign();
        ZalneVoHttpClient.execute(new UserApiGetIntentionList(page, sign), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (response.mStatus == 0) {
                    UserApiGetIntentionList.UserApiGetIntentionListResponse mainResponse = (UserApiGetIntentionList.UserApiGetIntentionListResponse) response;
                    // The page is set before onDataRead so it can use it: a successful page-1
                    // response clears the list, while page 3 after page 2 appends.
                    mCurrentPage = page;
                    onDataRead(mainResponse.mIntentionList);
                    if (mCurrentPage == 1) {
                        // Only page 1 is cached, so the cache holds just the first page that
                        // loadData shows at startup.
                        replaceCache(mainResponse.mIntentionList);  //网络数据成功之后存入数据库
                    }
                } else {
                    MyToast.showToast(getActivity(), response.mMsg);
                    // On failure, the retry empty view replaces the empty-state content.
                    addNotNetWorkEmptyView();
                }
                //加载布局隐藏
                mSpringView.onFinishFreshAndLoad();
            }
        });
    }

    /**
     * Runs on its own thread; deleteAll before insertInTx makes the cache exactly the latest first
     * page.
     */
    private void replaceCache(final List<IntentionEquipmentRecordEntity> intentionList){
        new Thread(new Runnable() {
            @Override
            public void run() {
                MainApp.getDaoSession().getIntentionEquipmentRecordEntityDao().deleteAll();
                MainApp.getDaoSession().getIntentionEquipmentRecordEntityDao().insertInTx(intentionList);
            }
        }).start();
    }

    public static Bundle buildBundle(){
        Bundle bundle = new Bundle();
        return bundle;
    }

    protected void addNotNetWorkEmptyView() {
        //无数据 网络出错
        View empty = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, null);
        // The retry button starts the same pull-to-refresh path as a manual pull, so it reloads
        // page 1.
        empty.findViewById(R.id.tv_empty_view_loader_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSpringView.callFresh();
            }
        });
        // Clearing first keeps repeated failures from stacking several empty views in the group.
        mEmptyViewGroup.removeAllViews();
        mEmptyViewGroup.addView(empty);
        mRecycleView.setEmptyView(mEmptyViewGroup);
    }

    @Override
    public void edit(IntentionEquipmentRecordEntity entity) {
        if (entity == null)
            return;
        // The boxed id is narrowed to int for the edit screen; the request code lets
        // onActivityResult recognise this return.
        startActivityForResult(SendBuyCarEditActivity.buildIntent(getActivity(),entity.getIntentionId().intValue()), ACTIVITY_FORRESULT_JUMP_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the edit screen reloads. loadData still goes to the
        // network only if the cache is empty or stale, or REFRESHDATA has been set.
        if(requestCode == ACTIVITY_FORRESULT_JUMP_CODE && resultCode == Activity.RESULT_OK)
            loadData();
    }
}
