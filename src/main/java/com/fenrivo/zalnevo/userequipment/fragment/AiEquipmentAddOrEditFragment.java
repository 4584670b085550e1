/*
 * Drives the form for adding or editing one piece of equipment inside AiEquipmentHomeActivity,
 * whose shared AiEquipmentDataController holds the entity being built, the photo template and the
 * video list. Taps on the picker rows ask the activity to open a drawer, and the chosen address,
 * device and factory year come back as FenrivoBus events. Those events update the fragment's id
 * and name fields and the labels, and start server lookups for the template, the year limits and
 * whether the region is accepted. On each resume the form is refilled from the controller's add
 * entity, and judgeSubmitEntity writes the fields back into it before the form moves on or
 * submits. Submitting validates the inputs, requires a template with a non-zero id, publishes
 * through UserEquipmentReqImpl and then finishes the activity.
 */
package com.fenrivo.zalnevo.userequipment.fragment;

import android.content.DialogInterface;
import android.content.Intent;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.fenrivo.zalnevo.userequipment.activity.AiEquipmentHomeActivity;
import com.fenrivo.zalnevo.userequipment.api.UserEquipmentReqImpl;
import com.fenrivo.zalnevo.userequipment.controller.AiEquipmentDataController;
import com.fenrivo.zalnevo.userequipment.controller.EqForumController;
import com.fenrivo.zalnevo.userequipment.entity.EquipmentAddEntity;
import com.fenrivo.zalnevo.userequipment.entity.EquipmentTemplateEntity;
import com.fenrivo.zalnevo.widget.MyTipDialog;
import com.fenrivo.zalnevo.widget.PreAboutSuccessDialog;

import java.util.HashMap;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 提交设备Fragment
 */

public class AiEquipmentAddOrEditFragment extends Fragment {
    TextView mTvInputCount;
    EditText mEtRemark;
    TextView mTvEquipmentFactoryLife;
    TextView mTvEquipmentInfo;
    TextView mTvEquipmentAddress;
    EditText mEtEquipmentHours;
    TextView mBtnSubmit;
    RelativeLayout mRlHours;
    RelativeLayout mRlMiles;
    EditText mEtEquipmentMiles;
    TextView tvClear;
    EditText mEtBasePrice;
    EditText mEtPhone;
    TextView mTvCommitTicket;
    ImageView mIvClearInput;

    AiEquipmentDataController controller;
    /**
     * Category and child category ids start as "0" while the other ids start as null;
     * readSubmitEntity overwrites all of them from the controller's entity on resume.
     */
    protected String mProvinceId, mCityId, mCountyId, mModelId, mSeriesId, mBrandId, mCategoryId = "0", mChildCategoryId = "0";
    protected String mProvinceName, mCityName, mCountyName, mModelName, mSeriesName, mBrandName, mCategoryName, mChildCategoryName;
    /**
     * Factory year: -1 means none chosen yet, 0 is shown as "不详", and any other value is shown as
     * the year itself.
     */
    protected int mOutYear = -1;
    /**
     * Counts accepted selections: it rises on each new address, device or year, and falls when the
     * server rejects a region.
     */
    private int isChange = 0;
    private String mDisplayAddress;
    private String mDisplayDeviceInfo;
    private FenrivoProgressiveDialog mProgressiveDialog;
    EquipmentAddEntity equipmentAddEntity;

    /**
     * Year range from getYearLimitation for the current brand and model; it is passed to
     * switchOutYear and counts only while isLimited is true.
     */
    private int limitLow, limitHigh;
    private boolean isLimited = false;

    /**
     * Chooses whether the hours row or the miles row is shown and validated; with the default
     * TYPE_HOURS only hours are checked.
     */
    private EqForumController.FORUM_TYPE curType = EqForumController.FORUM_TYPE.TYPE_HOURS;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The controller comes from a cast of the host activity, so this fragment must be hosted
        // by AiEquipmentHomeActivity or the cast fails here.
        View root = inflater.inflate(R.layout.ai_equipment_fragment_add_edit, null);
        controller = ((AiEquipmentHomeActivity) getActivity()).getDataController();
        tvIdentified = root.findViewById(R.id.tvIdentified);
        tvUnIdentified = root.findViewById(R.id.tvUnIdentified);
        mTvEquipmentFactoryLife = (TextView) root.findViewById(R.id.v_tv_select_life_circle);
        mTvEquipmentInfo = (TextView) root.findViewById(R.id.v_tv_device_info_choose);
        mTvEquipmentAddress = (TextView) root.findViewById(R.id.v_tv_machinese_address);
        mEtEquipmentHours = (EditText) root.findViewById(R.id.v_tv_machinese_hours);
        mBtnSubmit = (TextView) root.findViewById(R.id.v_btn_submit_equipment);
        mEtRemark = (EditText) root.findViewById(R.id.v_et_remark);
        // The remark gets only the emoji filter, so its length is not capped by a filter; the
        // counter just displays the count against 150.
        mEtRemark.setFilters(new InputFilter[]{emojiFilter});
        mEtBasePrice = (EditText) root.findViewById(R.id.v_et_base_price);
        mEtPhone = (EditText) root.findViewById(R.id.v_et_user_phone);
        mTvCommitTicket = (TextView) root.findViewById(R.id.tv_sell_car_ticket_commit);
        mIvClearInput = (ImageView) root.findViewById(R.id.clean_icon);

        mTvInputCount = root.findViewById(R.id.tv_report_word_count);
        mRlHours = (RelativeLayout) root.findViewById(R.id.rl_hour);
        mRlMiles = (RelativeLayout) root.findViewById(R.id.rl_miles);
        mEtEquipmentMiles = (EditText) root.findViewById(R.id.v_tv_machinese_miles);
        tvClear = root.findViewById(R.id.tvClear);
        // Runs before initView and before the first onResume, so both meter fields start empty and
        // the right row is visible before data is loaded.
        initChangeableForum();
        mTvEquipmentFactoryLife.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View $view) {
                // Hides the keyboard before the drawer opens; the current year and the server
                // range go along so the picker can preselect and limit choices.
                SoftInputUtil.hideSoftInputMode(getActivity());
                if (getActivity() instanceof AiEquipmentHomeActivity) {
                    ((AiEquipmentHomeActivity) getActivity()).switchOutYear(mOutYear,isLimited,limitLow,limitHigh);
                }
            }
        });
        mTvEquipmentInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View $view) {
                // In edit mode the device type is locked, and the toast is shown instead of
                // opening the device drawer.
                if (controller.isEdit()) {
                    MyToast.showToast(getActivity(), "已提交设备无法修改设备类型，如需更改品牌、型号，请联系客服", Toast.LENGTH_LONG);
                    return;
                }
                SoftInputUtil.hideSoftInputMode(getActivity());
                if (getActivity() instanceof AiEquipmentHomeActivity) {
                    ((AiEquipmentHomeActivity) getActivity()).switchDeviceInf(mCategoryId, mChildCategoryId, mCategoryName,
                            mBrandId, mBrandName, mSeriesId, mSeriesName, mModelId, mModelName);
                }
            }
        });
        mTvEquipmentAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View $view) {
                SoftInputUtil.hideSoftInputMode(getActivity());
                if (getActivity() instanceof AiEquipmentHomeActivity) {
                    ((AiEquipmentHomeActivity) getActivity()).switchAddress(mProvinceId, mProvinceName, mCityId, mCityName, mCountyId, mCountyName);
                }
            }
        });


        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View $view) {
                doSubmit();
            }
        });

        mTvCommitTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked here, unlike the submit path, which runs
                // StringUtil.isRightMobile.
                final String phone = mEtPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    MyToast.showToast(getActivity(), R.string.err_wrong_mobile_format);
                    return;
                }
                showProgress();
                // Spaces are removed from the number before sending, so "138 0000 0000" is sent as
                // "13800000000".
                ZalneVoHttpClient.execute(new UserApiHelpPublishCar(phone.replace(" ", ""), "", 4), new APIFinishCallback() {
                    @Override
                    public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                        // The response can arrive after the user has left; a missing or finishing
                        // activity ends the callback before any UI work.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        SensorsEventKey.E123EventKey(getActivity(), "转卖车线索", "图片上传页");
                        hideProgress();
                        if (response.mStatus == 0) {

                            PreAboutSuccessDialog dialog = new PreAboutSuccessDialog(getActivity());
                            // Dismissing the success dialog also finishes the host activity, so
                            // any way of closing it leaves the screen.
                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    getActivity().finish();
                                }
                            });
                            dialog.show();
                        } else {
                            MyToast.showToast(getActivity(), response.mMsg);
                        }
                    }
                });
            }
        });

        mEtRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The counter and the clear icon are refreshed on every keystroke, including
                // changes made by setText.
                onRemarkTextSet();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText("") already fires the watcher above; the explicit call keeps the counter
                // correct even so.
                mEtRemark.setText("");
                onRemarkTextSet();
            }
        });
        mIvClearInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtRemark.setText("");
                onRemarkTextSet();
            }
        });

        // initView reads mOutYear and the display strings, which are still at their defaults here;
        // readSubmitEntity in onResume fills the real values afterwards.
        initView();
        // Bus subscriptions are made after all views exist, because each handler writes into these
        // views.
        initBus();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the form from the controller every time the fragment resumes, for example when
        // the user comes back from another step of the flow.
        readSubmitEntity();
    }

    private void onRemarkTextSet(){
        String tag = mEtRemark.getText().toString();
        if( tag == null || tag.length() == 0 ){ tag = ""; }

        // The format string receives the current length and "150", and the span colours everything
        // before the first "/" red; for a 12-character remark, the part that holds 12 is the red
        // part.
        SpannableString ss = new SpannableString( getString(R.string.word,tag.length()+"", "150" ) );
        ss.setSpan( new ForegroundColorSpan( Color.RED ), 0, ss.toString().indexOf( "/" ), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
        mTvInputCount.setText( ss );
        // The clear icon is shown only while there is text to clear.
        if( tag.length() == 0 ){ mIvClearInput.setVisibility( View.GONE );
        }else{ mIvClearInput.setVisibility(View.VISIBLE); }
    }

    public void doSubmit() {
        // Drops a repeated tap that comes too soon after the previous one, so one submission
        // cannot send two publish requests.
        if (FastClickUtil.isFastDoubleClick(12345)) {
            return;
        }
        if (!inputInvalidate()) {
            return;
        }
        // A template with templateId 0 counts as missing; the template is loaded by
        // getEquipmentTemplate after a device is chosen.
        if (controller.getEqData().getTemplateEntity() == null || controller.getEqData().getTemplateEntity().templateId == 0) {
            MyToast.showToast(getActivity(), "设备模板未获取到，请重新尝试选择机型品牌型号");
            return;
        }
        // Writes the on-screen values into the controller's add entity before the request reads
        // the entity.
        judgeSubmitEntity();
        showProgress();
        SoftInputUtil.hideSoftInputMode(getActivity());
        // The published entity is equipmentAddEntity, the one readSubmitEntity last loaded from
        // the controller, along with the template id, its dot tags and the controller's video
        // list.
        new UserEquipmentReqImpl().equipmentPublish(-1, equipmentAddEntity, controller.getEqData().getTemplateEntity().templateId
                                                   , controller.getEqData().getTemplateEntity().dotTagList, null, controller.getVideoList(), null, 2, new PublishListener.GeneralCallback() {
            @Override
            public void onGeneralCallback(int status, int errorCode, Object obj) {
                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                    return;
                }
                hideProgress();
                if (status == 0) {
                    MyToast.showToast(getActivity(), "设备发布成功");
                    // On success the change is announced twice, through a broadcast intent and a
                    // FenrivoBus post, so listeners of either kind can refresh the user's list.
                    getActivity().sendBroadcast(new Intent("zalnevo_user_list_updated"));
                    FenrivoBus.getDefault().post("update_user_list", "");
                    getActivity().finish();
                } else {
                    MyToast.showToast(getActivity(), "设备发布失败，请重试");
                }
            }
        });
    }


    /**
     * Returns true when every required field passes; the checks run in screen order, and only the
     * first failure shows a toast.
     */
    private boolean inputInvalidate() {
        if (TextUtils.isEmpty(mTvEquipmentInfo.getText())) {
            MyToast.showToast(getActivity(), "请选择设备信息");
            return false;
        }
        if (TextUtils.isEmpty(mTvEquipmentAddress.getText())) {
            MyToast.showToast(getActivity(), "请选择设备停放地");
            return false;
        }
        if (TextUtils.isEmpty(mTvEquipmentFactoryLife.getText())) {
            MyToast.showToast(getActivity(), "请选择设备出厂年限");
            return false;
        }
        if (TextUtils.isEmpty(mEtBasePrice.getText())) {
            MyToast.showToast(getActivity(), "请输入意向售价");
            return false;
        }
        // The price watcher keeps this text to a decimal with at most one digit after the point,
        // so an entry such as "0" or "0.0" gets the zero-price message.
        if (!TextUtils.isEmpty(mEtBasePrice.getText()) && Float.parseFloat(mEtBasePrice.getText().toString()) <= 0.0f) {
            MyToast.showToast(getActivity(), "意向售价不能为0");
            return false;
        }
        if (!StringUtil.isRightMobile(mEtPhone.getText().toString())) {
            MyToast.showToast(getActivity(), R.string.err_wrong_mobile_format);
            return false;
        }
        // Hours are typed with digits only and at most 8 of them (set in initView), so parseInt
        // gets at most 99999999, which fits in an int.
        if (curType == EqForumController.FORUM_TYPE.TYPE_HOURS) {
            if (TextUtils.isEmpty(mEtEquipmentHours.getText().toString())) {
                MyToast.showToast(getActivity(), "请输入表显小时数");
                return false;
            } else if (Integer.parseInt(mEtEquipmentHours.getText().toString()) == 0) {
                MyToast.showToast(getActivity(), "表显小时数不能为0");
                return false;
            }
        } else if (curType == EqForumController.FORUM_TYPE.TYPE_MILES
                && TextUtils.isEmpty(mEtEquipmentMiles.getText().toString())) {
            if (TextUtils.isEmpty(mEtEquipmentMiles.getText().toString())) {
                MyToast.showToast(getActivity(), "请输入表显公里数");
                return false;
            } else if (Integer.parseInt(mEtEquipmentMiles.getText().toString()) == 0) {
                MyToast.showToast(getActivity(), "表显公里数不能为0");
                return false;
            }
        }


        return true;
    }

    private void initView() {
        // Digits only with an 8-character cap keeps the hours parseable as an int in
        // inputInvalidate.
        mEtEquipmentHours.setInputType(InputType.TYPE_CLASS_NUMBER);
        InputFilter[] filters = {new InputFilter.LengthFilter(8)};
        mEtEquipmentHours.setFilters(filters);

        // Restores the labels from saved state when the view is recreated; on first creation all
        // three are still unset and nothing is shown.
        if (mOutYear != -1) {
            setInputText(mTvEquipmentFactoryLife, mOutYear == 0 ? "不详" : ("" + mOutYear));
        }
        if (!TextUtils.isEmpty(mDisplayAddress)) {
            setInputText(mTvEquipmentAddress, mDisplayAddress);
        }
        if (!TextUtils.isEmpty(mDisplayDeviceInfo)) {
            setInputText(mTvEquipmentInfo, mDisplayDeviceInfo);
        }
        mEtBasePrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {


            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Parsing fails on text such as "" or ".", and that failure is swallowed so the
                // checks below still run on the same text.
                try {
                    // Over 1000 the last typed character is removed: "1001" becomes "100". setText
                    // fires this watcher again on the shorter text.
                    if (Float.parseFloat(s.toString()) > 1000) {
                        s = s.toString().substring(0, s.toString().length() - 1);
                        mEtBasePrice.setText(s);
                        mEtBasePrice.setSelection(s.length());
                        MyToast.showToast(getActivity(), R.string.str_tip_max_price_exceeded);
                    }
                } catch (Exception e) {

                }

                if (s.toString().contains(".")) {

                    // Allows one digit after the point: in "12.34" the point is at index 2 and two
                    // digits follow, so the text is cut to "12.3".
                    if (s.length() - 1 - s.toString().indexOf(".") > 1) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 2);
                        mEtBasePrice.setText(s);
                        mEtBasePrice.setSelection(s.length());
                        MyToast.showToast(getActivity(), R.string.error_point);
                    }
                }

                // A leading point gets a zero in front, so "." becomes "0." and the cursor goes
                // after it at position 2.
                if (s.toString().trim().startsWith(".")) {
                    s = "0" + s;
                    mEtBasePrice.setText(s);
                    mEtBasePrice.setSelection(2);
                }

                // A leading zero may be followed only by a point: "05" is reduced to "0", while
                // "0.5" is kept.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (s.toString().charAt(1) != '.') {
                        mEtBasePrice.setText(s.subSequence(0, 1));
                        mEtBasePrice.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Prefills the phone with the logged-in user's number; readSubmitEntity sets it again on
        // each resume.
        if (ZalneVoGlobal.getInst().isLogin()) {
            mEtPhone.setText(ZalneVoGlobal.getInst().getUser().getMobile());
        }
        // Initializes the counter text and hides the clear icon while the remark is empty.
        onRemarkTextSet();
    }

    /**
     * Bus subscriptions owned by this fragment; initBus creates them and onDestroy unregisters all
     * four.
     */
    private Subscription mBusSelectedAddress;
    private Subscription mBusSelectedDeviceInfo;
    private Subscription mBusSelectedOutYear;
    private Subscription mBusBack;


    private void initBus() {
        // If initBus runs again for a recreated view, the earlier subscriptions are dropped first
        // so each event is handled once.
        if (mBusSelectedAddress != null)
            FenrivoBus.getDefault().unregister(mBusSelectedAddress, mBusSelectedDeviceInfo, mBusBack, mBusSelectedOutYear);
        mBusSelectedAddress = FenrivoBus.getDefault().register("selectArea", SelectedAddressEntity.class).subscribe(new Action1<SelectedAddressEntity>() {
            @Override
            public void call(SelectedAddressEntity selectedAddressEntity) {
                // An event carrying the address already held is ignored; otherwise the selection
                // counter goes up.
                if (mProvinceId == selectedAddressEntity.getProvinceId() && mCityId == selectedAddressEntity.getCityId()
                        && mCountyId == selectedAddressEntity.getCountyId()) {
                    return;
                } else {
                    isChange++;
                }
                mProvinceId = selectedAddressEntity.getProvinceId();
                mProvinceName = selectedAddressEntity.getProvinceName();
                mCityId = selectedAddressEntity.getCityId();
                mCityName = selectedAddressEntity.getCityName();
                mCountyId = selectedAddressEntity.getCountyId();
                mCountyName = selectedAddressEntity.getCountyName();
                // The label joins province, city and county with "、", for example "A省、B市、C区".
                StringBuffer buffer = new StringBuffer();
                buffer.append(mProvinceName);
                buffer.append("、");
                buffer.append(mCityName);
                buffer.append("、");
                buffer.append(mCountyName);
                mDisplayAddress = buffer.toString();
                setInputText(mTvEquipmentAddress, buffer.toString());
                // Each new address is checked by the server; a rejected one is cleared again in
                // doRegionCheck.
                doRegionCheck();
            }
        });
        mBusSelectedDeviceInfo = FenrivoBus.getDefault().register("BusTagDrawerModel", SelectDeviceInfoEntity.class).subscribe(new Action1<SelectDeviceInfoEntity>() {
            @Override
            public void call(SelectDeviceInfoEntity entity) {
                // Choosing a device resets the year to -1 and blanks its text, so validation forces
                // a new year pick. The template and the year limits are then fetched for the new
                // model.
                isChange++;
                mBrandId = entity.getmBrandId();
                mBrandName = entity.getmBrandName();
                mCategoryId = entity.getmCategoryId();
                mCategoryName = entity.getmCategoryName();
                mSeriesId = entity.getmSeriesId();
                mSeriesName = entity.getmSeriesName();
                mModelName = entity.getmModelName();
                mModelId = entity.getmModelId();
                mChildCategoryId = entity.getChildCategoryId();
                mChildCategoryName = entity.getmChildCategoryName();
                // The device label is "category-brand-model", built from the names just received.
                StringBuffer buffer = new StringBuffer();
                buffer.append(mCategoryName);
                buffer.append("-");
                buffer.append(mBrandName);
                buffer.append("-");
                buffer.append(mModelName);
                mDisplayDeviceInfo = buffer.toString();
                setInputText(mTvEquipmentInfo, buffer.toString());
                mOutYear = -1;
                setInputText(mTvEquipmentFactoryLife, "");
                getEquipmentTemplate();
                // The limits are cleared before the result is used, so a failed lookup leaves the
                // year picker unlimited rather than keeping the previous model's range.
                new UserEquipmentReqImpl().getYearLimitation(mBrandId,mModelId,new PublishListener.GeneralCallback(){
                    @Override
                    public void onGeneralCallback(int status, int errorCode, Object obj) {
                        isLimited = false;
                        if( status != 0 ){ return; }
                        HashMap<String,Integer> entity = (HashMap<String, Integer>) obj;
                        isLimited = true;
                        limitLow = entity.get("startDate");
                        limitHigh = entity.get("endDate");
                    }
                });
            }
        });
        mBusSelectedOutYear = FenrivoBus.getDefault().register("BusTagDrawerOutYear", Integer.class).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer year) {
                // Picking the year already held only closes the drawer; a new year is stored,
                // shown and then the drawer closes.
                if (mOutYear == year) {
                    closeDrawer();
                    return;
                } else {
                    isChange++;
                }
                mOutYear = year;
                // Year 0 is shown as "不详" and any other year as its number, for example 2015 as
                // "2015".
                setInputText(mTvEquipmentFactoryLife, mOutYear == 0 ? "不详" : ("" + mOutYear));
                closeDrawer();
            }
        });

        // A back event from a drawer closes it without changing any selection.
        mBusBack = FenrivoBus.getDefault().register("busBack", String.class).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                closeDrawer();
            }
        });
    }

    /**
     * Fetches the photo template for the current category, child category and model and stores it
     * in the controller for doSubmit.
     */
    public void getEquipmentTemplate() {
        // A non-null progress dialog means a request is still running, because hideProgress nulls
        // the field; while one is open no template request starts.
        if (mProgressiveDialog != null) {
            return;
        }
        showProgress();
        new UserEquipmentReqImpl().getTemplate(mCategoryId, mChildCategoryId, mModelId, new PublishListener.GeneralCallback() {
            @Override
            public void onGeneralCallback(int status, int errorCode, Object obj) {
                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                    return;
                }
                hideProgress();
                // On failure the user can retry, which calls this method again, or cancel, which
                // saves the form and moves on through confirmBackDailog.
                if (status != 0) {
                    MyTipDialog myCommitDialog = new MyTipDialog(getActivity(), R.layout.dialog_choose);
                    myCommitDialog.setText("未获取到设备的图片模板，重新尝试获取？", "重试", "取消");
                    myCommitDialog.setOnclickListener(new MyTipDialog.OnClickListener() {
                        @Override
                        public void onNegativeClick() {
                            confirmBackDailog();
                        }

                        @Override
                        public void onPositiveClick() {
                            getEquipmentTemplate();
                        }
                    });
                    // Touching outside cannot dismiss the dialog, so the user must pick retry or
                    // cancel.
                    myCommitDialog.setCanceledOnTouchOutside(false);
                    myCommitDialog.show();
                    return;
                }
                EquipmentTemplateEntity entity = (EquipmentTemplateEntity) obj;
                controller.setTemplateEntity(entity);
            }
        });
    }

    private void closeDrawer() {
        if (getActivity() instanceof AiEquipmentHomeActivity) {
            ((AiEquipmentHomeActivity) getActivity()).closeDrawers();
        }
    }

    /**
     * Sets the text and switches it to black, so a filled-in choice looks different from the hint
     * styling.
     */
    protected void setInputText(TextView mTextView, String text) {
        mTextView.setText(text);
        mTextView.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Copies the fragment's selections and field texts into the controller's add entity, creating
     * a new entity if the controller has none.
     */
    private void judgeSubmitEntity() {

        EquipmentAddEntity addEntity = controller.getEqData().getAddEntity();
        if ( addEntity == null ){
            addEntity = new EquipmentAddEntity();
        }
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
        if (mEtRemark != null && mEtRemark.getText() != null) {
            addEntity.setRemark(mEtRemark.getText().toString());
        }
        // Both meter values are reset and then read from both fields, whichever row is visible; a
        // hidden field normally holds "".
        addEntity.setMiles("");
        addEntity.setHours("");
        if (mEtEquipmentHours != null && mEtEquipmentHours.getText() != null) {
            addEntity.setHours(mEtEquipmentHours.getText().toString());
        }
        if (mEtEquipmentMiles != null && mEtEquipmentMiles.getText() != null) {
            addEntity.setMiles(mEtEquipmentMiles.getText().toString());
        }
        if (mEtBasePrice != null && mEtBasePrice.getText() != null) {
            addEntity.setBasePrice(mEtBasePrice.getText().toString());
        }
        // The year is stored as text, so the unchosen -1 becomes "-1" and readSubmitEntity later
        // parses it back.
        addEntity.setOutDate(mOutYear + "");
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

        // Writing the entity back to the controller lets readSubmitEntity and later steps see
        // these values.
        controller.setAddEntity(addEntity);
    }

    /**
     * Shows the row that matches curType, hides the other and empties both meter fields.
     */
    private void initChangeableForum() {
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

    private void readSubmitEntity() {
        EquipmentAddEntity addEntity = controller.getEqData().getAddEntity();

        // Skips the reload when the category and child category are unchanged and not empty and
        // the remark text matches, so values typed since the last load survive a resume.
        if( TextUtils.equals(mCategoryId,addEntity.getCategoryId()) && !TextUtils.isEmpty(addEntity.getCategoryId())
                && TextUtils.equals( mChildCategoryId, addEntity.getSecondCaregoryId() ) && !TextUtils.isEmpty(mChildCategoryId)
                && TextUtils.equals(mEtRemark.getText().toString(), addEntity.getRemark()) ){ return; }

        // Keeps the loaded entity; doSubmit sends this same reference.
        equipmentAddEntity = addEntity;

        mCategoryId = addEntity.getCategoryId();
        mChildCategoryId = addEntity.getSecondCaregoryId();
        mBrandId = addEntity.getBrandId();
        mModelId = addEntity.getModelId();
        mSeriesId = addEntity.getSerialId();
        mProvinceId = addEntity.getProvinceId();
        mCityId = addEntity.getCityId();
        mCountyId = addEntity.getCountryId();
        mEtRemark.setText(TextUtils.isEmpty(addEntity.getRemark()) ? "" : addEntity.getRemark());
        onRemarkTextSet();

        String displayMiles = "";
        String displayHours = "";
        // Only the meter that curType shows is restored; the other field is emptied.
        if (curType == EqForumController.FORUM_TYPE.TYPE_HOURS) {
            mRlMiles.setVisibility(View.GONE);
            mRlHours.setVisibility(View.VISIBLE);
            displayHours = addEntity.getHours();
        } else if (curType == EqForumController.FORUM_TYPE.TYPE_MILES) {
            mRlMiles.setVisibility(View.VISIBLE);
            mRlHours.setVisibility(View.GONE);
            displayMiles = addEntity.getMiles();
        } else {
            mRlMiles.setVisibility(View.GONE);
            mRlHours.setVisibility(View.GONE);
        }
        mEtEquipmentHours.setText(TextUtils.isEmpty(displayHours) ? "" : displayHours);
        mEtEquipmentMiles.setText(TextUtils.isEmpty(displayMiles) ? "" : displayMiles);
        mEtBasePrice.setText(TextUtils.isEmpty(addEntity.getBasePrice()) ? "" : addEntity.getBasePrice());
        String outTime = "";
        // A missing outDate or the text "null" becomes -1, so the year stays unchosen; "2015"
        // gives 2015.
        if (!TextUtils.isEmpty(addEntity.getOutDate()) &&
                !TextUtils.equals("null", addEntity.getOutDate())) {
            outTime = addEntity.getOutDate();
        } else {
            outTime = "-1";
        }
        mOutYear = Integer.parseInt(outTime);
        // The label is set only for a chosen year, with 0 shown as "不详", so -1 leaves the current
        // text in place.
        if (mOutYear >= 0) {
            mTvEquipmentFactoryLife.setText(mOutYear == 0 ? "不详" : ("" + mOutYear));
        }
        mEtPhone.setText(ZalneVoGlobal.getInst().getUser().getMobile());

        mDisplayAddress = addEntity.mDisplayAddress;
        mDisplayDeviceInfo = addEntity.mDisplayDeviceInfo;
        mCategoryName = addEntity.mCategoryName;
        mBrandName = addEntity.mBrandName;
        mSeriesName = addEntity.mSeriesName;
        mModelName = addEntity.mModelName;
        mProvinceName = addEntity.mProvinceName;
        mCityName = addEntity.mCityName;
        mCountyName = addEntity.mCountyName;


        // The address label needs at least province and city; the county is added only when
        // present, giving "省、市" or "省、市、区".
        if (!TextUtils.isEmpty(mProvinceName) && !TextUtils.isEmpty(mCityName)) {
            StringBuffer buffer = new StringBuffer();
            buffer.append(mProvinceName);
            buffer.append("、");
            buffer.append(mCityName);
            if (!TextUtils.isEmpty(mCountyName)) {
                buffer.append("、");
                buffer.append(mCountyName);
            }
            mDisplayAddress = buffer.toString();
            setInputText(mTvEquipmentAddress, buffer.toString());
            // A restored address is checked with the server again, just like one newly picked.
            doRegionCheck();
        }
        // Sets the label again without setInputText, so it is blank when no address could be
        // built.
        mTvEquipmentAddress.setText(TextUtils.isEmpty(mDisplayAddress) ? "" : mDisplayAddress);


        StringBuffer buffer = new StringBuffer();
        // The device label is built only when category, brand and model names are all present;
        // otherwise it is empty.
        if (!TextUtils.isEmpty(mCategoryName) && !TextUtils.isEmpty(mBrandName) && !TextUtils.isEmpty(mModelName)) {
            buffer.append(mCategoryName);
            buffer.append("-");
            buffer.append(mBrandName);
            buffer.append("-");
            buffer.append(mModelName);
        }
        mDisplayDeviceInfo = buffer.toString();
        mTvEquipmentInfo.setText(TextUtils.isEmpty(mDisplayDeviceInfo) ? "" : mDisplayDeviceInfo);
        // With no category id the unidentified marker is shown; otherwise the identified one is
        // shown.
        if( TextUtils.isEmpty(mCategoryId) ){
            tvIdentified.setVisibility(View.GONE);
            tvUnIdentified.setVisibility(View.VISIBLE);
        }else{
            tvIdentified.setVisibility(View.VISIBLE);
            tvUnIdentified.setVisibility(View.GONE);
        }

        // Year limits are fetched only when both brand and model ids are known, and isLimited is
        // reset when the answer arrives.
        if (TextUtils.isEmpty(mBrandId) || TextUtils.isEmpty(mModelId)) {
            return;
        } else {
            new UserEquipmentReqImpl().getYearLimitation(mBrandId, mModelId, new PublishListener.GeneralCallback() {
                @Override
                public void onGeneralCallback(int status, int errorCode, Object obj) {
                    isLimited = false;
                    if (status != 0) {
                        return;
                    }
                    HashMap<String, Integer> entity = (HashMap<String, Integer>) obj;
                    isLimited = true;
                    limitLow = entity.get("startDate");
                    limitHigh = entity.get("endDate");
                }
            });
        }
    }

    TextView tvIdentified;
    TextView tvUnIdentified;

    /**
     * Asks the server whether the chosen province, city and county are accepted; a rejection
     * clears the address and shows the server's message.
     */
    private void doRegionCheck() {
        showProgress();
        new UserEquipmentReqImpl().regionValidationCheck(mProvinceId, mCityId, mCountyId, new PublishListener.GeneralCallback() {
            @Override
            public void onGeneralCallback(int status, int errorCode, Object obj) {
                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                    return;
                }
                hideProgress();
                // Status 0 means the region was accepted, and the chosen address is left as it is.
                if (status == 0) {
                    return;
                } else {
                    // The reset runs on the UI thread because it changes views and opens a dialog.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Clears every address field and the label, so validation asks for a
                            // parking place again.
                            mProvinceId = null;
                            mProvinceName = null;
                            mCityId = null;
                            mCityName = null;
                            mCountyId = null;
                            mCountyName = null;
                            mDisplayAddress = null;
                            mTvEquipmentAddress.setText("");
                            MyTipDialog dialog = new MyTipDialog(getActivity(), 0);
                            // The server's rejection text arrives as obj and is shown with a
                            // single OK button.
                            dialog.setText((String) obj, getString(R.string.ok));
                            dialog.setOnclickListener(new MyTipDialog.OnClickListener() {
                                @Override
                                public void onPositiveClick() {

                                }

                                @Override
                                public void onNegativeClick() {

                                }
                            });
                            dialog.show();
                            // Takes back the increment that the address change added.
                            isChange--;
                            return;
                        }
                    });
                }

            }
        });
    }


    /**
     * Saves the form into the controller, closes any progress dialog and the keyboard, then posts
     * "goNext" with UPLOAD_IMG to move the flow on.
     */
    public void confirmBackDailog() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        judgeSubmitEntity();
        hideProgress();
        SoftInputUtil.hideSoftInputMode(getActivity());
        FenrivoBus.getDefault().post("goNext", EquipmentHomeFragment.UPLOAD_IMG);
    }


    // Rejects surrogate (emoji) and other-symbol characters in the remark
    InputFilter emojiFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // If any character in the inserted range is a surrogate or an other-symbol, the whole
            // insertion is dropped by returning ""; returning null keeps the input, so a paste
            // with letters around a single emoji loses the letters too.
            for (int index = start; index < end; index++) {
                int type = Character.getType(source.charAt(index));
                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                    MyToast.showToast(getActivity(), "不支持输入表情");
                    return "";
                }
            }
            return null;
        }
    };

    /**
     * Creates the dialog lazily and reuses it while the field is set.
     */
    private void showProgress() {
        if (mProgressiveDialog == null) {
            mProgressiveDialog = new FenrivoProgressiveDialog(getActivity());
        }
        mProgressiveDialog.show();
    }

    /**
     * Nulling the field after dismissing marks that no request is in flight, which
     * getEquipmentTemplate checks.
     */
    private void hideProgress() {
        if (mProgressiveDialog != null) {
            mProgressiveDialog.hide();
            mProgressiveDialog.dismiss();
            mProgressiveDialog = null;
        }
    }

    /**
     * Returns an empty Bundle; the fragment reads no arguments.
     */
    public static Bundle buildBundle() {
        return new Bundle();
    }

    public static Fragment newInstance() {
        return new AiEquipmentAddOrEditFragment();
    }

    @Override
    public void onDestroy() {
        // Dismisses a dialog left open by a request that has not returned, before the fragment
        // goes away.
        if (mProgressiveDialog != null) {
            mProgressiveDialog.dismiss();
        }
        super.onDestroy();
        // Unregisters all four bus subscriptions so no event reaches the destroyed fragment.
        FenrivoBus.getDefault().unregister(mBusSelectedAddress, mBusSelectedDeviceInfo, mBusBack, mBusSelectedOutYear);
    }
}
