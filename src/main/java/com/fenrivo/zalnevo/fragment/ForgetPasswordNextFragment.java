/*
 * Second step of a password reset: it takes the mobile number and verified code from its
 * arguments, asks for the new password once, and sends all three through UserApiResetPwd.
 * buildBundle and onCreateView share the EXTER_ keys, so arguments must come from buildBundle for
 * the reads to find them. The new password must pass the same letters-and-digits rule as on the
 * change-password screen, and the host activity is closed when the server reports status 0.
 */
package com.fenrivo.zalnevo.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.api.usercenter.UserApiResetPwd;
import com.fenrivo.zalnevo.common.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.common.constants.SensorsEventKey;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**第二步  输入密码一次*/
public class ForgetPasswordNextFragment extends UmengTrackFragment implements View.OnClickListener {
	
	private EditText mEditText;
	private CheckBox mCheckBox;
	/**
	 * Both filled from the arguments in onCreateView and sent unchanged with the reset request.
	 */
	private String mMobile;
	private String mCode;
	
	/**
	 * Shared by buildBundle and onCreateView; changing a key on one side only would leave the read
	 * returning nothing.
	 */
	private static final String EXTER_MOBILE="mobile";
	private static final String EXTER_CODE="code";
	private FenrivoProgressiveDialog mFenrivoProgressiveDialog;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_forget_pwd_next, null);
		mFenrivoProgressiveDialog= new FenrivoProgressiveDialog(getActivity());
		mMobile = getArguments().getString(EXTER_MOBILE);
		mCode = getArguments().getString(EXTER_CODE);
		initView(view);
		return view;
	}

	private void initView(View view) {
		mCheckBox=(CheckBox)view.findViewById(R.id.cb_show_newpassword);
		mEditText=(EditText)view.findViewById(R.id.et_reset_password);
		view.findViewById(R.id.btn_confirmation).setOnClickListener(this);
		// A plain click listener; onClick reads the box's state after the tap to pick the
		// transformation.
		mCheckBox.setOnClickListener(this);
	}
	public static Bundle buildBundle(String mMobile,String mCode){
		Bundle bundle = new Bundle();
		bundle.putString(EXTER_MOBILE,mMobile);
		bundle.putString(EXTER_CODE,mCode);
		return bundle;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_confirmation:
			SensorsEventKey.regiesterEventKey(getActivity(),"E19");
			userConfirmation();
			break;
		case R.id.cb_show_newpassword:
			if (mCheckBox.isChecked()) {
				mEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			} else {
				mEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
			}
			// The cursor goes to the length of the trimmed text, which is the end unless the text
			// ends in spaces.
			mEditText.setSelection(mEditText.getText().toString().trim().length());
			break;
			
		}
	}
	/**点击确认*/
	private void userConfirmation() {
		// Trimmed before checking and sending, so leading or trailing spaces are dropped rather
		// than rejected.
		String mPassword = mEditText.getText().toString().trim();
		if (TextUtils.isEmpty(mPassword)) {
			MyToast.showToast(getActivity(), getResources().getString(R.string.err_input_password));
			return;
		} else if (!isRightPassWord(mPassword)) {
			MyToast.showToast(getActivity(), getResources().getString(R.string.error_input_password_format));
			return;
		}
		showProgressbar();
		ZalneVoHttpClient.execute(new UserApiResetPwd(mMobile,mCode,mPassword),new APIFinishCallback(){
			@Override
			public void OnRemoteApiFinish(FenrivoBasicResponse response) {
				// Nothing on screen is touched if the host is gone or finishing.
				if(getActivity() == null || getActivity().isFinishing()){
					return;
				}
				hideProgressbar();
				if(response.mStatus==0){
					MyToast.showToast(getActivity(),getResources().getString(R.string.reset_succese));
					getActivity().finish();
				}else{
					MyToast.showToast(getActivity(),response.mMsg);
				}
			}
		});
	}

	/**正则表达式，验证新密码*/
	private boolean isRightPassWord(String mPassword) {
		// Same rule as ChangePasswordFragment: 6 to 16 ASCII letters and digits with at least one
		// of each, so "pass1234" passes and "12345678" fails.
		Pattern pattern = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$");//只包含数字和字母，6,16位
		Matcher matcher = pattern.matcher(mPassword);
		if (matcher.matches()) {
			return true;
		} else {
			return false;
		}
	}
	/** 显示加载动画 */
	private void showProgressbar() {

		if (mFenrivoProgressiveDialog != null)
			mFenrivoProgressiveDialog.show();
	}

	/** 隐藏加载动画 */
	private void hideProgressbar() {
		if (mFenrivoProgressiveDialog != null)
			mFenrivoProgressiveDialog.dismiss();
	}
}
