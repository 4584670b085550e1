/*
 * Shows the user's sold-car records as a single fragment in a stub container. setupContent selects
 * page 0, and the overrides give that page its container, fragment class and arguments, whatever
 * the position. The toolbar home button finishes the activity, and onResume and onPause report
 * session timing to analytics.
 */
package com.fenrivo.zalnevo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.fragment.MySoldCarListFragment;
import com.fenrivo.zalnevo.searchlist.activity.MyToolBarNomalActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/**
 * 我的卖车记录
 */
public class MySoldCarListActivity extends MyToolBarNomalActivity {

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
        // Every position maps to the sold-car list fragment with its default arguments.
        return MySoldCarListFragment.class;
    }

    @Override
    protected Bundle getFragmentArguments(int position) {
        return MySoldCarListFragment.createArguments();
    }

    public static Intent createIntent(Context from) {
        Intent intent = new Intent(from, MySoldCarListActivity.class);
        return intent;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar home button closes the screen directly; other items go to the base class.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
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
