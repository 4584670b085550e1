/*
 * Shows the stored history of content searches and lets the user rerun one or wipe them all. Each
 * onResume reloads every history row from the database off the main thread, reverses the order,
 * and installs a new adapter on the ListView. Tapping a row opens the search result screen with
 * that row's text, while tapping the last position clears history both in memory and in the
 * database.
 */
package com.fenrivo.zalnevo.fragment.bbs;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fenrivo.zalnevo.MainApp;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.bbs.BbsSearchResultActivity;
import com.fenrivo.zalnevo.adapter.bbs.BbsSearchContentHistoryAdatper;
import com.zalnevo.generator.entity.BbsSearchFenrivoContentHistoryEntity;

import java.util.Collections;
import java.util.List;

/**
 * 车家内容搜索历史fragment
 */
public class BbsSearchContentFragment extends Fragment{

    private ListView mListView;
    private BbsSearchContentHistoryAdatper mAdapter;
    /**
     * The same list object that was passed to the current adapter; clearHistory empties it in
     * place.
     */
    private List<BbsSearchFenrivoContentHistoryEntity> mDataList;

    /**
     * Returns an empty Bundle; no arguments are read.
     */
    public static Bundle buildBundle(){
        Bundle bundle = new Bundle();
        return bundle;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bbs_fragment_search_friend, null);
        initView(view);
        return view;
    }

    private void loadData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<BbsSearchFenrivoContentHistoryEntity> data = MainApp.getDaoSession().getBbsSearchFenrivoContentHistoryEntityDao().loadAll();
                final Activity activity = getActivity();
                // If the fragment was detached during the read, the loaded rows are dropped.
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onDataRead(data);
                    }
                });
            }
        }).start();
    }

    public void onDataRead(List<BbsSearchFenrivoContentHistoryEntity> data) {
        // Reverses the loaded list in place, so rows appear opposite to the DAO's load order; a
        // new adapter is built on every reload.
        Collections.reverse(data);
        mDataList = data;
        mAdapter = new BbsSearchContentHistoryAdatper(getActivity(), data);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onCreateView rereads the history each time the fragment
        // returns to the foreground.
        loadData();
    }

    private void initView(View view) {
        mListView = (ListView) view.findViewById(R.id.listview);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 点击清空历史
                if (parent.getAdapter().getCount() - 1 == position) {
                    clearHistory();
                    return;
                }
                // Every other position is a stored entry; its text is sent as the query together
                // with the content-search label.
                BbsSearchFenrivoContentHistoryEntity entity = (BbsSearchFenrivoContentHistoryEntity)parent.getAdapter().getItem(position);
                startActivity(BbsSearchResultActivity.buildIntent(getActivity(), getString(R.string.bbs_fenrivo_content), entity.getHistoryStr()));
            }
        });
    }

    private void clearHistory() {
        // The in-memory list is emptied first so the view redraws at once; the database delete
        // then runs on the calling main thread.
        mDataList.clear();
        mAdapter.notifyDataSetChanged();
        MainApp.getDaoSession().getBbsSearchFenrivoContentHistoryEntityDao().deleteAll();
    }
}
