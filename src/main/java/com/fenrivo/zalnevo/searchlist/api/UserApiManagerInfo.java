/*
 * Fetches a service manager's profile by employee id. The id fills the path placeholder. The
 * nested response copies the result object's scalar fields into a ManagerBaseInfo, parses its
 * dealEqList and onSaleEqList arrays with EquipmentResponseParser.parseArray, and stamps the
 * requested id on the entity. Every field is read with a strict getter, so a missing key or a
 * wrong type throws JSONException and no response is built.
 */
package com.fenrivo.zalnevo.searchlist.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.entity.ManagerBaseInfo;
import com.zalnevo.generator.entity.EquipMentListEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserApiManagerInfo extends ZalneVoServerByVoApi {

	private int mEmployeeId;

	private static final String RELATIVE_URL = "/manager/get/@employeeId";
	private static final String REQUEST_PARMAS_EMPLOYEEID = "@employeeId";

	public  UserApiManagerInfo(int userId){
		super(RELATIVE_URL);
		mEmployeeId = userId;
	}

	@Override
	public String getUrl() {
		// The int is turned into text by string concatenation, so id 15 gives "/manager/get/15".
		return super.getUrl().replace(REQUEST_PARMAS_EMPLOYEEID,""+mEmployeeId);
	}

	@Override
	protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException {
		return new UserApiManagerInfoResponse(response);
	}

	public class UserApiManagerInfoResponse  extends FenrivoBasicResponse {
		/**
		 * Set once in the constructor. It is the only parsed output that callers read from this
		 * response.
		 */
		public final ManagerBaseInfo mManagerInfoEntity;
		public UserApiManagerInfoResponse(JSONObject response)throws JSONException {
			super(response);
			JSONObject result = response.getJSONObject("result");
			mManagerInfoEntity = new ManagerBaseInfo();
			mManagerInfoEntity.setPictrueUrl(result.getString("pictureUrl"));
			mManagerInfoEntity.setName(result.getString ("name"));
			mManagerInfoEntity.setMobile(result.getString("mobile"));
			mManagerInfoEntity.setExperience(result.getString("experience"));
			mManagerInfoEntity.setEnterDateStr(result.getString("enterDateStr"));
			mManagerInfoEntity.setDealNum(result.getInt("dealNum"));
			mManagerInfoEntity.setSeeNum(result.getInt("seeNum"));
			mManagerInfoEntity.setGroupPhotoNum(result.getInt("groupPhotoNum"));
			mManagerInfoEntity.setShowOnSaleBtn(result.getBoolean("showOnSaleBtn"));
			mManagerInfoEntity.setShowSoldBtn(result.getBoolean("showSoldBtn"));

			JSONArray jsonArrayDealEqList = result.getJSONArray("dealEqList");
			List<EquipMentListEntity> dealEqList = new ArrayList<EquipMentListEntity>();
			// The parsed equipment is copied into a new ArrayList, so the entity holds its own
			// list.
			dealEqList.addAll(EquipmentResponseParser.parseArray(jsonArrayDealEqList, null));
			mManagerInfoEntity.setDealEqList(dealEqList);

			JSONArray jsonArrayOnSaleEqList = result.getJSONArray("onSaleEqList");
			List<EquipMentListEntity> onSaleEqList = new ArrayList<EquipMentListEntity>();
			onSaleEqList.addAll(EquipmentResponseParser.parseArray(jsonArrayOnSaleEqList, null));
			mManagerInfoEntity.setOnSaleEqList(onSaleEqList);
			// The employee id comes from the outer request's field, not from the reply. This works
			// because the response is a non-static inner class.
			mManagerInfoEntity.setEmployeeId(mEmployeeId);
		}
	}
}
