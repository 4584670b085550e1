/*
 * Shows one ManagerInfoFragment in the stub container under a back-arrow toolbar. The employee id
 * and equipment id come from the launching intent and are passed on as fragment arguments. Callers
 * build that intent with createIntent, and a missing id becomes 0. Umeng analytics is told when
 * the page resumes and pauses.
 */
package com.fenrivo.zalnevo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.fragment.ManagerInfoFragment;
import com.umeng.analytics.MobclickAgent;

public class ManagerInfoActivity extends MyToolBarNomalActivity {
    /**
     * These keys are shared by createIntent and getFragmentArgs, so changing one requires changing
     * the other.
     */
    public static final String employeeIdKey = "EmployeedId";
    public static final String eqIdKey = "eqId";
    private static final int defaultInt = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stub);
        // Runs after setContentView because initToolbar looks up the toolbar views in the inflated
        // layout.
        initToolbar(R.id.toolbar,R.id.toolbar_title);
    }

    @Override
    protected void setupFragments() {
        // Page 0 is the only page. The fragment class, arguments and container methods all ignore
        // pageId.
        showFragment(0);
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass(int pageId) {
        return ManagerInfoFragment.class;
    }

    @Override
    protected Bundle getFragmentArgs(int pageId) {
        // Reads both ids from the intent, using 0 for either one that is missing, and lets the
        // fragment build its arguments bundle from them.
        return ManagerInfoFragment.createArguments(getIntent().getIntExtra(employeeIdKey,defaultInt),getIntent().getIntExtra(eqIdKey,defaultInt));
    }

    @Override
    protected int getFragmentContainerId(int pageId) {
        return R.id.fl_stub;
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the menu is left empty.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        int id=item.getItemId();
        // The toolbar's back arrow arrives as android.R.id.home and closes the page. Other items
        // go to the superclass.
        if(id== android.R.id.home){
            finish();
            result=true;
        }else{
            result=super.onOptionsItemSelected(item);
        }
        return result;
    }
    public static Intent createIntent(Context packageContext, int employeeId, int eqId){
        Intent intent=new Intent(packageContext,ManagerInfoActivity.class);
        intent.putExtra(employeeIdKey,employeeId);
        intent.putExtra(eqIdKey,eqId);
        return intent;
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
