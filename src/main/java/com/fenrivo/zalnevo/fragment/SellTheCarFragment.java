/*
 * Collects the details of a machine listing (product, address, factory year, working hours, price,
 * contact, photos and a usage description), estimates its price and publishes it. Choices made in
 * drawers of the host SellTheCarActivity arrive through FenrivoBus subscriptions. Results from the
 * image selector, the experience editor, the address picker and the photo album come back through
 * onActivityResult. Both paths write shared selection fields and the modified flag. A price
 * estimate is requested whenever the product, address, year and hours are all filled in. The
 * publish button runs an ordered chain of checks before sending the listing. The subscriptions are
 * registered in onCreateView and released in onDestroyView.
 */
package com.fenrivo.zalnevo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import fenrivo.sdk.loghandler.Log;
import com.fenrivo.cehomesdk.rxbus.FenrivoBus;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import fenrivo.sdk.utils.PhoneInfo;
import com.fenrivo.cehomesdk.vapi.APIFinishCallback;
import com.fenrivo.cehomesdk.vapi.FenrivoBasicResponse;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.ImageSelectorActivity;
import com.fenrivo.zalnevo.activity.LoginActivity;
import com.fenrivo.zalnevo.activity.MyCarListActivity;
import com.fenrivo.zalnevo.activity.PhotoAlbumActivity;
import com.fenrivo.zalnevo.activity.SellTheCarActivity;
import com.fenrivo.zalnevo.activity.UserExperienceActivity;
import com.fenrivo.zalnevo.adapter.ShowSelectPhotoAdapter;
import com.fenrivo.zalnevo.api.InfoApiEvaluatePrice;
import com.fenrivo.zalnevo.api.UserApiPublishEquipment;
import com.fenrivo.zalnevo.constants.Constants;
import com.fenrivo.zalnevo.constants.SensorsEventKey;
import com.fenrivo.zalnevo.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.entity.EquipmentPhotoEntity;
import com.fenrivo.zalnevo.entity.PublishParmasEntity;
import com.fenrivo.zalnevo.entity.SelectDeviceInfoEntity;
import com.fenrivo.zalnevo.entity.repair.SelectedAddressEntity;
import com.fenrivo.zalnevo.utils.MyToast;
import com.fenrivo.zalnevo.utils.NoDoubleClickListener;
import com.fenrivo.zalnevo.utils.SerializableMap;
import com.fenrivo.zalnevo.utils.StringUtil;
import com.fenrivo.zalnevo.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.widget.MyTipDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * Serves as its own TextWatcher for the hours field, so each change there can start a new
 * estimate. It is also a click handler whose switch dispatches on the view id to open the matching
 * picker.
 */
public class SellTheCarFragment extends BaseSellTheCarFragment implements TextWatcher, View.OnClickListener {

    /**
     * Ids of the current product choice. A BusTagDrawerModel event replaces all of them at once.
     * They go into both the publish and estimate requests, and are handed back to the host's
     * product filter.
     */
    protected String categoryId;
    protected String brandId;
    protected String modelId;
    protected String seriesId;
    protected String childCategoryId;
    /**
     * 当前选择的分类、品牌、系列、型号名称
     */
    protected String categoryName, brandName, seriesName, modelName;


    /**
     * Year from the BusTagDrawerYear event. It stays 0 until one arrives, and submitPublish treats
     * 0 as not yet chosen.
     */
    private int factoryLife;
    /**
     * Description returned under request code 1. A null or empty value blocks publishing.
     */
    private String experience;

    /**
     * Replaced by a new adapter on every updatePhotoGrid call rather than being updated in place.
     */
    private ShowSelectPhotoAdapter photoAdapter;

    /**
     * Set by bus events and activity results that change a selection. confirmExit combines it with
     * checks on the text fields to decide whether to warn before leaving.
     */
    private boolean modified = false;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // The parent inflates the layout and binds the view fields used below, so it must run
        // before any listener is attached.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // Every change to hours goes to onTextChanged, which requests an estimate once all
        // evaluation inputs are filled.
        hoursEdit.addTextChangedListener(this);
        PhoneInfo.setPriceFormat(getActivity(), priceEdit);
        // A logged-out tap on publish only opens the login screen; the form is not submitted.
        submitButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void attachTo(View btn) {

                MobclickAgent.onEvent(getActivity(), "SellCarPublishBtn");

                if (ZalneVoGlobal.getInstance().isLogin()) {
                    submitPublish();
                } else {
                    startActivity(LoginActivity.createIntent(getActivity()));
                }
            }
        });
        // The subscriptions are kept in fields so that onDestroyView can unregister them, which
        // ties their lifetime to this view.
        registerBusEvents();

        return rootView;
    }

    @Override
    protected void disableRefresh() {
        // Turns pull-to-refresh off and ends any animation still running.
        springView.setEnable(false);
        springView.onFinishFreshAndLoad();
    }

    @Override
    protected void fillContactInfo() {


        // Prefills the contact name and mobile from the logged-in user and puts the cursor at the
        // end of each. An empty value leaves its field as it was, and a logged-out user gets
        // nothing.
        if (ZalneVoGlobal.getInstance().isLogin()) {
            if (!TextUtils.isEmpty(ZalneVoGlobal.getInstance().getUser().getRealName())) {
                contactsEdit.setText(ZalneVoGlobal.getInstance().getUser().getRealName());
                contactsEdit.setSelection(ZalneVoGlobal.getInstance().getUser().getRealName().length());
            }
            if (!TextUtils.isEmpty(ZalneVoGlobal.getInstance().getUser().getMobile())) {
                mobileEdit.setText(ZalneVoGlobal.getInstance().getUser().getMobile());
                mobileEdit.setSelection(ZalneVoGlobal.getInstance().getUser().getMobile().length());
            }
        }
    }

    @Override
    protected void initRefresh() {
        // There is nothing to reload, so a pull just ends the spring animation at once, and
        // load-more does nothing.
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                springView.onFinishFreshAndLoad();
            }

            @Override
            public void onLoadmore() {
            }
        });
    }

    /**
     * Returns an empty Bundle; no argument is read from it in this class.
     */
    public static Bundle newArguments() {
        Bundle bundle = new Bundle();
        return bundle;
    }

    @Override
    protected void finishRefresh() {
        springView.onFinishFreshAndLoad();
    }

    @Override
    protected void updatePhotoList() {
        updatePhotoGrid();
    }

    @Override
    protected String getFirstImageName() {
        // Yields the image name of whichever entry the key iteration returns first, then stops.
        // The result is null when the map is missing or empty, so which photo counts as first
        // depends on the iteration order of getMap().
        String firstImageName = null;
        if (null != equipmentPhotoMap) {
            for (String key : equipmentPhotoMap.getMap().keySet()) {
                EquipmentPhotoEntity epEntity = equipmentPhotoMap.getMap().get(key);
                firstImageName = epEntity.getImageName();
                break;
            }
        }
        return firstImageName;
    }

    /**
     * 所有图片上传完成时返回以逗号分隔的图片名，否则返回 error
     */
    @Override
    protected String getImageNames() {
        // Besides the two results named above, this returns null when there is no map or it is
        // empty. For example, three entries named a, b and c, all flagged 2, give "a,b,c". If the
        // second has any other flag, "error" is returned without looking at the third.
        String imageNames = null;
        if (null != equipmentPhotoMap && null != equipmentPhotoMap.getMap() && !equipmentPhotoMap.getMap().isEmpty()) {
            StringBuffer sb = new StringBuffer();
            for (EquipmentPhotoEntity epEntity : equipmentPhotoMap.getMap().values()) {
                if (epEntity.getmFlag() == 2) {
                    // Adding the comma only once the buffer has text prevents a leading separator.
                    if (!TextUtils.isEmpty(sb.toString())) {
                        sb.append(",");
                    }
                    sb.append(epEntity.getImageName());
                } else {
                    imageNames = "error";
                    return imageNames;
                }
            }

            imageNames = sb.toString();
        }
        return imageNames;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Passes the current product choice to the host. These fields are overwritten when a
            // BusTagDrawerModel event arrives.
            case R.id.rl_device_info:
                if (getActivity() instanceof SellTheCarActivity) {
                    ((SellTheCarActivity) getActivity()).setProductFilter(categoryId, categoryName,childCategoryId, brandId, brandName, seriesId, seriesName, modelId, modelName);
                }
                break;
            case R.id.rl_identity:
                showIdentityDialog();
                break;
            // Passes the current region to the host in the same way. The selectArea subscription
            // overwrites these values.
            case R.id.rl_equipment_address:
                if (getActivity() instanceof SellTheCarActivity) {
                    ((SellTheCarActivity) getActivity()).setRegionFilter(provinceId, provinceName, cityId, cityName, countyId, countyName);
                }
                break;
            // The current year, or 0 when none is set, goes to the year picker. BusTagDrawerYear
            // updates it.
            case R.id.rl_factory_life:
                if (getActivity() instanceof SellTheCarActivity) {
                    ((SellTheCarActivity) getActivity()).openYearSelect(factoryLife);
                }
                break;
            // Opens the selector with the maximum count, passing the paths already picked when
            // there are any and null otherwise.
            case R.id.btn_upload_photo: {
                // 开始打开相册
                if (getImageNames() != null) {

                    if (selectedPhotoPaths != null) {
                        ImageSelectorActivity.startSelectorWithModes(getActivity(), Constants.MAX_SELECT_IMAGE_COUNT, 1, true, false, false, selectedPhotoPaths);
                    } else {
                        ImageSelectorActivity.startSelectorWithModes(getActivity(), Constants.MAX_SELECT_IMAGE_COUNT, 1, true, false, false, null);
                    }
                } else {
                    if (selectedPhotoPaths != null) {
                        ImageSelectorActivity.startSelectorWithModes(getActivity(), Constants.MAX_SELECT_IMAGE_COUNT, 1, true, false, false, selectedPhotoPaths);
                    } else {
                        ImageSelectorActivity.startSelectorWithModes(getActivity(), Constants.MAX_SELECT_IMAGE_COUNT, 1, true, false, false, null);
                    }

                }
            }
            break;
            case R.id.rl_experience: {
                // Request code 1 matches the experience branch of onActivityResult. The current
                // text is passed so the editor starts from it.
                startActivityForResult(UserExperienceActivity.createIntent(getActivity(), experienceText.getText().toString()), 1);
            }
            break;
            default:
                break;
        }
    }


    private void registerBusEvents() {
        // A new address is applied only when the province, city or county id differs from the
        // stored one. Picking the same place again therefore neither marks the form modified nor
        // rewrites the label.
        areaSubscription = FenrivoBus.getInstance().register("selectArea", SelectedAddressEntity.class).subscribe(new Action1<SelectedAddressEntity>() {
            @Override
            public void call(SelectedAddressEntity selectedAddress) {
                //判断省市县是否发生变化
                if (!TextUtils.equals(provinceId, selectedAddress.getProvinceId()) || !TextUtils.equals(cityId, selectedAddress.getCityId()) || !TextUtils.equals(countyId, selectedAddress.getCountyId())) {
                    modified = true;
                    //存入当前的省市，刷新界面
                    provinceId = selectedAddress.getProvinceId();
                    provinceName = selectedAddress.getProvinceName();
                    cityId = selectedAddress.getCityId();
                    cityName = selectedAddress.getCityName();
                    countyId = selectedAddress.getCountyId();
                    countyName = selectedAddress.getCountyName();
                    StringBuffer sb = new StringBuffer();
                    // The label joins province, city and county names with the 、 separator.
                    sb.append(provinceName).append("、").append(cityName).append("、").append(countyName);
                    setSelectedText(addressText, sb.toString());
                }

            }
        });

        // Every device event marks the form modified, even an identical one. All nine fields are
        // replaced together, so a null from the entity overwrites the old value.
        modelSubscription = FenrivoBus.getInstance().register("BusTagDrawerModel", SelectDeviceInfoEntity.class).subscribe(new Action1<SelectDeviceInfoEntity>() {
            @Override
            public void call(SelectDeviceInfoEntity selectDeviceInfoEntity) {
                modified = true;
                brandId = selectDeviceInfoEntity.getmBrandId();
                brandName = selectDeviceInfoEntity.getmBrandName();
                categoryId = selectDeviceInfoEntity.getmCategoryId();
                categoryName = selectDeviceInfoEntity.getmCategoryName();
                seriesId = selectDeviceInfoEntity.getmSeriesId();
                seriesName = selectDeviceInfoEntity.getmSeriesName();
                modelName = selectDeviceInfoEntity.getmModelName();
                modelId = selectDeviceInfoEntity.getmModelId();
                childCategoryId = selectDeviceInfoEntity.getChildCategoryId();
                StringBuffer sb = new StringBuffer();
                // The label shows only brand and model, as "brand-model". Its emptiness is what
                // isEvaluateInputValid and submitPublish test.
                sb.append(brandName).append("-").append(modelName);
                setSelectedText(deviceInfoText, sb.toString());

            }
        });

        // A year arriving closes the drawer and, if the other three inputs are filled, requests a
        // fresh estimate.
        yearSubscription = FenrivoBus.getInstance().register("BusTagDrawerYear", Integer.class).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer year) {
                modified = true;
                factoryLife = year;
                // The number is passed as text into the R.string.year format. The label being
                // non-empty is what isEvaluateInputValid checks.
                factoryLifeText.setText(getString(R.string.year, Integer.toString(factoryLife)));
                refreshActivityData();
                if (isEvaluateInputValid()) {
                    requestEvaluatePrice();
                }
            }
        });

        // A back event only closes the drawer.
        backSubscription = FenrivoBus.getInstance().register("busBack", String.class).subscribe(new Action1<String>() {
            @Override
            public void call(String back) {
                refreshActivityData();
            }
        });
    }

    /**
     * Closes the host's drawer. Under any other activity this does nothing.
     */
    private void refreshActivityData() {
        if (getActivity() instanceof SellTheCarActivity) {
            ((SellTheCarActivity) getActivity()).closeDrawer();
        }
    }

    private void publishCar(PublishParmasEntity publishParmasEntity) {
        // The dialog is dismissed in the callback, but only if the activity is still alive.
        showProgressDialog();
        // The analytics event is recorded before sending, so it is logged whether or not
        // publishing succeeds.
        SensorsEventKey.trackPublish(getActivity(), publishParmasEntity, categoryName, brandName, provinceName, cityName, countyName);
        ZalneVoHttpClient.send(new UserApiPublishEquipment(publishParmasEntity), new APIFinishCallback() {
            @Override
            public void onFinish(FenrivoBasicResponse fenrivoBasicResponse) {
                // The reply can arrive after the screen has closed. Returning early avoids
                // touching a finishing or detached activity.
                if (getActivity() == null || getActivity().isFinishing() ){
                    return;
                }
                dismissProgressDialog();
                // Status 0 is success. It sets the static MyCarListFragment.needRefresh flag,
                // opens the car list and finishes this screen. Any other status shows the server
                // message and keeps the form.
                if (fenrivoBasicResponse.status == 0) {
                    MyToast.makeToast(getActivity(), getResources().getString(R.string.sell_car_success), Toast.LENGTH_SHORT).show();
                    MyCarListFragment.needRefresh = true;

                    startActivity(MyCarListActivity.createIntent(getActivity(), ""));
                    getActivity().finish();
                } else {
                    MyToast.makeToast(getActivity(), fenrivoBasicResponse.message, Toast.LENGTH_SHORT).show();
                }

            }
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 66 replaces selectedPhotoPaths with the list under "outputList" before
        // handleSelectedPhotos processes it.
        if (resultCode == Activity.RESULT_OK && requestCode == 66) {
            //获取选择器返回的数据
            selectedPhotoPaths = (ArrayList<String>) data.getSerializableExtra("outputList");
            handleSelectedPhotos();
        } else if (requestCode == 1 && data != null) {
            if (resultCode == Activity.RESULT_OK) {
                String newExperience = data.getStringExtra("Experience");
                // Returning the same experience leaves modified as the earlier picks set it.
                if (!newExperience.equals(experience)) {
                    experience = newExperience;
                    modified = true;
                }
                experienceText.setText(experience);
            }
        } else if (requestCode == 6 && data != null) {
            if (resultCode == Activity.RESULT_OK) {
                cityName = data.getStringExtra("CityName");
                provinceId = data.getStringExtra("ProvinceId");
                String newCityId = data.getStringExtra("CityId");
                String provinceName = data.getStringExtra("ProvinceName");
                countyId = data.getStringExtra(SelectionCountryFragment.INTENT_EXTRA_COUNTY_ID);
                countyName = data.getStringExtra(SelectionCountryFragment.INTENT_EXTRA_COUNTY_NAME);
                if (!newCityId.equals(cityId)) {
                    cityId = newCityId;
                    modified = true;
                } else {
                    modified = false;
                }
                // The label joins province, city and county with hyphens. After that an estimate
                // is requested if all inputs are filled.
                addressText.setText(provinceName + "-" + cityName + "-" + countyName);
                if (isEvaluateInputValid()) {
                    requestEvaluatePrice();
                }
            }
        } else if (requestCode == 9 && data != null) {
            if (resultCode == Activity.RESULT_OK) {
                equipmentPhotoMap = (SerializableMap<String, EquipmentPhotoEntity>) data.getSerializableExtra("imagePathList");

                selectedPhotoPaths = new ArrayList<String>();
                if (null != equipmentPhotoMap && null != equipmentPhotoMap.getMap() && !equipmentPhotoMap.getMap().isEmpty()) {

                    for (String path : equipmentPhotoMap.getMap().keySet()) {
                        selectedPhotoPaths.add(path);
                    }

                }
                handleSelectedPhotos();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // All four subscriptions are released before the parent tears down the view, so bus events
        // stop reaching views that are being destroyed.
        FenrivoBus.getInstance().unregister(areaSubscription, modelSubscription, backSubscription, yearSubscription);
        super.onDestroyView();
    }

    /**
     * The checks run in a fixed order and only the first one that fails shows a toast; nothing is
     * sent until all pass. Hours above 99999, such as "120000", are rejected. Price is entered in
     * units of ten thousand: it must be non-zero and below 10000, so "3.5" passes and is sent as
     * 35000.0.
     */
    private void submitPublish() {
        PublishParmasEntity publishParams = new PublishParmasEntity();
        String imageName = getFirstImageName();
        String imagePaths = getImageNames();
        String contacts = contactsEdit.getText().toString().trim();
        // A brand id of "0" or an empty device label counts as no product chosen.
        if ((brandId != null && brandId.equals("0")) || TextUtils.isEmpty(deviceInfoText.getText().toString())) {   //未选择产品
            MyToast.makeToast(getActivity(), R.string.not_input_device_info, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(hoursEdit.getText().toString())) {
            MyToast.makeToast(getActivity(), R.string.not_input_hours, Toast.LENGTH_SHORT).show();
        } else if (Long.parseLong(hoursEdit.getText().toString().trim()) > 99999) {
            MyToast.makeToast(getActivity(), R.string.max_hour, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(priceEdit.getText().toString())) {
            MyToast.makeToast(getActivity(), R.string.not_input_price, Toast.LENGTH_SHORT).show();
        } else if (!isPriceFormatValid(priceEdit.getText().toString().trim())) {
            MyToast.makeToast(getActivity(), R.string.error_point, Toast.LENGTH_SHORT).show();
        } else if (Double.parseDouble(priceEdit.getText().toString()) == 0) {
            MyToast.makeToast(getActivity(), R.string.price_not_zero, Toast.LENGTH_SHORT).show();
        } else if (Double.parseDouble(priceEdit.getText().toString()) >= 10000) {
            Toast.makeText(getActivity(), R.string.error_input_price, Toast.LENGTH_SHORT).show();
        } else {
            // Nulls are written back as "0", so the next check treats a missing id and "0" alike.
            if (provinceId == null) {
                provinceId = "0";
            }
            if (cityId == null) {
                cityId = "0";
            }
            if (provinceId.equals("0") || cityId.equals("0")) {
                MyToast.makeToast(getActivity(), R.string.not_input_category_location, Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(cityName == null ? "" : cityName)) {
                MyToast.makeToast(getActivity(), R.string.not_input_category_location, Toast.LENGTH_SHORT).show();
                return;
            }

            // The second group of checks runs only after the location passes. It covers the year,
            // the contact name (at least two characters and no digit anywhere, so "A2b" fails),
            // then the photos and the description.
            if (factoryLife == 0) {
                MyToast.makeToast(getActivity(), R.string.not_input_factory_life, Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(contacts)) {
                MyToast.makeToast(getActivity(), R.string.not_input_contacts, Toast.LENGTH_SHORT).show();
            } else if (contacts.length() < 2) {
                MyToast.makeToast(getActivity(), R.string.error_name, Toast.LENGTH_SHORT).show();
            } else if (StringUtil.isMatchRegex(contacts, ".*\\d+.*")) {
                MyToast.makeToast(getActivity(), getString(R.string.name_no_num), Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(imageName)) {
                MyToast.makeToast(getActivity(), R.string.not_input_upload_photo, Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(imagePaths)) {
                MyToast.makeToast(getActivity(), R.string.not_input_upload_photo, Toast.LENGTH_SHORT).show();
            } else if (imagePaths.equals("error")) {
                MyToast.makeToast(getActivity(), R.string.error_upload_no_finish, Toast.LENGTH_SHORT).show();
            } else if (equipmentPhotoMap.getMap().size() < 5) {
                MyToast.makeToast(getActivity(), R.string.publish_min_image, Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(experience)) {
                MyToast.makeToast(getActivity(), R.string.not_input_experience, Toast.LENGTH_SHORT).show();

            } else {
                // 点击了发布
                if (identityText.getText().toString().equals(getResources().getString(R.string.gentleman))) {
                    gender = 1; //男士
                } else {
                    gender = 2; //女士
                }
                publishParams.setCategoryId(categoryId);
                publishParams.setBrandId(brandId);
                publishParams.setModelId(modelId);
                publishParams.setSerieId(seriesId);
                publishParams.setChildCategoryId(childCategoryId);
                publishParams.setHours(hoursEdit.getText().toString().trim());
                // Converts the entered price from ten-thousand units to the sent amount by
                // multiplying by 10000.
                publishParams.setPrice(Double.parseDouble(priceEdit.getText().toString().trim()) * 10000);
                publishParams.setProvince(provinceId);
                publishParams.setCity(cityId);
                publishParams.setCounty(countyId);
                publishParams.setOutDate(factoryLife);
                publishParams.setAgentName(contactsEdit.getText().toString().trim());
                publishParams.setAgentMobile(mobileEdit.getText().toString().trim());
                publishParams.setImageName(imageName);
                publishParams.setImageNames(imagePaths);
                publishParams.setDesc(experience);
                // The session comes from the global user. This point is reached only through the
                // logged-in branch of the click handler.
                publishParams.setSessionId(ZalneVoGlobal.getInstance().getUser().getSessionId());
                publishParams.setGender(gender);

                publishCar(publishParams);
            }
        }

    }

    /**
     * Shows the grid and builds a new adapter when the map has entries, and hides both layouts
     * when it is null or empty. A tap opens the album under request code 9 with the map wrapped in
     * a new SerializableMap, but only while photoGridLayout is not visible.
     */
    private void updatePhotoGrid() {
        if (null != equipmentPhotoMap && !equipmentPhotoMap.getMap().isEmpty()) {
            imageUploadLayout.setVisibility(View.VISIBLE);
            imageGridView.setVisibility(View.VISIBLE);
            refreshPhotoView();
            photoAdapter = new ShowSelectPhotoAdapter(getActivity(), equipmentPhotoMap.getMap());
            imageGridView.setAdapter(photoAdapter);
            imageGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //点击照片，进行浏览照片
                    if (photoGridLayout.getVisibility() != View.VISIBLE) {
                        startActivityForResult(PhotoAlbumActivity.createAlbumIntent(getActivity(),
                                new SerializableMap<String, EquipmentPhotoEntity>(equipmentPhotoMap.getMap()), "GridViewBrowse"), 9);
                    }
                }
            });
        } else {
            imageGridView.setVisibility(View.GONE);
            imageUploadLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Leaves at once only when modified is false, price and hours are empty, both contact fields
     * still equal the user's stored values and no photo map exists. Otherwise a dialog asks first:
     * confirm finishes the activity and cancel keeps the form.
     */
    public void confirmExit() {
        int select = 0;
        if (!TextUtils.isEmpty(priceEdit.getText().toString().trim()) ||
                !TextUtils.isEmpty(hoursEdit.getText().toString().trim()) ||
                !contactsEdit.getText().toString().trim().equals(ZalneVoGlobal.getInstance().getUser().getRealName()) ||
                !mobileEdit.getText().toString().equals(ZalneVoGlobal.getInstance().getUser().getMobile()) ||
                equipmentPhotoMap != null) {
            select = 1;
        }
        if (!modified && select == 0) {
            getActivity().finish();
        } else {
            MyTipDialog dialog = new MyTipDialog(getActivity(), R.layout.dialog_choose);
            dialog.setContent(getString(R.string.not_save_text), getString(R.string.ok), getString(R.string.cancel));
            dialog.setOnClickListener(new MyTipDialog.OnClickListener() {
                @Override
                public void onConfirm() {
                    getActivity().finish();
                }

                @Override
                public void onCancel() {

                }
            });
            dialog.show();
        }

    }

    /**
     * 只有当 deviceInfoText / addressText / factoryLifeText /hoursEdit 都不为空的时候才尝试估值
     */
    private boolean isEvaluateInputValid() {

        // If any one input is empty, the shown estimate is cleared and the placeholder hint
        // restored, so an old estimate does not outlive a cleared input.
        if (TextUtils.isEmpty(deviceInfoText.getText().toString().trim()) ||
                TextUtils.isEmpty(addressText.getText().toString().trim()) ||
                TextUtils.isEmpty(factoryLifeText.getText().toString().trim()) ||
                TextUtils.isEmpty(hoursEdit.getText().toString().trim())) {
            fenrivoEvaluatesText.setHint(getString(R.string.fenrivo_no_evaluates));
            fenrivoEvaluatesText.setText("");
            return false;
        }

        return true;
    }

    private void requestEvaluatePrice() {

        // Each call sends its own request built from the current ids, year, trimmed hours and
        // province. Typing hours can therefore send one per keystroke, and each reply overwrites
        // the text as it arrives.
        ZalneVoHttpClient.send(new InfoApiEvaluatePrice(categoryId,
                brandId,
                modelId,
                factoryLife,
                hoursEdit.getText().toString().trim(),
                provinceId,
                ZalneVoGlobal.getInstance().getUser().getSessionId()), new APIFinishCallback() {
            @Override
            public void onFinish(FenrivoBasicResponse response) {
                if (getActivity() == null || getActivity().isFinishing() ){
                    return;
                }
                if (response.status == 0) {
                    // On success the response is cast to the estimate type and its range shown.
                    // The text turns the c28 color when it equals the no-estimate string and
                    // app_color otherwise.
                    InfoApiEvaluatePrice.InfoApiEvaluatePriceReponse evaluateRst = (InfoApiEvaluatePrice.InfoApiEvaluatePriceReponse) response;
                    fenrivoEvaluatesText.setText(evaluateRst.evaluatePriceRange);
                    if (evaluateRst.evaluatePriceRange.equals(getString(R.string.fenrivo_no_evaluates))) {
                        fenrivoEvaluatesText.setTextColor(getResources().getColor(R.color.c28));
                    } else {
                        fenrivoEvaluatesText.setTextColor(getResources().getColor(R.color.app_color));
                    }


                } else {
                    // On failure the estimate is cleared, the hint restored and the server message
                    // logged.
                    fenrivoEvaluatesText.setHint(getString(R.string.fenrivo_no_evaluates));
                    fenrivoEvaluatesText.setText("");
                    Log.e("jdoe", response.message);

                }
            }
        });

    }

    @Override
    public void onResume() {
        // The photo view is refreshed before super.onResume. Page timing starts here and ends in
        // onPause.
        refreshPhotoView();
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName()); //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires on every hours change, including those made by setText.
        if (isEvaluateInputValid()) {
            requestEvaluatePrice();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
