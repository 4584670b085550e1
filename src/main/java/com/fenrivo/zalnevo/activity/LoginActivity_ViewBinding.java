/*
 * Binds the LoginActivity's mobile and password fields, show-password box, register and
 * forgot-password texts and clear-input icon. It also wires four clickable views to qqLogin(),
 * wechatLogin(), weiBoLogin() and userLoginSubmit(). The clickable views are found by id without
 * becoming activity fields and are kept here only so unbind() can remove their listeners. unbind()
 * nulls the six activity fields, detaches the four listeners and throws if the binding was already
 * cleared.
 */
package com.fenrivo.zalnevo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrivo.zalnevo.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * These four views are held only by this binding. Without them unbind() could not reach the
     * listeners that capture the activity.
     */
    private View viewQq;

    private View viewWechat;

    private View viewSina;

    private View viewLogin;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // Reused for each clickable view in turn, and each is copied to its own field before the
        // next lookup overwrites it.
        View view;
        target.mEtLoginMobile = Utils.findRequiredViewAsType(source, R.id.et_login_mobile, "field 'mEtLoginMobile'", EditText.class);
        target.mEtLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'mEtLoginPassword'", EditText.class);
        target.mCbShowPassword = Utils.findRequiredViewAsType(source, R.id.cb_show_password, "field 'mCbShowPassword'", CheckBox.class);
        target.mTvFreeRegister = Utils.findRequiredViewAsType(source, R.id.free_register, "field 'mTvFreeRegister'", TextView.class);
        target.mTvForgetPassword = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'mTvForgetPassword'", TextView.class);
        target.mIvClearInput = Utils.findRequiredViewAsType(source, R.id.iv_clear_login_input, "field 'mIvClearInput'", ImageView.class);
        // The description names only the method, since no activity field receives this view. It
        // appears in the exception text if the id is missing.
        view = Utils.findRequiredView(source, R.id.tv_qq, "method 'qqLogin'");
        viewQq = view;
        // Clicks pass through a debouncing listener, which suppresses clicks that follow too
        // quickly after the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.qqLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wechat, "method 'wechatLogin'");
        viewWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.wechatLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sina, "method 'weiBoLogin'");
        viewSina = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.weiBoLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'userLoginSubmit'");
        viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.userLoginSubmit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtLoginMobile = null;
        target.mEtLoginPassword = null;
        target.mCbShowPassword = null;
        target.mTvFreeRegister = null;
        target.mTvForgetPassword = null;
        target.mIvClearInput = null;

        // Each listener captures the activity, so it is removed before the view reference is
        // dropped.
        viewQq.setOnClickListener(null);
        viewQq = null;
        viewWechat.setOnClickListener(null);
        viewWechat = null;
        viewSina.setOnClickListener(null);
        viewSina = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;
    }
}
