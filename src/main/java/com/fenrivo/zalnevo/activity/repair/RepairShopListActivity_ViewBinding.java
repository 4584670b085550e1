/*
 * Binds the required drawer_layout view to RepairShopListActivity's mDrawerLayout field, and fails
 * if that view is missing or is not a DrawerLayout. unbind() nulls the field once and throws on
 * any later call.
 */
package com.fenrivo.zalnevo.activity.repair;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrivo.zalnevo.R;

public class RepairShopListActivity_ViewBinding implements Unbinder {
  private RepairShopListActivity target;

  @UiThread
  public RepairShopListActivity_ViewBinding(RepairShopListActivity target) {
    // The lookup runs against the window's decor view, so the activity's layout must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairShopListActivity_ViewBinding(RepairShopListActivity target, View source) {
    this.target = target;

    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairShopListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawerLayout = null;
  }
}
