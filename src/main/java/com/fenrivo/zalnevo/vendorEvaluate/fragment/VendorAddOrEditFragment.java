/*
 * Collects a vendor's equipment details (factory year, device info, location, hours, base price,
 * remark and checkable tags) before the photo-upload step. The tag groups come from a
 * VendorApiPrepareDate request. That request runs on pull-to-refresh, and the refresh is started
 * automatically 500 ms after the view is built when no groups are loaded; the result is cached in
 * ZalneVoGlobalExtend and reloaded on resume. Tapping the year, device or address field asks the
 * hosting VendorHomeAtivity to open a drawer seeded with the current selection. The drawer's
 * answer comes back through the subscriptions made in initBus, which update the fields, the shown
 * text and isChange. judgeSubmitEntity copies the whole form into a VendorAddEntity on resume and
 * before the submit jump.
 */
package com.fenrivo.zalnevo.vendorEvaluate.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import fenrivo.sdk.fragment.FragmentWithStatus;
import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import fenrivo.sdk.utils.SoftInputUtil;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.entity.SelectDeviceInfoEntity;
import com.fenrivo.zalnevo.publish.entity.SelectedAddressEntity;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.vendorEvaluate.activity.VendorHomeAtivity;
import com.fenrivo.zalnevo.vendorEvaluate.adapter.VendorTagAdapter;
import com.fenrivo.zalnevo.vendorEvaluate.api.VendorApiPrepareDate;
import com.fenrivo.zalnevo.vendorEvaluate.constants.VendorConstants;
import com.fenrivo.zalnevo.vendorEvaluate.entity.EquipmentLabelListEntity;
import com.fenrivo.zalnevo.vendorEvaluate.entity.PrepareDateEntity;
import com.fenrivo.zalnevo.vendorEvaluate.entity.VendorAddEntity;
import com.fenrivo.zalnevo.vendorEvaluate.entity.VendorTagEntity;
import com.fenrivo.zalnevo.widget.MyTipDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Equipment entry form. The drawers hosted by VendorHomeAtivity send their selections back over
 * FenrivoBus. Submitting stores a VendorAddEntity in ZalneVoGlobalExtend and posts a jump event.
 */
public class VendorAddOrEditFragment extends FragmentWithStatus {

    /**
     * Bound in onCreateView; the year, device and address text views only show choices and open
     * drawers when tapped.
     */
    TextView mTvEquipmentFactoryLife;
    TextView mTvEquipmentInfo;
    TextView mTvEquipmentAddress;
    EditText mEtEquipmentHours;
    FenrivoRecycleView mRecycleView;
    TextView mBtnSubmit;
    EditText mEtRemark;
    EditText mEtBasePrice;
    SpringView mSpringView;

    //基础请求数据
    protected PrepareDateEntity mEntity = new PrepareDateEntity();
    /**
     * Refilled in place with clear and addAll rather than reassigned, so the reference handed to
     * VendorTagAdapter in initView stays the one holding the current groups.
     */
    List<EquipmentLabelListEntity> mModuleEq = new ArrayList();

    private VendorTagAdapter mVenTagAdappter;
    /**
     * Set by any drawer result that is stored; read only by confirmBackDailog to decide whether
     * leaving needs a confirmation.
     */
    private boolean isChange;

    //地址接收
    protected String mProvinceId;
    /**
     * Filled from the "selectArea" bus event and sent back to switchAddress so the drawer opens on
     * the current choice.
     */
    protected String mCityId;
    protected String mCountyId;
    protected String mPriveinceName;
    protected String mCityName;
    protected String mCountyName;
    /**
     * Kept alongside the ids so initView can show the address again when the view is rebuilt while
     * the fields survive.
     */
    private String mDisplayAddress;
    //设备信息
    protected String mCategoryId;
    /**
     * Filled from the "BusTagDrawerModel" event and passed back to switchDeviceInf when the device
     * drawer is reopened.
     */
    protected String mChildCategoryId;
    protected String mBrandId;
    protected String mModelId;
    protected String mSeriesId;
    protected String mCategoryName;
    protected String mBrandName;
    protected String mSeriesName;
    protected String mModelName;
    //出厂年份
    protected int mOutYear;
    /**
     * The "brand-model" text, kept for the same restore in initView.
     */
    private String mDisplayDeviceInfo;
    private String mNotice;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vendor_fragment_add_edit, null);
        mTvEquipmentFactoryLife = (TextView) view.findViewById(R.id.v_tv_select_life_circle);
        mTvEquipmentInfo = (TextView) view.findViewById(R.id.v_tv_device_info_choose);
        mTvEquipmentAddress = (TextView) view.findViewById(R.id.v_tv_machinese_address);
        mEtEquipmentHours = (EditText) view.findViewById(R.id.v_tv_machinese_hours);
        mRecycleView = (FenrivoRecycleView) view.findViewById(R.id.v_fenrivo_recycleview);
        mBtnSubmit = (TextView) view.findViewById(R.id.v_btn_submit_equipment);
        mSpringView = (SpringView) view.findViewById(R.id.v_springview_sell_car);
        mEtRemark = (EditText) view.findViewById(R.id.v_et_remark);
        mEtBasePrice = (EditText) view.findViewById(R.id.v_et_base_price);

        // initView needs every view bound above; initBus then listens for drawer results that
        // write into those views.
        initView();
        initBus();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isInited) return;
        // Saves the form first, so the stored VendorAddEntity matches what is on screen whenever
        // the fragment returns to the foreground.
        judgeSubmitEntity();
        // Without a cached response the current groups are kept; with one, the cached groups
        // replace them.
        if (ZalneVoGlobalExtend.getInst().getmVendorPrepareDate() == null) return;
        PrepareDateEntity entity = ZalneVoGlobalExtend.getInst().getmVendorPrepareDate();
        mEntity = entity;
        if (mEntity != null && mEntity.getModuleEq() != null) {
            mModuleEq.clear();
            mModuleEq.addAll(mEntity.getModuleEq());
        }
    }

    private void initView() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecycleView.setNestedScrollingEnabled(false);
        mSpringView.setType(SpringView.Type.FOLLOW);
        mSpringView.setHeader(new AliHeader(getActivity(), R.mipmap.icon_spring_ali, true));
        //设置可以输入8位
        mEtEquipmentHours.setInputType(InputType.TYPE_CLASS_NUMBER);
        InputFilter[] filters = {new InputFilter.LengthFilter(8)};
        mEtEquipmentHours.setFilters(filters);

        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the tag groups; vendorGetPrepareData's callback ends the
                // refresh animation.
                vendorGetPrepareData();
            }

            @Override
            public void onLoadmore() {

            }
        });

        // With no groups loaded yet, a refresh is started 500 ms later on the main thread so the
        // data loads on open without a pull.
        if (mModuleEq != null && mModuleEq.size() == 0) {
            Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    mSpringView.callFresh();
                }
            });
        }

        mVenTagAdappter = new VendorTagAdapter(getActivity(), mModuleEq);
        mRecycleView.setAdapter(mVenTagAdappter);
        // Restores values already held in fields; 0 means no year chosen, while 2015 is shown as
        // "2015".
        if (mOutYear != 0)
            setInputText(mTvEquipmentFactoryLife, Integer.toString(mOutYear));
        if (!TextUtils.isEmpty(mDisplayAddress))
            setInputText(mTvEquipmentAddress, mDisplayAddress);
        if (!TextUtils.isEmpty(mDisplayDeviceInfo))
            setInputText(mTvEquipmentInfo, mDisplayDeviceInfo);
        //销售价最多保留一位小数
        mEtBasePrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // More than one digit after the point is cut to one: for "12.345" the point is at
                // 2, 6 - 1 - 2 = 3 > 1, so "12.3" is kept. Each setText runs this watcher again on
                // the new text.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 1) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 2);
                        mEtBasePrice.setText(s);
                        mEtBasePrice.setSelection(s.length());
                    }
                }
                // A leading point gets a zero, ".5" becomes "0.5", and the cursor goes to index 2,
                // just after "0.".
                if (s.toString().trim().startsWith(".")) {
                    s = "0" + s;
                    mEtBasePrice.setText(s);
                    mEtBasePrice.setSelection(2);
                }

                // A leading zero followed by anything but a point collapses to "0", so "05"
                // becomes "0" while "0.5" stays.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mEtBasePrice.setText(s.subSequence(0, 1));
                        mEtBasePrice.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //出厂年份选择
        mTvEquipmentFactoryLife.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果键盘是打开的，进行键盘关闭
                SoftInputUtil.hideSoftInputMode(getActivity());
                // The drawers belong to VendorHomeAtivity; under any other host a tap only hides
                // the keyboard. The current year is passed so the drawer can preselect it.
                if (getActivity() instanceof VendorHomeAtivity)
                    ((VendorHomeAtivity) getActivity()).switchOutYear(mOutYear);
            }
        });

        //设备信息
        mTvEquipmentInfo.setOnClickListener(new View.OnClickListener() {
            // Sends every current device id and name so the drawer reopens on the existing choice.
            @Override
            public void onClick(View view) {
                //如果键盘是打开的，进行键盘关闭
                SoftInputUtil.hideSoftInputMode(getActivity());
                //去设备选择抽屉
                if (getActivity() instanceof VendorHomeAtivity)
                    ((VendorHomeAtivity) getActivity()).switchDeviceInf(mCategoryId,
                            mChildCategoryId, mCategoryName, mBrandId, mBrandName, mSeriesId
                            , mSeriesName, mModelId, mModelName);
            }
        });

        mTvEquipmentAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果键盘是打开的，进行键盘关闭
                SoftInputUtil.hideSoftInputMode(getActivity());
                // Same pattern as the other two fields: the address drawer receives the current
                // ids and names.
                if (getActivity() instanceof VendorHomeAtivity)
                    ((VendorHomeAtivity) getActivity()).switchAddress(mProvinceId, mPriveinceName,
                            mCityId, mCityName, mCountyId, mCountyName);
            }
        });

        // The form is saved before the UPLOAD_IMG jump is posted, so the next step reads the
        // values shown now.
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //传递组合模块
                judgeSubmitEntity();
                //跳转到上传照片
                FenrivoBus.getDefault().post(VendorConstants.VENDOR_BUS_JUMP_ACTIVITY_TAG, VendorHomeFragment.UPLOAD_IMG);
            }
        });
    }

    /**
     * 请求数据
     */
    public void vendorGetPrepareData() {
        // Requests the tag groups; the callback writes both the global cache and this fragment's
        // list.
        ZalneVoHttpClient.execute(new VendorApiPrepareDate(), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse apiResponse) {
                // A response that arrives after the activity is gone or finishing is dropped.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // Status 0 counts as success, and only then is the response cast to the subtype
                // carrying prepareDateEntity.
                if (apiResponse.mStatus == 0) {
                    VendorApiPrepareDate.VendorApiEqListRecordResponse reponse = (VendorApiPrepareDate.VendorApiEqListRecordResponse) apiResponse;
                    //储存起来用于后面使用
                    ZalneVoGlobalExtend.getInst().setmVendorPrepareDate(reponse.prepareDateEntity);
                    mEntity = reponse.prepareDateEntity;
                    // When the response has no module list the previous groups stay, but the
                    // adapter is still notified.
                    if (mEntity.getModuleEq() != null) {
                        if (mModuleEq != null)
                            mModuleEq.clear();
                        mModuleEq.addAll(mEntity.getModuleEq());
                    }

                    if (mVenTagAdappter != null)
                        mVenTagAdappter.notifyDataSetChanged();
                } else {
                    // Failure clears the cache so onResume will not restore stale groups, and the
                    // server's message is shown.
                    ZalneVoGlobalExtend.getInst().setmVendorPrepareDate(null);
                    MyToast.showToast(getActivity(), apiResponse.mMsg);
                }
                // Runs on both success and failure, ending the refresh started by a pull or by
                // callFresh.
                mSpringView.onFinishFreshAndLoad();
            }
        });
    }

    //抽屉值选择回传
    private Subscription mBusSelectedAddress;
    private Subscription mBusSelectedDeviceInfo;
    private Subscription mBusSelectedOutYear;
    private Subscription mBusBack;

    /**
     * 给传递值注册
     */
    private void initBus() {
        // If initBus runs again, the previous four subscriptions are released before new ones are
        // made; all four are assigned together, so checking one is enough.
        if (mBusSelectedAddress != null)
            FenrivoBus.getDefault().unregister(mBusSelectedAddress, mBusSelectedDeviceInfo, mBusBack, mBusSelectedOutYear);
        //省市县
        mBusSelectedAddress = FenrivoBus.getDefault().register("selectArea", SelectedAddressEntity.class)
                .subscribe(new Action1<SelectedAddressEntity>() {
                    @Override
                    public void call(SelectedAddressEntity selectedAddressEntity) {
                        //如果抽屉打开后又关闭，不进行操作
                        if (mProvinceId == selectedAddressEntity.getProvinceId() &&
                                mCityId == selectedAddressEntity.getCityId() &&
                                mCountyId == selectedAddressEntity.getCountyId()) {
                            return;
                        }
                        // Any stored change marks the form as edited, and the names are joined for
                        // display, e.g. A, B, C gives "A、B、C".
                        isChange = true;
                        mProvinceId = selectedAddressEntity.getProvinceId();
                        mPriveinceName = selectedAddressEntity.getProvinceName();
                        mCityId = selectedAddressEntity.getCityId();
                        mCityName = selectedAddressEntity.getCityName();
                        mCountyId = selectedAddressEntity.getCountyId();
                        mCountyName = selectedAddressEntity.getCountyName();
                        StringBuffer buffer = new StringBuffer();
                        buffer.append(mPriveinceName).append("、").append(mCityName).append("、").append(mCountyName);
                        //将地址保存，显示
                        mDisplayAddress = buffer.toString();
                        setInputText(mTvEquipmentAddress, buffer.toString());
                    }
                });

        mBusSelectedDeviceInfo = FenrivoBus.getDefault().register("BusTagDrawerModel", SelectDeviceInfoEntity.class)
                .subscribe(new Action1<SelectDeviceInfoEntity>() {
                    @Override
                    public void call(SelectDeviceInfoEntity selectDeviceInfoEntity) {
                        // This handler has no unchanged check: every event marks the form edited
                        // and replaces all device fields.
                        isChange = true;
                        mBrandId = selectDeviceInfoEntity.getmBrandId();
                        mBrandName = selectDeviceInfoEntity.getmBrandName();
                        mCategoryId = selectDeviceInfoEntity.getmCategoryId();
                        mCategoryName = selectDeviceInfoEntity.getmCategoryName();
                        mSeriesId = selectDeviceInfoEntity.getmSeriesId();
                        mSeriesName = selectDeviceInfoEntity.getmSeriesName();
                        mModelName = selectDeviceInfoEntity.getmModelName();
                        mModelId = selectDeviceInfoEntity.getmModelId();
                        mChildCategoryId = selectDeviceInfoEntity.getChildCategoryId();
                        // Display text is "brand-model", e.g. brand X and model Y give "X-Y".
                        StringBuffer buffer = new StringBuffer();
                        //显示自定义机器信息
                        buffer.append(mBrandName).append("-").append(mModelName);
                        //将设备信息保存
                        mDisplayDeviceInfo = buffer.toString();
                        setInputText(mTvEquipmentInfo, buffer.toString());
                    }
                });

        // An unchanged year only closes the drawer; a new one is stored, shown and then the drawer
        // is closed.
        mBusSelectedOutYear = FenrivoBus.getDefault().register("BusTagDrawerOutYear", Integer.class)
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        //如果没有更改，直接关闭
                        if (mOutYear == integer) {
                            closeDrawer();
                            return;
                        }
                        isChange = true;
                        mOutYear = integer;
                        setInputText(mTvEquipmentFactoryLife, Integer.toString(mOutYear));
                        closeDrawer();
                    }
                });

        // The payload is ignored; the event only closes the drawers.
        mBusBack = FenrivoBus.getDefault().register("busBack", String.class)
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String str) {
                        //隐藏抽屉
                        closeDrawer();
                    }
                });
    }

    /**
     * 关闭相应抽屉
     */
    private void closeDrawer() {
        // Only a VendorHomeAtivity host has drawers to close; under any other host nothing
        // happens.
        if (getActivity() instanceof VendorHomeAtivity)
            ((VendorHomeAtivity) getActivity()).closeDrawers();
    }

    /**
     * 给TextView进行填充，内容为空时不填充
     *
     * @param textView 目标
     * @param data     内容
     */
    protected void setInputText(TextView textView, String data) {
        // An empty value leaves the view's existing text and colour; a real value is set in black.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        textView.setText(data);
        textView.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * 判断用户选择的标签，然后进行保存
     */
    public void judgeSubmitEntity() {
        // A new entity is built on every call and replaces the stored one; ids that were never
        // chosen stay null.
        VendorAddEntity entity = new VendorAddEntity();
        entity.setCategoryId(mCategoryId);
        entity.setSecondCaregoryId(mChildCategoryId);
        entity.setBrandId(mBrandId);
        entity.setModelId(mModelId);
        entity.setSerialId(mSeriesId);
        entity.setProvinceId(mProvinceId);
        entity.setCityId(mCityId);
        entity.setCountryId(mCountyId);
        // The null checks let this public method run when the views are not bound yet.
        if (mEtRemark != null && mEtRemark.getText() != null)
            entity.setRemark(mEtRemark.getText().toString());
        if (mEtEquipmentHours != null && mEtEquipmentHours.getText() != null)
            entity.setHours(mEtEquipmentHours.getText().toString());
        if (mEtBasePrice != null && mEtBasePrice.getText() != null)
            entity.setBasePrice(mEtBasePrice.getText().toString());
        // The year is stored as text, "0" when none is chosen and "2015" for 2015.
        entity.setOutDate("" + mOutYear);
        //不要忘了标签
        entity.setEqLabelStr(statusInfo());
        //进行保存
        ZalneVoGlobalExtend.getInst().setmVendorAddEntity(entity);
    }

    /**
     * 确认返回提示框
     */
    public void confirmBackDailog() {
        //如果没有选择，没有更改跳过提示框
        if (!isChange && TextUtils.isEmpty(statusInfo())) {
            // With nothing changed and no tag ticked, the activity finishes at once with no
            // dialog.
            if (getActivity() != null && !getActivity().isFinishing())
                getActivity().finish();
            return;
        }
        // Otherwise the user must confirm. Cancel keeps the form; OK finishes the activity and
        // clears the cached data so the next open fetches it again.
        MyTipDialog dialog = new MyTipDialog(getActivity(), R.layout.dialog_choose);
        dialog.setText(getString(R.string.not_save_text),
                getString(R.string.ok), getString(R.string.cancel));
        dialog.setOnclickListener(new MyTipDialog.OnClickListener() {
            @Override
            public void onPositiveClick() {
                getActivity().finish();
                ZalneVoGlobalExtend.getInst().setmVendorPrepareDate(null);
            }

            @Override
            public void onNegativeClick() {
            }
        });
        dialog.show();
    }

    /**
     * The ids of the tags ticked on the form, joined with commas ("" when none is ticked).
     */
    private String statusInfo() {
        // A tag counts as ticked only when getChecked equals the string "true". Ids follow group
        // order, then tag order, and a comma is added only once the buffer has content: ticking
        // ids 3 and 7 gives "3,7".
        StringBuffer buffer = new StringBuffer();
        for (EquipmentLabelListEntity group : mModuleEq) {
            for (VendorTagEntity tag : group.getModuleEq()) {
                if ("true".equals(tag.getChecked())) {
                    if (!TextUtils.isEmpty(buffer.toString())) {
                        buffer.append(",");
                    }
                    buffer.append(tag.getId());
                }
            }
        }
        return buffer.toString();
    }

    /**
     * Returns a new Bundle with nothing put in it.
     */
    public static Bundle buildBundle() {
        Bundle bundle = new Bundle();
        return bundle;
    }

    /**
     * Creates the fragment without arguments; all state starts at field defaults.
     */
    public static Fragment newInstance() {
        return new VendorAddOrEditFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The subscriptions are released in onDestroy, so they stay active for the whole life of
        // the fragment, across view rebuilds.
        FenrivoBus.getDefault().unregister(mBusSelectedAddress, mBusSelectedDeviceInfo, mBusBack, mBusSelectedOutYear);
    }
}
