/*
 * Edits an existing purchase request by reusing the form in BaseNewBuyEquipmentFragment. The
 * request id comes from the launching intent. onWriteData fills every field from a loaded
 * IntentionEntity and copies its ids into the inherited fields. submitDataByApi sends those ids to
 * UserApiEditIntention. On success it sets MySendBuyCarListFragment.REFRESHDATA, returns RESULT_OK
 * and closes; on failure it shows the server message.
 */
package com.fenrivo.zalnevo.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.api.usercenter.UserApiEditIntention;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.zalnevo.generator.entity.IntentionEntity;

/**
 * 修改求购单
 */
public class SendBuyCarEditFragment extends BaseNewBuyEquipmentFragment implements View.OnClickListener{

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored before super.onCreateView runs, so the id is already set during the base setup; a
        // missing extra yields 0.
        mIntentdId = getActivity().getIntent().getIntExtra("IntentionId",0);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

     /**
     * 刷新机型品牌名字
     */
    @Override
    protected void refreshEquipmentData(){
        refresData();
    }

    @Override
    public void submitDataByApi(){
        showProgressDialog();
        // The edit call takes the price id before the tonnage (mFilterId) id, and the
        // third-to-last argument is passed as null; the session id comes from ZalneVoGlobalExtend.
        ZalneVoHttpClient.execute(new UserApiEditIntention(mIntentdId,mCategoryId,mBrandId,mModelId,mPriceId,mFilterId,mYearId,mHourId,mProvinceId,mCityId,mNewName,mNewMobile,null,mSexTypeId, ZalneVoGlobalExtend.getInst().getUser().getSessionId()),new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse mFenrivoBasicResponse) {
                // The reply can arrive after the screen has closed; returning here skips every UI
                // call, including hiding the dialog.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                hideProgressDialog();
                // Only status 0 counts as success; any other status shows mMsg and keeps the form
                // open for another try.
                if(mFenrivoBasicResponse.mStatus == 0){
                    //发布成功
                    MyToast.showToast(getActivity(),getResources().getString(R.string.send_buy_car_tip));
                    // Sets the shared static flag before returning RESULT_OK to the caller.
                    MySendBuyCarListFragment.REFRESHDATA = true;
                    getActivity().setResult(getActivity().RESULT_OK);
                    getActivity().finish();
                }else{
                    MyToast.showToast(getActivity(),mFenrivoBasicResponse.mMsg);
                }
            }
        });
    }

    /**
     * 编辑页面逻辑，从拿到的请求单列表项回显数据
     * @param intentionEntity:
     */
    @Override
    protected void onWriteData(IntentionEntity intentionEntity) {
        // Each picker shows the "selected" hint when its name is empty or its id is 0, and the
        // stored text otherwise.
        if(TextUtils.isEmpty(intentionEntity.getCategoryName())){
            mTvSendBuyCategory.setHint(R.string.selected);
        }else{
            mTvSendBuyCategory.setText(intentionEntity.getCategoryName());
        }
        if(TextUtils.isEmpty(intentionEntity.getBrandName())){
            mTvSendBuyBrand.setHint(R.string.selected);
        }else{
            mTvSendBuyBrand.setText(intentionEntity.getBrandName());
        }
        if(TextUtils.isEmpty(intentionEntity.getModelName())){
            mTvSendBuyModel.setHint(R.string.selected);
        }else{
            mTvSendBuyModel.setText(intentionEntity.getModelName());
        }
        // The tonnage row is shown only when the category name equals the excavating string; for
        // any other category it is hidden.
        if(getString(R.string.excavating).equals(intentionEntity.getCategoryName())){
            mRlTonnage.setVisibility(View.VISIBLE);
            if(intentionEntity.getTonnage() == 0){
                mTvSendBuyTonnage.setHint(R.string.selected);
            }else{
                mTvSendBuyTonnage.setText(intentionEntity.getTonnageRange());
            }
        }else{
            mRlTonnage.setVisibility(View.GONE);
        }
        if(intentionEntity.getPrice() == 0){
            mTvSendBuyPrice.setHint(R.string.selected);
        }else{
            mTvSendBuyPrice.setText(intentionEntity.getPriceRange());
        }
        if(intentionEntity.getCity() == 0){
            mTvConstructionAddress.setHint(R.string.selected);
        }else{
            // Only a non-zero city id fills the address, shown as province and city joined by a
            // dash, for example "P-C".
            mCityName = intentionEntity.getCityName();
            String mProvinceName = intentionEntity.getProvinceName();
            mTvConstructionAddress.setText(mProvinceName + "-" + mCityName);
        }
        if(intentionEntity.getHours() == 0){
            mTvHoursRange.setHint(R.string.selected);
        }else{
            mTvHoursRange.setText(intentionEntity.getHoursRange());
        }
        if(intentionEntity.getYears() == 0){
            mTvYearsRange.setHint(R.string.selected);
        }else{
            mTvYearsRange.setText(intentionEntity.getYearsRange());
        }
        mEtSendBuyContacts.setText(intentionEntity.getBuyerName());
        mEtSendBuyMobile.setText(intentionEntity.getBuyerMobile());
        // Moves the cursor to the end of the filled text; this assumes the buyer name and mobile
        // are non-null.
        mEtSendBuyContacts.setSelection(intentionEntity.getBuyerName().length());
        mEtSendBuyMobile.setSelection(intentionEntity.getBuyerMobile().length());
        // Gender 1 shows gentleman, and every other value, including 0, shows lady.
        if(intentionEntity.getBuyerGender() == 1){
            mTvIdentityType.setText(getString(R.string.gentleman));
        }else{
            mTvIdentityType.setText(getString(R.string.lady));
        }
        isShowTonnageLayer();
        // The ids are copied last, so submitting without any change sends the request's original
        // values.
        replaceId(intentionEntity);
    }

    private void replaceId(IntentionEntity intentionEntity) {
        mCategoryId = intentionEntity.getCategoryId();
        // The brand picker's category is kept in step with the loaded category id.
        mBrandCategoryId = mCategoryId;
        mBrandId = intentionEntity.getBrandId();
        mModelId = intentionEntity.getModelId();
        mPriceId = intentionEntity.getPrice();
        mFilterId = intentionEntity.getTonnage();
        mYearId = intentionEntity.getYears();
        mHourId = intentionEntity.getHours();
        mProvinceId = intentionEntity.getProvince();
        mCityId = intentionEntity.getCity();
    }

    @Override
    public int getType() {
        // 18 is the type code this edit screen reports to the base; the publish screen returns 17.
        return 18;
    }

    /**
     * Public entry point that shows the inherited retry dialog.
     */
    public void retryBackPressed() {
        retryDialog();
    }

    public static Bundle buildBundle() {
        Bundle args = new Bundle();
        return args;
    }

}
