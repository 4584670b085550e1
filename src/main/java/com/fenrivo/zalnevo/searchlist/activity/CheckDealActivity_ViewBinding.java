/*
 * Finds the drawer_layout view in the given root and stores it in CheckDealActivity's
 * mDrawerLayout. unbind sets that field and the target to null, and throws IllegalStateException
 * if called again after the bindings are cleared.
 */
package com.fenrivo.zalnevo.searchlist.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrivo.zalnevo.searchlist.R;

public class CheckDealActivity_ViewBinding<T extends CheckDealActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CheckDealActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDrawerLayout = null;

    this.target = null;
  }
}
