/*
 * Hosts a single SelectionModelFragment in the fl_stub container under a toolbar. Every factory
 * method ignores position, so index 1 is the only step. buildIntent packs the category, brand and
 * selected model index into the intent as ints, and the fragment bundle carries no values. The
 * toolbar home button closes the activity without setting a result.
 */
package com.fenrivo.zalnevo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.common.activity.BaseFragmentGroupActivityWithTitlebar;
import com.fenrivo.zalnevo.fragment.SelectionModelFragment;

public class SelectionModelActivity extends BaseFragmentGroupActivityWithTitlebar {
    /**
     * This is the only position ever passed to switchPrimaryFragment here.
     */
    private static final int FRAGMENT_SELECTION_MODE = 1;
    public static final String INTENT_EXTER_MODEL_KEY = "ModelCategoryId";
    public static final String INTENT_EXTER_SELECT_INDEX = "SelectIndex";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stub);
        settingToolbar(R.id.toolbar,R.id.toolbar_title);
    }

    @Override
    protected void initPrimaryFragment() {
        switchPrimaryFragment(FRAGMENT_SELECTION_MODE);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int position) {
        return SelectionModelFragment.class;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int position) {
        // The bundle carries no values; the fragment's inputs travel in the activity intent
        // instead.
        return SelectionModelFragment.buildBundle();
    }

    @Override
    protected int getPrimaryFragmentStubId(int position) {
        return R.id.fl_stub;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId){
            case android.R.id.home:
                // Closes the activity with no result set.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The "categoryId", "brandId" and "ModelId" extras are read by SelectionModelFragment from
     * this activity's intent, not in this class, and buildBundle takes no arguments.
     */
    public static Intent buildIntent(Context context,int modelCategoryId,int brandId,int selectIndex){
        Intent intent = new Intent(context, SelectionModelActivity.class);
        intent.putExtra("categoryId", modelCategoryId);
        intent.putExtra("brandId", brandId);
        // selectIndex is stored under SelectionModelFragment.INTENT_EXTER_MODELID, not under this
        // class's INTENT_EXTER_SELECT_INDEX key.
        intent.putExtra(SelectionModelFragment.INTENT_EXTER_MODELID, selectIndex);
        return intent;
    }
}
