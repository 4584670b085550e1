/*
 * Base class for toolbar pages built on BasicFilterDrawerActivity. It sets up the toolbar and
 * title view, and returns null, 0 or nothing for the drawer, bus-tag and fragment hooks, so
 * subclasses override only the hooks they use.
 */
package com.fenrivo.zalnevo.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.fenrivo.zalnevo.R;

public abstract class MyToolBarNomalActivity extends BasicFilterDrawerActivity {
    public Toolbar toolbar;
    protected TextView toolbarTitle;

    /**
     * Both views are optional. If the toolbar id is not found, nothing is set up and toolbarTitle
     * stays null. The title view starts with the activity title, so subclasses call setTitle
     * before this or set the text afterwards.
     */
    protected void initToolbar(int toolbarId,int txtTitleId) {
        View tbv=findViewById(toolbarId);
        if(tbv!=null){
            toolbar = (Toolbar) tbv;
            toolbar.setTitle("");
            toolbar.setNavigationIcon(R.mipmap.icon_back);
            setSupportActionBar(toolbar);
            View txtView=findViewById(txtTitleId);
            if(txtView!=null){
                toolbarTitle = (TextView) txtView;
                toolbarTitle.setText(getTitle());
            }
        }
    }

    /**
     * The null tags and the null drawer below are defaults; subclasses with a drawer return their
     * own values.
     */
    @Override
    protected String getBusTag() {
        return null;
    }

    @Override
    protected String getCloseEventTag() {
        return null;
    }

    @Override
    protected String getPageTag() {
        return null;
    }

    @Override
    protected DrawerLayout getDrawerLayout() {
        return null;
    }

    @Override
    protected void setupFragments() {

    }

    @Override
    protected Class<? extends Fragment> getFragmentClass(int pageId) {
        return null;
    }

    @Override
    protected Bundle getFragmentArgs(int pageId) {
        return null;
    }

    @Override
    protected int getFragmentContainerId(int pageId) {
        //获取页面Fragment的容器ID
        return 0;
    }
}
