/*
 * Drives the user center screen: it builds the view, fills the profile header from the current
 * login state, and routes each tapped entry to its screen. Entries that need an account call
 * isUserLogin with a numeric request code. When logged out, that call opens login instead, and the
 * login-done bus handler registered in onCreateView later reads the same code and opens the
 * matching destination. The repair-shop count is cached in shared preferences under
 * SP_REPAIR_SHOP_NUM. Together with the isJump flag, it lets startRepairShop either navigate at
 * once or wait for userRepairCount. onResume refreshes counts, vendor data, the update dot and the
 * profile, and onDestroy releases both bus subscriptions.
 */
package com.fenrivo.zalnevo.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog;
import fenrivo.sdk.utils.VersionUtils;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.LoginActivity;
import com.fenrivo.zalnevo.activity.repair.RepairAddShopInfoActivity;
import com.fenrivo.zalnevo.activity.repair.RepairShopListActivity;
import com.fenrivo.zalnevo.activity.repair.RepairShopManageActivity;
import com.fenrivo.zalnevo.activity.usercenter.BargainRecordActivity;
import com.fenrivo.zalnevo.activity.usercenter.BrowserHistoryActivity;
import com.fenrivo.zalnevo.activity.usercenter.DepositListActivity;
import com.fenrivo.zalnevo.activity.usercenter.EnquiryRecordActivity;
import com.fenrivo.zalnevo.activity.usercenter.FeedBackActivity;
import com.fenrivo.zalnevo.activity.usercenter.MyContractListActivity;
import com.fenrivo.zalnevo.activity.usercenter.MyCouponListActivity;
import com.fenrivo.zalnevo.activity.usercenter.ServiceEvaluationActivity;
import com.fenrivo.zalnevo.activity.usercenter.SettingActivity;
import com.fenrivo.zalnevo.activity.usercenter.UserInfoActivity;
import com.fenrivo.zalnevo.activity.usercenter.VisitHistoryActivity;
import com.fenrivo.zalnevo.api.repair.UserRepairApiCount;
import com.fenrivo.zalnevo.bbs.MyBbsHomeActivity;
import com.fenrivo.zalnevo.common.activity.BrowserActivity;
import com.fenrivo.zalnevo.common.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.common.constants.Constants;
import com.fenrivo.zalnevo.common.constants.SensorsEventKey;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.contract.ContractListActivity;
import com.fenrivo.zalnevo.entity.LoginResultEntity;
import com.fenrivo.zalnevo.entity.UserEntity;
import com.fenrivo.zalnevo.entity.usercenter.VipEntity;
import com.fenrivo.zalnevo.fragment.controller.ContractController;
import com.fenrivo.zalnevo.fragment.usercenter.VipCard;
import com.fenrivo.zalnevo.searchlist.activity.CheckDealActivity;
import com.fenrivo.zalnevo.searchlist.activity.NewBrowserActivity;
import com.fenrivo.zalnevo.searchlist.activity.ReportActivity;
import com.fenrivo.zalnevo.searchlist.js.MyJavaScriptInterface;
import com.fenrivo.zalnevo.searchlist.utils.FastClickUtil;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.soldlist.activity.MySoldListActivity;
import com.fenrivo.zalnevo.thirdpartyutiladapter.TbbPermissionUtil;
import com.fenrivo.zalnevo.tools.activity.FaultCodeSearchActivity;
import com.fenrivo.zalnevo.tools.activity.YearQueryActivity;
import com.fenrivo.zalnevo.userviews.activity.MessageCenterActivity;
import com.fenrivo.zalnevo.userviews.activity.MyFavorActivity;
import com.fenrivo.zalnevo.vendorEvaluate.activity.VendorHomeAtivity;
import com.fenrivo.zalnevo.vendorEvaluate.api.VendorApiPrepareDate;
import com.fenrivo.zalnevo.widget.MyTipDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalnevo.generator.entity.BbsHomePageUserEntity;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 用户中心
 */
public class HomeUserCenterFragment extends UmengTrackFragment implements View.OnClickListener {

    /**
     * Hidden when the VIP card reports success and shown again on failure, together with ll_login;
     * see the callback set in onDateUserRead.
     */
    private View layout_search;
    /**
     * Refreshed and given a new success/failure callback every time onDateUserRead runs, including
     * on each resume.
     */
    private VipCard mVipCard;
    /**
     * Header row that is both a click target (code 27, user info) and toggled by the VIP card
     * callback alongside layout_search.
     */
    private View ll_login;
    /**
     * Set to true only by startRepairShop when no cached shop count exists; the userRepairCount
     * callback then opens the add-shop or manage screen and resets it to false.
     */
    private boolean isJump = false;
    /**
     * Always set to GONE in initView and not touched again here.
     */
    private TextView tvPublish;
    /**
     * Update indicator; onResume shows it only when the stored newest version code is greater than
     * the installed one.
     */
    private ImageView ivRedDot;

    /**
     * Created at most once per fragment instance, because isDisplayBargainIcon checks for null
     * first; released in onDestroy.
     */
    private Subscription mShowBargainIconSubscription;

    /**
     * Takes no arguments; all state comes from the global login objects and shared preferences at
     * view creation.
     */
    public static Fragment newInstance() {
        return new HomeUserCenterFragment();
    }

    /**
     * Bus key for the bargain icon events; the posted Boolean itself is not read by the
     * subscriber.
     */
    public static final String SHOW_ICON_BARGAIN = "showBargainLabel";

    /**
     * Preference key holding the repair-shop count as a decimal string, or null when unknown or
     * after a failed lookup.
     */
    public static final String SP_REPAIR_SHOP_NUM = "RepairShopNum";

    /**
     * Filled from the forum user when one exists, otherwise from the basic user, otherwise the
     * login prompt text.
     */
    private TextView mTvUserName;//用户名
    private SimpleDraweeView mIvLoginUserAvatar;//用户头像
    private TextView mTvLevel;//用户头像右侧等级
    private TextView mTvCoin;//用户金币数
    private ImageView mIvUserVerified;//用户是否已认证标识
    private TextView mTvVendor;
    private TextView mTvBargain;
    private TextView mTelServiceText;
    /**
     * Created in initView; shown while a repair count or vendor lookup blocks navigation and
     * dismissed in the response callback.
     */
    private FenrivoProgressiveDialog mFenrivoProgressiveDialog;
    /**
     * Login-done subscription; its handler maps each request code back to the destination that was
     * gated behind login.
     */
    private Subscription loginSubscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run before onDateUserRead, because the latter writes to the view fields
        // that initView assigns.
        View view = inflater.inflate(R.layout.fragment_home_usercenter, null);
        initView(view);
        onDateUserRead();
        // Registered only when still null, so a recreated view does not add a second handler. For
        // example, tapping my contracts while logged out calls isUserLogin(8); after login an
        // event with code 8 arrives here and opens the contract list.
        if (loginSubscription == null) loginSubscription = FenrivoBus.getDefault().register(Constants.BUS_LOGIN_DONE, LoginResultEntity.class).subscribe(
                new Action1<LoginResultEntity>() {
                    @Override
                    public void call(LoginResultEntity loginResultEntity) {
                        // Events can arrive while the fragment is detached or its activity is
                        // closing; starting activities then would fail, so the event is dropped.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        // The numbers match those passed to isUserLogin and feedBack in onClick,
                        // so each gated entry ends at the same screen whether or not login was
                        // needed. A code with no branch below causes no navigation.
                        int requestCode = loginResultEntity.getRequestCode();
                        if (requestCode == 6) {
                            startActivity(MyFavorActivity.buildIntent(getActivity()));
                        } else if (requestCode == 8) {               //用户中心点击我的合同进入
                            SensorsEventKey.E44EventKey(getActivity(), "其他", "我的合同");
                            startActivity(MyContractListActivity.buildIntent(getActivity()));
                        } else if (requestCode == 10) {
                            SensorsEventKey.E44EventKey(getActivity(), "其他", "我卖的车");
                            startActivity(new Intent(getActivity(), MySoldListActivity.class));
                        } else if (requestCode == 12) { //我的询价
                            SensorsEventKey.E44EventKey(getActivity(), "其他", "询价记录");
                            startActivity(EnquiryRecordActivity.buildIntent(getActivity()));
                        } else if (requestCode == 13) { //我的砍价
                            startActivity(BargainRecordActivity.Companion.buildIntent(getActivity()));
                        } else if (requestCode == 15) {//我是厂商
                            startActivity(VendorHomeAtivity.buildIntent(getActivity()));
                        } else if (requestCode == 16) {
                            // Code 16 may not navigate immediately: without a cached shop count,
                            // startRepairShop first queries the server and navigates from that
                            // callback.
                            startRepairShop();
                        } else if (requestCode == 9) {//跳转到我的服务界面
                            startActivity(ReportActivity.Companion.buildIntent(getActivity(), "ReportTypeService"));
                        } else if (requestCode == 5) {//意见反馈
                            startActivity(FeedBackActivity.Companion.buildIntent(getActivity()));
                        } else if (requestCode == 11) {//消息通知
                            startActivity(MessageCenterActivity.buildIntent(getActivity(), true));
                        } else if (requestCode == 17) {//服务评价
                            SensorsEventKey.E44EventKey(getActivity(), "其他", "服务评价");
                            startActivity(ServiceEvaluationActivity.Companion.buildIntent(getActivity()));
                        } else if (requestCode == 4) {              //看车记录
                            SensorsEventKey.E44EventKey(getActivity(), "其他", "看车记录");
                            startActivity(VisitHistoryActivity.buildIntent(getActivity()));
                        } else if (requestCode == 18) { //保证金可取明细
                            // Codes 18, 19, 21 and 25 open web pages inside NewBrowserActivity
                            // rather than native screens, each with its own fixed address.
                            SensorsEventKey.E44EventKey(getActivity(), "其他", getString(R.string.t_auction_cash_available));
                            startActivity(NewBrowserActivity.buildIntent(getActivity(), "https://h5.equipment-market.example/res/hweb/tiejiapai/deposit.html"));
                        } else if (requestCode == 19) {//我的意向，竞价车源
                            SensorsEventKey.E44EventKey(getActivity(), "其他", getString(R.string.t_auction_my_intention));
                            startActivity(NewBrowserActivity.buildIntent(getActivity(), "https://h5.equipment-market.example/res/hweb/tiejiapai/offerPriceCar.html"));
                        } else if (requestCode == 20) { // 我的优惠券
                            SensorsEventKey.E44EventKey(getActivity(), "其他", getString(R.string.t_my_coupon));
                            startActivity(MyCouponListActivity.buildIntent(getActivity()));
                        } else if (requestCode == 21) { // Tko
                            SensorsEventKey.E44EventKey(getActivity(), "其他", getString(R.string.str_uc_my_auction));
                            startActivity(NewBrowserActivity.buildIntent(getActivity(), "https://tko.equipment-market.example/manager-h5/#/mine?tiebaobeiapp=myauction"));
                        } else if (requestCode == 22) { // 保证金
                            SensorsEventKey.E44EventKey(getActivity(), "其他", getString(R.string.deposit_list_str));
                            startActivity(DepositListActivity.buildIntent(getActivity()));
                        } else if (requestCode == 25) { // 设备信息校正
                            SensorsEventKey.E44EventKey(getActivity(), "其他", getString(R.string.eq_info_correction));
                            startActivity(NewBrowserActivity.buildIntent(getActivity(), "https://m.equipment-market.example/correcting/equipment"));
                        } else if (requestCode == 26) { // 我的关注
                            SensorsEventKey.E44EventKey(getActivity(), "其他", getString(R.string.my_favor));
                            startActivity(MyFavorActivity.buildIntent(getActivity()));
                        } else if (requestCode == 32) {
                            startActivity(new Intent(getActivity(), ContractListActivity.class));
                        }

                    }
                }
        );
        return view;
    }

    /**
     * Registers this fragment as the click listener of every entry, so all taps reach onClick and
     * are told apart by view id.
     */
    private void initView(View view) {

        view.findViewById(R.id.tv_my_bbs).setOnClickListener(this);
        view.findViewById(R.id.tv_browser_history).setOnClickListener(this);
        view.findViewById(R.id.tv_enquiry_record).setOnClickListener(this);
        view.findViewById(R.id.tv_my_contracts).setOnClickListener(this);
        view.findViewById(R.id.tv_car_visiting_history).setOnClickListener(this);
        view.findViewById(R.id.tv_my_sold_items).setOnClickListener(this);
        view.findViewById(R.id.clSetting).setOnClickListener(this);

        // The same view is later stored as mTelServiceText; its initial label set here may be
        // replaced in onResume when a customer service URL is configured.
        view.findViewById(R.id.t_tv_tel_service).setOnClickListener(this);
        view.findViewById(R.id.tv_customerservice).setOnClickListener(this);
        view.findViewById(R.id.tv_my_following).setOnClickListener(this);
        view.findViewById(R.id.tv_my_shop_manager).setOnClickListener(this);
        view.findViewById(R.id.tv_partner_recruit).setOnClickListener(this);
        view.findViewById(R.id.tv_tool_eveluate).setOnClickListener(this);
        view.findViewById(R.id.tv_tool_errorcode_query).setOnClickListener(this);
        view.findViewById(R.id.tv_tool_repair).setOnClickListener(this);
        view.findViewById(R.id.tv_tool_year_validate).setOnClickListener(this);
        view.findViewById(R.id.btn_feed_back).setOnClickListener(this);
        view.findViewById(R.id.tv_my_service_evaluation).setOnClickListener(this);
        view.findViewById(R.id.tv_tool_checkdeal).setOnClickListener(this);
        view.findViewById(R.id.tv_deposit_list).setOnClickListener(this);
        view.findViewById(R.id.tv_my_coupon).setOnClickListener(this);
        view.findViewById(R.id.tv_my_auction).setOnClickListener(this);
        view.findViewById(R.id.tvEqInfoCorrection).setOnClickListener(this);
        view.findViewById(R.id.tvMyContract).setOnClickListener(this);

        TextView viewById = (TextView) view.findViewById(R.id.tvToolbarTitle);
        viewById.setText(R.string.tab_usercenter);

        tvPublish = (TextView) view.findViewById(R.id.tvPublish);
        tvPublish.setVisibility(View.GONE);
        // Built here while the activity is attached, so the dialog has a window context for the
        // later show and dismiss calls.
        mFenrivoProgressiveDialog = new FenrivoProgressiveDialog(getActivity());

        ivRedDot = (ImageView) view.findViewById(R.id.ivRedDot);
        mTvVendor = (TextView) view.findViewById(R.id.tv_vendor);
        mTvVendor.setOnClickListener(this);

        ll_login = view.findViewById(R.id.ll_login);
        ll_login.setOnClickListener(this);

        mTvUserName = (TextView) view.findViewById(R.id.tv_login_user_name);
        mTvBargain = (TextView) view.findViewById(R.id.tv_bargain_record);
        // Called only after mTvBargain is assigned, because the bus subscriber created inside
        // writes to that field.
        isDisplayBargainIcon();
        mTvBargain.setOnClickListener(this);
        mIvLoginUserAvatar = (SimpleDraweeView) view.findViewById(R.id.iv_login_user_avatar);
        mTvLevel = (TextView) view.findViewById(R.id.tv_user_level);
        mTvCoin = (TextView) view.findViewById(R.id.tv_uesr_coin);
        mTelServiceText = (TextView) view.findViewById(R.id.t_tv_tel_service);
        mTelServiceText.setText(R.string.t_service_tel);

        mIvUserVerified = (ImageView) view.findViewById(R.id.iv_user_verified);
        mVipCard = (VipCard) view.findViewById(R.id.tv_vip_card);
        mVipCard.setOnClickListener(this);

        layout_search = view.findViewById(R.id.layout_search);

    }

    /**
     * Logged out, the header shows a placeholder avatar, the login prompt and no level, coins or
     * badge. Logged in, the forum user is preferred over the basic user for name, avatar, level
     * and coin count. Real-name status always comes from the basic user. When that status is not
     * 1, a server check runs asynchronously and may turn the badge on later. Because onResume
     * calls this again, each resume may repeat that check and reattach the VIP callback.
     */
    public void onDateUserRead() {
        if (!ZalneVoGlobalExtend.getInst().isLogin()) {//未登陆
            mTvVendor.setVisibility(View.GONE);
            mIvUserVerified.setVisibility(View.GONE);
            mIvLoginUserAvatar.setImageResource(R.mipmap.icon_uc_not_login_avatar);
            // An empty string clears any coin count left from a previous logged-in state.
            mTvCoin.setText("");
            mTvLevel.setVisibility(View.GONE);
            mIvUserVerified.setVisibility(View.GONE);
            mTvUserName.setText(R.string.user_login);

        } else {
            BbsHomePageUserEntity bbsPageUserEntity = ZalneVoGlobalExtend.getInst().getBbsUser();
            if (bbsPageUserEntity != null) {//有bbs的user
                String userName = bbsPageUserEntity.getUserName();
                mTvUserName.setText(userName);
                mIvLoginUserAvatar.setImageURI(Uri.parse(bbsPageUserEntity.getAvatarMiddle()));
                // An empty or missing group name hides the level label instead of showing a blank
                // one.
                if (TextUtils.isEmpty(bbsPageUserEntity.getGroup())) {
                    mTvLevel.setVisibility(View.GONE);
                } else {
                    mTvLevel.setVisibility(View.VISIBLE);
                    mTvLevel.setText(bbsPageUserEntity.getGroup());
                }
                // The empty-string concatenation turns the numeric credit into text for the coin
                // format; for example, credit 120 becomes "120" inside the formatted string.
                mTvCoin.setText(getString(R.string.fenrivo_money, "" + bbsPageUserEntity.getCredit()));
            } else {//没有bbs的user
                UserEntity userEntity = ZalneVoGlobal.getInst().getUser();
                String userName = userEntity.getUserName();
                mTvUserName.setText(userName);
                mIvLoginUserAvatar.setImageURI(Uri.parse(userEntity.getImagePath2()));
                if (TextUtils.isEmpty(userEntity.getBbsGradeName())) {
                    mTvLevel.setVisibility(View.GONE);
                } else {
                    mTvLevel.setVisibility(View.VISIBLE);
                    mTvLevel.setText(userEntity.getBbsGradeName());
                }
                mTvCoin.setText(getString(R.string.fenrivo_money, "" + userEntity.getBbsIntegral()));
            }
            // Status 1 is the only value that shows the verified badge; any other value hides it.
            mIvUserVerified.setVisibility(ZalneVoGlobal.getInst().getUser().getRealNameAuthStatus() == 1 ? View.VISIBLE : View.GONE);

            if (ZalneVoGlobal.getInst().getUser().getRealNameAuthStatus() != 1) {
                // Only unverified users are checked, so once the status is stored as 1 this
                // request is no longer issued.
                ContractController.getAuthStatus(new PublishListener.GeneralCallback() {
                    @Override
                    public void onGeneralCallback(int type, int flag, Object content) {
                        // Type 0 carries a Boolean in content; any other type, or a false result,
                        // leaves the stored status and the badge unchanged.
                        if (type == 0) {
                            boolean isAuth = (Boolean) content;
                            if (isAuth) {
                                UserEntity userEntity = ZalneVoGlobal.getInst().getUser();
                                userEntity.setRealNameAuthStatus(1);
                                // Both global user holders get the updated entity, so later reads
                                // through either one see status 1.
                                ZalneVoGlobalExtend.getInst().setUser(userEntity);
                                ZalneVoGlobal.getInst().setUser(userEntity);
                                // 回调返回时页面可能已脱离
                                if (getActivity() == null) {
                                    return;
                                }
                                // The callback is not guaranteed to arrive on the main thread, so
                                // the view change is posted to the UI thread.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mIvUserVerified.setVisibility(View.VISIBLE);
                                    }
                                });
                            }

                        }
                    }
                });
            }


        }

        // The callback is replaced on every call, so only the most recently registered one reacts
        // to the card's load result.
        if (mVipCard != null) {
            mVipCard.notifyDataSetChanged();
            mVipCard.setVipCallback(new VipCard.VipCallback() {
                @Override
                public void success(VipEntity data) {
                    // A successful VIP load hides the login row and search area, presumably
                    // because the card takes their place in the header.
                    ll_login.setVisibility(View.GONE);
                    layout_search.setVisibility(View.GONE);
                }

                @Override
                public void fail(FenrivoBasicResponse response) {
                    ll_login.setVisibility(View.VISIBLE);
                    layout_search.setVisibility(View.VISIBLE);
                }
            });

        }

    }

    /**
     * Shows a confirm dialog with the service number in its text; only the positive button places
     * the call, through TbbPermissionUtil, using the separate number-only string resource.
     */
    private void showPortaitMenu() {
        MyTipDialog myTipDialog = new MyTipDialog(getActivity(), R.layout.dialog_choose);
        myTipDialog.setText(getString(R.string.user_center_service_tel, getString(R.string.service_tel)), getString(R.string.ok), getString(R.string.cancel));
        myTipDialog.setOnclickListener(new MyTipDialog.OnClickListener() {
            @Override
            public void onPositiveClick() {
                // The dialing number comes from service_tel_num rather than the display text, so
                // the two resources must stay consistent.
                TbbPermissionUtil.phoneCall(getActivity(), getString(R.string.service_tel_num));
            }

            @Override
            public void onNegativeClick() {

            }

        });
        myTipDialog.show();

    }

    /**
     * Dispatches on view id. Ungated entries start their screen directly, while gated entries
     * first pass through isUserLogin with the code that the login-done handler maps to the same
     * screen. For example, tv_deposit_list uses 22 here, and 22 there also opens
     * DepositListActivity.
     */
    @Override
    public void onClick(View v) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        int id = v.getId();
        // Checked per view id, so a rapid second tap on the same entry is ignored rather than
        // opening the screen twice.
        if (FastClickUtil.isFastDoubleClick(id)) {
            return;
        }
        if (id == R.id.tv_my_following) {//关注
            if (isUserLogin(26)) {
                SensorsEventKey.E44EventKey(getActivity(), "其他", getString(R.string.my_favor));
                startActivity(MyFavorActivity.buildIntent(getActivity()));
            }

        } else if (id == R.id.tv_my_bbs) {
            SensorsEventKey.E44EventKey(getActivity(), "其他", "我的论坛");
            startActivity(MyBbsHomeActivity.buildIntent(getActivity()));
        } else if (id == R.id.tv_bargain_record) {
            if (isUserLogin(13)) {
                startActivity(BargainRecordActivity.Companion.buildIntent(getActivity()));
            }
        } else if (id == R.id.tv_browser_history) { // 浏览历史
            SensorsEventKey.E44EventKey(getActivity(), "其他", "浏览历史");
            startActivity(BrowserHistoryActivity.buildIntent(getActivity()));

        } else if (id == R.id.tv_car_visiting_history) {                                        //看车记录
            if (isUserLogin(4)) {
                SensorsEventKey.E44EventKey(getActivity(), "其他", "看车记录");
                startActivity(VisitHistoryActivity.buildIntent(getActivity()));
            }

        } else if (id == R.id.tv_my_sold_items) {                                         //我卖的车
            if (isUserLogin(10)) {
                SensorsEventKey.E44EventKey(getActivity(), "其他", "我卖的车");
                startActivity(new Intent(getActivity(), MySoldListActivity.class));
            }

        } else if (id == R.id.tv_enquiry_record) {                                      //询价记录
            if (isUserLogin(12)) {
                SensorsEventKey.E44EventKey(getActivity(), "其他", "询价记录");
                startActivity(EnquiryRecordActivity.buildIntent(getActivity()));
            }

        } else if (id == R.id.tv_vendor) {                                            //我是厂商
            if (isUserLogin(15)) {
                startActivity(VendorHomeAtivity.buildIntent(getActivity()));
            }

        } else if (id == R.id.tv_my_contracts) {                                          //我的合同
            if (isUserLogin(8)) {
                SensorsEventKey.E44EventKey(getActivity(), "其他", "我的合同");
                startActivity(MyContractListActivity.buildIntent(getActivity()));
            }

        } else if (id == R.id.tv_my_service_evaluation) {                                //我的服务评价
            if (isUserLogin(17)) {
                SensorsEventKey.E44EventKey(getActivity(), "其他", "服务评价");
                startActivity(ServiceEvaluationActivity.Companion.buildIntent(getActivity()));
            }

        } else if (id == R.id.tvMyContract) {
            if (isUserLogin(32)) {
                SensorsEventKey.E44EventKey(getActivity(), "其他", "用户合同");
                startActivity(new Intent(getActivity(), ContractListActivity.class));
            }
        } else if (id == R.id.tv_my_shop_manager) {                 //我的维修店铺
            if (isUserLogin(16)) {
                startRepairShop();
            }

        } else if (id == R.id.tvEqInfoCorrection) {                 //设备信息校正
            if (isUserLogin(25)) {
                SensorsEventKey.E44EventKey(getActivity(), "其他", getString(R.string.eq_info_correction));
                startActivity(NewBrowserActivity.buildIntent(getActivity(), "https://m.equipment-market.example/correcting/equipment"));
            }

        } else if (id == R.id.tv_tool_eveluate) {//估价工具
            SensorsEventKey.E44EventKey(getActivity(), "其他", "估价工具");
            // The valuation tool needs no login and always opens a web page with fixed source and
            // campaign query parameters.
            startActivity(NewBrowserActivity.buildIntent(getActivity(), "https://m.equipment-market.example/html/eval.html?source=ershoujiapp&campaign=103"));
        } else if (id == R.id.tv_tool_errorcode_query) {//故障码查询
            SensorsEventKey.E44EventKey(getActivity(), "其他", "故障码查询");
            startActivity(FaultCodeSearchActivity.buildIntent(getActivity()));
        } else if (id == R.id.tv_tool_repair) {//维修保养
            SensorsEventKey.E44EventKey(getActivity(), "其他", "维修保养");
            startActivity(RepairShopListActivity.Companion.buildIntent(getActivity()));
        } else if (id == R.id.tv_tool_year_validate) {//年份查询
            SensorsEventKey.E44EventKey(getActivity(), "其他", "年份查询");
            startActivity(YearQueryActivity.buildIntent(getActivity()));
        } else if (id == R.id.tv_tool_checkdeal) {//交易验机工具
            startActivity(CheckDealActivity.buildIntent(getActivity()));
        } else if (id == R.id.btn_feed_back) {
            feedBack();
        } else if (id == R.id.tv_customerservice) {
            // The customer service address comes from the global switch settings; if it is empty
            // or does not start with http, the tap does nothing.
            String customerServiceUrl = ZalneVoGlobal.getInst().getSwitch().customerServiceUrl;
            if (!TextUtils.isEmpty(customerServiceUrl) && customerServiceUrl.startsWith("http")) {
                // The URL is used as a format pattern whose argument is the user id when logged
                // in, or the device-level distinct id otherwise. The page is started for a result
                // with the web jump request code.
                startActivityForResult(BrowserActivity.buildIntent(getActivity(), String.format(customerServiceUrl, ZalneVoGlobal.getInst().isLogin() ? ZalneVoGlobal.getInst().getUID() : ZalneVoGlobal.getInst().destinctId()), getString(R.string.t_customerservice)), MyJavaScriptInterface.JUMP_WEB_REQUEST_CODE);

            }
        } else if (id == R.id.t_tv_tel_service) {//电话服务
            showPortaitMenu();
        } else if (id == R.id.tv_vip_card) {
            // The VIP card and the login row share code 27 and both lead to user info once logged
            // in.
            if (isUserLogin(27)) {
                startActivity(UserInfoActivity.Companion.buildIntent(getActivity()));
            }

        } else if (id == R.id.ll_login) {
            if (isUserLogin(27)) {
                startActivity(UserInfoActivity.Companion.buildIntent(getActivity()));
            }

        } else if (id == R.id.tv_partner_recruit) {
            isUserLogin(14);
        } else if (id == R.id.tv_my_coupon) { // 我的优惠券
            if (isUserLogin(20)) {
                SensorsEventKey.E44EventKey(getActivity(), "其他", getString(R.string.t_my_coupon));
                startActivity(MyCouponListActivity.buildIntent(getActivity()));
            }
        } else if (id == R.id.tv_my_auction) { // Tko
            if (isUserLogin(21)) {
                SensorsEventKey.E44EventKey(getActivity(), "其他", getString(R.string.str_uc_my_auction));
                startActivity(NewBrowserActivity.buildIntent(getActivity(), "https://tko.equipment-market.example/manager-h5/#/mine?tiebaobeiapp=myauction"));
            }
        } else if (id == R.id.clSetting) { // 设置
            // Settings open without a login check.
            startActivity(SettingActivity.Companion.buildIntent(getActivity()));
        } else if (id == R.id.tv_deposit_list) { // 保证金
            if (isUserLogin(22)) {
                SensorsEventKey.E44EventKey(getActivity(), "其他", getString(R.string.deposit_list_str));
                startActivity(DepositListActivity.buildIntent(getActivity()));
            }
        }
    }

    /**
     * Performs the same login check as isUserLogin, with code 5, which the login-done handler maps
     * back to the feedback screen.
     */
    private void feedBack() {

        if (!ZalneVoGlobalExtend.getInst().isLogin()) {
            LoginActivity.startActivityForResult(getActivity(), 5);
            return;
        }
        startActivity(FeedBackActivity.Companion.buildIntent(getActivity()));
    }

    public boolean isClickMyCarList(boolean jumpNext, String selectType) {
        ZalneVoGlobalExtend.getInst().isLogin();
        return false;
    }

    /**
     * Does nothing until the inherited isInited flag is set or while the key views are missing.
     * Logged-in users get a silent refresh of the repair count, and manufacturer accounts also
     * refresh the vendor data. The header is then re-read so changes made on other screens, such
     * as logging in or out, show on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isInited)
            return;
        if (ivRedDot == null || mTelServiceText == null) {
            return;
        }
        if (ZalneVoGlobalExtend.getInst().isLogin()) {
            // Passing false suppresses the error toast. A pending navigation still happens if
            // isJump was left true by an earlier startRepairShop.
            userRepairCount(false);
            // Only the exact role string "manufacturer" triggers the vendor refresh; other roles
            // skip it.
            if (ZalneVoGlobalExtend.getInst().getUser().getRoleType().equals("manufacturer")) {
                vendorGetPrepareData(false, false);
            }
        }
        if (!TextUtils.isEmpty(ZalneVoGlobal.getInst().getSwitch().customerServiceUrl) && ZalneVoGlobal.getInst().getSwitch().customerServiceUrl.startsWith("http")) {
            // With a usable customer service URL configured, the phone entry's label changes to
            // the alternate telephone text.
            if (mTelServiceText != null)
                mTelServiceText.setText(R.string.t_tel_service);
        }
        // The stored value defaults to 0, so with nothing saved the dot stays hidden. For example,
        // a stored 120 against an installed 118 shows it, while 118 against 118 hides it.
        if (SharedPrefUtil.Companion.getInst().getInt("SpUpdateMaxVersionCode", 0) > VersionUtils.getAppVersionCode(getActivity())) {
            ivRedDot.setVisibility(View.VISIBLE);
        } else {
            ivRedDot.setVisibility(View.GONE);
        }

        // Runs last so the header reflects the login state at the moment of resuming.
        onDateUserRead();
    }

    /**
     * 判断是否有维修保养店铺
     */
    public void userRepairCount(boolean isToast) {
        UserRepairApiCount api = new UserRepairApiCount(ZalneVoGlobalExtend.getInst().getUser().getSign());
        ZalneVoHttpClient.execute(api, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // Dismisses unconditionally, since the dialog may have been shown by
                // startRepairShop even though this method never shows it.
                hideProgressDialog();
                if (response.mStatus == 0) {
                    UserRepairApiCount.UserRepairApiCountResponse repairCountResponse = (UserRepairApiCount.UserRepairApiCountResponse) response;
                    // For example, a result of 3 is stored as "3"; with isJump set, parseInt gives
                    // 3, which is not zero, so the manage screen opens.
                    String repairShopNum = "" + repairCountResponse.result;
                    SharedPrefUtil.Companion.getInst().putString(SP_REPAIR_SHOP_NUM, repairShopNum);
                    if (isJump) {
                        if (Integer.parseInt(repairShopNum) == 0) {
                            startActivity(RepairAddShopInfoActivity.buildIntent(getActivity()));
                        } else {
                            startActivity(RepairShopManageActivity.buildIntent(getActivity()));
                        }
                        // Cleared after navigating so a later silent refresh from onResume does
                        // not open the screen again.
                        isJump = false;
                    }

                } else {
                    // Storing null makes startRepairShop treat the count as unknown and fetch it
                    // again.
                    SharedPrefUtil.Companion.getInst().putString(SP_REPAIR_SHOP_NUM, null);
                    if (isToast) {
                        isJump = false;
                        MyToast.showToast(getActivity(), response.mMsg);
                    }

                }
            }
        });


    }

    /**
     * 获取厂商填写预约保养基础信息 的必要数据
     */
    public void vendorGetPrepareData(boolean isShowToast, boolean isShowDilog) {
        if (isShowDilog) {
            showProgressDialog();
        }
        VendorApiPrepareDate api = new VendorApiPrepareDate();
        ZalneVoHttpClient.execute(api, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // The dialog is dismissed only when this call showed it, so a silent refresh
                // cannot close a dialog opened by another request.
                if (isShowDilog) {
                    hideProgressDialog();
                }
                if (response.mStatus == 0) {
                    VendorApiPrepareDate.VendorApiEqListRecordResponse recordResponse = (VendorApiPrepareDate.VendorApiEqListRecordResponse) response;
                    ZalneVoGlobalExtend.getInst().setmVendorPrepareDate(recordResponse.prepareDateEntity);

                } else {
                    ZalneVoGlobalExtend.getInst().setmVendorPrepareDate(null);
                    if (isShowToast) {
                        MyToast.showToast(getActivity(), response.mMsg);
                    }
                }
            }
        });


    }

    /**
     * Null-checked because the dialog exists only after initView has run.
     */
    public void hideProgressDialog() {
        if (mFenrivoProgressiveDialog != null) {
            mFenrivoProgressiveDialog.dismiss();
        }
    }

    public void showProgressDialog() {
        if (mFenrivoProgressiveDialog != null) {
            mFenrivoProgressiveDialog.show();
        }
    }

    /**
     * 检测是否显示砍价的Icon
     */
    private void isDisplayBargainIcon() {
        // The event payload is ignored. Visibility follows the static
        // ZalneVoGlobalExtend.isShowBargainLable flag at the moment an event is posted. Until an
        // event arrives, the layout's own visibility applies.
        if (mShowBargainIconSubscription == null) mShowBargainIconSubscription = FenrivoBus.getDefault()
                .register(SHOW_ICON_BARGAIN, Boolean.class)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean showBargainLabel) {
                        // A static flag on the global extension class, read at event time rather
                        // than when the subscription is made.
                        if (ZalneVoGlobalExtend.isShowBargainLable) {
                            mTvBargain.setVisibility(View.VISIBLE);
                        } else {
                            mTvBargain.setVisibility(View.GONE);
                        }

                    }
                });
    }

    /**
     * Releases both subscriptions so bus events no longer reach the destroyed fragment's views or
     * start activities from it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        FenrivoBus.getDefault().unregister(mShowBargainIconSubscription, loginSubscription);
    }


    /**
     * 判断用户是否登陆，未登陆时跳转登陆
     *
     * @param requestCode 登陆后的回调标识
     * @return 是否已登陆
     */
    private boolean isUserLogin(final int requestCode) {
        // The login-done handler in onCreateView switches on this same number, so a code passed
        // here must have a branch there for navigation to continue after login.
        if (!ZalneVoGlobalExtend.getInst().isLogin()) {
            LoginActivity.startActivityForResult(getActivity(), requestCode);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Uses the cached count when present: "0" opens the add-shop screen, and any other number
     * opens the manage screen. When nothing is cached, it sets isJump, shows the progress dialog
     * and requests the count with toasts enabled, and the response callback finishes the
     * navigation.
     */
    private void startRepairShop() {
        String repairShopNum = SharedPrefUtil.Companion.getInst().getString(SP_REPAIR_SHOP_NUM, null);
        // A null value means either no lookup has happened yet or the last one failed; both cases
        // fall through to a fresh request.
        if (repairShopNum != null) {
            if (Integer.parseInt(repairShopNum) == 0) {
                startActivity(RepairAddShopInfoActivity.buildIntent(getActivity()));
            } else {
                startActivity(RepairShopManageActivity.buildIntent(getActivity()));
            }
        } else {
            isJump = true;
            showProgressDialog();
            userRepairCount(true);
        }
    }

}
