/*
 * Shows the user's listed equipment filtered by one status string read from the fragment
 * arguments, first from a local database cache and then from the server. loadData reads cached
 * rows on a background thread, shows them on the UI thread, then raises bForceRefresh so syncData
 * scrolls to the top and starts the SpringView refresh. The refresh listener requests page one,
 * and load-more requests the page after mCurrentPage. A successful response goes through
 * onDataRead into the adapter's list, and page one also replaces the cached rows for this status.
 * Public static flags, raised by activity results, RefreshDispatcher or outside code, are consumed
 * by syncData on resume. Adapter callbacks open the contract viewer, the editor, an inspection
 * request, rejection reasons or call dialogs.
 */
package com.fenrivo.zalnevo.publish.fragment;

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

import androidx.annotation.Nullable;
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

import com.fenrivo.zalnevo.common.activity.BrowserActivity;
import com.fenrivo.zalnevo.publish.adapter.MyCarListAdatper;
import com.fenrivo.zalnevo.publish.api.UserApiEquipmentList;
import com.fenrivo.zalnevo.publish.api.UserApiInspection;
import com.fenrivo.zalnevo.publish.api.UserApiSeeEquipmentInfo;
import com.fenrivo.zalnevo.publish.utils.PublishListener;
import com.fenrivo.zalnevo.publish.utils.SetEmptyViewUtil;
import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.activity.CallCenterActivity;
import com.fenrivo.zalnevo.searchlist.api.EquipmentResponseParser;
import com.fenrivo.zalnevo.searchlist.constants.SensorsEventKey;
import com.fenrivo.zalnevo.searchlist.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.searchlist.widget.ClueDialogController;
import com.fenrivo.zalnevo.searchlist.widget.Dialogs;
import com.fenrivo.zalnevo.searchlist.widget.MyTipDialog;
import com.fenrivo.zalnevo.userequipment.activity.EquipmentHomeActivity;
import com.fenrivo.zalnevo.userequipment.controller.RefreshDispatcher;
import com.zalnevo.generator.entity.EquipMentListEntity;

import java.util.ArrayList;
import java.util.List;

public class MyCarListFragment extends Fragment implements MyCarListAdatper.OnListener,
        RefreshDispatcher.RefreshListener {
    /**
     * Argument key for the status filter; newInstants and buildBundle write it and onCreateView
     * reads it.
     */
    public static final String MY_CAR_LIST_STATUS = "mycarliststatus";
    private FenrivoRecycleView mRecycleView;
    private SpringView mSpringView;
    /**
     * Backing list handed to the adapter in initView; it is changed in place and followed by
     * notifyDataSetChanged, so it must not be reassigned once the adapter holds it.
     */
    private List<EquipMentListEntity> mDataList;
    private MyCarListAdatper mAdapter;
    /**
     * Sent to the server as the list filter and bound as the ParamStatus value in cache queries;
     * onDataRead picks an empty view for "wait", "pass", "unpass" and "sold", with one fallback
     * for anything else.
     */
    private String mMyCarListStatus;
    /**
     * Last page loaded successfully; only queryNetWork's success path sets it, so a failed
     * load-more leaves it unchanged and the next load-more asks for the same page again.
     */
    private int mCurrentPage = 1;

    private LinearLayout mEmptyViewGroup;
    private FenrivoProgressiveDialog mFenrivoProgressiveDialog;

    /**
     * Static, so shared by every instance of this fragment; when true, the next syncData call
     * refreshes. loadData, a RESULT_OK edit result and onRefreshTriggered raise it; syncData and
     * onDestroy clear it.
     */
    public static boolean bForceRefresh = false;
    /**
     * Second trigger read by syncData; this class only ever clears it.
     */
    public static boolean REFRESHDATA = false;
    public static boolean RESUME_REFRESHDATA = false;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_car_list, null);
        mFenrivoProgressiveDialog = new FenrivoProgressiveDialog(getActivity());

        // getArguments() must be non-null, so create instances through newInstants or with
        // buildBundle's bundle.
        mMyCarListStatus = getArguments().getString(MY_CAR_LIST_STATUS);
        initView(view);
        loadData();
        RefreshDispatcher.getInst().subscribe(this);
        return view;
    }

    public void loadData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Builds " where <ParamStatus column> = ?", whose single placeholder is bound to
                // mMyCarListStatus, so only rows cached for this tab's status are read.
                StringBuffer sqlSb = new StringBuffer().append(" where ")
                        .append(EquipMentListEntityDao.Properties.ParamStatus.name).append(" = ?");
                final List<EquipMentListEntity> oldList = MainApp.getDaoSession().getEquipMentListEntityDao().queryRaw(sqlSb.toString(), mMyCarListStatus);

                // The query runs off the UI thread and the activity may be gone by the time it
                // ends; without this check runOnUiThread would be called on null.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        boolean isEmpty = oldList == null || oldList.isEmpty();
                        // An empty cache is not passed to onDataRead, so no empty view appears
                        // until the server answers.
                        if (!isEmpty) {
                            onDataRead(oldList);
                        }
                        // Raising the flag makes syncData pass its guard, so every initial load is
                        // followed by a network refresh even when cached rows were shown.
                        bForceRefresh = true;
                        syncData();
                    }
                });
            }
        }).start();
    }

    private void syncData() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Refreshes only when a flag was raised; for example, onResume after leaving the editor
        // without RESULT_OK finds both false and does nothing.
        if (!bForceRefresh && !REFRESHDATA) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Flags are cleared first, so later syncData calls do nothing until a flag is
                // raised again.
                REFRESHDATA = false;
                bForceRefresh = false;
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecycleView.getLayoutManager();
                // Scrolls back only when the first visible row is past position 0, so the
                // refreshed first page is seen from the top.
                if (layoutManager.findFirstVisibleItemPosition() > 0) {
                    mRecycleView.smoothScrollToPosition(0);
                }
                // Starts the pull-down refresh whose listener is set in initListener.
                mSpringView.callFresh();
            }
        });
    }

    private void initView(View view) {
        mSpringView = view.findViewById(R.id.fenrivo_springview);
        mRecycleView = view.findViewById(R.id.fenrivo_recycleview);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mSpringView.setType(SpringView.Type.FOLLOW);
        mSpringView.setHeader(new AliHeader(getActivity(), R.mipmap.icon_spring_ali, true));
        mSpringView.setFooter(new AliFooter(getActivity(), true));

        mDataList = new ArrayList<>();
        // Passing this fragment as the listener routes row actions to showContract, callService,
        // edit, applyInspect and clickErrorMsgListener.
        mAdapter = new MyCarListAdatper(getActivity(), mDataList, this);
        mRecycleView.setAdapter(mAdapter);
        mEmptyViewGroup = view.findViewById(R.id.ll_empty_view_group);

        initListener();
    }

    private void initListener() {
        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down always restarts at page 1, which makes onDataRead clear the list and
                // queryNetWork rewrite the cache.
                queryNetWork(1);
            }

            @Override
            public void onLoadmore() {
                // For example, after pages 1 and 2 have loaded, mCurrentPage is 2 and this
                // requests page 3.
                queryNetWork(mCurrentPage + 1);
            }
        });
    }

    private void onDataRead(List<EquipMentListEntity> list) {
        // Only an empty result chooses a status-specific empty view; the list is updated below in
        // either case.
        if (list == null || list.isEmpty()) {
            if (mMyCarListStatus.equals("wait")) {
                SetEmptyViewUtil.setEmptyViewByRecycleView(getActivity(), mRecycleView, mEmptyViewGroup, R.mipmap.icon_auditing_cars, R.string.my_car_auditiong_empty_content, R.string.my_car_empty);
            } else if (mMyCarListStatus.equals("pass")) {
                SetEmptyViewUtil.setEmptyViewByRecycleView(getActivity(), mRecycleView, mEmptyViewGroup, R.mipmap.icon_pass_cars, R.string.my_car_pass_empty_content, R.string.my_car_empty);
            } else if (mMyCarListStatus.equals("unpass")) {
                SetEmptyViewUtil.setEmptyViewByRecycleView(getActivity(), mRecycleView, mEmptyViewGroup, R.mipmap.icon_no_pass_cars, R.string.my_car_list_unpass_content, R.string.my_car_empty);
            } else if (mMyCarListStatus.equals("sold")) {
                SetEmptyViewUtil.setEmptyViewByRecycleView(getActivity(), mRecycleView, mEmptyViewGroup, R.mipmap.icon_sold_cars, R.string.my_car_sold_empty_content, R.string.my_car_empty);
            } else {
                SetEmptyViewUtil.setEmptyViewByRecycleView(getActivity(), mRecycleView, mEmptyViewGroup, R.mipmap.icon_empty_mycar, R.string.my_car_list_empty_content, R.string.my_car_list_empty_small_content);
            }
        }
        // queryNetWork sets mCurrentPage before calling here, so page one replaces the rows and
        // later pages append; cached rows read before any request also replace, since the page
        // starts at 1.
        if (mCurrentPage == 1) {
            mDataList.clear();
        }
        mDataList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    private void queryNetWork(final int page) {
        // Logged-out users send an empty sign, and a null status is sent as "".
        String sign = ZalneVoGlobal.getInst().isLogin() ? ZalneVoGlobal.getInst().getUser().getSign() : "";
        UserApiEquipmentList userApi = new UserApiEquipmentList(page, sign, mMyCarListStatus == null ? "" : mMyCarListStatus);
        ZalneVoHttpClient.execute(userApi, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                // The callback can arrive after the activity is finishing; returning here also
                // skips onFinishFreshAndLoad.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // Status 0 is success, and the response is then cast to EquipmentResponseParser,
                // so this API must answer with that type.
                if (response.mStatus == 0) {
                    EquipmentResponseParser parser = (EquipmentResponseParser) response;
                    mCurrentPage = page;
                    onDataRead(parser.mListEntities);
                    // Only the first page is cached, so the cache mirrors page one for this
                    // status.
                    if (mCurrentPage == 1) {
                        replaceCache(parser.mListEntities);
                    }
                } else {
                    // On failure the page number stays as it was and a tappable retry view
                    // replaces the empty view.
                    MyToast.showToast(getActivity(), response.mMsg);
                    addNotNetWorkEmptyView();
                }
                // Ends both header and footer animations whether the request succeeded or failed.
                mSpringView.onFinishFreshAndLoad();
            }
        });
    }

    /**
     * On its own thread, reads the stored rows for this status, deletes them in one transaction
     * and inserts the new list in another.
     */
    private void replaceCache(final List<EquipMentListEntity> list) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                StringBuffer sqlSb = new StringBuffer().append(" where ")
                        .append(EquipMentListEntityDao.Properties.ParamStatus.name).append(" = ?");
                List<EquipMentListEntity> temp = MainApp.getDaoSession().getEquipMentListEntityDao().queryRaw(sqlSb.toString(), mMyCarListStatus);
                MainApp.getDaoSession().getEquipMentListEntityDao().deleteInTx(temp);
                MainApp.getDaoSession().getEquipMentListEntityDao().insertInTx(list);
            }
        }).start();
    }


    /**
     * The string is stored under MY_CAR_LIST_STATUS, so it becomes the fragment's status filter.
     */
    public static Bundle buildBundle(String count) {
        Bundle bundle = new Bundle();
        bundle.putString(MY_CAR_LIST_STATUS, count);
        return bundle;
    }

    /**
     * The dialog is created in onCreateView; before that this does nothing.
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
    public void showContract(EquipMentListEntity entity) {
        // Opens the contract only when its URL is non-empty and begins with "http"; otherwise a
        // toast is shown. The URL becomes the contractUrl query parameter of a fixed web viewer
        // page opened in BrowserActivity.
        if (TextUtils.isEmpty(entity.getContractPdfUrl()) || !entity.getContractPdfUrl().startsWith("http")) {
            MyToast.showToast(getActivity(), "加载合同失败，请稍后重试。");
        } else {
            startActivity(BrowserActivity.buildIntent(getActivity(),
                    String.format("https://h5.carmarket.example/res/hweb/pdfViewer.html?contractUrl=%s", entity.getContractPdfUrl()),
                    "合同"));
        }
    }

    @Override
    public void callService(EquipMentListEntity entity) {
        // Records the analytics event before choosing a dialog.
        SensorsEventKey.E123EventKey(getActivity(), "联系管家", "我卖的车");
        // Area info chooses the path: when a clue is needed the int id goes to
        // callCenterDialogWithTip, otherwise the id goes to callCenterDialog as a string.
        if (ClueDialogController.isClueNeeded(entity.getAreaInfo()))
            callCenterDialogWithTip(entity.getEqId(), true);
        else
            callCenterDialog(entity.getEqId() + "", true);
    }

    @Override
    public void edit(EquipMentListEntity entity) {
        if (entity == null) {
            return;
        }
        // A session id is sent only when MainApp.mAppSource equals "esj"; otherwise an empty
        // string.
        UserApiSeeEquipmentInfo userApi = new UserApiSeeEquipmentInfo(entity.getEqId(),
                TextUtils.equals(MainApp.mAppSource, "esj") ? ZalneVoGlobal.getInst().getUser().getSessionId() : "");
        // Hidden again in the callback, unless the activity is finishing by then.
        showProgressDialog();
        ZalneVoHttpClient.execute(userApi, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                hideProgressDialog();
                if (response.mStatus == 0) {
                    UserApiSeeEquipmentInfo.UserApiSeeEquipmentInfoResponse res = (UserApiSeeEquipmentInfo.UserApiSeeEquipmentInfoResponse) response;
                    // The editor opens with the fetched entity; a RESULT_OK result raises
                    // bForceRefresh in onActivityResult, and onResume's syncData then refreshes.
                    startActivityForResult(EquipmentHomeActivity.buildIntent(getActivity(), res.mEntity), ACTIVITY_FORRESULT_JUMP_CODE);
                }
            }
        });
    }

    @Override
    public void applyInspect(EquipMentListEntity entity) {
        if (entity == null) {
            return;
        }
        showProgressDialog();
        ZalneVoHttpClient.execute(new UserApiInspection(entity.getEqId(),
                ZalneVoGlobal.getInst().getUser().getSign()), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                hideProgressDialog();
                if (response.mStatus == 0) {
                    MyToast.showToast(getActivity(), R.string.apply_inspect_success);
                    // Reloads from page one so the row shows its new state.
                    mSpringView.callFresh();
                } else {
                    MyToast.showToast(getActivity(), response.mMsg);
                }
            }
        });
    }

    @Override
    public void clickErrorMsgListener(EquipMentListEntity entity) {
        // Shows the entity's status detail as the body; both click listeners are empty, so a click
        // triggers no action here.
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

    protected void addNotNetWorkEmptyView() {
        // Inflates the generic empty layout, puts it in place of whatever the group held and makes
        // the group the recycler's empty view.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, null, false);
        mEmptyViewGroup.removeAllViews();
        mEmptyViewGroup.addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRecycleView.setEmptyView(mEmptyViewGroup);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap schedules a refresh 500 ms later on a Handler bound to the looper of the
                // thread running onClick.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mSpringView.callFresh();
                    }
                }, 500);
            }
        });
    }

    private void callCenterDialogWithTip(int eid, boolean isTwice) {

        // Prefills the dialog with the number last saved under "CallCenterPhoneNumber"; the
        // callback's third argument is cast to String and stored back, so the next dialog starts
        // with it.
        Dialogs.callCenter(getActivity(), SharedPrefUtil.Companion.getInst().getString("CallCenterPhoneNumber", ""), isTwice, eid, new PublishListener.GeneralCallback() {
            @Override
            public void onGeneralCallback(int left, int top, Object right) {
                String mobile = (String) right;
                SharedPrefUtil.Companion.getInst().putString("CallCenterPhoneNumber", mobile);
                SensorsEventKey.E28_1EventKey(getActivity(), eid + "", "我卖的车", mobile, "联系管家", "免费通话");
                ClueDialogController dialogController = new ClueDialogController(getActivity());
                // After logging the event, shows the clue dialog with a fixed code and the entered
                // number.
                dialogController.showDialog("3_33", mobile);
            }
        });
    }

    public void callCenterDialog(final String eid, final boolean isTwice) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            // A switch flag chooses the direct-call dialog, which logs the user's mobile or "0"
            // when logged out, or the manager dialog, which asks for a number.
            if (ZalneVoGlobal.getInst().getSwitch().directCallDialogArea) {
                Dialogs.showDirectCallDialog(getActivity(), "", eid, ZalneVoGlobal.getInst().getUID(), "L", new PublishListener.GeneralCallback() {

                    @Override
                    public void onGeneralCallback(int left, int top, Object right) {
                        SensorsEventKey.E28_1EventKey(getActivity(), eid, "我卖的车", ZalneVoGlobal.getInst().isLogin() ? ZalneVoGlobal.getInst().getUser().getMobile() : "0", "联系管家", "免费通话");
                    }
                });
            } else {
                Dialogs.callManagerDialog(getActivity(), SharedPrefUtil.Companion.getInst().getString("CallCenterPhoneNumber", ""), new PublishListener.GeneralCallback() {
                    @Override
                    public void onGeneralCallback(int left, int top, Object right) {
                        String mobile = (String) right;
                        SharedPrefUtil.Companion.getInst().putString("CallCenterPhoneNumber", mobile);
                        SensorsEventKey.E28_1EventKey(getActivity(), eid, "我卖的车", mobile, "联系管家", "免费通话");
                        // After saving the entered number, opens CallCenterActivity with the
                        // equipment id and that number.
                        startActivity(CallCenterActivity.buildIntent(getActivity(), eid,
                                mobile, "了解设备销售动态，一个电话全解决。", "列表", "L"));
                    }
                });
            }

        }
    }

    /**
     * Request code used by edit and matched in onActivityResult.
     */
    public static final int ACTIVITY_FORRESULT_JUMP_CODE = 0x001;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ACTIVITY_FORRESULT_JUMP_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // Any other result leaves the flag as it was, so no refresh follows.
                bForceRefresh = true;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the foreground goes through syncData's flag check.
        syncData();
    }

    /**
     * Stores the status under the same key that onCreateView reads.
     */
    public static MyCarListFragment newInstants(String myCarListStatus) {
        MyCarListFragment myCarListFragment = new MyCarListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(MY_CAR_LIST_STATUS, myCarListStatus);
        myCarListFragment.setArguments(bundle);
        return myCarListFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag is static, so clearing it also drops a pending refresh for any other live
        // instance.
        bForceRefresh = false;
    }

    @Override
    public void onRefreshTriggered() {
        // Only raises the flag; the refresh itself happens on the next syncData, from onResume or
        // loadData.
        bForceRefresh = true;
    }
}
