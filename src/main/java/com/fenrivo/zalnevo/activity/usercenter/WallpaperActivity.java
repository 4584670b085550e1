/*
 * Shows a paged list of wallpapers inside a pull-to-refresh container and opens a preview of the
 * loaded list when a row is tapped. Pull-down and pull-up both go through loadData, which requests
 * one page with WallpaperListApi and merges the result into mList. mList is the same list the
 * adapter holds, so each change to it is followed by an adapter notify call. The pageIndex and
 * totalRecord values from the last successful response decide which page comes next and whether
 * loading more is allowed. The first load starts 300 ms after creation.
 */
package com.fenrivo.zalnevo.activity.usercenter;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.rxvolley.FenrivoRequestClient;
import fenrivo.sdk.uiview.springview.container.AliFooter;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.PicturePreviewActivity;
import com.fenrivo.zalnevo.adapter.usercenter.WallpaperItemAdapter;
import com.fenrivo.zalnevo.api.usercenter.WallpaperListApi;
import com.fenrivo.zalnevo.entity.usercenter.WallpaperItemEntity;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.widget.SpringViewNotDataFooter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class WallpaperActivity extends AppCompatActivity {

    private TextView tvTitle;
    private TextView tvAction;
    private LinearLayout llEmpty;
    private SpringView springView;
    private RecyclerView rvWallpaper;

    /**
     * Overwritten by the server's page index after each successful response; pull-up asks for this
     * value plus one.
     */
    private int pageIndex = 1;
    /**
     * Stays -1 until the first successful response, so any request for a page above 1 is blocked
     * until then because -1 is never above the list size.
     */
    private int totalRecord = -1;
    /**
     * Passed by reference to the adapter, so every change here must be followed by a notify call
     * before the rows update.
     */
    protected ArrayList<WallpaperItemEntity> mList;
    private WallpaperItemAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        tvTitle = findViewById(R.id.tv_title);
        tvAction = findViewById(R.id.tv_action);
        tvTitle.setText("精美壁纸");

        springView = (SpringView) findViewById(R.id.springView);
        // BOTH allows pull-down refresh and pull-up load-more in the same container.
        springView.setGive(SpringView.Give.BOTH);
        springView.setType(SpringView.Type.FOLLOW);
        springView.setHeader(new AliHeader(this, R.mipmap.icon_spring_ali, true));
        springView.setFooter(new AliFooter(this, true));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1 and replaces the list when the response
                // arrives.
                loadData(1);
            }

            @Override
            public void onLoadmore() {
                loadData(pageIndex + 1);
            }
        });

        llEmpty = findViewById(R.id.llEmpty);

        rvWallpaper = (RecyclerView) findViewById(R.id.rvWallpaper);
        rvWallpaper.setLayoutManager(new LinearLayoutManager(this));
        mList = new ArrayList<>();
        mAdapter = new WallpaperItemAdapter(this, mList);
        rvWallpaper.setAdapter(mAdapter);

        mAdapter.setItemClickListener(new WallpaperItemAdapter.OnItemClick() {
            @Override
            public void onItemClick(int index, WallpaperItemEntity itemEntity) {
                // Passes the whole loaded list and the tapped index, so the preview starts at that
                // item.
                WallpaperActivity.this.startActivity(PicturePreviewActivity.Companion.buildIntent(WallpaperActivity.this, index, mList));
            }
        });

        // The first refresh is triggered through the SpringView after a short delay instead of
        // calling loadData directly.
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                springView.callFresh();
            }
        }, 300);
    }

    private void loadData(final int page) {

        // Example: with totalRecord 45 and 45 items loaded, a pull-up only ends the footer
        // animation and sends no request.
        if (page > 1 && totalRecord <= mList.size()) {
            springView.onFinishFreshAndLoad();
            return;
        }

        FenrivoRequestClient.execute(new WallpaperListApi(page), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                // The response can arrive after the screen has closed, so no view is touched then.
                if (isFinishing() || isDestroyed()) {//界面已关闭
                    return;
                }
                // Ends the header or footer animation on both failure and success.
                springView.onFinishFreshAndLoad();

                if (response.mStatus != 0) {
                    MyToast.showToast(WallpaperActivity.this, "数据获取失败");

                    // On failure, items that are already loaded stay visible, and the empty view
                    // appears only when nothing has been loaded.
                    if (mList.size() == 0) {
                        showEmptyView(0, "数据获取失败", "请稍侯尝试刷新页面");
                    } else {
                        hideEmptyView();
                    }
                    return;
                }

                WallpaperListApi.WallpaperResponse responser = (WallpaperListApi.WallpaperResponse) response;
                pageIndex = responser.pageIndex;
                totalRecord = responser.totalRecord;

                // For a refresh, the old rows are cleared and notified before the new items are
                // appended, so the adapter never sees stale positions.
                if (page <= 1) {
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                }

                if (responser.mList != null && responser.mList.size() > 0) {
                    mList.addAll(responser.mList);
                }

                // Example: totalRecord 45 with 40 loaded keeps the loading footer, while 45 of 45
                // switches to the no-more-data footer.
                if (totalRecord > mList.size()) {
                    springView.setFooter(new AliFooter(WallpaperActivity.this));
                } else {
                    springView.setFooter(new SpringViewNotDataFooter(WallpaperActivity.this));
                }

                if (mList.size() == 0) {
                    showEmptyView(0, "暂无数据", "请稍侯尝试刷新页面");
                } else {
                    hideEmptyView();
                    // A first page redraws every row, while later pages insert only the new range;
                    // with 40 items after appending 20, rows 20 to 39 are inserted.
                    if (pageIndex <= 1) {
                        mAdapter.notifyDataSetChanged();
                    } else if (responser.mList != null) {
                        mAdapter.notifyItemRangeInserted(mList.size() - responser.mList.size(),
                                responser.mList.size());
                    }
                }

            }

        });

    }

    /**
     * Any previous empty view is removed first, so repeated calls do not stack; an icon of 0 keeps
     * the layout's own image.
     */
    protected void showEmptyView(int icon, String content, String smallContent) {
        llEmpty.removeAllViews();

        View vEmpty = LayoutInflater.from(this).inflate(R.layout.view_public_empty, null);
        ImageView emptyIconImageView = (ImageView) vEmpty.findViewById(R.id.empty_icon);
        TextView emptyContentTextView = (TextView) vEmpty.findViewById(R.id.empty_content);
        TextView emptySmallContentTextView = (TextView) vEmpty.findViewById(R.id.empty_small_content);
        if (icon > 0) {
            emptyIconImageView.setImageResource(icon);
        }
        emptyContentTextView.setText(content);
        emptySmallContentTextView.setText(smallContent);

        llEmpty.addView(vEmpty);
        llEmpty.setVisibility(View.VISIBLE);
    }

    protected void hideEmptyView() {
        llEmpty.setVisibility(View.GONE);
    }

}
