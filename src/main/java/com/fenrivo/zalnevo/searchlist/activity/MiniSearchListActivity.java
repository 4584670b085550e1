/*
 * Shows a MiniSearchListFragment for one fixed search: the keyword, province name and province id
 * are hardcoded fields, the city fields are null, and getPrimaryFragmentArguments passes them
 * unchanged to MiniSearchListFragment.buildBundle. onCreate inflates the drawer layout, keeps its
 * drawer locked shut, and installs a toolbar whose navigation icon finishes the activity.
 */
package com.fenrivo.zalnevo.searchlist.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.fenrivo.zalnevo.common.activity.BaseFragmentGroupActivityWithTitlebar;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.fragment.MiniSearchListFragment;

public class MiniSearchListActivity extends BaseFragmentGroupActivityWithTitlebar {

    private DrawerLayout mDrawerLayout;

    public static final int MINI_CAR_LIST_FRAGMENT_INDEX = 1000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_car_list_layout);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Locking the drawer closed stops the user from swiping it open.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // The built-in title is cleared so that only the separate toolbar_title view shows text.
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        ((TextView) findViewById(R.id.toolbar_title)).setText("AAAAAA");

        mToolbar.setNavigationIcon(R.mipmap.t_icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    protected int getPrimaryFragmentStubId(int index) {
        return R.id.fl_stub;
    }

    @Override
    protected void initPrimaryFragment() {
        switchPrimaryFragment(MINI_CAR_LIST_FRAGMENT_INDEX);
    }

    /**
     * These fields are read each time getPrimaryFragmentArguments builds the bundle, so changing
     * them before the fragment is created changes the search it runs.
     */
    String keyword = "三一重工SY215C-8挖掘机";
    String provinceName = "全国";
    String cityName = null;
    String provinceId = "0";
    String cityId = null;

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int index) {
        return MiniSearchListFragment.class;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(final int index) {
        return MiniSearchListFragment.buildBundle(keyword, provinceName, provinceId, cityName, cityId);
    }
}
