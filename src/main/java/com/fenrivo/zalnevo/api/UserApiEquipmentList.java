/*
 * Requests one page of the user's own equipment listings, filtered by a status value, and turns
 * the JSON reply into a list of EquipMentListEntity objects. The constructor fixes the page
 * number, which getUrl writes into the path, and the status, which getParams adds as a request
 * parameter. The tag serves as the session id until setSessionId replaces it. parseResponse builds
 * the inner response class, which reads result.total and one entity per element of result.items,
 * and copies the request's status into each entity.
 */
package com.fenrivo.zalnevo.api;

import com.fenrivo.cehomesdk.vapi.FenrivoBasicResponse;
import com.fenrivo.zalnevo.dao.EquipMentListEntity;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserApiEquipmentList extends ZalneVoServerByVoApi {

	private static final String PAGE_TOKEN = "@page";
	private static final String PAGE_URL_PATH = "/me/list/@page";

	private int page;
	private String tag;
    /**
     * Public and not final, so it can be changed after construction; parsing reads it when the
     * response is built, not when the request was made.
     */
    public String status;

	public UserApiEquipmentList(int page, String tag, String status) {
		super(PAGE_URL_PATH);

		this.page = page;
		this.tag = tag;
        this.status=status;
	}
    @Override
    protected HttpParams getParams() {
        HttpParams httpParams = super.getParams();
        // The base parameters are kept and status is added to them.
        httpParams.put("status",status);
        return httpParams;
    }

    @Override
	public String getUrl() {
		// String.replace swaps every @page in the base URL for the number, so page 3 turns
		// .../me/list/@page into .../me/list/3; if the token is absent, the URL comes back
		// unchanged.
		return super.getUrl().replace(PAGE_TOKEN, Integer.toString(page));
	}


	@Override
	public String getSessionId() {
		return tag;
	}


    @Override
    public void setSessionId(String tag) {
        this.tag =tag;
    }





	@Override
	protected FenrivoBasicResponse parseResponse(JSONObject response) throws JSONException {
		return new UserApiEquipmentListResponse(response);
	}

	public class UserApiEquipmentListResponse extends FenrivoBasicResponse {

		public final int total;
		public final List<EquipMentListEntity> items = new ArrayList<EquipMentListEntity>();

		public UserApiEquipmentListResponse(JSONObject json) throws JSONException {
			super(json);

			JSONObject result = json.getJSONObject("result");
			// total is taken as sent and is not checked against the number of items parsed below.
			total = result.getInt("total");

			JSONArray jsonArr = result.getJSONArray("items");
			// An empty items array yields an empty list; a missing key or wrong type in any
			// element makes its getter throw JSONException, which aborts the whole response.
			for (int i = 0; i < jsonArr.length(); i++) {
				JSONObject jsonObj = jsonArr.getJSONObject(i);

				EquipMentListEntity mListEntity=new EquipMentListEntity();
				mListEntity.setEqId(jsonObj.getInt("eqId"));
				mListEntity.setEqTitle(jsonObj.getString("eqTitle"));
				mListEntity.setMidImageUrl(jsonObj.getString("midImageUrl"));
				mListEntity.setEqTimeInfo(jsonObj.getString("eqTimeInfo"));
				mListEntity.setAreaInfo(jsonObj.getString("areaInfo"));
				mListEntity.setPriceInfo(jsonObj.getString("priceInfo"));
				mListEntity.setDetailUrl(jsonObj.getString("detailUrl"));
				mListEntity.setStatusTitle(jsonObj.getString("statusTitle"));
				mListEntity.setStatusDetail(jsonObj.getString("statusDetail"));
				mListEntity.setVisitCnt(jsonObj.getInt("visitCnt"));
				mListEntity.setBrowseCnt(jsonObj.getInt("browseCnt"));
				mListEntity.setShowInspect(jsonObj.getBoolean("showInspect"));
				mListEntity.setShowQuality(jsonObj.getBoolean("showQuality"));
				mListEntity.setCanRefresh(jsonObj.getBoolean("canRefresh"));
				mListEntity.setCanInspect(jsonObj.getBoolean("canInspect"));
				mListEntity.setShowSold(jsonObj.getBoolean("showSold"));
				mListEntity.setCanEdit(jsonObj.getBoolean("canEdit"));
				mListEntity.setCanSell(jsonObj.getBoolean("canSell"));
				mListEntity.setShowRefreshBtn(jsonObj.getBoolean("showRefreshBtn"));
				mListEntity.setShowUpdatePriceBtn(jsonObj.getBoolean("showUpdatePriceBtn"));
                // Stamped with the local clock at parse time, not taken from the JSON.
                mListEntity.setModelCreateTime(System.currentTimeMillis());
				mListEntity.setUpdateTimeStr(jsonObj.getString("updateTimeStr"));
				mListEntity.setContacterName(jsonObj.getString("contacterName"));
				// Without a "source" key the contact name stands in, as in EquipmentResponseParser.
				mListEntity.setSource(jsonObj.has("source") ? jsonObj.getString("source") : jsonObj.getString("contacterName"));
				mListEntity.setWhetherExpired(jsonObj.getBoolean("whetherExpired"));
				// Reads the enclosing request's status field, so each entity records the filter it
				// was fetched with.
				mListEntity.setParamStatus(status);
				items.add(mListEntity);
			}
		}
	}

}
