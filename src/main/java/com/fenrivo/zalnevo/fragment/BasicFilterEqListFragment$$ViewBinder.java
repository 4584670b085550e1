/*
 * Binds the list fragment's views to its fields and sends clicks on the five filter tab containers
 * to the fragment's single click handler. bind looks up every view in the given source and casts
 * it to its field type. It keeps the tab containers on the returned unbinder instead of the
 * fragment, so that unbind can later remove their listeners and null the fragment's view fields.
 * unbind may be called only once; a second call throws.
 */
package com.fenrivo.zalnevo.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import com.fenrivo.zalnevo.R;

// Generated code from Butter Knife. Do not modify!
public class BasicFilterEqListFragment$$ViewBinder<T extends BasicFilterEqListFragment> implements ViewBinder<T> {
  /**
   * Every lookup is a required one, so a missing id fails inside bind; the quoted field or method
   * text names what was being bound when that happens.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);

    // The finder both looks the view up and casts it, so a layout view of the wrong type also
    // fails here rather than later in the fragment.
    target.mCarListBaseSpringview = finder.castView(finder.findRequiredView(source, R.id.car_list_base_springview, "field 'mCarListBaseSpringview'"), R.id.car_list_base_springview, "field 'mCarListBaseSpringview'");
    target.mRecycleView = finder.castView(finder.findRequiredView(source, R.id.car_list_base_recycleview, "field 'mRecycleView'"), R.id.car_list_base_recycleview, "field 'mRecycleView'");
    target.mTvSearchNum = finder.castView(finder.findRequiredView(source, R.id.tv_search_num, "field 'mTvSearchNum'"), R.id.tv_search_num, "field 'mTvSearchNum'");
    target.mTvFilterSortName = finder.castView(finder.findRequiredView(source, R.id.tv_filter_sort_name, "field 'mTvFilterSortName'"), R.id.tv_filter_sort_name, "field 'mTvFilterSortName'");
    target.mTvFilterCategoryName = finder.castView(finder.findRequiredView(source, R.id.tv_filter_category_name, "field 'mTvFilterCategoryName'"), R.id.tv_filter_category_name, "field 'mTvFilterCategoryName'");
    target.mTvFilterBrandName = finder.castView(finder.findRequiredView(source, R.id.tv_filter_brand_name, "field 'mTvFilterBrandName'"), R.id.tv_filter_brand_name, "field 'mTvFilterBrandName'");
    target.mTvFilterRegionName = finder.castView(finder.findRequiredView(source, R.id.tv_filter_region_name, "field 'mTvFilterRegionName'"), R.id.tv_filter_region_name, "field 'mTvFilterRegionName'");
    target.mTvFilterFilterName = finder.castView(finder.findRequiredView(source, R.id.tv_filter_filter_name, "field 'mTvFilterFilterName'"), R.id.tv_filter_filter_name, "field 'mTvFilterFilterName'");
    // The tab container goes into a field of the unbinder because the fragment has no field for
    // it, and clearFields needs it to detach the listener.
    unbinder.sortLayout = finder.findRequiredView(source, R.id.ll_filter_sort, "method 'onFilterOnclick'");
    // Each debouncing listener drops rapid repeat taps, and all five forward to the same fragment
    // method, which tells the tabs apart by view id.
    unbinder.sortLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFilterOnclick(p0);
      }
    });
    unbinder.categoryLayout = finder.findRequiredView(source, R.id.ll_filter_category, "method 'onFilterOnclick'");
    unbinder.categoryLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFilterOnclick(p0);
      }
    });
    unbinder.brandLayout = finder.findRequiredView(source, R.id.ll_filter_brand, "method 'onFilterOnclick'");
    unbinder.brandLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFilterOnclick(p0);
      }
    });
    unbinder.regionLayout = finder.findRequiredView(source, R.id.ll_filter_region, "method 'onFilterOnclick'");
    unbinder.regionLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFilterOnclick(p0);
      }
    });
    unbinder.filterLayout = finder.findRequiredView(source, R.id.ll_filter_filter, "method 'onFilterOnclick'");
    unbinder.filterLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFilterOnclick(p0);
      }
    });
    // The caller must keep this unbinder and call unbind when the view is torn down, or the
    // fragment keeps references to the old views.
    return unbinder;
  }

  /**
   * Overridable factory, so a binder for a subclass can return an unbinder that also clears the
   * subclass's own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the fragment until unbind; a null fragment field marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends BasicFilterEqListFragment> implements Unbinder {
    private T fragment;

    View sortLayout;
    View categoryLayout;
    View brandLayout;
    View regionLayout;
    View filterLayout;

    protected InnerUnbinder(T fragment) {
      this.fragment = fragment;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind, which would otherwise run clearFields with a null
      // fragment.
      if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(fragment);
      fragment = null;
    }

    /**
     * Nulls every bound field and removes every tab listener; the listeners capture the fragment,
     * so leaving them set would keep it reachable through the old views.
     */
    protected void clearFields(T fragment) {
      fragment.mCarListBaseSpringview = null;
      fragment.mRecycleView = null;
      fragment.mTvSearchNum = null;
      fragment.mTvFilterSortName = null;
      fragment.mTvFilterCategoryName = null;
      fragment.mTvFilterBrandName = null;
      fragment.mTvFilterRegionName = null;
      fragment.mTvFilterFilterName = null;

      sortLayout.setOnClickListener(null);
      categoryLayout.setOnClickListener(null);
      brandLayout.setOnClickListener(null);
      regionLayout.setOnClickListener(null);
      filterLayout.setOnClickListener(null);
    }
  }
}
