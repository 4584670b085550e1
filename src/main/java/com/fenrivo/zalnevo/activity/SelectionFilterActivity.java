/*
 * Hosts a single SelectionFilterFragment in the fl_stub container under a toolbar, with no step
 * navigation. buildIntent puts a category id and a selection index into the intent, but this class
 * never reads them. The fragment's arguments come from the argument-free
 * SelectionFilterFragment.buildBundle. setActivityTitle lets outside code replace the toolbar
 * title text.
 */
package com.fenrivo.zalnevo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.common.activity.BaseFragmentGroupActivityWithTitlebar;
import com.fenrivo.zalnevo.fragment.SelectionFilterFragment;

public class SelectionFilterActivity extends BaseFragmentGroupActivityWithTitlebar {
    /**
     * Index 1 is the only position used. The factory methods ignore position and always return the
     * filter fragment and its bundle.
     */
    public static final int SELECTION_FILTER_FRAGMENT_INDEX = 1;
    public static final String INTENT_EXTER_SELECT_INDEX = "SelectIndex";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stub);
        settingToolbar(R.id.toolbar,R.id.toolbar_title);
    }

    @Override
    protected void initPrimaryFragment() {
        switchPrimaryFragment(SELECTION_FILTER_FRAGMENT_INDEX);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int position) {
        return SelectionFilterFragment.class;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int position) {
        return SelectionFilterFragment.buildBundle();
    }
    public void setActivityTitle(String name){
        // mTitle is the inherited toolbar title view, bound by settingToolbar in onCreate.
        mTitle.setText(name);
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
                // The home button closes the activity without setting a result.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    public static Intent buildIntent(Context context){
        Intent intent = new Intent(context,SelectionFilterActivity.class);
        return intent;
    }
    public static Intent buildIntent(Context context,int categoryId,int selectIndex){
        Intent intent = new Intent(context,SelectionFilterActivity.class);
        // Both extras are ints. "categoryId" is a literal key, while the index uses
        // INTENT_EXTER_SELECT_INDEX.
        intent.putExtra("categoryId", categoryId);
        intent.putExtra(INTENT_EXTER_SELECT_INDEX,selectIndex);
        return intent;
    }
}
