/*
 * Hosts the nickname editing fragment in a toolbar screen and routes save, home and back actions
 * to it. The current nickname arrives as an intent extra set by createIntent and is handed on in
 * the fragment's arguments; saving and back handling are left to the fragment.
 */
package com.fenrivo.zalnevo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.fragment.ChangeNickNameFragment;
import com.fenrivo.zalnevo.searchlist.activity.MyToolBarNomalActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/**
 * changenickname
 */

public class ChangeNickNameActivity extends MyToolBarNomalActivity {

    private static final int defaultFlag = 0;
    public static final String EXTRA_NICK_NAME = "NickName";

    private String nickName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stub);
        initToolBar(R.id.toolbar, R.id.toolbar_title);

        // Kept in a field, but getFragmentArguments reads the extra from the intent again rather
        // than using it.
        nickName = getIntent().getStringExtra(EXTRA_NICK_NAME);
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();
    }


    @Override
    protected void loadData() {
        showFragment(defaultFlag);
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass(int index) {
        return ChangeNickNameFragment.class;
    }

    @Override
    protected Bundle getFragmentArguments(int index) {
        return ChangeNickNameFragment.createArguments(getIntent().getStringExtra(EXTRA_NICK_NAME));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_change_nick_name,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The cast runs for every item, so currentFragment must be a ChangeNickNameFragment or
        // null whenever any menu item is selected.
        ChangeNickNameFragment fragment = ((ChangeNickNameFragment) currentFragment);
        if (itemId == android.R.id.home){
            fragment.onBack();;
            return true;
        }
        if (itemId == R.id.action_save){
            if(currentFragment instanceof ChangeNickNameFragment){
                // Invalidating makes onPrepareOptionsMenu run again, which sets the save item's
                // title anew.
                invalidateOptionsMenu();
                fragment.save();
            }
        }

        // After saving, the save item still falls through to the base handler.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back never finishes the activity directly here; the fragment's onBack decides what happens.
     */
    @Override
    public void onBackPressed() {
        ((ChangeNickNameFragment) currentFragment).onBack();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // This runs before each menu display, so the save title is reset from resources every
        // time.
        menu.findItem(R.id.action_save).setTitle(R.string.save);
        return true;
    }

    public static Intent createIntent(Context context,String nickName){
        Intent intent = new Intent(context,ChangeNickNameActivity.class);
        intent.putExtra(EXTRA_NICK_NAME,nickName);
        return intent;
    }

    @Override
    protected int getContainerId(int index) {
        return R.id.fl_stub;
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
