/*
 * A host for one fragment: onCreate inflates a stub layout and sets up the toolbar, then the base
 * class's fragment-group logic calls back for the container id, fragment class and arguments. Each
 * of those callbacks ignores index and gives the same answer.
 */
package com.fenrivo.zalnevo.vendorEvaluate.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.common.activity.BaseFragmentGroupActivityWithTitlebar;
import com.fenrivo.zalnevo.vendorEvaluate.fragment.VendorCarListFragment;

/**
 * Hosts VendorCarListFragment: the dealer's evaluated machines.
 */
public class VendorCarListActivity extends BaseFragmentGroupActivityWithTitlebar {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stub);
        settingToolbar(R.id.toolbar, R.id.toolbar_title);
    }

    @Override
    protected int getPrimaryFragmentStubId(int index) {
        // Every index maps to the same container, fl_stub in layout_stub.
        return R.id.fl_stub;
    }

    @Override
    protected void initPrimaryFragment() {
        // Only index 0 is ever switched to.
        switchPrimaryFragment(0);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int index) {
        return VendorCarListFragment.class;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int index) {
        return VendorCarListFragment.buildBundle();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow just closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static Intent buildIntent(Context context) {
        return new Intent(context, VendorCarListActivity.class);
    }
}
