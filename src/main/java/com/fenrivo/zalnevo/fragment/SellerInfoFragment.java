/*
 * Shows one seller's profile: picture, name, deal and on-sale counts, and two lists of equipment.
 * onCreateView binds the views, reads the employee id put in the arguments by newArguments, builds
 * both lists over fragment-owned data, then starts a pull-to-refresh after a short delay. The
 * refresh listener requests the seller info, and showSellerInfo fills the header and replaces the
 * list contents in place so the existing adapters see the new rows. Two buttons open
 * SellerListActivity for the sold or on-sale list of the same employee.
 */
package com.fenrivo.zalnevo.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrivo.cehomesdk.uicomp.dialog.FenrivoProgressiveDialog;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import com.fenrivo.cehomesdk.vapi.APIFinishCallback;
import com.fenrivo.cehomesdk.vapi.FenrivoBasicResponse;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.SellerListActivity;
import com.fenrivo.zalnevo.adapter.OnSaleDeviceGroupPhotoAdapter;
import com.fenrivo.zalnevo.adapter.TurnOverDeviceAdapter;
import com.fenrivo.zalnevo.api.UserApiSellerInfo;
import com.fenrivo.zalnevo.dao.EquipMentListEntity;
import com.fenrivo.zalnevo.entity.SellerBaseInfo;
import com.fenrivo.zalnevo.utils.MyToast;
import com.fenrivo.zalnevo.utils.ZalneVoHttpClient;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SellerInfoFragment extends Fragment{
    @BindView(R.id.iv_seller)
    SimpleDraweeView mIvSeller;

    @BindView(R.id.tv_seller_name)
    TextView mTvSellerName;

    @BindView(R.id.tv_turnover_device_num)
    TextView mTvTurnOverDeviceNum;

    @BindView(R.id.tv_on_sell_device_num)
    TextView mTvLookDeviceNum;

    @BindView(R.id.rl_fenrivo_turnover)
    FenrivoRecycleView mFenrivoTurnOver;

    @BindView(R.id.fenrivo_recycleview_all_sale)
    FenrivoRecycleView mFenrivoReycleviewAllSale;

    @BindView(R.id.ll_turnover_device)
    RelativeLayout mLlTurnOverDevice;

    @BindView(R.id.ll_all_sale)
    RelativeLayout mLLAll_Sale;

    @BindView(R.id.btn_all_on_sale)
    TextView mBtnAllOnSale;

    @BindView(R.id.btn_show_all_devices)
    TextView mBtnShowAllDevices;

    @BindView(R.id.fenrivo_springview_seller_info)
    SpringView mSpringView;

    @BindView(R.id.tv_seller)
    TextView mTvSellerDevice;

    private FenrivoProgressiveDialog progressDialog;

    /**
     * Taken from the arguments; used both for the info request and for the list screens the
     * buttons open.
     */
    private int employeeId;

    private static final String EMPLOYEE_ID_KEY = "employeeId";

    /**
     * Passed to SellerListActivity.newIntent to choose which list of this seller is shown.
     */
    public static String soldType = "sold";

    public static String onSellType = "onSell";

    /**
     * The adapter holds this same list object, so updates must use clear and addAll followed by
     * notifyDataSetChanged, not reassignment.
     */
    private List<EquipMentListEntity> dealEquipList;
    TurnOverDeviceAdapter turnOverAdapter;

    private List<EquipMentListEntity> onSaleEquipList;
    OnSaleDeviceGroupPhotoAdapter onSaleAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_seller_info, null);
        ButterKnife.bind(this, contentView);
        progressDialog = new FenrivoProgressiveDialog(getActivity());
        // getArguments is null unless the fragment was given a bundle, and a missing key reads as
        // 0.
        employeeId = getArguments().getInt(EMPLOYEE_ID_KEY);
        // setupViews installs the refresh listener, which has to be in place before the delayed
        // refresh fires.
        setupViews();
        startDelayedRefresh();
        return contentView;
    }

    private void setupViews() {
        mTvSellerDevice.setText(getString(R.string.publish_device_on_sell_devices));
        mSpringView.setType(SpringView.Type.FOLLOW);
        mSpringView.setHeader(new AliHeader(getActivity(), R.mipmap.icon_spring_ali, true));
        mFenrivoReycleviewAllSale.setLayoutManager(new LinearLayoutManager(getActivity()));
        mFenrivoTurnOver.setLayoutManager(new LinearLayoutManager(getActivity()));

        mFenrivoReycleviewAllSale.setNestedScrollingEnabled(false);
        mFenrivoTurnOver.setNestedScrollingEnabled(false);

        // The fragment instance can outlive its view, so an existing list is kept when
        // onCreateView runs again.
        if (dealEquipList == null){
            dealEquipList = new ArrayList<>();
        }
        turnOverAdapter = new TurnOverDeviceAdapter(getActivity(),dealEquipList);
        mFenrivoTurnOver.setAdapter(turnOverAdapter);

        if (onSaleEquipList == null){
            onSaleEquipList = new ArrayList<>();
        }
        onSaleAdapter = new OnSaleDeviceGroupPhotoAdapter(getActivity(),onSaleEquipList);
        mFenrivoReycleviewAllSale.setAdapter(onSaleAdapter);


        setRefreshListener();
    }

    private void setRefreshListener() {
        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                loadSellerInfo(employeeId);
            }

            @Override
            public void onLoadmore() {

            }
        });
    }

    private void startDelayedRefresh() {
        // loadSellerInfo is reached only from onRefresh, so this callFresh on the main thread, 500
        // ms later, starts the first load; it is skipped if the activity is gone or finishing.
        Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long tick) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    mSpringView.callFresh();
                }
            }
        });
    }

    private void loadSellerInfo(int employeeId) {
        ZalneVoHttpClient.execute(new UserApiSellerInfo(employeeId), new APIFinishCallback() {
            @Override
            public void onApiFinish(FenrivoBasicResponse response) {
                // The response may arrive after the screen has closed, in which case no view is
                // touched.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // Status 0 is success; any other status shows the server's message as a toast.
                    if (response.status == 0) {
                        UserApiSellerInfo.UserApiSellerInfoResponse responseObj = (UserApiSellerInfo.UserApiSellerInfoResponse) response;
                        showSellerInfo(responseObj.sellerInfo);
                    } else {
                        MyToast.makeToast(getActivity(), response.message, 0).show();
                    }
                    // Ends the refresh in both branches so the header retracts even after an
                    // error.
                    mSpringView.onFinishFreshAndLoad();
                }
            }
        });
    }

    private void showSellerInfo(SellerBaseInfo sellerBaseInfo) {
        if (sellerBaseInfo != null){
            mIvSeller.setImageURI(Uri.parse(sellerBaseInfo.getPictureUrl()));
            mTvSellerName.setText(sellerBaseInfo.getName().equals("null")?"":sellerBaseInfo.getName());//数据中有可能没有提供卖家名称，特殊处理一下
            // Concatenating with "" passes a String, since a number given straight to setText(int)
            // would be read as a resource id.
            mTvTurnOverDeviceNum.setText(""+sellerBaseInfo.getDealNum());
            mTvLookDeviceNum.setText(""+sellerBaseInfo.getOnSaleNum());

            // The turnover section needs both a non-null list and a deal count above zero; with
            // dealNum 3 and an empty list the section shows but keeps the rows from the previous
            // load.
            if (sellerBaseInfo.getDealEqList() != null){

                if (sellerBaseInfo.getDealNum() > 0){
                    mLlTurnOverDevice.setVisibility(View.VISIBLE);

                    if (sellerBaseInfo.isShowSoldBtn()){
                        mBtnShowAllDevices.setVisibility(View.VISIBLE);
                    }else{
                        mBtnShowAllDevices.setVisibility(View.GONE);
                    }


                    if (sellerBaseInfo.getDealEqList().size() > 0){
                        dealEquipList.clear();
                        dealEquipList.addAll(sellerBaseInfo.getDealEqList());
                        turnOverAdapter.notifyDataSetChanged();
                    }
                }else {
                    mLlTurnOverDevice.setVisibility(View.GONE);
                }
            }else {
                mLlTurnOverDevice.setVisibility(View.GONE);
            }


            // Unlike the turnover section, visibility here depends on the list's size, not on
            // getOnSaleNum.
            if (sellerBaseInfo.getOnSaleEqList() != null && sellerBaseInfo.getOnSaleEqList().size() > 0){
                mLLAll_Sale.setVisibility(View.VISIBLE);
                if (sellerBaseInfo.isShowOnSaleBtn()){
                    mBtnAllOnSale.setVisibility(View.VISIBLE);
                }else {
                    mBtnAllOnSale.setVisibility(View.GONE);
                }
                onSaleEquipList.clear();
                onSaleEquipList.addAll(sellerBaseInfo.getOnSaleEqList());
                onSaleAdapter.notifyDataSetChanged();
             }
             else {
                mLLAll_Sale.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the sold list for this seller; the binder sets the click listener that calls it.
     */
    @OnClick(R.id.btn_show_all_devices)
    public void turnOverList(){
        startActivity(SellerListActivity.newIntent(getActivity(),soldType,employeeId));
        // Called right after startActivity so the push-bottom animation replaces the default
        // transition.
        getActivity().overridePendingTransition(R.anim.push_bottom_in, R.anim.push_buttom_out);
    }

    @OnClick(R.id.btn_all_on_sale)
    public void onSaleList(){
        startActivity(SellerListActivity.newIntent(getActivity(),onSellType,employeeId));
        getActivity().overridePendingTransition(R.anim.push_bottom_in, R.anim.push_buttom_out);
    }

    /**
     * Stores the id under the same key onCreateView reads back.
     */
    public static Bundle newArguments(int employeeId){
        Bundle bundle = new Bundle();
        bundle.putInt(EMPLOYEE_ID_KEY, employeeId);
        return bundle;
    }
}
