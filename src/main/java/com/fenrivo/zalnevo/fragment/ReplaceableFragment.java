/*
 * Shows the user's favorites in a paged grid with pull-to-refresh and load-more, backed by a
 * database table that caches only the first page. On resume, loadData shows the cached page at
 * once and, when the cache is empty, older than a minute or flagged stale, starts a refresh that
 * loads page 1 from the network. Load-more asks for the page after mCurrentPage, which advances
 * only on a successful reply. The grid's empty view is rebuilt by setEmptyView from the login
 * state, and a summary from SesDigitalController decides whether the evaluation entrance or the
 * report icon is shown.
 */
package com.fenrivo.zalnevo.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import fenrivo.sdk.fragment.FragmentWithStatus;
import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog;
import fenrivo.sdk.uiview.springview.container.AliFooter;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;

import com.fenrivo.zalnevo.MainApp;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.LoginActivity;
import com.fenrivo.zalnevo.common.activity.CarDetailActivity;
import com.fenrivo.zalnevo.common.constants.Constants;
import com.fenrivo.zalnevo.common.constants.SensorsEventKey;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.entity.LoginResultEntity;
import com.fenrivo.zalnevo.nps.EvaluateSummary;
import com.fenrivo.zalnevo.nps.SesDigitalController;
import com.fenrivo.zalnevo.searchlist.utils.ModelTrampler;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.userviews.adapter.MyFavorAdapter;
import com.fenrivo.zalnevo.userviews.api.UserApiClearFavorite;
import com.fenrivo.zalnevo.userviews.api.UserApiFavoriteList;
import com.zalnevo.generator.entity.FavorEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ReplaceableFragment extends FragmentWithStatus implements MyFavorAdapter.Listener, SesDigitalController.ISummaryInspector {

    GridView mGridView;
    SpringView mSpringView;
    LinearLayout mEmptyViewGroup;
    /**
     * 调查逻辑相关
     */
    ImageView ivReport;
    RelativeLayout rlEvalEntrance;
    TextView tvEvalCount;
    /**
     * Copy of the summary last received in onSummaryLoad; the evaluation entrance passes its max
     * data id to the popup, so it stays null until a successful summary arrives.
     */
    protected EvaluateSummary evaluateSummary;

    /**
     * Last page received with success; 1 means the list was rebuilt, higher numbers mean pages
     * were appended.
     */
    private int mCurrentPage = 1;
    /**
     * The same list object is handed to the adapter, so it is only cleared or edited in place and
     * each change is followed by notifyDataSetChanged.
     */
    private List<FavorEntity> mDataList;
    private MyFavorAdapter mAdapter;
    private FenrivoProgressiveDialog mFenrivoProgressiveDialog;
    private Subscription loginSubscription;
    /**
     * Time of the last item click that opened a detail page; 0 lets the first click through.
     */
    private long lastClickTime = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_replaceable, null);
        TextView tvToolbarTitle = (TextView) view.findViewById(R.id.tvToolbarTitle);
        tvToolbarTitle.setText(R.string.my_favor);
        mGridView = (GridView) view.findViewById(R.id.pull_refresh_gridview);
        mSpringView = (SpringView) view.findViewById(R.id.favor_springview);
        mEmptyViewGroup = (LinearLayout) view.findViewById(R.id.empty_favor);
        ivReport = (ImageView) view.findViewById(R.id.ivReport);
        rlEvalEntrance = (RelativeLayout) view.findViewById(R.id.rlEvalEntrance);
        tvEvalCount = (TextView) view.findViewById(R.id.tvEvalCount);
        initView();
        // Paired with unSubscribe in onDestroy; results arrive in onSummaryLoad.
        SesDigitalController.getInst().subscribe(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setEmptyView(getActivity(), R.mipmap.icon_empty_favor, R.string.my_favor_empty_content, R.string.my_favor_empty_small_content);
    }

    @Override
    public void onResume() {
        super.onResume();
        // isInited comes from the base class; until it is set neither the summary nor the list is
        // loaded.
        if (!isInited) {
            return;
        }
        SesDigitalController.getInst().loadSummary();
        loadData();
    }

    private void initView() {
        mSpringView.setHeader(new AliHeader(getActivity(), R.mipmap.icon_spring_ali, true));
        mSpringView.setFooter(new AliFooter(getActivity(), true));
        mSpringView.setType(SpringView.Type.FOLLOW);
        mDataList = new ArrayList<>();
        mAdapter = new MyFavorAdapter(getActivity(), mDataList, this);
        mGridView.setAdapter(mAdapter);
        setListener();
        mFenrivoProgressiveDialog = new FenrivoProgressiveDialog(getActivity());
    }

    private void setListener() {
        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 makes onDataRead clear the list and lets the reply replace the cached
                // first page.
                queryNetWork(1);        //加载最新数据，更新就缓存数据
            }

            @Override
            public void onLoadmore() {
                // The counter moves only when the reply succeeds. The page after the last one loaded is
                // asked for, and onDataRead appends it because the page is no longer 1.
                queryNetWork(mCurrentPage + 1);   //分页加载更多,也是更新缓存数据，不过加的是更多数据
            }
        });

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read back through the adapter; an entry without a detail URL is
                // ignored.
                FavorEntity entity = (FavorEntity) parent.getAdapter().getItem(position);
                if (entity != null && !TextUtils.isEmpty(entity.getDetailUrl())) {
                    final long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
                    // Debounce: a detail page opens only if more than 2000 ms passed since the
                    // last one opened. Example: opened at t=10,000, a click at 11,500 is ignored,
                    // and one at 12,100 opens and becomes the new reference.
                    if (currentTimeMillis - lastClickTime > 2 * 1000) {
                        lastClickTime = currentTimeMillis;
                        startActivity(CarDetailActivity.buildIntent(getActivity(),
                                entity.getEqId(),
                                entity.getEqTitle(),
                                entity.getPriceInfo(),
                                entity.getMidImageUrl(),
                                entity.getDetailUrl())
                        );
                    }
                }
            }
        });// 点击图片进入设备详情

        // Each login-done bus event rebuilds the empty view for the new login state and, once
        // logged in, reloads the list.
        loginSubscription = FenrivoBus.getDefault()
                .register(Constants.BUS_LOGIN_DONE, LoginResultEntity.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LoginResultEntity>() {
                    @Override
                    public void call(LoginResultEntity o) {
                        // Events that arrive after the host activity has gone are dropped.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        setEmptyView(getActivity(), R.mipmap.icon_empty_favor, R.string.my_favor_empty_content, R.string.my_favor_empty_small_content);//设置登录成功和登录失败后的空界面显示
                        if (ZalneVoGlobal.getInst().isLogin()) {
                            loadData();
                        }
                    }
                });//登录成功事件监听

        rlEvalEntrance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsEventKey.E111EventKey(getActivity(), "关注页", "", "评价按钮");
                // evaluateSummary is filled only by onSummaryLoad, which makes this entrance
                // visible only when the summary total is non-zero.
                SesDigitalController.getInst().showPopup(getActivity(), evaluateSummary.getMaxDataId(), rlEvalEntrance);
            }
        });
        ivReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users post the report request on the bus; others are sent to the login
                // page through ModelTrampler.
                if (ZalneVoGlobal.getInst().isLogin()) {
                    SensorsEventKey.E111EventKey(getActivity(), "关注页", "", "意见反馈");
                    FenrivoBus.getDefault().post("IntentExterClass", "IntentReportActivity");
                } else {
                    try {
                        // put returns the same JSONObject, so the request carries a single
                        // pageName entry; a JSONException is only logged.
                        ModelTrampler.getInst().onPageRequest(getActivity(), new JSONObject().put("pageName", "login"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 加载数据显示
     * <p>
     * >首先看缓存中的数据是否已过期或者是为空
     * 【为空】直接请求网络数据
     * 【过期】先展示缓存数据，然后请求新数据，赋值跟换缓存数据。
     */
    private void loadData() {
        // Loading is skipped while the fragment is not marked visible to the user.
        if (!getUserVisibleHint()) {              //当fragment对用户可见的时候加载
            return;
        }


        // Logged-out users get the login prompt instead of data, and no cache read or request is
        // made.
        if (!ZalneVoGlobal.getInst().isLogin()) {
            setEmptyView(getActivity(), R.mipmap.icon_empty_favor, R.string.my_favor_empty_content, R.string.my_favor_empty_small_content);
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The cache read runs off the main thread; the activity is checked afterwards
                // because the fragment may have detached during the read.
                final List<FavorEntity> oldList = MainApp.getDaoSession().getFavorEntityDao().loadAll();

                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Cached rows go through onDataRead as page 1, so the grid is rebuilt from
                        // them before any network reply.
                        boolean isEmptyCache = oldList == null || oldList.isEmpty();
                        // The age of the cache is taken from the first row's create time. Example:
                        // a row created 90,000 ms ago gives 90,000 > 60,000, so a refresh follows
                        // even though the cached rows are already shown.
                        boolean isPassed60000 = !isEmptyCache && (System.currentTimeMillis() - oldList.get(0).getModelCreateTime()) > 60 * 1000;
                        if (!isEmptyCache) {
                            mCurrentPage = 1;
                            onDataRead(oldList);
                        }
                        // Refreshes through the SpringView so its listener loads page 1; this
                        // block already runs on the UI thread, so the Handler posts the 500 ms
                        // delayed call there too.
                        if (isEmptyCache || isPassed60000 || Constants.MYFAVOUT_ISREFRESHLIST) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mSpringView.callFresh();
                                }
                            }, 500);
                        }
                    }
                });
            }
        }).start();
    }

    private void queryNetWork(final int pageNo) {
        // Logged-out requests fall back to destinctId() as the sign, so the list request is still
        // made.
        String user_sign = ZalneVoGlobalExtend.getInst().isLogin() ? ZalneVoGlobalExtend.getInst().getUser().getSign() : ZalneVoGlobalExtend.getInst().destinctId();
        ZalneVoHttpClient.execute(new UserApiFavoriteList(pageNo, user_sign), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (response.mStatus == 0) {  //成功获取到后台数据
                        UserApiFavoriteList.UserApiFavoriteListResponse respone = (UserApiFavoriteList.UserApiFavoriteListResponse) response;
                        // The page is stored before onDataRead so a page-1 reply clears the list
                        // and later pages are appended; a failed reply leaves the counter
                        // unchanged, so the next load-more asks for the same page again.
                        mCurrentPage = pageNo;          //成功获取该页数的数据，然后更新页数
                        onDataRead(respone.mEntityList);
                        // A successful reply clears the global stale flag that loadData checks.
                        Constants.MYFAVOUT_ISREFRESHLIST = false;
                        // Only page 1 is written to the database, replacing the whole table, so
                        // the cache never holds appended pages.
                        if (mCurrentPage == 1) {
                            /**
                             * 只保存第一页
                             * */
                            replaceCache(respone.mEntityList);
                            //把第一面数据刷新到数据库中去
                        }
                    } else {
                        MyToast.showToast(getActivity(), response.mMsg);
                    }
                    // Runs on success and failure alike so the refresh or load-more indicator
                    // stops; it is skipped only when the activity is gone.
                    mSpringView.onFinishFreshAndLoad();
                }
            }
        });
    }

    private void onDataRead(List<FavorEntity> dataList) {
        // Page 1 replaces the list and other pages append. An empty page still calls setEmptyView,
        // but the grid shows an empty view only when the adapter has no items, so an empty page 3
        // leaves pages 1 and 2 on screen.
        if (mCurrentPage == 1) {
            mDataList.clear();
        }
        if (dataList == null || dataList.isEmpty()) {
            setEmptyView(getActivity(), R.mipmap.icon_empty_favor, R.string.my_favor_empty_content, R.string.my_favor_empty_small_content);
        } else {
            mDataList.addAll(dataList);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the logged-out empty view with a login button and clears the list so no favorites
     * stay visible. The guard returns when an empty view is already set, but setEmptyView resets
     * it to null first, so calls from there always rebuild.
     */
    private void setNotLoggedIn(Activity activity, int iconId, int contentId, int smallContentId) {
        /*当列表里没有值时，显示空界面*/

		/*判断是否已经设置了空界面，如果已经设置了，那么就不要再设置了*/
        if (mGridView.getEmptyView() != null) {
            return;
        }

        mDataList.clear();
        mAdapter.notifyDataSetChanged();
        LayoutInflater inflate = LayoutInflater.from(activity);//实例化布局文件

        /*这里取出空布局中的子元素，然后设置好相关属性，下面显示这些子元素*/
        View view = inflate.inflate(R.layout.view_favor_list_not_login, null);
        ImageView empty_icon = (ImageView) view.findViewById(R.id.empty_icon);
        TextView empty_content = (TextView) view.findViewById(R.id.empty_content);
        TextView empty_small_content = (TextView) view.findViewById(R.id.empty_small_content);
        View btnLogin = view.findViewById(R.id.btn_start_login);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.startActivityForResult(getActivity(), 31);//这里请求登录
            }
        });
        //设置空布局中子元素的显示值
        empty_icon.setImageResource(iconId);
        empty_content.setText(contentId);
        // A smallContentId of 0 means no secondary text; setEmptyView always passes 0 here.
        if (smallContentId != 0) empty_small_content.setText(smallContentId);
        else empty_small_content.setText("");
        // Only one empty view is kept in the container and registered with the grid.
        mEmptyViewGroup.removeAllViews();
        mEmptyViewGroup.addView(view);
        //相当于重置空显示界面
        mGridView.setEmptyView(view);
    }

    /**
     * Clears any registered empty view first so a fresh one is always installed below. When logged
     * out it ignores its own icon and text arguments and shows the login prompt; when logged in it
     * inflates the plain empty layout with the given resources.
     */
    private void setEmptyView(Activity activity, int iconId, int contentId, int smallContentId) {
        if (mGridView != null && mGridView.getEmptyView() != null) {
            mGridView.setEmptyView(null);
        }

        if (!ZalneVoGlobal.getInst().isLogin()) {
            setNotLoggedIn(getActivity(), R.mipmap.icon_empty_favor, R.string.str_login_to_watch, 0);
            return;
        }

        LayoutInflater inflate = LayoutInflater.from(activity);//实例化布局文件

        View view = inflate.inflate(R.layout.view_public_empty, null);
        ImageView empty_icon = (ImageView) view.findViewById(R.id.empty_icon);
        TextView empty_content = (TextView) view.findViewById(R.id.empty_content);
        TextView empty_small_content = (TextView) view.findViewById(R.id.empty_small_content);


        empty_icon.setImageResource(iconId);
        empty_content.setText(contentId);
        empty_small_content.setText(smallContentId);
        mEmptyViewGroup.removeAllViews();
        mEmptyViewGroup.addView(view);
        mGridView.setEmptyView(view);
    }

    public static Fragment newInstants() {
        return new ReplaceableFragment();
    }

    /**
     * Adapter listener for removing a favorite; it reads the signed-in user's sign with no
     * logged-out fallback, unlike queryNetWork.
     */
    @Override
    public void cancelFavor(final FavorEntity entity) {
        if (entity == null) {
            return;
        }

        showProgressDialog();

        String user_sign = ZalneVoGlobalExtend.getInst().getUser().getSign();
        ZalneVoHttpClient.execute(new UserApiClearFavorite(entity.getEqId(), user_sign), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                hideProgressDialog();
                if (response.mStatus == 0) {
                    // Only the first list entry with a matching eqId is removed; Objects.equals
                    // keeps the comparison null-safe.
                    for (int i = 0; i < mDataList.size(); i++) {
                        if (Objects.equals(mDataList.get(i).getEqId(), entity.getEqId())) {
                            mDataList.remove(i);
                            break;
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    // The cache is updated too, so a later loadData does not bring the removed
                    // item back from stored rows.
                    deleteCache(entity.getEqId());

                    // When the last item goes, the empty view is rebuilt for the current login
                    // state.
                    if (mDataList.size() == 0) {
                        setEmptyView(getActivity(), R.mipmap.icon_empty_favor, R.string.my_favor_empty_content, R.string.my_favor_empty_small_content);
                    }
                } else {
                    MyToast.showToast(getActivity(), response.mMsg);
                }
            }
        });
    }

    /**
     * Only hides the dialog so showProgressDialog can show it again; onDestroy dismisses it.
     */
    public void hideProgressDialog() {
        if (mFenrivoProgressiveDialog != null) {
            mFenrivoProgressiveDialog.hide();
        }
    }

    public void showProgressDialog() {
        if (mFenrivoProgressiveDialog == null) {
            mFenrivoProgressiveDialog = new FenrivoProgressiveDialog(getActivity());
        }
        mFenrivoProgressiveDialog.show();
    }


    /**
     * 缓存相关
     */
    private void replaceCache(final List<FavorEntity> list) {
        //保存最新的数据到数据库中去
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on its own thread: the table is emptied and the given page inserted in one
                // transaction call, so afterwards the cache holds just the latest first page that
                // loadData reads.
                MainApp.getDaoSession().getFavorEntityDao().deleteAll();
                MainApp.getDaoSession().getFavorEntityDao().insertInTx(list);
                //把最新的数据删除数据库所有的，然后保存最新的数据到数据库
            }
        }).start();
    }

    /**
     * Removes the first cached row whose eqId matches, on a background thread; an id not in the
     * cache leaves it unchanged.
     */
    private void deleteCache(final int eqid) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<FavorEntity> list = MainApp.getDaoSession().getFavorEntityDao().loadAll();
                for (int i = 0; i < list.size(); i++) {
                    FavorEntity temp = list.get(i);
                    if (eqid == temp.getEqId()) {
                        MainApp.getDaoSession().getFavorEntityDao().delete(temp);
                        break;
                    }
                }
            }
        }).start();
    }

    @Override
    public void onSummaryLoad(final int nRet, final int nIndex, final List<EvaluateSummary> dataList) {
        // May be called from any thread; these checks stop work once the activity is gone or the
        // views are not bound, and the view updates are posted to the UI thread.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        if (rlEvalEntrance == null || tvEvalCount == null || ivReport == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Example: a total of 3 shows the entrance with "3" and hides the report icon; a
                // total of 0 hides the entrance and shows the report icon. A failed load or a
                // logged-out user hides both.
                if (nRet == 0 && ZalneVoGlobal.getInst().isLogin()) {
                    EvaluateSummary summary = SesDigitalController.getInst().getItem(dataList);
                    // Only total, bizType and maxDataId are copied into a new object, which the
                    // entrance click later reads.
                    evaluateSummary = new EvaluateSummary();
                    evaluateSummary.setTotal(summary.getTotal());
                    evaluateSummary.setBizType(summary.getBizType());
                    evaluateSummary.setMaxDataId(summary.getMaxDataId());

                    rlEvalEntrance.setVisibility(summary.getTotal() == 0 ? View.GONE : View.VISIBLE);
                    ivReport.setVisibility(summary.getTotal() == 0 ? View.VISIBLE : View.GONE);
                    tvEvalCount.setText(String.valueOf(summary.getTotal()));
                    // nIndex 1 with the fragment visible opens the popup without a tap, logging it
                    // as an automatic popup.
                    if (nIndex == 1 && isVisible) {// 主动弹窗
                        SensorsEventKey.E111EventKey(getActivity(), "关注页", "", "主动弹窗");
                        SesDigitalController.getInst().showPopup(getActivity(), evaluateSummary.getMaxDataId(), rlEvalEntrance);
                    }
                } else {
                    rlEvalEntrance.setVisibility(View.GONE);
                    ivReport.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the login subscription made in setListener and the summary subscription made
        // in onCreateView.
        FenrivoBus.getDefault().unregister(loginSubscription);
        SesDigitalController.getInst().unSubscribe(this);
        // Dismissed here rather than hidden as elsewhere, so the dialog is released with the
        // fragment.
        if (mFenrivoProgressiveDialog != null) {
            mFenrivoProgressiveDialog.dismiss();
        }
    }
}
