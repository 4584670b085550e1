/*
 * Binds the SellerListFragment's spring container, list and empty-view holder from its layout by
 * id; none of them gets a click handler. Each lookup fails if its id is missing from the layout.
 * The unbinder nulls the three fields once and throws if unbind is called again, because it clears
 * its target after the first call.
 */
package com.fenrivo.zalnevo.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import com.fenrivo.zalnevo.R;

public class SellerListFragment$$ViewBinder<T extends com.fenrivo.zalnevo.fragment.SellerListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    target.mSpringView = finder.castView(finder.<View>findRequiredView(source, R.id.fenrivo_springview, "field 'mSpringView'"), R.id.fenrivo_springview, "field 'mSpringView'");
    target.mRecycleView = finder.castView(finder.<View>findRequiredView(source, R.id.fenrivo_recycleview, "field 'mRecycleView'"), R.id.fenrivo_recycleview, "field 'mRecycleView'");
    target.mEmptyViewGroup = finder.castView(finder.<View>findRequiredView(source, R.id.ll_empty_view_group, "field 'mEmptyViewGroup'"), R.id.ll_empty_view_group, "field 'mEmptyViewGroup'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.fenrivo.zalnevo.fragment.SellerListFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the fields were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.mSpringView = null;
      target.mRecycleView = null;
      target.mEmptyViewGroup = null;
    }
  }
}
