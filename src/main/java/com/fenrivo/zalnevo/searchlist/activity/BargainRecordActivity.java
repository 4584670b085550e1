/*
 * Shows the logged-in user's bargain records in a pull-to-refresh list that is backed by a local
 * database cache. onCreate binds the views and wires the adapter to the shared records list. It
 * then reads the cache on a background thread and shows it on the UI thread. An empty cache, a
 * cache older than 60 seconds, or the static needRefresh flag starts a refresh 500 ms later.
 * Refresh and load-more both go through loadRecords, whose lastId decides in showRecords whether
 * the list is replaced or appended to, and only first-page results are written back to the cache.
 */
package com.fenrivo.zalnevo.searchlist.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import com.fenrivo.cehomesdk.network.ApiResponse;
import com.fenrivo.cehomesdk.network.ResponseCallback;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.container.AliFooter;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import com.fenrivo.zalnevo.activity.CarDetailActivity;
import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.adapter.BaseRecycleAdapter;
import com.fenrivo.zalnevo.searchlist.adapter.RecordAdapter;
import com.fenrivo.zalnevo.searchlist.api.BargainListRequest;
import com.fenrivo.zalnevo.searchlist.common.DeviceInfo;
import com.fenrivo.zalnevo.searchlist.common.UserManager;
import com.fenrivo.zalnevo.searchlist.utils.RequestSender;
import com.fenrivo.zalnevo.searchlist.utils.ToastUtils;
import com.fenrivo.zalnevo.searchlist.widget.CallDialog;
import com.zalnevo.db.entity.BargainRecord;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class BargainRecordActivity extends MyToolBarNomalActivity implements RecordAdapter.CallClickListener{

    /**
     * Request code for the detail screen; onActivityResult refreshes the list only when this
     * request comes back with RESULT_OK.
     */
    public static final int REQUEST_CODE_DETAIL = 17;
    /**
     * Static, so it outlives any one instance; when true, loadCachedRecords refreshes even a fresh
     * cache, and each successful load sets it back to false.
     */
    public static boolean needRefresh = false;
    @BindView(R.id.fenrivo_springview)
    SpringView mSpringView;
    @BindView(R.id.fenrivo_recycleview)
    FenrivoRecycleView mRecycleView;
    @BindView(R.id.ll_empty_view_group)
    LinearLayout mEmptyViewGroup;

    /**
     * This is the same list instance handed to the adapter, so it is only changed in place and
     * then followed by notifyDataSetChanged.
     */
    private ArrayList<BargainRecord> records;// 列表数据源
    private RecordAdapter adapter;//适配器
    /**
     * A value of -1 means the first page; showRecords reads it to choose between clearing the list
     * and appending to it.
     */
    private int lastId = -1;// 最后一页的id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t_activity_enquiry_record);
        ButterKnife.bind(this);
        // Runs before loadCachedRecords because the cache callback uses the adapter, the records
        // list and the spring view.
        initViews();
        loadCachedRecords();
        initToolbar(R.id.toolbar,R.id.toolbar_title);
    }


    /**
     * 初始化View
     */
    private void initViews() {
        mSpringView.setType(SpringView.Type.FOLLOW);
        //设置下拉刷新动画
        mSpringView.setHeader(new AliHeader(this, R.mipmap.icon_spring_ali, true));
        //设置上拉加载动画
        mSpringView.setFooter(new AliFooter(this, true));

        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        records = new ArrayList<>();
        adapter = new RecordAdapter(this,records,this);
        mRecycleView.setAdapter(adapter);
        initListeners();
    }

    /**
     * 初始化监听器
     */
    private void initListeners() {
        // Records with no link are ignored; otherwise the record's fields open the detail screen,
        // and an OK result from it triggers a refresh in onActivityResult.
        adapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener<BargainRecord>() {
            @Override
            public void onItemClick(View itemView, int position, BargainRecord Record) {
                if(Record == null || TextUtils.isEmpty(Record.getLink())){
                    return;
                }
                startActivityForResult(CarDetailActivity.newIntent(BargainRecordActivity.this,Record.getId(),Record.getTitle(),
                        Record.getSubtitle(),Record.getPrice(),Record.getLink(),Record.isLocked(),Record.isSelfOwned()), REQUEST_CODE_DETAIL);
            }
        });

        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down always asks for the first page, so the response replaces the list and
                // rewrites the cache.
                loadRecords(-1);
            }

            @Override
            public void onLoadmore() {

                // The last shown record's sort key is the paging cursor; for example, if the last
                // key is 105, the request is sent with 105 and its page is appended. An empty list
                // falls back to -1, which reloads the first page.
                if(records != null && !records.isEmpty()){
                    lastId = records.get(records.size() - 1).getSortKey();
                }else{
                    lastId = -1;
                }

                loadRecords(lastId);
            }
        });
    }

    /**
     * Returns without sending anything when no user is logged in; otherwise the request carries
     * the user's sign value, and the callback stops early if the activity is finishing.
     */
    private void loadRecords(final int lastId) {
        if(!UserManager.getInstance().isLoggedIn()) {
            return;
        }

        String sign = UserManager.getInstance().getUserInfo().getSign();
        BargainListRequest request = new BargainListRequest(lastId,sign);
        RequestSender.send(request, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse baseResponse) {
                if(isFinishing()) return;

                if(baseResponse.code == 0){
                    BargainListRequest.BargainListResponse response = (BargainListRequest.BargainListResponse) baseResponse;
                    // Copies the requested cursor into the field before showRecords reads it; for
                    // a refresh this is what resets the field to -1, since onRefresh does not
                    // touch it.
                    BargainRecordActivity.this.lastId = lastId;
                    showRecords(response.records);
                    needRefresh = false;
                    if(BargainRecordActivity.this.lastId == -1){
                        // Only the first page is cached, so the cache holds the top of the list.
                        saveRecords(response.records);
                    }
                }else{
                    ToastUtils.makeText(BargainRecordActivity.this, baseResponse.message, Toast.LENGTH_SHORT).show();
                }
                // Runs on both success and error, so the header or footer animation is ended
                // either way.
                mSpringView.onFinishFreshAndLoad();
            }
        });
    }

    /**
     * Replaces the whole cached table on a new thread by calling deleteAll and then inserting the
     * first-page records in one insertInTx call.
     */
    private void saveRecords(final List<BargainRecord> records) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                MainApp.getInstance().getBargainRecordDao().deleteAll();
                MainApp.getInstance().getBargainRecordDao().insertInTx(records);
            }
        }).start();
    }

    /**
     * Reads every cached record off the main thread, then switches back with runOnUiThread before
     * touching any views.
     */
    private void loadCachedRecords() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<BargainRecord> records = MainApp.getInstance().getBargainRecordDao().loadAll();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        boolean isCacheEmpty = records == null || records.isEmpty();
                        // Age comes from the first record's timestamp; for example, a timestamp
                        // 90,000 ms old exceeds the 60,000 ms limit and counts as expired. An
                        // empty cache is always treated as expired, which also keeps
                        // records.get(0) from running on an empty list.
                        boolean isCacheExpired = isCacheEmpty || System.currentTimeMillis() - records.get(0).getTimestamp() > 60*1000 ;

                        if(!isCacheEmpty) {
                            showRecords(records);
                        }

                        if(isCacheExpired || needRefresh) {
                            // The refresh is delayed 500 ms on the main thread and is skipped if
                            // the activity is finishing by then.
                            Observable.timer(500,TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                                @Override
                                public void call(Long aLong) {
                                    if(isFinishing()) return;
                                    mSpringView.callFresh();
                                }
                            });
                        }

                    }
                });
            }
        }).start();
    }

    /**
     * Clears the list first only when lastId is -1, so other pages are appended. Any null or empty
     * page, including an empty load-more page, shows the empty view.
     */
    private void showRecords(List<BargainRecord> records) {
        if(lastId == -1) {
            this.records.clear();
        }
        if(records != null && !records.isEmpty()){
            this.records.addAll(records);
        }else{
            showEmptyView(R.mipmap.icon_history, R.string.my_bargain_record_empty_content, R.string.my_bargain_record_empty_small_content);
        }
        adapter.notifyDataSetChanged();
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, BargainRecordActivity.class);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_DETAIL){
            mSpringView.callFresh();
        }
    }

    public void showEmptyView(int iconResourceId,int contentResId,int smallContentResId) {
        // Builds the empty view only once; after mRecycleView has an empty view, later calls
        // return at once and the first icon and texts stay.
        if(mRecycleView.getEmptyView() != null) return;
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_public_empty, null);
        ImageView iconView = (ImageView) emptyView.findViewById(R.id.empty_icon);
        TextView contentView = (TextView) emptyView.findViewById(R.id.empty_content);
        TextView smallContentView = (TextView) emptyView.findViewById(R.id.empty_small_content);
        iconView.setImageResource(iconResourceId);
        contentView.setText(contentResId);
        smallContentView.setText(smallContentResId);

        // Clears the group before adding, so it holds only this one inflated view.
        mEmptyViewGroup.removeAllViews();
        mEmptyViewGroup.addView(emptyView);
        mRecycleView.setEmptyView(mEmptyViewGroup);
    }
    @Override
    public void onCallClick(BargainRecord bargainRecord) {
        if(bargainRecord==null){
            return;
        }
        if(!UserManager.getInstance().isLoggedIn()) {
            return;
        }
        // The merchant name goes in as carId and the record id, as a string, as merchantId;
        // callMerchant returns early if either of these or the mobile number is empty.
        String carId = bargainRecord.getMerchantName();
        String mobile = UserManager.getInstance().getUserInfo().getMobile();
        callMerchant(Integer.toString(bargainRecord.getId()), mobile, carId );
    }



    public void callMerchant(String merchantId, String mobile, String carId) {
        if(isFinishing()) return;

        if(TextUtils.isEmpty(merchantId) || TextUtils.isEmpty(mobile) || TextUtils.isEmpty(carId)){
            return;
        }

        // The user's directCallDialogArea setting chooses between the call dialog and the
        // call-center screen.
        if(UserManager.getInstance().getSettings().directCallDialogArea) {
            CallDialog.show(this,
                    carId,
                    merchantId,
                    UserManager.getInstance().getUserId(),
                    "L",
                    null);
        }else {
            startActivity(CallCenterActivity.newIntent(this,
                    merchantId,
                    mobile,
                    null,
                    null,
                    DeviceInfo.get(this),
                    "L"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below so the Umeng analytics agent can track this
        // page's session.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
