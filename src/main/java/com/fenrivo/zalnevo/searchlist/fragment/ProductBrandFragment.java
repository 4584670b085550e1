/*
 * Shows a brand picker inside a drawer. It has an alphabetical sticky-header list with a letter
 * index scroller and a three-column grid of hot brands added as the list's header. onCreateView
 * reads the bus tags, category and brand from the arguments, then builds the views in initView
 * before onDataRead. onDataRead runs two background queries whose results are applied on the main
 * thread. mCategoryId and mSelectedBrandId are shared by loading, the "see all" button and
 * resetSelected. Choosing a brand in either list posts an empty payload on the close tag, then a
 * FilterBusEntity on the selected tag 300 ms later.
 */
package com.fenrivo.zalnevo.searchlist.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.image.utils.GridSpacingItemDecoration;
import fenrivo.sdk.image.utils.ScreenUtils;
import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.uiview.indexscroller.IndexScroller;
import fenrivo.sdk.uiview.stickyheader.StickyHeaderListView;
import fenrivo.sdk.utils.DimensionPixelUtil;

import com.fenrivo.zalnevo.entity.eventbus.FilterBusEntity;
import com.fenrivo.zalnevo.entity.eventbus.KeyValue;
import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.adapter.ProductBrandAdapter;
import com.fenrivo.zalnevo.searchlist.adapter.ProductHotByBrandAdapter;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.zalnevo.db.entity.Brand;
import com.zalnevo.db.entity.Model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 品牌选择
 */
public class ProductBrandFragment extends BaseProductNomalEqFragment implements View.OnTouchListener {

  /**
   * Bundle key for the bus tag on which an empty string is posted to close the drawer, both from
   * the back button and before each selection.
   */
  private static final String ARG_DRAWER_BUSCLOSE_TAG = "drawerBusCloseTag";

  /**
   * Bundle key for the bus tag that receives the FilterBusEntity describing the chosen brand.
   */
  private static final String ARG_DRAWER_SELECTED_BUSCLOSE_TAG = "DrawerSelectedTag";
  private static final String ARG_SELECTED_BRAND_ID = "brandId";
  private static final String ARG_SELECTED_MODEL_ID = "selectedModelId";

  private static final String ARG_SELECTED_SERIES = "selectedSeries";
  private static final String ARG_SELECTED_CATEGORY_ID = "categoryId";

  StickyHeaderListView mStickyHeaderListview;
  IndexScroller mIndexScroller;

  private ProductHotByBrandAdapter mHotByBrandAdapter;

  /**
   * Brand id highlighted by the list adapter; setData substitutes "0" when it is null, and "see
   * all" sets it to "0".
   */
  private String mSelectedBrandId;

  private String mSelectedModelId;
  /**
   * Maps an upper-cased first letter to the index of the first brand with that letter in
   * mBrandList; indexes exclude the list header, so lookups must add the header count.
   */
  private Map<String, Integer> mSelectionLetter;
  private List<Brand> mBrandList;
  private ProductBrandAdapter mBrandAdapter;
  private LinearLayout mBrandHotRootView;
  private RecyclerView mNsgProductBrandHot;
  private List<Brand> mHotBrandList;
  private String mCategoryId;
  private String mBusCloaseTag;
  private String mBusSelectedTag;
  private boolean isHotRecommendBrand; //是否属于热门品牌
  /**
   * Ids of the brands loaded for a specific category, consulted by isHasClear when a brand is
   * picked.
   */
  private Set<String> mTempBrandIdSet;

  TextView mTvSeeAll;
  TextView mTvTitle;


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // getArguments() is dereferenced directly, so the fragment must be created with a bundle such
    // as the one from buildBundle.
    mBusCloaseTag = getArguments().getString(ARG_DRAWER_BUSCLOSE_TAG);
    mBusSelectedTag = getArguments().getString(ARG_DRAWER_SELECTED_BUSCLOSE_TAG);
    mCategoryId = getArguments().getString(ARG_SELECTED_CATEGORY_ID);
    // Null and "-1" both become "0", the all-categories id; e.g. "-1" -> "0" while "12" stays
    // "12".
    mCategoryId = mCategoryId != null && !mCategoryId.equals("-1") ? mCategoryId : "0";
    mSelectedBrandId = getArguments().getString(ARG_SELECTED_BRAND_ID);
    mSelectedModelId = getArguments().getString(ARG_SELECTED_MODEL_ID);


    View view = inflater.inflate(R.layout.fragment_product_brand, null);
    mStickyHeaderListview = (StickyHeaderListView) view.findViewById(R.id.sticky_header_listview);
    mTvTitle = (TextView) view.findViewById(R.id.tv_title);
    mTvSeeAll = (TextView) view.findViewById(R.id.tv_see_all);
    mIndexScroller = (IndexScroller) view.findViewById(R.id.index_scroller);

    view.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        FenrivoBus.getDefault().post(mBusCloaseTag, "");

      }
    });
    mTvSeeAll.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        //全部分类的id是0
        mCategoryId = "0";
        // Both ids are reset before reloading so onDataRead takes the all-category branch and
        // setData highlights "0".
        mSelectedBrandId = "0";

        onDataRead();
      }
    });
    mTvTitle.setText(getString(R.string.title_selection_brand));
    // When the app source is "bbs", the toolbar is restyled with a white background, dark title
    // and a different back icon.
    if (MainApp.mAppSource.equals("bbs")) {
      mTvTitle.setTextColor(getResources().getColor(R.color.black_3));
      view.findViewById(R.id.root_view_by_toolbar).setBackgroundColor(getResources().getColor(R.color.c_white));
      ((ImageView) view.findViewById(R.id.tv_back)).setImageDrawable(getResources().getDrawable(R.mipmap.t_icon_back));
    }

    // The toolbar consumes every touch through onTouch so touches do not fall through to the views
    // beneath it.
    view.findViewById(R.id.root_view_by_toolbar).setOnTouchListener(this);
    // initView must run before onDataRead, because setData and the hot-brand callback use the
    // lists, adapters and letter map created there.
    initView();

    onDataRead();

    return view;
  }

  /**
   * Holds the last result of isHasClear; when the id set is null or empty, isHasClear returns this
   * stored value unchanged (initially false).
   */
  boolean falg = false;

  private void initView() {
    mSelectionLetter = new HashMap<>();
    mIndexScroller.setIndexbarFontHoverColor(getResources().getColor(R.color.c_C93437));
    mIndexScroller.setIndexbarFontNormalColor(getResources().getColor(R.color.c_4A4A53));
    mIndexScroller.setIndexBgColor(getResources().getColor(android.R.color.transparent));

    mHotBrandList = new ArrayList<>();
    mHotByBrandAdapter = new ProductHotByBrandAdapter(getActivity(), mHotBrandList);
    View view = LayoutInflater.from(getActivity()).inflate(R.layout.product_brand_hot_layout, null);
    mBrandHotRootView = (LinearLayout) view.findViewById(R.id.brand_hot_rootview);
    mNsgProductBrandHot = (RecyclerView) view.findViewById(R.id.nsg_product_brand_hot);
    // The hot-brand grid becomes the list's first header, so list positions are shifted by
    // getHeaderViewsCount() relative to mBrandList.
    mStickyHeaderListview.addHeaderView(view, null, true);
    mNsgProductBrandHot.setLayoutManager(new GridLayoutManager(getActivity(), 3));
    mNsgProductBrandHot.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(getActivity(), 5), false));
    mNsgProductBrandHot.setAdapter(mHotByBrandAdapter);

    mBrandList = new ArrayList<>();
    mBrandAdapter = new ProductBrandAdapter(getActivity(), mBrandList);
    mStickyHeaderListview.setAdapter(mBrandAdapter);

    setGridViewListener();
    setStickyHeaderListviewListener();
    mStickyHeaderListview.setOnScrollListener(new AbsListView.OnScrollListener() {
      // Scroll offset seen on the previous onScroll call, used to get the per-event delta.
      int lastSelY = 0;//最后位置
      int[] mDisplayWidthAndHeight;


      @Override
      public void onScrollStateChanged(AbsListView view, int scrollState) {
        // State 1 is SCROLL_STATE_TOUCH_SCROLL, so the button is only toggled when the user starts
        // dragging.
        if (scrollState == 1) {
          // If the whole list fits on screen the button is toggled; otherwise it is shown only
          // while a specific category (not "0") is active.
          if (mStickyHeaderListview.getFirstVisiblePosition() == 0 && mStickyHeaderListview.getLastVisiblePosition() == mStickyHeaderListview.getCount()) {
            if (isShowAllCategory()) {
              hideAllCategoryBtn();
            } else {
              showAllCategoryBtn();
            }
          } else {
            if (mCategoryId != null && !mCategoryId.equals("0")) {
              showAllCategoryBtn();
            }
          }
        }

      }

      @Override
      public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The parent is only shifted while the "see all" button is visible.
        if (mTvSeeAll.getVisibility() != View.VISIBLE) {
          return;
        }
        int[] location = new int[2];
        mTvSeeAll.getLocationOnScreen(location);

        if (mDisplayWidthAndHeight == null) {
          // Display size is fetched once and cached; index 1 is used as the screen height.
          mDisplayWidthAndHeight = DimensionPixelUtil.getDisplayWidthAndHeight(getActivity());
        }
        int scrollY = getScrollY();//滚动距离
        // Positive lastY means the list moved back toward the top; e.g. previous offset 500, now
        // 460 gives 40.
        int lastY = lastSelY - scrollY;
        lastSelY = scrollY;
        // Deltas of 100 px or more, such as jumps from the index scroller, are ignored, so the
        // button only follows gradual scrolling.
        if (lastY < 100 && lastY > -100) {
          // If the button's bottom lies 70 px below the screen bottom and lastY is 40, the parent
          // scrolls by min(70, 40) = 40.
          if (lastY > 0 && location[1] + mTvSeeAll.getHeight() >= mDisplayWidthAndHeight[1]) {
            //上滚需要 当 可视最大y >= 屏幕最大y 的时候执行动作 现在最大y 现在最大y > 屏幕最大y 则说明，滚动太快了。必须告诉底部导航栏
            int tempScrollY = (location[1] + mTvSeeAll.getHeight()) - mDisplayWidthAndHeight[1];
            if (tempScrollY > lastY) {
              tempScrollY = lastY;
            }
            ((View) mTvSeeAll.getParent()).scrollBy(mTvSeeAll.getScrollX(), tempScrollY);
          } else if (lastY < 0 && location[1] <= mDisplayWidthAndHeight[1]) {
            // tempScrollY is never negative here while lastY is, so the clamp always yields lastY;
            // e.g. height 1920, top 1800, lastY -30 scrolls the parent by -30.
            int tempScrollY = mDisplayWidthAndHeight[1] - location[1];
            if (tempScrollY > lastY) {
              tempScrollY = lastY;
            }
            ((View) mTvSeeAll.getParent()).scrollBy(mTvSeeAll.getScrollX(), tempScrollY);
          }
        }
      }
    });
  }

  /**
   * Approximates the scroll offset by assuming every row is as tall as the first visible child;
   * e.g. first visible 3, height 100, top -20 gives 320.
   */
  public int getScrollY() {
    View c = mStickyHeaderListview.getChildAt(0);
    if (c == null) {
      return 0;
    }
    int firstVisiblePosition = mStickyHeaderListview.getFirstVisiblePosition();
    int top = c.getTop();
    return -top + firstVisiblePosition * c.getHeight();
  }

  /**
   * Only stores the new ids and does not reload; normalization to "0" runs only once the adapter
   * exists, i.e. after initView, and the next onDataRead uses the stored values.
   */
  public void resetSelected(String categoryId, String brandId, KeyValue<String, String> selectedSeries) {
    mCategoryId = categoryId;
    mSelectedBrandId = brandId;
    if (mBrandAdapter != null) {
      mCategoryId = mCategoryId != null && !mCategoryId.equals("-1") ? mCategoryId : "0";
      mSelectedBrandId = mSelectedBrandId != null ? mSelectedBrandId : "0";
    }

  }

  /**
   * 记录当前分类下的品牌id
   */
  private void copyBrandId(List<Brand> data) {
    // A null or empty result keeps the previously recorded id set.
    if (data == null || data.isEmpty()) {
      return;
    }
    if (mTempBrandIdSet == null) {
      mTempBrandIdSet = new HashSet<>();
    } else {
      mTempBrandIdSet.clear();
    }
    Iterator iterator = data.iterator();
    while (iterator.hasNext()) {
      Brand temp = (Brand) iterator.next();
      mTempBrandIdSet.add(temp.getId());
    }

  }

  /**
   * Returns false when the id is in the recorded set and true when the set is non-empty and lacks
   * it; e.g. set {"5","9"}: "9" -> false, "7" -> true.
   */
  private boolean isHasClear(String seriesId) {
    if (mTempBrandIdSet != null) {
      Iterator interator = mTempBrandIdSet.iterator();
      while (interator.hasNext()) {
        String brandId = (String) interator.next();
        if (brandId.equals(seriesId)) {
          falg = false;
          break;
        } else {
          falg = true;
        }
      }
    }
    return falg;
  }


  private void setData(List<Brand> data) {
    // Contents are replaced in place because the adapter was constructed with this same list
    // instance in initView.
    mBrandList.clear();
    mBrandList.addAll(data);
    mBrandAdapter.setCurrentBrandId(mSelectedBrandId == null ? "0" : mSelectedBrandId);
    initSelectionLetters(data);
    mBrandAdapter.notifyDataSetChanged();

  }

  /**
   * 是否是全部品牌
   */
  private boolean isAllBrand() {
    return mCategoryId.equals("0") || mCategoryId.equals("-1");
  }

  private void setHotBrandData(List<Brand> listBrands) {
    mHotBrandList.clear();
    mHotBrandList.addAll(listBrands);
    mHotByBrandAdapter.notifyDataSetChanged();
  }

  /**
   * Starts two independent queries on new threads, one for the full brand list and one for hot
   * brands; each result is applied on the main thread, in whichever order they finish.
   */
  private void onDataRead() {
    Observable.create(new Observable.OnSubscribe<List<Brand>>() {
      @Override
      public void call(Subscriber<? super List<Brand>> subscriber) {
        List<Brand> resultList;
        //对全部分类的缓存数据做特殊处理
        if (mCategoryId.equals("0")) {
          resultList = getProductBrand(mCategoryId, true);
        } else {
          resultList = getProductBrandWithSeries(mCategoryId, true);

          if (!isAllBrand()) {
            copyBrandId(resultList);
          }
        }

        subscriber.onNext(resultList);
      }
    }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<Brand>>() {
      @Override
      public void call(List<Brand> data) {
        setData(data);
        // The "see all" button is hidden in the all-brand view and shown for a specific category
        // so the user can widen the list.
        if (isAllBrand()) {
          hideAllCategoryBtn();
        } else {
          showAllCategoryBtn();
        }
      }
    }, new Action1<Throwable>() {
      @Override
      public void call(Throwable throwable) {
        throwable.printStackTrace();
      }
    });


    Observable.create(new Observable.OnSubscribe<List<Brand>>() {
      @Override
      public void call(Subscriber<? super List<Brand>> subscriber) {
        List<Brand> brands = getHostProductBrand(mCategoryId);
        subscriber.onNext(brands);
      }
    }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<Brand>>() {
      @Override
      public void call(List<Brand> listBrands) {
        // With no hot brands the header section is hidden; otherwise it is shown and refilled.
        if (listBrands == null || listBrands.isEmpty()) {
          if (mBrandHotRootView != null) {
            mBrandHotRootView.setVisibility(View.GONE);
          }
        } else {
          if (mBrandHotRootView != null) {
            mBrandHotRootView.setVisibility(View.VISIBLE);
          }
          setHotBrandData(listBrands);
        }

      }
    }, new Action1<Throwable>() {
      @Override
      public void call(Throwable throwable) {
        throwable.printStackTrace();
      }
    });


  }


  /**
   * 初始化字母索引值
   */
  private void initSelectionLetters(List<Brand> data) {
    // The map is cleared before the empty check, so with no data the scroller keeps its previous
    // sections but letter lookups find nothing.
    mSelectionLetter.clear();
    if (data == null || data.isEmpty()) return;
    for (int i = 0; i < data.size(); i++) {
      String firstChar = data.get(i).getEnFirstChar().toUpperCase();
      //重复字母不再加入到map中
      if (!mSelectionLetter.containsKey(firstChar)) {
        mSelectionLetter.put(firstChar, i);
      }
    }
    //根据字母map 获取索引字母 方便sectionsIndexer处理
    String[] letters = getSectionLetter();
    if (letters != null && letters.length > 0) {
      mIndexScroller.setsSections(letters);
    }
  }

  /**
   * @return 字母array
   */
  private String[] getSectionLetter() {
    // Joins the keys with commas, splits them back and sorts them, e.g. keys {B, A, C} -> "B,A,C"
    // -> [A, B, C].
    StringBuffer sb = new StringBuffer();
    for (String letter : mSelectionLetter.keySet()) {
      if (!TextUtils.isEmpty(sb.toString())) {
        sb.append(",");
      }
      sb.append(letter);
    }
    String res = sb.toString();
    String[] strings = res.split(",");
    Arrays.sort(strings);
    return strings;
  }

  /**
   * stickyHeaderListview点击事件
   */
  private void setStickyHeaderListviewListener() {
    //添加 header 后postion 会自动+1
    mStickyHeaderListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter here wraps the header, so position counts it; the header was added with null
        // data, so tapping it yields null and returns.
        Brand bean = (Brand) parent.getAdapter().getItem(position);
        if (bean == null) {
          return;
        }
        mBrandAdapter.setCurrentBrandId(bean.getId());
        // A brand with more than one series is flagged so the receiver can tell it has several
        // series.
        boolean hasMultipleSeries = bean.getSeriesCount() > 1 ? true : false;
        isHotRecommendBrand = false;
        postSelectedBrand(bean.getId(), bean.getName(), null, isHasClear(bean.getId()), hasMultipleSeries, isHotRecommendBrand);

      }
    });

    if (mIndexScroller != null) {
      mIndexScroller.setOnIndexScrollerTouchChangeListenner(new IndexScroller.OnIndexScrollerTouchChangeListenner() {
        @Override
        public void OnIndexScrollerTouchChanged(boolean isInScrollerRange, String currLetter) {
          if (mSelectionLetter == null || mSelectionLetter.isEmpty()) {
            mStickyHeaderListview.setSelection(0);
            return;
          }
          // The "热" index entry scrolls back to the top, where the hot-brand header sits.
          if (currLetter.equals("热")) {
            mStickyHeaderListview.setSelection(0);
            return;
          }
          if (!mSelectionLetter.containsKey(currLetter)) {
            return;
          }
          int position = mSelectionLetter.get(currLetter);
          // The header count is added because the map stores positions within mBrandList.
          mStickyHeaderListview.setSelection(position + mStickyHeaderListview.getHeaderViewsCount());
        }
      });
    }

  }

  /**
   * 创建fragment 参数传递bundle 简易创建类，使用此类，里面包含所需参数
   */
  public static Bundle buildBundle(String busCloseTag, String busSelectedTag, String categoryId, String brandId, KeyValue<String, String> selectedSeries, String selectedModelId) {

    // Categories stored here as null or "-1" are turned into "0" when onCreateView reads them.
    Bundle bundle = new Bundle();
    bundle.putString(ARG_DRAWER_BUSCLOSE_TAG, busCloseTag);
    bundle.putString(ARG_DRAWER_SELECTED_BUSCLOSE_TAG, busSelectedTag);
    bundle.putString(ARG_SELECTED_CATEGORY_ID, categoryId);
    bundle.putString(ARG_SELECTED_BRAND_ID, brandId);
    bundle.putString(ARG_SELECTED_MODEL_ID, selectedModelId);
    bundle.putSerializable(ARG_SELECTED_SERIES, selectedSeries);

    return bundle;

  }

  /**
   * 设置品牌Item 的点击事件
   */
  private void setGridViewListener() {

    if (mNsgProductBrandHot != null) {
      mHotByBrandAdapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<Brand>() {
        @Override
        public void onItemClick(View view, int position, final Brand bean) {

          if (bean == null) {
            return;
          }

          if (mBrandAdapter != null) {

            // The hot brand is highlighted in the main list immediately, before the selection is
            // posted.
            mBrandAdapter.setCurrentBrandId(bean.getId());
            mBrandAdapter.notifyDataSetChanged();
            new Thread(new Runnable() {
              @Override
              public void run() {
                // The worker thread only checks that the activity still exists and is not
                // finishing; posting the selection itself happens back on the UI thread.
                if (getActivity() == null || getActivity().isFinishing()) {
                  return;
                }
                getActivity().runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                    isHotRecommendBrand = true;
                    // Hot brands always report hasMultipleSeries as false and mark the entity as a
                    // hot recommendation.
                    postSelectedBrand(bean.getId(), bean.getName(), null, isHasClear(bean.getId()), false, isHotRecommendBrand);
                  }
                });
              }
            }).start();

          }
        }
      });
    }


  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Only the id set is emptied; falg keeps its last value for the next isHasClear call.
    if (mTempBrandIdSet != null) {
      mTempBrandIdSet.clear();
    }
  }


  /**
   * 显示全部分类
   */
  private void showAllCategoryBtn() {
    // Acting only on a visibility change keeps the enter animation from replaying on every scroll
    // event.
    if (mTvSeeAll != null && mTvSeeAll.getVisibility() == View.GONE) {
      mTvSeeAll.setVisibility(View.VISIBLE);
      allCategoryBtnShowAnimation();
    }
  }

  /**
   * 隐藏全部分类
   */
  private void hideAllCategoryBtn() {
    // Likewise, the exit animation runs only when the button was actually visible.
    if (mTvSeeAll != null && mTvSeeAll.getVisibility() == View.VISIBLE) {
      mTvSeeAll.setVisibility(View.GONE);
      allCategoryBtnHideAnimation();
    }
  }

  /**
   * 是否在显示
   */
  private boolean isShowAllCategory() {
    return mTvSeeAll.getVisibility() == View.VISIBLE;
  }

  /**
   * 按钮显示动画
   */
  private void allCategoryBtnShowAnimation() {
    if (mTvSeeAll != null) {
      Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.view_enter_anim);
      mTvSeeAll.startAnimation(animation);
    }

  }

  /**
   * Returns the id of the single series when a category/brand pair has exactly one series named
   * "其它", otherwise "0"; e.g. one model "其它" with id "88" -> "88", two models -> "0". Null ids
   * become "0" before the query.
   */
  public String getNoSeriesId(String categoryId, String brandId) {
    categoryId = categoryId == null ? "0" : categoryId;
    brandId = brandId == null ? "0" : brandId;
    List<Model> list = getFilterApi().selectSeriesByCategoryAndBrand(categoryId, brandId, false);
    String seriesIdEx = "0";
    if (list.size() == 1) {
      if ((list.get(0).getName()).equals("其它")) {
        seriesIdEx = list.get(0).getId();
      }
    }
    return seriesIdEx;
  }

  /**
   * 按钮隐藏动画
   */
  private void allCategoryBtnHideAnimation() {
    if (mTvSeeAll != null) {
      Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.view_exit_anim);
      mTvSeeAll.startAnimation(animation);
    }

  }

  private void postSelectedBrand(String brandId, String brandName, KeyValue<String, String> selectedSeries, boolean isHasClear, boolean hasMultipleSeries, boolean isHotRecommend) {
    // The key carries isHasClear and the value carries hasMultipleSeries, sent as the grandchild
    // entry of the entity.
    KeyValue<Boolean, Boolean> grandChild = new KeyValue<Boolean, Boolean>(isHasClear, hasMultipleSeries);
    FilterBusEntity filterBusBrandEntity = new FilterBusEntity();
    filterBusBrandEntity.setParentEntity(new KeyValue(brandId, brandName));
    filterBusBrandEntity.setChildEntity(selectedSeries);
    filterBusBrandEntity.setGrandChildEntity(grandChild);
    filterBusBrandEntity.setHotRecommend(isHotRecommend);
    filterBusBrandEntity.setType(2);
    // The drawer-close event goes out first; the selection is delayed 300 ms and, with RxJava 1's
    // timer, delivered on the computation scheduler rather than the main thread.
    FenrivoBus.getDefault().post(mBusCloaseTag, "");

    Observable.timer(300, TimeUnit.MILLISECONDS).subscribe(new Action1<Long>() {
      @Override
      public void call(Long aLong) {
        //需要在抽屉动画之后统一
        FenrivoBus.getDefault().post(mBusSelectedTag, filterBusBrandEntity);

      }
    });
  }

  /**
   * 当前页面是否需要跳转到系列搜索页面
   */
  private boolean isJumpSeries(int size) {
    // True only for sizes above 2; e.g. 3 -> true, 2 -> false.
    boolean isJump = false;
    if (size > 2) {
      isJump = true;
    }
    return isJump;
  }

  /**
   * 标题栏触摸回调
   *
   * @return 此处返回True 防止向下传递事件
   */
  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // Returning true consumes the event, so touches on the toolbar never reach the list below.
    return true;
  }
}
