/*
 * Shows a brand picker inside a drawer. Brands load off the main thread into a sticky-header list
 * whose header is a grid of hot brands, and a letter scroller jumps to the first brand of each
 * letter. Arguments set the category, the preselected brand and series, and the bus tags. A tap
 * goes through dispatchSelection, which either posts the choice on the selected tag and signals
 * the close tag, or asks a parent group fragment to show that brand's series. A see-all button,
 * shown after a category loads, resets the picker to all brands and follows list scrolling.
 */
package com.fenrivo.zalnevo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrivo.cehomesdk.rxbus.FenrivoBus;
import fenrivo.sdk.uiview.indexscroller.IndexScroller;
import fenrivo.sdk.uiview.stickyheader.StickyHeaderListView;
import fenrivo.sdk.utils.DimensionPixelUtil;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.adapter.ProductBrandAdapter;
import com.fenrivo.zalnevo.adapter.ProductHotByBrandAdapter;
import com.fenrivo.zalnevo.dao.Brand;
import com.fenrivo.zalnevo.entity.eventbus.FilterBusEntity;
import com.fenrivo.zalnevo.entity.eventbus.KeyValue;
import com.fenrivo.zalnevo.widget.NoScrollGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Class Note: 品牌
 */

public class ProductBrandFragment extends BaseProductNomalEqFragment implements View.OnTouchListener {

    public static final String SELECTED_BRAND_ID_ARG = "SeletedBrandId";

    @BindView(R.id.sticky_header_listview)
    StickyHeaderListView mStickyHeaderListview;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_see_all)
    TextView mTvSeeAll;
    @BindView(R.id.index_scroller)
    IndexScroller mIndexScroller;
    @BindView(R.id.brand_by_toolbar)
    RelativeLayout mBrandByToolbar;

    private ProductBrandAdapter brandAdapter;
    private List<Brand> brandList;

    private List<Brand> hotBrandList;
    private NoScrollGridView hotBrandGrid;
    private ProductHotByBrandAdapter hotBrandAdapter;

    private LinearLayout hotBrandContainer;

    private String categoryChildId;
    private String selectedBrandId;
    private String selectedTag;
    private String closeTag;
    /**
     * Ids of the brands from the last category load; isNotSelected checks a tapped brand against
     * this set.
     */
    private Set<String> selectedBrandIds;
    private KeyValue<String, String> selectedSeries;

    /**
     * Upper-case first letter mapped to the data index of the first brand that starts with it;
     * buildSectionIndex rebuilds it on every load.
     */
    private Map<String, Integer> sectionIndexMap;
    /**
     * Being a field, it carries the last isNotSelected answer, which that method returns unchanged
     * when no ids are recorded.
     */
    boolean notSelected = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments must be set before this runs, or these reads throw; createArguments writes
        // exactly these keys.
        closeTag = getArguments().getString("drawerBusCloseTag");
        selectedTag = getArguments().getString("DrawerSelectedTag");

        categoryChildId = getArguments().getString("SeletedCategoryChildId");
        // A missing id or "-1" becomes "0", the all-brands value: null gives "0", "-1" gives "0",
        // and "57" stays "57".
        categoryChildId = categoryChildId != null && !categoryChildId.equals("-1") ? categoryChildId : "0";

        selectedBrandId = getArguments().getString(SELECTED_BRAND_ID_ARG);
        selectedSeries = (KeyValue<String, String>) getArguments().getSerializable("selectedSeries");

        View rootview = inflater.inflate(R.layout.fragment_product_brand, null);
        // Views must be bound before initViews, which dereferences every bound field.
        ButterKnife.bind(this, rootview);
        initViews();
        // Loading starts only after initViews has created the lists and adapters that the results
        // are copied into.
        loadBrands();
        return rootview;
    }

    private void initViews() {

        mTvTitle.setText(getString(R.string.title_selection_brand));
        // onTouch returns true, so the toolbar consumes every touch instead of letting it fall
        // through to the list beneath.
        mBrandByToolbar.setOnTouchListener(this);
        sectionIndexMap = new HashMap<>();

        mIndexScroller.setIndexbarFontHoverColor(getResources().getColor(R.color.red));
        mIndexScroller.setIndexbarFontNormalColor(getResources().getColor(R.color.c1));
        mIndexScroller.setIndexBgColor(getResources().getColor(android.R.color.transparent));

        hotBrandList = new ArrayList<Brand>();

        hotBrandAdapter = new ProductHotByBrandAdapter(getActivity(), hotBrandList);

        // The hot-brand grid lives in a list header, so letter jumps add getHeaderViewsCount to
        // data indexes.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.product_brand_hot_layout, null);
        hotBrandContainer = (LinearLayout) headerView.findViewById(R.id.brand_hot_rootview);
        hotBrandGrid = (NoScrollGridView) headerView.findViewById(R.id.nsg_product_brand_hot);
        mStickyHeaderListview.addHeaderView(headerView, null, true);
        hotBrandGrid.setAdapter(hotBrandAdapter);

        brandList = new ArrayList<Brand>();
        brandAdapter = new ProductBrandAdapter(getActivity(), brandList);
        mStickyHeaderListview.setAdapter(brandAdapter);

        bindHotBrandClick();
        bindListeners();

        mStickyHeaderListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            int lastScrollOffset = 0;
            int[] screenLocation;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Reacts only when the user starts dragging, not to fling or idle transitions.
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {

                    //判断mTvSeeAll是否显示
                    if (mStickyHeaderListview.getFirstVisiblePosition() == 0 && mStickyHeaderListview.getLastVisiblePosition() == mStickyHeaderListview.getCount()) {

                        if (isSeeAllVisible()) {
                            hideSeeAll();
                        } else {
                            showSeeAll();
                        }
                    } else if (categoryChildId != null && !categoryChildId.equals("0")) {
                        showSeeAll();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {


                // The button's parent follows list scrolling only while the button is visible, and
                // lastScrollOffset is updated only in this case.
                if (mTvSeeAll.getVisibility() == android.view.View.VISIBLE) {
                    int[] currentLocation = new int[2];
                    mTvSeeAll.getLocationOnScreen(currentLocation);

                    if (screenLocation == null) {
                        // The screen size is read once and cached for the lifetime of this
                        // listener.
                        screenLocation = DimensionPixelUtil.getScreenSize(getActivity());
                    }

                    int currentScrollOffset = getListScrollOffset();

                    int tempScrollOffset = lastScrollOffset;
                    // The value is positive when the list moved back toward its top since the last
                    // callback: last 300 and current 260 give 40.
                    int scrollOffset = tempScrollOffset - currentScrollOffset;
                    lastScrollOffset = currentScrollOffset;

                    // Changes of 100 px or more in one callback are ignored; only small steps move
                    // the button.
                    if (scrollOffset < 100 && scrollOffset > -100) {
                        // If the button's bottom is past the screen size's second entry, shift by
                        // the smaller of overshoot and step: a bottom of 1950 against 1920 gives
                        // 30, and with a step of 40, dis is 30.
                        if (scrollOffset > 0 && currentLocation[1] + mTvSeeAll.getHeight() >= screenLocation[1]) {
                            int distanceInt = currentLocation[1] + mTvSeeAll.getHeight() - screenLocation[1];

                            int dis = distanceInt > scrollOffset ? scrollOffset : distanceInt;

                            ((View) mTvSeeAll.getParent()).scrollBy(mTvSeeAll.getScrollX(), dis);
                        } else if (scrollOffset < 0 && currentLocation[1] <= screenLocation[1]) {
                            // scrollOffset is negative here and distanceInt is zero or more, so
                            // dis is scrollOffset: a step of -20 scrolls the parent by -20.
                            int distanceInt = screenLocation[1] - currentLocation[1];

                            int dis = distanceInt > scrollOffset ? scrollOffset : distanceInt;

                            ((View) mTvSeeAll.getParent()).scrollBy(mTvSeeAll.getScrollX(), dis);
                        }
                    }
                }
            }
        });

    }

    //获得listview的滚动下拉距离
    public int getListScrollOffset() {
        // The scroll distance is estimated as the first visible position times the first child's
        // height, plus how far that child's top sits above the list. Position 3, height 80 and top
        // -25 give 265. This assumes equal row heights and returns 0 when no child is laid out.
        int dect = 0;

        View v = mStickyHeaderListview.getChildAt(0);

        if (v != null) {
            int firstVisiblePosition = mStickyHeaderListview.getFirstVisiblePosition();

            int top = -v.getTop();
            dect = firstVisiblePosition * v.getHeight() + top;
        }
        return dect;
    }

    public void updateFilter(String categoryChildId, String brandId, KeyValue<String, String> selectedSeries) {
        // The new filter is stored at once, but normalising and reloading wait until initViews has
        // created the adapters; before that, onCreateView applies its own normalisation.
        this.categoryChildId = categoryChildId;
        this.selectedBrandId = brandId;
        this.selectedSeries = selectedSeries;

        if (brandAdapter != null) {
            this.categoryChildId = this.categoryChildId != null && !this.categoryChildId.equals("-1") ? this.categoryChildId : "0";
            // A null brand becomes "0" here, while onCreateView keeps a null brand id and leaves
            // the mapping to showBrands.
            this.selectedBrandId = this.selectedBrandId == null ? "0" : this.selectedBrandId;
            this.selectedSeries = selectedSeries;
            loadBrands();
        }
    }

    private void recordBrandIds(List<Brand> brands) {
        // A null or empty result leaves the previous set untouched; otherwise the set's contents
        // are replaced with this load's ids.
        if (brands != null && !brands.isEmpty()) {
            if (selectedBrandIds == null) {
                selectedBrandIds = new HashSet<>();
            } else {
                selectedBrandIds.clear();
            }
            for (Brand brand : brands) {
                selectedBrandIds.add(brand.getId());
            }
        }
    }

    /**
     * Returns false when brandId is in the recorded set and true when a non-empty set lacks it.
     * With no set or an empty set, it returns the field's previous value, which starts as false.
     */
    private boolean isNotSelected(String brandId) {
        if (selectedBrandIds != null) {
            for (String id : selectedBrandIds) {
                if (id.equals(brandId)) {
                    notSelected = false;
                    break;
                } else {
                    notSelected = true;
                }
            }
        }
        return notSelected;
    }

    private void showBrands(List<Brand> brands) {
        brandList.clear();
        brandList.addAll(brands);
        // These two calls pass "0" for no brand and "" for no series name, never null.
        brandAdapter.setSelectedBrandId(selectedBrandId == null ? "0" : selectedBrandId);
        brandAdapter.setSelectedSeriesName(selectedSeries == null || selectedSeries.getValue() == null ? "" : selectedSeries.getValue());
        brandAdapter.setHideSeriesInfo(isAllBrands());
        // The section index is rebuilt before notifyDataSetChanged, so the scroller letters are
        // set when the new rows are drawn.
        buildSectionIndex(brands);
        brandAdapter.notifyDataSetChanged();
    }

    private boolean isAllBrands() {
        // categoryChildId must be non-null here; onCreateView replaces a null id with "0".
        return categoryChildId.equals("0") || categoryChildId.equals("-1");
    }

    private void showHotBrands(List<Brand> brands) {
        hotBrandList.clear();
        hotBrandList.addAll(brands);
        hotBrandAdapter.notifyDataSetChanged();

    }

    /**
     * Two independent loads, each on its own new thread, deliver results on the main thread.
     * Neither waits for the other, so the brand list and the hot brands can arrive in either
     * order.
     */
    private void loadBrands() {

        //加载品牌
        Observable.create(
                new Observable.OnSubscribe<List<Brand>>() {
                    @Override
                    public void call(Subscriber<? super List<Brand>> subscriber) {

                        List<Brand> brands;
                        // "0" loads the full list through getBrandList; any other id loads that
                        // category's brands and, unless it counts as all brands, records their ids
                        // for isNotSelected.
                        if (categoryChildId.equals("0")) {
                            brands = getBrandList(categoryChildId, true);
                        } else {
                            brands = getBrandListByCategory(categoryChildId, true);
                            if (!isAllBrands()) {
                                recordBrandIds(brands);
                            }
                        }

                        subscriber.onNext(brands);
                    }

                }
        ).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<List<Brand>>() {
                            @Override
                            public void call(List<Brand> brands) {
                                // After the list fills, the see-all button hides for all brands
                                // and shows for a specific category.
                                showBrands(brands);
                                if (isAllBrands()) {
                                    hideSeeAll();
                                } else {
                                    showSeeAll();
                                }
                            }
                        }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // A failed load is only printed, and the list keeps its previous
                                // contents.
                                throwable.printStackTrace();
                            }
                        }
                );

        //加载热门品牌
        Observable.create(
                new Observable.OnSubscribe<List<Brand>>() {
                    @Override
                    public void call(Subscriber<? super List<Brand>> subscriber) {

                        List<Brand> brands = getHotBrandList(categoryChildId);
                        subscriber.onNext(brands);
                    }

                }
        ).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<List<Brand>>() {
                            @Override
                            public void call(List<Brand> brands) {

                                // A null or empty result hides the whole header section and skips
                                // showHotBrands, so the grid keeps its old items behind the hidden
                                // container.
                                if (brands != null && !brands.isEmpty()) {
                                    if (hotBrandContainer != null) {
                                        hotBrandContainer.setVisibility(View.VISIBLE);
                                    }
                                    showHotBrands(brands);
                                } else {
                                    if (hotBrandContainer != null) {
                                        hotBrandContainer.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        }
                );
    }

    /**
     * 根据品牌首字母大写名称，生成品牌索引SECTION
     */
    private void buildSectionIndex(List<Brand> brands) {
        // Cleared first so that letters from a previous load do not survive.
        sectionIndexMap.clear();

        if (brands != null && !brands.isEmpty()) {
            for (int i = 0; i < brands.size(); i++) {
                // Only the first index of each letter is kept: brands starting with a, a and b
                // give {A:0, B:2}. getEnFirstChar must not return null.
                String firstLetter = brands.get(i).getEnFirstChar().toUpperCase();

                if (!sectionIndexMap.containsKey(firstLetter)) {
                    sectionIndexMap.put(firstLetter, i);
                }
            }

            // The scroller's letters change only when brands were loaded; an empty load empties
            // the map but keeps the old letters on the scroller.
            String[] sectionLetters = getSectionLetters();

            if (sectionLetters != null && sectionLetters.length > 0) {
                mIndexScroller.setsSections(sectionLetters);
            }
        }
    }

    /**
     * Joins the map's keys with commas, splits them back and sorts them, turning the unordered key
     * set into a sorted array: {B, A} gives "B,A" and then ["A", "B"].
     */
    private String[] getSectionLetters() {
        StringBuffer stringBuffer = new StringBuffer();
        Set<String> keySet = sectionIndexMap.keySet();
        for (String key : keySet) {
            if (!TextUtils.isEmpty(stringBuffer.toString())) {
                stringBuffer.append(",");
            }
            stringBuffer.append(key);
        }

        String str = stringBuffer.toString();
        String[] section = str.split(",");

        Arrays.sort(section);
        return section;
    }

    private void bindListeners() {

        mStickyHeaderListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //根据您传递的点击索引响应
                Brand brand = (Brand) parent.getAdapter().getItem(position);

                if (brand != null) {
                    brandAdapter.setSelectedBrandId(brand.getId());
                    // More than one series counts as having series here, while the hot-grid path
                    // needs more than two series items.
                    boolean hasSeries = brand.getSeriesCount() > 1 ? true : false;
                    dispatchSelection(brand.getId(), brand.getName(), null, isNotSelected(brand.getId()), hasSeries);
                }
            }
        });

        if (mIndexScroller != null) {
            mIndexScroller.setOnIndexScrollerTouchChangeListenner(new IndexScroller.OnIndexScrollerTouchChangeListenner() {
                @Override
                public void onIndexTouchChange(boolean isScroll, String parameter) {
                    int position = 0;
                    if (sectionIndexMap != null && !sectionIndexMap.isEmpty()) {
                        // The hot entry jumps to position 0, where the hot-brand header sits;
                        // letters without brands are ignored.
                        if (parameter.equals("热")) {
                            mStickyHeaderListview.setSelection(0);
                            return;
                        } else if (!sectionIndexMap.containsKey(parameter)) {
                            return;
                        }

                        // The data index is shifted past the headers: B at index 2 with one header
                        // selects list position 3.
                        position = sectionIndexMap.get(parameter) + mStickyHeaderListview.getHeaderViewsCount();
                    }

                    // With no section map yet, position stays 0, so any touch scrolls to the top.
                    mStickyHeaderListview.setSelection(position);
                }
            });
        }
    }

    private void bindHotBrandClick() {
        if (hotBrandGrid != null) {
            hotBrandGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    final Brand brand = (Brand) parent.getAdapter().getItem(position);
                    if (brand != null && brandAdapter != null) {
                        // The main list highlights the brand at once, before the series lookup
                        // finishes.
                        brandAdapter.setSelectedBrandId(brand.getId());
                        brandAdapter.notifyDataSetChanged();

                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // getSeriesList runs on a plain background thread, and its result
                                // is used on the UI thread below.
                                final List seriesList = getSeriesList(categoryChildId, brand.getId(), true);
                                // The fragment can lose its activity while the lookup runs;
                                // returning here keeps the following getActivity() call from
                                // dereferencing null.
                                if (getActivity() == null || getActivity().isFinishing()) return;
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dispatchSelection(brand.getId(), brand.getName(), null, isNotSelected(brand.getId()), hasEnoughItems(seriesList.size()));
                                    }
                                });
                            }
                        }).start();

                    }
                }
            });
        }
    }

    private boolean hasEnoughItems(int seriesCount) {
        // Three series give true and two give false.
        return seriesCount > 2;
    }

    /**
     * Builds the Bundle that onCreateView reads; its keys must stay in step with those reads.
     */
    public static Bundle createArguments(String closeTag, String selectedTag, String selectedCategoryChildId, String selectedBrandId, KeyValue<String, String> selectedSeries) {
        Bundle bundle = new Bundle();
        bundle.putString("drawerBusCloseTag", closeTag);
        bundle.putString("DrawerSelectedTag", selectedTag);
        bundle.putString("SeletedCategoryChildId", selectedCategoryChildId);
        bundle.putString(SELECTED_BRAND_ID_ARG, selectedBrandId);
        bundle.putSerializable("selectedSeries", selectedSeries);
        return bundle;
    }

    @OnClick(R.id.tv_back)
    public void onBackClick() {
        // Posts an empty string on closeTag, the same signal dispatchSelection sends after a
        // selection.
        FenrivoBus.getDefault().post(closeTag, "");
    }

    @OnClick(R.id.tv_see_all)
    public void onSeeAllBtnClick() {
        MobclickAgent.onEvent(getActivity(), "ProductAllBrandBtn");

        // Resetting to "0" routes loadBrands to the full list, and its result callback then hides
        // this button.
        categoryChildId = "0";
        selectedBrandId = "0";
        loadBrands();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment instance outlives its view, so the recorded ids are cleared to keep a
        // recreated view from checking taps against the previous category.
        if (selectedBrandIds != null) {
            selectedBrandIds.clear();
        }
    }

    private void showSeeAll() {
        // Acts only on a change from GONE to VISIBLE, so repeated calls do not replay the enter
        // animation; an INVISIBLE button is left alone.
        if (mTvSeeAll != null && mTvSeeAll.getVisibility() == android.view.View.GONE) {
            mTvSeeAll.setVisibility(View.VISIBLE);
            animateSeeAllIn();
        }
    }

    private void hideSeeAll() {
        if (mTvSeeAll != null && mTvSeeAll.getVisibility() == android.view.View.VISIBLE) {
            mTvSeeAll.setVisibility(View.GONE);
            animateSeeAllOut();
        }
    }

    private boolean isSeeAllVisible() {
        // Unlike the show and hide helpers, there is no null check here; it is called from the
        // scroll listener only after binding.
        return mTvSeeAll.getVisibility() == android.view.View.VISIBLE;
    }

    private void animateSeeAllIn() {
        if (mTvSeeAll != null) {
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.view_enter_anim);
            mTvSeeAll.startAnimation(animation);
        }
    }

    private void animateSeeAllOut() {
        if (mTvSeeAll != null) {
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.view_exit_anim);
            mTvSeeAll.startAnimation(animation);
        }
    }

    private void dispatchSelection(String brandId, String brandName, KeyValue<String, String> seriesKeyvalue, boolean notSelected, boolean hasEnoughItems) {
        FilterBusEntity filterBusEntity = new FilterBusEntity();
        // The brand becomes the parent pair, the series the child pair, and the pair (notSelected,
        // hasEnoughItems) the grandchild.
        filterBusEntity.setParentEntity(new KeyValue<String, String>(brandId, brandName));
        filterBusEntity.setChildEntity(seriesKeyvalue);
        filterBusEntity.setGrandChildEntity(new KeyValue<Boolean, Boolean>(notSelected, hasEnoughItems));

        if (!isAllBrands()) {
            // In a category, brand "0" is posted as type 3 with an all-null series pair, followed
            // by the close signal.
            if (brandId.equals("0")) {
                filterBusEntity.setType(3);
                KeyValue<String, String> keyValue = new KeyValue<>();
                keyValue.setKey(null);
                keyValue.setValue(null);
                filterBusEntity.setChildEntity(keyValue);
                FenrivoBus.getDefault().post(selectedTag, filterBusEntity);
                FenrivoBus.getDefault().post(closeTag, "");
            } else {
                if (hasEnoughItems) {
                    // A brand with enough series goes to the parent's showSeries with the current
                    // series key, or "0", and nothing is posted; if the parent is of another type,
                    // nothing happens.
                    if (getParentFragment() instanceof BaseBrandAndSeriesGroupFragment) {
                        ((BaseBrandAndSeriesGroupFragment) getParentFragment()).showSeries(new KeyValue<String, String>(brandId, brandName), selectedSeries == null ? "0" : selectedSeries.getKey(), "brand");
                    }
                } else {
                    filterBusEntity.setType(2);
                    FenrivoBus.getDefault().post(selectedTag, filterBusEntity);
                    FenrivoBus.getDefault().post(closeTag, "");
                }
            }
        } else {
            // For all brands, every choice is posted as type 2 and closes, whatever its series
            // count.
            filterBusEntity.setType(2);
            FenrivoBus.getDefault().post(selectedTag, filterBusEntity);
            FenrivoBus.getDefault().post(closeTag, "");
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
