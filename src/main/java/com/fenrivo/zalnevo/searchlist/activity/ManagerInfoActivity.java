/*
 * Shows a manager's profile page in one primary fragment. The fragment is built from the employee
 * id, the equipment id and the call flag that buildIntent stored as extras.
 */
package com.fenrivo.zalnevo.searchlist.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.fenrivo.zalnevo.common.activity.BaseFragmentGroupActivityWithTitlebar;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.fragment.ManagerInfoFragment;

/**
 * 交易管家的主页：已成交和在售设备，拨打、聊天
 */
public class ManagerInfoActivity extends BaseFragmentGroupActivityWithTitlebar {
    private static final int INFO_FRAGMENT_INDEX = 0;
    public static final String INTENT_EXTRA_EMPLOYEEID = "EmployeedId";
    public static final String INTENT_EXTRA_EQID = "eqId";
    public static final String INTENT_EXTRA_CAN_CALL = "IntentCanCall";

    /**
     * canCall is carried as a String, not a boolean, and reaches the fragment unchanged.
     */
    public static Intent buildIntent(Context context, int employeeId, int eqId, String canCall) {
        Intent intent = new Intent(context, ManagerInfoActivity.class);
        intent.putExtra(INTENT_EXTRA_EMPLOYEEID, employeeId);
        intent.putExtra(INTENT_EXTRA_EQID, eqId);
        intent.putExtra(INTENT_EXTRA_CAN_CALL, canCall);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stub);
        settingToolbar(R.id.toolbar, R.id.toolbar_title);
        mTitle.setText("管家信息");
    }

    @Override
    protected void initPrimaryFragment() {
        // Only one fragment exists, so every position argument below is ignored.
        switchPrimaryFragment(INFO_FRAGMENT_INDEX);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int position) {
        return ManagerInfoFragment.class;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int position) {
        // Missing int extras give 0 and a missing canCall gives null, as Intent's getters do.
        return ManagerInfoFragment.buildBundle(getIntent().getIntExtra(INTENT_EXTRA_EMPLOYEEID, 0),
                getIntent().getIntExtra(INTENT_EXTRA_EQID, 0), getIntent().getStringExtra(INTENT_EXTRA_CAN_CALL));
    }

    @Override
    protected int getPrimaryFragmentStubId(int position) {
        return R.id.fl_stub;
    }

    /**
     * Returns true without adding items or calling super, so the options menu shows but any items
     * the superclass would add are left out.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
