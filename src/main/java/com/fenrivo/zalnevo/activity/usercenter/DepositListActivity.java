/*
 * Lists the user's deposits in a pull-to-refresh list, page by page, and opens a deposit's detail
 * when one is tapped. Soon after creation, refreshList asks the spring view to refresh, and its
 * listener loads page 1. Load-more asks for the next page only while the list holds whole pages.
 * loadData's callback records the page that succeeded, rebuilds or extends mList (which the
 * adapter shares) and then calls updateView to redraw. A detail screen opened for result starts
 * another refresh when it returns RESULT_OK.
 */
package com.fenrivo.zalnevo.activity.usercenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import fenrivo.sdk.activity.BaseNormalActivity;
import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.container.AliFooter;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.adapter.usercenter.DepositListAdapter;
import com.fenrivo.zalnevo.api.usercenter.UserApiGetDepositList;
import com.fenrivo.zalnevo.entity.usercenter.DepositEntity;
import com.fenrivo.zalnevo.publish.utils.SetEmptyViewUtil;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;

import java.util.ArrayList;
import java.util.List;

public class DepositListActivity extends BaseNormalActivity {
    SpringView mSpringView;
    /**
     * Last page that loaded successfully. A failed request leaves it unchanged, so the next
     * load-more asks for the page after it again.
     */
    private int nPageIndex;

    /**
     * The same list instance is handed to the adapter, so it is cleared and appended in place,
     * never replaced.
     */
    List<DepositEntity> mList ;

    FenrivoRecycleView rvDepositList;
    DepositListAdapter mAdapter;
    LinearLayout mEmptyViewGroup;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_list);
        initTitleBar(R.string.deposit_list_str);
        mToolbar.setNavigationIcon(R.mipmap.t_icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSpringView = (SpringView)findViewById(com.fenrivo.zalnevo.im.R.id.fenrivo_springview);
        mSpringView.setType(SpringView.Type.FOLLOW);
        mSpringView.setHeader(new AliHeader(this, R.mipmap.icon_spring_ali, true));
        mSpringView.setFooter(new AliFooter(this, true));

        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                loadData(1);
            }

            @Override
            public void onLoadmore() {
                // An empty list restarts from page 1. Otherwise a size that is a multiple of 20 is
                // taken to mean the last page was full: with 40 items and nPageIndex 2, page 3 is
                // requested. With 35 items the toast is shown and the footer animation is ended
                // here, because no request will end it.
                if(mList == null || mList.isEmpty()) {
                    loadData(1);
                }else if(mList.size()%20 == 0){
                    int nextPage = nPageIndex + 1;
                    loadData(nextPage);
                }else{
                    MyToast.showToast(DepositListActivity.this,"没有更多数据了");
                    mSpringView.onFinishFreshAndLoad();
                }
            }
        });
        mList = new ArrayList<>();
        mAdapter = new DepositListAdapter(this,mList);

        mAdapter.addOnActionClickListener(new DepositListAdapter.ActionClickListener() {
            @Override
            public void onActionClicked(int id, Object value) {
                // Action id 0 opens the detail for result, so a RESULT_OK return reloads the list
                // through onActivityResult. Id 1 opens the same detail without expecting a result.
                if(id==0){
                    startActivityForResult(DepositDetailActivity.buildIntent(DepositListActivity.this,(DepositEntity)value),REQ_CODE);
                }else if(id==1){
                    startActivity(DepositDetailActivity.buildIntent(DepositListActivity.this,(DepositEntity)value));
                }
            }
        });
        rvDepositList = findViewById(R.id.rvDepositList);
        rvDepositList.setLayoutManager(new LinearLayoutManager(this));
        rvDepositList.setAdapter(mAdapter);
        mEmptyViewGroup = findViewById(com.fenrivo.zalnevo.im.R.id.ll_empty_view_group);
        refreshList();
    }
    private void refreshList() {
        // Each call posts its own delayed refresh, 500 ms later, on a Handler tied to the calling
        // thread's looper.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSpringView.callFresh();
            }
        },500);
    }
    private void loadData(final int page) {
        ZalneVoHttpClient.execute(new UserApiGetDepositList(page), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse resultObject) {
              // The response may arrive after the user has left the screen, and in that case no
              // view is touched.
              if(isFinishing() || isDestroyed()){
                  return;
              }
              // The header or footer animation is ended whether or not the request succeeded.
              mSpringView.onFinishFreshAndLoad();
                if(resultObject.mStatus == 0) {
                    nPageIndex = page;
                    UserApiGetDepositList.UserApiGetDepositListResponse response = (UserApiGetDepositList.UserApiGetDepositListResponse)resultObject;
                    // Page 1 replaces the contents and later pages append. A null or empty page
                    // leaves the list as it is.
                    if(nPageIndex ==1){
                        mList.clear();
                    }
                    if(response.mList !=null && response.mList.size()>0){
                        mList.addAll(response.mList);
                    }
                }
                // Also runs on failure, so the empty view appears if nothing has been loaded yet.
                updateView();
            }
        });
    }
    public void updateView(){
        // Posted to the UI thread because it touches views and notifies the adapter.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mList == null || mList.size() == 0) {
                    SetEmptyViewUtil.setEmptyViewByRecycleView(DepositListActivity.this,rvDepositList,
                            mEmptyViewGroup,
                            R.mipmap.icon_auditing_cars,
                            R.string.deposit_list_empty,
                            R.string.my_car_empty);
                }else{
                    rvDepositList.removeAllViews();

                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }
    private static final int REQ_CODE = 1;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK && requestCode == REQ_CODE){
            refreshList();
        }
    }

    public static Intent buildIntent(Context context) {
        return new Intent(context, DepositListActivity.class);
    }
}
