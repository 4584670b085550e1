/*
 * Binds the three views of ManagerListFragment into its fields and returns an unbinder that nulls
 * them again. bind looks up each view by id in source, fails if it is absent, and casts it to the
 * field's type. The returned InnerUnbinder holds the target until unbind is called once.
 */
package com.fenrivo.zalnevo.fragment;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import com.fenrivo.zalnevo.R;

public class ManagerListFragment$$ViewBinder<T extends com.fenrivo.zalnevo.fragment.ManagerListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The description string names the field, so a lookup or cast failure reports which binding
    // broke.
    target.mSpringView = (SpringView) finder.castView(finder.findRequiredView(source, R.id.fenrivo_springview, "field 'mSpringView'"), R.id.fenrivo_springview, "field 'mSpringView'");
    target.mRecycleView = (FenrivoRecycleView) finder.castView(finder.findRequiredView(source, R.id.fenrivo_recycleview, "field 'mRecycleView'"), R.id.fenrivo_recycleview, "field 'mRecycleView'");
    target.mEmptyViewGroup = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_empty_view_group, "field 'mEmptyViewGroup'"), R.id.ll_empty_view_group, "field 'mEmptyViewGroup'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can supply an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.fenrivo.zalnevo.fragment.ManagerListFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first one nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      // These must stay in step with the fields assigned in bind.
      target.mSpringView = null;
      target.mRecycleView = null;
      target.mEmptyViewGroup = null;
    }
  }
}
