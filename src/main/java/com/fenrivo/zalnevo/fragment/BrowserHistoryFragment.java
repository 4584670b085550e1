/*
 * Shows the user's browse history in a pull-to-refresh list, first from an array cache read on a
 * background thread, then, for a logged-in user, from paged network requests. A refresh first
 * uploads the locally kept history records (ids with their times). It drops that local cache when
 * the upload returns status 0, then requests page 1, and page 1 results replace the cached array
 * on a background thread. mDataList is shared with the adapter: onDataRead clears it while
 * mCurrentPage is 1, appends any results and notifies the adapter. clearCache empties the list and
 * caches, going through the server first when the user is logged in.
 */
package com.fenrivo.zalnevo.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.container.AliFooter;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.usercenter.BrowserHistoryActivity;
import com.fenrivo.zalnevo.adapter.usercenter.BrowserHistoryAdapter;
import com.fenrivo.zalnevo.api.usercenter.UserApiBrowseClear;
import com.fenrivo.zalnevo.api.usercenter.UserApiBrowseList;
import com.fenrivo.zalnevo.common.activity.CarDetailActivity;
import com.fenrivo.zalnevo.common.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.common.constants.SensorsEventKey;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.common.controller.HistoryDataController;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.searchlist.api.EquipmentRecordResponseParser;
import com.fenrivo.zalnevo.searchlist.api.UserApiUploadBrowseHistory;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.zalnevo.generator.entity.EquipmentRecordListEntity;

import java.util.ArrayList;
import java.util.List;

public class BrowserHistoryFragment extends UmengTrackFragment{
    private FenrivoRecycleView mRecycleView;
    private List<EquipmentRecordListEntity> mDataList;
    private BrowserHistoryAdapter mAdapter;
    private SpringView mSpringView;
    /**
     * Page of the last successful network load. It starts at 1, so the cached list shown at
     * startup replaces the list rather than appending, and only queryNetWork changes it, on status
     * 0.
     */
    private int mCurrentPage = 1;
    /**
     * Shown only while clearCache waits for the server.
     */
    private FenrivoProgressiveDialog mFenrivoProgressiveDialog;

    public static Bundle buildBundle() {
        return new Bundle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_browser_history, null);
        mFenrivoProgressiveDialog = new FenrivoProgressiveDialog(getActivity());
        initView(view);
        // Runs after initView because the loading callbacks use mDataList, mAdapter and
        // mSpringView.
        loadData();
        return view;
    }

    /**
     * Written on the worker thread in loadData and read in the runnable it posts to the UI thread
     * afterwards.
     */
    List<EquipmentRecordListEntity> oldList;

    private void loadData(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The cache is read off the main thread, so the fragment may have lost its
                // activity by the time the read returns, hence the check before posting.
                oldList = new HistoryDataController().loadBrowseHistoryArrayFromCache();
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        boolean isEmpty = oldList == null || oldList.isEmpty();
                        // 缓存为空或已超过1秒时需要刷新
                        boolean outDate = true;
                        // Freshness is judged by the first entry's creation time: an entry made
                        // 800 ms ago keeps outDate false and no refresh is scheduled, while one
                        // made 1500 ms ago leads to the delayed refresh below.
                        if(!isEmpty && System.currentTimeMillis() - oldList.get(0).getModelCreateTime() <= 1000L){
                            outDate = false;
                        }

                        // A non-empty cache is always shown. An empty one is shown only when
                        // logged out, which brings up the empty view, so a logged-in user with no
                        // cache sees nothing until the refresh completes.
                        if(!ZalneVoGlobal.getInst().isLogin() || !isEmpty){
                            onDataRead(oldList);
                        }
                        if(!outDate){
                            return;
                        }
                        // After 500 ms, asks the SpringView to refresh, for logged-in users only;
                        // setListener registers the refresh handler under the same login
                        // condition.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(ZalneVoGlobalExtend.getInst().isLogin()) {
                                    mSpringView.callFresh();
                                }
                            }
                        },500);
                    }
                });

            }
        }).start();
    }

    /**
     * 根据返回数据刷新 FenrivoRecycleView
     *
     * @param data
     */
    public void onDataRead(List<EquipmentRecordListEntity> data) {
        // Page 1 replaces the list and later pages append to it; queryNetWork sets mCurrentPage
        // before calling here so this check sees the page just loaded.
        if(mCurrentPage == 1){
            mDataList.clear();
        }
        // With null or empty data the list is left as it stands (already cleared on page 1), and
        // the empty view is set only when the host is a BrowserHistoryActivity.
        if(data != null && !data.isEmpty()) {
            mDataList.addAll(data);
        } else if(getActivity() instanceof BrowserHistoryActivity){
            ((BrowserHistoryActivity)getActivity()).setEmptyView(mRecycleView, mLlemptyViewGroup, R.mipmap.icon_history,
                    R.string.my_history_empty_content,R.string.my_history_empty_small_content);
        }
        mAdapter.notifyDataSetChanged();
    }

    private LinearLayout mLlemptyViewGroup;
    private void initView(View view) {
        // The SpringView, list and empty-view ids come from the im module's R class, not this
        // module's.
        mSpringView = (SpringView)view.findViewById(com.fenrivo.zalnevo.im.R.id.fenrivo_springview);
        mSpringView.setType(SpringView.Type.FOLLOW);
        mSpringView.setHeader(new AliHeader(getActivity(), R.mipmap.icon_spring_ali,true));
        mSpringView.setFooter(new AliFooter(getActivity(),true));

        mRecycleView = (FenrivoRecycleView) view.findViewById(com.fenrivo.zalnevo.im.R.id.fenrivo_recycleview);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mDataList = new ArrayList<>();
        mAdapter = new BrowserHistoryAdapter(getActivity(), mDataList);
        mRecycleView.setAdapter(mAdapter);

        mLlemptyViewGroup = (LinearLayout) view.findViewById(com.fenrivo.zalnevo.im.R.id.ll_empty_view_group);
        setListener();
    }

    /**
     * 设置浏览历史: 点击+下拉刷新上传浏览历史+下拉加载
     */
    private void setListener() {
        // The refresh and load-more listener is registered only if the user is logged in when the
        // view is built, so a logged-out user gets neither callback.
        if(ZalneVoGlobalExtend.getInst().isLogin()) {
            mSpringView.setListener(new SpringView.OnFreshListener() {
                @Override
                public void onRefresh() {
                    // Uploading first means the page 1 request that follows is made after the
                    // server has been sent the locally kept records.
                    uploadBrowserHistory(new OnUploadBrowserHistoryListener() {
                        @Override
                        public void onSuccess() {
                            queryNetWork(1);
                        }
                    });
                }

                @Override
                public void onLoadmore() {
                    // The next page is requested without changing mCurrentPage. queryNetWork sets
                    // mCurrentPage from its argument on success.
                    queryNetWork(mCurrentPage + 1);
                }
            });
        }

        mAdapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<EquipmentRecordListEntity>() {
            @Override
            public void onItemClick(View view, int index, EquipmentRecordListEntity item) {
                // Clicks on records without a mid image URL do nothing; otherwise a tracking event
                // is sent with the 1-based position before the detail screen opens.
                if (item != null && !TextUtils.isEmpty(item.getMidImageUrl())) {
                    SensorsEventKey.E6EventKey(getActivity(), "浏览历史", "我的", item, index + 1);
                    startActivity(CarDetailActivity.buildIntent(getActivity(), item.getEqId().intValue(), item.getEqTitle(), item.getPriceInfo(), item.getMidImageUrl(), item.getDetailUrl()));
                }
            }
        });
    }

    /**
     * Called when the upload step ends: with nothing to upload, or after the server replies with
     * any status, but not when the activity is gone.
     */
    private interface OnUploadBrowserHistoryListener {
        void onSuccess();
    }

    /**
     * 上传浏览历史
     *
     * @param onUploadBrowserHistoryListener
     */
    private void uploadBrowserHistory(final OnUploadBrowserHistoryListener onUploadBrowserHistoryListener) {
        List<EquipmentRecordListEntity> localCache = new HistoryDataController().loadLocalHistoryCache();

        // With no local records there is nothing to send, so the request is skipped and the
        // listener runs at once.
        if (localCache == null || localCache.isEmpty()) {
            if (onUploadBrowserHistoryListener != null) {
                onUploadBrowserHistoryListener.onSuccess();
            }
            return;
        }

        List<Integer> idArray = new ArrayList<>();
        List<Long> timeArray = new ArrayList<>();

        // The two lists are built in step, so idArray at index i and timeArray at index i describe
        // the same record.
        for (EquipmentRecordListEntity record : localCache) {
            idArray.add(record.getEqId());
            timeArray.add(record.getModelCreateTime());
        }

        String sign = ZalneVoGlobalExtend.getInst().getUser().getSign();
        UserApiUploadBrowseHistory api = new UserApiUploadBrowseHistory(idArray, timeArray, sign);
        ZalneVoHttpClient.execute(api, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                // The local cache is removed only on status 0; otherwise it stays, and the next
                // refresh loads and sends it again.
                if (response.mStatus == 0) {
                    new HistoryDataController().removeLocalCache();
                }

                if (onUploadBrowserHistoryListener != null) {
                    onUploadBrowserHistoryListener.onSuccess();
                }
            }
        });
    }

    /**
     * 请求网络 获取浏览历史
     *
     * @param page
     */
    private void queryNetWork(final int page) {
        final String sign = ZalneVoGlobalExtend.getInst().getUser().getSign();
        UserApiBrowseList userApiBrowseList = new UserApiBrowseList(page, sign);
        ZalneVoHttpClient.execute(userApiBrowseList, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (response.mStatus == 0) {
                    EquipmentRecordResponseParser userApiBrowseListResponseParser = (EquipmentRecordResponseParser) response;
                    // On failure mCurrentPage is unchanged: at page 2, a failed load-more for page
                    // 3 leaves it at 2, so the next load-more asks for page 3 again.
                    mCurrentPage = page;
                    onDataRead(userApiBrowseListResponseParser.mList);
                    if(mCurrentPage == 1) {
                        // Only page 1 is written to the cache, which is what loadData shows on the
                        // next open.
                        replaceCache(userApiBrowseListResponseParser.mList);                    }
                } else {
                    MyToast.showToast(getActivity(), response.mMsg);
                }
                // Stops both the refresh and load-more indicators whatever the status, but is
                // skipped when the activity is gone.
                mSpringView.onFinishFreshAndLoad();
            }
        });

    }

    private void replaceCache(final List<EquipmentRecordListEntity> list){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on its own thread so the cache write does not block the UI thread.
                new HistoryDataController().saveBrowseHistoryArrayToCache(list);
            }
        }).start();
    }

    /**
     * 删除浏览历史
     */
    public void clearCache(){
        // Logged in: the server clear request is sent and the list and both caches are emptied
        // only on status 0. Logged out: only the local cache and the list are cleared, with no
        // request.
        if(ZalneVoGlobal.getInst().isLogin()) {
            showProgressDialog();
            String sign = ZalneVoGlobalExtend.getInst().getUser().getSign();
            UserApiBrowseClear userApiBrowseClear = new UserApiBrowseClear(0, sign);
            ZalneVoHttpClient.execute(userApiBrowseClear, new APIFinishCallback() {
                @Override
                public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    hideProgressDialog();
                    if (response.mStatus == 0) {
                        mDataList.clear();
                        // Passing the just-emptied list sends onDataRead down its empty branch,
                        // which shows the empty view and notifies the adapter.
                        onDataRead(mDataList);
                        new HistoryDataController().removeLocalCache();
                        new HistoryDataController().removeNWCache();
                    } else {
                        MyToast.showToast(getActivity(), response.mMsg);
                    }
                }
            });
        }else{
            new HistoryDataController().removeLocalCache();
            mDataList.clear();
            onDataRead(mDataList);
        }
    }

    /**
     * Both dialog helpers do nothing before onCreateView has created the dialog.
     */
    public void hideProgressDialog() {
        if(mFenrivoProgressiveDialog != null){
            mFenrivoProgressiveDialog.dismiss();
        }
    }

    public void showProgressDialog() {
        if(mFenrivoProgressiveDialog != null) {
            mFenrivoProgressiveDialog.show();
        }
    }
}
