/*
 * Shows the signed-in user's favored forum threads, filling the list first from a local database
 * cache and then from paged server requests. A background thread reads the cache, shows any rows
 * at once, and starts a pull-down refresh when the cache is empty or its first row is stale.
 * Pull-down loads page 1, which replaces the list and the cache; load-more appends the next page.
 * Like clicks and results from the thread detail screen patch the matching item in mList, which
 * the adapter shares, before the adapter is told to redraw. initView must run before loadData,
 * because the cache callback uses the spring view and the adapter.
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
import com.fenrivo.zalnevo.activity.LoginActivity;
import com.fenrivo.zalnevo.bbs.BbsThreadDetailActivity;
import com.fenrivo.zalnevo.adapter.bbs.BaseThreadListAdapter;
import com.fenrivo.zalnevo.adapter.bbs.BbsMyFavorAdatper;
import com.fenrivo.zalnevo.api.bbs.BbsUserApiAddFavor;
import com.fenrivo.zalnevo.api.bbs.BbsUserApiGetMyFavor;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.zalnevo.generator.entity.BbsMyFavorEntity;

import java.util.ArrayList;
import java.util.List;

public class BbsZanListFragment extends Fragment {
    /**
     * Last page loaded from the server. It starts at 1, so cached rows and a pull-down both take
     * the clearing branch in onReadData.
     */
    private int mCurrentPage = 1;
    private FenrivoRecycleView mRecycleView;
    private SpringView mSpringView;
    /**
     * This list is handed to the adapter by reference, so every change here must be followed by
     * notifyDataSetChanged to appear on screen.
     */
    private List<BbsMyFavorEntity> mList;
    private BbsMyFavorAdatper mFavorAdatper;
    private LinearLayout mEmptyViewGroup;
    /**
     * Request code given to startActivityForResult for the thread detail screen and checked again
     * in onActivityResult.
     */
    private final int RESULT_CODE_DETAIL = 1;
    public static Bundle buildBundle() {
        Bundle bundle = new Bundle();
        return bundle;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bbs_fragment_zan_list, null);
        initView(view);
        loadData();
        return view;
    }

    /**
     * The DAO query runs on a plain thread so the database read stays off the UI thread; the
     * results are then posted back with runOnUiThread.
     */
    private void loadData() {
        new Thread (new Runnable() {
            @Override
            public void run() {
                final List<BbsMyFavorEntity> entityList = MainApp.getDaoSession().getBbsMyFavorEntityDao().loadAll();
                final boolean isEmpty = entityList == null || entityList.isEmpty();
                // Refresh when the cache is empty or its first row is more than 5 * 1000 = 5000 ms
                // old. For example, a row created 8000 ms ago triggers a refresh, while one
                // created 3000 ms ago only shows the cache. Because isEmpty comes first and
                // short-circuits, get(0) is never reached on an empty list.
                final boolean isRefresh = isEmpty || System.currentTimeMillis() - entityList.get(0).getModelCreateTime() > 5 * 1000;
                // The fragment may have been detached while the query ran, and then getActivity
                // returns null.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isEmpty) {
                            onReadData(entityList);
                        }
                        if (!isRefresh) return;
                        //缓存为空或已过期时，显示head状态，然后自动刷新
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
     * With mCurrentPage at 1 the list is replaced; on later pages the rows are appended. An empty
     * result does not add rows, but it still installs the empty view.
     */
    private void onReadData(List<BbsMyFavorEntity> entityList) {
        if(mCurrentPage == 1) {
            mList.clear();
        }
        if(entityList == null || entityList.isEmpty()) {
            setEmptyView();
        } else {
            mList.addAll(entityList);
        }
        mFavorAdatper.notifyDataSetChanged();
    }

    private void setListener() {
        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down always asks for page 1, which on success resets the list and rewrites
                // the cache.
                queryNetWork(1);
            }

            @Override
            public void onLoadmore() {
                // The next page is requested. queryNetWork sets mCurrentPage from the requested
                // page once the response succeeds.
                queryNetWork(mCurrentPage + 1);
            }
        });
        mSpringView.onFinishFreshAndLoad();

        mFavorAdatper.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<BbsMyFavorEntity>() {
            @Override
            public void onItemClick(View view, int position, BbsMyFavorEntity entity) {
                // Items without a thread URL do not react to clicks.
                if(!TextUtils.isEmpty(entity.getThreadUrl())) {
                    startActivityForResult(BbsThreadDetailActivity.buildIntent(getActivity(), entity.getThreadUrl(), entity.getTid(),false), RESULT_CODE_DETAIL);
                }
            }
        });
        if (mFavorAdatper != null) {
            mFavorAdatper.setOnLikeClickListener(new BaseThreadListAdapter.OnLikeClickListener() {
                @Override
                public void onclick(int tid, String operate) {
                    // A tid of 0 means no thread, the same value detailResult uses as its default.
                    if (tid == 0) {
                        return;
                    }
                    if (ZalneVoGlobalExtend.getInst().isLogin()) {
                        clickLike(tid, operate);
                    } else {
                        //未登陆,点击图标进入登陆界面
                        startActivity(LoginActivity.buildIntent(getActivity()));
                    }
                }
            });
        }
    }

    /**
     * Sends the add or cancel operation for the current user's forum id. The local item changes
     * only after the server answers, so nothing is rolled back on failure.
     */
    private void clickLike(final int tid, final String operate) {
        ZalneVoHttpClient.execute(new BbsUserApiAddFavor(ZalneVoGlobalExtend.getInst().getUser().getBbsId(), tid, operate), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse responseObject) {
                if (getActivity() == null || getActivity().isFinishing()) return;
                if (responseObject.mStatus == 0 )  {
                    for (BbsMyFavorEntity entity : mList) {
                        // getTid is a boxed value: null rows are skipped, and the comparison
                        // unboxes it against the int tid. Only the first matching row is changed.
                        if (entity.getTid() == null || entity.getTid() != tid) continue;
                        if (operate.equals("add")) {
                            entity.setThreadFavor("true");
                            entity.setThreadFavorite(entity.getThreadFavorite() + 1);
                        } else {
                            entity.setThreadFavor("false");
                            entity.setThreadFavorite(entity.getThreadFavorite() - 1);
                        }
                        break;
                    }
                    mFavorAdatper.notifyDataSetChanged();
                } else if (responseObject.mStatus == 2105 || responseObject.mStatus == 2106) {
                    //2105代表顶过 2106代表取消顶过
                    for (int i = 0; i < mList.size(); i++) {
                        BbsMyFavorEntity entity = mList.get(i);
                        if (entity.getTid() == null || entity.getTid() != tid) continue;
                        // Traced cases: "add" with 2105 only sets the flag, because the like
                        // already counted; "add" with 2106 sets the flag and adds 1. "cancel" with
                        // 2106 only clears the flag; "cancel" with 2105 clears it and subtracts 1.
                        if (operate.equals("add")) {
                            entity.setThreadFavor("true");
                            if (responseObject.mStatus != 2105) {
                                entity.setThreadFavorite(entity.getThreadFavorite() + 1);
                            }
                        } else {
                            entity.setThreadFavor("false");
                            if (responseObject.mStatus != 2106) {
                                entity.setThreadFavorite(entity.getThreadFavorite() - 1);
                            }
                        }
                        break;
                    }
                    mFavorAdatper.notifyDataSetChanged();
                }else {
                    // Any other status leaves the list untouched and shows the server's message.
                    MyToast.showToast(getActivity(),responseObject.mMsg);
                }
            }
        });
    }

    /**
     * No request is sent when the fragment is detached or the user is not logged in.
     */
    private void queryNetWork(final int page) {
        if (getActivity() == null || getActivity().isFinishing()) return;
        if(!ZalneVoGlobalExtend.getInst().isLogin()) return;
        ZalneVoHttpClient.execute(new BbsUserApiGetMyFavor(ZalneVoGlobalExtend.getInst().getUser().getBbsId(),page), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse responseObject) {
                if (getActivity() == null || getActivity().isFinishing()) return;
                if (responseObject.mStatus == 0) {
                    BbsUserApiGetMyFavor.BbsUserApiGetMyFavorResponse mResponse = (BbsUserApiGetMyFavor.BbsUserApiGetMyFavorResponse)responseObject;
                    // The page is stored only on success, so a failed load-more asks for the same
                    // next page again.
                    mCurrentPage  = page;
                    onReadData(mResponse.mEntityList);
                    // Only page 1 is written to the cache, so the cache holds the newest first
                    // page and never appended pages.
                    if (mCurrentPage == 1) {
                        replaceCache(mResponse.mEntityList);
                    }
                } else {
                    MyToast.showToast(getActivity(), responseObject.mMsg);
                }
                // Ends the header or footer animation after both success and failure.
                mSpringView.onFinishFreshAndLoad();
            }
        });
    }

    /**
     * Delete then insertInTx on a background thread, leaving the cache holding exactly the given
     * list.
     */
    private void replaceCache(final List<BbsMyFavorEntity> entityList) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                MainApp.getDaoSession().getBbsMyFavorEntityDao().deleteAll();
                MainApp.getDaoSession().getBbsMyFavorEntityDao().insertInTx(entityList);
            }
        }).start();
    }

    /**
     * The list and adapter must exist before setListener, because it registers click listeners on
     * the adapter.
     */
    private void initView(View view) {
        mRecycleView = (FenrivoRecycleView)view.findViewById(R.id.lv_listview);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSpringView = (SpringView)view.findViewById(R.id.sv_springview);
        mSpringView.setType(SpringView.Type.FOLLOW);
        mSpringView.setHeader(new AliHeader(getActivity(), R.mipmap.icon_spring_ali,true));
        mSpringView.setFooter(new AliFooter(getActivity(), true));
        mEmptyViewGroup = (LinearLayout)view.findViewById(R.id.empty_view);
        mList = new ArrayList<>();
        mFavorAdatper = new BbsMyFavorAdatper(getActivity(), mList);
        mRecycleView.setAdapter(mFavorAdatper);
        setListener();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the detail screen started with RESULT_CODE_DETAIL and ending in
        // RESULT_OK are applied.
        if (requestCode == RESULT_CODE_DETAIL && Activity.RESULT_OK == resultCode) {
            detailResult(data);
        }
    }

    private void detailResult(Intent data) {
        if (data == null) return;
        int tid = data.getIntExtra("Tid",0);
        if (tid == 0) return;
        if (mList == null || mList.isEmpty()) return;
        for(int i = 0; i < mList.size(); i++) {
            BbsMyFavorEntity entity = mList.get(i);
            if (entity.getTid() == null || entity.getTid() != tid) continue;
            // CommentNum is a delta added to the reply count; for example, 12 replies plus 3 gives
            // 15.
            int commentNum = data.getIntExtra("CommentNum", 0);
            // The default is the item's current flag, so a missing IsFavor extra leaves both the
            // flag and the count unchanged.
            boolean isFavor = data.getBooleanExtra("IsFavor", entity.getThreadFavor().equals("true"));
            entity.setThreadReplies(entity.getThreadReplies() + commentNum);
            // The count moves only when the flag actually changes; for example, "false" with
            // IsFavor true takes the count from 7 to 8.
            if (isFavor) {
                if (!entity.getThreadFavor().equals("true")) //原来没顶过
                    entity.setThreadFavorite(entity.getThreadFavorite() + 1);
                entity.setThreadFavor("true");
            } else {
                if (!entity.getThreadFavor().equals("false")) //原来顶过
                    entity.setThreadFavorite(entity.getThreadFavorite() - 1);
                entity.setThreadFavor("false");
            }
            break;
        }
        if (mFavorAdatper != null) {
            mFavorAdatper.notifyDataSetChanged();
        }
    }

    /**
     * A new empty view is inflated each time. removeAllViews keeps repeated calls from stacking
     * copies in the container.
     */
    private void setEmptyView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_public_empty, null);
        ImageView ivIcon = (ImageView)view.findViewById(R.id.empty_icon);
        TextView tvContent = (TextView)view.findViewById(R.id.empty_content);
        ivIcon.setImageResource(R.mipmap.icon_empty_zan);
        tvContent.setText(R.string.bbs_empty_zan);
        mEmptyViewGroup.removeAllViews();
        mEmptyViewGroup.addView(view);
        mRecycleView.setEmptyView(mEmptyViewGroup);
    }
}
