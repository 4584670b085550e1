/*
 * Binds the fragment's views by id. Each required view is looked up in the source, cast to its
 * field type and stored on the target. The back and see-all views also get click listeners that
 * call the fragment's handlers. bind returns an unbinder that keeps the target and those two
 * clickable views. Its unbind removes the listeners and nulls every bound field, and a second
 * unbind throws.
 */
package com.fenrivo.zalnevo.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenrivo.zalnevo.R;

public class ProductCategoryFragment$$ViewBinder<T extends ProductCategoryFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // found; releaseFields later needs those references to remove the listeners.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with this description if the id is absent from the source, so a
    // layout without tv_back cannot bind silently.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onBackOnclick'");
    target.mTvBack = finder.castView(view, R.id.tv_back, "field 'mTvBack'");
    unbinder.backView = view;
    // Repeat taps arriving in quick succession are filtered before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackOnclick();
      }
    });
    target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
    target.mTvRight = finder.castView(finder.findRequiredView(source, R.id.tv_action, "field 'mTvRight'"), R.id.tv_action, "field 'mTvRight'");
    target.mExpandableListview = finder.castView(finder.findRequiredView(source, R.id.expandable_listview, "field 'mExpandableListview'"), R.id.expandable_listview, "field 'mExpandableListview'");
    view = finder.findRequiredView(source, R.id.tv_see_all, "field 'mTvSeeAll' and method 'onClick'");
    target.mTvSeeAll = finder.castView(view, R.id.tv_see_all, "field 'mTvSeeAll'");
    unbinder.seeAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mRootViewByToolbar = finder.castView(finder.findRequiredView(source, R.id.root_view_by_toolbar, "field 'mRootViewByToolbar'"), R.id.root_view_by_toolbar, "field 'mRootViewByToolbar'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return an unbinder with extra release steps.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ProductCategoryFragment> implements Unbinder {
    private T target;

    View backView;

    View seeAllView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target also serves as the unbound flag: it is nulled after release, so a second call lands
      // here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseFields(target);
      target = null;
    }

    /**
     * Listeners are removed through the views stored at bind time; the target's fields are nulled
     * in the same pass.
     */
    protected void releaseFields(T target) {
      backView.setOnClickListener(null);
      target.mTvBack = null;
      target.mTvTitle = null;
      target.mTvRight = null;
      target.mExpandableListview = null;
      seeAllView.setOnClickListener(null);
      target.mTvSeeAll = null;
      target.mRootViewByToolbar = null;
    }
  }
}
