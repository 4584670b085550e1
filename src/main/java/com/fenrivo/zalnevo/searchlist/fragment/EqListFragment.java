/*
 * Shows a paged, filterable list of equipment records and keeps the floating expert, evaluation
 * and report buttons in step with the selected area and login state. Launch arguments seed the
 * request parameters and filter tags in getDefaultTagCLoudData. Area changes arrive on two bus
 * channels, which reset the expert and force a reload. onLoadCarListData first shows rows cached
 * in the local database, then decides whether to refresh. SpringView refresh and load-more call
 * requestNetWorkByCarList, whose handleResp feeds onDataRead (the in-memory mEqList plus adapter
 * notification) and replaceDb (the cache write). mEqList is also read by background exposure
 * threads, and onDataRead and onScrollStopped synchronize on it.
 */
package com.fenrivo.zalnevo.searchlist.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import fenrivo.green.dao.EquipmentRecordListEntityDao;
import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.rxvolley.FenrivoRequestClient;
import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog;
import fenrivo.sdk.uiview.springview.container.AliFooter;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import fenrivo.sdk.utils.VersionUtils;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.activity.HelpMeFindCarActivity;
import com.fenrivo.zalnevo.common.activity.BrowserActivity;
import com.fenrivo.zalnevo.common.activity.CarDetailActivity;
import com.fenrivo.zalnevo.common.constants.Constants;
import com.fenrivo.zalnevo.common.constants.SensorsEventKey;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.entity.FilterItemModelEntity;
import com.fenrivo.zalnevo.entity.eventbus.KeyValue;
import com.fenrivo.zalnevo.nps.EvaluateSummary;
import com.fenrivo.zalnevo.nps.SesDigitalController;
import com.fenrivo.zalnevo.searchlist.ExpertPhoneCallController;
import com.fenrivo.zalnevo.searchlist.ExposureController;
import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.activity.CallCenterActivity;
import com.fenrivo.zalnevo.searchlist.activity.NewCarListActivity;
import com.fenrivo.zalnevo.searchlist.activity.NewCarListBySearchActivity;
import com.fenrivo.zalnevo.searchlist.activity.RegionSelectActivity;
import com.fenrivo.zalnevo.searchlist.activity.SimilarEqListActivity;
import com.fenrivo.zalnevo.searchlist.adapter.EquipmentRecordListAdapter;
import com.fenrivo.zalnevo.searchlist.adapter.FilterItemRecommendWordAdapter;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.searchlist.api.EquipmentRecordResponseParser;
import com.fenrivo.zalnevo.searchlist.api.InfoApiSearch;
import com.fenrivo.zalnevo.searchlist.api.UserApiAddFavorite;
import com.fenrivo.zalnevo.searchlist.def.FilterDef;
import com.fenrivo.zalnevo.searchlist.entity.CarListFilterParam;
import com.fenrivo.zalnevo.searchlist.entity.CarListTabCloudEntity;
import com.fenrivo.zalnevo.searchlist.entity.ExpertInfoEntity;
import com.fenrivo.zalnevo.searchlist.entity.MultiArea;
import com.fenrivo.zalnevo.searchlist.utils.FastClickUtil;
import com.fenrivo.zalnevo.searchlist.utils.LocationUtil;
import com.fenrivo.zalnevo.searchlist.utils.ModelTrampler;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.searchlist.utils.UserGuideDialog;
import com.fenrivo.zalnevo.thirdpartyutiladapter.TbbPermissionUtil;
import com.fenrivo.zalnevo.widget.AnimationShowHideUtils;
import com.fenrivo.zalnevo.widget.ClueDialogController;
import com.fenrivo.zalnevo.widget.Dialogs;
import com.fenrivo.zalnevo.widget.EsjDialogBuilder;
import com.fenrivo.zalnevo.widget.MyTipDialog;
import com.fenrivo.zalnevo.widget.SpringViewNotDataFooter;
import com.zalnevo.db.entity.Area;
import com.zalnevo.db.entity.Filter;
import com.zalnevo.db.entity.FilterNew;
import com.zalnevo.generator.entity.EquipmentRecordListEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Implements ISummaryInspector so SesDigitalController can deliver evaluation summaries to
 * onSummaryLoad. It is subscribed in onCreateView and unsubscribed in onDestroy.
 */
public class EqListFragment extends BasicCloudTagEqListFragment implements SesDigitalController.ISummaryInspector {
    /**
     * Bus tag for a single-area selection carrying a MultiArea. Its handler also derives the
     * province and city fields from the area list.
     */
    public static String EXTER_BUS_POST_ENTITY = "BusPostEntity";
    /**
     * Bus tag for a multi-area selection carrying a MultiArea. Its handler skips selections equal
     * to the current one.
     */
    public static String EXTER_BUS_POST_MULTI_ENTITY = "BusPostMultiEntity";
    /**
     * Filled from the "isShowTabFixed" argument (default false) in getDefaultTagCLoudData; nothing
     * else in this class writes it.
     */
    protected boolean mIsShowTabFixed;
    /**
     * Kept so registerBus and onDestroy can unregister the single-area subscription.
     */
    private Subscription mBusGetEntityHttpParam;
    private Subscription mBusGetMultiEntityHttpParam;
    /**
     * Created in onCreateView and dismissed in onDestroy when non-null.
     */
    private FenrivoProgressiveDialog mFenrivoProgressiveDialog;
    /**
     * Set to true by both bus handlers just before onLoadCarListData, so a fresh cached page
     * cannot suppress the network refresh. The load subscription resets it to false after each
     * decision.
     */
    private boolean bForce = false;

    /**
     * The bundle must be non-null, because onCreateView and getDefaultTagCLoudData call
     * getArguments() without a null check.
     */
    public static Fragment newInstants(Bundle bundle) {
        Fragment fragment = new EqListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read before super.onCreateView, so these fields already hold the launch values while the
        // base view is built.
        mActivitiesAreaId = getArguments().getString("areaId");
        mActivitiesAreaName = getArguments().getString("areaName");
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Subscribes to both area channels. onResume calls registerBus again, which first drops
        // the previous subscriptions.
        registerBus();
         if(getActivity()!=null) {
			// With app source "bbs", and separately with either list activity as host, loading
			// starts here. A host that matches both conditions calls onLoadCarListData twice.
			// Other hosts rely on onResume, which loads when mEqList is empty.
			if(MainApp.mAppSource.equals("bbs")){
                onLoadCarListData();
			}

			if (getActivity() instanceof NewCarListBySearchActivity
				|| getActivity() instanceof NewCarListActivity) {
				onLoadCarListData();
			}
		}

        // A null source also takes this branch, so only the "HomeBuy" source keeps the layout's
        // own bottom margin for clFloat. LayoutParams margins are in pixels, so 275 here is 275
        // px.
        if (mOpenSource == null || !mOpenSource.equals("HomeBuy")) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) clFloat.getLayoutParams();
            params.bottomMargin = 275;
            clFloat.setLayoutParams(params);
        }

        // The default "" means a missing "adKey" argument leaves the request parameter untouched.
        String adKey = getArguments().getString("adKey", "");
        if (!TextUtils.isEmpty(adKey)) {
            mHttpParam.setAdKey(adKey);
        }

        // The stored selection goes onto mHttpParam before the fallback below. The LocationUtil
        // fallback only changes the multiArea field that loadExpert and the region picker use, not
        // the request parameters.
        multiArea = SharedPrefUtil.Companion.getInst().getMultiArea("spLocationList");
        mHttpParam.setMultiArea(multiArea);

        // Initialised before loadExpert, which goes through getInst().
        ExpertPhoneCallController.init();
        if(multiArea==null||multiArea.getAreaList()==null||multiArea.getAreaList().isEmpty()) {
            multiArea = LocationUtil.getInst().getMultiArea();
        }
        loadExpert();
        // Marks the view as built once the listeners and first loads are set up.
        bInited = true;
        rlEvalEntrance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing until onSummaryLoad has built evaluateSummary.
                if (evaluateSummary == null) return;
                SensorsEventKey.E111EventKey(getActivity(), "买车页", "", "评价按钮");
                SesDigitalController.getInst().showPopup(getActivity(), evaluateSummary.getMaxDataId(), rlEvalEntrance);
            }
        });
        ivReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-in user's click posts "IntentReportActivity" on the "IntentExterClass"
                // channel. Otherwise a login page is requested with {"pageName":"login"}. The
                // JSONException can only come from JSONObject.put.
                if (ZalneVoGlobal.getInst().isLogin()) {
                    SensorsEventKey.E111EventKey(getActivity(), "买车页", "", "意见反馈");
                    FenrivoBus.getDefault().post("IntentExterClass", "IntentReportActivity");
                } else {
                    try {
                        ModelTrampler.getInst().onPageRequest(getActivity(), (new JSONObject()).put("pageName", "login"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
        mFenrivoProgressiveDialog = new FenrivoProgressiveDialog(getActivity());
        // Paired with unSubscribe in onDestroy, so summaries stop arriving after the fragment is
        // destroyed.
        SesDigitalController.getInst().subscribe(this);

        return root;
    }

    /**
     * Tears down the old subscriptions only when both exist, then registers new ones. Both
     * handlers ignore events while the fragment is not visible, and both end with onLocationGet,
     * bForce = true, onLoadCarListData and loadExpert, in that order.
     */
    public void registerBus() {
        if (mBusGetEntityHttpParam != null && mBusGetMultiEntityHttpParam != null)
            FenrivoBus.getDefault().unregister(mBusGetEntityHttpParam, mBusGetMultiEntityHttpParam);
        mBusGetEntityHttpParam = FenrivoBus.getDefault().register(EXTER_BUS_POST_ENTITY, MultiArea.class).subscribe(new Action1<MultiArea>() {
            @Override
            public void call(MultiArea multiArea) {

                // A hidden fragment drops the event and keeps its previous area and list.
                if(isVisible()==false)
                    return;
                EqListFragment.this.multiArea = multiArea;
                mHttpParam.setMultiArea(EqListFragment.this.multiArea);
                // The first entry becomes the province, and an empty list clears it. This runs
                // before the label below, which reads mAreaProvince.
                if(EqListFragment.this.multiArea.getAreaList().size()>0)
                    mAreaProvince = EqListFragment.this.multiArea.getAreaList().get(0);
                else
                    mAreaProvince = null;
                // The expert is cleared and every floating button is hidden by
                // updateFloatButtonView(false, true). They reappear only when loadExpert's
                // callback runs.
                expertEntity = null;
                ExpertPhoneCallController.getInst().resetExpert();
                updateFloatButtonView(false,true);
                // The label is "全部地区" when the province is "全国", the province name otherwise, and
                // "" with no province.
                String areaProvinceName = mAreaProvince!=null && mAreaProvince.getName().equals("全国") ? "全部地区" : (mAreaProvince!=null ?mAreaProvince.getName() : "");
                //如果切到一级地区，则自动清除二级
                if (EqListFragment.this.multiArea.getType() == MultiArea.TAG_SINGLE && EqListFragment.this.multiArea.getAreaList().size() > 1) {
                    mAreaCity = EqListFragment.this.multiArea.getAreaList().get(1);
                } else {
                    mAreaCity = null;
                }
                String areaCityName = "";
                if (mAreaCity != null) {
                    areaCityName = "-" + mAreaCity.getName();
                }
                if (getActivity() != null)
                    SensorsEventKey.E42EventKey(getActivity(), mActivityName, "地域", areaProvinceName + areaCityName);
                onLocationGet();
                // Must be set before onLoadCarListData, whose subscription reads and then resets
                // it.
                bForce = true;

                onLoadCarListData();
                loadExpert();
            }
        });
        // The equals check returns early when the new selection equals the current one, so
        // selecting the same areas again causes no reload.
        mBusGetMultiEntityHttpParam = FenrivoBus.getDefault().register(EXTER_BUS_POST_MULTI_ENTITY, MultiArea.class).subscribe(new Action1<MultiArea>() {
            @Override
            public void call(MultiArea multiArea) {
                if(isVisible()==false)
                    return;
                if(EqListFragment.this.multiArea!=null&&EqListFragment.this.multiArea.equals(multiArea))
                    return;
                EqListFragment.this.multiArea = multiArea;
                mHttpParam.setMultiArea(multiArea);

                expertEntity = null;
                ExpertPhoneCallController.getInst().resetExpert();
                updateFloatButtonView(false,true);

                if(getActivity()!=null) {
                    // Sends one analytics event per selected area, or a single "全部地区" event when
                    // the list is empty.
                    if (multiArea.getAreaList().size() == 0) {
                        SensorsEventKey.E42EventKey(getActivity(), mActivityName, "地域", "全部地区");
                    } else {
                        for (int i = 0; i < multiArea.getAreaList().size(); i++) {
                            SensorsEventKey.E42EventKey(getActivity(), mActivityName, "地域", multiArea.getAreaList().get(i).getName());
                        }
                    }
                }
                onLocationGet();
                bForce = true;
                onLoadCarListData();
                loadExpert();
            }
        });
    }

    /**
     * Asks the controller for the expert of the current multiArea. Only errorCode 0 with a
     * non-null target replaces expertEntity. A failure keeps the previous value, which both bus
     * handlers null out before calling. The callback then shows the expert button exactly when
     * expertEntity is set.
     */
    private void loadExpert() {

        ExpertPhoneCallController.getInst().getExpertInfo(multiArea, new PublishListener.GeneralCallback() {
            @Override
            public void onGeneralCallback(int errorCode, int callID, Object target) {
                if (errorCode == 0) {
                    if (target != null)
                        expertEntity = (ExpertInfoEntity) target;
                }
                updateFloatButtonView(expertEntity != null,false);
            }
        });
    }

    /**
     * isOnAreaSelect hides all four buttons and returns. Otherwise it picks the expert card or the
     * generic float button, then decides the evaluation entrance and the report icon from the
     * summary and login state.
     */
    private void updateFloatButtonView(boolean isShowExpert,boolean isOnAreaSelect) {
        if(isOnAreaSelect){
            mIvFloatActionBtn.setVisibility(View.GONE);
            rlExpert.setVisibility(View.GONE);
            rlEvalEntrance.setVisibility(View.GONE);
            ivReport.setVisibility(View.GONE);
            return;
        }
        if(isShowExpert&&expertEntity!=null){
            mIvFloatActionBtn.setVisibility(View.GONE);
            // Uses the small avatar URL, or "" when the expert has no avatar.
            sdExpertAvatar.setImageURI(expertEntity.getAvatar()!=null?expertEntity.getAvatar().getSmall():"");
            // A non-empty service model switches the cover icon to the model variant.
            mIvExpertCover.setImageResource(!TextUtils.isEmpty(expertEntity.getServiceModel())?R.mipmap.icon_expert_model : R.mipmap.icon_expert);
            rlExpert.setVisibility(View.VISIBLE);
            AnimationShowHideUtils.onShow(rlExpert);
        }else{
            mIvFloatActionBtn.setVisibility(View.VISIBLE);
            rlExpert.setVisibility(View.GONE);
            AnimationShowHideUtils.onShow(mIvFloatActionBtn);
        }
        // For example, a logged-in user with a summary total of 3 sees the evaluation entrance,
        // which is animated, and no report icon. With a total of 0, the report icon shows and
        // animates, except under the "bbs" source, which never shows it.
        if(evaluateSummary!=null&&ZalneVoGlobal.getInst().isLogin()) {
            rlEvalEntrance.setVisibility(evaluateSummary.getTotal() > 0 ? View.VISIBLE : View.GONE);
            if (MainApp.mAppSource.equals("bbs")) {
                ivReport.setVisibility(View.GONE);
                if (evaluateSummary.getTotal() > 0) {
                    AnimationShowHideUtils.onShow(rlEvalEntrance);
                }
            } else {
                ivReport.setVisibility(evaluateSummary.getTotal() > 0 ? View.GONE : View.VISIBLE);
                AnimationShowHideUtils.onShow(evaluateSummary.getTotal() > 0 ? rlEvalEntrance : ivReport);
            }
        }else{
            rlEvalEntrance.setVisibility(View.GONE);
            if (MainApp.mAppSource.equals("bbs"))
                ivReport.setVisibility(View.GONE);
            else
                ivReport.setVisibility(View.VISIBLE);
            AnimationShowHideUtils.onShow(ivReport);
        }

    }


    /**
     * Runs on a new thread. It maps fully visible adapter positions to mEqList indices offset by
     * one, because the loop reads index position - 1. For example, if positions 0 to 3 are fully
     * visible, start becomes 1 and indices 0 to 2 are reported. Rows with a negative eqId are
     * skipped.
     */
    @Override
    protected void onScrollStopped() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecycleView.getLayoutManager();
                if (linearLayoutManager == null || mEqList.isEmpty()) return;
                int startPosition = -1;
                // Any exception from the layout manager counts as no visible item, and the method
                // returns without tracking.
                try {
                    startPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                } catch (Exception e) {
                }
                if (startPosition == -1) return;
                if (startPosition == 0) startPosition = 1;
                int end = -1;
                try {
                    end = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                } catch (Exception e) { }
                if (end == -1) return;
                List<String> exposureEqList = new ArrayList<>();
                // Locked against onDataRead, which clears and refills the same list.
                synchronized (mEqList) {
                for (int i = startPosition - 1; i <= end - 1 && i < mEqList.size(); i++) {
                    if (i >= 0 && mEqList.get(i).getEqId() >= 0) {
                        exposureEqList.add(mEqList.get(i).getEqId() + "");
                    }
                }
                }
                // The page label depends on the host: the search activity, the list activity, or
                // any other host.
                ExposureController.getInst().trackEvents(exposureEqList, getActivity() instanceof NewCarListBySearchActivity ? "搜索列表页" : (getActivity() instanceof NewCarListActivity ? "设备列表页" : "买车列表页"));
            }
        }).start();
    }

    /**
     * The tvFindCar text is switched to "cancel" when the screen opens with a preset keyword,
     * category, brand, tonnage or price. In that state the button closes the host instead of
     * reaching super.onClick.
     */
    @Override
    public void onClick(View v) {
        if (getActivity() == null || getActivity().isFinishing()) return;
        if (v.getId() == com.fenrivo.zalnevo.searchlist.R.id.tvFindCar) {
            if (TextUtils.equals(tvFindCar.getText(), getResources().getString(R.string.cancel))) {
                getActivity().finish();
                return;
            }
        }
        super.onClick(v);
    }

    /**
     * Builds the tag cloud from the base tags and copies launch arguments into mHttpParam and the
     * sub-filter views. It adds a keyword tag, a model guide tag for the "Brand" source and, when
     * any tag exists, a trailing reset tag.
     */
    @Override
    protected List<CarListTabCloudEntity> getDefaultTagCLoudData() {
        List<CarListTabCloudEntity> itemCloudTabDate = super.getDefaultTagCLoudData();
        mIsShowTabFixed = getArguments().getBoolean("isShowTabFixed", false);
        String carListTitle = getArguments().getString("keyWord", null);
        // The keyword is stored even when it is null or hidden. onLoadCarListData skips the cache
        // whenever it is non-empty.
        mHttpParam.setKeyWord(carListTitle);
        // The tag is added only when "isShowKeyWord" is false, which is the default for a missing
        // key.
        if (!TextUtils.isEmpty(carListTitle) && !getArguments().getBoolean("isShowKeyWord")) {
            CarListTabCloudEntity itemTabFree = new CarListTabCloudEntity();
            itemTabFree.setId("");
            itemTabFree.setTitle(carListTitle);
            itemTabFree.setDataType(CarListTabCloudEntity.DataType.KEYWORD);
            itemTabFree.setTabStyleType(CarListTabCloudEntity.TagStyleType.TYPE_NORMAL);
            itemCloudTabDate.add(itemTabFree);
            tvFindCar.setText(R.string.cancel);
        }

        mHttpParam.setShowRecommend(getArguments().getString("IsSHowCommedEq"));

        String categoryParentId = getArguments().getString("categoryId");
        String categoryParentName = getArguments().getString("categoryName");
        // Both values reach mHttpParam unchecked. The selection UI and current-category fields
        // change only when the id is non-null and the name is non-empty.
        mHttpParam.setCategoryParentId(categoryParentId);
        mHttpParam.setCategoryParentName(categoryParentName);

        if (categoryParentId != null && !TextUtils.isEmpty(categoryParentName)) {
            selectedSort(FilterDef.MainFilter.TYPE_CATEGORY, categoryParentId, categoryParentName);
            mCurrentParentCategoryId = categoryParentId;
            mCurrentParentCategoryName = categoryParentName;

            String categoryChildId = getArguments().getString("childCategoryId");
            String categoryChildName = getArguments().getString("childCategoryName");
            mCurrentChildCategoryId = categoryChildId;
            mCurrentChildCategoryName = categoryChildName;
            tvFindCar.setText(R.string.cancel);
        }

        String brandId = getArguments().getString("brandId");
        String brandName = getArguments().getString("brandName");
        // The brand id is stored unconditionally. The brand name and sort selection need the same
        // non-null id and non-empty name check as the category.
        mHttpParam.setBrandId(brandId);

        if (brandId != null && !TextUtils.isEmpty(brandName)) {
            selectedSort(FilterDef.MainFilter.TYPE_BRAND, brandId, brandName);
            mCurrentBrandId = brandId;
            mCurrentBrandName = brandName;
            tvFindCar.setText(R.string.cancel);
        }

        String tonnageId = getArguments().getString("tonnageId");
        String tonnageName = getArguments().getString("tonnageName");
        // An id of "0" counts as no tonnage filter, just like an empty id or name.
        if (!TextUtils.isEmpty(tonnageId) && !TextUtils.isEmpty(tonnageName) && !tonnageId.equals("0")) {
            mHttpParam.setTonnageFilter(tonnageId);
            mLlSubFilterTonnage.setVisibility(View.VISIBLE);
            mLlSubFilterPublishTime.setVisibility(View.GONE);
            FilterNew fn = new FilterNew();
            fn.setId(tonnageId);
            fn.setName(tonnageName);
            mChoosenTonnage = fn;
            mLlSubFilterTonnage.setSelected(true);
            mTvSubFilterTonnage.setSelected(true);
            mTvSubFilterTonnage.setText(tonnageName);
            tvFindCar.setText(R.string.cancel);
        }

        String priceId = getArguments().getString("priceId");
        String priceName = getArguments().getString("priceName");
        // The price preset follows the same rules as tonnage, with "0" meaning none. It also makes
        // the tonnage sub-filter row visible and hides the publish-time row.
        if (!TextUtils.isEmpty(priceId) && !TextUtils.isEmpty(priceName) && !priceId.equals("0")) {
            mHttpParam.setPriceFilter(priceId);
            mLlSubFilterTonnage.setVisibility(View.VISIBLE);
            mLlSubFilterPublishTime.setVisibility(View.GONE);
            FilterNew fn = new FilterNew();
            fn.setId(priceId);
            fn.setName(priceName);
            mChoosenPrice = fn;
            mLlSubFilterPrice.setSelected(true);
            mTvSubFilterPrice.setSelected(true);
            mTvSubFilterPrice.setText(priceName);
            tvFindCar.setText(R.string.cancel);
        }
        // The "Activities" source excludes nearby areas and sends a blank location id. Any other
        // non-null source sends the located province id, or "" when none is known. A null source
        // leaves both parameters as they were.
        if (mOpenSource != null) {
            if(mOpenSource.equals("Activities")){
                mHttpParam.setmIncludeNearByArea("0");//不包含附近
                mHttpParam.setmLocationId("");
            }else {
                mHttpParam.setmLocationId(LocationUtil.getInst().getLocProvinc() != null ? LocationUtil.getInst().getLocProvinc().getId() : "");
            }
        }
        if (mOpenSource != null) {
            // Only the "Brand" source adds a tag. The "Search" and "Tonnage" branches add nothing.
            if (mOpenSource.equals("Brand")) {
                itemCloudTabDate.add(getModelGuideTag());
            } else if (mOpenSource.equals("Search")) {
            } else if (mOpenSource.equals("Tonnage")) {
            }
        }
        // The reset tag is appended only when at least one tag already exists, so an empty cloud
        // stays empty.
        if (itemCloudTabDate.size() > 0) {
            itemCloudTabDate.add(getResetTag());
        }
        return itemCloudTabDate;
    }

    /**
     * Wires the pull-to-refresh view and the adapter callbacks. Refresh resets the page to 1.
     * Load-more increments the page before requesting, and handleResp decrements it again on
     * failure.
     */
    @Override
    protected void initListener() {
        super.initListener();
        mCarListBaseSpringview.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                mHttpParam.setPageIndex(1);
                requestNetWorkByCarList();
            }

            @Override
            public void onLoadmore() {
                mHttpParam.setPageIndex(mHttpParam.getPageIndex() + 1);
                requestNetWorkByCarList();
            }
        });

        mAdapter.setEmptyClickListener(new EquipmentRecordListAdapter.OnEmptyClickListener() {
            @Override
            public void onPhoneCall() {
                retryEnptyCallDialog();
            }
        });



        mAdapter.setHelpFindCarListener(new EquipmentRecordListAdapter.OnHelpFindCarClickListener() {
            @Override
            public void onFindCarListener(int groupPositionNum) {
                // Repeat taps are filtered per groupPositionNum. Only a non-zero group position
                // records the analytics event.
                if (FastClickUtil.isFastDoubleClick(groupPositionNum)) {
                    return;
                }
                if (groupPositionNum != 0) {
                    SensorsEventKey.E42EventKey(getActivity(), "设备列表页", "智能找车", "");
                }
                Intent findCarIntent = new Intent();
                findCarIntent.setClass(getActivity(), HelpMeFindCarActivity.class);
                findCarIntent.putExtra("pageFromSource", "列表页找车");
                startActivity(findCarIntent);
            }
        });

        mAdapter.setSimilarEqlistListener(new EquipmentRecordListAdapter.OnSimilarEqlistListener() {
            @Override
            public void onIntentSimilarEqList(String strCategoryName) {
                // The long-press overlay is closed before leaving for the similar-equipment list.
                mAdapter.setIsShowSimilaAndNotify(false, 0);
                startActivity(SimilarEqListActivity.buildIntent(getActivity(), strCategoryName));
                SensorsEventKey.E42EventKey(getActivity(), mActivityName, "", "长按找相似");
            }
        });

        mAdapter.setCloseRecommandedListener(new EquipmentRecordListAdapter.OnCloseRecommendedListener() {
            @Override
            public void onLongPressCanceled() {
                mAdapter.setIsShowSimilaAndNotify(false, 0);
            }
        });

        mAdapter.setIMListener(new EquipmentRecordListAdapter.OnIMListener() {
            @Override
            public void onIM(EquipmentRecordListEntity data) {
                String strModel;
                // Any source other than "HomeBuy", including null, is reported as the search list
                // page.
                if (TextUtils.equals(mOpenSource, "HomeBuy")) strModel = "买车页";
                else strModel = "搜索列表页";
                if (!ZalneVoGlobal.getInst().isLogin()) {
                    SensorsEventKey.E82EventKey(getActivity(), strModel, "发送设备-未登录");
                } else {
                    SensorsEventKey.E82EventKey(getActivity(), strModel, "发送设备");
                }
                // The record is posted on the conversation channel for both logged-in and
                // logged-out users; only the analytics label differs.
                FenrivoBus.getDefault().post(Constants.BUS_START_CONVERSATION, data);
            }
        });

        mAdapter.setAddToFavorListener(new EquipmentRecordListAdapter.OnAddToFavorListener() {
            @Override
            public void onAddToFavor(String strEqId) {
                mAdapter.setIsShowSimilaAndNotify(false, 0);
                SensorsEventKey.E42EventKey(getActivity(), mActivityName, "", "长按收藏");
                if (!ZalneVoGlobal.getInst().isLogin()) {
                    try {
                        ModelTrampler.getInst().onPageRequest(getActivity(), (new JSONObject()).put("pageName", "login"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Status 0 marks the favourites list for refresh and shows dialog variant 1.
                    // Status 131352 shows variant 2, and any other status shows variant 3. Nothing
                    // is shown once the activity has finished.
                    UserApiAddFavorite api = new UserApiAddFavorite(strEqId + "", ZalneVoGlobal.getInst().getUser().getSign());
                    ZalneVoHttpClient.execute(api, new APIFinishCallback() {
                        @Override
                        public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                if (response.mStatus == 0) {
                                    Constants.MYFAVOUT_ISREFRESHLIST = true;
                                    Dialogs.favorDialog(getActivity(), 1);
                                } else if (response.mStatus == 131352) {
                                    Dialogs.favorDialog(getActivity(), 2);
                                } else {
                                    Dialogs.favorDialog(getActivity(), 3);
                                }
                            }

                        }
                    });
                }

            }
        });

        mAdapter.setListenerBasePrice(new EquipmentRecordListAdapter.OnListenerQueryBasePrice() {
            @Override
            public void onCallPhoneBasePrice(int nTag, int position, boolean fromLongClick) {
                mAdapter.setIsShowSimilaAndNotify(false, 0);
                // The host activity's title is sent as the brand label in the non-long-click
                // analytics event.
                String strBrandName = getActivity().getTitle() + "";
                if (fromLongClick) {
                    SensorsEventKey.E42EventKey(getActivity(), mActivityName, "", "长按询底价");
                } else {
                    SensorsEventKey.E27_1EventKey(getActivity(), strBrandName, "询底价", position + "");
                }

                // When the clue controller accepts the area prefix from getAreaById(position), the
                // tip dialog is used. Otherwise the plain call dialog receives position as a
                // string.
                if(ClueDialogController.isClueNeeded(getAreaById(position))){
                    callCenterDialogWithTip(nTag,position,true);
                }else {
                    callCenterDialog(nTag,position + "",true);
                }
            }
        });
        mAdapter.setOnChooseRecommendWordListener(new EquipmentRecordListAdapter.OnChooseRecommendWordListener() {
            @Override
            public void onSelectAreaIntentActivity() {
                // The located city is preferred, with the province as fallback, as the picker's
                // local area.
                Area localArea = LocationUtil.getInst().getLocCity() == null ? LocationUtil.getInst().getLocProvinc() : LocationUtil.getInst().getLocCity();
                List<Area> mListHotArea = new ArrayList<>();
                // Each hot-list entry becomes an Area, with its key as the id and its value as the
                // name.
                if(LocationUtil.getInst().getHotList()!=null&&LocationUtil.getInst().getHotList().size()>0){
                    for(int i=0;i<LocationUtil.getInst().getHotList().size();i++){
                        Area area = new Area();
                        area.setId(LocationUtil.getInst().getHotList().get(i).getKey()+"");
                        area.setName(LocationUtil.getInst().getHotList().get(i).getValue()+"");
                        mListHotArea.add(area);
                    }
                }
                String openSource = "";
                // "HomeBuy" maps to "home" and any other non-null source to "searchList". A null
                // source passes "".
                if (mOpenSource != null) {
                    if(mOpenSource.equals("HomeBuy")) {
                        openSource = "home";
                    }else {
                        openSource = "searchList";
                    }
                }
                startActivity(RegionSelectActivity.buildIntent(getActivity(),mDrawerBusOpenTag, mDrawerBusSelectedTag, openSource, localArea, mListHotArea, multiArea));

            }

            @Override
            public void onRecommendWord(FilterItemModelEntity itemModelEntity) {
                // A brand word first resets the category to the default excavator values, then
                // applies the brand and refreshes.
                if (itemModelEntity.getType().equals("brand")) {
                    defaultCategory();
                    mCurrentBrandId = itemModelEntity.getId();
                    mCurrentBrandName = itemModelEntity.getName();
                    selectedBrand();
                    refreshListView();
                }
                // An area word is posted on the "intentMunicipalitiesDirectly" channel as a new
                // Area before the refresh.
                if(itemModelEntity.getType().equals("area")){
                    Area area = new Area();
                    area.setId(itemModelEntity.getId());
                    area.setName(itemModelEntity.getName());
                    FenrivoBus.getDefault().post("intentMunicipalitiesDirectly", area);
                    refreshListView();
                }
                if (itemModelEntity.getType().equals("more")) {
                    // For a "more" word, the first character of the id is the filter group id. For
                    // example, id "57" goes into group "5".
                    filterMapDate(itemModelEntity.getId(), itemModelEntity.getName(), itemModelEntity.getId().substring(0, 1));
                    refreshListView();
                }
            }
        });

        mAdapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<EquipmentRecordListEntity>() {
            @Override
            public void onItemClick(View realContentView, int position, EquipmentRecordListEntity data) {
                if (data == null) return;

                // Ad and nearby-recommendation rows open their detail URL in the in-app browser,
                // but only when it starts with "http". Either way they return without opening a
                // car detail.
                if(data.getEqId()==EquipmentRecordListAdapter.TYPE_AD){
                    SensorsEventKey.E42EventKey(getActivity(), "搜索列表页", "广告区域", "示例品牌广告");
                    String strUrl = data.getDetailUrl();
                    if(!TextUtils.isEmpty(strUrl)&&strUrl.startsWith("http")){
                        startActivity(BrowserActivity.buildIntent(getActivity(),strUrl));
                    }
                    return;
                }
                if(data.getEqId()==EquipmentRecordListAdapter.TYPE_ALLOPATRY){
                    SensorsEventKey.E42EventKey(getActivity(), "搜索列表页", "周边好车推荐", "更多设备");
                    String strUrl = data.getDetailUrl();
                    if(!TextUtils.isEmpty(strUrl)&&strUrl.startsWith("http")){
                        startActivity(BrowserActivity.buildIntent(getActivity(),strUrl));
                    }
                    return;
                 }
                if(data.getEqId() == EquipmentRecordListAdapter.TYPE_VIPSTORE) {
                    SensorsEventKey.E42EventKey(getActivity(), "搜索列表页", "VIP店铺", "查看");
                    // The VIP store row builds a fixed shop URL with the store id appended, so the
                    // "http" check always passes.
                    String strUrl = "https://m.shop.example/enterprise/detail?id=" + data.getVipStoreId();
                    if(!TextUtils.isEmpty(strUrl)&&strUrl.startsWith("http")){
                        startActivity(BrowserActivity.buildIntent(getActivity(),strUrl));
                    }
                    return;
                }
                // The click is reported to the expert controller before the overlay is closed and
                // the detail page opens.
                ExpertPhoneCallController.getInst().onItemClick("" + data.getEqId());
                mAdapter.setIsShowSimilaAndNotify(false, 0);
                // An empty description is reported as the search result area. Otherwise even
                // positions are reported as the second device and odd ones as the first. The index
                // is sent one-based.
                SensorsEventKey.E6EventKey(getActivity(), "搜索列表页", TextUtils.isEmpty(data.getStrEqDes()) ? "搜索结果区域" : (position % 2 == 0 ? "异地购车第二台设备" : "异地购车第一台设备"), data, position + 1);

                startActivity(CarDetailActivity.buildIntent(getActivity(),
                        data.getEqId(), data.getEqTitle(), data.getPriceInfo(), data.getMidImageUrl(), data.getDetailUrl()));

            }
        });

        mAdapter.setOnItemLongClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemLongClickListener<EquipmentRecordListEntity>() {
            @Override
            public void onItemLongClick(View view, int position, EquipmentRecordListEntity data) {
                // A long press shows the similar/favour/price overlay for that row's eqId. The
                // handlers above close it with (false, 0).
                mAdapter.setIsShowSimilaAndNotify(true, data.getEqId());
            }
        });

    }


    /**
     * Returns before any work until isInited is set. It then re-registers the bus, restores the
     * stored area when multiArea is null, and loads when the list is empty. After the guide check
     * it refreshes the evaluation summary and the expert controller.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() == null || !isInited)
            return;
        registerBus();
        if (multiArea == null)
            multiArea = SharedPrefUtil.Companion.getInst().getMultiArea("spLocationList");

        if(multiArea!=null)
            mHttpParam.setMultiArea(multiArea);

        if (mEqList == null || mEqList.isEmpty())
            onLoadCarListData();

        // The version code is stored multiplied by 10, so the last digit holds a guide flag.
        if (!SharedPrefUtil.Companion.getInst().contains("StoredVersionCodeHome")) {
            SharedPrefUtil.Companion.getInst().putInt("StoredVersionCodeHome", VersionUtils.getAppVersionCode(getActivity()) * 10);
        }

        int storedVersionCode = SharedPrefUtil.Companion.getInst().getInt("StoredVersionCodeHome", VersionUtils.getAppVersionCode(getActivity()) * 10);

        // Tracing version 4900 outside "bbs": the stored 49000 has suffix 0, so 49002 is written
        // and the guide shows. On later resumes the suffix is 2 and it stays hidden.
        if (storedVersionCode / 10 == 4900 && !MainApp.mAppSource.equals("bbs")) {
            int suffix = (storedVersionCode % 10);
            if (suffix != 2 && suffix != 3) {
                SharedPrefUtil.Companion.getInst().putInt("StoredVersionCodeHome", storedVersionCode + 2);
                new UserGuideDialog(getActivity())
                        .setGuideImageResId(R.mipmap.user_guide_car_list)
                        .padding(0, 100, 0, 0)
                        .show();
            }
        } else if (storedVersionCode / 10 != VersionUtils.getAppVersionCode(getActivity())) {
            SharedPrefUtil.Companion.getInst().putInt("StoredVersionCodeHome", VersionUtils.getAppVersionCode(getActivity()) * 10);
        }

        SesDigitalController.getInst().loadSummary();
        ExpertPhoneCallController.getInst().onResume(getActivity());
    }

    /**
     * Sets category id "4", named "挖掘机", with child and model "0" and null names. Only the parent
     * id and name are copied into mHttpParam here.
     */
    private void defaultCategory() {
        mCurrentParentCategoryId = "4";
        mCurrentParentCategoryName = "挖掘机";
        mCurrentChildCategoryId = "0";
        mCurrentChildCategoryName = null;
        mModelId = "0";
        mModelName = null;
        mHttpParam.setCategoryParentId("4");
        mHttpParam.setCategoryParentName("挖掘机");
    }
    /**
     * Builds a one-entry filter group keyed by parentId and replaces any earlier group with that
     * key in filterMap. It then syncs brand and model into mHttpParam, using "0" and "" for null
     * brand values, before applying selectedFilter.
     */
    protected void filterMapDate(String id, String name, String parentId) {
        if (filterMap == null) {
            filterMap = new LinkedHashMap<>();
        }
        Map<String, FilterNew> mapFilter = new LinkedHashMap<>();
        Filter itemFilter = new Filter();
        itemFilter.setMultipleChoice("true");
        itemFilter.setWeight(1);
        itemFilter.setParentId("-1");
        itemFilter.setId(parentId);

        FilterNew itemFiltenNew = new FilterNew();
        itemFiltenNew.setId(id);
        itemFiltenNew.setName(name);
        itemFiltenNew.setParentId(parentId);
        itemFiltenNew.setMultipleChoice("false");
        itemFiltenNew.setWeight(0);

        mapFilter.put(itemFiltenNew.getId(), itemFiltenNew);

        if (filterMap != null) {
            filterMap.put(itemFilter.getId(), mapFilter);
        }

        mHttpParam.setBrandId(mCurrentBrandId == null ? "0" : mCurrentBrandId);
        mHttpParam.setBrandName(mCurrentBrandName == null ? "" : mCurrentBrandName);
        mHttpParam.setmModelId(mModelId);
        mHttpParam.setmModelName(mModelName);
        selectedFilter(filterMap, true);
    }

    /**
     * Reads the cache on a new thread; keyword searches pass null, so they always go to the
     * network. Cached rows are then shown on the main thread. The request is skipped only when
     * cached rows exist, bForce is false and the first row's modelCreateTime is no more than
     * 300000 ms (5 minutes) old.
     */
    protected void onLoadCarListData() {
        Observable<List<EquipmentRecordListEntity>> localParams = Observable.create(new Observable.OnSubscribe<List<EquipmentRecordListEntity>>() {
            @Override
            public void call(Subscriber<? super List<EquipmentRecordListEntity>> subscriber) {
                if (TextUtils.isEmpty(mHttpParam.getKeyWord())) {
                    subscriber.onNext(getCacheData(mHttpParam));
                } else {
                    subscriber.onNext(null);
                }
            }
        });

        Observable<Boolean> netResult = localParams.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).flatMap(new Func1<List<EquipmentRecordListEntity>, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(List<EquipmentRecordListEntity> list) {
                boolean noData = list == null || list.isEmpty();
                if (!noData) {
                    onDataRead(list, mHttpParam);
                }
                Observable<Boolean> request = Observable.just(true);
                // For example, rows cached 4 minutes ago give false, and the spinner just stops.
                // Rows cached 6 minutes ago give true, and refreshListView runs.
                if(!noData&&!bForce&&System.currentTimeMillis()-list.get(0).getModelCreateTime()<=300000L)
                    request=Observable.just(false);
                return request;
            }
        });

        netResult.subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean needRequest) {
                if (needRequest) {
                    refreshListView();
                } else {
                    //本地缓存有的话，就不刷新
                    mCarListBaseSpringview.onFinishFreshAndLoad();
                }
                // Resets after every decision, so one forced load never leaks into the next.
                bForce = false;
            }
        });

    }

    /**
     * Cancels pending requests that share this request's tag before sending, so the response
     * handled is the one for the current parameters and page.
     */
    protected void requestNetWorkByCarList() {
        InfoApiSearch infoApiSearch = new InfoApiSearch(mHttpParam.getHttpParams());
        FenrivoRequestClient.cancelRequest(infoApiSearch.getTag());
        ZalneVoHttpClient.execute(infoApiSearch, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                handleResp(response);
            }
        });
    }

    private void handleResp(FenrivoBasicResponse response) {
        // Responses arriving after the host has finished or been destroyed are dropped before any
        // view is touched.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) return;
        // The spring view is released on success and failure alike.
        mCarListBaseSpringview.onFinishFreshAndLoad();
        if (response.mStatus == 0) {
            EquipmentRecordResponseParser eqListParser = (EquipmentRecordResponseParser) response;
            // On page 1, a non-zero total shows the count banner. A zero total sets the
            // empty-state text and, when visible, lets the expert controller pop up. Later pages
            // switch the footer to "no data" when they return nothing.
            if (mHttpParam.getPageIndex() == 1) {
                if (eqListParser.mTotal != 0)
                    showNotification(getString(R.string.search_number, Integer.toString(eqListParser.mTotal)));
                else if (mAdapter != null) {
                    mAdapter.setEmptyContent(getString(R.string.not_data_error_title), getString(R.string.not_data_error_text));
                    if (isVisible)
                        ExpertPhoneCallController.getInst().forceAutoPopup(getActivity());
                }
            } else {
                if (eqListParser.mList.isEmpty()) {
                    mCarListBaseSpringview.setFooter(new SpringViewNotDataFooter(getActivity()));
                } else {
                    mCarListBaseSpringview.setFooter(new AliFooter(getActivity(), true));
                }
            }
            // Rows are shown before the cache write. replaceDb returns early when the list is
            // empty or the parameters do not save cache.
            onDataRead(eqListParser.mList, mHttpParam);
            replaceDb(eqListParser.mList, mHttpParam);
            if (mHttpParam.getPageIndex()!=1) {
                mRecycleView.smoothScrollBy(0,150);
            } else {
                mRecycleView.smoothScrollToPosition(0);
            }
        } else {
            // The toast is posted with runOnUiThread rather than shown directly.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MyToast.showToast(getActivity(), response.mMsg);
                }
            });

            // Rolls back the increment from onLoadmore. For example, a failed page 3 resets the
            // index to 2, so the next load-more asks for page 3 again.
            if (mHttpParam.getPageIndex() != 1) {
                mHttpParam.setPageIndex(mHttpParam.getPageIndex() - 1);
            }

            if (mAdapter == null) return;
            // Statuses -1, 2, 500 and 502 get the generic error title. Any other failure shows the
            // server message as the title.
            if (response.mStatus != -1 && response.mStatus != 2
                    && response.mStatus != 502 && response.mStatus != 500) {
                mAdapter.setEmptyContent(response.mMsg, getString(R.string.error_404_2));
            } else {
                mAdapter.setEmptyContent(getString(R.string.error_404), getString(R.string.error_404_2));
            }

            mAdapter.setNotityRecommendDataListener(new EquipmentRecordListAdapter.onNotityRecommendDataListener() {
                @Override
                public void onNotity(FilterItemRecommendWordAdapter filterItemRecommendWordAdapter) {
                    if (filterItemRecommendWordAdapter != null)
                        filterItemRecommendWordAdapter.notifyDataSetChanged();
                }
            });

            mAdapter.setIsShowSimilaAndNotify(false, 0);
        }
    }
    /**
     * Prefills the remembered phone number. The number chosen is saved back and passed to the clue
     * dialog with key "3_33". An nTag of 0 is reported as "询价" and any other value as "长按询价".
     */
    private void callCenterDialogWithTip(int nTag, int eqId, boolean fromLongClick) {
        EsjDialogBuilder esjDialog = new EsjDialogBuilder(getActivity())
                .setPhone(SharedPrefUtil.Companion.getInst().getString("CallCenterPhoneNumber"))
                .setShowSpecial(fromLongClick)
                .setEqId(eqId)
                .setCallback(new PublishListener.GeneralCallback() {
                    @Override
                    public void onGeneralCallback(int errCode, int callbackID, Object target) {
                        String text = (String)target;
                        //点击操作
                        SharedPrefUtil.Companion.getInst().putString("CallCenterPhoneNumber", text);
                        SensorsEventKey.E28_1EventKey(getActivity(), eqId + "", "设备列表页", text, nTag == 0 ? "询价" : "长按询价", "免费通话");
                        new ClueDialogController(getActivity()).showDialog("3_33",text);
                    }

                });
        esjDialog.show();
    }

    /**
     * 显示拨打电话对话框，选择号码后进入通话页面
     *
     * @param carId
     */
    public void callCenterDialog(int nTag, String carId, boolean fromLongClick) {
        if (getActivity() ==null || getActivity().isFinishing())
            return;
        EsjDialogBuilder esjDialog = new EsjDialogBuilder(getActivity())
                .setPhone(SharedPrefUtil.Companion.getInst().getString("CallCenterPhoneNumber"))
                .setShowSpecial(fromLongClick)
                .setCallback(new PublishListener.GeneralCallback() {
                    @Override
                    public void onGeneralCallback(int errCode, int callbackID, Object target) {
                        String text = (String)target;
                        //点击操作
                        SharedPrefUtil.Companion.getInst().putString("CallCenterPhoneNumber", text);
                        SensorsEventKey.E28_1EventKey(getActivity(), carId, "设备列表页", text, nTag == 0 ? "询价" : "长按询价", "免费通话");
                        startActivity(CallCenterActivity.buildIntent(getActivity(),
                                carId, text, "", "列表", "L"));
                    }

                });
        esjDialog.show();
    }
    /**
     * Only the positive button acts: it dials the service number through the permission helper.
     * The negative button just closes the dialog.
     */
    public void retryEnptyCallDialog() {
        MyTipDialog myTipDialog = new MyTipDialog(getActivity(), R.layout.dialog_choose);
        myTipDialog.setText(getString(com.fenrivo.zalnevo.searchlist.R.string.contact_fenrivo_housekeeper), getString(R.string.ok), getString(R.string.cancel));
        myTipDialog.setOnclickListener(new MyTipDialog.OnClickListener() {
            @Override
            public void onNegativeClick() {

            }

            @Override
            public void onPositiveClick() {
                TbbPermissionUtil.phoneCall(getActivity(),getString(R.string.service_tel_num));
            }
        });
        myTipDialog.show();
    }

    /**
     * Page 1 replaces the list and later pages append. handleResp and the cache-load subscription
     * both call it. The adapter is notified through runOnUiThread: a full refresh for page 1 or an
     * empty page, and a range insert otherwise.
     */
    private void onDataRead(final List<EquipmentRecordListEntity> data, final CarListFilterParam param) {
        synchronized (mEqList) {
        if (param.getPageIndex() == 1) {
            mEqList.clear();
        }
        if (data != null && !data.isEmpty()) {
            mEqList.addAll(data);
        }
        }

        mAdapter.setNotityRecommendDataListener(new EquipmentRecordListAdapter.onNotityRecommendDataListener() {
            @Override
            public void onNotity(FilterItemRecommendWordAdapter filterItemRecommendWordAdapter) {
                if (filterItemRecommendWordAdapter != null)
                    filterItemRecommendWordAdapter.notifyDataSetChanged();
            }
        });
        mAdapter.setIsShowSimilaAndNotify(false, 0);
        ExpertPhoneCallController.getInst().setEqListPageCount(getActivity(),param.getPageIndex());
        // The list has already been updated above. Only the adapter notification is skipped when
        // the host is gone.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int dataCount = data == null ? 0 : data.size();
                if (dataCount == 0 || param.getPageIndex() == 1) {
                    mAdapter.notifyDataSetChanged();
                    // Sleeps 2000 ms on its own thread, so the range onScrollStopped reads comes
                    // from rows laid out after this notify.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(2000);
                                onScrollStopped();//需要首次刷新取到曝光事件
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                } else {
                    // Only pages after the first, with data, reach this call. The new rows are the
                    // adapter's last ones, below the tag header when it shows: adding 10 rows to
                    // reach 20 inserts 10 items from adapter position 20 - 10 = 10, or 11 under it.
                    mAdapter.notifyItemRangeInserted(param.getPageIndex() == 1 ? 0 : (mAdapter.getItemCount() - dataCount), dataCount);
                }
            }
        });
    }

    /**
     * On a background thread, deletes the rows stored under the same request key, then inserts the
     * new ones, each in one transaction. Only rows whose request string equals the current URL
     * parameters are replaced.
     */
    private void replaceDb(final List<EquipmentRecordListEntity> data, final CarListFilterParam param) {
        if (data == null || data.isEmpty() || param.isSaveCache() == false) {
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                List<EquipmentRecordListEntity> oldData = getCacheData(param);
                if (oldData != null && !oldData.isEmpty()) {
                    MainApp.getDaoSession().getEquipmentRecordListEntityDao().deleteInTx(oldData);
                }
                MainApp.getDaoSession().getEquipmentRecordListEntityDao().insertInTx(data);

            }
        }).start();
    }

    /**
     * The URL parameter string is the cache key. It is bound as a query argument to the
     * RequestParam column rather than pasted into the where clause.
     */
    private List<EquipmentRecordListEntity> getCacheData(CarListFilterParam param) {
        StringBuffer sbWhere = new StringBuffer();
        sbWhere.append(" where ").append(EquipmentRecordListEntityDao.Properties.RequestParam.name).append(" = ?");

        List<EquipmentRecordListEntity> oldData = MainApp.getDaoSession().getEquipmentRecordListEntityDao().queryRaw(sbWhere.toString(), param.getHttpParams().getUrlParams().toString());
        return oldData;
    }

    /**
     * 显示通知条
     *
     * @param text 显示的文字
     */
    protected void showNotification(String text) {
        // Empty text is ignored. Otherwise the banner slides in and is hidden after 2 seconds on
        // the main thread, unless it is already gone or the activity has finished.
        if (TextUtils.isEmpty(text))
            return;
        mTvSearchNum.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.show));//滑动
        mTvSearchNum.setVisibility(View.VISIBLE);
        mTvSearchNum.setText(text);
        Observable.timer(2, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                if (mTvSearchNum.getVisibility() != View.GONE) {
                    mTvSearchNum.setVisibility(View.GONE);
                    mTvSearchNum.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.hide));
                }
            }
        });
    }

    @Override
    protected void refreshListView() {
        // Jumps back to the top only when the first visible position is past 0. The refresh starts
        // 200 ms later, and not at all if the activity has finished by then.
        if(((LinearLayoutManager) mRecycleView.getLayoutManager()).findFirstVisibleItemPosition() > 0)
            mRecycleView.smoothScrollToPosition(0);
        Observable.timer(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                if (getActivity() == null || getActivity().isFinishing()) return;
                mCarListBaseSpringview.callFresh();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregisters both area subscriptions and the summary subscriber before the base teardown.
        FenrivoBus.getDefault().unregister(mBusGetEntityHttpParam, mBusGetMultiEntityHttpParam);
        SesDigitalController.getInst().unSubscribe(this);
        if (mFenrivoProgressiveDialog != null) mFenrivoProgressiveDialog.dismiss();
        super.onDestroy();
    }
    /**
     * Takes the first row whose eqId matches and returns the part of its area info before the
     * first "-". For example, "Hebei-Shijiazhuang" gives "Hebei". With no match it returns "".
     */
    protected String getAreaById(int eqId){
        String areaInfo = "";
        for(EquipmentRecordListEntity entity : mEqList){
            if(eqId==entity.getEqId()){
                areaInfo = entity.getAreaInfo();
                break;
            }
        }
        if(areaInfo.contains("-")){
            areaInfo = areaInfo.split("-")[0];
        }
        return areaInfo;
    }

    /**
     * May be called off the UI thread, so view changes are posted with runOnUiThread and only
     * while the activity is alive and the three views exist. A failure or logged-out state hides
     * both the entrance and the report icon.
     */
    @Override
    public void onSummaryLoad(int nRet, int nSummaryType, List<EvaluateSummary> dataList) {
        if ( getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed() && rlEvalEntrance != null&& tvEvalCount!=null&& ivReport!=null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (nRet == 0 && ZalneVoGlobal.getInst().isLogin()) {
                        EvaluateSummary entity = SesDigitalController.getInst().getItem(dataList);

                        // Copies the selected entry's total, business type and max data id into a
                        // new summary. The entrance click and updateFloatButtonView use this copy.
                        evaluateSummary = new EvaluateSummary();
                        evaluateSummary.setTotal(entity.getTotal());
                        evaluateSummary.setBizType(entity.getBizType());
                        evaluateSummary.setMaxDataId(entity.getMaxDataId());
                        rlEvalEntrance.setVisibility(entity.getTotal() == 0 ? View.GONE : View.VISIBLE);

                        if (MainApp.mAppSource.equals("bbs"))
                            ivReport.setVisibility(View.GONE);
                        else
                            ivReport.setVisibility(entity.getTotal() == 0 ? View.VISIBLE : View.GONE);

                        tvEvalCount.setText(String.valueOf(entity.getTotal()));
                        // Summary type 1 on a visible fragment also opens the evaluation popup
                        // unprompted, anchored on the entrance.
                        if (nSummaryType == 1 && isVisible) {
                            //展示主动弹窗尝试
                            SensorsEventKey.E111EventKey(getActivity(), "买车页", "", "主动弹窗");
                            SesDigitalController.getInst().showPopup(getActivity(), evaluateSummary.getMaxDataId(), rlEvalEntrance);
                        }
                    } else {
                        //失败，也要清空
                        rlEvalEntrance.setVisibility(View.GONE);
                        ivReport.setVisibility(View.GONE);
                    }
                }
            });
        }
    }
}
