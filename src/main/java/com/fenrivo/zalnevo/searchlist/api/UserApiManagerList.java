/*
 * Requests one page of a manager's equipment. getRequestParams adds pageIndex, type and employeeId
 * to the base parameters, and EquipmentResponseParser parses the reply.
 */
package com.fenrivo.zalnevo.searchlist.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

public class UserApiManagerList extends ZalneVoServerByVoApi {

	private int mPage;
	private int mEmployeeId;
	private String mType;

	private static final String RELATIVE_URL = "/manager/equipment/find";
	
	public UserApiManagerList(int page ,int employeeId,String type){
		super(RELATIVE_URL);
		mEmployeeId = employeeId;
		mType = type;
		mPage = page;
	}
	
	@Override
	protected HttpParams getRequestParams() {
		HttpParams params = super.getRequestParams();
		// All three values are sent as given, without range or null checks.
		params.put("pageIndex", mPage);
		params.put("type", mType);
		params.put("employeeId", mEmployeeId);

		return params;
	}

	@Override
	protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException {
		return new EquipmentResponseParser(response);
	}

}
