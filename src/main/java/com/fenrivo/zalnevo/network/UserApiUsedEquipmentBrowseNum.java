/*
 * Fetches the total page-view count across the user's published equipment and parses it as a long.
 */
package com.fenrivo.zalnevo.network;

import com.fenrivo.cehomesdk.api.FenriVoBasicResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class UserApiUsedEquipmentBrowseNum extends ZalneVoServerApi {
	private static final String RELATIVE_URL = "/personal/equipments/pageviews/total";

	public UserApiUsedEquipmentBrowseNum() {
		super(RELATIVE_URL);
	}
	
	@Override
	public int isCookiedRequired() {
		return 2;
	}

	@Override
	protected FenriVoBasicResponse parseResponse(JSONObject jsonObject) throws JSONException {
		return new UserApiUsedEquipmentBrowseNumResponse(jsonObject);
	}
	public class UserApiUsedEquipmentBrowseNumResponse extends FenriVoBasicResponse {
		public final long mBrowserNum;

		public UserApiUsedEquipmentBrowseNumResponse(final JSONObject rawData) throws JSONException {
			super(rawData);
			// optInt turns a missing "ret" into 0, which is treated as success. Any other "ret"
			// value, or a missing "result", leaves the count at 0.
			final int res = rawData.optInt("ret");
			if (res == 0) {
				mBrowserNum = rawData.optLong("result");
			} else {
				mBrowserNum = 0;
			}
		}
	}
}
