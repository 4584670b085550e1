/*
 * Lists the user's evaluation records. On creation it loads the locally cached records on a
 * background thread and shows them. Unless the first cached record was created within the last
 * second, it also starts a pull-to-refresh 500 ms later. A refresh requests page 1 and load-more
 * requests the next page; a successful page 1 also replaces the local cache. The records list is
 * shared with the adapter, so each change to it is followed by notifyDataSetChanged. clearHistory
 * clears the records on the server and, on success, empties both the list and the cache; tapping a
 * record opens its evaluation page in a browser activity.
 */
package com.fenrivo.zalnevo.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.fenrivo.cehomesdk.uicomp.dialog.FenrivoProgressiveDialog;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.container.AliFooter;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import com.fenrivo.cehomesdk.vapi.APIFinishCallback;
import com.fenrivo.cehomesdk.vapi.FenrivoBasicResponse;
import com.fenrivo.zalnevo.MainApp;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.BrowserActivity;
import com.fenrivo.zalnevo.activity.EvaluateRecordHistoryActivity;
import com.fenrivo.zalnevo.adapter.EvaluateHistoryAdapter;
import com.fenrivo.zalnevo.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.api.UserApiEvaluateClearRecord;
import com.fenrivo.zalnevo.api.UserApiEvaluateRecordHistory;
import com.fenrivo.zalnevo.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.dao.EvaluateHistoryRecordEntity;
import com.fenrivo.zalnevo.utils.MyToast;
import com.fenrivo.zalnevo.utils.ZalneVoHttpClient;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class EvaluateRecordHistoryFragment extends Fragment {

    private SpringView springView;
    private FenrivoRecycleView recycleView;
    private EvaluateHistoryAdapter adapter;
    /**
     * The same list instance is handed to the adapter and never reassigned, so the adapter always
     * sees its contents.
     */
    private List<EvaluateHistoryRecordEntity> records;
    /**
     * Page most recently loaded with success; showRecords clears the list when it is 1.
     */
    private int page = 1;

    private LinearLayout emptyViewGroup;

    private FenrivoProgressiveDialog progressDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_browser_history, null);
        progressDialog = new FenrivoProgressiveDialog(getActivity());
        // initViews must run first: the background load later uses records, adapter and
        // springView.
        initViews(view);
        loadLocalHistory();
        return view;
    }

    private void loadLocalHistory() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // loadAll runs on the worker thread, off the main thread.
                final List<EvaluateHistoryRecordEntity> list = MainApp
                        .getDaoSession()
                        .getEvaluateHistoryRecordEntityDao()
                        .loadAll();

                // If the fragment was detached while loading, the cached records are dropped.
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        boolean empty = false;
                        boolean needRefresh = true;
                        if (list == null || list.isEmpty()) {
                            empty = true;
                        }
                        if (!empty) {
                            // Compares the first record's creation time with the current time.
                            // Created 800 ms ago means no refresh; 1500 ms ago means a refresh. An
                            // empty or null list keeps needRefresh true.
                            long time = list.get(0).getModelCreateTime();
                            // cached records created within the last second need no refresh
                            if (System.currentTimeMillis() - time <= 1000L) {
                                needRefresh = false;
                            }
                        }
                        if (!empty) {
                            showRecords(list);
                        }
                        if (needRefresh) {
                            // The Handler is created inside runOnUiThread, so the delayed
                            // callFresh runs on the main thread and ends in onRefresh, then
                            // requestHistory(1).
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    springView.callFresh();
                                }
                            }, 500);
                        }

                    }
                });
            }
        }).start();

    }

    /**
     * With page 1 the list is replaced; for later pages the new records are appended. An empty
     * result adds nothing and asks an EvaluateRecordHistoryActivity host to show its empty
     * content.
     */
    public void showRecords(List<EvaluateHistoryRecordEntity> list) {
        if (page == 1) {
            records.clear();
        }

        if (list == null || list.isEmpty()) {
            if (getActivity() instanceof EvaluateRecordHistoryActivity) {
                ((EvaluateRecordHistoryActivity) getActivity()).showEmptyContent(recycleView, emptyViewGroup
                        , R.mipmap.empty_evaluate_record_icon
                        , R.string.evaluate_history_empty_content
                        , R.string.evaluate_history_content);
            }
        } else {
            records.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    private void initViews(View view) {
        springView = (SpringView) view.findViewById(R.id.fenrivo_springview);
        springView.setType(SpringView.Type.FOLLOW);
        springView.setHeader(new AliHeader(getActivity(), R.mipmap.icon_spring_ali, true));
        springView.setFooter(new AliFooter(getActivity(), true));

        recycleView = (FenrivoRecycleView) view.findViewById(R.id.fenrivo_recycleview);
        recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        records = new ArrayList<>();
        adapter = new EvaluateHistoryAdapter(getActivity(), records);
        recycleView.setAdapter(adapter);

        emptyViewGroup = (LinearLayout) view.findViewById(R.id.ll_empty_view_group);

        setupListeners();
    }

    private void setupListeners() {
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from the first page.
                requestHistory(1);
            }

            @Override
            public void onLoadmore() {
                // The next page is requested. onFinish assigns the requested page to page only
                // on success.
                requestHistory(page + 1);
            }
        });

        adapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<EvaluateHistoryRecordEntity>() {
            @Override
            public void onItemClick(View view, int position, EvaluateHistoryRecordEntity data) {
                if (data != null) {
                    // The record id is appended as the id query parameter; taps with null data are
                    // ignored.
                    String url = "http://h5.appsite.example/res/hweb/eval.html?id=" + data.getId();
                    startActivity(BrowserActivity.buildIntent(getActivity(), url, getString(R.string.evaluate_price)));
                }
            }
        });
    }

    /**
     * The parameter page shadows the field. A user id of 0 is sent when nobody is logged in.
     */
    private void requestHistory(final int page) {
        int userId = 0;
        if (ZalneVoGlobal.getInstance().isLogin()) {
            userId = ZalneVoGlobal.getInstance().getUserEntity().getuId();
        }
        ZalneVoHttpClient.execute(new UserApiEvaluateRecordHistory(page, userId), new APIFinishCallback() {
            @Override
            public void onFinish(FenrivoBasicResponse response) {
                // A reply that arrives after the activity is gone or finishing is dropped, and the
                // spring view is not finished either.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                // Status 0 is treated as success, and the response is cast to the list response
                // type.
                if (response.status == 0) {
                    UserApiEvaluateRecordHistory.EvaluateRecordApiListResponse listResponse = (UserApiEvaluateRecordHistory.EvaluateRecordApiListResponse) response;
                    // The field is set before showRecords so that it sees the requested page. For
                    // example, after page 3 a refresh sets page to 1, which clears the list before
                    // adding.
                    EvaluateRecordHistoryFragment.this.page = page;
                    EvaluateRecordHistoryFragment.this.showRecords(listResponse.list);
                    // Only the first page is written to the cache.
                    if (EvaluateRecordHistoryFragment.this.page == 1) {
                        EvaluateRecordHistoryFragment.this.saveToDatabase(listResponse.list);
                    }
                } else {
                    // On failure page is left unchanged, so the next load-more asks for the same
                    // page again.
                    MyToast.makeText(getActivity(), response.message, Toast.LENGTH_SHORT).show();
                    showEmptyView();
                }
                // Ends both the refresh and the load-more animation, whichever started the
                // request.
                springView.onFinishFreshAndLoad();
            }
        });
    }

    /**
     * Each call inflates a new empty view and replaces any earlier one in the group. Tapping it
     * starts a refresh.
     */
    protected void showEmptyView() {
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, null, false);
        emptyViewGroup.removeAllViews();
        emptyViewGroup.addView(emptyView);
        recycleView.setEmptyView(emptyViewGroup);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                springView.callFresh();
            }
        });
    }

    /**
     * On a background thread, deleting before inserting leaves the cache holding exactly the given
     * list.
     */
    private void saveToDatabase(final List<EvaluateHistoryRecordEntity> list) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                MainApp.getDaoSession().getEvaluateHistoryRecordEntityDao().deleteAll();
                MainApp.getDaoSession().getEvaluateHistoryRecordEntityDao().insertInTx(list);
            }
        }).start();

    }

    public void clearHistory() {
        // The dialog is dismissed only when the reply arrives while the activity is still running.
        showProgress();
        int userId = 0;
        if (ZalneVoGlobal.getInstance().isLogin()) {
            userId = ZalneVoGlobal.getInstance().getUserEntity().getuId();
        }
        ZalneVoHttpClient.execute(new UserApiEvaluateClearRecord(userId), new APIFinishCallback() {
            @Override
            public void onFinish(FenrivoBasicResponse response) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                dismissProgress();
                if (response.status == 0) {
                    records.clear();
                    adapter.notifyDataSetChanged();
                    // Unlike the other database writes here, this delete runs on the main thread.
                    MainApp.getDaoSession().getEvaluateHistoryRecordEntityDao().deleteAll();
                } else {
                    MyToast.makeText(getActivity(), response.message, Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void showProgress() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    /**
     * Returns an empty bundle; this fragment reads no arguments.
     */
    public static Bundle newArguments() {
        Bundle bundle = new Bundle();
        return bundle;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking starts and ends by class name, paired between onResume and onPause.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

}
