/*
 * Base fragment for list screens with a row of filter tabs (sort, category, brand, region and
 * filter). It links these tabs to a drawer through a bus that uses two tags taken from the
 * arguments. A tab click posts the current selection on the open tag. The drawer's choices come
 * back on the selected tag as typed events, which are stored in fields, forwarded to abstract
 * hooks and followed by onFilterUpdated. Subclasses use removeFilter, removeFilterItem, addFilter
 * and refreshFilterMap to edit that state, and setFilterText to restyle a tab. The bus
 * subscription lives from onCreateView to onDestroyView.
 */
package com.fenrivo.zalnevo.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrivo.cehomesdk.rxbus.FenrivoBus;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.container.AliFooter;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.dao.Area;
import com.fenrivo.zalnevo.dao.Filter;
import com.fenrivo.zalnevo.dao.Model;
import com.fenrivo.zalnevo.entity.CarListFilterParam;
import com.fenrivo.zalnevo.entity.eventbus.FilterBusEntity;
import com.fenrivo.zalnevo.entity.eventbus.KeyValue;
import com.fenrivo.zalnevo.prdContrller.api.FilterApi;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 车商城列表基类
 * <p>
 * 抽取类似于车商城列表常用的TextView过滤点击方式
 */

public abstract class BasicFilterEqListFragment extends Fragment {

    /**
     * These view fields are set by the view binder in onCreateView and nulled by its unbinder, so
     * they are valid only while the view exists.
     */
    @BindView(R.id.car_list_base_springview)
    SpringView mCarListBaseSpringview;
    @BindView(R.id.car_list_base_recycleview)
    FenrivoRecycleView mRecycleView;
    @BindView(R.id.tv_search_num)
    TextView mTvSearchNum;
    @BindView(R.id.tv_filter_sort_name)
    TextView mTvFilterSortName;
    @BindView(R.id.tv_filter_category_name)
    TextView mTvFilterCategoryName;
    @BindView(R.id.tv_filter_brand_name)
    TextView mTvFilterBrandName;
    @BindView(R.id.tv_filter_region_name)
    TextView mTvFilterRegionName;
    @BindView(R.id.tv_filter_filter_name)
    TextView mTvFilterFilterName;

    private String openTag;//抽屉打开时传递的BUs标识
    protected Subscription busSubscription;
    private String selectedTag;//抽屉选中条件时传递的BUs标识

    /**
     * Only sortKey is posted when the sort tab is clicked, and only sortKey is cleared by
     * removeFilter; sortValue keeps the last received label.
     */
    private String sortKey, sortValue;

    /**
     * A child key of null or "0" means no child category is selected: removeFilter sets "0", and
     * each post that needs a category sends the child key only when it is neither, falling back to
     * the parent key.
     */
    protected String categoryParentKey, categoryParentValue;
    protected String categoryChildKey, categoryChildValue;

    protected String brandKey, brandValue;
    protected String seriesKey, seriesValue;//in this case series value maybe equals models


    /**
     * The outer key is a filter group id, for example the part of a filter key before the first
     * "_" in addFilter, and the inner map holds the chosen Filter entries keyed by filter key. It
     * stays null until a type 6 event or addFilter fills it.
     */
    private Map<String, Map<String, Filter>> filterMap;
    /**
     * Both are replaced on each type 7 event. city is reset to null first, so a province-only
     * event never keeps an older city.
     */
    private Area province, city;

    /**
     * Within this class it is only checked in refreshFilterMap, where a null filter map stops the
     * refresh.
     */
    protected CarListFilterParam filterParam = new CarListFilterParam();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so root layout attributes that need a parent view are not
        // applied.
        View contentView = inflater.inflate(R.layout.fragment_car_list_base, null);
        // The arguments must exist and carry both tags. The tags are read before
        // subscribeFilterBus, which registers on selectedTag, and binding must come before
        // initSpringView, which uses a bound view.
        openTag = getArguments().getString("DrawerBusOpenTag");
        selectedTag = getArguments().getString("DrawerSelectedTag");
        ButterKnife.bind(this, contentView);
        initSpringView();
        subscribeFilterBus();
        return contentView;
    }

    /**
     * The subscription is kept so onDestroyView can unregister it. No scheduler is set here, so
     * the callback runs on whatever thread the bus delivers on.
     */
    private void subscribeFilterBus() {
        busSubscription = FenrivoBus.getInstance().register(selectedTag, FilterBusEntity.class).subscribe(new Action1<FilterBusEntity>() {
            @Override
            public void call(FilterBusEntity filterBusEntity) {
                if (filterBusEntity == null) {
                    return;
                }

                // The type code tells which tab the drawer answered; each branch uses the same
                // code that the matching tab click posts.
                int type = filterBusEntity.getType();
                if (type == 5) {
                    if (filterBusEntity.getParentEntity() != null) {
                        KeyValue keyValue = (KeyValue) filterBusEntity.getParentEntity();
                        sortKey = (String) keyValue.getKey();
                        sortValue = (String) keyValue.getValue();
                        onSortSelected(sortKey, sortValue);
                    }

                } else if (type == 1) {
                    // Type 1 reads the parent, child and grandchild entities with no null checks,
                    // so an event missing any of them throws. The grandchild carries two booleans:
                    // its key means clear the brand, its value is passed on as needParams.
                    KeyValue keyValue = (KeyValue) filterBusEntity.getParentEntity();
                    categoryParentKey = (String) keyValue.getKey();
                    categoryParentValue = (String) keyValue.getValue();

                    KeyValue childKeyValue = (KeyValue) filterBusEntity.getChildEntity();
                    categoryChildKey = (String) childKeyValue.getKey();
                    categoryChildValue = (String) childKeyValue.getValue();

                    KeyValue subChildKeyValue = (KeyValue) filterBusEntity.getGrandChildEntity();
                    boolean clearTag = (boolean) subChildKeyValue.getKey();
                    if (clearTag) brandKey = null;

                    boolean needParams = (boolean) subChildKeyValue.getValue();
                    onCategorySelected(categoryParentKey, categoryParentValue, categoryChildKey, categoryChildValue, clearTag, needParams);

                } else if (type == 2) {
                    // Type 2 carries a brand only, so the hook gets series "0" with a null name.
                    // The optional grandchild holds needSeries and needParams; needSeries true
                    // also clears the category and series fields.
                    if (filterBusEntity.getParentEntity() != null) {
                        KeyValue keyValue = (KeyValue) filterBusEntity.getParentEntity();
                        brandKey = (String) keyValue.getKey();
                        brandValue = (String) keyValue.getValue();
                        boolean needSeries = false;
                        boolean needParams = false;
                        if (filterBusEntity.getGrandChildEntity() != null) {
                            KeyValue childKeyValue = (KeyValue) filterBusEntity.getGrandChildEntity();
                            needSeries = (boolean) childKeyValue.getKey();
                            needParams = (boolean) childKeyValue.getValue();

                            if (needSeries) {
                                categoryParentKey = null;
                                categoryParentValue = null;
                                categoryChildKey = null;
                                categoryChildValue = null;
                                seriesKey = null;
                                seriesValue = null;
                            }
                        }

                        onBrandSelected(brandKey, brandValue, "0", null, needSeries, needParams);
                    }

                } else if (type == 3) {
                    // Type 3 needs both a brand and a series; if either is missing, nothing is
                    // stored.
                    if (filterBusEntity.getParentEntity() != null && filterBusEntity.getChildEntity() != null) {
                        KeyValue parentKeyValue = (KeyValue) filterBusEntity.getParentEntity();
                        brandKey = (String) parentKeyValue.getKey();
                        brandValue = (String) parentKeyValue.getValue();

                        KeyValue childKeyValue = (KeyValue) filterBusEntity.getChildEntity();
                        seriesKey = (String) childKeyValue.getKey();
                        seriesValue = (String) childKeyValue.getValue();

                        onBrandSelected(brandKey, brandValue, seriesKey, seriesValue, false, true);
                    }

                } else if (type == 7) {
                    if (filterBusEntity.getParentEntity() != null) {
                        province = (Area) filterBusEntity.getParentEntity();

                        // If no child area arrives, the region is reported as city id "0" with an
                        // empty name, while the city field stays null.
                        city = null;
                        if (filterBusEntity.getChildEntity() != null) {
                            city = (Area) filterBusEntity.getChildEntity();
                            onRegionSelected(province.getId(), province.getName(), city.getId(), city.getName());
                        } else {
                            onRegionSelected(province.getId(), province.getName(), "0", "");
                        }
                    }

                } else if (type == 6) {
                    if (filterBusEntity.getParentEntity() != null) {
                        // The posted map is stored as is, not copied, so later edits by
                        // removeFilterItem, addFilter or refreshFilterMap change the same object
                        // the sender posted.
                        filterMap = (Map<String, Map<String, Filter>>) filterBusEntity.getParentEntity();
                        onFilterMapChanged(filterMap);
                    }

                }

                // This runs after every non-null event, including unknown types and events whose
                // null guard skipped the hook.
                onFilterUpdated();

            }
        });
    }

    /**
     * The hooks receive the values already stored in the fields above, so a subclass can read
     * either the arguments or the fields.
     */
    protected abstract void onSortSelected(String sortKey, String sortValue);

    protected abstract void onCategorySelected(String cateKey, String cateValue, String chileCateKEy, String childCateValue,
                                               boolean clearKey, boolean clearValue);

    protected abstract void onBrandSelected(String brandId, String brandName, String serialId, String serialName, boolean clearSerial, boolean clearModle);

    protected abstract void onFilterMapChanged(Map<String, Map<String, Filter>> mapFilters);

    protected abstract void onRegionSelected(String provinceId, String provinceName, String cityId, String cityNameId);

    //每次收到筛选Bus事件处理后回调，供子类刷新列表
    protected abstract void onFilterUpdated();


    /**
     * The header and footer are both attached, and callFresh starts an initial refresh as soon as
     * the view is created.
     */
    protected void initSpringView() {
        mCarListBaseSpringview.setGive(SpringView.Give.BOTH);
        mCarListBaseSpringview.setType(SpringView.Type.FOLLOW);
        mCarListBaseSpringview.setHeader(new AliHeader(getActivity(), R.mipmap.icon_spring_ali, true));
        mCarListBaseSpringview.setFooter(new AliFooter(getActivity(), true));
        mCarListBaseSpringview.callFresh();
    }

    @OnClick({R.id.ll_filter_sort, R.id.ll_filter_category, R.id.ll_filter_brand, R.id.ll_filter_region, R.id.ll_filter_filter,})
    public void onFilterOnclick(View v) {
        // Each tab posts its current selection on openTag so the drawer can open with that
        // selection shown.
        switch (v.getId()) {
            case R.id.ll_filter_sort:
                FenrivoBus.getInstance().post(openTag, new FilterBusEntity(5, sortKey, null, null));
                break;
            case R.id.ll_filter_category:
                // The category tab sends the parent key, the child key and the brand key as
                // parent, child and grandchild.
                FilterBusEntity filterEntity1 = new FilterBusEntity();
                filterEntity1.setType(1);
                filterEntity1.setParentEntity(categoryParentKey);
                filterEntity1.setChildEntity(categoryChildKey);
                filterEntity1.setGrandChildEntity(brandKey);
                FenrivoBus.getInstance().post(openTag, filterEntity1);
                break;
            case R.id.ll_filter_brand:
                // The brand tab sends the effective category (the child key unless it is null or
                // "0", otherwise the parent key), the brand key, and the series as a key/value
                // pair.
                FenrivoBus.getInstance().post(openTag, new FilterBusEntity(
                        2,
                        categoryChildKey != null && !categoryChildKey.equals("0") ? categoryChildKey : categoryParentKey,
                        brandKey,
                        new KeyValue(seriesKey, seriesValue)));
                break;
            case R.id.ll_filter_region:
                // The region tab posts the Area objects themselves, which may be null or, after
                // removeFilter(CITY), a city with id "0".
                FenrivoBus.getInstance().post(openTag, new FilterBusEntity(7, province, city, null));
                break;
            case R.id.ll_filter_filter:
                // The filter tab posts the filter map, which may be null, together with the same
                // effective category key as the brand tab.
                FenrivoBus.getInstance().post(openTag, new FilterBusEntity(6, filterMap, categoryChildKey != null && !categoryChildKey.equals("0") ? categoryChildKey : categoryParentKey, null));
                break;
        }
    }


    @Override
    public void onDestroyView() {
        // Unregistered before the superclass tears down the view, so no bus event reaches hooks
        // that use views which are gone.
        FenrivoBus.getInstance().unregister(busSubscription);
        super.onDestroyView();
    }

    protected enum FilterRemoveType {
        SORT, CATEGORY_PARENT, CATEGORY_CHILE, BRAND, SERIES, CITY, PROVINCE, FILTER
    }

    /**
     * Only fields change here; no hook and no onFilterUpdated is called, so the caller must
     * refresh the tabs and the list itself. Removing the province leaves city untouched.
     */
    protected void removeFilter(FilterRemoveType removeType) {

        if (removeType == FilterRemoveType.SORT) {
            sortKey = null;
        } else if (removeType == FilterRemoveType.CATEGORY_PARENT) {
            categoryParentKey = null;
            categoryParentValue = null;
        } else if (removeType == FilterRemoveType.CATEGORY_CHILE) {
            // The child key is set to "0" rather than null, but both values make the posts fall
            // back to the parent key.
            categoryChildKey = "0";
            categoryChildValue = null;
        } else if (removeType == FilterRemoveType.BRAND) {
            brandKey = null;
            brandValue = null;
        } else if (removeType == FilterRemoveType.SERIES) {
            seriesKey = null;
            seriesValue = null;
        } else if (removeType == FilterRemoveType.PROVINCE) {
            province = null;
        } else if (removeType == FilterRemoveType.CITY) {
            // Removing the city does nothing without a province or a city, or when the province id
            // is "0". Otherwise the city object is changed in place to id "0" with the "unlimited" label,
            // so the region tab still posts a city.
            if (province == null || city == null || province.getId().equals("0")) return;
            city.setId("0");
            city.setName(getString(R.string.unlimited));
            city.setParentId(province.getId());
        }
    }

    /**
     * A single-choice entry, one whose getMultipleChoice is the string "false", removes its whole
     * group. A multiple-choice entry removes only itself, and the group goes when it becomes
     * empty. Example: group "price" holding {a, b} as multiple choice loses a, leaving {b}; then
     * it loses b, and "price" is removed.
     */
    protected void removeFilterItem(FilterRemoveType removeType, String parentKey, String selectValue){
        if (filterMap == null || filterMap.get(parentKey) == null) return;
        if (filterMap.get(parentKey).containsKey(selectValue)){
            Filter filter = filterMap.get(parentKey).get(selectValue);
            //非多选情况处理
            if (String.valueOf(false).equals(filter.getMultipleChoice())) {
                filterMap.remove(parentKey);
            } else {
                //多选情况处理
                filterMap.get(parentKey).remove(selectValue);
                if (filterMap.get(parentKey).size() < 1) {
                    filterMap.remove(parentKey);
                }
            }
        }
    }

    /**
     * setCompoundDrawables uses the drawable's own bounds, so setting them to the minimum size
     * first is what makes the right-side arrow show at all.
     */
    protected void updateTextViewState(TextView textView, boolean isFilterd) {

        if (isFilterd) {
            textView.setTextColor(getResources().getColor(R.color.app_color));
            Drawable selectedDrawable = getResources().getDrawable(R.drawable.filter_button_selectored);
            selectedDrawable.setBounds(0, 0, selectedDrawable.getMinimumWidth(), selectedDrawable.getMinimumHeight());
            textView.setCompoundDrawables(null, null, selectedDrawable, null);
        } else {
            textView.setTextColor(getResources().getColor(R.color.c8));
            Drawable drawable = getResources().getDrawable(R.drawable.filter_button_selector);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * The label and the selected style are always updated together, so a tab never shows new text
     * in its old state.
     */
    protected void setFilterText(TextView textView, String displayName, boolean isFilter) {

        textView.setText(displayName);
        updateTextViewState(textView, isFilter);
    }

    /**
     * Posts type 3 on openTag with the effective category and the current brand and series pairs,
     * so the drawer can show brand and series as already chosen.
     */
    protected void postFilterEntity() {
        FilterBusEntity filterEntity = new FilterBusEntity(
                3,
                categoryChildKey != null && !categoryChildKey.equals("0") ? categoryChildKey : categoryParentKey,
                new KeyValue(brandKey, brandValue), new KeyValue(seriesKey, seriesValue));
        FenrivoBus.getInstance().post(openTag, filterEntity);
    }

    /**
     * Example: key "price_10" splits to group "price", and that group is replaced by a map holding
     * only "price_10" marked as single choice. A key without "_" uses the whole key as the group.
     */
    protected void addFilter(String filterKey, String selectedValue) {
        if (filterMap == null) filterMap = new LinkedHashMap<>();
        String[] filter = filterKey.split("_");
        Map<String, Filter> filterMap1 = new LinkedHashMap<>();
        filterMap1.put(filterKey, new Filter(filterKey, filter[0], selectedValue, String.valueOf(false), 0));
        filterMap.put(filter[0], filterMap1);
    }

    /**
     * Reorders the selected groups to match the filter list from FilterApi. The list is loaded on
     * a new thread, and the map is changed and reported on the main thread. Groups whose id is not
     * in the list are dropped, and a null list empties the map.
     */
    protected void refreshFilterMap() {
        if (filterParam.getFilterMap() == null || filterMap == null) return;

        //实时刷新当前已选条件
        Observable.create(new Observable.OnSubscribe<List<Filter>>() {
            @Override
            public void call(Subscriber<? super List<Filter>> subscriber) {
                subscriber.onNext(FilterApi.getInstance().getFilters());
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Filter>>() {
                    @Override
                    public void call(List<Filter> filterList) {
                        //将当前选中条件按照筛选器数据库的列表顺序进行排序
                        if (filterList != null) {
                            Map<String, Map<String, Filter>> saveFilterMap = new LinkedHashMap<>();
                            for (Filter bean : filterList) {
                                // Matched groups are moved one by one into the ordered map; the
                                // clear and putAll below then leave only those groups, in list
                                // order.
                                if (filterMap.containsKey(bean.getId())) {
                                    saveFilterMap.put(bean.getId(), filterMap.get(bean.getId()));
                                    filterMap.remove(bean.getId());
                                }
                            }

                            filterMap.clear();
                            filterMap.putAll(saveFilterMap);

                            onFilterMapChanged(filterMap);
                        } else {
                            if (filterMap != null) filterMap.clear();
                            onFilterMapChanged(filterMap);
                        }
                    }
                });
    }

    /**
     * Synchronous model lookup on the calling thread. It is true only when both ids are non-empty
     * and not "0" and more than one model comes back; for example brand "12" with series "0"
     * returns false without a lookup.
     */
    protected boolean hasMultipleModels(String brandId, String seriesId) {
        if (!TextUtils.isEmpty(brandId) && !brandId.equals("0") &&
                !TextUtils.isEmpty(seriesId) && !seriesId.equals("0")) {
            List<Model> modelList = FilterApi.getInstance().getSortedModels(brandId, seriesId, false);
            return modelList != null && modelList.size() > 1;
        } else {
            return false;
        }
    }
}
