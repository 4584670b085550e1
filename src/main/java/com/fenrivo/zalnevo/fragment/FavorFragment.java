/*
 * Shows the user's favorited equipment as a pull-to-refresh list backed by a local database cache.
 * On creation, loadData shows the saved total count and the cached rows. It starts a pull-down
 * refresh from code only when the cache is empty or its first row is at least an hour old.
 * Pull-down fetches page 1, which replaces both the shown list and the cache; pull-up fetches
 * mCurrentPage + 1 and appends it to mCurrentList. Deleting goes through a confirmation dialog,
 * then the server, then the in-memory list and the database, in that order.
 */
package com.fenrivo.zalnevo.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrivo.cehomesdk.api.FenriVoBasicResponse;
import com.fenrivo.cehomesdk.api.FenriVoHttpResponseHandler;
import com.fenrivo.cehomesdk.api.FenriVoRestClient;
import com.fenrivo.cehomesdk.uicomp.dialog.ProgressiveDialog;
import com.fenrivo.cehomesdk.uicomp.pulltorefresh.PullToRefreshBase;
import com.fenrivo.cehomesdk.uicomp.pulltorefresh.PullToRefreshListView;
import com.fenrivo.zalnevo.MainApp;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.MechanicalDetailActivity;
import com.fenrivo.zalnevo.adapter.FavorSwipeListAdapter;
import com.fenrivo.zalnevo.dao.UserFavorite;
import com.fenrivo.zalnevo.network.UserApiFavoriteList;
import com.fenrivo.zalnevo.network.UserApiUnFavorite;
import com.fenrivo.zalnevo.util.BaseDialog;
import com.fenrivo.zalnevo.util.ChooseDialog;
import com.fenrivo.zalnevo.util.MyToast;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Class Description : 我的收藏
 */

public class FavorFragment extends Fragment implements View.OnClickListener {

    /**
     * Key in the default SharedPreferences for the server's total favorite count, stored as a
     * String and written only after a successful page-1 response with a nonzero total.
     */
    private final static String SHARED_PREFERENCES_KEY_FAVOR_TOTAL_NUM = "favorTotalNumber";
    private static final int DEFAULT_FIRST_PAGE_INDEX = 1;
    /**
     * Last page that loaded successfully. It changes only in the success branch of
     * queryNetWorkData, so a failed pull-up asks for the same page again next time, and onDataRead
     * reads it to decide between replacing and appending.
     */
    private int mCurrentPage = DEFAULT_FIRST_PAGE_INDEX;

    private LinearLayout mLlEmptyView;

    private TextView mTvErrorText;

    private PullToRefreshListView mPullToRefreshListView;//listview 满足 下拉刷新 和 加载更多
    private FavorSwipeListAdapter mAdapter;//列表的适配器
    private ListView mListView;

    private TextView mTitleBarTitle;
    private Button mTitleBarLeftBtn;
    private Button mTitleBarRightBtn;
    private TextView mTvFavorTotalNumber;

    private ProgressiveDialog mProgressiveDialog;//加载等待对话框
    private SharedPreferences mSP = null;

    /**  当前列表数据 **/
    private List<UserFavorite> mCurrentList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_favor, null);

        mSP = PreferenceManager.getDefaultSharedPreferences(getActivity());

        initView(view);

        mAdapter = new FavorSwipeListAdapter(getActivity());
        mAdapter.setDeleteListener(mOnDeleteListener);
        mListView.setAdapter(mAdapter);

        loadData();

        // Created after loadData has started; the dialog helpers null-check it for that reason.
        mProgressiveDialog = new ProgressiveDialog(getActivity());
        mProgressiveDialog.setMessage(R.string.dialog_loading_message);

        return view;
    }

    private void initView(View view) {
        mPullToRefreshListView = (PullToRefreshListView)view.findViewById(R.id.pull_refresh_list);// 从xml中取得Listview
        // BOTH enables pull-down to reload page 1 and pull-up to load the next page; loadData
        // narrows it for a moment to start a refresh from code.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);

        mTitleBarTitle = (TextView) view.findViewById(R.id.title_bar_title);
        mTitleBarTitle.setText(R.string.my_favor);
        mTitleBarLeftBtn = (Button) view.findViewById(R.id.title_bar_left_btn);
        mTitleBarLeftBtn.setOnClickListener(this);
        mTitleBarRightBtn = (Button) view.findViewById(R.id.title_bar_right_btn);
        mTitleBarRightBtn.setVisibility(View.INVISIBLE);

        mTvFavorTotalNumber = (TextView) view.findViewById(R.id.tv_favor_total_number);

        mListView = mPullToRefreshListView.getRefreshableView();

        mLlEmptyView = (LinearLayout) view.findViewById(R.id.ll_empty_view);
        mTvErrorText = (TextView) view.findViewById(R.id.tv_error_text);

        setListener();
    }

    private void setListener() {
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down always restarts at page 1, which also rewrites the count label and the
                // database cache.
                queryNetWorkData(DEFAULT_FIRST_PAGE_INDEX);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // mCurrentPage itself only advances once this request succeeds.
                queryNetWorkData(mCurrentPage + 1);
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Clicks do nothing until a list has been set. The item is read through parent's
                // adapter, so the position is resolved by the adapter the ListView actually holds.
                if (mCurrentList != null && position <= mCurrentList.size()) {
                    UserFavorite entity = (UserFavorite) parent.getAdapter().getItem(position);

                    startActivity(MechanicalDetailActivity.buildIntent(getActivity(),entity.getEquipmentId()));

                }
            }
        });

        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                UserFavorite entity = (UserFavorite) parent.getAdapter().getItem(position);

                deleteDialog(entity);
                // Returning true consumes the long press, so the same touch does not also open the
                // detail screen.
                return true;
            }
        });
    }

    /** 加载本地 **/
    private void loadData() {
          //从SP中读取收藏总数
        String favor_num = mSP.getString(SHARED_PREFERENCES_KEY_FAVOR_TOTAL_NUM, null);
        // With no saved count, the label stays hidden until a page-1 response arrives.
        if (TextUtils.isEmpty(favor_num)) {
            mTvFavorTotalNumber.setVisibility(View.GONE);
        } else {
            mTvFavorTotalNumber.setVisibility(View.VISIBLE);
            mTvFavorTotalNumber.setText(getString(R.string.favor_num_format,favor_num));
        }

        // The database read runs off the main thread. The activity check skips handing results to
        // the UI thread once the screen has gone.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //获得本地数据库 收藏列表数据
                final List<UserFavorite> favorList = MainApp.getDaoSession().getUserFavoriteDao().loadAll();

                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        boolean isUpdate = true;
                        if (favorList != null && !favorList.isEmpty()) {
                            // Cache age comes from the first row's creation time. For example, 30
                            // minutes gives 1,800,000 ms, below 3,600,000, so the cached list is
                            // final and no request is made; at 2 hours, 7,200,000 ms, the cached
                            // list is shown with isFinal false and a refresh follows.
                            long sub = System.currentTimeMillis() - favorList.get(0).getCreateTime();
                            if (sub < 60 * 60 * 1000) {
                                isUpdate = false;
                            }
                            onDataRead(favorList, !isUpdate);// 当本地数据不为空，并且在有效期内，不需要更新
                        }

                        // isUpdate also stays true when the cache is empty or missing.
                        if (isUpdate) {// 滚到列表的最开始，如果上一次数据保存时间超过1个小时，需要发起一次请求。
                            // 载入数据
                            mListView.setSelection(0);
                            // After 500 ms the mode is set to PULL_FROM_START, so setRefreshing
                            // starts a pull from the start, the direction tied to
                            // onPullDownToRefresh and page 1; BOTH is then restored for the user.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                    mPullToRefreshListView.setRefreshing();
                                    mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);

                                }
                            }, 500L);
                        }
                    }
                });
            }
        }).start();

    }

    /**
     * Fetches one page of favorites. The callback runs when the request finishes and touches the
     * UI only while the activity is alive.
     */
    private void queryNetWorkData(final int page) {
        UserApiFavoriteList api = new UserApiFavoriteList(page);
        new FenriVoHttpResponseHandler(api, new FenriVoBasicResponse.APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenriVoBasicResponse response) {

                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                if (response.status == 0) {
                    UserApiFavoriteList.UserApiFavoriteListResponse r = (UserApiFavoriteList.UserApiFavoriteListResponse) response;

                    // Must be set before onDataRead, which uses it to choose between replacing and
                    // appending.
                    mCurrentPage = page;
                    if (mCurrentPage == DEFAULT_FIRST_PAGE_INDEX) {

                        if (r.mTotalNumber == 0) {
                            mTvFavorTotalNumber.setVisibility(View.GONE);
                        } else {
                            mTvFavorTotalNumber.setVisibility(View.VISIBLE);
                            mSP.edit().putString(SHARED_PREFERENCES_KEY_FAVOR_TOTAL_NUM, Integer.toString(r.mTotalNumber)).commit();
                            mTvFavorTotalNumber.setText(getString(R.string.favor_num_format, r.mTotalNumber));
                        }

                        // Only page 1 is cached. The table is cleared and refilled with this page
                        // in one transaction, so later pages never reach the database.
                        MainApp.getDaoSession().getUserFavoriteDao().deleteAll();
                        MainApp.getDaoSession().getUserFavoriteDao().insertInTx(r.mFavoriteList);//插入数据库中
                    }

                    onDataRead(r.mFavoriteList, true);
                } else {
                    onShowEmptyView(response.status, response.msg);
                }
            }
        });

        FenriVoRestClient.execute(api);
    }

    /**
     * Ends any running refresh animation, then shows msg in the empty view when nothing is listed,
     * or as a toast over the existing rows.
     */
    private void onShowEmptyView(int status, String msg) {
        if (mPullToRefreshListView.isRefreshing()) {
            mPullToRefreshListView.onRefreshComplete();
        }

        if (mAdapter.getCount() == 0) {
            mLlEmptyView.setVisibility(View.VISIBLE);
            mTvErrorText.setText(msg);
        } else {
            MyToast.makeText(getActivity(), msg,
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Merges a loaded batch into mCurrentList and hands it to the adapter. isFinal says whether
     * the batch ends a refresh; loadData passes false for a stale cache because a network refresh
     * is about to follow.
     */
    private void onDataRead(final List<UserFavorite> list, boolean isFinal) {

        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        mLlEmptyView.setVisibility(View.GONE);

        if (isFinal) {
            if (mPullToRefreshListView.isRefreshing()) {
                mPullToRefreshListView.onRefreshComplete();
            }
        }

        // On page 1 the batch becomes the list itself, possibly null. Later pages are appended, so
        // 10 rows from page 1 plus 10 from page 2 give 20.
        if (mCurrentPage == DEFAULT_FIRST_PAGE_INDEX) {
            mCurrentList = list;
        } else {
            if (mCurrentList == null) {
                mCurrentList = new ArrayList<>();
            }

            if (list != null && !list.isEmpty()) {
                mCurrentList.addAll(list);
            }

        }

        mAdapter.setData(mCurrentList);

        // An empty overall list shows the no-data view. A non-empty list with an empty batch means
        // a pull-up went past the last page, so only an end-of-list toast appears.
        if (mCurrentList == null || mCurrentList.isEmpty()) {
            onShowEmptyView(0, getString(R.string.mechanical_list_not_data));
        }else {
            if (list == null || list.isEmpty()) { //网络上 请求到无数据
                MyToast.makeText(getActivity(), R.string.mechanical_list_load_end, 0).show();
            }
        }

    }

    /**
     * Only the positive button reaches deleteFavor; cancel just closes the dialog.
     */
    private void deleteDialog(final UserFavorite entity) {

       new ChooseDialog.Builder(getActivity())
                .setTitle(R.string.dialog_hint)
                .setContent(R.string.dialog_favor_delete_content)
                .setPositiveBtn(R.string.dialog_ok, new BaseDialog.BaseDialogClickListener.OnClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {
                        dialog.dismiss();
                        deleteFavor(entity.getEquipmentId());
                    }
                })
                .setNegativeBtn(R.string.dialog_cancel, new BaseDialog.BaseDialogClickListener.OnCancelListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }

    /**  收藏 删除 **/
    private void deleteFavor(final int equipmentId) {

        showProgressDialog();

        UserApiUnFavorite api = new UserApiUnFavorite(Integer.toString(equipmentId));
        new FenriVoHttpResponseHandler(api, new FenriVoBasicResponse.APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenriVoBasicResponse response) {

                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                hideProgressDialog();

                if (response.status == 0) {

                    // Removes only the first entry with this equipment id. The break is required
                    // because removing inside a for-each loop would make the next iteration throw
                    // ConcurrentModificationException.
                    for (UserFavorite uf : mCurrentList) {

                        if (uf.getEquipmentId().intValue() == equipmentId) {
                            mCurrentList.remove(uf);

                            deleteFavorForDB(equipmentId);

                            // The label is rebuilt from the size of the loaded list after removal,
                            // not from the server total.
                            mTvFavorTotalNumber.setText(getString(R.string.favor_num_format, mCurrentList.size()));
                            break;
                        }
                    }

                    mAdapter.notifyDataSetChanged();

                } else {
                    MyToast.makeText(getActivity(), response.msg, 1).show();
                }
            }
        });

        FenriVoRestClient.execute(api);

    }

    /**
     * Deletes every cached row whose EquipmentId equals the id, passed as the bound "?" argument
     * of a raw where clause. If nothing matches, nothing is deleted.
     */
    private void deleteFavorForDB(int equipmentId) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(" where ");
        buffer.append("EquipmentId");
        buffer.append(" = ?");

        List<UserFavorite> list = MainApp.getDaoSession().getUserFavoriteDao().queryRaw(buffer.toString(), Integer.toString(equipmentId));

        if (list != null && !list.isEmpty()) {
            MainApp.getDaoSession().getUserFavoriteDao().deleteInTx(list);
        }
    }

    /**
     * Given to the adapter for its delete button. It opens the same confirmation as a long press
     * and also records an analytics event.
     */
    FavorSwipeListAdapter.OnClickListener mOnDeleteListener = new FavorSwipeListAdapter.OnClickListener() {
        @Override
        public void onClick(final UserFavorite entity) {

            deleteDialog(entity);

            MobclickAgent.onEvent(getActivity(), "FavorDeleteButton");
        }
    };


    @Override
    public void onClick(View v) {
        // Only the left title button uses this listener; it closes the host activity.
        switch (v.getId()){
            case R.id.title_bar_left_btn:
                getActivity().finish();
                break;
        }
    }

    /**
     * Returns an empty Bundle; this fragment reads no arguments.
     */
    public static Bundle buildBundle(){
        Bundle bundle = new Bundle();
        return bundle;
    }

    /**
     * These dialog helpers null-check because mProgressiveDialog is assigned only at the end of
     * onCreateView.
     */
    public void setProgressDialogMessage(int messageResid) {
        if (mProgressiveDialog != null) {
            mProgressiveDialog.setMessage(messageResid);
        }
    }

    public void hideProgressDialog() {
        if (mProgressiveDialog != null) {
            mProgressiveDialog.dismiss();
        }
    }

    public void showProgressDialog() {
        if (mProgressiveDialog != null) {
            mProgressiveDialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are paired under the class's simple name, so the analytics service
        // can time the visit.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }


}
