/*
 * Keeps a row of removable "tags" beside an equipment list, one for each active search condition,
 * and keeps them in step with the request parameters in mHttpParam. The selection callbacks (sort,
 * category, brand, model, filter) write into mHttpParam and add or drop entries in mTagCloudData,
 * the list handed to the adapter. Tapping a tag goes through settingTagAndParam, which undoes that
 * condition and refreshes the list. A reset tag stays last in mTagCloudData, and a lone reset tag
 * is cleared. Subclasses can supply starting tags through getDefaultTagCLoudData.
 */
package com.fenrivo.zalnevo.searchlist.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import fenrivo.sdk.uiview.tagcloud.TagCloudLayout;

import com.fenrivo.zalnevo.common.constants.SensorsEventKey;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.adapter.EquipmentRecordListAdapter;
import com.fenrivo.zalnevo.searchlist.animator.ExplosionField;
import com.fenrivo.zalnevo.searchlist.def.FilterDef;
import com.fenrivo.zalnevo.searchlist.entity.CarListTabCloudEntity;
import com.fenrivo.zalnevo.searchlist.utils.StringUtil;
import com.zalnevo.db.entity.FilterNew;
import com.zalnevo.db.entity.Model;
import com.zalnevo.generator.entity.EquipmentRecordListEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public abstract class BasicCloudTagEqListFragment extends BasicFilterEqListFragment {
    private ExplosionField mExplosionField;
    protected EquipmentRecordListAdapter mAdapter;
    protected List<EquipmentRecordListEntity> mEqList;
    //标签数据源
    protected List<CarListTabCloudEntity> mTagCloudData;
    public final static String SP_KEY_TAG_ERROR = "TagError";
    /**
     * Set once the explosion animation has thrown, and stored under SP_KEY_TAG_ERROR, so later
     * screens skip the animation from the start.
     */
    private boolean mTagIsError;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read again on every view creation, so a failure stored by an earlier screen applies here
        // before any tag is tapped.
        mTagIsError = ZalneVoGlobal.getInst().getKeyValue(SP_KEY_TAG_ERROR, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        //首先初始化列表数据
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mEqList = new ArrayList<>();
        // The adapter gets this list object, and the methods below change it in place rather than
        // replacing it.
        mTagCloudData = getDefaultTagCLoudData();
        mAdapter = new EquipmentRecordListAdapter(getActivity(), mEqList, mTagCloudData);
        mRecycleView.setAdapter(mAdapter);
        // Pushes the current category and brand into mHttpParam and the filter-bar labels before
        // listeners are attached.
        selectedSort(FilterDef.MainFilter.TYPE_CATEGORY, mCurrentParentCategoryId, mCurrentParentCategoryName);
        selectedSort(FilterDef.MainFilter.TYPE_BRAND, mCurrentBrandId, mCurrentBrandName);

        initListener();
    }


    protected void initListener() {
        mAdapter.setTagItemClickListener(new TagCloudLayout.TagItemClickListener2() {
            @Override
            public void itemClick(final int position, View view) {
                // Bounds guard: with 3 tags only positions 0 to 2 pass.
                if (position < 0 || position > mTagCloudData.size() - 1) return;
                final CarListTabCloudEntity entity = mTagCloudData.get(position);
                if (entity == null) return;

                if (getString(R.string.league_dealer).equals(entity.getTitle())) {
                    SensorsEventKey.E42EventKey(getActivity(), mActivityName, getString(R.string.special_regional), entity.getTitle());
                } else if (getString(R.string.zy).equals(entity.getTitle())) {
                    SensorsEventKey.E42EventKey(getActivity(), mActivityName, getString(R.string.special_regional), entity.getTitle());
                }

                // Guide and reset styles, or any tag after a recorded animation failure, skip the
                // animation and are handled at once.
                if (entity.getTabStyleType() == CarListTabCloudEntity.TagStyleType.TYPE_NORMAL && !mTagIsError) {  //只有普通的进行爆炸动画
                    try {
                        if (mExplosionField == null) {
                            // Created lazily on the first animated tap and then reused.
                            mExplosionField = ExplosionField.attach2Window(getActivity());
                        }
                        mExplosionField.explode(view);
                    } catch (Throwable e) {
                        mTagIsError = true;
                        ZalneVoGlobal.getInst().setKeyValue(SP_KEY_TAG_ERROR, true);
                    }

                    // Waits 500 ms on the main thread so the explosion can play before the tag is
                    // removed and the list reloads. This runs even when explode just failed. The
                    // callback bails out if the activity is gone or finishing.
                    Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            if (getActivity() == null || getActivity().isFinishing()) return;
                            settingTagAndParam(entity, false);
                        }
                    });
                } else {
                    settingTagAndParam(entity, false);
                }
            }
        });

    }

    /**
     * Undoes the condition behind one tapped tag, by its data type, then refreshes the list. The
     * guide "choose model" tag is the only case that returns early: it opens the model filter and
     * leaves the tags and the list untouched.
     */
    private void settingTagAndParam(CarListTabCloudEntity entity, boolean hasModelSet) {

        if (entity.getDataType() == CarListTabCloudEntity.DataType.KEYWORD) {   //关键词

            clearTagCloud(entity, true);
            mHttpParam.setKeyWord(null);

        } else if (entity.getDataType() == CarListTabCloudEntity.DataType.MODEL) {   //型号
            if (entity.getTabStyleType() == CarListTabCloudEntity.TagStyleType.TYPE_GUIDE) {  //请选择型号
                SensorsEventKey.E42EventKey(getActivity(), mActivityName, getString(R.string.special_regional), getString(R.string.please_choose_model));
                openModelFilter();
                return;
            }

            clearTagCloud(entity, true);
            removeFilter(FilterRemoveType.MODEL);
            // Drops only the first selected model whose id matches the tag.
            for (int i = 0; i < modelList.size(); i++) {
                if (modelList.get(i).getId().equals(entity.getId())) {
                    modelList.remove(i);
                    break;
                }
            }
            if (!TextUtils.isEmpty(entity.getId())) {
                SensorsEventKey.ModelExcludeE42EventKey(getActivity(), "列表页", "排除型号", entity.getTitle());
            }
            mHttpParam.setModelList(modelList);
            // "0" stands for no single model, the same convention the category, brand and city ids
            // use.
            mHttpParam.setmModelId("0");
            mHttpParam.setmModelName(null);
            // After a model is removed, the guide tag comes back when category and brand are both
            // chosen.
            if (isGuideModel(true)) {
                appendTagCloud(getModelGuideTag());
            }
        } else if (entity.getDataType() == CarListTabCloudEntity.DataType.CITY) {

            clearTagCloud(entity, true);
            removeFilter(FilterRemoveType.CITY);
            mHttpParam.setCityId("0");
            mHttpParam.setCityName(null);

        } else if (entity.getDataType() == CarListTabCloudEntity.DataType.FILTER) {
            clearTagCloud(entity, true);
            removeFilterByMult(FilterRemoveType.FILTER, entity.getParentId(), entity.getId());
            // The request's filter map is keyed by option id, matching the put in selectedFilter.
            mHttpParam.getFilterMap().remove(entity.getId());
            if (mHttpParam.getFilterMap() == null || mHttpParam.getFilterMap().isEmpty()) {
                chageFilterStyle(mTvFilterFilterName, false);
            }

            // On screens whose title matches one of three string resources, the filter button is
            // also un-highlighted once filterMap is empty.
            if (null != getActivity() && !TextUtils.isEmpty(getActivity().getTitle()) && (getActivity().getTitle().equals(getString(R.string.t_text_cxcs)) || getActivity().getTitle().equals(getString(R.string.t_text_jpcy))||getActivity().getTitle().equals(getString(R.string.t_text_zy))) && filterMap.size() == 0) {
                chageFilterStyle(mTvFilterFilterName, false);
            }

            if (entity != null && entity.getParentId().equals("9999")) {//parentId 为 9999 的特殊筛选标签直接从标签中移除
                mTagCloudData.remove(entity);
                if (mHttpParam.getFilterMap() == null || mHttpParam.getFilterMap().isEmpty()) {
                    chageFilterStyle(mTvFilterFilterName, false);
                }
            }
        } else if (entity.getDataType() == CarListTabCloudEntity.DataType.RESET) {
            // Reset clears the models, both filter maps, the keyword and every tag. When category
            // and brand are both chosen it then rebuilds only [guide, reset].
            chageFilterStyle(mTvFilterFilterName, false);
            removeFilter(FilterRemoveType.MODEL);
            if (modelList != null && modelList.size() > 0)
                modelList.clear();
            mHttpParam.setModelList(modelList);
            mHttpParam.setmModelId("0");
            mHttpParam.setmModelName(null);

            if (filterMap != null) filterMap.clear();
            if (mHttpParam.getFilterMap() != null)
                mHttpParam.getFilterMap().clear();

            mHttpParam.setKeyWord(null);
            mTagCloudData.clear();
            if (mCurrentParentCategoryId != null && !TextUtils.equals(mCurrentParentCategoryId, "0") && mCurrentBrandId != null && !TextUtils.equals(mCurrentBrandId, "0")) {
                mTagCloudData.add(getModelGuideTag());
                mTagCloudData.add(getResetTag());
            }
            mAdapter.notifyDataSetChanged();
        }
        // Any single leftover tag is dropped, for example a lone guide tag after the reset tag was
        // removed.
        if (mTagCloudData.size() == 1) {
            mTagCloudData.clear();
        }
        refreshListView();
    }

    protected List<CarListTabCloudEntity> getDefaultTagCLoudData() {
        //标签默认数据,子类可覆盖并在此基础上添加
        ArrayList<CarListTabCloudEntity> arrayList = new ArrayList<>();
        return arrayList;
    }

    @Override
    protected void selectedSort(FilterDef.MainFilter type, String id, String name) {

        // An empty id is treated as "0", meaning nothing is chosen, and each branch below then
        // shows a placeholder label un-highlighted.
        if (TextUtils.isEmpty(id)) id = "0";
        // Default label for sort, category and brand; the filter and sources branches always
        // replace it.
        String label = StringUtil.elipseEnd(3, name);

        boolean selected = true;

        TextView tv = null;
        if (type == FilterDef.MainFilter.TYPE_SORT) {
            mHttpParam.setSort(id);
            tv = mTvFilterSortName;
            if (TextUtils.equals(id, "0")) {
                label = getString(R.string.default_sort);
                selected = false;
            }

        } else if (type == FilterDef.MainFilter.TYPE_CATEGORY) {
            mHttpParam.setCategoryParentId(id);
            mHttpParam.setCategoryParentName(name);
            tv = mTvFilterCategoryName;
            if (TextUtils.equals(id, "0")) {
                label = getString(R.string.category);
                selected = false;
            }
        } else if (type == FilterDef.MainFilter.TYPE_BRAND) {
            mHttpParam.setBrandId(id);
            mHttpParam.setBrandName(name);
            tv = mTvFilterBrandName;
            if (TextUtils.equals(id, "0")) {
                label = getString(R.string.brand);
                selected = false;
            }
        } else if (type == FilterDef.MainFilter.TYPE_FILTER) {
            tv = mTvFilterFilterName;
            label = getString(R.string.filter);
            selected = !TextUtils.equals(id, "0");
        } else if (type == FilterDef.MainFilter.TYPE_SOURCES) {
            mHttpParam.setSourceId(id);
            tv = mTvSubFilterSources;
            if (TextUtils.equals(id, "0")) {
                name = getString(R.string.eq_sources);
                selected = false;
            }
            // For sources, the full name (or the placeholder) is shown, not the shortened label.
            label = name;
        }
        // Types not listed above leave tv null, so no button is restyled.
        if (tv != null)
            chageFilterStyle(tv, label, selected);
    }

    @Override
    protected void selectedBrand() {
        // Null ids are sent as "0".
        mHttpParam.setBrandId(mCurrentBrandId == null ? "0" : mCurrentBrandId);
        mHttpParam.setBrandName(mCurrentBrandName);
        mHttpParam.setCategoryParentId(mCurrentParentCategoryId == null ? "0" : mCurrentParentCategoryId);
        mHttpParam.setCategoryParentName(mCurrentParentCategoryName);

        //品牌或者分类切换时移除关键词和型号标签，和请出搜索型号的标签
        mHttpParam.setKeyWord(null);
        // Keyword and model tags are dropped without sorting; a single sortDateType at the end
        // handles order.
        clearTagCloud(CarListTabCloudEntity.DataType.KEYWORD, false);
        clearTagCloud(CarListTabCloudEntity.DataType.MODEL, false);

        mHttpParam.setmModelId("0");
        mHttpParam.setmModelName(null);
        modelList.clear();
        mHttpParam.setModelList(modelList);

        // Only when both category and brand are chosen can a model be picked, so only then is the
        // guide tag shown.
        if (mCurrentParentCategoryId != null && !mCurrentParentCategoryId.equals("0") && mCurrentBrandId != null && !mCurrentBrandId.equals("0")) {
            removeFilter(FilterRemoveType.MODEL);
            appendTagCloud(getModelGuideTag());
        }
        mAdapter.sortDateType();
    }

    @Override
    protected void selectedModel(String modelId, String modelName, boolean hasMultModelSupport, boolean isSupportAll, List<Model> selectedModels) {
        //设置型号时去掉关键标签
        mHttpParam.setKeyWord(null);
        clearTagCloud(CarListTabCloudEntity.DataType.KEYWORD, false);
        //设置和清除请选择型号以及型号
        if (modelId != null && !modelId.equals("0")) {
            clearTagCloud(CarListTabCloudEntity.DataType.MODEL, false);
        } else {
            clearTagCloud(CarListTabCloudEntity.DataType.MODEL, false);
            for (int i = 0; i < mTagCloudData.size(); i++) {
                if (mTagCloudData.get(i).getTitle().equals(getString(R.string.please_choose_model))) {
                    mTagCloudData.remove(i);
                }
            }
        }

        mHttpParam.setModelList(selectedModels);


        // Builds one normal tag per chosen model. Below 4 models the guide tag is added as well so
        // more can be picked; with 3 models the tags become [m1, m2, m3, guide, reset], and at 4
        // or more the guide tag is dropped.
        if (selectedModels != null && selectedModels.size() > 0) {
            clearTagCloud(CarListTabCloudEntity.DataType.MODEL, true);
            // 用户选择了型号
            List<CarListTabCloudEntity> list = new ArrayList<>();
            for (Model item : selectedModels) {
                CarListTabCloudEntity tag = new CarListTabCloudEntity();
                tag.setId(item.getId());
                tag.setTitle(item.getName());
                tag.setDataType(CarListTabCloudEntity.DataType.MODEL);
                tag.setTabStyleType(CarListTabCloudEntity.TagStyleType.TYPE_NORMAL);
                list.add(tag);
            }
            if (selectedModels.size() < 4) {
                list.add(getModelGuideTag());
            } else {
                //清除引导标签
                clearTagCloud(getModelGuideTag(), false);
            }

            // addTagCloud puts the reset tag back at the end.
            addTagCloud(list, false);

        } else {
            //清除搜索标签
            clearTagCloud(CarListTabCloudEntity.DataType.MODEL, false);
            //为显示'请选择型号'标签需满足 品牌和分类不能为0,即品牌的分类必须选中,而且型号为0
            if (isGuideModel(true)) {
                appendTagCloud(getModelGuideTag());
            }
        }
    }


    /**
     * 点击筛选选项之后 标签方法
     *
     * @param selectFilters
     */
    @Override
    protected void selectedFilter(Map<String, Map<String, FilterNew>> selectFilters, boolean isRestore) {
        // The request filter map is rebuilt from scratch on every call, so options that are no
        // longer chosen drop out.
        mHttpParam.getFilterMap().clear();
        if (selectFilters != null && !selectFilters.isEmpty()) {
            //复位时便不再出现请选择型号等，所以把之前的都干掉
            clearTagCloud(CarListTabCloudEntity.DataType.FILTER, false);
            chageFilterStyle(mTvFilterFilterName, true);

            List<CarListTabCloudEntity> list = new ArrayList<>();


            StringBuffer sensorsFilter = new StringBuffer();
            // Each chosen option becomes a FILTER tag whose parent id is its group key. An option
            // with an empty title still goes into the request map but gets no tag.
            for (String parentId : selectFilters.keySet()) { //parentId 为筛选项目的ID

                Map<String, FilterNew> itemValue = selectFilters.get(parentId);
                if (itemValue == null) return;

                for (FilterNew item : itemValue.values()) {
                    if (item == null) continue;
                    CarListTabCloudEntity tag = new CarListTabCloudEntity();
                    tag.setId(item.getId());
                    tag.setTitle(item.getName());
                    tag.setParentId(parentId);
                    tag.setDataType(CarListTabCloudEntity.DataType.FILTER);
                    tag.setTabStyleType(CarListTabCloudEntity.TagStyleType.TYPE_NORMAL);
                    if (!TextUtils.isEmpty(tag.getTitle())) {
                        list.add(tag);
                    }

                    /**神策数据*/
                    if (!tag.getParentId().equals("4")) {
                        if (!TextUtils.isEmpty(sensorsFilter.toString()))
                            sensorsFilter.append("-");
                        sensorsFilter.append(tag.getTitle());
                    }
                    mHttpParam.getFilterMap().put(tag.getId(), tag.getTitle());
                }
            }
            // One analytics event for each filter confirmation, carrying the joined titles.
            SensorsEventKey.E42EventKey(getActivity(), mActivityName, "筛选", sensorsFilter.toString());

            addTagCloud(list, true);
        } else {
            // With nothing chosen, the filter tags are removed and the filter button is
            // un-highlighted.
            clearTagCloud(CarListTabCloudEntity.DataType.FILTER, true);
            chageFilterStyle(mTvFilterFilterName, false);
            if (mTagCloudData.size() == 1) {
                mTagCloudData.clear();
            }
        }

    }

    /**
     * Past the first check hasModel is true, so the result is true exactly when hasModel is set
     * and category and brand are both non-null and not "0", whatever mModelId holds.
     */
    public boolean isGuideModel(boolean hasModel) {
        if (!hasModel) return false;

        if (mCurrentParentCategoryId != null && !mCurrentParentCategoryId.equals("0") && mCurrentBrandId != null && !mCurrentBrandId.equals("0")) {
            if (mModelId == null || mModelId.equals("0")) return true;
            return hasModel;
        }
        return false;
    }

    //请选择型号
    protected CarListTabCloudEntity getModelGuideTag() {
        // The guide tag has no id, so settingTagAndParam sees it through its GUIDE style rather
        // than an id.
        CarListTabCloudEntity tab = new CarListTabCloudEntity();
        tab.setTitle(getString(R.string.please_choose_model));
        tab.setTabStyleType(CarListTabCloudEntity.TagStyleType.TYPE_GUIDE);
        tab.setDataType(CarListTabCloudEntity.DataType.MODEL);
        return tab;
    }

    //复位
    protected CarListTabCloudEntity getResetTag() {
        CarListTabCloudEntity tab = new CarListTabCloudEntity();
        tab.setTitle(getString(R.string.evaluate_reset));
        tab.setTabStyleType(CarListTabCloudEntity.TagStyleType.TYPE_RESET);
        tab.setDataType(CarListTabCloudEntity.DataType.RESET);
        return tab;
    }

    //添加并且是新数据集合
    protected void addTagCloud(List<CarListTabCloudEntity> newlist, boolean isSort) {
        // An empty or null list adds nothing, not even a reset tag.
        if (newlist == null || newlist.isEmpty()) return;
        mTagCloudData.addAll(newlist);
        //添加
        appendTagCloud(getResetTag());
        if (isSort) mAdapter.sortDateType();
    }

    //添加单个标签同时添加复位标签
    protected void appendTagCloud(CarListTabCloudEntity tab) {
        // At most one guide-style tag is kept; a second one is ignored, and the reset tag is not
        // moved either.
        if (tab.getTabStyleType() == CarListTabCloudEntity.TagStyleType.TYPE_GUIDE) {
            for (int i = 0; i < mTagCloudData.size(); i++) {
                if (mTagCloudData.get(i).getTabStyleType() == tab.getTabStyleType()) {
                    //如果是引导的style 就不添加了
                    return;
                }
            }
        }

        //把复位干掉再添加，来保证顺序
        if (tab.getDataType() != CarListTabCloudEntity.DataType.RESET) {
            mTagCloudData.add(tab);
        }

        clearTagCloud(CarListTabCloudEntity.DataType.RESET, false);
        //添加
        mTagCloudData.add(getResetTag());
    }


    //用当前标签替换同类型的标签
    protected void changeTagCloud(CarListTabCloudEntity tab, boolean isSort) {
        // A null tag is ignored.
        if (tab == null)
            return;

        //先移除复位标签
        clearTagCloud(CarListTabCloudEntity.DataType.RESET, false);

        // Removes every tag of the same data type before appending, so the new tag replaces them
        // and the reset tag lands last.
        if (!mTagCloudData.isEmpty()) {
            clearTagCloud(tab.getDataType(), false);
        }
        appendTagCloud(tab);
        if (isSort) mAdapter.sortDateType();
    }


    /**
     * 清除指定数据
     *
     * @param tab    要清除的数据
     * @param isSort 是否排序
     */
    protected void clearTagCloud(final CarListTabCloudEntity tab, boolean isSort) {
        // Removes the first element equal to the given entity under CarListTabCloudEntity's
        // equals.
        mTagCloudData.remove(tab);
        if (isSort) mAdapter.sortDateType();
    }

    /**
     * 按照数据类型来清除指定集合
     *
     * @param dataType 数据类型
     * @param isSort   是否排序
     */
    protected void clearTagCloud(CarListTabCloudEntity.DataType dataType, boolean isSort) {
        // Null slots match nothing, so only the given type is removed.
        clearTagCloud(dataType, null, isSort);
    }


    protected void clearTagCloud(CarListTabCloudEntity.DataType dataType1, CarListTabCloudEntity.DataType dataType2, boolean isSort) {
        clearTagCloud(dataType1, dataType2, null, null, isSort);
    }

    protected void clearTagCloud(CarListTabCloudEntity.DataType dataType1, CarListTabCloudEntity.DataType dataType2, CarListTabCloudEntity.DataType dataType3, boolean isSort) {
        // The third type is passed in the fourth slot; both are matched the same way.
        clearTagCloud(dataType1, dataType2, null, dataType3, isSort);
    }


    /**
     * 按照数据类型来清除指定集合
     *
     * @param dataType1 数据类型1
     * @param dataType2 数据类型2
     * @param dataType3 数据类型3
     * @param dataType4 数据类型4
     * @param isSort    是否排序
     */
    protected void clearTagCloud(CarListTabCloudEntity.DataType dataType1, CarListTabCloudEntity.DataType dataType2, CarListTabCloudEntity.DataType dataType3, CarListTabCloudEntity.DataType dataType4, boolean isSort) {
        //先校验是否为空
        if (mTagCloudData.isEmpty()) return;

        //选择符合条件的数据
        List<CarListTabCloudEntity> list = new ArrayList<>();
        // Matches are collected first and then removed in one go, because removing from
        // mTagCloudData while the for-each loop runs would throw ConcurrentModificationException.
        for (CarListTabCloudEntity item : mTagCloudData) {
            if (dataType1 != null && item.getDataType() == dataType1)
                list.add(item);

            if (dataType2 != null && item.getDataType() == dataType2)
                list.add(item);

            if (dataType3 != null && item.getDataType() == dataType3)
                list.add(item);

            if (dataType4 != null && item.getDataType() == dataType4)
                list.add(item);
        }

        //移除这些集合
        mTagCloudData.removeAll(list);

        //只剩复位标签时，把复位标签也移除
        if (mTagCloudData.size() == 1 && mTagCloudData.get(0).getDataType() == CarListTabCloudEntity.DataType.RESET) {
            mTagCloudData.clear();
        }


        if (isSort) mAdapter.sortDateType();
    }

}
