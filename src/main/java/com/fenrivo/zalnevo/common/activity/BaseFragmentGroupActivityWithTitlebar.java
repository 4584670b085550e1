/*
 * Gives fragment-group activities a toolbar-and-title setup, plus empty defaults for the
 * primary-fragment hooks, so subclasses override only the hooks they use. Subclasses call
 * settingToolbar after setting their layout. It stores the toolbar and title views in the public
 * fields, which subclasses read later.
 */
package com.fenrivo.zalnevo.common.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import fenrivo.sdk.fragment.FragmentGroupActivity;

import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.R;

/**
 * Fragment+TitleBar的基类
 */

public abstract class BaseFragmentGroupActivityWithTitlebar extends FragmentGroupActivity {

    public Toolbar mToolbar;
    public TextView mTitle;

    @Override
    protected void initPrimaryFragment() {
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int currentFragmentIndex) {
        return null;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int currentFragmentIndex) {
        return null;
    }

    @Override
    protected int getPrimaryFragmentStubId(int currentFragmentIndex) {
        return 0;
    }

    /**
     * Returns early if either view ID is missing from the current layout, so mToolbar or mTitle
     * may stay null. A missing title view still leaves the toolbar installed as the action bar.
     */
    protected void settingToolbar(final int toolbar,final int tvtitle) {
        View tmp;
        tmp = findViewById(toolbar);
        if(tmp == null) {
            return;
        }
        mToolbar = (Toolbar) tmp;
        // The toolbar's own title is cleared because the separate TextView shows the activity
        // title.
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.t_icon_back);
        setSupportActionBar(mToolbar);

        tmp = findViewById(tvtitle);
        if(tmp == null) {
            return;
        }
        mTitle = (TextView) tmp;
        mTitle.setText(getTitle());
        mTitle.setTextColor(ContextCompat.getColor(this, R.color.c_4A4A53));
        // The "bbs" app source overrides the default title colour set just above.
        if (MainApp.mAppSource.equals("bbs")){
            mTitle.setTextColor(ContextCompat.getColor(this,R.color.black_3));
        }
    }
}
