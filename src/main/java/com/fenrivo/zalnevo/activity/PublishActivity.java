/*
 * Runs the publish flow's second step as the only fragment of this screen, with category id and
 * name taken from the launch intent. Back presses are routed to that fragment's backDialog instead
 * of closing the activity directly.
 */
package com.fenrivo.zalnevo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fenrivo.cehomesdk.uicomp.fragment.FragmentGroupActivity;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.constants.ErrorHandlerConstants;
import com.fenrivo.zalnevo.fragment.PublishSecondStepFragment;
import com.umeng.analytics.MobclickAgent;

public class PublishActivity extends FragmentGroupActivity {
	public static final String INTENT_EXTRA_CATEGORY_ID = "categoryId";
	/**
	 * Read together with the id when building the step fragment's arguments.
	 */
	public static final String INTENT_EXTRA_CATEGORY_NAME = "categoryName";
	
	/*STEP STAGE INIT START*/
	public static final int PUBLISH_SECOND_FRAGMENT_STEP_INDEX = 0x01;
	/*STEP STAGE INIT END*/

	@Override
    protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    setContentView(R.layout.fragment_not_title_stub);
        
        ErrorHandlerConstants.register(this);
    }
	
	/*初始化*/
	@Override
	protected void initPrimaryFragment() {
		// The screen opens directly at step index 1; no step 0 is mapped here.
		switchPrimaryFragment(PUBLISH_SECOND_FRAGMENT_STEP_INDEX);
	}
	
	@Override
	protected Class<? extends Fragment> getPrimaryFragmentClass(int targetStep) {
		// Only index 1 resolves; any other step gives null.
		Class<? extends Fragment> targetClazz = null;
        switch (targetStep) {
            case PUBLISH_SECOND_FRAGMENT_STEP_INDEX:
                targetClazz = PublishSecondStepFragment.class;
                break;
        }
        return targetClazz;
	}
	
	@Override
	protected Bundle getPrimaryFragmentArguments(int targetStep) {
		// Missing id becomes 0 and a missing name null.
		Bundle bundle = PublishSecondStepFragment.buildBundle(getIntent().getIntExtra(INTENT_EXTRA_CATEGORY_ID,0),getIntent().getStringExtra(INTENT_EXTRA_CATEGORY_NAME));
		return bundle;
	}
	
	@Override
	protected int getPrimaryFragmentStubId(int targetStep) {
		// Every step shares this container.
		return R.id.fragment_stub;
	}
	
	/*退出发布第二步*/
	@Override
	public void onBackPressed() {
		// super.onBackPressed is never called, so back never finishes the activity by itself;
		// leaving depends on backDialog, and when the current fragment is not the second-step
		// fragment a back press does nothing.
		if (mCurrentPrimaryFragment instanceof PublishSecondStepFragment) {
			PublishSecondStepFragment fragment = (PublishSecondStepFragment) mCurrentPrimaryFragment;
			fragment.backDialog();
		}
	}
	
	@Override
    protected void onResume() {
        super.onResume();
        // Umeng tracking, closed in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    
    /*实例化启动Intent*/
	public static Intent buildIntent(Context context, int categoryId,String categoryName) {
		// Keys match those read in getPrimaryFragmentArguments.
		Intent intent = new Intent(context, PublishActivity.class);
		intent.putExtra(INTENT_EXTRA_CATEGORY_ID,categoryId);
		intent.putExtra(INTENT_EXTRA_CATEGORY_NAME, categoryName);
		return intent;
	}
}
