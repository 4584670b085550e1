/*
 * Hosts ChangeNickNameFragment and hands it the current nickname passed through buildIntent under
 * the "NickName" key. The save menu item calls the fragment's changeNickNameFun after invalidating
 * the menu. The toolbar home item and the back key call the fragment's retryDialog instead of
 * finishing, so the fragment decides how leaving is handled. onPrepareOptionsMenu resets the save
 * item's title each time the menu is prepared.
 */
package com.fenrivo.zalnevo.activity.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.common.activity.BaseFragmentGroupActivityWithTitlebar;
import com.fenrivo.zalnevo.fragment.ChangeNickNameFragment;

public class ChangeNickNameActivity extends BaseFragmentGroupActivityWithTitlebar {
    /**
     * Shared key written by buildIntent and read in onCreate and getPrimaryFragmentArguments.
     */
    public static final String INTENT_EXTER_DEFAULT_KEY="NickName";
    private static final int CHANGE_NICK_NAME_FRAGMENT_INDEX=0;
    private String mOldNickName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stub);
        settingToolbar(R.id.toolbar, R.id.toolbar_title);

        mOldNickName=getIntent().getStringExtra(INTENT_EXTER_DEFAULT_KEY);
    }

    @Override
    protected void initPrimaryFragment() {
        switchPrimaryFragment(CHANGE_NICK_NAME_FRAGMENT_INDEX);
    }

    @Override
    protected int getPrimaryFragmentStubId(int nIndex) {
        return R.id.fl_stub;
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int nIndex) {
        return ChangeNickNameFragment.class;
    }

    @Override
      protected Bundle getPrimaryFragmentArguments(int nIndex) {
        // Reads the extra straight from the intent, so buildIntent(ctx, "Tom") gives the fragment
        // "Tom", and a missing extra gives it null.
        return ChangeNickNameFragment.buildBundle(getIntent().getStringExtra(INTENT_EXTER_DEFAULT_KEY));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_change_nick_name, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        ChangeNickNameFragment fragment=(ChangeNickNameFragment)mCurrentPrimaryFragment;
        // Home is consumed here so super does not also handle it; leaving goes through
        // retryDialog.
        if(id == android.R.id.home) {
            fragment.retryDialog();
            return true;
        }
        // invalidateOptionsMenu makes the framework prepare the menu again, which resets the save
        // title in onPrepareOptionsMenu.
        if(id == R.id.action_save && mCurrentPrimaryFragment instanceof ChangeNickNameFragment){
            invalidateOptionsMenu();
            fragment.changeNickNameFun();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Super is not called, so the back key never closes the screen directly.
     */
    @Override
    public void onBackPressed() {
        ((ChangeNickNameFragment)mCurrentPrimaryFragment).retryDialog();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs every time the menu is prepared, so the save item always shows the R.string.save
        // text.
        menu.findItem(R.id.action_save).setTitle(R.string.save);
        return true;
    }

    /**
     * nickName is stored as given, including null, which reaches the fragment unchanged.
     */
    public static Intent buildIntent(Context ctx, String nickName){
        Intent intent = new Intent(ctx,ChangeNickNameActivity.class);
        intent.putExtra(INTENT_EXTER_DEFAULT_KEY,nickName);
        return intent;
    }
}
