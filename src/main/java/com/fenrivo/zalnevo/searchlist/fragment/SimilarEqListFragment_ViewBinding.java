/*
 * Binds SimilarEqListFragment's SpringView and recycler view and clears them in unbind. Both are
 * read from the same ids SellerListFragment uses. There are no listeners to remove.
 */
package com.fenrivo.zalnevo.searchlist.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import com.fenrivo.zalnevo.searchlist.R;

public class SimilarEqListFragment_ViewBinding<T extends SimilarEqListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SimilarEqListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // mSvHotRecommend reads R.id.fenrivo_springview. A missing or mistyped view throws.
    target.mSvHotRecommend = Utils.findRequiredViewAsType(source, R.id.fenrivo_springview, "field 'mSvHotRecommend'", SpringView.class);
    // R.id.fenrivo_recycleview must be a FenrivoRecycleView or the lookup throws.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.fenrivo_recycleview, "field 'mRecycleView'", FenrivoRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSvHotRecommend = null;
    target.mRecycleView = null;

    // A null target marks the binding as finished, so a second unbind throws.
    this.target = null;
  }
}
