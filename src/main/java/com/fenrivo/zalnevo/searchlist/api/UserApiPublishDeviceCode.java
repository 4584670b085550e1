/*
 * Posts a code and a mobile number to the publish check endpoint. On a reply that parses, the
 * result object becomes a UserEntity, which replaces the global user and is posted on the bus
 * under BUS_UPDATE_USERINFO. This is the same flow that UserApiGetSession uses.
 */
package com.fenrivo.zalnevo.searchlist.api;

import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.common.constants.Constants;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.entity.UserEntity;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布机器验证码验证
 *
 */
public class UserApiPublishDeviceCode extends ZalneVoServerByVoApi {


	private static final String RELATIVE_URL = "/user/chkPublish";

	private final String mCode;
	private final String mMobile;

	public UserApiPublishDeviceCode(final String code, final String mobile) {
		super(RELATIVE_URL);
		mCode = code;
		mMobile = mobile;
	}

	@Override
	protected HttpParams getRequestParams() {
		// code and mobile are always put, whatever their values.
		HttpParams params = super.getRequestParams();
		params.put("code", mCode);
		params.put("mobile", mMobile);
		return params;
	}

	@Override
	protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException {
		return new UserApiPublishDeviceCodeResponse(response);
	}

	@Override
	protected int getHttpRequestType() {
		return 2;
	}

	public class UserApiPublishDeviceCodeResponse extends FenrivoBasicResponse {
		public UserApiPublishDeviceCodeResponse(JSONObject response)throws JSONException {
			super(response);

			// A missing result object throws JSONException before the global user is touched, so
			// the stored user changes only when the reply parses.
			JSONObject result = response.getJSONObject("result");
			UserEntity userEntity = UserEntity.newInstance(result);
			ZalneVoGlobal.getInst().setUser(userEntity);
			FenrivoBus.getDefault().post(Constants.BUS_UPDATE_USERINFO, userEntity);
		}
	}

}
