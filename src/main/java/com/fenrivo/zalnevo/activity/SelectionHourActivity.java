package com.fenrivo.zalnevo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.common.activity.BaseFragmentGroupActivityWithTitlebar;
import com.fenrivo.zalnevo.fragment.SelectionHourFragment;

/**
 * Single-fragment host. All lookup methods ignore the index and return the hour fragment setup.
 */
public class SelectionHourActivity extends BaseFragmentGroupActivityWithTitlebar {

    /**
     * 选择小时数Fragment
     */
    public static final int SELECT_HOUR_FRAGMENT_INDEX = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stub);
        settingToolbar(R.id.toolbar, R.id.toolbar_title);
    }

    @Override
    protected void initPrimaryFragment() {
        switchPrimaryFragment(SELECT_HOUR_FRAGMENT_INDEX);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int i) {
        return SelectionHourFragment.class;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int i) {
        // The preselected id stays on the activity intent ("SelectIndex"), where the fragment reads it.
        return SelectionHourFragment.buildBundle();
    }

    @Override
    protected int getPrimaryFragmentStubId(int i) {
        return R.id.fl_stub;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button closes this screen and reports the item as handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static Intent buildIntent(Context context,int iHourId) {
        Intent intent = new Intent(context,SelectionHourActivity.class);
        intent.putExtra("SelectIndex",iHourId);
        return intent;
    }
}
