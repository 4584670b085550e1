/*
 * Connects the product-category fragment's six views to its fields by id, and routes the back and
 * see-all views to click handlers through debouncing listeners. Both clickable views are saved
 * here so that unbind can clear their listeners before nulling the fields and this.target. The
 * constructor throws IllegalStateException on a missing id or a mismatched view class, and a
 * second unbind throws as well.
 */
package com.fenrivo.zalnevo.searchlist.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrivo.zalnevo.searchlist.R;

public class ProductCategoryFragment_ViewBinding<T extends ProductCategoryFragment> implements Unbinder {
  protected T target;

  private View viewTvBack;

  private View viewTvSeeAll;

  @UiThread
  public ProductCategoryFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // tv_back must be an ImageButton; taps call onBackOnclick.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onBackOnclick'");
    target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", ImageButton.class);
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackOnclick();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The field mTvRight receives the view whose id is tv_action.
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'mTvRight'", TextView.class);
    target.mExpandableListview = Utils.findRequiredViewAsType(source, R.id.expandable_listview, "field 'mExpandableListview'", ExpandableListView.class);
    // In this layout tv_see_all must be a Button, and its click calls the target's no-argument
    // onClick.
    view = Utils.findRequiredView(source, R.id.tv_see_all, "field 'mTvSeeAll' and method 'onClick'");
    target.mTvSeeAll = Utils.castView(view, R.id.tv_see_all, "field 'mTvSeeAll'", Button.class);
    viewTvSeeAll = view;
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
    // A repeat call fails here because the first one cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mExpandableListview = null;
    target.mTvSeeAll = null;
    target.mRootViewByToolbar = null;

    // The listeners hold target, so they are removed before the saved references are dropped.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewTvSeeAll.setOnClickListener(null);
    viewTvSeeAll = null;

    this.target = null;
  }
}
