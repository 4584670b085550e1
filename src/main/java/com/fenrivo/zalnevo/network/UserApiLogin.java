package com.fenrivo.zalnevo.network;

import com.fenrivo.cehomesdk.api.FenriVoBasicResponse;
import com.fenrivo.cehomesdk.http.RequestParams;
import com.fenrivo.zalnevo.model.ZalneVoGlobal;
import com.fenrivo.zalnevo.model.entity.User;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs in with a user name and password, sent as "username" and "password".
 */
public class UserApiLogin extends ZalneVoServerApi {
	private static final String RELATIVE_URL = "/user/login";
	private final String mUserName;
	private final String mUserPwd;

	public UserApiLogin(final String userName, final String userPwd) {
		super(RELATIVE_URL);
		mUserName = userName;
		mUserPwd = userPwd;
	}
	
	@Override
	protected RequestParams getRequestParams() {
		final RequestParams params = super.getRequestParams();
		params.put("username", mUserName);
		params.put("password", mUserPwd);
		return params;
	}
	
	@Override
	protected int getHttpRequestType() {
		return 2;
	}
	
	@Override
	protected FenriVoBasicResponse parseResponse(final JSONObject jsonObject) throws JSONException {
		return new UserApiLoginResponse(jsonObject);
	}
	
	public class UserApiLoginResponse extends FenriVoBasicResponse {
		/** 用户的sessionId */
		public final String mSessionId;
		/** 用户信息 */
		public final User mUserInfo;
		/**
		 * Parsing has a side effect: the user and session id are stored in ZalneVoGlobal, and
		 * addCookie later sends that session id. A missing "result", "sessionid" or "user" throws
		 * before anything is stored.
		 */
		public UserApiLoginResponse(final JSONObject rawData) throws JSONException {
			super(rawData);
			final JSONObject resultObj = rawData.getJSONObject("result");
			mSessionId = resultObj.getString("sessionid");
			mUserInfo = new User(resultObj.getJSONObject("user"));
			ZalneVoGlobal.getInst().setUser(mUserInfo);
			ZalneVoGlobal.getInst().setSessionId(mSessionId);
		}
	}
}
