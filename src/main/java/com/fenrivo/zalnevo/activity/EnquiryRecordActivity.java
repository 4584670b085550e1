/*
 * Lists the logged-in user's enquiry records in a pull-to-refresh list with paging, backed by a
 * local database cache. On creation the cached records are read on a background thread and shown;
 * a refresh is then triggered unless the cache is under a minute old and no change flag is set.
 * Refresh loads page 1 and load-more the page after pageIndex; a successful response sets
 * pageIndex, shows the rows and, for page 1, replaces the cache. Tapping a row opens its detail
 * screen, and the call button opens either a call dialog or the call center, depending on a switch
 * config.
 */
package com.fenrivo.zalnevo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrivo.cehomesdk.api.ApiResponse;
import com.fenrivo.cehomesdk.api.ResponseCallback;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.container.AliFooter;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import com.fenrivo.zalnevo.MainApp;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.adapter.RecordAdapter;
import com.fenrivo.zalnevo.common.UserManager;
import com.fenrivo.zalnevo.searchlist.api.RecordsRequest;
import com.fenrivo.zalnevo.searchlist.activity.CallCenterActivity;
import com.fenrivo.zalnevo.searchlist.activity.MyToolBarNomalActivity;
import com.fenrivo.zalnevo.searchlist.adapter.BaseRecycleAdapter;
import com.fenrivo.zalnevo.searchlist.common.AreaConfig;
import com.fenrivo.zalnevo.searchlist.common.ImageSelectorConfig;
import com.fenrivo.zalnevo.searchlist.common.SearchListConfig;
import com.fenrivo.zalnevo.searchlist.utils.ApiClient;
import com.fenrivo.zalnevo.searchlist.utils.ToastUtils;
import com.fenrivo.zalnevo.searchlist.widget.CallDialog;
import com.zalnevo.db.entity.CallRecord;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 我的询价页面
 * <p/>
 * 询价记录
 */
public class EnquiryRecordActivity extends MyToolBarNomalActivity implements RecordAdapter.RecordCallListener {

    @BindView(R.id.ll_empty_view_group)
    LinearLayout mEmptyViewGroup;
    @BindView(R.id.fenrivo_recycleview)
    FenrivoRecycleView mRecycleView;
    @BindView(R.id.fenrivo_springview)
    SpringView mSpringView;

    /**
     * Last page shown successfully; it starts at 1, so the cached rows are treated as page 1, and
     * showRecords clears the list whenever it is 1.
     */
    private int pageIndex = 1;

    private RecordAdapter adapter;
    /**
     * Shared with the adapter: showRecords changes this list in place and then notifies, so it
     * must not be reassigned after initViews.
     */
    private ArrayList<CallRecord> records;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t_activity_enquiry_record);
        ButterKnife.bind(this);
        initToolBar(R.id.toolbar, R.id.toolbar_title);

        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();

        initViews();
        // Must follow initViews, since the cache callback writes into records and the adapter.
        loadCachedRecords();
    }

    private void initViews() {
        // The header and footer back the onRefresh and onLoadmore callbacks set in bindListeners.
        mSpringView.setType(SpringView.Type.FOLLOW);
        mSpringView.setHeader(new AliHeader(this, R.mipmap.icon_spring_ali, true));
        mSpringView.setFooter(new AliFooter(this, true));

        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        records = new ArrayList<>();
        adapter = new RecordAdapter(this, records, this);
        mRecycleView.setAdapter(adapter);

        bindListeners();
    }

    private void bindListeners() {
        adapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener<CallRecord>() {

            @Override
            public void onItemClick(View view, int position, CallRecord item) {
                // Rows without a detail URL do nothing; for the rest the boxed id and the new and
                // sold flags are unboxed, so they must be non-null whenever the URL is set.
                if (item != null && !TextUtils.isEmpty(item.getDetailUrl())) {
                    startActivity(
                            CarDetailActivity.createIntent(
                                    EnquiryRecordActivity.this,
                                    item.getEqId().intValue(),
                                    item.getImageUrl(),
                                    item.getName(),
                                    item.getPrice(),
                                    item.getDetailUrl(),
                                    item.getIsNew().booleanValue(),
                                    item.getIsSold().booleanValue()
                            )
                    );
                }
            }
        });

        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always requests page 1, which replaces the list when it succeeds.
                loadRecords(1);
            }

            @Override
            public void onLoadmore() {
                // The next page is requested. Only a successful response advances pageIndex to
                // that page.
                loadRecords(pageIndex + 1);
            }
        });
    }


    /**
     * 加载询价记录
     */
    private void loadRecords(final int page) {
        // Nothing is requested while logged out; otherwise the user's sign and phone go into the
        // request.
        if(!UserManager.getInstance().isLogin())return ;

        ApiClient.send(new RecordsRequest(page, UserManager.getInstance().getUser().getSign(), UserManager.getInstance().getUser().getPhone()), new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse apiResponse) {
                if(EnquiryRecordActivity.this == null || isFinishing())
                    return;

                if (apiResponse.status == 0) {
                    RecordsRequest.RecordsResponse response = (RecordsRequest.RecordsResponse) apiResponse;
                    // pageIndex is set before showRecords so that a page-1 response clears the old
                    // rows first; e.g. after pageIndex 3, a refresh sets it back to 1 and replaces
                    // the list.
                    pageIndex = page;
                    showRecords(response.records);
                    // A successful load resets the flag that would force a refresh on the next
                    // cache load.
                    ImageSelectorConfig.enquiryRecordChanged = false;

                    if (pageIndex == 1) {//第一页将数据保存起来
                        saveRecords(response.records);
                    }

                } else {
                    ToastUtils.makeText(EnquiryRecordActivity.this, apiResponse.message, Toast.LENGTH_SHORT).show();
                }
                // Reached on success and on error, so the refresh or load-more animation ends
                // either way.
                mSpringView.onFinishFreshAndLoad();
            }
        });
    }

    /**
     * 保存记录
     */
    private void saveRecords(final List<CallRecord> list) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the UI thread; deleting before inserting leaves the cache holding only
                // the latest first page.
                MainApp.getDaoSession().getCallRecordDao().deleteAll();
                MainApp.getDaoSession().getCallRecordDao().insertInTx(list);
            }
        }).start();
    }

    /**
     * 加载缓存的记录
     */
    private void loadCachedRecords() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The database read happens on a worker thread, and the display is posted back to
                // the UI thread, where the list and adapter are touched.
                final List<CallRecord> cached = MainApp.getDaoSession().getCallRecordDao().loadAll();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        boolean empty = cached == null || cached.isEmpty();
                        // Age is judged by the first cached record's create time: one saved 90,000
                        // ms ago exceeds the 60,000 ms limit and a refresh follows, while one
                        // saved 30,000 ms ago does not. An empty cache always counts as timed out,
                        // and the short-circuit keeps get(0) from running on it.
                        boolean timeout = empty || System.currentTimeMillis() - cached.get(0).getCreateTime() > 60 * 1000;
                        if (!empty)
                            showRecords(cached);
                        //有缓存且时间不足1分钟时不刷新，除非标记需要刷新
                        if (timeout || ImageSelectorConfig.enquiryRecordChanged) {
                            // Created on the UI thread, so callFresh runs there too, 500 ms after
                            // the cached rows are shown.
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

    /**
     * 记录展示
     */
    private void showRecords(List<CallRecord> list) {
        // Only page 1 replaces the rows; other pages are appended.
        if (pageIndex == 1) {
            records.clear();
        }

        if (list != null && !list.isEmpty()) {
            records.addAll(list);
        } else {
            // A null or empty page, whatever its number, leads here; the empty view itself is
            // installed only once.
            showEmptyView(R.mipmap.icon_history, R.string.my_enquiry_record_empty_content, R.string.my_enquiry_record_empty_small_content);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置空布局
     */
    public void showEmptyView(int default_image, int empty_content, int empty_small_content) {
        // Once an empty view is set, repeated calls return here without inflating again.
        if (mRecycleView.getEmptyView() != null) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.view_public_empty, null);
        ImageView mImage = (ImageView) view.findViewById(R.id.empty_icon);
        TextView mContent = (TextView) view.findViewById(R.id.empty_content);
        TextView mSmalContent = (TextView) view.findViewById(R.id.empty_small_content);
        int image = default_image;
        mImage.setImageResource(image);
        mContent.setText(empty_content);
        mSmalContent.setText(empty_small_content);

        mEmptyViewGroup.removeAllViews();
        mEmptyViewGroup.addView(view);
        mRecycleView.setEmptyView(mEmptyViewGroup);

    }

    public static Intent createIntent(Context context) {
        return new Intent(context, EnquiryRecordActivity.class);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 点击拨打按钮
     */
    @Override
    public void onCallClick(CallRecord record) {
        if (record == null) {
            return;
        }
        // Calls are offered only to logged-in users, and the logged-in user's mobile is passed on,
        // not a number from the record.
        if (!UserManager.getInstance().isLogin()) {
            return;
        }
        String contactName = record.getContactName();
        String mobile = UserManager.getInstance().getUser().getMobile();
        // The eqId is turned into its decimal text, e.g. 1024 becomes "1024", and must be non-null
        // because it is unboxed.
        callPhone(Integer.toString(record.getEqId().intValue()), mobile, contactName);
    }

    /**
     * 拨打电话：按配置弹出拨号框或进入呼叫中心
     */
    public void callPhone(String eqId, String mobile, String contactName) {
        if (this == null || isFinishing()) {
            return;
        }
        // An empty id or mobile ends the call attempt without any message.
        if (TextUtils.isEmpty(eqId) || TextUtils.isEmpty(mobile)) {
            return;
        }
        // The directCallDialogArea switch picks between a call dialog with the configured hotline
        // and the call center screen with the area code; both pass "L" as their source argument.
        if (SearchListConfig.getInstance().getSwitchConfig().directCallDialogArea) {
            CallDialog.showDialog(this, contactName, eqId, SearchListConfig.getInstance().getHotline(), "L", null);
        } else {
            startActivity(CallCenterActivity.createIntent(this, eqId, mobile, null, null,
                    AreaConfig.getAreaCode(this), "L"));
        }
    }
}
