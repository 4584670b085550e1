package com.fenrivo.zalnevo.activity.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import fenrivo.sdk.activity.BaseNormalActivity;
import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.adapter.usercenter.MyCouponAdapter;
import com.fenrivo.zalnevo.api.usercenter.InfoApiGetCouponList;
import com.fenrivo.zalnevo.common.activity.BrowserActivity;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.entity.MyCouponDataEntity;
import com.fenrivo.zalnevo.publish.utils.SetEmptyViewUtil;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;

import java.util.ArrayList;
import java.util.List;

/**
 * My coupons: the logged-in user's coupons, refreshed by pulling down. "Use now" on a coupon that
 * has not expired opens its target page.
 */
public class MyCouponListActivity extends BaseNormalActivity {
    private SpringView mSpringView;
    private FenrivoRecycleView mRecycleView;
    private LinearLayout mEmptyViewGroup;
    private List<MyCouponDataEntity> mList = new ArrayList<>();
    private MyCouponAdapter mAdapter;

    public static Intent buildIntent(Context context) {
        return new Intent(context, MyCouponListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon_list);
        initTitleBar(R.string.my_coupon_title);
        mToolbar.setNavigationIcon(R.mipmap.t_icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSpringView = (SpringView) findViewById(com.fenrivo.zalnevo.im.R.id.fenrivo_springview);
        mSpringView.setType(SpringView.Type.FOLLOW);
        mSpringView.setHeader(new AliHeader(this, R.mipmap.icon_spring_ali, true));
        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }

            @Override
            public void onLoadmore() {
                mSpringView.onFinishFreshAndLoad();
            }
        });
        mEmptyViewGroup = (LinearLayout) findViewById(com.fenrivo.zalnevo.im.R.id.ll_empty_view_group);
        mRecycleView = (FenrivoRecycleView) findViewById(com.fenrivo.zalnevo.im.R.id.fenrivo_recycleview);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyCouponAdapter(this, mList);
        mAdapter.setCallback(new PublishListener.GeneralCallback() {
            @Override
            public void onGeneralCallback(int action, int position, Object item) {
                String target = ((MyCouponDataEntity) item).getTarget();
                if (action == MyCouponAdapter.ITEM_CLICKED && !TextUtils.isEmpty(target)) {
                    startActivity(BrowserActivity.buildIntent(MyCouponListActivity.this, target));
                }
            }
        });
        mRecycleView.setAdapter(mAdapter);
        loadData();
    }

    private void loadData() {
        String userId = Integer.toString(ZalneVoGlobal.getInst().getUser().getuId());
        ZalneVoHttpClient.execute(new InfoApiGetCouponList(userId), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                mSpringView.onFinishFreshAndLoad();
                if (response.mStatus == 0) {
                    mList.clear();
                    mList.addAll(((InfoApiGetCouponList.InfoApiGetCouponListResponse) response).entityList);
                } else {
                    MyToast.showToast(MyCouponListActivity.this, response.mMsg);
                }
                if (mList.isEmpty()) {
                    SetEmptyViewUtil.setEmptyViewByRecycleView(MyCouponListActivity.this, mRecycleView,
                            mEmptyViewGroup, R.mipmap.icon_bill, R.string.my_coupon_empty, R.string.empty_string);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }
}
