/*
 * Hosts SelectionBrandFragment as the only screen in the layout stub, with a toolbar whose up
 * button closes the activity. The two buildIntent variants start it with or without the
 * "categoryId" and "SelectIndex" extras.
 */
package com.fenrivo.zalnevo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.common.activity.BaseFragmentGroupActivityWithTitlebar;
import com.fenrivo.zalnevo.fragment.SelectionBrandFragment;

public class SelectionBrandActivity extends BaseFragmentGroupActivityWithTitlebar {
    public static final int SELECTION_BRAND_FRAGMENT_INDEX = 0;
    public static final String INTENT_EXTER_SELECT_INDEX = "SelectIndex";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stub);
        settingToolbar(R.id.toolbar, R.id.toolbar_title);
    }

    @Override
    protected void initPrimaryFragment() {
        switchPrimaryFragment(SELECTION_BRAND_FRAGMENT_INDEX);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int index) {
        // Every index maps to the same fragment class, and getPrimaryFragmentStubId returns the
        // same stub for every index.
        return SelectionBrandFragment.class;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int index) {
        // The bundle is built without the intent's extras, whatever the index.
        return SelectionBrandFragment.buildBundle();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Stores categoryId and selectIndex as int extras. The no-argument variant below sets neither
     * extra.
     */
    public static Intent buildIntent(Context context, int categoryId, int selectIndex) {
        Intent intent = new Intent(context, SelectionBrandActivity.class);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra(INTENT_EXTER_SELECT_INDEX, selectIndex);
        return intent;
    }

    public static Intent buildIntent(Context context) {
        Intent intent = new Intent(context, SelectionBrandActivity.class);
        return intent;
    }

    @Override
    protected int getPrimaryFragmentStubId(int index) {
        return R.id.fl_stub;
    }
}
