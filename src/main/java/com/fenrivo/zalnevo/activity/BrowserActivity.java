/*
 * Hosts a single BrowserFragment that loads the URL passed in the launch Intent. Pages inside that
 * fragment call back into this activity to change the title, show or hide the share and custom
 * browser menu items, refresh with a new status value, and take over the back key. Menu visibility
 * is held in fields that onPrepareOptionsMenu reads after each invalidateOptionsMenu call. A
 * FenrivoBus subscription made in onCreate and a login BroadcastReceiver made in doRegister are
 * torn down in onDestroy, and the receiver is also dropped in onResume.
 */
package com.fenrivo.zalnevo.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import fenrivo.sdk.rxbus.FenrivoBus;

import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.constants.Constants;
import com.fenrivo.zalnevo.searchlist.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.searchlist.fragment.BrowserFragment;
import com.fenrivo.zalnevo.searchlist.thirdpartyutiladapter.ShareEnvUtil;
import com.fenrivo.zalnevo.searchlist.utils.IShareWechatMini;
import com.fenrivo.zalnevo.searchlist.utils.IShareWithSensorsEventTrack;
import com.fenrivo.zalnevo.searchlist.utils.ShareStatusListener;
import com.fenrivo.zalnevo.userequipment.activity.EquipmentHomeActivity;
import com.umeng.socialize.UMShareAPI;

import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Action1;

public class BrowserActivity extends BaseFragmentGroupActivityWithTitlebar implements IShareWechatMini, IShareWithSensorsEventTrack {

    public static final int WEB_BROWSER_FRAGMENT_INDEX = 0;

    /**
     * Stores the URL under "browser_url", the key that onCreate and getPrimaryFragmentArguments
     * read; the other overloads start from this one.
     */
    public static Intent buildIntent(Context context, String url) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("browser_url", url);
        return intent;
    }

    public static Intent buildIntent(Context context, String url, String pageTitle) {
        Intent intent = buildIntent(context, url);
        intent.putExtra(INTENT_EXTER_PAGE_TITLE, pageTitle);
        return intent;
    }


    /**
     * @param backHome 是否返回首页
     */
    public static Intent buildIntent(Context context, String url, String openSource, boolean backHome) {
        Intent intent = buildIntent(context, url);
        intent.putExtra(INTENT_EXTER_BACK_HOME, backHome);
        intent.putExtra(INTENT_EXTER_OPENSOURCE, openSource);
        return intent;
    }

    /**
     * 开放H5模块
     * @param url 模块页面
     * @param name 模块名称
     * @param flag 保存模块唯一标识
     */
    public static Intent buildIntent(Context context, String url, String name, String flag) {
        // Goes through the title overload, so the module name becomes the fixed page title; the
        // flag is later passed into the fragment's argument bundle.
        Intent intent = buildIntent(context, url, name);
        intent.putExtra(INTENT_EXTER_FLAG, flag);
        return intent;
    }

    public static final String INTENT_EXTER_PAGE_TITLE = "PageTitle";
    public static final String INTENT_EXTER_FLAG = "Flag";
    public static final String INTENT_EXTER_OPENSOURCE = "OpenSource";
    public static final String INTENT_EXTER_BACK_HOME = "backHome";
    public static final String INTENT_EXTRA_BROADNEEDED = "broadcast_needed";

    /**
     * Result code 1, set by onBackPressed when the back-home extra is true.
     */
    public static final int COLSE_ACTIVITY_RECODE = 1; //关闭页面recode

    /**
     * Script run when the custom browser menu item is tapped, sent with a "javascript:" prefix; it
     * stays empty until showBrowserMenu sets it.
     */
    protected String browserJs = "";

    //normal call param
    private String mH5pageTitle; //顶部显示标题
    private boolean bWebTitleNeeded = false; //页面获取不到网页的标题
    private String mOpenSource;   //链接来源
    private String mFlag;

    private String mShareTitle; //分享
    private String mShareDesc;
    private String mShareImgUrl;
    private String mShareUrl;
    private String trackTitle = "";  // 神策埋点用

    private String menuTitle;

    private boolean setResultClash = false;

    public boolean getResultClash() {
        return setResultClash;
    }

    public void setResultClash(boolean result) {
        setResultClash = result;
    }


    //share menu control
    private boolean isShowShareBtn;

    //browser menu control
    private boolean isShowBrowserMenu = false;

    protected boolean bBackPressRegistered = false;  //h5页面是否注册了拦截back退出事件

    /**
     * Created by initBus and unregistered in onDestroy.
     */
    private Subscription mBusFinishActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_stub);

        String initUrl = getIntent().getStringExtra("browser_url");

        // Without a URL the activity closes before the toolbar, title and bus are set up.
        if (TextUtils.isEmpty(initUrl)) {
            finish();
            return;
        }

        // The URL is lowercased, so "HideTitleBar=TRUE" also matches; the toolbar is hidden before
        // settingToolbar runs.
        if (initUrl.toLowerCase().contains("hidetitlebar=true")) {
            updateTitleBar(false);
        }

        settingToolbar(R.id.toolbar,R.id.toolbar_title);

        if(MainApp.mAppSource.equals("bbs")){
        }

        String title = getIntent().getStringExtra(INTENT_EXTER_PAGE_TITLE);
        if (TextUtils.isEmpty(title)) {
            bWebTitleNeeded = true;  //没有设定，需要自动获取网页的标题
        }

        mFlag = getIntent().getStringExtra(INTENT_EXTER_FLAG);
        mOpenSource = getIntent().getStringExtra(INTENT_EXTER_OPENSOURCE);

        // An empty title is ignored by setTitle, so the bar stays blank until the page supplies
        // one.
        setTitle(title);

        initBus();

        if(MainApp.mAppSource.equals("bbs") && ZalneVoGlobal.getInst().mInterFaceStatusBar!=null){
            ZalneVoGlobal.getInst().mInterFaceStatusBar.changeStatusBarUI();
        }

        // Defaults to false when the launcher did not set the extra.
        broadCastNeeded = getIntent().getBooleanExtra(INTENT_EXTRA_BROADNEEDED,false);
    }

    /**
     * 进行bus初始化
     */
    public void initBus() {
        // Any String posted under I_WANT_SELLER closes this page; the payload itself is not used.
        mBusFinishActivity = FenrivoBus.getDefault().register(Constants.I_WANT_SELLER, String.class).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                BrowserActivity.this.finish();
            }
        });
    }

    /**
     * Once a title is shown, it is replaced only when no title came with the Intent. Launched with
     * "A": setTitle("A") shows it, and a later setTitle("B") from the page is ignored. Launched
     * without a title: "B" replaces "A".
     */
    public void setTitle(String title) {

        if (TextUtils.isEmpty(title)) {
            return;
        }

        if (!TextUtils.isEmpty(mH5pageTitle) && mH5pageTitle.equals(title)) {
            return;
        }

        if (!TextUtils.isEmpty(mH5pageTitle) && !bWebTitleNeeded) {
            return;
        }

        mH5pageTitle = title;

        mTitle.setText(mH5pageTitle);

        // In the "bbs" app source the title turns black and the back icon is swapped to match.
        if(MainApp.mAppSource.equals("bbs")){
            mTitle.setTextColor(getResources().getColor(R.color.black_3));
            mToolbar.setNavigationIcon(getResources().getDrawable(R.mipmap.bbs_icon_rank_back_black));
        }

    }


    /**
     * With status -1 the current URL is reloaded unchanged. Otherwise everything after "status="
     * is replaced: "p?status=2&x=1" with status 5 becomes "p?status=5", dropping "&x=1".
     */
    public void refreshPage(int status){  //状态刷新
        if(mCurrentPrimaryFragment instanceof BrowserFragment) {
            String url = ((BrowserFragment) mCurrentPrimaryFragment).getmRequestUrl();
            if(status==-1){

            }else{ //修改
                url = url.substring(0,url.indexOf("status=")+7) + status;
            }
            ((BrowserFragment) mCurrentPrimaryFragment).loadUrl(url);
        }
    }


    private BroadcastReceiver mBaseBroadcastReceiver = null;

    /**
     * Sets up a one-shot listener for the "zalnevo_login_success" broadcast. On receipt it opens
     * EquipmentHomeActivity and unregisters itself.
     */
    public void doRegister() {
        mBaseBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String actionName = intent.getAction();
                if (actionName.equals("zalnevo_login_success")) {
                    startActivity(EquipmentHomeActivity.buildIntent(BrowserActivity.this));

                    unregBoradcastReceiver();
                }
            }
        };

        IntentFilter itFilter = new IntentFilter();
        itFilter.addAction("zalnevo_login_success");

        registerReceiver(mBaseBroadcastReceiver, itFilter);

    }

    /**
     * The null check plus resetting the field make repeat calls do nothing. This matters because
     * onResume, onDestroy and the receiver itself all call it.
     */
    public void unregBoradcastReceiver() {
        if (mBaseBroadcastReceiver != null) {
            unregisterReceiver(mBaseBroadcastReceiver);
            mBaseBroadcastReceiver = null;
        }
    }

    protected boolean broadCastNeeded = false;

    @Override
    protected void initPrimaryFragment() {
        switchPrimaryFragment(WEB_BROWSER_FRAGMENT_INDEX);
    }

    /**
     * Every position maps to BrowserFragment, placed in fl_stub.
     */
    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int position) {
        return BrowserFragment.class;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int position) {
        // The URL is re-read from the Intent. The flag is added only when non-empty, so ordinary
        // pages get the single-argument bundle.
        String initUrl = getIntent().getStringExtra("browser_url");
        if (!TextUtils.isEmpty(mFlag)) {
            return BrowserFragment.buildBundle(initUrl, mFlag);
        } else {
            return BrowserFragment.buildBundle(initUrl);
        }
    }

    @Override
    protected int getPrimaryFragmentStubId(int position) {
        return R.id.fl_stub;
    }

    // Menu Process
    // ===========================================================
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_car_detail, menu);
        return true;
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // Both items follow the flags set by the show/hide methods; the browser item's title is
        // applied only while it is visible.
        menu.findItem(R.id.action_share).setVisible(isShowShareBtn);
        menu.findItem(R.id.action_browser).setVisible(isShowBrowserMenu);

        if (isShowBrowserMenu) {
            menu.findItem(R.id.action_browser).setTitle(menuTitle);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        final int itemId = item.getItemId();

        // The cast assumes the current fragment is a BrowserFragment, which holds for every
        // position here.
        if (itemId == R.id.action_browser) {
            ((BrowserFragment) mCurrentPrimaryFragment).goBrowserMenu("javascript:" + browserJs);
            return true;
        } else if (itemId == R.id.action_share) {

            showShareMenu();
            return true;

        } else if (itemId == android.R.id.home) {

            // The toolbar back arrow goes through onBackPressed, so the back-home result and the
            // H5 back intercept apply to it too.
            onBackPressed();
            return true;

        } else {
            return super.onOptionsItemSelected(item);
        }
    }


    ShareEnvUtil shareEnvUtil;

    /**
     * 显示分享按钮，有值，动态显示
     */
    public void showShareMenu() {
        // Created lazily and shared with setShareToWxMiniProgData, so both use the same instance
        // and listener.
        if (shareEnvUtil == null) {
            shareEnvUtil = new ShareEnvUtil(this,mShareListener);
        }

        shareEnvUtil.showShareBtn(mShareTitle, mShareDesc, mShareUrl, mShareImgUrl,trackTitle);
    }

    /**
     * On success a BrowserFragment is told directly; any other fragment type gets the news through
     * a bus post.
     */
    protected ShareStatusListener mShareListener = new ShareStatusListener() {
        @Override
        public void onSuccess() {
            if(mCurrentPrimaryFragment instanceof BrowserFragment){
                BrowserFragment browserFragment = (BrowserFragment) mCurrentPrimaryFragment;
                browserFragment.shareSuccessMsg();

                browserFragment.shareSucced();

            }else{
                FenrivoBus.getDefault().post(Constants.BUS_SHARE_SUCESS_TAG,Constants.BUS_SHARE_SUCESS_TAG);
            }
        }

        @Override
        public void onFail() {

        }
    };

    public void updateTitleBar(boolean isShow) {
        findViewById(R.id.toolbar).setVisibility(isShow?View.VISIBLE: View.GONE);
    }

    @Override
    public void setShareToWxMiniProgData(JSONObject jsonObject) {
        if (shareEnvUtil == null) {
            shareEnvUtil = new ShareEnvUtil(this,mShareListener);
        }

        // The WebView is passed only when the current fragment is a BrowserFragment, otherwise
        // null.
        shareEnvUtil.setMiniProgramInfo(jsonObject, mCurrentPrimaryFragment instanceof BrowserFragment ? ((BrowserFragment) mCurrentPrimaryFragment).getWebView() : null);
    }


    @SuppressLint("RestrictedApi")
    public void hideShareBtn() {
        isShowShareBtn = false;
        invalidateOptionsMenu();
    }

    @SuppressLint("RestrictedApi")
    public void showShareBtn(String shareTitle, String shareDesc, String imgUrl, String shareUrl) {
        // This older variant clears any track title left by showShareBtnV2, so share tracking does
        // not carry an earlier page's title.
        trackTitle = "";
        isShowShareBtn = true;
        mShareTitle = shareTitle;
        mShareDesc = shareDesc;
        mShareImgUrl = imgUrl;
        mShareUrl = shareUrl;
        // invalidateOptionsMenu makes onPrepareOptionsMenu run again and read the updated flag.
        invalidateOptionsMenu();
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void showShareBtnV2(String shareTitle, String shareDesc, String imgUrl, String shareUrl, String trackTitle) {
        isShowShareBtn = true;
        mShareTitle = shareTitle;
        mShareDesc = shareDesc;
        mShareImgUrl = imgUrl;
        mShareUrl = shareUrl;
        this.trackTitle = trackTitle;
        invalidateOptionsMenu();
    }

    @SuppressLint("RestrictedApi")
    public void hideBrowserMenu() {
        isShowBrowserMenu = false;
        invalidateOptionsMenu();
    }

    @SuppressLint("RestrictedApi")
    public void showBrowserMenu(String menuTitle, String browserJs) {
        // The values are stored before the flag is set and the menu invalidated, so
        // onPrepareOptionsMenu sees the new title.
        this.browserJs = browserJs;
        this.menuTitle = menuTitle;

        isShowBrowserMenu = true;
        invalidateOptionsMenu();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results go to UMShareAPI first for share callbacks, then to the fragment for its own
        // requests.
        final UMShareAPI umShareAPI = UMShareAPI.get(this);
        umShareAPI.onActivityResult(requestCode, resultCode, data);

        if (mCurrentPrimaryFragment instanceof BrowserFragment) {
            ((BrowserFragment) mCurrentPrimaryFragment).onActivityResult(requestCode, resultCode,data);
        }
    }


    /**
     * H5页面注册拦截事件
     */
    public void h5PageRegisterBackPressedEvent(boolean bFlag) {
        bBackPressRegistered = bFlag;
    }

    @Override
    public void onBackPressed() {
        // The result code is set before either branch, so it is reported whether the page handles
        // back itself or the activity finishes.
        if (getIntent().getBooleanExtra(INTENT_EXTER_BACK_HOME, false)) {
            setResult(COLSE_ACTIVITY_RECODE);
        }
        // While a page has registered for back, the activity does not finish; the page decides
        // through dispatchBackpressEvent.
        if (bBackPressRegistered) {  //页面注册了back事件
            ((BrowserFragment) mCurrentPrimaryFragment).dispatchBackpressEvent();
        } else {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the foreground drops the login receiver, so it only catches a login
        // broadcast sent while this activity is not resumed.
        unregBoradcastReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK for this activity, drops the receiver and ends the bus
        // subscription.
        UMShareAPI.get(this).release();
        unregBoradcastReceiver();
        FenrivoBus.getDefault().unregister(mBusFinishActivity);
    }

}
