/*
 * Binds ProductSortFragment. The recycler view, title and toolbar layout are assigned to fields,
 * and the back ImageButton is both stored and wired to onBackOnclick. unbind undoes each
 * assignment and detaches the listener before clearing target.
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

public class ProductSortFragment_ViewBinding<T extends ProductSortFragment> implements Unbinder {
  protected T target;

  private View viewTvBack;

  @UiThread
  public ProductSortFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mFenrivoRecycleview = Utils.findRequiredViewAsType(source, R.id.fenrivo_recycleview, "field 'mFenrivoRecycleview'", FenrivoRecycleView.class);
    // The description names both the field and onBackOnclick, so the message thrown for a missing
    // view mentions both.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onBackOnclick'");
    target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", ImageButton.class);
    viewTvBack = view;
    // Debounced, so a quick double tap on back calls onBackOnclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackOnclick();
      }
    });
    // Assigned after the listener is set; the order makes no difference as long as each required
    // view exists.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRootViewByToolbar = Utils.findRequiredViewAsType(source, R.id.root_view_by_toolbar, "field 'mRootViewByToolbar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFenrivoRecycleview = null;
    target.mTvBack = null;
    target.mTvTitle = null;
    target.mRootViewByToolbar = null;

    viewTvBack.setOnClickListener(null);
    viewTvBack = null;

    this.target = null;
  }
}
