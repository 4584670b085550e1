/*
 * Binds the category fragment's views by resource id, casting each one into the target's fields
 * and routing the back button's click to onBackClick. The returned unbinder keeps the back view so
 * it can later detach that listener and null every bound field. bind must run before unbind, and
 * unbind works only once per binding.
 */
package com.fenrivo.zalnevo.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenrivo.zalnevo.R;

public class ProductEqSelectCategoryFragment$$ViewBinder<T extends ProductEqSelectCategoryFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so it can hold the back view whose listener must be detached
    // later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and method for that error.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onBackClick'");
    target.mTvBack = finder.castView(view, R.id.tv_back, "field 'mTvBack'");
    // Only the back view is kept, because it is the only view given a listener here.
    unbinder.backView = view;
    // The debouncing listener filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_action, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_action, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.expandable_listview, "field 'mExpandableListview'");
    target.mExpandableListview = finder.castView(view, R.id.expandable_listview, "field 'mExpandableListview'");
    view = finder.findRequiredView(source, R.id.tv_see_all, "field 'mTvSeeAll'");
    target.mTvSeeAll = finder.castView(view, R.id.tv_see_all, "field 'mTvSeeAll'");
    return unbinder;
  }

  /**
   * Overridable hook so a subclass of this binder can supply its own unbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ProductEqSelectCategoryFragment> implements Unbinder {
    private T target;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // The anonymous click listener captures the fragment, so it is removed along with the field
      // references.
      backView.setOnClickListener(null);
      target.mTvBack = null;
      target.mTvTitle = null;
      target.mTvRight = null;
      target.mExpandableListview = null;
      target.mTvSeeAll = null;
    }
  }
}
