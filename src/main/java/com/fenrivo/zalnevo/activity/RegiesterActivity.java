/*
 * Runs registration as two fragment pages in one stub container. setupContent opens the first
 * page. When that step is done, showNextStep stores the account and password and switches to the
 * second page, whose arguments are built from those values. The toolbar home button records a
 * behavior event before closing.
 */
package com.fenrivo.zalnevo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.fragment.RegiesterFragment;
import com.fenrivo.zalnevo.fragment.RegiesterNextFragment;
import com.fenrivo.zalnevo.searchlist.activity.MyToolBarNomalActivity;
import com.fenrivo.zalnevo.searchlist.common.DeviceInfo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/**
 * 注册界面
 */

public class RegiesterActivity extends MyToolBarNomalActivity {

    /**
     * Page positions passed to switchFragment and mapped to fragments in getFragmentClass.
     */
    public static final int PAGE_REGISTER = 0;
    public static final int PAGE_REGISTER_NEXT = 1;

    /**
     * Held in memory only. They are set by showNextStep and read when the second page's arguments
     * are built.
     */
    private String userAccount;
    private String userPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stub);
        initToolbar(R.id.toolbar, R.id.toolbar_title);
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    protected void setupContent() {
        switchFragment(PAGE_REGISTER);
    }

    @Override
    protected int getContainerViewId(int position) {
        return R.id.fl_stub;
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass(int position) {
        Class<? extends Fragment> fragmentClass = null;

        // Any position other than the two page constants gives a null class.
        switch (position) {
            case PAGE_REGISTER:
                fragmentClass = RegiesterFragment.class;
                break;
            case PAGE_REGISTER_NEXT:
                fragmentClass = RegiesterNextFragment.class;
                break;
            default:
                break;
        }

        return fragmentClass;
    }

    @Override
    protected Bundle getFragmentArguments(int position) {
        // Every position other than PAGE_REGISTER gets the second step's arguments, built from the
        // stored account and password.
        return position == PAGE_REGISTER ? RegiesterFragment.createArguments() :
                RegiesterNextFragment.createArguments(userAccount, userPassword);
    }

    /**
     * The fields are assigned before switching, so getFragmentArguments sees the new account and
     * password when it builds the second page's arguments.
     */
    public void showNextStep(String account, String password) {
        userAccount = account;
        userPassword = password;
        switchFragment(PAGE_REGISTER_NEXT);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // The behavior event is recorded before finish, so leaving through the toolbar is
            // recorded as this event.
            DeviceInfo.recordBehavior(this, "E11");
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public static Intent createIntent(Context from) {
        Intent intent = new Intent(from, RegiesterActivity.class);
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
