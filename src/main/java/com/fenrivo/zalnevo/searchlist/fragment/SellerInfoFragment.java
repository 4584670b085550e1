/*
 * Shows one seller's profile together with two device lists, sold ("turnover") devices and devices
 * on sale, for the employee id passed in the arguments. onCreateView binds the views and wires the
 * two "show all" buttons to open SellerListActivity with a type value and the same id. It then
 * builds adapters over two backing lists that live as long as the fragment. About 500 ms after
 * creation a timer starts the pull-to-refresh header, whose listener sends the seller-info
 * request. The callback fills the header fields, refills the lists in place and ends the refresh,
 * and every later pull repeats the same request.
 */
package com.fenrivo.zalnevo.searchlist.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;

import com.fenrivo.zalnevo.common.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.entity.SellerBaseInfo;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.activity.SellerListActivity;
import com.fenrivo.zalnevo.searchlist.adapter.TurnOverDeviceAdapter;
import com.fenrivo.zalnevo.searchlist.api.UserApiSellerInfo;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalnevo.generator.entity.EquipMentListEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 描述：卖家信息界面
 */
public class SellerInfoFragment extends UmengTrackFragment {

    /**
     * Type values handed to SellerListActivity.buildIntent: "sold" from the show-all-turnover
     * button and "onSell" from the all-on-sale button.
     */
    public static String INTENT_TYPE_SOLD = "sold";
    public static String INTENT_TYPE_ONSELL = "onSell";
    FenrivoRecycleView mFenrivoTurnOver;

    TextView mTvSellerName;
    TextView mTvLookDeviceNum;
    TextView mTvSellerDevice;
    TextView mTvTurnOverDeviceNum;
    SimpleDraweeView mIvSeller;
    RelativeLayout mLLAll_Sale;
    RelativeLayout mLlTurnOverDevice;
    TextView mBtnAllOnSale;
    TextView mBtnShowAllDevices;

    /**
     * Both adapters are of the same class; each wraps one of the backing lists below and is
     * notified after onDataRead refills that list.
     */
    TurnOverDeviceAdapter mOnSaleDeviceAdapter;
    TurnOverDeviceAdapter mTurnOverDeviceAdapter;
    FenrivoRecycleView mFenrivoReycleviewAllSale;
    SpringView mSpringView;
    /**
     * Read from the arguments in onCreateView; the click handlers and the refresh listener only
     * read it when they fire, and by then it has been set.
     */
    private int mEmployeeId;
    private FenrivoProgressiveDialog mFenrivoProgressiveDialog;
    /**
     * Backing lists shared with the adapters. onDataRead clears and refills them rather than
     * replacing them, so each adapter keeps seeing the same instance.
     */
    private List<EquipMentListEntity> mOnsaleDeviceListEntity;
    private List<EquipMentListEntity> mTurnOverDeviceListEntity;

    /**
     * Bundle key shared by buildBundle and onCreateView; if the two disagree, getInt returns its
     * default of 0 and every request uses employee 0.
     */
    private static final String INTENT_EXTER_EMPLOYEED = "employeeId";


    /**
     * Builds the arguments this fragment expects. Without them, getArguments() returns null in
     * onCreateView and reading the id throws.
     */
    public static Bundle buildBundle(int EmployeeId) {
        Bundle bundle = new Bundle();
        bundle.putInt(INTENT_EXTER_EMPLOYEED, EmployeeId);
        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the layout is not attached to the container here.
        View view = inflater.inflate(R.layout.fragment_seller_info, null);

        mIvSeller = (SimpleDraweeView) view.findViewById(R.id.iv_seller);
        mTvSellerName = (TextView) view.findViewById(R.id.tv_seller_name);
        mTvTurnOverDeviceNum = (TextView) view.findViewById(R.id.tv_turnover_device_num);
        mTvLookDeviceNum = (TextView) view.findViewById(R.id.tv_on_sell_device_num);
        mFenrivoTurnOver = (FenrivoRecycleView) view.findViewById(R.id.rl_fenrivo_turnover);
        mFenrivoReycleviewAllSale = (FenrivoRecycleView) view.findViewById(R.id.fenrivo_recycleview_all_sale);
        mLlTurnOverDevice = (RelativeLayout) view.findViewById(R.id.ll_turnover_device);
        mLLAll_Sale = (RelativeLayout) view.findViewById(R.id.ll_all_sale);
        mBtnAllOnSale = (TextView) view.findViewById(R.id.btn_all_on_sale);
        mBtnShowAllDevices = (TextView) view.findViewById(R.id.btn_show_all_devices);
        mSpringView = (SpringView) view.findViewById(R.id.fenrivo_springview_seller_info);
        mTvSellerDevice = (TextView) view.findViewById(R.id.tv_seller);
        mBtnShowAllDevices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = SellerListActivity.buildIntent(getActivity(),INTENT_TYPE_SOLD,mEmployeeId);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_bottom_in, R.anim.push_buttom_out);
            }
        });
        mBtnAllOnSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = SellerListActivity.buildIntent(getActivity(),INTENT_TYPE_ONSELL,mEmployeeId);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_bottom_in, R.anim.push_buttom_out);
            }
        });

        mFenrivoProgressiveDialog = new FenrivoProgressiveDialog(getActivity());
        mEmployeeId = getArguments().getInt(INTENT_EXTER_EMPLOYEED);

        // initView has to run before refreshRecycleView, because the delayed callFresh relies on
        // the header and the refresh listener that initView installs.
        initView();
        refreshRecycleView();
        return view;
    }

    private void initView() {
        mTvSellerDevice.setText(getString(R.string.publish_device_on_sell_devices));
        mSpringView.setType(SpringView.Type.FOLLOW);
        mSpringView.setHeader(new AliHeader(getActivity(), R.mipmap.icon_spring_ali, true));

        mFenrivoReycleviewAllSale.setLayoutManager(new LinearLayoutManager(getActivity()));
        mFenrivoTurnOver.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Both lists have nested scrolling turned off, so they do not scroll on their own inside
        // the surrounding layout.
        mFenrivoReycleviewAllSale.setNestedScrollingEnabled(false);
        mFenrivoTurnOver.setNestedScrollingEnabled(false);

        // The fields outlive a rebuilt view, so on a second onCreateView the new adapters wrap the
        // same lists instead of empty ones.
        if (mTurnOverDeviceListEntity == null) {
            mTurnOverDeviceListEntity = new ArrayList<>();
        }
        mTurnOverDeviceAdapter = new TurnOverDeviceAdapter(getActivity(), mTurnOverDeviceListEntity);
        mFenrivoTurnOver.setAdapter(mTurnOverDeviceAdapter);

        if (mOnsaleDeviceListEntity == null) {
            mOnsaleDeviceListEntity = new ArrayList<>();
        }
        mOnSaleDeviceAdapter = new TurnOverDeviceAdapter(getActivity(), mOnsaleDeviceListEntity);
        mFenrivoReycleviewAllSale.setAdapter(mOnSaleDeviceAdapter);

        setListener();
    }

    private void setListener() {
        /**
         * 下拉刷新监听
         */
        //设置下拉监听
        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                queryNetWork(mEmployeeId);
            }

            @Override
            public void onLoadmore() {

            }
        });
    }

    /**
     * 刷新数据
     */
    private void refreshRecycleView() {
        // Waits 500 ms on the main thread and then triggers the header refresh, which calls
        // onRefresh and so sends the first request. If the activity has gone or is finishing by
        // then, nothing happens.
        Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                if(getActivity() != null && !getActivity().isFinishing()){
                    mSpringView.callFresh();
                }
            }
        });
    }

    private void queryNetWork(int employeeId) {
        ZalneVoHttpClient.execute(new UserApiSellerInfo(employeeId), new APIFinishCallback() {

            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse fenrivoBasicResponse) {
                // The response can arrive after the screen is closed; in that case it is dropped
                // and the refresh is not ended.
                if(getActivity() != null && !getActivity().isFinishing()){
                    // Status 0 counts as success, and only then is the response cast to the
                    // seller-info type. Any other status shows the server message as a toast and
                    // leaves the current data on screen.
                    if (fenrivoBasicResponse.mStatus == 0) {
                        UserApiSellerInfo.UserApiSellerInfoResponse response = (UserApiSellerInfo.UserApiSellerInfoResponse) fenrivoBasicResponse;
                        onDataRead(response.mSellerInfoEntity);
                    } else {
                        MyToast.showToast(getActivity(), fenrivoBasicResponse.mMsg);
                    }
                    // Ends the refresh animation on both success and failure.
                    mSpringView.onFinishFreshAndLoad();
                }
            }
        });
    }

    /**
     * A null info object leaves the screen unchanged. The turnover section is shown only when the
     * deal list is non-null and the deal count is above 0. The on-sale section depends only on the
     * on-sale list having items, not on the on-sale count.
     */
    private void onDataRead(SellerBaseInfo sellerBaseInfo) {
        if (sellerBaseInfo == null) return;
        mIvSeller.setImageURI(Uri.parse(sellerBaseInfo.getPictureUrl()));
        // A name equal to the literal text "null" is shown as blank.
        mTvSellerName.setText(sellerBaseInfo.getName().equals("null") ? "" : sellerBaseInfo.getName());
        // Prefixing "" turns the int into text, so setText does not treat the number as a string
        // resource id.
        mTvTurnOverDeviceNum.setText("" + sellerBaseInfo.getDealNum());
        mTvLookDeviceNum.setText("" + sellerBaseInfo.getOnSaleNum());
        if (sellerBaseInfo.getDealEqList() != null) {
            if (sellerBaseInfo.getDealNum() > 0) {
                mLlTurnOverDevice.setVisibility(View.VISIBLE);
                if(sellerBaseInfo.isShowSoldBtn()){
                    mBtnShowAllDevices.setVisibility(View.VISIBLE);
                }else {
                    mBtnShowAllDevices.setVisibility(View.GONE);
                }
                // When the deal count is positive but the list is empty, the previous rows stay.
                // For example, with a count of 3 and an empty list the section is visible, shows
                // "3" and keeps the old rows.
                if (sellerBaseInfo.getDealEqList().size() > 0) {
                    mTurnOverDeviceListEntity.clear();
                    mTurnOverDeviceListEntity.addAll(sellerBaseInfo.getDealEqList());
                    mTurnOverDeviceAdapter.notifyDataSetChanged();
                }
            } else {
                mLlTurnOverDevice.setVisibility(View.GONE);
            }
        } else {
            mLlTurnOverDevice.setVisibility(View.GONE);
        }
        // The rows are replaced here only when the new list has items; otherwise the whole section
        // is hidden.
        if (sellerBaseInfo.getOnSaleEqList() != null && sellerBaseInfo.getOnSaleEqList().size() > 0) {
            mLLAll_Sale.setVisibility(View.VISIBLE);
            if(sellerBaseInfo.isShowOnSaleBtn()){
                mBtnAllOnSale.setVisibility(View.VISIBLE);
            }else {
                mBtnAllOnSale.setVisibility(View.GONE);
            }
            mOnsaleDeviceListEntity.clear();
            mOnsaleDeviceListEntity.addAll(sellerBaseInfo.getOnSaleEqList());
            mOnSaleDeviceAdapter.notifyDataSetChanged();
        } else {
            mLLAll_Sale.setVisibility(View.GONE);
        }
    }
}
