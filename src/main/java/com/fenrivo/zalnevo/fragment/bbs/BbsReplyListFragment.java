/*
 * Shows the replies the logged-in user has received in a pull-to-refresh list, first from a local
 * database cache and then from the server. onCreateView builds the views and starts loadData,
 * which reads the cache off the main thread, shows it, and schedules a refresh when the cache is
 * empty or stale. A pull-down or load-more gesture calls queryNetWork with a page number. A
 * successful response updates mCurrentPage and is passed to onReadData, and a page-1 response also
 * replaces the cached rows. mCurrentPage is the shared state that decides whether incoming rows
 * replace the list or extend it.
 */
package com.fenrivo.zalnevo.fragment.bbs;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.container.AliFooter;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import com.fenrivo.zalnevo.MainApp;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.bbs.BbsThreadDetailActivity;
import com.fenrivo.zalnevo.adapter.bbs.BbsReplyListAdatper;
import com.fenrivo.zalnevo.api.bbs.BbsUserApiGetReplyMe;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.zalnevo.generator.entity.BbsReplayMeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 收到的留言Fragment
 */
public class BbsReplyListFragment extends Fragment{
    private SpringView mSpringView;
    private FenrivoRecycleView mRecycleView;
    private LinearLayout mEmptyViewGroup;

    /**
     * Rows behind the recycler view; onReadData clears or appends to this list and then tells the
     * adapter to redraw.
     */
    private List<BbsReplayMeEntity> mList;
    private BbsReplyListAdatper mBbsReplyListAdatper;

    /**
     * Last page loaded successfully from the server. It starts at 1, so cached rows shown before
     * any request replace the list rather than append to it.
     */
    private int mCurrentPage = 1;
    /**
     * Returns an empty Bundle; the fragment reads no arguments.
     */
    public static Bundle buildBundle() {
        Bundle bundle = new Bundle();

        return bundle;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bbs_fragment_reply_list, null);
        initView(view);
        // The cache read starts only after initView, so the adapter and spring view exist before
        // any posted callback uses them.
        loadData();
        return view;
    }

    private void initView(View view){
        mSpringView = (SpringView)view.findViewById(R.id.springView);
        mSpringView.setType(SpringView.Type.FOLLOW);
        mSpringView.setHeader(new AliHeader(getActivity(), R.mipmap.icon_spring_ali, true));
        mSpringView.setFooter(new AliFooter(getActivity(), true));

        mRecycleView = (FenrivoRecycleView)view.findViewById(R.id.recycleView);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mEmptyViewGroup = (LinearLayout)view.findViewById(R.id.emptyViewGroup);

        mList = new ArrayList<>();
        mBbsReplyListAdatper = new BbsReplyListAdatper(getActivity(), mList);
        mRecycleView.setAdapter(mBbsReplyListAdatper);

        initListener();
    }

    private void initListener(){
        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down always asks for page 1, which on success clears the list and rewrites
                // the cache.
                queryNetWork(1);
            }

            @Override
            public void onLoadmore() {
                // The next page is requested. Only on success does the callback set the counter
                // to the page that was returned.
                queryNetWork(mCurrentPage + 1);
            }
        });
        mSpringView.onFinishFreshAndLoad();

        mBbsReplyListAdatper.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<BbsReplayMeEntity>() {
            @Override
            public void onItemClick(View view, int position, BbsReplayMeEntity data) {
                // Rows without a thread URL do nothing when tapped. getTid is unboxed with
                // intValue, so a row with a URL must also carry a tid or the tap throws.
                if(!TextUtils.isEmpty(data.getThreadUrl())){
                    startActivity(BbsThreadDetailActivity.buildIntent(getActivity(), data.getThreadUrl(), data.getTid().intValue(), false));
                }
            }
        });
    }

    private void loadData(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This database read runs on a worker thread, and the result is handed back
                // through runOnUiThread below.
                final List<BbsReplayMeEntity> list = MainApp.getDaoSession().getBbsReplayMeEntityDao().loadAll();
                final boolean isEmpty = list == null || list.isEmpty();
                // Refresh when there is no cache or the cache is older than one minute
                final boolean isRefresh = isEmpty || System.currentTimeMillis() - list.get(0).getModelCreateTime() > 1000*60;
                final Activity activity = getActivity();
                // The fragment may have been detached while the read ran; then nothing is shown
                // and no refresh is scheduled.
                if(activity == null){
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // onReadData clears the list first while mCurrentPage is 1, its starting
                        // value, so cached rows replace rather than extend the list.
                        if(!isEmpty){
                            onReadData(list);
                        }
                        if(!isRefresh){
                            return;
                        }
                        // The Handler is created inside the UI-thread runnable, so it is bound to
                        // the main looper; after 500 ms it asks the spring view to start a
                        // refresh.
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

    private void queryNetWork(final int currentPage){
        // Requests are skipped when the host activity is gone or closing, and when no user is
        // logged in, because the request is built from the user's BBS id.
        if(getActivity() == null || getActivity().isFinishing()){
            return;
        }
        if(!ZalneVoGlobalExtend.getInst().isLogin()){
            return;
        }

        BbsUserApiGetReplyMe api = new BbsUserApiGetReplyMe(ZalneVoGlobalExtend.getInst().getUser().getBbsId(), currentPage);
        ZalneVoHttpClient.execute(api, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse httpResponseMessage) {
                // The response can arrive after the screen was left; returning early avoids
                // touching views of a dead activity.
                if(getActivity() == null || getActivity().isFinishing()){
                    return;
                }
                if(httpResponseMessage.mStatus==0){
                    BbsUserApiGetReplyMe.BbsUserApiGetReplyMeResponse response=(BbsUserApiGetReplyMe.BbsUserApiGetReplyMeResponse)httpResponseMessage;
                    // The counter is set before onReadData so that a page-1 response clears the
                    // list. Example: with mCurrentPage at 2, load-more sends 3; on success the
                    // counter becomes 3 and the rows are appended; on failure it stays 2 and the
                    // next load-more asks for 3 again.
                    mCurrentPage = currentPage;
                    onReadData(response.mEntityList);
                    if(mCurrentPage==1){
                        // Only page 1 is written, so the cache holds just the rows of the last
                        // successful page-1 response.
                        replaceCache(response.mEntityList);
                    }
                }else{
                    // On a non-zero status the server message is shown and the list is left
                    // unchanged.
                    MyToast.showToast(getActivity(), httpResponseMessage.mMsg);
                }
                // Ends the refresh or load-more indicator for both success and error responses.
                mSpringView.onFinishFreshAndLoad();
            }
        });
    }

    private void replaceCache(final List<BbsReplayMeEntity> list){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on a worker thread: every old row is deleted, then the new page is inserted
                // in one transaction, so the cache is replaced rather than merged.
                MainApp.getDaoSession().getBbsReplayMeEntityDao().deleteAll();
                MainApp.getDaoSession().getBbsReplayMeEntityDao().insertInTx(list);
            }
        }).start();
    }

    private void onReadData(List<BbsReplayMeEntity> list){
        // A page-1 result, from the cache or the server, replaces the list; higher pages append.
        if(mCurrentPage==1){
            mList.clear();
        }
        // A null or empty result adds nothing and installs the empty placeholder.
        if(list == null || list.isEmpty()){
            setEmptyView();
        }else{
            mList.addAll(list);
        }
        mBbsReplyListAdatper.notifyDataSetChanged();
    }

    private void setEmptyView(){
        // A fresh placeholder is inflated on each call; removeAllViews below keeps the group
        // holding a single copy.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_public_empty, null);
        ImageView emptyIcon = (ImageView)view.findViewById(R.id.empty_icon);
        TextView emptyContent = (TextView)view.findViewById(R.id.empty_content);

        emptyIcon.setImageResource(R.mipmap.icon_empty_reply);
        emptyContent.setText(R.string.bbs_empty_reply);

        mEmptyViewGroup.removeAllViews();
        mEmptyViewGroup.addView(view);
        mRecycleView.setEmptyView(mEmptyViewGroup);
    }
}
