/*
 * Wires ProductFilterFragment to its inflated layout. bind looks up the recycler view, title and
 * toolbar root by id and stores them in the fragment's fields. It then attaches debounced click
 * listeners that forward the OK, clear and back taps to clickOk, clickClear and onClick. The
 * returned InnerUnbinder keeps the three clicked views so that unbind can later null the fields
 * and detach those listeners; bind has to run before unbind, and unbind may run only once.
 */
package com.fenrivo.zalnevo.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import com.fenrivo.zalnevo.R;

public class ProductFilterFragment$$ViewBinder<T extends ProductFilterFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clicked view can be recorded on it as its listener is
    // attached.
    InnerUnbinder unbinder = createUnbinder(target);
    target.mFenrivoRecycleview = finder.castView((View) finder.findRequiredView(source, R.id.fenrivo_recycleview, "field 'mFenrivoRecycleview'"), R.id.fenrivo_recycleview, "field 'mFenrivoRecycleview'");
    target.mTvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
    target.mRootViewByToolbar = finder.castView((View) finder.findRequiredView(source, R.id.root_view_by_toolbar, "field 'mRootViewByToolbar'"), R.id.root_view_by_toolbar, "field 'mRootViewByToolbar'");
    // findRequiredView fails on a missing id and uses the description string in its message, so
    // the layout must contain every one of these ids.
    unbinder.okButton = (android.view.View) finder.findRequiredView(source,
              R.id.tv_ok_btn, "method 'clickOk'");
    unbinder.okButton.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.clickOk( p0);
          }
        });
    unbinder.clearButton = (android.view.View) finder.findRequiredView(source,
              R.id.tv_clear_btn, "method 'clickClear'");
    unbinder.clearButton.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.clickClear( p0);
          }
        });
    unbinder.backButton = (android.view.View) finder.findRequiredView(source,
              R.id.tv_back, "method 'onClick'");
    unbinder.backButton.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            // The back handler takes no arguments, so the clicked view is dropped here.
            target.onClick();
          }
        });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  // View Binding Unbinder
  protected static class InnerUnbinder<T extends ProductFilterFragment> implements Unbinder {
    private T target;

    View okButton;
    View clearButton;
    View backButton;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target doubles as the bound flag: a second unbind finds it null and throws instead of
      // clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Nulling the fields and removing the listeners drops both the views and the fragment
     * reference that each anonymous click handler captured.
     */
    protected void clearFields(T target) {
      target.mFenrivoRecycleview = null;
      target.mTvTitle = null;
      target.mRootViewByToolbar = null;
      okButton.setOnClickListener(null);
      clearButton.setOnClickListener(null);
      backButton.setOnClickListener(null);
    }
  }
}
