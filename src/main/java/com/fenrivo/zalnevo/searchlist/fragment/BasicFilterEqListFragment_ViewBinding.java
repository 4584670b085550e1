/*
 * Connects BasicFilterEqListFragment's views and click handlers to its layout. Eight views are
 * plain fields. The float button and the region row are both fields and click sources, and the
 * sort, category, brand and filter rows are click sources only. The float button calls aciontBtn,
 * and all five filter rows call onFilterOnclick with the clicked view. Each clickable view is kept
 * in a private field so unbind can detach its listener. unbind then nulls the fields, views and
 * target, so a second call throws.
 */
package com.fenrivo.zalnevo.searchlist.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import com.fenrivo.zalnevo.searchlist.R;

public class BasicFilterEqListFragment_ViewBinding<T extends BasicFilterEqListFragment> implements Unbinder {
  protected T target;

  /**
   * Clickable views are held here only so unbind can remove their listeners.
   */
  private View viewFloatBtn;

  private View viewFilterRegion;

  private View viewFilterSort;

  private View viewFilterCategory;

  private View viewFilterBrand;

  private View viewFilterFilter;

  @UiThread
  public BasicFilterEqListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mCarListBaseSpringview = Utils.findRequiredViewAsType(source, R.id.car_list_base_springview, "field 'mCarListBaseSpringview'", SpringView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.car_list_base_recycleview, "field 'mRecycleView'", FenrivoRecycleView.class);
    target.mTvSearchNum = Utils.findRequiredViewAsType(source, R.id.tv_search_num, "field 'mTvSearchNum'", TextView.class);
    target.mTvFilterSortName = Utils.findRequiredViewAsType(source, R.id.tv_filter_sort_name, "field 'mTvFilterSortName'", TextView.class);
    target.mTvFilterCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_filter_category_name, "field 'mTvFilterCategoryName'", TextView.class);
    target.mTvFilterBrandName = Utils.findRequiredViewAsType(source, R.id.tv_filter_brand_name, "field 'mTvFilterBrandName'", TextView.class);
    target.mTvFilterRegionName = Utils.findRequiredViewAsType(source, R.id.tv_filter_region_name, "field 'mTvFilterRegionName'", TextView.class);
    target.mTvFilterFilterName = Utils.findRequiredViewAsType(source, R.id.tv_filter_filter_name, "field 'mTvFilterFilterName'", TextView.class);
    // findRequiredView fails when the id is absent; castView then checks the type separately, so
    // the one lookup serves as both the field and the click source.
    view = Utils.findRequiredView(source, R.id.iv_float_btn, "field 'mIvFloatActionBtn' and method 'aciontBtn'");
    target.mIvFloatActionBtn = Utils.castView(view, R.id.iv_float_btn, "field 'mIvFloatActionBtn'", ImageView.class);
    viewFloatBtn = view;
    // Clicks go through ButterKnife's debouncing listener, which ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aciontBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_filter_region, "field 'mLlFilterRegion' and method 'onFilterOnclick'");
    target.mLlFilterRegion = Utils.castView(view, R.id.ll_filter_region, "field 'mLlFilterRegion'", LinearLayout.class);
    viewFilterRegion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so onFilterOnclick can tell the five rows apart by the
        // view it receives.
        target.onFilterOnclick(p0);
      }
    });
    // This row has no field, so unbind only has its listener to clear.
    view = Utils.findRequiredView(source, R.id.ll_filter_sort, "method 'onFilterOnclick'");
    viewFilterSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_filter_category, "method 'onFilterOnclick'");
    viewFilterCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_filter_brand, "method 'onFilterOnclick'");
    viewFilterBrand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_filter_filter, "method 'onFilterOnclick'");
    viewFilterFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterOnclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCarListBaseSpringview = null;
    target.mRecycleView = null;
    target.mTvSearchNum = null;
    target.mTvFilterSortName = null;
    target.mTvFilterCategoryName = null;
    target.mTvFilterBrandName = null;
    target.mTvFilterRegionName = null;
    target.mTvFilterFilterName = null;
    target.mIvFloatActionBtn = null;
    target.mLlFilterRegion = null;

    // Listeners are removed so the views no longer hold the fragment through these callbacks.
    viewFloatBtn.setOnClickListener(null);
    viewFloatBtn = null;
    viewFilterRegion.setOnClickListener(null);
    viewFilterRegion = null;
    viewFilterSort.setOnClickListener(null);
    viewFilterSort = null;
    viewFilterCategory.setOnClickListener(null);
    viewFilterCategory = null;
    viewFilterBrand.setOnClickListener(null);
    viewFilterBrand = null;
    viewFilterFilter.setOnClickListener(null);
    viewFilterFilter = null;

    this.target = null;
  }
}
