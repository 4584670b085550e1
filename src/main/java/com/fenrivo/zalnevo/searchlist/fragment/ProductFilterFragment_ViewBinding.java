/*
 * Looks up each view ProductFilterFragment needs in the source view, stores it in the fragment's
 * fields, and wires three clickable views to fragment methods; unbind later reverses all of it.
 * The constructor must run on the UI thread before the fragment reads these fields. unbind may be
 * called only once. The three private view fields exist only so unbind can reach the clicked views
 * and remove their listeners.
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

public class ProductFilterFragment_ViewBinding<T extends ProductFilterFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; a null here is how unbind detects a
   * second call.
   */
  protected T target;

  private View viewTvAction;

  private View viewTvOkBtn;

  private View viewTvBack;

  @UiThread
  public ProductFilterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mFenrivoRecycleview = Utils.findRequiredViewAsType(source, R.id.fenrivo_recycleview, "field 'mFenrivoRecycleview'", FenrivoRecycleView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The same view feeds both the field and the click handler, so it is fetched once untyped, and
    // castView then throws if tv_action is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'mTvAction' and method 'clickClear'");
    target.mTvAction = Utils.castView(view, R.id.tv_action, "field 'mTvAction'", TextView.class);
    viewTvAction = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that follows another too quickly, so
    // a double tap calls clickClear once; the clicked view is passed through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickClear(v);
      }
    });
    target.mRootViewByToolbar = Utils.findRequiredViewAsType(source, R.id.root_view_by_toolbar, "field 'mRootViewByToolbar'", RelativeLayout.class);
    // mTvResult is read from R.id.tv_clear_btn, not from an id matching its own name.
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_clear_btn, "field 'mTvResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok_btn, "field 'mTvOkBtn' and method 'clickOk'");
    target.mTvOkBtn = Utils.castView(view, R.id.tv_ok_btn, "field 'mTvOkBtn'", TextView.class);
    viewTvOkBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOk(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onClick'");
    target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", ImageButton.class);
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The back handler takes no argument, unlike clickClear and clickOk.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind ends by setting target to null, so a second call throws
    // IllegalStateException here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFenrivoRecycleview = null;
    target.mTvTitle = null;
    target.mTvAction = null;
    target.mRootViewByToolbar = null;
    target.mTvResult = null;
    target.mTvOkBtn = null;
    target.mTvBack = null;

    // Removing the listeners drops the anonymous classes, which capture the fragment, from views
    // that may outlive it.
    viewTvAction.setOnClickListener(null);
    viewTvAction = null;
    viewTvOkBtn.setOnClickListener(null);
    viewTvOkBtn = null;
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;

    this.target = null;
  }
}
