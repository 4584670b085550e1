/*
 * Shows the signed-in user's favorite cars in a grid with pull-to-refresh and load-more, and opens
 * a car's detail page on tap. On creation, rows cached in the local database are shown first. A
 * background check then starts a server refresh if the cache is empty or stale, or if the static
 * needRefresh flag is set. Page loads go through loadFavors. A successful page-1 load replaces the
 * on-screen list and rewrites the cache. Deleting an item removes it on the server first, then
 * from the in-memory list and the database.
 */
package com.fenrivo.zalnevo.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrivo.cehomesdk.uicomp.dialog.FenrivoProgressiveDialog;
import fenrivo.sdk.uiview.springview.container.AliFooter;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import com.fenrivo.cehomesdk.vapi.APIFinishCallback;
import com.fenrivo.cehomesdk.vapi.FenrivoBasicResponse;
import com.fenrivo.zalnevo.MainApp;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.CarDetailActivity;
import com.fenrivo.zalnevo.adapter.MyFavorAdapter;
import com.fenrivo.zalnevo.api.UserApiClearFavorite;
import com.fenrivo.zalnevo.api.UserApiFavoriteList;
import com.fenrivo.zalnevo.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.dao.FavorEntity;
import com.fenrivo.zalnevo.utils.MyToast;
import com.fenrivo.zalnevo.utils.ZalneVoHttpClient;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MyFavorFragment extends Fragment implements MyFavorAdapter.Listener {

    /**
     * Adapter over favorList, the single list object the grid displays; showFavors and
     * onDeleteClick change that list in place and then notify this adapter.
     */
    private MyFavorAdapter adapter;
    private List<FavorEntity> favorList;

    private SpringView springView;
    private GridView gridView;
    private LinearLayout emptyLayout;

    /**
     * Last page successfully loaded, starting at 1. showFavors reads it to decide whether to clear
     * the list, and load-more asks for the page after it.
     */
    private int page = 1;
    /**
     * Static, so it is shared across instances. A successful server load clears it, and the cache
     * check reads it to force a refresh even when the cache is fresh.
     */
    public static boolean needRefresh = false;
    private FenrivoProgressiveDialog progressDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_favor, null);
        progressDialog = new FenrivoProgressiveDialog(getActivity());

        initViews(rootView);
        // Runs after initViews because the cache callback uses springView, favorList and adapter.
        refreshFromCache();

        return rootView;
    }

    private void refreshFromCache() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The DAO read runs off the main thread. The result is handed to the UI thread
                // because showFavors touches views.
                final List<FavorEntity> favorList = MainApp.getDaoSession().getFavorEntityDao().loadAll();

                Activity activity = getActivity();
                // The fragment may have been detached while the read ran; in that case there is
                // nothing to update.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        boolean isEmpty = favorList == null || favorList.isEmpty();
                        // Reload from the server when the cache is empty or older than a minute
                        boolean needRefresh = isEmpty || (System.currentTimeMillis() - favorList.get(0).getModelCreateTime()) > 60 * 1000;

                        if (!isEmpty) {
                            // The page field is still 1 when the cache is shown at startup, so
                            // these rows replace the list instead of being appended.
                            showFavors(favorList);
                        }

                        if (needRefresh || MyFavorFragment.needRefresh) {
                            // Asks the SpringView to start a refresh 500 ms later; the onRefresh
                            // listener set in bindListeners is the page-1 load path.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    springView.callFresh();
                                }
                            }, 500);
                        }
                    }
                });
            }
        }).start();
    }

    private void initViews(View rootView) {
        springView = (SpringView) rootView.findViewById(R.id.favor_springview);
        springView.setHeader(new AliHeader(getActivity(), R.mipmap.icon_spring_ali, true));
        springView.setFooter(new AliFooter(getActivity(), true));
        springView.setType(SpringView.Type.FOLLOW);

        gridView = (GridView) rootView.findViewById(R.id.pull_refresh_gridview);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.empty_favor);

        favorList = new ArrayList<>();
        adapter = new MyFavorAdapter(getActivity(), favorList, this);
        gridView.setAdapter(adapter);

        bindListeners();
    }

    private void bindListeners() {
        // onRefresh always asks for page 1. onLoadmore asks for the page after the current one;
        // the callback stores the requested page on success.
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                loadFavors(1);
            }

            @Override
            public void onLoadmore() {
                // If a load-more fails, page does not change. With page 2, a failed request for 3
                // means the next load-more asks for 3 again.
                loadFavors(page + 1);
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FavorEntity carInfo = (FavorEntity) parent.getAdapter().getItem(position);
                // Only entries with a non-empty detail URL open a page; taps on any other entry do
                // nothing.
                if (carInfo != null && !TextUtils.isEmpty(carInfo.getHttpUrl())) {
                    startActivity(CarDetailActivity.buildIntent(getActivity(), carInfo.getEqId(),
                            carInfo.getBrand() + carInfo.getModel() + carInfo.getCategory(),
                            carInfo.getPrice(),
                            carInfo.getImagepathtwo(),
                            carInfo.getHttpUrl(),
                            carInfo.getIsInspect(),
                            carInfo.getIsQuality()
                    ));
                }
            }
        });
    }

    /**
     * Page 1 replaces the current contents and later pages are appended. An empty or null batch
     * shows the empty view instead of adding rows.
     */
    private void showFavors(List<FavorEntity> favorList) {
        if (page == 1) {
            this.favorList.clear();
        }

        if (favorList == null || favorList.isEmpty()) {
            // The empty view only appears while the adapter has no rows, so with rows still loaded
            // this call changes nothing visible.
            showEmptyView(getActivity(), R.mipmap.icon_empty_favor, R.string.my_favor_empty_content, R.string.my_favor_empty_small_content);
        } else {
            this.favorList.addAll(favorList);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * The parameter shadows the page field on purpose: the field is only updated once the request
     * succeeds.
     */
    private void loadFavors(final int page) {
        UserApiFavoriteList api = new UserApiFavoriteList(page, ZalneVoGlobal.getInstance().getUser().getSessionId());

        ZalneVoHttpClient.send(api, new APIFinishCallback() {
            @Override
            public void onFinish(FenrivoBasicResponse data) {
                // The callback may arrive after the screen is gone, so views are only touched
                // while the activity is alive.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (data.status == 0) {
                        UserApiFavoriteList.UserApiFavoriteListResponse response = (UserApiFavoriteList.UserApiFavoriteListResponse) data;
                        // This must be set before showFavors, because showFavors reads it to
                        // decide whether to clear the list.
                        MyFavorFragment.this.page = page;
                        showFavors(response.items);
                        MyFavorFragment.this.needRefresh = false;

                        if (MyFavorFragment.this.page == 1) {
                            // Only the first page is cached, so the cache always mirrors page 1 of
                            // the last successful refresh.
                            saveFavorsToDb(response.items);
                        }
                    } else {
                        MyToast.makeToast(getActivity(), data.message, Toast.LENGTH_SHORT).show();
                    }

                    // Runs on success and on failure alike, so the header or footer animation
                    // always ends.
                    MyFavorFragment.this.springView.onFinishFreshAndLoad();
                }
            }
        });
    }

    /**
     * Returns an empty arguments bundle; this fragment reads no arguments.
     */
    public static Bundle newArguments() {
        return new Bundle();
    }

    /**
     * On a background thread, deletes every cached row and then inserts the new batch in one
     * transaction.
     */
    private void saveFavorsToDb(final List<FavorEntity> items) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                MainApp.getDaoSession().getFavorEntityDao().deleteAll();
                MainApp.getDaoSession().getFavorEntityDao().insertInTx(items);
            }
        }).start();
    }

    private void showEmptyView(Activity activity,int resId, int contentResId, int smallContentResId) {
        // The empty view is built and attached only once; after that the grid already has it, and
        // later calls change nothing.
        if (gridView.getEmptyView() == null) {
            View emptyView = LayoutInflater.from(activity).inflate(R.layout.view_public_empty, null);

            ImageView emptyIcon = (ImageView) emptyView.findViewById(R.id.empty_icon);
            TextView emptyContent = (TextView) emptyView.findViewById(R.id.empty_content);
            TextView emptySmallContent = (TextView) emptyView.findViewById(R.id.empty_small_content);
            emptyIcon.setImageResource(resId);
            emptyContent.setText(contentResId);
            emptySmallContent.setText(smallContentResId);

            emptyLayout.removeAllViews();
            emptyLayout.addView(emptyView);
            gridView.setEmptyView(emptyView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so the analytics page time covers the span while this
        // fragment is visible.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    public void onDeleteClick(final FavorEntity favor) {
        if (favor != null) {
            showProgress();
            UserApiClearFavorite api = new UserApiClearFavorite(favor.getEqId(), ZalneVoGlobal.getInstance().getUser().getSessionId());
            ZalneVoHttpClient.send(api, new APIFinishCallback() {
                @Override
                public void onFinish(FenrivoBasicResponse response) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        // The dialog is dismissed on both outcomes, but only while the activity is
                        // still alive.
                        hideProgress();
                        if (response.status == 0) {
                            for (int i = 0; i < favorList.size(); i++) {
                                // Matches entries by id and removes only the first match.
                                if (favorList.get(i).getEqId() == favor.getEqId()) {
                                    favorList.remove(i);
                                    break;
                                }
                            }

                            adapter.notifyDataSetChanged();
                            deleteLocalFavor(favor.getEqId());

                            // Deleting the last visible favorite switches the grid to the empty
                            // state.
                            if (favorList.size() == 0) {
                                showEmptyView(getActivity(), R.mipmap.icon_empty_favor, R.string.my_favor_empty_content, R.string.my_favor_empty_small_content);
                            }
                        } else {
                            MyToast.makeToast(getActivity(), response.message, Toast.LENGTH_SHORT).show();
                        }

                    }
                }
            });
        }
    }

    /**
     * Loads every cached row on a background thread and deletes the first one whose id matches.
     */
    private void deleteLocalFavor(final int eqId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<FavorEntity> favorList = MainApp.getDaoSession().getFavorEntityDao().loadAll();
                for (int i = 0; i < favorList.size(); i++) {
                    FavorEntity entity = favorList.get(i);
                    if (eqId == entity.getEqId()) {
                        MainApp.getDaoSession().getFavorEntityDao().delete(entity);
                        break;
                    }
                }
            }
        }).start();
    }

    public void hideProgress() {
        // progressDialog is only created in onCreateView, so these null checks cover calls made
        // before the view exists.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void showProgress() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

}
