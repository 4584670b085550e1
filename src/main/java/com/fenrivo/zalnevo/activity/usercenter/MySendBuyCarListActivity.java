package com.fenrivo.zalnevo.activity.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.BaseFragmentGroupActivityWithTitlebar;
import com.fenrivo.zalnevo.fragment.MySendBuyCarListFragment;

/**
 * 我的求购 -- hosts the buy request list.
 */
public class MySendBuyCarListActivity extends BaseFragmentGroupActivityWithTitlebar {

    private static final int MY_SEND_BUY_CAR_LIST_FRAGMENT_INDEX = 0;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stub);
        settingToolbar(R.id.toolbar, R.id.toolbar_title);
    }

    @Override
    protected void initPrimaryFragment() {
        switchPrimaryFragment(MY_SEND_BUY_CAR_LIST_FRAGMENT_INDEX);
    }

    @Override protected int getPrimaryFragmentStubId(int index) {
        return R.id.fl_stub;
    }

    @Override protected Class<? extends Fragment> getPrimaryFragmentClass(int index) {
        return MySendBuyCarListFragment.class;
    }

    @Override protected Bundle getPrimaryFragmentArguments(int index) {
        return MySendBuyCarListFragment.buildBundle();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static Intent buildIntent(Context context) {
        return new Intent(context, MySendBuyCarListActivity.class);
    }
}
