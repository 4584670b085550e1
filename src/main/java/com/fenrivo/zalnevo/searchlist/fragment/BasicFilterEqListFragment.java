/*
 * Serves as the abstract base fragment for a filterable equipment list, holding the current sort,
 * source, category, brand, model, area and hot-filter choices in fields and in mHttpParam.
 * onCreateView reads the bus tags from the arguments, binds the views and wires clicks. It then
 * runs initView for pull-to-refresh and scroll animations, initFenrivoBus to listen for drawer
 * results, and onCategoryChoosen to show the tonnage or publish-time strip. onResume, once
 * isInited is true, builds the dropdown menus once per view, reloads the saved area label and
 * starts a location lookup. Drawers are opened by posting FilterBusEntity objects to
 * mDrawerBusOpenTag, and their results arrive on mDrawerBusSelectedTag. Subclasses render and
 * reload through selectedFilter, selectedBrand, selectedSort, selectedModel and refreshListView.
 */
package com.fenrivo.zalnevo.searchlist.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.fragment.FragmentWithStatus;
import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.container.AliFooter;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.activity.HelpMeFindCarActivity;
import com.fenrivo.zalnevo.activity.SellCarActivity;
import com.fenrivo.zalnevo.common.constants.SensorsEventKey;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.entity.eventbus.FilterBusEntity;
import com.fenrivo.zalnevo.entity.eventbus.KeyValue;
import com.fenrivo.zalnevo.nps.EvaluateSummary;
import com.fenrivo.zalnevo.searchlist.ExpertPhoneCallController;
import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.activity.CallCenterActivity;
import com.fenrivo.zalnevo.searchlist.activity.NewCarListBySearchActivity;
import com.fenrivo.zalnevo.searchlist.activity.RegionSelectActivity;
import com.fenrivo.zalnevo.searchlist.activity.SearchInputActivity;
import com.fenrivo.zalnevo.searchlist.customized.CustomGridContent;
import com.fenrivo.zalnevo.searchlist.customized.CustomeTextViewHeader;
import com.fenrivo.zalnevo.searchlist.customized.RefreshDataListener;
import com.fenrivo.zalnevo.searchlist.customized.SortListContent;
import com.fenrivo.zalnevo.searchlist.customized.SortTextViewHeader;
import com.fenrivo.zalnevo.searchlist.customized.SourcesListContent;
import com.fenrivo.zalnevo.searchlist.def.FilterDef;
import com.fenrivo.zalnevo.searchlist.entity.CarListFilterParam;
import com.fenrivo.zalnevo.searchlist.entity.CommonGridItemEntity;
import com.fenrivo.zalnevo.searchlist.entity.ExpertInfoEntity;
import com.fenrivo.zalnevo.searchlist.entity.MultiArea;
import com.fenrivo.zalnevo.searchlist.prdContrller.api.CategoryHotFilterApi;
import com.fenrivo.zalnevo.searchlist.utils.AreaSharedPrefUtil;
import com.fenrivo.zalnevo.searchlist.utils.LocationUtil;
import com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil;
import com.fenrivo.zalnevo.searchlist.utils.StringUtil;
import com.fenrivo.zalnevo.thirdpartyutiladapter.TbbPermissionUtil;
import com.fenrivo.zalnevo.widget.AnimationShowHideUtils;
import com.fenrivo.zalnevo.widget.DoubleHeadedDragBarListener;
import com.fenrivo.zalnevo.widget.EsjDialogBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalnevo.db.entity.Area;
import com.zalnevo.db.entity.CategoryHotFilter;
import com.zalnevo.db.entity.FilterNew;
import com.zalnevo.db.entity.Model;
import com.twiceyuan.dropdownmenu.DropdownMenu;
import com.twiceyuan.dropdownmenu.entity.ViewEntity;
import com.twiceyuan.dropdownmenu.listener.OnResultListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 设备列表Fragment父类
 *
 */

public abstract class BasicFilterEqListFragment extends FragmentWithStatus implements View.OnClickListener {

    /**
     * Top-bar button whose text becomes "取消" unless OpenSource is "HomeBuy"; onClick either opens
     * a find-car or sell page or finishes the host activity, depending on the same check.
     */
    protected TextView tvFindCar;
    /**
     * Search box made non-focusable in onCreateView so a tap goes to onClick and opens
     * SearchInputActivity; its hint is refreshed from ZalneVoGlobal on every resume.
     */
    protected EditText etSearch;
    /**
     * Area label filled by updateLocationText from multiArea; tapping it opens
     * RegionSelectActivity.
     */
    protected TextView mTvLocation;
    /**
     * Pull container around the list; initView triggers a first refresh, and opening the filter
     * drawer calls onFinishFreshAndLoad on it first.
     */
    SpringView mCarListBaseSpringview;
    FenrivoRecycleView mRecycleView;

    LinearLayout mLlFilterSortName;
    TextView mTvFilterBrandName;
    TextView mTvFilterFilterName;
    TextView mTvFilterCategoryName;
    TextView mTvFilterSortName;

    TextView mTvSearchNum;

    ConstraintLayout clFloat;
    ImageView mIvExpertCover;
    ImageView mIvFloatActionBtn;

    /**
     * Expert entry that is animated with scrolling whenever the call-center button
     * mIvFloatActionBtn is not visible.
     */
    SimpleDraweeView sdExpertAvatar;
    RelativeLayout rlExpert;

    /**
     * Evaluation entry; the scroll listener picks it or ivReport to animate based on
     * MainApp.mAppSource and evaluateSummary.
     */
    protected RelativeLayout rlEvalEntrance;
    protected TextView tvEvalCount;
    ImageView ivReport;

    /**
     * Treated as "no evaluations" both when null and when getTotal() is zero or less.
     */
    protected EvaluateSummary evaluateSummary;

    /**
     * Bus channel read from the "DrawerBusOpenTag" argument; every drawer-open request in this
     * class posts here.
     */
    protected String mDrawerBusOpenTag;
    /**
     * Bus channel read from the "DrawerSelectedTag" argument; initFenrivoBus subscribes to it for
     * drawer results.
     */
    protected String mDrawerBusSelectedTag;

    /**
     * Set from type 10 and type 4 bus events, cleared by removeFilter(BRAND), and sent out when
     * the category/brand or model drawer is opened.
     */
    protected String mCurrentBrandId;
    /**
     * Subscription returned by the bus registration; onDestroyView unregisters it.
     */
    protected Subscription mSelectedDrawer;
    protected String mCurrentBrandName;

    /**
     * A null value and "0" are both treated as "no sort chosen" when the sort header highlight is
     * decided.
     */
    private String mCurrentSortId;
    private String mCurrentSortName;

    /**
     * "0" stands for all sources; the type 10 handler resets it to "0" when the parent category
     * changes.
     */
    private String mCurrentSourceId = "0";
    private String mCurrentSourceName;

    /**
     * Defaults to "4", the one id for which a tonnage strip and menu are used instead of publish
     * time; onAttach blanks this and the name when the host is NewCarListBySearchActivity.
     */
    protected String mCurrentParentCategoryId = "4";
    protected String mCurrentParentCategoryName = "挖掘机";
    /**
     * A null value and "0" both mean no child category; the filter drawer is given this id instead
     * of the parent id only when it is set and not "0".
     */
    protected String mCurrentChildCategoryId;
    protected String mCurrentChildCategoryName;
    /**
     * Filled on a region tap from LocationUtil, preferring the city over the province; it seeds a
     * new MultiArea when none exists yet.
     */
    private Area mLocation;
    /**
     * Replaced by the list carried in each type 4 bus event, so it can become null.
     */
    public List<Model> modelList = new ArrayList<>();
    protected String mModelId;
    protected String mModelName;
    /**
     * Loaded from the shared preference key "spLocationList" by isShowTvLocation and written back
     * by onLocationGet; while it is null the label reads "全国" and onResume starts a location
     * lookup.
     */
    protected MultiArea multiArea;

    /**
     * Last non-zero vertical scroll direction: -1 for dy < 0 and 1 for dy > 0; a zero dy leaves it
     * unchanged.
     */
    private int nDirection;

    /**
     * Selected multi-filter groups: group key to a map of item key to FilterNew; replaced by type
     * 6 events, cleared on a parent category change, and pruned by removeFilterByMult.
     */
    protected Map<String, Map<String, FilterNew>> filterMap;
    protected Area mAreaProvince;
    protected Area mAreaCity;
    protected String mOpenSource;
    protected String hotRecommend = "";
    /**
     * Full area label before it is shortened for mTvLocation.
     */
    private String strFullLocationStr = "";
    protected String mActivitiesAreaId;
    protected String mActivitiesAreaName;
    protected String mActivityName;
    /**
     * While null, the expert tracking event sends an empty name.
     */
    ExpertInfoEntity expertEntity = null;

    protected boolean bInited = false;
    /**
     * Accumulates request parameters; its hot-filter setters return a boolean that decides whether
     * the dropdown handlers call refreshListView.
     */
    protected CarListFilterParam mHttpParam = new CarListFilterParam();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_car_list_base,null);
        // Arguments are optional; without them the two bus tags and mOpenSource stay null.
        if (getArguments() != null) {
            mDrawerBusOpenTag = getArguments().getString("DrawerBusOpenTag");
            mDrawerBusSelectedTag = getArguments().getString("DrawerSelectedTag");
            mOpenSource = getArguments().getString("OpenSource");
        }
        tvFindCar = (TextView) view.findViewById(R.id.tvFindCar);
        tvFindCar.setOnClickListener(this);
        // TextUtils.equals accepts null, so a missing OpenSource also relabels the button.
        if(!android.text.TextUtils.equals(mOpenSource,"HomeBuy")){
            tvFindCar.setText("取消");
        }

        clFloat = (ConstraintLayout) view.findViewById(R.id.clFloat);

        ivReport = (ImageView) view.findViewById(R.id.ivReport);
        rlEvalEntrance = (RelativeLayout) view.findViewById(R.id.rlEvalEntrance);
        tvEvalCount = (TextView) view.findViewById(R.id.tvEvalCount);

        etSearch = (EditText) view.findViewById(R.id.etSearchInput);
        etSearch.setOnClickListener(this);
        // With focus disabled the keyboard does not open, and the first tap reaches the click
        // listener.
        etSearch.setFocusable(false);
        mTvLocation = view.findViewById(R.id.tvRegion);
        mTvLocation.setOnClickListener(this);

        mCarListBaseSpringview = (SpringView) view.findViewById(R.id.car_list_base_springview);
        mRecycleView = (FenrivoRecycleView) view.findViewById(R.id.car_list_base_recycleview);
        mTvSearchNum = (TextView) view.findViewById(R.id.tv_search_num);
        mTvFilterSortName = (TextView) view.findViewById(R.id.tv_filter_sort_name);
        mTvFilterCategoryName = (TextView) view.findViewById(R.id.tv_filter_category_name);
        mTvFilterBrandName = (TextView) view.findViewById(R.id.tv_filter_brand_name);
        mTvFilterFilterName = (TextView) view.findViewById(R.id.tv_filter_filter_name);
        mIvFloatActionBtn = (ImageView) view.findViewById(R.id.iv_float_btn);
        sdExpertAvatar = (SimpleDraweeView) view.findViewById(R.id.sd_expert_avatar);
        mIvExpertCover = (ImageView) view.findViewById(R.id.iv_float_expert_cover);
        rlExpert = view.findViewById(R.id.rlExpert);
        mLlFilterSortName = (LinearLayout) view.findViewById(R.id.ll_filter_sort);
        // The category and brand rows both open the combined category/brand drawer; the filter row
        // opens the multi-filter drawer.
        view.findViewById(R.id.ll_filter_category).setOnClickListener(this);
        view.findViewById(R.id.ll_filter_brand).setOnClickListener(this);
        view.findViewById(R.id.ll_filter_filter).setOnClickListener(this);

        // These sub-filter views must be bound before initDropDownFilter, onCategoryChoosen and
        // resetHotFilter, which all read them.
        mLlSubFilterPrice = (LinearLayout) view.findViewById(R.id.ll_sub_filter_price);
        mLlSubFilterPublishTime = (LinearLayout) view.findViewById(R.id.ll_sub_filter_publish_time);
        mLlSubFilterTonnage = (LinearLayout) view.findViewById(R.id.ll_sub_filter_tonnage);
        mLlSubFilterWorkingHours = (LinearLayout) view.findViewById(R.id.ll_sub_filter_working_hours);
        mLlSubFilterSources = view.findViewById(R.id.ll_sub_filter_source_type);

        mTvSubFilterPrice = (TextView) view.findViewById(R.id.tv_sub_filter_price);
        mTvSubFilterPublishTime = (TextView) view.findViewById(R.id.tv_sub_filter_publish_time);
        mTvSubFilterTonnage = (TextView) view.findViewById(R.id.tv_sub_filter_tonnage);
        mTvSubFilterWorkingHours = (TextView) view.findViewById(R.id.tv_sub_filter_working_hours);
        mTvSubFilterSources = view.findViewById(R.id.tv_sub_filter_source_type);

        //@formatter:off
        mIvFloatActionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracks the tap, then sets bFloatCliced before building the dialog so that
                // EsjDialogBuilder receives setFloatClicked(true).
                SensorsEventKey.E42EventKey(getActivity(),"筛选列表页","浮动区域","免费通话");
                String strDetailText = getString(R.string.call_center_wait);
                bFloatCliced = true;
                callCenterDialog(strDetailText);
            }
        });

        mIvExpertCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The handler uses the activity for tracking and for the phone menu, so it stops
                // when the fragment is detached or the host is finishing.
                if(getActivity()==null || getActivity().isFinishing()){
                    return;
                }
                // The page label sent with the event depends on the host type: "搜索页" for
                // NewCarListBySearchActivity and "筛选页" otherwise.
                SensorsEventKey.E71EventKey(getActivity(), getActivity() instanceof NewCarListBySearchActivity?"搜索页":"筛选页" ,"点击专家找车",expertEntity==null?"":expertEntity.getName());
                ExpertPhoneCallController.getInst().showPortaitMenu(getActivity()); //拨打专家电话
            }
        });
        //@formatter:on

        initView();
        // The bus subscription is set up only after every view it touches has been bound.
        initFenrivoBus();
        // Uses the category value from onAttach: the search host has "", which shows publish time,
        // while the default "4" shows tonnage.
        onCategoryChoosen(mCurrentParentCategoryId);
        return view;
    }

    /**
     * Set to true by the floating call button and not reset in this class; callCenterDialog passes
     * it on to the dialog.
     */
    protected boolean bFloatCliced = false;

    /**
     * onAttach runs before onCreateView, so the blanked category already applies to the first
     * strip layout and to the first category comparison in the bus handler.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() != null) {
            if (getActivity() instanceof NewCarListBySearchActivity) {//搜索页面不进行大类展现
                mCurrentParentCategoryId = "";
                mCurrentParentCategoryName = "";
            }
        }

    }
    /**
     * onResume runs on every resume, so this flag makes the menus build only once per view;
     * onDestroyView clears it so a recreated view gets menus bound to its new widgets.
     */
    private boolean bInitOnce = false;
    /**
     * Builds the sort, source, price and working-hours dropdowns, then calls onCategoryChosen for
     * the menu that depends on the category.
     */
    protected void initDropDownFilter() {

        if(bInitOnce){
            return;
        }
        bInitOnce = true;

        // The sort header starts with the "unlimited" string, and its content is seeded with the
        // current sort id.
        new DropdownMenu.Builder<CommonGridItemEntity>()
                .header(new SortTextViewHeader(new ViewEntity(mLlFilterSortName, mTvFilterSortName, getString(R.string.unlimited))))
                .content(new SortListContent(getActivity(), mCurrentSortId))
                .build().setOnChooseListener(new OnResultListener<CommonGridItemEntity>() {
                    @Override
                    public void onChoose(CommonGridItemEntity entity, ViewEntity viewEntity) {
                        // The chosen row view is highlighted unless the entity is null or has id
                        // "0"; the header text highlight is then computed from mCurrentSortId
                        // before the new choice is stored.
                        viewEntity.getDestView().setSelected(true);
                        if (entity == null || TextUtils.equals("0", entity.getId())) {
                            viewEntity.getDestView().setSelected(false);
                        }
                        mTvFilterSortName.setSelected(true);
                        if (mCurrentSortId == null || "0".equals(mCurrentSortId)) {
                            mTvFilterSortName.setSelected(false);
                        }
                        // A dismissed menu (null entity) or choosing the same id returns without a
                        // reload. For example, choosing id "2" twice refreshes only the first
                        // time.
                        if (entity == null)
                            return;
                        if (TextUtils.equals(mCurrentSortId, entity.getId()))
                            return;
                        mCurrentSortId = entity.getId();
                        mCurrentSortName = entity.getName();
                        selectedSort(FilterDef.MainFilter.TYPE_SORT, mCurrentSortId, mCurrentSortName);
                        SensorsEventKey.SortE42EventKey(getActivity(), "列表页", "确认排序", mCurrentSortName);
                        refreshListView();
                    }
                });

        // Kept in a field so that resetHotFilter can return the source list to "0".
        sourceFilter = new SourcesListContent(getActivity(), mCurrentSourceId);
        // Works like the sort menu, but stores the source id and name, reports TYPE_SOURCES and
        // tracks "确认设备来源".
        new DropdownMenu.Builder<CommonGridItemEntity>()
                .header(new SortTextViewHeader(new ViewEntity(mLlSubFilterSources, mTvSubFilterSources, getString(R.string.eq_sources))))
                .content(sourceFilter)
                .build().setOnChooseListener(new OnResultListener<CommonGridItemEntity>() {
                    @Override
                    public void onChoose(CommonGridItemEntity entity, ViewEntity viewEntity) {

                        viewEntity.getDestView().setSelected(true);
                        if (entity == null || TextUtils.equals("0", entity.getId())) {
                            viewEntity.getDestView().setSelected(false);
                        }

                        mTvSubFilterSources.setSelected(true);
                        if (mCurrentSourceId == null || "0".equals(mCurrentSourceId)) {
                            mTvSubFilterSources.setSelected(false);
                        }
                        if (entity == null)
                            return;
                        if (TextUtils.equals(mCurrentSourceId, entity.getId()))
                            return;
                        mCurrentSourceId = entity.getId();
                        mCurrentSourceName = entity.getName();
                        selectedSort(FilterDef.MainFilter.TYPE_SOURCES, mCurrentSourceId, mCurrentSourceName);
                        SensorsEventKey.SortE42EventKey(getActivity(), "列表页", "确认设备来源", mCurrentSourceName);
                        refreshListView();
                    }
                });

        // Price menu with a two-headed slider from 0 to 50 in steps of 10, unit "万元", plus an
        // unlimited option.
        new DropdownMenu.Builder<CommonGridItemEntity>()
                .header(new CustomeTextViewHeader(new ViewEntity(mLlSubFilterPrice, mTvSubFilterPrice, getString(R.string.machinese_price))))
                .content(new CustomGridContent(getActivity(), new DoubleHeadedDragBarListener() {
                    @Override
                    public int getMinVal() {
                        return 0;
                    }

                    @Override
                    public int getMaxVal() {
                        return 50;
                    }

                    @Override
                    public int getStepVal() {
                        return 10;
                    }

                    @Override
                    public String getUnit() {
                        return "万元";
                    }

                    @Override
                    public boolean hasUnlimit() {
                        return true;
                    }
                }, new RefreshDataListener() {
                    @Override
                    public Object getCurrentSelection() {
                        // Rebuilds the current selection from mChoosenPrice, or creates an empty
                        // entity tagged with group "1"; a parsed FilterNew with no parent id is
                        // given "1" as well, so both paths carry the same group id.
                        CommonGridItemEntity currentSelect;
                        if (mChoosenPrice != null) {
                            currentSelect = CommonGridItemEntity.parse(mChoosenPrice);
                        } else {
                            currentSelect = new CommonGridItemEntity(null, "", "1");
                        }

                        if (currentSelect.getData() != null
                                && TextUtils.isEmpty(((FilterNew) currentSelect.getData()).getParentId())) {
                            ((FilterNew) currentSelect.getData()).setParentId("1");
                        }
                        return currentSelect;
                    }
                })).build().setOnChooseListener(new OnResultListener<CommonGridItemEntity>() {
                    @Override
                    public void onChoose(CommonGridItemEntity entity, ViewEntity viewEntity) {
                        // A null entity changes nothing. Otherwise a null data becomes "0",
                        // setPriceFilter decides whether to reload, and the data is stored even
                        // when it is null. For example, id "3" stores that item and the header
                        // shows its name, while id "0" restores the default label.
                        if (entity != null) {
                            FilterNew data = (FilterNew) entity.getData();
                            if (mHttpParam.setPriceFilter(data == null ? "0" : data.getId())) {
                                refreshListView();
                            }
                            mChoosenPrice = data;
                        }
                        updateView(viewEntity, mChoosenPrice);
                    }
                });

        // Working-hours menu has no slider; its placeholder and default parent id use group "2",
        // and its handler follows the price pattern through setWorkingHourFilter.
        new DropdownMenu.Builder<CommonGridItemEntity>()
                .header(new CustomeTextViewHeader(new ViewEntity(mLlSubFilterWorkingHours, mTvSubFilterWorkingHours, getString(R.string.machinese_time))))
                .content(new CustomGridContent(getActivity(), new RefreshDataListener() {
                    @Override
                    public Object getCurrentSelection() {
                        CommonGridItemEntity currentSelect;
                        if (mChoosenWorkingHours != null) {
                            currentSelect = CommonGridItemEntity.parse(mChoosenWorkingHours);
                        } else {
                            currentSelect = new CommonGridItemEntity(null, "", "2");
                        }

                        if (currentSelect.getData() != null
                                && TextUtils.isEmpty(((FilterNew) currentSelect.getData()).getParentId())) {
                            ((FilterNew) currentSelect.getData()).setParentId("2");
                        }
                        return currentSelect;
                    }
                })).build().setOnChooseListener(new OnResultListener<CommonGridItemEntity>() {
                    @Override
                    public void onChoose(CommonGridItemEntity entity, ViewEntity viewEntity) {
                        if (entity != null) {
                            FilterNew data = (FilterNew) entity.getData();
                            if (mHttpParam.setWorkingHourFilter(data == null ? "0" : data.getId())) {
                                refreshListView();
                            }
                            mChoosenWorkingHours = data;
                        }
                        updateView(viewEntity, mChoosenWorkingHours);
                    }
                });
        // Adds the tonnage or category-specific menu last, using the current parent category.
        onCategoryChosen();
    }

    protected LinearLayout mLlSubFilterPrice;
    protected LinearLayout mLlSubFilterPublishTime;
    protected LinearLayout mLlSubFilterTonnage;
    protected LinearLayout mLlSubFilterWorkingHours;
    protected LinearLayout mLlSubFilterSources;
    protected TextView mTvSubFilterPrice;
    protected TextView mTvSubFilterPublishTime;
    protected TextView mTvSubFilterTonnage;
    protected TextView mTvSubFilterWorkingHours;
    protected TextView mTvSubFilterSources;
    /**
     * Last chosen item for each hot filter, where null means nothing chosen; all four are cleared
     * when the parent category changes.
     */
    protected FilterNew mChoosenPrice;
    protected FilterNew mChoosenPublishTime;
    protected FilterNew mChoosenTonnage;
    protected FilterNew mChoosenWorkingHours;

    protected void initView() {

        // Allows both pull-down refresh and pull-up load, and callFresh starts the first load as
        // soon as the view is set up.
        mCarListBaseSpringview.setGive(SpringView.Give.BOTH);
        mCarListBaseSpringview.setType(SpringView.Type.FOLLOW);
        mCarListBaseSpringview.setHeader(new AliHeader(getActivity(), R.mipmap.icon_spring_ali, true));
        mCarListBaseSpringview.setFooter(new AliFooter(getActivity(), true));
        mCarListBaseSpringview.callFresh();

        // Gives the page label used in brand tracking: "找车" when the host title equals the app
        // name, otherwise the title itself.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (getActivity().getTitle().toString().equals(getString(R.string.zalnevo_app_name)))
                mActivityName = "找车";
            else
                mActivityName = getActivity().getTitle().toString();
        }

        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy < 0) {
                    nDirection = -1;
                } else if (dy > 0) {
                    nDirection = 1;
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, the floating widgets are shown again and onScrollStopped
                // is called; dragging or settling hides them. The call button is animated when it
                // is visible, otherwise the expert entry.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mIvFloatActionBtn.getVisibility()==View.VISIBLE) {
                        AnimationShowHideUtils.onShow(mIvFloatActionBtn);
                    } else {
                        AnimationShowHideUtils.onShow(rlExpert);
                    }
                    // For the "bbs" source only rlEvalEntrance is animated, and only when there
                    // are no evaluations; other sources animate rlEvalEntrance when the total is
                    // above zero and ivReport otherwise.
                    if (MainApp.mAppSource.equals("bbs")) {
                        if(evaluateSummary == null || evaluateSummary.getTotal() <= 0){
                            AnimationShowHideUtils.onShow(rlEvalEntrance);
                        }
                    } else {
                        boolean bEvaluation = evaluateSummary != null && evaluateSummary.getTotal() > 0;
                        AnimationShowHideUtils.onShow(bEvaluation ? rlEvalEntrance : ivReport);
                    }
                    onScrollStopped();
                } else if (RecyclerView.SCROLL_STATE_SETTLING == newState || RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    if (mIvFloatActionBtn.getVisibility()==View.VISIBLE) {
                        AnimationShowHideUtils.onHide(getActivity(), mIvFloatActionBtn);
                    } else {
                        AnimationShowHideUtils.onHide(getActivity(), rlExpert);
                    }
                    if (MainApp.mAppSource.equals("bbs")) {
                        if(evaluateSummary == null || evaluateSummary.getTotal() <= 0){
                            AnimationShowHideUtils.onHide(getActivity(), rlEvalEntrance);
                        }
                    } else {
                        boolean bEvaluation = evaluateSummary != null && evaluateSummary.getTotal() > 0;
                        AnimationShowHideUtils.onHide(getActivity(), bEvaluation ? rlEvalEntrance : ivReport);
                    }
                }
            }
        });

        mIvFloatActionBtn.setImageResource(R.mipmap.icon_call_center);
    }

    /**
     * For category "4" this builds the tonnage menu on the spot and returns. For any other id it
     * loads the category's hot filter in the background and builds the publish-time style menu
     * from it. Each call creates a new DropdownMenu on the same header views.
     */
    protected void onCategoryChosen(){
        if(TextUtils.equals(mCurrentParentCategoryId, "4")) {
            //吨位筛选
            new DropdownMenu.Builder<CommonGridItemEntity>()
                    .header(new CustomeTextViewHeader(new ViewEntity(mLlSubFilterTonnage, mTvSubFilterTonnage, getString(R.string.machinese_tonnage))))
                    .content(new CustomGridContent(getActivity(), new DoubleHeadedDragBarListener() {
                        @Override
                        public int getMinVal() {
                            return 0;
                        }

                        @Override
                        public int getMaxVal() {
                            return 50;
                        }

                        @Override
                        public int getStepVal() {
                            return 10;
                        }

                        @Override
                        public String getUnit() {
                            return "吨";
                        }

                        @Override
                        public boolean hasUnlimit() {
                            return true;
                        }
                    }, new RefreshDataListener() {
                        @Override
                        public Object getCurrentSelection() {
                            CommonGridItemEntity currentSelect;
                            if (mChoosenTonnage != null) {
                                currentSelect = CommonGridItemEntity.parse(mChoosenTonnage);
                            } else {
                                // The tonnage placeholder and default parent id use group "5"; the
                                // handler follows the price pattern through setTonnageFilter.
                                currentSelect = new CommonGridItemEntity(null, "", "5");
                            }
                            if (currentSelect.getData() != null
                                    && TextUtils.isEmpty(((FilterNew) currentSelect.getData()).getParentId())) {
                                ((FilterNew) currentSelect.getData()).setParentId("5");
                            }
                            return currentSelect;
                        }
                    })).build().setOnChooseListener(new OnResultListener<CommonGridItemEntity>() {
                        @Override
                        public void onChoose(CommonGridItemEntity entity, ViewEntity viewEntity) {
                            if (entity != null) {
                                FilterNew data = (FilterNew) entity.getData();
                                if (mHttpParam.setTonnageFilter(data == null ? "0" : data.getId())) {
                                    refreshListView();
                                }

                                mChoosenTonnage = data;
                            }
                            updateView(viewEntity, mChoosenTonnage);
                        }
                    });
            return;
        }

        // The lookup runs on Schedulers.newThread, and the result comes back on the main thread
        // because the callback updates views; mCurrentParentCategoryId is read when the work
        // starts, not when this method is called.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //非挖掘机需要加载发布时间筛选
                Observable.create(new Observable.OnSubscribe<List<CategoryHotFilter>>() {
                    @Override
                    public void call(Subscriber<? super List<CategoryHotFilter>> subscriber) {
                        CategoryHotFilterApi api = new CategoryHotFilterApi();
                        subscriber.onNext(api.selectHotFilterByCategory(mCurrentParentCategoryId));
                    }
                }).subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<List<CategoryHotFilter>>() {
                            @Override
                            public void call(List<CategoryHotFilter> retDatas) {
                            CategoryHotFilter categoryFilter;
                            // A null or empty result falls back to a default-constructed
                            // CategoryHotFilter, whose getFilterName and getFilterId then supply
                            // the label and group id.
                            if(retDatas == null || retDatas.isEmpty()){
                                categoryFilter = new CategoryHotFilter();
                            }else{
                                categoryFilter = retDatas.get(0);
                            }
                            mTvSubFilterPublishTime.setText(categoryFilter.getFilterName());
                            // A final copy so that the anonymous RefreshDataListener can use the
                            // loaded filter's id.
                            final CategoryHotFilter item = categoryFilter;

                        new DropdownMenu.Builder<CommonGridItemEntity>()
                                .header(new CustomeTextViewHeader(new ViewEntity(mLlSubFilterPublishTime, mTvSubFilterPublishTime, categoryFilter.getFilterName())))
                                .content(new CustomGridContent(getActivity(), new RefreshDataListener() {
                                    @Override
                                    public Object getCurrentSelection() {
                                        CommonGridItemEntity currentSelect;
                                        if (mChoosenPublishTime != null) {
                                            currentSelect = CommonGridItemEntity.parse(mChoosenPublishTime);
                                        } else {
                                            // Both the placeholder and the default parent id use
                                            // the loaded filter's id, not a fixed group number.
                                            currentSelect = new CommonGridItemEntity(null, "", item.getFilterId());
                                        }
                                        if (currentSelect.getData() != null && TextUtils.isEmpty(((FilterNew) currentSelect.getData()).getParentId())) {
                                            ((FilterNew) currentSelect.getData()).setParentId(item.getFilterId());
                                        }
                                        return currentSelect;
                                    }
                                })).build().setOnChooseListener(new OnResultListener<CommonGridItemEntity>() {
                                    @Override
                                    public void onChoose(CommonGridItemEntity entity, ViewEntity viewEntity) {
                                        if (entity != null) {
                                            FilterNew data = (FilterNew) entity.getData();
                                            // setPublishTimeFilter stores the choice whatever
                                            // category supplied the menu.
                                            if (mHttpParam.setPublishTimeFilter(data == null ? "0" : data.getId())) {
                                                refreshListView();
                                            }
                                            mChoosenPublishTime = data;
                                        }

                                        updateView(viewEntity, mChoosenPublishTime);
                                    }
                                });

                                }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });
            }
        }).start();
    }

    /**
     * Only switches strip visibility: "4" shows tonnage and hides publish time, and any other
     * value, including "" or null, does the reverse.
     */
    protected void onCategoryChoosen(final String categoryId){
        if(TextUtils.equals(categoryId, "4")) {
            mLlSubFilterPublishTime.setVisibility(View.GONE);
            mLlSubFilterTonnage.setVisibility(View.VISIBLE);
        }else{
            mLlSubFilterPublishTime.setVisibility(View.VISIBLE);
            mLlSubFilterTonnage.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when either argument is null. For id "0" (unlimited) it shows the header's
     * default label from viewEntity.getData() and clears the selection on both views; otherwise it
     * shows the item name and selects them.
     */
    protected  void updateView(ViewEntity viewEntity, FilterNew filterNew){
        if (filterNew==null||viewEntity==null)return;
        View line = viewEntity.getClickableView();
        View viewDest = viewEntity.getDestView();
        final boolean unLimit = "0".equals(filterNew.getId());
        final String value = unLimit ? (String) viewEntity.getData() : filterNew.getName();
        if (line != null) line.setSelected(!unLimit);
        if (viewDest != null) {
            viewDest.setSelected(!unLimit);
            if(viewDest instanceof TextView) {
                ((TextView) viewDest).setText(value);
            }
        }
    }

    /**
     * Restores every hot-filter header to its default label and unselected state, and resets the
     * source list to "0"; the chosen-value fields and mHttpParam are cleared by the caller, not
     * here.
     */
    protected void resetHotFilter(){
        mLlSubFilterPrice.setSelected(false);
        mTvSubFilterPrice.setSelected(false);
        mTvSubFilterPrice.setText(R.string.machinese_price);

        mLlSubFilterPublishTime.setSelected(false);
        mTvSubFilterPublishTime.setSelected(false);
        mTvSubFilterPublishTime.setText(R.string.str_upload_time);

        mLlSubFilterTonnage.setSelected(false);
        mTvSubFilterTonnage.setSelected(false);
        mTvSubFilterTonnage.setText(R.string.machinese_tonnage);

        mLlSubFilterWorkingHours.setSelected(false);
        mTvSubFilterWorkingHours.setSelected(false);
        mTvSubFilterWorkingHours.setText(R.string.machinese_time);

        mLlSubFilterSources.setSelected(false);
        mTvSubFilterSources.setSelected(false);
        mTvSubFilterSources.setText(R.string.eq_sources);

        if (sourceFilter != null) {
            sourceFilter.resetData("0");
        }
    }

    /**
     * Pre-fills the phone number saved under "CallCenterPhoneNumber" (empty by default). The
     * callback casts obj to a String, saves it back for the next dialog, tracks the call and
     * starts CallCenterActivity with strDetailText.
     */
    public void callCenterDialog(String strDetailText) {
        new EsjDialogBuilder(getActivity())
                .setPhone(SharedPrefUtil.Companion.getInst().getString("CallCenterPhoneNumber", ""))
                .setFloatClicked(bFloatCliced)
                .setCallback(new PublishListener.GeneralCallback() {
                    @Override
                    public void onGeneralCallback(int code, int dimissEvent, Object obj) {

                        String phone = (String) obj;
                        SharedPrefUtil.Companion.getInst().putString("CallCenterPhoneNumber", phone);
                        SensorsEventKey.E28EventKey(
                                getActivity(),
                                "0",
                                "设备列表页",
                                phone,
                                "免费通话",
                                "免费通话"
                        );
                        startActivity(CallCenterActivity.buildIntent(
                                getActivity(),
                                "0",
                                phone,
                                strDetailText,
                                "carDetail",
                                "L"
                        ));
                    }
                }).show();
    }

    /**
     * Stays null until initDropDownFilter runs, which is why resetHotFilter checks it.
     */
    private SourcesListContent sourceFilter = null;

    @Override
    public void onDestroyView() {
        // Unregisters the bus subscription before the view goes away, then clears bInitOnce so the
        // next view rebuilds its menus.
        FenrivoBus.getDefault().unregister(mSelectedDrawer);
        bInitOnce = false;
        super.onDestroyView();
    }

    /**
     * Clears one filter dimension without reloading, so callers refresh themselves. SORT clears
     * only the id, CATEGORY_CHILE sets the child id to "0", and FILTER and other values change
     * nothing.
     */
    protected void removeFilter(FilterRemoveType type) {
        if (type == FilterRemoveType.SORT) {
            mCurrentSortId = null;
        } else if (type == FilterRemoveType.CATEGORY_PARENT) {
            mCurrentParentCategoryId = null;
            mCurrentParentCategoryName = null;
        } else if (type == FilterRemoveType.CATEGORY_CHILE) {
            mCurrentChildCategoryId = "0";
            mCurrentChildCategoryName = null;
        } else if (type == FilterRemoveType.BRAND) {
            mCurrentBrandId = null;
            mCurrentBrandName = null;
        } else if (type == FilterRemoveType.MODEL) {
            mModelId = null;
            mModelName = null;
        } else if (type == FilterRemoveType.PROVINCE) {
            mAreaProvince = null;
        } else if (type == FilterRemoveType.CITY) {
            //省份已选时, 城市重置为"不限"
            if (mAreaProvince != null && !mAreaProvince.getId().equals("0")) {
                mAreaCity.setId("0");
                mAreaCity.setName(getString(R.string.unlimited));
                mAreaCity.setParentId(mAreaProvince.getId());
            }
        }
    }

    /**
     * Removes one selected item from filterMap. A missing group or item does nothing. A group
     * whose item has multipleChoice "false" is dropped whole. For a multi-choice group with items
     * x and y, removing x leaves y, and removing y afterwards empties the group and drops it.
     */
    protected void removeFilterByMult(FilterRemoveType type, String filterKey, String itemKey) {
        if (filterMap != null && filterMap.get(filterKey) != null && filterMap.get(filterKey).containsKey(itemKey)) {
            FilterNew filterNew = filterMap.get(filterKey).get(itemKey);
            //单选条件直接移除整组
            if (String.valueOf(false).equals(filterNew.getMultipleChoice())) {
                filterMap.remove(filterKey);
            } else {
                filterMap.get(filterKey).remove(itemKey);
                if (filterMap.get(filterKey).size() < 1) {
                    filterMap.remove(filterKey);
                }
            }
        }
    }

    /**
     * Listens on the selected-tag channel; events are ignored while isVisible is false or the
     * entity is null. Any other event, including an unknown type, ends with refreshListView.
     */
    private void initFenrivoBus() {
        mSelectedDrawer = FenrivoBus.getDefault().register(mDrawerBusSelectedTag, FilterBusEntity.class)
                .subscribe(new Action1<FilterBusEntity>() {
                    @Override
                    public void call(FilterBusEntity entity) {
                        if (!isVisible) {
                            return;
                        }
                        if (entity == null)
                            return;

                        final int type = entity.getType();

                        // Type 10 carries the category as a parent KeyValue and the brand as a
                        // child KeyValue.
                        if (type == 10) {
                            // 大类和品牌选择完毕
                            if (entity.getParentEntity() != null) {
                                final KeyValue<String, String> parentEntity = (KeyValue<String, String>) entity.getParentEntity();

                                final String categoryId = parentEntity.getKey();

                                //大类发生变化, 重置筛选条件
                                if(!TextUtils.equals(mCurrentParentCategoryId,categoryId)){
                                    mHttpParam.resetHotFilters();

                                    mChoosenPrice = null;
                                    mChoosenPublishTime = null;
                                    mChoosenTonnage = null;
                                    mChoosenWorkingHours = null;

                                    //重置选中条件
                                    if(filterMap != null) {
                                        filterMap.clear();
                                        selectedFilter(filterMap,false);
                                    }

                                    mCurrentSourceId = "0";
                                    mCurrentSourceName = "全部来源";

                                    resetHotFilter();

                                    mCurrentParentCategoryId = categoryId;
                                    onCategoryChosen();
                                }

                                // Stored again outside the branch so that an unchanged category
                                // still updates the name; the current source id is pushed to
                                // mHttpParam either way.
                                mCurrentParentCategoryId = categoryId;
                                mCurrentParentCategoryName = parentEntity.getValue();
                                mHttpParam.setSourceId(mCurrentSourceId);

                                final KeyValue<String, String> childEntity = (KeyValue<String, String>) entity.getChildEntity();
                                mCurrentBrandId = childEntity.getKey();
                                mCurrentBrandName = childEntity.getValue();

                                //设备页选择品牌埋点
                                SensorsEventKey.E42EventKey(getActivity(),mActivityName,"机型品牌", mCurrentParentCategoryName + "-" + mCurrentBrandName);

                                // The subclass renders the category first, then the brand, then
                                // selectedBrand runs.
                                selectedSort(FilterDef.MainFilter.TYPE_CATEGORY, mCurrentParentCategoryId, mCurrentParentCategoryName);
                                selectedSort(FilterDef.MainFilter.TYPE_BRAND, mCurrentBrandId, mCurrentBrandName);

                                selectedBrand();
                            }

                            // Runs even when the event has no parent entity, applying the strip
                            // visibility for the current category again.
                            onCategoryChoosen(mCurrentParentCategoryId);
                        } else if (type == 6) {
                            if (entity.getParentEntity() != null){
                                // The drawer's map replaces filterMap; TYPE_FILTER is then
                                // reported with "1" when any group remains and "0" when none does.
                                filterMap = (Map<String, Map<String, FilterNew>>) entity.getParentEntity();
                                selectedFilter(filterMap,false);
                            }

                            selectedSort(FilterDef.MainFilter.TYPE_FILTER, filterMap.size() == 0 ? "0" : "1", "0");
                        } else if (type == 4) {
                            modelList = entity.getModelList();
                            // Both branches set the brand from the parent KeyValue and call
                            // selectedModel the same way; either needs a non-null modelList.
                            if(entity.getParentEntity()!=null && entity.getChildEntity()!=null && modelList != null){
                                final KeyValue<String, String> parentEntity = (KeyValue<String, String>) entity.getParentEntity();
                                mCurrentBrandId = parentEntity.getKey();
                                mCurrentBrandName = parentEntity.getValue();

                                // True when a brand is set and there is no parent category, or the
                                // parent is "0" with no child category. For example, brand "12"
                                // with parent "0" and child null gives true, while parent "4"
                                // gives false.
                                boolean isHotRecommend = mCurrentBrandId != null && ((mCurrentParentCategoryId == null) || (mCurrentParentCategoryId.equals("0") && (mCurrentChildCategoryId == null || mCurrentChildCategoryId.equals("0"))));

                                selectedModel(mCurrentBrandId, mCurrentBrandName, false, isHotRecommend, modelList);

                            }else if(entity.getParentEntity()!=null && modelList != null){

                                final KeyValue<String, String> parentEntity = (KeyValue<String, String>) entity.getParentEntity();
                                mCurrentBrandId = parentEntity.getKey();
                                mCurrentBrandName = parentEntity.getValue();

                                boolean isHotRecommend = mCurrentBrandId != null && ((mCurrentParentCategoryId == null) || (mCurrentParentCategoryId.equals("0") && (mCurrentChildCategoryId == null || mCurrentChildCategoryId.equals("0"))));

                                selectedModel(mCurrentBrandId, mCurrentBrandName, false, isHotRecommend, modelList);

                            }


                            // Joins model names with commas, so models A and B give "A,B". The
                            // last tracking argument is true whenever the joined text contains a
                            // comma, as it does with two or more models.
                            String strModelNums = "";
                            if (modelList != null) {
                                for (Model model: modelList
                                     ) {
                                    if(strModelNums.length()>0){
                                        strModelNums += ",";
                                    }
                                    strModelNums +=  model.getName();
                                }
                            }
                            if(!TextUtils.isEmpty(strModelNums)){
                                SensorsEventKey.ModelE42EventKey(getActivity(),"列表页", "确认型号",strModelNums,strModelNums.contains(","));
                            }

                        }
                        refreshListView();

                    }
                });
    }

    /**
     * The bus handler always passes false for isChildFilter.
     */
    protected abstract void selectedFilter(Map<String, Map<String, FilterNew>> selectedParams,boolean isChildFilter);

    /**
     * 选择品牌
     */
    protected abstract void selectedBrand();

    /**
     * Used for sort, source, category and brand choices, and for the filter-present flag with "0"
     * or "1".
     */
    protected abstract void selectedSort(FilterDef.MainFilter filter, String id, String name);

    protected abstract void selectedModel(String id, String name, boolean isBrandClick, boolean isHotRecommend,List<Model> modelList);

    /**
     * 刷新视图
     */
    protected abstract void refreshListView();



    /**
     * FILTER has no case in removeFilter; removing individual filter items goes through
     * removeFilterByMult.
     */
    protected enum FilterRemoveType {
        SORT, CATEGORY_PARENT, CATEGORY_CHILE, BRAND, MODEL, CITY, PROVINCE,FILTER;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Returns before touching views until isInited is true.
        if (!isInited) {
            return;
        }

        etSearch.setHint(ZalneVoGlobal.getInst().getDefaultSearchWord());

        // Safe to call on every resume because bInitOnce makes it build the menus only once per
        // view.
        initDropDownFilter();

        // Reloads multiArea from preferences before the check below, so a saved area skips the
        // location lookup.
        isShowTvLocation();

        TbbPermissionUtil.locationPermission(getActivity(), new PublishListener.GeneralCallback() {
            @Override
            public void onGeneralCallback(int errCode, int request, Object retObj) {
                // Starts only when no area is saved, whatever errCode the permission callback
                // reports. A status 0 result is posted as a MultiArea on
                // EqListFragment.EXTER_BUS_POST_ENTITY.
                if (multiArea == null) {
                    LocationUtil.getInst().initAMap(new PublishListener.GeneralCallback() {
                        @Override
                        public void onGeneralCallback(int status, int errCode, Object retObj) {
                            if (status == 0) {
                                MultiArea mg = (MultiArea) retObj;
                                FenrivoBus.getDefault().post(EqListFragment.EXTER_BUS_POST_ENTITY, mg);
                            }
                        }
                    });
                }
            }
        });

    }

    /**
     * Empty hook called only when list scrolling becomes idle.
     */
    protected void onScrollStopped() {
    }

    /**
     * Overwrites the in-memory multiArea with the saved one on each call, then refreshes the
     * label.
     */
    protected void isShowTvLocation() {
        if(mTvLocation != null) {
            mTvLocation.setVisibility(View.VISIBLE);
            AreaSharedPrefUtil areaSharedPrefUtil = new AreaSharedPrefUtil();
            multiArea = areaSharedPrefUtil.getMultiArea("spLocationList");
            updateLocationText();
        }
    }

    /**
     * Saves multiArea under "spLocationList"; a failure is only printed, and the label is updated
     * anyway.
     */
    protected void onLocationGet(){
        try {
            AreaSharedPrefUtil areaSharedPrefUtil2 = new AreaSharedPrefUtil();
            areaSharedPrefUtil2.saveMultiArea("spLocationList", multiArea);
        }catch (Exception e){
            e.printStackTrace();
        }
        updateLocationText();
    }

    private void updateLocationText(){
        if(mTvLocation == null){
            return;
        }
        String tvName = "";
        // A null or empty area list gives "全国". Type 1 shows the second area's name unless its id
        // is "0", and then the first: [P, city "0"] gives P. Type 0 joins all names, for example
        // "A,B,C". Any other type gives "".
        if (multiArea == null || multiArea.getAreaList().size() == 0){
            tvName = "全国";
        }
        else {
            int mType = multiArea.getType();
            List<Area> mAreaList = multiArea.getAreaList();
            if (mType==1){
                if(mAreaList.size()==1){
                    tvName = mAreaList.get(0).getName();
                }
                else {
                    if(!mAreaList.get(1).getId().equals("0")){
                        tvName = mAreaList.get(1).getName();
                    }
                    else {
                        tvName = mAreaList.get(0).getName();
                    }
                }
            }
            else if (mType==0){
                for (int i = 0; i < mAreaList.size(); i++) {
                    if (i!=0){
                        tvName += ",";
                    }
                    tvName += mAreaList.get(i).getName();
                }
            }
        }
        strFullLocationStr = tvName;
        // The full text is kept in strFullLocationStr, and the view shows the result of
        // StringUtil.elipseEnd(2, tvName).
        mTvLocation.setText(StringUtil.elipseEnd(2,tvName));
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_filter_sort) {
            // Asks the drawer for the sort menu with type 5 and the current sort id.
            FenrivoBus.getDefault().post(mDrawerBusOpenTag, new FilterBusEntity<>(5, mCurrentSortId, null, null, null, false));
        } else if (v.getId() == R.id.ll_filter_category) {
            openCategoryBrandFilter();
        } else if (v.getId() == R.id.ll_filter_brand) {
            openCategoryBrandFilter();
        } else if (v.getId() == R.id.ll_filter_filter) {
            // Ends any pull refresh or load, then opens the type 6 filter drawer with filterMap,
            // the effective category and mHttpParam. For example, child "0" with parent "4" sends
            // "4".
            mCarListBaseSpringview.onFinishFreshAndLoad();
            FilterBusEntity filterBusEntity;
            FenrivoBus.getDefault().post(mDrawerBusOpenTag, filterBusEntity = (new FilterBusEntity<>(6, filterMap, mCurrentChildCategoryId != null && !mCurrentChildCategoryId.equals("0") ? mCurrentChildCategoryId : mCurrentParentCategoryId, mHttpParam, null, false)));
        }else if(v.getId()==R.id.tvFindCar){

            // On the "HomeBuy" source the button tracks the tap and opens SellCarActivity for the
            // "bbs" app source or HelpMeFindCarActivity otherwise; any other source closes the
            // host instead.
            if(android.text.TextUtils.equals(mOpenSource,"HomeBuy")){
                //买车
                SensorsEventKey.E42EventKey(getActivity(),getString(R.string.help_me_find_car),"搜索框区域", getString(R.string.help_me_find_car));
                if(MainApp.mAppSource.equals("bbs")){
                    //论坛
                    startActivity(SellCarActivity.buildIntent(getActivity()));
                }else{
                    startActivity(HelpMeFindCarActivity.buildIntent(getActivity(),false,"买车页"));
                }
            }else{
                if(getActivity()==null || getActivity().isFinishing()){
                    return;
                }
                getActivity().finish();
            }
        }else if(v.getId() == R.id.etSearchInput){
            SensorsEventKey.E4EventKey(getActivity(),"搜索框区域", "搜索");
            startActivity(SearchInputActivity.buildIntent(getActivity()));

        } else if (v.getId() == R.id.tvRegion) {

            // Prefers the located city over the province; when neither exists, mLocation keeps its
            // earlier value.
            if(LocationUtil.getInst().getLocCity()!=null){
                mLocation = LocationUtil.getInst().getLocCity();
            }
            else if(LocationUtil.getInst().getLocProvinc() != null){
                mLocation = LocationUtil.getInst().getLocProvinc();
            }

            List<Area> hotList = new ArrayList<>();
            // Converts each hot-area key/value pair into an Area, using string concatenation so
            // that non-string keys and values become text.
            if(LocationUtil.getInst().getHotList() != null && LocationUtil.getInst().getHotList().size() > 0) {
                for(int i = 0; i < LocationUtil.getInst().getHotList().size(); i ++){
                    Area tmpLocation = new Area();
                    tmpLocation.setId(""+LocationUtil.getInst().getHotList().get(i).getKey());
                    tmpLocation.setName(""+LocationUtil.getInst().getHotList().get(i).getValue());
                    hotList.add(tmpLocation);
                }
            }

            // Without a saved selection, starts a TAG_MULTI area holding the current location,
            // unless that location's id is null or "0".
            if(multiArea == null){
                List<Area> currentAreaList = new ArrayList<>();
                if(mLocation != null && mLocation.getId() != null && !mLocation.getId().equals("0")){
                    currentAreaList.add(mLocation);
                }
                multiArea = new MultiArea(MultiArea.TAG_MULTI,currentAreaList);
            }

            // The region picker gets the drawer open tag and the fixed selected tag
            // "HomeBusSelectedBusTag".
            startActivity(RegionSelectActivity.buildIntent(
                    getActivity(),
                    mDrawerBusOpenTag,
                    "HomeBusSelectedBusTag",
                    "home",
                    mLocation,
                    hotList,
                    multiArea
                ));
        }else if (v.getId() == R.id.rlEvalEntrance) {

        }
    }

    /**
     * Only the selected state changes; the three-argument overload sets the text first and then
     * delegates here.
     */
    protected void chageFilterStyle(TextView textView, boolean selected) {
        textView.setSelected(selected);
    }
    protected void chageFilterStyle(TextView textView, String text, boolean selected) {
        textView.setText(text);
        chageFilterStyle(textView, selected);
    }

    /**
     * Posts "model" on "openFromTag" first, then a type 11 event with the parent id, the brand, a
     * fixed "no-serials" pair and the current model ("0" when none is chosen). The model list from
     * mHttpParam is attached to that event.
     */
    protected void openModelFilter(){
        final String parentId = mCurrentParentCategoryId;
        FenrivoBus.getDefault().post("openFromTag", "model");
        FilterBusEntity modelEntity = new FilterBusEntity<>(11, parentId, new KeyValue<String, String>(mCurrentBrandId, mCurrentBrandName), new KeyValue<String, String>("no-serials", "no-serials"), new KeyValue<String, String>(mModelId == null ? "0" : mModelId, mModelName), isHotBrandRecommend);
        modelEntity.setModelList(mHttpParam.getModelList());
        FenrivoBus.getDefault().post(mDrawerBusOpenTag, modelEntity);
    }

    /**
     * Sent as the last field of the type 11 model event.
     */
    private boolean isHotBrandRecommend;

    /**
     * Opens the category/brand drawer as type 10 with the current parent category and with the
     * brand id as both child and grandchild; the choice comes back as a type 10 event handled in
     * initFenrivoBus.
     */
    protected void openCategoryBrandFilter() {
        FilterBusEntity ffEntity = new FilterBusEntity<>();
        ffEntity.setType(10);
        ffEntity.setParentEntity(mCurrentParentCategoryId);
        ffEntity.setChildEntity(mCurrentBrandId);
        ffEntity.setGrandChildEntity(mCurrentBrandId);
        ffEntity.setHotRecommend(false);
        FenrivoBus.getDefault().post(mDrawerBusOpenTag, ffEntity);
    }
}
