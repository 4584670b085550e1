/*
 * Builds the repair-shop registration form. It collects a shop type, service items, a region, a
 * map-marked position, a contact phone, detail text, a licence photo and shop photos, checks them,
 * and sends them through RepairApiPublish. Region and service-item choices arrive over two
 * FenrivoBus subscriptions, which onCreateView registers and onDestroy releases. Map position,
 * phone and detail text come back through onActivityResult, keyed by request code. Shop photos
 * live in map, keyed by local path, with an upload flag per entry (1 uploading, 2 done, 3 failed);
 * uploadImageList, the upload callbacks and getImageUploadName read and change that shared state.
 */
package com.fenrivo.zalnevo.fragment.repair;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog;
import fenrivo.sdk.uiview.progressbar.ProgressWheel;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import fenrivo.sdk.utils.SoftInputUtil;

import com.fenrivo.imageupload.ImageUploadUtil;
import com.fenrivo.imageupload.ImageUploadUtil.ImageToUploadEntity;
import com.fenrivo.imageupload.PublishListener.GeneralCallback;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.repair.AMapMarkPositionActivity;
import com.fenrivo.zalnevo.activity.repair.DetailInfoInputActivity;
import com.fenrivo.zalnevo.activity.repair.PhotoAlbumActivity;
import com.fenrivo.zalnevo.activity.repair.RepairAddShopInfoActivity;
import com.fenrivo.zalnevo.activity.repair.RepairContactInfoActivity;
import com.fenrivo.zalnevo.adapter.repair.ShowSelectPhotoAdapter;
import com.fenrivo.zalnevo.api.repair.RepairApiPublish;
import com.fenrivo.zalnevo.api.repair.RepairInfoApiDictRepair;
import com.fenrivo.zalnevo.common.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.common.constants.Constants;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.entity.EquipmentEntity;
import com.fenrivo.zalnevo.entity.repair.EquipmentPhotoEntity;
import com.fenrivo.zalnevo.entity.repair.RepairDictEntity;
import com.fenrivo.zalnevo.publish.activity.ImageSelectorActivity;
import com.fenrivo.zalnevo.publish.entity.SelectedAddressEntity;
import com.fenrivo.zalnevo.publish.utils.SerializableMap;
import com.fenrivo.zalnevo.searchlist.utils.BottomDialogUtils;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.StringUtil;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.widget.DialogMenuItem;
import com.fenrivo.zalnevo.widget.MyTipDialog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zalnevo.generator.entity.RepairAddServiceTypeEntity;
import com.zalnevo.generator.entity.RepairAddShopTypeEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Subscription;
import rx.functions.Action1;

public class RepairAddShopInfoFragment extends UmengTrackFragment implements View.OnClickListener {

    /**
     * Bus tag that initBus listens on for the selected service-item map. A sender must post a Map
     * under exactly this string, or the form never receives the service items.
     */
    public final static String BUS_SERVICE_ITEM_TO_MAIN_CONTENT_TAG = "ServiceItemToMainContent";

    /**
     * Paths last returned by the image picker, or rebuilt from the photo browser's result. They
     * are handed back to the picker as the current selection, and uploadImageList treats them as
     * the wanted set of shop photos. The field is null until the first pick.
     */
    ArrayList<String> images;
    private FenrivoProgressiveDialog mProgressiveDialog;
    /**
     * initView fills only one of mMobile and mTelePhone. The phone branches of onActivityResult
     * clear the other one once theirs is non-empty, and both values are passed to the publish API
     * as they stand.
     */
    private String mMobile;
    private String mTelePhone;
    private TextView mTvShopType;
    private TextView mTvShopAddressName;
    private TextView mTvMarkAddress;
    private RelativeLayout mRlRepairShop;
    private TextView mBtnUpLoadLicense;
    /**
     * Latitude and longitude are kept as the Double.toString text of the values returned by the
     * map activity, and are sent in that form.
     */
    private String mLatitude;
    private String mLongitude;
    private String mCityName;
    private String mCountyId;
    private String mCountyName;
    private String mCityId;
    private String mProvinceId;
    private String mProvinceName;
    /**
     * City reported with the last map mark. When set, it is preferred over mCityName when the map
     * is reopened at an existing mark.
     */
    private String mMarkCity;
    private TextView mTvPhoneNumber;
    /**
     * Shop type id from the dictionary. onDataRead defaults it to the first entry, and the
     * shop-type menu replaces it.
     */
    private int mShopTypeId;
    private SimpleDraweeView mIvLicenseImg;
    private ProgressWheel mProgressWheel;
    private ProgressWheel mProgressWheelLicense;
    private TextView mTvUploadFail;
    private TextView mBtnUploadShopImg;
    private GridView mGvShopImage;
    private TextView mTvUploadFailShopImg;
    /**
     * Server URL of the licence image. It is set only when the upload returns code 0, so it stays
     * null if no licence was uploaded, and it is submitted either way.
     */
    private String mImgNameBusinessLicen;
    private String mDetailInfo;
    /**
     * Id string that the activity builds from the selected service-item map. addShopSubmit refuses
     * to send while it is empty.
     */
    private String mServiceItems;
    private EditText mEtStoreAddress;
    private EditText mEtContact;
    private EditText mEtShopName;
    private String mBossName;
    private TextView mTvShopAddress;
    private TextView mTvSignAddress;
    private ImageRequest request;
    private TextView mTvDetailInfo;
    /**
     * Set when the bus reports a different county, and cleared when a new map mark comes back.
     * While true, the map picker starts from the region names instead of the old mark.
     */
    private boolean mCityisChange;
    private ShowSelectPhotoAdapter mShowSelectPhotoAdapter;
    /**
     * Shop photos keyed by local path. uploadImageList creates a LinkedHashMap here, so the grid
     * and the submitted name list follow insertion order.
     */
    private SerializableMap<String, EquipmentPhotoEntity> map;
    private TextView mTvShopServicType;
    /**
     * Handed to the activity's filter fragment so that it can show the current choice. Each map
     * posted on the service-item bus replaces it.
     */
    private Map<Integer, RepairAddServiceTypeEntity> mSelectedServiceItemMap = new HashMap<>();
    private Subscription mBusSelectAreaSubscriber;
    private Subscription mBusServiceItemToMainContentSubscriber;
    private SpringView mSpringView;
    /**
     * onActivityResult first tests the picker and photo-browser codes, then also switches on these
     * codes. Two codes with the same value would therefore run both branches for one result.
     */
    public final int ACTIVITY_FORRESULT_SHOP_SIGN_CODE = 2;
    public final int ACTIVITY_FORRESULT_PHONENUMBER_CODE = 3;
    public final int ACTIVITY_FORRESULT_TELEPHONE_CODE = 4;
    public final int ACTIVITY_FORRESULT_DETAILINFO_CODE = 5;
    public final int PHOTO_BROWSE_GRIDVIEW_CODE = 12;
    private final String INTENT_EXTER_GRIDBROWSE = "GridViewBrowse";
    /**
     * Sticky flag: once any tracked choice changes, it stays true for the life of the fragment.
     */
    private boolean isEdit = false;
    /**
     * 2 means licence and 1 means shop photos. Both picks return under the same
     * ImageSelectorActivity.REQUEST_IMAGE code, so this field is the only thing that routes the
     * result.
     */
    private int mSelectMode;
    /**
     * True while the local dictionary needs refreshing. A pull-to-refresh only fetches from the
     * network while this is true.
     */
    private boolean isIsupdate;


    /**
     * Creation order matters: the progress dialog and bus subscriptions come first, then the
     * global image limit, then the views. preLoading runs last because it uses mSpringView, which
     * initView creates.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_repair_add_shop_info, null);
        mProgressiveDialog = new FenrivoProgressiveDialog(getActivity());
        initBus();
        // Sets the shared static picker cap to 5 before any picker can open. pickImage reads this
        // value back.
        Constants.PUBLISH_MAX_IMAGE_NUM = 5;
        initView(view);
        preLoading();
        return view;
    }

    private void initView(View view) {
        mSpringView = (SpringView)view.findViewById(R.id.springview);
        mSpringView.setType(SpringView.Type.FOLLOW);
        mSpringView.setHeader(new AliHeader(getActivity(), R.mipmap.icon_spring_ali, true));

        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // With a fresh dictionary there is nothing to fetch, so the refresh animation is
                // ended at once.
                if(isIsupdate){
                    preNetworkData();
                }else {
                    mSpringView.onFinishFreshAndLoad();
                }
            }

            // Left empty: only the header refresh is used on this screen.
            @Override
            public void onLoadmore() {
            }
        });

        view.findViewById(R.id.ll_repair_shop_type).setOnClickListener(this);
        view.findViewById(R.id.ll_repair_service_type).setOnClickListener(this);
        view.findViewById(R.id.ll_repair_address).setOnClickListener(this);
        view.findViewById(R.id.ll_repair_sign_address).setOnClickListener(this);
        view.findViewById(R.id.ll_repair_contact_phonenumber).setOnClickListener(this);
        view.findViewById(R.id.ll_repair_business_detail).setOnClickListener(this);
        view.findViewById(R.id.btn_apply).setOnClickListener(this);

        mRlRepairShop = (RelativeLayout) view.findViewById(R.id.ll_repair_shop_name);
        mTvShopAddress = (TextView) view.findViewById(R.id.tv_shop_address);
        mTvSignAddress = (TextView) view.findViewById(R.id.tv_sign_address);
        mTvShopType = (TextView) view.findViewById(R.id.tv_type_name);
        mTvShopServicType = (TextView) view.findViewById(R.id.tv_service_type_name);
        mTvShopAddressName = (TextView) view.findViewById(R.id.tv_address_name);
        mTvMarkAddress = (TextView) view.findViewById(R.id.tv_sign_address_name);
        mTvPhoneNumber = (TextView) view.findViewById(R.id.tv_contact_phonenumber);
        mTvDetailInfo = (TextView) view.findViewById(R.id.tv_business_detail_name);
        mBtnUpLoadLicense = (TextView) view.findViewById(R.id.tv_upload_license);
        mIvLicenseImg = (SimpleDraweeView) view.findViewById(R.id.iv_business_license);
        mProgressWheel = (ProgressWheel) view.findViewById(R.id.progress_wheel);
        mProgressWheelLicense = (ProgressWheel) view.findViewById(R.id.progress_wheel_license);
        mTvUploadFail = (TextView) view.findViewById(R.id.tv_license_upload_fail);
        mBtnUploadShopImg = (TextView) view.findViewById(R.id.tv_upload_image);
        mGvShopImage = (GridView) view.findViewById(R.id.gv_image_upload);
        mTvUploadFailShopImg = (TextView) view.findViewById(R.id.tv_image_hint);
        mEtStoreAddress = (EditText) view.findViewById(R.id.et_shop_address_name);
        mEtContact = (EditText) view.findViewById(R.id.et_contact_name);
        mEtShopName = (EditText) view.findViewById(R.id.et_shop_name);
        mBtnUploadShopImg.setOnClickListener(this);
        mBtnUpLoadLicense.setOnClickListener(this);
        // Users who are not logged in get no phone prefill, so they must set one through the
        // contact screen before they can submit.
        if (ZalneVoGlobalExtend.getInst().isLogin()) {
            //如果有手机显示手机，无手机显示电话.
            if (TextUtils.isEmpty(ZalneVoGlobalExtend.getInst().getUser().getMobile())) {
                mTelePhone = ZalneVoGlobalExtend.getInst().getUser().getPhone();
                mTvPhoneNumber.setText(mTelePhone);
            } else {
                mMobile = ZalneVoGlobalExtend.getInst().getUser().getMobile();
                mTvPhoneNumber.setText(mMobile);
            }
        }
    }

    /**
     * Returns an empty bundle; this fragment reads no arguments from it.
     */
    public static Bundle buildBundle() {
        Bundle bundle = new Bundle();
        return bundle;
    }

    @Override
    public void onClick(View v) {
        // Routes every clickable row and button to its action. Rows that open another screen first
        // hide the keyboard, so it does not stay over that screen.
        switch (v.getId()) {
            case R.id.ll_repair_shop_type:
                showShopTypeMenu();
                break;
            case R.id.ll_repair_service_type:
                hideSoftInputMode();
                if (getActivity() instanceof RepairAddShopInfoActivity) {
                    RepairAddShopInfoActivity activity = (RepairAddShopInfoActivity) getActivity();
                    activity.switchFilterFragment(mSelectedServiceItemMap);
                }
                break;
            case R.id.ll_repair_address:
                hideSoftInputMode();
                if (getActivity() instanceof RepairAddShopInfoActivity) {
                    RepairAddShopInfoActivity activity = (RepairAddShopInfoActivity) getActivity();
                    // Ids that are still null are normalised to "0". A province id of "0"
                    // therefore means no region has been chosen, and the province drawer opens
                    // from the top; otherwise the county list opens inside the chosen province.
                    if (mProvinceId == null) {
                        mProvinceId = "0";
                    }
                    if (mCityId == null) {
                        mCityId = "0";
                    }
                    if (mCountyId == null) {
                        mCountyId = "0";
                    }

                    if (mProvinceId.equals("0")) {
                        activity.openDrawerLayoutProvice(mProvinceId, mCityName, mCityId, mCountyId,mCountyName, 3);
                    } else {
                        activity.openCounty(mProvinceId, mProvinceName, mCityName, mCityId,mCountyId,mCountyName);
                    }
                }
                break;
            case R.id.ll_repair_sign_address:
                hideSoftInputMode();
                // A region is required first, because the map's starting point is built from the
                // region names.
                if (TextUtils.isEmpty(mTvShopAddressName.getText().toString().trim())) {
                    MyToast.showToast(getActivity(), getString(R.string.null_province));
                    return;
                }

                String markAddress = mTvMarkAddress.getText().toString().trim();
                // With no mark yet, or after a county change, the map search starts from the
                // region: province and city when the city and county names are equal, otherwise
                // city and county. Otherwise it reopens at the existing mark, using the mark's
                // returned city if there is one.
                if (TextUtils.isEmpty(markAddress) || mCityisChange) {
                    if (mCityName.equals(mCountyName)) {
                        startActivityForResult(AMapMarkPositionActivity.buildIntent(getActivity(), mProvinceName, mCityName), ACTIVITY_FORRESULT_SHOP_SIGN_CODE);
                    } else {
                        startActivityForResult(AMapMarkPositionActivity.buildIntent(getActivity(), mCityName, mCountyName), ACTIVITY_FORRESULT_SHOP_SIGN_CODE);
                    }
                } else {
                    startActivityForResult(AMapMarkPositionActivity.buildIntent(getActivity(), TextUtils.isEmpty(mMarkCity) ? mCityName : mMarkCity, markAddress), ACTIVITY_FORRESULT_SHOP_SIGN_CODE);
                }
                break;
            case R.id.ll_repair_contact_phonenumber:
                showContactTypeMenu();

                break;
            case R.id.ll_repair_business_detail:
                // The hint text depends on the displayed type name: the merchant hint for the two
                // shop-type strings and the personal hint for anything else. The current detail
                // text is passed along to prefill the editor.
                String shopType = mTvShopType.getText().toString();
                mDetailInfo = mTvDetailInfo.getText().toString();
                if (shopType.equals(getString(R.string.maintenance_shop)) || shopType.equals(getString(R.string.accessories_shop))) {
                    startActivityForResult(DetailInfoInputActivity.buildIntent(getActivity(), getString(R.string.detail_hint_text_merchant), mDetailInfo), ACTIVITY_FORRESULT_DETAILINFO_CODE);
                } else {
                    startActivityForResult(DetailInfoInputActivity.buildIntent(getActivity(), getString(R.string.detail_hint_text_personal), mDetailInfo), ACTIVITY_FORRESULT_DETAILINFO_CODE);
                }


                break;

            case R.id.btn_apply:
                addShopSubmit();
                break;
            case R.id.tv_upload_license:
                pickImage(true);
                break;

            case R.id.tv_upload_image:
                // A new shop-photo pick is blocked while any photo is not yet flagged 2, which
                // getImageUploadName reports as "error". A null result, meaning no photos, allows
                // the pick.
                if (getImageUploadName() != null) {
                    if (getImageUploadName().equals("error"))
                        return;
                }
                pickImage(false);
                break;
            default:
                break;
        }
    }

    /**
     * RepairDictEntity.isUpdate tells whether the local dictionary is stale. If it is, a refresh
     * is triggered after 500 ms; that reaches onRefresh and then preNetworkData. If not, the
     * defaults are filled straight from the local dictionary.
     */
    private void preLoading() {
        RepairDictEntity dictEntity = new RepairDictEntity();
        isIsupdate = dictEntity.isUpdate();
        if(isIsupdate){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSpringView.callFresh();
                }
            }, 500);
        }else {
            onDataRead();
            mSpringView.onFinishFreshAndLoad();
            isIsupdate = false;
        }
    }

    /**
     * Fetches the repair dictionary, and asks for provinces too when EquipmentEntity reports they
     * need updating. Status 0 fills the defaults and clears isIsupdate, so later pulls do not
     * fetch again. Any other status shows the retry dialog with the server message.
     */
    public void preNetworkData() {
        boolean isupdateProvince = new EquipmentEntity().isUpdateProvince();
        RepairInfoApiDictRepair api = new RepairInfoApiDictRepair(isupdateProvince);
        ZalneVoHttpClient.execute(api, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                // The result is dropped when the host activity is gone, because the handling below
                // touches views and the activity.
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                if (0 == response.mStatus) {
                    onDataRead();
                    isIsupdate = false;
                    mSpringView.onFinishFreshAndLoad();
                }else {
                    retryDialog(response.mMsg);
                }
                mSpringView.onFinishFreshAndLoad();
            }
        });
    }

    /**
     * Preselects the first dictionary shop type. When the dictionary is empty, getShopType returns
     * null and the previous values are left in place.
     */
    private void onDataRead(){
        ArrayList<DialogMenuItem> listShopType = RepairAddShopInfoFragment.getShopType();
        if (listShopType != null && !listShopType.isEmpty()) {
            mShopTypeId = listShopType.get(0).getResId();
            mTvShopType.setText(listShopType.get(0).getOperName());
        }
    }

    /**
     * Checks the fields in a fixed order; the first failure shows a toast and stops the submit.
     * The shop-name block is visible only after a type with operType "shop" was picked, and only
     * then are the shop name, store address and map mark required.
     */
    private void addShopSubmit() {
        String storeAddress = mEtStoreAddress.getText().toString().trim();
        String imageUploadName = getImageUploadName();
        mBossName = mEtContact.getText().toString().trim();
        String markAddress = mTvMarkAddress.getText().toString().trim();
        String shopName = mEtShopName.getText().toString().trim();
        // A logged-out user sends a null session id.
        String sessionId = ZalneVoGlobalExtend.getInst().isLogin() ? ZalneVoGlobalExtend.getInst().getUser().getSessionId() : null;
        if ((mRlRepairShop.getVisibility() == View.VISIBLE) && (TextUtils.isEmpty(shopName))) {
            MyToast.showToast(getActivity(), getString(R.string.null_shop_name));
            return;
        }
        if ((mRlRepairShop.getVisibility() == View.VISIBLE) && (!StringUtil.checkName(shopName))) {
            MyToast.showToast(getActivity(), getString(R.string.error_shop_name));
            return;
        }
        if (TextUtils.isEmpty(mServiceItems)) {
            MyToast.showToast(getActivity(), getString(R.string.null_service_itemstr));
            return;
        }
        if (TextUtils.isEmpty(mTvShopAddressName.getText().toString())) {
            MyToast.showToast(getActivity(), getString(R.string.null_province));
            return;
        }
        if ((mRlRepairShop.getVisibility() == View.VISIBLE) && (TextUtils.isEmpty(mEtStoreAddress.getText().toString()))) {
            MyToast.showToast(getActivity(), getString(R.string.null_store_address));
            return;
        }
        if ((mRlRepairShop.getVisibility() == View.VISIBLE) && (TextUtils.isEmpty(markAddress))) {
            MyToast.showToast(getActivity(), getString(R.string.null_mark_address));
            return;
        }
        // An empty result means no shop photos have been chosen. "error" means at least one photo
        // is still uploading or has failed.
        if (TextUtils.isEmpty(imageUploadName)) {
            MyToast.showToast(getActivity(), getString(R.string.null_shop_imgs));
            return;
        }
        if (imageUploadName.equals("error")) {
            MyToast.showToast(getActivity(), R.string.error_upload_no_finish);
            return;
        }
        if (TextUtils.isEmpty(mBossName)) {
            MyToast.showToast(getActivity(), getString(R.string.null_boss_name));
            return;

        }

        // Rejects a contact name that contains any digit. For example, "Li3" matches the pattern
        // and is refused before the name-format check runs.
        if (StringUtil.checkChar(mBossName, ".*\\d+.*")) {
            MyToast.showToast(getActivity(), R.string.name_no_num);
            return;
        }

        if (!StringUtil.checkName(mBossName)) {
            MyToast.showToast(getActivity(), getString(R.string.error_boss_name));
            return;
        }
        // Checks the displayed phone text rather than the two phone fields. The fields are what is
        // actually sent.
        if (TextUtils.isEmpty(mTvPhoneNumber.getText().toString())) {
            MyToast.showToast(getActivity(), getString(R.string.null_phone_number));
            return;
        }

        if (TextUtils.isEmpty(mDetailInfo)) {
            MyToast.showToast(getActivity(), getString(R.string.null_detail_info));
            return;
        }
        // The dialog stays up until the callback. It is not dismissed if the activity has already
        // gone by then.
        showProgressDialog();
        // Arguments follow the RepairApiPublish constructor order. The licence name and one of the
        // two phone values may be null.
        RepairApiPublish publish = new RepairApiPublish(mShopTypeId, shopName, mServiceItems, mProvinceId, mCityId,
                mCountyId, storeAddress, markAddress, mLongitude, mLatitude, imageUploadName, mImgNameBusinessLicen,
                mBossName, mTelePhone, mMobile, mDetailInfo, sessionId);
        ZalneVoHttpClient.execute(publish, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse fenrivoBasicResponse) {
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                hideProgressDialog();
                // Status 0 means the shop was accepted, so the screen closes.
                if (0 == fenrivoBasicResponse.mStatus) {
                    MyToast.showToast(getActivity(), getString(R.string.shop_submit_sussess));
                    getActivity().finish();
                } else {
                    MyToast.showToast(getActivity(), fenrivoBasicResponse.mMsg);
                }
            }
        });
    }

    /**
     * Null-guarded, so a call before the dialog exists does nothing.
     */
    protected void showProgressDialog() {
        if (null != mProgressiveDialog) {
            mProgressiveDialog.show();
        }
    }

    protected void hideProgressDialog() {
        if (null != mProgressiveDialog) {
            mProgressiveDialog.dismiss();
        }
    }

    /**
     * Shown when the dictionary fetch fails. OK triggers the refresh again after 500 ms, and
     * because isIsupdate is still true, that calls preNetworkData again. Cancel closes the
     * activity. This overload is separate from the no-argument leave confirmation below.
     */
    private void retryDialog(String msg) {
        MyTipDialog dialog = new MyTipDialog(getActivity(), R.layout.dialog_choose);
        dialog.setText(msg, getString(R.string.ok), getString(R.string.cancel));
        dialog.setOnclickListener(new MyTipDialog.OnClickListener() {
            @Override
            public void onPositiveClick() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSpringView.callFresh();
                    }
                }, 500);
            }

            @Override
            public void onNegativeClick() {
                getActivity().finish();
            }
        });
        dialog.show();
    }

    private void pickImage(boolean isLicence) {
        // 2: single selection (licence), 1: multiple selection (shop images)
        if(isLicence){
            mSelectMode = 2;
        }else {
            mSelectMode = 1;
        }

        // The current shop paths in images are passed as the preselection for both modes.
        // PUBLISH_MAX_IMAGE_NUM, set to 5 in onCreateView, caps how many can be chosen.
        ImageSelectorActivity.start(getActivity(), Constants.PUBLISH_MAX_IMAGE_NUM, mSelectMode, true, false, false, images);
    }

    private void initBus() {
        // Copies the ids and names from each region selection. The county name is compared with
        // the previous one to detect a change. On the first selection mCountyName is still null,
        // so any county counts as a change and the mark text is cleared.
        mBusSelectAreaSubscriber = FenrivoBus.getDefault().register("selectArea", SelectedAddressEntity.class).subscribe(new Action1<SelectedAddressEntity>() {
            @Override
            public void call(SelectedAddressEntity addressEntity) {
                mProvinceId = addressEntity.getProvinceId();
                mCityId = addressEntity.getCityId();
                mCountyId = addressEntity.getCountyId();

                mProvinceName = addressEntity.getProvinceName();
                mCityName = addressEntity.getCityName();
                String countyName = addressEntity.getCountyName();
                if (!countyName.equals(mCountyName)) {
                    //区县改变，清空地图mark地址
                    mCountyName = countyName;
                    mCityisChange = true;
                    mTvMarkAddress.setText("");
                } else {
                    mCityisChange = false;
                }
                StringBuffer stringBufferAddress = new StringBuffer();
                // Builds the label as province, city and county, in that order, joined by the
                // separator character.
                stringBufferAddress.append(mProvinceName).append("、").append(mCityName).append("、").append(countyName);
                mTvShopAddressName.setText(stringBufferAddress.toString());
            }
        });

        //添加修理服务受理维修类型
        mBusServiceItemToMainContentSubscriber = FenrivoBus.getDefault().register(BUS_SERVICE_ITEM_TO_MAIN_CONTENT_TAG, Map.class).subscribe(new Action1<Map>() {
            @Override
            public void call(Map map) {
                if (mSelectedServiceItemMap == null) {
                    mSelectedServiceItemMap = new HashMap<>();
                }
                // The received map replaces the selection outright. The activity derives the id
                // string that is submitted and the name string that is shown.
                mSelectedServiceItemMap = map;
                if (getActivity() instanceof RepairAddShopInfoActivity) {
                    RepairAddShopInfoActivity activity = (RepairAddShopInfoActivity) getActivity();
                    mServiceItems = activity.getFilterTypeIdStr(map);
                    String serviceItemName = activity.getFilterTypeNameStr(map);
                    mTvShopServicType.setText(serviceItemName);

                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are routed by mSelectMode, since the licence pick and the shop-photo pick
        // share one request code.
        if (resultCode == Activity.RESULT_OK && requestCode == ImageSelectorActivity.REQUEST_IMAGE) {
            //单选
            if(mSelectMode == 2) {
                // Only the first returned path is used for the licence.
                ArrayList<String> licensureImage = (ArrayList<String>) data.getSerializableExtra("outputList");
                mBtnUpLoadLicense.setVisibility(View.GONE);//隐藏上传字眼
                mIvLicenseImg.setVisibility(View.VISIBLE);
                // The preview is decoded at 200x200 with EXIF rotation applied. The upload below
                // uses the original file path.
                request = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(new File(licensureImage.get(0))))
                        .setAutoRotateEnabled(true)
                        .setResizeOptions(new ResizeOptions(200, 200))
                        .build();
                PipelineDraweeController draweeController = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                        .setImageRequest(request).build();
                if (draweeController != null) {
                    try {
                        mIvLicenseImg.setController(draweeController);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                submitBusinessLicenPhoto(licensureImage.get(0));
            }else {
                //多选
                images = (ArrayList<String>) data.getSerializableExtra("outputList");
                uploadImageList();
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == PHOTO_BROWSE_GRIDVIEW_CODE) {
            // The browser returns the photos that remain. Their keys become the new selection, so
            // photos removed in the browser disappear, and entries still present keep their flags
            // and are not uploaded again. If the extra is missing, images is left empty and the
            // grid is refreshed without uploading.
            map = (SerializableMap<String, EquipmentPhotoEntity>) data.getSerializableExtra("imagePathList");
            images = new ArrayList<>();
            if (map != null && map.getMap() != null) {
                Set<String> keys = map.getMap().keySet();
                for (String s : keys) {
                    images.add(s);
                }
            }
            uploadImageList();
        }

        // This switch runs for every result, including picker results, but only its own request
        // codes match a case.
        switch (requestCode) {
            case ACTIVITY_FORRESULT_SHOP_SIGN_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    // A missing extra falls back to 0.
                    double latitude = data.getDoubleExtra("Latitude", 0);
                    double longitude = data.getDoubleExtra("Longitude", 0);
                    String markAddress = data.getStringExtra("Address");
                    mMarkCity = data.getStringExtra("City");
                    // Latitude is overwritten on every map result. Only a change in the longitude
                    // text sets isEdit.
                    mLatitude = Double.toString(latitude);
                    String longString = Double.toString(longitude);
                    // isEdit is set when this result differs from the stored value.
                    // retryDialog() uses it to decide whether to confirm before leaving.
                    if (!longString.equals(mLongitude)) {
                        mLongitude = longString;
                        isEdit = true;
                    }
                    // The mark now matches the region, so the next map open starts at this mark.
                    mCityisChange = false;
                    mTvMarkAddress.setText(markAddress);
                }
                break;
            case ACTIVITY_FORRESULT_PHONENUMBER_CODE:

                if (resultCode == Activity.RESULT_OK) {
                    String phoneNumber = data.getStringExtra("DefaultPhoneNumber");
                    if (!phoneNumber.equals(mMobile)) {
                        mMobile = phoneNumber;
                        isEdit = true;
                    }
                    mTvPhoneNumber.setText(mMobile);
                }
                // This runs even when the contact screen is cancelled. Once the mobile is
                // non-empty, the landline is cleared, so only one number is sent.
                if (!TextUtils.isEmpty(mMobile))
                    mTelePhone = null;
                break;
            case ACTIVITY_FORRESULT_TELEPHONE_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    String telephone = data.getStringExtra("DefaultPhoneNumber");
                    if (!telephone.equals(mTelePhone)) {
                        mTelePhone = telephone;
                        isEdit = true;
                    }
                    mTvPhoneNumber.setText(mTelePhone);
                }
                // Same rule as the mobile branch: a non-empty landline clears the mobile.
                if (!TextUtils.isEmpty(mTelePhone))
                    mMobile = null;
                break;
            case ACTIVITY_FORRESULT_DETAILINFO_CODE:
                // On OK the returned detail text is shown; isEdit is set only when it differs from
                // the stored text.
                if (resultCode == Activity.RESULT_OK) {
                    String detailInfo = data.getStringExtra("Content");
                    if (!detailInfo.equals(mDetailInfo)) {
                        mDetailInfo = detailInfo;
                        isEdit = true;
                    }
                    mTvDetailInfo.setText(mDetailInfo);
                }
                break;
        }
    }

    /**
     * Rebuilds the menu from the dictionary each time it opens, and does nothing when the
     * dictionary has no shop types.
     */
    public void showShopTypeMenu() {
        if (getShopType() == null)
            return;
        final BottomDialogUtils bottomDialogUtils = new BottomDialogUtils(getActivity(), getShopType(), null);
        bottomDialogUtils.setOnMyOperItemClick(new BottomDialogUtils.OnMyOperItemClick() {
            @Override
            public void onMyOperItemClick(DialogMenuItem operItem) {
                if (null == operItem) {
                    return;
                }
                // The "shop" type shows the shop-name block, which also makes its fields required
                // in addShopSubmit. The address-label icon is swapped between the two drawables to
                // match.
                if (operItem.getOperType().equals("shop")) {
                    mRlRepairShop.setVisibility(View.VISIBLE);
                    showRedIcon(R.mipmap.icon_sign);
                } else {
                    mRlRepairShop.setVisibility(View.GONE);
                    showRedIcon(R.mipmap.icon_sign_n);
                }
                // Once set, isEdit stays true. Picking the type that is already shown does not set
                // it.
                isEdit = isEdit || !operItem.getOperName().equals(mTvShopType.getText().toString());
                mShopTypeId = operItem.getResId();
                mTvShopType.setText(operItem.getOperName());
                bottomDialogUtils.dismiss();
            }
        });
        bottomDialogUtils.isTitleShow(false).show();
    }

    /**
     * Maps each dictionary entry to a menu item: typeId becomes resId, type becomes operType and
     * name becomes operName. It returns null rather than an empty list when the dictionary has no
     * shop types, and callers check for null.
     */
    public static ArrayList<DialogMenuItem> getShopType() {
        ArrayList<DialogMenuItem> listShopType = new ArrayList<>();
        List<RepairAddShopTypeEntity> dictShopTypeAll = new RepairDictEntity().getDictShopTypeAll();
        if (dictShopTypeAll == null || dictShopTypeAll.isEmpty())
            return null;
        DialogMenuItem item;
        for (int i = 0; i < dictShopTypeAll.size(); i++) {
            item = new DialogMenuItem();
            item.setResId(dictShopTypeAll.get(i).getTypeId());
            item.setOperType(dictShopTypeAll.get(i).getType());
            item.setOperName(dictShopTypeAll.get(i).getName());
            listShopType.add(item);
        }
        return listShopType;
    }

    /**
     * Bounds must be set by hand because setCompoundDrawables draws with the drawable's current
     * bounds. The same drawable instance is shared by both labels.
     */
    private void showRedIcon(int resId) {
        Drawable resDrawable = getResources().getDrawable(resId);
        if(resDrawable == null )
            return;
        resDrawable.setBounds(0, 0, resDrawable.getMinimumWidth(), resDrawable.getMinimumHeight());
        mTvShopAddress.setCompoundDrawables(resDrawable, null, null, null);
        mTvSignAddress.setCompoundDrawables(resDrawable, null, null, null);
    }

    /**
     * Always opens the contact editor in mobile mode with the current mobile. The result comes
     * back under ACTIVITY_FORRESULT_PHONENUMBER_CODE.
     */
    public void showContactTypeMenu() {
        startActivityForResult(RepairContactInfoActivity.buildIntent(getActivity(), getString(R.string.mobile), mMobile), ACTIVITY_FORRESULT_PHONENUMBER_CODE);
    }

    /**
     * Uploads the licence image and moves the result to the UI thread before touching views. Code
     * 0 stores the URL. Code 1000 leaves the views as they are. Any other code brings back the
     * upload button, shows the failure text and hides the preview. Whatever the outcome, tapping
     * the preview starts a new licence pick.
     */
    private void submitBusinessLicenPhoto(String licensPath) {
        showProgressWheelLicense();
        ImageToUploadEntity uploadEntity = new ImageToUploadEntity(licensPath);
        ImageUploadUtil.getInst().upload(uploadEntity, new GeneralCallback() {
            @Override
            public void onGeneralCallback(int nRetCode, int arg1, Object arg2) {
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //隐藏进度条
                        hideProgressWheelLicese();
                        ImageToUploadEntity uploadEntity = (ImageToUploadEntity) arg2;
                        if (nRetCode == 0) {
                            mImgNameBusinessLicen = uploadEntity.getUrl();
                            mTvUploadFail.setVisibility(View.GONE);
                        } else if (nRetCode != 1000){
                            mBtnUpLoadLicense.setVisibility(View.VISIBLE);
                            mTvUploadFail.setVisibility(View.VISIBLE);
                            mIvLicenseImg.setVisibility(View.GONE);
                        }
                        mIvLicenseImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pickImage(true);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Reconciles map with images. New paths are added with flag 1 and queued for upload, paths
     * that are no longer selected are removed, and existing entries keep their flags. Example: map
     * {a:2, b:3} with images [b, c] gives c added and uploaded, a removed, and b kept as failed
     * without a retry. The grid is refreshed before the upload starts.
     */
    private void uploadImageList() {
        // An empty selection only refreshes the display; map is left as it is.
        if (images == null || images.isEmpty()) {
            onShowShopImg();
            return;
        }
        List<String> imageMap = new ArrayList<>();
        if (map == null) {
            map = new SerializableMap<>();
        }
        if (map.getMap() == null) {
            map.setMap(new LinkedHashMap<String, EquipmentPhotoEntity>());
        }
        String str = null;
        for (int i = 0; i < images.size(); i++) {
            str = images.get(i);
            if (!map.getMap().containsKey(str)) {
                EquipmentPhotoEntity photoEntity = new EquipmentPhotoEntity();
                // flag 1: uploading
                photoEntity.setmFlag(1);
                photoEntity.setPhotoPath(images.get(i));
                map.getMap().put(images.get(i), photoEntity);
                imageMap.add(str);
            }
        }
        List<String> deleteList = new ArrayList<>();
        Set<String> keys = map.getMap().keySet();
        for (String s : keys) {
            if (!images.contains(s)) {
                deleteList.add(s);
            }
        }

        for (String s : deleteList) {
            map.getMap().remove(s);
        }
        onShowShopImg();
        if (!imageMap.isEmpty())
            upload(imageMap);
    }

    /**
     * Hides the grid when there are no photos; otherwise it builds a new adapter over map. While
     * the shop-photo wheel is visible, grid taps are ignored; otherwise they open the photo
     * browser with the whole map.
     */
    private void onShowShopImg(){
        if(map == null|| map.getMap() == null || map.getMap().isEmpty()){
            mGvShopImage.setVisibility(View.GONE);
            return;
        }
        mGvShopImage.setVisibility(View.VISIBLE);
        setFailCount();
        mShowSelectPhotoAdapter = new ShowSelectPhotoAdapter(getActivity(), map.getMap(), true);
        mGvShopImage.setAdapter(mShowSelectPhotoAdapter);
        mGvShopImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(mProgressWheel.getVisibility() == View.VISIBLE){
                    return;
                }
                startActivityForResult(PhotoAlbumActivity.buildIntent(getActivity(), map, INTENT_EXTER_GRIDBROWSE, false),PHOTO_BROWSE_GRIDVIEW_CODE);
            }
        });

    }

    /**
     * Counts entries flagged 3. A count above zero is shown in the red failure message; zero
     * restores the normal hint with empty text.
     */
    private void setFailCount(){
        int count =0;
        if(map !=null && map.getMap() !=null && !map.getMap().isEmpty()) {
            Set<String> keys = map.getMap().keySet();
            for (String s : keys) {
                EquipmentPhotoEntity photoEntity = map.getMap().get(s);
                // flag 3: upload failed
                if (photoEntity.getmFlag() == 3) {
                    ++count;
                }
            }
        }
        if(count != 0){
            mTvUploadFailShopImg.setText(getString(R.string.show_upload_status, "" + count));
            mTvUploadFailShopImg.setTextColor(getResources().getColor(R.color.c_F74D30));
        }else {
            mTvUploadFailShopImg.setHint(R.string.repair_image_hint);
            mTvUploadFailShopImg.setText(R.string.empty_string);
            mTvUploadFailShopImg.setTextColor(getResources().getColor(R.color.c_1D1D1D));
        }
    }

    /**
     * Returns null when there are no photos, and "error" as soon as any entry is not flagged 2.
     * Otherwise it returns the image names joined by commas in map order. Example: two entries
     * flagged 2 with names x and y give "x,y".
     */
    private String getImageUploadName() {
        if (map == null || map.getMap() == null || map.getMap().isEmpty())
            return null;
        StringBuffer imageNameSb = new StringBuffer();
        Collection<EquipmentPhotoEntity> values = map.getMap().values();
        for (EquipmentPhotoEntity value : values) {
            // flag 2: uploaded successfully
            if (value.getmFlag() == 2) {
                // Adds the comma only when some text is already there, so the result never starts
                // with a separator.
                if (!TextUtils.isEmpty(imageNameSb.toString())) {
                    imageNameSb.append(",");
                }
                imageNameSb.append(value.getImageName());
            } else {
                return "error";
            }
        }
        return imageNameSb.toString();
    }

    /**
     * Sends all new paths as one batch. Code 0 marks an image done, and any code other than 0 or
     * 1000 marks it failed. Only code 1000 hides the shop-photo wheel.
     */
    private void upload(List<String> url) {
        showProgressWheel();
        List<ImageToUploadEntity> images = new ArrayList<>();
        for (String path : url) {
            ImageToUploadEntity uploadEntity = new ImageToUploadEntity(path);
            images.add(uploadEntity);
        }
        ImageUploadUtil.getInst().upload(images, new GeneralCallback() {
            @Override
            public void onGeneralCallback(int i, int i1, Object o) {
                if (i == 0) {
                    uploadSuccess((ImageToUploadEntity) o);
                } else if (i == 1000) {
                    hideProgressWheel();
                } else {
                    uploadFail((ImageToUploadEntity) o);
                }
            }
        });
    }


    /**
     * Matches the result by local path, so a result for a photo removed in the meantime is
     * ignored. The returned URL is stored as the image name and the flag becomes 2.
     */
    protected void uploadSuccess(ImageToUploadEntity o) {
        if (map == null || map.getMap() == null)
            return;
        if (map.getMap().containsKey(o.getPath())) {
            EquipmentPhotoEntity photoEntity = map.getMap().get(o.getPath());
            photoEntity.setImageName(o.getUrl());
            photoEntity.setmFlag(2);
        }
    }

    /**
     * Marks the photo failed (flag 3) and updates the failure count text. Unknown paths are
     * ignored.
     */
    protected void uploadFail(ImageToUploadEntity o) {
        if (map == null || map.getMap() == null)
            return;
        if (map.getMap().containsKey(o.getPath())) {
            EquipmentPhotoEntity photoEntity = map.getMap().get(o.getPath());
            photoEntity.setmFlag(3);
            setFailCount();
        }
    }

    /**
     * Leave confirmation. The screen closes at once when nothing was edited and the shop name,
     * store address and contact fields are all blank; otherwise the user is asked first. Example:
     * typing only a shop name sets tvContent to 1, so the dialog appears.
     */
    public void retryDialog() {
        int tvContent = 0;
        if (!(TextUtils.isEmpty(mEtShopName.getText().toString().trim()) && TextUtils.isEmpty(mEtStoreAddress.getText().toString().trim())
                && TextUtils.isEmpty(mEtContact.getText().toString().trim()))) {
            tvContent = 1;
        }
        if (!isEdit && tvContent == 0) {
            getActivity().finish();
        } else {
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
     * Each of these wheel helpers changes visibility only when it differs, so repeated calls do
     * nothing.
     */
    private void showProgressWheel() {
        if (mProgressWheel.getVisibility() == View.GONE) {
            mProgressWheel.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgressWheel() {
        if (mProgressWheel.getVisibility() == View.VISIBLE) {
            mProgressWheel.setVisibility(View.GONE);
        }
    }

    private void showProgressWheelLicense() {
        if (mProgressWheelLicense.getVisibility() == View.GONE) {
            mProgressWheelLicense.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgressWheelLicese() {
        if (mProgressWheelLicense.getVisibility() == View.VISIBLE) {
            mProgressWheelLicense.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the keyboard for each of the three text fields, whichever one holds focus.
     */
    public void hideSoftInputMode() {
        SoftInputUtil.hideSoftInputMode(getActivity(), mEtShopName);
        SoftInputUtil.hideSoftInputMode(getActivity(), mEtContact);
        SoftInputUtil.hideSoftInputMode(getActivity(), mEtStoreAddress);
    }

    /**
     * Unregisters both subscriptions, so bus posts no longer reach this destroyed fragment or its
     * views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        FenrivoBus.getDefault().unregister(mBusSelectAreaSubscriber);
        FenrivoBus.getDefault().unregister(mBusServiceItemToMainContentSubscriber);
    }
}
