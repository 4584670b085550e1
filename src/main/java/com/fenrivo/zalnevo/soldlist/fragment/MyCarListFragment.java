/*
 * Shows the user's own equipment listings for one status in a pull-to-refresh list, first from the
 * local database cache and then from the server. onCreateView reads the status argument, builds
 * the views and calls loadData, which reads cached rows on a worker thread, shows them on the UI
 * thread and then forces syncData to start a header refresh. The SpringView listener fetches page
 * one on refresh and the next page on load-more; a successful first page also replaces the cached
 * rows for that status. The static flags REFRESHDATA and bForceRefresh are shared by every
 * instance: activity results, RefreshDispatcher events and loadData set them, and syncData (run
 * again on each onResume) acts on them and clears them. Row buttons in the adapter call back into
 * this class to open the contract, contact dialogs, the edit screen or an inspection request.
 */
package com.fenrivo.zalnevo.soldlist.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import fenrivo.green.dao.EquipMentListEntityDao;
import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.container.AliFooter;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.common.activity.BrowserActivity;
import com.fenrivo.zalnevo.common.constants.SensorsEventKey;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.publish.adapter.MyCarListAdatper;
import com.fenrivo.zalnevo.publish.utils.SetEmptyViewUtil;
import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.activity.CallCenterActivity;
import com.fenrivo.zalnevo.searchlist.api.EquipmentResponseParser;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.soldlist.UserApiEquipmentList;
import com.fenrivo.zalnevo.soldlist.UserApiInspection;
import com.fenrivo.zalnevo.userequipment.activity.EquipmentHomeActivity;
import com.fenrivo.zalnevo.userequipment.api.UserEquipmentReqImpl;
import com.fenrivo.zalnevo.userequipment.controller.RefreshDispatcher;
import com.fenrivo.zalnevo.widget.ClueDialogController;
import com.fenrivo.zalnevo.widget.Dialogs;
import com.fenrivo.zalnevo.widget.EsjDialogBuilder;
import com.fenrivo.zalnevo.widget.MyTipDialog;
import com.zalnevo.generator.entity.EquipMentListEntity;
import com.zalnevo.generator.entity.SimpleEquipmenEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：展示我的车
 * 方法：loadData、initView、onDataRead、queryNetWork
 */

public class MyCarListFragment extends Fragment implements MyCarListAdatper.OnListener, RefreshDispatcher.RefreshListener {

    /**
     * Request code for the edit screen; onActivityResult only reacts to this code.
     */
    public static final int ACTIVITY_FORRESULT_JUMP_CODE = 1;
    /**
     * Argument key for the status; the same value filters cached rows by ParamStatus and is sent
     * to the server.
     */
    public static final String MY_CAR_LIST_STATUS = "mycarliststatus"; //车源类型，如wait、pass、unpass、sold
    /**
     * Holder for empty-state and error views that is handed to the recycler as its empty view.
     */
    private LinearLayout mEmptyViewGroup;
    private FenrivoRecycleView mRecycleView;
    private MyCarListAdatper mAdapter;
    /**
     * Passed to the adapter at construction; onDataRead clears and appends to this same instance
     * and then notifies the adapter, so it is never reassigned.
     */
    private List<EquipMentListEntity> mDataList;
    private String mMyCarListStatus;
    private SpringView mSpringView;
    /**
     * Last page that loaded successfully. It is updated only when a response succeeds, so a failed
     * load-more asks for the same next page again. For example, after pages 1 and 2 a load-more
     * requests page 3.
     */
    private int mCurrentPage = 1;
    /**
     * syncData refreshes when either this or bForceRefresh is set, then clears both.
     */
    public static boolean REFRESHDATA;//强制刷新标志
    private FenrivoProgressiveDialog mFenrivoProgressiveDialog;
    /**
     * Static, so a value set for one page is seen by every instance; loadData, onActivityResult
     * and onRefreshTriggered set it, and syncData and onDestroy clear it.
     */
    public static boolean bForceRefresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_my_car_list, null);
        mFenrivoProgressiveDialog = new FenrivoProgressiveDialog(getActivity());
        // Requires arguments built by newInstants or buildBundle.
        mMyCarListStatus = getArguments().getString(MY_CAR_LIST_STATUS);
        initView(view);
        loadData();
        // After subscribing, a dispatcher event only sets the flag; the list is reloaded by the
        // next syncData, normally on resume.
        RefreshDispatcher.getInst().subscribe(this);
        return view;
    }

    /**
     * Cached rows are shown only when there are some. With an empty cache the list stays blank
     * until the network result arrives, and either way the forced sync follows.
     */
    public void loadData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The raw where clause uses a placeholder that queryRaw binds to the current
                // status.
                StringBuffer selectStr = new StringBuffer().append(" where ")
                        .append(EquipMentListEntityDao.Properties.ParamStatus.name).append(" = ?");
                final List<EquipMentListEntity> oldList = MainApp.getDaoSession().getEquipMentListEntityDao().queryRaw(selectStr.toString(), mMyCarListStatus);
                // The fragment may have lost its activity while the query ran on the worker
                // thread.
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        boolean bEmpty = oldList == null || oldList.isEmpty();
                        if (!bEmpty) {
                            onDataRead(oldList);
                        }
                        // Set so that the guard in syncData passes even when REFRESHDATA is false.
                        bForceRefresh = true;
                        //下拉刷新 ，自带了联网数据
                        MyCarListFragment.this.syncData();
                    }
                });

            }
        }).start();
    }


    /**
     * Does nothing unless a flag is set. Because both flags are cleared before the refresh starts,
     * later onResume calls do not fetch again until someone sets a flag.
     */
    private void syncData() {
        if (getActivity() == null) {
            return;
        }
        if (getActivity().isFinishing()) {
            return;
        }
        if (!bForceRefresh && !REFRESHDATA) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                REFRESHDATA = false;
                bForceRefresh = false;

                // The cast relies on the LinearLayoutManager installed in initView.
                LinearLayoutManager lm = (LinearLayoutManager) mRecycleView.getLayoutManager();
                // The list scrolls back to the first item before callFresh whenever it is scrolled
                // down.
                if (lm.findFirstVisibleItemPosition() > 0) {
                    mRecycleView.smoothScrollToPosition(0);
                }
                mSpringView.callFresh();
            }
        });
    }


    /**
     * Builds the views and the adapter, with this fragment as the row-action listener, then
     * attaches the refresh listener.
     */
    private void initView(View view) {
        mSpringView = view.findViewById(R.id.fenrivo_springview);
        mRecycleView = view.findViewById(R.id.fenrivo_recycleview);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSpringView.setType(SpringView.Type.FOLLOW);
        AliHeader header = new AliHeader(getActivity(), R.mipmap.icon_spring_ali, true);
        mSpringView.setHeader(header);
        AliFooter footer = new AliFooter(getActivity(), true);
        mSpringView.setFooter(footer);
        // The list must exist before the adapter is built around it.
        mDataList = new ArrayList<>();
        mAdapter = new MyCarListAdatper(getActivity(), mDataList, this);
        mRecycleView.setAdapter(mAdapter);
        mEmptyViewGroup = view.findViewById(R.id.ll_empty_view_group);
        initListener();
    }

    private void initListener() {
        // A pull refresh always asks for page 1; load-more asks for one past the last successful
        // page.
        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                queryNetWork(1);
                }

            @Override
            public void onLoadmore() {
                queryNetWork(mCurrentPage + 1);
            }
        });
    }

    /**
     * Adds a page of rows to the list. On page 1 the list is cleared first, so an empty first page
     * also removes rows shown earlier from the cache. On other pages the rows are appended, so
     * with mCurrentPage 3 the new rows follow pages 1 and 2.
     */
    private void onDataRead(List<EquipMentListEntity> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            // Each known status (wait, pass, unpass, sold) gets its own icon and text; any other
            // status falls through to the generic empty view.
            if (mMyCarListStatus.equals("wait")) {
                SetEmptyViewUtil.setEmptyViewByRecycleView(getActivity(), mRecycleView, mEmptyViewGroup,
                        R.mipmap.icon_auditing_cars, R.string.my_car_auditiong_empty_content, R.string.my_car_empty);
            } else if (mMyCarListStatus.equals("pass")) {
                SetEmptyViewUtil.setEmptyViewByRecycleView(getActivity(), mRecycleView, mEmptyViewGroup,
                        R.mipmap.icon_pass_cars, R.string.my_car_pass_empty_content, R.string.my_car_empty);
            } else if (mMyCarListStatus.equals("unpass")) {
                SetEmptyViewUtil.setEmptyViewByRecycleView(getActivity(), mRecycleView, mEmptyViewGroup,
                        R.mipmap.icon_no_pass_cars, R.string.my_car_list_unpass_content, R.string.my_car_empty);
            } else if (mMyCarListStatus.equals("sold")) {
                SetEmptyViewUtil.setEmptyViewByRecycleView(getActivity(), mRecycleView, mEmptyViewGroup,
                        R.mipmap.icon_sold_cars, R.string.my_car_sold_empty_content, R.string.my_car_empty);
            } else {
                SetEmptyViewUtil.setEmptyViewByRecycleView(getActivity(), mRecycleView, mEmptyViewGroup,
                        R.mipmap.icon_empty_mycar, R.string.my_car_list_empty_content, R.string.my_car_list_empty_small_content);
            }
        }

        // Cache rows from loadData arrive while mCurrentPage is still its initial 1, so they also
        // replace the list.
        if (mCurrentPage == 1) {
            mDataList.clear();
        }
        mDataList.addAll(dataList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * When the user is not logged in the sign is sent as empty, and a null status is sent as
     * empty.
     */
    private void queryNetWork(final int page) {
        String userSign = ZalneVoGlobal.getInst().isLogin() ? ZalneVoGlobal.getInst().getUser().getSign() : "";
        UserApiEquipmentList userApiEquipmentList = new UserApiEquipmentList(page, userSign, mMyCarListStatus == null ? "" : mMyCarListStatus);

        ZalneVoHttpClient.execute(userApiEquipmentList, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse fenrivoResp) {
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }
                // A non-zero status shows the server message and the error view; the rows already
                // in the list and mCurrentPage stay as they were.
                if (fenrivoResp.mStatus != 0) {
                    MyToast.showToast(getActivity(), fenrivoResp.mMsg);
                    addNotNetWorkEmptyView();
                } else {
                    // A successful response is assumed to be an EquipmentResponseParser.
                    EquipmentResponseParser resp = ((EquipmentResponseParser) fenrivoResp);
                    // The page is stored before onDataRead, which uses it to choose between
                    // clearing and appending.
                    mCurrentPage = page;
                    onDataRead(resp.mListEntities);
                    // Only the first page is mirrored, so the cache never holds more than one page
                    // per status.
                    if (mCurrentPage == 1) { //若为第一页，替换缓存
                        replaceCache(resp.mListEntities);
                    }
                }
                // Ends the header or footer animation after both success and failure.
                mSpringView.onFinishFreshAndLoad();
            }
        });
    }

    /**
     * Replaces the cached rows for this status on a worker thread: it queries them, deletes them
     * in one transaction and inserts the new list in a second one, so an empty list leaves the
     * cache for this status empty.
     */
    private void replaceCache(final List<EquipMentListEntity> newList) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                StringBuffer selectStr = new StringBuffer().append(" where ")
                        .append(EquipMentListEntityDao.Properties.ParamStatus.name).append(" = ?");
                final List<EquipMentListEntity> oldList = MainApp.getDaoSession().getEquipMentListEntityDao().queryRaw(selectStr.toString(), mMyCarListStatus);
                MainApp.getDaoSession().getEquipMentListEntityDao().deleteInTx(oldList);
                MainApp.getDaoSession().getEquipMentListEntityDao().insertInTx(newList);

            }
        }).start();
    }

    /**
     * Uses the same key as newInstants, but the caller must attach the bundle to the fragment.
     */
    public static Bundle buildBundle(String myCarListStatus) {
        Bundle bundle = new Bundle();
        bundle.putString(MY_CAR_LIST_STATUS, myCarListStatus);
        return bundle;
    }


    /**
     * The dialog only exists after onCreateView, hence the null check.
     */
    public void hideProgressDialog() {
        if(mFenrivoProgressiveDialog!=null){
            mFenrivoProgressiveDialog.dismiss();
        }
    }

    public void showProgressDialog() {
        if(mFenrivoProgressiveDialog!=null){
            mFenrivoProgressiveDialog.show();
        }
    }

    /**
     * Requires a non-empty URL that starts with "http", which also admits https. The URL is placed
     * into the file parameter of a hosted PDF viewer page and opened in the in-app browser.
     */
    @Override
    public void showContract(EquipMentListEntity mEntity) {
        if (TextUtils.isEmpty(mEntity.getContractPdfUrl()) || !mEntity.getContractPdfUrl().startsWith("http")) {
            MyToast.showToast(getActivity(), "加载合同失败，请稍后重试。");
            return;
        }
        Intent intent = BrowserActivity.buildIntent(getActivity(), String.format("https://h5.app.example/res/hweb/pdfjs-view/web/viewer.html?file=%s", mEntity.getContractPdfUrl()), "合同");
        startActivity(intent);
    }

    /**
     * Logs the analytics event first, then uses the listing's area info to choose between the tip
     * dialog (numeric id) and the plain call dialog (id as text).
     */
    @Override
    public void callService(EquipMentListEntity equipMentListEntity) {
        SensorsEventKey.E123EventKey(getActivity(),"联系管家", "我卖的车");
        if (ClueDialogController.isClueNeeded(equipMentListEntity.getAreaInfo())) {
            callCenterDialogWithTip(equipMentListEntity.getEqId(), true);
        } else {
            callCenterDialog(equipMentListEntity.getEqId() + "", true);
        }
    }
    /**
     * Fetches the full listing before opening the edit screen. Only result 0 opens it, for a
     * result; any other result just hides the progress dialog.
     */
    @Override
    public void edit(EquipMentListEntity entity) {
        if (entity == null) {
            return;
        }
        showProgressDialog();
        UserEquipmentReqImpl userEquipmentReqImpl = new UserEquipmentReqImpl();
        userEquipmentReqImpl.getEquipmentInfo(entity.getEqId(), new PublishListener.GeneralCallback() {
            @Override
            public void onGeneralCallback(int result, int requestId, Object object) {
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }
                hideProgressDialog();
                switch (result) {
                    case 0:
                        // On result 0 the callback object is expected to be a
                        // SimpleEquipmenEntity.
                        SimpleEquipmenEntity equipmentInfo = (SimpleEquipmenEntity) object;
                        startActivityForResult(EquipmentHomeActivity.buildIntent(getActivity(), equipmentInfo), ACTIVITY_FORRESULT_JUMP_CODE);
                        break;

                }
            }
        });
    }
    /**
     * Reads the sign from the current user, so it needs a logged-in user.
     */
    @Override
    public void applyInspect(EquipMentListEntity entity) {
        if (entity == null) {
            return;
        }
        showProgressDialog();
        String sign = ZalneVoGlobal.getInst().getUser().getSign();
        UserApiInspection userApiInspection = new UserApiInspection(entity.getEqId().intValue(), sign);
        ZalneVoHttpClient.execute(userApiInspection, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse fenrivoResp) {
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }
                hideProgressDialog();
                if (fenrivoResp.mStatus == 0) {
                    MyToast.showToast(getActivity(), R.string.apply_inspect_success);
                    // On success the whole list reloads from page 1 through the header refresh.
                    MyCarListFragment.this.mSpringView.callFresh();
                } else {
                    MyToast.showToast(getActivity(), fenrivoResp.mMsg);
                }
            }
        });
    }
    /**
     * Shows the listing's rejection detail in a one-button tip dialog; both button callbacks are
     * empty.
     */
    @Override
    public void clickErrorMsgListener(EquipMentListEntity entity) {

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


    /**
     * Puts the generic empty layout into the holder in place of any status-specific view. Tapping
     * it waits 500 ms and then starts a header refresh.
     */
    protected void addNotNetWorkEmptyView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, null, false);
        mEmptyViewGroup.removeAllViews();
        mEmptyViewGroup.addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRecycleView.setEmptyView(mEmptyViewGroup);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Handler is tied to the looper of the thread handling the click, so the
                // refresh runs on the UI thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MyCarListFragment.this.mSpringView.callFresh();
                    }
                }, 500);

            }
        });

    }



    /**
     * The dialog is seeded with the phone number saved earlier. Its callback saves the returned
     * number, logs the call event and shows the clue dialog with that number.
     */
    private void callCenterDialogWithTip(final int eqid, boolean isShowPersonTag) {
        new EsjDialogBuilder(getActivity())
                .setPhone(SharedPrefUtil.Companion.getInst().getString("CallCenterPhoneNumber", ""))
                .setShowSpecial(isShowPersonTag)
                .setEqId(eqid)
                .setCallback(new PublishListener.GeneralCallback() {
                    @Override
                    public void onGeneralCallback(int state, int subTag, Object data) {
                        // The callback data is assumed to be the phone number as a String.
                        String phone = (String) data;
                        SharedPrefUtil.Companion.getInst().putString("CallCenterPhoneNumber", phone);
                        SensorsEventKey.E28_1EventKey(getActivity(), eqid + "", "我卖的车", phone, "联系管家", "免费通话");
                        ClueDialogController clueDialogController = new ClueDialogController(getActivity());
                        clueDialogController.showDialog("3_33", phone);
                    }
                })
                .show();
    }


    /**
     * Shows the manager-call dialog seeded with the saved number. On confirm it saves the number,
     * logs the event and opens the call-center screen with this listing id.
     */
    public void callCenterDialog(final String eqId, boolean isShowTag) {
        if (getActivity() == null) {
            return;
        }
        if (getActivity().isFinishing()) {
            return;
        }
        String phone = SharedPrefUtil.Companion.getInst().getString("CallCenterPhoneNumber", "");
        Dialogs.callManagerDialog(getActivity(),phone ,  new PublishListener.GeneralCallback() {
            @Override
            public void onGeneralCallback(int state, int subTag, Object data) {
                String phone = (String) data;
                SharedPrefUtil.Companion.getInst().putString("CallCenterPhoneNumber", phone);
                SensorsEventKey.E28_1EventKey(getActivity(), eqId, "我卖的车", phone, "联系管家", "免费通话");
                startActivity(CallCenterActivity.buildIntent(getActivity(), eqId, phone, "了解设备销售动态，一个电话全解决。", "列表", "L"));
            }
        });
    }

    /**
     * Only a RESULT_OK from the edit screen marks the list stale. The reload itself happens in
     * syncData when the fragment resumes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ACTIVITY_FORRESULT_JUMP_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    bForceRefresh = true;
                }
        }
    }

    /**
     * Each resume reloads the list if a flag was set while the fragment was away.
     */
    @Override
    public void onResume() {
        super.onResume();
        syncData();
    }

    /**
     * Same bundle as buildBundle, already attached to a new fragment.
     */
    public static MyCarListFragment newInstants(String state) {
        MyCarListFragment fragment = new MyCarListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(MY_CAR_LIST_STATUS, state);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Because the flag is static, clearing it here also drops a refresh that was pending for any
     * other instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        bForceRefresh = false;
    }


    /**
     * Only marks the list stale; the fetch waits for the next syncData.
     */
    @Override
    public void onRefreshTriggered() {
        bForceRefresh = true;
    }
}
