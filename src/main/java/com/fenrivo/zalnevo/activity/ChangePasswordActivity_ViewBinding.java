/*
 * Binds ChangePasswordActivity's views and click handlers, and clears them again on unbind. The
 * constructor assigns six view fields directly into the activity, each looked up by id and cast to
 * its declared type, and attaches debounced listeners that call showPassword and changeBtn. unbind
 * nulls those fields and listeners and throws if called twice.
 */
package com.fenrivo.zalnevo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrivo.zalnevo.R;

/**
 * @描述 修改登录密码界面
 */
public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View checkBoxView;
  private View changeButtonView;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Uses the window decor view as the search root, so the content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mEdOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'mEdOldPassword'", EditText.class);
    target.mEdNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'mEdNewPassword'", EditText.class);
    // The checkbox and the button each need both a field and a listener, so each view is fetched
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.cb_show_password, "field 'mCheckBox' and method 'showPassword'");
    // castView throws if the view is not a CheckBox; the description text names the field in that
    // error.
    target.mCheckBox = Utils.castView(view, R.id.cb_show_password, "field 'mCheckBox'", CheckBox.class);
    checkBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_chagne, "field 'mBtnChange' and method 'changeBtn'");
    target.mBtnChange = Utils.castView(view, R.id.btn_chagne, "field 'mBtnChange'", Button.class);
    changeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the activity's fields be cleared after this.target has been nulled.
    ChangePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.mEdOldPassword = null;
    target.mEdNewPassword = null;
    target.mCheckBox = null;
    target.mBtnChange = null;

    // Removing the listeners drops their references to the activity.
    checkBoxView.setOnClickListener(null);
    checkBoxView = null;
    changeButtonView.setOnClickListener(null);
    changeButtonView = null;
  }
}
