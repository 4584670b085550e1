/*
 * Shows a launch advert image and then moves on to the home screen by one of several paths. After
 * onCreate loads the image, a delayed handler message opens home after 3000 ms unless the skip
 * button has set the static isRunSkip flag. Tapping the image opens the link URL in a browser
 * without leaving. The close button stores the close time in default preferences, then opens home.
 * The skip button removes the pending message, then opens home. An empty material URL triggers the
 * close path at once, with no image and no timer.
 */
package com.fenrivo.zalnevo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.fenrivo.cehomesdk.imageloader.core.ImageLoader;
import com.fenrivo.zalnevo.MainApp;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.util.IntentUtils;

import java.lang.ref.WeakReference;

public class StartAdvActivity extends Activity implements View.OnClickListener {

    public static final String INTENT_EXTRA_MATERIAL_URL = "materialUrl";
    public static final String INTENT_EXTRA_LINK_URL = "linkUrl";

    /**
     * 3000 ms, i.e. the advert stays up for three seconds unless closed or skipped.
     */
    private static final long DEFAULT_DELAY_MILLIS = 3000;
    private static final int MESSAGE_JUMP_HOME = 0x1;

    private ImageView mIvAdvImage;
    private ImageButton mIbAdvCloseBtn;

    private String mMaterialUrl;
    private String mLinkUrl;

    /**
     * Static, so it outlives this activity instance; onCreate clears it for each new ad screen.
     */
    private static boolean isRunSkip = false;

    /**
     * Holds the activity only weakly, so a pending delayed message does not keep a destroyed
     * activity in memory.
     */
    private final MyHandler mHandler = new MyHandler(this);
    
    /**
     * Default shared preferences; the close button writes its timestamp here.
     */
    private SharedPreferences mSP = null;

    private static class MyHandler extends Handler {

        private final WeakReference<StartAdvActivity> mActivity;

        public MyHandler(StartAdvActivity activity) {
            mActivity = new WeakReference<StartAdvActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the activity has been collected, the message is dropped and nothing happens.
            StartAdvActivity activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    case MESSAGE_JUMP_HOME:
                    	// Returning here skips both the home launch and the finish below, so after
                    	// a skip this handler leaves everything to the skip click.
                    	if(StartAdvActivity.isRunSkip){
                    		return;
                    	}
                        Intent intent = HomeActivity.buildIntent(activity);
                        // CLEAR_TOP brings an existing home instance forward instead of stacking a
                        // new one on top of it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                        break;
                }
                // Reached for every message type once the skip check has passed, so the advert
                // screen closes after the jump.
                activity.finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset on each creation because the flag is static and would otherwise still be set from
        // an earlier skip.
        isRunSkip = false;

        setContentView(R.layout.activity_start_adv);
        
        mSP = PreferenceManager.getDefaultSharedPreferences(this);

        mMaterialUrl = getIntent().getStringExtra(INTENT_EXTRA_MATERIAL_URL);
        mLinkUrl = getIntent().getStringExtra(INTENT_EXTRA_LINK_URL);

        mIvAdvImage = (ImageView)findViewById(R.id.iv_adv_image);
        mIvAdvImage.setOnClickListener(this);

        mIbAdvCloseBtn = (ImageButton)findViewById(R.id.ib_adv_close_btn);
        mIbAdvCloseBtn.setOnClickListener(this);
        findViewById(R.id.tv_skip_btn).setOnClickListener(this);

        // With no image URL the close path runs at once, and returning here means no delayed
        // message is ever posted.
        if (TextUtils.isEmpty(mMaterialUrl)) {
            mIbAdvCloseBtn.performClick();
            return;
        }

        ImageLoader.getInstance().displayImage(mMaterialUrl, mIvAdvImage,
                MainApp.getImageOptions());

        // Posted last, so the three seconds count from the moment the image load is requested.
        mHandler.sendEmptyMessageDelayed(MESSAGE_JUMP_HOME, DEFAULT_DELAY_MILLIS);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_adv_image:
                // Without a link, a tap on the image does nothing; with one, the browser opens and
                // the advert screen and its timer stay.
                if (!TextUtils.isEmpty(mLinkUrl)) {
                    IntentUtils.startIntentSafe(this, IntentUtils.getBrowseWebIntent(mLinkUrl), 0);
                }
                break;

            case R.id.ib_adv_close_btn: {
                // Stores the current time in milliseconds under "advLastCloseTime"; commit writes
                // synchronously before the screen changes.
                mSP.edit().putLong("advLastCloseTime", System.currentTimeMillis()).commit();
                Intent intent = HomeActivity.buildIntent(this);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
            }
                
            case R.id.tv_skip_btn: {
            	// Set before the message is removed, so a message that is already being delivered
            	// also sees the skip and returns.
            	isRunSkip = true;
            	mHandler.removeMessages(MESSAGE_JUMP_HOME);
                Intent intent = HomeActivity.buildIntent(this);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
            }
        }
    }
    
    /**
     * Either URL may be null; a null or empty material URL sends the screen straight home.
     */
    public static Intent buildIntent(Context context, String materialUrl, String linkUrl) {
        Intent intent = new Intent(context, StartAdvActivity.class);
        intent.putExtra(INTENT_EXTRA_MATERIAL_URL, materialUrl);
        intent.putExtra(INTENT_EXTRA_LINK_URL, linkUrl);
        return intent;
    }
}
