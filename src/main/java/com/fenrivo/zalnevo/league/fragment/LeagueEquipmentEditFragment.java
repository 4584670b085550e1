/*
 * Reuses the add-equipment form to edit an existing record by loading it, filling the form, and
 * sending an edit request. onCreateView stores the equipment id from the arguments before the
 * parent builds the view. initView relabels the submit button and, after 500 ms on the main
 * thread, starts a refresh whose springRefresh callback queries the record by that id. A
 * successful query turns refresh off and hands the entity to onDataRead, which fills the inherited
 * fields, tags, conditional rows and image grid; a failure shows a retry dialog. requestApi later
 * sends the form values plus the image lists, the id and the lock flag, and closes the activity
 * with RESULT_OK on success.
 */
package com.fenrivo.zalnevo.league.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.entity.eventbus.KeyValueParcelable;
import com.fenrivo.zalnevo.league.api.LeagueInfoApiEquipmentInfo;
import com.fenrivo.zalnevo.league.api.LeagueUserApiEquipmentEdit;
import com.fenrivo.zalnevo.league.constants.LeagueAddImgTemplate;
import com.fenrivo.zalnevo.league.constants.LeagueAddMenuDataTempate;
import com.fenrivo.zalnevo.league.entity.LeagueAddImgEntity;
import com.fenrivo.zalnevo.league.entity.LeagueEquipmentEntity;
import com.fenrivo.zalnevo.league.entity.LeagueSimpleImageEntity;
import com.fenrivo.zalnevo.searchlist.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 联盟设备编辑
 */

public class LeagueEquipmentEditFragment extends LeagueEquipmentAddFragment {

    /**
     * Id of the record being edited; it is sent with the info query and, as a string, with the
     * edit request. getInt gives 0 when the "EqId" key is missing.
     */
    private int mEqId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The id is stored before delegating to the parent, so it is set by the time the view
        // exists and any refresh can run.
        mEqId = getArguments().getInt("EqId");
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    protected void initView() {
        super.initView();
        mBtnSubmit.setText(R.string.submit);
        // A timed refresh loads the data automatically, because springRefresh is what issues the
        // query. The guard drops the tick if the activity has gone or is finishing by then.
        Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                if (getActivity()==null||getActivity().isFinishing()){
                    return;
                }
                mSpringView.callFresh();
            }
        });
    }


    /**
     * Left empty so the parent's version does nothing here. The seller name and mobile fields are
     * filled from the loaded entity in onDataRead instead.
     */
    @Override
    protected void setSpUserInfo() {
    }


    /**
     * Copies a loaded record into the form. A null entity closes the activity and nothing is
     * filled. The ids and names are kept in inherited fields, next to the visible text.
     */
    private void onDataRead(LeagueEquipmentEntity entity) {
        if (entity == null) {
            getActivity().finish();
            return;
        }
        mEtTheSellerName.setText(entity.getContactername());
        mEtTheSellerMobileNum.setText(entity.getContacterMobile());
        mEtEquipmentSerialNum.setText(entity.getSn());

        mCategoryId = entity.getCategoryId();
        mCategoryName = entity.getCategoryName();
        mChildCategoryId = entity.getSecondCategoryId();
        mBrandId = entity.getBrandId();
        mBrandName = entity.getBrandName();
        mModelId = entity.getModelId();
        mModelName = entity.getModelName();
        mSeriesId = entity.getSeriesId();
        mHasLocked = entity.isLockEqImage();

        // A locked record greys the device-info row and shows the locked-image hint. The end of
        // this method also passes the flag to the image adapter and removes grid clicks.
        if (mHasLocked) {

            mRlLeagueDeviceInfo.setBackgroundColor(getResources().getColor(R.color.c_DCDCDC));
            mTvLockedImageContent.setVisibility(View.VISIBLE);
        }


        // Brand and model are joined with a dash, e.g. "A" and "B" give "A-B". A null name is
        // appended as the text "null".
        StringBuffer deviceInfoSb = new StringBuffer().append(mBrandName).append("-").append(mModelName);

        setInputText(mTvEquipmentDeviceInfo, deviceInfoSb.toString());

        mEtEquipmentPrice.setText(entity.getPriceStr());

        // A value of 0 counts as unset and leaves the field as it was. The hammer, condition and
        // origin fields below are handled the same way.
        if(entity.getOutDate()!=0) {
            mOutYear = entity.getOutDate();
            setInputText(mTvEquipmentFactoryLife, Integer.toString(mOutYear));
        }

        mProvinceId = entity.getProvinceId();
        mPriveinceName = entity.getProvincename();
        mCityId = entity.getCityId();
        mCityName = entity.getCityName();
        mCountyId = entity.getCountyId();
        mCountyName = entity.getCountyName();

        StringBuffer addressStr = new StringBuffer().append(mPriveinceName).append("、").append(mCityName).append("、").append(mCountyName);
        setInputText(mTvEquipmentAddress, addressStr.toString());

        // The tag holds the numeric code, and setInputText shows the matching name from the menu
        // template.
        mTvEquipmentIsHasInvoice.setTag(entity.getInvoice());
        setInputText(mTvEquipmentIsHasInvoice, LeagueAddMenuDataTempate.getIsNotName(getActivity(), entity.getInvoice()));

        mTvEquipmentIsHasCertificate.setTag(entity.getCert());
        setInputText(mTvEquipmentIsHasCertificate, LeagueAddMenuDataTempate.getIsNotName(getActivity(), entity.getCert()));

        // Hours are always written, so 0 shows as "0".
        mEtEquipmentHours.setText(entity.getHours() + "");

        if(entity.getHarmmerStatus()!=0) {
            mTvEquipmentIsDachui.setTag(entity.getHarmmerStatus());
            setInputText(mTvEquipmentIsDachui, LeagueAddMenuDataTempate.getIsNotName(getActivity(), entity.getHarmmerStatus()));
        }

        if(entity.getConditionStatus()!=0) {
            mTvEquipmentOperatingType.setTag(entity.getConditionStatus());
            setInputText(mTvEquipmentOperatingType, LeagueAddMenuDataTempate.getOperatingTypeName(getActivity(), entity.getConditionStatus()));
        }

        mTvEquipmentIsOfficialPaint.setTag(entity.getBodyPaintStatus());
        setInputText(mTvEquipmentIsOfficialPaint, LeagueAddMenuDataTempate.getBodyPaintName(getActivity(), entity.getBodyPaintStatus()));

        mTvEquipmentIsNotDebts.setTag(entity.getClaimsStatus());
        setInputText(mTvEquipmentIsNotDebts, LeagueAddMenuDataTempate.getDebtsName(getActivity(), entity.getClaimsStatus()));

        mTvEquipmentIsNotSell.setTag(entity.getFirstHandStatus());
        setInputText(mTvEquipmentIsNotSell, LeagueAddMenuDataTempate.getIsNotName(getActivity(), entity.getFirstHandStatus()));

        // Multi-choice fields turn a stored code string into a list through the drawer fragment's
        // lookup. The values are then joined with "、" and the last separator is cut, e.g. X, Y
        // gives "X、Y、" and then "X、Y". The empty-list check keeps deleteCharAt from running on an
        // empty buffer.
        if (!TextUtils.isEmpty(entity.getRepairHistoryStatusStr())) {
            mMaintenanceList = LeagueDrawerByMaintenanceHistoryFragment.getDataById(getActivity(), entity.getRepairHistoryStatusStr());
            if (mMaintenanceList != null && !mMaintenanceList.isEmpty()) {
            StringBuffer maintenanceHisSb = new StringBuffer();
            for (KeyValueParcelable maintenance : mMaintenanceList) {
                maintenanceHisSb.append(maintenance.getValue()).append("、");
            }
            maintenanceHisSb.deleteCharAt(maintenanceHisSb.length()-1);
            setInputText(mTvEquipmentMainTenanceHistory, maintenanceHisSb.toString());
            }
        }

        if (!TextUtils.isEmpty(entity.getAccidentStatusStr())) {
            mAccidentList = LeagueDrawerByAccidentFragment.getDataById(getActivity(), entity.getAccidentStatusStr());
            if (mAccidentList != null && !mAccidentList.isEmpty()) {
            StringBuffer accidentSb = new StringBuffer();
            for (KeyValueParcelable accident : mAccidentList) {
                accidentSb.append(accident.getValue()).append("、");
            }
            accidentSb.deleteCharAt(accidentSb.length()-1);
            setInputText(mTvEquipmentIsAccident, accidentSb.toString());
            }
        }

        if(entity.getOrigin()!=0) {
            mTvEquipmentOutAddress.setTag(entity.getOrigin());
            setInputText(mTvEquipmentOutAddress, LeagueAddMenuDataTempate.getOutAddressName(getActivity(), entity.getOrigin()));
        }

        if (!TextUtils.isEmpty(entity.getStructurePartStatusStr())) {
            // The structure lookup is called as getDataByIds, unlike the getDataById calls used
            // for the other lists. Its result is joined in the same way.
            mStructureList = LeagueDrawerByStuctureFragment.getDataByIds(getActivity(), entity.getStructurePartStatusStr());
            if(mStructureList!=null&&!mStructureList.isEmpty()) {
                StringBuffer strucutureSb = new StringBuffer();
                for (KeyValueParcelable structure : mStructureList) {
                    strucutureSb.append(structure.getValue()).append("、");
                }
                strucutureSb.deleteCharAt(strucutureSb.length()-1);
                setInputText(mTvEquipmentStructure, strucutureSb.toString());
            }
        }


        mTvEquipmentDesc.setText(entity.getRemark());


        if (!TextUtils.isEmpty(entity.getPromiseStatusStr())) {
            mIndemnityList = LeagueDrawerByIndemnityFragment.getDataById(getActivity(), entity.getPromiseStatusStr());
            if(mIndemnityList!=null&&!mIndemnityList.isEmpty()) {

                StringBuffer indemnitySb = new StringBuffer();
                for (KeyValueParcelable indemnity : mIndemnityList) {
                    indemnitySb.append(indemnity.getValue()).append("、");
                }
                indemnitySb.deleteCharAt(indemnitySb.length()-1);
                setInputText(mTvPromise, indemnitySb.toString());
            }
        }

        // The structure row is shown only for a category name containing the excavator term, and
        // only when mUserType is 1. Every other case hides both the row and its divider line.
        if (mCategoryName.contains("挖掘机") && mUserType == 1) {

            mVStructureLine.setVisibility(View.VISIBLE);
            mRlStructure.setVisibility(View.VISIBLE);
        } else {

            mVStructureLine.setVisibility(View.GONE);
            mRlStructure.setVisibility(View.GONE);
        }

        // The hint is filled with the smallest and largest image counts that this form accepts.
        mTvImgDesc.setText(getString(R.string.league_equipment_img_hint, "" + getImgSizeMin(), "" + getImgSizeMax()));

        // Excavator categories colour their image text from offset 16 to the end and show the
        // hammer and operating-type rows. Other categories colour the whole text grey and hide
        // those rows.
        if (mCategoryName.contains("挖掘机")) {
            SpannableString ss = new SpannableString(getString(R.string.league_equipment_img_excavator_desc));

            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.c_028CE6));
            ss.setSpan(colorSpan, 16, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvEquipmentImgDesc.setText(ss);

            mVIsDachui.setVisibility(View.VISIBLE);
            mVOperatingType.setVisibility(View.VISIBLE);

            mRlIsDachui.setVisibility(View.VISIBLE);
            mRlOperatingType.setVisibility(View.VISIBLE);
        } else {

            SpannableString ss = new SpannableString(getString(R.string.league_equipment_img_desc));

            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.c_7D7D7D));
            ss.setSpan(colorSpan, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvEquipmentImgDesc.setText(ss);

            mVIsDachui.setVisibility(View.GONE);
            mVOperatingType.setVisibility(View.GONE);
            mRlIsDachui.setVisibility(View.GONE);
            mRlOperatingType.setVisibility(View.GONE);
        }

        // The list is reused when it exists and rebuilt each time, so a second load does not pile
        // onto the first. It starts from the default template slots for this user type and
        // category, without the extra-image slot.
        if(mImgList==null) {
            mImgList = new ArrayList<>();
        }else {
            mImgList.clear();
        }
        mImgList.addAll(LeagueAddImgTemplate.getDefaultTemplateData(mUserType, mCategoryId, false));
        List<LeagueSimpleImageEntity> simpleImgs = entity.getImgsList();
        if(simpleImgs!=null&&!simpleImgs.isEmpty()) {
            // Template slots are indexed by their position string, so that server images can be
            // matched to a slot by position.
            Map<String,LeagueAddImgEntity> mapImgs = new HashMap<>();
            for(LeagueAddImgEntity imgEntity:mImgList){
                mapImgs.put(imgEntity.getPosition(),imgEntity);
            }

            for(LeagueSimpleImageEntity simpleImgEntity:simpleImgs){
                String position = Integer.toString(simpleImgEntity.getPosition());
                // An image at position 49 is always appended as a new entry with its title from
                // the template, even if a slot at that position exists.
                if("49".equals(position)){
                    LeagueAddImgEntity imgEntity = new LeagueAddImgEntity();
                    imgEntity.setUrl(simpleImgEntity.getPath());
                    imgEntity.setId(simpleImgEntity.getId());
                    imgEntity.setPosition(""+simpleImgEntity.getPosition());
                    imgEntity.setTitle(LeagueAddImgTemplate.getImgPostitionName(imgEntity.getPosition()));
                    imgEntity.setState(LeagueAddImgEntity.UploadState.SUCCESS);
                    mImgList.add(imgEntity);
                }else if(mapImgs.containsKey(position)){
                    LeagueAddImgEntity imgEntity = mapImgs.get(Integer.toString(simpleImgEntity.getPosition()));
                    imgEntity.setUrl(simpleImgEntity.getPath());
                    imgEntity.setId(simpleImgEntity.getId());
                    imgEntity.setPosition(""+simpleImgEntity.getPosition());
                    imgEntity.setState(LeagueAddImgEntity.UploadState.SUCCESS);
                }else{
                    LeagueAddImgEntity imgEntity = new LeagueAddImgEntity();
                    imgEntity.setUrl(simpleImgEntity.getPath());
                    imgEntity.setId(simpleImgEntity.getId());
                    imgEntity.setPosition(""+simpleImgEntity.getPosition());
                    imgEntity.setTitle(LeagueAddImgTemplate.getImgPostitionName(imgEntity.getPosition()));
                    imgEntity.setState(LeagueAddImgEntity.UploadState.SUCCESS);
                    if(mDelImgList==null) {
                        mDelImgList = new ArrayList<>();
                    }
                    mDelImgList.add(imgEntity);
                }
            }
        }
        // The extra "other" image entry is added only while the list is below the maximum. For
        // example, with a maximum of 10, a list of 10 gets no extra entry.
        if(mImgList.size()<getImgSizeMax()) {
            mImgList.add(LeagueAddImgTemplate.getOtherImg());
        }

        // The adapter gets the lock flag. Removing the grid's click listener stops locked images
        // from being opened or changed through item clicks.
        mImgAdapter.setmHaslocked(mHasLocked);
        if(mHasLocked){
            mGridViewImgs.setOnItemClickListener(null);
        }
        mImgAdapter.notifyDataSetChanged();
    }

    /**
     * Runs for every refresh, including the timed one started in initView.
     */
    @Override
    protected void springRefresh() {
        queryEquipmentData(mEqId);
    }

    private void queryEquipmentData(final int id) {

        ZalneVoHttpClient.execute(new LeagueInfoApiEquipmentInfo(ZalneVoGlobal.getInst().getUser().getSign(), id), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if (getActivity()==null||getActivity().isFinishing()){
                    return;
                }
                // Status 0 means success. Refresh is then switched off so the filled form cannot
                // be reloaded over the user's edits. The refresh animation is ended in both
                // branches.
                if (response.mStatus == 0) {
                    mSpringView.setEnable(false);
                    LeagueEquipmentEntity lgEpEntity = ((LeagueInfoApiEquipmentInfo.LeagueApiEquipmentInfoResponse) response).mLgEpEntity;
                    onDataRead(lgEpEntity);
                }else{
                    retryDialog(response.mMsg);
                }
                mSpringView.onFinishFreshAndLoad();
            }
        });
    }


    /**
     * The parent passes the collected form values. The edit request adds both image lists, this
     * record's id and the lock flag to them.
     */
    @Override
    protected void requestApi(String sign, String contacterName, String contacterMobile, String sn, String priceStr, String outDate, String hours, String remark, String province, String city, int categoryId, String categoryName, String brandName, String modelName, int brandId, int modelId, long seriesId, int isInvoice, int isHasCer, int isFirstHandFlag, int isPaintedFlag, int isNoClaims, String repairHistory, String accidentArr, String structureArr, int outAddress, String indemnityArr, String noPromise) {

        LeagueUserApiEquipmentEdit api = new LeagueUserApiEquipmentEdit(sign, contacterName, contacterMobile, sn, priceStr, outDate, hours, remark, province, city, categoryId, categoryName, brandName, modelName, brandId, modelId, seriesId
                , isInvoice, isHasCer, isFirstHandFlag, isPaintedFlag, isNoClaims, repairHistory, accidentArr,
                structureArr, outAddress, indemnityArr, noPromise, mImgList,mDelImgList,Integer.toString(mEqId),mHasLocked);
        showProgressDialog();
        ZalneVoHttpClient.execute(api, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if (getActivity()==null||getActivity().isFinishing()){
                    return;
                }
                hideProgressDialog();
                // On success a toast is shown and RESULT_OK is set for the caller, then the
                // activity closes. A failure shows the server message and keeps the form open for
                // another try.
                if (response.mStatus == 0) {
                    MyToast.showToast(getActivity(), R.string.league_edit_success);
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }else{
                   MyToast.showToast(getActivity(),response.mMsg);
                }

            }
        });
    }

    /**
     * Writes the id under the "EqId" key that onCreateView reads, and the user type under
     * "UserType".
     */
    public static Bundle buildBundle(int userType, int equipmentId) {
        Bundle bundle = new Bundle();
        bundle.putInt("UserType", userType);
        bundle.putInt("EqId", equipmentId);
        return bundle;
    }
}
