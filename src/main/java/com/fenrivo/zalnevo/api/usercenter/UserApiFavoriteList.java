/*
 * Fetches one page of the user's favourites. getUrl puts the page number into the path and
 * getSessionId supplies the session id. parseReponse builds a response that reads "result.total"
 * and turns each element of "result.items" into a FavorEntity.
 */
package com.fenrivo.zalnevo.api.usercenter;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.searchlist.api.ZalneVoServerByVoApi;
import com.zalnevo.generator.entity.FavorEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserApiFavoriteList extends ZalneVoServerByVoApi {
	private static final String RELATIVE_URL = "/personal/favorite/list/@page";
	/**
	 * getUrl replaces this token, so it must match the text in RELATIVE_URL exactly.
	 */
	private static final String REUQEST_PARAMS_PAGE = "@page";

	private int mPage;
	private String mSessionId;

	public UserApiFavoriteList(int pageIndex, String sessionId) {
		super(RELATIVE_URL);
		mPage = pageIndex;
		mSessionId = sessionId;
	}

	@Override
	public String getUrl() {
		// For pageIndex 3 the path becomes /personal/favorite/list/3. replace swaps every
		// occurrence of the token.
		return super.getUrl().replace(REUQEST_PARAMS_PAGE, Integer.toString(mPage));
	}

	@Override
	public String getSessionId() {
		return mSessionId;
	}

	@Override
	public void setSessionId(String sessionId) {
		mSessionId = sessionId;
	}

	@Override
	protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException {
		return new UserApiFavoriteListResponse(response);
	}

	public class UserApiFavoriteListResponse extends FenrivoBasicResponse {
		public List<FavorEntity> mEntityList = null;
		public final int mTotal;

		public UserApiFavoriteListResponse(JSONObject response) throws JSONException {
			super(response);
			mEntityList = new ArrayList<FavorEntity>();

			JSONObject jResults = response.getJSONObject("result");

			// total comes from the server and is kept apart from mEntityList, whose size is the
			// number of items in this reply.
			mTotal = jResults.getInt("total");
			JSONArray jsonArray = jResults.getJSONArray("items");
			// An empty items array leaves mEntityList empty but not null. A missing key or a value
			// of the wrong type throws JSONException and aborts the whole parse.
			for (int i = 0; i < jsonArray.length(); i++) {
				FavorEntity entity = new FavorEntity();
				JSONObject jItem = jsonArray.getJSONObject(i);
				entity.setEqId(jItem.getInt("eqId"));
				entity.setEqTitle(jItem.getString("eqTitle"));
				entity.setPriceInfo(jItem.getString("priceInfo"));
				entity.setAreaInfo(jItem.getString("areaInfo"));
				entity.setEqTimeInfo(jItem.getString("eqTimeInfo"));
				entity.setShowSold(jItem.getBoolean("showSold"));
				entity.setMidImageUrl(jItem.getString("midImageUrl"));
				entity.setDetailUrl(jItem.getString("detailUrl"));
				// The JSON keys showInspect and showQuality feed setIsInspect and setIsQuality.
				entity.setIsInspect(jItem.getBoolean("showInspect"));
				entity.setIsQuality(jItem.getBoolean("showQuality"));

				// Stamps the local time of parsing, not a server time.
				entity.setModelCreateTime(System.currentTimeMillis());

				mEntityList.add(entity);
			}
		}
	}
}
