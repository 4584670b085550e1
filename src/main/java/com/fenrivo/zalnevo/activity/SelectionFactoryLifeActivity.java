/*
 * Hosts one SelectionFactoryLifeFragment under a toolbar, inside the layout's fl_stub container.
 * The index-based hooks ignore their argument and always return the same fragment class, arguments
 * and container. buildIntent stores the currently selected index as an extra. The home button
 * closes the screen.
 */
package com.fenrivo.zalnevo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.common.activity.BaseFragmentGroupActivityWithTitlebar;
import com.fenrivo.zalnevo.fragment.SelectionFactoryLifeFragment;

public class SelectionFactoryLifeActivity extends BaseFragmentGroupActivityWithTitlebar {

    /**
     * Extra key that buildIntent writes the selected index under. It is public, so code that reads
     * the extra can use the same constant.
     */
    public static final String INTENT_EXTER_SELECT_INDEX = "CurrentSelectIndex";

    public static final int SELECTION_FACTORY_LEFT_INDEX = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stub);
        settingToolbar(R.id.toolbar, R.id.toolbar_title);
    }

    @Override
    protected void initPrimaryFragment() {
        // Index 0 is the only page; the hooks below return the same values for any index.
        switchPrimaryFragment(SELECTION_FACTORY_LEFT_INDEX);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int i) {
        return SelectionFactoryLifeFragment.class;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int i) {
        // The arguments come from buildBundle alone; the selected-index extra is not copied into
        // them here.
        return SelectionFactoryLifeFragment.buildBundle();
    }

    @Override
    protected int getPrimaryFragmentStubId(int i) {
        return R.id.fl_stub;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's up button; it finishes the activity instead of
        // passing the event to the base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Puts iCurrentIndex under INTENT_EXTER_SELECT_INDEX, so readers must use that same key.
     */
    public static Intent buildIntent(Context context, int iCurrentIndex) {
        Intent intent = new Intent(context,SelectionFactoryLifeActivity.class);
        intent.putExtra(INTENT_EXTER_SELECT_INDEX,iCurrentIndex);
        return intent;
    }
}
