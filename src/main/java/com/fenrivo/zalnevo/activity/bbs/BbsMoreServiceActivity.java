/*
 * Shows the forum's more-services fragment in one container and adds a publish action to the
 * toolbar menu. initPrimaryFragment switches to index 0, and the overrides return the same
 * fragment class and bundle whatever index they receive. The publish item sends a logged-in user
 * to the thread type picker and anyone else to the login screen.
 */
package com.fenrivo.zalnevo.activity.bbs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.LoginActivity;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.fragment.bbs.BbsMoreServiceFragment;
import com.fenrivo.zalnevo.searchlist.activity.MyToolBarNomalActivity;
import com.umeng.message.PushAgent;

/**
 * 更多服务Activity
 */

public class BbsMoreServiceActivity extends MyToolBarNomalActivity {
    public static final int BBSMORESERVICE_FRAGMENT_INDEX = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stub);
        settingToolbar(R.id.toolbar, R.id.toolbar_title);
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    protected void initPrimaryFragment() {
        switchPrimaryFragment(BBSMORESERVICE_FRAGMENT_INDEX);
    }

    /**
     * The index is ignored; every index maps to BbsMoreServiceFragment.
     */
    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int fragmentIndex) {
        return BbsMoreServiceFragment.class;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int fragmentIndex) {
        return BbsMoreServiceFragment.buildleBundle();
    }

    @Override
    protected int getPrimaryFragmentStubId(int fragmentIndex) {
        return R.id.fl_stub;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
        } else if (itemId == R.id.bbs_action_publish) {
            // Login state is checked on each tap, so a user who signs in after this screen opens
            // can publish without reopening it.
            if (ZalneVoGlobalExtend.getInst().isLogin()) {
                startActivity(BbsSendThreadSelectTypeActivity.buildIntent(this));
            } else {
                startActivity(LoginActivity.buildIntent(this));
            }
        }
        // Both branches fall through to super, so its result is returned even when an item was
        // handled here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.bbs_menu_publish, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Sets the publish item's title each time the menu is prepared, replacing whatever title
        // the inflated menu gave it.
        menu.findItem(R.id.bbs_action_publish).setTitle(R.string.bbs_publish);
        return true;
    }

    public static Intent buildIntent(Context context) {
        return new Intent(context, BbsMoreServiceActivity.class);
    }
}
