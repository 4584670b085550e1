/*
 * Hosts a single BrowserFragment web page whose URL comes from the launching intent, and manages
 * the title bar, share menu and back handling around it. onCreate reads the URL and finishes at
 * once if there is none. It picks a transparent-title layout when the URL contains
 * hidetitlebar=true, then takes the title from the intent or lets later page titles replace it.
 * The primary fragment is built from the same intent URL and optional flag. The embedded page
 * drives toolbar alpha, back handling and share data through the public methods.
 */
package com.fenrivo.zalnevo.common.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;

import androidx.fragment.app.Fragment;

import fenrivo.sdk.rxbus.FenrivoBus;

import com.fenrivo.zalnevo.common.constants.Constants;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.fragment.BrowserFragment;
import com.fenrivo.zalnevo.searchlist.utils.IShareWechatMini;
import com.fenrivo.zalnevo.thirdpartyutiladapter.ShareEnvUtil;
import com.fenrivo.zalnevo.userequipment.activity.EquipmentHomeActivity;
import com.google.android.material.appbar.AppBarLayout;

import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 浏览器 界面，用于加载后台页面的webView
 */

public class BrowserActivity extends BrowserWithMenuActivity implements IShareWechatMini{

    /**
     * Intent extra keys read in onCreate, onBackPressed and getPrimaryFragmentArguments; the
     * buildIntent overloads fill them.
     */
    public static final String INTENT_EXTER_PAGE_TITLE = "PageTitle";
    public static final String INTENT_EXTER_FLAG = "Flag";
    public static final String INTENT_EXTER_BACK_HOME = "backHome";
    public static final String INTENT_EXTER_OPENSOURCE ="OpenSource";
    public static final int WEB_BROWSER_FRAGMENT_INDEX = 0;
    private String mH5pageTitle;//h5页面title
    /**
     * Only stored and returned through the accessors below; this class's own code never reads it.
     */
    private boolean setResultClash = false;
    /**
     * Result code set on back press when the backHome extra is true.
     */
    public static final int COLSE_ACTIVITY_RECODE = 1;
    public boolean getResultClash() {
        return setResultClash;
    }

    public void setResultClash(boolean setResultClash) {
        this.setResultClash = setResultClash;
    }

    /*如果没有传title,页面的跳转会更新navi title*/
    private boolean bWebTitleNeeded = false;
    /**
     * Set only by updateTitleBar, which onCreate calls for the transparent layout. The methods
     * below treat non-null as meaning that layout is active.
     */
    public AppBarLayout mAppBarLayout;

    private String mFlag;
    private String mOpenSource;

    protected boolean broadCastNeeded = false;
    /**
     * When true, back presses go to the page through the fragment instead of finishing. It is set
     * by h5PageRegisterBackPressedEvent.
     */
    protected boolean bBackPressRegistered = false;
    /**
     * URL from the intent, returned by getPageUrl; the fragment arguments read the intent extra
     * separately.
     */
    protected String url = "";

    public static final String INTENT_EXTRA_BROADNEEDED = "broadcast_needed";

    /**
     * Every overload starts here, so the URL always sits under browser_url, the key that onCreate
     * and getPrimaryFragmentArguments read.
     */
    public static Intent buildIntent(Context context, String url) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("browser_url", url);
        return intent;
    }

    public static Intent buildIntent(Context context, String url, String title) {
        Intent intent = buildIntent(context, url);
        intent.putExtra(INTENT_EXTER_PAGE_TITLE, title);
        return  intent;
    }

    /**
     * Sets no page title, so the bar title can later be taken from web page titles.
     */
    public static Intent buildIntent(Context context, String url,String openSource,boolean backHome) {
        Intent intent = buildIntent(context, url);
        intent.putExtra(INTENT_EXTER_BACK_HOME, backHome);
        intent.putExtra(INTENT_EXTER_OPENSOURCE,openSource);
        return  intent;
    }

    public static Intent buildIntent(Context context, String url, String title, String flag) {
        Intent intent = buildIntent(context, url,title);
        intent.putExtra(INTENT_EXTER_FLAG, flag);
        return  intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra("browser_url");
        // With an empty or missing URL the activity closes before any layout is set, and nothing
        // below runs.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        boolean bAlphaTitleBar = false;
        // Matching is case-insensitive on the whole URL, so ...?HideTitleBar=TRUE also selects the
        // transparent layout.
        if (url.toLowerCase().contains("hidetitlebar=true"))
        {
            bAlphaTitleBar = true;
            setContentView(R.layout.layout_stub_alphatitle);
        }
        else
        {
            setContentView(R.layout.layout_stub);
        }

        // Must follow setContentView so the toolbar and title views exist; setTitle and
        // updateTitleBar dereference mToolbar and mTitle.
        settingToolbar(R.id.toolbar,R.id.toolbar_title);
        if (bAlphaTitleBar)
        {
            // Starts with the bar hidden and fully transparent; setToolBarAlpha fades it back in.
            updateTitleBar(false);
        }

        MainApp.mAppSource.equals("bbs");
        String pageTitle = getIntent().getStringExtra(INTENT_EXTER_PAGE_TITLE);
        // A URL containing "ranking" that arrives with no title gets the fixed ranking-list title.
        if(TextUtils.isEmpty(pageTitle) && !TextUtils.isEmpty(url) && url.toLowerCase().contains("ranking"))
        {
            pageTitle = "排行榜";
        }

        // With no title at all, later web page titles may replace the bar title through setTitle.
        if (TextUtils.isEmpty(pageTitle))
        {
            bWebTitleNeeded = true;
        }
        mFlag = getIntent().getStringExtra(INTENT_EXTER_FLAG);
        mOpenSource = getIntent().getStringExtra(INTENT_EXTER_OPENSOURCE);

        // An empty title does nothing inside setTitle, so the bar keeps the activity title that
        // settingToolbar put there.
        setTitle(pageTitle);

        initBus();
        if (MainApp.mAppSource.equals("bbs")){
            if(ZalneVoGlobal.getInst().mInterFaceStatusBar!=null){
                ZalneVoGlobal.getInst().mInterFaceStatusBar.changeStatusBarUI();
            }
        }
        broadCastNeeded = getIntent().getBooleanExtra(INTENT_EXTRA_BROADNEEDED,false);

    }

    public void initBus(){
        // Any post on the I_WANT_SELLER bus tag closes this page; onDestroy releases the
        // subscription.
        mBusFinishActivity = FenrivoBus.getDefault().register(Constants.I_WANT_SELLER, String.class).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                finish();
            }
        });
    }

    /**
     * Checks in order: it ignores empty titles, then repeats of the current title, and once a
     * title is shown it lets a new one replace it only when the intent gave none. Example: intent
     * title "A" sets mH5pageTitle to A, so a later page title "B" is dropped because
     * bWebTitleNeeded is false.
     */
    public void setTitle(String title) {
        if (TextUtils.isEmpty(title))
        {
            return;
        }

        if (!TextUtils.isEmpty(mH5pageTitle) && mH5pageTitle.equals(title))
        {
            return;
        }

        if (!TextUtils.isEmpty(mH5pageTitle) && !bWebTitleNeeded)
        {
            return;
        }
        mH5pageTitle = title;
        mTitle.setText(title);
        if(MainApp.mAppSource.equals("bbs")){
            mTitle.setTextColor(getResources().getColor(R.color.black_3));
            mToolbar.setNavigationIcon(getResources().getDrawable(R.mipmap.t_icon_back));
        }
    }

    /**
     * Reloads the fragment's current URL. For any status other than -1, it cuts the URL right
     * after the first "status=" and appends the new value, dropping anything after it. Example:
     * ...?status=1&p=2 with status 3 becomes ...?status=3. The URL is expected to contain status=.
     */
    public void refreshPage(int status){
        if (mCurrentPrimaryFragment instanceof BrowserFragment) {
            String  url = ((BrowserFragment) mCurrentPrimaryFragment).getmRequestUrl();
            if(status != -1){
                int end = url.indexOf("status=") + 7;
                url = url.substring(0,end);
                url += status;
            }
            ((BrowserFragment) mCurrentPrimaryFragment).loadUrl(url);
        }
    }

    private BroadcastReceiver mBaseBroadcastReceiver = null;
    private Subscription mBusFinishActivity;
    /**
     * On the first login-success broadcast, the receiver opens the equipment home screen and
     * unregisters itself, so later broadcasts are ignored. onResume also unregisters it, so it
     * stays active only until this activity next resumes.
     */
    public void doRegister() {
        mBaseBroadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action.equals("zalnevo_login_success")) {
                    startActivity( EquipmentHomeActivity.buildIntent(  BrowserActivity.this));
                    unregBoradcastReceiver();
                }
            }

        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("zalnevo_login_success");
        registerReceiver(mBaseBroadcastReceiver, intentFilter);
    }

    /**
     * Nulling the field lets repeat calls from the receiver, onResume and onDestroy skip
     * unregisterReceiver, which throws for a receiver that is not registered.
     */
    public void unregBoradcastReceiver() {
        if (null != mBaseBroadcastReceiver) {
            unregisterReceiver(mBaseBroadcastReceiver);
            mBaseBroadcastReceiver = null;
        }
    }


    @Override
    public void shareSuccess() {
        ((BrowserFragment)mCurrentPrimaryFragment).shareSuccessMsg();
        FenrivoBus.getDefault().post(Constants.BUS_SHARE_SUCESS_TAG, Constants.BUS_SHARE_SUCESS_TAG);
    }

    @Override
    public void onMenuChosen(String jsFuncName) {
        ((BrowserFragment)mCurrentPrimaryFragment).goBrowserMenu("javascript:" + jsFuncName);
    }

    @Override
    protected void initPrimaryFragment() {
        // Index 0 is the only index used; getPrimaryFragmentClass returns BrowserFragment for any
        // index.
        switchPrimaryFragment(WEB_BROWSER_FRAGMENT_INDEX);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int currentFragmentIndex) {
        return BrowserFragment.class;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int currentFragmentIndex) {
        // Reads the URL from the intent again, not from the url field. The flag is passed only
        // when the intent carried one.
        String strUrl = getIntent().getStringExtra("browser_url");
        if (!TextUtils.isEmpty(mFlag)) {
            return BrowserFragment.buildBundle(strUrl, mFlag);
        } else {
            return BrowserFragment.buildBundle(strUrl);
        }
    }

    @Override
    protected int getPrimaryFragmentStubId(int currentFragmentIndex) {
        return R.id.fl_stub;
    }

    /**
     * bShow matters only when no app bar is found; the app bar path always hides it. Both paths
     * make the toolbar background transparent, remove the back icon and hide the title text.
     */
    public void updateTitleBar(boolean bShow)
    {

        mAppBarLayout = (AppBarLayout) findViewById(R.id.appbar_layout);

        if (mAppBarLayout != null)
        {
            mAppBarLayout.getBackground().setAlpha(0);
            mAppBarLayout.setVisibility(View.GONE);
        }
        else
        {
            View view = findViewById(R.id.toolbar);
            view.setVisibility(bShow ? View.VISIBLE : View.GONE);
        }
        mToolbar.getBackground().setAlpha(0);
        mToolbar.setNavigationIcon(null);

        mTitle.setAlpha(0.0f);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        // In the transparent layout the share item starts hidden; setToolBarAlpha shows it once
        // the bar fades in. mMenu must have been set by the super call for this lookup.
        if (mAppBarLayout != null)
        {
            mMenu.findItem(R.id.action_share).setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        if (mAppBarLayout != null)
        {
            mMenu.findItem(R.id.action_share).setVisible(false);
        }
        return true;
    }

    private int mToolbarBackageAlpha;
    /**
     * Does nothing outside the transparent layout. Values over 255 are capped, and the same value
     * sets both bar backgrounds and, scaled to 0..1, the title alpha. Above 30 the bar, back
     * button and share item appear; at 30 or less they hide. Example: 510 becomes 255, giving
     * title alpha 1.0 with the bar shown, while 20 gives title alpha about 0.08 with the bar gone.
     */
    public void setToolBarAlpha(int alpha)
    {
        if (mAppBarLayout == null)
        {
            return;
        }

        if (alpha > 255) {
            alpha = 255;
        }
        mToolbarBackageAlpha = alpha;
        mTitle.setAlpha(alpha/255.0f);
        mAppBarLayout.getBackground().setAlpha(alpha);
        mToolbar.getBackground().setAlpha(alpha);

        if (alpha > 30) {
            mAppBarLayout.setVisibility(View.VISIBLE);
            mToolbar.setNavigationIcon(R.mipmap.t_icon_back);
            // This back icon finishes directly, bypassing onBackPressed with its backHome result
            // and page back handling.
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            if (mMenu != null)
            {
                mMenu.findItem(R.id.action_share).setVisible(true);
            }
        } else {
            mAppBarLayout.setVisibility(View.GONE);
            mToolbar.setNavigationIcon(null);
            mToolbar.setNavigationOnClickListener(null);
            if (mMenu != null)
            {
                mMenu.findItem(R.id.action_share).setVisible(false);
            }
        }
    }

    @Override
    public void setShareToWxMiniProgData(JSONObject data) {
        // The share helper is created on the first request and reused. A web view is passed only
        // when the current fragment is a BrowserFragment, otherwise null.
        if(shareEnvUtil == null){
            shareEnvUtil = new ShareEnvUtil(this,mShareListener);
        }
        shareEnvUtil.setMiniProgramInfo(data,mCurrentPrimaryFragment instanceof  BrowserFragment ? ((BrowserFragment) mCurrentPrimaryFragment).getWebView():null);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the page fragment after the base class handles it.
        if(mCurrentPrimaryFragment instanceof BrowserFragment)
        {
            ((BrowserFragment) mCurrentPrimaryFragment).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * true routes back presses to the page; false restores finishing on back.
     */
    public void h5PageRegisterBackPressedEvent(boolean bRegister)
    {
        bBackPressRegistered = bRegister;
    }

    @Override
    public void onBackPressed() {
        // The result code is set before either branch, so it stands even when the page handles the
        // back press and the activity stays open.
        if (getIntent().getBooleanExtra(INTENT_EXTER_BACK_HOME,false)){
            setResult(COLSE_ACTIVITY_RECODE);
        }
        // This branch does not finish the activity; closing is left to the page's handling.
        if (bBackPressRegistered)
        {
            ((BrowserFragment) mCurrentPrimaryFragment).dispatchBackpressEvent();
        }
        else
        {
            finish();
        }
    }

    public String getPageUrl() {return url;}

    @Override
    public void onResume() {
        super.onResume();
        // Drops any receiver from doRegister as soon as this screen is resumed.
        unregBoradcastReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregBoradcastReceiver();
        // Ends the I_WANT_SELLER subscription made in initBus.
        FenrivoBus.getDefault().unregister(mBusFinishActivity);
    }
}
