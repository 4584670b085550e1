/*
 * Hosts three password fragments in one container and switches between them: changing a password,
 * entering a phone number for a reset, and the reset's second step. The isForgetPassword extra
 * picks the first fragment and the title. jumpForgetPassword and jumpNextFragment move between the
 * steps. The phone and code saved by jumpNextFragment are read back when the step-two fragment's
 * arguments are built.
 */
package com.fenrivo.zalnevo.activity.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.common.activity.BaseFragmentGroupActivityWithTitlebar;
import com.fenrivo.zalnevo.common.constants.SensorsEventKey;
import com.fenrivo.zalnevo.fragment.ChangePasswordFragment;
import com.fenrivo.zalnevo.fragment.ForgetPassWordFragment;
import com.fenrivo.zalnevo.fragment.ForgetPasswordNextFragment;

/**
 * 忘记密码activity
 */
public class ForgetPassWordActivity extends BaseFragmentGroupActivityWithTitlebar{
    /**
     * Static, so the values outlive this instance. They are set by jumpNextFragment and read by
     * getPrimaryFragmentArguments.
     */
    public static String mMobile;
    public static String mCode;
    public int fragmentId;
    private static final int FRAGMENT_CHANGE_PWD = 0;
    private static final int FRAGMENG_RESET_PWD = 1;
    private static final int FRAGMENT_RESET_PWD_STEP2 = 2;
    private boolean isForgetPwd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stub);

        settingToolbar(R.id.toolbar, R.id.toolbar_title);

        // Without the extra, the screen stays in change-password mode and gets the change-password
        // title.
        if (getIntent() != null&& getIntent().hasExtra("isForgetPassword")) {
            isForgetPwd = getIntent().getBooleanExtra("isForgetPassword", false);
        }
        if (!isForgetPwd) {
            mTitle.setText(R.string.change_password);
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Toolbar back logs an event and toggles the soft keyboard before finishing.
            SensorsEventKey.regiesterEventKey(this,"E16_0");
            hintKbOne();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initPrimaryFragment() {
        int defIndex = FRAGMENT_CHANGE_PWD;
        if(isForgetPwd){
            defIndex = FRAGMENG_RESET_PWD;
        }
        switchPrimaryFragment(defIndex);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int newIndex) {
        // Any index other than the three known ones yields null.
        switch (newIndex) {
            case FRAGMENT_CHANGE_PWD:
                return ChangePasswordFragment.class;
            case FRAGMENG_RESET_PWD:
                return ForgetPassWordFragment.class;
            case FRAGMENT_RESET_PWD_STEP2:
                return ForgetPasswordNextFragment.class;
        }
        return null;
    }


    @Override
    protected int getPrimaryFragmentStubId(int newIndex) {

        // Every step uses the same container, so a switch replaces the fragment being shown.
        return R.id.fl_stub;
    }


    @Override
    protected Bundle getPrimaryFragmentArguments(int newIndex) {
        Bundle bundle = null;
        if(newIndex == FRAGMENT_CHANGE_PWD){
            bundle = ForgetPassWordFragment.buildBundle();

        }else if(newIndex == FRAGMENG_RESET_PWD){
            bundle = ForgetPassWordFragment.buildBundle();
        }else {
            // Any index other than 0 and 1 builds step-two arguments from the stored phone and
            // code.
            bundle = ForgetPasswordNextFragment.buildBundle(mMobile, mCode);
        }
        return bundle;
    }

    /**
     * 切换到忘记密码输入手机号
     */
    public void jumpForgetPassword(){
        switchPrimaryFragment(FRAGMENG_RESET_PWD);
        mTitle.setText(R.string.forget_password);
    }

    /**
     * 切换到下一个fragment
     * @param phoneNumber 手机号
     * @param checkCode 验证码
     */
    public void jumpNextFragment(String phoneNumber,String checkCode){
        // Both values are stored before the switch, because building the step-two arguments reads
        // them.
        this.mMobile = phoneNumber;
        this.mCode = checkCode;
        switchPrimaryFragment(FRAGMENT_RESET_PWD_STEP2);//切换到下一个页面
    }
    public static Intent buildIntent(Context context,boolean isForget){
        Intent intent = new Intent(context,ForgetPassWordActivity.class);
        intent.putExtra("isForgetPassword",isForget);
        return intent;

    }
    public static Intent buildIntent(Context context){
        return new Intent(context,ForgetPassWordActivity.class);
    }
    public void hintKbOne() {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's current state, and it runs only while the input
        // manager reports itself active.
        if (imm.isActive()) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
