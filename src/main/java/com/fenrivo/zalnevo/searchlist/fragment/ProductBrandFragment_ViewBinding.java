/*
 * Connects the product-brand fragment's six views to its fields by id and routes two of them to
 * click handlers. The see-all and back views are saved so that unbind can remove their debouncing
 * listeners. Unbind then nulls every field and this.target, after which another unbind throws.
 * Missing ids or views of another class make the constructor throw IllegalStateException.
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

import fenrivo.sdk.uiview.indexscroller.IndexScroller;
import fenrivo.sdk.uiview.stickyheader.StickyHeaderListView;
import com.fenrivo.zalnevo.searchlist.R;

public class ProductBrandFragment_ViewBinding<T extends ProductBrandFragment> implements Unbinder {
  protected T target;

  private View viewTvSeeAll;

  private View viewTvBack;

  @UiThread
  public ProductBrandFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mStickyHeaderListview = Utils.findRequiredViewAsType(source, R.id.sticky_header_listview, "field 'mStickyHeaderListview'", StickyHeaderListView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // tv_see_all only has to be a TextView here; taps call onSeeAllBtnClick, and the listener
    // drops repeats in quick succession.
    view = Utils.findRequiredView(source, R.id.tv_see_all, "field 'mTvSeeAll' and method 'onSeeAllBtnClick'");
    target.mTvSeeAll = Utils.castView(view, R.id.tv_see_all, "field 'mTvSeeAll'", TextView.class);
    viewTvSeeAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSeeAllBtnClick();
      }
    });
    // index_scroller and sticky_header_listview must be the SDK's IndexScroller and
    // StickyHeaderListView classes, or the cast throws.
    target.mIndexScroller = Utils.findRequiredViewAsType(source, R.id.index_scroller, "field 'mIndexScroller'", IndexScroller.class);
    target.mBrandByToolbar = Utils.findRequiredViewAsType(source, R.id.brand_by_toolbar, "field 'mBrandByToolbar'", RelativeLayout.class);
    // tv_back must be an ImageButton in this layout; its click calls onBackClick.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onBackClick'");
    target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", ImageButton.class);
    viewTvBack = view;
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
    // A second unbind throws here, because this.target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStickyHeaderListview = null;
    target.mTvTitle = null;
    target.mTvSeeAll = null;
    target.mIndexScroller = null;
    target.mBrandByToolbar = null;
    target.mTvBack = null;

    // The listeners capture target, so clearing them stops the views from keeping the fragment
    // reachable.
    viewTvSeeAll.setOnClickListener(null);
    viewTvSeeAll = null;
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;

    this.target = null;
  }
}
