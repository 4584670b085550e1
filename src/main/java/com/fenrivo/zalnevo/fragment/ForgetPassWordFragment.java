/*
 * First step of a password reset: the user enters a mobile number, requests a verification code
 * through InfoApiSendCode, then submits the number and code for checking through
 * UserApiReViewCode. Both requests share one progress dialog, shown before the call and dismissed
 * in the callback, and both are sent only after the number passes isRightTelephone. Only after the
 * server accepts the code does the host ForgetPassWordActivity receive the phone and code through
 * jumpNextFragment. Each tap on either button also records an event key through SensorsEventKey
 * before any validation.
 */
package com.fenrivo.zalnevo.fragment;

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
import fenrivo.sdk.utils.SoftInputUtil;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.usercenter.ForgetPassWordActivity;
import com.fenrivo.zalnevo.api.usercenter.UserApiReViewCode;
import com.fenrivo.zalnevo.common.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.common.constants.SensorsEventKey;
import com.fenrivo.zalnevo.searchlist.api.InfoApiSendCode;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.widget.CountDownButton;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**忘记密码*/
public class ForgetPassWordFragment extends UmengTrackFragment implements View.OnClickListener {

	private Button mBtnNext;//下一步按钮
	/**
	 * Mobile number input; its text is trimmed everywhere it is read.
	 */
	private EditText mEtMoible;
	private EditText mEtVerificationCode;
	/**
	 * Button that requests a code; its countdown starts only after the server accepts the request.
	 */
	private CountDownButton mTvObtainVerificationCode;
	private FenrivoProgressiveDialog mFenrivoProgressiveDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_forget_password, null);
		mFenrivoProgressiveDialog = new FenrivoProgressiveDialog(getActivity());
		initView(view);
		return view;
	}
	
	private void initView(View view) {
		mEtMoible = (EditText) view.findViewById(R.id.et_public_mobile);
		// The hint is set in code from a string resource whenever the view is built.
		mEtMoible.setHint(getResources().getString(R.string.hint_mobile));
		mEtVerificationCode = (EditText) view.findViewById(R.id.et_public_verification_code);
		mTvObtainVerificationCode = (CountDownButton) view.findViewById(R.id.iv_public_verification_code);
		mBtnNext = (Button) view.findViewById(R.id.btn_public_next);
		mBtnNext.setText(getResources().getString(R.string.next));
		mTvObtainVerificationCode.setOnClickListener(this);
		mBtnNext.setOnClickListener(this);
		// The same background is given for both countdown states until a code is sent, when
		// getVerificationCode swaps in button styles.
		mTvObtainVerificationCode.setCountDownBackground(R.drawable.edit_text_style, R.drawable.edit_text_style);
	}
	
	public static Bundle buildBundle(){
		Bundle bundle = new Bundle();
		return bundle;
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.iv_public_verification_code://获取验证码
			// The event is recorded before validation, so taps with empty or malformed numbers are
			// counted too.
			SensorsEventKey.regiesterEventKey(getActivity(),"E18");
			if (TextUtils.isEmpty(mEtMoible.getText().toString().trim())) {
				MyToast.showToast(getActivity(), getResources().getString(R.string.err_input_mobile));
			} else if (!isRightTelephone(mEtMoible.getText().toString().trim())) {
				MyToast.showToast(getActivity(), getResources().getString(R.string.err_wrong_mobile));
			}else{
				// The number sent is the same trimmed string that just passed isRightTelephone.
				getVerificationCode(mEtMoible.getText().toString().trim());
			}
			break;
		case R.id.btn_public_next:
			SensorsEventKey.regiesterEventKey(getActivity(),"E17");
			userNext();
			break;

		}
	}
	/**
	 * 获取验证码
	 * @param phone
	 */
	private void getVerificationCode(String phone) {
		showProgressDialog();
		ZalneVoHttpClient.execute(new InfoApiSendCode(phone,2),new APIFinishCallback(){

			@Override
			public void OnRemoteApiFinish(FenrivoBasicResponse response) {
				if(getActivity() == null || getActivity().isFinishing()){
					return;
				}
				hideProgressDialog();
				if (response.mStatus == 0) {
					// On failure the countdown is not started and only the server's message is
					// shown.
					mTvObtainVerificationCode.startCountDown();
					mTvObtainVerificationCode.setCountDownBackground(R.drawable.btn_verification_style,R.drawable.btn_style);
					MyToast.showToast(getActivity(), R.string.send_verification_code_success);
					// Focus moves to the code field once a code has been sent.
					mEtVerificationCode.requestFocus();
				}else{
					MyToast.showToast(getActivity(), response.mMsg);
				}
			}
		});
	}
	/**
	 * 验证验证码接口
	 * @param phone
	 * @param code
	 */
	private void checkCode(final String phone, final String code) {
		showProgressDialog();
		ZalneVoHttpClient.execute(new UserApiReViewCode(phone,code),new APIFinishCallback(){
			@Override
			public void OnRemoteApiFinish(FenrivoBasicResponse response) {
				if(getActivity() == null || getActivity().isFinishing()){
					return;
				}
				hideProgressDialog();
				if (response.mStatus == 0) {
					// Moving on depends on the host type; inside any other activity an accepted
					// code leads nowhere.
					if(getActivity() instanceof ForgetPassWordActivity){
						((ForgetPassWordActivity)getActivity()).jumpNextFragment(phone,code);
					}
				}else{
					MyToast.showToast(getActivity(), response.mMsg);
				}
			}
		});
	}

	/**
	 * Checks run in order: empty number, number format, empty code; the first failure shows its
	 * toast and stops, so one message appears per tap. The code's content is not checked locally;
	 * the server decides through checkCode.
	 */
	private void userNext() {
		String userName = mEtMoible.getText().toString().trim();
		String userCode = mEtVerificationCode.getText().toString().trim();
		
		if (TextUtils.isEmpty(userName)) {
			MyToast.showToast(getActivity(), getResources().getString(R.string.err_input_mobile));
			return;
		} else if (!isRightTelephone(userName)) {
			MyToast.showToast(getActivity(), getResources().getString(R.string.err_wrong_mobile));
			return;
		} else if (TextUtils.isEmpty(userCode)) {
			MyToast.showToast(getActivity(), getResources().getString(R.string.err_input_verificationcode));
			return;
		}
		// The keyboard is hidden only once every local check has passed, just before the request
		// starts.
		SoftInputUtil.hideSoftInputMode(getActivity(),mEtVerificationCode);
		checkCode(userName,userCode);
	}

	/**
	 * 正则表达式验证手机号是否合法
	 */
	private boolean isRightTelephone(String phone) {
		// Accepts exactly 11 digits starting with 1 followed by 3 to 9: "13812345678" passes,
		// "12812345678" fails on the second digit, and a 10-digit number fails on length.
		Pattern pattern = Pattern.compile("^1[3-9]\\d{9}$");
		Matcher matcher = pattern.matcher(phone);
		return matcher.matches();
	}

	/**
	 * 显示加载动画
	 */
	private void showProgressDialog() {
		if (mFenrivoProgressiveDialog != null)
			mFenrivoProgressiveDialog.show();
	}

	/**
	 * 隐藏加载动画
	 */
	private void hideProgressDialog() {
		if (mFenrivoProgressiveDialog != null)
			mFenrivoProgressiveDialog.dismiss();
	}
}
