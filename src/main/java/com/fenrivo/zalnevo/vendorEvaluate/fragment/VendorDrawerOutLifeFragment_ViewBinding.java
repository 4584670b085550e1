/*
 * Binds a VendorDrawerOutLifeFragment's list, toolbar views and back button from a root view, and
 * routes back-button taps to postBackBus through a debounced listener. The back view is also kept
 * here, so unbind can detach that listener after clearing the five fragment fields. A second
 * unbind throws.
 */
package com.fenrivo.zalnevo.vendorEvaluate.fragment;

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
import com.fenrivo.zalnevo.R;

public class VendorDrawerOutLifeFragment_ViewBinding implements Unbinder {
  private VendorDrawerOutLifeFragment target;

  /**
   * Kept only so unbind can remove the listener, which holds the fragment through the captured
   * target.
   */
  private View backView;

  @UiThread
  public VendorDrawerOutLifeFragment_ViewBinding(final VendorDrawerOutLifeFragment target, View source) {
    this.target = target;

    View view;
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.fenrivo_recycleview, "field 'mRecycleView'", FenrivoRecycleView.class);
    // The back button takes two steps because the raw view is needed both for the field and for
    // the click handler. Either step throws on a missing id or a wrong type.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBackBtn' and method 'postBackBus'");
    target.mTvBackBtn = Utils.castView(view, R.id.tv_back, "field 'mTvBackBtn'", ImageButton.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postBackBus();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'mTvAction'", TextView.class);
    target.mRlRootViewToolbar = Utils.findRequiredViewAsType(source, R.id.root_view_by_toolbar, "field 'mRlRootViewToolbar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VendorDrawerOutLifeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mTvBackBtn = null;
    target.mTvTitle = null;
    target.mTvAction = null;
    target.mRlRootViewToolbar = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
