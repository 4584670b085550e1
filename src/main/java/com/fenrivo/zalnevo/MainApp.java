/*
 * Sets up the app when it starts and turns named bus events into screen launches. Setup runs only
 * in the main process. It creates the global singleton, plugs implementations into the IM and
 * model routers, and starts Umeng and Sensors analytics. A background thread then sets up location
 * and WeChat pay. How far analytics, login restore and location setup go depends on the stored
 * "PrivacyAndServiceTerm" flag. The shared Constants.IS_REJECT_EVENTBUS flag gates the bus
 * subscriptions: regFenriVoBus sets it, and clearFenriVoBus unregisters both subscriptions and
 * clears it, so the two calls must alternate.
 */
package com.fenrivo.zalnevo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.utils.DimensionPixelUtil;

import com.fenrivo.zalnevo.activity.HelpMeFindCarActivity;
import com.fenrivo.zalnevo.activity.HomeActivity;
import com.fenrivo.zalnevo.activity.controller.LoginController;
import com.fenrivo.zalnevo.activity.usercenter.BargainRecordActivity;
import com.fenrivo.zalnevo.activity.usercenter.BrowserHistoryActivity;
import com.fenrivo.zalnevo.activity.usercenter.FeedBackActivity;
import com.fenrivo.zalnevo.activity.usercenter.MyContractListActivity;
import com.fenrivo.zalnevo.activity.usercenter.MyCouponListActivity;
import com.fenrivo.zalnevo.common.constants.Constants;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.im.RongManager;
import com.fenrivo.zalnevo.im.moduleadapter.IMModelImpRouter;
import com.fenrivo.zalnevo.searchlist.utils.IntentStartActivityData;
import com.fenrivo.zalnevo.searchlist.utils.LocationUtil;
import com.fenrivo.zalnevo.searchlist.utils.ModelTrampler;
import com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil;
import com.fenrivo.zalnevo.soldlist.activity.MySoldListActivity;
import com.fenrivo.zalnevo.thirdpartyutiladapter.UmengChannelUtil;
import com.fenrivo.zalnevo.thirdpartyutiladapter.WXPayController;
import com.fenrivo.zalnevo.utils.IMInterImpl;
import com.fenrivo.zalnevo.utils.ModelTramplerImpl;
import com.fenrivo.zalnevo.utils.UmengUtils;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.commonsdk.utils.UMUtils;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Action1;

public class MainApp extends com.fenrivo.zalnevo.searchlist.MainApp {

    /**
     * Subscription to the "IntentExterClass" topic, kept so clearFenriVoBus can unregister it.
     */
    private Subscription mBusIntentCalss;
    /**
     * Subscription to the "IntentStartActivity" topic, kept so clearFenriVoBus can unregister it.
     */
    private Subscription mBusStartActivity;

    /**
     * Server endpoint handed to SAConfigOptions in initSensors.
     */
    final String SA_SERVER_URL = "https://sa.example/sa?project=production";

    /**
     * 只有在需要屏幕宽度高度的时候才计算，并缓存结果。
     */
    public static int[] getDisplayWidthAndHeight(Activity context) {
        // The first caller's activity decides the cached size. Later calls ignore their argument
        // and return that same array.
        if (mDisplayWidthAndHeight == null) {
            mDisplayWidthAndHeight = DimensionPixelUtil
                    .getDisplayWidthAndHeight(context);
        }
        return mDisplayWidthAndHeight;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Secondary processes return here, so none of the setup or bus subscriptions below run in
        // them.
        if (!UMUtils.isMainProgress(this)) {
            return;
        }
        // Double-checked creation under the class lock. The singleton must exist before initUM,
        // which asks it for the login state.
        if (null == ZalneVoGlobalExtend.getInst()) {
            synchronized (MainApp.class) {
                if (null == ZalneVoGlobalExtend.getInst()) {
                    ZalneVoGlobalExtend
                            .newInst(getApplicationContext());
                }
            }
        }
        // Registers IMInterImpl with the IM module router and ModelTramplerImpl with
        // ModelTrampler.
        IMModelImpRouter.getInst().setModuleInterface(new IMInterImpl());
        ModelTrampler.init(sInst, new ModelTramplerImpl());
        initUM();
        initSensors();
        // This thread is started and never joined. onCreate goes on to register the bus while
        // location and pay setup may still be running.
        new Thread(new Runnable() {
            @Override
            public void run() {
                LocationUtil.init(sInst.getApplicationContext());
                // Without consent only LocationUtil.init runs on this thread, and AMap and WeChat
                // pay are not set up here.
                if (SharedPrefUtil.Companion.getInst().getBoolean("PrivacyAndServiceTerm",false)) {
                    LocationUtil.getInst().initAMap(null);
                    WXPayController.init(sInst, "WX_APP_ID_PLACEHOLDER");
                }
            }
        }).start();
        regFenriVoBus();
    }

    @Override
    protected String getAppSource() {
        // Also writes the inherited mAppSource field, so after this call the field holds "esj".
        mAppSource = "esj";
        return mAppSource;
    }

    // 注册RxBus事件
    public void regFenriVoBus() {
        // This is a global guard. A second call does nothing until clearFenriVoBus resets the flag,
        // so subscriptions are never registered twice.
        if (Constants.IS_REJECT_EVENTBUS) {
            return;
        }
        Constants.IS_REJECT_EVENTBUS = true;
        // This topic carries only a name string, and each known name picks a target class and
        // extras. For example, "IntentFalseHelpMeFindCar" opens HelpMeFindCarActivity with
        // isHasResult=false and the list-page source label.
        mBusIntentCalss = FenrivoBus.getDefault()
                .register("IntentExterClass", String.class)
                .subscribe(new Action1<String>() {

                    @Override
                    public void call(final String intentName) {
                        Intent intent = new Intent();
                        if (intentName.equals("IntentTrueHelpMeFindCar")) {
                            intent.setClass(getApplicationContext(),
                                    HelpMeFindCarActivity.class);
                            intent.putExtra("isHasResult", true);
                            intent.putExtra("pageFromSource", "列表页找车");
                        } else if (intentName
                                .equals("IntentFalseHelpMeFindCar")) {
                            intent.setClass(getApplicationContext(),
                                    HelpMeFindCarActivity.class);
                            intent.putExtra("isHasResult", false);
                            intent.putExtra("pageFromSource", "列表页找车");
                        } else if (intentName
                                .equals("IntentToHelpMeFindCarFromDeatil")) {
                            intent.setClass(getApplicationContext(),
                                    HelpMeFindCarActivity.class);
                            intent.putExtra("isHasResult", false);
                            intent.putExtra("pageFromSource", "详情页找车");
                        } else if (intentName
                                .equals("IntentHistoryActivity")) {
                            intent.setClass(getApplicationContext(),
                                    BrowserHistoryActivity.class);
                        } else if (intentName
                                .equals("HomeActivitIntent")) {
                            intent.setClass(getApplicationContext(),
                                    HomeActivity.class);
                        } else if (intentName
                                .equals("IntentMyEquipmentList")) {
                            intent.setClass(getApplicationContext(),
                                    MySoldListActivity.class);
                        } else if (intentName.equals("IntentReportActivity")) {
                            // This branch replaces the intent with the one FeedBackActivity
                            // builds. The setFlags call below then overwrites that intent's flags.
                            intent = FeedBackActivity.Companion.buildIntent(getApplicationContext());
                        }

                        // setFlags leaves NEW_TASK as the only flag. Android requires this flag
                        // when startActivity is called on a non-activity context such as the
                        // application.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MainApp.this.getApplicationContext().startActivity(intent);
                    }
                });
        // This topic delivers a keyword plus an intent built by the sender, so the sender's extras
        // reach the target screen. Only the class and flags are changed here.
        mBusStartActivity = FenrivoBus.getDefault()
                .register("IntentStartActivity", IntentStartActivityData.class)
                .subscribe(new Action1<IntentStartActivityData>() {

                    @Override
                    public void call(IntentStartActivityData intentStartActivityData) {
                        String intentName = intentStartActivityData.getKeyWord();
                        if (TextUtils.equals(intentName, "MyBuyCarList")) {
                            Intent intent = intentStartActivityData.getIntent();
                            intent.setClass(getApplicationContext(),
                                    MyContractListActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            MainApp.this.getApplicationContext().startActivity(intent);
                        } else if (TextUtils.equals(intentName, "IntentStartBargainRecord")) {
                            // This keyword starts no activity. It only copies the ISREFRESHDATA
                            // extra, defaulting to false, into BargainRecordActivity's companion
                            // state.
                            BargainRecordActivity.Companion.setISREFRESHDATA(
                                    intentStartActivityData.getIntent().getBooleanExtra("ISREFRESHDATA",false));
                        } else if (TextUtils.equals(intentName, "IntentStartCoupanList")) {
                            // Builds a fresh intent, so any extras in the bus payload are not
                            // passed on to the coupon list.
                            getApplicationContext().startActivity(new Intent(getApplicationContext(), MyCouponListActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        } else if (TextUtils.equals(intentName, "HomeActivitIntent")) {
                            Intent intent = intentStartActivityData.getIntent();
                            intent.setClass(getApplicationContext(),
                                    HomeActivity.class);
                            // The new-task flag is added on top of whatever flags the caller's
                            // intent carries.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            MainApp.this.getApplicationContext().startActivity(intent);
                        }
                    }
                });
    }

    public static void clearFenriVoBus(final Context context) {
        // The cast requires the application object to be this MainApp; any other class throws
        // ClassCastException.
        MainApp mainApp = (MainApp) context.getApplicationContext();
        FenrivoBus.getDefault().unregister(mainApp.mBusIntentCalss);
        FenrivoBus.getDefault().unregister(mainApp.mBusStartActivity);
        // Cleared after unregistering so the next regFenriVoBus call subscribes again.
        Constants.IS_REJECT_EVENTBUS = false;
    }

    // 神策统计
    private void initSensors() {

        // Read once and used twice: as the "channel" super property and as the install event's
        // $utm_source.
        final String channelIdentifier = UmengChannelUtil.getChannel(getApplicationContext());

        // The auto-track type, visualized tracking, log switch and the consent check below are all
        // applied before startWithConfigOptions is called.
        SAConfigOptions saConfigOptions = new SAConfigOptions(SA_SERVER_URL).setAutoTrackEventType(15).enableVisualizedAutoTrack(true)
                // 关闭日志输出
                .enableLog(false);
        if (!SharedPrefUtil.Companion.getInst().getBoolean("PrivacyAndServiceTerm")) {
            // 未同意隐私条款时暂停数据采集
            saConfigOptions.disableDataCollect();
        }
        SensorsDataAPI.startWithConfigOptions(this, saConfigOptions);
        try {
            JSONObject properties = new JSONObject();
            // 应用类型
            properties.put("app_type", "app");
            // 版本号
            properties.put("version_number", "1.0");
            // app 渠道
            properties.put("channel", channelIdentifier);
            // Super properties are attached to every later event sent through this SDK instance.
            SensorsDataAPI.sharedInstance(this).registerSuperProperties(
                    properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // The broad catch also covers a missing package, JSON errors and a null metaData bundle.
        // In any of these cases the install event is skipped and only a stack trace is printed.
        try {
            JSONObject jsonObject = new JSONObject();

            // GET_META_DATA is needed for metaData to be filled in. The campaign value comes from
            // the manifest entry SENSORS_ANALYTICS_UTM_CAMPAIGN.
            ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            String channel = appInfo.metaData.getString("SENSORS_ANALYTICS_UTM_CAMPAIGN");

            jsonObject.put("$utm_source", channelIdentifier);
            jsonObject.put("$utm_campaign", channel);
            jsonObject.put("FirstUseTime", new Date());

            SensorsDataAPI.sharedInstance(this).trackInstallation("AppInstall", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initUM() {

        // Without consent Umeng is only pre-initialised, and the method returns before login
        // restore, user loading and the IM connection.
        if (!SharedPrefUtil.Companion.getInst().getBoolean("PrivacyAndServiceTerm",false)) {
            new UmengUtils(this).preInit(this);
            return;
        }

        // LoginController has to be initialised here, before the getInst call below.
        LoginController.initLoginController(getApplicationContext());
        if (ZalneVoGlobalExtend.getInst().isLogin()) {
            // 用户已是登录状态时，在app启动时请求用户信息
            LoginController.getInst().loadBbsUser(null);
            // The IM connection is opened only for a user who is already logged in, after the
            // user-info request is issued.
            RongManager.getInstance().connect();

        }
        new UmengUtils(this).initUmeng(this);
    }

}
