/*
 * onCreateView binds the views, wires click and pull-to-refresh listeners, starts the prerequisite
 * check and subscribes to bus keys, in that order because each later step uses the bound views.
 * The prerequisite entity gates the form: while it is null, onClick drops every click, and the
 * refresh listener fetches it from the server. Hammer use and work way are picked in local bottom
 * dialogs that map the chosen label to 0 or 1. The dataChanged flag and a comparison of hours
 * against the field decide whether leaving asks for confirmation. The browser screen is started
 * with request code 5, and a result of 1 closes the host.
 */
package com.fenrivo.zalnevo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrivo.cehomesdk.rxbus.FenrivoBus;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import com.fenrivo.cehomesdk.vapi.APIFinishCallback;
import com.fenrivo.cehomesdk.vapi.FenrivoBasicResponse;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.BrowserActivity;
import com.fenrivo.zalnevo.activity.EvaluateActivity;
import com.fenrivo.zalnevo.api.InfoApiEvaluatePreposition;
import com.fenrivo.zalnevo.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.entity.DictModel;
import com.fenrivo.zalnevo.entity.EvaluateDetailParamEntity;
import com.fenrivo.zalnevo.entity.EvaluatePrepositionEntity;
import com.fenrivo.zalnevo.entity.eventbus.KeyValueParcelable;
import com.fenrivo.zalnevo.utils.BottomDialogUtils;
import com.fenrivo.zalnevo.utils.MyToast;
import com.fenrivo.zalnevo.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.widget.DialogMenuItem;
import com.fenrivo.zalnevo.widget.MyTipDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Quick valuation form. It collects brand, model, work area, year, hours, hammer use and work way,
 * then opens the result page in BrowserActivity. Picks made on other screens arrive as FenrivoBus
 * events, and the handlers write straight into the bound views.
 */
public class EvaluateFragment extends Fragment implements View.OnClickListener{

    /**
     * Set by the generated binder during ButterKnife.bind in onCreateView, which writes these
     * fields directly, so they cannot be private.
     */
    @BindView(R.id.tv_brand)
    TextView mTVBrand;

    @BindView(R.id.tv_machinese_model)
    TextView mTvMachineseModel;

    @BindView(R.id.tv_work_address)
    TextView mTvWorkAddress;

    @BindView(R.id.tv_limit_year)
    TextView mTvYear;

    /**
     * The only free-text input. submitEvaluate reads it again, and confirmExit compares it with
     * hours.
     */
    @BindView(R.id.et_hours_num)
    EditText mEtHoursNum;

    @BindView(R.id.tv_mix_hammer)
    TextView mTvMixHammer;

    @BindView(R.id.tv_work_way)
    TextView mTvWorkWay;

    @BindView(R.id.btn_submit_evaluate)
    TextView mBtnSubEvaluate;

    @BindView(R.id.btn_submit_clear)
    TextView mBtnSubEvaluateClear;// 数据清空按钮

    @BindView(R.id.springview_evaluate)
    SpringView mSpringviewEvaluate;

    /**
     * While null, onClick ignores every view. It is set by loadPreposition when no update is
     * needed, or by a successful requestPreposition.
     */
    EvaluatePrepositionEntity preposition;
    /**
     * Ids start at 0, and clearInput writes 0 again. The bus handlers compare a new pick against
     * them, so a first pick whose id is 0 does not set dataChanged.
     */
    private int brandId;
    private String brandName;
    private int modelId;
    private String modelName;
    private int workAreaId;
    private String workAreaName;
    /**
     * Sent in the URL as isImport. In this class it is only ever written by clearInput, which sets
     * it to 0.
     */
    private int isImport;
    private int year;
    private String hammerText;//是否有过破碎锤
    /**
     * 1 when the hammer dialog pick equals the is_dialog label, otherwise 0. The entity bus event
     * can also set it from a parsed string.
     */
    private int isHammer;
    /**
     * Holds the hours last set by the entity event or by submitEvaluate. confirmExit compares it
     * with the current field text to detect an edit.
     */
    private String hours;
    private String workWayText;
    private int workWay;//工作方式，0为土方，1为石方

    /**
     * Set by each bus selection handler whose pick differs from the last one, and kept: a changed
     * brand followed by picking the same model again still reads as true.
     */
    private boolean dataChanged;//是否改变数据

    /**
     * Stored so that onDestroyView can pass all six to the bus for unregistering.
     */
    private Subscription brandSubscription;
    private Subscription modelSubscription;
    private Subscription backSubscription;
    private Subscription yearSubscription;
    private Subscription workAreaSubscription;
    private Subscription entitySubscription;

    protected final int codeTwo;
    protected final int codeThree;
    protected final int codeFive;

    /**
     * Bus key under which a complete set of form values arrives. The entity handler in
     * registerBusEvents applies them to the fields and labels.
     */
    public static final String evaluateEntityKey = "evaluateEntity";

    public EvaluateFragment() {
        codeTwo = 2;
        codeThree = 3;
        codeFive = 5;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_evaluate, null);
        // Binding has to come before initViews and registerBusEvents, because both dereference the
        // bound fields.
        ButterKnife.bind(this, view);
        initViews();
        // loadPreposition may call callFresh on the SpringView, whose refresh listener initViews
        // has just set.
        loadPreposition();
        registerBusEvents();
        return view;
    }

    /**
     * Sets up the pull-to-refresh header and sends every form view's click to onClick.
     */
    private void initViews() {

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

        mSpringviewEvaluate.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // The server is asked only when nothing is loaded yet or the loaded entity reports
                // isUpdate. Otherwise the refresh state is ended at once.
                if (preposition==null||preposition.isUpdate()) {
                    requestPreposition();
                } else {
                    mSpringviewEvaluate.onFinishFreshAndLoad();
                }

            }

            @Override
            public void onLoadmore() {

            }
        });
    }

    /**
     * Builds a new EvaluatePrepositionEntity on a new thread, then decides on the main thread
     * whether a refresh is needed. If the entity does not report isUpdate and the global equipment
     * flag is false, the entity becomes preposition and nothing else happens. In every other case
     * true reaches the subscriber, which starts a pull-to-refresh after 500 ms. Example: isUpdate
     * false and flag true leaves preposition unchanged and refreshes after half a second.
     */
    private void loadPreposition() {
        //判断data是否要刷新
        mSpringviewEvaluate.onFinishFreshAndLoad();
        Observable.create(new Observable.OnSubscribe<EvaluatePrepositionEntity>() {
            @Override
            public void call(Subscriber<? super EvaluatePrepositionEntity> subscriber) {
                subscriber.onNext(new EvaluatePrepositionEntity());
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<EvaluatePrepositionEntity, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(EvaluatePrepositionEntity mEvaluateDetailDbPO) {
                        Observable<Boolean> observable = null;
                        // The entity is stored only on the no-update path. On the other paths
                        // preposition keeps its old value until requestPreposition succeeds.
                        if (!mEvaluateDetailDbPO.isUpdate()) {
                            boolean needUpdate = ZalneVoGlobal.getInstance().isEquipmentNeedsUpdate();
                            if (!needUpdate) {
                                setPreposition(mEvaluateDetailDbPO);
                            }
                            observable = Observable.just(needUpdate);
                        } else {
                            observable = Observable.just(true);
                        }
                        return observable;
                    }
                })
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean needUpdate) {
                        if (needUpdate) {
                            // The timer fires callFresh on the main thread. The activity check
                            // skips it if the screen has finished during the delay.
                            Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<Long>() {
                                        @Override
                                        public void call(Long aLong) {//调0.5s后开始请求网络
                                            if (getActivity() != null && !getActivity().isFinishing()) {
                                                mSpringviewEvaluate.callFresh();
                                            }
                                        }
                                    });
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    private void registerBusEvents() {
        // Replaces the whole form from one entity and never touches dataChanged. A prefilled form
        // therefore counts as unchanged on exit unless the hours field is edited.
        entitySubscription = FenrivoBus.getInstance().register(evaluateEntityKey, EvaluateDetailParamEntity.class)
                .subscribe(new Action1<EvaluateDetailParamEntity>() {
                    @Override
                    public void call(EvaluateDetailParamEntity paramEntity) {
                        brandName = (paramEntity.getBrandName());
                        brandName = paramEntity.getBrandName();
                        // Ids, year, the hammer flag and work way arrive as strings and are
                        // parsed. For example, a year of "2015" becomes 2015 and is shown through
                        // the R.string.year format.
                        brandId = Integer.parseInt(paramEntity.getBrandId());
                        modelId = Integer.parseInt(paramEntity.getModelId());
                        modelName = paramEntity.getModelName();
                        workAreaId = Integer.parseInt(paramEntity.getWorkId());
                        workAreaName = paramEntity.getWorkName();
                        year = Integer.parseInt(paramEntity.getYear());
                        hours = paramEntity.getHour();
                        isHammer = Integer.parseInt(paramEntity.getIsHammer());
                        workWay = Integer.parseInt(paramEntity.getWorkWay());

                        mTVBrand.setText(brandName);
                        mTvMachineseModel.setText(modelName);
                        mTvYear.setText(getString(R.string.year, year));
                        mTvWorkAddress.setText(workAreaName);
                        mEtHoursNum.setText(hours);
                        // A hammer value other than 1 shows as no, and a work way other than 0
                        // shows as stonework. This follows the same 0/1 mapping the bottom dialogs
                        // write.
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
        //选择品牌
        brandSubscription = FenrivoBus.getInstance().register("BusSelectBrandTag", KeyValueParcelable.class)
                .subscribe(new Action1<KeyValueParcelable>() {
                    @Override
                    public void call(KeyValueParcelable brand) {
                        // The name is copied even when the id is unchanged. A new id also resets
                        // modelId to 0 and empties modelName, so submitEvaluate asks for a model
                        // again.
                        brandName = brand.getValue();
                        int brandId1 = brand.getKey();
                        if (brandId1!=brandId){//判断用户选择品牌与前一次是否相同，不相同需要清空型号选项
                            dataChanged = true;
                            brandId = brandId1;
                            modelId = 0;
                            modelName = "";
                            mTvMachineseModel.setText("");
                            mTvMachineseModel.setHint(getString(R.string.selected));
                        }
                        mTVBrand.setText(brandName);
                    }
                });
        //选择型号
        modelSubscription = FenrivoBus.getInstance().register("BusSelectModelTag", DictModel.class)
                .subscribe(new Action1<DictModel>() {
                    @Override
                    public void call(DictModel model) {
                        // Only a different id sets dataChanged. The name and label are updated
                        // either way.
                        int modelId1 = model.getId();
                        if (modelId1!=modelId){
                            dataChanged = true;
                            modelId = modelId1;
                        }
                        modelName = (model.getName());
                        mTvMachineseModel.setText(modelName);
                    }
                });
        //选择年限
        yearSubscription = FenrivoBus.getInstance().register("BusSelectYearTag", Integer.class)
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer year1) {
                        // year1 is unboxed for the comparison with the int field. Picking the year
                        // already held leaves dataChanged as it was.
                        if (year1!=year){
                            dataChanged = true;
                            year = year1;
                        }
                        mTvYear.setText(getString(R.string.year, year));
                    }
                });
        //选择工作地区
        workAreaSubscription = FenrivoBus.getInstance().register("BusSelectWorkAreaTag", KeyValueParcelable.class)
                .subscribe(new Action1<KeyValueParcelable>() {
                    @Override
                    public void call(KeyValueParcelable area) {
                        int workAreaId1 = area.getKey();
                        if (workAreaId1!=workAreaId){
                            dataChanged = true;
                            workAreaId = workAreaId1;
                        }
                        workAreaName = area.getValue();
                        mTvWorkAddress.setText(workAreaName);
                    }
                });

        // Any string posted under this key asks the host to handle back. The call happens only
        // when the host is an EvaluateActivity.
        backSubscription = FenrivoBus.getInstance().register("busBack", String.class)
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String bus) {
                        handleBusBack();
                    }
                });

    }

    /**
     * 处理返回事件
     */
    private void handleBusBack() {
        if (getActivity() instanceof EvaluateActivity) {
            ((EvaluateActivity)getActivity()).handleBack();
        }
    }

    /**
     * Runs from the refresh listener. On status 0, the response is cast to the API's own response
     * type and its entity is stored. Any other status shows the server message in a dialog and
     * calls EvaluatePrepositionEntity.cleanAll. Both paths end the refresh state, but only while
     * the activity is still alive.
     */
    private void requestPreposition() {
        ZalneVoHttpClient.send(new InfoApiEvaluatePreposition(), new APIFinishCallback() {
            @Override
            public void onApiFinish(FenrivoBasicResponse response) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (response.status == 0) {
                        InfoApiEvaluatePreposition.EvaluaterApiResponse evaluaterResponse = (InfoApiEvaluatePreposition.EvaluaterApiResponse) response;
                        setPreposition(evaluaterResponse.evaluatePreposition);
                    } else {
                        showTipDialog(response.message);
                        EvaluatePrepositionEntity.cleanAll();
                    }
                    mSpringviewEvaluate.onFinishFreshAndLoad();
                }
            }
        });
    }

    /**
     * 保存前置数据
     */
    private void setPreposition(EvaluatePrepositionEntity preposition) {
        this.preposition = preposition;
    }


    /**
     * OK starts a new pull-to-refresh after 500 ms, which runs the refresh listener's check again.
     * Cancel finishes the host activity.
     */
    protected void showTipDialog(String msg) {
        MyTipDialog tipDialog = new MyTipDialog(getActivity(), R.layout.dialog_choose);
        tipDialog.setContent(msg, getString(R.string.ok), getString(R.string.cancel));
        tipDialog.setOnTipClickListener(new MyTipDialog.OnClickListener() {
            @Override
            public void onOkClick() {
                Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                mSpringviewEvaluate.callFresh();
                            }
                        });
            }

            @Override
            public void onCancelClick() {
                getActivity().finish();
            }
        });
        tipDialog.show();

    }

    /**
     * Returns an empty Bundle. Nothing in this fragment reads arguments.
     */
    public static Bundle createArguments() {
        Bundle bundle = new Bundle();
        return bundle;
    }

    @Override
    public void onClick(View v) {
        // With preposition null, every click is dropped without any feedback, including submit and
        // clear.
        if (preposition!=null)
            switch (v.getId()) {

                case R.id.tv_brand:
                    // An empty brand list in the prerequisite data gives a toast instead of
                    // opening the brand picker.
                    if (preposition.getBrandList().size() == 0) {
                        MyToast.makeToast(getActivity(), getString(R.string.not_load_filter), Toast.LENGTH_SHORT).show();
                    } else {if (getActivity() instanceof EvaluateActivity)
                        ((EvaluateActivity)getActivity()).selectBrand(brandId+"",brandName);
                    }

                    break;

                case R.id.tv_machinese_model:
                    // Model selection needs a brand first. The ids are passed as decimal strings;
                    // for example, brandId 12 and modelId 0 become "12" and "0".
                    if (TextUtils.isEmpty(brandName)) {
                        MyToast.makeToast(getActivity(), R.string.not_input_brand, Toast.LENGTH_SHORT).show();
                    } else {
                        if (getActivity() instanceof EvaluateActivity)
                        ((EvaluateActivity)getActivity()).selectModel(brandId+"",modelId+"",modelName);
                    }

                    break;
                case R.id.tv_work_address:
                    if (getActivity() instanceof EvaluateActivity)
                        ((EvaluateActivity)getActivity()).selectWorkArea(workAreaId);
                    break;

                case R.id.tv_limit_year:
                    if (getActivity() instanceof EvaluateActivity)
                        ((EvaluateActivity)getActivity()).selectYear(year);

                    break;
                case R.id.tv_mix_hammer:

                    showMixHammerDialog();
                    break;
                case R.id.tv_work_way:
                    showWorkWayDialog();
                    break;
                case R.id.btn_submit_clear:
                    // Both clear and submit record an analytics event before they act.
                    MobclickAgent.onEvent(getActivity(), "EvaluatePriceClearBtn");
                    clearInput();
                    break;
                case R.id.btn_submit_evaluate:
                    MobclickAgent.onEvent(getActivity(), "QuickEvaluatePriceBtn");
                    submitEvaluate();
                    break;
                default:
                    break;

            }
    }

    /**
     * 提交评估
     */
    private void submitEvaluate() {

        // The checks run in a fixed order: brand, model, hours, hours range, work area, year. Only
        // the first failure is shown. hours is overwritten here with the trimmed input, so
        // confirmExit later compares against the submitted value.
        hours = mEtHoursNum.getText().toString().trim();
        if (TextUtils.isEmpty(brandName)) {
            MyToast.makeToast(getActivity(), R.string.not_input_brand, Toast.LENGTH_SHORT).show();

        } else if (TextUtils.isEmpty(modelName)) {
            MyToast.makeToast(getActivity(), R.string.not_input_model, Toast.LENGTH_SHORT).show();

        } else if (TextUtils.isEmpty(hours)) {
            MyToast.makeToast(getActivity(), R.string.not_input_hours, Toast.LENGTH_SHORT).show();
        } else {
            long hour = Long.valueOf(hours);

            // Hours from 1 to 25000 inclusive pass. For example, 25000 is accepted, while 25001 or
            // 0 shows out_hour_num.
            if (hour > 25000||hour<1) {
                MyToast.makeToast(getActivity(), R.string.out_hour_num, Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(workAreaName)) {
                MyToast.makeToast(getActivity(), R.string.not_input_work_area, Toast.LENGTH_SHORT).show();

            }else if (TextUtils.isEmpty(mTvYear.getText())){
                MyToast.makeToast(getActivity(), R.string.not_input_work_year, Toast.LENGTH_SHORT).show();

            } else {
                // Guests send customerId 0, and logged-in users send their uid.
                int userId = 0;
                if (ZalneVoGlobal.getInstance().isLoggedIn()) {
                    userId = ZalneVoGlobal.getInstance().getUser().getuId();
                }
                // Appends the form values to the result page address as query parameters: brand,
                // model, area, year, field hours, hammer flag, work way as isStone, isImport, a
                // fixed client value, the customer id and the global visitor id.
                String url = "http://h5.evaluation.example/res/hweb/eval.html?categoryId=4" +
                        "&brandId=" + brandId + "&modelId=" + modelId + "&areaId=" + workAreaId + "&year=" + year +
                        "&hours=" + mEtHoursNum.getText() + "&isHammer=" + isHammer + "&isStone=" + workWay + "&isImport=" + isImport
                        +"&client=2"+"&customerId="+userId+"&visitorId="+ZalneVoGlobal.getInstance().getVisitorId();
                // Request code 5 links this launch to onActivityResult, which closes the host when
                // the browser returns result code 1.
                startActivityForResult(BrowserActivity.createIntent(getActivity(), url, "OpenSourceByEvaluate", true), 5);
            }
        }
    }

    protected void showMixHammerDialog() {

        String[] strings = getResources()
                .getStringArray(R.array.is_choose);
        final BottomDialogUtils bottomDialog = new BottomDialogUtils(getActivity(), strings, null);
        bottomDialog.setMyOperItemClickListener(new BottomDialogUtils.OnMyOperItemClick() {
            @Override
            public void onItemClick2(DialogMenuItem item) {
                if (item != null) {
                    // The pick is matched by its display text. Only a name equal to
                    // R.string.is_dialog gives isHammer 1; any other entry gives 0. The dialog
                    // stays open if the item is null.
                    if (item.getName().equals(getString(R.string.is_dialog))) {
                        isHammer = 1;
                    } else {
                        isHammer = 0;
                    }
                    hammerText = item.getName();
                    mTvMixHammer.setText(hammerText);
                    bottomDialog.dismiss();
                }
            }
        });
        bottomDialog.setShowTitle(false).show();
    }

    protected void showWorkWayDialog() {

        String[] strings = getResources()
                .getStringArray(R.array.work_way_menu);
        final BottomDialogUtils bottomDialog = new BottomDialogUtils(getActivity(), strings, null);
        bottomDialog.setMyOperItemClickListener(new BottomDialogUtils.OnMyOperItemClick() {
            @Override
            public void onItemClick2(DialogMenuItem item) {
                if (item != null) {
                    // Only an entry equal to R.string.work_way_earthwork gives workWay 0. Every
                    // other entry gives 1, which the URL sends as isStone.
                    if (item.getName().equals(getString(R.string.work_way_earthwork))) {
                        workWay = 0;
                    } else {
                        workWay = 1;
                    }
                    workWayText = item.getName();
                    mTvWorkWay.setText(workWayText);
                    bottomDialog.dismiss();
                }
            }
        });
        bottomDialog.setShowTitle(false).show();
    }


    /**
     * Empties every label and the hours field, resets ids and flags to 0 and sets names to "". It
     * leaves hours, dataChanged and preposition as they were. If hours held "300", clearing
     * therefore still counts as a change in confirmExit.
     */
    public void clearInput() {

        mTvMixHammer.setText("");
        mTVBrand.setText("");
        mTvWorkWay.setText("");
        mTvMachineseModel.setText("");
        mTvWorkAddress.setText("");
        mTvYear.setText("");
        mEtHoursNum.setText("");

        year = 0;
        brandId = 0;
        workAreaId = 0;
        workAreaName = "";
        brandName = "";
        modelName = "";
        modelId = 0;
        isImport = 0;
        isHammer = 0;
        workWay = 0;


    }



    /**
     * Finishes the host at once when nothing changed, and otherwise asks first. Example: hours
     * "300" with field " 300 " is unchanged after trimming, while a field of "350" counts as
     * changed.
     */
    public void confirmExit() {
        boolean hoursChanged = false;//工时是否改变
        if (TextUtils.isEmpty(hours) && !TextUtils.isEmpty(mEtHoursNum.getText().toString().trim())) {//之前没有工时，现在有输入
            hoursChanged = true;
        } else if (!TextUtils.isEmpty(hours) && !hours.equals(mEtHoursNum.getText().toString().trim())) {//之前的工时与现在输入不一致
            hoursChanged = true;
        }
        if (!dataChanged&&!hoursChanged) {//如果用户进入页面没有改变数据
            getActivity().finish();
        } else {
            MyTipDialog tipDialog = new MyTipDialog(getActivity(),R.layout.dialog_choose);
            tipDialog.setContent(getString(R.string.not_save_text), getString(R.string.ok), getString(R.string.cancel));
            tipDialog.setOnTipClickListener(new MyTipDialog.OnClickListener() {
                @Override
                public void onOkClick() {
                    // OK finishes the host and discards the edits. Cancel leaves the user on the
                    // form.
                    getActivity().finish();
                }

                @Override
                public void onCancelClick() {

                }
            });
            tipDialog.show();

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from the request-5 launch with result code 1 closes this screen. Any other
        // result leaves the form as it was.
        if (requestCode == 5 && resultCode == 1) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with registerBusEvents in onCreateView: each subscription stored there is passed
        // here.
        FenrivoBus.getInstance().unregister(backSubscription,brandSubscription,modelSubscription,workAreaSubscription,yearSubscription,entitySubscription);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page start and end are reported under the class's simple name, paired between
        // onResume and onPause.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

}
