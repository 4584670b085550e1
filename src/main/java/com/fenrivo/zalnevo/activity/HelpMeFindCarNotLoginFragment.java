/*
 * Lets a user who is not logged in submit a find-a-car request by proving a mobile number with a
 * verification code sent to it. The search criteria arrive in the arguments built by buildBundle
 * and are copied into fields in onCreateView. They are sent with the number and code when the Next
 * button is tapped. Both network calls show the shared progress dialog and hide it in their
 * callback. A successful request broadcasts "zalnevo_login_success", sets RESULT_OK and finishes
 * the host activity, while the code button starts its countdown only after the send-code call
 * reports status 0.
 */
package com.fenrivo.zalnevo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog;
import fenrivo.sdk.utils.NoDoubleClickListener;

import com.fenrivo.zalnevo.common.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.common.constants.SensorsEventKey;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.api.InfoApiSendCode;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.userviews.api.InfoApiHelpMeFindCar;
import com.fenrivo.zalnevo.widget.CountDownButton;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HelpMeFindCarNotLoginFragment extends UmengTrackFragment {

    public static final int REQUEST_CODE_COLSE_ACTIVITY = 1022;

    EditText mEtMobileNum;
    EditText mEtVerificationCode;
    CountDownButton mTvGetVerificatlionCode;
    Button mBtnNext;

    /**
     * Created in onCreateView; showProgressbar and hideProgressbar check it for null, so calls
     * made before the view exists do nothing.
     */
    private FenrivoProgressiveDialog mFenrivoProgressiveDialog;

    /**
     * Search criteria copied from the arguments and passed unchanged to requestApi; each is null
     * if its key was not put in the bundle.
     */
    private String mCategoryId;
    private String mBrandId;
    private String mModelId;
    private String mProvinceId;
    private String mCityId;
    private String mBuget;
    private String mChildId;
    private String mSeriesId;

    /**
     * The keys must match the ones read in onCreateView, including "buget", "SeriesId" with a
     * capital S, and childId stored under "childCategoryId".
     */
    public static Bundle buildBundle(String categoryId, String brandId, String modelId, String provinceId, String cityId,
             String budget, boolean isHasResult, String childId, String seriesId) {
        Bundle bundle = new Bundle();
        bundle.putString("categoryId", categoryId);
        bundle.putString("brandId", brandId);
        bundle.putString("modelId", modelId);
        bundle.putString("provinceId", provinceId);
        bundle.putString("cityId", cityId);
        bundle.putString("buget", budget);
        bundle.putBoolean("isHasResult", isHasResult);
        bundle.putString("childCategoryId", childId);
        bundle.putString("SeriesId", seriesId);
        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_find_car_register, null);
        mEtMobileNum = (EditText) v.findViewById(R.id.et_public_mobile);
        mEtVerificationCode =(EditText)v.findViewById(R.id.et_public_verification_code);
        mTvGetVerificatlionCode = (CountDownButton)v.findViewById(R.id.iv_public_verification_code);
        mBtnNext = (Button)v.findViewById(R.id.btn_public_next);
        // Tapping the code button validates the number first; the send-code request goes out only
        // for a number that passes.
        mTvGetVerificatlionCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendVerificationCode();
            }
        });
        mFenrivoProgressiveDialog = new FenrivoProgressiveDialog(getActivity());

        // getArguments() must not be null, so the fragment has to be created with a bundle such as
        // the one from buildBundle, or this line throws.
        mCategoryId = getArguments().getString("categoryId");
        mBrandId = getArguments().getString("brandId");
        mModelId = getArguments().getString("modelId");
        mProvinceId = getArguments().getString("provinceId");
        mCityId = getArguments().getString("cityId");
        mBuget = getArguments().getString("buget");
        mChildId = getArguments().getString("childCategoryId");
        mSeriesId = getArguments().getString("SeriesId");
        // Runs after the views are found, because initView sets the hint and the click listener on
        // them.
        initView();
        
        return v;
    }

    public void initView(){
        mEtMobileNum.setHint(getResources().getString(R.string.hint_mobile));
        mBtnNext.setText(getString(R.string.help_me_find_car));
        mBtnNext.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);
                verificationMobile();
            }
        });
    }

    /**
     * The number is trimmed before each check, so "  13812345678 " passes; an empty entry gets the
     * input prompt and a malformed one the wrong-number message.
     */
    private void sendVerificationCode(){
        if(TextUtils.isEmpty( mEtMobileNum.getText().toString().trim())){
            MyToast.showToast(getActivity(),getResources().getString(R.string.err_input_mobile));
        }else {
            if(!isRightTelephone( mEtMobileNum.getText().toString().trim())){
                MyToast.showToast(getActivity(),getResources().getString(R.string.err_wrong_mobile));
            }else{
                getVerificationCode( mEtMobileNum.getText().toString().trim());
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure: empty number, bad number format, then
     * empty code. The code is only checked for being non-empty here, so its correctness is decided
     * by the server response.
     */
    private void verificationMobile(){

        String mobileNum =  mEtMobileNum.getText().toString().trim();
        String verificationCode =  mEtVerificationCode.getText().toString().trim();
        if(TextUtils.isEmpty(mobileNum)){
            MyToast.showToast(getActivity(),getResources().getString(R.string.err_input_mobile));
        }else if(!isRightTelephone(mobileNum)){
            MyToast.showToast(getActivity(),getResources().getString(R.string.err_wrong_mobile));
        }else if(TextUtils.isEmpty(verificationCode)){
            MyToast.showToast(getActivity(),getResources().getString(R.string.err_input_verificationcode));
        }else{
            // The special argument is always sent as an empty string from this screen.
            requestApi(mobileNum, verificationCode,mCategoryId,mBrandId,mModelId,mProvinceId,mCityId,mBuget,"",mSeriesId,mChildId);
        }
    }

    /**
     * Protected, so a subclass can call or override it. The dialog is shown before the request and
     * hidden only in the callback.
     */
    protected void requestApi(String mobileNum, String verificationCode, String categoryId, String brandId,
                               String modelId, String provinceId, String cityId, String buget, String special ,String seriesId , String childId) {
        showProgressbar();
        InfoApiHelpMeFindCar infoApiHelpMeFindCar = new InfoApiHelpMeFindCar(mobileNum, verificationCode,categoryId,brandId,modelId,provinceId, cityId,  buget, special ,seriesId,childId);
        ZalneVoHttpClient.execute(infoApiHelpMeFindCar, new APIFinishCallback( ) {

            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                // The callback can arrive after the activity is gone; returning early keeps it
                // from touching a null or finishing activity.
                if (getActivity() == null || getActivity().isFinishing()) return;
                hideProgressbar();
                // Status 0 is treated as success; any other status shows the server's mMsg as a
                // toast.
                if (response.mStatus == 0) {

                    SensorsEventKey.E15EventKey(getActivity());
                    // HomeActivity registers for this action and responds by setting the alias
                    // from the current user id.
                    getActivity().sendBroadcast(new Intent("zalnevo_login_success"));

                    //提示申请成功
                    MyToast.showToast(getActivity(), getString(R.string.apply_success));

                    // Lets an activity that started this screen for a result see RESULT_OK before
                    // it closes.
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();

                } else {
                    MyToast.showToast(getActivity(), response.mMsg);
                }
            }
        });
    }

    private void getVerificationCode(String mobile){
        showProgressbar();
        InfoApiSendCode sendCode = new InfoApiSendCode(mobile, 3);
        ZalneVoHttpClient.execute(sendCode, new APIFinishCallback() {

            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if (getActivity() == null || getActivity().isFinishing()) return;
                hideProgressbar();
                if (response.mStatus == 0) {
                    // The countdown starts only after a successful send, so a failed send leaves
                    // the button ready to tap again.
                    mTvGetVerificatlionCode.startCountDown();
                    mTvGetVerificatlionCode.setCountDownBackground(R.drawable.btn_verification_style, R.drawable.btn_style);
                    MyToast.showToast(getActivity(), R.string.send_verification_code_success);
                } else {
                    MyToast.showToast(getActivity(), response.mMsg);
                }
            }
        });
    }

    private void showProgressbar(){
        if (this.mFenrivoProgressiveDialog != null) {
            this.mFenrivoProgressiveDialog.show();
        }
    }
    private void hideProgressbar(){
        if (this.mFenrivoProgressiveDialog != null) {
            this.mFenrivoProgressiveDialog.dismiss();
        }
    }

    /**
     * 判断手机号是否合法.
     */
    private boolean isRightTelephone(String tel){
        // Eleven digits in total, starting with 1 and with a second digit from 3 to 9.
        // "13812345678" matches; "12812345678" fails on the second digit, and "+8613812345678"
        // fails on the leading plus sign.
        String regex = "^1[3-9]\\d{9}$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(tel);
        return   m.matches();
    }
}
