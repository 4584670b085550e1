/*
 * Runs a form for entering or editing one piece of equipment: device type, parking region, factory
 * year, an hours or miles reading, asking price, phone and a remark. The device, region and year
 * pickers are opened through the host activity. Their choices come back as bus events that update
 * the fragment's id and name fields and the matching text views. Submitting validates the form,
 * copies every field into the data controller's EquipmentAddEntity and posts a bus event to go on
 * to image upload. Edit mode or an accepted cached draft reloads the form from that entity, and
 * confirmBackDailog decides whether leaving needs a save-or-discard prompt.
 */
package com.fenrivo.zalnevo.userequipment.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog;
import fenrivo.sdk.utils.SoftInputUtil;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.common.constants.SensorsEventKey;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.entity.SelectDeviceInfoEntity;
import com.fenrivo.zalnevo.publish.entity.SelectedAddressEntity;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.utils.FastClickUtil;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.StringUtil;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.soldlist.UserApiHelpPublishCar;
import com.fenrivo.zalnevo.userequipment.activity.EquipmentHomeActivity;
import com.fenrivo.zalnevo.userequipment.api.UserEquipmentReqImpl;
import com.fenrivo.zalnevo.userequipment.controller.EqForumController;
import com.fenrivo.zalnevo.userequipment.controller.EquipmentDataController;
import com.fenrivo.zalnevo.userequipment.entity.EquipmentAddEntity;
import com.fenrivo.zalnevo.widget.MyTipDialog;

import java.util.HashMap;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Form for adding or editing one user equipment entry. It must be hosted by EquipmentHomeActivity,
 * because several calls cast getActivity() to it without a check. Selections arrive over
 * FenrivoBus, and the form state is copied into the controller's EquipmentAddEntity on submit or
 * back.
 */
public class EquipmentAddOrEditFragment extends Fragment {

    /**
     * These view references are bound in onCreateView. Every listener and helper below assumes
     * they are already set.
     */
    TextView mTvEquipmentFactoryLife;

    TextView mTvEquipmentInfo;

    TextView mTvEquipmentAddress;

    EditText mEtEquipmentHours;

    TextView mBtnSubmit;

    EditText mEtRemark;//描述

    EditText mEtBasePrice;//意向售价

    EditText mEtPhone;//手机号

    TextView mTvCommitTicket;

    ImageView mIvClearInput;

    TextView mTvInputCount;

    RelativeLayout mRlHours;

    RelativeLayout mRlMiles;

    EditText mEtEquipmentMiles;

    /**
     * -1 means no year has been chosen and leaves the year view untouched. 0 is shown with the
     * unknown-year label, and any other value is shown as its number.
     */
    protected int mOutYear = -1; //出厂年限
    /**
     * Holds the province, city and county names joined with "、". It is stored in the entity so a
     * reload can show the text without rebuilding it.
     */
    private String mDisplayAddress;//省市区拼接
    /**
     * Holds the category, brand and model names joined with "-". It is stored in the entity like
     * the address text.
     */
    private String mDisplayDeviceInfo ;//品牌、系列、型号拼接

    /**
     * Defaults to "0", as does mChildCategoryId, and these defaults are what the device picker
     * receives before any choice is made.
     */
    protected String mCategoryId ="0";//品类
    protected String mBrandId;//品牌

    protected String mModelId;//型号
    protected String mSeriesId;//系列

    protected String mCategoryName;
    protected String mChildCategoryName;

    protected String mBrandName;
    protected String mSeriesName;
    protected String mModelName;

    protected String mProvinceId;//省id
    protected String mCityId;//市id
    protected String mCountyId;//区id

    protected String mProvinceName;
    protected String mCityName;
    protected String mCountyName;

    protected String mChildCategoryId ="0";

    /**
     * Set by the year-limit lookup and passed to switchOutYear together with limitLow and
     * limitHigh, so the year picker can bound its range.
     */
    private boolean isLimited = false;//是否有年限限制
    private int limitLow,limitHigh;//年限限制

    /**
     * Taken from the host activity in onCreateView, so the same controller and its entity are the
     * ones the activity holds.
     */
    EquipmentDataController controller;

    private FenrivoProgressiveDialog mProgressiveDialog;
    /**
     * Created in initBus and released in onDestroy.
     */
    private Subscription mBusSelectedAddress,mBusSelectedDeviceInfo,mBusBack,mBusSelectedOutYear;
    /**
     * Nothing in this class reassigns it, so the hours row is the one that is shown and validated.
     */
    private EqForumController.FORUM_TYPE curType = EqForumController.FORUM_TYPE.TYPE_HOURS;//页面类型


    /**
     * Each accepted picker choice adds one, and a region that the server rejects takes one back.
     * Zero, together with empty price, remark and reading fields, lets back close the page without
     * a prompt.
     */
    private int isChange = 0;//页面数据状态改变次数
    /**
     * The controller is fetched first because the listeners, initView and the restore step all
     * read it. initChangeableForum clears both reading fields, so it must run before
     * readSubmitEntity refills them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.equipment_fragment_add_edit, null);


        // The cast throws ClassCastException unless the host is EquipmentHomeActivity.
        controller = ((EquipmentHomeActivity)getActivity()).getDataController();

        mTvEquipmentFactoryLife = (TextView) mView.findViewById(R.id.v_tv_select_life_circle);
        mTvEquipmentInfo = (TextView) mView.findViewById(R.id.v_tv_device_info_choose);
        mTvEquipmentAddress = (TextView) mView.findViewById(R.id.v_tv_machinese_address);
        mEtEquipmentHours = (EditText) mView.findViewById(R.id.v_tv_machinese_hours);
        mBtnSubmit = (TextView) mView.findViewById(R.id.v_btn_submit_equipment);
        mEtRemark = (EditText) mView.findViewById(R.id.v_et_remark);
        mEtRemark.setFilters(new InputFilter[]{emojiFilter});
        mEtBasePrice = (EditText) mView.findViewById(R.id.v_et_base_price);
        mEtPhone = (EditText) mView.findViewById(R.id.v_et_user_phone);
        mTvCommitTicket = (TextView) mView.findViewById(R.id.tv_sell_car_ticket_commit);
        mIvClearInput = (ImageView) mView.findViewById(R.id.clean_icon);
        mTvInputCount = (TextView) mView.findViewById(R.id.tv_report_word_count);
        mRlHours = (RelativeLayout) mView.findViewById(R.id.rl_hour);
        mRlMiles = (RelativeLayout) mView.findViewById(R.id.rl_miles);
        mEtEquipmentMiles = (EditText) mView.findViewById(R.id.v_tv_machinese_miles);
        initChangeableForum();
        mTvEquipmentFactoryLife.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before the drawer opens. The current year and any limits
                // are passed so the picker can preselect the year and bound its range.
                SoftInputUtil.hideSoftInputMode(getActivity());
                if(getActivity() instanceof  EquipmentHomeActivity)
                    ((EquipmentHomeActivity)getActivity()).switchOutYear(mOutYear,isLimited,limitLow,limitHigh);
            }
        });
        mTvEquipmentInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode the device type is locked, so a toast is shown instead of the
                // picker.
                if (controller.isEdit()) {
                    MyToast.showToast(getActivity(), "已提交设备无法修改设备类型，如需更改品牌、型号，请联系客服", Toast.LENGTH_LONG);
                } else {
                    SoftInputUtil.hideSoftInputMode(getActivity());
                    if(getActivity() instanceof  EquipmentHomeActivity)
                        ((EquipmentHomeActivity)getActivity()).switchDeviceInf(mCategoryId,mChildCategoryId,mCategoryName,mBrandId,mBrandName,mSeriesId,mSeriesName,mModelId,mModelName);

                }
            }
        });
        mTvEquipmentAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoftInputUtil.hideSoftInputMode(getActivity());
                if(getActivity() instanceof  EquipmentHomeActivity)
                    ((EquipmentHomeActivity)getActivity()).switchAddress(mProvinceId,mProvinceName,mCityId,mCityName,mCountyId,mCountyName);

            }
        });
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FastClickUtil decides when a tap is a rapid repeat for this view id. Such a tap
                // is dropped, so the entity is not written and goNext is not posted twice.
                if (FastClickUtil.isFastDoubleClick(v.getId())) return;
                // inputInvalidate returns true when every check passes, despite its name.
                if(!inputInvalidate()) return;
                if(controller.isEdit())
                    SensorsEventKey.E123EventKey(getActivity(), "下一步", "设备编辑页");
                else
                    SensorsEventKey.E123EventKey(getActivity(), "开始现场拍摄", "图片上传页");
                // The form is written into the controller before goNext is posted, so whatever
                // handles that event reads the current values.
                judgeSubmitEntity();
                hideProgress();
                SoftInputUtil.hideSoftInputMode(getActivity());
                FenrivoBus.getDefault().post("goNext",EquipmentHomeFragment.UPLOAD_IMG);
            }
        });
        mTvCommitTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only emptiness is checked here, unlike submit, which also checks the format.
                // Spaces are removed from the number before it is sent.
                String phoneNumber = mEtPhone.getText().toString();
                if (TextUtils.isEmpty(phoneNumber)) {
                    MyToast.showToast(getActivity(), R.string.err_wrong_mobile_format);
                    return;
                }
                showProgress();
                UserApiHelpPublishCar request = new UserApiHelpPublishCar(phoneNumber.replace(" ",""),"", 4);

                ZalneVoHttpClient.execute(request, new APIFinishCallback() {
                    @Override
                    public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                        // The response can arrive after the activity has gone, so nothing further
                        // runs in that case.
                        if( getActivity() == null || getActivity().isFinishing()) return;
                        SensorsEventKey.E123EventKey(getActivity(), "转卖车线索", "图片上传页");
                        hideProgress();
                        // Status 0 counts as success, which shows a toast and closes the activity.
                        // Any other status shows the server message and keeps the form open.
                        if (response.mStatus == 0) {
                            MyToast.showComplexToast(getActivity(), "", 0);
                            getActivity().finish();
                        } else {
                            MyToast.showToast(getActivity(), response.mMsg);
                        }
                    }
                });
            }
        });

        mEtRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recounts on every edit, including the ones made by setText.
                onRemarkTextSet();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }


        });
        mIvClearInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After this the counter reads 0 and onRemarkTextSet hides the clear icon.
                mEtRemark.setText("");
                onRemarkTextSet();
            }
        });


        // initView restores texts from the fields and sets the phone. initBus then subscribes to
        // the picker events.
        initView();
        initBus();


        // Edit mode always loads the stored entity and hides the lead-request link. Otherwise a
        // cached draft prompts: continue loads the draft, and restart removes the cache. Tapping
        // outside the dialog does not dismiss it.
        if(controller.isEdit()){
            readSubmitEntity();
            mTvCommitTicket.setVisibility(View.GONE);
        }else if(controller.isCached()){
            MyTipDialog dialog = new MyTipDialog(getActivity(),R.layout.dialog_choose);
            dialog.setText("继续上次未完成的编辑？", "继续填写", "重新编辑");
            dialog.setOnclickListener(new MyTipDialog.OnClickListener() {
                @Override
                public void onPositiveClick() {
                    readSubmitEntity();

                }

                @Override
                public void onNegativeClick() {
                    ((EquipmentHomeActivity)getActivity()).getDataController().removeCache();
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }

        return mView;
    }

    /**
     * Refreshes the character counter and shows the clear icon only while the remark is non-empty.
     */
    private void onRemarkTextSet(){
        String curText = mEtRemark.getText().toString();
        if (curText == null || curText.length() == 0) {
            curText = "";
        }

        // The string resource is formatted with the current length and "150". If it renders as
        // "12/150", the span below colours "12" red. The resource text must contain "/", since
        // indexOf returning -1 would make setSpan throw.
        SpannableString word = new SpannableString(getString(R.string.word, "" + curText.length(), "150"));
        // Colours the part before the first "/" red.
        word.setSpan(new ForegroundColorSpan(Color.RED), 0, word.toString().indexOf("/"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvInputCount.setText(word);

        if(curText.length() == 0)
            mIvClearInput.setVisibility(View.GONE);
        else
            mIvClearInput.setVisibility(View.VISIBLE);
    }
    /**
     * The checks run in a fixed order, and the first failure shows its toast and returns false.
     * Device, region and year are checked by whether their text views are empty, not by the id
     * fields.
     */
    private boolean inputInvalidate() {
        if(TextUtils.isEmpty(mTvEquipmentInfo.getText())){
            MyToast.showToast(getActivity(), ("请选择设备信息"));
            return false;
        }
        if(TextUtils.isEmpty(mTvEquipmentAddress.getText())){
            MyToast.showToast(getActivity(), ("请选择设备停放地"));
            return false;
        }
        if(TextUtils.isEmpty(mTvEquipmentFactoryLife.getText())){
            MyToast.showToast(getActivity(), ("请选择设备出厂年限"));
            return false;
        }

        // A price of "0" or "0.0" passes the empty check and is then rejected by the value check
        // below.
        if(TextUtils.isEmpty(mEtBasePrice.getText())){
            MyToast.showToast(getActivity(), ("请输入意向售价"));
            return false;
        }
        if(!TextUtils.isEmpty(mEtBasePrice.getText())&&Float.parseFloat(mEtBasePrice.getText().toString())<=0){
            MyToast.showToast(getActivity(), ("意向售价不能为0"));
            return false;
        }
        // Unlike the lead-request link, submitting requires the number to pass
        // StringUtil.isRightMobile.
        if(!StringUtil.isRightMobile(mEtPhone.getText().toString())){
            MyToast.showToast(getActivity(), R.string.err_wrong_mobile_format);
            return false;
        }
        if(curType == EqForumController.FORUM_TYPE.TYPE_HOURS){
            if(TextUtils.isEmpty(mEtEquipmentHours.getText().toString())){
                MyToast.showToast(getActivity(), "请输入表显小时数");
                return false;
            }
            // The 8-character limit set in initView keeps a digit-only reading at or below
            // 99999999, well under Integer.MAX_VALUE, so parseInt does not overflow.
            if(Integer.parseInt(mEtEquipmentHours.getText().toString())==0){
                MyToast.showToast(getActivity(), "表显小时数不能为0");
                return false;
            }
        }else if(curType == EqForumController.FORUM_TYPE.TYPE_MILES && TextUtils.isEmpty(mEtEquipmentMiles.getText().toString())){
            if(TextUtils.isEmpty(mEtEquipmentMiles.getText().toString())){
                MyToast.showToast(getActivity(), "请输入表显公里数");
                return false;
            }
            if(Integer.parseInt(mEtEquipmentMiles.getText().toString())==0){
                MyToast.showToast(getActivity(), "表显公里数不能为0");
                return false;
            }
        }

        return true;
    }

    /**
     * The year, address and device texts are restored from the fields only when those fields
     * already hold values, as when onCreateView runs again on the same instance.
     */
    private void initView() {
        mEtEquipmentHours.setInputType(InputType.TYPE_CLASS_NUMBER);
        InputFilter[] filters = new InputFilter[1];
        // This caps the hours reading at 8 characters.
        filters[0] = new InputFilter.LengthFilter(8);
        mEtEquipmentHours.setFilters(filters);
        if(mOutYear!=-1){
            setInputText(mTvEquipmentFactoryLife,mOutYear==0?"不详":mOutYear+"");
        }
        if(!TextUtils.isEmpty(mDisplayAddress))
            setInputText(mTvEquipmentAddress,mDisplayAddress);
        if(!TextUtils.isEmpty(mDisplayDeviceInfo))
            setInputText(mTvEquipmentInfo,mDisplayDeviceInfo);

        // Each correction below calls setText, which runs this watcher again on the corrected text
        // before the outer call goes on with its local copy.
        mEtBasePrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text that is not a number, such as "" or ".", makes parseFloat throw. The
                // exception is swallowed so the later rules still run. Example: "1001" is above
                // 1000, so it becomes "100". "1000" itself is allowed.
                try {
                    //超过1000时弹出toast
                    float input = Float.parseFloat(s.toString());
                    if (input > 1000) {
                        s = s.toString().substring(0, s.toString().length()-1);
                        mEtBasePrice.setText(s);
                        mEtBasePrice.setSelection(s.length());
                        //弹窗提示超过单价上线
                        MyToast.showToast(getActivity(), R.string.str_tip_max_price_exceeded);
                    }
                } catch (Exception e) {
                }

                //小数点后最多保留1位，超过就截断
                if (s.toString().contains(".")){
                    // Counts the digits after the point. For "12.34" the point is at index 2 and 5
                    // - 1 - 2 = 2 > 1, so the text is cut to "12.3".
                    if (s.length() - 1 - s.toString().indexOf(".") > 1) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 2);
                        mEtBasePrice.setText(s);
                        mEtBasePrice.setSelection(s.length());
                        MyToast.showToast(getActivity(), R.string.error_point);
                    }
                }
                //如果是以“.”开头就改变
                if(s.toString().trim().startsWith(".")){
                    // For example, ".5" becomes "0.5", and the cursor goes to index 2, after the
                    // point.
                    s = "0"+s;
                    mEtBasePrice.setText(s);
                    mEtBasePrice.setSelection(2);
                }
                //0开头后面又不是"."的改变（判断第二个字符是不是“.”）
                if(s.toString().startsWith("0")&&s.toString().trim().length()>1){
                    // A leading zero must be followed by a point. For example, "05" is cut back to
                    // "0" with the cursor at 1, while "0.5" is left alone.
                    if(s.toString().charAt(1)!='.'){
                        mEtBasePrice.setText(s.subSequence(0, 1));
                        mEtBasePrice.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        if(controller.isEdit()){
            mBtnSubmit.setText("下一步");
        }

        // A logged-in user's stored mobile fills the phone field. readSubmitEntity later
        // overwrites it with the saved phone in edit or draft mode.
        if (ZalneVoGlobal.getInst().isLogin()) {
            mEtPhone.setText(ZalneVoGlobal.getInst().getUser().getMobile());
        }
        // Sets the counter for the initial empty remark and hides the clear icon.
        onRemarkTextSet();
    }
    //注册事件
    private void initBus() {
        // All four subscriptions are created together, so checking one of them is enough.
        // Unregistering first keeps a second call from leaving duplicate subscribers.
        if (mBusSelectedAddress != null)
            FenrivoBus.getDefault().unregister(mBusSelectedAddress, mBusSelectedDeviceInfo, mBusBack, mBusSelectedOutYear);

        mBusSelectedAddress = FenrivoBus.getDefault().register("selectArea", SelectedAddressEntity.class).subscribe(new Action1<SelectedAddressEntity>() {
            @Override
            public void call(SelectedAddressEntity selectedAddressEntity) {
                // Picking the same three ids again is ignored. It neither counts as a change nor
                // triggers another server check.
                if(TextUtils.equals(mProvinceId, selectedAddressEntity.getProvinceId())
                        &&TextUtils.equals(mCityId, selectedAddressEntity.getCityId())
                        &&TextUtils.equals(mCountyId, selectedAddressEntity.getCountyId())
                        ){
                    return;
                }
                isChange++;
                mProvinceId = selectedAddressEntity.getProvinceId();
                mProvinceName = selectedAddressEntity.getProvinceName();
                mCityId =  selectedAddressEntity.getCityId();
                mCityName =  selectedAddressEntity.getCityName();
                mCountyId = selectedAddressEntity.getCountyId();
                mCountyName = selectedAddressEntity.getCountyName();

                StringBuffer buffer = new StringBuffer();
                buffer.append(mProvinceName);
                buffer.append("、");
                buffer.append(mCityName);
                buffer.append("、");
                buffer.append(mCountyName);
                mDisplayAddress = buffer.toString();
                setInputText(mTvEquipmentAddress,buffer.toString());
                // The check runs asynchronously. The region shown here stays in place unless the
                // server rejects it.
                doRegionCheck();
            }
        });

        mBusSelectedDeviceInfo = FenrivoBus.getDefault().register("BusTagDrawerModel", SelectDeviceInfoEntity.class).subscribe(new Action1<SelectDeviceInfoEntity>() {
            @Override
            public void call(SelectDeviceInfoEntity selectDeviceInfoEntity) {
                // Unlike the region and year handlers, a device choice always counts as a change,
                // even if it is the same device.
                isChange++;
                mBrandId = selectDeviceInfoEntity.getmBrandId();
                mBrandName = selectDeviceInfoEntity.getmBrandName();
                // The old category id must be compared before it is overwritten below. A different
                // category clears the controller's template entity.
                if(!TextUtils.equals(mCategoryId,selectDeviceInfoEntity.getmCategoryId()))
                    ((EquipmentHomeActivity)getActivity()).getDataController().setTemplateEntity(null);
                mCategoryId = selectDeviceInfoEntity.getmCategoryId();
                mCategoryName = selectDeviceInfoEntity.getmCategoryName();
                mSeriesId = selectDeviceInfoEntity.getmSeriesId();
                mSeriesName = selectDeviceInfoEntity.getmSeriesName();
                mModelName = selectDeviceInfoEntity.getmModelName();
                mModelId = selectDeviceInfoEntity.getmModelId();
                mChildCategoryId = selectDeviceInfoEntity.getChildCategoryId();
                mChildCategoryName = selectDeviceInfoEntity.getmChildCategoryName();

                // The display text becomes, for example, "Category-Brand-Model". The series name
                // is stored but not shown.
                StringBuffer buffer = new StringBuffer();
                buffer.append(mCategoryName);
                buffer.append("-");
                buffer.append(mBrandName);
                buffer.append("-");
                buffer.append(mModelName);
                mDisplayDeviceInfo = buffer.toString();
                setInputText(mTvEquipmentInfo,buffer.toString());

                //重置出厂年限
                mOutYear = -1;
                // A new device can have different year limits, so the earlier year is cleared and
                // must be picked again.
                setInputText(mTvEquipmentFactoryLife,"");

                UserEquipmentReqImpl req = new UserEquipmentReqImpl();
                req.getYearLimitation(mBrandId, mModelId,new PublishListener.GeneralCallback(){
                    @Override
                    public void onGeneralCallback(int status, int code, Object data) {
                        // The limit flag is cleared before the status check, so a failed lookup
                        // does not keep the previous model's limits.
                        isLimited = false;
                        if (status!=0) {
                            return;
                        }
                        // The data is expected to be a HashMap whose "startDate" and "endDate"
                        // entries become the bounds for the next year picker.
                        HashMap<String,Integer> limitMap = (HashMap<String,Integer>)data;

                        isLimited = true;
                        limitLow = limitMap.get("startDate");
                        limitHigh = limitMap.get("endDate");
                    }

                });

            }
        });

        mBusSelectedOutYear = FenrivoBus.getDefault().register("BusTagDrawerOutYear", Integer.class).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer selectedOutYear) {
                // The Integer is unboxed here, so this compares values, not references. The drawer
                // closes whether or not the year changed.
                if(mOutYear!=selectedOutYear) {
                    isChange++;
                    mOutYear = selectedOutYear;
                     setInputText(mTvEquipmentFactoryLife, mOutYear==0?"不详":mOutYear + "");
                    closeDrawer();
                }else
                closeDrawer();
            }
        });
        // A back event from the drawer only closes it, and form state is left as it is.
        mBusBack = FenrivoBus.getDefault().register("busBack", String.class).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {

                closeDrawer();
            }
        });

    }
    /**
     * Unlike most casts in this class, this one checks the host type first.
     */
    private void closeDrawer(){
        if(getActivity() instanceof  EquipmentHomeActivity)
            ((EquipmentHomeActivity)getActivity()).closeDrawers();
    }


    /*一次性设值*/
    protected void setInputText(TextView tv, String str) {
        tv.setText(str);
        tv.setTextColor(getResources().getColor(R.color.black));
    }
    /**
     * Reuses the controller's entity when there is one and creates a new one otherwise. Every form
     * value is written, and the entity is then handed back through setAddEntity.
     */
    private void judgeSubmitEntity(){
        EquipmentAddEntity addEntity = controller.getEqData().getAddEntity();
        if(addEntity == null)
            addEntity= new EquipmentAddEntity();
        addEntity.setCategoryId(mCategoryId);
        addEntity.setSecondCaregoryId(mChildCategoryId);
        addEntity.setBrandId(mBrandId);
        addEntity.setModelId(mModelId);
        addEntity.setSerialId(mSeriesId);
        addEntity.setProvinceId(mProvinceId);
        addEntity.setCityId(mCityId);
        addEntity.setCountryId(mCountyId);
        addEntity.mProvinceName = mProvinceName;
        addEntity.mCityName = mCityName;
        addEntity.mCountyName = mCountyName;

        addEntity.mBrandName = mBrandName;
        addEntity.mSeriesName = mSeriesName;
        addEntity.mModelName = mModelName;
        if(mEtRemark!=null&&mEtRemark.getText()!=null)
            addEntity.setRemark(mEtRemark.getText().toString());

        // Both readings are cleared first and then filled from their fields whatever the current
        // type is. An absent field leaves "".
        addEntity.setMiles("");
        addEntity.setHours("");
        if(mEtEquipmentHours!=null&&mEtEquipmentHours.getText()!=null)
            addEntity.setHours(mEtEquipmentHours.getText().toString());
        if(mEtEquipmentMiles!=null&&mEtEquipmentMiles.getText()!=null)
            addEntity.setMiles(mEtEquipmentMiles.getText().toString());

        if(mEtBasePrice!=null&&mEtBasePrice.getText()!=null)
            addEntity.setBasePrice(mEtBasePrice.getText().toString());
        // When no year has been chosen this stores "-1", which readSubmitEntity parses back to -1
        // and so leaves the year view empty.
        addEntity.setOutDate(mOutYear+"");
        addEntity.setUserPhone(mEtPhone.getText().toString());
        addEntity.mProvinceName = mProvinceName;
        addEntity.mCityName = mCityName;
        addEntity.mCountyName = mCountyName;
        addEntity.mCategoryName = mCategoryName;
        addEntity.mBrandName = mBrandName;
        addEntity.mSeriesName = mSeriesName;
        addEntity.mModelName = mModelName;
        addEntity.mDisplayAddress = mDisplayAddress;
        addEntity.mDisplayDeviceInfo = mDisplayDeviceInfo;

        ((EquipmentHomeActivity)getActivity()).getDataController().setAddEntity(addEntity);
    }



    /**
     * 初始化可变的论坛
     */
    private void initChangeableForum() {
        // Shows only the reading row for the current type, or neither row for any other type, and
        // clears both reading fields.
        if (curType == EqForumController.FORUM_TYPE.TYPE_HOURS) {
            mRlMiles.setVisibility(View.GONE);
            mRlHours.setVisibility(View.VISIBLE);

        } else if (curType == EqForumController.FORUM_TYPE.TYPE_MILES) {
            mRlMiles.setVisibility(View.VISIBLE);
            mRlHours.setVisibility(View.GONE);
        } else {
            mRlMiles.setVisibility(View.GONE);
            mRlHours.setVisibility(View.GONE);
        }
        mEtEquipmentHours.setText("");
        mEtEquipmentMiles.setText("");
    }

    /**
     * Runs only in edit mode or when a draft is cached, and it reads the entity without a null
     * check. Ids, names and texts come back from the entity. Only the reading that matches curType
     * is restored, and the other reading field is set to empty.
     */
    private void readSubmitEntity(){
        if(!controller.isCached()&&!controller.isEdit())
            return;
        EquipmentAddEntity addEntity = ((EquipmentHomeActivity)getActivity()).getDataController().getEqData().getAddEntity();
        mCategoryId = addEntity.getCategoryId();
        mChildCategoryId = addEntity.getSecondCaregoryId();
        mBrandId = addEntity.getBrandId();
        mModelId = addEntity.getModelId();
        mSeriesId = addEntity.getSerialId();
        mProvinceId = addEntity.getProvinceId();
        mCityId = addEntity.getCityId();
        mCountyId = addEntity.getCountryId();

        mEtRemark.setText(TextUtils.isEmpty(addEntity.getRemark())?"":addEntity.getRemark());
        onRemarkTextSet();
        String miles = "", hours = "";
        if (curType == EqForumController.FORUM_TYPE.TYPE_HOURS) {
            mRlMiles.setVisibility(View.GONE);
            mRlHours.setVisibility(View.VISIBLE);
            hours = addEntity.getHours();

        } else if (curType == EqForumController.FORUM_TYPE.TYPE_MILES) {
            mRlMiles.setVisibility(View.VISIBLE);
            mRlHours.setVisibility(View.GONE);
            miles = addEntity.getMiles();
        } else {
            mRlMiles.setVisibility(View.GONE);
            mRlHours.setVisibility(View.GONE);
        }

        mEtEquipmentHours.setText(TextUtils.isEmpty(hours) ? "" : hours);
        mEtEquipmentMiles.setText(TextUtils.isEmpty(miles) ? "" : miles);
        mEtBasePrice.setText(TextUtils.isEmpty(addEntity.getBasePrice())?"":addEntity.getBasePrice());
        // An empty or "null" date becomes -1. For example, "2015" shows 2015, "0" shows the
        // unknown-year label, and "null" leaves the view unset.
        int outDt = Integer.parseInt(TextUtils.isEmpty(addEntity.getOutDate())||TextUtils.equals("null",addEntity.getOutDate())?"-1":addEntity.getOutDate());
        mOutYear = outDt;

        if(outDt>=0)

            mTvEquipmentFactoryLife.setText(outDt==0?"不详":   mOutYear + "");

        // This replaces any phone number that initView filled in from the login.
        mEtPhone.setText(addEntity.getUserPhone());

        mDisplayAddress = addEntity.mDisplayAddress;
        mDisplayDeviceInfo = addEntity.mDisplayDeviceInfo;

        mBrandName = addEntity.mBrandName;
        mSeriesName = addEntity.mSeriesName;
        mModelName = addEntity.mModelName;
        mProvinceName = addEntity.mProvinceName;
        mCityName = addEntity.mCityName;
        mCountyName = addEntity.mCountyName;

        mTvEquipmentAddress.setText(TextUtils.isEmpty(mDisplayAddress)?"":mDisplayAddress);
        mTvEquipmentInfo.setText(TextUtils.isEmpty(mDisplayDeviceInfo)?"":mDisplayDeviceInfo);

        // The year limits are fetched again for the restored brand and model, so the year picker
        // keeps the same bounds as before.
        UserEquipmentReqImpl req = new UserEquipmentReqImpl();
        req.getYearLimitation(mBrandId, mModelId,new PublishListener.GeneralCallback(){
            @Override
            public void onGeneralCallback(int status, int code, Object data) {
                isLimited = false;
                if (status!=0) {
                    return;
                }
                HashMap<String,Integer> limitMap = (HashMap<String,Integer>)data;

                isLimited = true;
                limitLow = limitMap.get("startDate");
                limitHigh = limitMap.get("endDate");
            }

        });
    }




    //省市区效验
    private void doRegionCheck() {
        // The progress dialog is shown while the server checks the province, city and county ids
        // chosen in the picker.
        showProgress();
        UserEquipmentReqImpl req = new UserEquipmentReqImpl();
        req.regionValidationCheck(mProvinceId,mCityId,mCountyId, new PublishListener.GeneralCallback() {
            @Override
            public void onGeneralCallback(final int type, final int code, final Object data) {
                if(getActivity() == null|| getActivity().isFinishing() || getActivity().isDestroyed()) return;
                hideProgress();
                // Type 0 means the region was accepted, and the chosen region is kept.
                if (type == 0) {
                    return;
                }
               // The callback's thread is not controlled here. Clearing the views and showing the
               // dialog are posted to the main thread.
               getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mProvinceId = null;
                        mProvinceName = null;
                        mCityId = null;
                        mCityName = null;
                        mCountyId = null;
                        mCountyName = null;
                        mDisplayAddress = null;
                        mTvEquipmentAddress.setText("");
                        // The dialog message is the callback data cast to String, with a single OK
                        // button.
                        MyTipDialog dialog = new MyTipDialog(getActivity(), 0);
                        dialog.setText((String)data,getString(R.string.ok));
                        dialog.setOnclickListener(new MyTipDialog.OnClickListener() {
                            @Override
                            public void onPositiveClick() {
                            }

                            @Override
                            public void onNegativeClick() {
                            }
                        });
                        dialog.show();
                        // Takes back the increment from the region choice, so a rejected region
                        // leaves the change count as it was.
                        isChange--;
                    }
                });

            }
        });

    }


    /**
     * Decides how leaving the form is handled. With no counted change and empty price, remark and
     * reading, the activity closes at once. Otherwise the form is written to the controller and
     * its isDataChanged result decides whether a prompt is needed.
     */
    public void confirmBackDailog(){
        if (getActivity() != null && !getActivity().isFinishing()) {

            String curContent = "";
            if(mEtEquipmentHours!=null){
                if(curType == EqForumController.FORUM_TYPE.TYPE_HOURS){
                    if(mEtEquipmentHours.getText()!=null)
                        curContent = mEtEquipmentHours.getText().toString();
                }else if(curType== EqForumController.FORUM_TYPE.TYPE_MILES){
                    if(mEtEquipmentHours.getText()!=null)
                        curContent = mEtEquipmentMiles.getText().toString();
                }
            }

            if(isChange== 0&&TextUtils.isEmpty(mEtBasePrice.getText())&&TextUtils.isEmpty(mEtRemark.getText())&&TextUtils.isEmpty(curContent)){
                getActivity().finish();//无改变
            }else{//有改变

               // Writes the current form first, so isDataChanged compares what is on screen now.
               judgeSubmitEntity();

                if(((EquipmentHomeActivity)getActivity()).getDataController().isDataChanged()){//有改变且不同于缓存
                    String title = "",btn1="",btn2="";
                    // Edit mode asks whether to discard the edits, and add mode asks whether to
                    // keep the draft. The positive button sits in the same place in both cases.
                    if(controller.isEdit()){
                        title = "放弃此次编辑？";
                        btn1 = "确定";
                        btn2 = "取消";
                    }else {
                        title = "保留此次编辑？";
                        btn1 = "保留";
                        btn2 = "不保留";
                    }
                    MyTipDialog dialog = new MyTipDialog(getActivity(),R.layout.dialog_choose);
                    dialog.setText(title, btn1, btn2);
                    dialog.setOnclickListener(new MyTipDialog.OnClickListener() {
                        @Override
                        public void onPositiveClick() {
                            // In add mode, keeping saves the draft to the cache before closing. In
                            // edit mode the positive button closes without saving.
                            if(!controller.isEdit())
                                controller.saveCache();
                            getActivity().finish();
                        }

                        @Override
                        public void onNegativeClick() {
                            // The negative button drops any cached draft. It closes the activity
                            // only in add mode, so in edit mode the user stays on the form.
                            if(controller.isCached())
                                controller.removeCache();
                            if(!controller.isEdit())
                                getActivity().finish();
                        }
                    });
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }else{
                    getActivity().finish();//无改变或者改变后等于缓存
                }

            }
        }

    }


    /**
     * show Progress
     */
    private void showProgress() {
        // The dialog is created lazily and reused until hideProgress releases it.
        if (mProgressiveDialog == null) {
            mProgressiveDialog = new FenrivoProgressiveDialog(getActivity());
        }
        mProgressiveDialog.show();
    }

    /**
     * hide Progress
     */
    private void hideProgress() {
        if (mProgressiveDialog != null) {
            mProgressiveDialog.hide();
            mProgressiveDialog.dismiss();
            // Clearing the reference makes the next showProgress build a new dialog rather than
            // reuse the dismissed one.
            mProgressiveDialog = null;
        }
    }
    /**
     * Returns an empty Bundle, and this fragment reads no arguments.
     */
    public static Bundle buildBundle() {
        Bundle data = new Bundle();
        return data;
    }
    public static Fragment newInstance() {
        EquipmentAddOrEditFragment fragment = new EquipmentAddOrEditFragment();
        return fragment;
    }

    /**
     * Rejects the whole inserted chunk if any character is a surrogate or OTHER_SYMBOL. Returning
     * "" drops the insert, and returning null keeps it unchanged. Characters outside the Basic
     * Multilingual Plane arrive as surrogate pairs, so a paste of text that ends in such an emoji
     * inserts nothing at all.
     */
    InputFilter emojiFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {


            for (int index = start; index < end; index++) {

                int type = Character.getType(source.charAt(index));

                if (type == Character.SURROGATE || type==Character.OTHER_SYMBOL) {
                    MyToast.showToast(getActivity(), ("不支持输入表情"));
                    return "";
                }

            }

            return null;
        }

    };
    @Override
    public void onDestroy() {

        // Dismissing the progress dialog here keeps it from outliving the fragment.
        if (mProgressiveDialog != null) {
            mProgressiveDialog.dismiss();
        }
        super.onDestroy();
        // Unregisters all four subscriptions, so picker events no longer reach a destroyed
        // fragment.
        FenrivoBus.getDefault().unregister(mBusSelectedAddress, mBusSelectedDeviceInfo, mBusBack,mBusSelectedOutYear);

    }
}
