/*
 * Lets the signed-in user replace their password by typing the current one and a new one.
 * onCreateView inflates the layout, creates the progress dialog and then wires the views in
 * initView. The change button runs local checks in onClick and, only if they pass, sends
 * UserApiChangePwd with the user id and sign taken from ZalneVoGlobalExtend's current user. The
 * dialog stays shown from the request until its callback, and a zero status closes the host
 * activity. The forget-password link only acts when the host is a ForgetPassWordActivity.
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
import android.widget.CompoundButton;
import android.widget.EditText;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog;
import fenrivo.sdk.utils.SoftInputUtil;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.usercenter.ForgetPassWordActivity;
import com.fenrivo.zalnevo.api.usercenter.UserApiChangePwd;
import com.fenrivo.zalnevo.common.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**修改密码*/
public class ChangePasswordFragment extends UmengTrackFragment implements View.OnClickListener{

	//旧密码
	EditText et_old_password;
	//新密码
	EditText et_new_password;
	/**
	 * Toggles whether the new-password field shows plain text; it never affects the old-password
	 * field.
	 */
	CheckBox cb_show_password;
	/**
	 * Created in onCreateView before initView wires any click, so the show and hide helpers find
	 * it set; they still skip the call when it is null.
	 */
	private FenrivoProgressiveDialog mFenrivoProgressiveDialog;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_change_password, null);
		mFenrivoProgressiveDialog = new FenrivoProgressiveDialog(getActivity());
		initView(view);
		return view;
	}

	private void initView(View view) {
		et_old_password = (EditText) view.findViewById(R.id.et_old_password);
		et_new_password = (EditText) view.findViewById(R.id.et_new_password);
		cb_show_password = (CheckBox) view.findViewById(R.id.cb_show_password);
		
		cb_show_password.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checked shows the new password as plain text; unchecked masks it again.
				if(isChecked)
				{
					et_new_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				}
				else
				{
					et_new_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
				if(et_new_password.getText()==null)
				{
					return;
				}
				// The cursor is put at the length of the text with spaces removed, which is the
				// end of the field when the text holds no spaces.
				String newPass = et_new_password.getText().toString().replace(" ","");
				et_new_password.setSelection(newPass.length());
			}
		});
		
		view.findViewById(R.id.btn_change).setOnClickListener(this);
		view.findViewById(R.id.tv_forget_password).setOnClickListener(this);
	}

	/**
	 * Carries no arguments; nothing in this fragment reads any.
	 */
	public static Bundle buildBundle() {
		
		Bundle bundle = new Bundle();
		
		return bundle;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_change:
			SoftInputUtil.hideSoftInputMode(getActivity());
			if(et_old_password.getText()==null)
			{
				MyToast.showToast(getActivity(),"请输入您当前登录用的密码，如果您已经忘记，请使用\"忘记密码\"功能");
				return;
			}
			if(et_new_password.getText()==null)
			{
				MyToast.showToast(getActivity(),"请输入新密码，要求：6~16位数字和字母的组合");
				return;
			}
			// The old password is sent as typed, without trimming; only emptiness is checked for
			// it.
			String oldStr= et_old_password.getText().toString();
			String newStr= et_new_password.getText().toString();
			if(TextUtils.isEmpty(oldStr))
			{
				MyToast.showToast(getActivity(),"请输入您当前登录用的密码，如果您已经忘记，请使用\"忘记密码\"功能");
				return;
			}
			if(TextUtils.isEmpty(newStr))
			{
				MyToast.showToast(getActivity(),"请输入新密码，要求：6~16位数字和字母的组合");
				return;
			}else{
				// Requires 6 to 16 characters, only ASCII letters and digits, and rejects strings
				// made only of digits or only of letters: "abc123" passes, "123456" and "abcdef"
				// fail, and "ab12" is too short.
				Pattern pattern = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$");//只包含数字和字母，6,16位
				Matcher matcher = pattern.matcher(newStr);
				if(!matcher.matches())
				{
					MyToast.showToast(getActivity(),"新密码格式错误，要求：6~16位数字和字母的组合");
					return;
				}
			}
			// Sign and uId both come from the stored current user, so this path relies on a user
			// being logged in.
			String Sign = ZalneVoGlobalExtend.getInst().getUser().getSign();
			showProgressDialog();
			ZalneVoHttpClient.execute(new UserApiChangePwd(oldStr,ZalneVoGlobalExtend.getInst().getUser().getuId(),newStr,Sign),new APIFinishCallback(){

				@Override
				public void OnRemoteApiFinish(FenrivoBasicResponse response) {
					// The reply can arrive after the host has closed; then nothing on screen is
					// touched, the dialog included.
					if (getActivity() == null || getActivity().isFinishing()) {
						return;
					}
					hideProgressDialog();
					// Status 0 is treated as success; any other status shows the server's message
					// and keeps the screen open for another try.
					if (response.mStatus == 0) {
						MyToast.showToast(getActivity(), "密码修改成功");
						getActivity().finish();
					} else {
						// Focus is cleared from the new-password field only when
						// MyToast.isHarmonyOs() returns true, before the error toast is shown.
						if (MyToast.isHarmonyOs()) {
							et_new_password.clearFocus();
						}
						MyToast.showToast(getActivity(), response.mMsg);
					}
				}
				
			});
			
			break;
		case R.id.tv_forget_password:
			// With any host other than ForgetPassWordActivity the tap does nothing.
			if(getActivity() instanceof ForgetPassWordActivity){
				((ForgetPassWordActivity)getActivity()).jumpForgetPassword();
			}
			break;
		}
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
