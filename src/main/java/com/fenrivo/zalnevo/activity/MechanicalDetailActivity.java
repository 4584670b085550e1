/*
 * Opens a screen that holds a single MechanicalDetailFragment in R.id.fragment_stub for the
 * equipment id given to buildIntent. initPrimaryFragment asks the base class for step
 * MECHANICAL_DETAIL_FRAGMENT_STEP_INDEX, which getPrimaryFragmentClass maps to the fragment.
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
import com.fenrivo.zalnevo.fragment.MechanicalDetailFragment;
import com.umeng.analytics.MobclickAgent;

public class MechanicalDetailActivity extends FragmentGroupActivity {

    public static final int MECHANICAL_DETAIL_FRAGMENT_STEP_INDEX = 0;

    public static final String INTENT_EXTRA_EQUIPMENT_ID = "equipmentId";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_not_title_stub);
        ErrorHandlerConstants.register(this);
    }

    /**
     * Stores the id under INTENT_EXTRA_EQUIPMENT_ID, the same key getPrimaryFragmentArguments
     * reads.
     */
    public static Intent buildIntent(Context context, int equipmentId) {
        Intent starter = new Intent(context, MechanicalDetailActivity.class);
        starter.putExtra(INTENT_EXTRA_EQUIPMENT_ID, equipmentId);
        return starter;
    }

    @Override
    protected void initPrimaryFragment() {
        switchPrimaryFragment(MECHANICAL_DETAIL_FRAGMENT_STEP_INDEX);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int fragmentId) {
        // Any id other than MECHANICAL_DETAIL_FRAGMENT_STEP_INDEX returns null.
        Class<? extends Fragment> clazz = null;
        switch (fragmentId){
            case MECHANICAL_DETAIL_FRAGMENT_STEP_INDEX:
                clazz = MechanicalDetailFragment.class;
                break;
            default:
                break;
        }
        return clazz;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int fragmentId) {

        // An Intent without the extra passes id 0 to the fragment.
        int equipmentId = getIntent().getIntExtra(INTENT_EXTRA_EQUIPMENT_ID,0);
        return MechanicalDetailFragment.buildBundle(equipmentId);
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
