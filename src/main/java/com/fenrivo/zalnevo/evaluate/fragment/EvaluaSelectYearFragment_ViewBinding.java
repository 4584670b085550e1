/*
 * Binds an EvaluaSelectYearFragment's title text, its toolbar layout and its back button from the
 * given root view. Back-button clicks go through a debouncing listener to onBackClick(). The back
 * view is kept here only so that unbind() can remove its listener. unbind() nulls the fragment's
 * fields and then the listener, and it clears target last, so a second call throws.
 */
package com.fenrivo.zalnevo.evaluate.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrivo.zalnevo.searchlist.R;

public class EvaluaSelectYearFragment_ViewBinding<T extends EvaluaSelectYearFragment> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public EvaluaSelectYearFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mBrandByToolbar = Utils.findRequiredViewAsType(source, R.id.province_by_toolbar, "field 'mBrandByToolbar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mBrandByToolbar = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
