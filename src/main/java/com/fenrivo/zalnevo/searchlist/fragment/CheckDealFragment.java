/*
 * Drives the deal-history query screen: the user picks an equipment category and then a concrete
 * brand and model, and queries past deals for that equipment. Both choices are made in
 * CheckDealActivity's selectors and come back over FenrivoBus. A category event resets brand,
 * series and model, while a device event fills them and the equipment text. The query button needs
 * that text. Logged-in users query with their own mobile, and everyone else must pass the
 * verification dialog, whose accepted code triggers the same query. A non-empty result opens
 * DealHistoryActivity, and the three bus subscriptions are released in onDestroy.
 */
package com.fenrivo.zalnevo.searchlist.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog;
import fenrivo.sdk.utils.SoftInputUtil;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.common.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.common.constants.SensorsEventKey;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.entity.SelectDeviceInfoEntity;
import com.fenrivo.zalnevo.entity.eventbus.FilterBusEntity;
import com.fenrivo.zalnevo.entity.eventbus.KeyValue;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.activity.CheckDealActivity;
import com.fenrivo.zalnevo.searchlist.activity.DealHistoryActivity;
import com.fenrivo.zalnevo.searchlist.api.EquipmentRecordResponseParser;
import com.fenrivo.zalnevo.searchlist.api.InfoApiDealHistoryEqList;
import com.fenrivo.zalnevo.searchlist.api.SearchListReqImpl;
import com.fenrivo.zalnevo.searchlist.api.UserApiPublishDeviceCode;
import com.fenrivo.zalnevo.searchlist.utils.HarassVerifyDialog;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.zalnevo.generator.entity.EquipmentRecordListEntity;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * The selector, device-picker and drawer actions only work when the host is CheckDealActivity;
 * with any other host those clicks and the back event do nothing.
 */
public class CheckDealFragment extends UmengTrackFragment {

    TextView mTvTotalNum, mTvSellerText;
    RelativeLayout mRlTotal, mRlChooseDeviceType;
    TextView mTvEquipmentInfo, mTvChooseDeviceType;

    private HarassVerifyDialog harassDialog;

    private boolean isChange;
    /**
     * Subscriptions created in initBus, kept so that onDestroy can unregister all three together.
     */
    private Subscription mBusSelectCategory;private Subscription mBusSelectedDeviceInfo;
    private Subscription mBusBack;

    //以下参数是筛选抽屉中保存的值 和 所有订阅型筛选值
    protected String mCategoryId; protected String mCategoryName; //一级设备
    protected String mChildCategoryId; protected String mChildCategoryName;// 二级设备
    protected String mBrandId; protected String mBrandName; // 品牌
    protected String mSeriesId; protected String mSeriesName; // 系列
    protected String mModelName; protected String mModelId; // 机型

    // 交易型
    private List<EquipmentRecordListEntity> mDealEqList;

    private FenrivoProgressiveDialog mProgressiveDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.t_check_make_bargain_framgent, null);

        mTvTotalNum = contentView.findViewById(R.id.t_tv_seller_total_num);
        mTvSellerText = contentView.findViewById(R.id.t_tv_seller_total_text);
        mRlTotal = contentView.findViewById(R.id.t_rl_total_num);

        mTvEquipmentInfo = contentView.findViewById(R.id.t_tv_device_info_choose);
        mTvChooseDeviceType = contentView.findViewById(R.id.t_tv_device_info_type_choose);
        mRlChooseDeviceType = contentView.findViewById(R.id.t_rl_device_type);
        // Opens the category selector with the current parent and child ids; the choice arrives
        // later on the BUS_TAG_SELECT_CATEGORY subscription rather than as a return value.
        mRlChooseDeviceType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SoftInputUtil.hideSoftInputMode(getActivity());
                if( getActivity() instanceof CheckDealActivity ){
                    ((CheckDealActivity)getActivity())
                                    .openCategorySelector(
                            mCategoryId,
                            mChildCategoryId);
                }
            }
        });

        contentView.findViewById(R.id.t_rl_device_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SoftInputUtil.hideSoftInputMode(getActivity());
                // 设备机型不能是全部
                if( TextUtils.isEmpty(mCategoryName) && TextUtils.isEmpty(mChildCategoryName)){
                    MyToast.showToast( getActivity(), "请先选择:“设备机型”");
                    return;
                }else{
                    if( TextUtils.equals( mCategoryName , "全部机型") ){
                        MyToast.showToast( getActivity(), "设备机型不可以是：“全部机型”，应该是具体的某个工程机械类型");
                        return;
                    }

                }

                // Passes the whole current selection to the device picker; its choice comes back
                // on the BusTagDrawerModel subscription.
                if( getActivity() instanceof CheckDealActivity ){
                    ((CheckDealActivity)getActivity())
                            .switchDeviceInf(
                                    mCategoryId,
                                    mChildCategoryId,
                                    mCategoryName,
                                    mBrandId,
                                    mBrandName,
                                    mSeriesId,
                                    mSeriesName,
                                    mModelId,
                                    mModelName
                            );
                }

            }
        });
        contentView.findViewById(R.id.t_btn_query).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 需要先进行 用户确认过程
                if( TextUtils.isEmpty(mTvEquipmentInfo.getText().toString()) ){
                    MyToast.showToast( getActivity(), getString(R.string.not_input_device_info));
                    return;

                }

                // Logged-in users query at once with their stored mobile and an empty verification
                // code; everyone else goes through the verification dialog first.
                if (ZalneVoGlobal.getInst().isLogin()) {
                    //已经登录，直接查询

                    SensorsEventKey.E63EventKey( getActivity(), "查询", ZalneVoGlobal.getInst().getUser().getMobile(), "计划买车");

                    loadData( ZalneVoGlobal.getInst().getUser().getMobile(), "", true);
                } else {

                    harassVerifyDialog();
                }

            }
        });

        mProgressiveDialog = new FenrivoProgressiveDialog(getActivity());

        if (null == mDealEqList) {
            mDealEqList = new ArrayList<>();
        }

        // Preset ids and names are applied on every view creation before the label below is set;
        // because the child name is preset, the label shows the child name.
        mCategoryId = "4"; mChildCategoryId = "19";
        // 初始化默认值，  挖掘机
        mCategoryName = "挖掘机";
        mChildCategoryName = "挖掘机";


        // The total deal count is requested on each view creation, and its callback fills the
        // header asynchronously.
        getTotalNum();

        initBus();

        mTvChooseDeviceType.setText(mChildCategoryName == null ? mCategoryName : mChildCategoryName);

        return contentView;
    }

    public static Bundle buildBundle() {
        Bundle bundle = new Bundle();
        return bundle;
    }

    private void initBus() {

        mBusSelectCategory = FenrivoBus.getDefault().register(CheckDealCategoryFragment.BUS_TAG_SELECT_CATEGORY,
                FilterBusEntity.class).subscribe(new Action1<FilterBusEntity>() {
            @Override
            public void call(FilterBusEntity bus) {
                isChange = false;

                // Both the parent and the child entity must be non-null KeyValue pairs with String
                // key and value, or the casts and getKey calls fail.
                KeyValue parentEntity = (KeyValue) bus.getParentEntity();
                String parentId = (String) parentEntity.getKey();
                String parentName = (String) parentEntity.getValue();

                KeyValue childEntity = (KeyValue) bus.getChildEntity();
                String childId = (String) childEntity.getKey();
                String childName = (String) childEntity.getValue();

                // Repeating the current parent id, parent name and child id changes nothing, so
                // brand, series and model survive reselecting the same category.
                if( TextUtils.equals( mCategoryId, parentId)
                        && TextUtils.equals( mCategoryName, parentName)
                        && TextUtils.equals( mChildCategoryId, childId)
                ){
                    //重复选择
                }else{
                    // 选择的是新的设备分类
                    mCategoryId = parentId;
                    mCategoryName = parentName;
                    mChildCategoryId = childId;
                    mChildCategoryName = childName;

                    // The label prefers the child name but falls back to the parent name when the
                    // child name is empty or the "不限" placeholder.
                    if( TextUtils.equals( "不限", mChildCategoryName) || TextUtils.isEmpty(mChildCategoryName)){
                        mTvChooseDeviceType.setText(mCategoryName);
                    } else{
                        mTvChooseDeviceType.setText(mChildCategoryName);
                    }

                    // 重置三个品牌，系列机型
                    mBrandId = ""; mBrandName = "";
                    mSeriesId = ""; mSeriesName = "";
                    mModelId = ""; mModelName = "";

                    mTvEquipmentInfo.setText("");
                }
            }
        });

        mBusSelectedDeviceInfo = FenrivoBus.getDefault().register( "BusTagDrawerModel", SelectDeviceInfoEntity.class).subscribe(new Action1<SelectDeviceInfoEntity>() {
            @Override
            public void call(SelectDeviceInfoEntity bus) {
                isChange = true;

                // The picker's choice overwrites brand, series and model and also the category id,
                // category name and child id, so the query uses the picker's category.
                mBrandId = bus.getmBrandId();
                mBrandName = bus.getmBrandName();
                mCategoryId = bus.getmCategoryId();
                mCategoryName = bus.getmCategoryName();
                mSeriesId = bus.getmSeriesId();
                mSeriesName = bus.getmSeriesName();
                mModelName = bus.getmModelName();
                mModelId = bus.getmModelId();
                // 二级分类id
                mChildCategoryId = bus.getChildCategoryId();

                // The title is brand and model joined by a dash, so brand A and model B give
                // "A-B"; StringBuffer writes a null name as "null", so the title is never empty
                // and setInputText always applies it.
                StringBuffer mTitle = new StringBuffer();

                mTitle.append(mBrandName);
                mTitle.append("-").append(mModelName);

                setInputText( mTvEquipmentInfo, mTitle.toString() );

            }
        });

        // 收到返回事件后关闭筛选抽屉
        mBusBack = FenrivoBus.getDefault().register("busBack", String.class).subscribe(new Action1<String>() {
            @Override
            public void call(String type) {
                closeDrawer();
            }
        });
    }

    public void harassVerifyDialog() {
        // Does nothing once the activity is gone or finishing, so no dialog is attached to a
        // closing window.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if (harassDialog == null) {
            harassDialog = new HarassVerifyDialog(getActivity());
        }
        // Phone prefill order: first the number saved from the last verification attempt, then the
        // logged-in user's mobile if it is present, otherwise none.
        String phoneNo = SharedPrefUtil.Companion.getInst().getString("CallCenterPhoneNumber", null);
        if (!TextUtils.isEmpty(phoneNo)) {
            harassDialog.setPhone(phoneNo, "", "");
        } else {
            if (ZalneVoGlobal.getInst().isLogin()) {
                String userPhoneNo = ZalneVoGlobal.getInst().getUser().getMobile();
                if (!TextUtils.isEmpty(userPhoneNo)) {
                    harassDialog.setPhone(userPhoneNo, "", "");
                }
            }
        }

        harassDialog.setCheckDealText(true, new HarassVerifyDialog.OnCheckDealResultListener() {
            @Override
            public void onCheckClick(String phoneNumber, String verificationCode) {
                //验证
                SharedPrefUtil.Companion.getInst().putString("CallCenterPhoneNumber", phoneNumber);
                verificationResultUserInfo(verificationCode, phoneNumber);
            }
        });

        // Clearing the field on dismiss makes the next call build a fresh dialog with fresh
        // listeners.
        harassDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                harassDialog.dismiss();
                harassDialog = null;
            }
        });
        harassDialog.show();
    }

    /**
     * 通过code和校验码，快捷登录
     *
     * @param code        验证码
     * @param mobileNum   手机号码
     */
    private void verificationResultUserInfo(final String code, final String mobileNum) {
        // The spinner stays up until the verification response arrives; on success the follow-up
        // query runs without showing it again.
        showProgressbar();


        ZalneVoHttpClient.execute(new UserApiPublishDeviceCode(code, mobileNum), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                // Callbacks that arrive after the activity is gone are dropped, and for those
                // hideProgressbar is skipped as well.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                hideProgressbar();

                // Status 0 means the code was accepted: the login-success broadcast goes out, the
                // dialog closes and the deal query runs with this mobile and code; any other
                // status shows the server message and leaves the dialog open.
                if (response.mStatus == 0) {
                    getActivity().sendBroadcast(new Intent("zalnevo_login_success"));
                    if (harassDialog != null) {
                        harassDialog.dismiss();
                       }

                    SensorsEventKey.E63EventKey( getActivity(), "确定", mobileNum, "计划买车");

                    loadData( mobileNum, code, false);

                } else {
                    MyToast.showToast(getActivity(), response.mMsg);
                }
            }
        });
    }

    /**
     * Queries deal history for the current category, brand, series and model. isLoadRecord only
     * decides whether the spinner is shown first. The verified path passes false with the real
     * code, and the logged-in path passes true with an empty code.
     */
    private void loadData(String mobile, String verifyCode, boolean isLoadRecord) {

        if( isLoadRecord ){
            showProgressbar();
        }

        ZalneVoHttpClient.execute(new InfoApiDealHistoryEqList(mCategoryId, mBrandId, mSeriesId, mModelId, mobile, verifyCode), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {

                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                hideProgressbar();
                if (response.mStatus == 0) {

                    // A successful response is cast to EquipmentRecordResponseParser, so the
                    // request class must produce that parser type.
                    EquipmentRecordResponseParser parser = (EquipmentRecordResponseParser)response;

                    mDealEqList.clear();
                    mDealEqList.addAll(parser.mList);

                    if (harassDialog != null) {
                        harassDialog.dismiss();

                       }

                    // An empty result shows the server message instead of opening history; a
                    // non-empty one opens DealHistoryActivity with the refilled list.
                    if(parser.mList != null && parser.mList.size() == 0 || parser.mList.isEmpty()){
                        // 结果为空
                        MyToast.showToast( getActivity(), response.mMsg);

                    }else{
                        startActivity(DealHistoryActivity.Companion.buildIntent(getActivity(), mDealEqList));
                    }


                } else {
                    MyToast.showToast(getActivity(), response.mMsg);
                }
            }
        });
    }

    private void closeDrawer(){

        if( getActivity() instanceof CheckDealActivity){
            ((CheckDealActivity)getActivity()).closeDrawers();
        }
    }

    /**
     * Ignores empty text so that any previous value is kept; a value that is set is also turned
     * black.
     */
    protected void setInputText(TextView editText, String device) {
        if (TextUtils.isEmpty(device)) {
            return;
        }
        editText.setText(device);
        editText.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Fetches the total deal count for the header; callback code 0 means success, and any other
     * code hides the total row and clears the count.
     */
    public void getTotalNum() {
        SearchListReqImpl activityReq = new SearchListReqImpl();
        activityReq.getDealCount( new PublishListener.GeneralCallback() {
            @Override
            public void onGeneralCallback(int what, int iTag, Object result) {

                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (what == 0) {
                    String num = (String)result;
                    if (!TextUtils.isEmpty(num)) {
                        // The result is split on spaces: "125 units" puts "125 " in the count view
                        // and "units" in the text beside it; a result with no space leaves both
                        // views unchanged.
                        if( num.contains(" ")){
                            String[] temp = num.split(" ");
                            if( temp.length > 0 ){
                                // 查询条数
                                mTvTotalNum.setText(temp[0]+ " ");
                            }
                            if( temp.length > 1 ){
                                // 车款型
                                mTvSellerText.setText(temp[1]);
                            }

                        }

                    }
                } else {
                    mRlTotal.setVisibility(View.GONE);
                    mTvTotalNum.setText("");
                }
            }
        });
    }

    /**
     * Both spinner helpers check for null because mProgressiveDialog is created only in
     * onCreateView.
     */
    private void showProgressbar() {
        if(mProgressiveDialog != null){
            mProgressiveDialog.show();
        }
    }

    private void hideProgressbar() {

        if(mProgressiveDialog != null){
            mProgressiveDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (harassDialog != null){
            harassDialog = null;
        }
        // Releases all three bus subscriptions registered in initBus.
        FenrivoBus.getDefault().unregister( mBusSelectedDeviceInfo, mBusSelectCategory, mBusBack );
    }

}
