/*
 * Shows the evaluation history list, with pull-to-refresh reloading page one and load-more
 * fetching the next page. On creation it reads cached records from the local DAO on a background
 * thread and shows them on the UI thread. It then starts a refresh 500 ms later unless the first
 * cached record is under a second old. Each successful request stores its page in mCurrentPage and
 * passes its rows to onDataRead, which replaces the shared list on page one and appends otherwise;
 * page-one results also replace the local cache. Two bus subscriptions are registered in
 * onCreateView and released in onDestroyView, and clearCache empties the server history, the list
 * and the cache together.
 */
package com.fenrivo.zalnevo.evaluate.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.container.AliFooter;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import com.fenrivo.zalnevo.common.activity.BrowserActivity;
import com.fenrivo.zalnevo.entity.EvaluateDetailParamEntity;
import com.fenrivo.zalnevo.evaluate.activity.EvaluateActivity;
import com.fenrivo.zalnevo.evaluate.activity.EvaluateRecordHistoryActivity;
import com.fenrivo.zalnevo.evaluate.adapter.EvaluateHistoryAdapter;
import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.searchlist.api.UserApiEvaluateClearRecord;
import com.fenrivo.zalnevo.searchlist.api.UserApiEvaluateRecordHistory;
import com.fenrivo.zalnevo.searchlist.constants.Constants;
import com.fenrivo.zalnevo.searchlist.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.zalnevo.generator.entity.EvaluateHistoryRecordEntity;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 浏览历史
 */
public class EvaluateRecordHistoryFragment extends Fragment {

    private SpringView mSpringView;
    private FenrivoRecycleView mRecycleView;
    private LinearLayout mLlemptyViewGroup;
    /**
     * Page of the last successful load, starting at 1. The cached read in loadData therefore also
     * counts as page one and replaces the list.
     */
    private int mCurrentPage = 1;

    /**
     * Created in onCreateView; the null checks in showProgressDialog and hideProgressDialog cover
     * calls made before that.
     */
    private FenrivoProgressiveDialog mFenrivoProgressiveDialog;

    private EvaluateHistoryAdapter mAdapter;
    /**
     * The adapter is built on this same list instance, so rows change by mutating it and calling
     * notifyDataSetChanged. Assigning a new list would leave the adapter showing the old one.
     */
    private List<EvaluateHistoryRecordEntity> mDataList;
    /**
     * Kept so onDestroyView can unregister both bus subscriptions.
     */
    private Subscription mBusFinishActivity;
    private Subscription mBusIntentCalss;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_browser_history, null);
        mFenrivoProgressiveDialog = new FenrivoProgressiveDialog(getActivity());
        // initView must run before loadData because the load callbacks use mSpringView, mDataList
        // and mAdapter, which initView creates.
        initView(rootView);
        loadData();
        initBus();
        return rootView;
    }

    private void loadData() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The DAO read runs off the UI thread. The activity is checked afterwards because
                // the fragment may have been detached while the read ran.
                final List<EvaluateHistoryRecordEntity> oldList = MainApp.getDaoSession().getEvaluateHistoryRecordEntityDao().loadAll();
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        boolean isNull = oldList == null || oldList.isEmpty();
                        boolean hasQueryNetWork = true;
                        if (!isNull) {
                            // A refresh is skipped only when the first cached record's create time
                            // is within 1000 ms of System.currentTimeMillis(). For example, a
                            // record created 5000 ms ago gives 5000 > 1000, so the network is
                            // queried. A null or empty cache always queries.
                            hasQueryNetWork = System.currentTimeMillis() - oldList.get(0).getModelCreateTime() > 1000;
                        }
                        if (!isNull) {
                            onDataRead(oldList);
                        }
                        if (!hasQueryNetWork) {
                            return;
                        }
                        // Posting callFresh 500 ms later leaves the cached rows on screen until
                        // the refresh starts.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mSpringView.callFresh();
                            }
                        }, 500);

                    }
                });
            }
        }).start();
    }

    /**
     * 数据加载完成后调用
     *
     * @param list
     */
    public void onDataRead(List<EvaluateHistoryRecordEntity> list) {
        // On page one the list is replaced. queryNetWork sets mCurrentPage before calling here, so
        // a refresh drops stale rows, while a page 2 result is appended after page one's rows.
        if (mCurrentPage == 1) {
            mDataList.clear();
        }
        if (list != null && !list.isEmpty()) {
            mDataList.addAll(list);
        } else {
            // A null or empty result adds nothing and asks the host to show its empty view, but
            // only when the host is EvaluateRecordHistoryActivity. On page one the list has just
            // been cleared, so it ends up empty.
            if (getActivity() instanceof EvaluateRecordHistoryActivity) {
                ((EvaluateRecordHistoryActivity) getActivity()).setEmptyView(mRecycleView, mLlemptyViewGroup, R.mipmap.empty_evaluate_record_icon,R.string.evaluate_history_empty_content, R.string.evaluate_history_content);
            }
        }
        mAdapter.notifyDataSetChanged();

    }

    private void initView(View rootView) {
        mSpringView = (SpringView) rootView.findViewById(R.id.fenrivo_springview);
        mSpringView.setType(SpringView.Type.FOLLOW);
        mSpringView.setHeader(new AliHeader(getActivity(), R.mipmap.icon_spring_ali, true));
        mSpringView.setFooter(new AliFooter(getActivity(), true));
        mRecycleView = (FenrivoRecycleView) rootView.findViewById(R.id.fenrivo_recycleview);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mDataList = new ArrayList<>();
        mAdapter = new EvaluateHistoryAdapter(getActivity(), mDataList);
        mRecycleView.setAdapter(mAdapter);
        mLlemptyViewGroup = (LinearLayout) rootView.findViewById(R.id.ll_empty_view_group);
        setListener();

    }

    private void initBus() {
        // An I_WANT_SELLER event finishes the host activity; its string payload is not used.
        mBusFinishActivity = FenrivoBus.getDefault().register(Constants.I_WANT_SELLER, String.class).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                getActivity().finish();
            }
        });

        // A detail event opens EvaluateActivity, then re-posts the same entity under
        // "evaluateEntity" for subscribers of that tag.
        mBusIntentCalss = FenrivoBus.getDefault().register("IntentEXaluateActivity", EvaluateDetailParamEntity.class).subscribe(new Action1<EvaluateDetailParamEntity>() {
            @Override
            public void call(EvaluateDetailParamEntity entity) {
                startActivity(EvaluateActivity.buildIntent(getActivity()));
                FenrivoBus.getDefault().post("evaluateEntity", entity);
            }
        });
    }

    private void setListener() {
        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always requests page 1, whose success clears the list and rewrites the
                // cache.
                queryNetWork(1);
            }

            @Override
            public void onLoadmore() {
                // The next page is requested; the page counter advances only when it succeeds.
                queryNetWork(mCurrentPage + 1);
            }
        });

        mAdapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<EvaluateHistoryRecordEntity>() {
            @Override
            public void onItemClick(View itemView, int position, EvaluateHistoryRecordEntity itemData) {
                // Null items are ignored. Other rows open BrowserActivity on the evaluation page,
                // with the record id as the id query parameter, titled with the evaluate_price
                // string.
                if (itemData == null) {
                    return;
                }
                String url = "https://h5.appvendor.example/res/hweb/eval.html?id=" + itemData.getId();
                startActivity(BrowserActivity.buildIntent(getActivity(), url, getString(R.string.evaluate_price)));
            }
        });
    }

    private void queryNetWork(final int page) {
        // Logged-out users query with userId 0.
        int userId = 0;
        if (ZalneVoGlobal.getInst().isLogin()) {
            userId = ZalneVoGlobal.getInst().getUser().getuId();
        }
        UserApiEvaluateRecordHistory task = new UserApiEvaluateRecordHistory(page, userId);
        ZalneVoHttpClient.execute(task, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                // A response that arrives after the activity is gone or finishing is dropped
                // without touching the views.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (response.mStatus == 0) {
                    UserApiEvaluateRecordHistory.EvaluateRecordApiListResponse result =
                            (UserApiEvaluateRecordHistory.EvaluateRecordApiListResponse) response;
                    // mCurrentPage is set before onDataRead so that onDataRead sees the requested
                    // page when it chooses between replacing and appending.
                    mCurrentPage = page;
                    onDataRead(result.mListEntities);
                    if (mCurrentPage == 1) {
                        // Only page one rewrites the cache, so the cache holds at most the first
                        // page of results.
                        replaceCache(result.mListEntities);
                    }
                } else {
                    MyToast.showToast(getActivity(), response.mMsg);
                    // A failure shows the server message and replaces the empty view with a
                    // tap-to-retry view.
                    addNotNetWorkEmptyView();
                }
                // Ends the refresh or load-more animation after both success and failure.
                mSpringView.onFinishFreshAndLoad();
            }
        });
    }

    /**
     * 添加无网络显示的empty-view
     */
    protected void addNotNetWorkEmptyView() {
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, null, false);
        // Earlier content is removed first, so repeated failures leave a single retry view in the
        // group.
        mLlemptyViewGroup.removeAllViews();
        mLlemptyViewGroup.addView(emptyView);
        mRecycleView.setEmptyView(mLlemptyViewGroup);

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the retry view starts a refresh through the SpringView.
                mSpringView.callFresh();
            }
        });
    }

    private void replaceCache(final List<EvaluateHistoryRecordEntity> list) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // deleteAll runs before insertInTx on the same background thread, so afterwards
                // the table holds this page's rows.
                MainApp.getDaoSession().getEvaluateHistoryRecordEntityDao().deleteAll();
                MainApp.getDaoSession().getEvaluateHistoryRecordEntityDao().insertInTx(list);
            }
        }).start();
    }

    /**
     * 清除缓存
     */
    public void clearCache() {
        // Clears the server-side history for the current user, or userId 0 when logged out. The
        // local list and the cached evaluate records are emptied only on success.
        showProgressDialog();
        int userId = 0;
        if (ZalneVoGlobal.getInst().isLogin()) {
            userId = ZalneVoGlobal.getInst().getUser().getuId();
        }
        UserApiEvaluateClearRecord task = new UserApiEvaluateClearRecord(userId);
        ZalneVoHttpClient.execute(task, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // The dialog is dismissed before the status check, so both outcomes hide it.
                hideProgressDialog();
                if (response.mStatus == 0) {
                    mDataList.clear();
                    mAdapter.notifyDataSetChanged();
                    // The local table is emptied after the list, in the response callback itself
                    // rather than on a separate thread.
                    MainApp.getDaoSession().getEvaluateHistoryRecordEntityDao().deleteAll();
                } else {
                    MyToast.showToast(getActivity(), response.mMsg);
                }
            }
        });
    }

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

    public static Bundle buildBundle() {
        // Returns an empty bundle; this fragment reads no arguments.
        Bundle bundle = new Bundle();
        return bundle;
    }

    @Override
    public void onDestroyView() {
        // Unregistering here stops bus events from reaching a fragment whose views are destroyed.
        FenrivoBus.getDefault().unregister(mBusFinishActivity, mBusIntentCalss);
        super.onDestroyView();
    }
}
