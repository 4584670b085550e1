/*
 * Edits an existing equipment listing. The listing comes from the host AddOrEditTheCarActivity
 * when it already holds one; otherwise a delayed pull-to-refresh runs queryMeInfo, which fetches
 * it by id and stores it both here and in the activity. onWriteData then copies the entity into
 * the inherited form widgets and id fields. publish sends the edited parameters, sends one
 * remove-image call per queued id after success, sets refresh flags on MyCarListFragment, routes
 * by role type and finishes the activity. isRetryNeeded reports whether the form differs from the
 * loaded entity, and the retry callbacks close the activity. mSimpleEquipmenEntity must be loaded
 * before publish, setEqPropertyValue, getLockEqImage or the change check run.
 */
package com.fenrivo.zalnevo.publish.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenrivo.cehomesdk.vapi.APIFinishCallback;
import com.fenrivo.cehomesdk.vapi.FenrivoBasicResponse;
import com.fenrivo.zalnevo.entity.EquipmentPhotoEntity;
import com.fenrivo.zalnevo.entity.ImageEntity;
import com.fenrivo.zalnevo.entity.PublishParmasEntity;
import com.fenrivo.zalnevo.league.activity.LeagueEquipmentListActivity;
import com.fenrivo.zalnevo.publish.activity.AddOrEditTheCarActivity;
import com.fenrivo.zalnevo.publish.activity.MyCarListActivity;
import com.fenrivo.zalnevo.publish.api.UserApiEditEquipment;
import com.fenrivo.zalnevo.publish.api.UserApiRemoveImage;
import com.fenrivo.zalnevo.publish.api.UserApiSeeEquipmentInfo;
import com.fenrivo.zalnevo.publish.utils.SerializableMap;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.zalnevo.db.entity.EqProperty;
import com.zalnevo.generator.entity.SimpleEquipmenEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class EditSellTheCarFragment extends PublishLogicFragment implements View.OnClickListener {
    /**
     * Static, so every instance shares it; nothing here sets it to true. publish reads it on
     * success to pick the next screen, then resets it to false.
     */
    public static boolean mIsJumpCarList;
    private String mCountryName;
    private String mobile;
    private String name;

    private String mProvince;
    private String price;
    private SimpleEquipmenEntity mSimpleEquipmenEntity;
    private int mEqid;

    /**
     * Image ids, kept as strings, to delete on the server only after a successful edit. The photo
     * screen result for request 9 replaces the list, and a non-empty list counts as an unsaved
     * change.
     */
    public List<String> mDeleteImageList = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View layout = super.onCreateView(inflater, container, savedInstanceState);
        mFenrivoRlEvaluates.setVisibility(View.GONE);
        // Defaults to 0 when the intent has no "EqId" extra. The same id goes to both the info and
        // the edit requests.
        mEqid = getActivity().getIntent().getIntExtra("EqId", 0);

        initBus();

        return layout;
    }

    @Override
    protected void preLooading() {

        if (getActivity() instanceof AddOrEditTheCarActivity) {
            mSimpleEquipmenEntity = ((AddOrEditTheCarActivity) getActivity()).getSimpleEquipmenEntity();

            if (mSimpleEquipmenEntity == null) {

                // The 500 ms delay runs after the view is built. The refresh is skipped if the
                // activity is gone or a load dialog is already open, which stops overlapping
                // fetches. callFresh drives the refresh that this class routes to queryMeInfo.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null || getActivity().isFinishing()) return;
                        if (mProgressiveDialog.isShowing()) return;
                        mProgressiveDialog.show();
                        mSpringView.callFresh();
                    }
                }, 500);


            } else {
                onWriteData();
            }

        }
    }

    @Override
    protected void onSpringViewRefresh() {
        queryMeInfo();
    }

    @Override
    protected void queryNetWorkPreLoadingSuccess() {
        // Re-entering preLooading picks up an entity the activity may now hold, or schedules the
        // fetch again.
        preLooading();
    }


    /**
     * Needs mSimpleEquipmenEntity non-null and a non-null price, because setSelection uses
     * price.length().
     */
    private void onWriteData() {


        mCountryName = mSimpleEquipmenEntity.getCountyName();
        mCategoryName = mSimpleEquipmenEntity.getCategory();
        mBrandName = mSimpleEquipmenEntity.getBrand();
        mModelName = mSimpleEquipmenEntity.getModel();
        mSeriesName = mSimpleEquipmenEntity.getSeriesName();

        mTvDeviceInfo.setText(mSimpleEquipmenEntity.getBrand() + "-" + mSimpleEquipmenEntity.getModel());
        mTvEquipmentLocation.setText(mSimpleEquipmenEntity.getProvince() + "-" + mSimpleEquipmenEntity.getCity() + "-" + mCountryName);
        mobile = mSimpleEquipmenEntity.getAgentMobile();
        name = mSimpleEquipmenEntity.getAgentName();
        price = mSimpleEquipmenEntity.getPrice();
        mEtPrice.setText(price);
        // Puts the cursor after the last price character.
        mEtPrice.setSelection(price.length());

        // The after-tax row appears only when the trimmed price text is non-empty. A price of "  "
        // hides it.
        if (!TextUtils.isEmpty(mEtPrice.getText().toString().trim())) {
            mRlComeInPrice.setVisibility(View.VISIBLE);
            mTvComeInPriceDisplay.setTextColor(getResources().getColor(R.color.c1));
            mTvComeInPriceDisplay.setText(mSimpleEquipmenEntity.getAfterTaxPrice());

        } else {
            mRlComeInPrice.setVisibility(View.GONE);
        }

        mUserExperience = mSimpleEquipmenEntity.getUsedDesc();
        mEtExperience.setText(mUserExperience);
        mEtContacts.setText(name);
        mEtMobile.setText(mobile);


        // Builds the photo map keyed by small path, carrying the server image id and flag 2. Two
        // images with the same small path collapse into one entry, the later one winning.
        List<ImageEntity> list = ImageEntity.unBoxing(mSimpleEquipmenEntity.getImageStrList());

        for (int i = 0; i < list.size(); i++) {

            ImageEntity entity = list.get(i);
            if (map == null) {
                map = new SerializableMap();
            }
            // A new LinkedHashMap is made only when the map is missing or empty. Entries already
            // present stay, and same-key entries from this pass overwrite them. Insertion order is
            // kept for display.
            if (map.getMap() == null || map.getMap().isEmpty()) {
                map.setMap(new LinkedHashMap<String, EquipmentPhotoEntity>());
            }

            EquipmentPhotoEntity photoEntity = new EquipmentPhotoEntity();

            String key = entity.getPathSmall();

            photoEntity.setPhotoPath(entity.getPathSmall());// key

            photoEntity.setmFlag(2);
            photoEntity.setImageId(entity.getPid());
            map.getMap().put(key, photoEntity);

        }

        onReDataRead();

        mProvince = mSimpleEquipmenEntity.getProvince();
        mCityName = mSimpleEquipmenEntity.getCity();
        // Only the low 32 bits of the long out-date are kept.
        mYearValue = new Long(mSimpleEquipmenEntity.getOutDate()).intValue();


        // A locked listing keeps the upload button visible but drops its click listener, greys it
        // at 0.7 alpha and shows the lock notice.
        if (mSimpleEquipmenEntity.getLockEqImage()) {
            mBtnUploadPhoto.setVisibility(View.VISIBLE);
            mBtnUploadPhoto.setTextColor(getResources().getColor(R.color.t_upload_unselect_grey));
            mBtnUploadPhoto.setOnClickListener(null);
            mBtnUploadPhoto.setBackgroundColor(getResources().getColor(R.color.t_tag_un_select));
            mBtnUploadPhoto.setAlpha(0.7f);
            mTvLockImageNotice.setVisibility(View.VISIBLE);
        } else {
            mBtnUploadPhoto.setVisibility(View.VISIBLE);
            mTvLockImageNotice.setVisibility(View.GONE);
        }

        // Must run after the loop above, so the inherited id fields match the entity that
        // isRetryNeeded compares against.
        replaceId();


    }


    private void replaceId() {
        mSeriesId = mSimpleEquipmenEntity.getSeriesId();
        mCategoryId = mSimpleEquipmenEntity.getCategoryId();
        mBrandId = mSimpleEquipmenEntity.getBrandId();
        mModelId = mSimpleEquipmenEntity.getModelId();
        // Province, city and county ids are stored as strings, and a null id becomes "null".
        // isRetryNeeded compares them with the entity ids' toString().
        mProvinceId =  mSimpleEquipmenEntity.getProvinceId()+"";
        mProvince = mSimpleEquipmenEntity.getProvince();
        mCityId = mSimpleEquipmenEntity.getCityId()+"";
        mCountyId = mSimpleEquipmenEntity.getCountyId()+"";
        mUserExperience = mSimpleEquipmenEntity.getUsedDesc();
        mChildCategoryId = mSimpleEquipmenEntity.getChildCategoryId();
    }


    /**
     * Fills one dynamic property from the loaded entity by its name. Names not listed here leave p
     * unchanged.
     */
    @Override
    protected void setEqPropertyValue(EqProperty p) {
        String key = p.getName();

        if ("outDate".equals(key)) {
            String dateStr = mSimpleEquipmenEntity.getOutDate() + "";
            if (!TextUtils.isEmpty(dateStr)) {
                p.setValue(dateStr);
            } else {
                p.setValue("");
            }

        } else if ("hours".equals(key)) {
            // An hours value of -1 is shown as a blank field instead of "-1".
            if (mSimpleEquipmenEntity.getHours() == -1) {
                p.setValue("");
            } else {
                p.setValue(mSimpleEquipmenEntity.getHours().toString());
            }


        } else if ("licenseCardTime".equals(key)) {

            String licenseCardTime = mSimpleEquipmenEntity.getLicenseCardTime();
            // Only a six-character value is accepted; anything else, including null, becomes
            // blank.
            if (!TextUtils.isEmpty(licenseCardTime) && licenseCardTime.length() == 6) {
                p.setValue(licenseCardTime);
            } else {
                p.setValue("");
            }

        } else if ("tonnage".equals(key)) {
            p.setValue(mSimpleEquipmenEntity.getTonnage());


        } else if ("travelMileage".equals(key)) {
            p.setValue(mSimpleEquipmenEntity.getTravelMileage());

        } else if ("pumpVolume".equals(key)) {
            p.setValue(mSimpleEquipmenEntity.getPumpVolume());
        }

    }


    /**
     * Loads the listing for mEqid with the user's sign. On status 0 it stores the entity in the
     * activity and here, writes the form, then calls loadLayoutParam. Any other status shows the
     * server message. The refresh animation ends in both cases.
     */
    private void queryMeInfo() {

        UserApiSeeEquipmentInfo api = new UserApiSeeEquipmentInfo(mEqid, ZalneVoGlobal.getInst().getUser().getSign());

        ZalneVoHttpClient.execute(api, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                // Returning here also skips dismissing the dialog and ending the refresh, since
                // the screen is going away.
                if (getActivity() == null || getActivity().isFinishing()) return;

                mProgressiveDialog.dismiss();

                if (response.mStatus == 0) {
                    UserApiSeeEquipmentInfo.UserApiSeeEquipmentInfoResponse mSellTheCarResponse = (UserApiSeeEquipmentInfo.UserApiSeeEquipmentInfoResponse) response;

                    if (getActivity() instanceof AddOrEditTheCarActivity) {
                        ((AddOrEditTheCarActivity) getActivity()).setSimpleEquipmenEntity(mSellTheCarResponse.mEntity);
                    }
                    mSimpleEquipmenEntity = mSellTheCarResponse.mEntity;

                    onWriteData();
                    loadLayoutParam();

                } else {
                    MyToast.showToast(getActivity(), response.mMsg);
                }
                mSpringView.onFinishFreshAndLoad();
            }
        });

    }

    /**
     * Returns an empty bundle; the fragment reads its id from the activity intent instead.
     */
    public static Bundle buildBundle() {
        Bundle args = new Bundle();

        return args;
    }


    @Override
    protected void publish(Object o) {

        // The base class must pass a PublishParmasEntity, or this cast throws.
        PublishParmasEntity p = (PublishParmasEntity) o;

        showProgressDialog();

        // The entity's image-lock flag is sent with the edit, so the entity must already be
        // loaded.
        ZalneVoHttpClient.execute(new UserApiEditEquipment(mEqid, p, ZalneVoGlobal.getInst().getUser().getSign(), mSimpleEquipmenEntity.getLockEqImage()),

                new APIFinishCallback() {
                    @Override
                    public void OnRemoteApiFinish(FenrivoBasicResponse response) {

                        if (getActivity() == null || getActivity().isFinishing()) return;

                        hideProgressDialog();

                        if (response.mStatus == 0) {

                            // Deletions are sent only after the edit succeeds. Each id goes
                            // through Integer.parseInt, so a non-numeric entry throws. Every call
                            // opens its own progress dialog.
                            if (mDeleteImageList != null) {
                                for (int i = 0; i < mDeleteImageList.size(); i++) {
                                    removeImageNetwork(Integer.parseInt(mDeleteImageList.get(i)));
                                }
                            }

                            // Flags the car list to reload its data.
                            MyCarListFragment.REFRESHDATA = true;

                            MyToast.showToast(getActivity(), getResources().getString(R.string.sell_car_success));
                            // Any role other than "person" always opens the league list with
                            // "all". A "person" with mIsJumpCarList opens MyCarListActivity.
                            // Otherwise the result is set to RESULT_OK with RESUME_REFRESHDATA.
                            // Every success path finishes this activity.
                            if (mIsJumpCarList) {
                                if (!ZalneVoGlobal.getInst().getUser().getRoleType().equals("person")) {
                                    startActivity(LeagueEquipmentListActivity.buildIntent(getActivity(), "all"));
                                } else {
                                    startActivity(MyCarListActivity.buildIntent(getActivity(), ""));
                                }
                            } else {

                                if (!ZalneVoGlobal.getInst().getUser().getRoleType().equals("person")) {
                                    startActivity(LeagueEquipmentListActivity.buildIntent(getActivity(), "all"));
                                } else {
                                    getActivity().setResult(Activity.RESULT_OK);
                                    MyCarListFragment.RESUME_REFRESHDATA = true;
                                }
                            }
                            mIsJumpCarList = false;
                            getActivity().finish();

                        } else {
                            MyToast.showToast(getActivity(), response.mMsg);
                        }


                    }
                });


    }


    /**
     * Rebuilds images from the photo map's keys and reports whether there is at least one. If the
     * inner map is null, images keeps its previous value.
     */
    @Override
    protected boolean hasImageList() {
        if (map == null) {
            map = new SerializableMap();
        }
        if (map.getMap() != null) {
            images = new ArrayList<String>();
            for (String o : map.getMap().keySet()) {
                images.add(o);
            }

        }
        return images != null && images.size() > 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 66 the returned "outputList" replaces images and is uploaded. data is read
        // without a null check on this path.
        if (resultCode == Activity.RESULT_OK && requestCode == 66) {
            images = (ArrayList<String>) data.getSerializableExtra("outputList");
            uploadImageList();

        } else if (requestCode == 9 && data != null) {
            if (resultCode == Activity.RESULT_OK) {
                // The photo screen returns the whole map and delete list, replacing the current
                // ones. An upload runs only when a map came back.
                map = (SerializableMap) data.getSerializableExtra("imagePathList");

                mDeleteImageList = data.getStringArrayListExtra("photoDelete");


                if (map != null && map.getMap() != null) {
                    images = new ArrayList<String>();

                    for (String o : map.getMap().keySet()) {
                        images.add(o);
                    }

                    uploadImageList();
                }

            }
        }
    }

    @Override
    protected boolean getLockEqImage() {
        // Throws if called before the entity is loaded.
        return mSimpleEquipmenEntity.getLockEqImage();
    }

    @Override
    protected void removeImage(int removeImageId) {
        removeImageNetwork(removeImageId);
    }

    /**
     * Sends one delete for a server image id. The response status is not checked; the callback
     * only hides the progress dialog.
     */
    private void removeImageNetwork(int removeImageId) {


        String sign = ZalneVoGlobal.getInst().getUser().getSign();

        showProgressDialog();
        ZalneVoHttpClient.execute(new UserApiRemoveImage(removeImageId, sign),

                new APIFinishCallback() {
                    @Override
                    public void OnRemoteApiFinish(FenrivoBasicResponse response) {

                        hideProgressDialog();
                    }
                });

    }


    /**
     * Compares a dynamic property value with the loaded entity's value as strings, with a null
     * value treated as "". For example, hours 1200 against field "1200" gives no change, while
     * "1300" gives a change. Names not listed report no change.
     */
    private boolean isEqPropertyValueChanged(String key, String value) {


        value = TextUtils.isEmpty(value) ? "" : value;
        String change = "";

        if ("outDate".equals(key)) {
            change = mSimpleEquipmenEntity.getOutDate() + "";


        } else if ("hours".equals(key)) {
            change = mSimpleEquipmenEntity.getHours() + "";


        } else if ("licenseCardTime".equals(key)) {
            change = mSimpleEquipmenEntity.getLicenseCardTime();


        } else if ("tonnage".equals(key)) {
            change = mSimpleEquipmenEntity.getTonnage();


        } else if ("travelMileage".equals(key)) {
            change = mSimpleEquipmenEntity.getTravelMileage();

        } else if ("pumpVolume".equals(key)) {
            change = mSimpleEquipmenEntity.getPumpVolume();
        } else {
            return false;
        }


        return !TextUtils.equals(change, value);
    }

    @Override
    protected boolean isRetryNeeded() {

        // Without a loaded entity there is nothing to compare, so the activity is closed and no
        // prompt is needed.
        if (mSimpleEquipmenEntity == null) {
            getActivity().finish();
            return false;
        }

        boolean bIsEqPropertyChanged = false;

        // The break matters: without it, a later unchanged property would overwrite an earlier
        // true with false.
        for (EqProperty p : listData) {

            String key = p.getName();
            String value = p.getValue();

            bIsEqPropertyChanged = isEqPropertyValueChanged(key, value);

            if (bIsEqPropertyChanged) {
                break;
            }
        }


        // Price is compared untrimmed, while contacts and mobile are trimmed first. Location ids
        // use toString() to match the strings set in replaceId. Any pending image deletion also
        // counts as a change.
        return bIsEqPropertyChanged || !mSimpleEquipmenEntity.getModelId().equals(mModelId) || !mSimpleEquipmenEntity.getBrandId().equals(mBrandId)
                || !mSimpleEquipmenEntity.getSeriesId().equals(mSeriesId)
                || !mSimpleEquipmenEntity.getChildCategoryId().equals(mChildCategoryId)
                || !mSimpleEquipmenEntity.getProvinceId().toString().equals(mProvinceId) || !mSimpleEquipmenEntity.getCityId().toString().equals(mCityId) || !mSimpleEquipmenEntity.getCountyId().toString().equals(mCountyId)

                || !mEtPrice.getText().toString().equals(price)

                || !mEtContacts.getText().toString().trim().equals(name)
                || !mEtMobile.getText().toString().trim().equals(String.valueOf(mobile))

                || !mUserExperience.equals(mEtExperience.getText().toString())


                || (mDeleteImageList.size() > 0);

    }

    @Override
    protected void retryPositiveClick() {
        // Confirming the prompt closes the screen, and the edits are discarded.
        getActivity().finish();
    }

    /**
     * Declining leaves the user on the form.
     */
    @Override
    protected void retryNegativeClick() {
    }

    @Override
    protected void retryNotNeeded() {
        getActivity().finish();
    }

    @Override
    protected boolean bNeedsDataConversion() {
        return true;
    }

}
