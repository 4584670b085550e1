/*
 * Hosts one VisitHistoryFragment in the stub layout. onCreate sets the toolbar title from a string
 * resource. The fragment-group base then gets index 0, the fl_stub container and arguments built
 * from that same title string.
 */
package com.fenrivo.zalnevo.activity.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.common.activity.BaseFragmentGroupActivityWithTitlebar;
import com.fenrivo.zalnevo.fragment.usercenter.VisitHistoryFragment;

/**
 * Hosts VisitHistoryFragment: the machines the user went to see, with the service rating of each
 * visit.
 */
public class VisitHistoryActivity extends BaseFragmentGroupActivityWithTitlebar {

    /**
     * No extras are added: the screen needs nothing from the caller.
     */
    public static Intent buildIntent(Context context) {
        return new Intent(context, VisitHistoryActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stub);
        settingToolbar(R.id.toolbar, R.id.toolbar_title);
        mTitle.setText(R.string.visit_history_title);
    }

    @Override
    protected void initPrimaryFragment() {
        // Index 0 is the only fragment; the getters below ignore nIndex.
        switchPrimaryFragment(0);
    }

    @Override
    protected int getPrimaryFragmentStubId(int nIndex) {
        return R.id.fl_stub;
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int nIndex) {
        return VisitHistoryFragment.class;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int nIndex) {
        // The fragment receives the same title text the toolbar shows.
        return VisitHistoryFragment.buildBundle(getString(R.string.visit_history_title));
    }
}
