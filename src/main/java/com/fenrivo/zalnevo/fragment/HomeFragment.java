/*
 * Hosts the app's five bottom tabs (home, buy, sell, messages, user center) as pages of a
 * non-swiping view pager, and keeps the tab buttons, pager position and analytics label in step
 * through updateCheck. onCreateView reads the drawer bus tags and the starting tab from saved
 * state or arguments, wires the tab buttons and registers the event-bus handlers. initView then
 * builds the pages, the theme-aware tab icons, the last-browsed banner and a background update
 * check. Bus events switch tabs, forward area choices to the list page, refresh the user and start
 * IM conversations about a piece of equipment. conversationObj holds a pending conversation across
 * a login round trip that comes back through onActivityResult, and all nine bus subscriptions are
 * released in onDestroyView.
 */
package com.fenrivo.zalnevo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.uiview.viewpager.NoScrollViewPager;
import fenrivo.sdk.utils.ActivityBackUtil;
import fenrivo.sdk.utils.TimeUtils;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.LoginActivity;
import com.fenrivo.zalnevo.activity.controller.LoginController;
import com.fenrivo.zalnevo.adapter.HomeViewPagerAdapter;
import com.fenrivo.zalnevo.api.usercenter.InfoApiCheckUpdate;
import com.fenrivo.zalnevo.common.activity.CarDetailActivity;
import com.fenrivo.zalnevo.common.constants.Constants;
import com.fenrivo.zalnevo.common.constants.SensorsEventKey;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.common.controller.HistoryDataController;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.entity.CheckUpdateEntity;
import com.fenrivo.zalnevo.entity.HistoryItemEntity;
import com.fenrivo.zalnevo.entity.UserEntity;
import com.fenrivo.zalnevo.entity.eventbus.FilterBusEntity;
import com.fenrivo.zalnevo.fragment.controller.EvaluationController;
import com.fenrivo.zalnevo.fragment.controller.ThemeStyleController;
import com.fenrivo.zalnevo.im.RongManager;
import com.fenrivo.zalnevo.im.message.extensionmodule.EquipmentMessageContent;
import com.fenrivo.zalnevo.moduleadapter.views.FenrivoConversationList;
import com.fenrivo.zalnevo.searchlist.entity.MultiArea;
import com.fenrivo.zalnevo.searchlist.fragment.EqListFragment;
import com.fenrivo.zalnevo.searchlist.fragment.HomeNewSellCarFragment;
import com.fenrivo.zalnevo.searchlist.utils.FilterParamBuilder;
import com.fenrivo.zalnevo.searchlist.js.MyJavaScriptInterface;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.SelectorUtil;
import com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.utils.File2DrawableUtil;
import com.fenrivo.zalnevo.utils.IMInterImpl;
import com.fenrivo.zalnevo.widget.IndicatorButton;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalnevo.db.entity.Area;
import com.zalnevo.generator.entity.EquipMentListEntity;
import com.zalnevo.generator.entity.EquipmentRecordListEntity;
import com.umeng.analytics.AnalyticsConfig;

import io.rong.message.TextMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Description:当前版本首页，包含首页，买车，卖车，消息，个人中心
 */

public class HomeFragment extends Fragment {
    /**
     * Page positions in the pager. initFragment adds the pages in this same order, so each
     * constant must stay equal to the index of its page in that list.
     */
    public static final int HOME_INDEX_STEP_INDEX = 0;          // 首页位置
    public static final int HOME_BUYCAR_STEP_INDEX = 1;         // 买车
    public static final int HOME_SELLCAR_STEP_INDEX = 2;        // 卖车

    /**
     * The message tab needs a login: selecting it while logged out also launches the login screen,
     * but the pager still switches to this page.
     */
    public static final int HOME_REPLACEABLE_INDEX = 3;         // 消息
    public static final int HOME_USERCENTER_STEP_INDEX = 4;     // 我的
    /**
     * Set to true by the jumpNativeActivity bus handler. While true, updateCheck logs the default
     * label 首页 for the buy, sell and message tabs instead of their theme text. Nothing in this
     * class sets it back to false.
     */
    private boolean mIsFromIndex = false;
    /**
     * Passed as the location text in the area-selection analytics events. Nothing in this class
     * assigns it, so those events send an empty string.
     */
    private String strFullLocationStr = "";

    /**
     * Latest area selection. The three area bus handlers rebuild or replace it and then post it to
     * the list page.
     */
    private MultiArea multiArea;


    /**============================控件=========================*/
    NoScrollViewPager mViewPager;
    IndicatorButton mRbHome;
    IndicatorButton mRbBuyCar;
    IndicatorButton mRbSellCar;
    IndicatorButton mRbMessage;
    IndicatorButton mRbUserCenter;

    /**============================数据=========================*/
    // 抽屉筛选
    private String mDrawerBusOpenTag;
    private String mDrawerBusCloseTag;
    private String mDrawerSelectedTag;


    /**
     * Tab to open first. It is -1 until onCreateView resolves it from saved state or arguments. It
     * stays -1 only when a saved state lacks the key, and initFragment then falls back to the home
     * tab.
     */
    private int nSelIndex = -1;
    /**
     * Reset to false on each onCreateView so that the first updateCheck runs fully, even when the
     * pager already sits on the requested page (for example page 0 on a new pager).
     */
    private boolean bInited = false;
    private HomeViewPagerAdapter mAdapter;

    LinearLayout mLlLastHistoryItem;
    ImageView mIvCloseHistory;
    TextView mTxtHistoryTitle;
    SimpleDraweeView mIvHistoryIcon;
    TextView mTxtHistoryTime;

    /**
     * Last browsed item shown in the banner. It is read once in initFragment and used later by the
     * banner click handler.
     */
    HistoryItemEntity lastBrowseItemEntity;

    /**
     * Static flag set to true whenever the home tab is selected in updateCheck; this class never
     * clears it.
     */
    public static boolean isHomeIndext = false;

    /**
     * Pending conversation request from the BUS_START_CONVERSATION event. It is kept while the
     * user logs in so that handleConversation can use it afterwards, and it is cleared once
     * handled or when loading the manager id fails.
     */
    private Object conversationObj = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, null);
        // Same keys as buildBundle writes.
        mDrawerBusOpenTag = getArguments().getString("DrawerBusOpenTag");
        mDrawerBusCloseTag = getArguments().getString("DrawerBusCloseTag");
        mDrawerSelectedTag = getArguments().getString("DrawerSelectedTag");
        // Saved state takes priority over the arguments, so a recreated fragment returns to the
        // tab stored in onSaveInstanceState. The arguments default to 0 (home) when the key is
        // absent.
        if (savedInstanceState != null) {
            nSelIndex = savedInstanceState.getInt("curSelectedTab", -1);
        } else if (getArguments() != null) {
            nSelIndex = getArguments().getInt("curSelectedTab", 0);
        } else {
            nSelIndex = 0;
        }

        bInited = false;
        mViewPager = view.findViewById(R.id.view_pager);
        mRbHome = view.findViewById(R.id.rb_home);
        mRbBuyCar = view.findViewById(R.id.rb_buy_car);
        mRbSellCar = view.findViewById(R.id.rb_sell_car);
        mRbMessage = view.findViewById(R.id.rb_message);
        mRbUserCenter = view.findViewById(R.id.rb_usercenter);

        mLlLastHistoryItem = view.findViewById(R.id.t_ll_last_visited_item);
        mIvCloseHistory = (ImageView) view.findViewById(R.id.t_iv_close_history);
        mTxtHistoryTitle = (TextView) view.findViewById(R.id.t_txt_history_title);
        mIvHistoryIcon = view.findViewById(R.id.t_iv_history_icon);
        mTxtHistoryTime = (TextView) view.findViewById(R.id.t_txt_history_time);


        // Each tab button only passes its index to updateCheck, which handles the check marks,
        // paging and analytics.
        mRbHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateCheck(HOME_INDEX_STEP_INDEX);
            }
        });
        mRbBuyCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateCheck(HOME_BUYCAR_STEP_INDEX);
            }
        });
        mRbSellCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateCheck(HOME_SELLCAR_STEP_INDEX);
            }
        });
        mRbMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateCheck(HOME_REPLACEABLE_INDEX);
            }
        });
        mRbUserCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateCheck(HOME_USERCENTER_STEP_INDEX);
            }
        });

        ZalneVoGlobalExtend.getInst().getShowLableStatus();

        // Handlers registered here stay live until onDestroyView. initView then builds the pages
        // and selects the first tab.
        registerHomeTabBus();
        initView();
        // 拿未读数据
        RongManager.getInstance().addUnreadCountObserver(new PublishListener.GeneralCallback() {
            @Override
            public void onGeneralCallback(final int nRetCode, final int nIndex, Object obj) {
                // The observer can fire after the screen has closed, so a null or finishing
                // activity skips the update. Otherwise the badge change is posted to the UI thread
                // because it touches a view.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A non-zero return code clears the badge; otherwise nIndex is the
                            // unread count. For example (0, 7) shows 7 and (1, 7) shows 0.
                            if (nRetCode != 0) {
                                mRbMessage.setMsgCnt(0);
                            } else {
                                mRbMessage.setMsgCnt(nIndex);
                            }
                        }
                    });

                }

            }
        });
        return view;
    }

    /**
     * 加工 页面
     */
    private void initView() {
        // With five pages, a limit of 5 keeps every page retained rather than destroying distant
        // ones when switching tabs.
        mViewPager.setOffscreenPageLimit(5);
        initFragment();
        /**
         * 在首页的时候会默认访问一次新版本检查接口
         */
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The update check runs on a worker thread and is skipped entirely until the
                // PrivacyAndServiceTerm flag has been stored as true.
                boolean privacyAndServiceTerm = SharedPrefUtil.Companion.getInst().getBoolean("PrivacyAndServiceTerm", false);
                if (!privacyAndServiceTerm) {
                    return;
                }

                // The distribution channel from the analytics config is sent with the update
                // request.
                String channel = AnalyticsConfig.getChannel(getActivity());

                ZalneVoHttpClient.execute(new InfoApiCheckUpdate(channel, "gr"), new APIFinishCallback() {
                    @Override
                    public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                        // The response can arrive after the screen has closed, so a missing,
                        // finishing or destroyed activity drops it.
                        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                            return;
                        }
                        // Status 0 stores the server's current version code and marks the
                        // user-center tab as having a new version. Status 1 removes the stored
                        // code. Any other status changes nothing.
                        if (response.mStatus == 0) {
                            InfoApiCheckUpdate.InfoApiCheckUpdateResponse UpdateResponse = (InfoApiCheckUpdate.InfoApiCheckUpdateResponse) response;
                            CheckUpdateEntity entity = UpdateResponse.entity;
                            SharedPrefUtil.Companion.getInst().putInt("SpUpdateMaxVersionCode", entity.getCurrentVersion());
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mRbUserCenter.showNewVersion(true);
                                }
                            });
                        } else if (response.mStatus == 1) {
                            SharedPrefUtil.Companion.getInst().remove("SpUpdateMaxVersionCode");
                        }
                    }
                });
            }
        }).start();
    }


    /**
     * 底部导航栏功能封装主题色
     */
    private void initTabBar() throws IOException {
        // Labels for tabs 1 to 4 come from the theme controller. The home label is set separately
        // from a string resource in initFragment.
        mRbBuyCar.setText(ThemeStyleController.getInst().getButtonText(1));
        mRbSellCar.setText(ThemeStyleController.getInst().getButtonText(2));
        mRbMessage.setText(ThemeStyleController.getInst().getButtonText(3));
        mRbUserCenter.setText(ThemeStyleController.getInst().getButtonText(4));
        StateListDrawable stateDrawableHome = new StateListDrawable();
        StateListDrawable stateDrawableBuyCar = new StateListDrawable();
        StateListDrawable stateDrawableSellCar = new StateListDrawable();
        StateListDrawable stateDrawableMessage = new StateListDrawable();
        StateListDrawable stateDrawableUserCenter = new StateListDrawable();

        ColorStateList colorStateList;
        // Both branches build one two-colour text selector shared by all five buttons and one
        // state drawable per tab. The themed branch loads images from theme files, and the other
        // branch uses bundled mipmaps.
        if (ThemeStyleController.getInst().showTheme()) {
            colorStateList = SelectorUtil.createColorstateSelector(Color.parseColor(ThemeStyleController.getInst().getThemeTvColor(false)),
                    Color.parseColor(ThemeStyleController.getInst().getThemeTvColor(true)));

            BitmapDrawable indexPreDrawable = File2DrawableUtil.getImageDrawable(getActivity(), ThemeStyleController.getInst().getThemeFile("main", true));
            BitmapDrawable indexNorDrawable = File2DrawableUtil.getImageDrawable(getActivity(), ThemeStyleController.getInst().getThemeFile("main", false));
            // The enabled state maps to the highlighted image (getThemeFile with true, or the _p
            // mipmap) and the disabled state to the normal one. Each icon therefore follows its
            // button's enabled state.
            stateDrawableHome.addState(new int[]{android.R.attr.state_enabled}, indexPreDrawable);
            stateDrawableHome.addState(new int[]{-android.R.attr.state_enabled}, indexNorDrawable);
            BitmapDrawable carSearchPreDrawable = File2DrawableUtil.getImageDrawable(getActivity(), ThemeStyleController.getInst().getThemeFile("carsearch", true));
            BitmapDrawable carSearchNorDrawable = File2DrawableUtil.getImageDrawable(getActivity(), ThemeStyleController.getInst().getThemeFile("carsearch", false));
            stateDrawableBuyCar.addState(new int[]{android.R.attr.state_enabled}, carSearchPreDrawable);
            stateDrawableBuyCar.addState(new int[]{-android.R.attr.state_enabled}, carSearchNorDrawable);
            BitmapDrawable carSellPreDrawable = File2DrawableUtil.getImageDrawable(getActivity(), ThemeStyleController.getInst().getThemeFile("carsell", true));
            BitmapDrawable carSellNorDrawable = File2DrawableUtil.getImageDrawable(getActivity(), ThemeStyleController.getInst().getThemeFile("carsell", false));
            stateDrawableSellCar.addState(new int[]{android.R.attr.state_enabled}, carSellPreDrawable);
            stateDrawableSellCar.addState(new int[]{-android.R.attr.state_enabled}, carSellNorDrawable);
            BitmapDrawable bbsPreDrawable = File2DrawableUtil.getImageDrawable(getActivity(), ThemeStyleController.getInst().getThemeFile("bbs", true));
            BitmapDrawable bbsNorDrawable = File2DrawableUtil.getImageDrawable(getActivity(), ThemeStyleController.getInst().getThemeFile("bbs", false));
            stateDrawableMessage.addState(new int[]{android.R.attr.state_enabled}, bbsPreDrawable);
            stateDrawableMessage.addState(new int[]{-android.R.attr.state_enabled}, bbsNorDrawable);
            BitmapDrawable minePreDrawable = File2DrawableUtil.getImageDrawable(getActivity(), ThemeStyleController.getInst().getThemeFile("mine", true));
            BitmapDrawable mineNorDrawable = File2DrawableUtil.getImageDrawable(getActivity(), ThemeStyleController.getInst().getThemeFile("mine", false));
            stateDrawableUserCenter.addState(new int[]{android.R.attr.state_enabled}, minePreDrawable);
            stateDrawableUserCenter.addState(new int[]{-android.R.attr.state_enabled}, mineNorDrawable);
        } else {
            // Default colours when no theme is active: c_9EA4AF as the first argument and c_486CDC
            // as the second. This is the same order as the themed getThemeTvColor(false) and
            // getThemeTvColor(true) pair.
            colorStateList = SelectorUtil.createColorstateSelector(getResources().getColor(R.color.c_9EA4AF), getResources().getColor(R.color.c_486CDC));


            stateDrawableHome.addState(new int[]{android.R.attr.state_enabled}, getResources().getDrawable(R.mipmap.t_icon_home_tab_index_p));
            stateDrawableHome.addState(new int[]{-android.R.attr.state_enabled}, getResources().getDrawable(R.mipmap.t_icon_home_tab_index_n));

            stateDrawableBuyCar.addState(new int[]{android.R.attr.state_enabled}, getResources().getDrawable(R.mipmap.t_icon_home_tab_buy_car_p));
            stateDrawableBuyCar.addState(new int[]{-android.R.attr.state_enabled}, getResources().getDrawable(R.mipmap.t_icon_home_tab_buy_car_n));

            stateDrawableSellCar.addState(new int[]{android.R.attr.state_enabled}, getResources().getDrawable(R.mipmap.t_icon_home_tab_sell_car_p));
            stateDrawableSellCar.addState(new int[]{-android.R.attr.state_enabled}, getResources().getDrawable(R.mipmap.t_icon_home_tab_sell_car_n));

            stateDrawableMessage.addState(new int[]{android.R.attr.state_enabled}, getResources().getDrawable(R.mipmap.t_icon_home_tab_bbs_p));
            stateDrawableMessage.addState(new int[]{-android.R.attr.state_enabled}, getResources().getDrawable(R.mipmap.t_icon_home_tab_bbs_n));

            stateDrawableUserCenter.addState(new int[]{android.R.attr.state_enabled}, getResources().getDrawable(R.mipmap.t_icon_home_tab_user_center_p));
            stateDrawableUserCenter.addState(new int[]{-android.R.attr.state_enabled}, getResources().getDrawable(R.mipmap.t_icon_home_tab_user_center_n));
        }


        // Each button gets its own state drawable in the second of four slots, plus the shared
        // colour selector. Nothing is applied if a theme image load threw earlier.
        mRbHome.setStateDrawable(null, stateDrawableHome, null, null);
        mRbHome.setColorStateList(colorStateList);

        mRbBuyCar.setStateDrawable(null, stateDrawableBuyCar, null, null);
        mRbBuyCar.setColorStateList(colorStateList);

        mRbSellCar.setStateDrawable(null, stateDrawableSellCar, null, null);
        mRbSellCar.setColorStateList(colorStateList);

        mRbMessage.setStateDrawable(null, stateDrawableMessage, null, null);
        mRbMessage.setColorStateList(colorStateList);

        mRbUserCenter.setStateDrawable(null, stateDrawableUserCenter, null, null);
        mRbUserCenter.setColorStateList(colorStateList);
    }


    /**
     * The single place that changes tabs. It clears all five check marks, jumps the pager without
     * animation, checks the chosen button and sends an analytics event. A repeat request for the
     * page already shown returns early, except on the first call after onCreateView while bInited
     * is still false.
     */
    private void updateCheck(int index) {
        if (mViewPager.getCurrentItem() == index && bInited) {
            return;
        }
        bInited = true;
        mRbHome.setChecked(false);
        mRbBuyCar.setChecked(false);
        mRbSellCar.setChecked(false);
        mRbMessage.setChecked(false);
        mRbUserCenter.setChecked(false);
        mViewPager.setCurrentItem(index, false);
        // This is an analytics label, not a toast. It stays 首页 unless a case replaces it. Example:
        // clicking buy (1) with mIsFromIndex false logs getButtonText(1); after a
        // jumpNativeActivity event the same click logs 首页.
        String toastMsg = "首页";
        switch (index) {
            case HOME_INDEX_STEP_INDEX:
                mRbHome.setChecked(true);
                isHomeIndext = true;
                break;
            case HOME_REPLACEABLE_INDEX:
                // Logged-out users are sent to login, but the message page is still selected
                // behind the login screen.
                if (!ZalneVoGlobal.getInst().isLogin()) {
                    LoginActivity.startActivity(getActivity());
                }
                mRbMessage.setChecked(true);
                if (!mIsFromIndex) {
                    toastMsg = ThemeStyleController.getInst().getButtonText(3);
                }
                break;
            case HOME_USERCENTER_STEP_INDEX:
                mRbUserCenter.setChecked(true);
                // User center always logs its theme text, whatever mIsFromIndex holds.
                toastMsg = ThemeStyleController.getInst().getButtonText(4);
                break;
            case HOME_BUYCAR_STEP_INDEX:
                mRbBuyCar.setChecked(true);
                if (!mIsFromIndex) {
                    toastMsg = ThemeStyleController.getInst().getButtonText(1);
                }
                break;
            case HOME_SELLCAR_STEP_INDEX:
                mRbSellCar.setChecked(true);
                if (!mIsFromIndex) {
                    toastMsg = ThemeStyleController.getInst().getButtonText(2);
                }
                break;

            // An index outside 0 to 4 leaves every button unchecked and logs 首页.
            default:

                break;
        }
        // Analytics is skipped only when the chosen tab's theme text is null or empty.
        if (!TextUtils.isEmpty(toastMsg)) {
            SensorsEventKey.E4EventKey(getActivity(), "底部公共区域", toastMsg);
        }
    }

    /**
     * Builds the five pages in constant order, attaches the adapter, styles the tab bar and
     * selects the first tab. It then sets up the last-browsed banner and the delayed evaluation
     * prompt. It does nothing when no activity is attached.
     */
    private void initFragment() {
        if (getActivity() == null) {
            return;
        }
        List<Fragment> datas = new ArrayList<>();
        datas.add(HomeNewIndexFragment.newInstance());


        // Only the buy-car list page receives the drawer tags and the HomeBuy source in its
        // arguments.
        Bundle args = new FilterParamBuilder()
                .setDrawerOpenTag(mDrawerBusOpenTag)
                .setDrawerCloseTag(mDrawerBusCloseTag)
                .setSelectTag(mDrawerSelectedTag)
                .setSource("HomeBuy")
                .getBundle();

        datas.add(EqListFragment.newInstants(args));
        datas.add(HomeNewSellCarFragment.newInstants());

        FenrivoConversationList replaceableUBBFragment = new FenrivoConversationList();
        datas.add(replaceableUBBFragment);
        datas.add(HomeUserCenterFragment.newInstance());

        // The adapter uses the activity's fragment manager and also receives the three drawer
        // tags.
        mAdapter = new HomeViewPagerAdapter(getActivity().getSupportFragmentManager(), datas, mDrawerBusOpenTag, mDrawerBusCloseTag, mDrawerSelectedTag);
        mViewPager.setAdapter(mAdapter);
        // initTabBar sets the labels before loading images. An IOException therefore leaves labels
        // set but no icons or text colours applied, while the pages still work.
        try {
            initTabBar();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mRbHome.setText(getString(R.string.tab_home));
        boolean bStartByIntent = false;
        // A tabIndex extra on the activity's intent overrides both the saved and the argument tab,
        // defaulting to home. The extra stays on the intent, so a recreated fragment opens that
        // tab again rather than the saved one.
        if (getActivity().getIntent().hasExtra("tabIndex")) {
            bStartByIntent = true;
            nSelIndex = getActivity().getIntent().getIntExtra("tabIndex", HOME_INDEX_STEP_INDEX);
            updateCheck(nSelIndex);
            mViewPager.setCurrentItem(nSelIndex, false);
        }
        if (!bStartByIntent) {
            // -1 (saved state without the key) falls back to the home tab.
            updateCheck(nSelIndex == -1 ? HOME_INDEX_STEP_INDEX : nSelIndex);
        }

        HistoryDataController controller = new HistoryDataController();
        // A stored last-browse record makes the banner visible with its image, title and time
        // formatted as yyyy/MM/dd HH:mm. A timer then hides the banner after 5 seconds.
        lastBrowseItemEntity = controller.readLastBrowseHistory();
        if (lastBrowseItemEntity != null) {
            mLlLastHistoryItem.setVisibility(View.VISIBLE);
            mIvHistoryIcon.setImageURI(lastBrowseItemEntity.getImageUrl());
            mTxtHistoryTitle.setText(lastBrowseItemEntity.getTitle());
            mTxtHistoryTime.setText(getResources().getString(R.string.t_last_browse_time, TimeUtils.getFormatTime(lastBrowseItemEntity.getModelCreateTime(), "yyyy/MM/dd HH:mm")));
            Observable.timer(5000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            mLlLastHistoryItem.setVisibility(View.GONE);
                        }
                    });
        }
        // Clicking the banner hides it, logs the event and opens the car detail page built from
        // the stored item's eqid and URL.
        mLlLastHistoryItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLlLastHistoryItem.setVisibility(View.GONE);
                SensorsEventKey.E4EventKey(getActivity(), "首页", "最后一次访问");
                startActivity(CarDetailActivity.buildIntentNoHistory(getActivity(), lastBrowseItemEntity.getEqid(), lastBrowseItemEntity.getHttpUrl()));
            }
        });
        mIvCloseHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLlLastHistoryItem.setVisibility(View.GONE);
            }
        });
        // Thirty seconds after the pages are built, EvaluationController is asked to show its
        // prompt for the current activity.
        Observable.timer(30000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        EvaluationController.showEvaluation(getActivity());
                    }
                });

    }

    /**
     * Bus subscriptions created in registerHomeTabBus. Each one is passed to unregister in
     * onDestroyView.
     */
    private Subscription mHomeTabSubscriber;
    private Subscription mBusFinishActivity;
    private Subscription mBusBusActivityBackUtils;
    private Subscription mBusLocationText;
    private Subscription mBusProvinceCity;
    private Subscription mBusUpdateUser;
    private Subscription mBusMultiProvince;
    private Subscription mOpenConversation;
    private Subscription mSendEqMsg;


    private void registerHomeTabBus() {
        ZalneVoGlobalExtend.getInst().setmRxBusIntentFinish(true);
        // jumpNativeActivity strings select a tab: FIND_CAR, SELL_CAR and FIND_USER_CENTER map to
        // buy, sell and user center. Any other non-empty string still sets mIsFromIndex but
        // changes no tab.
        mHomeTabSubscriber = FenrivoBus.getDefault().register("jumpNativeActivity", String.class)
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String str) {
                        if (TextUtils.isEmpty(str)) {
                            return;
                        }
                        mIsFromIndex = true;
                        if (str.equals(Constants.FIND_CAR)) {
                            updateCheck(HOME_BUYCAR_STEP_INDEX);
                        } else if (str.equals(Constants.SELL_CAR)) {
                            updateCheck(HOME_SELLCAR_STEP_INDEX);
                        } else if (str.equals(Constants.FIND_USER_CENTER)) {
                            updateCheck(HOME_USERCENTER_STEP_INDEX);
                        }
                    }
                });
        // I_WANT_SELLER switches to the sell tab whatever the payload is.
        mBusFinishActivity = FenrivoBus.getDefault().register(Constants.I_WANT_SELLER, String.class)
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String str) {
                        updateCheck(HOME_SELLCAR_STEP_INDEX);
                    }
                });
        // The posted activity is passed directly to ActivityBackUtil.back.
        mBusBusActivityBackUtils = FenrivoBus.getDefault().register(Constants.BUS_FINISH_ACTIVITY, Activity.class)
                .subscribe(new Action1<Activity>() {
                    @Override
                    public void call(Activity activity) {
                        ActivityBackUtil.back(activity);
                    }
                });
        /**
         * 直辖市地域选择，接收 intentMunicipalitiesDirectly 事件
         */
        mBusLocationText = FenrivoBus.getDefault().register("intentMunicipalitiesDirectly", Area.class)
                .subscribe(new Action1<Area>() {
                    @Override
                    public void call(Area area) {
                        // A single municipality becomes a one-area MultiArea tagged TAG_SINGLE. It
                        // is forwarded to the list page through EXTER_BUS_POST_MULTI_ENTITY, and
                        // the analytics flag false marks a single choice.
                        List<Area> areas = new ArrayList<Area>();
                        areas.add(area);
                        multiArea = new MultiArea(MultiArea.TAG_SINGLE, areas);
                        SensorsEventKey.ProvinceE42EventKey(getActivity(), "列表页", "确认地域", strFullLocationStr, "", false);
                        FenrivoBus.getDefault().post(EqListFragment.EXTER_BUS_POST_MULTI_ENTITY, multiArea);
                    }
                });
        /**
         * 多地域选择
         * 接收 intentMultiRegionItem 事件
         * 类型为 MultiArea
         */
        mBusMultiProvince = FenrivoBus.getDefault().register("intentMultiRegionItem", MultiArea.class)
                .subscribe(new Action1<MultiArea>() {
                    @Override
                    public void call(MultiArea multiArea) {
                        // The multi-region selection is kept as received, logged with the flag
                        // true and forwarded unchanged.
                        HomeFragment.this.multiArea = multiArea;
                        SensorsEventKey.ProvinceE42EventKey(getActivity(), "列表页", "确认地域", strFullLocationStr, "", true);
                        FenrivoBus.getDefault().post(EqListFragment.EXTER_BUS_POST_MULTI_ENTITY, HomeFragment.this.multiArea);
                    }
                });
        /**
         * 省市选择
         * 接收 busSelectedCity 事件
         * 类型为 FilterBusEntity
         */
        mBusProvinceCity = FenrivoBus.getDefault().register("busSelectedCity", FilterBusEntity.class)
                .subscribe(new Action1<FilterBusEntity>() {
                    @Override
                    public void call(FilterBusEntity mFilterEntity) {
                        // Province and city become a two-area list, parent first and then child,
                        // tagged TAG_SINGLE, and both names are logged. Both entities are cast to
                        // Area, so the payload must carry Area objects.
                        List<Area> areas = new ArrayList<Area>();
                        areas.add((Area) mFilterEntity.getParentEntity());
                        areas.add((Area) mFilterEntity.getChildEntity());
                        multiArea = new MultiArea(MultiArea.TAG_SINGLE, areas);
                        SensorsEventKey.ProvinceE42EventKey(getActivity(), "列表页", "确认地域",
                                ((Area) mFilterEntity.getParentEntity()).getName(),
                                ((Area) mFilterEntity.getChildEntity()).getName(), false);
                        FenrivoBus.getDefault().post(EqListFragment.EXTER_BUS_POST_MULTI_ENTITY, multiArea);
                    }
                });
        mBusUpdateUser = FenrivoBus.getDefault().register(Constants.BUS_UPDATE_USERINFO, UserEntity.class)
                .subscribe(new Action1<UserEntity>() {
                    @Override
                    public void call(UserEntity userEntity) {
                        // Stores the new user globally, then reloads the forum user.
                        ZalneVoGlobalExtend.getInst().setUser(userEntity);
                        // 刷新论坛用户信息
                        LoginController.getInst().loadBbsUser(null);
                    }
                });

        // 发送设备消息
        mSendEqMsg = FenrivoBus.getDefault().register(Constants.BUS_SEND_EQ_MSG, Object.class)
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object object) {
                        // Logged-out users go to login and the request is dropped. Unlike
                        // BUS_START_CONVERSATION, the payload is not kept for after login.
                        if (!ZalneVoGlobal.getInst().isLogin()) {
                            LoginActivity.startActivity(getActivity());
                            return;
                        }
                        // Only an EquipMentListEntity with a positive eqId is sent; other payloads
                        // are ignored.
                        if (object instanceof EquipMentListEntity) {
                            final EquipMentListEntity EquipMentListEntity = (EquipMentListEntity) object;
                            if (EquipMentListEntity.getEqId() != null && EquipMentListEntity.getEqId() > 0) {
                                IMInterImpl imInter = new IMInterImpl();
                                imInter.loadManagerIdByEqId("" + EquipMentListEntity.getEqId(), new PublishListener.GeneralCallback() {
                                    @Override
                                    public void onGeneralCallback(int eRetCode, int nCanLoadMore, Object oData) {
                                        // Failure is declared only when the code is non-zero and
                                        // the data is not a String. A String payload is used as
                                        // the manager id even with a non-zero code.
                                        if (eRetCode != 0) {
                                            if (!(oData instanceof String)) {
                                                startConversationFailed();
                                                conversationObj = null;
                                                return;
                                            }
                                        }

                                        // Chat ids are the ESJ_M- prefix followed by the returned
                                        // manager id.
                                        String managerId = "ESJ_M-" + oData;
                                        EquipMentListEntity EquipMentListEntity = (EquipMentListEntity) object;
                                        String eqTimeInfo = EquipMentListEntity.getEqTimeInfo();
                                        // Spaces are removed before splitting on the pipe. For
                                        // example "a | b" gives times[0]="a" and times[1]="b";
                                        // with no pipe, the second time field is sent as an empty
                                        // string.
                                        eqTimeInfo = eqTimeInfo.replace(" ", "");
                                        String[] times = eqTimeInfo.split("\\|");
                                        EquipmentMessageContent equipmentMessageContent = EquipmentMessageContent.obtain(EquipMentListEntity.getEqId().toString(),
                                                EquipMentListEntity.getEqTitle(), EquipMentListEntity.getMidImageUrl(), times[0], EquipMentListEntity.getAreaInfo(),
                                                (times.length > 1 ? times[1] : ""), EquipMentListEntity.getPriceInfo(), "");
                                        // ContractPdfUrl 为 "false" 时发送消息但不同步到服务器
                                        if (TextUtils.equals(EquipMentListEntity.getContractPdfUrl(),"false")) {
                                            RongManager.getInstance().sendEquipmentMessageWithoutSyncToServer(equipmentMessageContent, managerId);
                                        } else {
                                            RongManager.getInstance().sendEquipmentMessage(equipmentMessageContent, managerId);
                                        }
                                        // 同步当前 主体信息到服务器
                                        new IMInterImpl().syncCurrentChatEq(EquipMentListEntity.getEqId().toString());
                                    }
                                });
                            }
                        }
                    }
                });

        // 开始会话
        mOpenConversation = FenrivoBus.getDefault().register(Constants.BUS_START_CONVERSATION, Object.class)
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object object) {
                        // The object is stored before the login check. When login is started with
                        // request code 28, onActivityResult can then resume the same request
                        // through handleConversation.
                        conversationObj = object;
                        if (!ZalneVoGlobal.getInst().isLogin()) {
                            LoginActivity.startActivityForResult(getActivity(), 28);
                            return;
                        }
                        handleConversation();
                    }
                });

    }

    /**
     * 处理会话
     */
    private void handleConversation() {
        // Consumes conversationObj on a worker thread. JSONObject, String,
        // EquipmentRecordListEntity and EquipMentListEntity payloads each lead to a chat; any
        // other type is simply cleared.
        if (conversationObj == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Takes a local copy because conversationObj is set to null at the end of this
                // run, while the manager-id callbacks below may still be pending.
                final Object conversation = conversationObj;
                if (conversation instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) conversation;
                    // chatId stays empty if ownerId is missing. Equipment content is built only
                    // when a non-empty id is present.
                    String chatId = "";
                    EquipmentMessageContent equipmentMessageContent = null;
                    try {
                        chatId = "ESJ_M-" + jsonObject.getString("ownerId");
                        if (jsonObject.has("id") && !TextUtils.isEmpty(jsonObject.getString("id"))) {
                            String eqId = jsonObject.getString("id");
                            String eqTitle = jsonObject.getString("title");
                            String imgUrl = jsonObject.getString("thumb");
                            String time = jsonObject.getString("outDate");
                            String address = jsonObject.has("address") ? jsonObject.getString("address") : "";
                            String hourStr = jsonObject.has("hour") ? jsonObject.getString("hour") : "";
                            String priceStr = jsonObject.has("price") ? jsonObject.getString("price") : "";
                            String deposit = "";
                            if (jsonObject.has("downpayment")) {
                                deposit = jsonObject.getString("downpayment");
                            }
                            equipmentMessageContent = EquipmentMessageContent.obtain(eqId, eqTitle, imgUrl, time, address, hourStr, priceStr, deposit);
                            // The chat's equipment id is synced as soon as the content is built,
                            // before the manager id is known.
                            new IMInterImpl().syncCurrentChatEq(jsonObject.getString("id"));
                        }
                    } catch (JSONException e) {
                        // 解析失败时按已取得的数据继续
                    }
                    // An exception after ownerId was read (for example a missing title) leaves the
                    // content null. A plain conversation with the owner then opens instead of an
                    // equipment message.
                    if (equipmentMessageContent == null) {
                        RongManager.getInstance().startConversation(getActivity(), chatId);
                    } else {
                        final EquipmentMessageContent finalEquipMessageContent = equipmentMessageContent;
                        IMInterImpl imInter = new IMInterImpl();
                        imInter.loadManagerIdByEqId(equipmentMessageContent.getId(), new PublishListener.GeneralCallback() {
                            @Override
                            public void onGeneralCallback(int eRetCode, int nCanLoadMore, Object oData) {
                                if (eRetCode != 0) {
                                    if (!(oData instanceof String)) {
                                        startConversationFailed();
                                        conversationObj = null;
                                        return;
                                    }
                                }

                                // Sends the equipment card to the manager, waits 300 ms on this
                                // callback's thread, then opens the conversation with the same id.
                                String manageId = "ESJ_M-" + oData;
                                RongManager.getInstance().sendEquipmentMessage(finalEquipMessageContent, manageId);
                                try {
                                    Thread.sleep(300);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                RongManager.getInstance().startConversation(getActivity(), manageId);
                            }
                        });
                    }

                } else if (conversation instanceof String) {
                    // A bare String is treated as an owner id: a 你好 text message is sent, then the
                    // conversation opens.
                    String ownerId = "ESJ_M-" + (String) conversation;
                    RongManager.getInstance().sendTxtMessage(TextMessage.obtain("你好"), ownerId);
                    RongManager.getInstance().startConversation(getActivity(), ownerId);

                } else if (conversation instanceof EquipmentRecordListEntity) {
                    // Record entities also send their down payment. The time string is split as in
                    // the send-message handler.
                    final EquipmentRecordListEntity entity = (EquipmentRecordListEntity) conversation;
                    IMInterImpl imInter = new IMInterImpl();
                    imInter.loadManagerIdByEqId(entity.getEqId().toString(), new PublishListener.GeneralCallback() {
                        @Override
                        public void onGeneralCallback(int eRetCode, int nCanLoadMore, Object oData) {
                            if (eRetCode != 0) {
                                if (!(oData instanceof String)) {
                                    startConversationFailed();
                                    conversationObj = null;
                                    return;
                                }
                            }

                            String managerId = "ESJ_M-" + oData;
                            String eqTimeInfo = entity.getEqTimeInfo();
                            eqTimeInfo = eqTimeInfo.replace(" ", "");
                            String[] times = eqTimeInfo.split("\\|");
                            EquipmentMessageContent equipmentMessageContent = EquipmentMessageContent.obtain(entity.getEqId().toString(),
                                    entity.getEqTitle(), entity.getMidImageUrl(), times[0], entity.getAreaInfo(), (times.length > 1 ? times[1] : ""), entity.getPriceInfo(), entity.getDownPaymentStr());
                            RongManager.getInstance().sendEquipmentMessage(equipmentMessageContent, managerId);
                            try {
                                Thread.sleep(300);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // 同步当前 主体信息到服务器
                            new IMInterImpl().syncCurrentChatEq(entity.getEqId().toString());
                            // Opened after the card is sent, the 300 ms pause has passed and the
                            // equipment id has been synced.
                            RongManager.getInstance().startConversation(getActivity(), managerId);
                        }
                    });

                } else if (conversation instanceof EquipMentListEntity) {
                    // List entities send an empty deposit but otherwise follow the same steps as
                    // the record branch.
                    final EquipMentListEntity entity = (EquipMentListEntity) conversation;
                    IMInterImpl imInter = new IMInterImpl();
                    imInter.loadManagerIdByEqId(entity.getEqId().toString(), new PublishListener.GeneralCallback() {
                        @Override
                        public void onGeneralCallback(int eRetCode, int nCanLoadMore, Object oData) {
                            if (eRetCode != 0) {
                                if (!(oData instanceof String)) {
                                    startConversationFailed();
                                    conversationObj = null;
                                    return;
                                }
                            }

                            String managerId = "ESJ_M-" + oData;
                            String eqTimeInfo = entity.getEqTimeInfo();
                            eqTimeInfo = eqTimeInfo.replace(" ", "");
                            String[] times = eqTimeInfo.split("\\|");
                            EquipmentMessageContent equipmentMessageContent = EquipmentMessageContent.obtain(entity.getEqId().toString(),
                                    entity.getEqTitle(), entity.getMidImageUrl(), times[0], entity.getAreaInfo(), (times.length > 1 ? times[1] : ""), entity.getPriceInfo(), "");
                            RongManager.getInstance().sendEquipmentMessage(equipmentMessageContent, managerId);
                            try {
                                Thread.sleep(300);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // 同步当前 主体信息到服务器
                            new IMInterImpl().syncCurrentChatEq(entity.getEqId().toString());
                            RongManager.getInstance().startConversation(getActivity(), managerId);
                        }
                    });

                }
                // Cleared as soon as the requests are started. A later onActivityResult with code
                // 28 then finds nothing to handle.
                conversationObj = null;
            }
        }).start();
    }

    private void startConversationFailed() {
        // Shown whenever loading the manager id fails in any conversation path.
        MyToast.showToast(getActivity(), "发起聊天失败，请稍侯再试");
    }


    /**
     * Builds the arguments onCreateView reads: the three drawer bus tags and the starting tab
     * index.
     */
    public static Bundle buildBundle(String drawerOpenBus, String drawerCloseBus,
                                     String drawerSelectedBus, int currentTab) {
        Bundle args = new Bundle();
        args.putString("DrawerBusOpenTag", drawerOpenBus);
        args.putString("DrawerBusCloseTag", drawerCloseBus);
        args.putString("DrawerSelectedTag", drawerSelectedBus);
        args.putInt("curSelectedTab", currentTab);
        return args;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the page shown, so onCreateView restores it ahead of the arguments.
        outState.putInt("curSelectedTab", mViewPager.getCurrentItem());
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forum requests are passed to the adapter's item at index 3, but only when the adapter
        // has at least four pages.
        if (requestCode == MyJavaScriptInterface.BBS_BLOCK_REQUEST_CODE) {
            if (mAdapter != null && mAdapter.getCount() > 3) {
                Fragment fragment = mAdapter.getItem(3);
                fragment.onActivityResult(requestCode, resultCode, data);

            }
        } else if (requestCode == 28) {
            // Request 28 is the login started by the conversation handler. The pending
            // conversation is retried whatever the result code, and handleConversation returns at
            // once if nothing is pending.
            handleConversation();
        }
    }

    @Override
    public void onDestroyView() {
        // Releases all nine bus subscriptions together with the view, since their handlers touch
        // the buttons, pager and activity.
        FenrivoBus.getDefault().unregister(mHomeTabSubscriber,
                mBusFinishActivity,
                mBusBusActivityBackUtils,
                mBusLocationText,
                mBusProvinceCity,
                mBusUpdateUser,
                mBusMultiProvince,
                mOpenConversation,
                mSendEqMsg);
        super.onDestroyView();
    }
}
