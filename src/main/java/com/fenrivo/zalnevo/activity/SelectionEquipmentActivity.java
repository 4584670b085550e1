/*
 * Hosts one SelectionEquipmentFragment under a toolbar, inside the layout's fl_stub container.
 * Every index-based hook returns the same fragment class, arguments and container, whatever index
 * is passed. The toolbar home button finishes the activity. buildIntent creates launch intents,
 * either plain or with a "categoryId" extra.
 */
package com.fenrivo.zalnevo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.common.activity.BaseFragmentGroupActivityWithTitlebar;
import com.fenrivo.zalnevo.fragment.SelectionEquipmentFragment;

public class SelectionEquipmentActivity extends BaseFragmentGroupActivityWithTitlebar {

    /**
     * 选择搜索条件Fragment
     */
    private static final int SELECTION_CONDITITON_FRAGMENT_INDEX = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stub);
        settingToolbar(R.id.toolbar, R.id.toolbar_title);
    }

    @Override
    protected void initPrimaryFragment() {
        // Index 0 is the only page shown; the hooks below give the same answer for any index.
        switchPrimaryFragment(SELECTION_CONDITITON_FRAGMENT_INDEX);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int index) {
        return SelectionEquipmentFragment.class;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int index) {
        // The arguments come from buildBundle alone; the "categoryId" intent extra is not copied
        // into them here.
        return SelectionEquipmentFragment.buildBundle();
    }

    @Override
    protected int getPrimaryFragmentStubId(int index) {
        return R.id.fl_stub;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's up button. Finishing returns the user to the previous
        // screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static Intent buildIntent(Context context) {
        return new Intent(context, SelectionEquipmentActivity.class);
    }

    /**
     * Stores the id under "categoryId". The one-argument overload leaves that extra unset.
     */
    public static Intent buildIntent(Context context, int iCategoryId) {
        Intent intent = new Intent(context, SelectionEquipmentActivity.class);
        intent.putExtra("categoryId", iCategoryId);
        return intent;
    }
}
