/*
 * Collects a phone number and a verification code from a user who is not logged in. It submits
 * them as a help-me-find-car request, together with the car search filters passed in as fragment
 * arguments. Callers build those arguments with buildBundle, and onCreateView reads them back
 * under the same keys. The code button runs sendVerificationCode, which validates the number and
 * then calls getVerificationCode; the next button runs verificationMobile, which validates both
 * fields and then calls requestApi. Both requests show the shared progress dialog first, and their
 * callbacks return early if the host activity is gone or finishing.
 */
package com.fenrivo.zalnevo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.api.InfoApiHelpMeFindCar;
import com.fenrivo.zalnevo.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.searchlist.api.InfoApiSendCode;
import com.fenrivo.zalnevo.searchlist.constants.SensorsEventKey;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.NoDoubleClickListener;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.searchlist.widget.CountDownButton;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HelpMeFindCarNotLoginFragment extends UmengTrackFragment {
    public static final int REQUEST_CODE_COLSE_ACTIVITY = 1022;
    EditText mEtMobileNum;
    EditText mEtVerificationCode;
    CountDownButton mTvGetVerificatlionCode;
    Button mBtnNext;

    /**
     * Shared by both requests and created once in onCreateView; showProgressbar and
     * hideProgressbar check it for null, so they do nothing before it exists.
     */
    private FenrivoProgressiveDialog mFenrivoProgressiveDialog;
    private String mCategoryId;//品类id
    private String mBrandId;//品牌id
    private String mModelId;//车型id
    private String mProvinceId;//省份id
    private String mCityId;//城市id
    private String mBuget;//选择的价格范围
    private boolean mIsHasResult;//筛选页面是否有结果，false没结果
    private String mSeriesId;//	车系id
    private String mChildId;//子车型id

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, so layout parameters from container are not
        // applied to the root view.
        View rootView = inflater.inflate(R.layout.fragment_find_car_register, null);
        mEtMobileNum = (EditText) rootView.findViewById(R.id.et_public_mobile);
        mEtVerificationCode = (EditText) rootView.findViewById(R.id.et_public_verification_code);
        mTvGetVerificatlionCode = (CountDownButton) rootView.findViewById(R.id.iv_public_verification_code);
        mBtnNext = (Button) rootView.findViewById(R.id.btn_public_next);
        mTvGetVerificatlionCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendVerificationCode();
            }
        });

        mFenrivoProgressiveDialog = new FenrivoProgressiveDialog(getActivity());
        // getArguments() must be non-null here, so the fragment has to be created with a Bundle
        // such as the one buildBundle returns; a missing key gives null, or false for isHasResult,
        // and that value is passed on unchanged.
        mCategoryId = getArguments().getString("categoryId");
        mBrandId = getArguments().getString("brandId");
        mModelId = getArguments().getString("modelId");
        mProvinceId = getArguments().getString("provinceId");
        mCityId = getArguments().getString("cityId");
        mBuget = getArguments().getString("buget");
        mIsHasResult = getArguments().getBoolean("isHasResult");
        mChildId = getArguments().getString("ChildId");
        mSeriesId = getArguments().getString("SeriesId");
        // initView must run after the views are looked up, because it sets the hint, text and
        // click listener on them.
        initView();
        return rootView;
    }

    public void initView() {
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
     * 获取验证码
     */
    private void sendVerificationCode() {
        // An empty or whitespace-only number shows the input error, and a number failing
        // isRightTelephone shows the format error; only a number that passes both checks sends a
        // request.
        if (TextUtils.isEmpty(mEtMobileNum.getText().toString().trim())) {
            MyToast.showToast(getActivity(), getResources().getString(R.string.err_input_mobile));
        } else if (!isRightTelephone(mEtMobileNum.getText().toString().trim())) {
            MyToast.showToast(getActivity(), getResources().getString(R.string.err_wrong_mobile));
        } else {
            getVerificationCode(mEtMobileNum.getText().toString().trim());
        }
    }

    /**
     * 提交用户信息
     */
    private void verificationMobile() {
        // Both values are trimmed once and reused. The checks run in the order empty mobile,
        // mobile format, empty code, and the first failure shows its toast and stops. The code's
        // content is not checked locally, only that it is non-empty.
        String mobile = mEtMobileNum.getText().toString().trim();
        String verificationCode = mEtVerificationCode.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            MyToast.showToast(getActivity(), getResources().getString(R.string.err_input_mobile));
            return;
        } else if (!isRightTelephone(mobile)) {
            MyToast.showToast(getActivity(), getResources().getString(R.string.err_wrong_mobile));
            return;
        } else if (TextUtils.isEmpty(verificationCode)) {
            MyToast.showToast(getActivity(), getResources().getString(R.string.err_input_verificationcode));
            return;
        } else {
            requestApi(mobile, verificationCode, mCategoryId, mBrandId, mModelId, mProvinceId, mCityId, mBuget, "", mSeriesId, mChildId);
        }
    }

    /**
     * Shows the progress dialog, then builds an InfoApiHelpMeFindCar from the arguments in the
     * given order and runs it through ZalneVoHttpClient; the result arrives in OnRemoteApiFinish.
     */
    protected void requestApi(String mobile, String code, String categoryId, String brandId, String modelId, String provinceId, String cityId, String priceStrOption, String enginVolume
            , String seriesId, String childId) {
        showProgressbar();
        InfoApiHelpMeFindCar api = new InfoApiHelpMeFindCar(mobile, code, categoryId, brandId, modelId, provinceId, cityId, priceStrOption,
                enginVolume, seriesId, childId);
        ZalneVoHttpClient.execute(api,
                new APIFinishCallback() {
                    @Override
                    public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                        // The response can arrive after the user has left the screen; returning
                        // here keeps the dialog, toasts and result calls below from using a null
                        // or finishing activity.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        hideProgressbar();
                        // A status of 0 counts as success; any other status shows the server's
                        // mMsg and leaves the screen open so the user can try again.
                        if (response.mStatus == 0) {
                            SensorsEventKey.E15EventKey(getActivity());
                            // On success the "zalnevo_login_success" broadcast goes out before
                            // the activity closes. setResult must run before finish() so that
                            // RESULT_OK reaches the caller.
                            getActivity().sendBroadcast(new Intent("zalnevo_login_success"));
                            MyToast.showToast(getActivity(), getString(R.string.apply_success));
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        } else {
                            MyToast.showToast(getActivity(), response.mMsg);
                        }
                    }
                });
    }

    /**
     * 获取验证码
     */
    private void getVerificationCode(String mobile) {
        showProgressbar();
        InfoApiSendCode infoApiSendCode = new InfoApiSendCode(mobile, 3);
        ZalneVoHttpClient.execute(infoApiSendCode,
                new APIFinishCallback() {
                    @Override
                    public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        hideProgressbar();
                        // On status 0 the button starts its countdown and switches backgrounds
                        // before the success toast; on failure the button is left as it was and
                        // the server message is shown.
                        if (response.mStatus == 0) {
                            mTvGetVerificatlionCode.startCountDown();
                            mTvGetVerificatlionCode.setCountDownBackground(R.drawable.btn_verification_style, R.drawable.btn_style);
                            MyToast.showToast(getActivity(), R.string.send_verification_code_success);
                        } else {
                            MyToast.showToast(getActivity(), response.mMsg);
                        }
                    }
                });
    }

    private void showProgressbar() {
        if (mFenrivoProgressiveDialog != null) {
            mFenrivoProgressiveDialog.show();
        }
    }

    /**
     * Called from the two request callbacks, after their activity check, so it is not reached once
     * the host has gone.
     */
    private void hideProgressbar() {
        if (mFenrivoProgressiveDialog != null) {
            mFenrivoProgressiveDialog.dismiss();
        }
    }

    /**
     * 正则表达式：验证手机号
     */
    private boolean isRightTelephone(String mobiles) {
        // The number must be exactly 11 digits: a 1, then a digit from 3 to 9, then nine more. For
        // example 13812345678 matches, while 12812345678 fails on its second digit and 1381234567
        // fails with only ten digits.
        Pattern p = Pattern.compile("^1[3-9]\\d{9}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /**
     * Builds the arguments that onCreateView reads, and the key names, including the capitalised
     * ChildId and SeriesId, must stay identical in both places. childId comes before seriesId in
     * this parameter list, and mShowTip is stored under isHasResult.
     */
    public static Bundle buildBundle(String categoryId, String brandId, String modelId, String provinceId, String cityId, String buget, boolean mShowTip,
                                     String childId, String seriesId) {
        Bundle args = new Bundle();
        args.putString("categoryId", categoryId);
        args.putString("brandId", brandId);
        args.putString("modelId", modelId);
        args.putString("provinceId", provinceId);
        args.putString("cityId", cityId);
        args.putString("buget", buget);
        args.putBoolean("isHasResult", mShowTip);
        args.putString("ChildId", childId);
        args.putString("SeriesId", seriesId);
        return args;
    }
}
