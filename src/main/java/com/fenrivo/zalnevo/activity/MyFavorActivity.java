/*
 * Shows the user's saved cars in a pull-to-refresh grid, first from a local database cache and
 * then from the server. On create, cached rows are read on a background thread and shown on the UI
 * thread. If the cache is empty, older than a minute, or a shared flag asks for it, a refresh
 * starts half a second later through the SpringView, whose listener calls loadFavorPage. Each
 * successful response sets pageIndex, replaces or extends favorList, and a first page also
 * replaces the cache. Removing an item goes from the adapter callback to a server delete, then to
 * list and cache removal.
 */
package com.fenrivo.zalnevo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrivo.cehomesdk.net.ApiResponse;
import com.fenrivo.cehomesdk.net.ResponseCallback;
import com.fenrivo.cehomesdk.uicomp.dialog.LoadingDialog;
import fenrivo.sdk.uiview.springview.container.AliFooter;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import com.fenrivo.zalnevo.MainApp;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.adapter.MyFavorAdapter;
import com.fenrivo.zalnevo.common.UserSession;
import com.fenrivo.zalnevo.searchlist.activity.MyToolBarNomalActivity;
import com.fenrivo.zalnevo.searchlist.api.DeleteFavorApi;
import com.fenrivo.zalnevo.searchlist.api.FavorListApi;
import com.fenrivo.zalnevo.searchlist.common.ImageSelectorConfig;
import com.fenrivo.zalnevo.searchlist.utils.ToastUtils;
import com.fenrivo.zalnevo.searchlist.utils.RequestSender;
import com.zalnevo.db.entity.FavorCar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 我的收藏
 */

public class MyFavorActivity extends MyToolBarNomalActivity implements MyFavorAdapter.OnRemoveFavorListener {
    /**
     * Minimum gap in milliseconds between two accepted item taps; a tap within 2000 ms of the last
     * accepted one does not open a detail screen.
     */
    public static final int CLICK_INTERVAL_MS = 2000;

    @BindView(R.id.pull_refresh_gridview)
    GridView mGridView;

    @BindView(R.id.favor_springview)
    SpringView mSpringView;

    @BindView(R.id.empty_favor)
    LinearLayout mEmptyViewGroup;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    private MyFavorAdapter favorAdapter;
    /**
     * This same list instance is handed to the adapter in initListViews and is only changed in
     * place, so the grid sees every change after notifyDataSetChanged.
     */
    private List<FavorCar> favorList;
    /**
     * Last page that loaded successfully. It starts at 1, so cached rows shown at start are
     * treated as a first page, and showFavors clears the list only while this is 1.
     */
    private int pageIndex = 1;
    /**
     * Time of the last tap that opened a detail screen, read by the repeat-tap guard in
     * bindListeners.
     */
    private long lastClickTime = 0;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_my_favor);

        // Views must be bound before initToolbar and initListViews use them.
        ButterKnife.bind(this);
        initToolbar(R.id.toolbar, R.id.toolbar_title);
        PushAgent.getInstance(this).onAppStart();

        // Created here so showLoading and hideLoading in removeFavor have a dialog to use.
        loadingDialog = new LoadingDialog(this);
        // Must run before loadCachedFavors, because showFavors writes to favorList and
        // favorAdapter, which are set up here.
        initListViews();
        loadCachedFavors();
    }

    private void initListViews() {
        AliHeader header = new AliHeader(MyFavorActivity.this, R.mipmap.icon_spring_ali, true);
        mSpringView.setHeader(header);

        AliFooter footer = new AliFooter(MyFavorActivity.this, true);
        mSpringView.setFooter(footer);
        mSpringView.setType(SpringView.Type.FOLLOW);
        favorList = new ArrayList<>();
        // The activity passes itself as the OnRemoveFavorListener, so the adapter's remove action
        // ends up in removeFavor.
        favorAdapter = new MyFavorAdapter(this, favorList, this);
        mGridView.setAdapter(favorAdapter);

        // Registers the refresh, load-more and item-tap handlers once the grid has its adapter.
        bindListeners();

    }

    /**
     * 加载缓存数据，缓存为空或过期时刷新
     */
    private void loadCachedFavors() {
        // The database read runs off the main thread, and all view changes are posted back with
        // runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<FavorCar> cached = MainApp.getDaoSession().getFavorCarDao().loadAll();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The age test runs only when the cache has rows, because the OR
                        // short-circuits before get(0). Only the first row's cache time is
                        // checked: a row saved 90,000 ms ago exceeds 60,000 and forces a refresh,
                        // while one saved 30,000 ms ago does not.
                        boolean isEmptyCached = cached == null || cached.isEmpty();
                        // 缓存超过一分钟则刷新
                        boolean shouldRefresh = isEmptyCached ||
                                (System.currentTimeMillis() - cached.get(0).getCacheTime() > 1 * 60 * 1000);


                        if (!isEmptyCached) {
                            // pageIndex is still 1 here, so showFavors clears the list before
                            // adding the cached rows.
                            showFavors(cached);
                        }

                        // favorRefreshNeeded is a static flag held outside this class. It forces a
                        // refresh even for a fresh cache and is cleared after the next successful
                        // page load.
                        if (shouldRefresh || ImageSelectorConfig.favorRefreshNeeded) {

                            // 延迟刷新
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Loading goes through the SpringView's refresh so that the
                                    // onRefresh handler in bindListeners requests page 1.
                                    mSpringView.callFresh();
                                }
                            }, 500);

                        }
                    }
                });
            }
        }).start();
    }

    private void bindListeners() {

        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always asks for page 1. pageIndex becomes 1 only on success, and
                // showFavors then replaces the old rows.
                loadFavorPage(1);
            }

            @Override
            public void onLoadmore() {

                // The next page is requested without advancing pageIndex. On success it is set to
                // the page that came back.
                loadFavorPage(pageIndex + 1);

            }

        });

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items that are null or have an empty title are ignored.
                FavorCar item = (FavorCar) parent.getAdapter().getItem(position);
                if (item != null && !TextUtils.isEmpty(item.getCarTitle())) {
                    long curTimeMS = Calendar.getInstance().getTimeInMillis();
                    // With accepted taps at 10,000 ms, a tap at 11,500 ms is dropped (1,500 is not
                    // above 2,000), while a tap at 12,100 ms opens the detail screen and becomes
                    // the new reference.
                    if (curTimeMS - lastClickTime > CLICK_INTERVAL_MS) {
                        lastClickTime = curTimeMS;      //防连点
                        startActivity(CarDetailActivity.buildIntent(MyFavorActivity.this, item.getCarId(),
                                item.getCarModel(), item.getCarImage(), item.getCarPrice(), item.getCarTitle(),
                                item.getDetailFlag(), item.getExtraFlag()));

                    }
                }
            }
        });
    }

    /**
     * Page 1 replaces the list, and any later page is appended. A null or empty page shows the
     * empty view and adds nothing, so an empty first page leaves an empty grid.
     */
    private void showFavors(List<FavorCar> list) {
        if (pageIndex == 1) {
            favorList.clear();
        }
        if (list == null || list.isEmpty()) {
            showEmptyView(this,R.mipmap.icon_empty_favor,R.string.my_favor_empty_content,R.string.my_favor_empty_small_content);
        } else {
            favorList.addAll(list);
        }
        favorAdapter.notifyDataSetChanged();
    }


    /**
     * 加载“收藏”列表
     *
     * @param page 页码
     */
    private void loadFavorPage(final int page) {
        // A logged-in user's sign is used when there is one; otherwise the guest sign is used, so
        // guests can also list favorites.
        String sign = UserSession.getInstance().isLogin() ? UserSession.getInstance().getUser().getSign()
                : UserSession.getInstance().getGuestSign();

        RequestSender.send(new FavorListApi(page, sign), new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                // Drops the response once the activity is finishing, so views are not updated
                // after close.
                if (this == null || isFinishing()) {
                    return;
                }
                if (response.status == 0) {
                    FavorListApi.FavorListResponse subscribeCarResponse = (FavorListApi.FavorListResponse) response;
                    // pageIndex moves only on success, so a failed load-more keeps the old value.
                    // For example, at page 2 a failed request for page 3 leaves pageIndex at 2,
                    // and the next load-more asks for 3 again.
                    pageIndex = page;
                    showFavors(subscribeCarResponse.list);

                    // Clears the shared flag so later openings refresh only when the cache is
                    // empty or stale.
                    ImageSelectorConfig.favorRefreshNeeded = false;

                    // Only the first page is cached, since the cache is what loadCachedFavors
                    // shows on the next start.
                    if (pageIndex == 1) {
                        // 缓存第一页，用于下次加载
                        saveFavorsToDb(subscribeCarResponse.list);
                    }

                } else {
                    // 显示错误信息
                    ToastUtils.makeText(MyFavorActivity.this, response.message, Toast.LENGTH_SHORT).show();
                }
                // Runs after both success and error, so the header and footer animations always
                // end.
                mSpringView.onFinishFreshAndLoad();
            }
        });
    }


    /**
     * Replaces the whole cache table on a background thread: all rows are deleted, then the new
     * rows are inserted in one transaction. A null list leaves the table empty.
     */
    private void saveFavorsToDb(final List<FavorCar> favors) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                MainApp.getDaoSession().getFavorCarDao().deleteAll();
                if (favors != null) {
                    MainApp.getDaoSession().getFavorCarDao().insertInTx(favors);
                }
            }
        }).start();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The screen needs no extras.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, MyFavorActivity.class);
        return intent;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause for analytics session timing.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Called by the adapter through OnRemoveFavorListener. Unlike loadFavorPage, the delete
     * request always uses the logged-in user's sign. The loading dialog stays up until the
     * response arrives.
     */
    @Override
    public void removeFavor(final FavorCar car) {
        if (car == null) {
            return;
        }
        showLoading();
        RequestSender.send(new DeleteFavorApi(car.getCarId(), UserSession.getInstance().getUser().getSign()),
                new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if (this == null || isFinishing()) {
                    return;
                }
                // Hidden before both branches, so the dialog closes after both success and error.
                hideLoading();
                if (response.status == 0) {
                    // 移除选中车型
                    for (int i = 0; i < favorList.size(); i++) {
                        if (favorList.get(i).getCarId() == car.getCarId()) {
                            favorList.remove(i);
                            break;
                        }
                    }
                    favorAdapter.notifyDataSetChanged();
                    // 同步缓存
                    deleteFavorFromDb(car.getCarId().intValue());
                    // Removing the last remaining car switches the grid to the empty view.
                    if (favorList.size() == 0) {
                        showEmptyView(MyFavorActivity.this,R.mipmap.icon_empty_favor,R.string.my_favor_empty_content,R.string.my_favor_empty_small_content);

                    }
                } else {
                    ToastUtils.makeText(MyFavorActivity.this, response.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Loads every cached row on a background thread and deletes the first whose car id equals
     * carId; when none matches, the cache is left unchanged.
     */
    private void deleteFavorFromDb(final int carId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<FavorCar> favors = MainApp.getDaoSession().getFavorCarDao().loadAll();
                for(int i = 0; i < favors.size(); ++i) {
                    FavorCar car = favors.get(i);
                    if (carId == car.getCarId()) {
                        MainApp.getDaoSession().getFavorCarDao().delete(car);
                        break;
                    }
                }
            }
        }).start();
    }

    /**
     * The null checks let these run even when no dialog was created.
     */
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    /**
     * 显示空列表提示
     *
     * @param context         context
     * @param imageRes        icon
     * @param contextRes      content text
     * @param smallContentRes more info
     */
    private void showEmptyView(Activity context, @DrawableRes int imageRes, @StringRes int contextRes, @StringRes int smallContentRes) {



        // The empty view is installed only once; later calls return here, so it is inflated at
        // most once per activity.
        if (mGridView.getEmptyView() != null) {
            return;
        }

        LayoutInflater inflater =  LayoutInflater.from(context);

        // Inflated without a parent, then placed inside mEmptyViewGroup below.
        View emptyView = inflater.inflate(R.layout.view_public_empty, null);

        ImageView emptyIcon = (ImageView) emptyView.findViewById(R.id.empty_icon);
        TextView emptyContent = (TextView) emptyView.findViewById(R.id.empty_content);
        TextView smallContent = (TextView) emptyView.findViewById(R.id.empty_small_content);


        emptyIcon.setImageResource(imageRes);
        emptyContent.setText(contextRes);
        smallContent.setText(smallContentRes);

        mEmptyViewGroup.removeAllViews();
        mEmptyViewGroup.addView(emptyView);

        // The GridView then shows this view itself whenever the adapter has no items, and hides it
        // when items come back.
        mGridView.setEmptyView(emptyView);
    }

}
