/*
 * Drives a fault-code lookup screen: the user picks a category, brand and optional model, types a
 * code, and gets back either a list of matching descriptions or a form to report the code with a
 * mobile number. On creation it decides whether the preload data is stale, and if so fetches it
 * through the pull-to-refresh path, blocking the selection rows until a fetch succeeds. Category,
 * brand and model choices are made in the host activity's drawers and come back as bus events,
 * which reset lower levels and mark the screen as changed. Results are shown in a popup over a
 * dimmed window, with its view inflated once and reused across searches. Leaving with unsaved
 * changes asks for confirmation first.
 */
package com.fenrivo.zalnevo.tools.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import fenrivo.sdk.image.utils.ScreenUtils;
import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import fenrivo.sdk.utils.NoDoubleClickListener;
import fenrivo.sdk.utils.SoftInputUtil;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.common.controller.DBController;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.entity.eventbus.KeyValue;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.tools.activity.FaultCodeSearchActivity;
import com.fenrivo.zalnevo.tools.api.ToolApiPrecedingData;
import com.fenrivo.zalnevo.tools.api.ToolsApiFaultCodeSearch;
import com.fenrivo.zalnevo.tools.api.ToolsApiNoResultSend;
import com.fenrivo.zalnevo.tools.entity.FaultCodePrepositionEntity;
import com.fenrivo.zalnevo.widget.MyTipDialog;
import com.zalnevo.generator.entity.FaultCodeCategoryEntity;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class FaultCodeSearchFragment extends Fragment {

    TextView mTvFaultEquipmentCagegory;
    TextView mTvFaultEquipmentBrand;
    TextView mTvFaultEquipmentModel;
    EditText mEtFaultCode;
    TextView mBtnSub;
    SpringView mSpringView;
    RelativeLayout mRlFindCategory;

    /**
     * Set by every drawer selection event, even one that re-picks the current value;
     * confirmBackDailog uses it to decide between finishing at once and asking first.
     */
    private boolean isChange;
    /**
     * Bus subscriptions made in initBus and released together in onDestroyView, so events stop
     * reaching this fragment once its views are gone.
     */
    private Subscription mBusSelectedCategory, mBusSelectedBrand, mBusSelectedModel, mBusBack;

    protected int mCategoryId;//当前分类ID
    protected String mCategoryName;//当前分类名称
    protected int mBrandId;//当前品牌ID
    protected String mBrandName;//当前品牌名称
    /**
     * Holds -2 right after a category or brand change, meaning no model picked; requestApi and
     * requestNoResultApi send -2 as 0.
     */
    protected int mModelId;//当前型号ID
    protected String mModelName;//当前型号名称
    String mFaultCode;
    /**
     * True while preload data still has to be fetched; the category, brand and model rows ignore
     * taps while it is set, and springRefresh only fetches when it is set.
     */
    protected boolean mProIsUpdate;//二级联动是否需要更新
    PopupWindow mPopWindow;
    /**
     * Inflated on the first result and kept, so later searches rebind its buttons and rebuild its
     * list rather than inflating again.
     */
    private View mPopView;
    /**
     * Replaced by clickCategoryItem and by a successful preload; its category list decides whether
     * the category row is pickable.
     */
    FaultCodePrepositionEntity mPrepositionEntity;//数据
    private FenrivoProgressiveDialog mFenrivoProgressiveDialog;

    /**
     * Binds the views, wires the brand and model rows, then runs initView before preLooading
     * because the preload check needs the SpringView listener and mPrepositionEntity already set
     * up; bus handlers are registered last.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fault_code_layout, null);
        mFenrivoProgressiveDialog = new FenrivoProgressiveDialog(getActivity());
        mTvFaultEquipmentCagegory = (TextView) view.findViewById(R.id.tv_fault_category);
        mTvFaultEquipmentBrand = (TextView) view.findViewById(R.id.tv_fault_brand);
        mTvFaultEquipmentModel = (TextView) view.findViewById(R.id.tv_fault_model);
        mEtFaultCode = (EditText) view.findViewById(R.id.et_fault_code);
        mBtnSub = (TextView) view.findViewById(R.id.btn_submit_fault_code);
        mSpringView = (SpringView) view.findViewById(R.id.springview_fault_code);
        mRlFindCategory = (RelativeLayout) view.findViewById(R.id.rl_find_category_layout);

        // Brand picking needs a category: with mCategoryId still 0 it shows a toast instead of
        // opening the brand drawer.
        view.findViewById(R.id.rl_brand_layout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignore taps while preload data is pending, since the lists to choose from may
                // not be ready.
                if (mProIsUpdate) {
                    return;
                }
                if (mCategoryId != 0) {
                    if (getActivity() instanceof FaultCodeSearchActivity) {
                        ((FaultCodeSearchActivity) getActivity()).switchBrand(mCategoryId, mBrandId);
                    }
                } else {
                    MyToast.showToast(getActivity(), getString(R.string.err_input_category));
                }
            }
        });

        // Model picking needs a brand (mBrandId non-zero); the current category, brand and model
        // ids are passed so the drawer can show the current choice.
        view.findViewById(R.id.rl_model_layout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mProIsUpdate) {
                    return;
                }
                if (mBrandId != 0) {
                    if (getActivity() instanceof FaultCodeSearchActivity) {
                        ((FaultCodeSearchActivity) getActivity()).switchModel(mCategoryId, mBrandId, mModelId);
                    }
                } else {
                    MyToast.showToast(getActivity(), R.string.err_input_brand);
                }
            }
        });
        // initView sets up the SpringView listener that preLooading relies on.
        initView();
        preLooading();
        initBus();
        return view;
    }

    protected void initView() {
        // Pull-to-refresh here only reloads preload data; load-more is left empty.
        mSpringView.setType(SpringView.Type.FOLLOW);
        mSpringView.setHeader(new AliHeader(getActivity(), R.mipmap.icon_spring_ali, true));
        mSpringView.setIntercept(true);
        mSpringView.setListener(new SpringView.OnFreshListener() {

            @Override
            public void onRefresh() {
                springRefresh();
            }

            @Override
            public void onLoadmore() {

            }
        });
        // Sets the category row up from a fresh entity before any preload check runs.
        clickCategoryItem();
        // NoDoubleClickListener filters rapid repeat taps so one tap sends one search.
        mBtnSub.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);
                submit(v);
            }
        });
    }

    public void clickCategoryItem() {
        // Builds a new entity on each call and reads its category list; the field keeps this new
        // instance.
        mPrepositionEntity = new FaultCodePrepositionEntity();
        if (mPrepositionEntity != null) {
            // With exactly one category the row becomes a fixed label: its tap listener and arrow
            // drawable are removed and that category is selected at once, so brand picking works
            // without visiting the category drawer.
            if (mPrepositionEntity.getCategoryList().size() == 1) {//判断如果category数据只有1条，不显示选择框，只显示品类名
                mRlFindCategory.setOnClickListener(null);
                mCategoryId = mPrepositionEntity.getCategoryList().get(0).getCid();
                mCategoryName = mPrepositionEntity.getCategoryList().get(0).getCategoryName();
                mTvFaultEquipmentCagegory.setCompoundDrawables(null, null, null, null);
                mTvFaultEquipmentCagegory.setPadding((int) getResources().getDimension(R.dimen.dp_five), 0, (int) getResources().getDimension(R.dimen.dp_ten), 0);
                setInputText(mTvFaultEquipmentCagegory, mCategoryName);
            } else {
                // Two or more categories: the row opens the category drawer, still blocked while
                // preload data is pending.
                mRlFindCategory.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mProIsUpdate) {
                            return;
                        }
                        if (getActivity() instanceof FaultCodeSearchActivity) {
                            ((FaultCodeSearchActivity) getActivity()).switchCategory(mCategoryId);
                        }
                    }
                });
            }
        }
    }

    /**
     * 手动下拉刷新
     */
    protected void springRefresh() {
        // A pull only triggers a network fetch while data is marked for update; otherwise the
        // refresh animation is just stopped, so the header never stays stuck.
        if (mProIsUpdate) {
            queryNetWorkPreLoading();
        } else {
            mSpringView.onFinishFreshAndLoad();
        }
    }

    /**
     * 发请求拉取预加载数据
     */
    protected void queryNetWorkPreLoading() {
        // The response comes back through getPreApiFinishCallBack.
        ZalneVoHttpClient.execute(new ToolApiPrecedingData(), getPreApiFinishCallBack());
    }

    /**
     * 用于获取预加载数据回调
     */
    protected APIFinishCallback getPreApiFinishCallBack() {
        // Handles the preload response, ending the refresh animation on both success and failure.
        return new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                // The callback may arrive after the screen closed; touching views then would act
                // on a dead activity.
                if (getActivity() == null || getActivity().isFinishing()) return;
                if (response.mStatus == 0) {
                    // On success pulling is disabled and mProIsUpdate is cleared, which unblocks
                    // the selection rows and makes any further pull a no-op in springRefresh.
                    mSpringView.setEnable(false);
                    final ToolApiPrecedingData.ToolApiPrecedingDataResponse toolApiPrecedingDataResponse = (ToolApiPrecedingData.ToolApiPrecedingDataResponse) response;
                    mProIsUpdate = false;
                    onDateRead(toolApiPrecedingDataResponse.mFaultCodePrepositionEntity);
                } else {
                    retryDialog(response.mMsg);
                    // On failure the stored preload data is cleared and the retry dialog offers
                    // another attempt or leaving.
                    FaultCodePrepositionEntity.cleanAll();
                }
                mSpringView.onFinishFreshAndLoad();
            }
        };
    }

    /**
     * A null entity is ignored, leaving the current category setup as it was.
     */
    private void onDateRead(FaultCodePrepositionEntity mEntity) {
        if (mEntity == null) return;
        mPrepositionEntity = mEntity;
        clickCategoryItem();
    }

    /**
     * 处理失败后
     */
    protected void retryDialog(String message) {
        // The dialog cannot be dismissed by back or outside tap, so the user must retry or leave.
        MyTipDialog mCommonTipDialog = new MyTipDialog(getActivity(), R.layout.dialog_choose);
        mCommonTipDialog.setText(message, getString(R.string.ok), getString(R.string.cancel));
        mCommonTipDialog.setOnclickListener(new MyTipDialog.OnClickListener() {
            @Override
            public void onPositiveClick() {
                // Retry waits 500 ms on the main thread, then restarts the pull-to-refresh, which
                // leads back to springRefresh and a new fetch since mProIsUpdate is still true.
                Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (getActivity() == null || getActivity().isFinishing()) return;
                        mSpringView.callFresh();
                    }
                });
            }

            @Override
            public void onNegativeClick() {
                // Cancelling a failed preload closes the whole screen, since no selection is
                // possible without the data.
                getActivity().finish();
            }
        });
        mCommonTipDialog.setCancelable(false);
        mCommonTipDialog.show();
    }

    /**
     * 预加载检查是否需要更新，需要就下拉刷新拉取数据
     */
    private void preLooading() {
        // Staleness is read from a new entity; when stale, the fetch starts 500 ms later by
        // triggering the SpringView refresh so the user sees the refresh header.
        mProIsUpdate = new FaultCodePrepositionEntity().isUpdate();
        if (mProIsUpdate) {
            Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    // The timer outlives quick exits, so it checks the activity is still alive
                    // first.
                    if (getActivity() == null || getActivity().isFinishing()) return;
                    mSpringView.callFresh();
                }
            });
        } else {
            preNotUpdate();
        }
    }

    /**
     * 预加载不需要更新数据
     */
    protected void preNotUpdate() {
        // Second check, against the database: even when the entity is fresh, local fault-code data
        // may still need a fetch.
        boolean isLocationUpdate = DBController.getInst().isFaultCodeUpdate();//判断是否需要更新data节点

        // Nothing to update: reuse the entity already set by initView, then disable pulling and
        // end any refresh state.
        if (!isLocationUpdate) {
            onDateRead(mPrepositionEntity);
            mSpringView.setEnable(false);
            mSpringView.onFinishFreshAndLoad();
        } else {
            // Marks data as pending so selection rows stay blocked, and fetches directly without
            // the delayed pull animation.
            mProIsUpdate = true;
            queryNetWorkPreLoading();
        }
    }

    /**
     * 初始化Bus事件
     */
    private void initBus() {
        // Each handler compares the incoming key with the current id; only a real change resets
        // lower levels, while a same-value pick just closes the drawer.
        mBusSelectedCategory = FenrivoBus.getDefault().register("BusTagDrawerCategory", KeyValue.class).subscribe(new Action1<KeyValue>() {
            @Override
            public void call(KeyValue keyValue) {
                isChange = true;
                // Key and value are cast to int and String, so posters on this tag must send those
                // types.
                if (mCategoryId != (int) keyValue.getKey()) {
                    isChange = true;
                    mCategoryId = (int) keyValue.getKey();
                    mCategoryName = (String) keyValue.getValue();
                    mBrandId = 0;
                    // A new category resets the brand to 0 (forcing a fresh brand pick before
                    // submit) and the model to -2 with no name, and shows hints in both rows.
                    mModelId = -2;
                    mModelName = null;
                    setInputText(mTvFaultEquipmentCagegory, (String) keyValue.getValue());
                    resetInputText(mTvFaultEquipmentBrand);
                    resetInputText(mTvFaultEquipmentModel);
                    closeDrawer();
                } else {
                    closeDrawer();
                }
            }
        });
        mBusSelectedBrand = FenrivoBus.getDefault().register("BusTagDrawerBrand", KeyValue.class).subscribe(new Action1<KeyValue>() {
            @Override
            public void call(KeyValue keyValue) {
                isChange = true;
                // A new brand keeps the category but resets the model to -2 with no name, so a
                // model from the old brand is never sent.
                if (mBrandId != (int) keyValue.getKey()) {
                    isChange = true;
                    mBrandId = (int) keyValue.getKey();
                    mBrandName = (String) keyValue.getValue();
                    mModelId = -2;
                    mModelName = null;
                    setInputText(mTvFaultEquipmentBrand, (String) keyValue.getValue());
                    resetInputText(mTvFaultEquipmentModel);
                    closeDrawer();
                } else {
                    closeDrawer();
                }
            }
        });
        mBusSelectedModel = FenrivoBus.getDefault().register("BusTagDrawerModel", KeyValue.class).subscribe(new Action1<KeyValue>() {
            @Override
            public void call(KeyValue keyValue) {
                isChange = true;
                // Changing the model affects nothing else; the model stays optional for the
                // search.
                if (mModelId != (int) keyValue.getKey()) {
                    isChange = true;
                    mModelId = (int) keyValue.getKey();
                    mModelName = (String) keyValue.getValue();
                    setInputText(mTvFaultEquipmentModel, (String) keyValue.getValue());
                    closeDrawer();
                } else {
                    closeDrawer();
                }
            }
        });
        // Only closes the drawers; the payload string is not used.
        mBusBack = FenrivoBus.getDefault().register("busBack", String.class).subscribe(new Action1<String>() {
            @Override
            public void call(String entity) {
                closeDrawer();
            }
        });
    }

    /**
     * Puts back the grey hint text used for a row with no selection.
     */
    private void resetInputText(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.c_999999));
        textView.setText(R.string.league_sel_hint);
    }

    /**
     * Empty or null text is skipped, so the row keeps its previous text and colour.
     */
    protected void setInputText(TextView textView, String s) {
        if (TextUtils.isEmpty(s)) {
            return;
        }
        textView.setText(s);
        textView.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Does nothing when hosted by any activity other than FaultCodeSearchActivity.
     */
    private void closeDrawer() {
        if (getActivity() instanceof FaultCodeSearchActivity) {
            ((FaultCodeSearchActivity) getActivity()).closeDrawers();
        }
    }

    /**
     * 返回前弹框提醒
     */
    public void confirmBackDailog() {
        // With no selection events since creation the screen closes at once; otherwise the user
        // confirms, and cancelling keeps them on the screen.
        if (!isChange) {
            getActivity().finish();
        } else {
            MyTipDialog mCommonTipDialog = new MyTipDialog(getActivity(), R.layout.dialog_choose);
            mCommonTipDialog.setText(getString(R.string.not_save_text), getString(R.string.ok), getString(R.string.cancel));
            mCommonTipDialog.setOnclickListener(new MyTipDialog.OnClickListener() {
                @Override
                public void onPositiveClick() {
                    getActivity().finish();
                }

                @Override
                public void onNegativeClick() {

                }
            });
            mCommonTipDialog.show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases all four bus subscriptions together; the views they update are gone after this
        // point.
        FenrivoBus.getDefault().unregister(mBusSelectedCategory, mBusSelectedBrand, mBusSelectedModel, mBusBack);
    }

    /**
     * 关闭loading
     */
    protected void hideProgressDialog() {
        // Null checks let these run safely before onCreateView has created the dialog.
        if (mFenrivoProgressiveDialog != null) mFenrivoProgressiveDialog.dismiss();
    }

    /**
     * 打开loading
     */
    protected void showProgressDialog() {
        if (mFenrivoProgressiveDialog != null) mFenrivoProgressiveDialog.show();
    }

    /**
     * The fault code is stored in mFaultCode here and later used in the result heading.
     */
    private void submit(View v) {
        mFaultCode = mEtFaultCode.getText().toString();
        // Checks run in order category, brand, then code, so only the first missing item is
        // reported; the model is never required.
        if (mCategoryId == 0) {
            MyToast.showToast(getActivity(), getString(R.string.err_input_category));
        } else if (mBrandId == 0) {
            MyToast.showToast(getActivity(), getString(R.string.err_input_brand));
        } else if (TextUtils.isEmpty(mFaultCode)) {
            MyToast.showToast(getActivity(), R.string.not_input_fault_code);
        } else {
            requestApi(v, mCategoryId, mBrandId, mModelId, mFaultCode);
        }
    }

    /**
     * 搜索故障代码
     */
    protected void requestApi(final View v, int category, int brand, int model, String faultCode) {
        // The loading dialog stays up until the callback runs; if the activity is gone by then it
        // is not hidden here.
        showProgressDialog();
        // Example: after a brand change mModelId is -2, so the request goes out with model 0.
        if (model == -2) {
            model = 0;
        }
        ZalneVoHttpClient.execute(new ToolsApiFaultCodeSearch(category, brand, model, faultCode), new APIFinishCallback() {

            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                // The activity check comes before hiding the dialog and touching views.
                if (getActivity() == null || getActivity().isFinishing()) return;
                hideProgressDialog();
                FaultCodeSearchFragment mFaultCodeSearchActivity = FaultCodeSearchFragment.this;
                if (response.mStatus == 0) {
                    ToolsApiFaultCodeSearch.FaultCodeSearchResponse faultCodeSearchResponse = (ToolsApiFaultCodeSearch.FaultCodeSearchResponse) response;
                    // Any success, including an empty description list, opens the popup anchored
                    // to the tapped submit button.
                    mFaultCodeSearchActivity.showTopDialog(v, faultCodeSearchResponse.mFaultCodeDescList);
                } else {
                    MyToast.showToast(getActivity(), response.mMsg);
                }
            }
        });
    }

    /**
     * 故障代码提交
     */
    protected void requestNoResultApi(int category, int brand, int model, String faultCode, String mobile, String mSign) {
        // Same -2 to 0 mapping for the model as in requestApi.
        showProgressDialog();
        if (model == -2) {
            model = 0;
        }
        // mobile and mSign come from the popup form; mSign is an empty string when nobody is
        // logged in.
        ZalneVoHttpClient.execute(new ToolsApiNoResultSend(category, brand, model, faultCode, mobile, mSign), new APIFinishCallback() {

            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if (getActivity() == null || getActivity().isFinishing()) return;
                hideProgressDialog();
                if (response.mStatus == 0) {
                    MyToast.showToast(getActivity(), getString(R.string.apply_fault_code_success));
                    // A successful report closes the whole screen, not just the popup.
                    getActivity().finish();
                } else {
                    MyToast.showToast(getActivity(), response.mMsg);
                }
            }
        });
    }

    /**
     * Fills the reused popup view in one of two modes, then shows it; a null list returns without
     * any popup.
     */
    private void showTopDialog(final View v, List<String> mFaultDescList) {
        if (mFaultDescList == null) return;
        // The close icon is bound only on first inflation, because it never changes between
        // searches.
        if (mPopView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mPopView = layoutInflater.inflate(R.layout.fault_code_result_dialog, null);
            mPopView.findViewById(R.id.iv_close_dialog).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                }
            });
        }
        final TextView tvModelCate = (TextView) mPopView.findViewById(R.id.tv_fault_category_model);
        final TextView btnSub = (TextView) mPopView.findViewById(R.id.btn_fault_sub);
        final RelativeLayout rlNotice = (RelativeLayout) mPopView.findViewById(R.id.rl_notice);
        final EditText mEtInputMobile = (EditText) mPopView.findViewById(R.id.et_input_mobile);
        ImageView ivClearMobile = (ImageView) mPopView.findViewById(R.id.iv_clear);
        LinearLayout llHasResult = (LinearLayout) mPopView.findViewById(R.id.ll_has_result);
        ScrollView slHasResultParent = (ScrollView) mPopView.findViewById(R.id.sl_has_result_parent);

        // An empty list switches to the report form: the result list and heading are hidden and
        // the notice with the mobile field is shown.
        if (mFaultDescList.size() == 0) {//如果结果为0显示提交框
            slHasResultParent.setVisibility(View.GONE);
            // A logged-in user's mobile number is prefilled with the cursor at its end; otherwise
            // the field is cleared so a number from an earlier popup does not linger.
            if (ZalneVoGlobalExtend.getInst().isLogin()) {
                mEtInputMobile.setText(ZalneVoGlobalExtend.getInst().getUser().getMobile());
                mEtInputMobile.setSelection(mEtInputMobile.getText().length());
            } else {
                mEtInputMobile.setText("");
            }
            btnSub.setText(getActivity().getString(R.string.submit));
            tvModelCate.setVisibility(View.GONE);
            rlNotice.setVisibility(View.VISIBLE);
            // Listeners are set again on each show, replacing those from the last search so they
            // use the current selection.
            btnSub.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    super.onNoDoubleClick(v);
                    // Validates the trimmed number: empty shows one toast, a wrong format another.
                    if (TextUtils.isEmpty(mEtInputMobile.getText().toString().trim())) {
                        MyToast.showToast(getActivity(), getResources().getString(R.string.err_input_mobile));
                    } else if (!isRightTelephone(mEtInputMobile.getText().toString().trim())) {
                        MyToast.showToast(getActivity(), getResources().getString(R.string.err_wrong_mobile));
                    } else {
                        // The fault code is read again from the input here, not from mFaultCode,
                        // so edits made since the search are sent.
                        String sign = !ZalneVoGlobalExtend.getInst().isLogin() ? "" : ZalneVoGlobalExtend.getInst().getUser().getSign();
                        requestNoResultApi(mCategoryId, mBrandId, mModelId, mEtFaultCode.getText().toString(), mEtInputMobile.getText().toString().trim(), sign);
                    }
                }
            });
            ivClearMobile.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEtInputMobile.setText("");
                }
            });
            // The keyboard is raised after 500 ms so the popup is on screen first; it checks the
            // activity is not finishing or destroyed.
            Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {//设置软键盘弹出
                @Override
                public void call(Long aLong) {
                    if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed())
                        return;
                    SoftInputUtil.showSoftInputMode(getActivity(), mEtInputMobile);
                }
            });
        } else {//显示数据LIST
            // Result mode: old rows from an earlier search are removed before adding one TextView
            // per description.
            slHasResultParent.setVisibility(View.VISIBLE);
            llHasResult.removeAllViews();
            // Bounds must be set by hand because setCompoundDrawables draws nothing for a drawable
            // without bounds.
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_filter_item_selected);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // One shared layout params object with 10 px margins serves every row.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(10, 10, 10, 10);//设置边距
            for (int i = 0; i < mFaultDescList.size(); i++) {//动态创建TextView
                TextView mTextView = new TextView(getActivity());
                mTextView.setLayoutParams(layoutParams);
                mTextView.setText(mFaultDescList.get(i));
                mTextView.setTextColor(getResources().getColor(R.color.c_4C4C4C));
                mTextView.setCompoundDrawables(drawable, null, null, null);
                mTextView.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.dp_five));
                mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
                llHasResult.addView(mTextView);
            }
            // Measuring with UNSPECIFIED gives the list's full natural height, not limited by the
            // popup.
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            // 重新计算控件的宽高
            llHasResult.measure(w, h);
            int height = llHasResult.getMeasuredHeight();//获取内容的高度
            // The scroll area is capped at half the screen. Example: screen height 1920 gives a
            // cap of 960; content of 1200 is shown in a 960-high scrollable area, while content of
            // 500 uses wrap_content.
            int maxItemHeight = ScreenUtils.getScreenHeight(getActivity()) / 2;//设置最高值为屏幕一半
            if (height > maxItemHeight) {
                ViewGroup.LayoutParams lp = slHasResultParent.getLayoutParams();
                lp.height = maxItemHeight;
                slHasResultParent.setLayoutParams(lp);
            } else {
                slHasResultParent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            tvModelCate.setVisibility(View.VISIBLE);
            // The model name is included in the heading only when one was chosen, since it is
            // reset to null on category or brand changes.
            if (mModelName != null && !TextUtils.isEmpty(mModelName)) {
                tvModelCate.setText(getString(R.string.fault_search_notice) + mBrandName + " " + mModelName + " " + mCategoryName + getString(R.string.fault_code_text) + mFaultCode + getString(R.string.fault_search_info));
            } else {
                tvModelCate.setText(getString(R.string.fault_search_notice) + mBrandName + " " + mCategoryName + getString(R.string.fault_code_text) + mFaultCode + getString(R.string.fault_search_info));
            }
            rlNotice.setVisibility(View.GONE);
            tvModelCate.setVisibility(View.VISIBLE);
            btnSub.setText(getActivity().getString(R.string.search_go_on));
            // In result mode the button just closes the popup so the user can search again.
            btnSub.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    super.onNoDoubleClick(v);
                    closePopupWindow();
                }
            });
        }
        // Both modes end here, anchored to the view that started the search.
        showPopWindow(v, mPopView);
    }

    /**
     * A new PopupWindow is built on every show, while the content view is reused.
     */
    public void showPopWindow(View v, View mPopView) {
        //创建并显示popWindow
        mPopWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setFocusable(true);
        // A background drawable set on the popup is what lets outside taps dismiss it.
        mPopWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mPopWindow.setAnimationStyle(R.style.FaultCodeDialogStyle);                      //设置动画
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//顶起软键盘
        // Dismissing in any way undims the window and hides the keyboard 100 ms later, after the
        // popup has gone.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                Observable.timer(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        SoftInputUtil.hideSoftInputMode(getActivity());
                    }
                });
            }
        });
        // Dims the whole activity window to half opacity while the popup is shown.
        backgroundAlpha(0.5f);//0.0-1.0
        mPopWindow.showAtLocation(v, Gravity.TOP, 0, 0);
    }

    /**
     * 背景透明度
     *
     * @param bgAlpha 0.0-1.0
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the host activity's window attributes, so it needs an attached
        // activity.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Only acts on a popup that is showing; dropping the reference afterwards is fine because
     * showPopWindow always builds a new one.
     */
    public void closePopupWindow() {
        if (mPopWindow != null && mPopWindow.isShowing()) {
            mPopWindow.dismiss();
            mPopWindow = null;
        }
    }

    /**
     * Returns an empty Bundle with no arguments set.
     */
    public static Bundle buildBundle() {
        Bundle bundle = new Bundle();
        return bundle;
    }

    //电话号码验证
    private boolean isRightTelephone(String str) {

        // Accepts exactly 11 digits, a leading 1 then 3 to 9; for example 13812345678 passes,
        // while 12812345678 and 1381234567 fail.
        Pattern pattern = Pattern.compile("^1[3-9]\\d{9}$");
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }
}
