/*
 * Binds a ProductEqSelectCategoryFragment to its back button, title, action text, expandable list,
 * toolbar and see-all text, and routes debounced back clicks to onBackClick. unbind nulls those
 * fields, removes the listener and clears the target. A repeat call throws.
 */
package com.fenrivo.zalnevo.publish.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrivo.zalnevo.searchlist.R;

public class ProductEqSelectCategoryFragment_ViewBinding<T extends ProductEqSelectCategoryFragment> implements Unbinder {
  protected T target;

  /**
   * Second reference to the back view, kept so unbind can remove its listener after mTvBack is
   * cleared.
   */
  private View backView;

  @UiThread
  public ProductEqSelectCategoryFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back button is bound first. If the layout lacks it, or it is not an ImageButton, Utils
    // throws before any other field is set.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onBackClick'");
    target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", ImageButton.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The view with id tv_action is stored in mTvRight and must be a TextView.
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'mTvRight'", TextView.class);
    target.mExpandableListview = Utils.findRequiredViewAsType(source, R.id.expandable_listview, "field 'mExpandableListview'", ExpandableListView.class);
    target.mRlToolbar = Utils.findRequiredViewAsType(source, R.id.root_view_by_toolbar, "field 'mRlToolbar'", RelativeLayout.class);
    target.mTvSeeAll = Utils.findRequiredViewAsType(source, R.id.tv_see_all, "field 'mTvSeeAll'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws when bindings were already cleared, since target is null only after an earlier
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mExpandableListview = null;
    target.mRlToolbar = null;
    target.mTvSeeAll = null;

    // Removing the listener lets the view stop referencing the fragment through the anonymous
    // handler.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
