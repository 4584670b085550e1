/*
 * Shows a paged bargain record list with pull-to-refresh, first from a local database cache and
 * then from the network. loadData reads the cache on a worker thread and renders it on the UI
 * thread. If the cache is empty, older than a minute or ISREFRESHDATA is set, it asks the spring
 * view to refresh after 500 ms. Refresh and load-more both go through queryNetWork, with -1 for
 * the first page or the last item's lastId for the next one. mCureentId carries that id into
 * onDataRead, and a first-page response also replaces the cache.
 */
package com.fenrivo.zalnevo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.container.AliFooter;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.adapter.usercenter.BargainRecordAdapter;
import com.fenrivo.zalnevo.api.InfoApiBargainList;
import com.fenrivo.zalnevo.common.activity.CarDetailActivity;
import com.fenrivo.zalnevo.common.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.activity.CallCenterActivity;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.zalnevo.generator.entity.BargainRecordEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class BargainRecordFragment extends UmengTrackFragment implements BargainRecordAdapter.CallCenterListener {
    /**
     * Request code for the detail screen; a RESULT_OK return under this code makes
     * onActivityResult refresh the list.
     */
    private static final int REQUESTCODE_DETAIL_ACTIVITY = 17;

    FenrivoRecycleView mRecycleView;
    private BargainRecordAdapter mBargainRecordAdapter;
    private ArrayList<BargainRecordEntity> mDataList;
    /**
     * Public and static, so every instance shares one value; when true, loadData refreshes even a
     * fresh cache, and any successful response resets it to false.
     */
    public static boolean ISREFRESHDATA = false;
    /**
     * Page cursor: -1 means the first page, so onDataRead replaces rather than appends; otherwise
     * it holds the lastId of the last load-more.
     */
    private int mCureentId = -1;

    SpringView mSpringView;
    LinearLayout mEmptyViewGroup;

    public static Bundle buildBundle() {
        Bundle bundle = new Bundle();
        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_enquiry_record, null);
        mSpringView = (SpringView) v.findViewById(com.fenrivo.zalnevo.im.R.id.fenrivo_springview);
        mRecycleView = (FenrivoRecycleView) v.findViewById(com.fenrivo.zalnevo.im.R.id.fenrivo_recycleview);
        mEmptyViewGroup = (LinearLayout) v.findViewById(com.fenrivo.zalnevo.im.R.id.ll_empty_view_group);
        initView(v);
        loadData();
        return v;
    }

    private void initView(View v) {
        //构建下拉刷新控件
        mSpringView.setType(SpringView.Type.FOLLOW);
        mSpringView.setHeader(new AliHeader(getActivity(), R.mipmap.icon_spring_ali, true));
        mSpringView.setFooter(new AliFooter(getActivity(), true));

        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mDataList = new ArrayList<>();
        mBargainRecordAdapter = new BargainRecordAdapter(getActivity(), mDataList, this);
        mRecycleView.setAdapter(mBargainRecordAdapter);
        setListener();
    }

    private void setListener() {
        mBargainRecordAdapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<BargainRecordEntity>() {
            @Override
            public void onItemClick(View view, int position, BargainRecordEntity item) {
                // Records without a detail URL do nothing on tap; otherwise the detail screen
                // opens for a result, so that a RESULT_OK return can refresh this list.
                if (item == null || TextUtils.isEmpty(item.getDetailUrl())) {
                    return;
                }
                startActivityForResult(CarDetailActivity.buildIntent(getActivity(), item.getEqid(), item.getEqTitle(), item.getOriginalPrice(), item.getMidImageUrl(), item.getDetailUrl()), REQUESTCODE_DETAIL_ACTIVITY);
            }
        });

        //下拉刷新控件监听回调
        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                queryNetWork(-1);
            }

            @Override
            public void onLoadmore() {
                if (mDataList != null && !mDataList.isEmpty()) {
                    // Example: if the last shown record has lastId 42, mCureentId becomes 42
                    // before the request and the matching response is appended; with no records
                    // the cursor stays -1 and load-more acts as a refresh.
                    mCureentId = mDataList.get(mDataList.size() - 1).getLastId();

                } else {
                    mCureentId = -1;
                }
                queryNetWork(mCureentId);
            }
        });
    }

    /**
     * 查询网络
     *
     * @param currentId
     */
    private void queryNetWork(final int currentId) {

        // Not logged in means no request, and the spinner is stopped.
        if (!ZalneVoGlobal.getInst().isLogin()) {
            mSpringView.onFinishFreshAndLoad();
            return;
        }
        String uId = ZalneVoGlobal.getInst().getUser().getSign();
        InfoApiBargainList infoApiBargainList = new InfoApiBargainList(currentId, uId);

        ZalneVoHttpClient.execute(infoApiBargainList, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse inResponse) {
                // A late response for a detached or finishing screen is dropped here, before any
                // list or toast update and before the spinner is stopped.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (inResponse.mStatus == 0) {
                    InfoApiBargainList.BargainApiListResponse response = (InfoApiBargainList.BargainApiListResponse) inResponse;
                    // Copying the request's id back into mCureentId lets onDataRead tell a
                    // first-page response (-1: clear, then fill) from a load-more response
                    // (append), even though onRefresh never sets the field itself.
                    mCureentId = currentId;
                    onDataRead(response.mListEntities);
                    ISREFRESHDATA = false;
                    if (mCureentId == -1) {
                        // Only first-page results are written to the cache here, and the cache is
                        // rewritten in full on each successful refresh.
                        replaceCache(response.mListEntities);
                    }
                } else {
                    MyToast.showToast(getActivity(), inResponse.mMsg);
                }
                // Runs on both success and error, so the refresh or load-more indicator stops
                // either way.
                mSpringView.onFinishFreshAndLoad();
            }
        });
    }

    private void replaceCache(final List<BargainRecordEntity> list) {
        /**
         * 更新本地缓存
         */
        new Thread(new Runnable() {
            @Override
            public void run() {
                // deleteAll and then insertInTx run on a plain worker thread off the UI thread;
                // the delete finishes before the insert starts, and nothing waits for either.
                MainApp.getDaoSession().getBargainRecordEntityDao().deleteAll();
                MainApp.getDaoSession().getBargainRecordEntityDao().insertInTx(list);
            }
        }).start();
    }

    private void loadData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<BargainRecordEntity> oldList = MainApp.getDaoSession().getBargainRecordEntityDao().loadAll();
                // The DAO read can outlast the screen, so the activity is checked again before
                // posting back to the UI thread.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        boolean isEmpty = oldList == null || oldList.isEmpty();
                        boolean outOfDate = isEmpty;
                        if (!isEmpty) {
                            // Staleness is judged from the first cached record only. With a limit
                            // of 60 * 1000 = 60,000 ms, a record created 90,000 ms ago marks the
                            // cache out of date, and one created 30,000 ms ago does not.
                            long cutOffTime = oldList.get(0).getModelCreateTime();
                            if ((System.currentTimeMillis() - cutOffTime) > 60 * 1000) {
                                outOfDate = true;

                            }
                        }
                        //有本地缓存时先显示缓存
                        if (!isEmpty) {
                            onDataRead(oldList);
                        }
                        //缓存过期或需要刷新时重新拉取
                        if (outOfDate || ISREFRESHDATA) {
                            // The 500 ms timer fires on the main thread and rechecks the activity
                            // before calling callFresh, since the screen may close during the
                            // delay.
                            Observable.timer(500, TimeUnit.MILLISECONDS,
                                    AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                                @Override
                                public void call(Long aLong) {
                                    if (getActivity() == null || getActivity().isFinishing()) {
                                        return;
                                    }
                                    mSpringView.callFresh();
                                }
                            });
                        }
                    }
                });
            }
        }).start();
    }

    private void onDataRead(List<BargainRecordEntity> list) {
        // Clearing happens even when the new list is empty, so a first page with no records leaves
        // the list empty and installs the empty view.
        if (mCureentId == -1) {
            mDataList.clear();
        }
        if (list == null || list.isEmpty()) {
            setEmptyView(R.mipmap.icon_history, R.string.my_bargain_record_empty_content, R.string.my_bargain_record_empty_small_content);
        } else {
            mDataList.addAll(list);
        }
        mBargainRecordAdapter.notifyDataSetChanged();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK from the detail screen opened in onItemClick triggers a refresh; any
        // other result leaves the list as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUESTCODE_DETAIL_ACTIVITY) {

            mSpringView.callFresh();
        }
    }

    public void setEmptyView(int emptyIcon, int emptyContent, int emptySmallContent) {
        // The empty view is built only once: after the recycle view has one, later calls return
        // here and keep the first icon and texts.
        if (mRecycleView.getEmptyView() != null) {
            return;
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_public_empty, null);
        ImageView emptyIconImageView = (ImageView) view.findViewById(R.id.empty_icon);
        TextView emptyContentTextView = (TextView) view.findViewById(R.id.empty_content);
        TextView emptySmallContentTextView = (TextView) view.findViewById(R.id.empty_small_content);

        emptyIconImageView.setImageResource(emptyIcon);
        emptyContentTextView.setText(emptyContent);
        emptySmallContentTextView.setText(emptySmallContent);

        mEmptyViewGroup.removeAllViews();
        mEmptyViewGroup.addView(view);
        mRecycleView.setEmptyView(mEmptyViewGroup);
    }

    @Override
    public void onCallCerter(BargainRecordEntity item) {
        if (item == null) {
            return;
        }
        //验证是否登录
        if (!ZalneVoGlobal.getInst().isLogin()) {
            return;
        }
        String fromPhone = item.getPhoneNum();
        String mobile = ZalneVoGlobal.getInst().getUser().getMobile();
        callCenter(Integer.toString(item.getEqid()), mobile, fromPhone);
    }

    public void callCenter(String eqId, String mobile, String fromPhone) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // All three strings must be non-empty for the call screen to open, though the intent
        // itself is built from eqId, mobile, two nulls and the fixed "L".
        if (TextUtils.isEmpty(eqId) || TextUtils.isEmpty(mobile) || TextUtils.isEmpty(fromPhone)) {
            return;
        }
        startActivity(CallCenterActivity.buildIntent(getActivity(), eqId, mobile, null, null, "L"));
    }
}
