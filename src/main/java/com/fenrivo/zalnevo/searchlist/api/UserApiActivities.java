/*
 * Queries a mobile number's activity application status. getUrl swaps the "@mobile" path
 * placeholder for the number, and the nested response reads userType and apply from the reply's
 * result object.
 */
package com.fenrivo.zalnevo.searchlist.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;

import org.json.JSONException;
import org.json.JSONObject;

public class UserApiActivities extends ZalneVoServerByVoApi {


	private String mTelePhoneNum;

	private static final String RELATIVE_URL = "/applyActivity/@mobile";
	private static final String REUQEST_PARAMS_MOBILE = "@mobile";

	public  UserApiActivities(String TelePhoneNum){
		super(RELATIVE_URL);
		mTelePhoneNum = TelePhoneNum;
	}

	@Override
	public String getUrl() {
		// A null number is replaced by "0", so the placeholder never stays in the URL.
		return super.getUrl().replace(REUQEST_PARAMS_MOBILE,mTelePhoneNum==null?"0":mTelePhoneNum);
	}

	@Override
	protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException {
		return new UserApiActivitiesReponse(response);
	}


	public class UserApiActivitiesReponse  extends FenrivoBasicResponse {
		public UserApiActivitiesReponse(JSONObject response)throws JSONException {
			super(response);
			// getJSONObject and getString throw JSONException when a key is missing, so result,
			// userType and apply must all be present for parsing to succeed.
			JSONObject result = response.getJSONObject("result");

			userType = result.getString("userType");
			apply = result.getString("apply");
		}

		public String apply;
		public String  userType;
	}
}
