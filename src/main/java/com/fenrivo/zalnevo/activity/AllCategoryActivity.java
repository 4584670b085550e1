/*
 * Opens a screen that holds a single AllCategoryFragment in R.id.fragment_stub and passes it a
 * source code taken from the launching Intent. buildIntent stores the source. initPrimaryFragment
 * asks the base class for step ALL_CATEGORY_STEP_INDEX, and the overrides map that step to a
 * fragment class, its arguments and its container. The resume and pause hooks report the screen to
 * Umeng analytics.
 */
package com.fenrivo.zalnevo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fenrivo.cehomesdk.uicomp.fragment.FragmentGroupActivity;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.constants.ErrorHandlerConstants;
import com.fenrivo.zalnevo.fragment.AllCategoryFragment;
import com.umeng.analytics.MobclickAgent;

public class AllCategoryActivity extends FragmentGroupActivity {
    public static final int ALL_CATEGORY_STEP_INDEX = 0;

    public static final String INTENT_EXTRA_SOURCE = "source";
    /**
     * Default source, used when the Intent carries no source extra. SOURCE_PUBLISH is the other
     * value the fragment can receive.
     */
    public static final int SOURCE_ALL_EQUIPMENT = 1;
    //from publish equipment
    public static final int SOURCE_PUBLISH = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_not_title_stub);
        ErrorHandlerConstants.register(this);
    }

    @Override
    protected void initPrimaryFragment() {
        switchPrimaryFragment(ALL_CATEGORY_STEP_INDEX);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int fragmentId) {
        // Only ALL_CATEGORY_STEP_INDEX maps to a class; any other id returns null.
        Class<? extends Fragment> fragment = null;
        switch (fragmentId){
            case ALL_CATEGORY_STEP_INDEX:
                fragment = AllCategoryFragment.class;
                break;
            default:
                break;
        }
        return fragment;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int fragmentId) {
        // A missing extra falls back to SOURCE_ALL_EQUIPMENT, so an Intent not built by
        // buildIntent still passes source 1.
        int source = getIntent().getIntExtra(INTENT_EXTRA_SOURCE,SOURCE_ALL_EQUIPMENT);
        return AllCategoryFragment.buildBundle(source);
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
     * Static factory, so callers never need the extra key; start the returned Intent to open the
     * screen.
     */
    public static Intent buildIntent(Context context,int source) {
        Intent starter = new Intent(context, AllCategoryActivity.class);
        starter.putExtra(INTENT_EXTRA_SOURCE,source);
        return starter;
    }
}
