/*
 * Lets the user edit an existing repair shop's details and resubmit them. On creation it reads the
 * shop id from the host activity's intent and subscribes to bus events for area and service-item
 * choices. It then fills the form from the activity's cached detail or from a pull-to-refresh that
 * fetches it, first reloading dictionary data when the local dictionary reports an update.
 * onDataRead copies the detail into fields and views and seeds the photo map, and screens started
 * for a result report back through onActivityResult, which sets isEdit when a value changes. Shop
 * photos live in `map`, keyed by path, with flag 1 while uploading, 2 when stored and 3 on
 * failure. addEditShopSubmit checks the fields in order and sends the edit; the bus subscriptions
 * are released in onDestroy.
 */
package com.fenrivo.zalnevo.fragment.repair;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;

import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.uiview.springview.widget.SpringView;

import com.fenrivo.imageupload.ImageUploadUtil;
import com.fenrivo.imageupload.ImageUploadUtil.ImageToUploadEntity;
import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.repair.AMapMarkPositionActivity;
import com.fenrivo.zalnevo.activity.repair.DetailInfoInputActivity;
import com.fenrivo.zalnevo.activity.repair.PhotoAlbumActivity;
import com.fenrivo.zalnevo.activity.repair.RepairAddShopInfoActivity;
import com.fenrivo.zalnevo.activity.repair.RepairShopEditInfoActivity;
import com.fenrivo.zalnevo.adapter.repair.ShowSelectPhotoAdapter;
import com.fenrivo.zalnevo.api.repair.RepairInfoApiDictRepair;
import com.fenrivo.zalnevo.api.repair.UserRepairApiEdit;
import com.fenrivo.zalnevo.api.repair.UserRepairApiGetDetail;
import com.fenrivo.zalnevo.common.constants.Constants;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.entity.EquipmentEntity;
import com.fenrivo.zalnevo.entity.ImageEntity;
import com.fenrivo.zalnevo.entity.repair.DictServiceItemEntity;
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
import com.zalnevo.generator.entity.RepairAddServiceTypeEntity;
import com.zalnevo.generator.entity.RepairShopDetailEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 店铺详情的补充上传的fragment类
 */
public class RepairShopEditInfosFragment extends BaseRepairShopFragment implements View.OnClickListener {

    /**
     * Photo paths passed to the image selector as its preselection. uploadImageList compares the
     * map against this list: paths missing from the map are added and uploaded, and map keys
     * missing from the list are dropped. After onDataRead it also holds the small-image paths of
     * the server photos.
     */
    protected ArrayList<String> images;
    /**
     * Both subscriptions are created in initBus and unregistered in onDestroy.
     */
    private Subscription mBusSelectAreaSubscriber;
    private Subscription mBusServiceItemToMainContentSubscriber;
    private SelectedAddressEntity mAddressEntity;
    private String mCityName;
    private String mProvinceName;
    private String mCountyName;
    private String mProvinceId;
    private String mCityId;
    private String mCountyId;
    /**
     * Set by the selectArea event when the county name differs from the stored one. The
     * mark-address click reads it to open the map at the new city and county instead of the old
     * mark.
     */
    private boolean mCityisChange;
    private String mAddress;    // 店铺地址
    private String mShopType;   // 店铺类型
    private int mShopId;
    private String mShopName;   // 店铺名字
    /**
     * Selected service items keyed by item id. It is merged from the server detail, replaced
     * wholesale by the ServiceItemToMainContent event, and handed to the filter screen.
     */
    private Map<Integer, RepairAddServiceTypeEntity> mSelectedServiceItemMap;
    /**
     * Id string built from mSelectedServiceItemMap by getFilterTypeIdStr. When it is empty,
     * submission stops with a toast.
     */
    private String mServiceItems;   //一级二级服务分类
    private String mMarkCity;   // 标注城市
    private String mMarkAddress;    // 标注地址
    private String mLongitude;  // 经度
    private String mLatitude;   // 纬度
    private String mContent;    // 维修详情描述
    private String mBossName;   // 联系人
    private String mTelePhone;  // 联系方式1
    private String mMobile;         // 联系方式2
    private Button mBtnSub;
    private int mShopTypeId;
    /**
     * Holds the server image pid as text after onDataRead, or the returned URL after a new license
     * upload succeeds.
     */
    private String mLicenseImg;
    /**
     * 2 while picking a license image and 1 for shop photos. pickImage sets it before launching
     * the selector, so onActivityResult knows where the returned paths belong.
     */
    private int mSelectMode;
    /**
     * Comma-separated ids collected from the photo album's delete lists over every visit; sent
     * with the edit request.
     */
    private String mDelIds;
    /**
     * isupdate and mControlRefreshTag are set in preLoading. The refresh listener reloads
     * dictionary data only when both show an update, then clears isupdate so later refreshes fetch
     * the shop detail.
     */
    private boolean isupdate;
    private int mControlRefreshTag;
    /**
     * Photo state keyed by local path or server small-image path. It is filled with LinkedHashMap
     * instances, so the grid and the submitted list follow insertion order.
     */
    private SerializableMap<String,EquipmentPhotoEntity> map;
    /**
     * Stays true once any picker or menu result differs from the stored value. retryDialog reads
     * it to decide whether leaving needs confirmation.
     */
    private boolean isEdit = false; // 是否编辑过,false:没有

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentView = super.onCreateView(inflater, container, savedInstanceState);
        // The host intent must carry extras, otherwise getExtras() returns null and this line
        // throws.
        mShopId = getActivity().getIntent().getExtras().getInt(RepairShopEditInfoActivity.INTENT_EXTER_SHOP_ID);
        // Bus listeners and the button are set up before preLoading, because preLoading may fill
        // the form at once from the cached detail.
        initBus();
        initViews(parentView);
        // 页面加载
        preLoading();
        return parentView;
    }

    public void initViews(View view){

        mBtnSub = (Button) view.findViewById(R.id.btn_apply);
        mBtnSub.setText(getString(R.string.submit));
        mBtnSub.setOnClickListener(this);
    }

    /**
     * Fetches the shop detail with the user's sign. On success it caches the entity in the host
     * activity, so a later preLoading can reuse it, and then fills the form.
     */
    private void networkDetailData() {
        String sign = ZalneVoGlobalExtend.getInst().getUser().getSign();
        ZalneVoHttpClient.execute(new UserRepairApiGetDetail(mShopId, sign), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                // The callback can arrive after the fragment has left its activity; returning here
                // avoids using a null or finishing activity.
                if(getActivity() == null || getActivity().isFinishing()){
                    return;
                }
                // Status 0 is success; any other status goes to the one-argument retryDialog with
                // the server message.
                if(response.mStatus == 0) {
                    UserRepairApiGetDetail.UserRepairApiGetResponse publishApiResponse = (UserRepairApiGetDetail.UserRepairApiGetResponse) response;
                    if (getActivity() instanceof RepairShopEditInfoActivity){
                        ((RepairShopEditInfoActivity)getActivity()).setShopDetailEntity(publishApiResponse.shopDetailEntity);
                    }
                    onDataRead(publishApiResponse.shopDetailEntity);
                } else {
                    retryDialog(response.mMsg);
                }
                // Ends the pull-to-refresh animation whether the request succeeded or failed.
                mSpringView.onFinishFreshAndLoad();
            }
        });
    }

    /**
     * Hides the grid when there are no photos. Otherwise it refreshes the failure text and builds
     * a new adapter over the current map on every call, so flag changes become visible after each
     * call.
     */
    private void onShowShopImg() {
        if (map == null || map.getMap() == null || map.getMap().isEmpty()) {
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
                // Taps are ignored while the upload wheel is visible, so the album cannot change
                // the map during an upload.
                if (mProgressWheel.getVisibility()==View.VISIBLE){
                    return;
                }
                // Request code 12 is handled in onActivityResult, which takes back the edited map
                // and the ids of deleted photos.
                startActivityForResult(PhotoAlbumActivity.buildIntent(getActivity(), map, "GridViewBrowse", false), 12);
            }
        });
    }

    /**
     * Counts photos with flag 3. Example: flags 2, 3 and 3 give a count of 2, shown through the
     * formatted string in red. A count of 0 clears the text, shows the hint and uses the dark
     * color.
     */
    private void setFailCount() {
        int mFailCount = 0;
        if (!(map == null || map.getMap() == null || map.getMap().isEmpty())){
            for (String key : map.getMap().keySet()) {
                if (map.getMap().get(key).getmFlag() == 3) {
                    mFailCount++;
                }
            }
        }
        if (mFailCount != 0) {
            mTvUploadFailShopImg.setText(getString(R.string.show_upload_status, mFailCount + ""));
            mTvUploadFailShopImg.setTextColor(getResources().getColor(R.color.c_F74D30));
        } else {
            mTvUploadFailShopImg.setHint(R.string.repair_image_hint);
            mTvUploadFailShopImg.setText(R.string.empty_string);
            mTvUploadFailShopImg.setTextColor(getResources().getColor(R.color.c_1D1D1D));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The selector result is routed by mSelectMode. In mode 2 only the first returned path is
        // used: it is shown at once as the license image and then uploaded.
        if (resultCode == getActivity().RESULT_OK && requestCode == ImageSelectorActivity.REQUEST_IMAGE) {
            if (mSelectMode == 2){
                List<String> path = (ArrayList<String>) data.getSerializableExtra("outputList");
                mBtnUpLoadLicense.setVisibility(View.GONE);
                mIvLicenseImg.setVisibility(View.VISIBLE);
                mIvLicenseImg.setImageURI(Uri.fromFile(new File(path.get(0))));
                submitBusinessLicenPhoto(path.get(0));
            }else{
                // In mode 1 the returned list replaces images, and uploadImageList adds and
                // uploads new paths and drops deselected ones.
                images = (ArrayList<String>) data.getSerializableExtra("outputList");
                uploadImageList();
            }
        }else if (resultCode == getActivity().RESULT_OK && requestCode == 12){
            // The album returns the whole map, which replaces the current one, plus a list of
            // deleted ids that is appended to mDelIds. Example: mDelIds "5" and deleteList
            // ["7","9"] give "5,7,9".
            map = (SerializableMap<String,EquipmentPhotoEntity>) data.getSerializableExtra("imagePathList");
            ArrayList<String> deleteList = data.getStringArrayListExtra("photoDelete");
            StringBuffer sb  = new StringBuffer(mDelIds == null ? "" : mDelIds);
            for (int i = 0; i < deleteList.size(); i++) {
                if (!TextUtils.isEmpty(sb.toString())) {
                    sb.append(",");
                }
                sb.append(deleteList.get(i));
            }
            mDelIds = sb.toString();

            // images is rebuilt from the returned map's keys. Every key is then already in the
            // map, so uploadImageList adds and removes nothing and only refreshes the grid.
            if (map != null && map.getMap() != null){
                images = new ArrayList<>();
                for (String key : map.getMap().keySet()) {
                    images.add(key);
                }
            }
            uploadImageList();
        }
        // This switch runs for every result, including the selector and album results above. Codes
        // 2 to 5 come from the map marker, the two phone inputs and the detail text screen.
        switch (requestCode){
            case 2:
                if (resultCode == getActivity().RESULT_OK) {
                    double mCityLatitude = data.getDoubleExtra("Latitude", 0);
                    double mCityLongitude = data.getDoubleExtra("Longitude", 0);
                    String mMarkAddress = data.getStringExtra("Address");
                    mMarkCity = data.getStringExtra("City");
                    // The new latitude is compared as String.valueOf(double) with the stored
                    // string. A stored "30.50" against a returned 30.5 ("30.5") therefore counts
                    // as a change and sets isEdit.
                    if (String.valueOf(mCityLatitude).equals(RepairShopEditInfosFragment.this.mLatitude)) {
                        if (!String.valueOf(mCityLongitude).equals(RepairShopEditInfosFragment.this.mLongitude) ||
                                !mMarkAddress.equals(RepairShopEditInfosFragment.this.mMarkAddress)) {
                            mLatitude = String.valueOf(mCityLatitude);
                            mLongitude = String.valueOf(mCityLongitude);
                            RepairShopEditInfosFragment.this.mMarkAddress = mMarkAddress;
                            isEdit = true;
                        }
                    } else {
                        mLatitude = String.valueOf(mCityLatitude);
                        mLongitude = String.valueOf(mCityLongitude);
                        RepairShopEditInfosFragment.this.mMarkAddress = mMarkAddress;
                        isEdit = true;
                    }
                    // The coordinates are written again after both branches, so they always match
                    // the picked point even when nothing else changed.
                    mLatitude = Double.toString(mCityLatitude);
                    mLongitude = Double.toString(mCityLongitude);

                    // Shows the address returned by the map screen, which shadows the field of the
                    // same name in this block.
                    mTvMarkAddress.setText(mMarkAddress);
                }
                break;
            case 3:
                if (resultCode== getActivity().RESULT_OK){
                    // The returned extra must be present, because equals is called on it. A
                    // non-empty mobile number clears the telephone, so only one number is sent and
                    // shown; case 4 does the same the other way round.
                    String mMobil = data.getStringExtra("DefaultPhoneNumber");
                    if (!mMobil.equals(mMobile)) {
                        mMobile = mMobil;
                        isEdit =  true;
                    }
                    if (!TextUtils.isEmpty(mMobile)) {
                            mTelePhone = null;
                    }
                    mTvPhoneNumber.setText(mMobile);
                }
                break;
            case 4:
                if (resultCode== getActivity().RESULT_OK){
                    // Telephone result: it replaces mTelePhone when different, then clears mMobile
                    // when the telephone is not empty.
                    String mTel = data.getStringExtra("DefaultPhoneNumber");
                    if (!mTel.equals(mTelePhone)) {
                        mTelePhone = mTel;
                        isEdit =  true;
                    }
                    if (!TextUtils.isEmpty(mTelePhone)) {
                            mMobile = null;
                    }
                    mTvPhoneNumber.setText(mTelePhone);

                }
                break;
            case 5:
                if (resultCode== getActivity().RESULT_OK){
                    // Updates the detail description and marks the form edited only when the
                    // returned text differs.
                    String mDetail = data.getStringExtra("Content");
                    if (!mDetail.equals(mContent)) {
                        mContent = mDetail;
                        isEdit =  true;
                    }
                    mTvDetailInfo.setText(mContent);
                }
                break;
        }
    }

    /**
     * Builds the photo list to submit. It returns null when there are no photos, and "error" as
     * soon as any photo is not flag 2 (still uploading or failed). Otherwise it joins the ids of
     * server photos (id > 0) and the uploaded names of new ones. Example: a server photo with id
     * 12 and a new photo with URL u give "12,u".
     */
    protected String getImageUploadName() {
        if (map == null || map.getMap() == null || map.getMap().isEmpty()){
            return null;
        }
        StringBuffer sb = new StringBuffer();
        for (EquipmentPhotoEntity pic : map.getMap().values()) {
            if (pic.getmFlag() != 2) {
                return "error";
            }
            if (!TextUtils.isEmpty(sb.toString())) {
                sb.append(",");
            }
            if (pic.getImageId() > 0) {
                sb.append(pic.getImageId());
            } else {
                sb.append(pic.getImageName());
            }
        }
        return sb.toString();
    }

    private void uploadImageList() {
        // An empty or null list reconciles nothing and only refreshes the grid from the current
        // map.
        if (images == null || images.isEmpty()) {    // 都被取消
            onShowShopImg();
            return;
        }
        List<String> mPaths = new ArrayList<>();
        if (map == null) {
            map = new SerializableMap<>();
        }
        if (map.getMap() == null) {
            map.setMap(new LinkedHashMap<String, EquipmentPhotoEntity>());
        }
        for (int i = 0; i < images.size(); i++) {
            String path = images.get(i);
            // Only paths not already in the map are added, with flag 1, and queued for upload.
            // Existing entries keep their flag and are not uploaded again.
            if (!map.getMap().containsKey(path)) {
                EquipmentPhotoEntity photoEntity = new EquipmentPhotoEntity();
                photoEntity.setmFlag(1);
                photoEntity.setPhotoPath(images.get(i));
                map.getMap().put(images.get(i), photoEntity);
                mPaths.add(path);
            }
        }
        // 处理删除的图片
        List<String> mDelPaths = new ArrayList<>();
        for (String path : map.getMap().keySet()) {
            if (!images.contains(path)) {
                mDelPaths.add(path);
            }
        }
        for (String path : mDelPaths) {
            map.getMap().remove(path);
        }

        // The grid is refreshed before uploading so new photos show at once; callbacks later
        // change their flags.
        onShowShopImg();
        if (!mPaths.isEmpty()) {
            upload(mPaths);
        }
    }

    /**
     * 请求网络完成，读取数据相关
     * @param shopDetailEntity
     */
    private void onDataRead(RepairShopDetailEntity  shopDetailEntity) {
        // Copies a shop detail into fields and views. Callers are the network callback and
        // preLoading (cached entity); a null detail is ignored.
        if (shopDetailEntity == null) {
            return;
        }

        // Type attribute "person" hides the shop-only section and "shop" shows it with the shop
        // name. addEditShopSubmit later reads that section's visibility to decide which checks
        // apply.
        if(shopDetailEntity.getTypeAttribute().equals("person")) {
            mRlRepairShop.setVisibility(View.GONE);
            showRedIcon(R.mipmap.icon_sign_n);
        }else if(shopDetailEntity.getTypeAttribute().equals("shop")) {
            mRlRepairShop.setVisibility(View.VISIBLE);
            mShopName = shopDetailEntity.getName();
            mEtShopName.setText(mShopName);
            mEtShopName.setSelection(mShopName.length());
            showRedIcon(R.mipmap.icon_sign);
        }

        mShopType = shopDetailEntity.getTypeStr();
        mTvShopType.setText(mShopType);

        // 设置服务分类
        Map<Integer, RepairAddServiceTypeEntity> itemMap = new HashMap<>();
        // Each entry is converted and stored by id. putAll on every loop pass copies the whole
        // itemMap again, which gives the same result as a single merge. Ids already in
        // mSelectedServiceItemMap are kept unless overwritten.
        List<DictServiceItemEntity> mList = DictServiceItemEntity.unBoxing(shopDetailEntity.getServiceItemList());
        if (mSelectedServiceItemMap == null) {
            mSelectedServiceItemMap = new HashMap<>();
        }
        for (int i = 0; i < mList.size(); i++) {
            DictServiceItemEntity itemEntity = mList.get(i);
            RepairAddServiceTypeEntity repairAddServiceTypeEntity = new RepairAddServiceTypeEntity();
            repairAddServiceTypeEntity.setSid(itemEntity.getId());
            repairAddServiceTypeEntity.setName(itemEntity.getName());
            repairAddServiceTypeEntity.setParentId(itemEntity.getParentId());
            itemMap.put(itemEntity.getId(), repairAddServiceTypeEntity);
            mSelectedServiceItemMap.putAll(itemMap);
        }

        // The id and display-name strings come from static helpers on RepairAddShopInfoActivity.
        mServiceItems = RepairAddShopInfoActivity.getFilterTypeIdStr(mSelectedServiceItemMap);
        mTvShopServicType.setText(RepairAddShopInfoActivity.getFilterTypeNameStr(mSelectedServiceItemMap));

        mProvinceName = shopDetailEntity.getProvinceName();
        mCityName = shopDetailEntity.getCityName();
        mCountyName = shopDetailEntity.getCountyName();
        mMarkAddress = shopDetailEntity.getMarkAddress();
        // Numeric ids are turned into strings, so an id of 0 becomes "0", which the address click
        // treats as no province chosen.
        mProvinceId = shopDetailEntity.getProvinceId() + "";
        mCityId = shopDetailEntity.getCityId() + "";
        mCountyId = shopDetailEntity.getCountyId() + "";
        mAddress = shopDetailEntity.getAddress() + "";
        mShopTypeId = shopDetailEntity.getType();
        mBossName = shopDetailEntity.getBossName();
        mMobile = shopDetailEntity.getMobile();
        mTelePhone = shopDetailEntity.getTelePhone();
        mLongitude = shopDetailEntity.getLongitude();
        mLatitude = shopDetailEntity.getLatitude();
        mContent = shopDetailEntity.getContent();

        mTvShopAddressName.setText(mProvinceName + "、" + mCityName + "、" + mCountyName);
        mAddressEntity = new SelectedAddressEntity();
        mAddressEntity.setCityName(mCityName);
        mAddressEntity.setCountyName(mCountyName);
        mAddressEntity.setProvinceName(mProvinceName);

        // 填充数据
        mEtStoreAddress.setText(mAddress);
        mTvMarkAddress.setText(mMarkAddress);
        mEtContact.setText(mBossName);
        mTvDetailInfo.setText(mContent);
        // The telephone is shown when the server has one; otherwise the mobile number is shown.
        if (TextUtils.isEmpty(shopDetailEntity.getTelePhone())){
            mTvPhoneNumber.setText(mMobile);
        }else {
            mTvPhoneNumber.setText(mTelePhone);
        }

        List<ImageEntity> licenseImgList = ImageEntity.unBoxing(shopDetailEntity.getLiceseImg());
        if (licenseImgList == null || licenseImgList.isEmpty()){
            mBtnUpLoadLicense.setVisibility(View.VISIBLE);
            mIvLicenseImg.setVisibility(View.GONE);
        }else{
            mBtnUpLoadLicense.setVisibility(View.GONE);
            mIvLicenseImg.setVisibility(View.VISIBLE);
            // With several license images, the last one ends up shown and its pid is stored.
            for (ImageEntity img : licenseImgList){
                mIvLicenseImg.setImageURI(Uri.parse(img.getPathMid()));
                mLicenseImg = Integer.toString(img.getPid());

            }
        }
        // 回显店铺图片
        List<ImageEntity> imgStrList = ImageEntity.unBoxing(shopDetailEntity.getImgStrList());
        // writeImgData puts flag-2 entries into the map and shows the grid. The loop below then
        // puts the same keys again and appends each path to images, so the selector preselects the
        // server photos.
        writeImgData(imgStrList);

        // An existing non-empty list is kept and appended to; a null or empty one is replaced with
        // a new list.
        if (images == null || images.isEmpty()) {
            images = new ArrayList<>();
        }

        for (int i = 0; i < imgStrList.size(); i++) {
            ImageEntity img = imgStrList.get(i);
            if (map == null) {
                map = new SerializableMap<>();
            }
            if (map.getMap() == null) {
                map.setMap(new LinkedHashMap<String, EquipmentPhotoEntity>());
            }
            EquipmentPhotoEntity photoEntity = new EquipmentPhotoEntity();
            String key = img.getPathSmall();
            photoEntity.setPhotoPath(img.getPathSmall());
            photoEntity.setmFlag(2);
            photoEntity.setImageId(img.getPid());
            map.getMap().put(key, photoEntity);
            images.add(photoEntity.getPhotoPath());
        }
    }

    /**
     * 初始化Bus监听
     */
    private void initBus() {
        // Area choice from the drawer: names and ids are updated. When the county changed, the
        // mark address text is cleared and mCityisChange is set, so the next marking starts from
        // the new area.
        mBusSelectAreaSubscriber = FenrivoBus.getDefault().register("selectArea", SelectedAddressEntity.class).subscribe(new Action1<SelectedAddressEntity>() {
            @Override
            public void call(SelectedAddressEntity selectedAddressEntity) {
                mProvinceName = selectedAddressEntity.getProvinceName();
                mCityName = selectedAddressEntity.getCityName();
                String mCityNameChange = selectedAddressEntity.getCountyName();
                mProvinceId = selectedAddressEntity.getProvinceId();
                mCityId = selectedAddressEntity.getCityId();
                mCountyId = selectedAddressEntity.getCountyId();
                if (!mCityNameChange.equals(mCountyName)) {
                    mCountyName = mCityNameChange;
                    mCityisChange = true;
                    mTvMarkAddress.setText("");
                }else {
                    mCityisChange = false;
                }
                StringBuffer sb = new StringBuffer();
                sb.append(mProvinceName).append("、")
                        .append(mCityName).append("、")
                        .append(mCityNameChange);
                // The display text is built as province, city and county separated by "、".
                mTvShopAddressName.setText(sb.toString());
            }
        });

        //创建RxBus订阅
        mBusServiceItemToMainContentSubscriber = FenrivoBus.getDefault().register("ServiceItemToMainContent", Map.class).subscribe(new Action1<Map>() {
            @Override
            public void call(Map map) {
                if (mSelectedServiceItemMap == null) {
                    mSelectedServiceItemMap = new HashMap<>();
                }
                mSelectedServiceItemMap = map;
                if (getActivity() instanceof RepairShopEditInfoActivity) {
                    RepairShopEditInfoActivity mAddShopInfoActivity = (RepairShopEditInfoActivity) getActivity();
                    mServiceItems = mAddShopInfoActivity.getFilterTypeIdStr(map);
                    mTvShopServicType.setText(mAddShopInfoActivity.getFilterTypeNameStr(map));
                }
            }
        });
    }

    /**
     * 为店铺图片设置缓存的方法
     *
     * @param imgStrList
     */
    private void writeImgData(List<ImageEntity> imgStrList) {
        // Adds server photos to the map as already stored (flag 2, with their pid as image id) and
        // shows the grid; an empty or null list hides it.
        if (imgStrList == null || imgStrList.isEmpty()) {
            mGvShopImage.setVisibility(View.GONE);
            return;
        }
        mGvShopImage.setVisibility(View.VISIBLE);
        if (map == null) {
            map = new SerializableMap<>();
        }
        if (map.getMap() == null) {
            map.setMap(new LinkedHashMap<>());
        }
        for (int i = 0; i < imgStrList.size(); i++) {
            ImageEntity img = imgStrList.get(i);
            EquipmentPhotoEntity photoEntity = new EquipmentPhotoEntity();
            String key = img.getPathSmall();
            photoEntity.setPhotoPath(img.getPathSmall());
            photoEntity.setmFlag(2);
            photoEntity.setImageId(img.getPid());
            map.getMap().put(key, photoEntity);
        }
        onShowShopImg();
    }

    /**
     * Packs the shop id under the key "ShopId".
     */
    public static Bundle buildBundle(int shopId){
        Bundle bundle = new Bundle();
        bundle.putInt("ShopId", shopId);
        return bundle;
    }

    /**
     * 图片上传
     */
    private void upload(List<String> path) {

        // Shows the progress wheel and uploads each path. The callback index is 0 for one image
        // done, 1000 when the batch finishes (which hides the wheel), and any other value means
        // that image failed.
        showProgressWheel();
        List<ImageToUploadEntity> imageToUploadEntities = new ArrayList<>();
        for (String p : path) {
            imageToUploadEntities.add(new ImageToUploadEntity(p));
        }
        ImageUploadUtil.getInst().upload(imageToUploadEntities, new PublishListener.GeneralCallback() {
            @Override
            public void onGeneralCallback(int index, int arg1, Object obj) {
                if (index == 0) {
                    uploadSuccess((ImageToUploadEntity) obj);
                } else if (index == 1000) {
                    hideProgressWheel();
                } else {
                    uploadFail((ImageToUploadEntity) obj);
                }
            }
        });
    }

    /**
     * Results for paths that are no longer in the map are ignored. Otherwise the returned URL
     * becomes the image name and the flag becomes 2, so getImageUploadName includes the photo.
     */
    protected void uploadSuccess(ImageToUploadEntity obj) {
        if (map == null || map.getMap() == null)
            return;
        if (!map.getMap().containsKey(obj.getPath()))
            return;
        EquipmentPhotoEntity photoEntity = map.getMap().get(obj.getPath());
        photoEntity.setImageName(obj.getUrl());
        photoEntity.setmFlag(2);
    }

    /**
     * Marks the photo failed (flag 3). The count is updated through runOnUiThread so the text view
     * changes on the main thread, and this is skipped once the activity is finishing.
     */
    protected void uploadFail(ImageToUploadEntity obj) {
        if (map == null || map.getMap() == null)
            return;
        if (!map.getMap().containsKey(obj.getPath()))
            return;
        EquipmentPhotoEntity photoEntity = map.getMap().get(obj.getPath());
        photoEntity.setmFlag(3);
        if (getActivity() != null && !getActivity().isFinishing()){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setFailCount();
                }
            });
        }
    }

    /**
     * 返回时若有未保存的修改则弹框确认
     */
    public void retryDialog() {
        // 店铺名称
        boolean flag = mEtShopName.getText().toString().equals(mShopName);
        // 店铺地址
        boolean flag2 = mEtStoreAddress.getText().toString().equals(mAddress);
        // 联系人
        boolean flag3 = mEtContact.getText().toString().trim().equals(mBossName);
        boolean flag4 = false;
        if(!flag || !flag2 || !flag3){
            flag4 = true;
        }
        // Confirming finishes without saving; the negative choice does nothing here.
        if(!isEdit && !flag4) {
            getActivity().finish();
        }else {
            final MyTipDialog confirmDialog=new MyTipDialog(getActivity(),R.layout.dialog_choose);
            confirmDialog.setText(getString(R.string.not_save_text),getString(R.string.ok),getString(R.string.cancel));
            confirmDialog.setOnclickListener(new MyTipDialog.OnClickListener() {
                @Override
                public void onPositiveClick() {
                    getActivity().finish();
                }
                @Override
                public void onNegativeClick() {
                }
            });
            confirmDialog.show();
        }

    }

    @Override
    public void onClick(View v) {
        // Clicks on the form rows are dispatched by view id. Most rows hide the soft keyboard
        // first so it does not cover the drawer or picker.
        switch (v.getId()){
            // 打开抽屉界面，选择地址
            case R.id.ll_repair_address:
                hideSoftInputMode();
                if (getActivity() instanceof RepairShopEditInfoActivity) {
                    RepairShopEditInfoActivity mPublishActivity = (RepairShopEditInfoActivity) getActivity();
                    // Province id "0" opens the province drawer from the top. Any other id opens
                    // the county list for the current city directly.
                    if (mProvinceId.equals("0")) {
                        mPublishActivity.openDrawerLayoutProvice(mProvinceId, mCityName, mCityId,mCountyId, mCountyName, 3);
                    } else {
                        mPublishActivity.openCounty(mProvinceId, mProvinceName, mCityName, mCityId, mCountyId, mCountyName);
                    }
                }
                break;
            //上传图片
            case R.id.tv_upload_image:
                // More photos cannot be picked while any photo is uploading or has failed.
                if (TextUtils.equals(getImageUploadName(), "error")) {
                    return;
                }
                pickImage(false);
                break;
                // 提交信息
            case R.id.btn_apply:
                addEditShopSubmit();
                break;
                // 标注地址
            case R.id.ll_repair_sign_address:
                hideSoftInputMode();
                if (TextUtils.isEmpty(mTvShopAddressName.getText().toString().trim())) {
                    MyToast.showToast(getActivity(), getString(R.string.null_province));
                    return;
                }
                String mName = mTvMarkAddress.getText().toString().trim();
                // If the mark text was cleared by a county change, the map opens at the new city
                // and county. Otherwise it opens at the last marked city, or the city name when
                // none was marked, searching for the current mark text.
                if (TextUtils.isEmpty(mName) && mCityisChange){
                    startActivityForResult(AMapMarkPositionActivity.buildIntent(getActivity(), mCityName, mCountyName), 2);
                }else {
                    if (TextUtils.isEmpty(mMarkCity)) {
                        startActivityForResult(AMapMarkPositionActivity.buildIntent(getActivity(),
                                mCityName, mName), 2);
                    }else {
                        startActivityForResult(AMapMarkPositionActivity.buildIntent(getActivity(),
                                mMarkCity, mName), 2);
                    }

                }
                break;
                // 选择维修分类
            case R.id.ll_repair_service_type:
                hideSoftInputMode();
                if (getActivity() instanceof RepairShopEditInfoActivity){
                    ((RepairShopEditInfoActivity)getActivity()).switchFilterFragment(mSelectedServiceItemMap);
                }
                break;
                // 填写详情描述
            case R.id.ll_repair_business_detail:
                // The displayed shop type is first synced into mShopType, marking an edit when it
                // differs. It then picks the merchant hint for the two shop types and the personal
                // hint for anything else.
                String mDetail = mTvShopType.getText().toString();
                if (!mDetail.equals(mShopType)){
                    isEdit = true;
                    mShopType = mDetail;
                }
                if(mDetail.equals(getString(R.string.maintenance_shop))
                        || mDetail.equals(getString(R.string.accessories_shop))){
                    startActivityForResult(DetailInfoInputActivity.buildIntent(getActivity(),
                            getString(R.string.detail_hint_text_merchant), mContent), 5);
                }else {
                    startActivityForResult(DetailInfoInputActivity.buildIntent(getActivity(),
                            getString(R.string.detail_hint_text_personal), mContent), 5);
                }
                break;
                // 店铺类型弹框
            case R.id.ll_repair_shop_type:
                showShopTypeMenu();
                break;
            // 选择联系方式
            case R.id.ll_repair_contact_phonenumber:
                showContactTypeMenu(mTelePhone, mTvPhoneNumber.getText().toString());
                break;
            // Both license views reopen the selector in license mode.
            case R.id.iv_business_license:
                pickImage(true);
                break;
            case R.id.tv_upload_license:
                pickImage(true);
                break;
        }
    }

    /**
     * mSelectMode is stored before the selector starts so onActivityResult can route the result.
     * The current images are passed as the preselection, or null when none exist.
     */
    private void pickImage(boolean licencePic) {
        if (licencePic){
            mSelectMode = 2;
        }else {
            mSelectMode = 1;
        }
        if (images != null){
            ImageSelectorActivity.start(getActivity(), Constants.PUBLISH_MAX_IMAGE_NUM, mSelectMode
                    , true, false, false, images);
        }else {
            ImageSelectorActivity.start(getActivity(), Constants.PUBLISH_MAX_IMAGE_NUM, mSelectMode
                    , true, false, false, null);
        }
    }

    /**
     * 校验并提交编辑后的店铺信息
     */
    private void addEditShopSubmit() {
        // The editable texts are read into fields first, so the request and checks use what is on
        // screen.
        mBossName = mEtContact.getText().toString();
        mAddress = mEtStoreAddress.getText().toString();
        final String img = getImageUploadName();
        // Checks run in a fixed order, and the first failing one shows its toast and returns
        // without sending. A null or empty photo list means no photos; "error" means uploads are
        // still running or failed.
        if (TextUtils.isEmpty(img) || img == null) {
            MyToast.showToast(getActivity(), getString(R.string.null_shop_imgs));
            return;
        }
        if (img.equals("error")) {
            MyToast.showToast(getActivity(), R.string.error_upload_no_finish);
            return;
        }
        // Shop name and store address are required only while the shop section is visible (shop
        // type).
        if (mRlRepairShop.getVisibility() == View.VISIBLE) {
            mShopName = mEtShopName.getText().toString();
            if (TextUtils.isEmpty(mShopName)) {
                MyToast.showToast(getActivity(), getString(R.string.null_shop_name));
                return;
            }
            if (!StringUtil.checkName(mShopName)) {
                MyToast.showToast(getActivity(), getString(R.string.error_shop_name));
                return;
            }
        }
        if (TextUtils.isEmpty(mServiceItems)) {
            MyToast.showToast(getActivity(), getString(R.string.null_service_itemstr));
            return;
        }

        if (TextUtils.isEmpty(mTvShopAddressName.getText().toString())) {
            MyToast.showToast(getActivity(), getString(R.string.null_province));
            return;
        }
        if (mRlRepairShop.getVisibility() == View.VISIBLE && TextUtils.isEmpty(mEtStoreAddress.getText().toString())) {
            MyToast.showToast(getActivity(), getString(R.string.null_store_address));
            return;
        }
        if (mRlRepairShop.getVisibility() == View.VISIBLE && !StringUtil.checkName(mShopName)) {
            MyToast.showToast(getActivity(), getString(R.string.error_shop_name));
            return;
        }
        if (!StringUtil.checkName(mBossName)) {
            MyToast.showToast(getActivity(), getString(R.string.error_boss_name));
            return;
        }
        //判断地址和联系人
        if (mRlRepairShop.getVisibility() == View.VISIBLE && TextUtils.isEmpty(mMarkAddress)) {
            MyToast.showToast(getActivity(), getString(R.string.null_mark_address));
            return;
        }
        if (TextUtils.isEmpty(mBossName)) {
            MyToast.showToast(getActivity(), getString(R.string.null_boss_name));
            return;
        } else {
            // 包含数字，弹出提示
            if (StringUtil.checkChar(mBossName, ".*\\d+.*")) {
                MyToast.showToast(getActivity(), R.string.name_no_num);
                return;
            }

            if (!StringUtil.checkName(mBossName)) {
                MyToast.showToast(getActivity(), getString(R.string.error_boss_name));
                return;
            }
        }
        if (TextUtils.isEmpty(mTvPhoneNumber.getText().toString())) {
            MyToast.showToast(getActivity(), getString(R.string.null_phone_number));
            return;
        }
        if (TextUtils.isEmpty(mContent)) {
            MyToast.showToast(getActivity(), getString(R.string.null_detail_info));
            return;
        }
        showProgressDialog();
        // Sends every field in one request, with the photo list, the license value and the ids of
        // deleted photos. Only one of mTelePhone and mMobile is non-null after a phone input
        // returns.
        UserRepairApiEdit api = new UserRepairApiEdit(mShopId, mShopTypeId, mShopName, mServiceItems, mProvinceId,
                mCityId, mCountyId, mAddress, mMarkAddress, mLongitude,
                mLatitude, img, mLicenseImg,
                mBossName, mTelePhone, mMobile, mContent, mDelIds, ZalneVoGlobalExtend.getInst().getUser().getSign());
        ZalneVoHttpClient.execute(api, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if(getActivity() == null || getActivity().isFinishing()){
                    return;
                }
                hideProgressDialog();
                if (response.mStatus == 0) {
                    // RESULT_OK tells the calling screen that the edit was saved before this
                    // activity closes.
                    getActivity().setResult(getActivity().RESULT_OK);
                    MyToast.showToast(getActivity(), getString(R.string.my_shop_edit_success));
                    getActivity().finish();
                } else {
                    MyToast.showToast(getActivity(), response.mMsg);
                }
            }
        });
    }

    /**
     * 弹出店铺类型菜单
     */
    public void showShopTypeMenu() {
        // Builds the shop-type menu from the static list on RepairAddShopInfoFragment; no menu is
        // shown when that list is null.
        if(RepairAddShopInfoFragment.getShopType() == null) {
            return;
        }
        final BottomDialogUtils bottomDialogUtils = new BottomDialogUtils(getActivity(),
                RepairAddShopInfoFragment.getShopType(), null);
        bottomDialogUtils.setOnMyOperItemClick(new BottomDialogUtils.OnMyOperItemClick() {
            @Override
            public void onMyOperItemClick(DialogMenuItem item) {
                if (item == null){
                    return;
                }
                // Operation type "shop" shows the shop-only section and the required marker; any
                // other type hides them.
                if(item.getOperType().equals("shop")) {
                    mRlRepairShop.setVisibility(View.VISIBLE);
                    showRedIcon(R.mipmap.icon_sign);
                }else{
                    mRlRepairShop.setVisibility(View.GONE);
                    showRedIcon(R.mipmap.icon_sign_n);
                }
                // isEdit stays true once set. mShopType is not updated here; the business-detail
                // click syncs it from the displayed text later.
                isEdit = isEdit || !(item.getOperName().equals(mShopType));
                mShopTypeId = item.getResId();
                mTvShopType.setText(item.getOperName());
                bottomDialogUtils.dismiss();
            }
        });
        bottomDialogUtils.isTitleShow(false).show();
    }

    /**
     * Reads the dictionary update flag and sets the refresh tag. A cached detail on the host
     * activity fills the form at once, and without one a refresh is scheduled after 500 ms.
     */
    private void preLoading() {
        RepairDictEntity dictEntity = new RepairDictEntity();
        isupdate = dictEntity.isUpdate();
        if (isupdate == true) {
            mControlRefreshTag = 1;
        } else {
            mControlRefreshTag = 2;
        }
        // 进入activity，加载掉缓存
        if (getActivity() instanceof RepairShopEditInfoActivity) {
            RepairShopDetailEntity shopDetailEntity = ((RepairShopEditInfoActivity)getActivity()).getShopDetailEntity();
            if (shopDetailEntity == null){
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSpringView.callFresh();
                    }
                }, 500);
            }else {
                onDataRead(shopDetailEntity);
            }
        }
        // This post runs in both cases, so a server refresh follows 500 ms later even when the
        // cached detail was used.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSpringView.callFresh();
            }
        }, 500);
    }

    /**
     * The first refresh with a pending dictionary update reloads the dictionary and clears
     * isupdate; every other refresh fetches the shop detail.
     */
    @Override
    public void setPullToRefreshScrollViewListener() {
        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                if (mControlRefreshTag == 1 && isupdate == true) {
                    preNetworkData();
                    isupdate = false;
                } else {
                    networkDetailData();
                }
            }

            @Override
            public void onLoadmore() {
            }
        });
    }

    /**
     * 如果是服务器数据更新，请求网络数据
     */
    public void preNetworkData() {
        EquipmentEntity eEntity = new EquipmentEntity();
        boolean isUpdata = eEntity.isUpdateProvince();
        RepairInfoApiDictRepair api = new RepairInfoApiDictRepair(isUpdata);
        ZalneVoHttpClient.execute(api, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if(getActivity() == null || getActivity().isFinishing()){
                    return;
                }
                if (response.mStatus == 0) {
                    preLoading();
                } else {
                    retryDialog(response.mMsg);
                    // 如果网络数据请求失败，则清除数据库本地数据
                    RepairDictEntity.cleanAll();
                }
                mSpringView.onFinishFreshAndLoad();
            }
        });

    }

    /**
     * Uploads the license image with its own progress wheel. Success replaces mLicenseImg with the
     * returned URL. A failure (index other than 0 or 1000) shows the upload button and the failure
     * text again. Each callback also makes a tap on the image reopen the selector in license mode.
     */
    private void submitBusinessLicenPhoto(final String path) {
        showProgressWheelLicense();
        ImageUploadUtil.getInst().upload(new ImageToUploadEntity(path),
                new PublishListener.GeneralCallback() {
                    @Override
                    public void onGeneralCallback(int index, int arg1, Object obj) {
                        if(getActivity() == null || getActivity().isFinishing()){
                            return;
                        }
                        hideProgressWheelLicese();
                        ImageToUploadEntity img = (ImageToUploadEntity) obj;
                        if (index == 0) {
                            mLicenseImg = img.getUrl();
                            mTvUploadFail.setVisibility(View.GONE );
                        } else if (index != 1000){
                            mBtnUpLoadLicense.setVisibility(View.VISIBLE);
                            mTvUploadFail.setVisibility(View.VISIBLE);
                            mIvLicenseImg.setVisibility(View.GONE );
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

    /**
     * Unregisters both bus subscriptions so their callbacks stop touching this fragment's views
     * after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        FenrivoBus.getDefault().unregister(mBusSelectAreaSubscriber);
        FenrivoBus.getDefault().unregister(mBusServiceItemToMainContentSubscriber);
    }
}
