/*
 * Launch screen that first holds startup until the stored privacy-and-terms flag is set, then
 * sends the user on. Accepting the dialog runs the network, login, push and analytics setup before
 * doNext. doNext hands off a view link, closes a non-root copy, or posts a delayed message to
 * MyHandler that opens the guide or the home/ad path; in every case it also starts a background
 * thread for database, theme, chat and switch loading. Push clicks arrive through onMessage, which
 * sets bIsFromPush so the pending home jump is dropped. getResources keeps the font scale at its
 * default.
 */
package com.fenrivo.zalnevo.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import fenrivo.sdk.loghandler.Log;
import fenrivo.sdk.rxvolley.FenrivoRequestClient;
import fenrivo.sdk.utils.ErrorHandlerConstants;
import fenrivo.sdk.utils.FileUtils;

import com.fenrivo.zalnevo.MainApp;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.controller.LoginController;
import com.fenrivo.zalnevo.bbs.BbsThreadDetailActivity;
import com.fenrivo.zalnevo.common.activity.BrowserActivity;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.common.controller.DBController;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.fragment.controller.ThemeStyleController;
import com.fenrivo.zalnevo.im.RongManager;
import com.fenrivo.zalnevo.searchlist.activity.NewBrowserActivity;
import com.fenrivo.zalnevo.searchlist.api.FenriVoHttpErrorHandler;
import com.fenrivo.zalnevo.searchlist.prdContrller.util.DBUtils;
import com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil;
import com.fenrivo.zalnevo.utils.RedirectUtils;
import com.fenrivo.zalnevo.utils.UmengUtils;
import com.fenrivo.zalnevo.widget.PrivacyAndServicetermDialog;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.http.RequestQueue;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.zalnevo.generator.entity.AdvertisementEntity;
import com.umeng.message.UmengNotifyClickActivity;

import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainEntranceActivity extends UmengNotifyClickActivity {

    /**
     * Message codes read by MyHandler: MESSAGE_JUMP_GUIDE is posted when DBController reports an
     * app update, and MESSAGE_JUMP_HOME is posted otherwise.
     */
    private static final int MESSAGE_JUMP_HOME = 1;
    private static final int MESSAGE_JUMP_GUIDE = 2;
    private static final int MESSAGE_FROM_PUSH = 3;

    /**
     * Both jump messages are posted with this delay, so the entrance layout stays on screen for
     * 1.2 seconds before the next screen opens.
     */
    private static final long DEFAULT_DELAY_MILLIS = 1200;

    private static String TAG = MainEntranceActivity.class.getName();

    /**
     * onMessage sets this once it starts handling a push body, and resets it when the body can't
     * be parsed. While it is true, jumpHomeOrStartAd returns at once, so the delayed jump doesn't
     * open a second screen.
     */
    private boolean bIsFromPush = false;

    Handler handler =new Handler();


    /**
     * Holds the activity only weakly, so a delayed message still queued after the activity is gone
     * doesn't keep it in memory. handleMessage drops the message when the reference has been
     * cleared.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<MainEntranceActivity> mActivity;

        public MyHandler(MainEntranceActivity activity) {
            mActivity = new WeakReference<MainEntranceActivity>(activity);
        }


        @Override
        public void handleMessage(Message msg) {
            MainEntranceActivity activity = mActivity.get();
            if (msg == null || activity == null) {
                return;
            }
            switch (msg.what) {
                case MESSAGE_JUMP_HOME:
                    activity.jumpHomeOrStartAd();
                    break;
                case MESSAGE_JUMP_GUIDE:
                    activity.startActivity(GuideActivity.buildIntent(activity));
                    activity.finish();
                    break;
                case MESSAGE_FROM_PUSH:
                    break;
            }
        }
    }

    private final MyHandler mHandler = new MyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_entrance);

        // Until the "PrivacyAndServiceTerm" flag is stored as true, the dialog is shown and none
        // of the setup in onPositiveClick runs. Once it is accepted, later launches take the else
        // branch straight to doNext.
        if (!SharedPrefUtil.Companion.getInst().getBoolean("PrivacyAndServiceTerm")) {
            PrivacyAndServicetermDialog dialog = new PrivacyAndServicetermDialog(this);
            dialog.setOnclickListener(new PrivacyAndServicetermDialog.OnClickListener() {
                @Override
                public void onPositiveClick() {
                    // The flag is stored before the setup below, so the next launch skips the
                    // dialog.
                    SharedPrefUtil.Companion.getInst().putBoolean("PrivacyAndServiceTerm", true);
                    //网络请求，放在后面
                    RxVolley.setRequestQueue(RequestQueue.newRequestQueue(FileUtils.getExternalFileFolder(getApplication())));
                    FenrivoRequestClient.init(getApplicationContext(), new FenriVoHttpErrorHandler(getApplicationContext()), false);
                    LoginController.initLoginController(getApplicationContext());
                    if (ZalneVoGlobalExtend.getInst().isLogin()) {
                        LoginController.getInst().loadBbsUser(null);
                        RongManager.getInstance().connect();
                    }
                    UmengUtils mUmengUtils = new UmengUtils(getApplicationContext());
                    mUmengUtils.initUmeng(getApplicationContext());
                    // Data collection is turned on only here, after the user accepts. The
                    // already-accepted path through doNext doesn't call this.
                    SensorsDataAPI.sharedInstance().enableDataCollect();//隐私弹窗确认后
                    doNext();
                }

                @Override
                public void onNegativeClick() {
                    // Declining closes the entrance without storing the flag, so the dialog
                    // appears again on the next launch.
                    finish();
                }

                @Override
                public void onLinkClick(String entity) {
                    startActivity(BrowserActivity.buildIntent(MainEntranceActivity.this, entity));
                }
            });
            // The dialog is not cancelable, so a back press or an outside tap can't dismiss it
            // without a choice.
            dialog.setCancelable(false);
            dialog.show();
        } else {
            doNext();
        }

    }

    private void doNext() {
        Intent intent = getIntent();
        // A VIEW intent is a deep link. Only the "tiebaobeiapp" scheme, matched
        // case-insensitively, is passed to RedirectUtils. The entrance finishes in every case, so
        // no delayed jump is posted.
        if (intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri data = intent.getData();
            if (data != null) {
                String scheme = data.getScheme();
                if ("tiebaobeiapp".equalsIgnoreCase(scheme)) {
                    RedirectUtils.parseResultThenJump(MainEntranceActivity.this, data);
                }
            }
            finish();
        } else if (!isTaskRoot()) {
            finish();
        } else {
            // After an update the cache is cleared and the guide is shown instead of the home/ad
            // path.
            if (DBController.getInst().isAppUpdated()) {
                ZalneVoGlobalExtend.getInst().clearCacheByUpdate();
                mHandler.sendEmptyMessageDelayed(MESSAGE_JUMP_GUIDE, DEFAULT_DELAY_MILLIS);
            } else {
                mHandler.sendEmptyMessageDelayed(MESSAGE_JUMP_HOME, DEFAULT_DELAY_MILLIS);
            }
        }
        // started after the check above: its updateDB asks isAppUpdated too, which is true only once
        new Thread(new Runnable() {
            @Override
            public void run() {
                //初始化异常处理
                ErrorHandlerConstants.register(MainEntranceActivity.this);
                // Ties analytics events to the logged-in user by passing the user id as a string.
                if (ZalneVoGlobalExtend.getInst() != null && ZalneVoGlobalExtend.getInst().isLogin()) {
                    SensorsDataAPI.sharedInstance(MainEntranceActivity.this).login("" + ZalneVoGlobalExtend.getInst().getUser().getuId());
                }
                updateDB();

                //启动主题样式处理
                ThemeStyleController.getInst().start(); //启动主题设置
                RongManager.getInstance().init(getApplication());

                //读取开关
                ZalneVoGlobal.getInst().loadSwitch();
                ZalneVoGlobal.getInst().loadHotSearchWord();
            }
        }).start();
    }

    /**
     * 更新数据库
     */
    public void updateDB() {
        // When DBUtils asks for the bundled database to be written out, the copy runs on its own
        // thread. Otherwise DBController clears and updates the database on the calling thread,
        // which is the doNext worker thread.
        if (DBUtils.isNeedOutputFile()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The second copy runs only when the first call returns true.
                    if (DBUtils.copyRawDBToAPK(MainEntranceActivity.this, false)) {//第一次
                        DBUtils.copyRawDBToAPK(MainEntranceActivity.this, false);//第二次
                    }
                }
            }).start();

        } else {
            DBController.getInst().getClearAndUpdate();
        }
    }

    private void jumpHomeOrStartAd() {
        if (bIsFromPush) return;

        // Every stored advertisement is loaded, and the first one with position 0 is used as the
        // start-page ad. An empty table, or no entry at position 0, goes straight home.
        List<AdvertisementEntity> advertisementEntityList = MainApp.getDaoSession().getAdvertisementEntityDao().loadAll();
        if (advertisementEntityList == null || advertisementEntityList.isEmpty()) {
            jumpHome();
            return;
        }
        AdvertisementEntity advertisementEntity = null;
        for (AdvertisementEntity entity : advertisementEntityList) {
            if (entity.getPosition() == 0) {
                advertisementEntity = entity;
                break;
            }
        }

        if (advertisementEntity == null) {
            jumpHome();
            return;
        }

        // Raw numbers are compared: getEndTime against the current epoch milliseconds divided by
        // 1000, each wrapped as a Date. For example, an end value of 1,000 and a current time of
        // 2,000,000 ms give now = 2,000, so the ad counts as ended and home opens.
        Date adEndTime = new Date(advertisementEntity.getEndTime());
        Date now = new Date(System.currentTimeMillis() / 1000);
        if (adEndTime.before(now)) {
            jumpHome();
            return;
        } else {
            // An ad that hasn't ended opens StartPageAdActivity in place of home, passing the ad's
            // image, jump URL and type name.
            this.startActivity(StartPageAdActivity.buildIntent(MainEntranceActivity.this, advertisementEntity.getImgUrl(), advertisementEntity.getJumpUrl(), advertisementEntity.getTypeName()));
            finish();
        }
    }

    private void jumpHome() {
        startActivity(HomeActivity.buildIntent(MainEntranceActivity.this));
        // Any launch data string is used for chat routing after home starts. If "targetId" appears
        // anywhere in the URI, a private conversation opens with that query parameter's value; any
        // other data opens the conversation list.
        String dataString = this.getIntent().getDataString();
        if (!TextUtils.isEmpty(dataString)) {
            Uri mData = Uri.parse(dataString);
            if (mData.toString().contains("targetId")) {
                RouteUtils.routeToConversationActivity(this,
                        Conversation.ConversationType.PRIVATE,
                        mData.getQueryParameter("targetId"));
            } else {
                RouteUtils.routeToConversationListActivity(this, "会话列表");
            }
        }
        finish();
    }


    /**
     * 处理友盟推送的点击消息：有extra时按其中的链接跳转，
     * 否则启动消息指定的activity或重新启动应用入口，然后结束本页
     */

    @Override
    public void onMessage(Intent intent) {
        // A null intent is ignored before super is called, so the base class never sees it.
        if (intent == null) {
            return;
        }
        super.onMessage(intent);
        String body = intent.getStringExtra("body");
        // An empty body returns before bIsFromPush is set, so the normal delayed jump still opens
        // home or the ad.
        if (TextUtils.isEmpty(body)) {
            return;
        }
        try {
            bIsFromPush = true;
            //umeng正文
            JSONObject bodyJson = new JSONObject(body);
            if (!bodyJson.has("extra")) {
                //收到不存在extra的消息，如果收到指定activity，则通过启动指定的activity，如果没有收到指定activity，则启动MainEntranceActivity。
                String activity = "";
                if (bodyJson.has("activity")) {
                    activity = bodyJson.getString("activity");

                }
                if (TextUtils.isEmpty(activity)) {
                    Intent intent1 = new Intent(Intent.ACTION_MAIN);
                    intent1.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent1
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    intent1.setClass(this, MainEntranceActivity.class);
                    startActivity(intent1);
                } else {
                    // Class.forName needs a fully qualified class name. An unknown name throws
                    // ClassNotFoundException, which the catch below handles.
                    startActivity(new Intent(this, Class.forName(activity)));
                }
                finish();
                return;
            }

            JSONObject extra = bodyJson.getJSONObject("extra");

            // commonUrl takes precedence over ThreadUrl when both are present. With neither, the
            // entrance just finishes without opening anything.
            if (extra.has("commonUrl")) {//打开通用url
                startActivity(NewBrowserActivity.buildIntent(this, extra.getString("commonUrl")));
            } else if (extra.has("ThreadUrl")) {//打开帖子
                startActivity(BbsThreadDetailActivity.buildIntent(this, extra.getString("ThreadUrl"), 0, true));
            }

            finish();
        } catch (JSONException | ClassNotFoundException e) {
            bIsFromPush = false;//消息无法处理时照常启动
            Log.e(TAG, "message error :" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // For a non-default font scale, getResources is called so the configuration is reset
        // before the base class handles the change.
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Any fontScale other than 1, such as 1.3 from system settings, is replaced by a default
        // Configuration, whose fontScale is 1. As a result, this screen lays out text at the
        // default size after each call.
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
