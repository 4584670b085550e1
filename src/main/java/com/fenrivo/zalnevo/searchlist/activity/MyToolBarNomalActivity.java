/*
 * Abstract base that fills every drawer and fragment hook of BasicFilterDrawerActivity with null,
 * 0 or an empty body, so a subclass overrides only the hooks it uses. It adds settingToolbar,
 * which wires a Toolbar and a separate title view. Subclasses call settingToolbar after their
 * layout is set, because it looks both views up by id.
 */
package com.fenrivo.zalnevo.searchlist.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.R;

public abstract class MyToolBarNomalActivity extends BasicFilterDrawerActivity {

    public Toolbar mToolbar;
    public TextView mTitle;

    @Override
    protected String getSelectedBusTag() {
        return null;
    }

    @Override
    protected String getOpenDrawerBusTag() {
        return null;
    }

    @Override
    protected String getCloseDrawerBusTag() {
        return null;
    }

    @Override
    protected DrawerLayout getDrawerLayout() {
        return null;
    }

    public boolean hasBackMenu() {
        return true;
    }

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

    protected void settingToolbar(int layoutToolbarId, int layoutToolbarTitleId) {

        View titleTemp = findViewById(layoutToolbarId);
        // A missing toolbar leaves mToolbar and mTitle untouched and also skips the title set-up.
        if (titleTemp == null) {
            return;
        }
        mToolbar = (Toolbar) titleTemp;

        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(ContextCompat.getDrawable(MyToolBarNomalActivity.this, R.mipmap.t_icon_back));
        setSupportActionBar(mToolbar);

        titleTemp = findViewById(layoutToolbarTitleId);
        if (titleTemp == null) {
            return;
        }
        mTitle = (TextView) titleTemp;
        // This copies the activity title at call time, so set the title before calling this
        // method.
        mTitle.setText(getTitle());
        mTitle.setTextColor(ContextCompat.getColor(MyToolBarNomalActivity.this, R.color.c_4A4A53));
        // When the app source is "bbs", black_3 replaces the default colour set on the line above.
        if (MainApp.mAppSource.equals("bbs")) {
            mTitle.setTextColor(ContextCompat.getColor(MyToolBarNomalActivity.this, R.color.black_3));
        }

    }

}
