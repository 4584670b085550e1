/*
 * Shows the user's enquiry records, first from a local database cache and then from the server
 * with pull-to-refresh and paging. loadData reads the cache on a worker thread and shows it on the
 * UI thread. It starts a refresh after 500 ms when the cache is empty, older than a minute, or
 * flagged stale by Constants.ENQUIRY_RECORD_ISREFRESHDATA. queryNetWork fetches a page and stores
 * it in mCurrentPage before calling onDataRead, so page 1 replaces the list; page 1 is also
 * written back to the cache. Tapping a record opens its car detail, and the call action opens the
 * call-center screen.
 */
package com.fenrivo.zalnevo.activity.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import fenrivo.sdk.activity.FenrivoToolbarBaseActivity;
import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.container.AliFooter;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;

import com.fenrivo.zalnevo.MainApp;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.adapter.usercenter.InquiryRecordAdapter;
import com.fenrivo.zalnevo.api.usercenter.UserApiInquiryList;
import com.fenrivo.zalnevo.common.activity.CarDetailActivity;
import com.fenrivo.zalnevo.common.constants.Constants;
import com.fenrivo.zalnevo.common.constants.SensorsEventKey;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.searchlist.activity.CallCenterActivity;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.zalnevo.generator.entity.InquiryRecordEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 询价记录
 */
public class EnquiryRecordActivity extends FenrivoToolbarBaseActivity implements InquiryRecordAdapter.OnCallCenterListenr {
    SpringView mSpringView;
    /**
     * Page currently shown. Its initial value of 1 also makes onDataRead clear the list when
     * cached records are shown.
     */
    private int mCurrentPage = 1;
    /**
     * Backing list shared with the adapter. It is changed in place and each change is followed by
     * notifyDataSetChanged.
     */
    private ArrayList<InquiryRecordEntity> mDataList;
    FenrivoRecycleView mRecycleView;
    LinearLayout mEmptyViewGroup;
    private InquiryRecordAdapter mInquiryRecordAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t_activity_enquiry_record);
        mSpringView = (SpringView) findViewById(com.fenrivo.zalnevo.im.R.id.fenrivo_springview);
        mRecycleView = (FenrivoRecycleView) findViewById(com.fenrivo.zalnevo.im.R.id.fenrivo_recycleview);
        mEmptyViewGroup = (LinearLayout) findViewById(com.fenrivo.zalnevo.im.R.id.ll_empty_view_group);

        settingToolbar(R.id.toolbar, R.id.toolbar_title);
        initView();
        loadData();
    }

    private void initView() {
        mSpringView.setType(SpringView.Type.FOLLOW);
        mSpringView.setHeader(new AliHeader(this, R.mipmap.icon_spring_ali, true));
        mSpringView.setFooter(new AliFooter(this, true));
        mRecycleView.setLayoutManager(new LinearLayoutManager(EnquiryRecordActivity.this));
        mDataList = new ArrayList<>();
        mInquiryRecordAdapter = new InquiryRecordAdapter(this, mDataList,this);
        mRecycleView.setAdapter(mInquiryRecordAdapter);
        setListener();
    }

    private void setListener() {
        mInquiryRecordAdapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<InquiryRecordEntity>() {
            @Override
            public void onItemClick(View view, int position, InquiryRecordEntity inquiryRecordEntity) {
                // Records without a detail URL do nothing on tap. The others open the car detail
                // with the record's id, title, price, image and URL.
                if(inquiryRecordEntity==null|| TextUtils.isEmpty(inquiryRecordEntity.getDetailUrl())){
                    return;
                }
                startActivity(CarDetailActivity.buildIntent(EnquiryRecordActivity.this,inquiryRecordEntity.getEqId(),inquiryRecordEntity.getEqTitle(),inquiryRecordEntity.getPriceInfo(),inquiryRecordEntity.getMidImageUrl(),inquiryRecordEntity.getDetailUrl()));
            }
        });
        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                queryNetWork(1);
            }

            @Override
            public void onLoadmore() {
                // Requests the next page. mCurrentPage is set to the page that was loaded only on
                // success.
                queryNetWork(mCurrentPage + 1);
            }
        });
    }

    private void queryNetWork(final int page) {
        // When no one is logged in nothing is requested, so the user's sign and phone are read
        // only while a user is present.
        if(!ZalneVoGlobalExtend.getInst().isLogin()){
            return;
        }
        ZalneVoHttpClient.execute(new UserApiInquiryList(page,ZalneVoGlobalExtend.getInst().getUser().getSign(),ZalneVoGlobalExtend.getInst().getUser().getPhone()), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse resultObject) {
                // Only finishing is checked here. The stale flag and the cache are touched only
                // after a successful response.
                if (isFinishing()) {
                    return;
                }

                if (resultObject.mStatus == 0) {
                    UserApiInquiryList.UserApiInquiryListResponse list = (UserApiInquiryList.UserApiInquiryListResponse) resultObject;
                    // Must be set before onDataRead, which reads it to choose between clearing and
                    // appending.
                    mCurrentPage = page;
                    onDataRead(list.mInquiryRecordEntity);
                    // Clears the global stale flag, so the next cache load goes only by the
                    // one-minute age rule.
                    Constants.ENQUIRY_RECORD_ISREFRESHDATA = false;
                    // Only the first page is cached, so the cache mirrors the newest page rather
                    // than everything the user scrolled through.
                    if (mCurrentPage == 1) {
                        replaceCache(list.mInquiryRecordEntity);
                    }
                } else {
                    // On error the current list is kept and the server's message is shown.
                    MyToast.showToast(EnquiryRecordActivity.this, resultObject.mMsg);
                }
                mSpringView.onFinishFreshAndLoad();
            }
        });
    }

    /**
     * Runs off the UI thread. The old rows are deleted before the new list is inserted in one
     * transaction, so the cache holds only the latest first page.
     */
    private void replaceCache(final List<InquiryRecordEntity> list) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                MainApp.getDaoSession().getInquiryRecordEntityDao().deleteAll();
                MainApp.getDaoSession().getInquiryRecordEntityDao().insertInTx(list);
            }
        }).start();
    }

    private void loadData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The database read happens on this worker thread. The activity check comes after
                // it because the read may outlast the screen.
                final List<InquiryRecordEntity> oldList = MainApp.getDaoSession().getInquiryRecordEntityDao().loadAll();
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        boolean isListEmpty = oldList == null || oldList.isEmpty();
                        boolean needRefresh = true;
                        if (!isListEmpty) {
                            // Age is judged by the first cached row's model create time. If it was
                            // written 90 000 ms ago, the difference exceeds 60 000 and a refresh
                            // starts. At 30 000 ms the cache is shown alone unless the global flag
                            // asks for a refresh.
                            long modelCreateTime = oldList.get(0).getModelCreateTime();
                            long currentTime = System.currentTimeMillis();
                            needRefresh = currentTime - modelCreateTime > 60 * 1000;
                        }
                        if (!isListEmpty) {
                            onDataRead(oldList);
                        }
                        // The refresh waits 500 ms and goes through the spring view, whose
                        // onRefresh listener runs queryNetWork(1).
                        if (needRefresh || Constants.ENQUIRY_RECORD_ISREFRESHDATA) {
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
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

    private void onDataRead(List<InquiryRecordEntity> inquiryRecordEntities) {
        // Page 1, or the cache load while mCurrentPage is still 1, replaces the list. Later pages
        // append.
        if (mCurrentPage == 1) {
            mDataList.clear();
        }
        // A null or empty batch adds nothing and installs the empty view. Items already in the
        // list stay when this happens on a later page.
        if (inquiryRecordEntities == null || inquiryRecordEntities.isEmpty()) {
            setEmptyView(R.mipmap.icon_history, R.string.my_enquiry_record_empty_content, R.string.my_enquiry_record_empty_small_content);
        } else {
            mDataList.addAll(inquiryRecordEntities);
        }
        mInquiryRecordAdapter.notifyDataSetChanged();
    }

    /**
     * 更改 emptyView的UI
     */
    public void setEmptyView(int iconRes, int contentRes, int smallContRes) {
        // The empty view is built only once. Later calls keep the first one, even when they pass
        // different resources.
        if (mRecycleView.getEmptyView() != null) {
            return;
        }
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_public_empty, null);
        ImageView icon = (ImageView) emptyView.findViewById(R.id.empty_icon);
        TextView content = (TextView) emptyView.findViewById(R.id.empty_content);
        TextView smallContent = (TextView) emptyView.findViewById(R.id.empty_small_content);
        icon.setImageResource(iconRes);
        content.setText(contentRes);
        smallContent.setText(smallContRes);
        // The group is cleared first so it holds only this inflated view, and it is then
        // registered as the recycle view's empty view.
        mEmptyViewGroup.removeAllViews();
        mEmptyViewGroup.addView(emptyView);
        mRecycleView.setEmptyView(mEmptyViewGroup);
    }

    public static Intent buildIntent(Context context) {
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
    public void onCallCerter(InquiryRecordEntity entity) {//免费通话
        // Needs both a record and a signed-in user, because the account id comes from the current
        // user.
        if(entity==null){
            return;
        }
        if(!ZalneVoGlobalExtend.getInst().isLogin()){
            return;
        }
        String phoneExt=entity.getExtPhoneNum();
        String userId = ZalneVoGlobalExtend.getInst().getUser().getMobile();
        int eqId=entity.getEqId();
        // Logs the free-call event with the record id, the page label and the user's mobile before
        // opening the call center.
        SensorsEventKey.E28EventKey(this,eqId+"", "询价记录", userId, "免费通话", "免费通话");
        callCenter(Integer.toString(eqId),userId,phoneExt);
    }

    public void callCenter(String eqId, String userAccount,String focusPhoneContact) {
        if (isFinishing()) {
            return;
        }
        // Both the record id and the account must be present. The intent passes null for its third
        // and fourth values.
        if (TextUtils.isEmpty(eqId) || TextUtils.isEmpty(userAccount)) {
            return;
        }
        startActivity(CallCenterActivity.buildIntent(this,eqId,userAccount,null,null,"L"));
    }
}
