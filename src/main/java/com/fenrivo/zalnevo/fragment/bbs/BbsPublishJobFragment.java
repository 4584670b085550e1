/*
 * Runs a job-posting form. At creation it reads cached thread option metadata on a background
 * thread. If the cache is empty or stale, it starts a pull-to-refresh whose listener downloads the
 * metadata and replaces the cache. Each form row opens a picker activity under its own request
 * code, and onActivityResult stores the chosen id and label and updates the row text and isChange.
 * submit() validates the fields in a fixed order, then posts the thread. On success it bumps the
 * user's publish count, opens the new thread and finishes the host with RESULT_OK. The public
 * retryDialog() asks for confirmation before leaving when the form has input.
 */
package com.fenrivo.zalnevo.fragment.bbs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import fenrivo.sdk.utils.PhoneInfo;
import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import com.fenrivo.zalnevo.MainApp;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.bbs.BbsInputExperienceActivity;
import com.fenrivo.zalnevo.activity.bbs.BbsJobSubAbilityActivity;
import com.fenrivo.zalnevo.activity.bbs.BbsJobSubBenfitActivity;
import com.fenrivo.zalnevo.activity.bbs.BbsJobSubDirectionActivity;
import com.fenrivo.zalnevo.activity.bbs.BbsJobSubDrivingInfoActivity;
import com.fenrivo.zalnevo.activity.bbs.BbsJobSubSalaryActivity;
import com.fenrivo.zalnevo.activity.bbs.BbsLocationActivity;
import com.fenrivo.zalnevo.activity.bbs.BbsPublishJobActivity;
import com.fenrivo.zalnevo.bbs.BbsThreadDetailActivity;
import com.fenrivo.zalnevo.api.bbs.BbsUserApiGetThreadTypeOption;
import com.fenrivo.zalnevo.api.bbs.BbsUserApiNewOptionThread;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.entity.UserEntity;
import com.fenrivo.zalnevo.entity.bbs.BbsKeyValueEntity;
import com.fenrivo.zalnevo.publish.utils.SerializableMap;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.searchlist.widget.MyTipDialog;
import com.zalnevo.generator.entity.BbsThreadListEntity;
import com.zalnevo.generator.entity.BbsThreadTypeOptionEntity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 发布人才招聘
 */
public class BbsPublishJobFragment extends Fragment implements View.OnClickListener {

    /**
     * Used only to fetch option metadata; it is disabled once a load or fetch finishes.
     */
    private SpringView mSpringView;
    private TextView mTvCity, mTvDriveAge, mTvSalary, mTvExperience, mTvSkill, mTvDirection, mTvWelRequire;
    private EditText mEtJobTitle, mEtMobile;
    private int mFid;
    /**
     * Read by retryDialog() to decide whether leaving needs confirmation. The picker results and
     * retryDialog() itself set it.
     */
    private boolean isChange;
    /**
     * These codes route picker results in onActivityResult, so each must stay distinct.
     */
    private final int ACTIVITY_REQUEST_EXPERIENCE_CODE = 1;
    private final int ACTIVITY_REQUEST_SALARY_CODE = 2;
    private final int ACTIVITY_REQUEST_DRIVING_CODE = 3;
    private final int ACTIVITY_REQUEST_LOCATION_CODE = 4;
    private final int ACTIVITY_REQUEST_ABILITY_CODE = 5;
    private final int ACTIVITY_REQUEST_DIRECTION_CODE = 6;
    private final int ACTIVITY_REQUEST_BENFIT_CODE = 7;
    /**
     * The id fields are sent to the API and the label fields are shown in rows. mDrivid, mSalaryId
     * and mCityId start as "" and mExperience starts null. That makes the TextUtils.isEmpty checks
     * in queryNetWork fail until each picker has returned.
     */
    private String mSalary, mDrivid = "", mDriving, mExperience, mCity = "", mProvince, mSalaryId = "", mCityId = "", mAbility, mDirection, mBenfitId;
    private String mProvinceId="";
    private String mAbilityId = "", mDirectionId = "";
    /**
     * The selected benefits keyed by id, in selection order. It is null until the first benefit
     * result and is handed back to the benefit picker to restore that selection.
     */
    private LinkedHashMap<String, BbsKeyValueEntity> mHashMap;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bbs_fragment_publish_job, null);
        // Expects arguments such as those from buildBundle; the value is 0 when the Fid key is
        // absent.
        mFid = getArguments().getInt("Fid", 0);
        initView(view);
        // Called after initView, because both of its outcomes act on mSpringView.
        loadMeta();
        PhoneInfo.hideSoftInputMode(getActivity(), mEtJobTitle);
        return view;
    }

    private void initView(View v){
        mSpringView = ((SpringView)v.findViewById(R.id.springview));
        mSpringView.setType(SpringView.Type.FOLLOW);
        mSpringView.setHeader(new AliHeader(getActivity(), R.mipmap.icon_spring_ali, true));
        // The refresh listener is attached before loadMeta can call callFresh.
        setListener();

        v.findViewById(R.id.ll_job_city).setOnClickListener(this);
        v.findViewById(R.id.ll_job_driving_age).setOnClickListener(this);
        v.findViewById(R.id.ll_job_salary).setOnClickListener(this);
        v.findViewById(R.id.ll_job_experience).setOnClickListener(this);
        v.findViewById(R.id.ll_job_skill).setOnClickListener(this);
        v.findViewById(R.id.ll_job_direction).setOnClickListener(this);
        v.findViewById(R.id.ll_job_wel_require).setOnClickListener(this);

        mEtJobTitle = ((EditText)v.findViewById(R.id.et_job_title));
        mTvCity = ((TextView)v.findViewById(R.id.tv_job_city));
        mTvDriveAge = ((TextView)v.findViewById(R.id.tv_job_driving_age));
        mTvSalary = ((TextView)v.findViewById(R.id.tv_job_salary));
        mTvExperience = ((TextView)v.findViewById(R.id.tv_job_experience));
        mTvSkill = ((TextView)v.findViewById(R.id.tv_job_skill));
        mTvDirection = ((TextView)v.findViewById(R.id.tv_job_direction));
        mTvWelRequire = ((TextView)v.findViewById(R.id.tv_job_wel_require));
        mEtMobile = ((EditText)v.findViewById(R.id.et_job_mobile));

        if(getActivity() instanceof BbsPublishJobActivity){
            ((BbsPublishJobActivity) getActivity()).setMyActityTitle(getString(R.string.bbs_publish_job));
        }
    }

    private void setListener(){
        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Pulling to refresh fetches metadata; onLoadmore is left empty.
                queryNetWorkPreLoading();
            }

            @Override
            public void onLoadmore() {

            }
        });
    }

    private void loadMeta(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The database read runs off the main thread, and the view is touched only through
                // runOnUiThread below.
                List<BbsThreadTypeOptionEntity> entityList = MainApp.getDaoSession().
                        getBbsThreadTypeOptionEntityDao().loadAll();
                // The cache is stale when the first row is older than 259,200,000 ms, which is 3 ×
                // 24 × 3600 × 1000. For example, a row created 4 days ago gives an age of
                // 345,600,000 ms, so isRefresh is true.
                boolean isEmpty = (entityList == null || entityList.isEmpty());
                // 缓存超过3天则刷新
                boolean isRefresh = (isEmpty ? true : (System.currentTimeMillis() - entityList.get(0).getModelCreateTime() > 259200000L));
                // Checked after the database read, because the fragment may have detached while
                // the read ran.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // isRefresh is already true when isEmpty is true, so this is effectively
                        // the isRefresh condition.
                        if(isEmpty || isRefresh){
                            // The Handler is created inside runOnUiThread, so after 500 ms
                            // callFresh runs on the main thread.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mSpringView.callFresh();
                                }
                            }, 500);
                        } else {
                            // With a fresh cache, the refresh state ends and pulling is disabled,
                            // so no fetch happens.
                            mSpringView.onFinishFreshAndLoad();
                            mSpringView.setEnable(false);
                        }
                    }
                });
            }
        }).start();
    }
    
    /**
     * The checks run in order, and the first one that fails shows its toast and returns, so the
     * user sees one message at a time. Not being logged in returns without any message.
     */
    private void queryNetWork() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (!ZalneVoGlobalExtend.getInst().isLogin()) {
            return;
        }
        if(TextUtils.isEmpty(mEtJobTitle.getText().toString())){
            MyToast.showToast(getActivity(), getString(R.string.bbs_not_input_job_title));
            return;
        }
        if(TextUtils.isEmpty(mCityId)){
            MyToast.showToast(getActivity(), getString(R.string.bbs_not_input_address));
            return;
        }
        if(TextUtils.isEmpty(mDrivid)){
            MyToast.showToast(getActivity(), getString(R.string.bbs_not_input_age));
            return;
        }
        if(TextUtils.isEmpty(mSalaryId)){
            MyToast.showToast(getActivity(), getString(R.string.bbs_not_input_salary));
            return;
        }
        if(TextUtils.isEmpty(mExperience)){
            MyToast.showToast(getActivity(), getString(R.string.bbs_not_input_experience));
            return;
        }
        // Emptiness is tested on the trimmed text but the format on the raw text. So "
        // 13000000000" passes the first check and then shows error_mobile.
        if(TextUtils.isEmpty(mEtMobile.getText().toString().trim())){
            MyToast.showToast(getActivity(), getString(R.string.bbs_not_input_mobile));
            return;
        } else {
            if (!isRightTelephone(mEtMobile.getText().toString())) {
                MyToast.showToast(getActivity(), getResources().getString(R.string.error_mobile));
                return;
            }
        }
        // Integer.parseInt requires mDrivid and mSalaryId to hold numeric id strings from the
        // pickers. mBenfitId is the comma-joined benefit ids, or null when none are chosen.
        ZalneVoHttpClient.execute(
                new BbsUserApiNewOptionThread(mFid, ZalneVoGlobalExtend.getInst().getUser().getBbsId(),
                        mEtJobTitle.getText().toString(), 72, mCityId, Integer.parseInt(mDrivid), Integer.parseInt(mSalaryId), mExperience, mEtMobile.getText().toString().trim(),
                        mAbilityId, mDirectionId, mBenfitId),
                new APIFinishCallback() {
                    @Override
                    public void OnRemoteApiFinish(FenrivoBasicResponse fenrivoResponse) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        // A status of 0 means success, and only then is the response cast to the
                        // new-thread response type.
                        if (fenrivoResponse.mStatus == 0) {
                            BbsThreadListEntity entity = ((BbsUserApiNewOptionThread.BbsUserApiNewOptionThreadResponse) fenrivoResponse).
                                    entity;
                            UserEntity user = ZalneVoGlobalExtend.getInst().getUser();
                            // The publish count is raised locally and the user is stored back,
                            // without another request.
                            user.setPublishCnt(user.getPublishCnt() + 1);
                            ZalneVoGlobalExtend.getInst().setUser(user);
                            startActivity(BbsThreadDetailActivity.buildIntent(getActivity(), entity.getThreadUrl(), entity.getTid().intValue(), false));
                            // RESULT_OK tells whatever started the host activity that a thread was
                            // posted, and the host then closes.
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        } else {
                            // On failure the server message is shown and the form stays as filled.
                            MyToast.showToast(getActivity(), fenrivoResponse.mMsg);
                        }
                    }
                });
    }

    /**
     * 获取元数据
     */
    private void queryNetWorkPreLoading() {
        ZalneVoHttpClient.execute(
                new BbsUserApiGetThreadTypeOption(),
                new APIFinishCallback() {
                    @Override
                    public void OnRemoteApiFinish(FenrivoBasicResponse fenrivoResponse) {
                        if(getActivity() == null || getActivity().isFinishing()){
                            return ;
                        }
                        if(fenrivoResponse.mStatus == 0){
                            BbsUserApiGetThreadTypeOption.BbsUserApiGetThreadTypeOptionResponse resp = (BbsUserApiGetThreadTypeOption.BbsUserApiGetThreadTypeOptionResponse)fenrivoResponse;
                            //每次都会获取新的元数据，所以用老数据都需要删除掉
                            MainApp.getDaoSession().getBbsThreadTypeOptionEntityDao().deleteAll();
                            // deleteAll runs before insertInTx, so the cache holds only the latest
                            // metadata set. loadMeta later reads the first row of this set.
                            MainApp.getDaoSession().getBbsThreadTypeOptionEntityDao().insertInTx(resp.mBbsThreadTypeOptionEntity);
                        } else {
                            // On failure a dialog offers to retry the fetch or to leave.
                            retryDialog(fenrivoResponse.mMsg);
                        }
                        // The refresh ends and pulling is disabled on success and on failure
                        // alike.
                        mSpringView.onFinishFreshAndLoad();
                        mSpringView.setEnable(false);
                    }
                });
    }

    /**
     * Supplies the Fid that onCreateView reads.
     */
    public static Bundle buildBundle(int fid) {
        Bundle bundle = new Bundle();
        bundle.putInt("Fid", fid);
        return bundle;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_job_city:
                // Passes the current province id, city label and city id so the picker can show
                // the present selection.
                Intent intent = BbsLocationActivity.buildIntent(getActivity(), 72, 1, mProvinceId, mCity, mCityId);
                startActivityForResult(intent, ACTIVITY_REQUEST_LOCATION_CODE);
                break;

            case R.id.ll_job_driving_age:
                startActivityForResult(BbsJobSubDrivingInfoActivity.buildIntent(getActivity(), 72, mDrivid), ACTIVITY_REQUEST_DRIVING_CODE);
                break;

            case R.id.ll_job_salary:
                startActivityForResult(BbsJobSubSalaryActivity.buildIntent(getActivity(), 72, mSalaryId), ACTIVITY_REQUEST_SALARY_CODE);
                break;

            case R.id.ll_job_experience:
                // The experience picker receives the row's displayed text, not mExperience.
                startActivityForResult(BbsInputExperienceActivity.buildIntent(getActivity(), mTvExperience.getText().toString(),72)
                        , ACTIVITY_REQUEST_EXPERIENCE_CODE);
                break;

            case R.id.ll_job_skill:
                startActivityForResult(BbsJobSubAbilityActivity.buildIntent(getActivity(), 72, mAbilityId), ACTIVITY_REQUEST_ABILITY_CODE);
                break;

            case R.id.ll_job_direction:
                startActivityForResult(BbsJobSubDirectionActivity.buildIntent(getActivity(), 72, mDirectionId), ACTIVITY_REQUEST_DIRECTION_CODE);
                break;

            case R.id.ll_job_wel_require:
                // mHashMap is wrapped so the benefit picker can reopen with the earlier selection.
                startActivityForResult(BbsJobSubBenfitActivity.buildIntent(getActivity(), 72, new SerializableMap<>(mHashMap)), ACTIVITY_REQUEST_BENFIT_CODE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch acts only on RESULT_OK with non-null data. isChange reflects only the most
        // recent picker result, true when its display text changed; an unchanged experience
        // leaves it as the earlier pickers set it.
        if (requestCode == ACTIVITY_REQUEST_EXPERIENCE_CODE && data != null) {
            if (resultCode == Activity.RESULT_OK) {
                String bufferData = data.getStringExtra("Experience");
                if(!bufferData.equals(mExperience)){
                    mExperience = bufferData;
                    isChange = true;
                }
                mTvExperience.setText(mExperience);
            }
        } else if (requestCode == ACTIVITY_REQUEST_SALARY_CODE && data != null){
            if (resultCode == Activity.RESULT_OK) {
                String bufferData = data.getStringExtra("Value");
                // The id is stored before the label comparison, so it updates even when the label
                // matches.
                mSalaryId = data.getStringExtra("Id");

                if(!bufferData.equals(mSalary)){
                    mSalary = bufferData;
                    isChange = true;
                } else {
                    isChange = false;
                }
                mTvSalary.setText(mSalary);
            }
        } else if (requestCode == ACTIVITY_REQUEST_DRIVING_CODE && data != null){
            if (resultCode == Activity.RESULT_OK) {
                String bufferData = data.getStringExtra("Value");
                mDrivid = data.getStringExtra("Id");

                if(!bufferData.equals(mDriving)){
                    mDriving = bufferData;
                    isChange = true;
                } else {
                    isChange = false;
                }
                mTvDriveAge.setText(mDriving);
            }
        } else if (requestCode == ACTIVITY_REQUEST_LOCATION_CODE && data != null){
            if (resultCode == Activity.RESULT_OK) {
                // The province id and name are stored unconditionally. The row shows the province
                // name joined directly to the city, so "A" and "B" display as "AB".
                mProvinceId = data.getStringExtra("ProvinceId");
                mProvince = data.getStringExtra("LastProvince");
                String bufferData = data.getStringExtra("CityValue");
                mCityId = data.getStringExtra("CityId");
                if(!bufferData.equals(mCity)){
                    mCity = bufferData;
                    isChange = true;
                } else {
                    isChange = false;
                }
                mTvCity.setText(mProvince + mCity);
            }
        } else if (requestCode == ACTIVITY_REQUEST_ABILITY_CODE && data != null){
            if (resultCode == Activity.RESULT_OK) {
                String bufferData = data.getStringExtra("Value");
                mAbilityId = data.getStringExtra("Id");

                if(!bufferData.equals(mAbility)){
                    mAbility = bufferData;
                    isChange = true;
                } else {
                    isChange = false;
                }
                mTvSkill.setText(mAbility);
            }
        } else if (requestCode == ACTIVITY_REQUEST_DIRECTION_CODE && data != null){
            if (resultCode == Activity.RESULT_OK) {
                String bufferData = data.getStringExtra("Value");
                mDirectionId = data.getStringExtra("Id");

                if(!bufferData.equals(mDirection)){
                    mDirection = bufferData;
                    isChange = true;
                } else {
                    isChange = false;
                }
                mTvDirection.setText(mDirection);
            }
        } else if (requestCode == ACTIVITY_REQUEST_BENFIT_CODE && data != null){
            if (resultCode == Activity.RESULT_OK) {
                // The benefit picker returns its map under the "Id" key, cast without a type
                // check.
                SerializableMap<String, BbsKeyValueEntity> serializableMap = (SerializableMap<String, BbsKeyValueEntity>)data.getSerializableExtra("Id");
                applyBenefitSelection(serializableMap);
            }
        }
    }

    /**
     * Builds two strings in the map's iteration order: ids joined by "," for the request and
     * values joined by "、" for the row. For example, keys "3" and "7" with values "X" and "Y" give
     * mBenfitId "3,7" and the text "X、Y".
     */
    private void applyBenefitSelection(SerializableMap<String, BbsKeyValueEntity> serializableMap) {
        if (mHashMap == null) {
            mHashMap = new LinkedHashMap<>();
        }

        // An empty or missing selection empties the map, clears mBenfitId and resets the label.
        if (serializableMap == null || serializableMap.getMap() == null || serializableMap.getMap().isEmpty()) {
            mHashMap.clear();
            mBenfitId = null;
            mTvWelRequire.setText(getString(R.string.bbs_job_choose));
            return;
        }

        // mHashMap now points at the returned map, which the next benefit picker launch uses.
        mHashMap = serializableMap.getMap();
        StringBuffer stringBuffer = new StringBuffer();
        StringBuffer stringBuffer1 = new StringBuffer();
        for (String key : serializableMap.getMap().keySet()) {
            // A separator is added only once a buffer already has content, so neither string
            // starts with one.
            if (!TextUtils.isEmpty(stringBuffer.toString())) {
                stringBuffer.append(",");
            }

            if (!TextUtils.isEmpty(stringBuffer1.toString())) {
                stringBuffer1.append("、");
            }

            stringBuffer.append(key);
            stringBuffer1.append(serializableMap.getMap().get(key).getValue());
        }

        // Computed before setText, so it compares the new labels with the old row text.
        isChange = !(mTvWelRequire.getText().toString().trim().equals(stringBuffer1.toString()));
        mBenfitId = stringBuffer.toString();
        mTvWelRequire.setText(stringBuffer1.toString());
    }

    /**
     * The number must be exactly 11 digits: a 1, then a digit from 3 to 9, then nine more digits.
     * "13000000000" matches, while "12000000000" and the 10-digit "1300000000" do not.
     */
    private boolean isRightTelephone(String areaCode) {
        String patternEmail = "^1[3-9]\\d{9}$";
        Pattern pattern = Pattern.compile(patternEmail);
        Matcher matcher = pattern.matcher(areaCode);
        if (!matcher.matches()) {
            return false;
        }
        return true;
    }

    /**
     * Gives the host a way to post the form; all validation happens in queryNetWork.
     */
    public void submit(){
        queryNetWork();
    }

    /**
     * Any typed title or mobile number forces isChange to true. When changed, a dialog asks for
     * confirmation: the positive choice closes the host and the negative choice stays. With no
     * change, the host closes at once.
     */
    public void retryDialog() {
        if(!TextUtils.isEmpty(mEtJobTitle.getText().toString())){
            isChange = true;
        }
        if(!TextUtils.isEmpty(mEtMobile.getText().toString().trim())){
            isChange = true;
        }
        if(isChange){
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
        } else {
            getActivity().finish();
        }
    }

    /**
     * Shown when the metadata fetch fails. The positive choice calls callFresh again after 500 ms,
     * and the negative choice closes the host activity.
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
}
