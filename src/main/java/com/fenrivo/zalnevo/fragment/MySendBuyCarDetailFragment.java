/*
 * Shows the detail of one purchase request (求购) whose id comes from the hosting activity's intent,
 * and lets the user call the assigned manager or expand the order-tracking log. Creating the view
 * posts a delayed pull-to-refresh, and the refresh listener calls queryNetWorkIntention. On a
 * success status, queryNetWorkIntention hands the entity to onWriteData, which fills every field
 * and the tracking list, and then replaces the locally cached IntentionEntity rows with that
 * single entity. onWriteData also stores the manager's mobile in mHotLineMobile, which the call
 * button depends on, so the button does nothing until a load has succeeded.
 */
package com.fenrivo.zalnevo.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;

import com.fenrivo.zalnevo.MainApp;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.adapter.IntentOrderTrackAdapter;
import com.fenrivo.zalnevo.api.usercenter.UserApiGetIntentionDetail;
import com.fenrivo.zalnevo.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.entity.IntentionOperateLogEntity;
import com.fenrivo.zalnevo.searchlist.thirdpartyutiladapter.TbbPermissionUtil;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.utils.ListViewUtil;
import com.zalnevo.generator.entity.IntentionEntity;

import java.util.List;

//我的求购 详情
public class MySendBuyCarDetailFragment extends UmengTrackFragment implements View.OnClickListener {

    /**
     * Field views filled by onWriteData; mHotline shows the manager name and number used by the
     * call button.
     */
    private TextView mIntentionStatus, mIntentionCategory, mIntentionBrand, mIntentionModel, mIntentionTonnages, mTvPriceRange, mIntentionAddress, mIntentionHours, mIntentionYears, mIntentionContacts, mIntentionMobile, mIntentionIdentity, mHotline;
    /**
     * mNewIntentionId is the raw string extra, parsed to int only when the request is built;
     * mHotLineMobile stays null until a detail response has been written.
     */
    private String mNewIntentionId, mHotLineMobile;
    private SpringView mSpringView;
    private ListView mListView;
    /**
     * Rebuilt from the entity's serialized log string on every successful load, together with a
     * fresh adapter.
     */
    private List<IntentionOperateLogEntity> mIntentionLogList;
    private IntentOrderTrackAdapter mAdapter;
    //展开/收起订单跟踪
    private TextView mIntentOreder;
    //挖掘机
    private RelativeLayout mRlAttribute;
    /**
     * Container for the tracking list, toggled between VISIBLE and GONE by the expand/collapse
     * label.
     */
    private LinearLayout mLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's own root layout params are not applied
        // against the container.
        View view = inflater.inflate(R.layout.fragment_my_send_buy_car_detail, null);
        // The fragment reads the id from its activity's intent rather than its arguments, so it
        // must be hosted by an activity started with the "IntentionId" extra.
        mNewIntentionId = getActivity().getIntent().getStringExtra("IntentionId");

        initView(view);
        return view;
    }

    private void initView(View view) {
        mSpringView = (SpringView) view.findViewById(R.id.sendbuy_detail_springview);
        mSpringView.setType(SpringView.Type.FOLLOW);
        mSpringView.setHeader(new AliHeader(getActivity(), R.mipmap.icon_spring_ali, true));
        mListView = (ListView) view.findViewById(R.id.lv_intent_detail);//订单跟踪列表
        mIntentOreder = (TextView) view.findViewById(R.id.tv_intent_order_express);
        mLayout = (LinearLayout) view.findViewById(R.id.ll_intent_detail);
        mIntentionStatus = (TextView) view.findViewById(R.id.tv_intent_order_status);
        mIntentionCategory = (TextView) view.findViewById(R.id.tv_intention_category);
        mIntentionBrand = (TextView) view.findViewById(R.id.tv_intention_brand);
        mIntentionModel = (TextView) view.findViewById(R.id.tv_intention_model);
        mIntentionTonnages = (TextView) view.findViewById(R.id.tv_intention_tonnages);//挖掘机品类吨位
        mTvPriceRange = (TextView) view.findViewById(R.id.tv_intention_price);//求购价格
        mIntentionAddress = (TextView) view.findViewById(R.id.tv_intention_address);//省-市
        mIntentionHours = (TextView) view.findViewById(R.id.tv_intention_hours);//求购车辆详情---value
        mIntentionYears = (TextView) view.findViewById(R.id.tv_intention_years);//求购车辆详情---value
        mIntentionContacts = (TextView) view.findViewById(R.id.tv_intention_contacts);//联系人名称
        mIntentionMobile = (TextView) view.findViewById(R.id.tv_intention_mobile);//联系人手机号
        mIntentionIdentity = (TextView) view.findViewById(R.id.tv_intention_indentity);//联系人的性别 1 先生，其他 女士
        mRlAttribute = (RelativeLayout) view.findViewById(R.id.rl_intention_attribute);//挖掘机下面属性
        mHotline = (TextView) view.findViewById(R.id.btn_hotline);//经纪人信息
        setListener();
        view.findViewById(R.id.btn_call_mobile).setOnClickListener(this);
        mIntentOreder.setOnClickListener(this);
    }

    /**
     * The refresh is posted before the listener is registered; this works because the 500 ms delay
     * lets setListener run first, and callFresh then fires onRefresh, which performs the network
     * request.
     */
    private void setListener() {
        //每次进来发起网络请求
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSpringView.callFresh();
            }
        }, 500);
        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                queryNetWorkIntention();
            }

            // Only pull-down refresh is used; the detail has no paging.
            @Override
            public void onLoadmore() {

            }
        });
    }

    /**
     * Both guards prevent touching resources or views after the activity is gone or when the
     * response carried no entity.
     */
    private void onWriteData(IntentionEntity intentionEntity) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (intentionEntity == null) {
            return;
        }
        //订单状态
        String status = intentionEntity.getStatus();
        mIntentionStatus.setText(getString(R.string.intent_order_status, status));
        SpannableString ss = new SpannableString(mIntentionStatus.getText().toString());
        // The span colors only the trailing status text: it starts at the formatted length minus
        // the status length. For example, a 12-character formatted string ending in the
        // 4-character status gives the span 8..12, so the status must sit at the end of the format
        // string.
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_486CDC)), mIntentionStatus.getText().toString().length() - intentionEntity.getStatus().length(), mIntentionStatus.getText().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mIntentionStatus.setText(ss);
        // Each empty text field falls back to the shared "unknown" string.
        if (TextUtils.isEmpty(intentionEntity.getCategoryName()))
            mIntentionCategory.setText(R.string.unknows);
        else
            mIntentionCategory.setText(intentionEntity.getCategoryName());
        if (TextUtils.isEmpty(intentionEntity.getBrandName()))
            mIntentionBrand.setText(R.string.unknows);
        else
            mIntentionBrand.setText(intentionEntity.getBrandName());
        if (TextUtils.isEmpty(intentionEntity.getModelName()))
            mIntentionModel.setText(R.string.unknows);
        else
            mIntentionModel.setText(intentionEntity.getModelName());
        // The tonnage row is shown only when the category name exactly equals the excavating
        // string; any other or null category hides it.
        if (!getString(R.string.excavating).equals(intentionEntity.getCategoryName())) {//只有挖掘机品类才显示吨位
            mRlAttribute.setVisibility(View.GONE);
        } else {
            mRlAttribute.setVisibility(View.VISIBLE);
            mIntentionTonnages.setText(intentionEntity.getTonnageRange());
        }
        mIntentionAddress.setText(intentionEntity.getProvinceName() + "-" + intentionEntity.getCityName());
        // A zero numeric value means not given and shows "unknown"; otherwise the server's
        // ready-made range text is displayed, not the number.
        if (intentionEntity.getPrice() == 0)
            mTvPriceRange.setText(R.string.unknows);
        else
            mTvPriceRange.setText(intentionEntity.getPriceRange());
        if (intentionEntity.getHours() == 0)
            mIntentionHours.setText(R.string.unknows);
        else
            mIntentionHours.setText(intentionEntity.getHoursRange());
        if (intentionEntity.getYears() == 0)
            mIntentionYears.setText(R.string.unknows);
        else
            mIntentionYears.setText(intentionEntity.getYearsRange());
        if (TextUtils.isEmpty(intentionEntity.getBuyerName()))
            mIntentionContacts.setText(R.string.unknows);
        else
            mIntentionContacts.setText(intentionEntity.getBuyerName());
        if (!TextUtils.isEmpty(intentionEntity.getBuyerMobile())) {
            // Keeps the first three characters, masks with four asterisks, and appends everything
            // from index 7. For example, "abcdefghijk" becomes "abc****hijk". An empty mobile
            // leaves the view's previous text unchanged.
            String phone = intentionEntity.getBuyerMobile().substring(0, intentionEntity.getBuyerMobile().length() - intentionEntity.getBuyerMobile().substring(3).length()) + "****" +
                    intentionEntity.getBuyerMobile().substring(7);
            mIntentionMobile.setText(phone);
        }
        // Gender code 1 maps to the gentleman title; every other value, including 0, maps to the
        // lady title.
        if (intentionEntity.getBuyerGender() == 1)
            mIntentionIdentity.setText(R.string.gentleman);
        else
            mIntentionIdentity.setText(R.string.lady);
        mHotLineMobile = intentionEntity.getCityManageMobile();
        mHotline.setText(getString(R.string.fenrivo_house_keeper, intentionEntity.getCityManageName(), mHotLineMobile));//他的经纪人电话
        mIntentionLogList = IntentionOperateLogEntity.unBoxing(intentionEntity.getIntentionLogListStr());//订单跟踪
        mAdapter = new IntentOrderTrackAdapter(getActivity(), mIntentionLogList);
        mListView.setAdapter(mAdapter);
        // Called after setAdapter so the helper works with the newly bound rows.
        ListViewUtil.setListViewHeightBasedOnChildren(mListView);
    }

    //数据请求
    private void queryNetWorkIntention() {
        // Without an id, no request is sent and the refresh started by setListener is not finished
        // here.
        if (TextUtils.isEmpty(mNewIntentionId))
            return;
        String sign = ZalneVoGlobalExtend.getInst().getUser().getSign();
        ZalneVoHttpClient.execute(new UserApiGetIntentionDetail(Integer.parseInt(mNewIntentionId), sign), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // Status 0 is success; any other status shows the server message as a toast.
                if (response.mStatus == 0) {
                    UserApiGetIntentionDetail.UserApiGetIntentionDetailResponse mainResponse = (UserApiGetIntentionDetail.UserApiGetIntentionDetailResponse) response;
                    onWriteData(mainResponse.mEntity);//展示内容
                    // deleteAll before insertInTx leaves the IntentionEntity table holding only
                    // the most recently viewed detail.
                    MainApp.getDaoSession().getIntentionEntityDao().deleteAll();
                    MainApp.getDaoSession().getIntentionEntityDao().insertInTx(mainResponse.mEntity);
                } else {
                    MyToast.showToast(getActivity(), response.mMsg);
                }
                //加载布局隐藏
                mSpringView.onFinishFreshAndLoad();
            }
        });
    }

    /**
     * Returns an empty Bundle; the fragment takes nothing from its arguments.
     */
    public static Bundle buildBundle() {
        return new Bundle();
    }

    //一键拨打电话
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_call_mobile:
                // Before a successful load the number is null, so the tap is ignored.
                if (TextUtils.isEmpty(mHotLineMobile))
                    return;
                TbbPermissionUtil.phoneCall(getActivity(), mHotLineMobile);//拨打经济人电话
                break;
            case R.id.tv_intent_order_express:
                // Only VISIBLE and GONE are handled; the arrow icon is swapped so it matches the
                // new state (_p expanded, _n collapsed).
                if (mLayout.getVisibility() == View.GONE) {
                    mLayout.setVisibility(View.VISIBLE);
                    setIntentOrderBg(R.mipmap.icon_my_send_buy_car_detail_more_p);
                } else if (mLayout.getVisibility() == View.VISIBLE) {
                    mLayout.setVisibility(View.GONE);
                    setIntentOrderBg(R.mipmap.icon_my_send_buy_car_detail_more_n);
                }
                break;
        }
    }

    private void setIntentOrderBg(int belows) {
        Drawable drawableBelow = getResources().getDrawable(belows);
        // setCompoundDrawables draws nothing sensible unless the drawable's bounds are set first,
        // so the bounds are set to its minimum size.
        drawableBelow.setBounds(0, 0, drawableBelow.getMinimumWidth(), drawableBelow.getMinimumHeight());
        mIntentOreder.setCompoundDrawables(null, null, drawableBelow, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume the arrow is set to the _n icon, the same one the collapse branch uses,
        // whatever the layout's current visibility.
        setIntentOrderBg(R.mipmap.icon_my_send_buy_car_detail_more_n);
    }
}
