/*
 * Registers an account by sending the username, password, mobile, mobile check code and user group
 * id as request parameters, with request type 2.
 */
package com.fenrivo.zalnevo.network;

import com.fenrivo.cehomesdk.http.RequestParams;

public class UserApiRegister extends ZalneVoServerApi {
	private static final String RELATIVE_URL = "/user/register";
	private final String mUserName;
	private final String mUserPwd;
	public final String mMobile;
	public final String mMobileCheckCode;
	public final int mUserGroupId;

	public UserApiRegister(final String userName, final String userPwd ,
			final String mobile, final String mobileCheckCode, final int userGroupId) {
		super(RELATIVE_URL);
		mUserName = userName;
		mUserPwd = userPwd;
		mMobile = mobile;
		mMobileCheckCode = mobileCheckCode;
		mUserGroupId =userGroupId;
	}
	
	@Override
	protected RequestParams getRequestParams() {
		final RequestParams params = super.getRequestParams();
		params.put("username", mUserName);
		params.put("password", mUserPwd);
		params.put("mobile", mMobile);
		params.put("mobileCheckCode", mMobileCheckCode);
		// The group id is put as an int, while the other four values are strings passed as given.
		params.put("userGroupId", mUserGroupId);
		return params;
	}
	
	@Override
	protected int getHttpRequestType() {
		return 2;
	}
}
