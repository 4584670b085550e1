/*
 * Binds a ProductEqSelectYearFragment to its recycler view, back button, title, action text and
 * toolbar, and sends debounced back-button clicks to postBackBus. unbind clears those fields,
 * detaches the listener and nulls the target, so calling it again throws.
 */
package com.fenrivo.zalnevo.publish.fragment;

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

public class ProductEqSelectYearFragment_ViewBinding<T extends ProductEqSelectYearFragment> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can detach the listener after mTvBackBtn is nulled.
   */
  private View backView;

  @UiThread
  public ProductEqSelectYearFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.fenrivo_recycleview, "field 'mRecycleView'", FenrivoRecycleView.class);
    // The back view must be an ImageButton; any other class, or no view, makes Utils throw.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBackBtn' and method 'postBackBus'");
    target.mTvBackBtn = Utils.castView(view, R.id.tv_back, "field 'mTvBackBtn'", ImageButton.class);
    backView = view;
    // The debouncing listener ignores taps until it re-enables itself, so one quick burst calls
    // postBackBus once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.postBackBus();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'mTvAction'", TextView.class);
    target.mRlToolbar = Utils.findRequiredViewAsType(source, R.id.root_view_by_toolbar, "field 'mRlToolbar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target shows unbind already ran, so it throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycleView = null;
    target.mTvBackBtn = null;
    target.mTvTitle = null;
    target.mTvAction = null;
    target.mRlToolbar = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
