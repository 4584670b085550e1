/*
 * Shows a pull-to-refresh, load-more list of hot recommended equipment records and offers
 * call-center and phone-call dialogs from the list. onCreateView binds the views, sets the search
 * keyword and runs initView, which wires the SpringView, the adapter over the shared mEqList and
 * the listeners; then onLoadCarListData decides whether to start a refresh. Refresh sets the page
 * index in mHttpParam to 1 and load-more raises it by one; both call requestNetWorkByCarList,
 * whose callback passes rows to onDataRead for display and to replaceDb for the local cache. That
 * page index is the state every step reads: it picks whether results replace or extend the list
 * and how the list scrolls afterwards. onResume repeats the whole setup and load when the list is
 * still empty and the network is available.
 */
package com.fenrivo.zalnevo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fenrivo.green.dao.EquipmentRecordListEntityDao;
import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.rxvolley.FenrivoRequestClient;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.container.AliFooter;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import fenrivo.sdk.utils.NetworkUtils;

import com.fenrivo.zalnevo.MainApp;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.common.activity.CarDetailActivity;
import com.fenrivo.zalnevo.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.entity.CarListFilterParam;
import com.fenrivo.zalnevo.publish.utils.PublishListener;
import com.fenrivo.zalnevo.searchlist.activity.CallCenterActivity;
import com.fenrivo.zalnevo.searchlist.adapter.EquipmentRecordListAdapter;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.searchlist.api.EquipmentRecordResponseParser;
import com.fenrivo.zalnevo.searchlist.api.InfoApiSearch;
import com.fenrivo.zalnevo.searchlist.constants.SensorsEventKey;
import com.fenrivo.zalnevo.searchlist.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.searchlist.thirdpartyutiladapter.TbbPermissionUtil;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.searchlist.widget.ClueDialogController;
import com.fenrivo.zalnevo.searchlist.widget.Dialogs;
import com.fenrivo.zalnevo.searchlist.widget.MyTipDialog;
import com.fenrivo.zalnevo.searchlist.widget.SpringViewNotDataFooter;
import com.zalnevo.generator.entity.EquipmentRecordListEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 热销推荐列表
 */
public class HotRecommendFragment extends UmengTrackFragment {

    SpringView mSvHotRecommend;
    /**
     * Created in initView if absent and handed to the adapter, so onDataRead changes it in place
     * and then notifies the adapter, and getAreaById searches it.
     */
    protected List<EquipmentRecordListEntity> mEqList;
    /**
     * Holds the keyword and the current page index; each request is built from it, and the page
     * index persists between refresh, load-more and failure rollback.
     */
    protected CarListFilterParam mHttpParam = new CarListFilterParam();  //请求参数
    protected EquipmentRecordListAdapter mAdapter;                       //适配器
    FenrivoRecycleView mRecycleView;
    TextView mTvSearchNum;
    ImageView mIvFloatActionBtn;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_hot_recommend, null);
        mSvHotRecommend = (SpringView) rootView.findViewById(R.id.sv_hot_recommend);
        mRecycleView = (FenrivoRecycleView) rootView.findViewById(R.id.crv_hot_recommend);
        mTvSearchNum = (TextView) rootView.findViewById(R.id.tv_hot_search_num);
        mIvFloatActionBtn = (ImageView) rootView.findViewById(R.id.iv_float_btn);
        // The floating button passes tag 1000 and eqId "0", which callCenterDialog reports as the
        // free-call entry rather than a price inquiry.
        mIvFloatActionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //埋点
                SensorsEventKey.E42EventKey(getActivity(),"筛选列表页","浮动区域","免费通话");
                String text = getString(R.string.call_center_wait);
                callCenterDialog(1000,"0",false, text);

            }
        });
        // The keyword must be set before the first load, because requests and cache lookups are
        // built from mHttpParam's parameters.
        mHttpParam.setKeyWord(getString(R.string.hot_recommend));
        initView();
        onLoadCarListData();
        return rootView;
    }

    protected void initView() {
        mSvHotRecommend.setGive(SpringView.Give.BOTH);//允许同时上拉下拉
        mSvHotRecommend.setType(SpringView.Type.FOLLOW); //跟随样式
        mSvHotRecommend.setHeader(new AliHeader(getActivity(), R.mipmap.icon_spring_ali, true)); //头部刷新样式
        mSvHotRecommend.setFooter(new AliFooter(getActivity(), true));  //底部刷新
        // Starts the header refresh animation at once; the list is filled later by the refresh
        // listener or by onLoadCarListData.
        mSvHotRecommend.callFresh();
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (mEqList == null) {
            mEqList = new ArrayList<>();
        }
        mAdapter = new EquipmentRecordListAdapter(getActivity(), mEqList, null);
        mRecycleView.setAdapter(mAdapter);
        initListener();
        // Hides the floating button while content scrolls forward and shows it again when
        // scrolling back.
        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // A zero dy occurs, for example, on a layout pass without user scrolling, so the
                // button is shown without replaying the show animation.
                if (dy == 0) {

                    mIvFloatActionBtn.setVisibility(View.VISIBLE);

                } else if (dy < 0) {
                    mIvFloatActionBtn.setVisibility(View.VISIBLE);
                    mIvFloatActionBtn.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.t_floationg_action_button_show));

                } else if (dy > 0) {
                    mIvFloatActionBtn.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the list exists but is empty and the network is reachable, so a filled
        // list is not refetched on each resume.
        if (mEqList != null && mEqList.size() == 0 && NetworkUtils.isNetworkAvaliable(getActivity())) {
            // The 100 ms timer defers setup to a later main-thread pass; the callback exits if the
            // activity is gone or finishing, so views of a closed screen are not touched.
            Observable.timer(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }
                            initView();
                            initListener();
                            onLoadCarListData();
                        }
                    });
        }
    }

    /**
     * 初始化事件监听
     */
    protected void initListener() {

        // Refresh restarts at page 1 and load-more asks for the next page; requestNetWorkByCarList
        // lowers the index again if a later page fails.
        mSvHotRecommend.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                mHttpParam.setPageIndex(1);
                requestNetWorkByCarList();
                // Ends the refresh animation after one second even if the request callback has not
                // yet arrived; the callback also ends it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSvHotRecommend.onFinishFreshAndLoad();
                    }
                }, 1000);
            }

            @Override
            public void onLoadmore() {
                mHttpParam.setPageIndex(mHttpParam.getPageIndex() + 1);
                requestNetWorkByCarList();
            }

        });

        mAdapter.setEmptyClickListener(new EquipmentRecordListAdapter.OnEmptyClickListener() {
            @Override
            public void onPhoneCall() {
                retryEnptyCallDialog();
            }
        });
        mAdapter.setListenerBasePrice(new EquipmentRecordListAdapter.OnListenerQueryBasePrice() {
            @Override
            public void onCallPhoneBasePrice(final int nTag, final int eqId, boolean isClick) {

                // The tracking event is sent only when isClick is false.
                if (!isClick) {
                    //埋点
                    SensorsEventKey.E27_1EventKey(getActivity(), "热销推荐", "询底价", "" + eqId);
                }
                //如果机型所在地需要线索提示，那么显示手机号码提示框
                if (ClueDialogController.isClueNeeded(getAreaById(eqId))) {
                    callCenterDialogWithTip(nTag, eqId, true);
                } else {
                    //显示提示框
                    callCenterDialog(nTag, eqId + "", true, "");
                }

            }
        });

        mAdapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<EquipmentRecordListEntity>() {
            @Override
            public void onItemClick(View view, int position, EquipmentRecordListEntity itemData) {
                //埋点
                SensorsEventKey.E6EventKey(getActivity(), "热销推荐", "搜索结果区域", itemData, position + 1);
                //跳转到详情页
                startActivity(CarDetailActivity.buildIntent(getActivity(), itemData.getEqId(), itemData.getEqTitle(), itemData.getPriceInfo(), itemData.getMidImageUrl(), itemData.getDetailUrl()));
            }
        });
    }

    /**
     * 带提示框询底价
     */
    public void callCenterDialogWithTip(final int nTag, final int eqid, boolean isClick) {
        // The last phone number the user entered is saved under "CallCenterPhoneNumber" and
        // prefilled here; an empty string is used when none is saved.
        String phoneNum = SharedPrefUtil.Companion.getInst().getString("CallCenterPhoneNumber", "");
        Dialogs.callCenter(getActivity(), phoneNum, isClick, eqid, new PublishListener.GeneralCallback() {
            @Override
            public void onGeneralCallback(final int whichButton, final int extraData, Object obj) {
                String mobile = (String) obj;
                // The entered mobile replaces the saved default, so the next dialog is prefilled
                // with it.
                SharedPrefUtil.Companion.getInst().putString("CallCenterPhoneNumber", mobile);
                // Tag 0 is reported as a plain inquiry and any other tag as a long-press inquiry.
                String uiChange = (nTag == 0 ? "询价" : "长按询价");
                //埋点
                SensorsEventKey.E28_1EventKey(getActivity(), eqid + "", "热销推荐", mobile, uiChange, "免费通话");
                //统计
                ClueDialogController clueController = new ClueDialogController(getActivity());
                clueController.showDialog("3_33", mobile);
            }
        });
    }

    /**
     * 询底价插屏
     */
    public void callCenterDialog(final int nTag, final String eqId, boolean isShowDialog, final String waitString) {
        // A global switch chooses the flow: the direct-call dialog only reports tracking, while
        // the other branch also opens CallCenterActivity with the entered number.
        if (ZalneVoGlobal.getInst().getSwitch().directCallDialogArea) {
            Dialogs.showDirectCallDialog(getActivity(), "", eqId, ZalneVoGlobal.getInst().getUID(), "L", new PublishListener.GeneralCallback() {
                @Override
                public void onGeneralCallback(int whichButton, int extraData, Object obj) {
                    // Tag 1000 comes from the floating button; otherwise tag 0 means a tap inquiry
                    // and any other tag a long-press inquiry.
                    String uiChange = (nTag == 1000 ? "免费通话" : "" + (nTag == 0 ? "询价" : "长按询价"));
                    // Reports "0" instead of a mobile number when no user is logged in.
                    String mobile = !ZalneVoGlobal.getInst().isLogin() ? "0" : ZalneVoGlobal.getInst().getUser().getMobile();
                    //埋点
                    SensorsEventKey.E28_1EventKey(getActivity(), eqId, "热销推荐", mobile, uiChange, "免费通话");
                }
            });
        } else {
            String phoneNUm = SharedPrefUtil.Companion.getInst().getString("CallCenterPhoneNumber", "");
            Dialogs.callCenterDialog(getActivity(), phoneNUm, isShowDialog, waitString, new PublishListener.GeneralCallback() {
                @Override
                public void onGeneralCallback(final int whichButton, final int extraData, Object obj) {
                    String mobile = (String) obj;
                    SharedPrefUtil.Companion.getInst().putString("CallCenterPhoneNumber", mobile);
                    String uiChange = (nTag == 1000 ? "免费通话" : "" + (nTag == 0 ? "询价" : "长按询价"));
                    //埋点
                    SensorsEventKey.E28_1EventKey(getActivity(), eqId, "热销推荐", mobile, uiChange, "免费通话");
                    // The wait text and the list and "L" labels are passed through to the
                    // call-center screen together with the item id and mobile.
                    Intent intent = CallCenterActivity.buildIntent(getActivity(), eqId, mobile, waitString,
                            "列表", "L");
                    startActivity(intent);
                }
            });
        }

    }


    /**
     * 点击空数据提示框的回调，弹窗确认后拨打客服电话
     */
    public void retryEnptyCallDialog() {
        // Shown when the empty-state view is tapped; only the positive button acts, by dialing the
        // service number from resources through the permission helper.
        final MyTipDialog dialog = new MyTipDialog(getActivity(), R.layout.dialog_choose);
        dialog.setText(getString(R.string.contact_fenrivo_housekeeper), getString(R.string.ok), getString(R.string.cancel));
        dialog.setOnclickListener(new MyTipDialog.OnClickListener() {
            @Override
            public void onPositiveClick() {
                TbbPermissionUtil.phoneCall(getActivity(), getString(R.string.service_tel_num));
            }

            @Override
            public void onNegativeClick() {

            }
        });
        dialog.show();
    }

    /**
     * 请求网络API
     */
    protected void requestNetWorkByCarList() {
        // The API is built from the current parameters, so the page index must already be set by
        // the refresh or load-more listener.
        InfoApiSearch api = new InfoApiSearch(mHttpParam.getHttpParams());
        // Cancels any pending request with the same tag first, so two overlapping refreshes or
        // load-mores do not both deliver results into the list.
        FenrivoRequestClient.cancelRequest(api.getTag());
        ZalneVoHttpClient.execute(api, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse baseResponse) {
                // Responses that arrive after the activity is finishing or gone are dropped before
                // any view is touched.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // Status 0 is the only success path; everything else shows the server message and
                // an error empty state.
                if (baseResponse.mStatus == 0) {
                    EquipmentRecordResponseParser response = (EquipmentRecordResponseParser) baseResponse;
                    // On page 1 the total count is flashed in the banner, or the empty-state text
                    // is set when the total is zero.
                    if (mHttpParam.getPageIndex() == 1) {
                        if (response.mTotal != 0) {
                            showNotification(getString(R.string.search_number, Integer.toString(response.mTotal)));
                        } else if (mAdapter != null) {
                            mAdapter.setEmptyContent(getString(R.string.not_data_error_title), getString(R.string.not_data_error_text));
                        }
                    } else {
                        // On later pages an empty result swaps in the no-more-data footer; a
                        // non-empty page restores the normal loading footer.
                        if (response.mList == null || response.mList.isEmpty()) {
                            mSvHotRecommend.setFooter(new SpringViewNotDataFooter(getActivity()));
                        } else {
                            mSvHotRecommend.setFooter(new AliFooter(getActivity(), true));
                        }
                    }

                    //发送数据并刷新UI
                    onDataRead(response.mList, mHttpParam);
                    // Display comes first and the cache write runs on its own thread, so saving
                    // never delays the list update.
                    replaceDb(response.mList, mHttpParam);

                    // Later pages nudge the list 150 pixels so newly appended rows come into view;
                    // page 1 scrolls back to the top.
                    if (mHttpParam.getPageIndex() != 1) {
                        mRecycleView.smoothScrollBy(0, 150);
                    } else {
                        mRecycleView.smoothScrollToPosition(0);
                    }
                } else {
                    MyToast.showToast(getActivity(), baseResponse.mMsg);
                    // Rolls back a failed load-more so the same page is requested next time; for
                    // example, if page 3 fails the index returns to 2 and the next load-more asks
                    // for 3 again.
                    if (mHttpParam.getPageIndex() != 1) {
                        mHttpParam.setPageIndex(mHttpParam.getPageIndex() - 1);
                    }

                    if (mAdapter != null) {
                        // Statuses -1, 2, 500 and 502 get the generic error text; any other
                        // failure shows the server's own message as the title.
                        if (baseResponse.mStatus == -1 || baseResponse.mStatus == 2 ||
                                baseResponse.mStatus == 502 || baseResponse.mStatus == 500) {
                            mAdapter.setEmptyContent(getString(R.string.error_404), getString(R.string.error_404_2));//设置空数据提示框
                        } else {
                            mAdapter.setEmptyContent(baseResponse.mMsg, getString(R.string.error_404_2));//设置空数据提示框
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }
                // Ends the refresh or load-more animation on both the success and failure paths.
                mSvHotRecommend.onFinishFreshAndLoad();
            }
        });
    }

    /**
     * 数据加载完成后，显示结果数量
     */
    protected void showNotification(String text) {
        // An empty text leaves the banner untouched.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        mTvSearchNum.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.show));
        mTvSearchNum.setVisibility(View.VISIBLE);
        mTvSearchNum.setText(text);
        // Hides the banner after two seconds, only if it is still visible, so the hide animation
        // does not replay on an already hidden view.
        Observable.timer(2, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        if (mTvSearchNum.getVisibility() != View.GONE) {
                            mTvSearchNum.setVisibility(View.GONE);
                            mTvSearchNum.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.hide));
                        }
                    }
                });

    }

    /**
     * 加载数据,如果没有缓存，直接请求服务器
     */
    protected void onLoadCarListData() {
        // Reads cached rows off the main thread, then on the main thread shows them and decides
        // whether a server refresh is needed.
        Observable.create(new Observable.OnSubscribe<List<EquipmentRecordListEntity>>() {
            @Override
            public void call(Subscriber<? super List<EquipmentRecordListEntity>> subscriber) {
                // The tested string is a non-empty literal, so this branch emits null, and the
                // flatMap then treats the result as no data and asks for a refresh.
                if (!TextUtils.isEmpty("热销推荐")) {
                    //针对搜索的数据库加载数据不做处理
                    subscriber.onNext(null);
                } else {
                    subscriber.onNext(getCacheData(mHttpParam));
                }
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<List<EquipmentRecordListEntity>, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(List<EquipmentRecordListEntity> equipmentRecordListEntities) {
                        // Non-empty cached rows are shown immediately, before any server request.
                        boolean isNoData = (equipmentRecordListEntities == null || equipmentRecordListEntities.isEmpty());
                        if (!isNoData) {
                            onDataRead(equipmentRecordListEntities, mHttpParam);
                        }
                        // Short-circuit evaluation reads the first row's creation time only when
                        // rows exist; data older than 300000 ms, that is five minutes, counts as
                        // expired, as does no data at all.
                        return Observable.just((isNoData || (System.currentTimeMillis() - equipmentRecordListEntities.get(0).getModelCreateTime()) > 300000L));
                    }
                }).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                // True means no cache or an expired one, so a refresh is triggered; otherwise only
                // the spinner is stopped.
                if (aBoolean) {
                    refreshListView(); //缓存到期，主动请求服务器刷新数据
                } else {
                    mSvHotRecommend.onFinishFreshAndLoad();
                }
            }
        });
    }

    /**
     * 数据发送到适配器
     */
    private void onDataRead(List<EquipmentRecordListEntity> data, CarListFilterParam httpParam) {
        // Page 1 replaces the list contents and later pages append, so the page index must match
        // the data being passed.
        if (httpParam.getPageIndex() == 1) {
            if (mEqList != null) {
                mEqList.clear();
            }
        }
        if (data != null && !data.isEmpty()) {
            mEqList.addAll(data);
        }
        // The adapter is notified even when nothing was added, so a cleared page 1 with no rows
        // shows the empty state.
        mAdapter.notifyDataSetChanged();
    }

    protected void refreshListView() {
        // Assumes the LinearLayoutManager set in initView; the list is scrolled to the top first
        // when not already at the first item.
        if (((LinearLayoutManager) mRecycleView.getLayoutManager()).findFirstVisibleItemPosition() > 0) {
            mRecycleView.smoothScrollToPosition(0);
        }
        // The 500 ms delay lets the scroll to the top run before callFresh starts the header
        // refresh, which reaches onRefresh and reloads page 1.
        Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        mSvHotRecommend.callFresh();
                    }
                });
    }

    private void replaceDb(final List<EquipmentRecordListEntity> result, final CarListFilterParam filterParam) {
        // Skips the cache for empty results or when the parameters say not to save, so an empty
        // response never erases cached rows.
        if (result == null || result.isEmpty() || !filterParam.isSaveCache()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Rows stored under the same request-parameter key are deleted and the new rows
                // inserted, each in its own transaction on a background thread, so the latest
                // response replaces the older one.
                List<EquipmentRecordListEntity> datas = getCacheData(filterParam);
                if (datas != null && !datas.isEmpty()) {
                    MainApp.getDaoSession().getEquipmentRecordListEntityDao().deleteInTx(datas);
                }
                MainApp.getDaoSession().getEquipmentRecordListEntityDao().insertInTx(result);
            }
        }).start();
    }

    /**
     * Looks up cached rows whose RequestParam column equals the string form of the current URL
     * parameters, so each parameter set has its own cache entry.
     */
    private List<EquipmentRecordListEntity> getCacheData(CarListFilterParam filterParam) {
        StringBuffer sql = new StringBuffer(" where ");
        sql.append(EquipmentRecordListEntityDao.Properties.RequestParam.name).append(" = ?");
        return MainApp.getDaoSession().getEquipmentRecordListEntityDao()
                .queryRaw(sql.toString(), filterParam.getHttpParams().getUrlParams().toString());
    }

    public static Bundle buildBundle() {
        return new Bundle();
    }

    /**
     * 根据询价机型ID获取机型所在地城市名称
     */
    protected String getAreaById(int eqId) {
        // Returns an empty string when no listed item has the id, and otherwise the area text
        // before its first "-"; for example "A-B" gives "A".
        String area = "";
        for (EquipmentRecordListEntity entity : mEqList) {
            if (eqId == entity.getEqId()) {
                area = entity.getAreaInfo();
                break;
            }
        }
        if (area.contains("-")) {
            return area.split("-")[0];
        } else {
            return area;
        }
    }

}
