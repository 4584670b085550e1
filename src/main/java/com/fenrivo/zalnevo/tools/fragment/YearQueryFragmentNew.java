/*
 * Drives a three-step equipment picker and a year-range lookup. Tapping a row asks the host
 * YearQueryActivity to open its category, brand or model drawer. The drawer's choice comes back as
 * a KeyValue on a FenrivoBus tag, and the matching subscriber stores the id and name, clears every
 * choice that depends on it and closes the drawers. Submit checks that all three ids are set, then
 * asks UserEquipmentReqImpl for the year limits and writes them into the result panel. The bus
 * subscriptions are opened in onCreateView and released in onDestroyView, so they live only as
 * long as the view.
 */
package com.fenrivo.zalnevo.tools.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fenrivo.sdk.fragment.FragmentWithStatus;
import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog;
import fenrivo.sdk.utils.NoDoubleClickListener;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.entity.eventbus.KeyValue;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.tools.activity.YearQueryActivity;
import com.fenrivo.zalnevo.tools.api.ToolsApiYearQueryPreData;
import com.fenrivo.zalnevo.tools.api.ToolsApiYearSearchNoResultSend;
import com.fenrivo.zalnevo.tools.entity.YearQueryPreEntity;
import com.fenrivo.zalnevo.userequipment.api.UserEquipmentReqImpl;

import java.util.HashMap;
import java.util.regex.Pattern;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Year-query screen. The user picks category, brand and model in the host activity's drawers, and
 * each pick arrives back over FenrivoBus. Submit then asks for the factory-year range of the chosen
 * model. The category starts preset, so the brand drawer can be opened straight away.
 */
public class YearQueryFragmentNew  extends FragmentWithStatus{
    /**
     * Selection state shared by the click handlers, the bus subscribers and submit: a category or
     * brand id of 0, or an empty model id, means nothing is chosen yet.
     */
    protected int mCategoryId = 4;
    protected String mCategoryName = "挖掘机";
    protected int mBrandId;
    protected String mModelId;
    protected String mBrandName;
    protected String mModelName;
    TextView mTvFaultEquipmentCagegory;
    TextView mTvFaultEquipmentBrand;
    TextView mTvFaultEquipmentModel;
    /**
     * Result panel, shown by submit and hidden by each subscriber whenever a choice changes, so an
     * answer never sits beside a selection it was not computed for.
     */
    RelativeLayout rlResult;
    TextView tvResult;

    public static Bundle buildBundle() {
        return new Bundle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_year_query, null);
        mTvFaultEquipmentCagegory = (TextView) rootView.findViewById(R.id.tv_year_category);
        mTvFaultEquipmentBrand = (TextView) rootView.findViewById(R.id.tv_year_brand);
        mTvFaultEquipmentModel = (TextView) rootView.findViewById(R.id.tv_year_model);
        rlResult = (RelativeLayout) rootView.findViewById(R.id.rlResult);
        tvResult = (TextView) rootView.findViewById(R.id.tvResult);
        // Paints the preset category name in black so it reads as a made choice rather than a
        // hint.
        setInputText(mTvFaultEquipmentCagegory, mCategoryName);
        rootView.findViewById(R.id.tv_submit_year_query).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);
                submit(v);
            }
        });
        rootView.findViewById(R.id.rl_year_category_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((YearQueryActivity) getActivity()).switchCategory(mCategoryId);
            }
        });

        rootView.findViewById(R.id.rl_year_brand_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Brands depend on the category, so the brand drawer opens only once a category id
                // is set; with the preset of 4 this check passes from the start.
                if (mCategoryId == 0) {
                    MyToast.showToast(getActivity(), "请选择机型");
                    return;
                }
                if (getActivity() instanceof YearQueryActivity) {
                    ((YearQueryActivity) getActivity()).switchBrand(mCategoryId, mBrandId);
                }
            }
        });
        rootView.findViewById(R.id.rl_year_model_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Models depend on the brand, so the model drawer waits for a brand id; the
                // activity receives all three current ids.
                if (mBrandId == 0) {
                    MyToast.showToast(getActivity(), "请选择品牌");
                    return;
                }
                if (getActivity() instanceof YearQueryActivity) {
                    ((YearQueryActivity) getActivity()).switchModel(mCategoryId, mBrandId, mModelId);
                }
            }
        });

        mFenrivoProgressiveDialog = new FenrivoProgressiveDialog(getActivity());
        initBus();
        // The category drawer lists the year-query tables, which this answer fills (as the older
        // YearQueryFragment's preload did).
        if (new YearQueryPreEntity().isUpdate()) {
            ZalneVoHttpClient.execute(new ToolsApiYearQueryPreData(), new APIFinishCallback() {
                @Override
                public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                }
            });
        }
        return rootView;
    }

    private Subscription mBusSelectedCategory;
    private Subscription mBusSelectedBrand;
    private Subscription mBusSelectedModel;
    private Subscription mBusBack;

    private void initBus() {
        mBusSelectedCategory = FenrivoBus.getDefault().register("BusTagDrawerCategory", KeyValue.class).subscribe(new Action1<KeyValue>() {
            @Override
            public void call(KeyValue keyValue) {
                // Picking the category already held only closes the drawer and keeps brand and
                // model. A new category zeroes the brand id, empties the model id, puts both rows
                // back to the hint and hides the result, since the old brand and model no longer
                // fit.
                if (mCategoryId == (Integer) keyValue.getKey()) {
                    closeDrawer();
                    return;
                }
                mCategoryId = (Integer) keyValue.getKey();
                mCategoryName = (String) keyValue.getValue();
                mBrandId = 0;
                mModelId = "";
                setInputText(mTvFaultEquipmentCagegory, (String) keyValue.getValue());
                resetInputText(mTvFaultEquipmentBrand);
                resetInputText(mTvFaultEquipmentModel);
                closeDrawer();
                rlResult.setVisibility(View.GONE);
            }
        });

        mBusSelectedBrand = FenrivoBus.getDefault().register("BusTagDrawerBrand", KeyValue.class).subscribe(new Action1<KeyValue>() {
            @Override
            public void call(KeyValue keyValue) {
                // Same pattern one level down: a new brand clears only the model and keeps the
                // category.
                if (mBrandId == (Integer) keyValue.getKey()) {
                    closeDrawer();
                    return;
                }
                mBrandId = (Integer) keyValue.getKey();
                mBrandName = (String) keyValue.getValue();
                mModelId = "";
                setInputText(mTvFaultEquipmentBrand, (String) keyValue.getValue());
                resetInputText(mTvFaultEquipmentModel);
                closeDrawer();
                rlResult.setVisibility(View.GONE);
            }
        });

        mBusSelectedModel = FenrivoBus.getDefault().register("BusTagDrawerModel", KeyValue.class).subscribe(new Action1<KeyValue>() {
            @Override
            public void call(KeyValue keyValue) {
                // Model ids are strings, so they are compared with TextUtils.equals, which also
                // counts two nulls as equal; a new model clears nothing further.
                if (TextUtils.equals(mModelId, (CharSequence) keyValue.getKey())) {
                    closeDrawer();
                    return;
                }
                mModelId = (String) keyValue.getKey();
                mModelName = (String) keyValue.getValue();
                setInputText(mTvFaultEquipmentModel, (String) keyValue.getValue());
                closeDrawer();
                rlResult.setVisibility(View.GONE);
            }
        });

        // A back event only asks the activity to close its drawers; no selection changes.
        mBusBack = FenrivoBus.getDefault().register("busBack", String.class).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                closeDrawer();
            }
        });
    }

    private void resetInputText(TextView tv) {
        // Gray hint text marks an empty choice; setInputText switches to black for a real one.
        tv.setTextColor(getResources().getColor(R.color.c_999999));
        tv.setText(R.string.league_sel_hint);
    }

    protected void setInputText(TextView tv, String s) {
        // A null or empty name leaves the row as it was instead of blanking it.
        if (TextUtils.isEmpty(s)) {
            return;
        }
        tv.setText(s);
        tv.setTextColor(getResources().getColor(R.color.black));
    }

    private void closeDrawer() {
        // The instanceof check makes this a no-op when getActivity() returns null or an activity
        // of another type.
        if (getActivity() instanceof YearQueryActivity) {
            ((YearQueryActivity) getActivity()).closeDrawers();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases all four subscriptions opened by initBus, so a destroyed view stops receiving
        // drawer events; the next onCreateView registers them again.
        FenrivoBus.getDefault().unregister(mBusSelectedCategory, mBusSelectedBrand, mBusSelectedModel, mBusBack);
    }

    /**
     * 简单校验手机号
     */
    private boolean isRightTelephone(String phoneNum) {
        // Requires exactly eleven digits: a 1, then a digit from 3 to 9, then nine more. For
        // example, 13912345678 matches, while 12912345678 fails on its second digit.
        return Pattern.compile("^1[3-9]\\d{9}$").matcher(phoneNum).matches();
    }

    private FenrivoProgressiveDialog mFenrivoProgressiveDialog;


    protected void hideProgressDialog() {
        // The null checks make these calls do nothing before onCreateView has created the dialog.
        if (mFenrivoProgressiveDialog != null) {
            mFenrivoProgressiveDialog.dismiss();
        }
    }

    protected void showProgressDialog() {
        if (mFenrivoProgressiveDialog != null) {
            mFenrivoProgressiveDialog.show();
        }
    }

    /**
     * 进行提交操作，会进行信息验证，如果信息不完整则给出提示，否则才会提交
     */
    private void submit(View v) {
        // Checks run in the order category, brand, model and stop at the first gap, so only one
        // message shows per tap.
        if (mCategoryId == 0) {
            MyToast.showToast(getActivity(), getString(R.string.err_input_category));
            return;
        }
        if (mBrandId == 0) {
            MyToast.showToast(getActivity(), getString(R.string.err_input_brand));
            return;
        }
        if (TextUtils.isEmpty(mModelId)) {
            MyToast.showToast(getActivity(), getString(R.string.err_input_model));
            return;
        }

        UserEquipmentReqImpl userEquipmentReq = new UserEquipmentReqImpl();
        // Only the brand id, as a string (12 becomes "12"), and the model id are sent; the
        // category is not part of the request.
        userEquipmentReq.getYearLimitation(mBrandId+"", mModelId, new PublishListener.GeneralCallback() {
            @Override
            public void onGeneralCallback(int status, int index, Object object) {
                // The panel is shown for both outcomes so the failure text is visible too.
                rlResult.setVisibility(View.VISIBLE);
                // A non-zero status shows the fixed failure text. Status 0 treats object as a map
                // whose startDate and endDate fill the %1$s and %2$s slots in that order.
                if(status != 0){
                    tvResult.setText("没有询到设备型号对应的出厂年限");
                }else{
                    HashMap mapObj = (HashMap<String, Object>)object;
                    tvResult.setText(String.format("您要查询的设备出厂年限为：%1$s 到 %2$s", mapObj.get("startDate"), mapObj.get("endDate")));
                }
            }
        });
    }

    protected void requestNoResultApi(int categoryId, int brandId, int modelId, String categoryName, String brandName, String modelName) {
        showProgressDialog();
        ZalneVoHttpClient.execute(new ToolsApiYearSearchNoResultSend(categoryId, brandId, modelId, categoryName, brandName, modelName), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse mResponse) {
                // If the activity is gone or finishing, the callback returns before touching the
                // dialog or showing a toast.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                hideProgressDialog();
                // Status 0 shows the success toast and closes the activity; any other status shows
                // the server's mMsg.
                if (mResponse.mStatus == 0) {
                    MyToast.showToast(getActivity(), getString(R.string.apply_fault_code_success));
                    getActivity().finish();
                } else {
                    MyToast.showToast(getActivity(), mResponse.mMsg);
                }
            }
        });
    }
}
