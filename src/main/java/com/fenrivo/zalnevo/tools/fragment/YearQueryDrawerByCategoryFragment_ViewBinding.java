/*
 * Connects the year-query category drawer fragment to its layout by filling the recycler view,
 * back button, title and action fields, and sends back taps to postBackBus. unbind nulls the same
 * four fields, detaches the listener and rejects a repeat call.
 */
package com.fenrivo.zalnevo.tools.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import com.fenrivo.zalnevo.R;

public class YearQueryDrawerByCategoryFragment_ViewBinding implements Unbinder {
  private YearQueryDrawerByCategoryFragment target;

  /**
   * Only the back button needs to be held here, since it is the only view given a listener.
   */
  private View viewBack;

  @UiThread
  public YearQueryDrawerByCategoryFragment_ViewBinding(
      final YearQueryDrawerByCategoryFragment target, View source) {
    this.target = target;

    View view;
    // If the layout lacks this ID, the lookup throws with the field name in its message before any
    // other field is set.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.fenrivo_recycleview, "field 'mRecycleView'", FenrivoRecycleView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBackBtn' and method 'postBackBus'");
    target.mTvBackBtn = Utils.castView(view, R.id.tv_back, "field 'mTvBackBtn'", ImageButton.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.postBackBus();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'mTvAction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YearQueryDrawerByCategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mTvBackBtn = null;
    target.mTvTitle = null;
    target.mTvAction = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
