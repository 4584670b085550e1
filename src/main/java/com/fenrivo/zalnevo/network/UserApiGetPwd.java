/*
 * Resets a password by sending the mobile number, the received code and the new password as
 * request parameters.
 */
package com.fenrivo.zalnevo.network;

import com.fenrivo.cehomesdk.http.RequestParams;

public class UserApiGetPwd extends ZalneVoServerApi {
	private static final String RELATIVE_URL = "/user/resetpwd";
	private final String mMobile;
	private final String mCode;
	private final String mNewPwd;

	public UserApiGetPwd(final String mobile, final String mCode ,final String mNewPwd) {
		super(RELATIVE_URL);
		this.mMobile = mobile;
		// The constructor parameters share the field names mCode and mNewPwd, so this. is needed
		// to reach the fields.
		this.mCode = mCode;
		this.mNewPwd = mNewPwd;
	}
	
	@Override
	protected RequestParams getRequestParams() {
		final RequestParams params = super.getRequestParams();
		params.put("mobile", mMobile);
		params.put("code", mCode);
		params.put("newPwd", mNewPwd);
		return params;
	}
	
	@Override
	protected int getHttpRequestType() {
		return 2;
	}
}
