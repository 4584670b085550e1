/*
 * Binds the login layout's views into a LoginFragment's fields and sends clicks on four of them to
 * the fragment's login methods, then undoes both on unbind. bind looks up each id through the
 * Finder and casts it to the field's widget type. For the login button and the three social icons
 * it also stores the view on the InnerUnbinder and attaches a click listener. The unbinder holds
 * the target until unbind, which nulls every bound field and removes the four listeners; a second
 * unbind throws.
 */
package com.fenrivo.zalnevo.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenrivo.zalnevo.R;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ViewBinder<T> {
  /**
   * Each view is looked up by id and then cast to its field's widget type; the description string
   * names the field, and the handler method if any, so a failed lookup or cast can report which
   * binding broke.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.mEtLoginMobile = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_login_mobile, "field 'mEtLoginMobile'"), R.id.et_login_mobile, "field 'mEtLoginMobile'");
    target.mEtLoginPassword = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_login_password, "field 'mEtLoginPassword'"), R.id.et_login_password, "field 'mEtLoginPassword'");
    target.mCbShowPassword = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_show_password, "field 'mCbShowPassword'"), R.id.cb_show_password, "field 'mCbShowPassword'");
    // The login button is both a field and a click target, so it is fetched once into view and
    // reused for the cast, the unbinder slot and the listener.
    view = (View) finder.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'userLoginSubmit'");
    target.mBtnLogin = (Button) finder.castView(view, R.id.btn_login, "field 'mBtnLogin'");
    // The unbinder keeps its own reference because unbindViews nulls target.mBtnLogin but still
    // has to reach the view to remove its listener.
    unbinder.loginButtonView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one is re-enabled,
    // so a fast double tap calls userLoginSubmit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userLoginSubmit();
      }
    });
    target.mTvFreeRegister = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.free_register, "field 'mTvFreeRegister'"), R.id.free_register, "field 'mTvFreeRegister'");
    target.mTvForgetPassword = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_forget_password, "field 'mTvForgetPassword'"), R.id.tv_forget_password, "field 'mTvForgetPassword'");
    view = (View) finder.findRequiredView(source, R.id.tv_sina, "field 'mTvSina' and method 'weiBoLogin'");
    target.mTvSina = (ImageView) finder.castView(view, R.id.tv_sina, "field 'mTvSina'");
    unbinder.sinaButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weiBoLogin();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_wechat, "field 'mTvWechat' and method 'wechatLogin'");
    target.mTvWechat = (ImageView) finder.castView(view, R.id.tv_wechat, "field 'mTvWechat'");
    unbinder.wechatButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wechatLogin();
      }
    });
    target.mIvClearInput = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_clear_login_input, "field 'mIvClearInput'"), R.id.iv_clear_login_input, "field 'mIvClearInput'");
    view = (View) finder.findRequiredView(source, R.id.tv_qq, "field 'mTvQQ' and method 'qqLogin'");
    target.mTvQQ = (ImageView) finder.castView(view, R.id.tv_qq, "field 'mTvQQ'");
    unbinder.qqButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qqLogin();
      }
    });
    return unbinder;
  }

  /**
   * Supplies the unbinder that bind fills with the clickable views; a subclass can override it to
   * return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LoginFragment> implements Unbinder {
    private T target;

    View loginButtonView;
    View sinaButtonView;
    View wechatButtonView;
    View qqButtonView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: after unbind it is null, so a second call fails here
      // instead of touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      target.mEtLoginMobile = null;
      target.mEtLoginPassword = null;
      target.mCbShowPassword = null;
      // Listeners are removed through the stored views rather than the fragment fields, which are
      // set to null right after each removal.
      loginButtonView.setOnClickListener(null);
      target.mBtnLogin = null;
      target.mTvFreeRegister = null;
      target.mTvForgetPassword = null;
      sinaButtonView.setOnClickListener(null);
      target.mTvSina = null;
      wechatButtonView.setOnClickListener(null);
      target.mTvWechat = null;
      target.mIvClearInput = null;
      qqButtonView.setOnClickListener(null);
      target.mTvQQ = null;
    }
  }
}
