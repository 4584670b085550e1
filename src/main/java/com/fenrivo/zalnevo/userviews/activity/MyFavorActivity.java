/*
 * Shows the user's favorites in a pull-to-refresh grid that is backed by a local database cache.
 * On create it reads the cached rows on a background thread and shows them. It then starts a
 * refresh through the SpringView if the cache is empty, if the first row is older than 60 seconds,
 * or if the global refresh flag is set. A refresh requests page 1 and load-more requests the next
 * page, and only a successful page-1 response overwrites the cache. Cancelling a favorite calls
 * the remote API, then removes the item from the list, the adapter and the cache, and shows the
 * shared empty view once nothing remains.
 */
package com.fenrivo.zalnevo.userviews.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import fenrivo.sdk.activity.FenrivoToolbarBaseActivity;
import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog;
import fenrivo.sdk.uiview.springview.container.AliFooter;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;

import com.fenrivo.zalnevo.common.activity.CarDetailActivity;
import com.fenrivo.zalnevo.common.constants.Constants;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.userviews.adapter.MyFavorAdapter;
import com.fenrivo.zalnevo.userviews.api.UserApiClearFavorite;
import com.fenrivo.zalnevo.userviews.api.UserApiFavoriteList;
import com.zalnevo.generator.entity.FavorEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Implementing MyFavorAdapter.Listener lets the adapter call cancelFavor when the user removes an
 * item.
 */
public class MyFavorActivity extends FenrivoToolbarBaseActivity implements MyFavorAdapter.Listener{

    /**
     * Minimum gap in milliseconds between two accepted taps; a tap less than 2000 ms after the
     * last accepted one does nothing.
     */
    public static final int MIN_CLICK_DELAY_TIME = 2000;

    /**
     * The same list instance is handed to the adapter in initView and is only changed in place
     * before notifyDataSetChanged, so assigning a new list here would leave the adapter showing
     * the old one.
     */
    private List<FavorEntity> mDataList;
    private MyFavorAdapter mAdapter;
    private FenrivoProgressiveDialog mFenrivoProgressiveDialog;
    Toolbar toolbar;
    GridView mGridView;
    SpringView mSpringView;
    LinearLayout mEmptyViewGroup;

    /**
     * Page of the last successful network load. It starts at 1, so the cached rows read by
     * loadData count as page 1 and clear the list before they are added.
     */
    private int mCurrentPage = 1;
    /**
     * Time of the last accepted grid tap, used by the click debounce.
     */
    private long lastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_my_favor);

        toolbar = findViewById(R.id.toolbar);
        mGridView = findViewById(R.id.pull_refresh_gridview);
        mSpringView = findViewById(R.id.favor_springview);
        mEmptyViewGroup = findViewById(R.id.empty_favor);
        settingToolbar(R.id.toolbar, R.id.toolbar_title);
        mFenrivoProgressiveDialog = new FenrivoProgressiveDialog(this);

        // initView must run before loadData, because the loadData callback uses mSpringView,
        // mDataList and mAdapter.
        initView();
        loadData();
    }

    private void initView() {
        mSpringView.setHeader(new AliHeader(this, R.mipmap.icon_spring_ali, true));
        mSpringView.setFooter(new AliFooter(this, true));
        mSpringView.setType(SpringView.Type.FOLLOW);

        mDataList = new ArrayList<>();
        mAdapter = new MyFavorAdapter(this, mDataList,this);
        mGridView.setAdapter(mAdapter);
        setListener();
    }

    private void loadData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The DAO read runs off the main thread, and the result is passed to the UI thread
                // below.
                final List<FavorEntity> oldList = MainApp.getDaoSession().getFavorEntityDao().loadAll();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        boolean noCacheData = oldList == null || oldList.isEmpty();
                        // Staleness is judged only from the first cached row. For example, a
                        // create time of 100000 with a current time of 170000 gives 70000 > 60000,
                        // so the cache counts as stale. When noCacheData is true the short-circuit
                        // skips get(0) on an empty list.
                        boolean isDataTimeOut = noCacheData || (System.currentTimeMillis() - oldList.get(0).getModelCreateTime() > 60 * 1000);
                        if (!noCacheData) {
                            onDataRead(oldList);
                        }
                        if (isDataTimeOut || Constants.MYFAVOUT_ISREFRESHLIST) {
                            // The refresh starts 500 ms later on the main looper; callFresh makes
                            // the SpringView fire onRefresh, which queries page 1.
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

    private void setListener() {
        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always asks for page 1; mCurrentPage becomes 1 only when that request
                // succeeds.
                queryNetWork(1);
            }

            @Override
            public void onLoadmore() {
                // Requests the next page. The success callback sets mCurrentPage to the page it
                // asked for.
                queryNetWork(mCurrentPage + 1);
            }
        });

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FavorEntity bean = (FavorEntity) parent.getAdapter().getItem(position);
                if (bean == null || TextUtils.isEmpty(bean.getDetailUrl())) {
                    return;
                }

                // Debounce: e.g. a tap at 5000 ms after one accepted at 4000 ms gives a gap of
                // 1000, which is not > 2000, so it is ignored.
                long currentTime = Calendar.getInstance().getTimeInMillis();
                if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime;
                    startActivity(CarDetailActivity.buildIntent(MyFavorActivity.this, bean.getEqId(), bean.getEqTitle(),
                            bean.getPriceInfo(), bean.getMidImageUrl(), bean.getDetailUrl()));
                }
            }
        });
    }

    /**
     * Page 1 replaces the list and later pages append to it. An empty or null result adds nothing
     * and installs the empty view, which the grid shows only while the adapter has no items.
     */
    private void onDataRead(List<FavorEntity> list) {
        if (mCurrentPage == 1) {
            mDataList.clear();
        }
        if (list == null || list.isEmpty()) {
            setEmptyView(MyFavorActivity.this, R.mipmap.icon_empty_favor, R.string.my_favor_empty_content,
                    R.string.my_favor_empty_small_content);
        } else {
            mDataList.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void queryNetWork(final int page) {
        // Uses the logged-in user's sign, or destinctId() when no one is logged in.
        String mSignStr = ZalneVoGlobal.getInst().isLogin() ? ZalneVoGlobal.getInst().getUser().getSign() : ZalneVoGlobal.getInst().destinctId();
        ZalneVoHttpClient.execute(new UserApiFavoriteList(page, mSignStr), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                // A finishing activity drops the response, including the onFinishFreshAndLoad call
                // at the end.
                if (isFinishing()) {
                    return;
                }
                if (response.mStatus == 0) {
                    UserApiFavoriteList.UserApiFavoriteListResponse response1 = (UserApiFavoriteList.UserApiFavoriteListResponse) response;
                    // The page is stored before onDataRead runs so that a page-1 result clears the
                    // old list first.
                    MyFavorActivity.this.mCurrentPage = page;
                    onDataRead(response1.mEntityList);
                    // Clears the global flag so that a later loadData refreshes only when the
                    // cache is empty or stale.
                    Constants.MYFAVOUT_ISREFRESHLIST = false;

                    // Only page 1 is written, so the cache holds at most the first page.
                    if (MyFavorActivity.this.mCurrentPage == 1) {
                        replaceCache(response1.mEntityList);
                    }
                } else {
                    MyToast.showToast(MyFavorActivity.this, response.mMsg);
                }
                // Stops the header and footer animations whether the request succeeded or failed.
                mSpringView.onFinishFreshAndLoad();
            }
        });
    }

    /**
     * Runs on a new thread each call: it deletes every cached row, then inserts the given list in
     * one transaction.
     */
    private void replaceCache(final List<FavorEntity> list) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                MainApp.getDaoSession().getFavorEntityDao().deleteAll();
                MainApp.getDaoSession().getFavorEntityDao().insertInTx(list);
            }
        }).start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static Intent buildIntent(Context context) {
        Intent intent = new Intent(context, MyFavorActivity.class);

        return intent;
    }

    /**
     * Called by the adapter. It shows a progress dialog, asks the server to clear the favorite,
     * and on success updates the list, the adapter and the cache.
     */
    @Override
    public void cancelFavor(final FavorEntity bean) {
        if (bean == null) {
            return;
        }
        showProgressDialog();
        // Takes the sign from the logged-in user's record.
        String mSignStr = ZalneVoGlobal.getInst().getUser().getSign();
        ZalneVoHttpClient.execute(new UserApiClearFavorite(bean.getEqId(), mSignStr), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                // When the activity is finishing it returns before hideProgressDialog runs.
                if (isFinishing()) {
                    return;
                }
                hideProgressDialog();
                if (response.mStatus == 0) {
                    // Removes only the first item whose eqId matches, then stops.
                    for (int i = 0; i < mDataList.size(); i++) {
                        if (mDataList.get(i).getEqId() == bean.getEqId()) {
                            mDataList.remove(i);
                            break;
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    deleteCache(bean.getEqId());

                    // Once the last item is removed, the shared empty view is installed.
                    if (mDataList.size() == 0) {
                        setEmptyView(MyFavorActivity.this, R.mipmap.icon_empty_favor, R.string.my_favor_empty_content,
                                R.string.my_favor_empty_small_content);
                    }
                } else {
                    MyToast.showToast(MyFavorActivity.this, response.mMsg);
                }
            }
        });
    }

    /**
     * Loads every cached row on a background thread and deletes the first one whose eqId matches.
     */
    private void deleteCache(final int eqid) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<FavorEntity> list = MainApp.getDaoSession().getFavorEntityDao().loadAll();
                FavorEntity entity;
                for (int i = 0; i < list.size(); i++) {
                    entity = list.get(i);
                    if (eqid == entity.getEqId()) {
                        MainApp.getDaoSession().getFavorEntityDao().delete(entity);
                        break;
                    }
                }
            }
        }).start();
    }

    public void hideProgressDialog() {
        if (mFenrivoProgressiveDialog != null) {
            mFenrivoProgressiveDialog.dismiss();
        }
    }

    public void showProgressDialog() {
        if (mFenrivoProgressiveDialog != null) {
            mFenrivoProgressiveDialog.show();
        }
    }

    /**
     * Installs the empty view only once: when the grid already has one, the call returns at once
     * and the icon and texts are not changed.
     */
    private void setEmptyView(Activity activity, int iconResId, int emptyContentRes, int emptySmallContentRes) {
        if (mGridView.getEmptyView() != null) {
            return;
        }

        // Inflates with no parent; the view is attached by addView below.
        View emptyView = LayoutInflater.from(activity).inflate(R.layout.view_public_empty, null);

        ImageView emptyIcon = (ImageView) emptyView.findViewById(R.id.empty_icon);
        TextView emptyContent = (TextView) emptyView.findViewById(R.id.empty_content);
        TextView emptySmallContent = (TextView) emptyView.findViewById(R.id.empty_small_content);

        emptyIcon.setImageResource(iconResId);
        emptyContent.setText(emptyContentRes);
        emptySmallContent.setText(emptySmallContentRes);

        // The container is cleared first so it holds only this one empty view.
        mEmptyViewGroup.removeAllViews();
        mEmptyViewGroup.addView(emptyView);
        mGridView.setEmptyView(emptyView);
    }

}
