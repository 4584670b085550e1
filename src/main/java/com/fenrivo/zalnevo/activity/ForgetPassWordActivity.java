/*
 * Hosts a two-step password recovery flow in one stub container, with each step shown as a
 * fragment. showFragment(step) is called with a step number, and the overrides map that number to
 * the container id, the fragment class and an argument bundle. openNextStep stores a phone number
 * and code in static fields and then shows step 2, whose arguments are built from them. Lifecycle
 * callbacks report sessions to Umeng analytics, and the home button hides the keyboard and closes
 * the screen.
 */
package com.fenrivo.zalnevo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.fragment.ForgetPassWordFragment;
import com.fenrivo.zalnevo.fragment.ForgetPasswordNextFragment;
import com.fenrivo.zalnevo.searchlist.activity.MyToolBarNomalActivity;
import com.fenrivo.zalnevo.searchlist.utils.DeviceInfo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class ForgetPassWordActivity extends MyToolBarNomalActivity {

    /**
     * These are static, so the values are shared by all instances and outlive this activity.
     * openNextStep must set them before step 2's arguments are built.
     */
    public static String phone, verifyCode;

    public int pageIndex;

    private static final int FIRST_STEP = 1;

    private static final int SECOND_STEP = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stub);
        initToolbar(R.id.toolbar, R.id.toolbar_title);
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            DeviceInfo.onEvent(this, "E16_0");
            hideKeyboard();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void showFirstFragment() {
        showFragment(1);
    }

    @Override
    protected int getContainerId(int step) {
        return R.id.fl_stub;
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass(int step) {
        // Steps other than 1 and 2 leave this null.
        Class<? extends Fragment> fragmentClass = null;
        switch (step) {
            case FIRST_STEP:
                fragmentClass = ForgetPassWordFragment.class;
                break;
            case SECOND_STEP:
                fragmentClass = ForgetPasswordNextFragment.class;
                break;
        }
        return fragmentClass;
    }

    @Override
    protected Bundle getFragmentArguments(int step) {
        Bundle arguments = null;
        // Any step other than 1, such as 2, gets the second-step bundle built from the static
        // phone and code.
        if (step == FIRST_STEP) {
            arguments = ForgetPassWordFragment.buildBundle();
        } else {
            arguments = ForgetPasswordNextFragment.buildBundle(phone, verifyCode);
        }
        return arguments;
    }


    public void openNextStep(String phoneNum, String code) {
        phone = phoneNum;
        verifyCode = code;
        showFragment(2);
    }

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, ForgetPassWordActivity.class);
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

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput runs only while the input method manager reports an active view.
        if (imm.isActive()) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
