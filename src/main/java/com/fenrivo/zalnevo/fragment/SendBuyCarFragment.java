/*
 * Publishes a new purchase request using the form in BaseNewBuyEquipmentFragment. initView
 * pre-fills the contact name and mobile from the signed-in user. submitDataByApi sends the
 * selected ids to UserApiPublishIntention. On success it sets
 * MySendBuyCarListFragment.REFRESHDATA, opens the request list and closes this screen.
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
import com.fenrivo.zalnevo.activity.usercenter.MySendBuyCarListActivity;
import com.fenrivo.zalnevo.api.usercenter.UserApiPublishIntention;
import com.fenrivo.zalnevo.searchlist.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;

public class SendBuyCarFragment extends BaseNewBuyEquipmentFragment implements View.OnClickListener{
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        // Each contact field is pre-filled only when the user's value is non-empty, with the
        // cursor placed at the end; otherwise the field is left as the base set it.
        if(ZalneVoGlobal.getInst().getUser().getRealName() != null && ! TextUtils.isEmpty(ZalneVoGlobal.getInst().getUser().getRealName())){
            mEtSendBuyContacts.setText(ZalneVoGlobal.getInst().getUser().getRealName());
            mEtSendBuyContacts.setSelection(ZalneVoGlobal.getInst().getUser().getRealName().length());
        }
        if(! TextUtils.isEmpty(ZalneVoGlobal.getInst().getUser().getMobile())){
            mEtSendBuyMobile.setText(ZalneVoGlobal.getInst().getUser().getMobile());
            mEtSendBuyMobile.setSelection(ZalneVoGlobal.getInst().getUser().getMobile().length());
        }
    }

    @Override
    public void submitDataByApi() {
        showProgressDialog();
        // The publish call takes the tonnage (mFilterId) id before the price id, and the session
        // id comes from ZalneVoGlobal.
        ZalneVoHttpClient.execute(new UserApiPublishIntention(mCategoryId,mBrandId,mModelId,mFilterId,mPriceId,mYearId,mHourId,mProvinceId,mCityId,mNewName,mNewMobile,null,mSexTypeId, ZalneVoGlobal.getInst().getUser().getSessionId()),new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse mFenrivoBasicResponse) {
                // A reply that arrives after the activity has gone is ignored, including hiding
                // the dialog.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                hideProgressDialog();
                if(mFenrivoBasicResponse.mStatus == 0){
                    //发布成功
                    MyToast.showToast(getActivity(),getResources().getString(R.string.send_buy_car_tip));
                    MySendBuyCarListFragment.REFRESHDATA = true;
                    // On success it opens the list screen instead of setting a result, then
                    // finishes this activity.
                    startActivity(MySendBuyCarListActivity.buildIntent(getActivity()));
                    getActivity().finish();
                }else{
                    MyToast.showToast(getActivity(),mFenrivoBasicResponse.mMsg);
                }
            }
        });
    }

    public static Bundle buildBundle() {
        Bundle args = new Bundle();
        return args;
    }

    @Override
    public int getType() {
        // 17 is this screen's type code for the base; the edit screen returns 18.
        return 17;
    }

    /**
     * Public entry point that shows the inherited retry dialog.
     */
    public void retryDialogByBackPressed() {
        retryDialog();
    }

}
