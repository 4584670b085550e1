/*
 * Shows the launch screen and, after a fixed delay, routes to the guide, home or the start
 * advertisement. The first start schedules the guide and clears the first-start flag. Later starts
 * go home unless the ad was last closed over 14 days ago and a stored ad at Position 1 has an
 * image that loads. All routing runs through MyHandler messages delayed by DEFAULT_DELAY_MILLIS,
 * and the image listener hands the chosen ad to the handler through the static mCurrentAdvInfo.
 */
package com.fenrivo.zalnevo.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import com.fenrivo.cehomesdk.imageloader.core.ImageLoader;
import com.fenrivo.cehomesdk.imageloader.core.assist.FailReason;
import com.fenrivo.cehomesdk.imageloader.core.listener.ImageLoadingListener;
import com.fenrivo.zalnevo.MainApp;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.constants.ErrorHandlerConstants;
import com.fenrivo.zalnevo.dao.AdvInfo;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.List;

public class MainEntrance extends Activity{
    private static final int MESSAGE_JUMP_HOME = 1;
    private static final int MESSAGE_JUMP_GUIDE = 2;
    private static final int MESSAGE_JUMP_ADV = 3;

    public static final String SHARED_PREFERENCES_FIRST_START = "firstStart";
    /**
     * Static so the static handler can read it. The image listener sets it before sending
     * MESSAGE_JUMP_ADV, so it is non-null when that message is handled.
     */
    private static AdvInfo mCurrentAdvInfo;

    private final MyHandler mHandler = new MyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_entrance);
        ErrorHandlerConstants.register(this);

        mSP = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing flag counts as true, so a fresh install goes to the guide.
        if(mSP.getBoolean(SHARED_PREFERENCES_FIRST_START,true)) {
            mHandler.sendEmptyMessageDelayed(MESSAGE_JUMP_GUIDE, DEFAULT_DELAY_MILLIS);
            // commit writes synchronously, so the flag is stored even if the user leaves before
            // the delayed message fires.
            mSP.edit().putBoolean(SHARED_PREFERENCES_FIRST_START,false).commit();
        }else{
            initAdvInfo();
        }
    }

    /**
     * Assigned in onCreate before initAdvInfo reads it.
     */
    private SharedPreferences mSP = null;
    private void initAdvInfo() {
        // With no stored close time the default 0 makes the difference the whole current epoch
        // time, far past 14 days, so the ad path runs. An ad closed 3 days ago gives about
        // 259,200,000 ms, which is under the limit, so home follows.
        long lastShowTime = mSP.getLong("advLastCloseTime",0);
        // the start advertisement is skipped for 14 days after it was last closed
        if((System.currentTimeMillis()-lastShowTime) < 1209600000L){
            mHandler.sendEmptyMessageDelayed(MESSAGE_JUMP_HOME,DEFAULT_DELAY_MILLIS);
        }else{
            StringBuffer sb = new StringBuffer();
            sb.append(" where ");
            sb.append("Position");
            sb.append(" = ?");
            // The clause " where Position = ?" is bound to the argument "1", selecting stored ads
            // at position 1; only the first row is used.
            final List<AdvInfo> list =  MainApp.getDaoSession().getAdvInfoDao().queryRaw(sb.toString(),Integer.toString(1));
            if(list == null || list.isEmpty()){
                //跳转至home页面,如果没有数据则进行默认的处理
                mHandler.sendEmptyMessageDelayed(MESSAGE_JUMP_HOME,DEFAULT_DELAY_MILLIS);
            }else{
                ImageLoader imgLoader = ImageLoader.getInstance();
                // The image is loaded into a fresh view created just for this call, so the
                // listener alone decides the route: failure goes home, while completion or
                // cancellation opens the ad screen.
                imgLoader.displayImage(list.get(0).getMaterialUrl(), new ImageView(this),MainApp.getImageOptions(), new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        mHandler.sendEmptyMessageDelayed(MESSAGE_JUMP_HOME,DEFAULT_DELAY_MILLIS);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        mCurrentAdvInfo = list.get(0);
                        mHandler.sendEmptyMessageDelayed(MESSAGE_JUMP_ADV,DEFAULT_DELAY_MILLIS);

                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        mCurrentAdvInfo = list.get(0);
                        mHandler.sendEmptyMessageDelayed(MESSAGE_JUMP_ADV,DEFAULT_DELAY_MILLIS);

                    }
                });
            }
        }
    }


    private static final long DEFAULT_DELAY_MILLIS = 2000;

    private static class MyHandler extends Handler {
        /**
         * Weak, so a pending delayed message does not keep a closed launch screen alive; if the
         * screen is gone the message does nothing.
         */
        private final WeakReference<MainEntrance> mActivity;

        public MyHandler(MainEntrance activity) {
            mActivity = new WeakReference<MainEntrance>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MainEntrance activity = mActivity.get();
            if (activity != null) {
                if (msg.what == MESSAGE_JUMP_HOME) {
                    Intent intent = HomeActivity.buildIntent(activity);
                    // CLEAR_TOP removes any activities above an existing HomeActivity in the task
                    // instead of stacking another copy on them.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                }else if(msg.what == MESSAGE_JUMP_GUIDE){
                    Intent intent = GuideActivity.buildIntent(activity);
                    activity.startActivity(intent);
                }else if(msg.what == MESSAGE_JUMP_ADV){
                    activity.startActivity(StartAdvActivity.buildIntent(activity,
                            mCurrentAdvInfo.getMaterialUrl(),mCurrentAdvInfo.getLinkUrl()));
                    activity.finish();
                }
                // Runs for every message handled while the screen exists, so the launch screen
                // closes after any route and also on an unknown message code.
                activity.finish();
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
