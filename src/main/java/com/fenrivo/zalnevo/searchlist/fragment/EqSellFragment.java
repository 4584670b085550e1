/*
 * Shows a paged, pull-to-refresh list of clue entries behind a header row and a filter row, and
 * lets the user narrow it by brand, area and business type. Brand and area picks come back as bus
 * events tagged with getSelectTag, the type pick comes from a bottom dialog, and every accepted
 * change resets the list and calls getData(0). getData appends each page to mList, which the
 * adapter also renders, and swaps a trailing footer row whose negative businessType encodes the
 * load state. A phone-number path runs checkAndNext, then either the verification-code dialog or
 * checkAndUpload directly, depending on login state. bLoading lets only one page request run at a
 * time.
 */
package com.fenrivo.zalnevo.searchlist.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.fragment.FragmentWithStatus;
import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.rxvolley.FenrivoRequestClient;
import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;

import com.fenrivo.zalnevo.activity.ClueBuySubmitActivity;
import com.fenrivo.zalnevo.common.activity.BrowserActivity;
import com.fenrivo.zalnevo.common.activity.CarDetailActivity;
import com.fenrivo.zalnevo.common.constants.Constants;
import com.fenrivo.zalnevo.common.constants.SensorsEventKey;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.entity.LoginResultEntity;
import com.fenrivo.zalnevo.entity.eventbus.FilterBusEntity;
import com.fenrivo.zalnevo.entity.eventbus.KeyValue;
import com.fenrivo.zalnevo.nps.SesDigitalController;
import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.activity.AreaSelectActivity;
import com.fenrivo.zalnevo.searchlist.activity.CategoryBrandSelectActivity;
import com.fenrivo.zalnevo.searchlist.activity.NewBrowserActivity;
import com.fenrivo.zalnevo.searchlist.adapter.ClueItemAdapter;
import com.fenrivo.zalnevo.searchlist.api.ApiClueList;
import com.fenrivo.zalnevo.searchlist.api.InfoApiSendCode;
import com.fenrivo.zalnevo.searchlist.api.UserApiPublishDeviceCode;
import com.fenrivo.zalnevo.searchlist.entity.ClueItemEntity;
import com.fenrivo.zalnevo.searchlist.utils.BottomDialogUtils;
import com.fenrivo.zalnevo.searchlist.utils.IPostTagUtil;
import com.fenrivo.zalnevo.searchlist.utils.ImageViewLayoutUtil;
import com.fenrivo.zalnevo.searchlist.utils.ModelTrampler;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil;
import com.fenrivo.zalnevo.searchlist.utils.StringUtil;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.soldlist.UserApiHelpPublishCar;
import com.fenrivo.zalnevo.userequipment.activity.AiEquipmentHomeActivity;
import com.fenrivo.zalnevo.widget.DialogMenuItem;
import com.fenrivo.zalnevo.widget.PreAboutSuccessDialog;
import com.fenrivo.zalnevo.widget.VerificationCodeDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zalnevo.db.entity.Area;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Row kinds live in ClueItemEntity.businessType: -1 is the header, 0 is the filter row, and values
 * below -1 are footers.
 */
public class EqSellFragment extends FragmentWithStatus implements IPostTagUtil {
    /**
     * Page index last reported by the server, clamped to nTotalPage; the scroll listener requests
     * nCurPage + 1.
     */
    private int             nCurPage    = 1;
    /**
     * 0 means the page count is not known yet, so getData lets any page number through until a
     * response sets it.
     */
    private int             nTotalPage  = 0;
    RecyclerView            rvClue;
    ClueItemAdapter         mAdapter;
    /**
     * The same list object is handed to ClueItemAdapter, so every change here must be followed by
     * a matching notify call; index 0 is the header and index 1 the filter row.
     */
    List<ClueItemEntity>    mList;
    SpringView              svFresh;
    ConstraintLayout        clFilter;

    TextView                tvBrand;
    TextView                tvArea;
    TextView                tvBusinessType;

    /**
     * Type value sent to ApiClueList; null means no type filter, otherwise "1" or "2" as set in
     * the CLUE_TYPE handler.
     */
    private String          businessType;
    private String          strBusinessType = "全部类型";

    /**
     * Province and city are created with empty ids in onCreateView and later updated in place by
     * filterSelected.
     */
    private Area            areaProv;
    private Area            areaCity;

    protected String        strBrand;
    private String          brandId;

    private Subscription    loginSubscription;
    /**
     * Set only when this fragment opens the login page, so the login bus subscriber ignores logins
     * started elsewhere.
     */
    private boolean         bIsRequestingLogin  = false;
    private Subscription    selectSubscription;
    private FenrivoProgressiveDialog  mProgress;
    VerificationCodeDialog  dialog;
    /**
     * Category key sent with every list request and to the brand picker; "-1" is the starting
     * value until a brand event replaces it.
     */
    protected String        mCurrentParentCategoryId = "-1";
    protected String        mCurrentParentCategoryName = "全部品牌";
    /**
     * Guard against overlapping getData calls; every exit from the response callback resets it.
     */
    private Boolean bLoading = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_eq_sell, null);

        // The in-layout title bar is hidden when the app source is "bbs" or the caller passed
        // notHome = true.
        if (TextUtils.equals("bbs", MainApp.mAppSource) ||
                (getArguments() != null && getArguments().getBoolean("notHome"))) {
            view.findViewById(R.id.llTitle).setVisibility(View.GONE);
        } else {
            TextView mTitle = view.findViewById(R.id.tvToolbarTitle);
            mTitle.setText(R.string.tab_sellcar);
        }

        clFilter = view.findViewById(R.id.clFilter);


        tvBrand = view.findViewById(R.id.tvBrand);
        tvArea = view.findViewById(R.id.tvArea);
        tvBusinessType = view.findViewById(R.id.tvBusinessType);

        // The three bar rows reuse the same clickHandler cases as the in-list filter row; they
        // pass a null item, which these cases never read.
        view.findViewById(R.id.rlBrand).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickHandler(ClueItemAdapter.ClueOptions.CLUE_BRAND, null);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        view.findViewById(R.id.rlArea).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickHandler(ClueItemAdapter.ClueOptions.CLUE_AREA, null);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        view.findViewById(R.id.rlBusinessType).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickHandler(ClueItemAdapter.ClueOptions.CLUE_TYPE, null);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        svFresh = view.findViewById(R.id.svFresh);
        svFresh.setHeader(new AliHeader(getActivity(), R.mipmap.icon_spring_ali, true));
        // Pull-to-refresh restarts from page 0; the server's returned page index then decides
        // whether the list is reset.
        svFresh.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                getData(0);
            }

            // Left empty because further pages are requested from the scroll listener below.
            @Override
            public void onLoadmore() {

            }
        });
        svFresh.setGive(SpringView.Give.TOP);
        svFresh.setType(SpringView.Type.FOLLOW);

        rvClue = view.findViewById(R.id.rvClue);
        mList = new ArrayList<>();
        // Header and filter rows are seeded before the adapter exists so positions 0 and 1 are
        // valid from the first layout.
        mList.add(getHeader());
        mList.add(getFilter());
        mAdapter = new ClueItemAdapter(getActivity(), mList);
        rvClue.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvClue.setAdapter(mAdapter);
        mAdapter.setListener(new ClueItemAdapter.ClueItemClick() {
            @Override
            public void onItemClick(ClueItemAdapter.ClueOptions options, ClueItemEntity clue) {
                clickHandler(options, clue);
            }

            @Override
            public void onItemClick(ClueItemAdapter.ClueOptions options, String tag) {
                checkAndNext(tag);
            }
        });
        rvClue.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The listener can fire while views are being torn down, so it stops if either
                // reference is gone.
                if (rvClue == null || mAdapter == null) {
                    return;
                }

                if (recyclerView.getLayoutManager() == null) {
                    return;
                }

                int lastPosition = ((LinearLayoutManager) recyclerView.getLayoutManager())
                        .findLastVisibleItemPosition();
                // Loads ahead when the last visible row is within the final three rows while
                // scrolling down; with 13 rows, last position 10 exceeds 9 and requests the next
                // page, which getData drops if a load is running or the page is beyond nTotalPage.
                if (lastPosition > (mList.size() - 4) && dy > 0) {
                    //加载更多
                    getData(nCurPage + 1);
                }

                // When the first fully visible row is past index 1, the in-list filter row has
                // scrolled away, so the pinned copy clFilter is shown in its place.
                int firstPosition = ((LinearLayoutManager) recyclerView.getLayoutManager())
                        .findFirstCompletelyVisibleItemPosition();
                //显示悬停筛选
                clFilter.setVisibility(firstPosition > 1 ? View.VISIBLE : View.GONE);
                // Pull-to-refresh is enabled only while the header row at index 0 is fully
                // visible, so the pull gesture does not fight list scrolling.
                svFresh.setEnable(firstPosition == 0);
            }
        });

        // Empty ids make the first request unfiltered by area and give filterSelected a baseline
        // to compare new picks against.
        areaProv = new Area();
        areaProv.setId("");
        areaProv.setName("");

        areaCity = new Area();
        areaCity.setId("");
        areaCity.setName("");

        ImageView ivBanner = view.findViewById(R.id.ivBanner);
        ImageViewLayoutUtil.matchParent(getActivity(), ivBanner, R.mipmap.t_sell_car_banner);

        // Registered after areaProv and areaCity exist, because a filter event reads both.
        initBus();


        mProgress = new FenrivoProgressiveDialog(getActivity());
        return view;
    }

    private void initBus() {
        // Completes the publish flow after login: it runs only while this fragment has a login
        // pending, clears the flag so a later login does not repeat it, logs the event for request
        // code 30 (the code sent from the CLUE_EQ_PUB case), then opens AiEquipmentHomeActivity.
        loginSubscription =
                FenrivoBus.getDefault().register(Constants.BUS_LOGIN_DONE, LoginResultEntity.class)
                        .subscribe(new Action1<LoginResultEntity>() {
                            @Override
                            public void call(LoginResultEntity loginResultEntityEntity) {
                                if (getActivity() == null || getActivity().isFinishing()) {
                                    return;
                                }

                                if (!bIsRequestingLogin) {
                                    return;
                                }

                                bIsRequestingLogin = false;

                                if (loginResultEntityEntity.getRequestCode() == 30) {
                                    SensorsEventKey.E35EventKey(getActivity(), "发布设备");
                                }
                                startActivity(AiEquipmentHomeActivity.buildIntent(getActivity()));
                            }
                        });

        //设置筛选项
        selectSubscription =
                FenrivoBus.getDefault().register(getSelectTag(), FilterBusEntity.class)
                        .subscribe(new Action1<FilterBusEntity>() {
                            @Override
                            public void call(FilterBusEntity filterBusEntity) {
                                filterSelected(filterBusEntity);
                            }
                        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Nothing runs until the base class has set isInited.
        if (getActivity() == null || !isInited) {
            return;
        }

        if (mAdapter != null) {
            mAdapter.onResume();
        }

        // Two or fewer rows means only the header and filter are present, so the first page is
        // fetched.
        if (mList == null || mList.size() <= 2) {
            getData(0);
        }

        SesDigitalController.getInst().loadSummary();
    }

    private void getData(int nPage) {
        if (bLoading) {
            return;
        }

        // Returning before areaProv is read also covers calls made before onCreateView. Once the
        // page count is known, pages past it are dropped; with nTotalPage 3, getData(4) does
        // nothing.
        if (rvClue == null ||
                (nTotalPage > 0 && nPage > nTotalPage)) {
            return;
        }

        bLoading = true;

        FenrivoRequestClient.execute(new ApiClueList(nPage, businessType, mCurrentParentCategoryId,
                        brandId, areaProv.getId(), areaCity.getId()),
                new APIFinishCallback() {
                    @Override
                    public void OnRemoteApiFinish(FenrivoBasicResponse basicResponse) {
                        // bLoading is cleared before bailing out so a later getData on a new
                        // activity is not blocked.
                        if (getActivity() == null || getActivity().isFinishing()||getActivity().isDestroyed()) {
                            bLoading = false;
                            return;
                        }

                        // Ends both the refresh and load-more animations whether the request
                        // succeeded or not.
                        svFresh.onFinishFreshAndLoad();

                        if (basicResponse.mStatus != 0) {
                            // The error footer (-2) is added only when no items are shown yet; a
                            // failed later page leaves the existing rows as they were.
                            if (mList.size() <= 2) {
                                mList.add(getFooter(-2));
                                mAdapter.notifyItemInserted(mList.size() - 1);
                            }
                            bLoading = false;
                            return;
                        }

                        ApiClueList.ClueResponse clueResponse = (ApiClueList.ClueResponse)basicResponse;

                        // The server's page index, not the requested nPage, drives paging; a
                        // request for page 0 that comes back as page 1 resets the list below.
                        nCurPage = clueResponse.getPageIndex();
                        nTotalPage = clueResponse.getTotalPage();
                        if (nCurPage >= clueResponse.getTotalPage()) {
                            nCurPage = clueResponse.getTotalPage();
                        }

                        if (mList == null) {
                            mList = new ArrayList<>();
                        }

                        // Page 1 or lower replaces everything with fresh header and filter rows,
                        // which covers refreshes and filter changes.
                        if (nCurPage <= 1 && !mList.isEmpty()) {
                            mList.clear();
                            mList.add(getHeader());
                            mList.add(getFilter());
                        }

                        // Drops the previous footer before appending; -1 (header) and 0 (filter)
                        // are never below -1, so only a footer row can match.
                        if (mList.get(mList.size()-1).getBusinessType() < -1) {
                            mList.remove(mList.size()-1);
                        }

                        int nSize = clueResponse.getList() != null ? clueResponse.getList().size() : 0;

                        if (nSize > 0) {
                            mList.addAll(clueResponse.getList());
                        }

                        //最后一页
                        if (nCurPage >= nTotalPage) {
                            //0条
                            if (mList.size() == 2) {
                                mList.add(getFooter(-3));
                            } else {//有数据
                                mList.add(getFooter(-4));
                            }
                        } else {
                            //还有更多
                            mList.add(getFooter(-5));
                        }

                        // uFirst counts the new rows plus the footer. For example, with header,
                        // filter, 10 items and a footer (13 rows), loading 10 more gives 23 rows
                        // and uFirst 11, so row 12 is refreshed and rows 13 to 22 are inserted.
                        // The old footer slot at 12 is now a clue row.
                        int uFirst = nSize + 1;
                        //刷新
                        if (nCurPage <= 1) {
                            // After a reset, row positions no longer line up with the old list, so
                            // a full refresh is used.
                            mAdapter.notifyDataSetChanged();
                        } else if (uFirst > 0) {
                            mAdapter.notifyItemChanged(mList.size() - uFirst);
                            mAdapter.notifyItemRangeInserted(mList.size() - nSize, nSize);
                        }
                        bLoading = false;
                    }
                });
    }

    private void checkAndNext(String mobileNum) {
        // Spaces are stripped before validation, so a formatted number such as "138 0000 0000" is
        // checked as 13800000000.
        String phoneNum = mobileNum.replace(" ", "");
        if (TextUtils.isEmpty(phoneNum)) {
            MyToast.showToast(getActivity(), R.string.input_your_phone);
            return;
        }

        if (!StringUtil.isRightMobile(phoneNum)) {
            MyToast.showToast(getActivity(), R.string.err_wrong_mobile);
            return;
        }

        // The cleaned number is saved under the "CallCenterPhoneNumber" preference before the
        // login branch, so it is kept whichever path follows.
        SharedPrefUtil.Companion.getInst().putString("CallCenterPhoneNumber", phoneNum);
        //没有登录
        if (!ZalneVoGlobal.getInst().isLogin()) {
            SensorsEventKey.E38EventKey(getActivity(), getString(R.string.quick_sell_car), getString(R.string.upload_yoursele), "头部预约卖车（未登录）", phoneNum);
            // When the adapter reports a started countdown, the existing code dialog is reopened
            // with its title reset instead of requesting a new code.
            if (mAdapter.getStarted()) {
                if (!dialog.isShowing()) {
                    showInputDialog(phoneNum);
                    dialog.setTitles(getString(R.string.input_verification_code));
                }
            } else {
                getVerificationCode(phoneNum);
            }
        } else {    //登录
            SensorsEventKey.E38EventKey(getActivity(), getString(R.string.quick_sell_car), getString(R.string.upload_yoursele), "头部预约卖车（已登录）", phoneNum);
            // Logged-in users skip verification; intentActivity reads the number again from the
            // adapter, not from the tag passed in.
            intentActivity();
        }
    }

    /**
     * The login check is repeated here, so a call made while logged out does nothing.
     */
    private void intentActivity() {
        if (!ZalneVoGlobal.getInst().isLogin()) {
            return;
        }

        if (mAdapter != null) {
            checkAndUpload(mAdapter.getPhoneNumber());
        }
    }

    /**
     * Validation is repeated because this is also reached from verificationResultUserInfo with the
     * number the dialog was opened for.
     */
    private void checkAndUpload(String mobileNum) {
        String phoneNum = mobileNum.replace(" ", "");
        if (TextUtils.isEmpty(phoneNum)) {
            MyToast.showToast(getActivity(), R.string.input_your_phone);
            return;
        }

        if (!StringUtil.isRightMobile(phoneNum)) {
            MyToast.showToast(getActivity(), R.string.err_wrong_mobile);
            return;
        }

        SensorsEventKey.E38EventKey(getActivity(), getString(R.string.quick_sell_car), getString(R.string.shence_help_me_sell_car), "头部预约卖车", phoneNum);

        showProgressDialog();

        ZalneVoHttpClient.execute(new UserApiHelpPublishCar(phoneNum.replace(" ", ""), "",
                        3), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse basicResponse) {
                // The progress dialog is left as is when the activity is gone; mProgress is
                // dismissed later in onDestroyView.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                hideProgressDialog();

                if (basicResponse.mStatus == 0) {
                    PreAboutSuccessDialog preAboutSuccessDialog = new PreAboutSuccessDialog(getActivity());
                    preAboutSuccessDialog.show();
                } else {
                    MyToast.showToast(getActivity(), basicResponse.mMsg);
                }
            }
        });
    }

    /**
     * One dialog is reused across calls. Its text and code are reset, and the listener is rebound
     * each time so the captured number is the one from the latest call.
     */
    private void showInputDialog(String mobileNum) {
        if (dialog == null) {
            dialog = new VerificationCodeDialog(getActivity());
        }

        dialog.setText(getString(R.string.input_verification_code), "", "");
        dialog.clearCode();
        dialog.setOnclickListener(new VerificationCodeDialog.OnClickListener() {
            @Override
            public void onSuccessInput(String content) {
                verificationResultUserInfo(content, mobileNum);
            }

            @Override
            public void onNegativeClick() {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private void getVerificationCode(String mobileNum) {
        showProgressDialog();

        //下面发送验证码
        ZalneVoHttpClient.execute(new InfoApiSendCode(mobileNum, 3), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse basicResponse) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                hideProgressDialog();
                if (basicResponse.mStatus != 0) {
                    MyToast.showToast(getActivity(), basicResponse.mMsg);
                } else {
                    // The countdown starts only after the server accepts the send, and the dialog
                    // opens before the success toast.
                    mAdapter.startCountDown();
                    showInputDialog(mobileNum);

                    MyToast.showToast(getActivity(), R.string.send_verification_code_success);
                }
            }
        });
    }

    /**
     * text is the code typed into the dialog, checked against mobileNum by
     * UserApiPublishDeviceCode.
     */
    private void verificationResultUserInfo(String text, String mobileNum) {
        showProgressDialog();

        //下面请求短信返回
        ZalneVoHttpClient.execute(new UserApiPublishDeviceCode(text, mobileNum),
                new APIFinishCallback() {
                    @Override
                    public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }

                        hideProgressDialog();

                        // On success the dialog is closed, the adapter countdown is reset, and the
                        // number goes straight to checkAndUpload. On failure the dialog stays open
                        // with the server message as its title so the user can retry.
                        if (response.mStatus == 0) {
                            if (dialog.isShowing()) {
                                dialog.clearCode();
                                dialog.dismiss();
                            }
                            if (mAdapter != null) {
                                mAdapter.initCountDown();
                            }
                            checkAndUpload(mobileNum);
                        } else {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.clearCode();
                                dialog.setTitles(response.mMsg);
                            }

                            MyToast.showToast(getActivity(), response.mMsg);
                        }
                    }
                });
    }


    /**
     * Type 10 carries a category and brand pair and type 7 a province and city pair; events
     * missing either part are ignored. Any other type skips both branches and goes straight to the
     * redraw and reload below.
     */
    private void filterSelected(FilterBusEntity entity) {
        if (entity == null || entity.getParentEntity() == null) {
            return;
        }

        boolean bBrandChange = false;

        int nType = entity.getType();
        if (nType == 10) {
            if (entity.getChildEntity() == null) {
                return;
            }

            KeyValue main = (KeyValue) entity.getParentEntity();
            // A change of category counts as a change even when the brand key is the same, so the
            // same brand id under a new category still reloads.
            if (!TextUtils.equals(mCurrentParentCategoryId, (String) main.getKey())) {
                bBrandChange = true;
                mCurrentParentCategoryId = (String) main.getKey();
            }

            mCurrentParentCategoryId = (String) main.getKey();
            mCurrentParentCategoryName = (String) main.getValue();

            KeyValue sub = (KeyValue) entity.getChildEntity();
            //品牌未变
            if (TextUtils.equals(brandId, (String) sub.getKey()) && !bBrandChange) {
                return;
            }

            brandId = (String) sub.getKey();

            strBrand = (String) sub.getValue();
        } else if (entity.getType() == 7) {
            if (entity.getChildEntity() == null) {
                return;
            }

            KeyValue prov = (KeyValue) entity.getParentEntity();
            KeyValue city = (KeyValue) entity.getChildEntity();

            //区域未变
            if (TextUtils.equals(areaProv.getId(), (String) prov.getKey())
                    && TextUtils.equals(areaCity.getId(), (String) city.getKey())) {
                return;
            }

            areaProv.setId((String) prov.getKey());
            areaProv.setName((String) prov.getValue());

            areaCity.setId((String) city.getKey());
            areaCity.setName((String) city.getValue());
        }

        updateFilter();
        // A city id of "0" means the whole province was picked, so the label shows the province
        // name; for example province "12" with city "0" shows the province name.
        mAdapter.setFilter(strBrand, strBusinessType, TextUtils.equals(areaCity.getId(), "0") ? areaProv.getName() : areaCity.getName());
        // Scrolls to the top before reloading page 0, which clears the rows at positions 2 and
        // beyond.
        rvClue.smoothScrollToPosition(0);
        getData(0);
    }

    private void updateFilter() {
        // An empty brand, or the picker's "no limit" value, falls back to the all-brands label.
        tvBrand.setText(!TextUtils.isEmpty(strBrand) && !TextUtils.equals("不限", strBrand) ? strBrand : "全部品牌");
        // An empty or "0" province id shows the all-areas label; otherwise the city name is shown,
        // or the province name when the city id is "0".
        tvArea.setText(!TextUtils.equals(areaProv.getId(), "0") && !TextUtils.isEmpty(areaProv.getId()) ?
                (TextUtils.equals(areaCity.getId(), "0") ? areaProv.getName() : areaCity.getName()) : "全部区域");
        tvBusinessType.setText(strBusinessType);

        // Labels equal to their defaults pass null to getColor, so only active filters get the
        // highlight colour.
        tvBrand.setTextColor(getResources().getColor(getColor(TextUtils.equals("全部品牌", tvBrand.getText().toString()) ? null : tvBrand.getText().toString())));
        tvArea.setTextColor(getResources().getColor(getColor(TextUtils.equals("全部区域", tvArea.getText().toString()) ? null : tvArea.getText().toString())));
        tvBusinessType.setTextColor(getResources().getColor(getColor(TextUtils.equals(businessType, "全部类型") ? null : businessType)));
    }

    /**
     * Returns a colour resource id, not a colour: empty or null text gives the neutral colour and
     * anything else the highlight.
     */
    private int getColor(String selectedText) {
        return TextUtils.isEmpty(selectedText) ? R.color.c_4A4A53 : R.color.c_486CDC;
    }


    private void hideProgressDialog() {
        if (mProgress != null) {
            mProgress.hide();
        }
    }

    private void showProgressDialog() {
        if (mProgress != null) {
            mProgress.show();
        }
    }


    /**
     * Type -1 is the header row recognised by the adapter and skipped by the footer check in
     * getData.
     */
    private ClueItemEntity getHeader() {
        ClueItemEntity entity = new ClueItemEntity();
        entity.setBusinessType(-1);
        return entity;
    }

    private ClueItemEntity getFilter() {
        ClueItemEntity entity = new ClueItemEntity();
        entity.setBusinessType(0);
        return entity;
    }

    /**
     * Callers pass only -2 to -5, which keeps footers below -1 so getData can find and replace
     * them.
     */
    private ClueItemEntity getFooter(int nType) {
        ClueItemEntity entity = new ClueItemEntity();
        entity.setBusinessType(nType);
        return entity;
    }




    private void clickHandler(ClueItemAdapter.ClueOptions option, ClueItemEntity listItem) {
        switch (option) {
            case CLUE_HOME: {
                String uriWebStr = "";
                String title = "";
                // An empty VIP store id opens the person page built from the owner id; otherwise
                // the store page built from the store id.
                if (TextUtils.isEmpty(listItem.getVipStoreId())) {
                    uriWebStr = "https://m.equipmarket.example/manager?employeeId=" + listItem.getOwnId();
                    title = "经纪人";
                } else {
                    uriWebStr = "https://m.equipmarket.example/enterprise/detail?id=" + listItem.getVipStoreId();
                    title = "VIP店铺";
                }
                startActivity(BrowserActivity.buildIntent(getActivity(), uriWebStr, title));
                break;
            }
            case CLUE_EQ_PUB: {
                if (!ZalneVoGlobal.getInst().isLogin()) {
                    // The login page is asked for with requestCode 30; the login bus subscriber in
                    // initBus finishes the flow with this flag set.
                    bIsRequestingLogin = true;

                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("pageName", "login");
                        jsonObject.put("requestCode", 30);
                        ModelTrampler.getInst().onPageRequest(getActivity(), jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    SensorsEventKey.E35EventKey(getActivity(), "发布设备");
                    startActivity(AiEquipmentHomeActivity.buildIntent(getActivity()));
                }
                break;
            }
            case CLUE_RELOAD: {
                getData(0);
                break;
            }
            case CLUE_SELL_DETAIL: {
                // Logged-out users get an empty uid.
                String uid = ZalneVoGlobal.getInst().isLogin() ?
                        String.valueOf(ZalneVoGlobal.getInst().getUser().getuId()) : "";
                String strUrl = "https://m.equipmarket.example/app/equipment/detail?eqId=" + listItem.getEquipmentId();

                // getEquipmentId must hold a decimal integer string, or Integer.parseInt throws
                // NumberFormatException.
                startActivity(CarDetailActivity.buildIntent(getActivity(), Integer.parseInt(listItem.getEquipmentId()),
                        strUrl, uid));
                break;
            }
            case CLUE_BUY: {
                SensorsEventKey.E35EventKey(getActivity(), "发布求购");
                // Request code 36 is checked in onActivityResult, which reloads the list when the
                // submit screen returns RESULT_OK.
                startActivityForResult(new Intent(getActivity(), ClueBuySubmitActivity.class),
                        36);
                break;
            }
            case CLUE_BUY_DETAIL: {
                if (listItem == null) {
                    return;
                }

                String url = "https://m.equipmarket.example/clue/detail?id=" +
                        listItem.getId();

                startActivity(BrowserActivity.buildIntent(getActivity(), url, "求购详情"));
                break;
            }
            case CLUE_TYPE: {
                String[] stringItems = {"全部类型", "求购", "出售"};
                BottomDialogUtils dialog = new BottomDialogUtils(getActivity(), stringItems, null);  //@params 显示的文本集
                dialog.itemTextColor(Color.parseColor("#4a4a53"))
                        .itemPressColor(Color.parseColor("#157efb"));
                // The dialog marks the label currently shown on the bar as chosen.
                dialog.setChosenItem(tvBusinessType.getText().toString());
                dialog.setOnMyOperItemClick(new BottomDialogUtils.OnMyOperItemClick() {
                    @Override
                    public void onMyOperItemClick(DialogMenuItem item) {
                        if (item != null) {
                            // Picking the label already in force returns early without dismissing
                            // or reloading.
                            if (TextUtils.equals(strBusinessType, item.getOperName())) {
                                return;
                            }

                            strBusinessType = item.getOperName();

                            // The first label maps to null (no type filter), the third to "1" and
                            // the second to "2".
                            if (item.getOperName().equals("全部类型")) {
                                businessType = null;
                            } else if (item.getOperName().equals("出售")) {
                                strBusinessType = item.getOperName();
                                businessType = "1";
                            } else if (item.getOperName().equals("求购")) {
                                businessType = "2";
                            }

                            dialog.dismiss();
                            updateFilter();
                            mAdapter.setFilter(strBrand, strBusinessType, TextUtils.equals(areaCity.getId(), "0") ? areaProv.getName() : areaCity.getName());
                            getData(0);
                        }
                    }
                }).isTitleShow(false)
                        .show();
                break;
            }
            case CLUE_BRAND: {
                // The current category and brand are passed in as the preselection, and the tag
                // routes the result back to selectSubscription.
                startActivity(CategoryBrandSelectActivity.buildIntent(getActivity(), getSelectTag(),
                        mCurrentParentCategoryId, brandId, true));
                break;
            }
            case CLUE_AREA: {
                // The current province and city ids are passed in as the preselection; the picked
                // pair returns as a type 7 bus event.
                startActivity(AreaSelectActivity.buildIntent(getActivity(), getSelectTag(),
                        areaProv.getId(), areaCity.getId(), true, true));
                break;
            }
            case CLUE_INSPECT: {
                // The uid query value is empty when logged out.
                startActivity(NewBrowserActivity.buildIntent(getActivity(), "https://m.equipmarket.example/html/service.html?uid=" +
                        (ZalneVoGlobal.getInst().isLogin() ? ZalneVoGlobal.getInst().getUser().getuId() : "")));
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored; only the purchase submit screen (36) triggers a
        // reload.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (36 == requestCode) {
            getData(0);
        }

    }

    @Override
    public void onDestroyView() {
        // Both subscriptions are released with the view so bus events cannot reach listeners that
        // touch destroyed views.
        FenrivoBus.getDefault().unregister(loginSubscription, selectSubscription);

        if (mProgress != null) {
            mProgress.dismiss();
        }

        super.onDestroyView();
    }

    /**
     * Stores the tag under "BusOpenTag" in the arguments; onCreateView reads only "notHome" from
     * the arguments.
     */
    public static Fragment newInstance(String busOpenTag) {
        EqSellFragment fragment = new EqSellFragment();
        Bundle bundle = new Bundle();
        bundle.putString("BusOpenTag", busOpenTag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getSelectTag() {
        return "EqClueBusSelectedBusTag";
    }
}
