/*
 * Asks for a reset code for one mobile number, sent as "mobile". Unlike UserApiGetPwd, it keeps
 * the inherited request type.
 */
package com.fenrivo.zalnevo.network;

import com.fenrivo.cehomesdk.http.RequestParams;

public class UserApiGetPwdSendCode extends ZalneVoServerApi {
	private static final String RELATIVE_URL = "/user/resetpwd/sendcode";
	private final String mMobile;

	public UserApiGetPwdSendCode(final String mobile) {
		super(RELATIVE_URL);
		this.mMobile = mobile;
	}
	
	@Override
	protected RequestParams getRequestParams() {
		final RequestParams params = super.getRequestParams();
		params.put("mobile", mMobile);
		return params;
	}
}
