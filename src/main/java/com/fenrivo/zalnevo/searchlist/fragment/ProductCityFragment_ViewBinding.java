/*
 * Connects the product-city fragment's list, title, back button and toolbar root to its fields by
 * id, and routes back-button clicks to the target's onClick through a debouncing listener. The
 * back view is saved so that unbind can remove that listener. Unbind then nulls every field and
 * this.target, so a second unbind throws. Missing ids or views of another class make the
 * constructor throw IllegalStateException.
 */
package com.fenrivo.zalnevo.searchlist.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import com.fenrivo.zalnevo.searchlist.R;

public class ProductCityFragment_ViewBinding<T extends ProductCityFragment> implements Unbinder {
  protected T target;

  private View viewTvBack;

  @UiThread
  public ProductCityFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mFenrivoRecycleview = Utils.findRequiredViewAsType(source, R.id.fenrivo_recycleview, "field 'mFenrivoRecycleview'", FenrivoRecycleView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // tv_back must be an ImageButton; its only handler here is the target's no-argument onClick.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onClick'");
    target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", ImageButton.class);
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.mRootViewByToolbar = Utils.findRequiredViewAsType(source, R.id.root_view_by_toolbar, "field 'mRootViewByToolbar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because this.target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFenrivoRecycleview = null;
    target.mTvTitle = null;
    target.mTvBack = null;
    target.mRootViewByToolbar = null;

    // The listener captures target, so it is cleared before the saved view is dropped.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;

    this.target = null;
  }
}
