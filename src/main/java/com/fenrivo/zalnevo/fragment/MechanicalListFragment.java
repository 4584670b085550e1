/*
 * Shows a pull-to-refresh list of used equipment for one category, first from rows cached in the
 * local database and then page by page from the remote list API. onCreateView reads the category,
 * and loadData shows any cached rows; when those rows are missing or an hour old, it starts a
 * pull-down refresh. A pull-down and the filter setter both end in queryNetWorkData(1), while a
 * pull-up asks for mCurrentPage + 1. A successful result passes through onDataRead, which replaces
 * mCurrentList on the first page and appends to it otherwise; a failure goes to onShowEmptyView.
 * The unfiltered first page is written back to the cache.
 */
package com.fenrivo.zalnevo.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrivo.cehomesdk.api.FenriVoBasicResponse;
import com.fenrivo.cehomesdk.api.FenriVoHttpResponseHandler;
import com.fenrivo.cehomesdk.api.FenriVoRestClient;
import com.fenrivo.cehomesdk.uicomp.crouton.Crouton;
import com.fenrivo.cehomesdk.uicomp.crouton.Style;
import com.fenrivo.cehomesdk.uicomp.pulltorefresh.PullToRefreshBase;
import com.fenrivo.cehomesdk.uicomp.pulltorefresh.PullToRefreshListView;
import com.fenrivo.zalnevo.MainApp;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.MechanicalDetailActivity;
import com.fenrivo.zalnevo.adapter.MechanicalListAdapter;
import com.fenrivo.zalnevo.dao.UsedEquipmentList;
import com.fenrivo.zalnevo.network.InfoApiUsedEquipmentList;
import com.fenrivo.zalnevo.util.MyToast;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class MechanicalListFragment extends Fragment {

    /**
     * Page numbers sent to the API start at 1; comparing mCurrentPage with this value decides
     * whether new results replace or extend the list.
     */
    private static final int DEFAULT_FIRST_PAGE_INDEX = 1;

    private PullToRefreshListView mPullToRefreshListView;
    private ListView mListView;
    private MechanicalListAdapter mAdapter;
    private LinearLayout mLlEmptyView;
    private TextView mTvErrorText;
    /**
     * Last page whose response was accepted; a pull-up requests the one after it, and onDataRead
     * reads it to choose between replacing and appending.
     */
    private int mCurrentPage = DEFAULT_FIRST_PAGE_INDEX;
    /**
     * The filter ids below are passed as they are to the list API; isCache treats 0 in all of them
     * except the category as the unfiltered query worth caching.
     */
    private int mCategoryId;    //挖狗机分类
    private int mDistrictId;    //大区id
    private int mProvinceId;    //省id
    private int mCityId;    //城市id
    private int mBrandId;    //品牌id
    private int mModelId;    //型号id
    private int mPriceId;    //价格id
    private int mHours;     //小时id
    private int mUserId;     //经纪人id
    private int mUserGroupId; //商家id
    private int mMainParam; //主要参数id
    private int mOrder;//排序方式

    /**
     * Rows currently given to the adapter across all loaded pages; null until the first load, and
     * also checked by the item click guard.
     */
    List<UsedEquipmentList> mCurrentList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mechanical_list, null);
        // Needs arguments set, as buildBundle produces them; a missing categoryId key falls back
        // to 0.
        mCategoryId = getArguments().getInt("categoryId", 0);
        initView(view);
        mAdapter = new MechanicalListAdapter(getActivity());
        mListView.setAdapter(mAdapter);
        // The adapter is set before loadData because the cached rows are handed to it from the UI
        // thread.
        loadData();
        return view;
    }

    private void initView(View view) {
        mPullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
        // BOTH lets the user pull down for the first page and pull up for the next one.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView = mPullToRefreshListView.getRefreshableView();

        mLlEmptyView = (LinearLayout) view.findViewById(R.id.ll_empty_view);
        mTvErrorText = (TextView) view.findViewById(R.id.tv_error_text);

        setListener();

    }

    private void setListener() {

        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                queryNetWorkData(DEFAULT_FIRST_PAGE_INDEX);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // mCurrentPage only advances when a response succeeds, so after a failed pull-up
                // the next one asks for the same page again.
                queryNetWorkData(mCurrentPage + 1);
            }

        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mCurrentList == null || position > mCurrentList.size()) {//加载提示
                    return;
                }
                UsedEquipmentList entity = (UsedEquipmentList) parent.getAdapter().getItem(position);
                startActivity(MechanicalDetailActivity.buildIntent(getActivity(), entity.getEquipmentId()));
            }

        });

    }

    private void loadData() {

        new Thread(new Runnable() {

            @Override
            public void run() {
                // Raw where clause on the category column; insertOrReplacelocalData uses the same
                // clause, so reads and writes address the same cached rows.
                StringBuffer buffer = new StringBuffer();
                buffer.append(" where ");
                buffer.append("DiySearchParamCategory");
                buffer.append(" = ?");

                // The database read runs on this worker thread, and only its result is passed to
                // the UI thread.
                final List<UsedEquipmentList> oldlist = MainApp.getDaoSession().getUsedEquipmentListDao().queryRaw(buffer.toString(), Integer.toString(mCategoryId));
                // The fragment may be detached while the query runs, and then there is no activity
                // to post to.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
	                    boolean update = true;
	                    if (oldlist != null && !oldlist.isEmpty()) {
		                    // Only the first cached row's createTime decides freshness. A row
		                    // stored 30 minutes ago gives 1,800,000 < 3,600,000, so update is
		                    // false and onDataRead ends the refresh state. A row stored two hours
		                    // ago is still shown, but the refresh state stays open for the network
		                    // call. A null or empty cache keeps update true.
		                    update = System.currentTimeMillis() - oldlist.get(0).getCreateTime() < 3600000L ? false : true;
	                        // Cached rows are treated as page 1, so they replace whatever list is
	                        // shown.
	                        mCurrentPage = DEFAULT_FIRST_PAGE_INDEX;
	                        onDataRead(oldlist, !update);
	                    }
                        if (update) {
                            mListView.setSelection(0);
                            new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									// Switching to PULL_FROM_START before setRefreshing makes the
									// refresh count as a pull from the top, so onPullDownToRefresh
									// loads page 1. BOTH is restored right after so pull-up keeps
									// working. This runs 500 ms after the list is scrolled to the
									// top.
									mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		                            mPullToRefreshListView.setRefreshing();
		                            mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
								}
                            }, 500);
                            
                        }
                    }
                });
            }
        }).start();


    }

    /** 展示数据 includeLoadEnd 为true时结束刷新状态 */
    private void onDataRead(List<UsedEquipmentList> list, final boolean includeLoadEnd) {
        // Both network callbacks and cached reads can arrive after the activity is gone; nothing
        // is touched then.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        mLlEmptyView.setVisibility(View.GONE);
        // With includeLoadEnd false, the spinner keeps running while stale cached rows are shown
        // and a network refresh is pending.
        if (includeLoadEnd && mPullToRefreshListView.isRefreshing()) {
            mPullToRefreshListView.onRefreshComplete();
        }

        // Page 1 replaces the list, possibly with null, and later pages append to it. For example,
        // page 2 with 20 rows after 20 rows on page 1 leaves 40 rows in mCurrentList.
        if (mCurrentPage == DEFAULT_FIRST_PAGE_INDEX) {
            mCurrentList = list;
        } else {
            if (mCurrentList == null) {
                mCurrentList = new ArrayList<UsedEquipmentList>();
            }
            if (list != null && !list.isEmpty()) {
                mCurrentList.addAll(list);
            }
	    }
        mAdapter.setData(mCurrentList);
        // An empty overall list shows the empty view. A non-empty list with an empty latest page
        // means paging reached the end, and a toast reports it.
        if (mCurrentList == null || mCurrentList.isEmpty()) {
            onShowEmptyView(0, getString(R.string.mechanical_list_not_data));
        } else if (list == null || list.isEmpty()) {
            MyToast.makeText(getActivity(), R.string.mechanical_list_load_end, Toast.LENGTH_SHORT).show();
        }
    }

    /** 按条件查询 */
    public void queryNetWorkData(int categoryId, int districtId, int provinceId, int cityId, int barandId, int modeId,
            int priceId, int hoursId, int userId, int userGroupId, int mainParam, int orderId) {
        // Stores the new filters, then triggers the same top refresh as loadData, which reloads
        // page 1 with them; the categoryId set here also changes which cached rows are read or
        // replaced.
        mCategoryId = categoryId;
        mDistrictId = districtId;
        mProvinceId = provinceId;
        mCityId = cityId;
        mBrandId = barandId;
        mModelId  = modeId;
        mPriceId = priceId;
        mHours = hoursId;
        mUserId = userId;
        mUserGroupId = userGroupId;
        mMainParam = mainParam;
        mOrder = orderId;
        mListView.setSelection(0);
        new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                mPullToRefreshListView.setRefreshing();
                mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
			}
        }, 500);
        
    }

    /** 获取网络数据 */
    public void queryNetWorkData(final int page) {
    	// The request carries every stored filter plus the page, so the filters must be set before
    	// this runs.
    	InfoApiUsedEquipmentList api = new InfoApiUsedEquipmentList(mCategoryId, mDistrictId, mProvinceId, mCityId,
        		mBrandId, mModelId, mPriceId, mHours, mUserId, mUserGroupId, mMainParam, page, mOrder);
        new FenriVoHttpResponseHandler(api, new FenriVoBasicResponse.APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenriVoBasicResponse response) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // Status 0 is success; any other status shows the server message through
                // onShowEmptyView.
                if (response.status == 0) { // success
                    InfoApiUsedEquipmentList.InfoApiUsedEquipmentListResponse r = (InfoApiUsedEquipmentList.InfoApiUsedEquipmentListResponse) response;
                    List<UsedEquipmentList> list = r.mUsedEquipmentList;
                    // Set before onDataRead so that on page 1 it replaces the list rather than
                    // appending to it.
                    mCurrentPage = page;
                    if (page == DEFAULT_FIRST_PAGE_INDEX && isCache()) {
                        // Runs before onDataRead and replaces the cached rows of this category.
                        insertOrReplacelocalData(list);
                    }
                    // The total-count banner appears only for a non-empty first page.
                    if (page == DEFAULT_FIRST_PAGE_INDEX && list != null && !list.isEmpty()) {
                        Crouton.makeText(getActivity(), getString(R.string.mechanical_list_toast, r.mTotalNum), Style.INFO, R.id.toast_group).show();
                    }
                    onDataRead(list, true);
                } else {
                    // A failed first page clears the shown rows first, so onShowEmptyView can show
                    // the empty layout instead of a toast.
                    if (page == DEFAULT_FIRST_PAGE_INDEX) {
                        if (mCurrentList != null) {
                            mCurrentList.clear();
                        }
                        mAdapter.setData(mCurrentList);
                    }
                    onShowEmptyView(response.status, response.msg);
                }
            }
        });
        FenriVoRestClient.execute(api);
    }

    
    /**
     * True only when no filter other than the category and no sort order is set, so the cache
     * holds just the default list of each category.
     */
    private boolean isCache() {
		return mDistrictId == 0 && mProvinceId == 0 && mCityId == 0 && mBrandId == 0 && mModelId == 0 && mPriceId == 0 && 
					mHours == 0 && mUserId == 0 && mUserGroupId == 0 && mMainParam == 0 && mOrder == 0;
	}

    private void insertOrReplacelocalData(List<UsedEquipmentList> list) {
        // A null or empty result leaves the old cache as it is. Otherwise all rows of this
        // category are deleted before the new ones are inserted, each step in its own transaction.
        if (list != null && !list.isEmpty()) {
            List<UsedEquipmentList> oldlist = MainApp.getDaoSession().getUsedEquipmentListDao().queryRaw(" where DiySearchParamCategory = ?", Integer.toString(mCategoryId));
            if (oldlist != null && !oldlist.isEmpty()) {
                MainApp.getDaoSession().getUsedEquipmentListDao().deleteInTx(oldlist);
            }
            MainApp.getDaoSession().getUsedEquipmentListDao().insertOrReplaceInTx(list);
        }
    }

    /** 显示缺省页 */
    private void onShowEmptyView(int status, String msg) {
        if (mPullToRefreshListView.isRefreshing()) {
            mPullToRefreshListView.onRefreshComplete();
        }
        // With no rows, the message replaces the list. With rows still shown, it only appears as a
        // long toast so the loaded data stays visible.
        if (mAdapter.getCount() == 0) {
            mLlEmptyView.setVisibility(View.VISIBLE);
            mTvErrorText.setText(msg);
        } else {
            MyToast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are reported under the class name, paired across onResume and
        // onPause.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /** 组装参数 */
    public static Bundle buildBundle(String keyWord, int categoryId) {
        // The categoryId key is the one onCreateView reads back.
        Bundle bundle = new Bundle();
        bundle.putString("keyWord", keyWord);
        bundle.putInt("categoryId", categoryId);
        return bundle;
    }

}
