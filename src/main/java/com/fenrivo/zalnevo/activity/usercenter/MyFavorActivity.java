/*
 * Shows the user's favourites in a pull-to-refresh grid, first from a local FavorEntity cache and
 * then from the server. loadData reads the cache on a background thread, shows it on the UI
 * thread, and triggers a refresh when the cache is empty, older than a minute, or flagged by
 * Constants.MYFAVOUT_ISREFRESHLIST. Refresh and load-more both go through queryNetWork, which
 * updates mCurrentPage, merges the results through onDataRead, and rewrites the cache only for
 * page 1. Cancelling a favourite removes the item from the list and from the cache, and the empty
 * view is shown once the list is empty.
 */
package com.fenrivo.zalnevo.activity.usercenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import fenrivo.sdk.activity.FenrivoToolbarBaseActivity;
import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog;
import fenrivo.sdk.uiview.springview.container.AliFooter;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;

import com.fenrivo.zalnevo.MainApp;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.CarDetailActivity;
import com.fenrivo.zalnevo.adapter.usercenter.MyFavorAdapter;
import com.fenrivo.zalnevo.api.usercenter.UserApiClearFavorite;
import com.fenrivo.zalnevo.api.usercenter.UserApiFavoriteList;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.searchlist.constants.Constants;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.zalnevo.generator.entity.FavorEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 收藏列表
 */
public class MyFavorActivity extends FenrivoToolbarBaseActivity implements
    MyFavorAdapter.Listener {
    SpringView mSpringView;
    LinearLayout mEmptyViewGroup;
    GridView mGridView;
    /**
     * This list is the adapter's backing list, so it is mutated in place and followed by
     * notifyDataSetChanged, never reassigned.
     */
    private List<FavorEntity> mDataList;

    private MyFavorAdapter mAdapter;
    /**
     * Holds the last page successfully loaded. onDataRead clears the list only when this equals 1.
     */
    private int mCurrentPage = 1;
    Toolbar toolbar;

    /**
     * Clicks within 2000 ms of the last accepted click are ignored. For example, a click 1500 ms
     * after the last one is dropped, and one 2100 ms after is accepted.
     */
    public static final int MIN_CLICK_DELAY_TIME = 2000;
    private long lastClickTime = 0;
    private FenrivoProgressiveDialog mFenrivoProgressiveDialog;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_my_favor);
        toolbar = findViewById(R.id.toolbar);
        mGridView = findViewById(R.id.pull_refresh_gridview);
        mSpringView = (SpringView) findViewById(R.id.favor_springview);
        mEmptyViewGroup = findViewById(R.id.empty_favor);
        settingToolbar(R.id.toolbar,R.id.toolbar_title);
        mFenrivoProgressiveDialog =new FenrivoProgressiveDialog(this);
        // initView must run before loadData because loadData's UI callback uses mDataList and
        // mAdapter.
        initView();
        loadData();
    }

    private void initView() {
        mSpringView.setHeader(new AliHeader(this, R.mipmap.icon_spring_ali, true));
        mSpringView.setFooter(new AliFooter(this, true));
        mSpringView.setType(SpringView.Type.FOLLOW);
        mDataList =new ArrayList<FavorEntity>();
        mAdapter =new MyFavorAdapter(this,mDataList,this);
        mGridView.setAdapter(mAdapter);
        setListener();

    }



    private void loadData(){
        //优先从缓存中读取，缓存为空或超过一分钟则从网络刷新，
        // 缓存时间不超过一分钟，直接读取缓存
        new Thread(new Runnable() {
            @Override public void run() {
                // Runs the DAO read off the UI thread, then posts the decision back with
                // runOnUiThread.
                final List<FavorEntity> oldList
                    = MainApp.getDaoSession().getFavorEntityDao().loadAll();

                runOnUiThread(new Runnable() {
                    @Override public void run() {
                        boolean needForceRefrash=true;
                        boolean isOldListEmpty=oldList==null||oldList.isEmpty();
                        if(!isOldListEmpty){
                            // Freshness is judged by the first row's creation time. For example, a
                            // row created 45000 ms ago gives 45000 > 60000, which is false, so no
                            // forced refresh happens.
                            needForceRefrash= System.currentTimeMillis()-
                                oldList.get(0).getModelCreateTime()>
                                60000L;
                        }
                        // An empty cache is not passed to onDataRead, so no empty view appears
                        // before the network answers.
                        if(!isOldListEmpty) {
                            onDataRead(oldList);
                        }
                        if(!needForceRefrash){
                            //缓存未过期且无需刷新列表时直接返回
                            if(!Constants.MYFAVOUT_ISREFRESHLIST) {
                                return;
                            }
                        }
                        // callFresh fires the refresh listener, which loads page 1. It is delayed
                        // by 500 ms.
                        new Handler().postDelayed(new Runnable() {
                            @Override public void run() {
                                mSpringView.callFresh();
                            }
                        }, 500);
                    }
                });

            }
        }).start();
    }

    private void setListener() {

        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override public void onRefresh() {
                //下拉刷新
                queryNetWork(1);
            }

            @Override public void onLoadmore() {
                //上拉加载
                queryNetWork(mCurrentPage + 1);
            }
        });
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position,
                                              long id) {
                FavorEntity item = (FavorEntity) parent.getAdapter().getItem(position);
                // Items without a detail URL are not opened and do not count as a click for the
                // delay.
                if(item==null|| TextUtils.isEmpty(item.getDetailUrl())){
                    return;
                }
                long currentTimeInMillis = Calendar.getInstance().getTimeInMillis();
                if (currentTimeInMillis - lastClickTime <= MIN_CLICK_DELAY_TIME) {
                    return;
                }
                lastClickTime=currentTimeInMillis;
                startActivity(CarDetailActivity.buildIntent(MyFavorActivity.this,item.getEqId(),item.getEqTitle(),item.getPriceInfo(),item.getMidImageUrl(),item.getDetailUrl())
                    );
            }
        });
    }

    private void onDataRead(List<FavorEntity> result) {
        // This relies on mCurrentPage already being updated by queryNetWork. A page-1 result
        // replaces the list, and later pages are appended.
        if (mCurrentPage == 1) {
            mDataList.clear();
        }
        if(result!=null && !result.isEmpty()) {
            mDataList.addAll(result);
        }else{
            // An empty result also triggers the empty view on load-more pages, but the list is
            // cleared only on page 1.
            setEmptyView(MyFavorActivity.this,
                R.mipmap.icon_empty_favor,R.string.my_favor_empty_content, R.string.my_favor_empty_small_content);
        }
        mAdapter.notifyDataSetChanged();

    }

    private void queryNetWork(final int page) {
        //已登录传sign，未登录传设备标识
        String signCode= ZalneVoGlobalExtend.getInst().isLogin() ? ZalneVoGlobalExtend.getInst()
            .getUser().getSign() :
            ZalneVoGlobalExtend.getInst().destinctId();
        ZalneVoHttpClient.execute(new UserApiFavoriteList(page,signCode), new APIFinishCallback() {
            @Override public void OnRemoteApiFinish(FenrivoBasicResponse basicResponse) {
                // Ignores responses that arrive after the activity starts finishing.
                if(isFinishing()) {
                    return;
                }
                if (basicResponse.mStatus == 0) {
                    UserApiFavoriteList.UserApiFavoriteListResponse response =
                        (UserApiFavoriteList.UserApiFavoriteListResponse) basicResponse;
                    // mCurrentPage is set before onDataRead so that the clear-or-append choice
                    // uses the page just fetched.
                    mCurrentPage = page;
                    onDataRead(response.mEntityList);
                    Constants.MYFAVOUT_ISREFRESHLIST=false;
                    if(mCurrentPage==1) {
                        // Only page 1 replaces the cache, so the cache holds at most the first
                        // page, and its first row's time drives the next freshness check.
                        replaceCache(response.mEntityList);
                    }

                } else {
                    MyToast.showToast(MyFavorActivity.this, basicResponse.mMsg);
                }
                // Ends the refresh or load-more animation whether the request succeeded or failed.
                mSpringView.onFinishFreshAndLoad();
            }
        });
    }

    private void replaceCache(final List<FavorEntity> entityList){
        new Thread(new Runnable() {
            @Override public void run() {
                // Deletes and inserts on a background thread. insertInTx writes the new rows in
                // one transaction.
                MainApp.getDaoSession().getFavorEntityDao().deleteAll();
                MainApp.getDaoSession().getFavorEntityDao()
                    .insertInTx(entityList);
            }
        }).start();
    }




    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home) {  finish();return true;  }
        return super.onOptionsItemSelected(item);
    }

    public static Intent buildIntent(Context context) {
        return new Intent(context, MyFavorActivity.class);
    }

    @Override
    public void cancelFavor(final FavorEntity entity) {
        if(entity==null)
            return;
        showProgressDialog();
        // Uses getUser().getSign() directly, unlike queryNetWork, which falls back to the device
        // id.
        ZalneVoHttpClient.execute(new UserApiClearFavorite(entity.getEqId(),
            ZalneVoGlobalExtend.getInst().getUser().getSign()), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse basicResponse) {
                if(isFinishing()) {
                    return;
                }
                hideProgressDialog();
                if (basicResponse.mStatus == 0) {
                    // Removes only the first entry with a matching eqId, then stops.
                    for(int i=0;i<mDataList.size();i++){
                        if(entity.getEqId().equals(mDataList.get(i).getEqId())) {
                            mDataList.remove(i);
                            break;
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    // The cache row is removed separately on a background thread, matching by
                    // eqId.
                    deleteCache(entity.getEqId());
                    if(mDataList.size()==0)
                        setEmptyView(MyFavorActivity.this,R.mipmap.icon_empty_favor,
                            R.string.my_favor_empty_content,R.string.my_favor_empty_small_content);
                } else {
                    MyToast.showToast(MyFavorActivity.this,basicResponse.mMsg);
                }
            }
        });
    }

    /**
     * Loads the whole table and deletes the first row whose eqId matches. No match leaves the
     * cache unchanged.
     */
    private void deleteCache(final int eqid){
        new Thread(new Runnable() {
            @Override public void run() {
                List<FavorEntity> favorEntityList
                    = MainApp.getDaoSession().getFavorEntityDao().loadAll();
                for(int i=0;i<favorEntityList.size();i++){
                    FavorEntity entity=favorEntityList.get(i);
                    if(eqid==entity.getEqId()) {
                        MainApp.getDaoSession().getFavorEntityDao().delete(entity);
                        break;
                    }
                }
            }
        }).start();
    }
    public void hideProgressDialog() {
        if(mFenrivoProgressiveDialog!=null) {
            mFenrivoProgressiveDialog.dismiss();
        }
    }

    public void showProgressDialog() {
        if(mFenrivoProgressiveDialog!=null) {

            mFenrivoProgressiveDialog.show();
        }
    }
    private void setEmptyView(Activity activity, int emptyIcon, int reStringId,int reSmallContent){
        // Once an empty view is attached, later calls return here, so it is inflated at most once.
        if(mGridView.getEmptyView() != null) {
            return;
        }
        View emptyView = LayoutInflater.from(activity).inflate(R.layout.view_public_empty, null);

        ImageView emptyImg = emptyView.findViewById(R.id.empty_icon);
        TextView emptyTitle = emptyView.findViewById(R.id.empty_content);
        TextView emptySmallTitle = emptyView.findViewById(R.id.empty_small_content);
        emptyImg.setImageResource(emptyIcon);
        emptyTitle.setText(reStringId);
        emptySmallTitle.setText(reSmallContent);


        mEmptyViewGroup.removeAllViews();
        mEmptyViewGroup.addView(emptyView);
        // The grid shows this view automatically whenever the adapter is empty.
        mGridView.setEmptyView(emptyView);
    }

}
