/*
 * Lists locally stored browsing history. loadHistory reads every BrowserHistoryLocalEntity from
 * the DAO on a new thread and passes the list to showHistory on the UI thread. The entities list
 * is the same instance given to the adapter, so showHistory and clearHistory change it in place
 * and then notify the adapter. Tapping an entry that has a URL opens CarDetailActivity, and
 * clearHistory empties both the list and the table.
 */
package com.fenrivo.zalnevo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import com.fenrivo.zalnevo.MainApp;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.BrowserHistoryActivity;
import com.fenrivo.zalnevo.activity.CarDetailActivity;
import com.fenrivo.zalnevo.adapter.BrowserHistoryLocalAdapter;
import com.fenrivo.zalnevo.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.dao.BrowserHistoryLocalEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BrowserHistoryLocalFragment extends Fragment {
    /**
     * Shared with the adapter and never reassigned after initViews, so in-place edits plus a
     * notify are what refresh the list.
     */
    private List<BrowserHistoryLocalEntity> entities;
    private BrowserHistoryLocalAdapter adapter;
    private FenrivoRecycleView recyclerView;
    private LinearLayout emptyView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_browser_history, null);
        initViews(view);
        loadHistory();
        return view;
    }

    private void initViews(View view) {
        recyclerView = (FenrivoRecycleView) view.findViewById(R.id.fenrivo_recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        entities = new ArrayList<>();
        // Receives the same list object, which starts empty until the background load delivers.
        adapter = new BrowserHistoryLocalAdapter(getActivity(), entities);
        recyclerView.setAdapter(adapter);
        emptyView = (LinearLayout) view.findViewById(R.id.ll_empty_view_group);
        setItemClickListener();
    }

    private void loadHistory() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on its own thread so the database read doesn't block the UI thread.
                final List<BrowserHistoryLocalEntity> browserHistoryList = MainApp.getDaoSession().getBrowserHistoryLocalEntityDao()
                    .loadAll();
                final FragmentActivity activity = getActivity();
                // A detached fragment skips delivery entirely, and nothing is shown.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showHistory(browserHistoryList);
                    }
                });
            }
        });
        thread.start();
    }

    public void showHistory(List<BrowserHistoryLocalEntity> browserHistoryList) {
        // A null or empty result shows the host's empty view only when the host is
        // BrowserHistoryActivity; the adapter is notified in either case.
        if (browserHistoryList == null || browserHistoryList.isEmpty()) {
            if (getActivity() instanceof BrowserHistoryActivity) {
                ((BrowserHistoryActivity) getActivity()).showEmptyView(recyclerView, emptyView, R.mipmap.icon_history,
                    R.string.my_history_empty_content, R.string.my_history_empty_small_content);
            }
        } else {
            // Appends rather than replaces, then reverses the whole list: a loaded order of A, B,
            // C displays as C, B, A.
            entities.addAll(browserHistoryList);
            Collections.reverse(entities);
        }
        adapter.notifyDataChanged();
    }

    private void setItemClickListener() {
        adapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<BrowserHistoryLocalEntity>() {
            @Override
            public void onItemClick(View itemView, int position, BrowserHistoryLocalEntity item) {
                // Entries without a URL are ignored on tap.
                if (item == null || TextUtils.isEmpty(item.getHttpUrl())) {
                    return;
                } else {
                    startActivity(CarDetailActivity
                            .newIntent(getActivity(), item.getEqid(), item.getTitle(), item.getPrice(),
                                    item.getImageUrl(), item.getHttpUrl(), item.getIsInspect(),
                                    item.getIsQuality()));
                }
            }
        });
    }


    public void clearHistory() {
        // The null checks allow a call before onCreateView; the table is deleted either way, on
        // the caller's thread.
        if (entities != null) {
            entities.clear();
        }
        MainApp.getDaoSession().getBrowserHistoryLocalEntityDao().deleteAll();
        if (adapter != null) {
            adapter.notifyDataChanged();
        }
    }

    /**
     * Returns an empty bundle; this fragment reads no arguments.
     */
    public static Bundle newArguments() {
        Bundle args = new Bundle();
        return args;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume while logged in, not only right after a login.
        if (ZalneVoGlobal.getInstance().isLoggedIn() && getActivity() instanceof BrowserHistoryActivity) {
            ((BrowserHistoryActivity) getActivity()).onUserLoggedIn();
        }
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

}
