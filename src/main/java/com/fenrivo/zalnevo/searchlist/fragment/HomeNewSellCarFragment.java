/*
 * Runs the sell-car tab: it takes a mobile number and submits a help-me-sell request, directly for
 * logged-in users and after an SMS code check in a verification dialog for everyone else. The same
 * screen shows a deal count, a question list with every group expanded, and a non-scrolling list
 * of the user's equipment. That list's row actions come back through the adapter listener methods.
 * Loading runs through getData from onResume, and also from onCreateView for the "bbs" app source;
 * each run re-registers three event-bus subscriptions, which onDestroyView removes. The number is
 * cached in shared preferences under "CallCenterPhoneNumber" and reused to prefill the input and
 * the call dialogs.
 */
package com.fenrivo.zalnevo.searchlist.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.fragment.FragmentWithStatus;
import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog;
import fenrivo.sdk.utils.SoftInputUtil;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.common.activity.BrowserActivity;
import com.fenrivo.zalnevo.common.constants.Constants;
import com.fenrivo.zalnevo.common.constants.SensorsEventKey;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.entity.LoginResultEntity;
import com.fenrivo.zalnevo.nps.SesDigitalController;
import com.fenrivo.zalnevo.publish.adapter.MyCarListAdatper;
import com.fenrivo.zalnevo.publish.api.UserApiEquipmentListTop3;
import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.activity.CallCenterActivity;
import com.fenrivo.zalnevo.searchlist.activity.NewBrowserActivity;
import com.fenrivo.zalnevo.searchlist.adapter.SellCarQuestionAdapter;
import com.fenrivo.zalnevo.searchlist.api.EquipmentResponseParser;
import com.fenrivo.zalnevo.searchlist.api.InfoApiSendCode;
import com.fenrivo.zalnevo.searchlist.api.SearchListReqImpl;
import com.fenrivo.zalnevo.searchlist.api.UserApiPublishDeviceCode;
import com.fenrivo.zalnevo.searchlist.utils.FastClickUtil;
import com.fenrivo.zalnevo.searchlist.utils.ImageViewLayoutUtil;
import com.fenrivo.zalnevo.searchlist.utils.ModelTrampler;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil;
import com.fenrivo.zalnevo.searchlist.utils.StringUtil;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.soldlist.UserApiHelpPublishCar;
import com.fenrivo.zalnevo.soldlist.UserApiInspection;
import com.fenrivo.zalnevo.soldlist.activity.MySoldListActivity;
import com.fenrivo.zalnevo.thirdpartyutiladapter.TbbPermissionUtil;
import com.fenrivo.zalnevo.userequipment.activity.EquipmentHomeActivity;
import com.fenrivo.zalnevo.userequipment.api.UserEquipmentReqImpl;
import com.fenrivo.zalnevo.widget.ClueDialogController;
import com.fenrivo.zalnevo.widget.Dialogs;
import com.fenrivo.zalnevo.widget.EsjDialogBuilder;
import com.fenrivo.zalnevo.widget.FastLoginCountDownButton;
import com.fenrivo.zalnevo.widget.MyTipDialog;
import com.fenrivo.zalnevo.searchlist.widget.NoScrollExpandableListView;
import com.fenrivo.zalnevo.widget.PhoneTextWatcher;
import com.fenrivo.zalnevo.widget.PreAboutSuccessDialog;
import com.fenrivo.zalnevo.widget.VerificationCodeDialog;
import com.zalnevo.generator.entity.EquipMentListEntity;
import com.zalnevo.generator.entity.SimpleEquipmenEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Action1;

/**
 * The OnListener implementation is how each equipment row reaches edit, applyInspect,
 * clickErrorMsgListener, showContract and callService with that row's entity.
 */
public class HomeNewSellCarFragment extends FragmentWithStatus implements MyCarListAdatper.OnListener {

    TextView mTvTotalNum;
    EditText mEtInputMobile;
    ImageView mIvClearText;
    /**
     * Besides submitting, this button carries the SMS countdown; its public isStart flag is read
     * by checkAndNext and cleared by the logout bus event.
     */
    FastLoginCountDownButton mBtnTvNext;

    TextView mTvHotLine;
    TextView mTvHelpMeEvaluate;

    Button btnEquipmentProcess;

    RelativeLayout mRlBanner;
    RelativeLayout btnEquipmentPublish;
    LinearLayout mLlEquipmentProcess;


    RecyclerView eqProcessRecycleView;
    private MyCarListAdatper mEquipmentProcessAdapter;
    /**
     * Shared by reference with mEquipmentProcessAdapter: queryNetWork clears and refills this same
     * list and then notifies the adapter, so assigning a new list after initView() would leave the
     * adapter showing the old one.
     */
    private List<EquipMentListEntity> mDataList;

    NoScrollExpandableListView mNoSCListView;
    NestedScrollView mIsCrollview;

    /**
     * True while submitting must go through the SMS code; getData, checkAndNext and
     * verificationResultUserInfo each reset it from the login state or the verification result.
     */
    public boolean isFastLogin = false;
    private Subscription mBusLogOut, mBusUpdateCarList;
    private Subscription loginSubscription;
    private FenrivoProgressiveDialog mFenrivoProgressiveDialog;
    /**
     * Set only when the publish button sends a logged-out user to login; the BUS_LOGIN_DONE
     * handler acts only while it is set and clears it, so logins started from other screens do not
     * open the publish page here.
     */
    private boolean bIsRequestingLogin = false;

    /**
     * Set in onAttach; initView(View) uses it for the banner and the layout manager, so views must
     * be built after attach.
     */
    private Context mContext;

    public HomeNewSellCarFragment() {
    }

    public static Fragment newInstance() {
        return new HomeNewSellCarFragment();
    }


    /**
     * Does the same as newInstance but returns the concrete type, so callers can reach the public
     * methods without a cast.
     */
    public static HomeNewSellCarFragment newInstants() {
        return new HomeNewSellCarFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so no container layout params are applied to the root at this
        // point.
        View rootView = inflater.inflate(R.layout.fragment_sell_car, null);
        // The "bbs" app source hides the whole title bar; every other source shows the sell-car
        // tab title.
        if (TextUtils.equals("bbs", MainApp.mAppSource)) {
            rootView.findViewById(R.id.llTitle).setVisibility(View.GONE);
        } else {
            TextView toolbarTitle = (TextView) rootView.findViewById(R.id.tvToolbarTitle);
            toolbarTitle.setText(R.string.tab_sellcar);
        }
        // Order matters: initView(View) binds the fields first, and initView() then uses
        // mNoSCListView, mEtInputMobile, mIsCrollview and eqProcessRecycleView, which would still
        // be null if the two calls were swapped.
        initView(rootView);
        initView();
        // For the "bbs" source data also loads here, not only on resume; getData still returns
        // early unless the fragment is visible to the user.
        if (MainApp.mAppSource.equals("bbs")) {
            getData();
        }
        return rootView;
    }

    private void initView(View rootView) {
        mTvTotalNum = (TextView) rootView.findViewById(R.id.tv_seller_total_num);
        mEtInputMobile = (EditText) rootView.findViewById(R.id.et_input_mobile);
        mIvClearText = (ImageView) rootView.findViewById(R.id.iv_clear_text);
        mBtnTvNext = (FastLoginCountDownButton) rootView.findViewById(R.id.btn_tv_next);
        mTvHotLine = (TextView) rootView.findViewById(R.id.tv_hot_line);
        mTvHelpMeEvaluate = (TextView) rootView.findViewById(R.id.tv_help_me_evaluate);
        mRlBanner = (RelativeLayout) rootView.findViewById(R.id.rl_banner);
        mNoSCListView = (NoScrollExpandableListView) rootView.findViewById(R.id.question_list);
        mIsCrollview = (NestedScrollView) rootView.findViewById(R.id.i_scrollview);

        btnEquipmentPublish = (RelativeLayout) rootView.findViewById(R.id.btn_equipment_publish);
        mLlEquipmentProcess = (LinearLayout) rootView.findViewById(R.id.ll_equipment_process);
        btnEquipmentProcess = (Button) rootView.findViewById(R.id.btn_goto_equipment_process);

        eqProcessRecycleView = (RecyclerView) rootView.findViewById(R.id.equipment_process_recycleview);

        ImageView iv = (ImageView) rootView.findViewById(R.id.t_iv_banner);
        ImageViewLayoutUtil.matchParent(mContext, iv, R.mipmap.t_sell_car_banner);

        mTvHotLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsEventKey.E38EventKey(getActivity(), getString(R.string.quick_sell_car),
                        getString(R.string.upload_yoursele),
                        getString(R.string.consult_call), "");
                showPortaitMenu();
            }
        });

        mTvHelpMeEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsEventKey.E38EventKey(getActivity(), getString(R.string.quick_sell_car),
                        getString(R.string.upload_yoursele),
                        getString(R.string.help_me_evluate), "");
                startActivity(NewBrowserActivity.buildIntent(getActivity(), "https://m.equipment-market.example/html/eval.html?source=ershoujiapp&campaign=102"));
            }
        });

        mBtnTvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAndNext();
            }
        });

        mIvClearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtInputMobile.setText("");
                mEtInputMobile.requestFocus();
            }
        });

        btnEquipmentPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that come too quickly after the last one on the same view id are dropped,
                // so the login page or publish screen opens once.
                if (FastClickUtil.isFastDoubleClick(view.getId())) {
                    return;
                }
                // When logged out, the flag is raised before asking the page router for the login
                // page; the BUS_LOGIN_DONE subscription in initBus then opens the publish screen
                // once login finishes.
                if (!ZalneVoGlobal.getInst().isLogin()) {
                    //去登录
                    bIsRequestingLogin = true;

                    try {
                        // JSONObject.put only throws for an invalid name or value; with a fixed
                        // string pair the catch is a formality the checked exception forces.
                        ModelTrampler.getInst().onPageRequest(getActivity(), new JSONObject().put("pageName", "login"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    SensorsEventKey.E35EventKey(getActivity(), "发布设备");
                    startActivity(EquipmentHomeActivity.buildIntent(getActivity()));
                }
            }
        });

        btnEquipmentProcess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SensorsEventKey.E123EventKey(getActivity(), "查看全部卖车进度", "卖车页");
                startActivity(new Intent(getActivity(), MySoldListActivity.class));
            }
        });
    }

    private void initBus() {
        // getData calls this on every resume, so the previous three subscriptions are removed
        // first; without this, each resume would add another subscriber and one "update_user_list"
        // event would trigger several queryNetWork calls.
        FenrivoBus.getDefault().unregister(mBusLogOut, mBusUpdateCarList, loginSubscription);
        mBusLogOut = FenrivoBus.getDefault().register("zalnevo_logout_success", String.class)
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // Clearing isStart makes the next tap in checkAndNext request a fresh SMS
                        // code instead of reopening the code dialog for the old session.
                        mBtnTvNext.isStart = false;
                    }
                });

        mBusUpdateCarList = FenrivoBus.getDefault().register("update_user_list", String.class)
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // Another screen can post "update_user_list" to make this list reload
                        // after the user's equipment changes.
                        queryNetWork();
                    }
                });

        loginSubscription = FenrivoBus.getDefault().register(Constants.BUS_LOGIN_DONE, LoginResultEntity.class)
                .subscribe(new Action1<LoginResultEntity>() {
                    @Override
                    public void call(LoginResultEntity loginResultEntity) {
                        // Bus events can arrive while the activity is closing; starting an
                        // activity then would use a finishing context.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        if (!bIsRequestingLogin) {
                            return;
                        }
                        bIsRequestingLogin = false;
                        startActivity(EquipmentHomeActivity.buildIntent(getActivity()));
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing loads until the base fragment marks itself initialised through isInited.
        if (!isInited) {
            return;
        }
        getData();
        SesDigitalController.getInst().loadSummary();
    }

    private void getData() {
        // A tab that is not visible neither sends requests nor re-registers bus subscriptions; the
        // next visible resume does both.
        if (!getUserVisibleHint()) {
            return;
        }
        getTotalNum();
        initBus();
        queryNetWork();

        // The requests above are sent even if these views are missing; only the button, prefill
        // and scroll steps below need them.
        if (mBtnTvNext == null || mEtInputMobile == null || mIsCrollview == null) {
            return;
        }

        //处理登录未登录，按钮展示
        if (ZalneVoGlobal.getInst().isLogin()) {
            isFastLogin = false;
            mBtnTvNext.stopCountDown();
            mBtnTvNext.setText(getString(R.string.str_title_pre_about));
        } else {
            isFastLogin = true;
            mBtnTvNext.setText(getString(R.string.str_title_pre_about));
        }

        // Prefill priority: the cached number first, then the logged-in user's mobile, else the
        // field is cleared. For example, a logged-in user with no cached number sees their account
        // mobile.
        String telNumber = SharedPrefUtil.Companion.getInst().getString("CallCenterPhoneNumber", null);
        if (!TextUtils.isEmpty(telNumber)) {
            mEtInputMobile.setText(telNumber);
        } else {
            //这里，已经登录的用户，取出电话号码，直接填入到输入框中
            if (ZalneVoGlobal.getInst().isLogin()) {
                String mobile = ZalneVoGlobal.getInst().getUser().getMobile();
                if (!TextUtils.isEmpty(mobile)) {
                    mEtInputMobile.setText(mobile);
                }
            } else {
                mEtInputMobile.setText(null);
            }
        }

        // Each load returns the page to the top.
        this.mIsCrollview.smoothScrollTo(0, 0);
    }

    /**
     * Sets up the dialog, the question list and the equipment list. Without a live activity it
     * returns early and leaves mFenrivoProgressiveDialog null, so showProgressDialog and
     * hideProgressDialog then do nothing.
     */
    private void initView() {

        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        mFenrivoProgressiveDialog = new FenrivoProgressiveDialog(getActivity());

        SellCarQuestionAdapter adapter = new SellCarQuestionAdapter(getActivity());
        mNoSCListView.setAdapter(adapter);
        // The number of groups is taken from the question string array, and every group is
        // expanded so all answers show without tapping; the indicator is removed because groups
        // never collapse.
        List<String> ls = Arrays.asList(getResources().getStringArray(R.array.sell_car_question));
        int group = ls.size();
        for (int i = 0; i < group; i++) {
            // 展开指定下标的组
            mNoSCListView.expandGroup(i);
        }
        mNoSCListView.setGroupIndicator(null);
        mEtInputMobile.addTextChangedListener(new PhoneTextWatcher(mEtInputMobile, mIvClearText));

        //触摸滚动区域时收起软键盘
        mIsCrollview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (getActivity() != null) {
                    SoftInputUtil.hideSoftInputMode(getActivity());
                }
                // Returning false leaves the event unconsumed, so the scroll view still scrolls
                // after the keyboard is hidden.
                return false;
            }
        });
        //列表数据
        eqProcessRecycleView.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        mDataList = new ArrayList<>();
        mEquipmentProcessAdapter = new MyCarListAdatper(getActivity(), mDataList, this);
        eqProcessRecycleView.setAdapter(mEquipmentProcessAdapter);
        eqProcessRecycleView.setHasFixedSize(true);
        eqProcessRecycleView.setNestedScrollingEnabled(false);
    }

    /**
     * 先检查，然后下一步
     */
    private void checkAndNext() {
        // Spaces are stripped before checking, so an entry such as "123 4567 8901" is validated
        // and stored as "12345678901".
        String telNumber = this.mEtInputMobile.getText().toString().replace(" ", "");

        if (TextUtils.isEmpty(telNumber)) {
            MyToast.showToast(getActivity(), R.string.input_your_phone);
            return;
        }
        if (!StringUtil.isRightMobile(telNumber)) {
            MyToast.showToast(getActivity(), R.string.err_wrong_mobile);
            return;
        }

        //电话号码保存在本地缓存
        SharedPrefUtil.Companion.getInst().putString("CallCenterPhoneNumber", telNumber);

        //判断用户是否是登录状态
        isFastLogin = !ZalneVoGlobal.getInst().isLogin();
        // Logged out: with a countdown already running the code dialog is reopened; otherwise a
        // new SMS code is requested.
        if (isFastLogin) {
            SensorsEventKey.E38EventKey(getActivity(), getString(R.string.quick_sell_car),
                    getString(R.string.upload_yoursele),
                    "头部预约卖车（未登录）", telNumber);
            //判断按钮的状态，只要启动了倒计时，那么就不要再次发送短信
            if (mBtnTvNext.isStart) {
                // The dialog is only reopened when it is not already on screen, so its code entry
                // and listener are not reset under the user.
                if (!dialog.isShowing()) {
                    showInputDialog();
                    dialog.setTitles(getString(R.string.input_verification_code));
                }
            } else {
                getVerificationCode(telNumber);
            }
        } else {
            SensorsEventKey.E38EventKey(getActivity(), getString(R.string.quick_sell_car),
                    getString(R.string.upload_yoursele),
                    "头部预约卖车（已登录）", telNumber);
            // Logged-in users skip the code step and go straight to the submit request.
            intentActivity();
        }

    }

    /**
     * 根据登录状态，跳到下一步
     */
    private void intentActivity() {
        // Submitting here needs a login; verificationResultUserInfo relies on this guard in its
        // non-ticket branch.
        if (!ZalneVoGlobal.getInst().isLogin()) {
            return;
        }
        helpMeUploadCarApi();
    }

    /**
     * 先检查，然后提交卖车
     */
    private void checkAndUpload() {
        // Runs the same checks as checkAndNext but has no login test, so it is used after the SMS
        // code has been accepted.
        String telNumber = this.mEtInputMobile.getText().toString().replace(" ", "");

        if (TextUtils.isEmpty(telNumber)) {
            MyToast.showToast(getActivity(), R.string.input_your_phone);
            return;
        }
        if (!StringUtil.isRightMobile(telNumber)) {
            MyToast.showToast(getActivity(), R.string.err_wrong_mobile);
            return;
        }
        SensorsEventKey.E38EventKey(getActivity(), getString(R.string.quick_sell_car),
                getString(R.string.shence_help_me_sell_car),
                "头部预约卖车", telNumber);
        helpMeUploadCarApi();
    }

    /**
     * 帮我卖车接口的提交
     */
    public void helpMeUploadCarApi() {
        // The progress dialog is shown before the request and hidden in the callback; if the
        // activity is finishing the callback returns first and onDestroyView dismisses the dialog.
        showProgressDialog();
        String result = this.mEtInputMobile.getText().toString();
        // The number is sent with spaces removed; the other two arguments are fixed for this
        // screen.
        ZalneVoHttpClient.execute(new UserApiHelpPublishCar(result.replace(" ", ""), "", 3),
                new APIFinishCallback() {
                    @Override
                    public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        hideProgressDialog();
                        // Status 0 means accepted; since checkTicketCommitTag returns true,
                        // success shows PreAboutSuccessDialog, and any other status shows the
                        // server message as a toast.
                        if (response.mStatus == 0) {
                            if (checkTicketCommitTag()) {
                                PreAboutSuccessDialog dialog = new PreAboutSuccessDialog(getActivity());
                                dialog.show();
                            } else {
                                MyToast.showToast(getActivity(), "提交成功");
                            }
                            isScrollview(true);
                        } else {
                            isScrollview(false);
                            MyToast.showToast(getActivity(), response.mMsg);
                        }
                    }
                });
    }

    /**
     * 是否滑动
     */
    private void isScrollview(boolean flag) {
        // Scrolling only happens after a successful submit; on failure the page stays where it is.
        if (!flag) {
            return;
        }
        // Posted to the view's queue so it runs on the UI thread after pending layout, when
        // getMeasuredHeight has a value.
        mIsCrollview.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                int scrollHeight = location[1] - mIsCrollview.getMeasuredHeight();
                // Clamped so smoothScrollTo never receives a negative offset; any negative result
                // scrolls to the top.
                if (scrollHeight < 0) {
                    scrollHeight = 0;
                }
                mIsCrollview.smoothScrollTo(0, scrollHeight);
            }
        });
    }

    private void showPortaitMenu() {
        // The dialog shows the service number inside a formatted string; only the positive button
        // dials, through TbbPermissionUtil, and cancel does nothing extra.
        final MyTipDialog dialog = new MyTipDialog(getActivity(), R.layout.dialog_choose);
        dialog.setText(getString(R.string.user_center_service_tel, getString(R.string.service_tel)), getString(R.string.ok), getString(R.string.cancel));
        dialog.setOnclickListener(new MyTipDialog.OnClickListener() {
            @Override
            public void onPositiveClick() {
                TbbPermissionUtil.phoneCall(getActivity(), getString(R.string.service_tel_num));
            }

            @Override
            public void onNegativeClick() {

            }
        });
        dialog.show();
    }

    /**
     * Created lazily in showInputDialog and reused; checkAndNext and verificationResultUserInfo
     * read its showing state and change its title.
     */
    VerificationCodeDialog dialog;

    public void showInputDialog() {
        if (dialog == null) {
            dialog = new VerificationCodeDialog(getActivity());
        }
        // Every show resets the title, clears any entered code and replaces the listener, so only
        // the latest callbacks fire.
        dialog.setText(getString(R.string.input_verification_code), "", "");
        dialog.clearCode();
        dialog.setOnclickListener(new VerificationCodeDialog.OnClickListener() {
            @Override
            public void onSuccessInput(String code) {
                // The phone is read again at submit time, so it is the number now in the field,
                // not necessarily the one the code was sent to.
                String phone = mEtInputMobile.getText().toString().replace(" ", "");
                verificationResultUserInfo(code, phone);
            }

            @Override
            public void onNegativeClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void getTotalNum() {
        SearchListReqImpl api = new SearchListReqImpl();
        // The deal count arrives as a string, and only the text before the first space is shown:
        // "1234 units" splits into ["1234", "units"] and shows "1234". A value without a space
        // leaves the label as it was; an error clears it.
        api.getDealCount(new PublishListener.GeneralCallback() {
            @Override
            public void onGeneralCallback(int err, int errSub, Object data) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (err == 0) {
                    String s = (String) data;
                    if (!TextUtils.isEmpty(s)) {
                        if (s.contains(" ")) {
                            String[] content = s.split(" ");
                            if (content.length > 0) {
                                mTvTotalNum.setText(content[0] + "");
                            }
                        }
                    }
                } else {
                    mTvTotalNum.setText("");
                }
            }
        });
    }

    /**
     * 获取验证码
     */
    private void getVerificationCode(String result) {
        // The countdown and code dialog start only on status 0; on failure the button stays usable
        // so the user can retry.
        showProgressDialog();
        ZalneVoHttpClient.execute(new InfoApiSendCode(result, 3), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                hideProgressDialog();
                if (0 == response.mStatus) {
                    FastLoginCountDownButton b = mBtnTvNext;
                    b.startCountDown();
                    // Both countdown backgrounds are the same drawable, so the button looks the
                    // same throughout the countdown.
                    b.setCountDownBackground(R.drawable.round_bg_dim_blue_ten, R.drawable.round_bg_dim_blue_ten);
                    showInputDialog();
                    MyToast.showToast(getActivity(), R.string.send_verification_code_success);
                } else {
                    MyToast.showToast(getActivity(), response.mMsg);
                }
            }
        });
    }

    /**
     * 验证验证码是否正确
     */
    private void verificationResultUserInfo(String code, final String phone) {
        showProgressDialog();
        //卖车下一步
        ZalneVoHttpClient.execute(new UserApiPublishDeviceCode(code, phone), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                hideProgressDialog();
                if (response.mStatus == 0) {
                    // Announces the result with a broadcast intent that uses the same action
                    // string as the logout bus event.
                    getActivity().sendBroadcast(new Intent("zalnevo_logout_success"));
                    //关闭验证码对话框
                    if (dialog.isShowing()) {
                        dialog.clearCode();
                        dialog.dismiss();
                    }

                    // checkTicketCommitTag returns true, so a verified code leads to
                    // checkAndUpload, which validates the field again and submits; isFastLogin
                    // stays true there.
                    if (checkTicketCommitTag()) {
                        isFastLogin = true;
                        mBtnTvNext.stopCountDown();
                        mBtnTvNext.setText(getString(R.string.str_title_pre_about));
                        checkAndUpload();
                    } else {
                        intentActivity();
                        mEtInputMobile.setText(phone);
                        mBtnTvNext.stopCountDown();
                        mBtnTvNext.setText(getString(R.string.str_title_pre_about));
                        isFastLogin = false;
                    }
                } else {
                    // On failure isFastLogin stays true; the code dialog is cleared and titled
                    // with the server message, and the same message is shown as a toast.
                    isFastLogin = true;
                    if (dialog != null || dialog.isShowing()) {
                        dialog.clearCode();
                        dialog.setTitles(response.mMsg);
                    }
                    MyToast.showToast(getActivity(), response.mMsg);
                }
            }
        });
    }

    //获取列表
    public void queryNetWork() {
        // Logged-out users send an empty sign; the list section is then shown or hidden purely by
        // what the server returns.
        String sign = "";
        if (ZalneVoGlobal.getInst().isLogin()) {
            sign = ZalneVoGlobal.getInst().getUser().getSign();
        }
        UserApiEquipmentListTop3 api = new UserApiEquipmentListTop3(sign, "");
        ZalneVoHttpClient.execute(api, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (response.mStatus == 0) {
                    // A successful response is cast to EquipmentResponseParser to reach the parsed
                    // rows.
                    EquipmentResponseParser parser = (EquipmentResponseParser) response;

                    // The shared list is refilled inside the callback, and the visibility and
                    // adapter updates are posted to the UI thread; the section is shown only when
                    // at least one row came back.
                    mDataList.clear();
                    mDataList.addAll(parser.mListEntities);

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 这个方法是运行在主线程中的
                            if (mDataList != null && mDataList.size() > 0) {
                                mLlEquipmentProcess.setVisibility(View.VISIBLE);
                                mEquipmentProcessAdapter.notifyDataSetChanged();
                            } else {
                                mLlEquipmentProcess.setVisibility(View.GONE);
                            }

                        }
                    });
                } else {
                    // Any failed response hides the whole progress section, including rows from an
                    // earlier load.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 这个方法是运行在主线程中的
                            mLlEquipmentProcess.setVisibility(View.GONE);
                        }
                    });
                }
            }
        });
    }

    /**
     * 隐藏进度对话框
     */
    public void hideProgressDialog() {
        // The dialog is null when initView() returned early, so both helpers then do nothing.
        if (mFenrivoProgressiveDialog != null) {
            mFenrivoProgressiveDialog.hide();
        }
    }

    /**
     * 显示进度对话
     */
    public void showProgressDialog() {
        if (mFenrivoProgressiveDialog != null) {
            mFenrivoProgressiveDialog.show();
        }
    }

    @Override
    public void onDestroyView() {
        // Mirrors initBus so callbacks stop touching this fragment's views once they are gone; the
        // dialog is dismissed so its window does not outlive the view.
        FenrivoBus.getDefault().unregister(mBusLogOut, mBusUpdateCarList, loginSubscription);

        if (mFenrivoProgressiveDialog != null) {
            mFenrivoProgressiveDialog.dismiss();
        }

        super.onDestroyView();
    }

    /**
     * Returns true, so the success branches always choose PreAboutSuccessDialog and
     * checkAndUpload.
     */
    private boolean checkTicketCommitTag() {
        return true;
    }

    @Override
    public void edit(EquipMentListEntity entity) {
        SensorsEventKey.E123EventKey(getActivity(), "编辑", "卖车页");
        showProgressDialog();
        // The full equipment record is fetched first; on success the publish screen opens in edit
        // mode with request code 1, and on error the progress dialog is simply hidden.
        new UserEquipmentReqImpl().getEquipmentInfo(entity.getEqId(), new PublishListener.GeneralCallback() {
            @Override
            public void onGeneralCallback(int err, int errSub, Object data) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                hideProgressDialog();
                if (err != 0) {
                    return;
                }

                SimpleEquipmenEntity simpleEquipmenEntity = (SimpleEquipmenEntity) data;
                startActivityForResult(EquipmentHomeActivity.buildIntent(getActivity(), simpleEquipmenEntity), 1);
            }
        });
    }

    @Override
    public void applyInspect(EquipMentListEntity entity) {
        // A null row is ignored; the request uses the logged-in user's sign and narrows the
        // equipment id to int.
        if (entity == null) {
            return;
        }
        showProgressDialog();
        UserApiInspection api = new UserApiInspection(entity.getEqId().intValue(), ZalneVoGlobal.getInst().getUser().getSign());
        ZalneVoHttpClient.execute(api, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                hideProgressDialog();
                if (response.mStatus == 0) {
                    MyToast.showToast(getActivity(), R.string.apply_inspect_success);
                } else {
                    MyToast.showToast(getActivity(), response.mMsg);
                }
            }
        });
    }

    @Override
    public void clickErrorMsgListener(EquipMentListEntity entity) {
        // Layout id 0 is passed for the dialog layout; the dialog shows the row's rejection detail
        // with one confirm label, and both callbacks are empty, so the dialog handles its own
        // dismissal.
        MyTipDialog dialog = new MyTipDialog(getActivity(), 0);
        dialog.setTitleText("审核驳回原因");
        dialog.setText(entity.getStatusDetail(), "我知道了");
        dialog.setOnclickListener(new MyTipDialog.OnClickListener() {
            @Override
            public void onPositiveClick() {

            }

            @Override
            public void onNegativeClick() {

            }

        });
        dialog.show();
    }

    @Override
    public void showContract(EquipMentListEntity entity) {
        // Only URLs that begin with "http", which also covers https, are opened, embedded as the
        // file parameter of a PDF viewer page; empty or other values show a load-failed toast.
        if (!TextUtils.isEmpty(entity.getContractPdfUrl()) && entity.getContractPdfUrl().startsWith("http")) {
            startActivity(BrowserActivity.buildIntent(getActivity(),
                    String.format("https://h5.equipment-market.example/res/hweb/pdfjs-view/web/viewer.html?file=%s", entity.getContractPdfUrl()),
                    "合同"));
        } else {
            MyToast.showToast(getActivity(), "加载合同失败，请稍后重试。");
        }
    }

    @Override
    public void callService(final EquipMentListEntity entity) {
        SensorsEventKey.E123EventKey(getActivity(), "联系管家", "卖车页");
        // The row's area info picks the flow: isClueNeeded true opens the builder dialog and then
        // the clue dialog, otherwise the call-manager dialog opens CallCenterActivity.
        if (ClueDialogController.isClueNeeded(entity.getAreaInfo())) {
            new EsjDialogBuilder(getActivity())
                    .setPhone(SharedPrefUtil.Companion.getInst().getString("CallCenterPhoneNumber", ""))
                    .setShowSpecial(true)
                    .setEqId(entity.getEqId())
                    .setCallback(new PublishListener.GeneralCallback() {
                        @Override
                        public void onGeneralCallback(int err, int errSub, Object data) {
                            String phone = (String) data;
                            // Both flows cache the number the user confirmed, so later forms on
                            // this screen are prefilled with it.
                            SharedPrefUtil.Companion.getInst().putString("CallCenterPhoneNumber", phone);
                            SensorsEventKey.E28_1EventKey(getActivity(),
                                    "" + entity.getEqId(), "卖车页", phone,
                                    "联系管家", "免费通话");
                            // The returned phone and the fixed string "3_33" are passed to the
                            // clue dialog.
                            new ClueDialogController(getActivity()).showDialog("3_33", phone);
                        }
                    }).show();
        } else {
            Dialogs.callManagerDialog(getActivity(), SharedPrefUtil.Companion.getInst().getString("CallCenterPhoneNumber", ""), new PublishListener.GeneralCallback() {
                @Override
                public void onGeneralCallback(int err, int errSub, Object data) {
                    String phone = (String) data;
                    SharedPrefUtil.Companion.getInst().putString("CallCenterPhoneNumber", phone);
                    SensorsEventKey.E28_1EventKey(getActivity(),
                            "" + entity.getEqId(), "卖车页", phone,
                            "联系管家", "免费通话");
                    // The equipment id and confirmed phone go to CallCenterActivity together with
                    // fixed list-context values.
                    startActivity(CallCenterActivity.buildIntent(getActivity(), "" + entity.getEqId(), phone, "", "列表", "L"));
                }
            });
        }
    }
}
