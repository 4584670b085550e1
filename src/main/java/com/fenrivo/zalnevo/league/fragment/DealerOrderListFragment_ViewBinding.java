/*
 * Attaches a DealerOrderListFragment to its layout. The constructor looks up four views by id in
 * the given root and stores them directly in the fragment's fields, and unbind clears those fields
 * again. Binding must happen before the fragment touches the fields, and unbind may run only once
 * per binding.
 */
package com.fenrivo.zalnevo.league.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import com.fenrivo.zalnevo.searchlist.R;

public class DealerOrderListFragment_ViewBinding<T extends DealerOrderListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DealerOrderListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text only
    // names the field in that error message.
    target.mFenrivoRecycleview = Utils.findRequiredViewAsType(source, R.id.fenrivo_recycleview, "field 'mFenrivoRecycleview'", FenrivoRecycleView.class);
    target.mLlEmptyViewGroup = Utils.findRequiredViewAsType(source, R.id.ll_empty_view_group, "field 'mLlEmptyViewGroup'", LinearLayout.class);
    target.mSpringView = Utils.findRequiredViewAsType(source, R.id.fenrivo_springview, "field 'mSpringView'", SpringView.class);
    target.mTvFindBuyerNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice_find_buyer, "field 'mTvFindBuyerNotice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFenrivoRecycleview = null;
    target.mLlEmptyViewGroup = null;
    target.mSpringView = null;
    target.mTvFindBuyerNotice = null;

    this.target = null;
  }
}
