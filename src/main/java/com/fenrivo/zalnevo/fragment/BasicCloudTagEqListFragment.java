/*
 * Keeps a list of clickable filter tags, shown through EquipmentRecordListAdapter above the
 * equipment records, in step with the search parameters held in filterParam. The selection
 * callbacks for sort, region, category, brand and filter map add or replace tags and write ids and
 * names into filterParam. Clicking a tag undoes that filter in applyTagSelection and then calls
 * onFilterUpdated. Every tag change goes through addTag, addTags, removeTag or
 * removeTagsOfTypeTriple, which edit tagEntities and optionally call adapter.f(). initSpringView
 * must run before any of these, because it creates both tagEntities and the adapter.
 */
package com.fenrivo.zalnevo.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fenrivo.sdk.uiview.tagcloud.TagCloudLayout;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.adapter.EquipmentRecordListAdapter;
import com.fenrivo.zalnevo.animator.ExplosionField;
import com.fenrivo.zalnevo.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.dao.EquipmentRecordListEntity;
import com.fenrivo.zalnevo.dao.Filter;
import com.fenrivo.zalnevo.entity.CarListTabCloudEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 所有有云标签的设备列表，通用Fragment
 * 带筛选界面的Fragment
 */
public abstract class  BasicCloudTagEqListFragment extends BasicFilterEqListFragment {
    /**
     * Created in initSpringView; the tag helpers and callbacks call adapter.f() on it, so they
     * must not run before initSpringView.
     */
    protected  EquipmentRecordListAdapter adapter;
    /**
     * Created empty in initSpringView and handed to the adapter; nothing in this class adds
     * records to it.
     */
    protected List<EquipmentRecordListEntity> recordList;
    /**
     * Tags in insertion order; this is the list given to the adapter and the list that click
     * positions index into, and guide tags are appended at its end.
     */
    protected List<CarListTabCloudEntity> tagEntities;
    /**
     * Created lazily on the first click of a normal-style tag and then reused for later clicks.
     */
    private ExplosionField explosionField;
    /**
     * Preference key under which a true value records that the tag animation once threw; it is
     * read again in every onCreateView, so the setting outlives this fragment.
     */
    public static final String TAG_ERROR = "TagError";
    /**
     * Once true, tag clicks skip the animation and the 500 ms delay and apply the selection at
     * once.
     */
    private boolean explosionDisabled = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read before super.onCreateView so the flag is set before the base class builds the view
        // and reaches initSpringView.
        explosionDisabled = ZalneVoGlobal.getInstance().getBoolean(TAG_ERROR,false);
        return super.onCreateView(inflater,container,savedInstanceState);
    }

    @Override
    protected void initSpringView() {
        super.initSpringView();
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));

        //因为要展示标签需要初始化这两个list
        recordList = new ArrayList<>();
        // Hook that lets subclasses seed tags before the adapter is built; the default returns an
        // empty list.
        tagEntities = createTagList();

        adapter = new EquipmentRecordListAdapter(getActivity(), recordList, tagEntities);
        mRecycleView.setAdapter(adapter);
        // Needs the adapter to exist, so it runs after setAdapter.
        subscribeFilterBus();
    }

    /**
     * 通用部分：设置云标签的点击处理
     */
    protected void subscribeFilterBus(){
        adapter.setTagItemClickListener(new TagCloudLayout.TagItemClickListener2() {
            @Override
            public void itemClick(int position, View view) {
                // Accepts only 0 to size-1; with 3 tags, positions 0, 1 and 2 are handled and
                // anything else is ignored.
                if (position >= 0 && position <= tagEntities.size() - 1) {
                    final CarListTabCloudEntity entity = tagEntities.get(position);
                    if (entity != null) {
                        // Compared against the localized title string; this only sends an
                        // analytics event and does not change how the tag is handled.
                        if (entity.getTitle().equals(getString(R.string.league_dealer))) {
                            MobclickAgent.onEvent(getActivity(), "SearchIntegrityDealerIcon");
                        }

                        // Only normal-style tags animate, and only on API 14 or later while the
                        // animation is not disabled; guide tags and all other cases apply the
                        // selection at once in the else branch.
                        if (entity.getTabStyleType() == CarListTabCloudEntity.TagStyleType.TYPE_NORMAL && Build.VERSION.SDK_INT >= 14 && !explosionDisabled) {
                            // Any Throwable from creating or running the animation turns it off
                            // both for this fragment and in stored preferences; the timer below
                            // sits outside the try, so the tag is still applied after the delay.
                            try {
                                if (explosionField == null) {
                                    explosionField = ExplosionField.a(BasicCloudTagEqListFragment.this.getActivity());
                                }
                                explosionField.a(view);
                            }catch (Throwable ex){
                                explosionDisabled = true;
                                ZalneVoGlobal.getInstance().saveBoolean(TAG_ERROR,true);
                            }
                            //给点延迟，等待动画执行完删除
                            Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                                @Override
                                public void call(Long aLong) {
                                    // The fragment may lose its activity within the delay; if the
                                    // activity is gone or finishing, the click is dropped.
                                    if (BasicCloudTagEqListFragment.this.getActivity() != null && !BasicCloudTagEqListFragment.this.getActivity().isFinishing()) {
                                        applyTagSelection(entity);
                                    }
                                }
                            });
                        } else {
                            applyTagSelection(entity);
                        }
                    }
                }
            }
        });
    }

    /**
     * 通用部分：点击筛选标签，实现删除效果并刷新列表
     * @param entity 点击的标签
     */
    private void applyTagSelection(CarListTabCloudEntity entity) {
        // Each branch removes the clicked tag together with the tags that depend on it (series on
        // brand or category, child category on parent, city on province), clears the matching
        // selection through removeFilter, and resets filterParam ids to "0" and names to null.
        // onFilterUpdated then runs once at the end.
        if (entity.getDataType() == CarListTabCloudEntity.DataType.KEYWORD) {//关键词搜索
            //将关键词从标签列表删除
            removeTag(entity, true);
            filterParam.setKeyWord(null);
        } else if (entity.getDataType() == CarListTabCloudEntity.DataType.SERIES) {//点击的车系标签
            // The guide tag is a prompt rather than a chosen filter, so it opens the series picker
            // and returns without calling onFilterUpdated.
            if (entity.getTabStyleType() == CarListTabCloudEntity.TagStyleType.TYPE_GUIDE) {
                //点击“选择车系”提示标签，进入车系选择界面
                postFilterEntity();
                return;
            } else {//点击的是已选择车系标签
                //删除点击车系标签，需要时在最后面插入选择车系引导标签
                removeTag(entity, true);
                removeFilter(FilterRemoveType.SERIES);
                //清空已选车系信息
                filterParam.setSeriesId("0");
                filterParam.setSeriesName(null);
                // After the chosen series is removed, a fresh guide tag is appended at the end of
                // the list when isGuideSeries(true) allows it.
                if (filterParam.isGuideSeries(true)) {
                    tagEntities.add(createSeriesGuideTag());
                }
            }
        } else if (entity.getDataType() == CarListTabCloudEntity.DataType.BRAND) {//点击的品牌标签
            //删除车系、品牌标签
            removeTagsOfTypePair(CarListTabCloudEntity.DataType.SERIES, entity.getDataType(), true);
            removeFilter(FilterRemoveType.SERIES);
            removeFilter(FilterRemoveType.BRAND);
            //更新筛选条样式
            updateTextViewState(mTvFilterBrandName, false);

            //清空已选车系、品牌信息
            filterParam.setSeriesId("0");
            filterParam.setSeriesName(null);
            filterParam.setBrandId("0");
            filterParam.setBrandName(null);
        } else if (entity.getDataType() == CarListTabCloudEntity.DataType.CATEGORY_CHILD) {//点击的二级分类标签
            //删除车系、二级标签
            removeTagsOfTypePair(CarListTabCloudEntity.DataType.SERIES, entity.getDataType(), true);
            removeFilter(FilterRemoveType.SERIES);
            removeFilter(FilterRemoveType.CATEGORY_CHILE);
            //清空已选车系、二级分类信息
            filterParam.setSeriesId("0");
            filterParam.setSeriesName(null);
            filterParam.setCategoryChildId("0");
            filterParam.setCategoryChildName(null);
            // Runs after the child category has been reset, so the map reflects the cleared state
            // before the guide decision below.
            refreshFilterMap();
            // The guide tag is appended only when hasMultipleModels reports several series for the
            // current parent category and brand.
            if (null != createSeriesGuideTag() && hasMultipleModels(filterParam.getCategoryParentId(), filterParam.getBrandId())) {
                //只有在当前设备一级分类+品牌，有多个车系时，才在末尾添加选择车系引导标签
                tagEntities.add(createSeriesGuideTag());
            }

        } else if (entity.getDataType() == CarListTabCloudEntity.DataType.CATEGORY_PARENT) {//点击的一级分类标签
            //删除车系、二级分类、一级分类标签
            removeTagsOfTypeTriple(CarListTabCloudEntity.DataType.SERIES, CarListTabCloudEntity.DataType.CATEGORY_CHILD, entity.getDataType(), true);
            removeFilter(FilterRemoveType.SERIES);
            removeFilter(FilterRemoveType.CATEGORY_CHILE);
            removeFilter(FilterRemoveType.CATEGORY_PARENT);
            //更新筛选条样式
            updateTextViewState(mTvFilterCategoryName, false);
            //清空已选车系、二级分类、一级分类信息
            filterParam.setSeriesId("0");
            filterParam.setSeriesName(null);
            filterParam.setCategoryChildId("0");
            filterParam.setCategoryChildName(null);
            filterParam.setCategoryParentId("0");
            filterParam.setCategoryParentName(null);
            refreshFilterMap();
        } else if (entity.getDataType() == CarListTabCloudEntity.DataType.CITY) {//点击的城市标签
            //删除城市标签
            removeTag(entity, true);
            //将删除的城市从选中的筛选map中删除
            removeFilter(FilterRemoveType.CITY);
            //清空已选城市
            filterParam.setCityId("0");
            filterParam.setCityName(null);
        } else if (entity.getDataType() == CarListTabCloudEntity.DataType.PROVINCE) {//点击的省份标签，同时清空城市
            //移除省份和城市标签
            removeTagsOfTypePair(CarListTabCloudEntity.DataType.CITY, entity.getDataType(), true);
            //将删除的城市、省份从选中的筛选map中删除
            removeFilter(FilterRemoveType.CITY);
            removeFilter(FilterRemoveType.PROVINCE);
            //跟新TextView状态
            updateTextViewState(mTvFilterRegionName, false);
            //清空已选省份、城市信息
            filterParam.setCityId("0");
            filterParam.setCityName(null);
            filterParam.setProvinceId("0");
            filterParam.setProvinceName(null);
        } else if (entity.getDataType() == CarListTabCloudEntity.DataType.FILTER) {//删除点击的筛选标签
            //删除筛选标签，并将该筛选从选中的筛选map中删除
            removeTag(entity, true);
            // Filter tags keep their group key in parentId, so removeFilterItem gets both the
            // group and the item, while filterParam's map is keyed by item id alone.
            removeFilterItem(FilterRemoveType.FILTER, entity.getParentId(), entity.getId());
            //清空已选筛选组中的该筛选
            filterParam.getFilterMap().remove(entity.getId());

            //筛选全部删除时更新筛选条样式
            if (filterParam.getFilterMap() == null || filterParam.getFilterMap().isEmpty()) {
                updateTextViewState(mTvFilterFilterName, false);
            }
        } else if (entity.getDataType() == CarListTabCloudEntity.DataType.EQSOURCE) {    /*来源标签*/
            //如果已选中则取消来源筛选
            if (entity.isSelected()) {
                filterParam.setEqSourceId(0);
            } else {
                filterParam.setEqSourceId(entity.getId() == null ? 0 : Integer.parseInt(entity.getId()));
            }

            //切换该标签的选中状态，同类型其他标签未选中
            for (CarListTabCloudEntity item : tagEntities) {
                if (item.getDataType() == entity.getDataType()) {
                    if (!(item.getId().equals(entity.getId()))) {
                        item.setIsSelected(false);
                    } else {
                        item.setIsSelected(!item.isSelected());
                    }
                }
            }
            adapter.f();
        }
        // Reached by every branch except the guide-series early return, including clicks on a type
        // that no branch handles.
        onFilterUpdated();
    }

    /**
     * 创建标签集合
     */
    protected List<CarListTabCloudEntity> createTagList() {
        // Default: no tags to start with; subclasses override this to seed tags.
        return new ArrayList<>();
    }

    /**
     * 排序选择回调
     */
    @Override
    protected void onSortSelected(String value, String text) {
        //设置选中的筛选以便刷新列表
        filterParam.setSort(value);

        //跟新筛选显示
        if (TextUtils.isEmpty(value) || value.equals("0")) {
            // An empty value or "0" means default sort: the default label is shown and the bar is
            // not highlighted; no tag is made for sorting.
            setFilterText(mTvFilterSortName, getString(R.string.default_sort), false);
        } else {
            setFilterText(mTvFilterSortName, text, true);
        }
    }

    /**
     * 地区选择回调
     */
    @Override
    protected void onRegionSelected(String provinceId, String provinceName, String cityId, String cityName) {
        // A null or "0" province means any region, so both the province and city tags go; with
        // refresh false, the single adapter.f() after the branch updates the view.
        if (provinceId == null || provinceId.equals("0")) {
            //未选省份时，更新筛选样式，移除省份和城市标签
            updateTextViewState(mTvFilterRegionName, false);
            removeTagsOfTypePair(CarListTabCloudEntity.DataType.CITY, CarListTabCloudEntity.DataType.PROVINCE, false);
        } else {
            updateTextViewState(mTvFilterRegionName, true);
            //添加省份标签
            final CarListTabCloudEntity provinceEntity = new CarListTabCloudEntity();
            provinceEntity.setId(provinceId);
            provinceEntity.setTitle(provinceName);
            provinceEntity.setDataType(CarListTabCloudEntity.DataType.PROVINCE);
            provinceEntity.setTabStyleType(CarListTabCloudEntity.TagStyleType.TYPE_NORMAL);
            // addTag first removes every existing PROVINCE tag, so choosing province B after A
            // leaves only B.
            addTag(provinceEntity,false);

            if (cityId == null || cityId.equals("0")) {
                //未选城市,删除城市标签
                removeTagsOfType(CarListTabCloudEntity.DataType.CITY, false);
            } else {
                //选择了城市,添加城市标签
                final CarListTabCloudEntity cityEntity = new CarListTabCloudEntity();
                cityEntity.setId(cityId);
                cityEntity.setTitle(cityName);
                cityEntity.setDataType(CarListTabCloudEntity.DataType.CITY);
                cityEntity.setTabStyleType(CarListTabCloudEntity.TagStyleType.TYPE_NORMAL);
                addTag(cityEntity,false);
            }
        }
        // The helpers above ran with refresh false, so one call here covers all of the tag
        // changes.
        adapter.f();
        //保存当前地区选择到FilterParam以便刷新列表
        filterParam.setProvinceId(provinceId == null ? "0" : provinceId);
        filterParam.setProvinceName(provinceName);
        filterParam.setCityId(cityId == null ? "0" : cityId);
        filterParam.setCityName(cityName);
    }

    /**
     * 分类选择回调
     * @param clearBrand 指定是否需要清空品牌
     */
    @Override
    protected void onCategorySelected(String parentId, String parentName, String childId, String childName,boolean clearBrand,boolean needTagGuidce) {
        //选择了新的品类之后，原有关键词搜索的条件就没用了
        filterParam.setKeyWord(null);
        // A new category makes the old keyword search meaningless, so both the keyword and its tag
        // are dropped.
        removeTagsOfType(CarListTabCloudEntity.DataType.KEYWORD, false);
        //首先根据一级分类ID来判断是否选择一级分类
        if (parentId.equals("0")) {
            //不限分类时更新样式
            updateTextViewState(mTvFilterCategoryName, false);
            //当前选择为不限分类，需要将一级分类、二级分类、车系标签删除
            removeTagsOfTypeTriple(CarListTabCloudEntity.DataType.CATEGORY_PARENT, CarListTabCloudEntity.DataType.CATEGORY_CHILD, CarListTabCloudEntity.DataType.SERIES, false);
        } else {
            //一级分类不为不限
            //添加一级分类标签
            final CarListTabCloudEntity parentEntity = new CarListTabCloudEntity();
            parentEntity.setId(parentId);
            parentEntity.setTitle(parentName);
            parentEntity.setDataType(CarListTabCloudEntity.DataType.CATEGORY_PARENT);
            parentEntity.setTabStyleType(CarListTabCloudEntity.TagStyleType.TYPE_NORMAL);
            addTag(parentEntity,false);
            updateTextViewState(mTvFilterCategoryName, true);

            //再根据二级分类判断
            if (childId == null || childId.equals("0")) {
                //未选二级分类,删除二级分类标签
                removeTagsOfType(CarListTabCloudEntity.DataType.CATEGORY_CHILD, false);
            } else {
                //选择了二级分类,添加二级分类标签
                final CarListTabCloudEntity childEntity = new CarListTabCloudEntity();
                childEntity.setId(childId);
                childEntity.setTitle(childName);
                childEntity.setDataType(CarListTabCloudEntity.DataType.CATEGORY_CHILD);
                childEntity.setTabStyleType(CarListTabCloudEntity.TagStyleType.TYPE_NORMAL);
                addTag(childEntity,false);
            }
            //如果选择了一级分类或者二级分类，原有车系需要清空
            removeTagsOfType(CarListTabCloudEntity.DataType.SERIES, false);
        }
        // When the caller asks, the brand tag, brand id and name, and the brand bar highlight are
        // also cleared.
        if(clearBrand){
            //需要清空品牌的时候，取消选中的状态
            removeTagsOfType(CarListTabCloudEntity.DataType.BRAND, false);
            filterParam.setBrandId("0");
            filterParam.setBrandName(null);
            updateTextViewState(mTvFilterBrandName, false);
        }

        //保存当前品类选择到FilterParam以便刷新列表
        filterParam.setSeriesId("0");
        filterParam.setSeriesName(null);
        // Both null and "-1" are stored as "0"; every other id is stored unchanged.
        filterParam.setCategoryParentId(parentId == null || parentId.equals("-1") ? "0" : parentId);
        filterParam.setCategoryParentName(parentName);
        filterParam.setCategoryChildId(childId == null ? "0" : childId);
        filterParam.setCategoryChildName(childName);
        // The guide tag is appended after the tag edits above, so it ends up last before
        // refreshFilterMap and the single adapter.f().
        if (filterParam.isGuideSeries(needTagGuidce)) {
            tagEntities.add(createSeriesGuideTag());
        }
        refreshFilterMap();
        adapter.f();
    }

    /**
     * 品牌车系选择回调方法
     */
    @Override
    protected void onBrandSelected(String brandId, String brandName, String seriesId, String seriesName,boolean clearCategory,boolean addGuide) {
        //选择了新的品牌之后，原有关键词搜索的条件就没用了
        filterParam.setKeyWord(null);
        removeTagsOfType(CarListTabCloudEntity.DataType.KEYWORD, false);

        //首先根据品牌ID判断
        if (brandId == null || brandId.equals("0")) {
            //品牌不限,删除品牌和车系
            removeTagsOfTypePair(CarListTabCloudEntity.DataType.BRAND, CarListTabCloudEntity.DataType.SERIES, false);
            updateTextViewState(mTvFilterBrandName, false);
        } else {
            updateTextViewState(mTvFilterBrandName, true);
            //选择了品牌,添加品牌标签
            final CarListTabCloudEntity brandEntity = new CarListTabCloudEntity();
            brandEntity.setId(brandId);
            brandEntity.setTitle(brandName);
            brandEntity.setDataType(CarListTabCloudEntity.DataType.BRAND);
            brandEntity.setTabStyleType(CarListTabCloudEntity.TagStyleType.TYPE_NORMAL);
            addTag(brandEntity,false);

            //再根据车系ID判断
            if (seriesId == null || seriesId.equals("0")) {
                //车系不限,删除车系标签
                removeTagsOfType(CarListTabCloudEntity.DataType.SERIES, false);
            } else {
                //车系不为不限,添加车系标签
                final CarListTabCloudEntity seriesEntity = new CarListTabCloudEntity();
                seriesEntity.setId(seriesId);
                seriesEntity.setTitle(seriesName);
                seriesEntity.setDataType(CarListTabCloudEntity.DataType.SERIES);
                seriesEntity.setTabStyleType(CarListTabCloudEntity.TagStyleType.TYPE_NORMAL);
                addTag(seriesEntity,false);
            }
        }
        // When the caller asks, the category tags, the stored category ids and names, and the
        // category bar highlight are cleared too.
        if(clearCategory){
            //要求清除品类时，删除品类标签并清空已选品类
            removeTagsOfTypePair(CarListTabCloudEntity.DataType.CATEGORY_CHILD, CarListTabCloudEntity.DataType.CATEGORY_PARENT, false);
            filterParam.setCategoryParentId("0");
            filterParam.setCategoryParentName(null);
            filterParam.setCategoryChildId("0");
            filterParam.setCategoryChildName(null);
            updateTextViewState(mTvFilterCategoryName, false);
        }

        //保存当前品牌选择到FilterParam以便刷新列表
        filterParam.setBrandId(brandId == null ? "0" : brandId);
        filterParam.setBrandName(null);
        filterParam.setSeriesId(seriesId == null ? "0" : seriesId);
        filterParam.setSeriesName(null);
        // The guide decision comes after all tag edits, so a guide tag added here stays at the end
        // of the list.
        if(filterParam.isGuideSeries(addGuide)){
            tagEntities.add(createSeriesGuideTag());
        }

        adapter.f();
    }

    /**
     * 筛选回调方法
     */
    @Override
    protected void onFilterMapChanged(Map<String, Map<String, Filter>> filterMap) {
        //1.删除标签列表中的筛选标签,因为筛选标签有可能有多个,所以先删了，再把新的数据加进来
        //情况包括：1.新添加的筛选标签 2.点击重置筛选后
        //2.清空之前已选的全部筛选信息
        //3.更新选中的筛选标签

        //因为筛选每次都是重新选择，所以先清空之前已经点击选择过的筛选，然后在遍历的时候重新加入回来
        filterParam.getFilterMap().clear();
        //如果新传过来的筛选数据为空,则是点击了筛选的重置按钮
        if (filterMap == null || filterMap.isEmpty()) {
            //更新标签列表
            removeTagsOfType(CarListTabCloudEntity.DataType.FILTER, true);

            //更新筛选条样式
            updateTextViewState(mTvFilterFilterName, false);
        } else {
            //先移除旧的筛选标签，然后添加新的筛选标签
            removeTagsOfType(CarListTabCloudEntity.DataType.FILTER, false);

            //更新筛选条样式
            updateTextViewState(mTvFilterFilterName, true);

            //1.遍历筛选参数中的父层
            List<CarListTabCloudEntity> filterEntities = new ArrayList<>();
            // Each Filter in each group becomes a FILTER tag that keeps its group key as parentId,
            // and filterParam gets id to name; for example {"g1": {a, b}, "g2": {c}} yields three
            // tags and three map entries. Old FILTER tags were removed above without refresh, so
            // addTags below does the only refresh.
            for (String parentId : filterMap.keySet()) {
                Map<String, Filter> childMap = filterMap.get(parentId);
                if (childMap == null) {
                    return;
                }
                //2.遍历筛选参数中的子层
                for (Filter filter : childMap.values()) {
                    // Null entries in a group produce neither a tag nor a map entry.
                    if (filter == null) {
                        continue;
                    }
                    //3.为每个子层筛选创建筛选标签
                    CarListTabCloudEntity entity = new CarListTabCloudEntity();
                    entity.setId(filter.getId());
                    entity.setTitle(filter.getName());
                    entity.setParentId(parentId);
                    entity.setDataType(CarListTabCloudEntity.DataType.FILTER);
                    entity.setTabStyleType(CarListTabCloudEntity.TagStyleType.TYPE_NORMAL);
                    filterEntities.add(entity);
                    //同时，也要将筛选信息存入FilterParam的FilterMap集合中，方便进行接口参数化
                    filterParam.getFilterMap().put(entity.getId(), entity.getTitle());
                }
            }
            // If every entry was null, filterEntities is empty and addTags neither adds tags nor
            // calls adapter.f().
            addTags(filterEntities, true);
        }
    }

    /**
     * 通用部分：创建【选择车系】标签
     */
    protected CarListTabCloudEntity createSeriesGuideTag() {
        // Each call returns a new instance with no id; it shares the SERIES type with real series
        // tags, so the remove-by-type helpers remove it too, and only the TYPE_GUIDE style tells
        // them apart on click.
        CarListTabCloudEntity seriesTag = new CarListTabCloudEntity();
        seriesTag.setTitle(getString(R.string.pulish_sel_series));
        seriesTag.setTabStyleType(CarListTabCloudEntity.TagStyleType.TYPE_GUIDE);
        seriesTag.setDataType(CarListTabCloudEntity.DataType.SERIES);
        return seriesTag;
    }

    /**
     * 添加多个标签
     */
    protected void addTags(List<CarListTabCloudEntity> tags, boolean refresh) {
        // A null or empty list is a no-op, and refresh is ignored in that case.
        if (tags != null && !tags.isEmpty()) {
            tagEntities.addAll(tags);
            if (refresh) {
                adapter.f();
            }
        }
    }

    /**
     * 添加单个标签
     */
    protected void addTag(CarListTabCloudEntity tag, boolean refresh) {
        // A null tag is ignored, so no same-type tags are removed either.
        if (tag == null) {
            return;
        }

        //如果标签集合不为空,则先移除同类型的标签
        if (!tagEntities.isEmpty()) {
            // Tags added through here stay unique per type: the new tag replaces every existing
            // tag of the same data type.
            removeTagsOfType(tag.getDataType(), false);
        }

        //添加新标签
        tagEntities.add(tag);

        //刷新列表
        if (refresh) {
            adapter.f();
        }
    }

    /**
     * 删除单个标签
     */
    protected void removeTag(CarListTabCloudEntity tag, boolean refresh) {
        // Uses List.remove(Object), which removes only the first element equal to the tag.
        tagEntities.remove(tag);
        if (refresh) {
            adapter.f();
        }
    }

    /**
     * 根据类型删除该类型的全部标签
     */
    protected void removeTagsOfType(CarListTabCloudEntity.DataType dataType1, boolean refresh) {
        // Passing null for the unused slots makes removeTagsOfTypeTriple ignore them.
        removeTagsOfTypePair(dataType1, null, refresh);
    }

    /**
     * 根据两个类型删除多个标签
     */
    protected void removeTagsOfTypePair(CarListTabCloudEntity.DataType dataType1, CarListTabCloudEntity.DataType dataType2, boolean refresh) {
        removeTagsOfTypeTriple(dataType1, dataType2, null, refresh);
    }

    /**
     * 根据三个类型删除多个标签
     */
    protected void removeTagsOfTypeTriple(CarListTabCloudEntity.DataType dataType1, CarListTabCloudEntity.DataType dataType2, CarListTabCloudEntity.DataType dataType3, boolean refresh) {
        //删除类型为dataType的所有标签
        if (!tagEntities.isEmpty()) {
            // Matches are collected first and removed afterwards, because removing from
            // tagEntities while a for-each loop walks it would throw
            // ConcurrentModificationException. When tagEntities is empty, nothing runs and
            // adapter.f() is not called even if refresh is true.
            List<CarListTabCloudEntity> temps = new ArrayList<>();
            for (CarListTabCloudEntity entity : tagEntities) {
                if (dataType1 != null && entity.getDataType() == dataType1) {
                    temps.add(entity);
                }
                if (dataType2 != null && entity.getDataType() == dataType2) {
                    temps.add(entity);
                }
                if (dataType3 != null && entity.getDataType() == dataType3) {
                    temps.add(entity);
                }
            }
            tagEntities.removeAll(temps);
            if (refresh) {
                adapter.f();
            }
        }
    }
}
