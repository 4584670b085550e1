/*
 * Drives a request form whose two pickers live in the host HelpMeFindCarActivity. Row clicks pass
 * the current selection to the activity. The activity's choices come back as FenrivoBus events,
 * which fill the selection fields and the displayed labels. submit validates these fields plus the
 * typed budget, then either sends InfoApiHelpMeFindCar directly or goes through the not-logged-in
 * activity, whose OK result finishes the host. Bus subscriptions are opened in onCreateView and
 * released in onDestroyView.
 */
package com.fenrivo.zalnevo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.HelpMeFindCarActivity;
import com.fenrivo.zalnevo.activity.HelpMeFindCarNotLoginActivty;
import com.fenrivo.zalnevo.api.InfoApiHelpMeFindCar;
import com.fenrivo.zalnevo.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.entity.SelectDeviceInfoEntity;
import com.fenrivo.zalnevo.publish.entity.SelectedAddressEntity;
import com.fenrivo.zalnevo.searchlist.constants.SensorsEventKey;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.NoDoubleClickListener;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.searchlist.widget.MyTipDialog;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Form for a request that collects device category, brand and model, region and budget. A
 * logged-in user's request is sent directly. Otherwise the form hands over to
 * HelpMeFindCarNotLoginActivty with request code REQUEST_CODE_COLSE_ACTIVITY.
 */
public class HelpMeFindCarFragment extends UmengTrackFragment {

    /**
     * The selection fields start as null. The bus callbacks fill them, submit reads them, and they
     * are handed back to the host activity so its pickers can show the current choice.
     */
    protected String mPriveinceName;
    protected String mCategoryName;
    protected String mCategoryId;
    protected String mChildId;
    protected String mBrandName;
    protected String mBrandId;
    protected String mModelName;
    protected String mModelId;
    protected String mCityName;
    protected String mCityId;
    protected String mProvinceId;

    Button mBtnSub;
    SpringView mSpringView;

    EditText mEtEquipmentBuget;
    TextView mTvEquipmentRegion;
    TextView mTvDeviceInfo;
    protected String mBuget;
    private FenrivoProgressiveDialog mFenrivoProgressiveDialog;
    //是否有结果
    private boolean isHasResult = false;
    protected String mSeriesId;
    protected String mSeriesName;

    private Subscription mBusSelectedAddress;
    private Subscription mBusSelectedDeviceInfo;
    private Subscription mBusBack;
    /**
     * Read from the arguments and used only as the page-source value of the analytics event.
     */
    private String mPageFrom;

    //是否 有修改过
    private boolean isChange = false;
    protected boolean mProIsUpdate = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help_me_find_car, null);
        mEtEquipmentBuget = view.findViewById(R.id.et_equipment_budget);
        mTvEquipmentRegion = view.findViewById(R.id.tv_equipment_region);
        mBtnSub = view.findViewById(R.id.btn_submit_find_car);
        mSpringView = view.findViewById(R.id.springview_find_car);
        mTvDeviceInfo = view.findViewById(R.id.tv_device_info_category);

        // Opens the host's device picker with the current selection. If the host is any other
        // activity, the click does nothing.
        view.findViewById(R.id.rl_find_device_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof HelpMeFindCarActivity) {
                    ((HelpMeFindCarActivity) getActivity()).
                            switchDeviceInf(mCategoryId, mCategoryName, mChildId, mBrandId, mBrandName, mSeriesId, mSeriesName, mModelId, mModelName);
                }
            }
        });

        view.findViewById(R.id.rl_region_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof HelpMeFindCarActivity) {
                    ((HelpMeFindCarActivity) getActivity()).switchAddress(mProvinceId, mPriveinceName, mCityId, mCityName);
                }
            }
        });
        // The dialog is created here, so showProgressDialog and hideProgressDialog do nothing if
        // called before this point.
        mFenrivoProgressiveDialog = new FenrivoProgressiveDialog(getActivity());
        // getArguments() must be set, for example from buildBundle, or this call throws a
        // NullPointerException.
        isHasResult = getArguments().getBoolean("isHasResult");
        mPageFrom = getArguments().getString("pageFromSource");
        initView();
        // Subscriptions start after the views are bound, because the callbacks write into
        // mTvEquipmentRegion and mTvDeviceInfo.
        initBus();
        return view;
    }

    protected void initView() {
        mSpringView.setType(SpringView.Type.FOLLOW);
        mSpringView.setHeader(new AliHeader(getActivity(), R.mipmap.icon_spring_ali, true));
        //是否拦截子view 事件 拦截
        mSpringView.setIntercept(true);

        mBtnSub.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);
                submit();
            }
        });

        mEtEquipmentBuget.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps at most one digit after the decimal point. For example, "12.34" has length
                // 5 and its dot at index 2, so 5-1-2 = 2 > 1 and the text is cut to "12.3".
                // setText fires this watcher again, but "12.3" passes unchanged.
                if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > 1) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 2);
                    mEtEquipmentBuget.setText(s);
                    mEtEquipmentBuget.setSelection(s.length());
                }
                // A leading dot gets a zero in front, so ".5" becomes "0.5" with the cursor placed
                // after "0.".
                if (s.toString().trim().startsWith(".")) {
                    s = "0" + s;
                    mEtEquipmentBuget.setText(s);
                    mEtEquipmentBuget.setSelection(2);
                }
                // A leading zero may only be followed by a dot. "05" collapses to "0", while "0.5"
                // is kept.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    char secondCharAt = s.toString().charAt(1);
                    if (secondCharAt != '.') {
                        mEtEquipmentBuget.setText(s.subSequence(0, 1));
                        mEtEquipmentBuget.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initBus() {
        // Each subscription handle is kept so onDestroyView can unregister all three.
        mBusSelectedAddress = FenrivoBus.getDefault().register("selectArea", SelectedAddressEntity.class).subscribe(new Action1<SelectedAddressEntity>() {
            @Override
            public void call(SelectedAddressEntity selectedAddressEntity) {
                isChange = true;
                mProvinceId = selectedAddressEntity.getProvinceId();
                mPriveinceName = selectedAddressEntity.getProvinceName();
                mCityId = selectedAddressEntity.getCityId();
                mCityName = selectedAddressEntity.getCityName();
                // If the province name contains the all-province string, only that name is shown.
                // Otherwise the label reads province、city.
                if (mPriveinceName.contains(getString(R.string.all_province))) {
                    setInputText(mTvEquipmentRegion, mPriveinceName);
                } else {
                    StringBuffer sb = new StringBuffer();
                    sb.append(mPriveinceName).append("、").append(mCityName);
                    setInputText(mTvEquipmentRegion, sb.toString());
                }
            }
        });

        // Replaces the whole device selection at once, including the child category that submit
        // sends.
        mBusSelectedDeviceInfo = FenrivoBus.getDefault().register("BusTagDrawerModel", SelectDeviceInfoEntity.class).subscribe(new Action1<SelectDeviceInfoEntity>() {
            @Override
            public void call(SelectDeviceInfoEntity selectDeviceInfoEntity) {
                isChange = true;
                mBrandId = selectDeviceInfoEntity.getmBrandId();
                mBrandName = selectDeviceInfoEntity.getmBrandName();
                mCategoryId = selectDeviceInfoEntity.getmCategoryId();
                mCategoryName = selectDeviceInfoEntity.getmCategoryName();
                mSeriesId = selectDeviceInfoEntity.getmSeriesId();
                mSeriesName = selectDeviceInfoEntity.getmSeriesName();
                mModelName = selectDeviceInfoEntity.getmModelName();
                mModelId = selectDeviceInfoEntity.getmModelId();
                mChildId = selectDeviceInfoEntity.getChildCategoryId();

                StringBuffer sb = new StringBuffer();
                sb.append(mBrandName).append("-").append(mModelName);
                setInputText(mTvDeviceInfo, sb.toString());
            }
        });

        // The payload string is ignored. The event only closes the host's drawers.
        mBusBack = FenrivoBus.getDefault().register("busBack", String.class).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                closeDrawer();
            }
        });
    }

    private void resetInputText(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.c_999999));
        textView.setText(R.string.league_sel_hint);
    }

    protected void setInputText(TextView textView, String str) {
        // An empty or null string leaves the previous text and colour in place.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        textView.setText(str);
        textView.setTextColor(getResources().getColor(R.color.black));
    }

    private void closeDrawer() {
        if (getActivity() instanceof HelpMeFindCarActivity) {
            ((HelpMeFindCarActivity) getActivity()).closeDrawers();
        }
    }


    /**
     * The checks run in order: category chosen, budget not empty, budget parses as a number,
     * budget not zero, budget below 10000. The first failure shows a toast and stops. For example,
     * "9999.9" passes, "10000" is rejected, and "0.0" hits the zero check.
     */
    protected void submit() {
        //输入预算
        mBuget = mEtEquipmentBuget.getText().toString();
        // Category is the only required selection. Brand, model and series may still be null and
        // are passed on as they are.
        if (mCategoryId == null) {
            MyToast.showToast(getActivity(), getString(R.string.err_input_category));
            return;
        }

        if (TextUtils.isEmpty(mBuget)) {
            MyToast.showToast(getActivity(), R.string.input_budget);
            return;
        }
        double price = 0;
        try {
            price = Double.parseDouble(mBuget);
        } catch (Exception e) {
            MyToast.showToast(getActivity(), R.string.error_input_price);
            return;
        }
        if (price == 0) {
            MyToast.showToast(getActivity(), R.string.price_not_zero);
            return;
        }
        if (price >= 10000) {
            MyToast.showToast(getActivity(), R.string.error_input_price);
            return;
        }

        // A missing region defaults to "0". Because this writes the field itself, later picker
        // openings receive "0" as the current province and city.
        if (mProvinceId == null) {
            mProvinceId = "0";
        }

        if (mCityId == null) {
            mCityId = "0";
        }


        // Logged-in users get the analytics event, then a direct request that uses the stored
        // mobile and sign, with an empty code.
        if (ZalneVoGlobalExtend.getInst().isLogin()) {

            SensorsEventKey.E34EventKey(getActivity(),
                    mCategoryName,
                    mBrandName,
                    mPriveinceName,
                    mCityName,
                    mBuget + "",
                    ZalneVoGlobalExtend.getInst().getUser().getMobile(),
                    mPageFrom);

            requestApi(
                    ZalneVoGlobalExtend.getInst().getUser().getMobile(),
                    "",
                    mCategoryId,
                    mBrandId,
                    mModelId,
                    mProvinceId,
                    mCityId,
                    mBuget,
                    ZalneVoGlobalExtend.getInst().getUser().getSign(), mSeriesId, mChildId);
        } else {
            // The not-logged-in path hands over the whole selection. The result is handled in
            // onActivityResult.
            startActivityForResult(HelpMeFindCarNotLoginActivty.buildIntent(getActivity(), mCategoryId, mBrandId, mModelId, mProvinceId, mCityId, mBuget, isHasResult, mChildId, mSeriesId), HelpMeFindCarNotLoginFragment.REQUEST_CODE_COLSE_ACTIVITY);
        }
    }

    /**
     * 提交数据请求
     */
    protected void requestApi(String mobile, String code, String gcId, String brandId, String modelId, String prId, String areaId, String price, String sign, String serId, String childId) {
        // The dialog is shown before the call and hidden only inside the callback.
        showProgressDialog();
        ZalneVoHttpClient.execute(new InfoApiHelpMeFindCar(mobile, code, gcId, brandId, modelId, prId, areaId, price, sign, serId, childId), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse remoteResponse) {

                // The response can arrive after the host activity is gone or finishing. In that
                // case the callback returns before touching the UI or the dialog.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                hideProgressDialog();
                // A status of 0 counts as success: a toast is shown and the host activity
                // finishes. Any other status shows the server message, or a local string when the
                // message is empty or the literal "null".
                if (remoteResponse.mStatus == 0) {
                    MyToast.showToast(getActivity(), getString(R.string.apply_success));
                    getActivity().finish();
                } else {
                    if (TextUtils.isEmpty(remoteResponse.mMsg)) {
                        MyToast.showToast(getActivity(), R.string.not_load_filter);
                    } else {
                        if (remoteResponse.mMsg.equals("null")) {
                            MyToast.showToast(getActivity(), R.string.not_load_filter);
                        } else {
                            MyToast.showToast(getActivity(), remoteResponse.mMsg);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code and result must both match. The request itself is not sent from here.
        // The event is logged only if the user is now logged in, and the host finishes in either
        // case.
        if (requestCode == HelpMeFindCarNotLoginFragment.REQUEST_CODE_COLSE_ACTIVITY && resultCode == Activity.RESULT_OK) {
            //未登陆跳转到登陆页面 登陆上后上传数据 并finish 自己
            if (ZalneVoGlobalExtend.getInst().isLogin()) {
                SensorsEventKey.E34EventKey(getActivity(),
                        mCategoryName,
                        mBrandName,
                        mPriveinceName,
                        mCityName,
                        mBuget + "",
                        ZalneVoGlobalExtend.getInst().getUser().getMobile(),
                        mPageFrom);
            }
            getActivity().finish();
        }
    }

    /**
     * These keys must match those read in onCreateView.
     */
    public static Bundle buildBundle(boolean isHasResult, String pageFromSource) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isHasResult", isHasResult);
        bundle.putString("pageFromSource", pageFromSource);
        return bundle;
    }


    /**
     * 返回确认
     */
    public void confirmBackDailog() {
        //没修改 退出就是
        if (!isChange) {
            // With no picker selection made, the activity closes without a prompt. Typing a budget
            // alone does not set isChange.
            getActivity().finish();
            return;
        }
        // Confirming finishes the activity. Cancelling does nothing, so the form stays open.
        final MyTipDialog mMydialog = new MyTipDialog(getActivity(), R.layout.dialog_choose);
        mMydialog.setText(getString(R.string.not_save_text), getString(R.string.ok), getString(R.string.cancel));
        mMydialog.setOnclickListener(new MyTipDialog.OnClickListener() {
            @Override
            public void onNegativeClick() {

            }

            @Override
            public void onPositiveClick() {
                getActivity().finish();
            }
        });
        mMydialog.show();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering stops later bus events from writing into views that no longer exist.
        FenrivoBus.getDefault().unregister(mBusSelectedAddress, mBusSelectedDeviceInfo, mBusBack);
    }

    protected void hideProgressDialog() {
        // Guards against a call before onCreateView has created the dialog.
        if (mFenrivoProgressiveDialog != null) {
            mFenrivoProgressiveDialog.dismiss();
        }
    }

    protected void showProgressDialog() {
        // Same guard as hideProgressDialog, for calls made before the dialog exists.
        if (mFenrivoProgressiveDialog != null) {
            mFenrivoProgressiveDialog.show();
        }
    }

}
