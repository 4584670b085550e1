/*
 * Shows a seller's list of machines in one fragment. newIntent packs a sale-type string and an
 * employee id. onCreate picks the toolbar title from the type, and getFragmentArgs passes both
 * extras to the list fragment.
 */
package com.fenrivo.zalnevo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.fragment.SellerInfoFragment;
import com.fenrivo.zalnevo.fragment.SellerListFragment;
import com.umeng.analytics.MobclickAgent;

public class SellerListActivity extends MyToolBarNomalActivity {
    private static final int FRAGMENT_LIST = 0;
    public static final String EXTRA_SOLD_OR_ON_SELL = "SoldOrOnSell";
    public static final String EXTRA_EMPLOYEE_ID = "IntentExtreEmployeedId";
    public String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stub);
        //设置标题
        if (getIntent().getStringExtra(EXTRA_SOLD_OR_ON_SELL).equals(SellerInfoFragment.soldType)) {
            title = getString(R.string.turnover_devices);
        } else {
            title = getString(R.string.all_on_sell);
        }
        initToolbar(R.id.toolbar, R.id.toolbar_title);
        // Set after initToolbar, which is where toolbarTitle becomes available.
        toolbarTitle.setText(title);
    }

    @Override
    protected void showDefaultFragment() {
        switchFragment(FRAGMENT_LIST);
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass(int index) {
        return SellerListFragment.class;
    }

    @Override
    protected Bundle getFragmentArgs(int index) {
        // The employee id defaults to 0 when the extra is absent.
        return SellerListFragment.newArguments(getIntent().getStringExtra(EXTRA_SOLD_OR_ON_SELL), getIntent().getIntExtra(EXTRA_EMPLOYEE_ID, 0));
    }

    @Override
    protected int getFragmentContainerId(int index) {
        return R.id.fl_stub;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean res = false;
        // The toolbar's home button finishes the screen; other items go to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            res = true;
        } else {
            res = super.onOptionsItemSelected(item);
        }
        return res;
    }

    public static Intent newIntent(Context context, String soldType, int employeeId) {
        Intent intent = new Intent(context, SellerListActivity.class);
        intent.putExtra(EXTRA_SOLD_OR_ON_SELL, soldType);
        intent.putExtra(EXTRA_EMPLOYEE_ID, employeeId);
        return intent;
    }

    @Override
    public void onResume() {//统计时长
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
