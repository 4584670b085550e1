/*
 * Base screen for creating or editing an equipment purchase request, where the user picks
 * category, brand, model, tonnage, price, location, hours and years through picker activities and
 * types a contact name and mobile number. onCreateView binds the views and then starts a load
 * chain: a startup check decides whether the equipment dictionary must be fetched first, and a
 * delayed pull-to-refresh sends either that request or, in edit mode, the request for an existing
 * intention. Picker results come back through onActivityResult, which stores ids and names in
 * shared fields and sets isChange when a value differs. submitData validates the form before
 * handing off to the subclass's submitDataByApi, and the subclass also supplies getType and the
 * data hooks.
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
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;

import com.fenrivo.zalnevo.MainApp;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.SelectionBrandActivity;
import com.fenrivo.zalnevo.activity.SelectionEquipmentActivity;
import com.fenrivo.zalnevo.activity.SelectionEquipmentLocationActivity;
import com.fenrivo.zalnevo.activity.SelectionFilterActivity;
import com.fenrivo.zalnevo.activity.SelectionHourActivity;
import com.fenrivo.zalnevo.activity.SelectionModelActivity;
import com.fenrivo.zalnevo.activity.SelectionPriceActivity;
import com.fenrivo.zalnevo.activity.SelectionYearActivity;
import com.fenrivo.zalnevo.api.usercenter.UserApiGetIntentionDetail;
import com.fenrivo.zalnevo.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.entity.EquipmentEntity;
import com.fenrivo.zalnevo.searchlist.api.UserApiDictEquipment;
import com.fenrivo.zalnevo.searchlist.utils.BottomDialogUtils;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.StringUtil;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.widget.DialogMenuItem;
import com.fenrivo.zalnevo.searchlist.widget.MyTipDialog;
import com.zalnevo.generator.entity.IntentionEntity;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public abstract class BaseNewBuyEquipmentFragment extends UmengTrackFragment implements View.OnClickListener {

    /**
     * Values that getType returns; this class only ever compares the result with TYPE_EDIT, which
     * turns on fetching the existing intention.
     */
    public static final int TYPE_BUY = 0x11;    //求购
    public static final int TYPE_EDIT = 0x12;   //编辑

    /**
     * Request codes passed to startActivityForResult in onClick; onActivityResult uses them to
     * tell the picker results apart, so the eight values must stay distinct.
     */
    protected final int ACTIVITY_FORRESULT_CATEGORY_CODE = 1;
    protected final int ACTIVITY_FORRESULT_BRAND_CODE = 2;
    protected final int ACTIVITY_FORRESULT_FILTER_CODE = 3;
    protected final int ACTIVITY_FORRESULT_HOURRANGE_CODE = 4;
    protected final int ACTIVITY_FORRESULT_YEARRANGE_CODE = 5;
    protected final int ACTIVITY_FORRESULT_LOCATION_CODE = 6;
    protected final int ACTIVITY_FORRESULT_MODEL_CODE = 7;
    protected final int ACTIVITY_FORRESULT_PRICE_CODE = 8;

    /**
     * True while the equipment dictionary still has to be loaded; the category picker is blocked
     * with a toast until a successful preload clears it.
     */
    private boolean isPerEmpty;
    /**
     * Chooses the request in onRefresh: true sends the dictionary preload, false sends the
     * intention fetch (edit mode only); a successful preload in edit mode resets it so the next
     * refresh fetches the intention.
     */
    protected boolean isRefreshPreData;
    /**
     * isChange is set by each picker result and each text watcher whose value differs from the
     * last one, and stays set: re-picking an unchanged value does not clear a change made earlier.
     */
    protected boolean isChange = false;
    /**
     * Identity choice from showPortaitMenu: 1 when the picked label equals the gentleman string, 2
     * for any other label.
     */
    protected int mSexTypeId = 1;
    protected int mCategoryId;
    protected int mBrandId;
    protected int mBrandCategoryId;
    protected int mModelId;
    protected int mFilterId;
    protected int mPriceId;
    protected int mProvinceId;
    protected int mCityId;
    protected int mHourId;
    protected int mYearId;
    protected FenrivoProgressiveDialog mProgressiveDialog;

    protected String mCategoryName;
    protected String mBrandName;
    protected String mModelName;
    protected String mTonnage;
    protected String mPriceRange;
    protected String mHourValue;
    protected String mYearValue;
    protected String mCityName;
    protected String mNewName;
    protected String mNewMobile;
    /**
     * Intention id sent with the user's sign in the edit-mode detail request.
     */
    protected int mIntentdId;
    RelativeLayout mRlCategory;
    RelativeLayout mRlBrand;
    RelativeLayout mRlModel;
    TextView mTvSendBuyCategory;
    TextView mTvSendBuyBrand;
    TextView mTvSendBuyModel;
    TextView mTvTonnage;
    TextView mTvSendBuyTonnage;
    RelativeLayout mRlTonnage;
    View mViewLine;
    TextView mTvSendBuyPrice;
    TextView mTvConstructionAddress;
    TextView mTvHoursRange;
    TextView mTvYearsRange;
    EditText mEtSendBuyContacts;
    EditText mEtSendBuyMobile;
    TextView mTvIdentityType;
    SpringView mSpringviewBuyCar;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root layout params are not applied against
        // the container.
        View view = inflater.inflate(R.layout.fragment_send_buy_car, null);
        mProgressiveDialog      = new FenrivoProgressiveDialog(getActivity());
        mRlCategory = (RelativeLayout) view.findViewById(R.id.rl_category);
        mRlBrand = (RelativeLayout) view.findViewById(R.id.rl_brand);
        mRlModel = (RelativeLayout) view.findViewById(R.id.rl_model);
        mTvSendBuyCategory = (TextView) view.findViewById(R.id.tv_send_buy_category);
        mTvSendBuyBrand = (TextView) view.findViewById(R.id.tv_send_buy_brand);
        mTvSendBuyModel = (TextView) view.findViewById(R.id.tv_send_buy_model);
        mTvTonnage = (TextView) view.findViewById(R.id.tv_tonnage);
        mTvSendBuyTonnage = (TextView) view.findViewById(R.id.tv_send_buy_tonnage);
        mRlTonnage = (RelativeLayout) view.findViewById(R.id.rl_tonnage);
        mViewLine = view.findViewById(R.id.view_line);
        mTvSendBuyPrice = (TextView) view.findViewById(R.id.tv_send_buy_price);
        mTvConstructionAddress = (TextView) view.findViewById(R.id.tv_construction_address);
        mTvHoursRange = (TextView) view.findViewById(R.id.tv_hours_range);
        mTvYearsRange = (TextView) view.findViewById(R.id.tv_years_range);
        mEtSendBuyContacts = (EditText) view.findViewById(R.id.et_send_buy_contacts);
        mEtSendBuyMobile = (EditText) view.findViewById(R.id.et_send_buy_mobile);
        mTvIdentityType = (TextView) view.findViewById(R.id.tv_identity_type);
        mSpringviewBuyCar = (SpringView) view.findViewById(R.id.springview_buy_car);
        mRlCategory.setOnClickListener(this);
        mRlBrand.setOnClickListener(this);
        mRlModel.setOnClickListener(this);
        mRlTonnage.setOnClickListener(this);
        view.findViewById(R.id.rl_price).setOnClickListener(this);
        view.findViewById(R.id.rl_construction_address).setOnClickListener(this);
        view.findViewById(R.id.rl_hours_range).setOnClickListener(this);
        view.findViewById(R.id.rl_year_range).setOnClickListener(this);
        view.findViewById(R.id.rl_identity).setOnClickListener(this);
        view.findViewById(R.id.btn_buy_car).setOnClickListener(this);
        // initView runs before onLoadCacheData because it installs the refresh listener; the
        // refresh that the load chain triggers through refresData reaches the network calls only
        // through that listener.
        initView();
        onLoadCacheData();
        return view;
    }

    /**
     * Sets up the pull-to-refresh header, attaches the two text watchers that feed isChange, and
     * registers the refresh listener.
     */
    protected void initView(){
        mSpringviewBuyCar.setType(SpringView.Type.FOLLOW);
        mSpringviewBuyCar.setHeader(new AliHeader(getActivity(), R.mipmap.icon_spring_ali, true));
        mEtSendBuyContacts.addTextChangedListener(textWatcherName);
        mEtSendBuyMobile.addTextChangedListener(textWatcherMobile);
        setSpringViewListener();
    }

    /**
     * Emits one EquipmentEntity on a new thread and handles it on the main thread, because the
     * subscriber touches views. Its isUpdate() result seeds both isRefreshPreData and isPerEmpty.
     */
    protected void onLoadCacheData() {
        rx.Observable.create(new rx.Observable.OnSubscribe<EquipmentEntity>() {
            @Override
            public void call(Subscriber<? super EquipmentEntity> subscriber) {
                subscriber.onNext(new EquipmentEntity());
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<EquipmentEntity, rx.Observable<Boolean>>() {
                    @Override
                    public rx.Observable<Boolean> call(final EquipmentEntity equipment) {
                        if (equipment == null) {
                            return rx.Observable.just(false);
                        }
                        return rx.Observable.just(equipment.isUpdate());
                    }
                })
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isUpdate) {
                        isRefreshPreData = isUpdate;
                        isPerEmpty = isUpdate;
                        // true: schedule a refresh that loads the dictionary. false: only edit
                        // mode schedules a refresh (for the intention); in either mode the spring
                        // view is then stopped and disabled.
                        if (isUpdate) {
                            refresData();
                        } else {
                            if(getType() == BaseNewBuyEquipmentFragment.TYPE_EDIT){
                                refresData();
                            }
                            mSpringviewBuyCar.onFinishFreshAndLoad();
                            mSpringviewBuyCar.setEnable(false);
                        }
                    }
                });
    }

    /**
     * Waits 500 ms on the main thread, then calls callFresh; the resulting onRefresh is handled by
     * the listener from setSpringViewListener. retryDialog's positive button reuses this to resend
     * the failed request.
     */
    protected void refresData(){
        Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        mSpringviewBuyCar.callFresh();
                    }
                });
    }


    protected void setSpringViewListener(){
        mSpringviewBuyCar.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Each refresh sends at most one request, chosen by isRefreshPreData; in buy mode
                // with the flag false nothing is sent.
                if (isRefreshPreData) {
                    queryNetWorkPreLoading();
                } else {
                    if(getType() == BaseNewBuyEquipmentFragment.TYPE_EDIT){
                        queryNetWorkIntention();
                    }
                }
            }

            @Override
            public void onLoadmore() {

            }
        });
    }

    /**
     * Fetches the equipment dictionary. Status 0 is success: isPerEmpty is cleared so the category
     * picker opens, and in edit mode the chain moves on by clearing isRefreshPreData and calling
     * refreshEquipmentData. Any other status shows the server message in a retry dialog and clears
     * the EquipmentEntity cache; a retry repeats this same request because isRefreshPreData is
     * still true.
     */
    protected void queryNetWorkPreLoading(){
        ZalneVoHttpClient.execute(new UserApiDictEquipment(), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                // The callback can arrive after the screen is closed; returning early keeps it
                // from touching views or dialogs of a finished activity.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // The spring view is disabled after the first answer, so the user cannot pull to
                // refresh again; a later refresh only comes from the retry dialog.
                mSpringviewBuyCar.setEnable(false);
                if (response.mStatus == 0) {
                    isPerEmpty = false;
                    if(getType() == BaseNewBuyEquipmentFragment.TYPE_EDIT){
                        isRefreshPreData = false;
                        refreshEquipmentData();
                    }
                } else {
                    retryDialog(response.mMsg);
                    EquipmentEntity.cleanAll();
                }
                mSpringviewBuyCar.onFinishFreshAndLoad();
            }
        });
    }

    /**
     * Loads the intention being edited, using mIntentdId and the signed-in user's sign. On status
     * 0 the response is cast to the detail response type, passed to onWriteData, and written to
     * the local intention table; otherwise a retry dialog is shown.
     */
    private void queryNetWorkIntention(){
        String sign = ZalneVoGlobalExtend.getInst().getUser().getSign();
        ZalneVoHttpClient.execute(new UserApiGetIntentionDetail(mIntentdId, sign), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (response.mStatus == 0) {
                    UserApiGetIntentionDetail.UserApiGetIntentionDetailResponse entityResponse = (UserApiGetIntentionDetail.UserApiGetIntentionDetailResponse) response;
                    onWriteData(entityResponse.mEntity);
                    mSpringviewBuyCar.setEnable(false);
                    // The table is cleared before the insert, so after a successful fetch it holds
                    // only the fetched intention.
                    MainApp.getDaoSession().getIntentionEntityDao().deleteAll();
                    MainApp.getDaoSession().getIntentionEntityDao().insertInTx(entityResponse.mEntity);
                } else {
                    retryDialog(response.mMsg);
                }
                mSpringviewBuyCar.onFinishFreshAndLoad();
            }
        });
    }

    /**
     * Shows the server message with OK and Cancel: OK schedules another refresh through
     * refresData, Cancel finishes the host activity.
     */
    protected void retryDialog(String message) {
        MyTipDialog dialog = new MyTipDialog(getActivity(), R.layout.dialog_choose);
        dialog.setText(message, getString(R.string.ok), getString(R.string.cancel));
        dialog.setOnclickListener(new MyTipDialog.OnClickListener() {
            @Override
            public void onPositiveClick() {
                refresData();
            }

            @Override
            public void onNegativeClick() {
                getActivity().finish();
            }
        });
        dialog.show();
    }


    /**
     * Picker rows open selection activities seeded with the current ids so each picker can mark
     * the existing choice; the identity row opens a bottom menu and the button runs the form
     * checks in submitData.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_category:
                // Category needs the dictionary preload to have succeeded first (isPerEmpty
                // false).
                if(isPerEmpty){
                    MyToast.showToast(getActivity(), R.string.pre_loading_toast);
                    return;
                }
                startActivityForResult(SelectionEquipmentActivity.buildIntent(getActivity
                        (), mCategoryId), ACTIVITY_FORRESULT_CATEGORY_CODE);
                break;
            case R.id.rl_brand:
                // Brand depends on category, and model depends on both category and brand; an id
                // of 0 or less means not chosen yet, so a toast is shown instead of opening the
                // picker.
                if (mCategoryId <= 0) {
                    MyToast.showToast(getActivity(), R.string.err_input_category);
                    return;
                }
                startActivityForResult(SelectionBrandActivity.buildIntent(getActivity(),
                        mCategoryId, mBrandId), ACTIVITY_FORRESULT_BRAND_CODE);
                break;
            case R.id.rl_model:
                if (mCategoryId <= 0) {
                    MyToast.showToast(getActivity(), R.string.err_input_category);
                    return;
                }
                if (mBrandId <= 0) {
                    MyToast.showToast(getActivity(), R.string.err_input_brand);
                    return;
                }
                // The model picker gets mBrandCategoryId, which is taken from the brand picker's
                // result, not mCategoryId.
                startActivityForResult(SelectionModelActivity.buildIntent(getActivity
                        (), mBrandCategoryId, mBrandId, mModelId), ACTIVITY_FORRESULT_MODEL_CODE);
                break;
            case R.id.rl_tonnage:
                startActivityForResult(SelectionFilterActivity.buildIntent(getActivity
                        (), mCategoryId, mFilterId), ACTIVITY_FORRESULT_FILTER_CODE);
                break;
            case R.id.rl_price:
                startActivityForResult(SelectionPriceActivity.buildIntent(getActivity
                        (), mPriceId), ACTIVITY_FORRESULT_PRICE_CODE);
                break;
            case R.id.rl_construction_address:
                startActivityForResult(SelectionEquipmentLocationActivity.buildIntent
                        (getActivity(), mProvinceId, mCityId, mCityName, getString(R.string.send_buy_car_construction_address)), ACTIVITY_FORRESULT_LOCATION_CODE);
                break;
            case R.id.rl_hours_range:
                startActivityForResult(SelectionHourActivity.buildIntent
                        (getActivity(), mHourId), ACTIVITY_FORRESULT_HOURRANGE_CODE);
                break;
            case R.id.rl_year_range:
                startActivityForResult(SelectionYearActivity.buildIntent
                        (getActivity(), mYearId), ACTIVITY_FORRESULT_YEARRANGE_CODE);
                break;
            case R.id.rl_identity:
                showPortaitMenu();
                break;
            case R.id.btn_buy_car:
                submitData();
                break;
        }
    }


    /**
     * Cancelled pickers and results without data change nothing. For each picker, the id is
     * compared with the stored one and isChange is set only when it differs; names and labels are
     * refreshed in every case.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        } else if (requestCode == ACTIVITY_FORRESULT_CATEGORY_CODE && data != null) {
            mCategoryName = data.getStringExtra("categoryName");
            int categoryId = data.getIntExtra("categoryId", 0);
            String categoryTonnage = data.getStringExtra("AttributeName");
            // A new category invalidates the dependent choices. Example: going from category 3 to
            // 5 sets mBrandId and mModelId to 0 and clears the brand, model and tonnage labels
            // back to the select hint; re-picking category 3 keeps them.
            if (categoryId != mCategoryId) {
                mCategoryId = categoryId;
                mBrandId = 0;
                mTvSendBuyBrand.setHint(getString(R.string.selected));
                mTvSendBuyModel.setHint(getString(R.string.selected));
                mTvSendBuyTonnage.setHint(getString(R.string.selected));
                mTvSendBuyBrand.setText("");
                mTvSendBuyModel.setText("");
                mTvSendBuyTonnage.setText("");
                mModelId = 0;
                isChange = true;
            }
            mTvSendBuyCategory.setText(mCategoryName);
            // The tonnage row is shown only when the category name equals the excavating string;
            // for any other category it is hidden and mFilterId is reset to 0.
            if (!mCategoryName.equals(getString(R.string.excavating))) {
                mRlTonnage.setVisibility(View.GONE);
                mFilterId            = 0;
            } else {
                mRlTonnage.setVisibility(View.VISIBLE);
                mTvTonnage.setText(categoryTonnage);
            }
        } else if (requestCode == ACTIVITY_FORRESULT_BRAND_CODE && data != null) {
            mBrandName = data.getStringExtra("brandName");
            int brandId = data.getIntExtra("brandId", 0);
            if (brandId != mBrandId) {
                mBrandId = brandId;
                mModelId = 0;
                mTvSendBuyModel.setHint(getString(R.string.selected));
                mTvSendBuyModel.setText("");
                isChange = true;
            }
            // Stored on every brand result, even when the brand is unchanged, because the model
            // picker needs it.
            mBrandCategoryId = data.getIntExtra("BrandCategoryId", 0);
            mTvSendBuyBrand.setText(mBrandName);
        } else if (requestCode == ACTIVITY_FORRESULT_MODEL_CODE && data != null) {
            int modelId = data.getIntExtra("ModelId", 0);
            mModelName = data.getStringExtra("Model");
            if (modelId != mModelId) {
                mModelId = modelId;
                // A new model resets the tonnage filter id to 0 but leaves the tonnage label text
                // as it was.
                mFilterId = 0;
                isChange = true;
            }
            mTvSendBuyModel.setText(mModelName);
        } else if (requestCode == ACTIVITY_FORRESULT_FILTER_CODE && data != null) {
            mTonnage = data.getStringExtra("FilterValue");
            int filterId = data.getIntExtra("FilterId", 0);
            if (filterId != mFilterId) {
                mFilterId = filterId;
                isChange = true;
            }
            mTvSendBuyTonnage.setText(mTonnage);
        } else if (requestCode == ACTIVITY_FORRESULT_PRICE_CODE && data != null) {
            mPriceRange = data.getStringExtra("priceName");
            int priceId = data.getIntExtra("priceId", 0);
            if (priceId != mPriceId) {
                mPriceId = priceId;
                isChange = true;
            }
            mTvSendBuyPrice.setText(mPriceRange);
        } else if (requestCode == ACTIVITY_FORRESULT_LOCATION_CODE && data != null) {
            // Province and city ids arrive as string extras and are parsed to ints; only a city
            // change sets isChange. The label joins both names, e.g. province A and city B display
            // as A-B.
            mProvinceId = Integer.parseInt(data.getStringExtra("ProvinceId"));
            int cityId = Integer.parseInt(data.getStringExtra("CityId"));
            if (cityId != mCityId) {
                mCityId = cityId;
                isChange = true;
            }
            mCityName = data.getStringExtra("CityName");
            String provinceName = data.getStringExtra("ProvinceName");
            mTvConstructionAddress.setText(provinceName + "-" + mCityName);
        } else if (requestCode == ACTIVITY_FORRESULT_HOURRANGE_CODE && data != null) {
            int hourId = data.getIntExtra("HourId", 0);
            if (hourId != mHourId) {
                mHourId = hourId;
                isChange = true;
            }
            mHourValue = data.getStringExtra("HourValue");
            mTvHoursRange.setText(mHourValue);
        } else if (requestCode == ACTIVITY_FORRESULT_YEARRANGE_CODE && data != null) {
            int yearId = data.getIntExtra("YearId", 0);
            if (yearId != mYearId) {
                mYearId = yearId;
                isChange = true;
            }
            mYearValue = data.getStringExtra("YearValue");
            mTvYearsRange.setText(mYearValue);
        }
    }

    /**
     * Lists the labels from the sex_menu array in a bottom dialog; a null item is ignored,
     * otherwise mSexTypeId is set from the label, the label is shown in the identity row and the
     * dialog closes.
     */
    protected void showPortaitMenu() {
        String[] mBListItemTextSource = getResources().getStringArray(R.array.sex_menu);
        BottomDialogUtils dialogUtils = new BottomDialogUtils(getActivity(), mBListItemTextSource, null);
        dialogUtils.setOnMyOperItemClick(new BottomDialogUtils.OnMyOperItemClick() {
            @Override
            public void onMyOperItemClick(DialogMenuItem item) {
                if (item == null)
                    return;
                if (item.getOperName().equals(getString(R.string.gentleman))) {
                    mSexTypeId = 1;
                } else {
                    mSexTypeId = 2;
                }
                mTvIdentityType.setText(item.getOperName());
                dialogUtils.dismiss();
            }
        });
        dialogUtils.isTitleShow(false).show();
    }

    TextWatcher textWatcherName = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String name = editable.toString();
            // The last seen text is kept in mNewName, so isChange is set on every keystroke
            // that makes the text differ from the previous value.
            if (!name.equals(mNewName)) {
                mNewName = name;
                isChange = true;
            }
        }
    };

    TextWatcher textWatcherMobile = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Uses the same pattern as the name watcher, with mNewMobile as the last seen value;
            // submitData also overwrites that value with the trimmed input.
            String mobile = editable.toString();
            if (!mobile.equals(mNewMobile)) {
                mNewMobile = mobile;
                isChange = true;
            }
        }
    };

    /**
     * Decides visibility from the category text on screen rather than mCategoryName. The divider
     * line is toggled here together with the tonnage row, and the tonnage label is set to the
     * default tonnage string whenever the row is shown.
     */
    protected void isShowTonnageLayer() {
        String categoryName = mTvSendBuyCategory.getText().toString();
        String excavating = getString(R.string.excavating);
        if (categoryName.equals(excavating)) {
            mRlTonnage.setVisibility(View.VISIBLE);
            mViewLine.setVisibility(View.VISIBLE);
            mTvTonnage.setText(R.string.machinese_tonnage);
        } else {
            mRlTonnage.setVisibility(View.GONE);
            mViewLine.setVisibility(View.GONE);
        }
    }

    // Asks for confirmation before leaving when there are unsaved changes
    protected void retryDialog() {
        // When nothing has been changed the activity finishes at once; otherwise OK finishes it
        // and Cancel only closes the dialog, so the user stays on the form.
        if (isChange) {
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
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the tonnage row visibility each time the fragment resumes, including on
        // return from a picker.
        isShowTonnageLayer();
    }

    protected void showProgressDialog(){
        // The dialog is created in onCreateView, so the null check covers calls made before the
        // view exists.
        if(mProgressiveDialog != null)
            mProgressiveDialog.show();
    }

    protected void hideProgressDialog(){
        if(mProgressiveDialog != null)
            mProgressiveDialog.dismiss();
    }

    /**
     * Checks run in a fixed order and the first failure shows a toast and stops: empty address,
     * empty mobile, wrong mobile format, digits in the name, then name length. The trimmed name
     * and mobile also become the text watchers' last seen values.
     */
    protected void submitData(){
        String address = mTvConstructionAddress.getText().toString().trim();
        mNewName = mEtSendBuyContacts.getText().toString().trim();
        String mobile = mEtSendBuyMobile.getText().toString().trim();
        mNewMobile = mobile;
        if (TextUtils.isEmpty(address)) {
            MyToast.showToast(getActivity(), getString(R.string.err_input_address));
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            MyToast.showToast(getActivity(), getString(R.string.err_input_mobile));
            return;
        }
        if (!StringUtil.isRightMobile(mobile)) {
            MyToast.showToast(getActivity(), getString(R.string.err_wrong_mobile_format));
            return;
        }
        // A name such as Li3 fails when StringUtil.checkChar matches it against the any-digit
        // pattern.
        if (StringUtil.checkChar(mNewName, ".*\\d+.*")) {
            MyToast.showToast(getActivity(), getString(R.string.name_no_num));
            return;
        }
        // The name is optional: an empty name passes, but a non-empty one needs at least two
        // characters, so Li passes and L is rejected.
        if (!TextUtils.isEmpty(mNewName) && (mNewName.length() < 2)) {
            MyToast.showToast(getActivity(), R.string.error_name);
            return;
        }
        // Reached only after every check above has passed; the actual request is left to the
        // subclass.
        submitDataByApi();
    }

    /**
     * Hook for the edit flow, called with the fetched intention after a successful detail request
     * and before it is stored; empty here.
     */
    protected void onWriteData(IntentionEntity entity){

    }

    /**
     * Hook called in edit mode after a successful dictionary preload, before the intention is
     * fetched; empty here.
     */
    protected void refreshEquipmentData(){

    }

    /**
     * Must return TYPE_BUY or TYPE_EDIT; only TYPE_EDIT enables the intention fetch paths in this
     * class.
     */
    public abstract int getType();

    public abstract void submitDataByApi();
}
