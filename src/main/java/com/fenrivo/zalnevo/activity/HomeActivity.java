/*
 * Home screen that hosts HomeFragment as the primary fragment inside the drawer layout managed by
 * BasicFilterDrawerActivity. onCreate locks the drawer closed and requests ads. It also subscribes
 * to a bus event that opens login, starts the version-update service, and registers a receiver for
 * login and logout broadcasts. It then sets or deletes the push alias according to the login
 * state. onDestroy undoes the receiver, the service and the bus subscription. Back closes an open
 * end drawer first; otherwise it takes two presses within one second to exit.
 */
package com.fenrivo.zalnevo.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.utils.ErrorHandlerConstants;

import com.fenrivo.zalnevo.MainApp;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.common.constants.Constants;
import com.fenrivo.zalnevo.common.constants.SensorsEventKey;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.fragment.HomeFragment;
import com.fenrivo.zalnevo.nps.SesDigitalController;
import com.fenrivo.zalnevo.searchlist.activity.BasicFilterDrawerActivity;
import com.fenrivo.zalnevo.searchlist.utils.IntentStartActivityData;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.utils.AdvertisementUtil;
import com.fenrivo.zalnevo.utils.UmengUtils;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Action1;

public class HomeActivity extends BasicFilterDrawerActivity implements ScreenAutoTracker {

    /**
     * Intent action used both to start the update service in startService and to stop it in
     * onDestroy; both intents are limited to this app's package.
     */
    public static final String UPDATE_VERSION_INDEX = "com.fenrivo.zalnevo.UPDATE_VERSION";
    public static final int HOME_FRAGMENT_CODE = 1;

    /**
     * Assigned in onCreate and returned by getDrawerLayout for the base class to use.
     */
    DrawerLayout mDrawerLayout;

    //上次按返回键的时间
    private long mExitTime = 0;
    //两次按返回键退出的间隔(ms)
    private long mExitClickInterval = 1000;

    private Subscription mBusStartActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        mDrawerLayout = (DrawerLayout) findViewById(com.fenrivo.zalnevo.im.R.id.drawer_layout);
        // Swipe gestures cannot open the drawer while it is locked closed; it opens only from
        // code.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        //启动广告请求网络
        AdvertisementUtil.requestNetWork(this);

        ErrorHandlerConstants.register(this);

        // Kept so onDestroy can unregister it. Only events whose keyword equals
        // Constants.BUS_LOGIN_TAG open login. An ACTIVITY_FOR_RESULT extra that is missing (read
        // as -1) starts it normally; a value such as 5 starts it for result with request code 5.
        mBusStartActivity = FenrivoBus.getDefault().register("IntentStartLoginActivity", IntentStartActivityData.class).subscribe(new Action1<IntentStartActivityData>() {
            @Override
            public void call(IntentStartActivityData data) {
                if (TextUtils.equals(data.getKeyWord(), Constants.BUS_LOGIN_TAG)) {
                    int IntentResultCode = data.getIntent().getIntExtra("ACTIVITY_FOR_RESULT",-1);
                    if (IntentResultCode == -1) {
                        LoginActivity.startActivity(HomeActivity.this);
                    } else {
                        LoginActivity.startActivityForResult(HomeActivity.this, IntentResultCode);
                    }
                }
            }
        });
        //服务
        startService();
        //注册广播接收器
        registerBoradcastReceiver();

        // Requires both the login flag and a non-null user. In that case a tracking event records
        // the role and mobile, and the alias is set from the user id; otherwise the alias is
        // deleted.
        if (ZalneVoGlobal.getInst().isLogin()&&ZalneVoGlobalExtend.getInst().getUser()!=null){
            //神策打点
           SensorsEventKey.SettingUserEventKey(this,ZalneVoGlobalExtend.getInst().getUser().getRoleType(),ZalneVoGlobalExtend.getInst().getUser().getMobile());

            //已登录，设置推送别名
            int uId = ZalneVoGlobal.getInst().getUser().getuId();
            UmengUtils umengUtils = new UmengUtils(HomeActivity.this);
            umengUtils.setAlias(uId);
        } else {
            //未登录，删除推送别名
            UmengUtils umengUtils = new UmengUtils(HomeActivity.this);
            umengUtils.deleteAlias();
        }
    }

    @Override
    protected DrawerLayout getDrawerLayout() {
        return mDrawerLayout;
    }

    @Override
    protected void initPrimaryFragment() {
        switchPrimaryFragment(HOME_FRAGMENT_CODE);
    }


    /**
     * fragmentCode is ignored, so every code maps to HomeFragment.
     */
    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int fragmentCode) {
        return HomeFragment.class;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int fragmentCode) {
        // The tab index comes from the launch intent's "tabIndex" extra and is 0 when the extra or
        // the intent is missing. The three bus tag strings returned below are passed along as
        // well.
        return HomeFragment.buildBundle(
                getOpenDrawerBusTag(),
                getCloseDrawerBusTag(),
                getSelectedBusTag() ,
                getIntent() != null ? getIntent().getIntExtra("tabIndex", 0) : 0);
    }

    @Override
    protected String getSelectedBusTag() {
        return "HomeBusSelectedBusTag";
    }

    @Override
    protected String getOpenDrawerBusTag() {
        return "HomeBusOpenDrawerBusTag";
    }

    @Override
    protected String getCloseDrawerBusTag() {
        return "HomeBusCloseDrawerBusTag";
    }

    @Override
    protected int getPrimaryFragmentStubId(int fragmentCode) {
        // Primary content goes into fl_stub and secondary content into drawer_stub, whatever the
        // code.
        return R.id.fl_stub;
    }

    @Override
    protected int getSecondaryFragmentStubId(int fragmentCode) {
        return R.id.drawer_stub;
    }

    @Override
    public void onBackPressed() {

        // An open end drawer takes this press and closes, without touching the exit timer.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.END)) {
            closeDrawer();
            return;
        }

        // mExitTime starts at 0, so the first press always shows the toast. For example, a press
        // at 5000 ms shows the toast and stores 5000; a press at 5600 is 600 ms later, within
        // 1000, and finishes; a press at 6200 is 1200 ms later, so it shows the toast again and
        // stores 6200.
        if ((System.currentTimeMillis() - mExitTime) > mExitClickInterval) {
            MyToast.showToast(this, R.string.exit_toast);
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    public static Intent buildIntent(Context context) {
        return new Intent(context, HomeActivity.class);
    }

    /**
     * The extra is read back in getPrimaryFragmentArguments to choose HomeFragment's starting tab.
     */
    public static Intent buildIntent(Context context, int tabIndex) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("tabIndex", tabIndex);
        return intent;
    }

    @Override
    protected void onDestroy() {
        // The stop intent uses the same action and package as the start intent; the bus
        // subscription and MainApp's bus state are cleared before super.onDestroy.
        unregisterBoradcastReceiver();
        //停止版本更新服务
        Intent intent = new Intent();
        intent.setAction(UPDATE_VERSION_INDEX);
        intent.setPackage(getPackageName());
        stopService(intent);
        FenrivoBus.getDefault().unregister(mBusStartActivity);
        MainApp.clearFenriVoBus(this);
        super.onDestroy();

    }
   //启动版本更新服务
    private void startService() {
        Intent intent = new Intent();
        intent.setAction(UPDATE_VERSION_INDEX);
        intent.setPackage(this.getPackageName());
        // Any exception from starting the service is caught and ignored, so onCreate carries on.
        try {
            startService(intent);
        }catch(Exception e){

        }
    }

    /**
     * Registered in onCreate and unregistered in onDestroy. "zalnevo_change_avater" passes the
     * filter but matches no branch, so it is ignored here.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            final String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if ("zalnevo_login_success".equals(action)) {

                //登录后设置推送别名
                UmengUtils umengUtils = new UmengUtils(HomeActivity.this);
                // Reads the current user id from ZalneVoGlobal at the moment the broadcast
                // arrives.
                umengUtils.setAlias(ZalneVoGlobal.getInst().getUser().getuId());

            } else if ("zalnevo_logout_success".equals(action)) {
                //退出登录后，删除推送别名，刷新当前页面
                UmengUtils umengUtils = new UmengUtils(HomeActivity.this);
                umengUtils.deleteAlias();
                // The intent is captured before finish so the relaunched screen gets the same
                // extras, including tabIndex.
                final Intent intentRestart = getIntent();
                finish();
                startActivity(intentRestart);

            }
        }
    };

    public void unregisterBoradcastReceiver(){
        if(mBroadcastReceiver!=null) {
            unregisterReceiver(mBroadcastReceiver);
        }
    }

    public void registerBoradcastReceiver(){
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("zalnevo_login_success");
        myIntentFilter.addAction("zalnevo_logout_success");
        myIntentFilter.addAction("zalnevo_change_avater");
        //注册广播
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }


    @Override
    public void onResume() {
        super.onResume();
        SesDigitalController.getInst().loadSummary();
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        JSONObject properties = new JSONObject();
        // Title property sent with automatic screen tracking through ScreenAutoTracker.
        properties.put("$title", "首页");
        return properties;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on only when the current primary fragment is a HomeFragment.
        if(mCurrentPrimaryFragment instanceof  HomeFragment){
            ((HomeFragment)mCurrentPrimaryFragment).onActivityResult(requestCode,resultCode,data);
        }

    }

    @Override
    public String getScreenUrl() {
        return null;
    }
}
