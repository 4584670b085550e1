/*
 * Connects three views of the manager-list fragment to its fields by id, with no click handlers,
 * so unbind only nulls fields and keeps no saved views. The constructor throws
 * IllegalStateException if any id is missing or of another class. Unbind throws if it is called a
 * second time.
 */
package com.fenrivo.zalnevo.searchlist.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import com.fenrivo.zalnevo.searchlist.R;

public class ManagerListFragment_ViewBinding<T extends ManagerListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ManagerListFragment_ViewBinding(T target, View source) {
    // Stored so that unbind can reach the same fragment and also detect a repeat call.
    this.target = target;

    target.mSpringView = Utils.findRequiredViewAsType(source, R.id.fenrivo_springview, "field 'mSpringView'", SpringView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.fenrivo_recycleview, "field 'mRecycleView'", FenrivoRecycleView.class);
    target.mEmptyViewGroup = Utils.findRequiredViewAsType(source, R.id.ll_empty_view_group, "field 'mEmptyViewGroup'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeat call fails here because this.target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSpringView = null;
    target.mRecycleView = null;
    target.mEmptyViewGroup = null;

    this.target = null;
  }
}
