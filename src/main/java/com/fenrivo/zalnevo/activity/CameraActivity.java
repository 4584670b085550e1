/*
 * Opens a screen that holds a single CameraFragment in R.id.fragment_stub and passes it a maximum
 * selection count taken from the launching Intent. buildIntent stores the count under
 * INTENT_EXTER_MAX_SELECT_NUMBER. initPrimaryFragment asks the base class for step
 * CAMERA_FRAGMENT_STEP_INDEX, and getPrimaryFragmentArguments reads the count back into the
 * fragment's arguments. The resume and pause hooks report the screen to Umeng analytics.
 */
package com.fenrivo.zalnevo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fenrivo.cehomesdk.uicomp.fragment.FragmentGroupActivity;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.constants.ErrorHandlerConstants;
import com.fenrivo.zalnevo.fragment.CameraFragment;
import com.umeng.analytics.MobclickAgent;

public class CameraActivity extends FragmentGroupActivity {

    public static final int CAMERA_FRAGMENT_STEP_INDEX = 0;
    public static final String INTENT_EXTER_MAX_SELECT_NUMBER = "maxSelectNumber";

    public static final String RESULT_IMAGE_PATH_LIST = "imagePathList";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_not_title_stub);
        ErrorHandlerConstants.register(this);
    }

    @Override
    protected void initPrimaryFragment() {
        switchPrimaryFragment(CAMERA_FRAGMENT_STEP_INDEX);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int fragmentId) {
        // Only CAMERA_FRAGMENT_STEP_INDEX yields CameraFragment; any other id returns null.
        Class<? extends Fragment> fragmentClass = null;
        switch (fragmentId){
            case CAMERA_FRAGMENT_STEP_INDEX:
                fragmentClass = CameraFragment.class;
                break;
            default:
                break;
        }
        return fragmentClass;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int fragmentId) {
        Bundle bundle = null;
        // Without the extra the count defaults to 20. A caller that passes 5 through buildIntent
        // gets 5 into CameraFragment.buildBundle.
        int maxSelectNumber = getIntent().getIntExtra(INTENT_EXTER_MAX_SELECT_NUMBER,20);
        bundle = CameraFragment.buildBundle(maxSelectNumber);
        return bundle;
    }

    @Override
    protected int getPrimaryFragmentStubId(int fragmentId) {
        return R.id.fragment_stub;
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

    /**
     * Pairs with getPrimaryFragmentArguments: both use the same key, so changing one requires
     * changing the other.
     */
    public static Intent buildIntent(Context context,int maxSelectNumber) {
        Intent starter = new Intent(context, CameraActivity.class);
        starter.putExtra(INTENT_EXTER_MAX_SELECT_NUMBER,maxSelectNumber);
        return starter;
    }
}
