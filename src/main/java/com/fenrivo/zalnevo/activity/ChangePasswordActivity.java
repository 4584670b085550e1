/*
 * Lets a logged-in user change their login password. Views are bound with ButterKnife in onCreate;
 * the change button runs submit, which checks that the old password is non-empty and the new one
 * matches the format rule, then changePassword sends the request with the current user's id and
 * sign while a loading dialog is shown. A response with status 0 closes the screen; any other
 * status shows the server message as a toast. The checkbox toggles whether the new password is
 * shown in plain text.
 */
package com.fenrivo.zalnevo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrivo.cehomesdk.api.ApiResponse;
import com.fenrivo.cehomesdk.api.ResponseCallback;
import com.fenrivo.cehomesdk.uicomp.dialog.LoadingDialog;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.common.UserManager;
import com.fenrivo.zalnevo.searchlist.api.ChangePasswordRequest;
import com.fenrivo.zalnevo.searchlist.activity.MyToolBarNomalActivity;
import com.fenrivo.zalnevo.searchlist.utils.ApiClient;
import com.fenrivo.zalnevo.searchlist.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.regex.Pattern;

/**
 * - 修改登录密码界面
 */
public class ChangePasswordActivity extends MyToolBarNomalActivity  {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_old_password)
    EditText mEdOldPassword;
    @BindView(R.id.et_new_password)
    EditText mEdNewPassword;
    @BindView(R.id.cb_show_password)
    CheckBox mCheckBox;
    @BindView(R.id.btn_chagne)
    Button mBtnChange;


    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_change_password);
        // Binding fills the annotated fields that the click handlers read, so it has to run before
        // the user can interact.
        ButterKnife.bind(this);
        initToolBar(R.id.toolbar, R.id.toolbar_title);

        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();
        // Created once here; showLoading and hideLoading tolerate it still being null.
        loadingDialog = new LoadingDialog(this);
    }

    @OnClick(R.id.cb_show_password)
    public void showPassword(){
        // Checked shows the new password as plain text and unchecked masks it; only the
        // new-password field is toggled.
        if(mCheckBox.isChecked()){
            mEdNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }else{
            mEdNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // 切换后将EditText光标置于末尾
        mEdNewPassword.setSelection(mEdNewPassword.getText().toString().trim().length());
    }

    @OnClick(R.id.btn_chagne)
    public void changeBtn(){
        submit();
    }

    //修改密码
    private void submit() {
        // Both values are trimmed, so surrounding spaces are neither checked nor sent.
        String oldPasswrod = mEdOldPassword.getText().toString().trim();
        String newPasswrod = mEdNewPassword.getText().toString().trim();
        if (TextUtils.isEmpty(oldPasswrod)) { //原始密码为空提示
            ToastUtils.makeText(this, getResources().getString(R.string.not_input_password), Toast.LENGTH_SHORT).show();
            return;
        }
        if(!isValidPassword(newPasswrod)){
            ToastUtils.makeText(this, getResources().getString(R.string.error_new_input_password_format), Toast.LENGTH_SHORT).show();
            return;
        }
        changePassword(oldPasswrod,newPasswrod);
    }

    /**
     * 修改密码
     */
    private void changePassword(String old,String newpw) {
    // Requires a logged-in user, since getUser's result is used directly; the user's sign is what
    // fills the phone argument of the request.
    int userId = UserManager.getInstance().getUser().getuId();
            String phone = UserManager.getInstance().getUser().getSign();
            showLoading();

            ApiClient.send(new ChangePasswordRequest(old,userId, newpw ,phone), new ResponseCallback() {
                @Override
                public void onResponse(ApiResponse apiResponse) {
                    // Drops the response once the activity is finishing, so no dialog or toast is
                    // touched on a closing screen.
                    if(ChangePasswordActivity.this==null || isFinishing())
                        return;
                    hideLoading();
                    // Only status 0 counts as success; the loading dialog has already been
                    // dismissed above for either outcome.
                    if(apiResponse.status==0){
                        ChangePasswordActivity.this.finish();
                    }else
                        ToastUtils.makeText(ChangePasswordActivity.this,apiResponse.message,Toast.LENGTH_SHORT).show();
                }
            });

    }

    /**
     * 验证密码输入
     */
    private boolean isValidPassword(String password) {
//        1. 如果是数字，英文两者必须都有
//        2. 只能 6-16 位
        String reg = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$";
        // The lookaheads reject an all-digit or all-letter string and the class limits it to 6 to
        // 16 ASCII letters and digits: abc123 matches, 123456 and abcdef fail, abc12 is too short
        // and abc_123 has a character outside the class.
        Pattern pattern = Pattern.compile(reg);
        return pattern.matcher(password).matches();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home just finishes, with no confirmation and no request.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, ChangePasswordActivity.class);
    }

    private void showLoading() {
        if (loadingDialog != null)
        loadingDialog.show();
    }

    private void hideLoading() {
        if (loadingDialog != null)
        loadingDialog.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Page tracking uses the class's simple name as the page label, matched by the same name
        // in onPause.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }
}
