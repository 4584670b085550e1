/*
 * Hosts the list of the user's own buy-car posts as a single fragment in a stub container and adds
 * a toolbar action for publishing a new post. setupContent selects page 0, which always maps to
 * the same fragment and arguments. The publish action logs an analytics event, asks for the menu
 * to be rebuilt, and opens HelpMeFindCarActivity with the send_buy_car title.
 */
package com.fenrivo.zalnevo.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.fragment.MySendBuyCarListFragment;
import com.fenrivo.zalnevo.searchlist.activity.MyToolBarNomalActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/**
 * 我的发布列表
 */

public class MySendBuyCarListActivity extends MyToolBarNomalActivity {

    /**
     * The only page index used; the fragment overrides ignore their position.
     */
    private static final int TAB_INDEX_MAIN = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stub);
        initToolbar(R.id.toolbar, R.id.toolbar_title);
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    protected void setupContent() {
        switchFragment(TAB_INDEX_MAIN);
    }

    @Override
    protected int getContainerViewId(int position) {
        return R.id.fl_stub;
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass(int position) {
        return MySendBuyCarListFragment.class;
    }

    @Override
    protected Bundle getFragmentArguments(int position) {
        return MySendBuyCarListFragment.createArguments();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home_buy_car, menu);
        return true;
    }

    @Override
    @SuppressLint("RestrictedApi")
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        }
        // This branch does not return early, so after starting the publish screen the item still
        // goes to the base class handler.
        if (id == R.id.action_send_buy_car) {
            // 点击发布买车信息
            MobclickAgent.onEvent(this, "MySendBuyPublishBtn");
            // Makes the system prepare the menu again, which runs onPrepareOptionsMenu and resets
            // the item's title.
            invalidateOptionsMenu();
            startActivity(HelpMeFindCarActivity.createIntent(this, false, getString(R.string.send_buy_car)));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // "发布买车信息"UI表现
        MenuItem sendBuyCarMenuItem = menu.findItem(R.id.action_send_buy_car);
        // The title is set again each time the menu is prepared, so the label does not depend on
        // the menu resource's own title.
        sendBuyCarMenuItem.setTitle(R.string.send_buy_car);
        return true;
    }

    public static Intent createIntent(Context from) {
        Intent intent = new Intent(from, MySendBuyCarListActivity.class);
        return intent;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
