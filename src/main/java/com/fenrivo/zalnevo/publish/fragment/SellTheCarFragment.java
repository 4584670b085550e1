/*
 * Drives a quick vehicle-sale screen on top of PublishLogicFragment, which supplies the form views
 * and shared fields used here. On creation it fills the mobile field from the hosting activity's
 * intent or the logged-in user, and later fills the contacts field with the user's real name.
 * Whenever device info, location, out date and hours are all filled, it asks the server for a
 * price estimate and shows the returned range. publish sends a PublishParmasEntity, then opens a
 * list screen chosen by the user's role and finishes. When the user leaves, isRetryNeeded decides
 * between the retry path, which sends a phone-only publish request, and closing directly.
 */
package com.fenrivo.zalnevo.publish.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fenrivo.sdk.loghandler.Log;
import com.fenrivo.cehomesdk.rxbus.FenrivoBus;
import fenrivo.sdk.utils.PhoneInfo;
import com.fenrivo.cehomesdk.vapi.APIFinishCallback;
import com.fenrivo.cehomesdk.vapi.FenrivoBasicResponse;
import com.fenrivo.zalnevo.entity.PublishParmasEntity;
import com.fenrivo.zalnevo.league.activity.LeagueEquipmentListActivity;
import com.fenrivo.zalnevo.publish.activity.MyCarListActivity;
import com.fenrivo.zalnevo.publish.api.InfoApiEvaluatePrice;
import com.fenrivo.zalnevo.publish.api.UserApiHelpPublishCar;
import com.fenrivo.zalnevo.publish.api.UserApiPublishEquipment;
import com.fenrivo.zalnevo.publish.constants.PublicConstants;
import com.fenrivo.zalnevo.publish.utils.SerializableMap;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.constants.SensorsEventKey;
import com.fenrivo.zalnevo.searchlist.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.zalnevo.db.entity.EqProperty;

import java.util.ArrayList;

public class SellTheCarFragment extends PublishLogicFragment implements View.OnClickListener {

    /**
     * Phone number read from the "Mobile" extra, the same key buildBundle writes.
     */
    private String mGetMobileNum;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater,container,savedInstanceState);
        PhoneInfo.hideSoftInputMode(getActivity(),mEtPrice);

        mGetMobileNum = getActivity().getIntent().getStringExtra("Mobile");
        initBus();
        // The intent number is used when both it and the user's mobile are non-empty and the
        // comparison on the next line finds them different; otherwise the user's own mobile is
        // used.
        if (!TextUtils.isEmpty(mGetMobileNum) && !TextUtils.isEmpty(ZalneVoGlobal.getInst().getUser().getMobile())
                && (ZalneVoGlobal.getInst().getUser().getMobile()!=mGetMobileNum )) {
            mMobile = mGetMobileNum;
        } else {
            mMobile = ZalneVoGlobal.getInst().getUser().getMobile();
        }
        mEtMobile.setText(mMobile);
        // Puts the cursor at the end of the number, unless the text is longer than 11 characters,
        // in which case it goes to the start; for example, "13800000000" has 11 characters, so the
        // cursor lands at 11.
        mEtMobile.setSelection(mMobile.length() > 11 ? 0 :  mMobile.length());
        // The child category is set to "0" before loadLayoutParam runs.
        mChildCategoryId = "0";
        loadLayoutParam();
        return view;
    }

    @Override
    protected void preLooading() {
        // Pull-to-refresh is turned off and any refresh or load in progress is ended.
        mSpringView.setEnable(false);
        mSpringView.onFinishFreshAndLoad();
    }

    @Override
    protected void userLoading() {
        // Only logged-in users get the contacts prefill, with the cursor placed after the name.
        if(!ZalneVoGlobal.getInst().isLogin()) return;
        if(!TextUtils.isEmpty(ZalneVoGlobal.getInst().getUser().getRealName())) {
            mEtContacts.setText(ZalneVoGlobal.getInst().getUser().getRealName());
            mEtContacts.setSelection(ZalneVoGlobal.getInst().getUser().getRealName().length());
        }
    }

    /**
     * onCreateView reads this key from the hosting activity's intent, so the bundle only takes
     * effect when it is added to that intent's extras.
     */
    public static Bundle buildBundle(String phone) {
        Bundle bundle = new Bundle();
        bundle.putString("Mobile", phone);
        return bundle;
    }

    @Override
    protected void yearChanged() {
        // The estimate is requested only when all four inputs are filled; otherwise isSelected
        // clears the estimate field.
        if(isSelected()){
            requestEvalutes();
        }
    }

    @Override
    protected boolean isRetryNeeded() {
        // Returns false only when the form is still untouched. That means the city was not
        // changed, no property has a value, price and experience are empty, contacts and mobile
        // match the user's own values, and no image map was picked. Any single difference returns
        // true.
        if (isChange) {
            return true;
        } else {
            boolean tag = false;
            // Stops at the first property with a non-empty value.
            for (EqProperty eqProperty : listData) {
                tag = !TextUtils.isEmpty(eqProperty.getValue());
                if(tag){
                    break;
                }
            }
            if (!tag && mEtPrice.getText().length() == 0 &&
                    mEtContacts.getText().toString().trim().equals(ZalneVoGlobal.getInst().getUser().getRealName()) &&
                    mEtMobile.getText().toString().equals(ZalneVoGlobal.getInst().getUser().getMobile()) &&
                    mEtExperience.getText().length()==0 && map == null) {
                return false;
            }

        }
        return true;
    }

    @Override
    protected void publish(Object obj) {
        // obj must be a PublishParmasEntity, or the cast throws.
        final PublishParmasEntity param = (PublishParmasEntity)obj;
        showProgressDialog();
        // The price text must be something Double.parseDouble accepts; for example, "12.5" gives
        // 12.5.
        double price = Double.parseDouble(mEtPrice.getText().toString());
        // Analytics event carrying the form values. Hours are sent as a long when the "hours"
        // property has a value, and 0 otherwise.
        SensorsEventKey.E39EventKey(getActivity(),"\u5feb\u901f\u5356\u8f66\u5b8c\u5584\u4fe1\u606f","\u5feb\u901f\u5356\u8f66",price,mYearValue+"",mCategoryName,mBrandName,mModelName,hasValueViaName("hours")?Long.parseLong(getValueViaName("hours")):0L,mPriveinceName,mCityName,mCountyName);
        ZalneVoHttpClient.execute(new UserApiPublishEquipment(param), new APIFinishCallback(){

            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                // The callback can arrive after the screen has closed, so UI work runs only while
                // the activity is alive.
                if (getActivity() != null && !getActivity().isFinishing()){
                    hideProgressDialog();
                    if (response.mStatus == 0) {
                        MyToast.showToast(getActivity(), getResources().getString(R.string.sell_car_success));
                        MyCarListFragment.REFRESHDATA = true;
                        // Dealer and unioner roles post a refresh event and open the league
                        // equipment list with "all". The person role sets RESULT_OK and opens its
                        // own car list. Any other role is shown a no-permission toast. Every
                        // successful path then finishes the activity.
                        if(ZalneVoGlobal.getInst().getUser().getRoleType().equals("dealer")||ZalneVoGlobal.getInst().getUser().getRoleType().equals("unioner")) {
                            //刷新盟友的设备渠道
                            FenrivoBus.getDefault().post("isRefreshLeaguePartner",true);
                            startActivity(LeagueEquipmentListActivity.buildIntent(getActivity(),"all"));
                        } else if(ZalneVoGlobal.getInst().getUser().getRoleType().equals("person")) {
                            getActivity().setResult(Activity.RESULT_OK);
                            startActivity(MyCarListActivity.buildIntent(getActivity(),""));
                        } else {
                            MyToast.showToast(getActivity(), R.string.t_no_permission);
                        }
                        getActivity().finish();
                    }else{
                        MyToast.showToast(getActivity(), response.mMsg);
                    }
                }
            }
        });
    }


    @Override
    protected boolean hasImageList() {
        // Calls getImageUploadName first, then returns true when images is non-null and non-empty.
        getImageUploadName();
        return images != null && images.size() > 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 66 returns a list under "outputList", 6 returns a picked location, and 9
        // returns a SerializableMap under "imagePathList". Results from 66 and 9 both replace
        // images and start an upload.
        if(resultCode == Activity.RESULT_OK && requestCode == 66){
            images = (ArrayList<String>) data.getSerializableExtra("outputList");
            uploadImageList();
        }else if(requestCode == 6 && data != null){
            if (resultCode == Activity.RESULT_OK) {
                mCityName = data.getStringExtra("CityName");
                mProvinceId = data.getStringExtra("ProvinceId");
                String cityId = data.getStringExtra("CityId");
                String provinceName = data.getStringExtra("ProvinceName");
                mCountyId = data.getStringExtra(PublicConstants.INTENT_EXTER_COUNTYID);
                mCountyName = data.getStringExtra(PublicConstants.INTENT_EXTER_COUNTYNAME);
                // isChange records whether the city differs from the previous pick, and
                // isRetryNeeded reads it. Picking the same city again resets it to false.
                if(!cityId.equals(mCityId)){
                    mCityId = cityId;
                    isChange = true;
                }else {
                    isChange = false;
                }
                // The location is shown as province-city-county.
                mTvEquipmentLocation.setText(provinceName+"-"+mCityName+"-"+mCountyName);
                if(isSelected()){
                    requestEvalutes();
                }
            }
        }else if(requestCode == 9 && data!=null){
            if(resultCode == Activity.RESULT_OK){
                    map = (SerializableMap)data.getSerializableExtra("imagePathList");
                    // images is rebuilt from the map's keys. A null or empty map leaves it empty,
                    // and uploadImageList is still called.
                    images = new ArrayList<String>();
                    if ((map != null) && (map.getMap()!= null) && (!map.getMap().isEmpty())) {
                        for (String uri : map.getMap().keySet()) {
                            images.add(uri);
                        }
                    }
                    uploadImageList();
                }
        }
    }

    @Override
    protected void retryPositiveClick() {
        // Logs the confirm event, sends the phone-only publish request and closes the screen. That
        // request's callback only logs, so it does not need the activity.
        SensorsEventKey.E40EventKey(getActivity(),"\u786e\u5b9a");
        sendPhonePublishCar();
        getActivity().finish();
    }

    @Override
    protected void retryNegativeClick() {
        SensorsEventKey.E40EventKey(getActivity(),"\u53d6\u6d88");
    }

    @Override
    protected void retryNotNeeded() {
        // Logs a leave event with blank values, then closes the screen.
        SensorsEventKey.E39EventKey(getActivity(),"\u5feb\u901f\u5356\u8f66\u5b8c\u5584\u4fe1\u606f","\u8fd4\u56de",0.0,"","","","",0L,"","","");
        getActivity().finish();
    }

    private void sendPhonePublishCar(){
        // Sends mMobile with "" and 1. Success and failure are only written to the log.
        ZalneVoHttpClient.execute(new UserApiHelpPublishCar(mMobile, "", 1), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if (response.mStatus == 0) {
                    Log.w("lj", " sucess -- > "+mMobile);
                } else {
                    Log.w("lj", " false -- > "+mMobile);
                }
            }
        });
    }

    /**
     * Needs device info, location, out date and hours to be non-blank. Otherwise it also resets
     * the estimate field to its placeholder hint, as a side effect.
     */
    private boolean isSelected(){
        if(!TextUtils.isEmpty(mTvDeviceInfo.getText().toString().trim())
                &&!TextUtils.isEmpty(mTvEquipmentLocation.getText().toString().trim())
                &&!TextUtils.isEmpty(getValueViaName("outDate"))
                &&!TextUtils.isEmpty(getValueViaName("hours"))){
            return true;
        }else{
            mFenriVoEvalutes.setHint(getString(R.string.fenrivo_no_evaluates));
            mFenriVoEvalutes.setText("");
            return false;
        }
    }

    private void requestEvalutes(){
        // The estimate is keyed by category, brand, model, year, hours, province and the user's
        // sign.
        ZalneVoHttpClient.execute(new InfoApiEvaluatePrice(mCategoryId, mBrandId, mModelId, mYearValue, getValueViaName("hours"), mProvinceId, ZalneVoGlobal.getInst().getUser().getSign()), new APIFinishCallback() {

            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if (getActivity()!=null && !getActivity().isFinishing()) {
                    if(response.mStatus == 0){
                        InfoApiEvaluatePrice.InfoApiEvaluatePriceReponse reponse = (InfoApiEvaluatePrice.InfoApiEvaluatePriceReponse) response;
                        mFenriVoEvalutes.setText(reponse.mEvaluatePriceRange);
                        // A range equal to the no-estimate text is drawn in color c28, and any
                        // other range in c1.
                        if (reponse.mEvaluatePriceRange.equals(getString(R.string.fenrivo_no_evaluates))){
                            mFenriVoEvalutes.setTextColor(getResources().getColor(R.color.c28));
                        }else{
                            mFenriVoEvalutes.setTextColor(getResources().getColor(R.color.c1));
                        }
                    }else{
                        // On failure, shows the same placeholder that isSelected uses and logs the
                        // server message.
                        mFenriVoEvalutes.setHint(getString(R.string.fenrivo_no_evaluates));
                        mFenriVoEvalutes.setText("");
                        Log.w("cjb",response.mMsg);
                    }
                }
            }
        });
    }
}
