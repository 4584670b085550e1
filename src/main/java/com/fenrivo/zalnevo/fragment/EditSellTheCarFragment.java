/*
 * Loads one listed machine into the sell-the-car form, lets the user edit it, checks the input and
 * sends the edit to the server. When the host activity already holds the equipment, the form fills
 * straight from it. Otherwise a pull-to-refresh fetches it and stores it back on the activity.
 * Drawer choices reach this fragment as bus events and update both the stored ids and the shown
 * text. Photos live in the inherited equipmentPhotoMap, keyed by path, and feed the photo grid,
 * the photo album screen and the submitted image names. The same stored values are compared
 * against the form on exit to decide whether to ask before discarding edits.
 */
package com.fenrivo.zalnevo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.fenrivo.cehomesdk.rxbus.FenrivoBus;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import com.fenrivo.cehomesdk.vapi.APIFinishCallback;
import com.fenrivo.cehomesdk.vapi.FenrivoBasicResponse;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.EditSellTheCarActivity;
import com.fenrivo.zalnevo.activity.ImageSelectorActivity;
import com.fenrivo.zalnevo.activity.LoginActivity;
import com.fenrivo.zalnevo.activity.MyCarListActivity;
import com.fenrivo.zalnevo.activity.PhotoAlbumActivity;
import com.fenrivo.zalnevo.activity.UserExperienceActivity;
import com.fenrivo.zalnevo.adapter.ShowSelectPhotoAdapter;
import com.fenrivo.zalnevo.api.UserApiEditEquipment;
import com.fenrivo.zalnevo.api.UserApiRemoveImage;
import com.fenrivo.zalnevo.api.UserApiSeeEquipmentInfo;
import com.fenrivo.zalnevo.constants.Constants;
import com.fenrivo.zalnevo.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.dao.SimpleEquipmenEntity;
import com.fenrivo.zalnevo.entity.EditEquipmentParmasEntity;
import com.fenrivo.zalnevo.entity.EquipmentPhotoEntity;
import com.fenrivo.zalnevo.entity.ImageEntity;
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
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import rx.functions.Action1;

/**
 * Fills in the hooks that the base form calls (loadEquipment, bindRefreshListener, onFirstShow,
 * onRefreshData, onPhotosChanged, onImageDeleted and the image-name getters) for the edit case,
 * and handles clicks on the form rows.
 */
public class EditSellTheCarFragment extends BaseSellTheCarFragment
        implements View.OnClickListener {

    /**
     * Request code for the experience editor. onActivityResult checks it alongside the literal
     * codes 66 and 9.
     */
    private static final int REQUEST_EXPERIENCE = 1;
    /**
     * Static, so it is shared by every instance. When true, a successful save opens the car list
     * instead of returning RESULT_OK, and submitEdit resets it to false after each successful
     * save.
     */
    public static boolean openCarListOnSave = false;


    /**
     * Read from the host activity's "EqId" intent extra, defaulting to 0. It is sent with both the
     * fetch and the edit request.
     */
    private int equipmentId;

    private ShowSelectPhotoAdapter photoAdapter;
    private SimpleEquipmenEntity equipment;
    /**
     * Set by drawer picks and by a changed experience text. checkUnsavedBeforeExit combines it
     * with a field-by-field comparison of the form.
     */
    private boolean hasChanges = false;

    /**
     * Ids of the current selections. Those loaded from the equipment are stored as strings. They
     * are what the drawers are opened with and what validateAndSubmit sends.
     */
    private String provinceId;
    private String cityId;
    private String countyId;
    private String seriesId;
    private String brandId;
    private String categoryId;
    private String modelId;
    private String childCategoryId;
    private int outDateYear;

    /**
     * Snapshot of the values last loaded from the server. checkUnsavedBeforeExit compares the edit
     * boxes against these; usedDesc also tracks the current experience text.
     */
    private String price;
    private int hours;
    private String agentName;
    private String agentMobile;
    private String usedDesc;

    /**
     * Names that go with the ids above. They are passed to the drawers so each one can show the
     * current choice.
     */
    private String provinceName;
    private String cityName;
    private String countyName;
    private String categoryName;
    private String brandName;
    private String modelName;
    private String seriesName;


    /**
     * Returns an empty bundle, because the fragment reads its equipment id from the activity
     * intent rather than from its arguments.
     */
    public static Bundle createArguments() {
        return new Bundle();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                                           ViewGroup container, Bundle savedInstanceState) {

        // The base view must exist before the inherited views below can be hidden or given
        // listeners.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        fenrivoEvaluatesLayout.setVisibility(View.GONE);
        equipmentId = getActivity().getIntent().getIntExtra("EqId", 0);

        // Only logged-in users can submit. Anyone else is sent to the login screen, and nothing is
        // validated or sent.
        submitButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void attachTo(View v) {
                if (ZalneVoGlobal.getInstance().isLoggedIn())
                    validateAndSubmit();
                else {
                    startActivity(LoginActivity.createIntent(getActivity()));
                }
            }
        });
        // Subscribes the four bus listeners once per created view. onDestroyView unregisters the
        // same four.
        registerBusListeners();
        return view;
    }

    /**
     * Uses the equipment cached on the host activity when present. Only EditSellTheCarActivity is
     * checked, so under any other host nothing is loaded here.
     */
    @Override
    protected void loadEquipment() {
        if (getActivity() instanceof EditSellTheCarActivity) {
            equipment = ((EditSellTheCarActivity) getActivity()).getEquipment();
            if (equipment == null) {
                // With no cached equipment, a refresh is started after 500 ms. Through the
                // listener set in bindRefreshListener, that refresh calls fetchEquipmentInfo,
                // which fills the form when it answers.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        springView.callFresh();
                    }
                }, 500);
            } else {
                fillFromEquipment();
            }
        }
    }

    /**
     * Only pull-to-refresh matters here. The load-more callback is left empty.
     */
    @Override
    protected void bindRefreshListener() {
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                fetchEquipmentInfo();
            }

            @Override
            public void onLoadmore() {

            }
        });
    }

    @Override
    protected void onFirstShow() {
        loadEquipment();

    }

    /**
     * Copies one SimpleEquipmenEntity into the form widgets and into the snapshot fields used by
     * the unsaved-changes check, then fills the photo map and the id fields.
     */
    private void fillFromEquipment() {
        countyName = equipment.getCountyName();
        categoryName = equipment.getCategory();
        brandName = equipment.getBrand();
        modelName = equipment.getModel();
        seriesName = equipment.getSeriesName();

        // Shows brand and model joined by "-", and province, city and county the same way, for
        // example "A-B-C".
        deviceInfoText.setText(equipment.getBrand() + "-" + equipment.getModel());
        addressText.setText(equipment.getProvince() + "-" + equipment.getCity() + "-" + countyName);
        factoryLifeText.setText(getString(R.string.year, "" + equipment.getOutDate()));
        price = equipment.getPrice();
        hours = equipment.getHours();
        agentMobile = equipment.getAgentMobile();
        agentName = equipment.getAgentName();

        priceEdit.setText(price);
        priceEdit.setSelection(price.length());

        hoursEdit.setText(String.valueOf(hours));
        if (!TextUtils.isEmpty(String.valueOf(hours)))
            hoursEdit.setSelection(String.valueOf(hours).length());

        experienceText.setText(equipment.getUsedDesc());
        contactsEdit.setText(agentName);
        mobileEdit.setText(agentMobile);
        // Only a gender id of 1 shows as gentleman. Every other value, including 0, shows as lady.
        if (equipment.getGenderId() == 1) {
            identityText.setText(getString(R.string.gentleman));
        } else
            identityText.setText(getString(R.string.lady));

        // Each server image becomes a map entry keyed by its small path. If two images share a
        // path, the later one replaces the earlier. An existing non-empty map is kept and added
        // to, so a refetch overwrites matching keys rather than starting fresh.
        List<ImageEntity> images = ImageEntity.unBoxing(equipment.getImageStrList());
        for (int i = 0; i < images.size(); i++) {
            ImageEntity image = images.get(i);
            if (equipmentPhotoMap == null) {
                equipmentPhotoMap = new SerializableMap<String, EquipmentPhotoEntity>();
            }
            // A null or empty inner map is replaced by a LinkedHashMap, so photos iterate in
            // server order. getFirstImageName takes the first entry as the main image.
            if (equipmentPhotoMap.getMap() == null || equipmentPhotoMap.getMap().isEmpty()) {
                equipmentPhotoMap.setMap(new LinkedHashMap<String, EquipmentPhotoEntity>());
            }
            EquipmentPhotoEntity entity = new EquipmentPhotoEntity();
            String key = image.getPathSmall();
            entity.setPhotoPath(image.getPathSmall());
            // 2 marks a photo that is already on the server
            entity.setmFlag(2);
            entity.setImageId(image.getPid());
            equipmentPhotoMap.getMap().put(key, entity);
        }

        // Must run after the map is filled, because the grid is shown only when the map holds at
        // least one entry.
        refreshPhotoGrid();

        provinceName = equipment.getProvince();
        cityName = equipment.getCity();
        // The out date is narrowed to an int year. That year is what the year drawer opens with
        // and what validateAndSubmit sends.
        outDateYear = (new Long(equipment.getOutDate())).intValue();

        loadIdsFromEquipment();
    }

    /**
     * Copies the ids, gender and experience text from the loaded equipment. Numeric ids are turned
     * into strings by concatenation, so an id of 12 becomes "12".
     */
    private void loadIdsFromEquipment() {
        seriesId = equipment.getSeriesId();
        categoryId = equipment.getCategoryId();
        brandId = equipment.getBrandId();
        modelId = equipment.getModelId();
        provinceId = "" + equipment.getProvinceId();
        provinceName = equipment.getProvince();
        cityId = "" + equipment.getCityId();
        countyId = "" + equipment.getCountyId();
        gender = equipment.getGenderId();

        usedDesc = equipment.getUsedDesc();
        childCategoryId = equipment.getChildCategoryId();
    }

    /**
     * Asks the server for this equipment id with the user's session. On status 0 the result is
     * cached on the host activity, stored here and copied into the form. Any other status shows
     * the server message.
     */
    private void fetchEquipmentInfo() {
        ZalneVoHttpClient.send(new UserApiSeeEquipmentInfo(equipmentId, ZalneVoGlobal.getInstance().getUser().getSessionId()), new APIFinishCallback() {
            @Override
            public void onFinish(FenrivoBasicResponse response) {
                // The callback can arrive after the screen has closed. In that case it returns
                // before touching views, and the refresh indicator is left as it is.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (response.status == 0) {
                    UserApiSeeEquipmentInfo.UserApiSeeEquipmentInfoResponse equipDetailResponse = (UserApiSeeEquipmentInfo.UserApiSeeEquipmentInfoResponse) response;


                    // Caching on the activity lets a later loadEquipment fill the form without
                    // another request.
                    if (getActivity() instanceof EditSellTheCarActivity) {
                        ((EditSellTheCarActivity)getActivity()).setEquipment(equipDetailResponse.equipment);
                    }
                    equipment = equipDetailResponse.equipment;
                    fillFromEquipment();
                } else {
                    MyToast.makeToast(getActivity(), response.message, Toast.LENGTH_SHORT).show();
                }

                // Ends the refresh animation for both success and failure.
                springView.onFinishFreshAndLoad();
            }
        });
    }

    /**
     * Each row opens its picker on the host activity with the current ids and names. The picked
     * values come back as bus events handled in registerBusListeners.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_device_info:
                if (getActivity() instanceof EditSellTheCarActivity)
                    ((EditSellTheCarActivity) getActivity()).showDeviceInfoDrawer(categoryId, categoryName, childCategoryId, brandId, brandName, seriesId, seriesName, modelId, modelName);
                break;
            case R.id.rl_equipment_address:
                if (getActivity() instanceof EditSellTheCarActivity)
                    ((EditSellTheCarActivity) getActivity()).showAddressDrawer(provinceId, provinceName, cityId, cityName, countyId, countyName);
                break;
            case R.id.rl_factory_life:
                if (getActivity() instanceof EditSellTheCarActivity)
                    ((EditSellTheCarActivity) getActivity()).showYearDrawer(outDateYear);
                break;
            // The current map keys (photo paths) are passed as the preselection, so the selector
            // starts with the photos already in the form.
            case R.id.btn_upload_photo:
                if (equipmentPhotoMap == null) {
                    equipmentPhotoMap = new SerializableMap<String, EquipmentPhotoEntity>();
                }
                if (equipmentPhotoMap.getMap() != null) {
                    selectedPhotoPaths = new ArrayList<String>();
                    for (String key : equipmentPhotoMap.getMap().keySet()) {
                        selectedPhotoPaths.add(key);
                    }
                    ImageSelectorActivity.startSelectorWithModes(getActivity(), Constants.PAGE_SIZE, 1, true, false, false, selectedPhotoPaths);
                } else {
                    ImageSelectorActivity.startSelectorWithModes(getActivity(), Constants.PAGE_SIZE, 1, true, false, false, null);
                }
                break;
            // The experience editor opens with the current text and answers under
            // REQUEST_EXPERIENCE.
            case R.id.rl_experience:
                startActivityForResult(UserExperienceActivity.createIntent(getActivity(), experienceText.getText().toString()), REQUEST_EXPERIENCE);
                break;
            case R.id.rl_identity:
                showIdentityDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Each subscription updates fields and visible text when a drawer publishes on its tag. The
     * four handles are kept so onDestroyView can unregister them.
     */
    private void registerBusListeners() {
        uploadSubscription = FenrivoBus.getDefault().toObservable("selectArea", SelectedAddressEntity.class).subscribe(new Action1<SelectedAddressEntity>() {
            @Override
            public void call(SelectedAddressEntity address) {
                // An area only counts as a change when at least one of province, city or county id
                // differs from the current one. Choosing the same area again leaves hasChanges
                // alone.
                if (!TextUtils.equals(EditSellTheCarFragment.this.provinceId, address.getProvinceId())
                        || !TextUtils.equals(EditSellTheCarFragment.this.cityId, address.getCityId())
                        || !TextUtils.equals(EditSellTheCarFragment.this.countyId, address.getCountyId())) {
                    hasChanges = true;
                    EditSellTheCarFragment.this.provinceId = address.getProvinceId();
                    selectedProvinceName = address.getProvinceName();
                    EditSellTheCarFragment.this.cityId = address.getCityId();
                    cityName = address.getCityName();
                    EditSellTheCarFragment.this.countyId = address.getCountyId();
                    selectedCountyName = address.getCountyName();
                    StringBuffer addressStr = new StringBuffer();
                    // Builds the address text with "、" between parts, for example "A、B、C".
                    addressStr.append(selectedProvinceName).append("、").append(cityName).append("、").append(selectedCountyName);
                    updateText(addressText, addressStr.toString());
                }
            }
        });

        // Any device pick marks the form as changed, even one identical to the current choice. It
        // replaces all five ids and the names, then shows "brand-model".
        saveSubscription = FenrivoBus.getDefault().toObservable("BusTagDrawerModel", SelectDeviceInfoEntity.class).subscribe(new Action1<SelectDeviceInfoEntity>() {
            @Override
            public void call(SelectDeviceInfoEntity selectDeviceInfoEntity) {
                hasChanges = true;
                brandId = selectDeviceInfoEntity.getmBrandId();
                brandName = selectDeviceInfoEntity.getmBrandName();
                categoryId = selectDeviceInfoEntity.getmCategoryId();
                categoryName = selectDeviceInfoEntity.getmCategoryName();
                seriesId = selectDeviceInfoEntity.getmSeriesId();
                seriesName = selectDeviceInfoEntity.getmSeriesName();
                modelName = selectDeviceInfoEntity.getmModelName();
                modelId = selectDeviceInfoEntity.getmModelId();
                childCategoryId = selectDeviceInfoEntity.getChildCategoryId();

                StringBuffer brandMode = new StringBuffer();
                brandMode.append(brandName).append("-").append(modelName);
                updateText(deviceInfoText, brandMode.toString());
            }
        });

        // A year pick updates the shown year and closes the drawer. A year pick always marks a
        // change.
        deleteSubscription = FenrivoBus.getDefault().toObservable("BusTagDrawerYear",  Integer.class).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer year) {
                hasChanges = true;
                outDateYear = year;
                factoryLifeText.setText(getString(R.string.year, Integer.toString(outDateYear)));
                notifyActivityRefresh();
            }
        });

        // The "busBack" event only closes the drawer and leaves every field unchanged.
        fetchSubscription = FenrivoBus.getDefault().toObservable("busBack", String.class).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                notifyActivityRefresh();
            }
        });
    }

    /**
     * Despite its name, it only asks an EditSellTheCarActivity host to close its drawer.
     */
    private void notifyActivityRefresh() {
        if (getActivity() instanceof EditSellTheCarActivity) {
            ((EditSellTheCarActivity)getActivity()).closeDrawer();
        }
    }

    /**
     * Sends the edit. The progress dialog is shown before the request and hidden in the callback.
     */
    private void submitEdit(EditEquipmentParmasEntity  editEquipmentParmasEntity) {
        showProgressDialog();
        ZalneVoHttpClient.send(new UserApiEditEquipment(equipmentId, editEquipmentParmasEntity,
                ZalneVoGlobal.getInstance().getUser().getSessionId()), new APIFinishCallback() {
            @Override
            public void onFinish(FenrivoBasicResponse response) {
                // If the screen has already closed, the callback returns before hiding the
                // progress dialog.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                hideProgressDialog();
                if (response.status == 0) {
                    MobclickAgent.onEvent(getActivity(), "MyCarDetailH5EditBtn");
                    MyToast.makeToast(getActivity(), getResources().getString(R.string.sell_car_success), Toast.LENGTH_SHORT).show();
                    // Static flag that tells the car list to reload its data.
                    MyCarListFragment.needRefresh = true;
                    // Either opens the car list, or sets RESULT_OK so the caller can react. In
                    // both cases the activity then finishes.
                    if (openCarListOnSave) {
                        startActivity(MyCarListActivity.createIntent(getActivity(), ""));
                    } else {
                        getActivity().setResult(Activity.RESULT_OK);
                    }
                    // Resetting here means the car-list behaviour applies to one successful save
                    // only. On failure the flag is left as it was.
                    openCarListOnSave = false;
                    getActivity().finish();
                } else {
                    MyToast.makeToast(getActivity(), response.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Three results are handled: the image selector under 66, which reads "outputList", the
     * experience editor, and the photo album under 9, the code refreshPhotoGrid uses.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK answer under 66 is assumed to carry data, because data is read without a
        // null check.
        if (resultCode == Activity.RESULT_OK && requestCode == 66) {
            selectedPhotoPaths = (ArrayList<String>) data.getSerializableExtra("outputList");
            handleSelectedPhotos();

        } else if (requestCode == REQUEST_EXPERIENCE && data != null) {
            // A result without RESULT_OK leaves the experience text as it was.
            if (resultCode == Activity.RESULT_OK) {
                String exp = data.getStringExtra("Experience");
                // Returning unchanged text leaves hasChanges as the earlier picks set it.
                if (!exp.equals(usedDesc)) {
                    usedDesc = exp;
                    hasChanges = true;
                }
                experienceText.setText(usedDesc);

            }
        } else if (requestCode == 9) {
            if (data != null && resultCode == Activity.RESULT_OK) {
                // result of the photo album: reordered photos and deleted image ids
                equipmentPhotoMap = (SerializableMap<String, EquipmentPhotoEntity>)data.getSerializableExtra("imagePathList");
                ArrayList<String> photoPaths = new ArrayList<String>();
                ArrayList<String> imageDeleteList = data.getStringArrayListExtra("photoDelete");
                if (equipmentPhotoMap != null && equipmentPhotoMap.getMap() != null) {
                    selectedPhotoPaths = new ArrayList<String>();
                    for (String key : equipmentPhotoMap.getMap().keySet()) {
                        selectedPhotoPaths.add(key);
                    }
                    handleSelectedPhotos();
                }

                // Each deleted id causes its own removal request. The ids come back as strings,
                // and every entry must parse as an int.
                if (imageDeleteList != null) {
                    for (int i = 0; i < imageDeleteList.size(); i++) {
                        removeImage(Integer.parseInt(imageDeleteList.get(i)));
                    }
                }
            }
        }
    }


    /**
     * Shows the grid only when the map has entries. Each call builds a new adapter over the
     * current map, so it must be called again after every change to the map.
     */
    private void refreshPhotoGrid() {
        if (equipmentPhotoMap != null && !equipmentPhotoMap.getMap().isEmpty()) {
            imageUploadLayout.setVisibility(View.VISIBLE);
            imageGridView.setVisibility(View.VISIBLE);
            refreshPhotoHint();
            photoAdapter = new ShowSelectPhotoAdapter(getActivity(), equipmentPhotoMap.getMap());
            imageGridView.setAdapter(photoAdapter);
            imageGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Taps open the album only while the hint layout is hidden. The album returns
                    // the reordered map and deleted ids under code 9.
                    if (photoHintLayout.getVisibility() != View.VISIBLE) {
                        startActivityForResult(PhotoAlbumActivity.createAlbumIntent(getActivity(), new SerializableMap<String, EquipmentPhotoEntity>(equipmentPhotoMap
                                .getMap()), "GridViewBrowse"), 9);
                    }
                }
            });
        } else {
            imageGridView.setVisibility(View.GONE);
            imageUploadLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Runs the checks in order and shows the first failing message, and only then builds the
     * request. Because of this order, the numeric parses only run on text already known to be
     * non-empty and, for price, already checked by isPriceFormatValid.
     */
    private void validateAndSubmit() {
        String firstImageName = getFirstImageName();
        String photoNames = getPhotoNames();
        String contacts = contactsEdit.getText().toString().trim();
        // Only the string "0" is rejected here. A null brandId passes and is later sent as "0".
        if (brandId != null && brandId.equals("0")) {
            MyToast.makeToast(getActivity(), R.string.not_input_device_info, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(hoursEdit.getText().toString())) {
            MyToast.makeToast(getActivity(), R.string.not_input_hours, Toast.LENGTH_SHORT).show();
        } else if (Long.parseLong(hoursEdit.getText().toString().trim()) > 99999) {
            MyToast.makeToast(getActivity(), R.string.max_hour, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(priceEdit.getText().toString())) {
            MyToast.makeToast(getActivity(), R.string.not_input_price, Toast.LENGTH_SHORT).show();
        } else if (!isPriceFormatValid(priceEdit.getText().toString().trim())) {
            MyToast.makeToast(getActivity(), R.string.error_point, Toast.LENGTH_SHORT).show();
        } else if (Double.parseDouble(priceEdit.getText().toString()) >= 10000) {
            Toast.makeText(getActivity(), R.string.error_input_price, Toast.LENGTH_SHORT).show();
        } else if (Double.parseDouble(priceEdit.getText().toString()) == 0) {
            MyToast.makeToast(getActivity(), R.string.price_not_zero, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(contacts)) {
            MyToast.makeToast(getActivity(), R.string.not_input_contacts, Toast.LENGTH_SHORT).show();
        } else if (contacts.length() < 2) {
            MyToast.makeToast(getActivity(), R.string.error_name, Toast.LENGTH_SHORT).show();
        } else if (StringUtil.isMatchRegex(contacts, ".*\\d+.*")) {
            MyToast.makeToast(getActivity(), R.string.name_no_num, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(firstImageName)) {
            MyToast.makeToast(getActivity(), R.string.not_input_upload_photo, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(photoNames)) {
            MyToast.makeToast(getActivity(), R.string.not_input_upload_photo, Toast.LENGTH_SHORT).show();
        } else if (photoNames.equals("error")) {
            MyToast.makeToast(getActivity(), R.string.error_upload_no_finish, Toast.LENGTH_SHORT).show();
        } else if (equipmentPhotoMap.getMap().size() < 5) {
            MyToast.makeToast(getActivity(), R.string.publish_min_image, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(experienceText.getText().toString())) {
            MyToast.makeToast(getActivity(), R.string.not_input_experience, Toast.LENGTH_SHORT).show();
        } else {
            // 1 = gentleman, 2 = lady
            if (identityText.getText().toString().equals(getResources().getString(R.string.gentleman))) {
                gender = 1;
            } else {
                gender = 2;
            }

            // Missing category, brand, model, series and child-category ids are sent as "0".
            // Province, city and county are sent as stored.
            EditEquipmentParmasEntity  editEquipmentParmasEntity = new EditEquipmentParmasEntity();

            editEquipmentParmasEntity.setCateGoryId(categoryId == null ? "0" : categoryId);
            editEquipmentParmasEntity.setBrandId(brandId == null ? "0" : brandId);
            editEquipmentParmasEntity.setModelId(modelId == null ? "0" : modelId);
            editEquipmentParmasEntity.setSeriesId(seriesId == null ? "0" : seriesId);
            editEquipmentParmasEntity.setChildCategoryId(childCategoryId == null ? "0" : childCategoryId);
            editEquipmentParmasEntity.setHours(Integer.parseInt(hoursEdit.getText().toString().trim()));
            // Converts the entered price from units of 10,000. For example, 3.5 becomes 35000.0.
            editEquipmentParmasEntity.setPrice(Double.parseDouble(priceEdit.getText().toString().trim()) * 10000);
            editEquipmentParmasEntity.setProvince(provinceId);
            editEquipmentParmasEntity.setCity(cityId);
            editEquipmentParmasEntity.setCountyId(countyId);
            editEquipmentParmasEntity.setOutDate(outDateYear);
            editEquipmentParmasEntity.setAgentName(contactsEdit.getText().toString().trim());
            editEquipmentParmasEntity.setAgentMobile(mobileEdit.getText().toString().trim());
            editEquipmentParmasEntity.setImageName(getFirstImageName());
            editEquipmentParmasEntity.setImageNames(getPhotoNames());
            editEquipmentParmasEntity.setDesc(usedDesc);
            editEquipmentParmasEntity.setGender(gender);

            submitEdit(editEquipmentParmasEntity);
        }
    }



    /**
     * The base form reports a removed photo here, and it is deleted on the server by id.
     */
    @Override
    protected void onImageDeleted(int imageId) {
        removeImage(imageId);
    }
    /**
     * Sends one removal request. The response status is ignored apart from hiding the progress
     * dialog, and the local map is not changed here.
     */
    private void removeImage(int imageId) {
        String sessionId = ZalneVoGlobal.getInstance().getUser().getSessionId();
        showProgressDialog();
        ZalneVoHttpClient.send(new UserApiRemoveImage(imageId, sessionId), new APIFinishCallback() {
             @Override
             public void onFinish(FenrivoBasicResponse response) {
                 hideProgressDialog();
             }
         });
    }

    @Override
    protected void onRefreshData() {
        fetchEquipmentInfo();
    }

    @Override
    protected void onPhotosChanged() {
        refreshPhotoGrid();
    }

    /**
     * Returns "" when there are no photos. Otherwise it returns the first entry in map order,
     * using its image name, or its image id as text when the name is empty.
     */
    @Override
    protected String getFirstImageName() {
        String firstImageName = "";
        if (!(equipmentPhotoMap == null || equipmentPhotoMap.getMap() == null || equipmentPhotoMap.getMap().isEmpty())) {
            Set<String> set = equipmentPhotoMap.getMap().keySet();
            Iterator<String> it = set.iterator();
            // The map is known to be non-empty here, so the iterator has a first key.
            if (it.hasNext()) {
                String firstCode = it.next();
                if (TextUtils.isEmpty(equipmentPhotoMap.getMap().get(firstCode).getImageName())) {
                    firstImageName = Integer.toString(equipmentPhotoMap.getMap().get(firstCode).getImageId());
                } else {
                    firstImageName = equipmentPhotoMap.getMap().get(firstCode).getImageName();
                }
            } else {
                firstImageName = null;
            }
        }
        return firstImageName;
    }

    /**
     * Returns null when there are no photos, and "error" as soon as any photo lacks flag 2.
     * Otherwise it returns a comma-joined list of names, or of ids where the name is empty. For
     * example, a photo named "a.jpg" followed by a nameless one with id 17 gives "a.jpg,17".
     */
    @Override
    protected String getPhotoNames() {
        String photoNames = null;
        if (equipmentPhotoMap == null || equipmentPhotoMap.getMap() == null || equipmentPhotoMap.getMap().isEmpty()) {
            photoNames = null;
        } else {
            StringBuffer names = new StringBuffer();
            Collection<EquipmentPhotoEntity> collection = equipmentPhotoMap.getMap().values();
            Iterator<EquipmentPhotoEntity> iterator = collection.iterator();
            // The comma goes before every name except the first. Each appended value is non-empty,
            // so the emptiness test finds the first one.
            while (iterator.hasNext()) {
                EquipmentPhotoEntity entity = iterator.next();
                if (entity.getmFlag() == 2) {
                    if (!TextUtils.isEmpty(names.toString())) {
                        names.append(",");
                    }
                    if (TextUtils.isEmpty(entity.getImageName())) {
                        names.append(entity.getImageId());
                    } else {
                        names.append(entity.getImageName());
                    }
                } else {
                    // a photo that has not finished uploading
                    photoNames = "error";
                    break;
                }
            }
            // The joined names are kept only when the loop finished without finding an unfinished
            // photo.
            if (!"error".equals(photoNames)) {
                photoNames = names.toString();
            }
        }
        return photoNames;
    }

    /**
     * Finishes at once when nothing was loaded, or when there are no drawer or experience changes
     * and the edit boxes and gender match the loaded values. Otherwise it asks for confirmation
     * first.
     */
    public void checkUnsavedBeforeExit() {
        if (equipment == null) {
            getActivity().finish();
        } else {
            int genderId = equipment.getGenderId();
            // The conditional applies to the whole && chain, so initialChanges is true when any
            // one comparison fails. For example, a price changed from "3" to "3.5" makes it true.
            // Gender is compared using the field last set by loadIdsFromEquipment or by a submit
            // attempt.
            boolean initialChanges = priceEdit.getText().toString().equals(price) && hoursEdit.getText().toString().equals(String.valueOf(hours))
                    && contactsEdit.getText().toString().trim().equals(agentName) && mobileEdit.getText().toString().trim().equals(String.valueOf(agentMobile))
                    && gender == genderId ? false : true;
            if (!hasChanges && !initialChanges){
                getActivity().finish();
            } else {
                // Confirming finishes the activity. Cancelling closes the dialog and keeps the
                // user on the form.
                MyTipDialog alertDialog = new MyTipDialog(getActivity(),R.layout.dialog_choose);
                alertDialog.setTexts(getString(R.string.not_save_text), getString(R.string.ok), getString(R.string.cancel));
                alertDialog.setListener(new MyTipDialog.OnClickListener() {
                    @Override
                    public void onConfirmClick() {
                        getActivity().finish();
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                alertDialog.show();
            }
        }
    }

    /**
     * The photo hint is refreshed before the base onResume runs. The page-timing event starts
     * after it.
     */
    @Override
    public void onResume() {
        refreshPhotoHint();
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    /**
     * Unregisters the subscriptions created in onCreateView, so a rebuilt view does not leave old
     * listeners writing to this fragment.
     */
    @Override
    public void onDestroyView() {
        FenrivoBus.getDefault().unregister(uploadSubscription, saveSubscription, fetchSubscription, deleteSubscription);
        super.onDestroyView();
    }
}
