/*
 * Shows MyBuyCarListFragment as the only content inside a stub container. Whatever step number is
 * passed, the overrides return the same container id, fragment class and argument bundle, and
 * showFirstFragment starts at DEFAULT_STEP. The intent carries no extras, the toolbar home button
 * finishes the activity, and resume and pause are reported to Umeng analytics.
 */
package com.fenrivo.zalnevo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.fragment.MyBuyCarListFragment;
import com.fenrivo.zalnevo.searchlist.activity.MyToolBarNomalActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class MyBuyCarListActivity extends MyToolBarNomalActivity {

    public static final int DEFAULT_STEP = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stub);
        initToolbar(R.id.toolbar, R.id.toolbar_title);
        // Registers the app start with Umeng push, as the other stub-hosted screens here also do.
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    protected void showFirstFragment() {
        showFragment(DEFAULT_STEP);
    }

    @Override
    protected int getContainerId(int step) {
        return R.id.fl_stub;
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass(int step) {
        return MyBuyCarListFragment.class;
    }

    @Override
    protected Bundle getFragmentArguments(int step) {
        return MyBuyCarListFragment.buildBundle();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, MyBuyCarListActivity.class);
        return intent;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The onResume and onPause calls to MobclickAgent must stay paired so that analytics
        // session timing is recorded.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
