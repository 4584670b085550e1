/*
 * Lists the locally stored forums under one pair of category ids and lets the user pick one. A
 * worker thread queries the database, and the rows are then shown on the UI thread with the
 * hosting activity's current fid marked. A tap returns the chosen forum to the caller and closes
 * the activity.
 */
package com.fenrivo.zalnevo.fragment.bbs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fenrivo.green.dao.BbsSendThreadForumEntityDao;

import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import com.fenrivo.zalnevo.MainApp;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.adapter.bbs.BbsSendThreadDetailTypeAdapter;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.zalnevo.generator.entity.BbsSendThreadForumEntity;

import java.util.List;

public class BbsSendThreadDetailTypeFragment extends Fragment {

    /**
     * Both ids come from the arguments made by buildBundle and serve only as the database filter.
     */
    private int mFirstId;
    private int mSecondId;
    private FenrivoRecycleView mRecycleView;
    private BbsSendThreadDetailTypeAdapter mAdapter;
    /**
     * Read from the hosting activity's intent extra "fid", with 0 when absent. The adapter marks
     * this forum as selected.
     */
    private int selectedFid;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_listview, null);
        mFirstId = getArguments().getInt("FirstId");
        mSecondId = getArguments().getInt("SecondId");
        selectedFid = getActivity().getIntent().getIntExtra("fid", 0);
        initView(view);
        loadData();
        return view;
    }

    private void loadData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                StringBuffer sb = new StringBuffer();
                // The two placeholders are bound in order to mFirstId and mSecondId. The column
                // names come from the DAO's property definitions.
                sb.append(" where ").append(BbsSendThreadForumEntityDao.Properties.FirstId.name).append(" = ?")
                        .append(" and ").append(BbsSendThreadForumEntityDao.Properties.SecondId.name).append(" = ?");
                BbsSendThreadForumEntityDao dao = MainApp.getDaoSession().getBbsSendThreadForumEntityDao();
                // Runs on the worker thread, so the database read stays off the main thread.
                final List<BbsSendThreadForumEntity> oldList = dao.queryRaw(sb.toString(), Integer.toString(mFirstId), Integer.toString(mSecondId));
                final Activity activity = getActivity();
                // If the fragment is detached by the time the query ends, the rows are dropped and
                // the UI is not touched.
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onDataRead(oldList);
                    }
                });
            }
        }).start();
    }

    private void onDataRead(List<BbsSendThreadForumEntity> list) {
        // With no rows, no adapter is ever set, so the list stays blank.
        if (list==null || list.isEmpty()) return;
        if (getActivity() == null || getActivity().isFinishing()) return;
        // A new adapter is built over the query result on each load.
        mAdapter = new BbsSendThreadDetailTypeAdapter(getActivity(), list);
        mAdapter.setCurrentSelectedFid(selectedFid);
        mRecycleView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<BbsSendThreadForumEntity>() {
            @Override
            public void onItemClick(View view, int position, BbsSendThreadForumEntity entity) {
                if (entity == null) return;
                // The new selection is marked and redrawn before the activity closes.
                mAdapter.setCurrentSelectedFid(entity.getFid());
                mAdapter.notifyDataSetChanged();
                // The caller receives fid, fname and SecondId, with RESULT_OK.
                Intent intent = new Intent();
                intent.putExtra("fid", entity.getFid());
                intent.putExtra("fname", entity.getFName());
                intent.putExtra("SecondId", entity.getSecondId());
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
    }

    private void initView(View view) {
        mRecycleView = (FenrivoRecycleView) view.findViewById(R.id.fenrivo_recycle_view);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * Supplies the category ids that loadData filters on.
     */
    public static Bundle buildBundle(int firstId, int secondId) {
        Bundle bundle = new Bundle();
        bundle.putInt("FirstId", firstId);
        bundle.putInt("SecondId", secondId);
        return bundle;
    }
}
