/*
 * Binds ProductRegionCityFragment. A recycler view, a title and a toolbar layout are assigned to
 * the fragment, and tv_back is wired to onClick without being stored in a field. unbind clears the
 * three fields, removes the back listener and drops target.
 */
package com.fenrivo.zalnevo.searchlist.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import com.fenrivo.zalnevo.searchlist.R;

public class ProductRegionCityFragment_ViewBinding<T extends ProductRegionCityFragment> implements Unbinder {
  protected T target;

  private View viewTvBack;

  @UiThread
  public ProductRegionCityFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mFenrivoRecycleview = Utils.findRequiredViewAsType(source, R.id.fenrivo_recycleview, "field 'mFenrivoRecycleview'", FenrivoRecycleView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRootViewByToolbar = Utils.findRequiredViewAsType(source, R.id.root_view_by_toolbar, "field 'mRootViewByToolbar'", RelativeLayout.class);
    // Any view type is accepted because nothing casts it; the lookup throws if tv_back is absent.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls through the final target captured in the constructor, so the listener holds the
        // fragment until unbind removes it.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFenrivoRecycleview = null;
    target.mTvTitle = null;
    target.mRootViewByToolbar = null;

    viewTvBack.setOnClickListener(null);
    viewTvBack = null;

    // Clearing target last makes any later unbind call fail at the null check.
    this.target = null;
  }
}
