/*
 * Fills MyFavorActivity's five view fields from a view tree and clears them again on unbind. The
 * one-argument constructor uses the activity window's decor view as the source. Each lookup
 * requires the view to exist with the given type, so a layout missing one of these ids fails
 * during binding.
 */
package com.fenrivo.zalnevo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenrivo.sdk.uiview.springview.widget.SpringView;
import com.fenrivo.zalnevo.R;

public class MyFavorActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private MyFavorActivity target;

  @UiThread
  public MyFavorActivity_ViewBinding(MyFavorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFavorActivity_ViewBinding(MyFavorActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_gridview, "field 'mGridView'", GridView.class);
    target.mSpringView = Utils.findRequiredViewAsType(source, R.id.favor_springview, "field 'mSpringView'", SpringView.class);
    target.mEmptyViewGroup = Utils.findRequiredViewAsType(source, R.id.empty_favor, "field 'mEmptyViewGroup'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFavorActivity target = this.target;
    // A second unbind throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.mGridView = null;
    target.mSpringView = null;
    target.mEmptyViewGroup = null;
  }
}
