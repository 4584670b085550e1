/*
 * Shows a paged list of threads for one forum section, identified by the Fid and SecondId
 * arguments plus a third id that is set only for section 28. Cached rows matching all three ids
 * are read on a worker thread and shown. If there are none, or they are older than one minute, a
 * refresh requests page 1 from the server. Refresh loads page 1 and load-more asks for the page
 * after mCurrentPage; only page 1 replaces that section's cache and turns on the adapter's ads
 * flag. Like taps and results returned from the detail screen update the in-memory rows and redraw
 * the adapter without a reload.
 */
package com.fenrivo.zalnevo.fragment.bbs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import fenrivo.green.dao.BbsThreadListEntityDao;

import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.container.AliFooter;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import com.fenrivo.zalnevo.MainApp;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.LoginActivity;
import com.fenrivo.zalnevo.bbs.BbsThreadDetailActivity;
import com.fenrivo.zalnevo.adapter.bbs.BaseThreadListAdapter;
import com.fenrivo.zalnevo.adapter.bbs.BbsThreadListAdapter;
import com.fenrivo.zalnevo.api.bbs.BbsInfoApiGetThreadList;
import com.fenrivo.zalnevo.api.bbs.BbsUserApiAddFavor;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.zalnevo.generator.entity.BbsThreadListEntity;

import java.util.ArrayList;
import java.util.List;

public class BbsThreadListFragment extends Fragment {
    /**
     * Argument keys written by newInstants and read in onCreateView.
     */
    public static final String INTENT_EXTRA_FID = "Fid";
    public static final String INTENT_EXTER_SECONDID = "SecondId";
    /**
     * Request code for the detail screen, whose result carries changes to merge back into the
     * list.
     */
    public static final int REQUEST_CODE_DETAIL = 1;
    private FenrivoRecycleView mRecycleView;
    private SpringView mSpringView;
    private BbsThreadListAdapter mAdapter;
    private List<BbsThreadListEntity> mDatas;

    /**
     * Last page loaded successfully. It starts at 1 and changes only on a successful server reply,
     * so a failed load-more retries the same page.
     */
    private int mCurrentPage = 1;
    private int mFid;
    private int mSecondId;
    /**
     * Zero unless the section is 28, where it is 56 or 72 depending on the header choice; it is
     * part of both the cache key and the request.
     */
    private int mThirdId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bbs_thread_list, null);
        // getArguments() must be set, as newInstants does; a missing key reads as 0.
        mFid = getArguments().getInt(INTENT_EXTRA_FID);
        mSecondId = getArguments().getInt(INTENT_EXTER_SECONDID);
        initView(view);
        loadData();
        return view;
    }

    private void initView(View view) {
        mRecycleView = (FenrivoRecycleView) view.findViewById(R.id.recycleView);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mSpringView = (SpringView) view.findViewById(R.id.springview_threadlist);
        mSpringView.setType(SpringView.Type.FOLLOW);
        mSpringView.setHeader(new AliHeader(getActivity(), R.mipmap.icon_spring_ali, true));

        mSpringView.setFooter(new AliFooter(getActivity(), true));
        mDatas = new ArrayList<>();
        mAdapter = new BbsThreadListAdapter(getActivity(), mDatas);
        mRecycleView.setAdapter(mAdapter);
        mAdapter.setFid(mFid);
        // Section 28 gets third id 56 before loadData runs, so the first cache read and request
        // use it.
        if (mFid == 28) { //招聘
            mThirdId = 56;  //招聘-招聘信息
        }

        initListener();
    }

    private void initListener() {
        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always asks for page 1; onDataRead clears the list because mCurrentPage
                // is set to 1 before it runs.
                requestNetWork(1);
            }

            @Override
            public void onLoadmore() {
                // The next page is requested. On success the callback sets mCurrentPage to that
                // value.
                requestNetWork(mCurrentPage + 1);
            }
        });

        mAdapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<BbsThreadListEntity>() {
            @Override
            public void onItemClick(View itemView, int position, BbsThreadListEntity item) {
                // Rows without a thread URL ignore taps.
                if (!TextUtils.isEmpty( item.getThreadUrl() ) ) {
                    startActivityForResult(BbsThreadDetailActivity.buildIntent(getActivity(), item.getThreadUrl(), item.getTid(),false), REQUEST_CODE_DETAIL);
                }
            }
        });

        if (mAdapter != null) {
            mAdapter.setOnLikeClickListener(new BaseThreadListAdapter.OnLikeClickListener() {
                @Override
                public void onclick(final int tid, final String isFavor) {
                    // A tid of 0 is ignored. A logged-out user is sent to login, and the like is
                    // not retried afterwards.
                    if (tid == 0) return;
                    if (ZalneVoGlobalExtend.getInst().isLogin()) {
                        clickLike(tid, isFavor);
                    } else {
                        startActivity(LoginActivity.buildIntent(getActivity()));
                    }
                }
            });
        }
        if (mAdapter != null) {
            mAdapter.setOnHeaderClickListener(new BbsThreadListAdapter.OnHeaderClickListener() {
                @Override
                public void onclick(RadioGroup rg) {
                    // Each header callback installs a new listener on the group, replacing any
                    // earlier one.
                    rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            // Any other checked id leaves mThirdId unchanged but still triggers a
                            // refresh.
                            if (checkedId == R.id.rb_job_info) {
                                mThirdId = 56; //招聘-招聘信息
                            } else if (checkedId == R.id.rb_job_want) {
                                mThirdId = 72;  //招聘-求职信息
                            }
                            // After 500 ms a refresh loads page 1 for the new third id; the cache
                            // for that id is not read first.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mSpringView.callFresh();
                                }
                            }, 500);
                        }
                    });
                }
            });
        }
    }

    private void clickLike(final int tid, final String isFavor) {
        // isFavor is passed to the server and compared with "add" below; any other value is
        // handled as removing the like.
        BbsUserApiAddFavor api = new BbsUserApiAddFavor(ZalneVoGlobalExtend.getInst().getUser().getBbsId(), tid, isFavor);

        ZalneVoHttpClient.execute(api, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // Statuses 0, 2105 and 2106 are all handled as success. The inline comments mark
                // 2105 as already liked and 2106 as already unliked; in those cases the flag is
                // set but the count is left as it was. Example: adding with status 0 moves a count
                // of 4 to 5; adding with 2105 keeps 4.
                if (response.mStatus == 0
                        || response.mStatus == 2106
                        || response.mStatus == 2105) {
                    for (int i = 0; i < mDatas.size(); i++) {
                        BbsThreadListEntity entity = mDatas.get(i);
                        // Only the first row with a matching tid is updated.
                        if (entity.getTid() != tid) continue;

                        if (isFavor.equals("add")) {
                            entity.setThreadFavor("true");
                            if (response.mStatus != 2105) { //已经赞过了
                                entity.setThreadFavorite(entity.getThreadFavorite() + 1);
                            }
                        } else {
                            entity.setThreadFavor("false");
                            if (response.mStatus != 2106) { //已经取消赞过了
                                entity.setThreadFavorite(entity.getThreadFavorite() - 1);
                            }
                        }
                        break;
                    }
                    // The whole adapter is redrawn, even when no row matched.
                    mAdapter.notifyDataSetChanged();
                } else {
                    MyToast.showToast(getActivity(), response.mMsg);
                }
            }
        });
    }


    //读缓存
    private void loadData() {

        // The cache query runs off the main thread and uses mFid, mSecondId and mThirdId as they
        // were set before loadData.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<BbsThreadListEntity> oldList = getOldThreadList(mFid, mSecondId, mThirdId);
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        boolean dbEmpty = (oldList == null || oldList.isEmpty());
                        boolean outofdate = dbEmpty;
                        if (!dbEmpty) {
                            long now = System.currentTimeMillis();
                            long createTime = oldList.get(0).getModelCreateTime();
                            long diff = now - createTime;
                            // 60000 ms is one minute. Example: a cache written 90 seconds ago
                            // gives a diff of 90000, so it is shown and a refresh follows.
                            if (diff > 60000L) {
                                outofdate = true;
                            }
                        }
                        if (!dbEmpty) {
                            // mCurrentPage is still 1 here, so the cached rows replace the list,
                            // and the ads flag is set just as for a server page 1.
                            onDataRead(oldList);
                            BbsThreadListFragment.this.mAdapter.setShowAdsForThread(true);
                        }
                        if (!outofdate) {
                            return;
                        }
                        // The refresh goes through the SpringView after 500 ms, so the header
                        // shows and is later closed by onFinishFreshAndLoad.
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

    private List<BbsThreadListEntity> getOldThreadList(int fid, int secondId, int thirdId) {
        // Builds the raw WHERE clause for the DAO from the generated Properties column names, with
        // one placeholder per id.
        StringBuffer where = new StringBuffer();
        String[] whereParams = null;
        where.append(" where ")
                .append(BbsThreadListEntityDao.Properties.ParamFirstId.name).append(" = ?")
                .append(" and ")
                .append(BbsThreadListEntityDao.Properties.ParamSecondId.name).append(" = ?");
        whereParams = new String[3];
        whereParams[0] = Integer.toString(fid);
        whereParams[1] = Integer.toString(secondId);
        where.append(" and ")
                .append(BbsThreadListEntityDao.Properties.ParamThirdId.name).append(" = ?");

        whereParams[2] = Integer.toString(thirdId);

        // Rows match only on all three ids, so section 28 with third id 56 and with 72 keep
        // separate caches.
        return MainApp.getDaoSession().getBbsThreadListEntityDao().queryRaw(where.toString(), whereParams[0], whereParams[1], whereParams[2]);
    }

    //装载到List
    private void onDataRead(List<BbsThreadListEntity> bbsThreadListEntityList) {
        // A null or empty result clears the list whatever the page, then returns.
        if (bbsThreadListEntityList == null || bbsThreadListEntityList.isEmpty()) {
            mDatas.clear();
            mAdapter.notifyDataSetChanged();
            return;
        }

        // Page 1 replaces the list and later pages append; this relies on mCurrentPage being
        // updated before the call, as requestNetWork does.
        if (mCurrentPage == 1) {
            mDatas.clear();
        }
        mDatas.addAll(bbsThreadListEntityList);
        mAdapter.notifyDataSetChanged();
    }

    //读取服务器
    private void requestNetWork(final int page) {
        // Logged-out users send uid 0.
        int uid = 0;
        if (ZalneVoGlobalExtend.getInst().isLogin()) {
            uid = ZalneVoGlobalExtend.getInst().getUser().getBbsId();
        }
        BbsInfoApiGetThreadList api = new BbsInfoApiGetThreadList(mFid, mSecondId, mThirdId, uid, page);
        ZalneVoHttpClient.execute(api, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (response.mStatus == 0) {
                    BbsInfoApiGetThreadList.BbsInfoApiGetThreadListResponse r = (BbsInfoApiGetThreadList.BbsInfoApiGetThreadListResponse) response;
                    // The page is stored before onDataRead so that page 1 clears the old rows; on
                    // failure it keeps its previous value.
                    mCurrentPage = page;
                    onDataRead(r.mEntityList);
                    // Only page 1 enables the ads flag and is cached. Later pages scroll the list
                    // down 150 pixels so the new rows move into view.
                    if (mCurrentPage == 1) {
                        mAdapter.setShowAdsForThread(true);//第一页才出现 广告
                        replaceCache(r.mEntityList);
                    } else {  //滑出head.
                        mRecycleView.smoothScrollBy(0, 150);
                    }

                } else {
                    MyToast.showToast(getActivity(), response.mMsg);

                }
                // The header or footer is closed on both success and error, but not when the
                // activity is gone.
                mSpringView.onFinishFreshAndLoad();
            }
        });
    }

    //存入数据库
    private void replaceCache(final List<BbsThreadListEntity> list) {
        // Only the cached rows for the current three ids are deleted, so other sections' caches
        // stay; a null list just clears them. This runs on the calling thread.
        List<BbsThreadListEntity> oldList = getOldThreadList(mFid, mSecondId, mThirdId);
        if (oldList != null && !oldList.isEmpty()) {
            MainApp.getDaoSession().getBbsThreadListEntityDao().deleteInTx(oldList);
        }
        if (list != null) {
            MainApp.getDaoSession().getBbsThreadListEntityDao().insertInTx(list);
        }
    }

    /**
     * Stores both ids in the arguments, which onCreateView reads; the third id is not passed and
     * is derived from the fid.
     */
    public static BbsThreadListFragment newInstants(int fid, int secondId) {
        BbsThreadListFragment fragment = new BbsThreadListFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(INTENT_EXTRA_FID, fid);
        arguments.putInt(INTENT_EXTER_SECONDID, secondId);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Returns an empty Bundle; the list itself is configured through newInstants.
     */
    public static Bundle buildBundle() {
        Bundle bundle = new Bundle();
        return bundle;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the detail screen is merged into the list.
        if (requestCode == REQUEST_CODE_DETAIL) {
            if (resultCode == Activity.RESULT_OK) {
                detailResult(data);
            }
        }
    }

    private void detailResult(Intent intent) {
        if (intent == null) {
            return;
        }
        // The detail screen reports Tid, CommentNum and IsFavor; a missing or zero Tid leaves the
        // list unchanged.
        int tid = intent.getIntExtra("Tid", 0);
        if (tid == 0) return;

        if (mDatas == null || mDatas.isEmpty()) {
            return;
        }
        for (int i = 0; i < mDatas.size(); i++) {
            BbsThreadListEntity entity = mDatas.get(i);
            if (entity.getTid() == null || entity.getTid().intValue() != tid) {
                continue;
            }
            // CommentNum is added to the reply count and defaults to 0 when absent.
            int commentNum = intent.getIntExtra("CommentNum", 0);
            // IsFavor defaults to the row's current state, so when it is absent the like state and
            // count stay as they are.
            boolean isFavor = intent.getBooleanExtra("IsFavor", entity.getThreadFavor().equals("true"));
            entity.setThreadReplies(entity.getThreadReplies() + commentNum);
            // The like count changes only when the state flips. Example: a row with ThreadFavor
            // "false" and count 3 that returns IsFavor true becomes "true" and 4; returning true
            // again leaves 4.
            if (isFavor) {  //点赞了  //原来的没点赞 才+1
                if (!entity.getThreadFavor().equals("true")) {
                    entity.setThreadFavorite(entity.getThreadFavorite() + 1);
                }
                entity.setThreadFavor("true");
            } else {
                if (!entity.getThreadFavor().equals("false")) {  //原来的点赞了 才-1
                    entity.setThreadFavorite(entity.getThreadFavorite() - 1);
                }
                entity.setThreadFavor("false");
            }
            break;
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
