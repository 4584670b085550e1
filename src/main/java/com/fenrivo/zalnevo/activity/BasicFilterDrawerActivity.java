/*
 * Turns event-bus requests into filter drawer pages. When the bus tag from getBusTag is set,
 * events on it carry a type code that picks a page, and the matching handler stores the event's
 * values in fields, switches the secondary fragment to that page and opens the end-side drawer.
 * getSecondaryFragmentArgs then builds each page's arguments from those stored fields, so a
 * handler must store before it switches. A string event on the close tag shuts the drawer, and
 * both subscriptions are released in onDestroy.
 */
package com.fenrivo.zalnevo.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;

import com.fenrivo.cehomesdk.rxbus.FenrivoBus;
import com.fenrivo.cehomesdk.uicomp.fragment.FragmentGroupActivity;
import com.fenrivo.zalnevo.dao.Area;
import com.fenrivo.zalnevo.dao.Filter;
import com.fenrivo.zalnevo.entity.eventbus.FilterBusEntity;
import com.fenrivo.zalnevo.entity.eventbus.KeyValue;
import com.fenrivo.zalnevo.fragment.BaseAreaGroupFragment;
import com.fenrivo.zalnevo.fragment.BaseBrandAndSeriesGroupFragment;
import com.fenrivo.zalnevo.fragment.ProductCategoryFragment;
import com.fenrivo.zalnevo.fragment.ProductFilterFragment;
import com.fenrivo.zalnevo.fragment.ProductSortFragment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public abstract class BasicFilterDrawerActivity extends FragmentGroupActivity {
  //页码
  public static final int SORT_PAGE = 100;

  /**
   * Page codes for getSecondaryFragmentClass and getSecondaryFragmentArgs; they differ from the
   * bus event type codes, e.g. event type 1 opens page 102.
   */
  public static final int CATEGORY_PAGE = 102;
  public static final int BRAND_SERIES_PAGE = 103;//筛选品牌系列
  public static final int BRAND_SERIES_KEYED_PAGE = 104;//筛选品牌系列
  public static final int AREA_PAGE = 107;

  public static final int FILTER_PAGE = 110;

  /**
   * Fetched lazily from getDrawerLayout on the first show or hide, then reused.
   */
  protected DrawerLayout drawerLayout;
  protected Subscription busSubscription;
  protected Subscription refreshSubscription;

  /**
   * Last values received from bus events; they persist between events, so a page opened later
   * reuses whatever earlier events left here.
   */
  private String sortValue;
  private String categoryValue;
  private String brandValue;
  private String seriesValue;
  /**
   * Outer keys group inner maps of Filter objects keyed by filter id, as copyFilterMap walks them.
   */
  private Map<String, Map<String, Filter>> filterMap;
  private KeyValue<String, String> brandSeriesValue;
  private Area selectedArea;
  private Area selectedChildArea;
  private KeyValue<String, String> selectedBrandKey;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    subscribeFilterEvents();
  }

  /**
   * 订阅筛选事件和关闭筛选栏事件
   */
  private void subscribeFilterEvents() {
    // With an empty bus tag neither subscription is made, so no page opens from the bus and the
    // close tag is not listened to either.
    if (!TextUtils.isEmpty(getBusTag())) {
      busSubscription = FenrivoBus.getDefault().register(getBusTag(), FilterBusEntity.class)
          .subscribe(new Action1<FilterBusEntity>() {
            @Override
            public void call(FilterBusEntity filterBusEntity) {
              // Type codes: 5 sort, 1 category, 2 brand, 7 area, 6 filter, 3 brand series; any
              // other code runs no handler.
              int type = filterBusEntity.getType();
              if (type == 5) {
                onSortSelected(filterBusEntity);
              } else if (type == 1) {
                onCategorySelected(filterBusEntity);
              } else if (type == 2) {
                onBrandSelected(filterBusEntity);
              } else if (type == 7) {
                onAreaSelected(filterBusEntity);
              } else if (type == 6) {
                onFilterSelected(filterBusEntity);
              } else if (type == 3) {
                onBrandSeriesSelected(filterBusEntity);
              }
              // Runs after every event, matched or not, marking the current secondary fragment
              // visible.
              BasicFilterDrawerActivity.this.currentSecondaryFragment.setUserVisibleHint(true);
            }
          }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
              // Errors from the filter stream are only printed.
              throwable.printStackTrace();
            }
          });

      refreshSubscription =
          FenrivoBus.getDefault().register(getCloseEventTag(), String.class).subscribe(new Action1<String>() {
            @Override
            public void call(String event) {
              // Any string posted on the close tag closes the drawer; its content is ignored.
              hideDrawer();
            }
          });
    }
  }

  //展开筛选栏
  protected void showDrawer() {
    if (drawerLayout == null) {
      drawerLayout = getDrawerLayout();
    }
    if (drawerLayout != null) {
      // The open is deferred 200 ms on the main thread, so it happens after the calling handler
      // has returned from switchSecondaryFragment; with no drawer layout nothing opens.
      Observable timer =
          Observable.timer(200L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread());
      timer.subscribe(new Action1<Long>() {
        @Override
        public void call(Long aLong) {
          drawerLayout.openDrawer(Gravity.END);
        }
      });
    }
  }

  //隐藏筛选栏
  protected void hideDrawer() {
    if (drawerLayout == null) {
      drawerLayout = getDrawerLayout();
    }
    if (drawerLayout != null) {
      // Closes every open drawer, not only the end one.
      drawerLayout.closeDrawers();
    }
  }

  @Override
  protected Bundle getSecondaryFragmentArgs(int fragmentPage) {
    // An unknown page code leaves the bundle null, as the class lookup below does.
    Bundle bundle = null;
    switch (fragmentPage) {
      case SORT_PAGE:
        bundle = ProductSortFragment.buildArguments(getCloseEventTag(), getPageTag(), sortValue);
        break;
      case CATEGORY_PAGE:
        bundle =
            ProductCategoryFragment.buildArguments(getCloseEventTag(), getPageTag(), seriesValue,
                categoryValue, brandValue);
        break;
      case BRAND_SERIES_PAGE:
        bundle = BaseBrandAndSeriesGroupFragment.buildArguments(getCloseEventTag(), getPageTag(),
            categoryValue, seriesValue, brandSeriesValue, 1100);
        break;
      case BRAND_SERIES_KEYED_PAGE:
        // The keyed variant also passes selectedBrandKey, and each brand builder gets its own
        // fixed code, 1100 or 1101.
        bundle = BaseBrandAndSeriesGroupFragment.buildKeyedArguments(getCloseEventTag(),
            getPageTag(), categoryValue, seriesValue, selectedBrandKey, brandSeriesValue, 1101);
        break;
      case AREA_PAGE:
        bundle = BaseAreaGroupFragment.buildArguments(getCloseEventTag(), getPageTag(),
            selectedArea, selectedChildArea);
        break;
      case FILTER_PAGE:
        // The filter page gets a deep copy, so edits in the fragment change its own Filter
        // objects, not those held in filterMap.
        bundle = ProductFilterFragment.buildArguments(getCloseEventTag(), getPageTag(),
            copyFilterMap(filterMap), categoryValue);
        break;
    }
    return bundle;
  }

  @Override
  protected Class<? extends Fragment> getSecondaryFragmentClass(int fragmentPage) {
    Class c = null;
    switch (fragmentPage) {
      case SORT_PAGE:
        c = ProductSortFragment.class;
        break;
      case CATEGORY_PAGE:
        c = ProductCategoryFragment.class;
        break;
      case BRAND_SERIES_PAGE:
      // Both brand page codes share one fragment class and differ only in the arguments built for
      // them.
      case BRAND_SERIES_KEYED_PAGE:

        c = BaseBrandAndSeriesGroupFragment.class;
        break;
      case AREA_PAGE:
        c = BaseAreaGroupFragment.class;
        break;
      case FILTER_PAGE:
        c = (ProductFilterFragment.class);
        break;
    }
    return c;
  }


  protected abstract String getBusTag();

  protected abstract String getCloseEventTag();

  protected abstract String getPageTag();

  protected abstract DrawerLayout getDrawerLayout();

  /**
   * 通过序列化深拷贝筛选项
   */
  public Map<String, Map<String, Filter>> copyFilterMap(Map<String, Map<String, Filter>> map) {
    // A null map yields null rather than an empty map.
    Map<String, Map<String, Filter>> newMap = null;
    if (map != null) {
      // LinkedHashMap keeps the source's key order in both levels of the copy.
      newMap = new LinkedHashMap<>();
      for (String key : map.keySet()) {
        Map<String, Filter> newChildMap = new LinkedHashMap<>();
        Map<String, Filter> oldChildMap = map.get(key);
        for (String filterId : oldChildMap.keySet()) {
          // Each Filter is written and read back through Java serialization, giving an independent
          // object; this needs Filter and everything it refers to to be serializable.
          try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream outputStream = new ObjectOutputStream(byteArrayOutputStream);
            outputStream.writeObject(oldChildMap.get(filterId));
            outputStream.close();
            ByteArrayInputStream byteArrayInputStream =
                new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
            ObjectInputStream inputStream = new ObjectInputStream(byteArrayInputStream);
            Filter newFilter = (Filter) inputStream.readObject();
            newChildMap.put(filterId, newFilter);
            inputStream.close();
          } catch (Exception e) {
            // A failed copy is printed, and that filter id is left out of the child map while its
            // group key is still added.
            e.printStackTrace();
          }
        }
        newMap.put(key, newChildMap);
      }
    }
    return newMap;
  }


  /**
   * The handlers read values by position from the event's parent, child and grandchild slots, then
   * store them, switch page and open the drawer, in that order.
   */
  public void onSortSelected(FilterBusEntity filterBusEntity) {
    sortValue = (String) filterBusEntity.getParentEntity();
    switchSecondaryFragment(SORT_PAGE);
    showDrawer();
  }

  public void onCategorySelected(FilterBusEntity filterBusEntity) {
    // For category events the slots hold brand, category and series, in that order.
    brandValue = (String) filterBusEntity.getParentEntity();
    categoryValue = (String) filterBusEntity.getChildEntity();
    seriesValue = (String) filterBusEntity.getGrandChildEntity();
    switchSecondaryFragment(CATEGORY_PAGE);
    showDrawer();
  }

  public void onBrandSelected(FilterBusEntity filterBusEntity) {
    // For brand events the slots hold category, series and the brand-series pair.
    categoryValue = (String) filterBusEntity.getParentEntity();
    seriesValue = (String) filterBusEntity.getChildEntity();
    brandSeriesValue = (KeyValue) filterBusEntity.getGrandChildEntity();
    switchSecondaryFragment(BRAND_SERIES_PAGE);
    showDrawer();
  }

  public void onBrandSeriesSelected(FilterBusEntity filterBusEntity) {
    categoryValue = (String) filterBusEntity.getParentEntity();
    selectedBrandKey = (KeyValue) filterBusEntity.getChildEntity();
    brandSeriesValue = (KeyValue) filterBusEntity.getGrandChildEntity();
    // The series is taken from the key of the selected brand pair only when both are non-null;
    // otherwise the earlier series value stays.
    if (selectedBrandKey != null && selectedBrandKey.getKey() != null) {
      seriesValue = selectedBrandKey.getKey();
    }
    switchSecondaryFragment(BRAND_SERIES_KEYED_PAGE);
    showDrawer();
  }

  public void onAreaSelected(FilterBusEntity filterBusEntity) {
    // A null event keeps the previous area selection yet still opens the area page.
    if (filterBusEntity != null) {
      selectedArea = (Area) filterBusEntity.getParentEntity();
      selectedChildArea = (Area) filterBusEntity.getChildEntity();
    }
    switchSecondaryFragment(AREA_PAGE);
    showDrawer();
  }

  public void onFilterSelected(FilterBusEntity filterBusEntity) {
    if (filterBusEntity != null) {
      // The stored map is the event's own object; the copy is made only when the page arguments
      // are built.
      filterMap = (Map<String, Map<String, Filter>>) filterBusEntity.getParentEntity();
      categoryValue = (String) filterBusEntity.getChildEntity();
    }
    switchSecondaryFragment(FILTER_PAGE);
    showDrawer();
  }

  @Override
  protected void onDestroy() {
    // Both bus subscriptions are released before the base teardown runs.
    FenrivoBus.getDefault().unsubscribe(busSubscription, refreshSubscription);
    super.onDestroy();
  }
}
