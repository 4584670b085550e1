/*
 * Fetches an employee's service-evaluation ranking from /manager/getServiceEvaluationRank, sending
 * the id as "empId". Gson maps the reply's "result" object onto IntegralDetail. As a side effect,
 * the detail's service model is cached in TargetCache under the recipient user id.
 */
package com.fenrivo.zalnevo.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.TargetCache;
import com.fenrivo.zalnevo.entity.IntegralDetail;
import com.fenrivo.zalnevo.searchlist.api.ZalneVoServerByVoApi;
import com.google.gson.Gson;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

public class IntegralDetailApi extends ZalneVoServerByVoApi{

	private static final String RELATIVE_URL = "/manager/getServiceEvaluationRank";

	private int employeeId;

	public IntegralDetailApi(int employeeId) {
		super(RELATIVE_URL);
		this.employeeId = employeeId;
	}

    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
		params.put("empId",employeeId);
        return params;
    }

	@Override
	protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException {
		return new IntegralDetailResponse(response);
	}


	public static class IntegralDetailResponse extends FenrivoBasicResponse {

		public IntegralDetail integralDetail;

		public IntegralDetailResponse(JSONObject response) throws JSONException {
			super(response);
			JSONObject json = response.getJSONObject("result");
			// Gson maps fields by name, and keys absent from the JSON leave the matching field at
			// its default.
			integralDetail = new Gson().fromJson(json.toString(), IntegralDetail.class);
			// The cache key is toUserId turned into text by concatenation, so 42 becomes "42".
			TargetCache.getInst().setItem(integralDetail.getToUserId()+"",integralDetail.getServiceModel());
		}
	}
}
