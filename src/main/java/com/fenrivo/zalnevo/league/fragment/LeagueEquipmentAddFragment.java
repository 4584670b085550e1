/*
 * Collects a used-equipment listing (seller, serial number, model, price, year, location,
 * condition flags and a grid of photos) and publishes it through LeagueUserApiEquipmentPublish.
 * onCreateView binds the views and wires each row, then initView builds the image grid and initBus
 * subscribes to FenrivoBus tags on which the host activity's pickers post their results;
 * onDestroyView drops those subscriptions. Photos live in mImgList as tiles whose state moves from
 * NONE to UPLOAD to SUCCESS or FAIL; each upload is matched back to its tile by the key title +
 * path. The category name chosen in the device picker drives which rows show, which photo template
 * loads and the minimum and maximum photo counts. Every edit sets isChange, which
 * confirmBackDailog reads before leaving.
 */
package com.fenrivo.zalnevo.league.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import com.fenrivo.zalnevo.searchlist.widget.NoScrollGridView;
import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import fenrivo.sdk.utils.PhoneInfo;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.entity.SelectDeviceInfoEntity;
import com.fenrivo.zalnevo.entity.eventbus.KeyValueParcelable;
import com.fenrivo.zalnevo.league.activity.LeagueEquipmentAddOrEditActivity;
import com.fenrivo.zalnevo.league.adapter.LeagueAddImgAdapter;
import com.fenrivo.zalnevo.league.api.LeagueUserApiEquipmentPublish;
import com.fenrivo.zalnevo.league.constants.LeagueAddImgTemplate;
import com.fenrivo.zalnevo.league.constants.LeagueAddMenuDataTempate;
import com.fenrivo.zalnevo.league.entity.LeagueAddImgEntity;
import com.fenrivo.zalnevo.league.entity.LeagueOrDealerAccountInfoEntity;
import com.fenrivo.zalnevo.activity.repair.DetailInfoInputActivity;
import com.fenrivo.zalnevo.publish.activity.ImageSelectorActivity;
import com.fenrivo.zalnevo.publish.entity.SelectedAddressEntity;
import com.fenrivo.zalnevo.publish.utils.PublishListener;
import com.fenrivo.zalnevo.searchlist.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.searchlist.entity.ImageToUploadEntity;
import com.fenrivo.zalnevo.searchlist.entity.LeagueImageToUploadEntity;
import com.fenrivo.zalnevo.searchlist.utils.BottomDialogUtils;
import com.fenrivo.zalnevo.searchlist.utils.ImageUploadUtil;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.NoDoubleClickListener;
import com.fenrivo.zalnevo.searchlist.utils.StringUtil;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.widget.DialogMenuItem;
import com.fenrivo.zalnevo.searchlist.widget.MyTipDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Form for adding a league equipment listing. Pickers in LeagueEquipmentAddOrEditActivity return
 * values over FenrivoBus, image tiles upload as soon as they are picked, and submit checks fields
 * in order, stopping at the first failure with a toast.
 */
public class LeagueEquipmentAddFragment extends UmengTrackFragment {

    /**
     * Key into the ZalneVoGlobal key-value store. setSpUserInfo reads it for user type 2, and
     * requestApi writes it only after a successful publish, so a partner's seller name is
     * pre-filled on the next listing.
     */
    private static final String SP_KEY_USER_NAME = "LeagueUserName";
    /**
     * Read and written together with SP_KEY_USER_NAME, under the same user-type-2 and
     * successful-publish conditions.
     */
    private static final String SP_KEY_USER_MOBILE = "LeagueUserMobile";// 联赛代理商手机号码
    /**
     * Request code for DetailInfoInputActivity. onActivityResult reads the "Content" extra from
     * its result.
     */
    private static final int REQUEST_CODE_DESC_INPUT = 1;
    //图片请求码
    private static final int REQUEST_CODE_IMAGE = 20000;//广告位
    /**
     * Multi-select request for the variable "49" tiles. Its result goes to uploadImgByMultipleSel
     * rather than to the per-tile branch.
     */
    private static final int REQUEST_CODE_IMAGE_MULTIPLE = 30000;//其他配图多选

    //用来刷新联赛合伙人的用户状态
    public static final String REQUEST_CODE_IS_REFRESH_LEAGUE_PARTNER = "isRefreshLeaguePartner";


    /**
     * All view fields are bound in onCreateView and are null before it runs, so no other method
     * here may be called earlier.
     */
    EditText mEtTheSellerName;
    EditText mEtTheSellerMobileNum;
    EditText mEtEquipmentSerialNum;
    TextView mTvEquipmentDeviceInfo;
    EditText mEtEquipmentPrice;
    TextView mTvEquipmentFactoryLife;
    TextView mTvEquipmentOutAddress;
    TextView mTvEquipmentAddress;
    /**
     * Each menu-backed TextView keeps the chosen DialogMenuItem's resId as an Integer tag. submit
     * treats a null tag as "not chosen" and casts a non-null tag to Integer for the request.
     */
    TextView mTvEquipmentIsHasInvoice;
    TextView mTvEquipmentIsHasCertificate;
    EditText mEtEquipmentHours;
    TextView mTvEquipmentIsDachui;
    TextView mTvEquipmentOperatingType;
    TextView mTvEquipmentIsOfficialPaint;
    TextView mTvEquipmentIsNotDebts;
    TextView mTvEquipmentIsNotSell;
    TextView mTvEquipmentMainTenanceHistory;
    TextView mTvEquipmentIsAccident;
    TextView mTvEquipmentDesc;
    TextView mTvEquipmentStructure;
    TextView mTvEquipmentImgDesc;
    NoScrollGridView mGridViewImgs;
    Button mBtnSubmit;
    TextView mTvImgDesc;
    TextView mTvPromise;
    /**
     * The out-address and promise rows are made visible only for user type 1 in initView, and
     * submit requires or reads their values only for that type.
     */
    RelativeLayout mRlOutAddress;
    View mVOutAddressLine;
    RelativeLayout mRlPromise;//承诺
    View mVPromiseLine;
    TextView mTvPromiseTitle;
    RelativeLayout mRlStructure;
    View mVStructureLine;

    /**
     * Replaced wholesale by the matching bus callback, never merged. submit joins the item keys of
     * each list into a comma-separated id string.
     */
    protected ArrayList<KeyValueParcelable> mMaintenanceList;//故障记录
    protected ArrayList<KeyValueParcelable> mAccidentList;//事故记录
    protected ArrayList<KeyValueParcelable> mStructureList;//结构
    protected ArrayList<KeyValueParcelable> mIndemnityList;//出租承诺
    /**
     * Zero means no year has been picked; submit refuses to continue while it is zero.
     */
    protected int mOutYear;//出厂年限
    /**
     * initView defaults a null value to "0" before it builds the first image template.
     */
    protected String mCategoryId;
    protected String mBrandId;
    protected String mBrandName;//品牌名称
    protected String mSeriesId;
    protected String mSeriesName;//产品系列
    protected String mModelName;
    protected String mModelId;
    protected String mChildCategoryId;
    /**
     * Set only by the "selectArea" bus callback. submit requires the province, city and county ids
     * all to be non-empty.
     */
    protected String mProvinceId;
    protected String mPriveinceName;
    protected String mCityName;
    protected String mCityId;
    protected String mCountyId;
    protected String mCountyName;

    /**
     * initView defaults this to "" so that the contains() checks in getImgSizeMax, getImgSizeMin
     * and submit have a string to test before any device is chosen; the device-info bus callback
     * replaces it.
     */
    protected String mCategoryName;



    /**
     * Created in onCreateView and shown by requestApi while the publish call runs.
     */
    private FenrivoProgressiveDialog mFenrivoProgressiveDialog;
    /**
     * Each subscription is kept so that onDestroyView can unregister all eight in one call.
     */
    private Subscription mBusSelectedAddress;
    private Subscription mBusSelectedDeviceInfo;
    private Subscription mBusBack;
    private Subscription mBusSelectedOutYear;
    private Subscription mBusSelectedMaintenance;//故障记录（多选）
    private Subscription mBusAccident;//事故回调
    private Subscription mBusStucture;//结构回调
    private Subscription mBusIndemity;//客服承诺回调


    /**
     * Only ever set to true in this class, by any picker, menu, upload or description change. When
     * true, confirmBackDailog asks for confirmation before finishing.
     */
    private boolean isChange;
    SpringView mSpringView;
    RelativeLayout mRlIsDachui;
    RelativeLayout mRlOperatingType;
    View mVIsDachui;
    View mVOperatingType;
    /**
     * Tapping this row opens the device picker unless mHasLocked is set or a batch upload is in
     * progress.
     */
    RelativeLayout mRlLeagueDeviceInfo;
    TextView mTvLockedImageContent;

    //广告位
    protected List<LeagueAddImgEntity> mImgList;
    /**
     * Created lazily. Receives clones of tiles that are deleted or overwritten, and the whole old
     * tile list when the category changes.
     */
    protected List<LeagueAddImgEntity> mDelImgList;
    /**
     * Local paths of the filled "49" tiles. It is passed to the image selector as the preselected
     * set and used to skip paths that are already shown.
     */
    private ArrayList<String> mOtherImgPathList = new ArrayList<>();//其他配图的图片路径



    /**
     * Holds a reference to mImgList, so later code changes that list in place (clear/addAll) and
     * calls notifyDataSetChanged instead of assigning a new list.
     */
    protected LeagueAddImgAdapter mImgAdapter;
    protected int mUserType;//用户类型：1：经销商；2：联赛合作伙伴
    /**
     * Machine mobile from the fragment arguments; setSpUserInfo compares it with the user's and
     * the contact's numbers.
     */
    protected String mMobile;//车机号码的mobile
    /**
     * When true, the device row ignores taps and submit skips the photo-count range check.
     */
    protected boolean mHasLocked = false;//封存的机器不可以切换品类
    private boolean mIsShowHotModel;
    private boolean mIsShowHotBrand;

    /**
     * Set by the batch upload and cleared only when its callback reports type 1000. Single-tile
     * uploads do not touch it.
     */
    private boolean isImgUpload =false;//是不是在上传图片


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.league_equipment_add_or_edit_fragment, null);
        mFenrivoProgressiveDialog = new FenrivoProgressiveDialog(getActivity());
        // Relies on arguments set through buildBundle; without arguments getArguments() returns
        // null. The user type falls back to 1 when the key is absent.
        mUserType  = getArguments().getInt("UserType", 1);
        mMobile  = getArguments().getString("Mobile");
        mEtTheSellerName = (EditText) mainView.findViewById(R.id.et_the_seller_name);
        mEtTheSellerMobileNum = (EditText) mainView.findViewById(R.id.et_the_seller_mobile_num);
        mEtEquipmentSerialNum = (EditText) mainView.findViewById(R.id.et_equipment_serial_num);
        mTvEquipmentDeviceInfo = (TextView) mainView.findViewById(R.id.tv_device_info_category);
        mEtEquipmentPrice = (EditText) mainView.findViewById(R.id.et_equipment_price);
        mTvEquipmentFactoryLife = (TextView) mainView.findViewById(R.id.tv_equipment_factory_life);
        mTvEquipmentOutAddress = (TextView) mainView.findViewById(R.id.tv_equipment_out_address);
        mTvEquipmentAddress = (TextView) mainView.findViewById(R.id.tv_equipment_address);
        mTvEquipmentIsHasInvoice = (TextView) mainView.findViewById(R.id.tv_equipment_is_has_invoice);
        mTvEquipmentIsHasCertificate = (TextView) mainView.findViewById(R.id.tv_equipment_is_has_certificate);
        mEtEquipmentHours = (EditText) mainView.findViewById(R.id.et_equipment_hours);
        mTvEquipmentIsDachui = (TextView) mainView.findViewById(R.id.tv_equipment_is_dachui);
        mTvEquipmentOperatingType = (TextView) mainView.findViewById(R.id.tv_equipment_operating_type);
        mTvEquipmentIsOfficialPaint = (TextView) mainView.findViewById(R.id.tv_equipment_is_official_paint);
        mTvEquipmentIsNotDebts = (TextView) mainView.findViewById(R.id.tv_equipment_is_not_debts);
        mTvEquipmentIsNotSell = (TextView) mainView.findViewById(R.id.tv_equipment_is_not_sell);
        mTvEquipmentMainTenanceHistory = (TextView) mainView.findViewById(R.id.tv_equipment_maintenance_history);
        mTvEquipmentIsAccident = (TextView) mainView.findViewById(R.id.tv_equipment_is_accident);
        mTvEquipmentDesc = (TextView) mainView.findViewById(R.id.tv_equipment_desc);
        mTvEquipmentStructure = (TextView) mainView.findViewById(R.id.tv_equipment_structure);
        mGridViewImgs = (NoScrollGridView) mainView.findViewById(R.id.gridview_equipment_imgs);
        mBtnSubmit = (Button) mainView.findViewById(com.fenrivo.zalnevo.im.R.id.btn_submit);
        mSpringView = (SpringView) mainView.findViewById(R.id.springview);
        mTvPromise = mainView.findViewById(R.id.tv_promise);
        mVOutAddressLine = mainView.findViewById(R.id.v_out_address);
        mVStructureLine = mainView.findViewById(R.id.v_structure_line);
        mVIsDachui = mainView.findViewById(R.id.v_is_dachui);
        mVOperatingType = mainView.findViewById(R.id.v_operating_type);
        mRlOutAddress = mainView.findViewById(R.id.rl_out_address);
        mRlStructure = mainView.findViewById(R.id.rl_structure);
        mRlIsDachui = mainView.findViewById(R.id.rl_is_dachui);
        mRlOperatingType = mainView.findViewById(R.id.rl_operating_type);
        mTvPromiseTitle = mainView.findViewById(R.id.tv_promise_title);
        mVPromiseLine = mainView.findViewById(R.id.v_promise_line);
        mRlPromise = mainView.findViewById(R.id.rl_promise);
        mTvImgDesc = mainView.findViewById(R.id.tv_img_desc);
        mTvEquipmentImgDesc = mainView.findViewById(R.id.tv_league_equipment_img_desc);
        mRlLeagueDeviceInfo = mainView.findViewById(R.id.rl_league_device_info);
        mTvLockedImageContent = mainView.findViewById(R.id.tv_lockImage_content);

        // Passes the current category, brand, series and model to the activity's picker so it can
        // start from them. The choice comes back on the "BusTagDrawerModel" bus tag.
        mRlLeagueDeviceInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mHasLocked) {
                    // A category change rebuilds mImgList from a template, so tiles still
                    // uploading would be dropped and their results could no longer find a tile to
                    // update.
                    if (isImgUpload){
                        MyToast.showToast(getActivity(), R.string.league_upload_img_no_sel_category);
                        return;
                    }
                    if (getActivity() instanceof LeagueEquipmentAddOrEditActivity){
                        ((LeagueEquipmentAddOrEditActivity)getActivity()).switchDeviceInf(mCategoryId, mChildCategoryId,mCategoryName,mBrandId,mBrandName,mSeriesId,mSeriesName,mModelId,mModelName);
                    }
                }
            }
        });

        // Tapping a text row opens the keyboard on its EditText and moves the cursor to the end,
        // so the whole row works as the tap target; the hours, name, mobile and serial rows do the
        // same.
        mainView.findViewById(R.id.rl_price_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneInfo.showSoftInputMode(mEtEquipmentPrice);
                mEtEquipmentPrice.setSelection(mEtEquipmentPrice.length());
            }
        });

        // The current year is handed to the picker; the new one arrives as an Integer on
        // "BusTagDrawerOutYear".
        mainView.findViewById(R.id.rl_factory_life_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof LeagueEquipmentAddOrEditActivity){
                    ((LeagueEquipmentAddOrEditActivity) getActivity()).switchOutYear(mOutYear);
                }
            }
        });

        // The current selection is passed in; the new list arrives on
        // "BusTagDrawermainteanceHistory".
        mainView.findViewById(R.id.rl_maintenance_history_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof LeagueEquipmentAddOrEditActivity){
                    ((LeagueEquipmentAddOrEditActivity)getActivity()).switchMaintenaceHistory(mMaintenanceList);
                }
            }
        });

        // Promise picker; its result arrives on "BusTagIndemnityItem".
        mRlPromise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof LeagueEquipmentAddOrEditActivity){
                    ((LeagueEquipmentAddOrEditActivity)getActivity()).switchIndemnity(mIndemnityList);
                }
            }
        });

        // Structure picker; its result arrives on "BusTagStucture".
        mRlStructure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof LeagueEquipmentAddOrEditActivity){
                    ((LeagueEquipmentAddOrEditActivity)getActivity()).switchStructure(mStructureList);
                }
            }
        });


        // Accident picker; its result arrives on "BusTagAccident".
        mainView.findViewById(R.id.rl_accident_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof LeagueEquipmentAddOrEditActivity){
                    ((LeagueEquipmentAddOrEditActivity)getActivity()).switchAccident(mAccidentList);
                }
            }
        });

        // Yes/no menu. showButtonMenu has already set isChange and will dismiss the dialog; this
        // callback stores the item's resId as the tag and shows its label.
        mainView.findViewById(R.id.rl_has_invoice_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showButtonMenu(LeagueAddMenuDataTempate.getIsNotData(getActivity()), new BottomDialogUtils.OnMyOperItemClick() {
                    @Override
                    public void onMyOperItemClick(DialogMenuItem addMenuItem) {
                        if (addMenuItem == null) {
                            return;
                        }
                        mTvEquipmentIsHasInvoice.setTag(addMenuItem.getResId());
                        setInputText(mTvEquipmentIsHasInvoice, addMenuItem.getOperName());
                    }
                });
            }
        });

        mainView.findViewById(R.id.rl_has_certificate_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showButtonMenu(LeagueAddMenuDataTempate.getIsNotData(getActivity()), new BottomDialogUtils.OnMyOperItemClick() {
                    @Override
                    public void onMyOperItemClick(DialogMenuItem addMenuItem) {
                        if (addMenuItem == null) {
                            return;
                        }
                        mTvEquipmentIsHasCertificate.setTag ( addMenuItem.getResId());
                        setInputText(mTvEquipmentIsHasCertificate, addMenuItem.getOperName());
                    }
                });
            }
        });

        mainView.findViewById(R.id.rl_hours_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneInfo.showSoftInputMode(mEtEquipmentHours);
                mEtEquipmentHours.setSelection(mEtEquipmentHours.length());
            }
        });

        // This row and the operating-type row are visible only for categories whose name contains
        // 挖掘机, and submit requires their tags only in that case.
        mRlIsDachui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showButtonMenu(LeagueAddMenuDataTempate.getIsNotData(getActivity()), new BottomDialogUtils.OnMyOperItemClick() {
                    @Override
                    public void onMyOperItemClick(DialogMenuItem addMenuItem) {
                        if (addMenuItem == null) {
                            return;
                        }
                        mTvEquipmentIsDachui.setTag ( addMenuItem.getResId());
                        setInputText(mTvEquipmentIsDachui, addMenuItem.getOperName());
                    }
                });
            }
        });
        mRlOperatingType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the operating-type menu data instead of the yes/no list used by the
                // invoice, certificate and sell rows.
                showButtonMenu(LeagueAddMenuDataTempate.getOperatingType(getActivity()), new BottomDialogUtils.OnMyOperItemClick() {
                    @Override
                    public void onMyOperItemClick(DialogMenuItem addMenuItem) {
                        if (addMenuItem == null) {
                            return;
                        }
                        mTvEquipmentOperatingType.setTag ( addMenuItem.getResId());
                        setInputText(mTvEquipmentOperatingType, addMenuItem.getOperName());
                    }
                });
            }
        });

        mainView.findViewById(R.id.rl_official_paint_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Paint state uses its own menu data; submit casts the stored tag to an int
                // body-paint value.
                showButtonMenu(LeagueAddMenuDataTempate.getBodyPaint(getActivity()), new BottomDialogUtils.OnMyOperItemClick() {
                    @Override
                    public void onMyOperItemClick(DialogMenuItem addMenuItem) {
                        if (addMenuItem == null) {
                            return;
                        }
                        mTvEquipmentIsOfficialPaint.setTag(addMenuItem.getResId());
                        setInputText(mTvEquipmentIsOfficialPaint, addMenuItem.getOperName());
                    }
                });
            }
        });

        mainView.findViewById(R.id.rl_not_debts_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showButtonMenu(LeagueAddMenuDataTempate.getDebts(getActivity()), new BottomDialogUtils.OnMyOperItemClick() {
                    @Override
                    public void onMyOperItemClick(DialogMenuItem addMenuItem) {
                        if (addMenuItem == null) {
                            return;
                        }
                        mTvEquipmentIsNotDebts.setTag ( addMenuItem.getResId());
                        setInputText(mTvEquipmentIsNotDebts, addMenuItem.getOperName());
                    }
                });
            }
        });

        mainView.findViewById(R.id.rl_not_sell_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showButtonMenu(LeagueAddMenuDataTempate.getIsNotData(getActivity()), new BottomDialogUtils.OnMyOperItemClick() {
                    @Override
                    public void onMyOperItemClick(DialogMenuItem addMenuItem) {
                        if (addMenuItem == null) {
                            return;
                        }
                        mTvEquipmentIsNotSell.setTag ( addMenuItem.getResId());
                        setInputText(mTvEquipmentIsNotSell, addMenuItem.getOperName());
                    }
                });
            }
        });
        // Out-address choice. submit requires and sends it only for user type 1 and sends 0
        // otherwise.
        mRlOutAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showButtonMenu(LeagueAddMenuDataTempate.getOutAddress(getActivity()), new BottomDialogUtils.OnMyOperItemClick() {
                    @Override
                    public void onMyOperItemClick(DialogMenuItem addMenuItem) {
                        if (addMenuItem == null) {
                            return;
                        }
                        mTvEquipmentOutAddress.setTag ( addMenuItem.getResId());
                        setInputText(mTvEquipmentOutAddress, addMenuItem.getOperName());
                    }
                });
            }
        });
        mainView.findViewById(R.id.rl_address_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current ids and names to the activity's address picker; the result
                // arrives on "selectArea".
                if (getActivity() instanceof LeagueEquipmentAddOrEditActivity){
                    ((LeagueEquipmentAddOrEditActivity)getActivity()).switchAddress(mProvinceId, mPriveinceName,mCityId, mCityName,mCountyId, mCountyName);
                }
            }
        });
        mainView.findViewById(R.id.rl_equipment_desc_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current description is passed in so editing continues from the existing
                // text; the result returns through onActivityResult under REQUEST_CODE_DESC_INPUT.
                Intent intent = DetailInfoInputActivity.buildIntent(getActivity(), getString(R.string.league_equipment_desc_hint), mTvEquipmentDesc.getText().toString(), 140);
                startActivityForResult(intent, REQUEST_CODE_DESC_INPUT);
            }
        });

        mainView.findViewById(R.id.rl_seller_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneInfo.showSoftInputMode(mEtTheSellerName);
                mEtTheSellerName.setSelection(mEtTheSellerName.length());

            }
        });

        mainView.findViewById(R.id.rl_seller_mobile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PhoneInfo.showSoftInputMode(mEtTheSellerMobileNum);
                mEtTheSellerMobileNum.setSelection(mEtTheSellerMobileNum.length());
            }
        });

        mainView.findViewById(R.id.rl_sn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneInfo.showSoftInputMode(mEtEquipmentSerialNum);
                mEtEquipmentSerialNum.setSelection(mEtEquipmentSerialNum.length());

            }
        });
        // initView and initBus both touch the bound views, so they must run after all the
        // findViewById calls above.
        initView();
        initBus();
        return mainView;
    }

    protected void initView(){
        // With these defaults the photo limits work before any device is chosen; for example, user
        // type 1 with an empty category name gets a minimum of 6 and a maximum of 21.
        if (mCategoryId == null){
            mCategoryId = "0";
        }
        if (mCategoryName == null){
            mCategoryName ="";
        }
        // Dealer-only rows. Other user types leave these rows as the layout defines them.
        if (mUserType == 1){
            mVOutAddressLine.setVisibility(View.VISIBLE);
            mRlOutAddress.setVisibility(View.VISIBLE);
            mTvPromiseTitle.setVisibility(View.VISIBLE);
            mVPromiseLine.setVisibility(View.VISIBLE);
            mRlPromise.setVisibility(View.VISIBLE);
        }

        mSpringView.setType(SpringView.Type.FOLLOW);
        mSpringView.setHeader(new AliHeader(getActivity(), R.mipmap.icon_spring_ali, true));
        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh goes only to springRefresh, which subclasses can override.
                springRefresh();
            }

            @Override
            public void onLoadmore() {

            }
        });

        // The first template is built from the user type and the category id, which is "0" when
        // none is set.
        mImgList = LeagueAddImgTemplate.getDefaultTemplateData(mUserType, mCategoryId);
        mImgAdapter = new LeagueAddImgAdapter(getActivity(), mImgList);
        mGridViewImgs.setAdapter(mImgAdapter);
        // Taps on a tile that is uploading are ignored. A "49" tile still in NONE state (the
        // trailing add tile) opens multi-select; any other tile opens a single pick whose request
        // code carries its position.
        mGridViewImgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mImgList == null || position > mImgList.size()) {
                    return;
                }
                LeagueAddImgEntity entity = mImgList.get(position);
                if (entity.getState() == LeagueAddImgEntity.UploadState.UPLOAD) {
                    return;
                }
                if ("49".equals(entity.getPosition()) && entity.getState() == LeagueAddImgEntity.UploadState.NONE) {
                    // The selector limit is max − size + otherCount + 1. For example, with max 21,
                    // 10 tiles of which 3 are filled "49" tiles plus the add tile, the limit is 21
                    // − 10 + 3 + 1 = 15: room for the 3 already chosen, which are passed as
                    // preselected, plus 12 more.
                    ImageSelectorActivity.start(getActivity(), getImgSizeMax() - mImgList.size() + mOtherImgPathList.size() + 1, 1, true, false, false, mOtherImgPathList, REQUEST_CODE_IMAGE_MULTIPLE );
                } else {
                    ImageSelectorActivity.start(getActivity(), position + REQUEST_CODE_IMAGE);
                }
            }
        });

        // Deletion is handled entirely in delImg.
        mImgAdapter.setOnDelBtnOnCLick(new LeagueAddImgAdapter.OnDelBtnOnCLick() {
            @Override
            public void onClick(View v, LeagueAddImgEntity entity) {
                if (mImgList == null){
                    return;
                }
                delImg(entity);
            }
        });

        // Pre-fills the seller name and phone according to the user type.
        setSpUserInfo();
        // NoDoubleClickListener filters repeated taps, so one tap starts at most one submit.
        mBtnSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                submit();
            }
        });

        // The hint shows the current minimum and maximum; delayedInitializeUI sets it again after
        // a category change because both limits depend on mCategoryName.
        mTvImgDesc.setText(getString(R.string.league_equipment_img_hint, "" + getImgSizeMin(), "" + getImgSizeMax() ));
    }



    private void delImg(LeagueAddImgEntity entity) {
        // Empty tiles have nothing to delete, and tiles still uploading are left alone so their
        // callback still finds them.
        if (entity.getState() == LeagueAddImgEntity.UploadState.NONE || entity.getState() == LeagueAddImgEntity.UploadState.UPLOAD) {
            return;
        }
        if (mDelImgList == null){
            mDelImgList = new ArrayList<>();
        }
        // A clone is stored because the tile itself is removed or cleared below.
        mDelImgList.add(entity.clone());
        if ("49".equals(entity.getPosition())) {
            if (mOtherImgPathList != null && !TextUtils.isEmpty(entity.getPath())) {
                // Keeps the selector's preselected list in step, so the removed photo is not shown
                // as already chosen next time.
                mOtherImgPathList.remove(entity.getPath());
            }
            // At the maximum there is no add tile if the last tile holds a photo; one is appended
            // before the removal so a slot reopens. For example, with max 20 and 20 filled tiles:
            // add → 21, remove → 20, ending in the add tile.
            if (mImgList.size() == getImgSizeMax()){
                LeagueAddImgEntity lastEntity = mImgList.get(mImgList.size() -1);
                if (!TextUtils.isEmpty(lastEntity.getPath()) || ! TextUtils.isEmpty(lastEntity.getUrl())){
                    mImgList.add(LeagueAddImgTemplate.getOtherImg());
                }
            }
            mImgList.remove(entity);
        } else {
            // Fixed slots stay in the list so positions do not shift; resetting to NONE makes
            // submit reject the slot until it is filled again.
            entity.setId("");
            entity.setUrl("");
            entity.setPath("");
            entity.setState(LeagueAddImgEntity.UploadState.NONE);
        }
        isChange = true;
        mImgAdapter.notifyDataSetChanged();
    }

    /**
     * For user type 2, the name and phone saved after the last successful publish are restored.
     * For other types, the dealer info held in ZalneVoGlobalExtend is used.
     */
    protected void setSpUserInfo(){
        if (mUserType == 2){//联赛合伙人
            String sellerName = ZalneVoGlobal.getInst().getKeyValue(SP_KEY_USER_NAME);
            if (!TextUtils.isEmpty(sellerName)) {
                mEtTheSellerName.setText(sellerName);
            }
            String sellerPhone = ZalneVoGlobal.getInst().getKeyValue(SP_KEY_USER_MOBILE);
            if (!TextUtils.isEmpty(sellerPhone)) {
                mEtTheSellerMobileNum.setText(sellerPhone);
            }
        } else {
            LeagueOrDealerAccountInfoEntity leagueOrDealerInfo = ZalneVoGlobalExtend.getInst().getmLeagueDealerInfoEntity();
            if (leagueOrDealerInfo == null) {
                // An early return here also skips the photo hint update at the end of the method;
                // initView sets that hint anyway.
                return;
            }

            String sellerName = leagueOrDealerInfo.getContacterName();
            if (!TextUtils.isEmpty(sellerName)) {
                mEtTheSellerName.setText(sellerName);
            }

            //默认带出联系人手机号
            String contactPhone = leagueOrDealerInfo.getContacterPhone();
            //如果机器的mobile不是个人的，则默认带出对应车主手机号
            if (!TextUtils.equals(mMobile, ZalneVoGlobal.getInst().getUser().getMobile())
                    && !TextUtils.equals(mMobile, contactPhone)) {
                contactPhone = mMobile;
            }
            if (!TextUtils.isEmpty(contactPhone)) {
                mEtTheSellerMobileNum.setText(contactPhone);
            }
        }
        mTvImgDesc.setText(getString(R.string.league_equipment_img_hint, "" + getImgSizeMin(), "" + getImgSizeMax() ));
    }


    /**
     * 下拉刷新
     */
    protected void springRefresh() {
        // Disables further pulls and ends the refresh animation at once; the base class loads
        // nothing.
        mSpringView.setEnable(false);
        mSpringView.onFinishFreshAndLoad();
    }

    /**
     * Confirm waits 500 ms, then triggers callFresh, which runs onRefresh and so springRefresh;
     * the activity is checked again after the delay because it may have finished. Cancel closes
     * the activity. setCancelable(false) forces one of the two choices.
     */
    protected void retryDialog(String message) {
        MyTipDialog myTipDialog = new MyTipDialog(getActivity(), R.layout.dialog_choose);
        myTipDialog.setText(message, getString(R.string.ok), getString(R.string.cancel));
        myTipDialog.setOnclickListener(new MyTipDialog.OnClickListener() {
            @Override
            public void onPositiveClick() {
                Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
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
        myTipDialog.setCancelable(false);
        myTipDialog.show();
    }


    /**
     * 初始化消息接收
     */
    private void initBus() {

        mBusSelectedAddress = FenrivoBus.getDefault().register("selectArea", SelectedAddressEntity.class).subscribe(new Action1<SelectedAddressEntity>() {
            @Override
            public void call(SelectedAddressEntity selectedAddressEntity) {
                // An identical province, city and county selection returns early, so re-picking
                // the same area does not set isChange.
                if (TextUtils.equals(mProvinceId, selectedAddressEntity.getProvinceId()) &&
                        TextUtils.equals(mCityId, selectedAddressEntity.getCityId()) &&
                        TextUtils.equals(mCountyId, selectedAddressEntity.getCountyId())) {
                    return;
                }
                isChange = true;
                mProvinceId = selectedAddressEntity.getProvinceId();
                mPriveinceName = selectedAddressEntity.getProvinceName();
                mCityId = selectedAddressEntity.getCityId();
                mCityName = selectedAddressEntity.getCityName();

                mCountyId = selectedAddressEntity.getCountyId();
                mCountyName = selectedAddressEntity.getCountyName();
                StringBuffer strBuffer = new StringBuffer();
                // Shown as province、city、county using the names just received.
                strBuffer.append(mPriveinceName).append("、")
                        .append(mCityName).append("、")
                        .append(mCountyName);
                setInputText(mTvEquipmentAddress, strBuffer.toString());
            }
        });
        // Copies every id and name from the picker. The delayed delayedInitializeUI call then
        // rebuilds the category-dependent rows and resets the image tiles, discarding photos
        // chosen under the previous category.
        mBusSelectedDeviceInfo = FenrivoBus.getDefault().register("BusTagDrawerModel", SelectDeviceInfoEntity.class).subscribe(new Action1<SelectDeviceInfoEntity>() {
            @Override
            public void call(SelectDeviceInfoEntity item) {
                isChange = true;
                mBrandId = item.getmBrandId();
                mBrandName =  item.getmBrandName();
                mCategoryId = item.getmCategoryId();
                mCategoryName =  item.getmCategoryName();
                mSeriesId = item.getmSeriesId();
                mSeriesName = item.getmSeriesName();
                mModelName = item.getmModelName();
                mModelId = item.getmModelId();
                mChildCategoryId = item.getChildCategoryId();

                StringBuffer strBuffer = new StringBuffer();
                strBuffer.append(mBrandName).append("-").append(mModelName);

                setInputText(mTvEquipmentDeviceInfo, strBuffer.toString());


                //延迟加载，等待关闭抽屉框
                Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        delayedInitializeUI(mCategoryName);
                    }
                });


            }

        });
        mBusSelectedOutYear = FenrivoBus.getDefault().register("BusTagDrawerOutYear", Integer.class).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer item) {
                // Re-picking the same year only closes the drawer and leaves isChange as it was.
                if (mOutYear == item) {
                    closeDrawer();
                    return;
                }
                isChange = true;
                mOutYear = item;
                setInputText(mTvEquipmentFactoryLife, Integer.toString(mOutYear));
                closeDrawer();
            }
        });

        // The raw ArrayList is stored as-is and its elements are read as KeyValueParcelable.
        // Values are joined with "、" and deleteCharAt drops the trailing separator, so [A, B]
        // gives "A、B、" and then "A、B". An empty or null list puts the grey hint back.
        mBusSelectedMaintenance = FenrivoBus.getDefault().register("BusTagDrawermainteanceHistory", ArrayList.class).subscribe(new Action1<ArrayList>() {
            @Override
            public void call(ArrayList list) {
                isChange = true;
                mMaintenanceList = list;
                if (mMaintenanceList != null && !mMaintenanceList.isEmpty()) {
                    StringBuffer strBuffer = new StringBuffer();
                    for (KeyValueParcelable keyValue : mMaintenanceList) {
                        strBuffer.append(keyValue.getValue()).append("、");
                    }
                    strBuffer.deleteCharAt(strBuffer.length() -1);
                    setInputText(mTvEquipmentMainTenanceHistory, strBuffer.toString());
                } else {
                    resetInputText(mTvEquipmentMainTenanceHistory);
                }
                closeDrawer();
            }
        });


        // Same join-or-reset handling as the maintenance list, applied to accident records.
        mBusAccident = FenrivoBus.getDefault().register("BusTagAccident", ArrayList.class).subscribe(new Action1<ArrayList>() {
            @Override
            public void call(ArrayList list) {
                isChange = true;
                mAccidentList = list;
                if (mAccidentList != null && !mAccidentList.isEmpty()) {
                    StringBuffer strBuffer = new StringBuffer();
                    for (KeyValueParcelable keyValue : mAccidentList) {
                        strBuffer.append(keyValue.getValue()).append("、");
                    }
                    strBuffer.deleteCharAt(strBuffer.length() -1);
                    setInputText(mTvEquipmentIsAccident, strBuffer.toString());
                } else {
                    resetInputText(mTvEquipmentIsAccident);
                }
                closeDrawer();
            }
        });
        // Same handling for structure choices, which submit requires only for dealers with a 挖掘机
        // category.
        mBusStucture = FenrivoBus.getDefault().register("BusTagStucture", ArrayList.class).subscribe(new Action1<ArrayList>() {
            @Override
            public void call(ArrayList list) {
                isChange = true;
                mStructureList = list;
                if (mStructureList != null && !mStructureList.isEmpty()) {
                    StringBuffer strBuffer = new StringBuffer();
                    for (KeyValueParcelable keyValue : mStructureList) {
                        strBuffer.append(keyValue.getValue()).append("、");
                    }
                    strBuffer.deleteCharAt(strBuffer.length() -1);
                    setInputText(mTvEquipmentStructure, strBuffer.toString());
                } else {
                    resetInputText(mTvEquipmentStructure);
                }
                closeDrawer();
            }
        });


        // A back event from the picker only closes the drawer; no value changes.
        mBusBack = FenrivoBus.getDefault().register("busBack", String.class).subscribe(new Action1<String>() {
            @Override
            public void call(String key) {
                closeDrawer();
            }
        });
        // Same join-or-reset handling for promise choices, shown in mTvPromise; submit treats this
        // list as optional.
        mBusIndemity = FenrivoBus.getDefault().register("BusTagIndemnityItem", ArrayList.class).subscribe(new Action1<ArrayList>() {
            @Override
            public void call(ArrayList list) {
                isChange = true;
                mIndemnityList = list;
                if (mIndemnityList != null && !mIndemnityList.isEmpty()) {
                    StringBuffer strBuffer = new StringBuffer();
                    for (KeyValueParcelable keyValue : mIndemnityList) {
                        strBuffer.append(keyValue.getValue()).append("、");
                    }
                    strBuffer.deleteCharAt(strBuffer.length() -1);
                    setInputText(mTvPromise, strBuffer.toString());
                } else {
                    resetInputText(mTvPromise);
                }
                closeDrawer();
            }
        });
    }


    /**
     * 按设备分类切换挖掘机相关的选项、图片提示和图片模板
     */
    private void delayedInitializeUI(String categoryTagName){

        // Matches submit, which requires a structure choice only when the user type is 1 and the
        // category name contains 挖掘机.
        if (categoryTagName.contains("挖掘机") && mUserType == 1) {//只有挖掘机的经销商显示结构
            mVStructureLine.setVisibility(View.VISIBLE);
            mRlStructure.setVisibility(View.VISIBLE);
        } else {
            mVStructureLine.setVisibility(View.GONE);
            mRlStructure.setVisibility(View.GONE);
        }

        mTvImgDesc.setText(getString(R.string.league_equipment_img_hint, "" + getImgSizeMin(), "" + getImgSizeMax() ));

        if (categoryTagName.contains("挖掘机")) {
            SpannableString spannableString = new SpannableString(getString(R.string.league_equipment_img_excavator_desc));
            // Excavator text is colored from a fixed offset to the end; the other text is grey
            // over its whole length.
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_028CE6)), 16, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvEquipmentImgDesc.setText(spannableString);

            mVIsDachui.setVisibility(View.VISIBLE);
            mVOperatingType.setVisibility(View.VISIBLE);
            mRlIsDachui.setVisibility(View.VISIBLE);
            mRlOperatingType.setVisibility(View.VISIBLE);
        } else {
            SpannableString spannableString = new SpannableString(getString(R.string.league_equipment_img_desc));
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_7D7D7D)), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvEquipmentImgDesc.setText(spannableString);

            mVIsDachui.setVisibility(View.GONE);
            mVOperatingType.setVisibility(View.GONE);
            mRlIsDachui.setVisibility(View.GONE);
            mRlOperatingType.setVisibility(View.GONE);
        }


        //在换图，不然其他配图多选会有缓存数据
        if (mDelImgList == null) {
            // Every old tile is moved into mDelImgList and the preselected paths are cleared, then
            // the list is refilled in place so the adapter, which holds the same list, sees the
            // new template.
            mDelImgList = new ArrayList<>();
        }
        if (mOtherImgPathList != null) {
            mOtherImgPathList.clear();
        }
        mDelImgList.addAll(mImgList);
        mImgList.clear();
        // This call passes the category name, while initView passed the category id.
        mImgList.addAll(LeagueAddImgTemplate.getDefaultTemplateData(mUserType, categoryTagName));
        mImgAdapter.notifyDataSetChanged();
    }


    private void closeDrawer() {
        // Only LeagueEquipmentAddOrEditActivity has drawers; under any other host this does
        // nothing.
        if (getActivity() instanceof LeagueEquipmentAddOrEditActivity) {
            ((LeagueEquipmentAddOrEditActivity)getActivity()).closeDrawers();
        }
    }


    /**
     * Uploads one tile under the key title + path, which uploadSuccess and uploadFail recompute to
     * find it. Callback type 0 is success, type 1000 is ignored here, and any other type is a
     * failure; nothing runs once the activity is gone or finishing.
     */
    private void upload(final String key, String path) {
        LeagueImageToUploadEntity entity = new LeagueImageToUploadEntity(path, key);
        ImageUploadUtil.getInst().upload(entity, new PublishListener.GeneralCallback() {
            @Override
            public void onGeneralCallback(int type, int extra, Object o) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                LeagueImageToUploadEntity entity = (LeagueImageToUploadEntity) o;
                if (type == 0) {
                    uploadSuccess(entity.getKey(), entity.getPath(), entity.getUrl());
                } else if (type != 1000) {
                    uploadFail(entity.getKey(), entity.getPath());
                }
            }
        });
    }

    /**
     * Batch upload of new "49" photos. The list is copied into a List<ImageToUploadEntity> because
     * that is the type the uploader accepts. Type 1000 clears isImgUpload, type 0 marks a tile
     * done, and other types mark it failed.
     */
    protected void upload(List<LeagueImageToUploadEntity> list) {
        isImgUpload = true;
        isChange= true;
        List<ImageToUploadEntity> imgList = new ArrayList<>();
        imgList.addAll(list);
        ImageUploadUtil.getInst().upload(imgList, new PublishListener.GeneralCallback() {
            @Override
            public void onGeneralCallback(int type, int extra, Object o) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                LeagueImageToUploadEntity entity = (LeagueImageToUploadEntity) o;
                if (type == 0) {
                    uploadSuccess(entity.getKey(), entity.getPath(), entity.getUrl());
                } else if (type == 1000) {
                    isImgUpload = false;
                } else {
                    uploadFail(entity.getKey(), entity.getPath());
                }
            }
        });
    }

    private void resetInputText(TextView view) {
        // Restores the grey "please select" hint used by the multi-select rows when their list is
        // emptied.
        view.setTextColor(getResources().getColor(R.color.c_999999));
        view.setText(R.string.league_sel_hint);
    }


    protected void setInputText(TextView view, String title){
        // An empty title leaves the old text and color unchanged.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        view.setText(title);
        view.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Wraps the caller's listener so that any non-null pick sets isChange and dismisses the dialog
     * after the caller has stored the value.
     */
    private void showButtonMenu(ArrayList<DialogMenuItem> list, final BottomDialogUtils.OnMyOperItemClick listener) {
        final BottomDialogUtils bottomDialogUtils = new BottomDialogUtils(getActivity(),list,null);
        bottomDialogUtils.setOnMyOperItemClick(new BottomDialogUtils.OnMyOperItemClick() {
            //记录是否点击了的
            @Override
            public void onMyOperItemClick(DialogMenuItem addMenuItem) {
                if (addMenuItem == null){
                    return;
                }
                isChange = true ;
                if (listener != null){
                    listener.onMyOperItemClick(addMenuItem);
                }
                bottomDialogUtils.dismiss();
            }
        });
        bottomDialogUtils.isTitleShow(false).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_DESC_INPUT && resultCode == Activity.RESULT_OK && data != null) {
            String result = data.getStringExtra("Content");
            // Compares trimmed current text with the result, so returning unchanged text does not
            // set isChange.
            if (!mTvEquipmentDesc.getText().toString().trim().equals(result)) {
                isChange = true;
                mTvEquipmentDesc.setText(result);
            }
        } else if (requestCode >= REQUEST_CODE_IMAGE && resultCode == Activity.RESULT_OK && requestCode <= (REQUEST_CODE_IMAGE + mImgList.size())) {
            // The range check keeps codes between the image base and base + size; the index is the
            // code minus REQUEST_CODE_IMAGE, so 20004 selects tile 4. Only the first returned path
            // is used.
            ArrayList<String> mResults = (ArrayList<String>) data.getSerializableExtra("outputList");
            LeagueAddImgEntity entity = mImgList.get(requestCode - REQUEST_CODE_IMAGE);
            if (mDelImgList == null){
                mDelImgList = new ArrayList<>();
            }
            // The tile's previous photo is recorded before it is overwritten.
            mDelImgList.add(entity.clone());
            if ("49".equals(entity.getPosition())) {
                // For a "49" tile, the old path is replaced by the new one so the selector's
                // preselected list matches the grid.
                mOtherImgPathList.remove(entity.getPath());
                mOtherImgPathList.add(mResults.get(0));
            }
            entity.setPath(mResults.get(0));
            entity.setState(LeagueAddImgEntity.UploadState.UPLOAD);
            // Id and url are cleared, so until the upload succeeds the tile holds only the new
            // local path.
            entity.setId(null);
            entity.setUrl(null);
            mImgAdapter.notifyDataSetChanged();
            // The key uses the same title + path formula that uploadSuccess and uploadFail match
            // against.
            upload(entity.getTitle() + entity.getPath(), entity.getPath());
        } else if (requestCode == REQUEST_CODE_IMAGE_MULTIPLE && resultCode == Activity.RESULT_OK) {
            uploadImgByMultipleSel((ArrayList<String>) data.getSerializableExtra("outputList"));
        }

    }

    private void uploadImgByMultipleSel(ArrayList<String> selectList) {
        //其他配图的更新
        mImgList.remove(mImgList.size() - 1);// 先去除“+”的条目
        // The returned list is the full desired set of "49" photos, because the selector started
        // with the current paths preselected. The trailing add tile has already been removed
        // above.
        List<LeagueAddImgEntity> removeAdvertiseList = new ArrayList<>();
        List<String> removePathList = new ArrayList<>();
        for (LeagueAddImgEntity entity : mImgList) {//以前没有的删除，新增已经上传过的忽略
            // Shown "49" photos that are missing from the new selection are removed. For example,
            // with A and B shown and B and C selected, A is removed, B is kept and C is added.
            if ("49".equals(entity.getPosition()) && !TextUtils.isEmpty(entity.getPath()) && !selectList.contains(entity.getPath())) {
                removeAdvertiseList.add(entity);
                if (!TextUtils.isEmpty(entity.getPath())) {
                    removePathList.add(entity.getPath());
                }
            }
        }
        mOtherImgPathList.removeAll(removePathList);
        mImgList.removeAll(removeAdvertiseList);
        List<LeagueImageToUploadEntity> uploadMultipleImgList = new ArrayList<>();
        for (String path : selectList) {
            // Paths still in mOtherImgPathList are already shown and uploading or uploaded, so
            // they get no new tile.
            if (mOtherImgPathList.contains(path)) {//如果上传过，则不做处理
                continue;
            }
            LeagueAddImgEntity item = new LeagueAddImgEntity();
            item.setPosition("49");
            item.setPath(path);
            item.setTitle(LeagueAddImgTemplate.OTHER_IMN_NAME);
            item.setState(LeagueAddImgEntity.UploadState.UPLOAD);
            mImgList.add(item);
            mOtherImgPathList.add(path);
            uploadMultipleImgList.add(new LeagueImageToUploadEntity(path,item.getTitle() + item.getPath()));
        }
        // The add tile returns only below the maximum; with max 20 and 20 tiles the grid ends on a
        // photo.
        if (mImgList.size() < getImgSizeMax()) {
            mImgList.add(new LeagueAddImgEntity("49", LeagueAddImgTemplate.OTHER_IMN_NAME));
        }
        mImgAdapter.notifyDataSetChanged();
        upload(uploadMultipleImgList);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering stops picker callbacks from writing into views that no longer exist.
        FenrivoBus.getDefault().unregister(mBusSelectedAddress, mBusSelectedDeviceInfo, mBusBack, mBusSelectedOutYear, mBusSelectedMaintenance, mBusAccident, mBusStucture, mBusIndemity);
    }

    /**
     * The keys must match those read in onCreateView.
     */
    public static Bundle buildBundle(int userType, String mobile) {
        Bundle bundle = new Bundle();
        bundle.putString("Mobile", mobile);
        bundle.putInt("UserType", userType);
        return bundle;
    }

    protected void uploadSuccess(String key, String path, String url) {
        if (mImgList == null){
            return;
        }
        for (LeagueAddImgEntity entity : mImgList) {
            // Only a tile still in UPLOAD state with the same key is updated. A tile that was
            // deleted or re-picked meanwhile no longer matches, so a late result is dropped.
            if (key.equals(entity.getTitle() + entity.getPath()) && entity.getState() == LeagueAddImgEntity.UploadState.UPLOAD) {
                entity.setState(LeagueAddImgEntity.UploadState.SUCCESS);
                entity.setUrl(url);
                if (getActivity() == null || getActivity().isFinishing()){
                    return;
                }
                // The uploader's callback thread is not known here, so the adapter is refreshed on
                // the UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mImgAdapter.notifyDataSetChanged();
                    }
                });
                break;
            }
        }
    }

    protected void uploadFail(String key, String path) {
        if (mImgList == null){
            return;
        }
        for (LeagueAddImgEntity entity : mImgList) {
            // Unlike uploadSuccess, the state is not checked; the first tile whose key matches is
            // marked FAIL.
            if (key.equals(entity.getTitle() + entity.getPath())) {
                entity.setState(LeagueAddImgEntity.UploadState.FAIL);
                if (getActivity() == null || getActivity().isFinishing()){
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mImgAdapter.notifyDataSetChanged();
                    }
                });
                break;
            }
        }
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
     * Upper photo count, counting all tiles: user type 2 gets 20 for 挖掘机 categories and 22
     * otherwise; other types get 20 and 21.
     */
    protected int getImgSizeMax(){
        if (mUserType == 2){//联赛合伙人
            if (mCategoryName.contains("挖掘机")){
                return 20;
            }
            return 22;
        }
        if (mCategoryName.contains("挖掘机")){
            return 20;
        }
        return 21;
    }

    /**
     * Lower photo count: user type 2 gets 15 for 挖掘机 categories and 7 otherwise; other types get
     * 14 and 6.
     */
    protected int getImgSizeMin(){
        if (mUserType == 2){//联赛合伙人
            if (mCategoryName.contains("挖掘机")){
                return 15;
            }
            return 7;
        }
        if (mCategoryName.contains("挖掘机")){
            return 14;
        }
        return 6;
    }

    /**
     * Used only in the count error text: for example, a dealer with a non-excavator category gets
     * 6 − 1 = 5, and a partner with a 挖掘机 category gets 15 − 2 = 13.
     */
    protected int getOtherImgNumMin(){
        if (mUserType == 2){//联赛合伙人
            return getImgSizeMin() - 2;
        }
        return getImgSizeMin() - 1;
    }


    public void confirmBackDailog() {
        // With no edits the activity closes at once; otherwise the user confirms, and cancelling
        // keeps the form open.
        if (!isChange) {
            getActivity().finish();
            return;
        }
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


    protected void submit(){
        //销售员
        final String sellerName = mEtTheSellerName.getText().toString();
        if (TextUtils.isEmpty(sellerName)){
            MyToast.showToast(getActivity(), R.string.err_input_contacts);
            return;
        }
        // A name must be at least two characters long and, per the pattern below, contain only CJK
        // unified ideographs and ASCII letters: no digits, spaces or punctuation.
        if (sellerName.length() < 2) {
            MyToast.showToast(getActivity(), R.string.error_name);
            return;
        }

        if ( ! StringUtil.checkChar(sellerName, "^[\\u4E00-\\u9FA5A-Za-z]+$")) {
            MyToast.showToast(getActivity(), getString(R.string.league_user_name_error_format));
            return;
        }

        final String mobile = mEtTheSellerMobileNum.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            MyToast.showToast(getActivity(), getString(R.string.err_input_mobile));
            return;
        }
        String sn = mEtEquipmentSerialNum.getText().toString();
        if (TextUtils.isEmpty(sn)){
            MyToast.showToast(getActivity(), getString(R.string.league_not_input_sn));
            return;
        }
        // The serial number must be non-empty and contain only ASCII letters and digits.
        if ( ! StringUtil.checkChar(sn, "^[A-Za-z0-9]+$")) {
            MyToast.showToast(getActivity(), getString(R.string.league_sn_format_error));
            return;
        }
        if (TextUtils.isEmpty(mTvEquipmentDeviceInfo.getText().toString())){
            MyToast.showToast(getActivity(), getString(R.string.not_input_device_info));
            return;
        }
        String priceStr = mEtEquipmentPrice.getText().toString().trim();
        double price;
        try {
            // Price checks run in order: it must parse, must not be 0, must be below 10000, then
            // must pass isMeetPoint. "12.5" passes, "12.55" fails the last check, and "-3" parses
            // but fails the pattern. The original string, not the double, is what gets sent.
            price = Double.parseDouble(priceStr);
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
        if (!isMeetPoint(priceStr)) {
            MyToast.showToast(getActivity(), R.string.error_point);
            return;
        }
        if (mOutYear == 0){
            MyToast.showToast(getActivity(), R.string.err_input_factory_life);
            return;
        }
        if (TextUtils.isEmpty(mProvinceId) || TextUtils.isEmpty(mCityId) || TextUtils.isEmpty(mCountyId)) {
            MyToast.showToast(getActivity(), R.string.err_input_category_location);
            return;
        }
        if (mTvEquipmentIsHasInvoice.getTag() == null) {
            MyToast.showToast(getActivity(), R.string.league_not_sel_invoice);
            return;
        }

        // The invoice tag holds the resId Integer stored by the menu callback.
        final int invoiceType = (Integer)mTvEquipmentIsHasInvoice.getTag();
        if (mTvEquipmentIsHasCertificate.getTag() == null) {
            MyToast.showToast(getActivity(), R.string.league_not_sel_cert);
            return;
        }
        final int certType = (Integer)mTvEquipmentIsHasCertificate.getTag();
        String hoursStr = mEtEquipmentHours.getText().toString().trim();
        if (TextUtils.isEmpty(hoursStr)) {
            MyToast.showToast(getActivity(), R.string.err_input_hours);
            return;
        }
        long hours = 0;
        try {
            // Hours must parse as a long and be at most 99999; "1.5" fails parsing.
            hours = Long.parseLong(hoursStr);
        } catch (Exception e) {
            MyToast.showToast(getActivity(), R.string.league_hours_format_error);
            return;
        }
        if (hours > 99999) {
            MyToast.showToast(getActivity(), R.string.max_hour);
            return;
        }

        int dachui = 0;
        int operatingType = 0;
        // Hammer and operating type are required only for 挖掘机 categories; otherwise 0 is sent for
        // both.
        if (mCategoryName.contains("挖掘机")){
            if (mTvEquipmentIsDachui.getTag() == null){
                MyToast.showToast(getActivity(), R.string.league_not_sel_is_hammer_status);
                return;
            }
            dachui = (Integer)mTvEquipmentIsDachui.getTag();

            if (mTvEquipmentOperatingType.getTag()== null) {
                MyToast.showToast(getActivity(), R.string.league_not_sel_operating_type);
                return;
            }
            operatingType = (Integer)mTvEquipmentOperatingType.getTag();

        }

        if (mTvEquipmentIsOfficialPaint.getTag() == null) {
            MyToast.showToast(getActivity(), R.string.league_not_sel_paint);
            return;
        }
        int bodyPaint = (Integer)mTvEquipmentIsOfficialPaint.getTag();
        if (mTvEquipmentIsNotDebts.getTag() == null) {
            MyToast.showToast(getActivity(), R.string.league_not_sel_debts);
            return;
        }
        int isNotDebts = (Integer)mTvEquipmentIsNotDebts.getTag();
        if (mTvEquipmentIsNotSell.getTag() == null) {
            MyToast.showToast(getActivity(), R.string.league_not_sel_not_sell);
            return;
        }
        int isNotSell = (Integer)mTvEquipmentIsNotSell.getTag();
        if (mMaintenanceList == null || mMaintenanceList.isEmpty()) {
            MyToast.showToast(getActivity(), R.string.league_not_sel_maintenance);
            return;
        }
        // Keys are joined with commas, so keys 2 and 5 give "2,5".
        String maintenanceId = "";
        for (KeyValueParcelable item : mMaintenanceList) {
            if (!TextUtils.isEmpty(maintenanceId)) {
                maintenanceId += ",";
            }
            maintenanceId += Integer.toString(item.getKey());
        }
        if (mAccidentList == null || mAccidentList.isEmpty()) {
            MyToast.showToast(getActivity(), R.string.league_not_sel_accident);
            return;
        }
        String accidentId = "";
        for (KeyValueParcelable item : mAccidentList) {
            if (!TextUtils.isEmpty(accidentId)) {
                accidentId += ",";
            }
            accidentId += Integer.toString(item.getKey());
        }
        String structure = "";
        // Structure is required only for dealers with a 挖掘机 category, matching the row visibility
        // set in delayedInitializeUI; otherwise an empty string is sent.
        if (mUserType == 1 && mCategoryName.contains("挖掘机")) {
            if (mStructureList == null || mStructureList.isEmpty()){
                MyToast.showToast(getActivity(), R.string.league_not_sel_structure);
                return;
            }
            for (KeyValueParcelable item : mStructureList) {
                if (!TextUtils.isEmpty(structure)) {
                    structure += ",";
                }
                structure += Integer.toString(item.getKey());
            }
        }

        int outAddressType = 0;
        // Out-address is required only for dealers; other types send 0.
        if (mUserType == 1) {
            if (mTvEquipmentOutAddress.getTag() == null) {
                MyToast.showToast(getActivity(), R.string.league_not_sel_out_address);
                return;
            }
            outAddressType = (Integer) mTvEquipmentOutAddress.getTag();
        }
        String desc = mTvEquipmentDesc.getText().toString().trim();
        // The description is checked after trimming, so whitespace alone counts as empty.
        if (TextUtils.isEmpty(desc)){
            MyToast.showToast(getActivity() , R.string.league_not_input_desc);
            return;
        }

        String indemnity = "";
        // Promises are optional and collected only for dealers; otherwise an empty string is sent.
        if (mUserType == 1 && mIndemnityList != null && !mIndemnityList.isEmpty()) {
            for (KeyValueParcelable item : mIndemnityList) {
                if (!TextUtils.isEmpty(indemnity)) {
                    indemnity += ",";
                }
                indemnity += Integer.toString(item.getKey());
            }
        }

        if (mImgList == null || mImgList.isEmpty()){
            MyToast.showToast(getActivity(), R.string.league_not_upload_img);
            return;
        }

        // Any failed or still-uploading tile blocks submission. A fixed tile must hold a photo,
        // while a "49" tile in NONE state (the add tile) is allowed.
        for (LeagueAddImgEntity entity : mImgList) {
            if (entity.getState() == LeagueAddImgEntity.UploadState.FAIL){
                MyToast.showToast(getActivity(), R.string.league_upload_fail);
                return;
            }

            if (entity.getState() == LeagueAddImgEntity.UploadState.UPLOAD){
                MyToast.showToast(getActivity(), R.string.league_upload_loading);
                return;
            }

            if (!"49".equals(entity.getPosition()) && (entity.getState() == LeagueAddImgEntity.UploadState.NONE)) {
                MyToast.showToast(getActivity(), R.string.league_img_not_upload);
                return;
            }
            if ("49".equals(entity.getPosition())) {
            }
        }

        //用户输入后的图集
        int imgSizeMin = getImgSizeMin();
        int imgSizeMax = getImgSizeMax();
        // size − 1 leaves out the trailing add tile. For example, a dealer with a non-excavator
        // category and 6 tiles counts 5, which is below the minimum of 6, so submit stops. The
        // range check is skipped when mHasLocked is set.
        if ( (! mHasLocked) && (mImgList.size() - 1 < imgSizeMin || mImgList.size() > imgSizeMax )) {
            MyToast.showToast(getActivity(), getString(R.string.league_img_size_fail,"" + getOtherImgNumMin()));
            return;
        }

        // The request token is the current user's sign.
        String token = ZalneVoGlobal.getInst().getUser().getSign();
        requestApi(token, sellerName, mobile, sn, mCategoryId, mBrandId, mModelId, mSeriesId, mChildCategoryId, priceStr, mOutYear, mProvinceId , mCityId, mCountyId, invoiceType, certType, hours, dachui, operatingType, bodyPaint, isNotDebts, isNotSell, maintenanceId, accidentId, structure, outAddressType, desc, indemnity);
    }

    protected void requestApi(String token, final String sellerName,
                              final String sellerPhone, String snCode,
                              String categoryId, String brandId, String modelId, String seriesId,
                              String childCategoryId,
                              String price,
                              int outYear, String mProvinceId , String mCityId, String mCountyId,
                              int invoiceType, int certType, long hours, int dachuiType, int operatingType, int bodyPaint, int debtsRequire, int sellRequire,
                              String maintenanceId, String accidentId, String structureId, int outAddressType, String combinedDetail, String indemnity) {
        showProgressDialog();
        // The tile list itself is handed to the API along with the validated fields.
        final LeagueUserApiEquipmentPublish api = new LeagueUserApiEquipmentPublish(token, sellerName, sellerPhone, snCode, categoryId, brandId, modelId, seriesId, childCategoryId, price, outYear, mProvinceId , mCityId, mCountyId, invoiceType ,certType, hours, dachuiType, operatingType, bodyPaint,debtsRequire, sellRequire, maintenanceId, accidentId, structureId,outAddressType, combinedDetail, indemnity, mImgList);
        ZalneVoHttpClient.execute(api, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                // If the activity is gone the callback returns before hiding the dialog, because
                // the dialog belongs to that activity.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                hideProgressDialog();
                // Status 0 means success: a partner's name and phone are saved for next time,
                // RESULT_OK is set, a refresh event is posted and the activity closes. Any other
                // status shows the server message and leaves the form as it is.
                if (response.mStatus == 0) {
                    if (mUserType == 2){//联赛合伙人
                        ZalneVoGlobal.getInst().setKeyValue(SP_KEY_USER_NAME, sellerName);
                        ZalneVoGlobal.getInst().setKeyValue(SP_KEY_USER_MOBILE, sellerPhone);
                    }
                    MyToast.showToast(getActivity(), R.string.league_equipment_add_submit);
                    getActivity().setResult(Activity.RESULT_OK);
                    FenrivoBus.getDefault().post(REQUEST_CODE_IS_REFRESH_LEAGUE_PARTNER, true);
                    getActivity().finish();
                } else {
                    MyToast.showToast(getActivity(), response.mMsg);
                }
            }
        });
    }

    protected boolean isMeetPoint(String data){
        // matches() requires the whole string to fit: one or more digits, then optionally a point
        // and exactly one digit. "100" and "9.9" match, while "9.", ".5" and "9.95" do not.
        Pattern pattern = Pattern.compile("^[\\d]+(\\.\\d)?");
        java.util.regex.Matcher matcher = pattern.matcher(data);
        return matcher.matches();
    }

}
