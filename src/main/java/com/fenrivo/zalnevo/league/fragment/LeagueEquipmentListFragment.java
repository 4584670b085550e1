/*
 * Shows one status tab of a league member's equipment list. It fills the list first from the local
 * database cache and then from paged network requests, and it handles the per-item actions that
 * the list adapter reports back. The tab's status value comes from the fragment arguments and
 * serves as both the cache query key and a request parameter, so the fragment must be built
 * through newInstants. Page loads go through requestNetwork, and their results pass through
 * onReadData into the list the adapter shares. Page-1 results replace the cached rows. Item
 * actions call the server and then either reload from page 1 through refreshRecycleView or patch
 * the shown item.
 */
package com.fenrivo.zalnevo.league.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import fenrivo.green.dao.EquipMentListEntityDao;
import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.container.AliFooter;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.common.activity.BrowserActivity;
import com.fenrivo.zalnevo.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.league.adapter.LeagueEquipmentListAdapter;
import com.fenrivo.zalnevo.league.api.LeagueUserApiUnionerAndDealer;
import com.fenrivo.zalnevo.publish.api.UserApiEqRefresh;
import com.fenrivo.zalnevo.publish.api.UserApiInspection;
import com.fenrivo.zalnevo.publish.api.UserApiSold;
import com.fenrivo.zalnevo.publish.api.UserApiUpdatePrice;
import com.fenrivo.zalnevo.soldlist.fragment.MyCarListFragment;
import com.fenrivo.zalnevo.publish.utils.SetEmptyViewUtil;
import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.activity.NewBrowserActivity;
import com.fenrivo.zalnevo.searchlist.api.EquipmentResponseParser;
import com.fenrivo.zalnevo.searchlist.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.searchlist.thirdpartyutiladapter.TbbPermissionUtil;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.searchlist.widget.MyTipDialog;
import com.zalnevo.generator.entity.EquipMentListEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 联盟-车商/厂商/卖家-车辆列表
 */

public class LeagueEquipmentListFragment extends UmengTrackFragment implements LeagueEquipmentListAdapter.OnListener,TextWatcher{

    /**
     * Argument key for the tab's status value. newInstants writes it and onCreateView reads it
     * back, so both must use this same key.
     */
    public static final String INTENT_EXTRA_EQUIPEMNT_TYPE_VALUE = "EquipmentTypeValue";

    FenrivoRecycleView mFenrivoRecycleview;
    SpringView mFenrivoSpringview;
    LinearLayout mLlEmptyViewGroup;//无数据显示


    /**
     * Page of the last successful network load. requestNetwork only updates it on success, so a
     * failed load-more asks for the same next page again. onReadData clears the list whenever this
     * is 1.
     */
    private int mCurrentPage = 1;//默认当前页为1
    private String mEquipmentTypeValue;
    private FenrivoProgressiveDialog mFenrivoProgressiveDialog;
    /**
     * The same list instance is handed to the adapter, so it is changed in place with clear and
     * addAll and the adapter is then notified, rather than the field being reassigned.
     */
    private List<EquipMentListEntity> mEquipMentListEntityList;
    private LeagueEquipmentListAdapter mListAdapter;
    private AlertDialog alertDialog;
    /**
     * Set only for the all and wait tabs in refreshByLeagueAddEquipmentBus, and released in
     * onDestroy.
     */
    private Subscription mSubscription; //添加设备监听事件
    /**
     * Price field of the most recently shown price dialog; onTextChanged rewrites its text through
     * this reference.
     */
    private EditText updatePriceEt;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View mRootView = inflater.inflate(R.layout.league_equipment_list_layout, null);

        mFenrivoProgressiveDialog = new FenrivoProgressiveDialog(getActivity());
        // Later steps compare and query with this value, so it must be read before the cache load
        // and the bus setup below.
        mEquipmentTypeValue = getArguments().getString(INTENT_EXTRA_EQUIPEMNT_TYPE_VALUE);

        mFenrivoRecycleview = (FenrivoRecycleView) mRootView.findViewById(com.fenrivo.zalnevo.im.R.id.fenrivo_recycleview);
        mFenrivoSpringview = (SpringView) mRootView.findViewById(com.fenrivo.zalnevo.im.R.id.fenrivo_springview);
        mLlEmptyViewGroup = (LinearLayout) mRootView.findViewById(com.fenrivo.zalnevo.im.R.id.ll_empty_view_group);

        // Order matters: the adapter and pull listener must exist before the cache load, which may
        // call onReadData and refreshRecycleView. They must also exist before the bus setup, which
        // may trigger a refresh right away.
        recycleViewConfig();
        onLoadCacheData();
        refreshByLeagueAddEquipmentBus();
        return mRootView;
    }

    private void recycleViewConfig() {

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mFenrivoRecycleview.setLayoutManager(mLayoutManager);
        /* 配置尾部与头部 */
        mFenrivoSpringview.setType(SpringView.Type.FOLLOW);
        mFenrivoSpringview.setHeader(new AliHeader(getActivity(), R.mipmap.icon_spring_ali, true)); //参数分别为，上下文，箭头图片资源id,是否显示时间
        mFenrivoSpringview.setFooter(new AliFooter(getActivity(), true));

        mEquipMentListEntityList = new ArrayList<>();
        // Passing this fragment as the listener routes item button taps to sold, edit, refresh and
        // the other callbacks below.
        mListAdapter = new LeagueEquipmentListAdapter(getActivity(), mEquipMentListEntityList, this);
        mFenrivoRecycleview.setAdapter(mListAdapter);
        initListener();
    }
    //缓存
    private void onLoadCacheData() {
        Observable.create(new Observable.OnSubscribe<List<EquipMentListEntity>>() {
            @Override
            public void call(Subscriber<? super List<EquipMentListEntity>> subscriber) {
                //查询语句
                StringBuffer where = new StringBuffer()
                        .append(" where ").append(EquipMentListEntityDao.Properties.ParamStatus.name).append(" = ?");

                // Runs on a new thread and loads the cached rows whose ParamStatus column equals
                // this tab's value.
                List<EquipMentListEntity> list = MainApp.getDaoSession().getEquipMentListEntityDao().queryRaw(where.toString(), mEquipmentTypeValue);
                subscriber.onNext(list);
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<List<EquipMentListEntity>, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(List<EquipMentListEntity> mEquipMentListEntities) {
                        boolean isOverTime = false;
                        if (mEquipMentListEntities == null || mEquipMentListEntities.isEmpty()) {
                            isOverTime = true;
                        } else {
                            // The cache counts as stale when it is empty or when the first row was
                            // created more than 60 seconds ago. For example, a row stored 90000 ms
                            // ago gives 90000 > 60000 and triggers a refresh, while the cached
                            // rows are still shown meanwhile. Because mCurrentPage is still 1
                            // here, onReadData replaces the list with the cached rows.
                            isOverTime = (System.currentTimeMillis() - mEquipMentListEntities.get(0).getModelCreateTime()) > 60 * 1000;
                            onReadData(mEquipMentListEntities);
                        }
                        return Observable.just(isOverTime);
                    }
                })
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isOverTime) {
                        if (isOverTime) {
                            // Clears the shared static flag that refreshByLeagueAddEquipmentBus
                            // also checks, since this path already starts a reload.
                            MyCarListFragment.REFRESHDATA = false;
                            refreshRecycleView();//如果缓存过期，刷新网络数据
                        }
                    }
                }, new Action1<Throwable>() {
                    // Query errors end the chain without changing the screen or starting a network
                    // load.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    private void initListener() {
        mFenrivoSpringview.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down always reloads the first page, which also rewrites the cache in
                // requestNetwork.
                requestNetwork(1);
            }

            @Override
            public void onLoadmore() {
                // Asks for the page after the current one. For example, the first load-more
                // after page 1 asks for page 2.
                requestNetwork(mCurrentPage + 1);
            }
        });
    }

    /**
     * 添加设备完成，刷新数据
     */
    private void refreshRecycleView() {
        // Scrolls back to the top only when the list is not already there. It then waits 500 ms on
        // the main thread before starting the header refresh wired in initListener, which requests
        // page 1.
        if (((LinearLayoutManager) mFenrivoRecycleview.getLayoutManager()).findFirstVisibleItemPosition() > 0) {
            mFenrivoRecycleview.smoothScrollToPosition(0);//置顶
        }
        Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                // The delayed task can fire after the screen has closed, so it stops when there is
                // no live activity.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                mFenrivoSpringview.callFresh();
            }
        });


    }

    /**
     * Merges a page into the shown list: page 1 replaces the contents and later pages append. A
     * null or empty page adds nothing and shows the empty view whose icon and texts match the tab
     * value. Values outside the listed ones, such as all, use the generic set.
     */
    private void onReadData(List<EquipMentListEntity> mEquipMentListEntityList) {
        if (mCurrentPage == 1) {
            this.mEquipMentListEntityList.clear();
        }
        if (mEquipMentListEntityList == null || mEquipMentListEntityList.isEmpty()) {
            if (mEquipmentTypeValue.equals("wait")) {
                SetEmptyViewUtil.setEmptyViewByRecycleView(getActivity(), mFenrivoRecycleview, mLlEmptyViewGroup, R.mipmap.icon_auditing_cars, R.string.my_car_auditiong_empty_content, R.string.my_car_empty);
            } else if (mEquipmentTypeValue.equals("pass")) {
                SetEmptyViewUtil.setEmptyViewByRecycleView(getActivity(), mFenrivoRecycleview, mLlEmptyViewGroup, R.mipmap.icon_pass_cars, R.string.my_car_pass_empty_content, R.string.my_car_empty);
            } else if (mEquipmentTypeValue.equals("unpass")) {
                SetEmptyViewUtil.setEmptyViewByRecycleView(getActivity(), mFenrivoRecycleview, mLlEmptyViewGroup, R.mipmap.icon_no_pass_cars, R.string.my_car_list_unpass_content, R.string.my_car_empty);
            } else if (mEquipmentTypeValue.equals("sold")) {
                SetEmptyViewUtil.setEmptyViewByRecycleView(getActivity(), mFenrivoRecycleview, mLlEmptyViewGroup, R.mipmap.icon_sold_cars, R.string.my_car_sold_empty_content, R.string.my_car_empty);
            } else if (mEquipmentTypeValue.equals("down")) {
                SetEmptyViewUtil.setEmptyViewByRecycleView(getActivity(), mFenrivoRecycleview, mLlEmptyViewGroup, R.mipmap.icon_sold_cars, R.string.my_car_down_empty_content, R.string.my_car_empty);
            } else {
                SetEmptyViewUtil.setEmptyViewByRecycleView(getActivity(), mFenrivoRecycleview, mLlEmptyViewGroup, R.mipmap.icon_empty_mycar, R.string.my_car_list_empty_content, R.string.my_car_list_empty_small_content);
            }

        } else {
            this.mEquipMentListEntityList.addAll(mEquipMentListEntityList);
        }
        // Notifies in every case, so a cleared page-1 list is also redrawn as empty.
        mListAdapter.notifyDataSetChanged();
    }
    private void requestNetwork(final int page) {

        // The sign is sent only when logged in, otherwise null; the tab value and page select what
        // the server returns.
        LeagueUserApiUnionerAndDealer mUserApiEquipmentCount = new LeagueUserApiUnionerAndDealer(
                ZalneVoGlobal.getInst().isLogin()?ZalneVoGlobal.getInst().getUser().getSign():null,
                mEquipmentTypeValue,
                page);

        ZalneVoHttpClient.execute(mUserApiEquipmentCount, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                // The reply can arrive after the fragment's activity is gone, so UI work is
                // skipped in that case.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (response.mStatus == 0) {
                    EquipmentResponseParser mResponseParser = (EquipmentResponseParser) response;
                    // The page is committed before onReadData so that a page-1 reply clears the
                    // list first.
                    mCurrentPage = page;
                    onReadData(mResponseParser.mListEntities);
                    // Only page 1 is cached. Later pages instead scroll the list 150 pixels down
                    // to reveal the newly appended rows.
                    if (mCurrentPage == 1) {
                        replaceCache(mResponseParser.mListEntities);
                    } else {
                        mFenrivoRecycleview.smoothScrollBy(0, 150);
                    }
                } else {
                    MyToast.showToast(getActivity(), response.mMsg);
                }
                // Ends both the pull-down and the load-more indicators, whether the request
                // succeeded or not.
                mFenrivoSpringview.onFinishFreshAndLoad();
            }
        });
    }

    /**
     * 更新缓存
     */
    private void replaceCache(final List<EquipMentListEntity> mEquipMentListEntityList) {

        // Returns before touching the database, so an empty page-1 reply leaves the previously
        // cached rows in place.
        if (mEquipMentListEntityList == null || mEquipMentListEntityList.isEmpty()) {
            return;
        }
        // Replaces this tab's cached rows on a plain background thread. It deletes the rows
        // matching the tab value and then inserts the new page, each step in its own transaction.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //查询语句
                StringBuffer where = new StringBuffer()
                        .append(" where ").append(EquipMentListEntityDao.Properties.ParamStatus.name).append(" = ?");

                List<EquipMentListEntity> list = MainApp.getDaoSession().getEquipMentListEntityDao().queryRaw(where.toString(), mEquipmentTypeValue);
                MainApp.getDaoSession().getEquipMentListEntityDao().deleteInTx(list);

                MainApp.getDaoSession().getEquipMentListEntityDao().insertInTx(mEquipMentListEntityList);

            }
        }).start();
    }

    /**
     * 我的车辆  车辆类型Fragment
     * @param mEquipMentType
     * @return
     */
    public static LeagueEquipmentListFragment newInstants(String mEquipMentType) {

        // Stores the tab value under the argument key read in onCreateView. The values the code
        // branches on are all, wait, pass, unpass, sold and down.
        LeagueEquipmentListFragment mFragment = new LeagueEquipmentListFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString(LeagueEquipmentListFragment.INTENT_EXTRA_EQUIPEMNT_TYPE_VALUE, mEquipMentType);
        mFragment.setArguments(mBundle);

        return mFragment;
    }


    /**
     * Returns a new Bundle with no keys set.
     */
    public static Bundle buildBundle() {
        Bundle mBundle = new Bundle();
        return mBundle;
    }

    /**
     * 点击车辆已售出回调
     */
    @Override
    public void sold(final EquipMentListEntity entity) {
        if (entity == null) {
            return;
        }
        // Asks for confirmation first; the sold request and the partner refresh event happen only
        // on the positive button.
        MyTipDialog dialog = new MyTipDialog(getActivity(), R.layout.dialog_choose);
        dialog.setText(getString(R.string.car_sold_dialog), getString(R.string.ok), getString(R.string.cancel));
        dialog.setOnclickListener(new MyTipDialog.OnClickListener() {
            @Override
            public void onPositiveClick() {
                // Starts the sold request. The partner refresh event after it is posted at once,
                // before the server reply arrives.
                soldNetWork(entity);
                //刷新联盟页面数据
                FenrivoBus.getDefault().post("isRefreshLeaguePartner", true);
            }

            @Override
            public void onNegativeClick() {

            }
        });
        dialog.show();
    }

    @Override
    public void edit(final EquipMentListEntity entity) {
        if (entity == null) {
            return;
        }
        // Does nothing for logged-out users. Otherwise it offers a phone call to the service
        // number rather than an in-app editor.
        if (!ZalneVoGlobal.getInst().isLogin()) {
            return;
        }
        MyTipDialog dialog = new MyTipDialog(getActivity(), R.layout.dialog_choose);
        dialog.setText(getString(R.string.t_edit_equipment_tip),
                getString(R.string.t_edit_equipment_callnow), getString(R.string.cancel));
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

    @Override
    public void refresh(final EquipMentListEntity entity, final TextView mTextView) {
        // The progress dialog is shown before the request, and the callback hides it unless the
        // activity is already gone.
        showProgressDialog();
        UserApiEqRefresh userApiEqRefresh = new UserApiEqRefresh(entity.getEqId(), ZalneVoGlobal.getInst().getUser().getSign());
        ZalneVoHttpClient.execute(userApiEqRefresh, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                hideProgressDialog();
                if (response.mStatus == 0) {
                    MyToast.showToast(getActivity(), response.mMsg);
                    // On success the row's refresh button is greyed out and made unclickable, and
                    // the entity's canRefresh flag is cleared so the stored item matches the
                    // button.
                    mTextView.setBackgroundResource(R.drawable.grey_refresh_text_style);
                    mTextView.setTextColor(ContextCompat.getColor(getActivity(),R.color.c_CCCCCC));
                    mTextView.setClickable(false);
                    entity.setCanRefresh(false);//更新一下刷新按钮状态
                } else {
                    MyToast.showToast(getActivity(), response.mMsg);
                }
            }
        });
    }

    /**
     * 车验车已售出网络请求
     *
     * @param entity
     */
    private void soldNetWork(EquipMentListEntity entity) {
        showProgressDialog();
        // The id is sent as a string built by concatenation. On success the whole list is reloaded
        // from page 1 rather than patched.
        ZalneVoHttpClient.execute(new UserApiSold("" + entity.getEqId()), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                hideProgressDialog();
                if (response.mStatus == 0) {
                    refreshRecycleView();
                } else {
                    MyToast.showToast(getActivity(), response.mMsg);
                }
            }
        });
    }

    /**
     * 查看错误提示
     * @param entity
     */
    @Override
    public void clickErrorMsgListener(EquipMentListEntity entity) {
        // Single-button dialog that only displays the item's status detail. Both click handlers
        // are empty, so closing it changes nothing else.
        MyTipDialog dialog = new MyTipDialog(getActivity());
        dialog.setText(entity.getStatusDetail(), getString(R.string.ok));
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

    /**
     * 点击申请实地验车
     * @param entity
     */
    @Override
    public void applyInspect(final EquipMentListEntity entity) {
        if(entity == null){
            return;
        }
        showProgressDialog();
        // Requests an on-site inspection for this item with the user sign. Success shows a fixed
        // message and reloads the list.
        UserApiInspection mApiInspection = new UserApiInspection(entity.getEqId(),ZalneVoGlobal.getInst().getUser().getSign());

        ZalneVoHttpClient.execute(mApiInspection, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {

                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                hideProgressDialog();
                if (response.mStatus == 0) {
                    MyToast.showToast(getActivity(), R.string.apply_inspect_success);
                    refreshRecycleView();
                } else {
                    MyToast.showToast(getActivity(), response.mMsg);
                }
            }
        });
    }

    /**
     * 点击修改价格
     * @param entity
     */
    @Override
    public void updatePrice(EquipMentListEntity entity) {
        if(entity == null){
            return;
        }
        // All input validation happens later, when the dialog's action button is pressed.
        showPortaitMenu(entity);
    }

    /**
     * 实地验车销售过程
     */
    @Override
    public void showSellingProcess(EquipMentListEntity entity) {

        // The item's counters are put into an Intent and then read back as query values; that
        // Intent itself is not started. A key that is never put, such as status, reads back as the
        // default 0, and the second query slot receives visitCnt.
        int browseCnt = entity.getBrowseCnt();
        int visitCnt = entity.getVisitCnt();
        int inqueryCnt = entity.getInqueryCnt();
        int eqId = entity.getEqId();

        Intent intent = new Intent();
        intent.putExtra("eqId",eqId);
        intent.putExtra("browseCnt",browseCnt);
        intent.putExtra("visitCnt",visitCnt);
        intent.putExtra("inqueryCnt",inqueryCnt);

        getActivity().startActivity(NewBrowserActivity.buildIntent(getActivity(),
                String.format("https://h5.vendor.example/res/hweb/saleCarProgress5030.html?eqId=%s&purchaseViewCnt=%s&browseCnt=%s&inqueryCnt=%s&status=%s",
                        intent.getIntExtra("eqId",0),
                        intent.getIntExtra("visitCnt",0),
                        intent.getIntExtra("browseCnt",0),
                        intent.getIntExtra("inqueryCnt",0),
                        intent.getIntExtra("status",0)),
                true));
    }

    /**
     * 显示合同
     */
    @Override
    public void showContract(EquipMentListEntity entity) {
        // Only a non-empty URL starting with http is opened, passed as a parameter to a web PDF
        // viewer page; anything else shows a failure toast.
        if (!TextUtils.isEmpty(entity.getContractPdfUrl()) && entity.getContractPdfUrl().startsWith("http")) {
            startActivity(BrowserActivity.buildIntent(getActivity(), String.format("https://h5.vendor.example/res/hweb/pdfViewer.html?contractUrl=%s", entity.getContractPdfUrl()), "合同"));
        } else {
            MyToast.showToast(getActivity(), "加载合同失败，请稍后重试。");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 with an OK result reloads the list from page 1; other results are
        // ignored.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            refreshRecycleView();
        }
    }

    /**
     * 车商唯一车辆列表页面，添加车辆成功后，刷新数据
     */
    private void refreshByLeagueAddEquipmentBus() {
        // Only the all and wait tabs listen for the AddEquipment event, where a true value reloads
        // from page 1.
        if (mEquipmentTypeValue.equals("all") || mEquipmentTypeValue.equals("wait")) {
            mSubscription = FenrivoBus.getDefault().register("AddEquipment", Boolean.class)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            if (aBoolean) {
                                refreshRecycleView();
                            }
                        }
                    });
        }
        // Static flag shared with MyCarListFragment; onLoadCacheData clears it when the cache path
        // starts its own reload.
        if (MyCarListFragment.REFRESHDATA) {
            refreshRecycleView();
        }
    }

    //弹出修改价格弹窗
    private void showPortaitMenu(final EquipMentListEntity entity) {
        // Builds the price dialog and, after show, replaces the window content with the same
        // layout. The views below are therefore looked up through the dialog rather than through
        // customDialog.
        View customDialog = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_update_price, null);
        alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setView(customDialog);
        alertDialog.show();
        alertDialog.getWindow().setContentView(R.layout.dialog_update_price);
        TextView currentPriceTv = (TextView) alertDialog.findViewById(R.id.tv_current_price);
        updatePriceEt = (EditText) alertDialog.findViewById(R.id.et_update_price);
        // Caps input at 6 characters, while this fragment's onTextChanged enforces the number
        // format as the user types.
        updatePriceEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        updatePriceEt.addTextChangedListener(this);
        currentPriceTv.setText(getString(R.string.mycar_current_price, entity.getPriceInfo()));
        alertDialog.findViewById(R.id.btn_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.findViewById(R.id.btn_dialog_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the field when the button is pressed; the dialog stays open if a check in
                // requestNetworkByUpdatePrice fails.
                String priceAfter = updatePriceEt.getText().toString().trim();
                requestNetworkByUpdatePrice(entity, priceAfter);
            }
        });
    }

    //修改价格请求
    private void requestNetworkByUpdatePrice(final EquipMentListEntity entity, final String priceAfter) {
        if (!ZalneVoGlobal.getInst().isLogin()) {
            return;
        }
        if (entity == null) {
            return;
        }
        if (TextUtils.isEmpty(priceAfter)) {
            MyToast.showToast(getActivity(), getString(R.string.null_priceafter));
            return;
        }

        // Accepts prices strictly between 0 and 10000. For example, 12.5 passes, while 0 and 10000
        // are rejected with a toast.
        float priceFloat = Float.parseFloat(priceAfter);
        if (priceFloat >= 10000 || priceFloat <= 0) {
            MyToast.showToast(getActivity(), getString(R.string.error_priceafter));
            return;
        }
        String sign = ZalneVoGlobal.getInst().getUser().getSign();
        String eqId = String.valueOf(entity.getEqId());
        String priceInfo = entity.getPriceInfo();
        // Derives the old price sent to the server. A price with the unit suffix has the suffix
        // stripped, the negotiable text becomes 0, and anything else is sent unchanged. For
        // example, 12.5 followed by the unit gives 12.5.
        String priceBefore = priceInfo;
        if (priceInfo.contains(getString(R.string.mycar_million))) {
            priceInfo = priceInfo.replace(getString(R.string.mycar_million), "");
            priceBefore = priceInfo;
        } else if (priceInfo.equals(getString(R.string.negotiable))) {
            priceBefore = "0";
        }
        // The dialog closes only after every check has passed.
        alertDialog.dismiss();
        showProgressDialog();
        // The new price is sent in the float's string form, so an input of 12 is sent as 12.0.
        UserApiUpdatePrice userApiUpdatePrice = new UserApiUpdatePrice(eqId, priceBefore, String.valueOf(priceFloat));
        ZalneVoHttpClient.execute(userApiUpdatePrice, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                hideProgressDialog();
                if (response.mStatus == 0) {

                    // Patches the matching row in place instead of reloading. The shown text
                    // becomes the typed input plus the unit, and the adapter is notified only when
                    // that text actually changed. The loop stops at the first matching id.
                    for (int i = 0; i < mEquipMentListEntityList.size(); i++) {
                        EquipMentListEntity item = mEquipMentListEntityList.get(i);
                        if (item.getEqId().equals(entity.getEqId())) {
                            if (item.getPriceInfo().equals((priceAfter + getString(R.string.mycar_million)))) {
                                return;
                            }
                            item.setPriceInfo(priceAfter + getString(R.string.mycar_million));
                            mListAdapter.notifyDataSetChanged();
                            return;
                        }
                    }

                } else {
                    MyToast.showToast(getActivity(), response.mMsg);
                }
            }
        });
    }

    /**
     * Both helpers tolerate a missing dialog and are paired around each network call.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the AddEquipment subscription, which exists only on the all and wait tabs.
        if (mSubscription != null) {
            FenrivoBus.getDefault().unregister(mSubscription);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Keeps at most one digit after the decimal point. For example, 12.34 has 2 characters
        // after the dot, so it is cut to 12.3 and the cursor moves to the end.
        if (s.toString().contains(".")) {
            if (s.length() - 1 - s.toString().indexOf(".") > 1) {
                s = s.toString().subSequence(0,
                        s.toString().indexOf(".") + 2);
                updatePriceEt.setText(s);
                updatePriceEt.setSelection(s.length());
            }
        }
        // Prefixes a leading dot with 0, so .5 becomes 0.5 with the cursor placed right after 0
        // and the dot.
        if (s.toString().trim().startsWith(".")) {
            s = "0" + s;
            updatePriceEt.setText(s);
            updatePriceEt.setSelection(2);
        }

        // Stops a leading zero from being followed by another digit: if the text starts with 0 and
        // its second character is not a dot, as in 05, it is reset to 0. Each setText in this
        // method calls onTextChanged again with the new text.
        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1) {
            if (!s.toString().substring(1, 2).equals(".")) {
                updatePriceEt.setText(s.subSequence(0, 1));
                updatePriceEt.setSelection(1);
                return;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
