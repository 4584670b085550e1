/*
 * Reactivates the session for a user id. Building the params adds a "key" field holding the
 * AES-encrypted text of the uid, an underscore and the current time. Parsing the reply builds a
 * UserEntity, stores it as the global user and posts it on the bus under BUS_UPDATE_USERINFO, so a
 * successful parse changes shared app state.
 */
package com.fenrivo.zalnevo.searchlist.api;

import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.common.constants.Constants;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.entity.UserEntity;
import com.fenrivo.zalnevo.utils.AesUtil;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取会话
 */
public class UserApiGetSession extends ZalneVoServerByVoApi {


	private static final String RELATIVE_URL = "/session/reactive";

	private final int mUid;

	public UserApiGetSession(int uid){
		super(RELATIVE_URL);
		mUid = uid;
	}

	@Override
	protected HttpParams getRequestParams() {
		HttpParams params = super.getRequestParams();
		// The plain text has the form "7_<current millis>" for uid 7. The time is read each time
		// params are built, so each request carries a different key.
		params.put("key", AesUtil.encrypt(mUid+"_"+System.currentTimeMillis(), "YOUR_AES_KEY_16B"));
		return params;
	}

	@Override
	protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException {
		return new UserApiGetSessionResponse(response);
	}

	public class UserApiGetSessionResponse  extends FenrivoBasicResponse {
		public UserApiGetSessionResponse(JSONObject response)throws JSONException {
			super(response);

			// The user is stored globally before the bus post, so a subscriber that reads
			// ZalneVoGlobal sees the same entity it was sent.
			JSONObject result = response.getJSONObject("result");
			UserEntity userEntity = UserEntity.newInstance(result);
			ZalneVoGlobal.getInst().setUser(userEntity);
			FenrivoBus.getDefault().post(Constants.BUS_UPDATE_USERINFO, userEntity);
		}
	}

	@Override
	protected int getHttpRequestType() {
		return 2;
	}
}
