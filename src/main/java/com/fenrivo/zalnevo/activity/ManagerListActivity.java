/*
 * Shows one ManagerListFragment in the stub container. Its toolbar title depends on whether the
 * intent asks for sold or on-sale items. The sold-or-on-sale string and the employee id from
 * createIntent are passed to the fragment. Umeng analytics is told when the page resumes and
 * pauses.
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
import com.fenrivo.zalnevo.fragment.ManagerListFragment;
import com.umeng.analytics.MobclickAgent;

public class ManagerListActivity extends MyToolBarNomalActivity {
    public static final String soldOrOnSellKey = "SoldOrOnSell";
    public static final String employeeIdKey = "employeeId";
    private static final int defaultInt = 0;
    /**
     * Holds the title picked in onCreate and shown in the toolbar.
     */
    public String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stub);
        // The sold-or-on-sale extra is required here. Only ManagerInfoFragment.soldType gets the
        // sold title; every other value gets the on-sale title.
        if (getIntent().getStringExtra(soldOrOnSellKey).equals(ManagerInfoFragment.soldType)) {
            title=getString(R.string.turnover_devices);
        } else {
            title=getString(R.string.all_on_sell);
        }
        initToolbar(R.id.toolbar,R.id.toolbar_title);
        // Replaces the default title that initToolbar just set with the title picked above.
        toolbarTitle.setText(title);
    }

    @Override
    protected void setupFragments() {
        showFragment(0);
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass(int pageId) {
        return ManagerListFragment.class;
    }

    @Override
    protected Bundle getFragmentArgs(int pageId) {
        // The fragment's newInstance returns the arguments bundle, built from the type string and
        // the employee id (0 if missing).
        return ManagerListFragment.newInstance(getIntent().getStringExtra(soldOrOnSellKey),getIntent().getIntExtra(employeeIdKey,defaultInt));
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
        // The back arrow closes the page. Other items go to the superclass.
        if(id== android.R.id.home){
            finish();
            result=true;
        }else{
            result=super.onOptionsItemSelected(item);
        }
        return result;
    }
    /**
     * Writes the two extras that onCreate and getFragmentArgs read back.
     */
    public static Intent createIntent(Context packageContext, String soldOrOnSell,int employeeId){
        Intent intent=new Intent(packageContext,ManagerListActivity.class);
        intent.putExtra(soldOrOnSellKey,soldOrOnSell);
        intent.putExtra(employeeIdKey,employeeId);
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
