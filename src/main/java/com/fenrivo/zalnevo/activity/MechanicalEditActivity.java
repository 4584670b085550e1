/*
 * Opens a screen that holds a single MechanicalEditFragment in R.id.fragment_stub for the
 * equipment id given to buildIntent. initPrimaryFragment asks the base class for step
 * MECHANICAL_EDIT_STEP_INDEX, which getPrimaryFragmentClass maps to the fragment.
 * getPrimaryFragmentArguments copies the id from the Intent into the fragment's arguments. The
 * resume and pause hooks report the screen to Umeng analytics.
 */
package com.fenrivo.zalnevo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fenrivo.cehomesdk.uicomp.fragment.FragmentGroupActivity;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.constants.ErrorHandlerConstants;
import com.fenrivo.zalnevo.fragment.MechanicalEditFragment;
import com.umeng.analytics.MobclickAgent;

public class MechanicalEditActivity extends FragmentGroupActivity {

    /**
     * The only step here is 1, not 0; initPrimaryFragment and getPrimaryFragmentClass must agree
     * on this value, or no class is found.
     */
    public static final int MECHANICAL_EDIT_STEP_INDEX = 1;

    public static final String INTENT_EXTRA_EQUIPMENT_ID = "equipmentId";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_not_title_stub);
        ErrorHandlerConstants.register(this);
    }

    public static Intent buildIntent(Context context,int equipmentId) {
        Intent starter = new Intent(context, MechanicalEditActivity.class);
        starter.putExtra(INTENT_EXTRA_EQUIPMENT_ID,equipmentId);
        return starter;
    }

    @Override
    protected void initPrimaryFragment() {
        switchPrimaryFragment(MECHANICAL_EDIT_STEP_INDEX);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int fragmentId) {
        // Any id other than MECHANICAL_EDIT_STEP_INDEX returns null.
        Class<? extends Fragment> clazz = null;
        switch (fragmentId){
            case MECHANICAL_EDIT_STEP_INDEX:
                clazz = MechanicalEditFragment.class;
                break;
            default:
                break;
        }
        return clazz;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int fragmentId) {
        // An Intent without the extra passes id 0 to MechanicalEditFragment.buildBundle.
        Bundle bundle = MechanicalEditFragment.buildBundle(getIntent().getIntExtra(INTENT_EXTRA_EQUIPMENT_ID,0));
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
}
