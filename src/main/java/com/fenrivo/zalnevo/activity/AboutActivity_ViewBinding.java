/*
 * Wires the about screen's four tappable views to AboutActivity methods and later detaches them.
 * The one-argument constructor searches the activity's window decor view; the two-argument one
 * looks each view up by id, keeps it in a field and sets a debouncing click listener that forwards
 * to the matching target method. unbind may be called only once: it drops the target, clears each
 * listener and nulls the held views.
 */
package com.fenrivo.zalnevo.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrivo.zalnevo.R;

/**
 * @描述 关于我们界面
 */
public final class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * These views are held only so unbind can remove their listeners; none of them is assigned into
   * the activity.
   */
  private View updateLayoutView;
  private View shareLayoutView;
  private View logoView;
  private View privacyLayoutView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source; the text names the bound method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.rl_update_layout, "method 'rlUpdateLayout'");
    updateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlUpdateLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share_layout, "method 'shareLayout'");
    shareLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_logo, "method 'quickClickTen'");
    logoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quickClickTen();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy_layout, "method 'showPrivacy'");
    privacyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPrivacy();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call fails here, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    updateLayoutView.setOnClickListener(null);
    updateLayoutView = null;
    shareLayoutView.setOnClickListener(null);
    shareLayoutView = null;
    logoView.setOnClickListener(null);
    logoView = null;
    privacyLayoutView.setOnClickListener(null);
    privacyLayoutView = null;
  }
}
