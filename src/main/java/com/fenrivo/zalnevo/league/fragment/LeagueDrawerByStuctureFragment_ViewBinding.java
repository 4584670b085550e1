/*
 * Attaches an inflated layout to a LeagueDrawerByStuctureFragment: a recycler view, a toolbar
 * root, a title and two clickable views. The back and action views call postBackBus and postSubmit
 * through debouncing listeners, and both views are kept so unbind can detach them. unbind nulls
 * the fragment's fields first, then the listeners, then the target itself, after which another
 * unbind throws.
 */
package com.fenrivo.zalnevo.league.fragment;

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

public class LeagueDrawerByStuctureFragment_ViewBinding<T extends LeagueDrawerByStuctureFragment> implements Unbinder {
  protected T target;

  /**
   * Stored so the listener can be removed in unbind without relying on the target's field, which
   * is nulled first.
   */
  private View viewTvBack;

  private View viewTvAction;

  @UiThread
  public LeagueDrawerByStuctureFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if fenrivo_recycleview is absent or is not a FenrivoRecycleView, so the layout must
    // provide it.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.fenrivo_recycleview, "field 'mRecycleView'", FenrivoRecycleView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBackBtn' and method 'postBackBus'");
    target.mTvBackBtn = Utils.castView(view, R.id.tv_back, "field 'mTvBackBtn'", ImageButton.class);
    viewTvBack = view;
    // Repeated taps within the debounce window are ignored, so postBackBus is not fired twice by
    // one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.postBackBus();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'mTvAction' and method 'postSubmit'");
    target.mTvAction = Utils.castView(view, R.id.tv_action, "field 'mTvAction'", TextView.class);
    viewTvAction = view;
    // The captured target is the constructor argument, so this handler keeps the fragment
    // referenced until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.postSubmit();
      }
    });
    target.mRlRootViewToolbar = Utils.findRequiredViewAsType(source, R.id.root_view_by_toolbar, "field 'mRlRootViewToolbar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind because the first call sets target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycleView = null;
    target.mTvBackBtn = null;
    target.mTvTitle = null;
    target.mTvAction = null;
    target.mRlRootViewToolbar = null;

    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    // Clearing both listeners is needed for each click route set up in the constructor; skipping
    // one would leave that view holding the fragment.
    viewTvAction.setOnClickListener(null);
    viewTvAction = null;

    this.target = null;
  }
}
