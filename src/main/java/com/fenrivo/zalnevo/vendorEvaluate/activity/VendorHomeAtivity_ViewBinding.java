/*
 * Binds a VendorHomeAtivity's drawer layout to its mDrawerLayout field and clears that field on
 * unbind.
 */
package com.fenrivo.zalnevo.vendorEvaluate.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrivo.zalnevo.R;

public class VendorHomeAtivity_ViewBinding implements Unbinder {
  private VendorHomeAtivity target;

  @UiThread
  public VendorHomeAtivity_ViewBinding(VendorHomeAtivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VendorHomeAtivity_ViewBinding(VendorHomeAtivity target, View source) {
    this.target = target;

    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VendorHomeAtivity target = this.target;
    // Guards against unbinding twice: target is nulled right after, so any repeat call ends up
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawerLayout = null;
  }
}
