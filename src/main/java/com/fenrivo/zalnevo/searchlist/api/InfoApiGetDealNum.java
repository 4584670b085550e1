/*
 * Requests "/app/getTotaSoldEqNum" without extra fields and exposes the "result" value as the
 * final string mResult, read once in the response constructor. A reply without "result" makes
 * parsing throw JSONException.
 */
package com.fenrivo.zalnevo.searchlist.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoApiGetDealNum extends ZalneVoServerByVoApi {
	private static final String RELATIVE_URL = "/app/getTotaSoldEqNum";

	public class InfoApiGetDealNumResponse extends FenrivoBasicResponse {
		public final String mResult;

		public InfoApiGetDealNumResponse(JSONObject jsonObject) throws JSONException {
			super(jsonObject);

			mResult = jsonObject.getString("result");
		}

	}

	public InfoApiGetDealNum() {
		super(RELATIVE_URL);
	}

	@Override
	protected FenrivoBasicResponse parseReponse(JSONObject jsonObject) throws JSONException {
		return new InfoApiGetDealNumResponse(jsonObject);
	}
}
