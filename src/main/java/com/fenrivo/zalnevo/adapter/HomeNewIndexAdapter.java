/*
 * Drives a RecyclerView home page: a header with banners, hot models and brands, a keyword filter
 * grid, quick entrances and a tab switch, then equipment rows, an optional empty row and a footer.
 * Header, footer and item positions come from the base adapter; this class adds an empty row type
 * and supplies layouts, holders and binding for each part. The banner, hot-words and config
 * controllers are created while the header is bound, and loadDataFromServer uses them without null
 * checks, so the header must be bound before any load starts. Each load result comes back in a
 * callback, moves to the UI thread through the Activity, and updates the holder that controller
 * keeps. Clicks in the header are turned into list or search screens, browser pages or bus events.
 */
package com.fenrivo.zalnevo.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.image.utils.ScreenUtils;
import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import fenrivo.sdk.utils.VersionUtils;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.repair.RepairShopListActivity;
import com.fenrivo.zalnevo.common.constants.Constants;
import com.fenrivo.zalnevo.common.constants.SensorsEventKey;
import com.fenrivo.zalnevo.entity.BannerDisplayItemEntity;
import com.fenrivo.zalnevo.entity.HotTagEntity;
import com.fenrivo.zalnevo.entity.VirtualDataEntity;
import com.fenrivo.zalnevo.fragment.controller.HomeBannerController;
import com.fenrivo.zalnevo.fragment.controller.HomeBattlefieldController;
import com.fenrivo.zalnevo.fragment.controller.HomeConfigDataController;
import com.fenrivo.zalnevo.fragment.controller.HomeHotWordsController;
import com.fenrivo.zalnevo.searchlist.activity.CheckDealActivity;
import com.fenrivo.zalnevo.searchlist.activity.NewBrowserActivity;
import com.fenrivo.zalnevo.searchlist.activity.NewCarListActivity;
import com.fenrivo.zalnevo.searchlist.activity.NewCarListBySearchActivity;
import com.fenrivo.zalnevo.searchlist.adapter.EquipmentRecordListAdapter;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.searchlist.js.MyJavaScriptInterface;
import com.fenrivo.zalnevo.searchlist.utils.FilterParamBuilder;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.PackageInfoUtil;
import com.fenrivo.zalnevo.thirdpartyutiladapter.WXPayController;
import com.fenrivo.zalnevo.userequipment.activity.EquipmentHomeActivity;
import com.fenrivo.zalnevo.widget.Marquee;
import com.fenrivo.zalnevo.widget.MarqueeView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.itheima.loopviewpager.LoopViewPager;
import com.zalnevo.generator.entity.EquipmentRecordListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are EquipmentRecordListEntity items shown through EquipmentRecordListAdapter holders; the
 * header controllers and listeners are kept in fields, so they outlive any single bind.
 */
public class HomeNewIndexAdapter extends ZalneVoRecycleViewBaseAdapter<EquipmentRecordListEntity> {

    /**
     * no data ui view
     */
    public static final int TYPE_EMPTYVIEW = 3;
    /**
     * Passed with mEqId into the click setup of every row in dataRead; setIsShowSimilaAndNotify
     * sets both values and rebinds all rows.
     */
    public boolean mIsShowBg = false;
    public int mEqId;
    /**
     * to show end view or not
     */
    public boolean isShowEndView = false;
    /**
     * Each controller is created once, on the first header bind, and then reused;
     * loadDataFromServer dereferences these controllers directly.
     */
    private HomeHotWordsController hotWordsController;
    private HomeBannerController bannerController;
    /**
     * Only initBattlefieldReport creates this controller.
     */
    private HomeBattlefieldController battleReportController;
    private HomeConfigDataController homeConfigDataController;
    private OnEmptyClickListener mEmptyClickListener;
    private OnOnlineServiceListener mOnlineServiceListener;
    private OnTKOItemReady onTKOItemReadyListener;
    private OnHomePageAdListener mOnHomePageAdLoadedListener;
    /**
     * no data display view tip info
     */
    private String mEmptySmallContent;
    /**
     * The empty row is counted and typed only when this text and mEmptySmallContent are both
     * non-empty; if either is blank, an empty list shows no empty row.
     */
    private String mEmptyContent;
    /**
     * 是否显示出最新车源的标题
     */
    private boolean mIsShowNewestTitle = true;

    /**
     * Receives only the first online-service entry, after each successful config load.
     */
    public interface OnOnlineServiceListener {
        /**
         * Handler
         *
         * @param entity
         */
        void onOnlineService(HotTagEntity entity);
    }

    /**
     * 加载广告的Listener
     */
    public interface OnHomePageAdListener {
        /**
         * 加载完成
         */
        void onHomePageAdLoaded(HotTagEntity hotTagsEntity);
    }

    /**
     * Fired by the call button on the empty row, but only if a listener has been set by the time
     * of the click.
     */
    public interface OnEmptyClickListener { //空视图点击处理接口

        /**
         * 拨打电话
         */
        void onPhoneCall();
    }

    /**
     * destroy stops this pager and mStoredTopBanner if they are set; mStoredTopBanner is replaced
     * on every header bind.
     */
    LoopViewPager mStoredAdBanner;
    LoopViewPager mStoredTopBanner;
    /**
     * In this class only its emptiness matters: a non-null, non-empty list selects the header
     * layout and moves the empty row from position 0 to position 1.
     */
    List<VirtualDataEntity> mVirtualApiList;

    private EquipmentRecordListAdapter.OnListenerQueryBasePrice mListenerBasePrice;

    /**
     * Replaces the list reference without notifying, so the caller must trigger a notify before
     * the change shows.
     */
    public void setList(List<EquipmentRecordListEntity> data) {
        mList = data;
    }

    public HomeNewIndexAdapter(Context context, List<EquipmentRecordListEntity> list, List<VirtualDataEntity> vList) {
        super(context, list);
        mVirtualApiList = vList;
    }

    public void setEmptyClickListener(OnEmptyClickListener listener) {
        mEmptyClickListener = listener;
    }

    public void setOnlineServiceListener(OnOnlineServiceListener listener) {
        mOnlineServiceListener = listener;
    }

    public void setHomePageAdListener(OnHomePageAdListener listener) {
        mOnHomePageAdLoadedListener = listener;
    }
    public void setOnTKOItemReadyListener(OnTKOItemReady onTKOItemReadyListener) {
        this.onTKOItemReadyListener = onTKOItemReadyListener;
    }

    /**
     * 设置是否显示最新车源的标题
     *
     * @param isHaveTitle 是否有标题
     */
    public void setIsShowNewesTItle(boolean isHaveTitle) {
        mIsShowNewestTitle = isHaveTitle;
    }

    public boolean getIsShowNewsTItle() {
        return mIsShowNewestTitle;
    }

    public void setListenerBasePrice(EquipmentRecordListAdapter.OnListenerQueryBasePrice listenerBasePrice) {
        mListenerBasePrice = listenerBasePrice;
    }

    public void setIsShowEndView(boolean isShow) {
        isShowEndView = isShow;
    }

    /**
     * End-of-list flag for the on-sale tab (radio index 1); isShowEndView does the same job for
     * the new-sale tab (index 0).
     */
    private boolean isSaleShowEndView = false;

    public void setShowSaleEndView(boolean isShow) {
        isSaleShowEndView = isShow;
    }

    /**
     * 0 for the new-sale tab and 1 for the on-sale tab; combined with the two end flags, it
     * chooses the footer layout and the footer's visibility.
     */
    private int iCurRadioListIndex = 0;

    public void setCurrentRadioListIndex(int iListIndex) {
        iCurRadioListIndex = iListIndex;
    }

    /**
     * true returns the new-sale end flag and false returns the on-sale flag, so callers can check
     * whichever tab they are paging.
     */
    public boolean getIsAlradyEnd(boolean isNewSale) {
        if (isNewSale) {
            return isShowEndView;
        } else {
            return isSaleShowEndView;
        }
    }

    private EquipmentRecordListAdapter.OnSimilarEqlistListener mSimilarEqlistListener;

    public void setSimilarEqlistListener(EquipmentRecordListAdapter.OnSimilarEqlistListener listener) {
        mSimilarEqlistListener = listener;
    }

    private EquipmentRecordListAdapter.OnAddToFavorListener mAddToFavorListener;

    public void setAddToFavorListener(EquipmentRecordListAdapter.OnAddToFavorListener addToFavorListener) {
        mAddToFavorListener = addToFavorListener;
    }

    private EquipmentRecordListAdapter.OnCloseRecommendedListener mCloseRecommandedListener;

    public void setCloseRecommandedListener(EquipmentRecordListAdapter.OnCloseRecommendedListener closeRecommandedListener) {
        mCloseRecommandedListener = closeRecommandedListener;
    }

    private EquipmentRecordListAdapter.OnIMListener mOnIMListener;

    /**
     * invoked IM Activity
     *
     * @param listener listener
     */
    public void setIMListener(EquipmentRecordListAdapter.OnIMListener listener) {
        mOnIMListener = listener;
    }

    /**
     * Receives true for the new-sale tab and false for the on-sale tab, both on header binds while
     * new-sale is checked and on each tab change.
     */
    public interface OnSwitchRadioListener {
        void onSwitch(boolean isOnSale);
    }

    private OnSwitchRadioListener mSwitchRadioListener;

    /**
     * radio switch listener
     *
     * @param listener listener
     */
    public void setSwitchRadioListener(OnSwitchRadioListener listener) {
        mSwitchRadioListener = listener;
    }


    /**
     * Records which tab is active and passes it to the switch listener, if one is set; true means
     * the new-sale tab.
     */
    private void switchRadioButton(boolean isOnSale) {
        isShowOnSaleCallBtn = isOnSale;

        if (mSwitchRadioListener != null) {
            mSwitchRadioListener.onSwitch(isOnSale);
        }
    }

    private boolean isShowOnSaleCallBtn = false;

    /**
     * Does not notify; the new texts change getItemCount and getItemViewType only at the next
     * layout pass or notify.
     */
    public void setEmptyContent(String content, String smallContent) {
        mEmptyContent = content;
        mEmptySmallContent = smallContent;
    }

    /**
     * to fill data and is show bg
     *
     * @param isShow true/show  flase/hide
     */
    public void setIsShowSimilaAndNotify(boolean isShow, int eqId) {
        mIsShowBg = isShow;
        mEqId = eqId;
        // A full rebind is needed because dataRead gives these two values to each row's click
        // setup, so rows already bound keep the old values until rebound.
        notifyDataSetChanged();
    }

    /**
     * After each successful config load, this callback receives type 0, code 0 and the
     * float-button item as its object.
     */
    public void setFloatButtonCallback(PublishListener.GeneralCallback callback) {
        generalCallback = callback;
    }

    private PublishListener.GeneralCallback generalCallback;

    /**
     * Taken from the first header that is bound; later binds keep this instance, so the ready
     * listener fires at most once.
     */
    WebView mWebView;
    private OnWebViewReady mOnWebviewReadyListener;

    public void setWebViewReadyListener(OnWebViewReady listener) {
        mOnWebviewReadyListener = listener;
    }

    /**
     * Fired once, with the WebView found in the first bound header, if a listener was set before
     * that bind.
     */
    public interface OnWebViewReady {
        void onWebViewReady(WebView webView);
    }

    /**
     * set different holders according different view types
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Only the empty type is built here, from getEmptyViewResource; every other type is
        // delegated to the base class.
        switch (viewType) {
            case TYPE_EMPTYVIEW:
                holder = new EquipmentRecordListAdapter.EmptyViewHolder(LayoutInflater.from(mContext).inflate(getEmptyViewResource(), parent, false));
                break;
            default:
                holder = super.onCreateViewHolder(parent, viewType);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Routing uses this class's getItemViewType, so the empty row added by getItemCount
        // reaches dataEmptyRead and not the base binder.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_EMPTYVIEW:
                dataEmptyRead(holder, position);
                break;
            default:
                super.onBindViewHolder(holder, position);
                break;
        }
    }

    /**
     * 绑定空视图数据
     *
     * @param holder
     * @param position
     */
    protected void dataEmptyRead(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because only TYPE_EMPTYVIEW positions are routed here, and
        // onCreateViewHolder builds those holders as EmptyViewHolder.
        EquipmentRecordListAdapter.EmptyViewHolder h = (EquipmentRecordListAdapter.EmptyViewHolder) holder;
        h.mIvEmptyIcon.setImageResource(R.mipmap.icon_search_not_data);
        h.mTvEmptyContent.setText(mEmptyContent);
        h.mTvEmptySmallContent.setText(mEmptySmallContent);
        // The listener field is read at click time, not at bind time, so a listener registered
        // after the bind still receives the call.
        h.mBtnCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEmptyClickListener != null) {
                    mEmptyClickListener.onPhoneCall();
                }
            }
        });
    }

    @Override
    protected int getFooterViewResource() {
        // && binds tighter than ||, so the end layout is chosen for the new-sale end flag with tab
        // 0 or the on-sale end flag with tab 1. For example, with isShowEndView true and tab 1
        // active, the default footer is used.
        if (isShowEndView && iCurRadioListIndex == 0 || isSaleShowEndView && iCurRadioListIndex == 1) {
            return R.layout.t_include_newest_list_end;
        } else {
            return super.getFooterViewResource();
        }
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewFooterHolder(View footerView) {

        // Whichever footer layout was inflated becomes a FooterViewHolder, whose constructor needs
        // a view with id ll_end in that layout.
        return new FooterViewHolder(footerView);

    }

    @Override
    public int getItemViewType(int position) {
        // The base class decides between header, footer and item; this override only lays the
        // empty type over a base type of 0.
        int headerView = super.getItemViewType(position);

        boolean isHasHeaderView = mVirtualApiList != null && !mVirtualApiList.isEmpty();
        // the empty view sits right after the header, if there is one
        if ((headerView == 0)
                && ((isHasHeaderView ? 1 : 0) == position)
                && ((mList == null) || mList.isEmpty())
                && !TextUtils.isEmpty(mEmptyContent) && !TextUtils.isEmpty(mEmptySmallContent)
                ) {
            return TYPE_EMPTYVIEW;
        }
        return headerView;
    }


    /**
     * show view size
     *
     * @return
     */
    @Override
    public int getItemCount() {
        // With a null or empty list and both empty texts set, one slot is added for the empty row;
        // for example, a base count of 2 becomes 3.
        int itemCount = super.getItemCount();
        if (mList == null || mList.isEmpty()) {
            return !TextUtils.isEmpty(mEmptyContent) && !TextUtils.isEmpty(mEmptySmallContent) ? itemCount + 1 : itemCount;
        }
        return itemCount;

    }


    /**
     * Tapping the end area posts Constants.FIND_CAR on the bus under the jumpNativeActivity tag,
     * the same event used by the toFindCar keyword and by carList entries.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        protected LinearLayout mLlEnd;

        public FooterViewHolder(View footerView) {
            super(footerView);
            mLlEnd = (LinearLayout) footerView.findViewById(R.id.ll_end);
            mLlEnd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FenrivoBus.getDefault().post("jumpNativeActivity", Constants.FIND_CAR);
                }
            });
        }
    }

    @Override
    protected int getViewHeaderResource() {
        // The same non-empty test on mVirtualApiList decides in getItemViewType whether the empty
        // row sits at position 1 or 0.
        if (mVirtualApiList != null && !mVirtualApiList.isEmpty()) {
            return R.layout.t_include_index_headerview;
        }
        return super.getViewHeaderResource();
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHeaderHolder(View headerView) {

        // mContext must be an Activity, or this cast throws ClassCastException; several click
        // paths below cast it in the same way.
        return new HeaderViewHolder(headerView, (Activity) mContext);
    }

    @Override
    protected int getViewResource() {
        return R.layout.item_car_list_horizontal;
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View itemView) {
        return new EquipmentRecordListAdapter.EquipmentRecordListViewHolder(itemView, mContext);
    }

    /**
     * 绑定头部数据
     *
     * @param holder
     * @param position
     */
    @Override
    protected void dataReadByHeader(RecyclerView.ViewHolder holder, int position) {
        final HeaderViewHolder h = (HeaderViewHolder) holder;

        // Only the first header bind publishes its WebView; later binds, even with a new holder,
        // leave mWebView alone and do not call the listener again.
        if (mWebView == null) {
            mWebView = h.mWebView;
            if (mOnWebviewReadyListener != null && mWebView != null) {
                mOnWebviewReadyListener.onWebViewReady(mWebView);
            }
        }
        // Must exist before updateActivityEntrance and updateFilter run below, since both read its
        // data utils.
        if (homeConfigDataController == null) {
            homeConfigDataController = new HomeConfigDataController(h);
        }

        // Sets mStoredTopBanner and the banner click handler; banner images are set only later,
        // through updateTopBanner after a successful load.
        initTopBanner(h);

        //activity item
        updateActivityEntrance(h);
        //filter
        updateFilter(h);

        // Resynchronises on each bind: if new-sale is already checked, the index returns to 0 and
        // the switch listener is told. Unlike the change listener below, this path does not call
        // notifyDataSetChanged.
        if (h.mRbNewSaleEq.isChecked()) {
            iCurRadioListIndex = 0;
            switchRadioButton(true);
        }
        // Each tab change updates the index used by the footer, tells the switch listener, and
        // rebinds every position, including this header.
        h.mRgEq.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup appCompatRadioButton, int checkId) {
                if (checkId == R.id.rb_new_sale_eq) {
                    iCurRadioListIndex = 0;
                    switchRadioButton(true);
                    notifyDataSetChanged();
                } else if (checkId == R.id.rb_on_sale_eq) {
                    iCurRadioListIndex = 1;
                    switchRadioButton(false);
                    notifyDataSetChanged();
                }
            }
        });

        // The newest-items title and the tab switcher exclude each other: when the title shows,
        // the radio group is gone, and the reverse.
        if (mIsShowNewestTitle) {
            h.mLLNewestCar.setVisibility(View.VISIBLE);
            h.mRgEq.setVisibility(View.GONE);
        } else {
            h.mLLNewestCar.setVisibility(View.GONE);
            h.mRgEq.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Besides its view lookups, the holder carries state (the banner list, the hot-word list and
     * the grid adapters), which the controllers reach later through the holder they keep.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        FenrivoRecycleView mGVFilter;
        MarqueeView mMvBatReport;
        HotTagsAdapter mModelsAdapter;
        FenrivoRecycleView mRvModels;
        HotBrandModelAdapter mBrandsAdapter;
        FenrivoRecycleView mRvBrands;
        RadioGroup mRgEq;
        AppCompatRadioButton mRbNewSaleEq;
        AppCompatRadioButton mRbOnSaleEq;
        LinearLayout mLLNewestCar;
        WebView mWebView;

        Activity mCn;

        HotTagsAdapter mHotTagAdapter0;

        LinearLayout mLLDraweeQuickEntrance;
        SimpleDraweeView mSimpleDraweeViewQuickEntrance;

        /**
         * banner img src url list
         */
        private List<BannerDisplayItemEntity> mTopBannerUrlList;
        protected LoopViewPager mTopBannerViewPager;
        protected RelativeLayout mLLBannerTop;
        RecyclerView mGridQuickEntrance;
        /**
         * Filter grid adapter built over mHotWordsList; the hot-words callback fills that same
         * list in place and then notifies this adapter.
         */
        HomeNewIndexFilterAdapter mAdapter;
        /**
         * view data
         */
        private List<VirtualDataEntity> mHotWordsList;

        /**
         * The Activity is kept in mCn; every view is looked up once here, so header layouts must
         * contain all these ids with matching view types.
         */
        public HeaderViewHolder(View headerView, Activity cn) {
            super(headerView);
            mLLBannerTop = (RelativeLayout) headerView.findViewById(R.id.ll_banner_layout_top);
            mTopBannerViewPager = (LoopViewPager) headerView.findViewById(R.id.lv_index_banner_top);
            mRvModels = (FenrivoRecycleView) headerView.findViewById(R.id.rvModels);
            mRvBrands = (FenrivoRecycleView) headerView.findViewById(R.id.rvBrands);
            mGVFilter = (FenrivoRecycleView) headerView.findViewById(R.id.gv_filter);
            mMvBatReport = (MarqueeView) headerView.findViewById(R.id.t_mv_bat_report);

            mRgEq = (RadioGroup)headerView.findViewById(R.id.rg_eqlist);
            mRbNewSaleEq = (AppCompatRadioButton) headerView.findViewById(R.id.rb_new_sale_eq);
            mRbOnSaleEq = (AppCompatRadioButton) headerView.findViewById(R.id.rb_on_sale_eq);
            mLLNewestCar = (LinearLayout) headerView.findViewById(R.id.t_llparent_newst_car);

            mGridQuickEntrance = (RecyclerView) headerView.findViewById(R.id.gridQuickEntrance);

            mLLDraweeQuickEntrance = (LinearLayout) headerView.findViewById(R.id.t_ll_drawee_quickentrance);
            mSimpleDraweeViewQuickEntrance = (SimpleDraweeView) headerView.findViewById(R.id.t_quickentrance_simpdraweView);
            mWebView = (WebView) headerView.findViewById(R.id.t_webview);
            mCn = cn;
        }
    }

    /**
     * 绑定底部数据
     *
     * @param holder
     * @param position
     */
    @Override
    protected void dataReadByFooter(RecyclerView.ViewHolder holder, int position) {
        FooterViewHolder h = (FooterViewHolder) holder;
        // Repeats the test from getFooterViewResource, so ll_end is hidden whenever neither tab's
        // end flag applies, even in a footer inflated earlier from the end layout.
        if (isShowEndView && iCurRadioListIndex == 0 || isSaleShowEndView && iCurRadioListIndex == 1) {
            h.mLlEnd.setVisibility(View.VISIBLE);
        } else {
            h.mLlEnd.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds all three grids on each call, with new adapters and click listeners, both on header
     * binds and after each config load.
     */
    private void updateFilter(HeaderViewHolder h) {
        if (hotWordsController == null) {
            hotWordsController = new HomeHotWordsController(mContext, h);
        }

        // The list object must stay the same, because the filter adapter holds it and the
        // hot-words callback changes it in place instead of replacing it.
        if (h.mHotWordsList == null) {
            h.mHotWordsList = new ArrayList<>();
        }

        //热门车型
        h.mModelsAdapter = new HotTagsAdapter(mContext, homeConfigDataController.getDataUtils().getModelList());
        // The span count equals the item count (at least 1), so all models share one row. For
        // example, 4 models give a 4-column grid.
        h.mModelsAdapter.setColumnCount(h.mModelsAdapter.getItemCount());
        h.mRvModels.setLayoutManager(new GridLayoutManager(mContext, Math.max(1, h.mModelsAdapter.getItemCount())));
        h.mRvModels.setAdapter(h.mModelsAdapter);
        h.mModelsAdapter.setOnItemClickListener(new OnItemClickListener<HotTagEntity>() {
            @Override
            public void onItemClick(View view, int position, HotTagEntity data) {
                // Param 1 is passed as the category id and param 2 as its name; an item missing
                // either one is ignored, with no tracking and no navigation.
                String categoryid = data.getParam(1);
                String categoryname = data.getParam(2);
                if (TextUtils.isEmpty(categoryname) || TextUtils.isEmpty(categoryid)) {
                    return;
                }
                SensorsEventKey.E4EventKey(mContext, "热门机型", categoryname);
                mContext.startActivity(NewCarListBySearchActivity.buildIntent(mContext, new FilterParamBuilder().setCategory(categoryid, categoryname).setSource("Category").getBundle()));

            }
        });

        //品牌
        h.mBrandsAdapter = new HotBrandModelAdapter(mContext, homeConfigDataController.getDataUtils().getBrandList());
        // Unlike the models grid, which forces at least one column, brands are hidden entirely
        // when empty, so a zero span count never reaches GridLayoutManager.
        if (h.mBrandsAdapter.getItemCount() > 0) {
            h.mRvBrands.setVisibility(View.VISIBLE);
            h.mBrandsAdapter.setColumnCount(h.mBrandsAdapter.getItemCount());
            h.mRvBrands.setLayoutManager(new GridLayoutManager(mContext, h.mBrandsAdapter.getItemCount()));
            h.mRvBrands.setAdapter(h.mBrandsAdapter);
            h.mBrandsAdapter.setOnItemClickListener(new OnItemClickListener<HotTagEntity>() {
                @Override
                public void onItemClick(View view, int position, HotTagEntity data) {
                    String id = data.getParam(1);
                    String value2 = data.getParam(2);
                    if (TextUtils.isEmpty(id) || TextUtils.isEmpty(value2)) {
                        return;
                    }
                    SensorsEventKey.E4EventKey(mContext, "热门品牌", value2);
                    mContext.startActivity(NewCarListBySearchActivity.buildIntent(mContext, new FilterParamBuilder().setBrand(id, value2).setSource("Brand").getBundle()));

                }
            });
        } else {
            h.mRvBrands.setVisibility(View.GONE);
        }

        // Filter keywords are laid out five per row.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(mContext, 5);//网格布局
        h.mGVFilter.setLayoutManager(mGridLayoutManager);
        h.mAdapter = new HomeNewIndexFilterAdapter(mContext, h.mHotWordsList);
        h.mGVFilter.setAdapter(h.mAdapter);
        // Nested scrolling is turned off so that the outer list, not this grid, handles scrolling.
        h.mGVFilter.stopNestedScroll();
        h.mGVFilter.setNestedScrollingEnabled(false);
        h.mAdapter.setOnItemClickListener(new OnItemClickListener<VirtualDataEntity>() {
            @Override
            public void onItemClick(View view, int position, VirtualDataEntity entity) {
                // An entry with an empty type is dropped before tracking; other entries are
                // tracked by name, when there is one, and then dispatched by type, and an unknown
                // type does nothing more.
                String type = entity.getType();
                if (TextUtils.isEmpty(type)) {
                    return;
                }
                // 点击热门关键词推荐的带有统计
                if (!TextUtils.isEmpty(entity.getName())) {
                    SensorsEventKey.E4EventKey(mContext, "热门关键词推荐", entity.getName());
                }
                if (type.equals("brand")) {
                    String id = entity.getId();
                    String value2 = entity.getValue();
                    // A null parent id becomes "0"; a blank parent name later clears both category
                    // fields, so the search then filters by brand only.
                    String categoryId = entity.getParentId() == null ? "0" : entity.getParentId();
                    String categoryName = entity.getParentName();
                    if (TextUtils.isEmpty(id) || TextUtils.isEmpty(value2)) {
                        return;
                    }
                    if (TextUtils.isEmpty(categoryName) || categoryName == null) {
                        categoryName = null;
                        categoryId = null;
                    }

                    mContext.startActivity(NewCarListBySearchActivity.buildIntent(mContext, new FilterParamBuilder().setCategory(categoryId, categoryName).setBrand(id, value2).setSource("Brand").getBundle()));

                } else if (type.equals("tonnage")) {
                    String id = entity.getId();
                    String value2 = entity.getValue();
                    String categoryId = entity.getParentId() == null ? "0" : entity.getParentId();
                    String categoryName = entity.getParentName();
                    // Tonnage needs a category: a null parent id becomes "0", which aborts here,
                    // as does a blank parent name, id or value.
                    if (categoryId.equals("0") || TextUtils.isEmpty(categoryName) || TextUtils.isEmpty(id) || TextUtils.isEmpty(value2)) {
                        return;
                    }
                    mContext.startActivity(NewCarListBySearchActivity.buildIntent(mContext, new FilterParamBuilder().setCategory(categoryId, categoryName).setTonnage(id + "", value2).setSource("Tonnage").getBundle()));

                } else if (type.equals("price")) {
                    // Same category rule as the brand branch: a blank parent name clears both
                    // category fields, leaving a search by price only.
                    String categoryId = entity.getParentId() == null ? "0" : entity.getParentId();
                    String categoryName = entity.getParentName();
                    String id = entity.getId();
                    String value = entity.getValue();

                    if (TextUtils.isEmpty(id) || TextUtils.isEmpty(value)) {
                        return;
                    }
                    if (TextUtils.isEmpty(categoryName) || categoryName == null) {
                        categoryName = null;
                        categoryId = null;
                    }

                    mContext.startActivity(NewCarListBySearchActivity.buildIntent(mContext, new FilterParamBuilder().setCategory(categoryId, categoryName).setPrice(id, value).setSource("Search").getBundle()));

                } else if (type.equals("toSearch")) {//跳查找/查询结果页面
                    String value = entity.getValue();
                    if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(value)) {
                    }
                    mContext.startActivity(NewCarListBySearchActivity.buildIntent(mContext, new FilterParamBuilder().setSearchKeyword(value).setSource("Search").getBundle()));

                } else if (type.equals("toFindCar")) {
                    SensorsEventKey.E4EventKey(mContext, "热门关键词推荐", "热门推荐词查看全部车源");
                    // Same bus event as the footer's end area, tracked first under a fixed label.
                    FenrivoBus.getDefault().post("jumpNativeActivity", Constants.FIND_CAR);
                } else if (type.equals("category")) {
                    String id = entity.getId();
                    // This branch takes the entry's name, not its value, as the category name and
                    // does not check either field for emptiness.
                    String value2 = entity.getName();
                    mContext.startActivity(NewCarListBySearchActivity.buildIntent(mContext, new FilterParamBuilder().setCategory(id, value2).setSource("Category").getBundle()));
                }
            }
        });
    }


    /**
     * Starts the marquee only when the controller returns at least one item, and always drives the
     * holder the controller keeps rather than h.
     */
    private void initBattlefieldReport(HeaderViewHolder h) {
        if (battleReportController == null) {
            battleReportController = new HomeBattlefieldController(h);
        }
        List<Marquee> items = battleReportController.getItems();
        if (items != null && items.size() > 0) {
            HeaderViewHolder battle = battleReportController.holder;
            battle.mMvBatReport.startWithList(items);
        }
    }

    private void initTopBanner(HeaderViewHolder h) {

        // Stored on every bind so that destroy stops the most recently bound pager.
        mStoredTopBanner = h.mTopBannerViewPager;
        if (bannerController == null) {
            // Created with the first holder bound; later header binds reuse this controller, and
            // the banner load updates the holder the controller keeps.
            bannerController = new HomeBannerController(mContext, h);
        }
        if (h.mTopBannerUrlList == null) {
            h.mTopBannerUrlList = new ArrayList<>();
        }

        h.mTopBannerViewPager.setOnItemClickListener(new com.itheima.loopviewpager.listener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The modulo maps the looping pager's position back to a list entry; for example,
                // position 7 with 3 banners reads entry 1. The banner area is hidden by
                // showTopBanner when the list is empty.
                String url = h.mTopBannerUrlList.get(position % h.mTopBannerUrlList.size()).detailUrl;
                SensorsEventKey.E5EventKey(mContext, "首页", "首页banner", url);
                alalyzeSchema(url);
            }

        });
    }

    /**
     * Spaces are removed and prefixes are tested case-insensitively in this order: http,
     * tosearch:, tominiprogram:, then the substrings fastsellercar and touserupload; a link
     * matching none of them does nothing. For example, "toSearch:Crane" searches for "Crane" with
     * its case kept.
     */
    private void alalyzeSchema(String linkUrl) {
        linkUrl = linkUrl.replace(" ", "");
        if (linkUrl.toLowerCase().startsWith("http")) {
            mContext.startActivity(NewBrowserActivity.buildIntent(mContext, linkUrl));
        } else if (linkUrl.toLowerCase().startsWith("tosearch:")) {
            mContext.startActivity(
                    NewCarListBySearchActivity.buildIntent(mContext, new FilterParamBuilder()
                            .setSearchKeyword(linkUrl.substring(linkUrl.indexOf(":") + 1))
                            .setSource("SearchInput")
                            .getBundle()));
        } else if (linkUrl.toLowerCase().startsWith("tominiprogram:")) {
            // Without the package named in this check, a toast is shown and the launch is skipped.
            if (!PackageInfoUtil.isAppInstalled(mContext, "com.tencent.mm")) {
                MyToast.showToast((Activity) mContext, "请先安装微信客户端");
                return;
            }
            // Unlike the search branch, the rest of the link is lower-cased before it is split on
            // commas. For example, "tominiprogram:abc,pages/x" passes "abc" and "pages/x", and
            // with no comma the second argument is an empty string.
            String[] ss = linkUrl.toLowerCase().substring(linkUrl.indexOf(":") + 1).split(",");
            if (ss != null && ss.length > 0) {
                WXPayController.getInst().launchMiniProgram(ss[0], ss.length > 1 ? ss[1] : "");
            }
        } else if (linkUrl.toLowerCase().contains("fastsellercar")) {
            FenrivoBus.getDefault().post("jumpNativeActivity", Constants.SELL_CAR);

        } else if (linkUrl.toLowerCase().contains("touserupload")) {
            mContext.startActivity(EquipmentHomeActivity.buildIntent(mContext));
        }
    }

    /**
     * Runs on the UI thread after a successful banner load: it stops the pager, replaces the
     * holder's list with the controller's cached data, and then shows the banners again.
     */
    private void updateTopBanner(HeaderViewHolder h) {

        h.mTopBannerViewPager.stop();

        h.mTopBannerUrlList = bannerController.loadCachedBannerTopData();

        showTopBanner(h);
    }

    private void showTopBanner(HeaderViewHolder h) {

        // An empty or null list hides the whole banner area; otherwise the pager gets the
        // converted data and starts auto-play again.
        if (h.mTopBannerUrlList == null || h.mTopBannerUrlList.size() == 0) {
            h.mLLBannerTop.setVisibility(View.GONE);
        } else {
            h.mLLBannerTop.setVisibility(View.VISIBLE);
            h.mTopBannerViewPager.setImgData(bannerController.dataConversion(h.mTopBannerUrlList));
            h.mTopBannerViewPager.start();
        }
    }

    /**
     * 快捷入口
     *
     * @param h
     */
    private void updateFunctions(final HeaderViewHolder h) {
        final List<HotTagEntity> linkEntry = homeConfigDataController.getDataUtils().getFunctionList();
        if (linkEntry == null || linkEntry.size() == 0) {
            h.mGridQuickEntrance.setVisibility(View.GONE);
        } else {
            h.mGridQuickEntrance.setVisibility(View.VISIBLE);
            h.mGridQuickEntrance.setLayoutManager(new GridLayoutManager(mContext, 6));
            if (h.mHotTagAdapter0 == null) {
                h.mHotTagAdapter0 = new HotTagsAdapter(mContext, linkEntry);
                h.mHotTagAdapter0.setOnItemClickListener(new OnItemClickListener<HotTagEntity>() {
                    @Override
                    public void onItemClick(View view, int position, HotTagEntity entity) {
                        hotTagsClickHandler(entity);
                    }
                });
                h.mHotTagAdapter0.setColumnCount(6);
                h.mGridQuickEntrance.setAdapter(h.mHotTagAdapter0);
            } else {
                h.mHotTagAdapter0.setData(linkEntry);
                h.mHotTagAdapter0.notifyDataSetChanged();
            }
        }
    }

    /**
     * With no activity item the entrance is hidden; otherwise a URL ending in .gif, in any case,
     * gets a controller that plays animations and reuses the old controller, and any other image
     * loads by URI.
     */
    private void updateActivityEntrance(HeaderViewHolder h) {
        HotTagEntity item = homeConfigDataController.getDataUtils().getActivityItem();
        if (item == null) {
            h.mLLDraweeQuickEntrance.setVisibility(View.GONE);
        } else {
            h.mLLDraweeQuickEntrance.setVisibility(View.VISIBLE);
            String imageUrl = item.getImageUrl();
            //if GIF image, loading
            if (imageUrl.toLowerCase().endsWith(".gif")) {
                PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                        .setUri(imageUrl)
                        .setOldController(h.mSimpleDraweeViewQuickEntrance.getController())
                        .setAutoPlayAnimations(true)
                        .build();
                h.mSimpleDraweeViewQuickEntrance.setController(controller);
            } else {
                h.mSimpleDraweeViewQuickEntrance.setImageURI(imageUrl);
            }
            //bind data
            h.mSimpleDraweeViewQuickEntrance.setTag(item);
            // The click reads the item back from the tag, so when a rebind sets a new item, clicks
            // go to it without a new listener.
            h.mSimpleDraweeViewQuickEntrance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!(v.getTag() instanceof HotTagEntity)) {
                        return;
                    }
                    hotTagsClickHandler((HotTagEntity) v.getTag());
                }
            });
        }
    }

    /**
     * Only the first entry is forwarded, and only when a listener is set and the list has entries.
     */
    private void updateOnlineServiceEntrance(HeaderViewHolder h) {
        List<HotTagEntity> items = homeConfigDataController.getDataUtils().getOnlineServiceItemList();
        if (mOnlineServiceListener != null && items != null && !items.isEmpty()) {
            mOnlineServiceListener.onOnlineService(items.get(0));
        }

    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder holder, int position) {

        final EquipmentRecordListAdapter.EquipmentRecordListViewHolder h = (EquipmentRecordListAdapter.EquipmentRecordListViewHolder) holder;
        final EquipmentRecordListEntity entity = mList.get(position);

        // Fills the row's views, then gives it the shared flags and listeners for click handling;
        // rows change these only when rebound.
        h.setViewData(mContext, entity);
        h.setClickListener(entity, mIsShowBg, mEqId, mListenerBasePrice, mSimilarEqlistListener, mAddToFavorListener, mCloseRecommandedListener, mOnIMListener);
    }

    /**
     * 按照图片宽高比自动调整图片展示大小
     *
     * @param view 要调整的view
     * @param url  url
     */
    private void updateImageSize(final SimpleDraweeView view, String url) {
        // Once the final image arrives, the view height is set to its width times the image height
        // divided by the image width, which keeps the image's aspect ratio. For example, a 360 px
        // wide view with a 1000x500 image gets a height of 180.
        BaseControllerListener<ImageInfo> listener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                if (imageInfo == null) {
                    return;
                }
                ViewGroup.LayoutParams params = view.getLayoutParams();

                int imageHeight = imageInfo.getHeight();
                int imageWidth = imageInfo.getWidth();
                int deviceWidth = ScreenUtils.getScreenWidth(mContext);
                int deviceHeight = ScreenUtils.getScreenHeight(mContext);
                int ratio = (deviceWidth / ScreenUtils.dip2px(mContext, 376));
                params.height = view.getWidth() * imageHeight / imageWidth;
                view.setLayoutParams(params);
            }

            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {

            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                // A failed load only prints the stack trace, so the view keeps its existing size.
                throwable.printStackTrace();
            }
        };

        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(listener)
                .setUri(url)
                .build();
        view.setController(controller);
    }

    /**
     * Each click is tracked with the entry's plate and button name, then dispatched by type; a
     * type matching no branch shows an error toast.
     */
    private void hotTagsClickHandler(HotTagEntity entity) {
        String dataType = entity.getType();

        /**
         E4 首页快捷入口 统计
         */
        SensorsEventKey.E4EventKey(mContext, entity.getPlate(), entity.getButtonName());

        if ("category".equals(dataType)) {
            mContext.startActivity(NewCarListBySearchActivity.buildIntent(mContext, new FilterParamBuilder().setCategory(entity.getParam(), entity.getParam(2)).setSource("Category").getBundle()));
        } else if ("specialList".equals(dataType)) {
            mContext.startActivity(NewCarListBySearchActivity.buildIntent(mContext, new FilterParamBuilder().setShowFixedTab(true)
                    .setAdKey("-1")
                    .setSource("Search").getBundle()));
        } else if ("toSearch".equals(dataType)) {
            mContext.startActivity(NewCarListBySearchActivity.buildIntent(mContext, new FilterParamBuilder().setSearchKeyword(entity.getParam()).setSource("Search").getBundle()));
        } else if ("jumpWeb".equals(dataType)) {
            String url = entity.getParam();

            if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                mContext.startActivity(NewBrowserActivity.buildIntent(mContext, url));
            }
        } else if ("carList".equals(dataType)) {
            String title = entity.getParam(2);
            // The find-car bus event is posted unless param 2 is all digits. For example, "12"
            // opens NewCarListActivity titled with getParam(), while "" or "a1" posts FIND_CAR.
            if (TextUtils.isEmpty(title) || !TextUtils.isDigitsOnly(title)) {
                FenrivoBus.getDefault().post("jumpNativeActivity", Constants.FIND_CAR);
            } else {
                mContext.startActivity(NewCarListActivity.buildIntent(mContext, new FilterParamBuilder().setTitle(entity.getParam()).getBundle()));
            }
        } else if ("finance".equals(dataType)) {
            String url = entity.getParam();

            //跳转到webview
            ((Activity) mContext).startActivityForResult(NewBrowserActivity.buildIntent(mContext, url + VersionUtils.getAppVersionName(mContext)), MyJavaScriptInterface.JUMP_WEB_REQUEST_CODE);

        } else if ("sellCar".equals(dataType)) {
            FenrivoBus.getDefault().post("jumpNativeActivity", Constants.SELL_CAR);
        } else if ("checkDeal".equals(dataType)) { //安心验车
            //Start checkdeal page
            mContext.startActivity(CheckDealActivity.buildIntent(mContext));
        } else if ("filter".equals(dataType)) { //私人定制

            String categoryId = entity.getParam();
            String categoryName = entity.getParam(2);
            String priceId = entity.getParam(3);
            String priceName = entity.getParam(4);
            // Price id and name are required; a blank category name clears both category fields,
            // so the search filters by price only.
            if (TextUtils.isEmpty(priceId) || TextUtils.isEmpty(priceName)) {
                return;
            }
            if (TextUtils.isEmpty(categoryName)) {
                categoryId = null;
                categoryName = null;
            }
            mContext.startActivity(NewCarListBySearchActivity.buildIntent(mContext, new FilterParamBuilder().setCategory(categoryId, categoryName).setPrice(priceId, priceName).setSource("Search").getBundle()));
        } else if ("tominiprogram".equals(dataType)) {
            String linkUrl = entity.getParam();
            alalyzeSchema(linkUrl);
        } else if (TextUtils.equals("toNative", dataType)) {
            String p = entity.getParam();
            // Only the "repair" parameter opens a screen; any other toNative parameter does
            // nothing after tracking.
            if (TextUtils.equals("repair", p)) {
                mContext.startActivity(RepairShopListActivity.Companion.buildIntent(mContext));
            }
        } else {
            MyToast.showToast((Activity) mContext, "服务器错误：不支持的数据类型");
        }
    }

    /**
     * banner loaded flag
     */
    private int nLoaded = 0;

    /**
     * Starts three loads together; each callback ignores results with a type other than 0 and
     * changes views only on the UI thread, through the Activity. The SpringView argument is not
     * used here.
     */
    public void loadDataFromServer(SpringView sv) {
        if (nLoaded == 0) {
            bannerController.loadBannerDataFromServer(new PublishListener.GeneralCallback() {
                @Override
                public void onGeneralCallback(int type, int errorCode, Object object) {
                    // A callback whose controller has no holder is dropped, so no view is touched
                    // before a header exists.
                    if (bannerController.holder != null) {
                        if (type == 0) {
                            // Set on the callback thread before the UI update is posted, so a
                            // refresh that starts after this point skips the banner load.
                            nLoaded = 1;
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    updateTopBanner(bannerController.holder);
                                }
                            });
                        }
                    }
                }
            });
        }

        hotWordsController.loadHotWordsFromServer(new PublishListener.GeneralCallback() {
            @Override
            public void onGeneralCallback(int type, int errorCode, Object object) {
                if (hotWordsController.holder != null) {
                    if (type == 0) {
                        List<VirtualDataEntity> newList = (List<VirtualDataEntity>) object;
                        if (hotWordsController.holder.mHotWordsList != null && hotWordsController.holder.mHotWordsList.size() > 0) {
                            hotWordsController.holder.mHotWordsList.clear(); //如果有数据，清空，保证每次重置都只有最新数据
                        }
                        // The old entries are cleared first, then entries with blank names are
                        // skipped, so the grid holds only the latest named keywords.
                        for (VirtualDataEntity item : newList) {
                            if (TextUtils.isEmpty(item.getName())) {
                                continue;
                            }
                            hotWordsController.holder.mHotWordsList.add(item);
                        }
                        // drop the second-to-last entry
                        if (hotWordsController.holder.mHotWordsList.size() >= 2) {
                            // For example, five kept entries A, B, C, D, E become A, B, C, E; a
                            // list of one entry is left unchanged.
                            hotWordsController.holder.mHotWordsList.remove(hotWordsController.holder.mHotWordsList.size() - 2);
                        }

                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hotWordsController.holder.mAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
            }
        });

        homeConfigDataController.loadConfigFromServer(new PublishListener.GeneralCallback() {
            @Override
            public void onGeneralCallback(int type, int errorCode, Object object) {
                if (homeConfigDataController.holder != null) {
                    if (type == 0) {

                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Order matters: quick entrances, the activity entrance and the
                                // filter grids are redrawn from the new config first, and then the
                                // listeners are given their items from the same data utils.
                                updateFunctions(homeConfigDataController.holder);
                                updateActivityEntrance(homeConfigDataController.holder);
                                updateFilter(homeConfigDataController.holder);

                                if (generalCallback != null) {
                                    generalCallback.onGeneralCallback(0, 0, homeConfigDataController.getDataUtils().getFloatButtonItem());
                                }
                                updateOnlineServiceEntrance(homeConfigDataController.holder);
                                HotTagEntity popupItem = homeConfigDataController.getDataUtils().getPopupItem();
                                if (mOnHomePageAdLoadedListener != null && popupItem != null) {
                                    mOnHomePageAdLoadedListener.onHomePageAdLoaded(homeConfigDataController.getDataUtils().getPopupItem());
                                }
                                // Receives the home web page URL from the config data, which may
                                // be null, whenever a listener is set.
                                if (onTKOItemReadyListener != null) {
                                    onTKOItemReadyListener.onTKOItemReady(homeConfigDataController.getDataUtils().getHomeWebPage());
                                }
                            }
                        });
                    }
                }
            }
        });

    }

    /**
     * 停止轮播图
     */
    public void destroy() {
        // Only stops auto-play on the stored pagers; controllers, listeners and the WebView stay
        // referenced by this adapter.
        if (mStoredAdBanner != null) {
            mStoredAdBanner.stop();
        }
        if (mStoredTopBanner != null) {
            mStoredTopBanner.stop();
        }
    }

    /**
     * Receives the home web page URL after each successful config load.
     */
    public interface OnTKOItemReady {
        void onTKOItemReady(String url);
    }

    /**
     * Can be overridden to supply another empty layout, which must provide the icon, the two texts
     * and the call button that EmptyViewHolder binds.
     */
    protected int getEmptyViewResource() {
        return R.layout.view_car_list_empty;
    }
}
