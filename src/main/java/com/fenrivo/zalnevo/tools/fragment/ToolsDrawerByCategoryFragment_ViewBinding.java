/*
 * Binds the category drawer fragment's recycler view, back button, title and action text from its
 * layout, and makes the back button call postBackBus. unbind clears those four fields and the
 * listener, and throws on a second call.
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

public class ToolsDrawerByCategoryFragment_ViewBinding implements Unbinder {
  private ToolsDrawerByCategoryFragment target;

  private View viewBack;

  @UiThread
  public ToolsDrawerByCategoryFragment_ViewBinding(final ToolsDrawerByCategoryFragment target,
      View source) {
    this.target = target;

    View view;
    // This view is bound before the back button, so a missing recycler ID throws before any
    // listener is attached.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.fenrivo_recycleview, "field 'mRecycleView'", FenrivoRecycleView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBackBtn' and method 'postBackBus'");
    target.mTvBackBtn = Utils.castView(view, R.id.tv_back, "field 'mTvBackBtn'", ImageButton.class);
    viewBack = view;
    // The anonymous listener captures the final target parameter, not this.target. It therefore
    // still reaches the fragment after this.target is cleared, until unbind removes the listener.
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
    ToolsDrawerByCategoryFragment target = this.target;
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
