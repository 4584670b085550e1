/*
 * Car list screen with a filter drawer on the end side. This class supplies the layout id, the
 * stub ids for the list and drawer fragments, and three bus tags to BaseNewCarListActivity. The
 * "ActivityTitle" entry of the bundle passed to buildIntent can override its title. Back closes an
 * open drawer before it closes the screen.
 */
package com.fenrivo.zalnevo.searchlist.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;

import androidx.drawerlayout.widget.DrawerLayout;

import fenrivo.sdk.utils.ErrorHandlerConstants;

import com.fenrivo.zalnevo.searchlist.R;

/**
 * 新列表容器
 */
public class NewCarListActivity extends BaseNewCarListActivity {

    DrawerLayout mDrawerLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ErrorHandlerConstants.register(this);

        String actionTitle = dataBundle.getString("ActivityTitle");
        // A missing or empty ActivityTitle keeps the title the activity already has.
        if (!TextUtils.isEmpty(actionTitle)) {
            setTitle(actionTitle);
        }
        settingToolbar(R.id.toolbar, R.id.toolbar_title);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Locked closed, the drawer can't be swiped open, though code can still open it.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    protected DrawerLayout getDrawerLayout() {
        return mDrawerLayout;
    }

    @Override
    protected int getSecondaryFragmentStubId(int index) {
        return R.id.drawer_stub;
    }

    @Override
    protected String getSelectedBusTag() {
        // These tags differ from the search screen's tags, which keeps the two screens' drawer
        // events apart on the bus.
        return "NewCarListActivitySelectedDrawerBusTag";
    }

    @Override
    protected String getOpenDrawerBusTag() {
        return "NewCarListActivityOpenDrawerBusTag";
    }

    @Override
    protected String getCloseDrawerBusTag() {
        return "NewCarListActivityCloseDrawerBusTag";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_new_car_list_layout;
    }

    @Override
    protected int getPrimaryFragmentStubId(int index) {
        return R.id.fl_stub;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int idAction = item.getItemId();

        if (idAction == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // 先关侧边栏，否则退出当前页面
        if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
            closeDrawer();
        } else {
            finish();
        }
    }

    public static Intent buildIntent(final Context context, final Bundle bundleNew) {
        Intent intent = new Intent(context, NewCarListActivity.class);
        // Every entry of bundleNew becomes an intent extra, including ActivityTitle.
        intent.putExtras(bundleNew);

        return intent;
    }
}
