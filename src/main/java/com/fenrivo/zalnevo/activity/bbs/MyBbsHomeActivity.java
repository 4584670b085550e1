/*
 * Hosts a single BbsHomeFragment, with no arguments, in the layout_stub container under a toolbar
 * titled with the bbs_recommend string. It relies on the base class to call initPrimaryFragment
 * and then query the stub, class and arguments for index 0.
 */
package com.fenrivo.zalnevo.activity.bbs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.BaseFragmentGroupActivityWithTitlebar;
import com.fenrivo.zalnevo.fragment.bbs.BbsHomeFragment;

public class MyBbsHomeActivity extends BaseFragmentGroupActivityWithTitlebar {

    public static final int COMMENT_FRAGMENT_INDEX = 0;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stub);
        settingToolbar(R.id.toolbar, R.id.toolbar_title);
        // Set after settingToolbar, so the title goes to the toolbar that was just configured.
        setTitle(R.string.bbs_recommend);
    }
    @Override protected int getPrimaryFragmentStubId(int index) {
        return R.id.fl_stub;

    }
    @Override
    protected void initPrimaryFragment() {
        switchPrimaryFragment(COMMENT_FRAGMENT_INDEX);
    }

    @Override protected Class<? extends Fragment> getPrimaryFragmentClass(int index) {
        return BbsHomeFragment.class;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int index) {
        return BbsHomeFragment.buildBundle();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity and still passes the event on to super.
        if(item.getItemId() == android.R.id.home) {  finish();  }
        return super.onOptionsItemSelected(item);
    }





    /**
     * Carries no extras, because the fragment needs none.
     */
    public static Intent buildIntent(Context context) {
        Intent i = new Intent(context, MyBbsHomeActivity.class);

        return i;
    }
}
