/*
 * Shows the sub-forums of one top-level forum as tabs over a ViewPager, and lets the user switch
 * the top-level forum from a drop-down popup under the toolbar. onCreate requires a nonzero
 * first-level id, reads the cached forum entities on a worker thread, asks BbsForumsUtil to reload
 * them when it judges the cache expired, and passes each list it receives to onDataRead. Entries
 * with firstId and secondId both 0 become popup choices, while entries whose firstId equals
 * mFirstId and whose secondId is 0 become tabs. mFirstId, mForumList and mDefaultViewPagePos are
 * shared by the load callbacks, the tab building and the popup selection.
 */
package com.fenrivo.zalnevo.activity.bbs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog;
import com.fenrivo.zalnevo.MainApp;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.LoginActivity;
import com.fenrivo.zalnevo.adapter.bbs.BbsThreadListTypeAdapter;
import com.fenrivo.zalnevo.adapter.bbs.BbsThreadListTypePopAdapter;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.searchlist.widget.MyTipDialog;
import com.fenrivo.zalnevo.utils.BbsForumsUtil;
import com.zalnevo.generator.entity.AdvertisementEntity;
import com.zalnevo.generator.entity.BbsBrowserThreadForumEntity;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子列表页面
 */
public class BbsThreadListActivity extends ThreadListActionBarActivity {

    public static final String INTENT_EXTER_PAGE_TITLE = "PageTitle";
    /**
     * Private, so callers can set it only through buildIntent; onCreate throws when it is missing
     * or 0.
     */
    private static final String INTENT_EXTER_FIRSTID = "FirstId";
    public static final String INTENT_EXTER_SECONDID = "SecondId";

    /**
     * Current top-level forum; replaced by the fid of the entry picked in the popup.
     */
    private int mFirstId;
    /**
     * Used only to choose the starting tab; 0 means no preference.
     */
    private int mSecondId;
    private TabLayout mViewPagerTablayout;
    private ViewPager mViewPager;
    private BbsThreadListTypeAdapter mFragmentAdapter;
    //当前应该显示的第二分论坛的位置
    private int mDefaultViewPagePos;
    public AdvertisementEntity mAdEntity;//广告实体

    /**
     * Stays null until the first non-null list reaches onDataRead.
     */
    private List<BbsBrowserThreadForumEntity> mForumList;//全部数据;
    /**
     * Cached on the first openDrop; it is left null when there is no forum list yet, so a later
     * open tries again.
     */
    private List<BbsBrowserThreadForumEntity> mFirstData;
    /**
     * The popup view, its list and its adapter are built on the first successful openDrop and
     * reused after that.
     */
    private View mPopView;
    private BbsThreadListTypePopAdapter mBbsThreadListTypePopAdapter;
    private ListView mThreadTypeListView;
    private View mVtop;
    private PopupWindow mPopupWindow;
    private FenrivoProgressiveDialog mFenrivoProgressiveDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFenrivoProgressiveDialog = new FenrivoProgressiveDialog(this);
        setContentView(R.layout.activity_bbs_thread_list);
        settingToolbar(R.id.toolbar ,R.id.title , R.id.iv_drop_icon);
        PushAgent.getInstance(this).onAppStart();
        mFirstId = getIntent().getIntExtra(INTENT_EXTER_FIRSTID,0);
        // A missing extra also reads as 0, so the page cannot open without a real top-level id.
        if(mFirstId == 0) {
            throw new RuntimeException("mFirstId is 0");
        }
        mSecondId = getIntent().getIntExtra(INTENT_EXTER_SECONDID,0);
        initView();
        // The return value is ignored here; the call only fills the cached mAdEntity.
        getAdEntity();//获取广告数据,
        loadForums();

    }

    /**
     * Shared by the first refresh and by every retry. onStart and onFail post to the UI thread,
     * while onEnd and onSuccess run on whichever thread BbsForumsUtil calls them from.
     */
    BbsForumsUtil.OnListener listener =new BbsForumsUtil.OnListener() {
        @Override
        public void onStart() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showProgressDialog();
                }
            });
        }

        @Override
        public void onFail(final String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Shows a dialog that offers to retry or to leave the page.
                    retryDialog(msg);

                }
            });
        }

        @Override
        public void onEnd() {
            hideProgressDialog();
        }

        @Override
        public void onSuccess(List data) {
            // The raw List goes to onDataRead without a type check.
            onDataRead(data);
        }
    };


    /**
     * The DAO read and the expiry check run off the UI thread. The cached data is always shown
     * first; when it is expired, the refreshed list arrives later through listener.onSuccess, so
     * onDataRead can run twice.
     */
    private void loadForums(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List data = MainApp.getDaoSession().getBbsBrowserThreadForumEntityDao().loadAll();
                final  boolean  isRefresh = BbsForumsUtil.getViewForumnExpiration(data);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(isRefresh){
                            BbsForumsUtil.getViewForumns(0 , listener);
                        }
                        onDataRead(data);
                    }
                });
            }
        }).start();

    }

    private void retryDialog(String msg) {
        {
            // No dialog is shown once the activity is finishing.
            if(isFinishing()) {
                return;
            }
            MyTipDialog tipDialog = new MyTipDialog(this,R.layout.dialog_choose);
            tipDialog.setText(msg, getString(R.string.ok) , getString(R.string.cancel));
            tipDialog.setOnclickListener(new MyTipDialog.OnClickListener() {
                @Override
                public void onPositiveClick() {
                    // Retries with the same listener, so a repeated failure opens a new dialog.
                    BbsForumsUtil.getViewForumns(0, listener);
                }
                @Override
                public void onNegativeClick() {
                    finish();
                }
            });
            tipDialog.show();
        }

    }

    /**
     * Scans all stored ads under a lock on the class and keeps the last one whose position is 1.
     * If none matches, the field stays null and the next call scans again.
     */
    public AdvertisementEntity getAdEntity(){
        if(mAdEntity == null){
            synchronized (BbsThreadListActivity.class){
                if(mAdEntity == null){
                    List<AdvertisementEntity> advertisementEntities = MainApp.getDaoSession().getAdvertisementEntityDao().loadAll();
                    for(AdvertisementEntity entity : advertisementEntities){
                        if(entity.getPosition() == 1){
                            mAdEntity = entity;
                        }
                    }
                }
            }
        }
        return mAdEntity;
    }

    /**
     * A null list is ignored and any earlier mForumList stays in use.
     */
    private void onDataRead(List<BbsBrowserThreadForumEntity> list) {
        if(list == null) {
            return;
        }
        mForumList = list;
        onFragmentDataRead();
    }

    /**
     * The first call creates the adapter and may jump to the tab for mSecondId. Later calls, after
     * a refresh or a popup choice, only swap the adapter's data for the current mFirstId.
     */
    private void onFragmentDataRead(){
        if(mFragmentAdapter == null){
            mFragmentAdapter = new BbsThreadListTypeAdapter(getSupportFragmentManager(),getFragmentData(mFirstId),mFirstId);
            mViewPager.setAdapter(mFragmentAdapter);
            // An index past the last tab falls back to the first tab.
            if(mDefaultViewPagePos >= mFragmentAdapter.getCount()){
                mDefaultViewPagePos = 0;
            }
            // Position 0 needs no jump; after a jump the value is cleared, so later rebuilds keep
            // the user's tab.
            if(mDefaultViewPagePos != 0){
                mViewPager.setCurrentItem(mDefaultViewPagePos);
                mDefaultViewPagePos = 0;
            }
        }else{
            mFragmentAdapter.changeData(mFirstId,getFragmentData(mFirstId));
        }
        // For example, 5 tabs scroll sideways and 4 tabs share the width.
        if(mFragmentAdapter.getCount() > 4){
            mViewPagerTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }else{
            mViewPagerTablayout.setTabMode(TabLayout.MODE_FIXED);
        }
        // Called again on every rebuild so the tabs match the adapter's current pages.
        mViewPagerTablayout.setupWithViewPager(mViewPager);



    }

    /**
     * Needs mForumList set, which onDataRead does first. Example: with mSecondId 12 and matching
     * entries with fid 7 and then fid 12, the result is [7, 12] and mDefaultViewPagePos becomes 1.
     */
    private List<BbsBrowserThreadForumEntity> getFragmentData(int firstId) {
        List<BbsBrowserThreadForumEntity> entityList = new ArrayList<>();
        for(BbsBrowserThreadForumEntity entity : mForumList){
            if(entity.getFirstId() == firstId && entity.getSecondId() == 0){
                entityList.add(entity);
                if(mSecondId != 0 && entity.getFid() == mSecondId){
                    mDefaultViewPagePos = entityList.size() - 1;
                }
            }
        }
        return entityList;
    }


    /**
     * Returns null for a missing or empty list, which makes openDrop do nothing.
     */
    private List<BbsBrowserThreadForumEntity> getFirstForum(){
        if(mForumList == null ||  mForumList.isEmpty()){
            return null;
        }
        List<BbsBrowserThreadForumEntity> entityList = new ArrayList<>();
        for(BbsBrowserThreadForumEntity entity : mForumList){
            if(entity.getFirstId() == 0 && entity.getSecondId() == 0){
                entityList.add(entity);
            }
        }
        return entityList;
    }

    /**
     * Called by the base class when the drop icon is switched on.
     */
    @Override
    protected void openDrop() {
        if(mFirstData == null){
            mFirstData = getFirstForum();
        }
        if(mFirstData != null && !mFirstData.isEmpty()) {

            if(mPopView == null) {
                mPopView = getLayoutInflater().inflate(R.layout.bbs_pop_thread_list_type, null);
                mThreadTypeListView = (ListView) mPopView.findViewById(R.id.listview);
                // A tap on the popup's root view, outside the list rows, closes it.
                mPopView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPopupWindow.dismiss();
                    }
                });
                mBbsThreadListTypePopAdapter = new BbsThreadListTypePopAdapter(this ,
                        mFirstData , mFirstId);
                mThreadTypeListView.setAdapter(mBbsThreadListTypePopAdapter);
                mThreadTypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        mPopupWindow.dismiss();
                        BbsBrowserThreadForumEntity entity =(BbsBrowserThreadForumEntity) parent.getAdapter().getItem(position);
                        // Rebuilds the tabs for the chosen forum; mSecondId is unchanged, but its
                        // position is not applied again because the adapter already exists.
                        mFirstId = entity.getFid();
                        mBbsThreadListTypePopAdapter.mCurrentSelectedId(mFirstId);
                        mTvTitle.setText(entity.getFName());
                        onFragmentDataRead();
                    }
                });
            }


            if(mPopupWindow == null) {

                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; true makes the popup
                // focusable.
                mPopupWindow = new PopupWindow(mPopView,-1,-2 , true);
                mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                mPopupWindow.setAnimationStyle(R.style.FilterPopWindowStyle);
                // Clears the drop icon's selected state, however the popup was closed.
                mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        closeDrop();
                    }
                });
            }

            // Below Android N the popup drops down from mVtop; from N on it is placed at x 0 and
            // at mVtop's on-screen y.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                mPopupWindow.showAsDropDown(mVtop);
            }else{
                int[] location = new int[2];
                mVtop.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];
                // For one device model the popup is placed 75 pixels higher.
                if(Build.MODEL.equals("SM-G9550")){
                    mPopupWindow.showAtLocation(mVtop, Gravity.NO_GRAVITY, 0, y - 75);
                }else{
                    mPopupWindow.showAtLocation(mVtop, Gravity.NO_GRAVITY, 0, y );
                }
            }
        }

    }

    /**
     * A non-empty title from the intent replaces the activity title that settingToolbar set.
     */
    private void initView() {
        String pageTitle = getIntent().getStringExtra(INTENT_EXTER_PAGE_TITLE);
        if(!TextUtils.isEmpty(pageTitle)) {
            mTvTitle.setText(pageTitle);
        }
        mViewPagerTablayout = (TabLayout) findViewById(R.id.tl_viewpager_indicator);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mVtop = findViewById(R.id.v_top);
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.bbs_menu_publish, menu);
        return true;
    }

    /**
     * Home closes the page; publish opens the compose flow when logged in, otherwise the login
     * screen. In every case the call still reaches super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                break;
            case R.id.bbs_action_publish:
                if(ZalneVoGlobalExtend.getInst().isLogin()){
                    startActivity(BbsSendThreadSelectTypeActivity.buildIntent(BbsThreadListActivity.this));
                }else{
                    startActivity(LoginActivity.buildIntent(BbsThreadListActivity.this));
                }
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Safe to call before onCreate has created the dialog.
     */
    public void hideProgressDialog(){
        if(mFenrivoProgressiveDialog != null) {
            mFenrivoProgressiveDialog.dismiss();
        }
    }

    public void showProgressDialog(){
        if(mFenrivoProgressiveDialog != null) {
            mFenrivoProgressiveDialog.show();
        }
    }



    /**
     * firstId must be nonzero or onCreate throws; secondId 0 starts on the first tab.
     */
    public static Intent buildIntent(Context context, int firstId, int secondId , String title){
        Intent intent =  new Intent(context, BbsThreadListActivity.class);
        intent.putExtra(INTENT_EXTER_FIRSTID ,  firstId);
        intent.putExtra(INTENT_EXTER_SECONDID ,  secondId);
        intent.putExtra(INTENT_EXTER_PAGE_TITLE ,title);
        return intent;
    }




}
