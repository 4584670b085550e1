/*
 * Shows one employee's equipment list. buildIntent puts the employee id and a sold flag in the
 * intent. onCreate titles the screen from the flag, and the single primary fragment is built from
 * the id.
 */
package com.fenrivo.zalnevo.searchlist.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.fenrivo.zalnevo.common.activity.BaseFragmentGroupActivityWithTitlebar;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.fragment.ManagerEqListFragment;

/**
 * 员工在售设备: hosts one ManagerEqListFragment for the employee id given to buildIntent (the chat
 * screen's "管家车源").
 */
public class ManagerEqListActivity extends BaseFragmentGroupActivityWithTitlebar {

    public static final String INTENT_EXTRE_ID = "employeeId";
    public static final String INTENT_EXTRE_SOLD = "isSold";

    public static Intent buildIntent(Context context, int employeeId, boolean isSold) {
        Intent intent = new Intent(context, ManagerEqListActivity.class);
        intent.putExtra(INTENT_EXTRE_ID, employeeId);
        intent.putExtra(INTENT_EXTRE_SOLD, isSold);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stub);
        settingToolbar(R.id.toolbar, R.id.toolbar_title);
        // isSold true picks the turnover title, while false or absent picks the on-sale one; the
        // flag only sets the title here, because the fragment's bundle gets just the id.
        mTitle.setText(getIntent().getBooleanExtra(INTENT_EXTRE_SOLD, false) ? R.string.turnover_devices : R.string.all_on_sell);
    }

    @Override
    protected void initPrimaryFragment() {
        // Index 0 is the only primary fragment; the getters below ignore their index argument.
        switchPrimaryFragment(0);
    }

    @Override
    protected int getPrimaryFragmentStubId(int index) {
        return R.id.fl_stub;
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int index) {
        return ManagerEqListFragment.class;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int index) {
        // A missing id extra gives 0.
        return ManagerEqListFragment.buildBundle(getIntent().getIntExtra(INTENT_EXTRE_ID, 0));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home in the toolbar finishes the activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
