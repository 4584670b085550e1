/*
 * Requests one page of the user's favorites and parses the reply into a count plus a list, with
 * UserFavoriteListUtil building each item. The page number goes into the path, e.g. page 2 gives
 * /personal/favorite/2.
 */
package com.fenrivo.zalnevo.network;

import com.fenrivo.cehomesdk.api.FenriVoBasicResponse;
import com.fenrivo.zalnevo.dao.UserFavorite;
import com.fenrivo.zalnevo.model.util.UserFavoriteListUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserApiFavoriteList extends ZalneVoServerApi {
	private static final String RELATIVE_URL = "/personal/favorite/@page";
	private static final String URL_PARAM_PAGE = "@page";
	private final int mPage;

	public UserApiFavoriteList(final int page) {
		super(RELATIVE_URL);
		mPage = page;
	}

	@Override
	public String getUrl() {
		final String url = super.getUrl();
		return url.replace(URL_PARAM_PAGE, Integer.toString(mPage));
	}
	
	@Override
	public int isCookiedRequired() {
		// Returns 2, as do all the /personal endpoints in this package.
		return 2;
	}
	
	@Override
	protected FenriVoBasicResponse parseResponse(JSONObject jsonObject) throws JSONException {
		return new UserApiFavoriteListResponse(jsonObject);
	}
	
	public class UserApiFavoriteListResponse extends FenriVoBasicResponse{
		public final List<UserFavorite> mFavoriteList;
		public final int mTotalNumber;
		
		public UserApiFavoriteListResponse(JSONObject rawData) throws JSONException{
			super(rawData);
			mFavoriteList=new ArrayList<UserFavorite>();
			JSONObject jsonObj=rawData.optJSONObject("result");
			// A missing "result" gives a count of 0 and an empty list. When "result" is present,
			// the total is read from "count", whereas the equipment list reads "total". A missing
			// "count" or "items" then throws JSONException from org.json.
			if(jsonObj==null){
				mTotalNumber=0;
			}else{
				mTotalNumber=jsonObj.getInt("count");
				JSONArray arrayObj=jsonObj.getJSONArray("items");
				if(arrayObj!=null){
					for (int i = 0; i < arrayObj.length(); i++) {
						JSONObject tempObj=arrayObj.getJSONObject(i);
						UserFavorite item=UserFavoriteListUtil.getUserFavorite(tempObj);
						mFavoriteList.add(item);
					}
				}
			}
			
		}
	}
}
