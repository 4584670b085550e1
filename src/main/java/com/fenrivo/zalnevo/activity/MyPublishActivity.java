/*
 * Shows the user's own publish list in one fragment, built from two integers carried in the launch
 * intent. buildIntent writes a status and a sold value. getPrimaryFragmentArguments reads them
 * back into the fragment's arguments, with 0 for either one if absent.
 */
package com.fenrivo.zalnevo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fenrivo.cehomesdk.uicomp.fragment.FragmentGroupActivity;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.constants.ErrorHandlerConstants;
import com.fenrivo.zalnevo.fragment.MyPublishFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * 我的求购
 *
 */

public class MyPublishActivity extends FragmentGroupActivity {
	/*INTENT*/
	public static final String INTENT_EXTRA_STATUS = "PublishStatus";
	/**
	 * Second filter value handed to the fragment beside the status.
	 */
	public static final String INTENT_EXTRA_SOLD = "PublishSold";
		
	/**
	 * Only step; initPrimaryFragment switches straight to it.
	 */
	public static final int MY_PUBLISH_FRAGMENT_STEP_INDEX = 0x00;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    setContentView(R.layout.fragment_not_title_stub);
        
        ErrorHandlerConstants.register(this);
    }
	
	@Override
	protected void initPrimaryFragment() {
		switchPrimaryFragment(MY_PUBLISH_FRAGMENT_STEP_INDEX);
	}
	
	
	@Override
	protected Class<? extends Fragment> getPrimaryFragmentClass(int targetStep) {
		// Unknown steps map to null.
		Class<? extends Fragment> targetClazz = null;
        switch (targetStep) {
            case MY_PUBLISH_FRAGMENT_STEP_INDEX:
                targetClazz = MyPublishFragment.class;
                break;
        }
        return targetClazz;
	}
	
	@Override
	protected Bundle getPrimaryFragmentArguments(int targetStep) {
		// Both extras default to 0 when the intent lacks them.
		return MyPublishFragment.buildBundle(getIntent().getIntExtra(INTENT_EXTRA_STATUS, 0),getIntent().getIntExtra(INTENT_EXTRA_SOLD, 0));
	}
	
	@Override
	protected int getPrimaryFragmentStubId(int targetStep) {
		// One container for the single fragment.
		return R.id.fragment_stub;
	}
	
	@Override
    protected void onResume() {
        super.onResume();
        // Umeng tracking, paired with onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    
	/**
	 * Status and sold are written under the two keys that getPrimaryFragmentArguments reads.
	 */
	public static Intent buildIntent(Context context, int status ,int sold) {
		Intent intent = new Intent(context, MyPublishActivity.class);
		intent.putExtra(INTENT_EXTRA_STATUS,status);
		intent.putExtra(INTENT_EXTRA_SOLD,sold);
		return intent;
	}
}
