/*
 * Requests a registration check code for one mobile number, passed as the "mobile" parameter.
 * UserApiRegister has a matching mobileCheckCode parameter.
 */
package com.fenrivo.zalnevo.network;

import com.fenrivo.cehomesdk.http.RequestParams;

public class UserApiRegisterSendCode extends ZalneVoServerApi {
	private static final String RELATIVE_URL = "/user/register/sendcode";
	public final String mMobile;

	public UserApiRegisterSendCode(final String mobile) {
		super(RELATIVE_URL);
		mMobile = mobile;
	}
	
	@Override
	protected RequestParams getRequestParams() {
		final RequestParams params = super.getRequestParams();
		params.put("mobile", mMobile);
		return params;
	}
}
