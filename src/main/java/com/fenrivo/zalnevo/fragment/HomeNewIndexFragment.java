/*
 * Builds the home screen: a pull-to-refresh SpringView wraps a RecyclerView whose
 * HomeNewIndexAdapter shows one of two paged equipment lists, newest or on-sale, chosen by a radio
 * switch in the adapter. A refresh asks for page 1 of both lists, while load-more asks for the
 * next page of whichever list is shown, and the shared bLoading flag blocks overlapping load-more
 * requests. The adapter reports back through many listeners: marketing and customer-service
 * entities, a home ad that is queued in PopupController under a per-image frequency rule, an
 * embedded WebView that is set up here and given URLs, and row actions for detail, inquiry,
 * favorites and similar items. Evaluation summaries arrive through the SesDigitalController
 * subscription. A hidden five-tap gesture on the logo opens a QR scanner whose result is handled
 * in onActivityResult.
 */
package com.fenrivo.zalnevo.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.container.AliFooter;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import fenrivo.sdk.utils.TimeUtils;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.adapter.HomeNewIndexAdapter;
import com.fenrivo.zalnevo.api.InfoApiNewestCarList;
import com.fenrivo.zalnevo.api.InfoApiOnSaleEqlist;
import com.fenrivo.zalnevo.api.VirtualDataApi;
import com.fenrivo.zalnevo.bbs.AppJavaScriptInterfaceUtils;
import com.fenrivo.zalnevo.bbs.AppMyJavaScriptInterface;
import com.fenrivo.zalnevo.common.activity.BrowserActivity;
import com.fenrivo.zalnevo.common.activity.CarDetailActivity;
import com.fenrivo.zalnevo.common.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.common.constants.Constants;
import com.fenrivo.zalnevo.common.constants.SensorsEventKey;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.entity.HotTagEntity;
import com.fenrivo.zalnevo.entity.VirtualDataEntity;
import com.fenrivo.zalnevo.nps.EvaluateSummary;
import com.fenrivo.zalnevo.nps.SesDigitalController;
import com.fenrivo.zalnevo.searchlist.ExposureController;
import com.fenrivo.zalnevo.searchlist.activity.CallCenterActivity;
import com.fenrivo.zalnevo.searchlist.activity.NewBrowserActivity;
import com.fenrivo.zalnevo.searchlist.activity.SearchInputActivity;
import com.fenrivo.zalnevo.searchlist.activity.SimilarEqListActivity;
import com.fenrivo.zalnevo.searchlist.adapter.EquipmentRecordListAdapter;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.searchlist.api.EquipmentRecordResponseParser;
import com.fenrivo.zalnevo.searchlist.api.UserApiAddFavorite;
import com.fenrivo.zalnevo.searchlist.js.MyJavaScriptInterface;
import com.fenrivo.zalnevo.searchlist.utils.ImageViewLayoutUtil;
import com.fenrivo.zalnevo.searchlist.utils.ModelTrampler;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.PackageInfoUtil;
import com.fenrivo.zalnevo.searchlist.utils.PopupController;
import com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.thirdpartyutiladapter.TbbPermissionUtil;
import com.fenrivo.zalnevo.thirdpartyutiladapter.WXPayController;
import com.fenrivo.zalnevo.userequipment.controller.PermissionDialogController;
import com.fenrivo.zalnevo.widget.AnimationShowHideUtils;
import com.fenrivo.zalnevo.widget.ClueDialogController;
import com.fenrivo.zalnevo.widget.Dialogs;
import com.fenrivo.zalnevo.widget.EsjDialogBuilder;
import com.fenrivo.zalnevo.widget.HomePageAdDialog;
import com.fenrivo.zalnevo.widget.SpringViewNotDataFooter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.zxing.activity.CaptureActivity;
import com.zalnevo.generator.entity.EquipmentRecordListEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the search box, the marketing buttons and the collapsed
 * customer-service entry. It also receives evaluation summaries through onSummaryLoad once
 * initView has subscribed it.
 */
public class HomeNewIndexFragment extends UmengTrackFragment implements View.OnClickListener,SesDigitalController.ISummaryInspector {

    /**
     * Views bound in initView from the inflated layout; they are null until onCreateView has run.
     */
    SpringView mSvIndex;
    FenrivoRecycleView mCrListHome;
    SimpleDraweeView mFloatMarketingBtn;
    TextView mTvCustomerServiceCollapsed;
    ImageView mIvFloatActionBtn;
    RelativeLayout mRLMarketing;

    protected EvaluateSummary evaluateSummary;//用户评价数据
    /**
     * Only one of the evaluation entrance and the report icon is shown at a time: the entrance
     * when the summary total is above zero, the report icon otherwise.
     */
    RelativeLayout rlEvalEntrance;
    TextView tvEvalCount;
    ImageView ivReport;

    /**
     * Its getAllList() result is handed to the adapter when the adapter is built.
     */
    VirtualDataApi mVirtualApi = new VirtualDataApi();

    protected HomeNewIndexAdapter mListAdapter;
    /**
     * The adapter shows one of these two lists by reference through setList. Clearing or appending
     * to a list here changes what the adapter shows once it is notified.
     */
    protected List<EquipmentRecordListEntity> mEqList;
    protected List<EquipmentRecordListEntity> mOnSaleEqList;
    protected List<VirtualDataEntity> mVirtualHotWordsList;
    /**
     * Page numbers of the last successful load. They change only on a response with status 0, so a
     * failed load-more asks for the same next page again.
     */
    private int mCurrentPage = 1;
    private int mOnSaleCurrentPage = 1;
    /**
     * True while the newest list is shown. It selects the load-more API, the tracking labels, the
     * list used for exposure tracking and the list searched by getAreaById.
     */
    private boolean mIsNewEqLis = true;
    /**
     * Set only by the marketing close button. Once it is true, the scroll handler and the
     * float-button callback no longer show the marketing layout for this fragment instance.
     */
    private boolean bIsMarketLogoHidden = false;

    /**
     * Holds the start of the current tap window for quickClick. Zero means no logo tap has been
     * recorded yet.
     */
    private long time = 0;//得到刚开始点击的时间
    /**
     * Number of logo taps counted inside the current two-second window.
     */
    private int clickCounts = 0;


    /**
     * No argument bundle is set, so every piece of state lives in fields that start at their
     * defaults.
     */
    public static HomeNewIndexFragment newInstance() {
        HomeNewIndexFragment fragment = new HomeNewIndexFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the container's layout params are not applied to the
        // root. The fragment manager attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.t_fragment_home_index, null);
        initView(rootView);
        return rootView;
    }

    /**
     * Binds the views and wires the simple click handlers. initNewestCarList then builds the list,
     * the adapter listeners and the delayed first refresh. The summary subscription comes last,
     * after the evaluation views it updates are bound.
     */
    private void initView(View view) {
        mSvIndex = view.findViewById(R.id.sv_index);
        mCrListHome = view.findViewById(R.id.cr_home);
        mIvFloatActionBtn = view.findViewById(R.id.t_iv_float_btn);
        mRLMarketing = view.findViewById(R.id.t_rl_marketing);
        ivReport = (ImageView) view.findViewById(R.id.ivReport);
        rlEvalEntrance = (RelativeLayout) view.findViewById(R.id.rlEvalEntrance);
        tvEvalCount = (TextView) view.findViewById(R.id.tvEvalCount);
        mFloatMarketingBtn = view.findViewById(R.id.t_iv_marketing_btn);
        mTvCustomerServiceCollapsed = view.findViewById(R.id.t_tv_customerservice_collapsed);
        // Each logo tap feeds the hidden scanner gesture in quickClick.
        view.findViewById(R.id.t_iv_tiejia_logo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quickClick();
            }
        });
        mIvFloatActionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aciontBtn();
            }
        });
        rlEvalEntrance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // evaluateSummary is assigned in onSummaryLoad, which is the same place that makes
                // this entrance visible when the total is above zero.
                SensorsEventKey.E111EventKey(getActivity(), "首页", "", "评价按钮");
                SesDigitalController.getInst().showPopup(getActivity(), evaluateSummary.getMaxDataId(), rlEvalEntrance);
            }
        });
        ivReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A logged-in user gets the report screen through a bus event carrying the two
                // names. Anyone else is routed to the login page through ModelTrampler with a
                // {"pageName":"login"} request.
                if (ZalneVoGlobal.getInst().isLogin()) {
                    SensorsEventKey.E111EventKey(getActivity(), "首页", "", "意见反馈");
                    FenrivoBus.getDefault().post("IntentExterClass", "IntentReportActivity");
                } else {
                    try {
                        ModelTrampler.getInst().onPageRequest(getActivity(), new JSONObject().put("pageName", "login"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        initNewestCarList();
        // Stays hidden until the adapter reports a customer-service entity whose URL starts with
        // "http".
        mTvCustomerServiceCollapsed.setVisibility(View.GONE);
        mTvCustomerServiceCollapsed.setOnClickListener(this);
        view.findViewById(R.id.t_iv_marketing_btn).setOnClickListener(this);
        view.findViewById(R.id.t_iv_marketing_close_btn).setOnClickListener(this);
        view.findViewById(R.id.tvSearch).setOnClickListener(this);

        mIvFloatActionBtn.setImageResource(R.mipmap.icon_call_center);

        // Makes this fragment receive onSummaryLoad callbacks. onDestroy removes the subscription.
        SesDigitalController.getInst().subscribe(this);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The permission dialog controller is created only on a fresh start, not when the fragment
        // is restored from saved state.
        if (savedInstanceState == null)
            new PermissionDialogController(getActivity());
    }

    private void initNewestCarList() {
        // BOTH enables the pull-down refresh and the pull-up load-more callbacks below.
        mSvIndex.setGive(SpringView.Give.BOTH);
        mSvIndex.setType(SpringView.Type.FOLLOW);
        mSvIndex.setHeader(new AliHeader(getActivity(), R.mipmap.icon_spring_ali, true));
        mSvIndex.setFooter(new AliFooter(getActivity(), true));
        mSvIndex.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads page 1 of both lists in parallel. It also hides and blanks the
                // web section, so an old page is not shown before showEntrance makes it visible
                // again.
                getNewestCarList(1);
                getOnSaleCarList(1);
                mWebView.setVisibility(View.GONE);
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl("about:blank");
                    }
                });

                // The adapter reloads its own content through the SpringView, and the end-of-list
                // views of both lists are reset so paging can continue.
                mListAdapter.loadDataFromServer(mSvIndex);
                mListAdapter.setIsShowEndView(false);
                mListAdapter.setShowSaleEndView(false);

            }

            @Override
            public void onLoadmore() {
                // bLoading is cleared in each API callback. It is also cleared at once when the
                // adapter reports that the shown list has already reached its end, and in that
                // case the spinner is finished right away too.
                if (bLoading)
                    return;
                bLoading = true;
                if (mIsNewEqLis) {
                    if (!mListAdapter.getIsAlradyEnd(mIsNewEqLis))
                        getNewestCarList(mCurrentPage + 1);
                    else {
                        bLoading = false;
                        mSvIndex.onFinishFreshAndLoad();
                    }
                } else {
                    if (!mListAdapter.getIsAlradyEnd(mIsNewEqLis))
                        getOnSaleCarList(mOnSaleCurrentPage + 1);
                    else {
                        bLoading = false;
                        mSvIndex.onFinishFreshAndLoad();
                    }
                }
            }
        });

        mCrListHome.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The lists are created only when null, so a view rebuilt on the same fragment instance
        // reuses the data already loaded. The adapter starts with mEqList by reference.
        if (mEqList == null)
            mEqList = new ArrayList<EquipmentRecordListEntity>();
        if (mOnSaleEqList == null)
            mOnSaleEqList = new ArrayList<EquipmentRecordListEntity>();
        if (mVirtualHotWordsList == null)
            mVirtualHotWordsList = new ArrayList<VirtualDataEntity>();
        mListAdapter = new HomeNewIndexAdapter(getActivity(), mEqList, mVirtualApi.getAllList());
        // floatButtonEntity is cleared first, so any rejected callback (nTag not 0, activity gone,
        // object not a HotTagEntity) leaves the marketing button with no target.
        mListAdapter.setFloatButtonCallback(new PublishListener.GeneralCallback() {
            @Override
            public void onGeneralCallback(int nTag, int nRet, Object object) {
                floatButtonEntity = null;

                if (nTag != 0 || getActivity() == null || getActivity().isFinishing())
                    return;

                if (object == null || (object instanceof HotTagEntity == false))
                    return;
                floatButtonEntity = (HotTagEntity) object;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(floatButtonEntity.getType()) && !TextUtils.isEmpty(floatButtonEntity.getButtonName())
                                && !TextUtils.isEmpty(floatButtonEntity.getImageUrlMid()) && floatButtonEntity.getImageUrlMid().startsWith("https://")
                                && !TextUtils.isEmpty(floatButtonEntity.getParam())) {
                            mFloatMarketingBtn.setImageURI(floatButtonEntity.getImageUrlMid());
                            if (mIvFloatActionBtn.getVisibility() == View.VISIBLE && !bIsMarketLogoHidden) {
                                mRLMarketing.setVisibility(View.VISIBLE);
                            }
                        } else {
                            floatButtonEntity = null;
                            mRLMarketing.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
        mCrListHome.setAdapter(mListAdapter);

        mListAdapter.setSwitchRadioListener(new HomeNewIndexAdapter.OnSwitchRadioListener() {
            @Override
            public void onSwitch(boolean bIsNew) {
                // Switching only swaps the list reference and sends no request. Each list keeps
                // its own page counter, so load-more goes on from where that list last stopped.
                if (mIsNewEqLis == bIsNew)
                    return;
                mIsNewEqLis = bIsNew;
                if (mIsNewEqLis) {
                    mListAdapter.setList(mEqList);
                } else {
                    mListAdapter.setList(mOnSaleEqList);
                }
                mListAdapter.notifyDataSetChanged();
            }
        });

        mListAdapter.setOnlineServiceListener(new HomeNewIndexAdapter.OnOnlineServiceListener() {
            @Override
            public void onOnlineService(final HotTagEntity entity) {
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                serviceEntity = entity;
                // The param is stored globally as the customer-service URL. The collapsed entry
                // appears only for values that start with "http".
                ZalneVoGlobal.getInst().getSwitch().customerServiceUrl = serviceEntity.getParam();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String url = ZalneVoGlobal.getInst().getSwitch().customerServiceUrl;
                        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                            mTvCustomerServiceCollapsed.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });

        mListAdapter.setHomePageAdListener(new HomeNewIndexAdapter.OnHomePageAdListener() {
            @Override
            public void onHomePageAdLoaded(HotTagEntity entity) {
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                if (entity == null)
                    return;
                // Applies the frequency rule from param index 2, keyed by the image URL, before
                // anything is built.
                if (!needShowAdDialog(entity.getParam(2), entity.getImageUrl()))
                    return;

                adEntity = entity;
                final String imageUrl = adEntity.getImageUrl();

                if (!TextUtils.isEmpty(imageUrl) && imageUrl.startsWith("http")) {
                    // When the fragment is not visible to the user, the ad is neither shown nor
                    // recorded, so a later load can still show it.
                    if (!getUserVisibleHint())
                        return;
                    // The ad is recorded before it is displayed, so the frequency rule already
                    // counts it as shown once it is queued.
                    setNeedShowAdDialogStatus(adEntity.getParam(2), adEntity.getImageUrl());
                    final HomePageAdDialog homeAdDialog = new HomePageAdDialog(getActivity());
                    homeAdDialog.setAdImage(imageUrl);
                    homeAdDialog.setDismissListener(new HomePageAdDialog.DismissListener() {
                        @Override
                        public void onDismiss(int button) {
                            // Button -1 is handled as a tap on the ad image. A param starting with
                            // "http" opens the browser. A param like "class:com.x.FooActivity" is
                            // split on ":" and launches that activity by reflection. A value with
                            // any further colon fails the two-part check, and nothing opens.
                            if (button == -1) {
                                SensorsEventKey.E79EventKey(getActivity(), adEntity.getButtonName());
                                String strUrl = adEntity.getParam();
                                if (!TextUtils.isEmpty(strUrl)) {
                                    if (strUrl.startsWith("http")) {
                                        startActivity(BrowserActivity.buildIntent(getActivity(), adEntity.getParam()));
                                    } else if (strUrl.startsWith("class")) {
                                        try {
                                            String[] temp = strUrl.split(":");
                                            if (temp.length == 2) {
                                                startActivity(new Intent(getActivity(), Class.forName(temp[1])));
                                            }
                                        } catch (ClassNotFoundException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            } else {
                                SensorsEventKey.E79EventKey(getActivity(), "点击叉号");
                            }
                            // PopupController is told to move on whichever button closed the
                            // dialog, so the popups queued behind it can follow.
                            PopupController.getInst().next(homeAdDialog);
                        }
                    });
                    // The dialog is queued rather than shown directly, so PopupController decides
                    // when it appears.
                    PopupController.getInst().add(homeAdDialog);
                }
            }
        });

        mCrListHome.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling goes idle, the call button, the evaluation entrance or report
                // icon (matching the summary total) and the marketing layout are shown, and
                // exposure tracking runs. While settling they are hidden, and the dragging state
                // leaves them as they are.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    AnimationShowHideUtils.onShow(mIvFloatActionBtn);
                    if (evaluateSummary!=null)
                        AnimationShowHideUtils.onShow(evaluateSummary.getTotal() > 0 ? rlEvalEntrance : ivReport);
                    if (floatButtonEntity != null && !bIsMarketLogoHidden)
                        AnimationShowHideUtils.onShow(mRLMarketing);
                    onScrollStopped();
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    AnimationShowHideUtils.onHide(getActivity(),mIvFloatActionBtn);
                    if (evaluateSummary!=null)
                        AnimationShowHideUtils.onHide(getActivity(),evaluateSummary.getTotal() > 0 ? rlEvalEntrance : ivReport);
                    if (floatButtonEntity != null && !bIsMarketLogoHidden)
                        AnimationShowHideUtils.onHide(getActivity(),mRLMarketing);
                }
            }
        });
        mListAdapter.setOnItemLongClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemLongClickListener<EquipmentRecordListEntity>() {
            @Override
            public void onItemLongClick(View cellView, int nPosition, EquipmentRecordListEntity itemInfo) {
                // A long press opens the similar/favorite overlay for that item. The other row
                // actions close it again with (false, 0).
                mListAdapter.setIsShowSimilaAndNotify(true, itemInfo.getEqId());
            }
        });
        mListAdapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<EquipmentRecordListEntity>() {
            @Override
            public void onItemClick(View cellView, int nPosition, EquipmentRecordListEntity itemInfo) {
                if (itemInfo == null)
                    return;
                // This row opens its detailUrl in NewBrowserActivity and returns before the
                // overlay is cleared and before the position-based tracking runs.
                if (itemInfo.getEqId() == -3) {//广告区域
                    SensorsEventKey.E42EventKey(getActivity(), "首页", "广告区域", "中联重科广告");
                    String url = itemInfo.getDetailUrl();
                    if (!TextUtils.isEmpty(url)) {
                        startActivity(NewBrowserActivity.buildIntent(getActivity(), url));
                    }
                    return;
                }
                mListAdapter.setIsShowSimilaAndNotify(false, 0);
                // The position is reported 1-based, so the first row is sent as 1.
                String source = mIsNewEqLis ? getString(R.string.t_text_newest) : getString(R.string.t_text_onsale);
                SensorsEventKey.E6EventKey(getActivity(), "首页", source, itemInfo, nPosition + 1);
                startActivity(CarDetailActivity.buildIntent(getActivity(), itemInfo.getEqId(), itemInfo.getEqTitle(), itemInfo.getPriceInfo(), itemInfo.getMidImageUrl(), itemInfo.getDetailUrl()));
            }
        });
        mListAdapter.setListenerBasePrice(new EquipmentRecordListAdapter.OnListenerQueryBasePrice() {
            @Override
            public void onCallPhoneBasePrice(final int nTag, final int eqId, boolean isLongClick) {
                mListAdapter.setIsShowSimilaAndNotify(false, 0);
                // The host activity's title is used as the tracking source.
                String source = "" + getActivity().getTitle();
                if (isLongClick) {
                    SensorsEventKey.E42EventKey(getActivity(), "首页", "", "长按询底价");
                } else {
                    SensorsEventKey.E27_1EventKey(getActivity(), source, "询底价", "" + eqId);
                }

                // Stored as text so onCallCallback can pass the equipment id to tracking and to
                // the call-center screen.
                strCurrentPhoneText = eqId + "";
                // The clue check uses the region returned by getAreaById. On that path the stored
                // phone defaults to "", and the callback saves the phone and opens a clue dialog
                // with code "3_33". The else path below ends in onCallCallback instead.
                if (ClueDialogController.isClueNeeded(getAreaById(eqId))) {
                    EsjDialogBuilder dialog = new EsjDialogBuilder(getActivity());
                    String phone = SharedPrefUtil.Companion.getInst().getString("CallCenterPhoneNumber", "");
                    dialog.setPhone(phone);
                    dialog.setShowSpecial(true);
                    dialog.setEqId(eqId);
                    dialog.setCallback(new PublishListener.GeneralCallback() {
                        @Override
                        public void onGeneralCallback(int nTag, int nRet, Object object) {
                            // The result object is cast to String without checking the tag.
                            String phone = (String) object;

                            //保存电话信息
                            SharedPrefUtil.Companion.getInst().putString("CallCenterPhoneNumber", phone);
                            SensorsEventKey.E28_1EventKey(getActivity(), eqId + "", "首页", phone, "询价提交线索", "免费通话");
                            ClueDialogController controller = new ClueDialogController(getActivity());
                            controller.showDialog("3_33", phone);
                        }
                    });
                    dialog.show();
                    return;
                }
                EsjDialogBuilder dialog = new EsjDialogBuilder(getActivity());
                // On this path the stored phone defaults to null, not the "" used on the clue
                // path.
                String phone = SharedPrefUtil.Companion.getInst().getString("CallCenterPhoneNumber", null);
                dialog.setPhone(phone);
                dialog.setShowSpecial(true);
                dialog.setFloatClicked(bFloatCliced);
                dialog.setCallback(new PublishListener.GeneralCallback() {
                    @Override
                    public void onGeneralCallback(int nRet, int nExtra, Object object) {
                        // The first callback argument must be 0. The outer nTag, not this value,
                        // is what tells onCallCallback which inquiry kind to report.
                        if (nRet == 0) {
                            String phone = (String) object;
                            onCallCallback(nTag, phone);
                        }
                    }
                });
                dialog.show();
            }
        });

        mListAdapter.setSimilarEqlistListener(new EquipmentRecordListAdapter.OnSimilarEqlistListener() {
            @Override
            public void onIntentSimilarEqList(String eqId) {
                mListAdapter.setIsShowSimilaAndNotify(false, 0);
                getActivity().startActivity(SimilarEqListActivity.buildIntent(getActivity(), eqId));
                SensorsEventKey.E42EventKey(getActivity(), "首页", "", "长按找相似");
            }
        });
        mListAdapter.setCloseRecommandedListener(new EquipmentRecordListAdapter.OnCloseRecommendedListener() {
            @Override
            public void onLongPressCanceled() {
                mListAdapter.setIsShowSimilaAndNotify(false, 0);
            }
        });

        mListAdapter.setIMListener(new EquipmentRecordListAdapter.OnIMListener() {
            @Override
            public void onIM(EquipmentRecordListEntity entity) {
                // The tracking label records both the shown list and whether the user is logged
                // in. The bus event then carries the row entity so a conversation can be started
                // with it.
                if (ZalneVoGlobal.getInst().isLogin())
                    SensorsEventKey.E82EventKey(getActivity(), mIsNewEqLis ? "最新好车" : "降价设备", "发送设备");
                else
                    SensorsEventKey.E82EventKey(getActivity(), mIsNewEqLis ? "最新好车" : "降价设备", "发送设备-未登录");
                FenrivoBus.getDefault().post(Constants.BUS_START_CONVERSATION, entity);
            }
        });

        mListAdapter.setAddToFavorListener(new EquipmentRecordListAdapter.OnAddToFavorListener() {
            @Override
            public void onAddToFavor(String eqId) {
                mListAdapter.setIsShowSimilaAndNotify(false, 0);
                SensorsEventKey.E42EventKey(getActivity(), "首页", "", "长按收藏");
                // Adding a favorite needs a logged-in user. Otherwise the login page is requested
                // and no API call is made.
                if (!ZalneVoGlobal.getInst().isLogin()) {
                    try {
                        ModelTrampler.getInst().onPageRequest(getActivity(), new JSONObject().put("pageName", "login"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return;
                }
                UserApiAddFavorite api = new UserApiAddFavorite(eqId + "", ZalneVoGlobal.getInst().getUser().getSign());
                ZalneVoHttpClient.execute(api, new APIFinishCallback() {
                    @Override
                    public void OnRemoteApiFinish(FenrivoBasicResponse fenrivoResponse) {
                        if (getActivity() == null || getActivity().isFinishing())
                            return;
                        // Status 0 marks the favorites list for refresh and shows dialog variant
                        // 1. Status 131352 shows variant 2, and any other status shows variant 3.
                        if (fenrivoResponse.mStatus == 0) {
                            Constants.MYFAVOUT_ISREFRESHLIST = true;
                            Dialogs.favorDialog(getActivity(), 1);
                        } else if (fenrivoResponse.mStatus == 131352) {
                            Dialogs.favorDialog(getActivity(), 2);
                        } else {
                            Dialogs.favorDialog(getActivity(), 3);
                        }
                    }
                });
            }
        });

        mListAdapter.setWebViewReadyListener(new HomeNewIndexAdapter.OnWebViewReady() {
            @Override
            public void onWebViewReady(WebView webView) {
                // The WebView belongs to an adapter row. The fragment keeps a reference to it and
                // runs initWebView each time the adapter reports it.
                mWebView = webView;
                initWebView();
            }
        });

        mListAdapter.setOnTKOItemReadyListener(new HomeNewIndexAdapter.OnTKOItemReady() {
            @Override
            public void onTKOItemReady(final String strUrl) {
                if (mWebView != null && !TextUtils.isEmpty(strUrl) && strUrl.startsWith("https://")) {
                    mWebView.post(new Runnable() {
                        @Override
                        public void run() {
                            mWebView.loadUrl(strUrl);
                        }
                    });
                }
            }
        });

        // The first load is not started directly. After 500 ms, callFresh triggers onRefresh,
        // which asks for page 1 of both lists and reloads the adapter.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSvIndex.callFresh();
            }
        }, 500);
    }

    WebView mWebView;

    /**
     * Two JavaScript names each get their own bridge instance. The page starts hidden and becomes
     * visible only through showEntrance.
     */
    private void initWebView() {
        mWebView.addJavascriptInterface(new HomeNewAppMyJsInterface(getActivity()), "appHandler");
        mWebView.addJavascriptInterface(new HomeNewAppMyJsInterface(getActivity()), "tiebaobeiapp");

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);// 支持js
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setTextZoom(100);

        ImageViewLayoutUtil.matchParent(getActivity(), mWebView);
        mWebView.setVisibility(View.GONE);

        mWebView.getSettings().setUseWideViewPort(true);//调整到适合webview大小
        mWebView.getSettings().setDomStorageEnabled(true);  //启用或禁用DOM缓存 还有一个setDatabaseEnabled(boolean)
        mWebView.getSettings().setLoadWithOverviewMode(true);
        String appCachePath = getActivity().getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        mWebView.getSettings().setAppCachePath(appCachePath);
        // 8 * 1024 * 1024 bytes is 8 MiB.
        mWebView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        // LOAD_NO_CACHE makes page loads go to the network instead of the HTTP cache, even though
        // an app cache path and size are also set above.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        mWebView.setVerticalScrollBarEnabled(false);
    }

    /**
     * The lower-cased prefix of the param picks a rule. "everytime" allows one showing per
     * fragment instance. "everyday" allows a showing when the value stored under the image URL is
     * not today's yyyy-MM-dd string. "once" allows it only when no value is stored under that key.
     * For example, "EveryDay" becomes "everyday" and selects rule 2. An empty or unknown param
     * returns false.
     */
    private boolean needShowAdDialog(String strParam, String imageUrl) {
        if (TextUtils.isEmpty(strParam)) {
            return false;
        }
        int controlLogic = 0;
        if (strParam.toLowerCase().startsWith("everytime")) {
            controlLogic = 1;
        } else if (strParam.toLowerCase().startsWith("everyday")) {
            controlLogic = 2;
        } else if (strParam.toLowerCase().startsWith("once")) {
            controlLogic = 3;
        }

        switch (controlLogic) {
            case 1:
                return !isAdShown;
            case 2:
                return !TextUtils.equals(TimeUtils.getFormatDate("yyyy-MM-dd"), SharedPrefUtil.Companion.getInst().getString(imageUrl, ""));
            case 3:
                return !SharedPrefUtil.Companion.getInst().contains(imageUrl);
            default:
                return false;
        }
    }

    /**
     * Kept in memory only, so a new fragment instance may show an "everytime" ad again.
     */
    private boolean isAdShown = false;

    /**
     * Parses the prefix the same way as needShowAdDialog. It sets the in-memory flag for
     * "everytime" and stores today's date under the image URL for "everyday" and "once". For
     * "once", any stored value blocks later showings.
     */
    private void setNeedShowAdDialogStatus(String strParam, String imageUrl) {
        if (TextUtils.isEmpty(strParam) || TextUtils.isEmpty(imageUrl)) {
            return;
        }
        int controlLogic = 0;
        if (strParam.toLowerCase().startsWith("everytime")) {
            controlLogic = 1;
        } else if (strParam.toLowerCase().startsWith("everyday")) {
            controlLogic = 2;
        } else if (strParam.toLowerCase().startsWith("once")) {
            controlLogic = 3;
        }
        String formatDate = "";
        switch (controlLogic) {
            case 1:
                isAdShown = true;
                break;
            case 2:
                formatDate = TimeUtils.getFormatDate("yyyy-MM-dd");
                SharedPrefUtil.Companion.getInst().putString(imageUrl, formatDate);
                break;
            case 3:
                formatDate = TimeUtils.getFormatDate("yyyy-MM-dd");
                SharedPrefUtil.Companion.getInst().putString(imageUrl, formatDate);
                break;
            default:
                break;
        }
    }

    /**
     * A single flag shared by the load-more requests of both lists.
     */
    private boolean bLoading = false;

    private void getOnSaleCarList(final int nPage) {
        InfoApiOnSaleEqlist api = new InfoApiOnSaleEqlist(nPage);
        ZalneVoHttpClient.execute(api, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse fenrivoResponse) {
                // Cleared before the activity check, so the guard is released even when the
                // response arrives after the activity is finishing.
                bLoading = false;
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                mSvIndex.onFinishFreshAndLoad();
                // A failed response leaves the page number and the list unchanged.
                if (fenrivoResponse.mStatus != 0)
                    return;
                EquipmentRecordResponseParser response = (EquipmentRecordResponseParser) fenrivoResponse;
                // The page is committed before onOnSaleDataRead, which checks it to decide whether
                // to clear the list first.
                mOnSaleCurrentPage = nPage;
                onOnSaleDataRead(response.mList);
                // Only pages after the first decide the footer. An empty page shows the on-sale
                // end view and the no-data footer, and a non-empty page restores the normal
                // footer.
                if (mOnSaleCurrentPage != 1) {
                    if (response.mList == null || response.mList.isEmpty()) {
                        mListAdapter.setShowSaleEndView(true);
                        mSvIndex.setFooter(new SpringViewNotDataFooter(getActivity()));
                    } else {
                        mSvIndex.setFooter(new AliFooter(getActivity(), true));
                    }
                }
            }
        });
    }

    /**
     * Page 1 replaces the on-sale list, and later pages append to it. Fewer than 10 items turns
     * the title flag on: 7 items gives true, 10 gives false. The adapter is notified when the
     * on-sale list is shown or when the title flag changed, even while the newest list is
     * displayed.
     */
    public void onOnSaleDataRead(List<EquipmentRecordListEntity> list) {
        boolean bTitleStatus = mListAdapter.getIsShowNewsTItle();
        if (mOnSaleCurrentPage == 1) {
            mOnSaleEqList.clear();
        }
        if (list != null && !list.isEmpty()) {
            mOnSaleEqList.addAll(list);
        } else {
            mSvIndex.onFinishFreshAndLoad();
        }
        if (mOnSaleEqList != null) {
            if (mOnSaleEqList.size() < 10) {
                mListAdapter.setIsShowNewesTItle(true);
            } else {
                mListAdapter.setIsShowNewesTItle(false);
            }
        } else {
            mListAdapter.setIsShowNewesTItle(true);
        }
        if (!mIsNewEqLis || bTitleStatus != mListAdapter.getIsShowNewsTItle()) {
            mListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Follows the same pattern as getOnSaleCarList but drives the newest list's page, end view and
     * footer.
     */
    private void getNewestCarList(final int nPage) {
        InfoApiNewestCarList api = new InfoApiNewestCarList(nPage);
        ZalneVoHttpClient.execute(api, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse fenrivoResponse) {
                bLoading = false;
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                mSvIndex.onFinishFreshAndLoad();

                if (fenrivoResponse.mStatus != 0)
                    return;
                EquipmentRecordResponseParser response = (EquipmentRecordResponseParser) fenrivoResponse;
                mCurrentPage = nPage;
                onDataRead(response.mList, mCurrentPage);
                if (mCurrentPage != 1) {
                    if (response.mList == null || response.mList.isEmpty()) {
                        mSvIndex.onFinishFreshAndLoad();
                        mListAdapter.setIsShowEndView(true);
                        mSvIndex.setFooter(new SpringViewNotDataFooter(getActivity()));
                    } else {
                        mSvIndex.setFooter(new AliFooter(getActivity(), true));
                    }
                }
            }
        });
    }

    /**
     * Page 1 replaces the newest list, and later pages append to it. The adapter is notified here
     * only while the newest list is shown. The similar overlay is closed after every successful
     * load.
     */
    private void onDataRead(List<EquipmentRecordListEntity> list, int nPage) {
        if (nPage == 1) {
            mEqList.clear();
        }
        if (list != null && !list.isEmpty())
            mEqList.addAll(list);
        if (mListAdapter != null && mIsNewEqLis) {
            mListAdapter.notifyDataSetChanged();
        }
        mListAdapter.setIsShowSimilaAndNotify(false, 0);
    }

    /**
     * Runs on a new thread. It maps adapter position p to list index p-1, and skips negative
     * indices, indices past the list end and items with negative eqIds. For example, with first 1
     * and last 3 fully visible, indices 0 to 2 are checked. The collected ids go to
     * ExposureController with the home source label.
     */
    private void onScrollStopped() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                LinearLayoutManager layoutManager = (LinearLayoutManager) mCrListHome.getLayoutManager();
                if (layoutManager == null)
                    return;

                int nFirstCompletelyVisibleItem = -1;
                try {
                    // Any exception is treated like no fully visible item (-1), and then nothing
                    // is tracked.
                    nFirstCompletelyVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
                } catch (Exception e) {
                }
                if (nFirstCompletelyVisibleItem == -1)
                    return;
                int nLastCompletelyVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                List<String> id = new ArrayList<>();
                List<EquipmentRecordListEntity> shownList = mIsNewEqLis ? mEqList : mOnSaleEqList;
                for (int i = nFirstCompletelyVisibleItem - 1; i <= nLastCompletelyVisibleItem - 1 && i < shownList.size(); i++) {
                    if (i >= 0) {
                        if (shownList.get(i).getEqId() >= 0) {
                            id.add(shownList.get(i).getEqId() + "");
                        }
                    }
                }
                ExposureController.getInst().trackEvents(id, "首页");
            }
        }).start();
    }

    /**
     * The first tap, or any tap 2000 ms or more after the window start, restarts the count at 1.
     * For taps at 0, 400, 800, 1200 and 1600 ms, the count reaches 5 at 1600 ms and the window
     * restarts there. After the camera permission callback, the scanner opens with request code
     * 1111. A sixth tap then does nothing, and a seventh resets the count to 1.
     */
    private void quickClick() {
        if (time == 0) {
            time = System.currentTimeMillis();
            clickCounts = 1;
            return;
        }
        if (System.currentTimeMillis() - time >= 2000) {
            time = System.currentTimeMillis();
            clickCounts = 1;
            return;
        }

        clickCounts++;
        if (clickCounts == 5) {
            time = System.currentTimeMillis();
            TbbPermissionUtil.cameraPermission(getActivity(), new PublishListener.GeneralCallback() {
                @Override
                public void onGeneralCallback(int nTag, int nRet, Object object) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), CaptureActivity.class);
                    HomeNewIndexFragment.this.startActivityForResult(intent, 1111);
                }
            });
        } else if (clickCounts > 6) {//处理点击太快后清空当前状态
            time = System.currentTimeMillis();
            clickCounts = 1;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Does nothing until isInited is set. After that, each resume reloads the evaluation
        // summary.
        if (!isInited)
            return;

        SesDigitalController.getInst().loadSummary();

        // A visible page gets the JavaScript onShow() call, and then the WebView and its timers
        // resume. pauseTimers in onPause is global, pausing JavaScript timers for every WebView in
        // the app until resumeTimers is called.
        if (mWebView != null && mWebView.getVisibility() == View.VISIBLE) {
            mWebView.loadUrl("javascript:onShow()");
            mWebView.onResume();
            mWebView.resumeTimers();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors onResume in reverse order: onHide() is called in the page before its timers and
        // the WebView are paused.
        if (mWebView != null && mWebView.getVisibility() == View.VISIBLE) {
            mWebView.loadUrl("javascript:onHide()");
            mWebView.pauseTimers();
            mWebView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            // Gives the page a last onUnload() call before the fragment is destroyed, and the
            // summary subscription is removed next.
            mWebView.loadUrl("javascript:onUnload()");
        }
        SesDigitalController.getInst().unSubscribe(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The adapter is released together with the view that owns the list.
        mListAdapter.destroy();
        super.onDestroyView();
    }

    /**
     * The floating call button sets the waiting text as the current phone context and passes the
     * float flag to the dialog. A callback with nTag 0 goes to onCallCallback with tag 1000. The
     * flag is reset after show(), once the dialog has already received its value.
     */
    public void aciontBtn() {
        SensorsEventKey.E42EventKey(getActivity(), "首页", "浮动区域", "免费通话");
        strCurrentPhoneText = getString(R.string.call_center_wait);
        bFloatCliced = true;
        EsjDialogBuilder dialog = new EsjDialogBuilder(getActivity());
        String phone = SharedPrefUtil.Companion.getInst().getString("CallCenterPhoneNumber", null);
        dialog.setPhone(phone);
        dialog.setFloatClicked(bFloatCliced);
        dialog.setCallback(new PublishListener.GeneralCallback() {
            @Override
            public void onGeneralCallback(int nTag, int nRet, Object object) {
                if (nTag == 0) {
                    String phone = (String) object;
                    onCallCallback(1000, phone);
                }
            }
        });
        dialog.show();
        bFloatCliced = false;
    }

    /**
     * @param nTag  0 询底价 -  1 长按 询底价
     * @param phone 电话号码
     */
    private void onCallCallback(int nTag, String phone) {
        //保存电话信息
        SharedPrefUtil.Companion.getInst().putString("CallCenterPhoneNumber", phone);

        // Tag 1000 is the floating-button path. It opens the call center with "0" as the item
        // argument and the waiting text from aciontBtn.
        if (nTag == 1000) {
            SensorsEventKey.E28EventKey(getActivity(), "", "首页", phone, "免费通话", "免费通话");
            startActivity(CallCenterActivity.buildIntent(getActivity(), "0", phone, strCurrentPhoneText, "carDetail", "L"));
            return;
        }

        // Row inquiries pass the eqId held in strCurrentPhoneText. Tag 0 is labelled as a normal
        // inquiry, and any other tag as a long-press inquiry.
        String source = mIsNewEqLis ? getString(R.string.t_text_newest) : getString(R.string.t_text_onsale);
        SensorsEventKey.E28_1EventKey(getActivity(), strCurrentPhoneText, "首页", phone, source + (nTag == 0 ? "询价" : "长按询价"), "免费通话");
        startActivity(CallCenterActivity.buildIntent(getActivity(), strCurrentPhoneText, phone, "", "carDetail", "L"));
    }

    /**
     * Shared between the inquiry paths and read in onCallCallback. It holds an eqId string for row
     * inquiries and the waiting text for the floating button.
     */
    private String strCurrentPhoneText;
    /**
     * Kept so the dismiss listener reads the same ad entity that was queued.
     */
    private HotTagEntity adEntity;
    /**
     * Passed to the inquiry dialog so it can tell whether it was opened from the floating button.
     */
    private boolean bFloatCliced = false;
    private HotTagEntity serviceEntity;
    /**
     * Non-null only while a valid marketing target exists. The scroll handler and the marketing
     * button click read it.
     */
    private HotTagEntity floatButtonEntity;


    @Override
    public void onClick(View v) {
        // Both customer-service cases append the user id when logged in, or the distinct id
        // otherwise, directly to the end of the URL with no separator. onActivityResult ignores
        // JUMP_WEB_REQUEST_CODE.
        switch (v.getId()) {
            case R.id.t_tv_customerservice: {
                String strUrl = serviceEntity.getParam();
                if (!TextUtils.isEmpty(strUrl) && strUrl.startsWith("http")) {
                    startActivityForResult(BrowserActivity.buildIntent(getActivity(), strUrl + (ZalneVoGlobal.getInst().isLogin() ? ZalneVoGlobal.getInst().getUID() : ZalneVoGlobal.getInst().destinctId()), serviceEntity.getButtonName()), MyJavaScriptInterface.JUMP_WEB_REQUEST_CODE);
                }
            }
            break;

            case R.id.t_tv_customerservice_collapsed: {
                String strUrl = serviceEntity.getParam();
                if (!TextUtils.isEmpty(strUrl) && strUrl.startsWith("http")) {
                    startActivityForResult(BrowserActivity.buildIntent(getActivity(), strUrl + (ZalneVoGlobal.getInst().isLogin() ? ZalneVoGlobal.getInst().getUID() : ZalneVoGlobal.getInst().destinctId()), serviceEntity.getButtonName()), MyJavaScriptInterface.JUMP_WEB_REQUEST_CODE);
                }
            }
            break;

            case R.id.tvSearch:
                SensorsEventKey.E4EventKey(getActivity(), "搜索框区域", "搜索");
                startActivity(SearchInputActivity.buildIntent(getActivity()));
                break;

            case R.id.t_iv_marketing_btn:
                // Type "jumpWeb" opens the param in the browser. "tominiprogram" first checks that
                // the messaging app package is installed, then launches with the param and param 1
                // (or "" when it is empty). Any other type shows an unsupported-type toast.
                if (TextUtils.equals("jumpWeb", floatButtonEntity.getType())) {
                    startActivity(BrowserActivity.buildIntent(getActivity(), floatButtonEntity.getParam()));
                } else if (TextUtils.equals("tominiprogram", floatButtonEntity.getType())) {
                    if (!PackageInfoUtil.isAppInstalled(getActivity(), "com.tencent.mm")) {
                        MyToast.showToast(getActivity(), "请先安装微信客户端");
                        return;
                    }
                    WXPayController.getInst().launchMiniProgram(floatButtonEntity.getParam(), !TextUtils.isEmpty(floatButtonEntity.getParam(1)) ? floatButtonEntity.getParam(1) : "");
                } else {
                    MyToast.showToast(getActivity(), "不支持的跳转类型");
                }
                break;

            case R.id.t_iv_marketing_close_btn:
                // The flag keeps the scroll handler and float callbacks from showing the layout
                // again.
                bIsMarketLogoHidden = true;
                mRLMarketing.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    /**
     * The bridge object exposed to the home WebView. It builds its command handler on first use
     * and passes each JSON string to it.
     */
    public class HomeNewAppMyJsInterface extends AppMyJavaScriptInterface {
        HomeNewIndexJsInterfaceApp javaScriptInterfaceUtils;

        public HomeNewAppMyJsInterface(Activity activity) {
            super(activity);
        }

        @Override
        @JavascriptInterface
        public void execute(final String json) {
            if (TextUtils.isEmpty(json)) {
                return;
            }
            if (javaScriptInterfaceUtils == null) {
                javaScriptInterfaceUtils = new HomeNewIndexJsInterfaceApp(mContext);
            }
            try {
                // Malformed JSON raises JSONException, which is printed and ignored, so the page
                // call has no effect.
                javaScriptInterfaceUtils.analyJson(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A command handler whose methods reach the outer fragment and its WebView through
     * HomeNewIndexFragment.this.
     */
    public class HomeNewIndexJsInterfaceApp extends AppJavaScriptInterfaceUtils {

        public HomeNewIndexJsInterfaceApp(Activity context) {
            super(context);
        }

        public void weatherForecast(JSONObject json) {

        }

        /**
         * Shows or hides the home page web entrance according to the "state" field.
         */
        public void showEntrance(JSONObject json) throws JSONException {
            // getString throws JSONException when "state" is missing, and execute's catch block
            // then handles it.
            String state = json.getString("state");
            if (state == null) {
                return;
            }
            // "hide" is matched case-insensitively and hides the web section. Any other value
            // shows it.
            if (TextUtils.equals("hide", state.toLowerCase())) {
                HomeNewIndexFragment.this.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HomeNewIndexFragment.this.mWebView.setVisibility(View.GONE);
                    }
                });
            } else {
                // The "UserRecommendedItemGuide" preference key is removed before the web section
                // is shown.
                if (SharedPrefUtil.Companion.getInst().contains("UserRecommendedItemGuide")) {
                    SharedPrefUtil.Companion.getInst().remove("UserRecommendedItemGuide");
                }
                HomeNewIndexFragment.this.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HomeNewIndexFragment.this.mWebView.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    }

    /**
     * Returns early when the activity is gone or the views are unbound. On the UI thread, ret 0
     * with a logged-in user copies total, bizType and maxDataId into a new EvaluateSummary and
     * switches between the entrance and the report icon. When from is 1 and isVisible is true, the
     * evaluation popup is also opened. Any other result hides both views.
     */
    @Override
    public void onSummaryLoad(int ret, int from, final List<EvaluateSummary> dataList) {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) return;
        if (rlEvalEntrance==null || tvEvalCount==null || ivReport==null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ret == 0 && ZalneVoGlobal.getInst().isLogin()) {
                    EvaluateSummary summary = SesDigitalController.getInst().getItem(dataList);
                    evaluateSummary = new EvaluateSummary();
                    evaluateSummary.setTotal(summary.getTotal());
                    evaluateSummary.setBizType(summary.getBizType());
                    evaluateSummary.setMaxDataId(summary.getMaxDataId());
                    rlEvalEntrance.setVisibility(summary.getTotal() == 0 ? View.GONE : View.VISIBLE);
                    ivReport.setVisibility(summary.getTotal() == 0 ? View.VISIBLE : View.GONE);
                    tvEvalCount.setText(String.valueOf(summary.getTotal()));

                    if (from == 1 && isVisible) {
                        SensorsEventKey.E111EventKey(getActivity(), "首页", "", "主动弹窗");
                        SesDigitalController.getInst().showPopup(getActivity(), evaluateSummary.getMaxDataId(), rlEvalEntrance);
                    }
                } else {
                    rlEvalEntrance.setVisibility(View.GONE);
                    ivReport.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Searches the list currently shown for the eqId and returns the area text before the first
     * "-". For example, "A-B-C" gives "A". Without a match, "" is returned.
     */
    protected String getAreaById(int eqId) {
        String area = "";
        for (EquipmentRecordListEntity item : mIsNewEqLis ? mEqList : mOnSaleEqList) {
            if (eqId == item.getEqId()) {
                area = item.getAreaInfo();
                break;
            }
        }
        if (area.contains("-")) {
            String[] temp = area.split("-");
            return temp[0];
        } else {
            return area;
        }
    }

    /**
     * Request 1111 carries the scanner text in "qr_scan_result". Text that contains "detail?eqid="
     * in any case is parsed for the "eqId" query value, so "…detail?eqId=42" opens item 42, and a
     * parse failure shows the exception message. Other text starting with "http" opens in the
     * browser, and anything else is shown raw in a toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case MyJavaScriptInterface.JUMP_WEB_REQUEST_CODE:
                break;

            case 1111:
                if (data == null)
                    break;
                String result = data.getStringExtra("qr_scan_result");
                if (TextUtils.isEmpty(result)) {
                    MyToast.showToast(getActivity(), "数据为空！！！请检查二维码是否正确。");
                    break;
                }
                if (result.toLowerCase().contains("detail?eqid=")) {
                    Uri uri = Uri.parse(result);
                    try {
                        startActivity(CarDetailActivity.buildIntent(getActivity(), Integer.parseInt(uri.getQueryParameter("eqId")), result, null));
                    } catch (Exception e) {
                        MyToast.showToast(getActivity(), e.getMessage());
                    }
                } else if (result.startsWith("http")) {
                    startActivity(BrowserActivity.buildIntent(getActivity(), result));
                } else {
                    MyToast.showToast(getActivity(), "扫描结果为 ：" + result);
                }
                break;

            case 10000:
                break;
        }
    }
}
