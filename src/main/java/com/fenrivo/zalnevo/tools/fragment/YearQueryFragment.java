/*
 * Runs a lookup screen where the user picks a category, brand and model, types a serial number and
 * sends them to a year-search API, then shows the answer in a popup at the top of the window. The
 * fragment keeps the chosen ids and names. The host YearQueryActivity opens the picker drawers,
 * and the choices come back as KeyValue events on the RxBus tags registered in initBus; each
 * higher-level choice clears the levels below it. Preset data is either reused or fetched through
 * a pull-to-refresh SpringView, and mProIsUpdate blocks every picker until a fetch succeeds. When
 * the search returns an empty list, the popup collects a mobile number instead and sends a
 * no-result request, after which the activity closes.
 */
package com.fenrivo.zalnevo.tools.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import fenrivo.sdk.utils.PhoneInfo;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.entity.eventbus.KeyValue;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.NoDoubleClickListener;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.searchlist.widget.MyTipDialog;
import com.fenrivo.zalnevo.tools.activity.YearQueryActivity;
import com.fenrivo.zalnevo.tools.api.ToolsApiYearQueryPreData;
import com.fenrivo.zalnevo.tools.api.ToolsApiYearSearchInfo;
import com.fenrivo.zalnevo.tools.api.ToolsApiYearSearchNoResultSend;
import com.fenrivo.zalnevo.tools.entity.YearQueryPreEntity;
import com.zalnevo.generator.entity.YearQueryCategoryEntity;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The protected steps (preset loading, refresh handling, the two requests, label setting) can be
 * overridden, while the selection state stays in the fields below.
 */
public class YearQueryFragment extends UmengTrackFragment {
    TextView mTvFaultEquipmentCagegory;
    TextView mTvFaultEquipmentBrand;
    TextView mTvFaultEquipmentModel;
    EditText mEtYearQuery;
    TextView mBtnSub;
    SpringView mSpringView;
    RelativeLayout mRlFindCategory;
    String mYearQuery;
    /**
     * Selected ids, where 0 means nothing is chosen. The brand and model row handlers and submit
     * check them in order. A new category resets brand and model to 0, and a new brand resets
     * model to 0.
     */
    protected int mCategoryId;
    protected int mBrandId;
    protected int mModelId;

    /**
     * Names stored alongside the ids from the same bus events; they are read only to build the
     * summary line of the result popup.
     */
    protected String mCategoryName;
    protected String mBrandName;
    protected String mModelName;
    /**
     * Kept so that onDestroyView can unregister exactly the subscriptions that initBus created.
     */
    private Subscription mBusSelectedCategory;
    private Subscription mBusSelectedBrand;
    private Subscription mBusSelectedModel;

    private FenrivoProgressiveDialog mFenrivoProgressiveDialog;
    /**
     * Its category list decides whether the category row is preselected or clickable;
     * clickCategoryItem and onDateRead assign it.
     */
    YearQueryPreEntity mYearQueryPreEntity;
    private boolean isChange;//是否已经改变了切换了异型品牌
    /**
     * Inflated on the first result and reused for later results; its child views are looked up
     * again on each call.
     */
    private View mPopView;
    private Subscription mBusBack;
    /**
     * The popup currently shown; closePopupWindow sets it back to null, and showPopWindow builds a
     * new one each time.
     */
    PopupWindow mPopWindow;
    /**
     * True while preset data still has to be fetched. During that time every picker handler
     * returns at once and a pull-down starts a fetch; only a successful fetch sets it to false.
     */
    protected boolean mProIsUpdate;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout params on the layout's root are not applied by
        // the container.
        View view = inflater.inflate(R.layout.fragment_year_query, null);
        mTvFaultEquipmentCagegory = (TextView) view.findViewById(R.id.tv_year_category);
        mTvFaultEquipmentBrand = (TextView) view.findViewById(R.id.tv_year_brand);
        mTvFaultEquipmentModel = (TextView) view.findViewById(R.id.tv_year_model);
        mEtYearQuery = (EditText) view.findViewById(R.id.et_year_query);
        mBtnSub = (TextView) view.findViewById(R.id.tv_submit_year_query);
        mSpringView = (SpringView) view.findViewById(R.id.springview_year_query);
        mRlFindCategory = (RelativeLayout) view.findViewById(R.id.rl_year_category_layout);
        view.findViewById(R.id.rl_year_brand_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps until the preset data is ready.
                if (mProIsUpdate) {
                    return;
                }
                // The brand list is opened per category, so the current category and brand ids are
                // passed and a category must already be chosen.
                if (mCategoryId == 0) {
                    MyToast.showToast(getActivity(), getString(R.string.err_input_category));
                    return;
                }
                // In any other host the tap does nothing, because only YearQueryActivity owns the
                // drawers.
                if (getActivity() instanceof YearQueryActivity) {
                    ((YearQueryActivity) getActivity()).switchBrand(mCategoryId, mBrandId);
                }
            }
        });
        view.findViewById(R.id.rl_year_model_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mProIsUpdate) {
                    return;
                }
                // Models are opened per brand, so a brand must be chosen first; the model picker
                // gets all three current ids.
                if (mBrandId == 0) {
                    MyToast.showToast(getActivity(), R.string.err_input_brand);
                    return;
                }
                if (getActivity() instanceof YearQueryActivity) {
                    ((YearQueryActivity) getActivity()).switchModel(mCategoryId, mBrandId, mModelId);
                }
            }
        });
        // Created once, so showProgressDialog and hideProgressDialog work on the same instance.
        mFenrivoProgressiveDialog = new FenrivoProgressiveDialog(getActivity());
        // Order matters: initView installs the refresh listener before preLooading may call
        // callFresh, which reaches springRefresh only through that listener.
        initView();

        preLooading();
        // Subscriptions start after the views exist, because the handlers write to the three label
        // TextViews.
        initBus();
        return view;
    }

    protected void initView() {
        mSpringView.setType(SpringView.Type.FOLLOW);
        mSpringView.setHeader(new AliHeader(getActivity(), R.mipmap.icon_spring_ali, true));
        mSpringView.setIntercept(true);
        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                springRefresh();
            }

            // Only pull-down refresh is used; a pull-up does nothing.
            @Override
            public void onLoadmore() {

            }
        });



        clickCategoryItem();
        mBtnSub.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);
                submit(v);
            }
        });
    }

    /**
     * With exactly one category in the list, that category is preselected: its id and name are
     * stored, the row loses its click listener and compound drawables, and its label turns black,
     * so the user starts at the brand step. With zero or several categories, tapping the row asks
     * the activity to open the category picker with the current id.
     */
    public void clickCategoryItem() {
        mYearQueryPreEntity = new YearQueryPreEntity();
        if (mYearQueryPreEntity == null) {
            return;
        }
        if (mYearQueryPreEntity.getCategoryList().size() == 1) {
            mRlFindCategory.setOnClickListener(null);
            mCategoryId = ((YearQueryCategoryEntity) mYearQueryPreEntity.getCategoryList().get(0)).getCid();
            mCategoryName = ((YearQueryCategoryEntity) mYearQueryPreEntity.getCategoryList().get(0)).getCategoryName();
            mTvFaultEquipmentCagegory.setCompoundDrawables(null, null, null, null);
            mTvFaultEquipmentCagegory.setPadding((int) getActivity().getResources().getDimension(R.dimen.dp_five), 0, (int) getActivity().getResources().getDimension(R.dimen.dp_ten), 0);
            setInputText(mTvFaultEquipmentCagegory, mCategoryName);
        } else {
            // Re-assigned on each call, so a later call replaces the earlier listener and does not
            // add a second one.
            mRlFindCategory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mProIsUpdate) {
                        return;
                    }
                    if (getActivity() instanceof YearQueryActivity) {
                        ((YearQueryActivity) getActivity()).switchCategory(mCategoryId);
                    }
                }
            });
        }

    }
    /**
     * When no fetch is pending, the refresh is ended at once so the header does not stay pulled
     * out.
     */
    protected void springRefresh() {
        if (mProIsUpdate) {
            queryNetWorkPreLoading();
        }
        else {
            mSpringView.onFinishFreshAndLoad();
        }
    }

    protected void queryNetWorkPreLoading() {
        ToolsApiYearQueryPreData toolsApiYearQueryPreData = new ToolsApiYearQueryPreData();
        ZalneVoHttpClient.execute(toolsApiYearQueryPreData, getPreApiFinishCallBack());
    }

    /**
     * Ignores responses that arrive after the activity has gone. On status 0 it turns off
     * pull-to-refresh, clears mProIsUpdate and hands the entity to onDateRead. On any other status
     * it shows the server message in a retry dialog and calls YearQueryPreEntity.cleanAll(). Both
     * paths end the refresh animation.
     */
    protected APIFinishCallback getPreApiFinishCallBack() {
        return new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                // Without an attached, live activity, touching dialogs or calling getString would
                // fail, so a late response is dropped.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (response.mStatus == 0) {
                    // After a success the data cannot be fetched again by pulling, for as long as
                    // this view exists.
                    mSpringView.setEnable(false);
                    ToolsApiYearQueryPreData.ToolsApiYearQueryPreDataResponse getResponse = (ToolsApiYearQueryPreData.ToolsApiYearQueryPreDataResponse) response;
                    mProIsUpdate = false;
                    onDateRead(getResponse.mYearQueryPrepositionEntity);
                }
                else {
                    retryDialog(response.mMsg);
                    YearQueryPreEntity.cleanAll();
                }
                mSpringView.onFinishFreshAndLoad();
            }
        };
    }

    /**
     * A null entity is ignored, which keeps the previous data and the current category row
     * listener.
     */
    private void onDateRead(YearQueryPreEntity yearQueryPreEntity) {
        if (yearQueryPreEntity == null) {
            return;
        }
        mYearQueryPreEntity = yearQueryPreEntity;
        clickCategoryItem();
    }

    /**
     * The dialog cannot be cancelled, so the user must choose. OK waits 500 ms on the main thread
     * and then calls callFresh, which goes back into springRefresh through the listener. Cancel
     * finishes the activity.
     */
    protected void retryDialog(String content) {
        MyTipDialog dialog = new MyTipDialog(getActivity(), R.layout.dialog_choose);
        dialog.setText(content, getString(R.string.ok), getString(R.string.cancel));
        dialog.setOnclickListener(new MyTipDialog.OnClickListener() {
            @Override
            public void onPositiveClick() {
                Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                // The timer can fire after the screen has closed, so the activity
                                // is checked before the view is touched.
                                if (getActivity() == null || getActivity().isFinishing()) {
                                    return;
                                }
                                mSpringView.callFresh();
                            }
                        });
            }

            @Override
            public void onNegativeClick() {
                getActivity().finish();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * A new YearQueryPreEntity reports whether the preset data is stale. If it is, a refresh
     * starts on the main thread after 500 ms, which shows the pull header and fetches. If it is
     * not, preNotUpdate decides.
     */
    private void preLooading() {
        mProIsUpdate = new YearQueryPreEntity().isUpdate();
        if (mProIsUpdate) {
            Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }
                            mSpringView.callFresh();
                        }
                    });
        }
        else {
            preNotUpdate();
        }
    }

    protected void preNotUpdate() {
        // When the global isYearQueryDictsMd5 flag is false, the current entity is applied and
        // pull-to-refresh is turned off. When it is true, the data is fetched directly, without
        // the pull animation, while mProIsUpdate stays false.
        if (!ZalneVoGlobalExtend.getInst().isYearQueryDictsMd5()) {
            onDateRead(mYearQueryPreEntity);
            mSpringView.setEnable(false);
            mSpringView.onFinishFreshAndLoad();
        }
        else {
            queryNetWorkPreLoading();
        }
    }

    /**
     * Each handler casts the event key to Integer and the value to String, so senders must post a
     * non-null Integer key and a String value; any other payload throws when the handler runs.
     * Every handler ends by closing the drawer.
     */
    private void initBus() {
        mBusSelectedCategory = FenrivoBus.getDefault()
                .register("BusTagDrawerCategory", KeyValue.class)
                .subscribe(new Action1<KeyValue>() {
                    @Override
                    public void call(KeyValue keyValue) {
                        // Set before the same-id check, so picking the value that is already
                        // selected still makes confirmBackDailog ask before leaving.
                        isChange = true;

                        // With category 3 selected, an event with key 3 only closes the drawer and
                        // keeps brand and model. An event with key 5 stores 5, resets brand and
                        // model to 0 and returns both labels to the hint.
                        if (mCategoryId == (Integer) keyValue.getKey()) {
                            closeDrawer();
                            return;
                        }

                        isChange = true;
                        mCategoryId = (Integer) keyValue.getKey();
                        mCategoryName = (String) keyValue.getValue();
                        mBrandId = 0;
                        mModelId = 0;

                        setInputText(mTvFaultEquipmentCagegory, (String) keyValue.getValue());
                        resetInputText(mTvFaultEquipmentBrand);
                        resetInputText(mTvFaultEquipmentModel);
                        closeDrawer();
                    }
                });

        mBusSelectedBrand = FenrivoBus.getDefault()
                .register("BusTagDrawerBrand", KeyValue.class)
                .subscribe(new Action1<KeyValue>() {
                    @Override
                    public void call(KeyValue keyValue) {
                        isChange = true;

                        if (mBrandId == (Integer) keyValue.getKey()) {
                            closeDrawer();
                            return;
                        }

                        isChange = true;
                        mBrandId = (Integer) keyValue.getKey();
                        mBrandName = (String) keyValue.getValue();
                        // The category is kept, but the model is cleared, because models are
                        // picked per brand.
                        mModelId = 0;

                        setInputText(mTvFaultEquipmentBrand, (String) keyValue.getValue());
                        resetInputText(mTvFaultEquipmentModel);
                        closeDrawer();
                    }
                });
        mBusSelectedModel = FenrivoBus.getDefault()
                .register("BusTagDrawerModel", KeyValue.class)
                .subscribe(new Action1<KeyValue>() {
                    @Override
                    public void call(KeyValue keyValue) {
                        isChange = true;

                        // A model choice is the last level, so nothing below it is reset.
                        if (mModelId == (Integer) keyValue.getKey()) {
                            closeDrawer();
                            return;
                        }

                        isChange = true;
                        mModelId = (Integer) keyValue.getKey();
                        mModelName = (String) keyValue.getValue();

                        setInputText(mTvFaultEquipmentModel, (String) keyValue.getValue());
                        closeDrawer();
                    }
                });
        // The payload string is ignored; this event only closes any open drawer.
        mBusBack = FenrivoBus.getDefault()
                .register("busBack", String.class)
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String string) {
                        closeDrawer();
                    }
                });
    }

    /**
     * Returns a label to the grey hint text that marks a row as not chosen.
     */
    private void resetInputText(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.c_999999));
        textView.setText(R.string.league_sel_hint);
    }

    protected void setInputText(TextView textView, String string) {
        // An empty or null name leaves the previous text and colour, so a blank name never
        // replaces the hint with empty black text.
        if (TextUtils.isEmpty(string)) {
            return;
        }
        textView.setText(string);
        textView.setTextColor(getResources().getColor(R.color.black));
    }

    private void closeDrawer() {
        if (getActivity() instanceof YearQueryActivity) {
            ((YearQueryActivity) getActivity()).closeDrawers();
        }
    }

    /**
     * If no selection event has arrived, the activity finishes at once. Otherwise a dialog asks
     * first: OK finishes and Cancel stays on the screen.
     */
    public void confirmBackDailog() {
        if (!isChange) {
            getActivity().finish();
            return;
        }
        MyTipDialog dialog = new MyTipDialog(getActivity(), R.layout.dialog_choose);
        dialog.setText(getString(R.string.not_save_text), getString(R.string.ok), getString(R.string.cancel));
        dialog.setOnclickListener(new MyTipDialog.OnClickListener() {
            @Override
            public void onPositiveClick() {
                getActivity().finish();
            }

            @Override
            public void onNegativeClick() {

            }
        });
        dialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors the registration in onCreateView, so a recreated view does not receive each
        // event twice.
        FenrivoBus.getDefault()
                .unregister(mBusSelectedCategory, mBusSelectedBrand, mBusSelectedModel, mBusBack);
    }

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

    /**
     * Checks run in order and the first failure wins. With a category set, brand 0 and an empty
     * serial, only the brand error is shown. The serial is not trimmed, so text made only of
     * spaces passes.
     */
    private void submit(View view) {
        // Stored in a field because the result popup later shows this value.
        mYearQuery = mEtYearQuery.getText().toString();
        if (mCategoryId == 0) {
            MyToast.showToast(getActivity(), getString(R.string.err_input_category));
            return;
        }
        if (mBrandId == 0) {
            MyToast.showToast(getActivity(), getString(R.string.err_input_brand));
            return;
        }
        if (mModelId == 0) {
            MyToast.showToast(getActivity(), getString(R.string.err_input_model));
            return;
        }
        if (TextUtils.isEmpty(mYearQuery)) {
            MyToast.showToast(getActivity(), R.string.not_input_serial_number);
            return;
        }
        requestApi(view, mCategoryId, mBrandId, mModelId, mYearQuery);
    }

    /**
     * The progress dialog is hidden only if the activity is still alive when the response arrives.
     * A success passes mYearDesc to showTopDialog, anchored at the tapped view; a failure shows
     * the server message.
     */
    protected void requestApi(final View v, int category_id, int brand_id, int model_id, String serial_number) {
        showProgressDialog();
        ToolsApiYearSearchInfo toolsApiYearSearchInfo = new ToolsApiYearSearchInfo(category_id, brand_id, model_id, serial_number);
        ZalneVoHttpClient.execute(toolsApiYearSearchInfo, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                hideProgressDialog();
                if (response.mStatus == 0) {
                    ToolsApiYearSearchInfo.ToolsApiYearSearchInfoResponse yearSearchInfoResponse = (ToolsApiYearSearchInfo.ToolsApiYearSearchInfoResponse) response;
                    showTopDialog(v, yearSearchInfoResponse.mYearDesc);
                }
                else {
                    MyToast.showToast(getActivity(), response.mMsg);
                }
            }
        });
    }

    /**
     * The phone and session id go with the selection and serial. Success shows a confirmation and
     * finishes the activity; failure shows the server message and keeps the popup open.
     */
    protected void requestNoResultApi(int category_id, int brand_id, int model_id, String serial_number, String phone, String sessionId) {
        showProgressDialog();
        ToolsApiYearSearchNoResultSend toolsApiNoCodeResultSend = new ToolsApiYearSearchNoResultSend(category_id, brand_id, model_id, serial_number, phone, sessionId);
        ZalneVoHttpClient.execute(toolsApiNoCodeResultSend, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                hideProgressDialog();
                if (response.mStatus == 0) {
                    MyToast.showToast(getActivity(), getString(R.string.apply_fault_code_success));
                    getActivity().finish();
                }
                else {
                    MyToast.showToast(getActivity(), response.mMsg);
                }
            }
        });
    }

    /**
     * A null list shows nothing. An empty list switches the popup to the phone form. A non-empty
     * list shows the result.
     */
    private void showTopDialog(View v, List<String> codeList) {
        if (codeList == null) {//当后台没有接受数据  无法选项类，直接返回
            return;
        }
        // The close icon listener is set once along with the inflation; the submit button listener
        // is replaced on every call because its action depends on the result.
        if (mPopView == null) {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mPopView = inflater.inflate(R.layout.fault_code_result_dialog, null);
            mPopView.findViewById(R.id.iv_close_dialog).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                }
            });
        }
        TextView tvTag = (TextView) mPopView.findViewById(R.id.tv_fault_category_model);
        TextView tvSerialNum = (TextView) mPopView.findViewById(R.id.tv_serial_num);

        TextView tv = (TextView) mPopView.findViewById(R.id.tv_year_query_code);
        TextView btnFaultSub = (TextView) mPopView.findViewById(R.id.btn_fault_sub);
        final RelativeLayout rlNotice = (RelativeLayout) mPopView.findViewById(R.id.rl_notice);
        final EditText mEtInputMobile = (EditText) mPopView.findViewById(R.id.et_input_mobile);
        ImageView ivClear = (ImageView) mPopView.findViewById(R.id.iv_clear);

        LinearLayout llHasResult = (LinearLayout) mPopView.findViewById(R.id.ll_has_result);
        final ScrollView slHasResultParent = (ScrollView) mPopView.findViewById(R.id.sl_has_result_parent);
        // Result, serial and summary views are hidden, and the notice with the phone field is
        // shown.
        if (codeList.size() == 0) {
            slHasResultParent.setVisibility(View.GONE);
            tv.setVisibility(View.GONE);
            tvSerialNum.setVisibility(View.GONE);
            // A logged-in user's mobile is prefilled with the cursor at its end. Otherwise the
            // field is cleared, so a number typed into an earlier popup is not carried over.
            if (ZalneVoGlobalExtend.getInst().isLogin()) {
                mEtInputMobile.setText(ZalneVoGlobalExtend.getInst().getUser().getMobile());
                mEtInputMobile.setSelection(mEtInputMobile.getText().length());
            }
            else {
                mEtInputMobile.setText("");
            }
            btnFaultSub.setText(getActivity().getString(R.string.submit));
            tvTag.setVisibility(View.GONE);
            rlNotice.setVisibility(View.VISIBLE);
            btnFaultSub.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    super.onNoDoubleClick(v);
                    // Both checks use the trimmed text: empty text gives one message, and text
                    // that fails isRightTelephone gives another.
                    if (TextUtils.isEmpty(mEtInputMobile.getText().toString().trim())) {
                        MyToast.showToast(getActivity(), getResources().getString(R.string.err_input_mobile));
                        return;
                    }
                    if (!isRightTelephone(mEtInputMobile.getText().toString().trim())) {
                        MyToast.showToast(getActivity(), getResources().getString(R.string.err_wrong_mobile));
                        return;
                    }
                    // A user who is not logged in sends an empty session id.
                    String sessionId = !ZalneVoGlobalExtend.getInst().isLogin() ? "" : ZalneVoGlobalExtend.getInst().getUser().getSessionId();
                    // The serial is read from the edit text at tap time, not from mYearQuery.
                    requestNoResultApi(mCategoryId, mBrandId, mModelId, mEtYearQuery.getText().toString(), mEtInputMobile.getText().toString().trim(), sessionId);
                }
            });
            ivClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEtInputMobile.setText("");
                }
            });
            // Fires 500 ms later, after showPopWindow below has shown the popup that holds the
            // field.
            Observable.timer(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            PhoneInfo.showSoftInputMode(mEtInputMobile);
                        }
                    });
        }
        else {
            tv.setVisibility(View.VISIBLE);
            tvSerialNum.setVisibility(View.VISIBLE);
            slHasResultParent.setVisibility(View.GONE);
            // Only the first entry is shown; with a list of two strings, the second is ignored.
            tv.setText(codeList.get(0));
            tvTag.setVisibility(View.VISIBLE);
            // The summary joins brand, model and category, in that order, with single spaces.
            tvTag.setText(getString(R.string.fault_search_notice) + mBrandName + " " + mModelName + " " + mCategoryName);
            tvSerialNum.setText(getString(R.string.serial_number) + mYearQuery);

            rlNotice.setVisibility(View.GONE);
            tvTag.setVisibility(View.VISIBLE);
            btnFaultSub.setText(getActivity().getString(R.string.search_go_on));
            // On a result, the button only closes the popup, so the user can search again with the
            // same form.
            btnFaultSub.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    super.onNoDoubleClick(v);
                    closePopupWindow();
                }
            });
        }
        showPopWindow(v, mPopView);
    }

    public void showPopWindow(View v, View mPopView) {
        // A new focusable popup, full width and as tall as its content, so the phone field can
        // take keyboard input. Resize mode lets the content shrink when the keyboard opens.
        mPopWindow = new PopupWindow(mPopView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setFocusable(true);
        // Gives the popup a non-null background, which PopupWindow needs on older platform
        // versions to dismiss on an outside touch or back press.
        mPopWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mPopWindow.setAnimationStyle(R.style.FaultCodeDialogStyle);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Every way of dismissing (close icon, outside touch, back) restores the full window alpha
        // and hides the keyboard 100 ms later.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
                Observable.timer(100, TimeUnit.MILLISECONDS)
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                PhoneInfo.hideSoftInputMode(getActivity());
                            }
                        });
            }
        });
        // Dims the activity to half opacity while the popup is open; only the dismiss listener
        // undoes this.
        backgroundAlpha(0.5f);
        mPopWindow.showAtLocation(v, Gravity.TOP, 0, 0);
    }

    /**
     * Changes the alpha of the whole activity window: 1.0 is fully opaque and 0.5 is half dimmed.
     */
    public void backgroundAlpha(float bgAlpha) {
        android.view.WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    public void closePopupWindow() {
        if (mPopWindow != null && mPopWindow.isShowing()) {
            mPopWindow.dismiss();
            // Cleared so that a second call does nothing until a new popup is shown.
            mPopWindow = null;
        }
    }

    /**
     * The bundle is empty; the fragment reads no arguments.
     */
    public static Bundle buildBundle() {
        Bundle bundle = new Bundle();
        return bundle;
    }

    /**
     * Dismisses a popup that is still open, so its window is not left behind when the fragment
     * goes away.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        closePopupWindow();
    }

    /**
     * Needs exactly 11 digits, with 1 first and 3 to 9 second. "13812345678" passes, "12812345678"
     * fails on its second digit, and "1381234567" fails for having only 10 digits.
     */
    private boolean isRightTelephone(String telephone) {
        Pattern p = Pattern.compile("^1[3-9]\\d{9}$");
        Matcher m = p.matcher(telephone);
        return m.matches();
    }
}
