/*
 * Binds ProductRegionActivity's drawer layout, toolbar title and toolbar by id from the root view,
 * and unbind sets all three back to null.
 */
package com.fenrivo.zalnevo.searchlist.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrivo.zalnevo.searchlist.R;

public class ProductRegionActivity_ViewBinding<T extends ProductRegionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProductRegionActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each required view must exist with the stated type; for example, toolbar_title must be a
    // TextView or the lookup fails with the field name in the message.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.mToolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolBarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target doubles as the bound state: it is null after the first unbind, so a second call
    // throws IllegalStateException.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.drawerLayout = null;
    target.mToolBarTitle = null;
    target.mToolbar = null;

    this.target = null;
  }
}
