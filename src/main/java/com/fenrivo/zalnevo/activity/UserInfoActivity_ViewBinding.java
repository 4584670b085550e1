/*
 * Connects UserInfoActivity to its layout: the constructor finds each view by id, stores it in the
 * activity's fields and attaches debounced click listeners that call the activity's handler
 * methods. The six clickable views are also kept here, so unbind can remove their listeners after
 * clearing every activity field. unbind may run only once per binding.
 */
package com.fenrivo.zalnevo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrivo.zalnevo.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * Clickable views kept only so unbind can detach their listeners; the activity fields are
   * cleared separately.
   */
  private View avatarView;
  private View mobileView;
  private View weiboView;
  private View qqView;
  private View wechatView;
  private View changePasswordView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the root, so the activity must have set its content view
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    // A missing view, or one of the wrong type, throws, and the quoted text names the field in the
    // error message.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mSdAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mSdAvatar'", SimpleDraweeView.class);
    View view;
    // For clickable views the lookup and the cast are separate steps, so one View both fills the
    // field and gets the listener; the description names the handler as well.
    view = Utils.findRequiredView(source, R.id.rl_avatar, "field 'mRlAvatar' and method 'avatarRl'");
    target.mRlAvatar = Utils.castView(view, R.id.rl_avatar, "field 'mRlAvatar'", RelativeLayout.class);
    avatarView = view;
    // The debouncing listener drops clicks that arrive while one is still being handled, so a
    // quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.avatarRl();
      }
    });
    target.mTvNickerName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickerName'", TextView.class);
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_right_three, "field 'mIvArrow'", ImageView.class);
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.btn_user_info_mobile, "field 'mTvMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_mobile, "field 'mRlMobile' and method 'rlMobile'");
    target.mRlMobile = Utils.castView(view, R.id.rl_mobile, "field 'mRlMobile'", RelativeLayout.class);
    mobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlMobile();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bind_weibo, "field 'mIvWeibo' and method 'ivBindWeibo'");
    target.mIvWeibo = Utils.castView(view, R.id.iv_bind_weibo, "field 'mIvWeibo'", ImageView.class);
    weiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivBindWeibo();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bind_qq, "field 'mIvQQ' and method 'ivBindQQ'");
    target.mIvQQ = Utils.castView(view, R.id.iv_bind_qq, "field 'mIvQQ'", ImageView.class);
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivBindQQ();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bind_wechat, "field 'mIvWeChat' and method 'ivBindWechat'");
    target.mIvWeChat = Utils.castView(view, R.id.iv_bind_wechat, "field 'mIvWeChat'", ImageView.class);
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivBindWechat();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_password, "field 'mRlChangePassword' and method 'rlChangePassword'");
    target.mRlChangePassword = Utils.castView(view, R.id.rl_change_password, "field 'mRlChangePassword'", RelativeLayout.class);
    changePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlChangePassword();
      }
    });
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.tv_fenrivo_coin, "field 'mTvCoin'", TextView.class);
    target.mTvRegisterTime = Utils.findRequiredViewAsType(source, R.id.tv_register_time, "field 'mTvRegisterTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind finds target already null and throws instead of working on views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.mSdAvatar = null;
    target.mRlAvatar = null;
    target.mTvNickerName = null;
    target.mIvArrow = null;
    target.mTvMobile = null;
    target.mRlMobile = null;
    target.mIvWeibo = null;
    target.mIvQQ = null;
    target.mIvWeChat = null;
    target.mRlChangePassword = null;
    target.mTvLevel = null;
    target.mTvCoin = null;
    target.mTvRegisterTime = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    avatarView.setOnClickListener(null);
    avatarView = null;
    mobileView.setOnClickListener(null);
    mobileView = null;
    weiboView.setOnClickListener(null);
    weiboView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
  }
}
