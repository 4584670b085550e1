/*
 * Collects a find-car request made of device info, region and budget, and sends it for the current
 * user. The host HelpMeFindCarActivity opens the pickers (switchDeviceInf, switchAddress). Picks
 * come back as FenrivoBus events that fill the selection fields and set isChange. submit validates
 * the fields, then either calls the API directly when logged in or starts
 * HelpMeFindCarNotLoginActivty for a result; onActivityResult finishes the screen on RESULT_OK.
 * Subscriptions are made in onCreateView and released in onDestroyView.
 */
package com.fenrivo.zalnevo.activity;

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

import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog;
import fenrivo.sdk.utils.NoDoubleClickListener;

import com.fenrivo.zalnevo.common.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.common.constants.SensorsEventKey;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.entity.SelectDeviceInfoEntity;
import com.fenrivo.zalnevo.publish.entity.SelectedAddressEntity;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.userviews.api.InfoApiHelpMeFindCar;
import com.fenrivo.zalnevo.widget.MyTipDialog;

import rx.Subscription;
import rx.functions.Action1;

public class HelpMeFindCarFragment extends UmengTrackFragment {

    Button mBtnSub;
    TextView mTvEquipmentRegion, mTvDeviceInfo;
    EditText mEtEquipmentBuget;
    /**
     * Selection state filled only by bus events and stays null until a pick arrives. A null
     * mCategoryId blocks submit, and null province/city ids are replaced with "0" there. mBuget is
     * set in submit and reused when reporting in onActivityResult.
     */
    protected String mProvinceId, mCityId, mBrandId, mModelId, mCategoryId, mBuget, mPriveinceName, mChildId, mSeriesId, mCityName, mBrandName, mModelName, mCategoryName, mSeriesName;
    protected boolean mProIsUpdate;
    /**
     * Read from the arguments and only forwarded to the not-logged-in screen.
     */
    private boolean isHasResult;
    private String mPageFrom;

    private Subscription mBusSelectedAddress;
    private Subscription mBusSelectedDeviceInfo;
    private Subscription mBusBack;
    private FenrivoProgressiveDialog mFenrivoProgressiveDialog;
    /**
     * Set to true by either selection event and never cleared here, so confirmBackDailog asks
     * before leaving once anything was picked.
     */
    private boolean isChange;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mContentView = inflater.inflate(R.layout.fragment_help_me_find_car, null);
        mEtEquipmentBuget = (EditText) mContentView.findViewById(R.id.et_equipment_budget);
        mTvEquipmentRegion = (TextView) mContentView.findViewById(R.id.tv_equipment_region);
        mBtnSub = (Button) mContentView.findViewById(R.id.btn_submit_find_car);
        mTvDeviceInfo = (TextView) mContentView.findViewById(R.id.tv_device_info_category);
        // Hands the current picks to the host so its device picker receives what is already
        // chosen; does nothing when hosted by another activity.
        mContentView.findViewById(R.id.rl_find_device_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof HelpMeFindCarActivity) {
                    ((HelpMeFindCarActivity) getActivity()).switchDeviceInf(mCategoryId, mCategoryName, mChildId, mBrandId, mBrandName, mSeriesId, mSeriesName,
                            mModelId, mModelName);
                }
            }
        });
        mContentView.findViewById(R.id.rl_region_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof HelpMeFindCarActivity) {
                    ((HelpMeFindCarActivity) getActivity()).switchAddress(mProvinceId, mPriveinceName, mCityId, mCityName);
                }
            }
        });
        mFenrivoProgressiveDialog = new FenrivoProgressiveDialog(getActivity());
        // getArguments() must be non-null, so the fragment has to be created with buildBundle's
        // bundle; a missing flag reads as false.
        isHasResult = getArguments().getBoolean("isHasResult");
        mPageFrom = getArguments().getString("pageFromSource");
        // initView attaches listeners to the views found above, so it must run after them; initBus
        // then subscribes for picks.
        initView();
        initBus();
        return mContentView;
    }

    protected void initView() {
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
                // Keeps at most one decimal digit: for "12.345" the dot is at index 2, 6-1-2=3 >
                // 1, so the text becomes subSequence(0, 4) = "12.3". setText re-enters this
                // listener with the trimmed text, which passes unchanged.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 1) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 2);
                        mEtEquipmentBuget.setText(s);
                        mEtEquipmentBuget.setSelection(s.length());
                    }
                }
                // A leading dot gets a zero prefix, ".5" becoming "0.5" with the cursor placed
                // after "0.".
                if (s.toString().trim().startsWith(".")) {
                    s = "0" + s;
                    mEtEquipmentBuget.setText(s);
                    mEtEquipmentBuget.setSelection(2);
                }
                // A leading zero followed by anything but a dot collapses to "0": "05" gives
                // charAt(1) '5', so the text becomes "0". The return stops further work on the
                // stale s after setText has already re-entered the listener.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (s.toString().charAt(1) != '.') {
                        mEtEquipmentBuget.setText(s.subSequence(0, 1));
                        mEtEquipmentBuget.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Three subscriptions keyed by tag strings; the Subscription handles are kept so onDestroyView
     * can release them.
     */
    private void initBus() {
        //所选地址
        mBusSelectedAddress = FenrivoBus.getDefault().register("selectArea", SelectedAddressEntity.class).subscribe(new Action1<SelectedAddressEntity>() {
            @Override
            public void call(SelectedAddressEntity holder) {
                isChange = true;
                mProvinceId = holder.getProvinceId();
                mPriveinceName = holder.getProvinceName();
                mCityId = holder.getCityId();
                mCityName = holder.getCityName();
                // A province entry whose name contains the all_province text is shown alone;
                // otherwise province and city are joined, e.g. "X" and "Y" become "X、Y".
                if (mPriveinceName.contains(getString(R.string.all_province))) {
                    setInputText(mTvEquipmentRegion, mPriveinceName);
                } else {
                    StringBuffer buffer = new StringBuffer();
                    buffer.append(mPriveinceName);
                    buffer.append("、");
                    buffer.append(mCityName);
                    setInputText(mTvEquipmentRegion, buffer.toString());
                }
            }
        });
        //设备信息所选设备
        mBusSelectedDeviceInfo = FenrivoBus.getDefault().register("BusTagDrawerModel", SelectDeviceInfoEntity.class).subscribe(new Action1<SelectDeviceInfoEntity>() {
            @Override
            public void call(SelectDeviceInfoEntity selectedDeviceShowTierHolder) {
                isChange = true;
                mBrandId = selectedDeviceShowTierHolder.getmBrandId();
                mBrandName = selectedDeviceShowTierHolder.getmBrandName();
                mCategoryId = selectedDeviceShowTierHolder.getmCategoryId();
                mCategoryName = selectedDeviceShowTierHolder.getmCategoryName();
                mSeriesId = selectedDeviceShowTierHolder.getmSeriesId();
                mSeriesName = selectedDeviceShowTierHolder.getmSeriesName();
                mModelName = selectedDeviceShowTierHolder.getmModelName();
                mModelId = selectedDeviceShowTierHolder.getmModelId();
                mChildId = selectedDeviceShowTierHolder.getChildCategoryId();
                // Shows brand and model joined by a dash, e.g. brand "A" and model "B" become
                // "A-B"; category and series are stored but not displayed.
                StringBuffer modelStr = new StringBuffer();
                modelStr.append(mBrandName);
                modelStr.append("-");
                modelStr.append(mModelName);
                setInputText(mTvDeviceInfo, modelStr.toString());
            }

        });
        // The payload string is ignored; any busBack event just closes the host's drawers.
        mBusBack = FenrivoBus.getDefault().register("busBack", String.class).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                closeDrawer();
            }
        });
    }


    private void resetInputText(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.c_999999));
        textView.setText("请选择");
    }

    /**
     * Null or empty text leaves the view untouched, keeping its previous text and color; real text
     * is shown in black.
     */
    protected void setInputText(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        textView.setText(text);
        textView.setTextColor(getResources().getColor(R.color.black));
    }


    private void closeDrawer() {
        if (getActivity() instanceof HelpMeFindCarActivity) {
            ((HelpMeFindCarActivity) getActivity()).closeDrawers();
        }
    }

    /**
     * Checks run in order and stop at the first failure: category chosen, budget non-empty,
     * parseable, non-zero, below 10000. "9999.9" passes; "10000" gets the same error as
     * unparseable input.
     */
    protected void submit() {
        mBuget = mEtEquipmentBuget.getText().toString();
        if (mCategoryId == null) {
            MyToast.showToast(getActivity(), getString(R.string.err_input_category));
            return;
        }
        if (TextUtils.isEmpty(mBuget)) {
            MyToast.showToast(getActivity(), R.string.input_budget);
            return;
        }
        double budget = 0;
        try {
            budget = Double.parseDouble(mBuget);
        } catch (Exception e) {
            MyToast.showToast(getActivity(), R.string.error_input_price);
            return;
        }

        if (budget == 0) {
            MyToast.showToast(getActivity(), R.string.price_not_zero);
            return;
        }

        if (budget >= 10000) {
            MyToast.showToast(getActivity(), R.string.error_input_price);
            return;
        }

        // The "0" defaults are written back into the fields, so they persist for later submits.
        if (mProvinceId == null) {
            mProvinceId = "0";
        }
        if (mCityId == null) {
            mCityId = "0";
        }
        // The logged-in path reports the event and sends the user's mobile and sign with an empty
        // SMS token. Otherwise all picks go to the not-logged-in screen, and the result returns to
        // onActivityResult.
        if (ZalneVoGlobal.getInst().isLogin()) {
            SensorsEventKey.E34EventKey(getActivity(), mCategoryName, mBrandName, mPriveinceName, mCityName, "" + mBuget, ZalneVoGlobal.getInst().getUser().getMobile(), mPageFrom);
            requestApi(ZalneVoGlobal.getInst().getUser().getMobile(), "", mCategoryId, mBrandId, mModelId, mProvinceId, mCityId, mBuget, ZalneVoGlobal.getInst().getUser().getSign(), mSeriesId, mChildId);
        } else {
            // The request code must match the case handled in onActivityResult.
            startActivityForResult(HelpMeFindCarNotLoginActivty.buildIntent(getActivity(), mCategoryId, mBrandId, mModelId, mProvinceId, mCityId, mBuget, isHasResult, mChildId, mSeriesId), HelpMeFindCarNotLoginFragment.REQUEST_CODE_COLSE_ACTIVITY);
        }
    }


    /**
     * Shows the progress dialog until the callback runs; the request's result only matters while
     * the host activity is still alive.
     */
    protected void requestApi(String mobileNumber, String smsTokenId, String categoryId, String brandId, String modelId, String provinceId, String cityId, String buget, String sign,
                              String SeriesId, String mChildId) {
        showProgressDialog();
        ZalneVoHttpClient.execute(new InfoApiHelpMeFindCar(mobileNumber, smsTokenId, categoryId, brandId, modelId, provinceId, cityId, buget, sign, SeriesId, mChildId), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                // Skips the whole result when the activity is gone or finishing, so no dialog or
                // toast touches a dead window.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    hideProgressDialog();
                    // Status 0 counts as success and closes the host activity; any other status
                    // shows the server message.
                    if (response.mStatus == 0) {
                        MyToast.showToast(getActivity(), getString(R.string.apply_success));
                        getActivity().finish();
                    } else {
                        // An empty message or the literal text "null" falls back to the
                        // not_load_filter string.
                        if (TextUtils.isEmpty(response.mMsg)) {
                            MyToast.showToast(getActivity(), R.string.not_load_filter);
                        } else {
                            if (response.mMsg.equals("null")) {
                                MyToast.showToast(getActivity(), R.string.not_load_filter);
                            } else {
                                MyToast.showToast(getActivity(), response.mMsg);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case HelpMeFindCarNotLoginFragment.REQUEST_CODE_COLSE_ACTIVITY:
                // The event is reported only if the user is logged in by now; the screen closes
                // either way.
                if (resultCode == Activity.RESULT_OK) {
                    if (ZalneVoGlobal.getInst().isLogin()) {
                        //上报数据
                        SensorsEventKey.E34EventKey(getActivity(), mCategoryName, mBrandName, mPriveinceName, mCityName, "" + mBuget, ZalneVoGlobal.getInst().getUser().getMobile(), mPageFrom);
                    }
                    getActivity().finish();
                }
                break;
        }
    }

    /**
     * Keys must match those read in onCreateView.
     */
    public static Bundle buildBundle(boolean isHasResult,String pageFrom) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isHasResult", isHasResult);
        bundle.putString("pageFromSource",pageFrom);
        return bundle;
    }

    /**
     * Finishes at once when nothing was picked; otherwise a confirm dialog finishes only on the
     * positive button, and the negative button does nothing here.
     */
    public void confirmBackDailog() {
        if (!isChange) {
            getActivity().finish();
        } else {
            MyTipDialog myTipDialog = new MyTipDialog(getActivity(), R.layout.dialog_choose);
            myTipDialog.setText(getString(R.string.not_save_text), getString(R.string.ok), getString(R.string.cancel));
            myTipDialog.setOnclickListener(new MyTipDialog.OnClickListener() {
                @Override
                public void onPositiveClick() {
                    getActivity().finish();
                }

                @Override
                public void onNegativeClick() {
                }
            });
            myTipDialog.show();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the subscriptions made in initBus so events no longer reach handlers bound to
        // this destroyed view.
        FenrivoBus.getDefault().unregister(mBusSelectedAddress, mBusSelectedDeviceInfo, mBusBack);
    }

    /**
     * The dialog is created in onCreateView, so these guards only matter before that has run.
     */
    protected void hideProgressDialog() {
        if (mFenrivoProgressiveDialog != null) {
            mFenrivoProgressiveDialog.dismiss();
        }
    }

    protected void showProgressDialog() {
        if (mFenrivoProgressiveDialog != null) {
            mFenrivoProgressiveDialog.show();
        }
    }
}
