/*
 * Hosts the forum home list in a titled fragment-group activity with one primary slot filled by
 * BbsHomeFragment, built from BbsHomeFragment.buildBundle, and sets the title from a string
 * resource. The home button simply finishes the screen.
 */
package com.fenrivo.zalnevo.bbs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.fenrivo.zalnevo.common.activity.BaseFragmentGroupActivityWithTitlebar;
import com.fenrivo.zalnevo.searchlist.R;

public class MyBbsHomeActivity extends BaseFragmentGroupActivityWithTitlebar {

    /**
     * Index handed to switchPrimaryFragment; getPrimaryFragmentClass ignores it, so there is one
     * fragment.
     */
    public static final int COMMENT_FRAGMENT_INDEX = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stub);
        settingToolbar(R.id.toolbar, R.id.toolbar_title);

        // Set after settingToolbar so the title goes to the configured toolbar.
        setTitle(R.string.bbs_recommend);
    }

    @Override
    protected void initPrimaryFragment() {
        switchPrimaryFragment(COMMENT_FRAGMENT_INDEX);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int index) {
        return BbsHomeFragment.class;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int index) {
        return BbsHomeFragment.buildBundle();
    }

    @Override
    protected int getPrimaryFragmentStubId(int index) {
        return R.id.fl_stub;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home){
            // Finishes, then still lets super handle the item.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    public static Intent buildIntent(Context context){
        Intent intent = new Intent(context, MyBbsHomeActivity.class);

        return intent;
    }


}
