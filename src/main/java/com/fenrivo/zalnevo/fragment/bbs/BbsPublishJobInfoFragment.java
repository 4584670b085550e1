/*
 * Hosts the form for publishing a job post: the job title, mobile number and several picker-backed
 * fields (city, driving age, salary, experience, skill, direction, welfare). On creation it checks
 * a locally cached option list and, when the cache is empty or stale, triggers the SpringView
 * refresh, whose listener downloads the options and replaces the cache. Each picker row opens its
 * own activity for a result, and onActivityResult copies the returned ids into fields and the
 * returned labels into TextViews. The host activity calls submit(), which validates those fields
 * in order and posts the thread, and calls retryDialog() to confirm leaving when edits are
 * pending.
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
import com.fenrivo.zalnevo.api.bbs.BbsUserApiGetJobInfoThreadTypeOption;
import com.fenrivo.zalnevo.api.bbs.BbsUserApiNewOptionThread;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.entity.UserEntity;
import com.fenrivo.zalnevo.entity.bbs.BbsKeyValueEntity;
import com.fenrivo.zalnevo.publish.utils.SerializableMap;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.searchlist.widget.MyTipDialog;
import com.zalnevo.generator.entity.BbsJobInfoThreadTypeOptionEntity;
import com.zalnevo.generator.entity.BbsThreadListEntity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BbsPublishJobInfoFragment extends Fragment implements View.OnClickListener{

    /**
     * Request codes passed to startActivityForResult; onActivityResult matches each one to a
     * single picker, so the seven values must stay distinct.
     */
    public final int ACTIVITY_REQUEST_EXPERIENCE_CODE  = 1;//经验要求
    private final int ACTIVITY_REQUEST_SALARY_CODE = 2;//薪水
    private final int ACTIVITY_REQUEST_DRIVING_CODE  = 3;//驾龄
    private final int ACTIVITY_REQUEST_LOCATION_CODE  = 4;//地点
    private final int ACTIVITY_REQUEST_ABILITY_CODE = 5 ;//技能
    private final int ACTIVITY_REQUEST_DIRECTION_CODE  = 6;//岗位方向
    private final int ACTIVITY_REQUEST_BENFIT_CODE = 7;//福利和待遇
    /**
     * Id fields start as "" so the TextUtils.isEmpty checks in queryNetWork can tell that a
     * required picker was never used.
     */
    private String mSalaryId = "";
    /**
     * Label fields such as this one start as null, so the first picker result never equals them
     * and always sets isChange.
     */
    private String mDriving;
    private String mDrivid ="";
    private String mCity = "";
    private String mProvinceId = "";
    private String mCityId= "";
    private String mProvince;
    private TextView mRecruitmentArea;
    private EditText mEtJobTitle;
    private TextView mTvCity;
    private TextView mTvDriveAge;
    private TextView mTvWelRequire;
    private TextView mTvDirection;
    private String mAbilityId="" ;
    private String mDirectionId= "";
    private TextView mTvSkill;
    private String mAbility;
    private String mDirection;
    private String mSalary;
    private TextView mTvSalary;
    private String mExperience;
    private TextView mTvExperience;
    private EditText mEtMobile;
    /**
     * Marks the form as edited; retryDialog() reads it to decide whether leaving needs
     * confirmation.
     */
    private boolean isChange;
    private String mBenfitId;
    /**
     * Stays null until a welfare result has been applied; afterwards it holds the keys and
     * entities last returned by the welfare picker, in insertion order.
     */
    private LinkedHashMap<String,BbsKeyValueEntity> mHashMap  ;
    /**
     * Forum id read from the arguments built by buildBundle and sent with the publish request.
     */
    private int mFid;

    public SpringView mSpringView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root means the container's layout params are not applied to the
        // root view.
        View view = inflater.inflate(R.layout.bbs_fragment_publish_job,null);
        // Reads the same "Fid" key that buildBundle writes, defaulting to 0 when the key is
        // absent.
        mFid = getArguments().getInt("Fid",0);
        initView(view);
        loadMeta();
        // Keeps the soft keyboard hidden on open even though the title field can take focus.
        PhoneInfo.hideSoftInputMode(getActivity(),mEtJobTitle);
        return view;
    }

    /**
     * Reads the option cache off the main thread, then switches to the UI thread to either start a
     * refresh or switch the SpringView off.
     */
    private void loadMeta() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<BbsJobInfoThreadTypeOptionEntity> entities =  MainApp.getDaoSession().getBbsJobInfoThreadTypeOptionEntityDao().loadAll();
                boolean isEmpty = entities == null || entities.isEmpty();
                boolean isRefresh = isEmpty;
                if (!isEmpty) {
                    // The cache counts as stale once the first row is older than three days:
                    // 1000*60*60*24*3 = 259,200,000 ms, which still fits in an int.
                    isRefresh = System.currentTimeMillis() - entities.get(0).getModelCreateTime() > 1000 * 60 * 60 * 24 * 3;
                }
                final boolean finalIsRefresh = isRefresh;
                final boolean finalIsEmpty = isEmpty;
                final Activity activity = getActivity();
                // If the fragment has detached while the database was read there is no activity to
                // post to, so the check stops here.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (finalIsEmpty || finalIsRefresh) {
                            // The Handler is created inside runOnUiThread, so it binds to the main
                            // looper; the 500 ms delay postpones callFresh, which runs the
                            // listener's onRefresh and so queryNetWorkPreLoading.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mSpringView.callFresh();
                                }
                            },500);
                        } else {
                            // With a fresh cache no download is needed, so the header is closed
                            // and pull-to-refresh is disabled.
                            mSpringView.onFinishFreshAndLoad();
                            mSpringView.setEnable(false);
                        }
                    }
                });
            }
        }).start();

    }

    /**
     * Must run before loadMeta, since both the refresh listener and loadMeta use mSpringView,
     * which this method assigns.
     */
    private void initView(View view) {
        mSpringView =  (SpringView) view.findViewById(R.id.springview);
        mSpringView.setType(SpringView.Type.FOLLOW);
        mSpringView.setHeader(new AliHeader(getActivity(), R.mipmap.icon_spring_ali, true));
        setListener();
        //公司地址
        view.findViewById(R.id.ll_job_city).setOnClickListener(this);
        //驾龄
        view.findViewById(R.id.ll_job_driving_age).setOnClickListener(this);
        //薪资
        view.findViewById(R.id.ll_job_salary).setOnClickListener(this);
        //经验要求
        view.findViewById(R.id.ll_job_experience).setOnClickListener(this);
        //技能要求
        view.findViewById(R.id.ll_job_skill).setOnClickListener(this);
        //岗位方向
        view.findViewById(R.id.ll_job_direction).setOnClickListener(this);
        //福利与待遇
        view.findViewById(R.id.ll_job_wel_require).setOnClickListener(this);
        mEtJobTitle = (EditText) view.findViewById(R.id.et_job_title);
        mTvCity = (TextView) view.findViewById(R.id.tv_job_city);
        mTvDriveAge = (TextView) view.findViewById(R.id.tv_job_driving_age);
        mTvSalary = (TextView) view.findViewById(R.id.tv_job_salary);
        mTvExperience = (TextView) view.findViewById(R.id.tv_job_experience);
        mTvSkill = (TextView) view.findViewById(R.id.tv_job_skill);
        mTvDirection = (TextView) view.findViewById(R.id.tv_job_direction);
        mTvWelRequire = (TextView) view.findViewById(R.id.tv_job_wel_require);
        mEtMobile = (EditText) view.findViewById(R.id.et_job_mobile);
        mRecruitmentArea = (TextView) view.findViewById(R.id.tv_job_loaction);
        // The location label is set in code rather than left to the layout's own text.
        mRecruitmentArea.setText(getString(R.string.bbs_job_info_location));
        // Only a BbsPublishJobActivity host gets its title changed; other hosts keep theirs.
        if (getActivity() instanceof BbsPublishJobActivity) {
            ((BbsPublishJobActivity)getActivity()).setMyActityTitle(getString(R.string.bbs_publish_job_info));
        }
    }

    private void setListener() {
        // Only onRefresh does work; onLoadmore is left empty.
        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                queryNetWorkPreLoading();
            }
            @Override
            public void onLoadmore() {

            }
        });

    }

    /**
     * 预加载网络数据
     */
    private void queryNetWorkPreLoading() {
        ZalneVoHttpClient.execute(new BbsUserApiGetJobInfoThreadTypeOption(), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse mResponse) {
                // The callback can arrive after the screen closed, so it returns before touching
                // views or showing dialogs.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (mResponse.mStatus == 0) {
                    BbsUserApiGetJobInfoThreadTypeOption.BbsUserApiGetJobInfoThreadTypeOptionResponse response =
                            (BbsUserApiGetJobInfoThreadTypeOption.BbsUserApiGetJobInfoThreadTypeOptionResponse) mResponse;
                    // The whole table is cleared before the transactional insert, so the cache
                    // holds only the latest downloaded set.
                    MainApp.getDaoSession().getBbsJobInfoThreadTypeOptionEntityDao().deleteAll();
                    MainApp.getDaoSession().getBbsJobInfoThreadTypeOptionEntityDao().insertInTx
                            (response.mBbsJobInfoThreadTypeOptionEntity);
                }else{
                    retryDialog(mResponse.mMsg);
                }
                // Runs on success and failure alike, so the refresh happens at most once per
                // screen and cannot be pulled again.
                mSpringView.onFinishFreshAndLoad();
                mSpringView.setEnable(false);
            }
        });
    }

    /**
     * 加载失败弹框
     */
    private void retryDialog(String msg) {
        // Shows the server's error message with OK and Cancel; Cancel closes the host activity.
        MyTipDialog myTipDialog = new MyTipDialog(getActivity(),R.layout.dialog_choose);
        myTipDialog.setText(msg,getString(R.string.ok),getString(R.string.cancel));
        myTipDialog.setOnclickListener(new MyTipDialog.OnClickListener() {
            @Override
            public void onPositiveClick() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                    }
                },500);
            }

            @Override
            public void onNegativeClick() {
                getActivity().finish();
            }
        });
        myTipDialog.show();
    }

    /**
     * 在这里获取发布帖子的网络数据
     */
    private void queryNetWork() {
        // Checks run in a fixed order and the first failure shows its toast and returns, so the
        // user sees one missing field at a time: login, title, city, driving age, salary,
        // experience, mobile, mobile format.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // A logged-out user gets no toast; the call just returns.
        if ( ! ZalneVoGlobalExtend.getInst().isLogin()) {
            return;
        }

        if(TextUtils.isEmpty(mEtJobTitle.getText().toString())){
            MyToast.showToast(getActivity(),getString(R.string.bbs_not_input_job_title));
            return;
        }
        if(TextUtils.isEmpty(mCityId)){
            MyToast.showToast(getActivity(),getString(R.string.bbs_not_input_address));
            return;
        }
        if(TextUtils.isEmpty(mDrivid)){
            MyToast.showToast(getActivity(),getString(R.string.bbs_not_input_age));
            return;
        }
        if(TextUtils.isEmpty(mSalaryId)){
            MyToast.showToast(getActivity(),getString(R.string.bbs_not_input_salary));
            return;
        }
        if(TextUtils.isEmpty(mExperience)){
            MyToast.showToast(getActivity(),getString(R.string.bbs_not_input_experience));
            return;
        }
        if(TextUtils.isEmpty(mEtMobile.getText().toString().trim())){
            MyToast.showToast(getActivity(),getString(R.string.bbs_not_input_mobile));
            return;
        }
        // The format check uses the untrimmed text while the empty check above trims, so a number
        // with surrounding spaces passes the empty check but fails here.
        if(!isRightTelephone(mEtMobile.getText().toString())){
            MyToast.showToast(getActivity(),getString(R.string.error_mobile));
            return;
        }

        // Integer.parseInt requires the driving and salary pickers to have returned numeric id
        // strings, or a NumberFormatException is thrown. Skill, direction and welfare ids are
        // optional; the welfare id stays null if that picker was never applied or was cleared.
        ZalneVoHttpClient.execute(new BbsUserApiNewOptionThread(mFid,
                ZalneVoGlobalExtend.getInst().getUser().getBbsId(),
                mEtJobTitle.getText().toString(),
                56,
                mCityId,
                Integer.parseInt(mDrivid),
                Integer.parseInt(mSalaryId),
                mExperience,
                mEtMobile.getText().toString().trim(),
                mAbilityId,
                mDirectionId,
                mBenfitId), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (response.mStatus == 0) {
                    BbsUserApiNewOptionThread.BbsUserApiNewOptionThreadResponse response1 = (BbsUserApiNewOptionThread.BbsUserApiNewOptionThreadResponse) response;
                    UserEntity userEntity = ZalneVoGlobalExtend.getInst().getUser();
                    // Bumps the cached user's publish count locally and stores the user back,
                    // without fetching it from the server again.
                    userEntity.setPublishCnt(userEntity.getPublishCnt() + 1);
                    ZalneVoGlobalExtend.getInst().setUser(userEntity);
                    BbsThreadListEntity listEntity = response1.entity;
                    // Opens the new thread's detail page from the returned entity, then sets
                    // RESULT_OK and finishes, so the caller sees the publish succeeded.
                    startActivity(BbsThreadDetailActivity.buildIntent(getActivity(), listEntity.getThreadUrl(), listEntity.getTid().intValue(), false));
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                } else {
                    // Leaves the form open with the server message so the user can correct and
                    // resubmit.
                    MyToast.showToast(getActivity(), response.mMsg);
                }
            }

        });
    }

    /**
     * Bundle for this fragment's arguments; the "Fid" key must match the one read in onCreateView.
     */
    public static Bundle buildBundle(int fid){
        Bundle bundle = new Bundle();
        bundle.putInt("Fid",fid);
        return bundle;
    }
    @Override
    public void onClick(View v) {
        // Each row passes its current selection into its picker and uses its own request code so
        // the result returns to the matching branch below.
        switch (v.getId()){
            case R.id.ll_job_city: //地址
                Intent locationIntent = BbsLocationActivity.buildIntent(getActivity(),56,1,mProvinceId,mCity,mCityId);
                startActivityForResult(locationIntent, ACTIVITY_REQUEST_LOCATION_CODE);
                break;
            case R.id.ll_job_driving_age://驾龄
                startActivityForResult(BbsJobSubDrivingInfoActivity.buildIntent(getActivity(),56,mDrivid),ACTIVITY_REQUEST_DRIVING_CODE);
                break;
            case R.id.ll_job_salary://薪水
                startActivityForResult(BbsJobSubSalaryActivity.buildIntent(getActivity(),56,mSalaryId),ACTIVITY_REQUEST_SALARY_CODE);
                break;
            case R.id.ll_job_experience://经验
                // The experience picker gets the current label text instead of an id, since
                // experience is kept as a string only.
                startActivityForResult(BbsInputExperienceActivity.buildIntent(getActivity(),mTvExperience.getText().toString(),56), ACTIVITY_REQUEST_EXPERIENCE_CODE);
                break;
            case R.id.ll_job_skill://技能
                startActivityForResult(BbsJobSubAbilityActivity.buildIntent(getActivity(),56,mAbilityId),ACTIVITY_REQUEST_ABILITY_CODE);
                break;
            case R.id.ll_job_direction:// 岗位方向
                startActivityForResult(BbsJobSubDirectionActivity.buildIntent(getActivity(),56,mDirectionId),ACTIVITY_REQUEST_DIRECTION_CODE);
                break;
            case R.id.ll_job_wel_require: //福利和待遇
                // The current welfare map is wrapped in a SerializableMap so it can travel in the
                // Intent; mHashMap is still null if no welfare result has been applied yet.
                startActivityForResult(BbsJobSubBenfitActivity.buildIntent(getActivity(),56,new SerializableMap<String, BbsKeyValueEntity>(mHashMap)),ACTIVITY_REQUEST_BENFIT_CODE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is applied only with RESULT_OK and non-null data, so cancelling a picker keeps
        // the earlier choice. isChange reflects only the most recent picker result, but an
        // unchanged experience leaves it as the earlier pickers set it.
        if (requestCode == ACTIVITY_REQUEST_EXPERIENCE_CODE && data != null) {
            if (resultCode == Activity.RESULT_OK) {
                String q = data.getStringExtra("Experience");
                // Comparing against the stored label sets isChange only when the value changed;
                // unlike the other branches, an unchanged experience does not clear isChange.
                if(!q.equals(mExperience)){
                    mExperience = q;
                    isChange = true;
                }
                mTvExperience.setText(mExperience);
            }
        }else if (requestCode == ACTIVITY_REQUEST_SALARY_CODE && data != null){
            if (resultCode == Activity.RESULT_OK) {
                String s = data.getStringExtra("Value");
                // The id is stored even when the label is unchanged, so the submitted id always
                // matches the last picker result.
                mSalaryId = data.getStringExtra("Id");
                if(!s.equals(mSalary)){
                    mSalary = s;
                    isChange = true;
                }else{
                    isChange = false;
                }
                mTvSalary.setText(mSalary);
            }
        }else if (requestCode == ACTIVITY_REQUEST_DRIVING_CODE && data != null){
            if (resultCode == Activity.RESULT_OK) {
                String s = data.getStringExtra("Value");
                mDrivid = data.getStringExtra("Id");
                if(!s.equals(mDriving)){
                    mDriving = s;
                    isChange = true;
                }else{
                    isChange = false;
                }
                mTvDriveAge.setText(mDriving);
            }
        }else if (requestCode == ACTIVITY_REQUEST_LOCATION_CODE && data != null){
            if (resultCode == Activity.RESULT_OK) {
                mProvinceId = data.getStringExtra("ProvinceId");
                mProvince = data.getStringExtra("LastProvince");
                String s = data.getStringExtra("CityValue");
                mCityId = data.getStringExtra("CityId");
                if(!s.equals(mCity)){
                    mCity = s;
                    isChange = true;
                }else{
                    isChange = false;
                }
                // Province and city are joined with no separator, so province "A" and city "B"
                // display as "AB".
                mTvCity.setText(mProvince + mCity);
            }
        }else if (requestCode == ACTIVITY_REQUEST_ABILITY_CODE && data != null){
            if (resultCode == Activity.RESULT_OK) {
                String s = data.getStringExtra("Value");
                mAbilityId = data.getStringExtra("Id");
                if(!s.equals(mAbility)){
                    mAbility = s;
                    isChange = true;
                }else{
                    isChange = false;
                }
                mTvSkill.setText(mAbility);
            }
        }else if (requestCode == ACTIVITY_REQUEST_DIRECTION_CODE && data != null){
            if (resultCode == Activity.RESULT_OK) {
                String s = data.getStringExtra("Value");
                mDirectionId = data.getStringExtra("Id");
                if(!s.equals(mDirection)){
                    mDirection = s;
                    isChange = true;
                }else{
                    isChange = false;
                }
                mTvDirection.setText(mDirection);
            }
        }else if (requestCode == ACTIVITY_REQUEST_BENFIT_CODE && data != null){
            if (resultCode == Activity.RESULT_OK) {
                // The welfare picker returns its map under the "Id" key; an empty or missing map
                // clears the selection in applyBenfitMap.
                SerializableMap<String,BbsKeyValueEntity> linkHashMap = (SerializableMap<String, BbsKeyValueEntity>) data.getSerializableExtra("Id");
                applyBenfitMap(linkHashMap);
            }
        }

    }

    /**
     * Turns the picker's map into a comma-joined key string for the request and a "、"-joined
     * label. Keys "3" and "7" with values "X" and "Y" give mBenfitId "3,7" and the label "X、Y", in
     * the map's insertion order.
     */
    private void applyBenfitMap(SerializableMap<String, BbsKeyValueEntity> linkHashMap) {
        if(mHashMap==null){
            mHashMap = new LinkedHashMap<>();
        }
        // An empty result resets the selection: the map is cleared, the id becomes null so no
        // welfare is sent, and the label returns to the choose prompt.
        if(linkHashMap == null || linkHashMap.getMap() == null || linkHashMap.getMap().isEmpty()) {
            mHashMap.clear();
            mBenfitId = null;
            mTvWelRequire.setText(getString(R.string.bbs_job_choose));
            return;
        }
        mHashMap = linkHashMap.getMap();
        StringBuffer key = new StringBuffer();
        StringBuffer value = new StringBuffer();
        Set<String> strings = linkHashMap.getMap().keySet();
        for (String s:strings){
            // A separator is added only once the buffer is non-empty, so no separator leads the
            // result.
            if(!TextUtils.isEmpty(key.toString())){
                key.append(",");
            }
            if(!TextUtils.isEmpty(value.toString())){
                value.append("、");
            }
            key.append(s);
            value.append(linkHashMap.getMap().get(s).getValue());
        }
        // isChange is true only when the new label differs from what is shown now, including the
        // placeholder prompt on a first pick.
        isChange = !mTvWelRequire.getText().toString().trim().equals(value.toString());

        mBenfitId = key.toString();
        mTvWelRequire.setText(value.toString());
    }

    /**
     * Entry point for the host activity's publish action; all validation and the request happen in
     * queryNetWork.
     */
    public void submit() {
        queryNetWork();
    }


    private boolean isRightTelephone(String telStr) {
        // Accepts exactly 11 digits starting with 1 whose second digit is 3 to 9: "13912345678"
        // matches, "12912345678" fails on the second digit, and a 10-digit number fails the
        // length.
        Pattern p = Pattern.compile("^1[3-9]\\d{9}$");
        Matcher m = p.matcher(telStr);
        return m.matches();
    }

    /**
     * 退出弹框
     */
    public void retryDialog() {
        if (!TextUtils.isEmpty(mEtJobTitle.getText().toString())){
            // Sets the shared flag rather than a local, so once text has been typed it stays true
            // for later calls even if the fields are cleared.
            isChange = true;
        }
        if (!TextUtils.isEmpty(mEtMobile.getText().toString().trim())){
            isChange = true;
        }
        if(isChange){
            MyTipDialog myTipDialog = new MyTipDialog(getActivity(),R.layout.dialog_choose);
            myTipDialog.setText(getString(R.string.not_save_text),getString(R.string.ok),getString(R.string.cancel));
            myTipDialog.setOnclickListener(new MyTipDialog.OnClickListener() {
                @Override
                public void onPositiveClick() {
                    // Confirming discards the form by finishing the host activity; the negative
                    // choice keeps the user on the form.
                    getActivity().finish();
                }

                @Override
                public void onNegativeClick() {

                }
            });
            myTipDialog.show();
        }else {
            getActivity().finish();
        }

    }
}
