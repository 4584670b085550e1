/*
 * An abstract FragmentGroupActivity base whose primary-fragment hooks do nothing: stub id 0, no
 * fragment class and no arguments. Its settingToolbar installs a Toolbar as the support action bar
 * with a back icon, and shows the activity title in a separate TextView. The title color depends
 * on the global app source.
 */
package com.fenrivo.zalnevo.activity;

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
 * 给 FragmentGroupActivity 加上 title bar 的方法封装
 */
public abstract class BaseFragmentGroupActivityWithTitlebar extends FragmentGroupActivity  {
    public Toolbar mToolbar;
    public TextView mTitle;

    /**
     * Subclasses that need primary fragments override these hooks; by default none are declared.
     */
    @Override
    protected void initPrimaryFragment() {
    }

    @Override
    protected int getPrimaryFragmentStubId(int index) {
        return 0;
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int index) {
        return null;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int index) {
        return null;
    }

    /**
     * If the toolbar id has no view, it returns and leaves both fields unset. If only the title
     * view is missing, the toolbar is still installed and mTitle stays unset.
     */
    protected void settingToolbar(int resToolBar, int resId) {
        View toolbarView = findViewById(resToolBar);
        if (null == toolbarView) {
            return;
        }
        mToolbar = (Toolbar) toolbarView;
        // Cleared so the title shows only in the custom TextView, not also in the Toolbar's own
        // title.
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.mipmap.bbs_icon_rank_back_black));

        setSupportActionBar(mToolbar);
        View viewTitle = findViewById(resId);
        if (null == viewTitle) {
            return;
        }
        mTitle = (TextView) viewTitle;
        mTitle.setText(getTitle());
        mTitle.setTextColor(ContextCompat.getColor(this, R.color.c_4A4A53));
        // For the bbs app source, the color set just above is replaced by black_3.
        if (MainApp.mAppSource.equals("bbs")) {
            mTitle.setTextColor(ContextCompat.getColor(this, R.color.black_3));
        }
    }
}
