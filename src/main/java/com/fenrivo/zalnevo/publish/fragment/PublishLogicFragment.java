/*
 * Backs a used-equipment publish form whose host activity supplies selection drawers. initBus
 * subscribes to bus events for address, device model, year and drawer back, copying each new
 * choice into fields, marking the form changed and refreshing labels. A device change reloads the
 * property rows from the database on a new thread and applies them on the main thread. loadYear
 * swaps the year subscription between year-only and year-month events. loadParams checks every
 * input in order and passes a filled PublishParmasEntity to the subclass's publish. onDestroyView
 * unregisters all four subscriptions.
 */
package com.fenrivo.zalnevo.publish.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.fenrivo.cehomesdk.rxbus.FenrivoBus;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import com.fenrivo.zalnevo.entity.EquipmentPhotoEntity;
import com.fenrivo.zalnevo.entity.PublishParmasEntity;
import com.fenrivo.zalnevo.entity.SelectDeviceInfoEntity;
import com.fenrivo.zalnevo.entity.SelectYearMonthEntity;
import com.fenrivo.zalnevo.publish.activity.AddOrEditTheCarActivity;
import com.fenrivo.zalnevo.publish.activity.ImageSelectorActivity;
import com.fenrivo.zalnevo.publish.activity.PhotoAlbumActivity;
import com.fenrivo.zalnevo.publish.adapter.ShowSelectPhotoAdapter;
import com.fenrivo.zalnevo.publish.entity.SelectedAddressEntity;
import com.fenrivo.zalnevo.publish.utils.SerializableMap;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.constants.Constants;
import com.fenrivo.zalnevo.searchlist.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.StringUtil;
import com.fenrivo.zalnevo.searchlist.widget.MyTipDialog;
import com.zalnevo.db.entity.EqProperty;

import java.util.Iterator;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Subclasses must supply the retry-dialog callbacks, publish and hasImageList. They may override
 * the refresh, year-change, data-conversion and image-lock hooks.
 */
public abstract class PublishLogicFragment extends BaseSellTheCarFragment {
    /**
     * 年份滚轮的年份
     */
    protected int mYearValue;
    /**
     * 当前点击条目的位置
     */
    private int nPosition = -1;
    /**
     * 可选择图片GridView适配器
     */
    private ShowSelectPhotoAdapter mShowSelectPhotoAdapter;

    /**
     * 选择设备Model
     */
    protected SelectDeviceInfoEntity selectDeviceInfo;

    /**
     * 标记数据是否改过
     */
    protected boolean isChange = false;

    /**
     * The id fields are filled from the device bus event. They are copied into the publish entity
     * and passed back to the drawer when the device row is clicked.
     */
    protected String mCategoryId;
    protected String mSeriesId;
    protected String mModelId;

    //设备名称
    protected String mCategoryName;
    //品牌名称
    protected String mBrandName;
    //系列名称：
    protected String mSeriesName;
    //子型号名称：
    protected String mModelName;
    protected String mBrandId;
    /**
     * 子类型id
     */
    protected String mChildCategoryId;
    /**
     * Month from the year-month event. It is combined with the year when the row value is written.
     */
    private int mMonthValue;

    /**
     * Records which event mBusSelectedYear listens to. The initial false matches the year-only
     * registration made in initBus.
     */
    private boolean bMonthNeeded = false;

    @Override
    protected void setPullToRefreshScrollViewListener() {
        // 下拉加载上拉刷新监听
        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Only refresh is handled. The base onSpringViewRefresh just ends the refresh
                // animation.
                onSpringViewRefresh();
            }

            @Override
            public void onLoadmore() {

            }
        });
    }

    @Override
    protected void isLoadMeInfo() {
        // 该界面一进来就直接刷新
        onSpringViewRefresh();
    }

    @Override
    protected void onShowGridViewPic() {
        onReDataRead();
    }

    /**
     * Builds a new adapter from the current photo map on each call, so the grid always reflects
     * the map at call time.
     */
    protected void onReDataRead() {
        if (map != null && !map.getMap().isEmpty()) {
            mRlImageUpload.setVisibility(View.VISIBLE);
            mGridView.setVisibility(View.VISIBLE);
            setFailCount();
            mShowSelectPhotoAdapter = new ShowSelectPhotoAdapter(getActivity(), map.getMap());
            mGridView.setAdapter(mShowSelectPhotoAdapter);
            mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Taps are ignored while the progress wheel is visible.
                    if (mProgressWheel.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    // Opens the album on a new SerializableMap built from the photo map, in browse
                    // mode, with the image-lock flag from getLockEqImage. Its result returns with
                    // request code 9.
                    startActivityForResult(PhotoAlbumActivity.buildIntent(getActivity(), new SerializableMap<String, EquipmentPhotoEntity>(map.getMap()), "GridViewBrowse", getLockEqImage()),
                            9);
                }
            });
        } else {
            // With no photos, both the grid and the upload area are hidden.
            mGridView.setVisibility(View.GONE);
            mRlImageUpload.setVisibility(View.GONE);
        }
    }

    @Override
    protected void preLooading() {

    }

    /**
     * Queries the property rows for mChildCategoryId on a new thread and handles them on the main
     * thread. The source only emits onNext and never completes.
     */
    public void loadLayoutParam() {
        mFenriVoEvalutes.setText("");
        rx.Observable.create(new rx.Observable.OnSubscribe<List<EqProperty>>() {
            @Override
            public void call(Subscriber<? super List<EqProperty>> subscriber) {
                subscriber.onNext(loadDataFromDB());

            }
        }).
                subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<EqProperty>>() {
                    @Override
                    public void call(List<EqProperty> list) {
                        // Clears every loaded value so that values from an earlier category are
                        // not carried over. A subclass may then refill them when
                        // bNeedsDataConversion returns true.
                        for (EqProperty prop : list) {
                            prop.setValue(null);
                        }

                        if (bNeedsDataConversion()) {
                            for (EqProperty prop : list) {
                                setEqPropertyValue(prop);
                            }
                        }

                        // Falls back to the rows stored under category "0" only when the database
                        // returned nothing and no rows are on screen. If rows are on screen,
                        // reLoadLayout receives the empty list.
                        if (list.size() == 0 && listData.size() == 0) {
                            loadDefaultLayoutParam();
                            return;
                        }

                        reLoadLayout(list);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures are only printed. The layout stays as it was.
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Same pipeline as loadLayoutParam but fixed to category "0" and with no empty-list fallback,
     * so the two methods cannot call each other in a loop.
     */
    public void loadDefaultLayoutParam() {
        mFenriVoEvalutes.setText("");
        rx.Observable.create(new rx.Observable.OnSubscribe<List<EqProperty>>() {
            @Override
            public void call(Subscriber<? super List<EqProperty>> subscriber) {
                subscriber.onNext(loadDataFromDB("0"));
            }
        }).
                subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<EqProperty>>() {
                    @Override
                    public void call(List<EqProperty> list) {
                        for (EqProperty prop : list) {
                            prop.setValue(null);
                        }

                        if (bNeedsDataConversion()) {
                            for (EqProperty prop : list) {
                                setEqPropertyValue(prop);
                            }
                        }

                        reLoadLayout(list);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Does nothing when the host is not AddOrEditTheCarActivity.
     */
    private void closeDrawer() {
        if (getActivity() instanceof AddOrEditTheCarActivity) {
            AddOrEditTheCarActivity activity = (AddOrEditTheCarActivity) getActivity();
            activity.closeDrawers();
        }
    }

    @Override
    protected String getFirstCarImageName() {
        // Returns "" when there are no photos, which loadParams reports as missing photos.
        if (map == null || map.getMap() == null || map.getMap().isEmpty()) {
            return "";
        }
        // Uses the first key the map's iterator yields, so which photo counts as first depends on
        // the map's iteration order.
        Iterator iterator = map.getMap().keySet().iterator();
        Object key = null;
        if (iterator.hasNext()) {
            key = iterator.next();
            // Falls back to the image id as text when the name is empty. For example, id 42 with
            // no name gives "42".
            if (TextUtils.isEmpty(map.getMap().get(key).getImageName())) {
                return Integer.toString(map.getMap().get(key).getImageId());
            } else {
                return map.getMap().get(key).getImageName();
            }
        } else {
            return null;
        }
    }

    @Override
    protected String getImageUploadName() {
        // Joins every photo's name, or its id when the name is empty, with commas. For example,
        // names a and b plus a nameless id 7 give "a,b,7".
        if (map == null || map.getMap() == null || map.getMap().isEmpty()) {
            return null;
        }
        StringBuffer butter = new StringBuffer();
        for (EquipmentPhotoEntity entity : map.getMap().values()) {
            if (entity.getmFlag() == 2) {
                // A comma is added before every entry except the first, detected by the buffer
                // still being empty.
                if (!TextUtils.isEmpty(butter.toString())) {
                    butter.append(",");
                }
                if (TextUtils.isEmpty(entity.getImageName())) {
                    butter.append(entity.getImageId());
                } else {
                    butter.append(entity.getImageName());
                }
            } else {
                // Any photo whose flag is not 2 discards the partial list and returns the marker
                // "error". loadParams reports that with its error_upload_no_finish message.
                return "error";
            }
        }
        return butter.toString();
    }

    @Override
    protected void loadYear(final int position, boolean needMonth, int year, int month) {
        // Remembers which row the coming year event should update.
        nPosition = position;

        // Runs before the drawer is switched so that the subscription already matches the event
        // type the drawer will send.
        initYearSelectionBus(needMonth);

        if (getActivity() instanceof AddOrEditTheCarActivity) {
            AddOrEditTheCarActivity activity = (AddOrEditTheCarActivity) getActivity();
            mYearValue = year;
            mMonthValue = month;
            // bMonthNeeded now equals needMonth and tells the drawer whether to offer months.
            activity.switchMonthYear(year, month, bMonthNeeded);
        }
    }

    /**
     * Stores each subscription in the field that onDestroyView later unregisters.
     */
    protected void initBus() {
        //选择归属地范围
        mBusSelectedAddress = FenrivoBus.getDefault().register("selectArea", SelectedAddressEntity.class).subscribe(new Action1<SelectedAddressEntity>() {
            @Override
            public void call(SelectedAddressEntity selectedAreaEntity) {
                // An event with the same province, city and county ids is ignored.
                // TextUtils.equals treats two nulls as equal.
                if (TextUtils.equals(mProvinceId, selectedAreaEntity.getProvinceId()) && TextUtils.equals(
                        mCityId, selectedAreaEntity.getCityId()) && TextUtils.equals(mCountyId,
                        selectedAreaEntity.getCountyId())) {
                    return;
                }
                isChange = true;
                mProvinceId = selectedAreaEntity.getProvinceId();
                mPriveinceName = selectedAreaEntity.getProvinceName();
                mCityId = selectedAreaEntity.getCityId();
                mCityName = selectedAreaEntity.getCityName();
                mCountyId = selectedAreaEntity.getCountyId();
                mCountyName = selectedAreaEntity.getCountyName();
                // The location label is province, city and county joined by "、".
                StringBuffer butter = new StringBuffer().append(mPriveinceName)
                        .append("、").append(mCityName).append("、").append(mCountyName);
                setInputText(mTvEquipmentLocation, butter.toString());
            }
        });
        mBusSelectedDeviceInfo = FenrivoBus.getDefault().register("BusTagDrawerModel", SelectDeviceInfoEntity.class).subscribe(new Action1<SelectDeviceInfoEntity>() {
            @Override
            public void call(SelectDeviceInfoEntity deviceInfoEntity) {
                // A duplicate device event, judged by SelectDeviceInfoEntity.equals, changes
                // nothing.
                if (null != selectDeviceInfo && selectDeviceInfo.equals(deviceInfoEntity)) {
                    return;
                }
                selectDeviceInfo = deviceInfoEntity;
                isChange = true;
                mBrandId = deviceInfoEntity.getmBrandId();
                mBrandName = deviceInfoEntity.getmBrandName();
                mCategoryId = deviceInfoEntity.getmCategoryId();
                mCategoryName = deviceInfoEntity.getmCategoryName();
                mSeriesId = deviceInfoEntity.getmSeriesId();
                mSeriesName = deviceInfoEntity.getmSeriesName();
                mModelName = deviceInfoEntity.getmModelName();
                mModelId = deviceInfoEntity.getmModelId();
                mChildCategoryId = deviceInfoEntity.getChildCategoryId();
                // The device label is brand and model joined by "-".
                StringBuffer buffer = new StringBuffer().append(selectDeviceInfo.getmBrandName())
                        .append("-").append(selectDeviceInfo.getmModelName());
                setInputText(mTvDeviceInfo, buffer.toString());
                // Reloads the property rows for the newly chosen child category.
                loadLayoutParam();
            }
        });
        //接收选择的年份
        mBusSelectedYear = FenrivoBus.getDefault().register("BusTagDrawerYear", Integer.class)
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer resultYear) {
                        if (mYearValue==resultYear){
                            return;
                        }
                        isChange = true;
                        mYearValue = resultYear;
                        // Writes the year as plain text into the row recorded by loadYear.
                        setValue(nPosition, resultYear.toString());
                        closeDrawer();
                        // Hook for subclasses after the year has been applied.
                        yearChanged();
                    }
                });
        //接收抽屉返回的标记
        mBusBack = FenrivoBus.getDefault().register("busBack", String.class)
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // The drawer's back event only closes the drawer.
                        closeDrawer();
                    }
                });
    }

    /**
     * Empty by default and called after every applied year or year-month change.
     */
    protected void yearChanged(){

    }

    /**
     * Re-registers only when the month flag flips, so repeated loadYear calls with the same flag
     * keep the current subscription.
     */
    private void initYearSelectionBus(boolean needMonth) {
        boolean needMonthOld = bMonthNeeded;
        bMonthNeeded = needMonth;

        if (needMonthOld != bMonthNeeded) {
            // The old listener is removed first so that only one year subscription exists at a
            // time.
            FenrivoBus.getDefault().unregister(mBusSelectedYear);

            if (bMonthNeeded) {
                mBusSelectedYear = FenrivoBus.getDefault().register("SelectMonthYear", SelectYearMonthEntity.class)
                        .subscribe(new Action1<SelectYearMonthEntity>() {
                            @Override
                            public void call(SelectYearMonthEntity selected) {
                                if (mYearValue == selected.getmYear()
                                        && mMonthValue == selected.getmMonth()) {
                                    return;
                                }
                                isChange = true;
                                mYearValue = selected.getmYear();
                                mMonthValue = selected.getmMonth();
                                // Zero-pads the month. For example, 2019 and 3 give "201903",
                                // while 2019 and 11 give "201911".
                                setValue(nPosition, mYearValue + "" + (mMonthValue >= 10 ? mMonthValue : "0" + mMonthValue));
                                closeDrawer();
                                yearChanged();
                            }
                        });
            } else {
                mBusSelectedYear = FenrivoBus.getDefault().register("BusTagDrawerYear", Integer.class)
                        .subscribe(new Action1<Integer>() {
                            @Override
                            public void call(Integer resultYear) {
                                if (mYearValue==resultYear){
                                    return;
                                }
                                isChange = true;
                                mYearValue = resultYear;
                                setValue(nPosition, resultYear.toString());
                                closeDrawer();
                                yearChanged();
                            }
                        });
            }
        }
    }

    /**
     * 需要时弹出未保存提示对话框
     */
    public void retryDialog() {
        // Asks the subclass whether unsaved changes justify the dialog. Otherwise retryNotNeeded
        // runs directly.
        if (isRetryNeeded()) {
            MyTipDialog dialog = new MyTipDialog(getActivity(),
                    R.layout.dialog_choose);
            dialog.setText(getString(R.string.not_save_text),
                    getString(R.string.ok), getString(R.string.cancel));
            dialog.setOnclickListener(new MyTipDialog.OnClickListener() {
                @Override
                public void onPositiveClick() {
                    retryPositiveClick();
                }

                @Override
                public void onNegativeClick() {
                    retryNegativeClick();
                }
            });
            dialog.show();
        } else {
            retryNotNeeded();
        }

    }

    protected abstract boolean isRetryNeeded();

    protected abstract void retryPositiveClick();

    protected abstract void retryNegativeClick();

    protected abstract void retryNotNeeded();



    /**
     * 校验输入并发布
     */
    @Override
    protected void loadParams() {
        // Checks run in a fixed order, and the first failure shows a toast and stops. Here a brand
        // id of "0" or an empty device label counts as no device.
        if ((null != mBrandId && mBrandId.equals("0"))
                || TextUtils.isEmpty(mTvDeviceInfo.getText().toString())) {
            MyToast.showToast(getActivity(), R.string.not_input_device_info);
            return;
        }

        // Province and city ids must be non-empty and not "0", and the city name must be
        // non-empty.
        if (TextUtils.isEmpty(mProvinceId) || mProvinceId.equals("0")
                || TextUtils.isEmpty(mCityId) || mCityId.equals("0")
                || TextUtils.isEmpty(mCityName == null ? "" : mCityName)) {
            MyToast.showToast(getActivity(), R.string.not_input_category_location);
            return;
        }
        //设备信息
        for (EqProperty property : listData) {
            if (TextUtils.isEmpty(property.getValue())) {
                MyToast.showToast(getActivity(), getActivity().getString(R.string.t_input_needed, property.getTitle()));
                return;
            }
            if (!StringUtil.isRightInput(property.getValue(), property.getRegular())) {
                MyToast.showToast(getActivity(), getActivity().getString(R.string.t_wrong_input, property.getTitle()));
                return;
            }
        }
        // 输入价格的空判断
        if (TextUtils.isEmpty(mEtPrice.getText().toString())) {
            MyToast.showToast(getActivity(), R.string.not_input_price);
            return;
        }
        double price;
        try {
            // Text that is not a number is reported with the same message as a bad decimal format.
            price = Double.parseDouble(mEtPrice.getText().toString());
        } catch (NumberFormatException e) {
            MyToast.showToast(getActivity(), R.string.error_point);
            return;
        }
        // The price must be non-zero and below 10000 before the decimal-format check in
        // isMeetPoint.
        if (price == 0) {
            MyToast.showToast(getActivity(), R.string.price_not_zero);
            return;
        }
        if (price >= 10000.00) {
            MyToast.showToast(getActivity(), R.string.error_input_price);
            return;
        }
        if (!isMeetPoint(mEtPrice.getText().toString().trim())) {
            MyToast.showToast(getActivity(), R.string.error_point);
            return;
        }
        // 输入联系人的空判断
        String contacts = mEtContacts.getText().toString().trim();
        if (TextUtils.isEmpty(contacts)) {
            MyToast.showToast(getActivity(), R.string.not_input_contacts);
            return;
        }
        if (contacts.length() < 2) {
            MyToast.showToast(getActivity(), R.string.error_name);
            return;
        }
        if (contacts.length() > 11) {
            MyToast.showToast(getActivity(), R.string.error_name_mix);
            return;
        }
        // Rejected unless it passes checkChar against the CJK ideograph range, and also rejected
        // if it passes the digit pattern.
        if (!StringUtil.checkChar(contacts, "[\u4e00-\u9fa5]+")
                || StringUtil.checkChar(contacts, ".*\\d+.*")) {
            MyToast.showToast(getActivity(), R.string.error_input_name);
            return;
        }
        // 输入手机号空的判断
        if (TextUtils.isEmpty(mEtMobile.getText().toString())) {
            MyToast.showToast(getActivity(), R.string.not_input_mobile);
            return;
        }
        if (mProvinceId == null) {
            mProvinceId = "0";
        }
        if (mCityId == null) {
            mCityId = "0";
        }
        //获取上传的图片
        String firstCarImageName = getFirstCarImageName();

        String imageUploadName = getImageUploadName();

        if (TextUtils.isEmpty(firstCarImageName)) {
            MyToast.showToast(getActivity(), R.string.not_input_upload_photo);
            return;
        }
        if (TextUtils.isEmpty(imageUploadName)) {
            MyToast.showToast(getActivity(), R.string.not_input_upload_photo);
            return;
        }
        if (imageUploadName.equals("error")) {
            MyToast.showToast(getActivity(), R.string.error_upload_no_finish);
            return;
        }
        // At least five photos are required.
        if (map.getMap().size() < 5) {
            MyToast.showToast(getActivity(), R.string.publish_min_image);
            return;
        }

        if (TextUtils.isEmpty(mEtExperience.getText().toString())) {
            MyToast.showToast(getActivity(), R.string.not_input_experience);
            return;
        }

        PublishParmasEntity entity = new PublishParmasEntity();
        entity.setCategoryId(mCategoryId);
        entity.setBrandId(mBrandId);
        entity.setModelId(mModelId);
        entity.setSerieId(mSeriesId);
        entity.setChildCategoryId(mChildCategoryId);
        entity.setProvince(mProvinceId);
        entity.setCity(mCityId);
        entity.setCounty(mCountyId);

        // Only these six property names are copied, and any other rows are ignored. outDate must
        // parse as a Long.
        for (EqProperty property : listData) {
            String name = property.getName();
            String value = property.getValue();
            if ("outDate".equals(name)) {
                entity.setOutDate(Long.valueOf(value));
            } else if ("hours".equals(name)) {
                entity.setHours(value);
            } else if ("licenseCardTime".equals(name)) {
                entity.setmLicenseDate(value);
            } else if ("tonnage".equals(name)) {
                entity.setmTonnage(value);
            } else if ("travelMileage".equals(name)) {
                entity.setmMileage(value);
            } else if ("pumpVolume".equals(name)) {
                entity.setmVolume(value);
            }
        }
        // The price is re-parsed from the trimmed text and multiplied by 10000. For example, 12.5
        // is sent as 125000.0.
        entity.setPrice(Double.parseDouble(mEtPrice.getText().toString().trim())
                * 10000.00);
        entity.setAgentName(contacts);
        entity.setAgentMobile(mEtMobile.getText().toString());
        entity.setImageName(firstCarImageName);
        entity.setImageNames(imageUploadName);
        entity.setDesc(mEtExperience.getText().toString());
        // Session id and gender come from the global logged-in user.
        entity.setSessionId(ZalneVoGlobal.getInst().getUser().getSessionId());
        entity.setGender(ZalneVoGlobal.getInst().getUser().getGender());
        publish(entity);
    }

    protected abstract void publish(Object object);

    @Override
    public void onClick(View view) {
        // Passes the current selection to the host so the drawer can open with it.
        if (view.getId() == R.id.rl_device_info) {
            if (getActivity() instanceof AddOrEditTheCarActivity) {
                ((AddOrEditTheCarActivity) getActivity()).switchDeviceInf(mCategoryId, mCategoryName, mChildCategoryId,
                        mBrandId, mBrandName, mSeriesId, mSeriesName, mModelId, mModelName);
            }

        }

        if (view.getId() == R.id.rl_equipment_address) {
            if (getActivity() instanceof AddOrEditTheCarActivity) {
                ((AddOrEditTheCarActivity) getActivity()).switchAddress(mProvinceId, mPriveinceName, mCityId, mCityName, mCountyId, mCountyName);
            }
        }

        if (view.getId() == R.id.btn_upload_photo) {
            if (hasImageList()) {
                // Starts the selector with the maximum count from Constants, passing the existing
                // images only when the subclass reports it has a list.
                ImageSelectorActivity.start(getActivity(), Constants.PUBLISH_MAX_IMAGE_NUM, 1, true, false, false, images);
            } else {
                ImageSelectorActivity.start(getActivity(), Constants.PUBLISH_MAX_IMAGE_NUM, 1, true, false, false, null);
            }
        }

    }

    protected abstract boolean hasImageList();

    @Override
    public void onResume() {
        // setFailCount runs before the superclass resumes.
        setFailCount();
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        //取消注册
        FenrivoBus.getDefault().unregister(mBusSelectedAddress, mBusSelectedDeviceInfo, mBusBack, mBusSelectedYear);
        super.onDestroyView();
    }

    /**
     * Default refresh only ends the SpringView animation. Subclasses override it to load data.
     */
    protected void onSpringViewRefresh() {
        mSpringView.onFinishFreshAndLoad();
    }

    /**
     * Called on the background thread started by loadLayoutParam.
     */
    protected List<EqProperty> loadDataFromDB() {
        return getPropertyApi().selectPropertyPrivate(mChildCategoryId);
    }

    /**
     * Used with "0" by loadDefaultLayoutParam.
     */
    protected List<EqProperty> loadDataFromDB(String subCategoryId) {
        return getPropertyApi().selectPropertyPrivate(subCategoryId);
    }

    /**
     * When true, each loaded row is passed to setEqPropertyValue after its value has been cleared.
     */
    protected boolean bNeedsDataConversion() {
        return false;
    }

    protected void setEqPropertyValue(EqProperty prop) {
    }

    /**
     * Passed to PhotoAlbumActivity when a photo in the grid is tapped.
     */
    protected boolean getLockEqImage() {
        return false;
    }

}
