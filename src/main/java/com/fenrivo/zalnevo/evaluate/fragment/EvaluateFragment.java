/*
 * Runs a valuation form for a machine: brand, model, work area, year, hours, breaker hammer, work
 * way, phone and intention are gathered and then sent as query parameters to a web page opened in
 * BrowserActivity. Picks made in the host EvaluateActivity come back as FenrivoBus events, and the
 * subscribers copy them into member fields and views while setting isChange. Pull to refresh
 * fetches an EvaluatePrepositionEntity through InfoApiEvaluatePreposition, and onClick ignores
 * every tap until that entity is held. onCreateView binds views before initView, loadCacheData and
 * initBus run, and onDestroyView releases all seven subscriptions.
 */
package com.fenrivo.zalnevo.evaluate.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import com.fenrivo.zalnevo.common.activity.BrowserActivity;
import com.fenrivo.zalnevo.entity.DictModel;
import com.fenrivo.zalnevo.entity.EvaluateDetailParamEntity;
import com.fenrivo.zalnevo.entity.EvaluatePrepositionEntity;
import com.fenrivo.zalnevo.entity.eventbus.KeyValueParcelable;
import com.fenrivo.zalnevo.evaluate.activity.EvaluateActivity;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.api.InfoApiEvaluatePreposition;
import com.fenrivo.zalnevo.searchlist.constants.Constants;
import com.fenrivo.zalnevo.searchlist.constants.SensorsEventKey;
import com.fenrivo.zalnevo.searchlist.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.searchlist.utils.BottomDialogUtils;
import com.fenrivo.zalnevo.searchlist.utils.LocationUtil;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.StringUtil;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.widget.DialogMenuItem;
import com.fenrivo.zalnevo.searchlist.widget.MyTipDialog;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 估价
 */
public class EvaluateFragment extends Fragment implements View.OnClickListener{

    /**
     * Bound by findViewById in onCreateView; the handlers below use these views without null
     * checks, so they assume onCreateView has run.
     */
    TextView mTVBrand;
    TextView mTvMachineseModel;
    TextView mTvWorkAddress;
    TextView mTvMixHammer;
    TextView mTvWorkWay;
    TextView mTvYear;
    /**
     * Typed hours; verifyParameter reads it on submit and notSaveDialog compares it with
     * mHoursNum.
     */
    EditText mEtHoursNum;
    TextView mBtnSubEvaluate;
    TextView mBtnSubEvaluateClear;
    SpringView mSpringviewEvaluate;
    /**
     * Filled with the user's mobile when logged in, both in initView and in isClear.
     */
    EditText mEtPhone;
    TextView tvEvaluateIntention;

    /**
     * Each is the handle returned by FenrivoBus.register in initBus; onDestroyView hands all seven
     * back to unregister together.
     */
    private Subscription mBusBack;
    private Subscription mBusSelectedBrand;
    private Subscription mBusSelectedModel;
    private Subscription mBusSelectedWorkArea;
    private Subscription mBusSelectedYear;
    private Subscription mBusEvaluateDetailEntity;
    private Subscription mBusFinishActivity;

    /**
     * An id of 0 here means nothing is chosen, which is the value isClear writes; names and ids
     * are set together by the bus events.
     */
    private String mBrandName;
    private int mBrandId;
    private int mModelId;
    private String mModelName;
    private int mWorkAreaId;
    private String mWorkArea;
    /**
     * Set by the year event or the detail event; the year label is built from it, and it is sent
     * as the year parameter.
     */
    private int mYearValue;
    /**
     * Baseline for notSaveDialog; set by the detail event and again from the trimmed edit text on
     * submit, and isClear leaves it as it was.
     */
    private String mHoursNum;
    /**
     * Display labels only; the numeric isHammer and workWay flags are what the submit URL carries.
     */
    private String mIsMixHammer;
    private String mWorkWay;
    /**
     * 1 only when the picked label equals the is_dialog string, otherwise 0; sent as isHammer.
     */
    private int isHammer;                //挖掘机是否带锤头、破碎锤标识
    /**
     * Sent as isImport; in this class it is only written by isClear, which sets it to 0.
     */
    private int isImport;
    /**
     * Sent in the URL under the name isStone.
     */
    private int workWay;                //0: —>土方作业    1:—>石方作业
    /**
     * Set to true by the brand, model, year and work area events only when the id or value
     * differs; only isClear sets it back to false.
     */
    private boolean isChange;

    //通过这个实体类来判断数据是否更新过
    EvaluatePrepositionEntity mEvaluatePrepositionEntity;

    /**
     * Of these codes, only the browser code is used here, passed with the launch in
     * verifyParameter.
     */
    protected final int ACTIVITY_FORRESULT_EVALUATE_YEARRANGE_CODE = 2;
    protected final int ACTIVITY_FORRESULT_EVALUATE_WORKAREA_CODE = 3;
    protected final int ACTIVITY_REQUEST_CODE_WEB_BROWSER = 5;
    /**
     * Bus tag for an EvaluateDetailParamEntity that refills the whole form at once.
     */
    public static final String INTENT_EXTRE_ENTITY_EVALUATE = "evaluateEntity";

    /** 意向 **/
    private int intentionChoice = 0;
    /**
     * Codes sent as intentionId; 0 in intentionChoice means no choice yet and blocks submit.
     */
    int WILLING_TO_SELL = 1, WILLING_TO_BUY = 2, WONDERING = 3;


    /**
     * Inflates with a null parent, so the layout is not attached here; the views must be bound
     * before initView, which sets their listeners, and before the bus handlers that write to them.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R. layout.fragment_evaluate, null);
        mTVBrand = (TextView) contentView.findViewById(R.id.tv_brand);
        mTvMachineseModel = (TextView) contentView.findViewById(R.id.tv_machinese_model);
        mTvWorkAddress = (TextView) contentView.findViewById(R.id.tv_work_address);
        mTvYear = (TextView) contentView.findViewById(R.id.tv_limit_year);
        mEtHoursNum = (EditText) contentView.findViewById(R.id.et_hours_num);
        mTvMixHammer = (TextView) contentView.findViewById(R.id.tv_mix_hammer);
        mTvWorkWay = (TextView) contentView.findViewById(R.id.tv_work_way);
        mBtnSubEvaluate = (TextView) contentView.findViewById(R.id.btn_submit_evaluate);
        mBtnSubEvaluateClear = (TextView) contentView.findViewById(R.id.btn_submit_clear);
        mSpringviewEvaluate = (SpringView) contentView.findViewById(R.id.springview_evaluate);
        mEtPhone = (EditText) contentView.findViewById(R.id.et_mobile_input);
        tvEvaluateIntention = (TextView) contentView.findViewById(R.id.tv_evaluate_intention);
        initView();
        loadCacheData();
        initBus();
        return contentView;
    }
    /**
     * Sets up the pull-to-refresh header and registers this fragment as click listener for every
     * input and both buttons.
     */
    private void initView() {
        mSpringviewEvaluate.setType(SpringView.Type.FOLLOW);
        mSpringviewEvaluate.setHeader(new AliHeader(getActivity(), R.mipmap.icon_spring_ali, true));
        mSpringviewEvaluate.setEnable(true);

        mTVBrand.setOnClickListener(this);
        mTvMachineseModel.setOnClickListener(this);
        mTvWorkAddress.setOnClickListener(this);
        mTvYear.setOnClickListener(this);
        mEtHoursNum.setOnClickListener(this);
        mTvMixHammer.setOnClickListener(this);
        mTvWorkWay.setOnClickListener(this);
        mBtnSubEvaluate.setOnClickListener(this);
        mBtnSubEvaluateClear.setOnClickListener(this);
        tvEvaluateIntention.setOnClickListener(this);

        mSpringviewEvaluate.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Skips the network only when an entity is already held, it is not flagged for
                // update and the global price-update flag is off; otherwise the refresh animation
                // keeps running until preNetworkData's callback ends it.
                if (mEvaluatePrepositionEntity != null && !mEvaluatePrepositionEntity.isUpdate() && !ZalneVoGlobal.getInst().isEvaluatePriceUpte()) {
                    mSpringviewEvaluate.onFinishFreshAndLoad();
                    return;
                }
                preNetworkData();
            }

            @Override
            public void onLoadmore() {

            }
        });

        if (ZalneVoGlobal.getInst().isLogin()){
            mEtPhone.setText(ZalneVoGlobal.getInst().getUser().getMobile());
        }
    }

    /**
     * A new EvaluatePrepositionEntity is built on a new thread and checked on the main thread. If
     * it reports isUpdate, a refresh is forced; if not, the global flag decides, and when that
     * flag is off the entity is adopted at once without a request. Example: isUpdate true leaves
     * mEvaluatePrepositionEntity null, so 500 ms later callFresh runs onRefresh, its skip
     * condition fails and preNetworkData fetches.
     */
    private void loadCacheData(){

        // Stops any running refresh before the check.
        mSpringviewEvaluate.onFinishFreshAndLoad();

        Observable.create(new Observable.OnSubscribe<EvaluatePrepositionEntity>() {
            @Override
            public void call(Subscriber<? super EvaluatePrepositionEntity> subscriber) {
                // Emits one value and never completes; the flatMap and subscriber below see
                // exactly that one entity.
                subscriber.onNext(new EvaluatePrepositionEntity());
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<EvaluatePrepositionEntity, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(EvaluatePrepositionEntity evaluatePrepositionEntity) {
                        if (evaluatePrepositionEntity.isUpdate()) {
                            return Observable.just(true);
                        } else {
                            boolean evaluatePriceUpte = ZalneVoGlobal.getInst().isEvaluatePriceUpte();
                            if (!evaluatePriceUpte) {
                                onDataRead(evaluatePrepositionEntity);
                            }
                            return Observable.just(evaluatePriceUpte);
                        }

                    }
                }).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean refresh) {
                // Delays the refresh by 500 ms so callFresh runs on the main thread after view
                // setup.
                if (refresh)
                    Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            // The timer fires later, so the host activity may be gone or finishing
                            // by then.
                            if (getActivity() == null || getActivity().isFinishing())
                                return;
                            mSpringviewEvaluate.callFresh();
                        }
                    });
            }
        }, new Action1<Throwable>() {
            // Errors from the chain are dropped, leaving the form without an entity until a manual
            // refresh.
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    /**
     * Registers every bus listener; each handler writes member state and views on whatever thread
     * the bus delivers on.
     */
    private void initBus() {

        // Each id, year, hammer and work way string must be a decimal integer, since
        // Integer.parseInt throws otherwise. isChange is not touched, so a refilled form counts as
        // unchanged, and mHoursNum becomes the new baseline for notSaveDialog.
        mBusEvaluateDetailEntity = FenrivoBus.getDefault().register(INTENT_EXTRE_ENTITY_EVALUATE, EvaluateDetailParamEntity.class)
                .subscribe(new Action1<EvaluateDetailParamEntity>() {
                    @Override
                    public void call(EvaluateDetailParamEntity evaluateDetailParamEntity) {

                        mBrandName = evaluateDetailParamEntity.getBrandName();
                        mBrandName = evaluateDetailParamEntity.getBrandName();
                        mBrandId = Integer.parseInt(evaluateDetailParamEntity.getBrandId());
                        mModelId = Integer.parseInt(evaluateDetailParamEntity.getModelId());
                        mModelName = evaluateDetailParamEntity.getModelName();
                        mWorkAreaId = Integer.parseInt(evaluateDetailParamEntity.getWorkId());
                        mWorkArea = evaluateDetailParamEntity.getWorkName();
                        mYearValue = Integer.parseInt(evaluateDetailParamEntity.getYear());
                        mHoursNum = evaluateDetailParamEntity.getHour();
                        isHammer = Integer.parseInt(evaluateDetailParamEntity.getIsHammer());
                        workWay = Integer.parseInt(evaluateDetailParamEntity.getWorkWay());

                        mTVBrand.setText(mBrandName);
                        mTvMachineseModel.setText(mModelName);
                        mTvYear.setText(getString(R.string.year, mYearValue + ""));
                        mTvWorkAddress.setText(mWorkArea);
                        mEtHoursNum.setText(mHoursNum);
                        // Any hammer value other than 1 shows the no label, and any work way other
                        // than 0 shows stonework.
                        if (isHammer == 1) {
                            mTvMixHammer.setText(getString(R.string.is_dialog));
                        } else {
                            mTvMixHammer.setText(getString(R.string.no_dialog));
                        }

                        if (workWay == 0) {
                            mTvWorkWay.setText(getString(R.string.work_way_earthwork));
                        } else {
                            mTvWorkWay.setText(getString(R.string.work_way_stonework));
                        }

                    }
                });

        // A new brand id clears the model so it must be picked again. Example: brand 7 with model
        // 12, then brand 9 arrives, so mModelId becomes 0, the model text empties with the select
        // hint and isChange is set; picking brand 7 again keeps model 12 and only refreshes the
        // name.
        mBusSelectedBrand = FenrivoBus.getDefault().register("BusSelectBrandTag", KeyValueParcelable.class)
                .subscribe(new Action1<KeyValueParcelable>() {
                    @Override
                    public void call(KeyValueParcelable dictModel) {
                        mBrandName = dictModel.getValue();
                        int brandId = dictModel.getKey();
                        if (brandId != mBrandId) {
                            isChange = true;
                            mBrandId = brandId;
                            mModelId = 0;
                            mModelName = "";
                            mTvMachineseModel.setText("");
                            mTvMachineseModel.setHint(getString(R.string.selected));
                        }
                        mTVBrand.setText(mBrandName);
                    }
                });


        // The name is always taken, but isChange is set only when the model id differs.
        mBusSelectedModel = FenrivoBus.getDefault().register("BusSelectModelTag", DictModel.class)
                .subscribe(new Action1<DictModel>() {
                    @Override
                    public void call(DictModel dictModel) {

                        int modelID = dictModel.getId();
                        if (modelID != mModelId) {
                            isChange = true;
                            mModelId = modelID;
                        }
                        mModelName = dictModel.getName();

                        mTvMachineseModel.setText(mModelName);
                    }
                });


        // The boxed year is unboxed into an int and compared with mYearValue; the label is
        // rewritten either way.
        mBusSelectedYear = FenrivoBus.getDefault().register("BusSelectYearTag", Integer.class).
                subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer year) {
                        int aLong = year;
                        if (aLong != mYearValue) {
                            isChange = true;
                            mYearValue = aLong;
                        }
                        mTvYear.setText(getString(R.string.year, mYearValue + ""));
                    }
                });

        // Same pattern as the model event: id change sets isChange, the name is always taken and
        // shown.
        mBusSelectedWorkArea = FenrivoBus.getDefault().register("BusSelectWorkAreaTag", KeyValueParcelable.class)
                .subscribe(new Action1<KeyValueParcelable>() {
                    @Override
                    public void call(KeyValueParcelable dictModel) {
                        int workId = dictModel.getKey();
                        if (workId != mWorkAreaId) {
                            isChange = true;
                            mWorkAreaId = workId;
                        }
                        mWorkArea = dictModel.getValue();
                        mTvWorkAddress.setText(mWorkArea);
                    }
                });


        // A back event only closes the host's drawers.
        mBusBack = FenrivoBus.getDefault().register("busBack", String.class).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                closeDrawer();
            }
        });

        // An I_WANT_SELLER event ends the host activity.
        mBusFinishActivity = FenrivoBus.getDefault().register(Constants.I_WANT_SELLER, String.class)
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        getActivity().finish();
                    }
                });
    }

    /**
     * Does nothing when hosted by any activity other than EvaluateActivity.
     */
    private void closeDrawer() {
        if (getActivity() instanceof EvaluateActivity){
            ((EvaluateActivity)getActivity()).closeDrawers();
        }
    }

    /**
     * 网络请求数据 获取参数
     */
    private void preNetworkData() {
        // The callback returns early if the activity is gone or finishing, and in that case the
        // refresh animation is not ended. Status 0 casts the response and adopts its entity; any
        // other status shows a retry dialog with the server message and calls the static cleanAll.
        ZalneVoHttpClient.execute(new InfoApiEvaluatePreposition(), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if (getActivity() == null || getActivity().isFinishing())
                    return;

                if (response.mStatus == 0) {
                    InfoApiEvaluatePreposition.EvaluaterApiResponse EvaluateResponse = (InfoApiEvaluatePreposition.EvaluaterApiResponse) response;
                    onDataRead(EvaluateResponse.mEvaluatePrepositionEntity);
                } else {
                    retryDialog(response.mMsg);
                    EvaluatePrepositionEntity.cleanAll();
                }

                mSpringviewEvaluate.onFinishFreshAndLoad();
            }
        });
    }

    /**
     * Stores the entity even when null, and a null entity keeps onClick ignoring every tap.
     */
    private void onDataRead(EvaluatePrepositionEntity evaluatePrepositionEntity) {
        mEvaluatePrepositionEntity = evaluatePrepositionEntity;
        if( evaluatePrepositionEntity == null ){
            return;
        }
    }

    /**
     * OK waits 500 ms, then triggers callFresh, which runs onRefresh and, with no entity held,
     * another preNetworkData; Cancel ends the host activity.
     */
    protected void retryDialog(String msg) {
        MyTipDialog dialog = new MyTipDialog(getActivity(), R.layout.dialog_choose);
        dialog.setText(msg, getString(R.string.ok), getString(R.string.cancel));
        dialog.setOnclickListener(new MyTipDialog.OnClickListener() {
            @Override
            public void onPositiveClick() {
                Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        mSpringviewEvaluate.callFresh();
                    }
                });
            }

            @Override
            public void onNegativeClick() {
                getActivity().finish();
            }
        });
        dialog.show();
    }

    /**
     * Returns an empty Bundle; no arguments are read by this fragment.
     */
    public static Bundle buildBundle() {
        return new Bundle();
    }

    /**
     * Views are told apart by comparing ids against the bound fields; nothing reacts until
     * mEvaluatePrepositionEntity is non-null.
     */
    @Override
    public void onClick(View v) {
        if (mEvaluatePrepositionEntity == null) {
            return;
        }
        if (v.getId() == mTVBrand.getId()) {

            // An empty brand list means the loaded filters have no brands, so the picker is not
            // opened.
            if (mEvaluatePrepositionEntity.getBrandList().size() == 0) {
                MyToast.showToast(getActivity(), getString(R.string.not_load_filter));
                return;
            }

            // The current id goes as a string, so "0" is passed when no brand is chosen.
            if (getActivity() instanceof EvaluateActivity) {
                ((EvaluateActivity) getActivity()).switchBrandInfo(mBrandId + "", mBrandName);
            }

        } else if (v.getId() == mTvMachineseModel.getId()) {
            // The model picker needs a brand first, because it is opened with the brand id.
            if (TextUtils.isEmpty(mBrandName)) {
                MyToast.showToast(getActivity(), R.string.not_input_brand);
                return;
            }
            if (getActivity() instanceof EvaluateActivity) {
                ((EvaluateActivity) getActivity()).switchModelInfo(mBrandId + "", mModelId + "", mModelName);
            }

        } else if (v.getId() == mTvWorkAddress.getId()) {

            if (getActivity() instanceof EvaluateActivity) {
                ((EvaluateActivity) getActivity()).switchWorkAreaInfo(mWorkAreaId);
            }

        } else if (v.getId() == mTvYear.getId()) {
            if (getActivity() instanceof EvaluateActivity) {
                ((EvaluateActivity) getActivity()).switchHourLifeInfo(mYearValue);
            }

        } else if (v.getId() == mTvMixHammer.getId()) {

            selectIsMixHammer();

        } else if (v.getId() == mTvWorkWay.getId()) {

            selectWorkWayMenu();

        } else if (v.getId() == mBtnSubEvaluate.getId()) {

            verifyParameter();

        } else if (v.getId() == mBtnSubEvaluateClear.getId()) {

            isClear();

        } else if (v.getId() == tvEvaluateIntention.getId()) {
            selectIntention();
        }
    }

    /**
     * 验证输入信息
     */
    private void verifyParameter() {
        // The trimmed hours are stored before checking, so submitting also moves notSaveDialog's
        // baseline. Checks run in order and only the first failure shows its toast.
        mHoursNum = mEtHoursNum.getText().toString().trim();
        if (TextUtils.isEmpty(mBrandName)) {
            MyToast.showToast(getActivity(), R.string.not_input_brand);
            return;
        } else if (TextUtils.isEmpty(mModelName)) {
            MyToast.showToast(getActivity(), R.string.not_input_model);
            return;
        } else if (TextUtils.isEmpty(mHoursNum)) {
            MyToast.showToast(getActivity(), R.string.not_input_hours);
            return;
        } else if (Long.valueOf(mHoursNum) > 25000 || Long.valueOf(mHoursNum) < 1) {
            MyToast.showToast(getActivity(), R.string.out_hour_num);
            return;
        } else if (TextUtils.isEmpty(mWorkArea)) {
            MyToast.showToast(getActivity(), R.string.not_input_work_area);
            return;
        } else if (TextUtils.isEmpty(mTvYear.getText())) {
            MyToast.showToast(getActivity(), R.string.not_input_work_year);
            return;
        } else if(TextUtils.isEmpty(mEtPhone.getText().toString())){
            MyToast.showToast(getActivity(), R.string.input_your_phone);
            return;
        } else if (!StringUtil.isRightMobile(mEtPhone.getText().toString())) {
            MyToast.showToast(getActivity(), R.string.error_mobile_format);
            return;
        } else if(intentionChoice <= 0 ){
            MyToast.showToast(getActivity(), R.string.t_no_intention);
            return;
        }

        // Guests are sent with customerId 0.
        int iUserID = 0;
        if(ZalneVoGlobal.getInst().isLogin()){
            iUserID = ZalneVoGlobal.getInst().getUser().getuId();
        }

        // Reports an event through SensorsEventKey with phone, brand and model before the page
        // opens.
        SensorsEventKey.E65EventKey(getContext(), mEtPhone.getText().toString(), mBrandName, mModelName);
        // Values are joined straight into the query. Hours come from the edit text as typed, not
        // the trimmed mHoursNum. Province falls back to a fixed name and city to an empty string
        // when no location is known. Example: brand 7, model 12, area 3, year 5, hours 3000,
        // hammer 1, earthwork gives
        // brandId=7&modelId=12&areaId=3&year=5&hours=3000&isHammer=1&isStone=0.
        String url = "https://h5.evaluate.example/res/hweb/eval.html?categoryId=4" +
                "&brandId=" + mBrandId + "&modelId=" + mModelId + "&areaId=" + mWorkAreaId + "&year=" + mYearValue
                + "&hours=" + mEtHoursNum.getText() + "&isHammer=" + isHammer + "&isStone=" + workWay
                + "&isImport=" + isImport + "&client=2" + "&customerId=" + iUserID + "&visitorId=" + ZalneVoGlobal.getInst().getSybmolVisitorId()
                + "&phoneNum=" + mEtPhone.getText().toString() + "&intentionId=" + intentionChoice +
                "&provinceName="+ ( LocationUtil.getInst().getLocProvinc() == null?"全国":LocationUtil.getInst().getLocProvinc().getName()) +
                "&cityName=" + (LocationUtil.getInst().getLocCity() == null?"":LocationUtil.getInst().getLocCity().getName());
        // Opened for a result with code 5, though onActivityResult only forwards to super.
        startActivityForResult(BrowserActivity.buildIntent(getActivity(), url, "OpenSourceByEvaluate", true), ACTIVITY_REQUEST_CODE_WEB_BROWSER);

    }

    /**
     * 是否带破碎锤
     */
    protected void selectIsMixHammer() {
        // Options come from the is_choose array; only the label equal to the is_dialog string sets
        // the flag to 1, so the array and that string must match for yes to be recorded.
        String[] dialogArry = getResources().getStringArray(R.array.is_choose);

        final BottomDialogUtils dialogUtils = new BottomDialogUtils(getActivity(), dialogArry, null);
        dialogUtils.setOnMyOperItemClick(new BottomDialogUtils.OnMyOperItemClick() {
            @Override
            public void onMyOperItemClick(DialogMenuItem item) {
                // A null item leaves the dialog open and the state unchanged.
                if (item == null)
                    return;
                if (item.getOperName().equals(getString(R.string.is_dialog)))
                    isHammer = 1;
                else
                    isHammer = 0;
                mIsMixHammer = item.getOperName();
                mTvMixHammer.setText(mIsMixHammer);
                dialogUtils.dismiss();
            }
        });
        dialogUtils.isTitleShow(false).show();
    }

    /**
     * 选择工作方式，0:代表土方作业，1代表石方作业
     */
    protected void selectWorkWayMenu() {
        // Labels come from the work_way_menu array; only the label matching work_way_earthwork
        // gives 0, and any other picked label gives 1.
        String[] dialogArry = getResources().getStringArray(R.array.work_way_menu);
        final BottomDialogUtils dialogUtils = new BottomDialogUtils(getActivity(), dialogArry, null);
        dialogUtils.setOnMyOperItemClick(new BottomDialogUtils.OnMyOperItemClick() {
            @Override
            public void onMyOperItemClick(DialogMenuItem item) {
                if (item == null)
                    return;
                if (item.getOperName().equals(getString(R.string.work_way_earthwork)))
                    workWay = 0;
                else
                    workWay = 1;

                mWorkWay = item.getOperName();
                mTvWorkWay.setText(mWorkWay);
                dialogUtils.dismiss();
            }
        });
        dialogUtils.isTitleShow(false).show();
    }

    /**
     * 选择意向
     */
    protected void selectIntention() {
        // The mapping below compares against these same local strings, so a label and its code
        // stay paired if a text is edited; any label other than the first two falls to WONDERING.
        final String willingToSell = "着急卖车，期望一周内出售";
        final String willingToBuy = "计划买车，来看市价";
        final String wondering = "随便看看";
        String[] dialogArry = new String[]{willingToSell, willingToBuy, wondering};
        final BottomDialogUtils dialogUtils = new BottomDialogUtils(getActivity(), dialogArry, null);
        dialogUtils.setOnMyOperItemClick(new BottomDialogUtils.OnMyOperItemClick() {
            @Override
            public void onMyOperItemClick(DialogMenuItem item) {
                if (item == null)
                    return;

                if (item.getOperName().equals(willingToSell)) {
                    intentionChoice = WILLING_TO_SELL;
                } else if (item.getOperName().equals(willingToBuy)) {
                    intentionChoice = WILLING_TO_BUY;
                } else {
                    intentionChoice = WONDERING;
                }

                tvEvaluateIntention.setText(item.getOperName());
                dialogUtils.dismiss();
            }
        });
        dialogUtils.isTitleShow(false).show();
    }

    /* 清除 */
    public void isClear() {
        mTvMixHammer.setText("");
        mTVBrand.setText("");
        mTvWorkWay.setText("");
        mTvMachineseModel.setText("");
        mTvWorkAddress.setText("");
        mTvYear.setText("");
        mEtHoursNum.setText("");
        mYearValue = 0;
        mBrandId = 0;
        mWorkAreaId = 0;
        mWorkArea = "";
        mBrandName = "";
        mModelName = "";
        mModelId = 0;
        isImport = 0;
        isHammer = 0;
        workWay = 0;
        if (!ZalneVoGlobal.getInst().isLogin()){
            mEtPhone.setText("");
        }else{
            mEtPhone.setText(ZalneVoGlobal.getInst().getUser().getMobile());
        }
        tvEvaluateIntention.setText("");
        this.intentionChoice = 0;
        isChange = false;
    }

    /**
     * 退出时判断是否要保存条件
     */
    public void notSaveDialog() {
        // True when both the baseline and the trimmed box are empty, or the baseline is non-empty
        // and equal to the box. Example: baseline null with box "100" gives false, baseline "100"
        // with box "100" gives true, and baseline "100" with an empty box gives false.
        boolean bNotChange = ((TextUtils.isEmpty(mHoursNum) || mHoursNum.equals(mEtHoursNum.getText().toString().trim()))
                && (!TextUtils.isEmpty(mHoursNum) || TextUtils.isEmpty(mEtHoursNum.getText().toString().trim())));
        // isChange stays set once a selection event changed a value; picking the same value again
        // leaves it as it is. Leaving without a prompt needs both that flag and the hours check
        // to show no change.
        if (!isChange && bNotChange) {
            // Nothing changed, so the host closes without a prompt.
            getActivity().finish();
            return;
        } else {
            // OK closes the host; Cancel does nothing and the form stays open.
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
    }

    /**
     * Only forwards to super; the browser's result code is not handled here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // All seven subscriptions are released together, so no bus handler writes to these views
        // after they are destroyed.
        FenrivoBus.getDefault().unregister(
                mBusBack,
                mBusSelectedBrand,
                mBusSelectedModel,
                mBusSelectedWorkArea,
                mBusSelectedYear,
                mBusEvaluateDetailEntity,
                mBusFinishActivity
        );
    }
}
