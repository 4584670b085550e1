/*
 * Shows the signed-in user's bargain records in a pull-to-refresh list, filling it first from the
 * local database and then from the server. On creation, loadLocalRecords reads the cached rows on
 * a worker thread and shows them on the UI thread. If the cache is empty, older than a minute, or
 * needsRefresh is set, it then triggers a refresh. Pulling down calls loadRecords(-1); pulling up
 * passes the last shown record's id to fetch the next page. lastRecordId is shared by these paths:
 * showRecords clears the list only when it is -1, and only a -1 fetch rewrites the cache. Tapping
 * a row opens the detail screen, and a row's call button goes through callSeller.
 */
package com.fenrivo.zalnevo.searchlist.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrivo.cehomesdk.http.ApiResponse;
import com.fenrivo.cehomesdk.http.ResponseCallback;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.container.AliFooter;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import com.fenrivo.zalnevo.activity.CarDetailActivity;
import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.activity.CallCenterActivity;
import com.fenrivo.zalnevo.searchlist.api.BargainListRequest;
import com.fenrivo.zalnevo.searchlist.adapter.BaseRecycleAdapter;
import com.fenrivo.zalnevo.searchlist.adapter.RecordAdapter;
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

/**
 * Implements the adapter's call callback, so each row's call button reaches onCallClick.
 */
public class BargainRecordFragment extends Fragment implements RecordAdapter.CallClickListener {
    @BindView(R.id.fenrivo_springview)
    SpringView mSpringView;
    @BindView(R.id.fenrivo_recycleview)
    FenrivoRecycleView mRecycleView;
    @BindView(R.id.ll_empty_view_group)
    LinearLayout   mEmptyViewGroup;

    private RecordAdapter adapter;
    /**
     * Backing list handed to RecordAdapter; showRecords changes it in place, so the adapter sees
     * each change after notifyDataSetChanged.
     */
    private ArrayList<BargainRecord> records;
    /**
     * Paging cursor: -1 means first page, otherwise the id of the last shown record; a fetch
     * copies its lastId here only when the response succeeds.
     */
    private int lastRecordId = -1;
    /**
     * Static, so it is shared by every instance in the process; setting it forces a refresh the
     * next time local records load, and a successful fetch clears it.
     */
    public static boolean needsRefresh = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_enquiry_record, null);
        ButterKnife.bind(this, view);
        // Views and the adapter must exist before loadLocalRecords, whose UI-thread callback uses
        // showRecords and mSpringView.
        setupViews(view);
        loadLocalRecords();
        return view;
    }

    private void setupViews(View view) {

        mSpringView.setType(SpringView.Type.FOLLOW);
        mSpringView.setHeader(new AliHeader(getActivity(), R.mipmap.icon_spring_ali, true));
        mSpringView.setFooter(new AliFooter(getActivity(), true));

        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Created before the adapter, which keeps this same list reference for its whole life.
        records = new ArrayList<>();
        adapter = new RecordAdapter(getActivity(), records, this);
        mRecycleView.setAdapter(adapter);

        setupListeners();
    }

    private void setupListeners() {
        adapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener<BargainRecord>() {
            @Override
            public void onItemClick(View view, int position, BargainRecord offerRecord) {

                // Rows with no detail URL do nothing on tap.
                if(offerRecord == null || TextUtils.isEmpty(offerRecord.getDetailUrl())){
                    return;
                }
                // Request code 17 is matched in onActivityResult, where an OK result starts a
                // refresh.
                startActivityForResult(CarDetailActivity.buildIntent(getActivity(), offerRecord.getEqId(), offerRecord.getEqName(), offerRecord.getEqImageUrl(),offerRecord.getEqPrice(), offerRecord.getDetailUrl(), offerRecord.getIsSold(),offerRecord.getIsOffline()), 17);
            }
        });

        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // -1 requests the first page; on success that clears the list and replaces the
                // cached rows.
                loadRecords(-1);
            }

            @Override
            public void onLoadmore() {
                // With no records, load-more falls back to a first-page request; otherwise it
                // pages after the last row, e.g. a last row with id 28 sends 28.
                if(records==null || records.isEmpty()){
                    lastRecordId = -1;
                }
                else{
                    lastRecordId = records.get(records.size() - 1).getRecordId();
                }
                loadRecords(lastRecordId);
            }
        });
    }

    private void loadRecords(final int lastId) {

        // Without a login, only the header and footer are stopped, so the spinner does not hang.
        if(!UserManager.getInstance().isLogin()){
            mSpringView.onFinishFreshAndLoad();
            return;
        }
        String sign = UserManager.getInstance().getUser().getSign();
        BargainListRequest request = new BargainListRequest(lastId, sign);
        RequestSender.send(request, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response_) {
                // The reply can arrive after the screen is closing; views are then left alone.
                if(getActivity() == null || getActivity().isFinishing()){
                    return;
                }
                if (response_.status == 0) {
                    BargainListRequest.BargainListResponse response = (BargainListRequest.BargainListResponse) response_;
                    // Must be set before showRecords, which decides from lastRecordId whether to
                    // clear the list first.
                    lastRecordId = lastId;
                    showRecords(response.list);
                    needsRefresh = false;

                    // Only first-page results are cached, so the database mirrors the newest page.
                    if(lastRecordId == -1) {
                        saveRecords(response.list);
                    }
                } else {
                    // On a non-zero status the server's message is shown and the list is left as
                    // it was.
                    ToastUtils.makeText(getActivity(), response_.message, Toast.LENGTH_SHORT).show();
                }
                // Reached for both outcomes, so the refresh or load-more indicator always stops.
                mSpringView.onFinishFreshAndLoad();
            }
        });
    }

    /**
     * Replaces the whole cached table on a worker thread by deleting all rows and then inserting
     * the list in one transaction. No caller waits for it to finish.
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

    private void loadLocalRecords() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The database is read off the main thread; the activity check below guards the
                // hop back to the UI.
                final List<BargainRecord> records = MainApp.getInstance().getBargainRecordDao().loadAll();
                if(getActivity() == null || getActivity().isFinishing()){
                    return;
                }

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        boolean emptyRecords = records == null || records.isEmpty();
                        // An empty cache counts as stale, so a refresh always follows it.
                        boolean overTime = true;
                        if(!emptyRecords) {
                            // Staleness comes from the first record's updateTime. A time 90,000 ms
                            // ago gives 90,000 > 60,000 and schedules a refresh; one 30,000 ms ago
                            // does not, unless needsRefresh is set.
                            long time = records.get(0).getUpdateTime();
                            overTime =  System.currentTimeMillis() - time > 60 * 1000;
                        }
                        if(!emptyRecords) {
                            // lastRecordId is still -1 here on first load, so showRecords clears
                            // the list before adding the cached rows.
                            showRecords(records);
                        }
                        if (overTime || needsRefresh) {
                            // callFresh runs 500 ms later on the main thread; the activity is
                            // checked again because the screen may have closed during the wait.
                            Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<Long>() {
                                        @Override
                                        public void call(Long aLong) {
                                            onDelay(aLong);
                                        }

                                        public void onDelay(Long aLong) {
                                            if (getActivity() == null || getActivity().isFinishing()) {
                                                return;
                                            }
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
     * Clears the list first when lastRecordId is -1, so a refresh replaces the rows and load-more
     * appends to them. With null or empty data it adds nothing and installs the empty placeholder
     * instead.
     */
    private void showRecords(List<BargainRecord> datas) {
        if(lastRecordId == -1){
            this.records.clear();
        }

        if (datas != null && !datas.isEmpty()) {
            records.addAll(datas);
        } else {
            showEmptyView(R.mipmap.icon_history, R.string.my_bargain_record_empty_content, R.string.my_bargain_record_empty_small_content);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the detail screen opened with code 17 reloads the list.
        if (resultCode == Activity.RESULT_OK && requestCode == 17) {
            mSpringView.callFresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are paired by the class's simple name for analytics.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    /**
     * Returns an empty Bundle; the fragment reads no arguments.
     */
    public static Bundle newArguments() {
        Bundle args = new Bundle();
        return args;
    }

    public void showEmptyView(int ivEmptyRes, int contentStrRes, int smallContentStrRes) {
        // The placeholder is installed once; later calls return early because the recycle view
        // already has an empty view.
        if (mRecycleView.getEmptyView() != null) {
            return;
        }
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_public_empty, null);
        ImageView ivEmpty = (ImageView) emptyView.findViewById(R.id.empty_icon);
        TextView tvEmptyContent = (TextView) emptyView.findViewById(R.id.empty_content);
        TextView tvEmptySmall = (TextView) emptyView.findViewById(R.id.empty_small_content);
        ivEmpty.setImageResource(ivEmptyRes);
        tvEmptyContent.setText(contentStrRes);
        tvEmptySmall.setText(smallContentStrRes);

        // The group is cleared before adding, so it never holds more than one placeholder.
        mEmptyViewGroup.removeAllViews();
        mEmptyViewGroup.addView(emptyView);

        mRecycleView.setEmptyView(mEmptyViewGroup);
    }

    @Override
    public void onCallClick(BargainRecord record) {
        // A null record or a missing login makes the button do nothing.
        if(record==null){
            return;
        }
        if(!UserManager.getInstance().isLogin()){
            return;
        }

        String sellerName = record.getSellerName();
        // The number passed is the signed-in user's own mobile; the record's eqId becomes the
        // source id as a string.
        String phone = UserManager.getInstance().getUser().getMobile();
        callSeller(Integer.toString(record.getEqId()), phone, sellerName);

    }


    public void callSeller(String sourceId, String phone, String sellerName) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // All three values must be non-empty; e.g. a record with no seller name makes the call
        // button do nothing.
        if (TextUtils.isEmpty(sourceId) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(sellerName)) {
            return;
        }

        // A config flag chooses between the in-app CallDialog with direct-call info and
        // CallCenterActivity with the device id; both paths pass "L" as the source tag.
        if(UserManager.getInstance().getAppConfig().directCallDialogArea) {
            CallDialog.show(getActivity(), sellerName, sourceId, UserManager.getInstance().getDirectCallInfo(), "L", null);
        }else{
            startActivity(CallCenterActivity.buildIntent(getActivity(), sourceId, phone, null, null, DeviceInfo.getDeviceId(getActivity()), "L"));
        }
    }
}
