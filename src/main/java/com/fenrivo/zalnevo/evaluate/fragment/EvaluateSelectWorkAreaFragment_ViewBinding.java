/*
 * Binds an EvaluateSelectWorkAreaFragment's title text and toolbar layout from its root view and
 * sends debounced back-button clicks to onBackClick(). The back view is stored so that unbind()
 * can later detach the listener, after nulling the two fragment fields and before clearing target.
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

public class EvaluateSelectWorkAreaFragment_ViewBinding<T extends EvaluateSelectWorkAreaFragment> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public EvaluateSelectWorkAreaFragment_ViewBinding(final T target, View source) {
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

    // The anonymous listener captures the fragment, so removing it stops the view from keeping the
    // fragment reachable after unbinding.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
