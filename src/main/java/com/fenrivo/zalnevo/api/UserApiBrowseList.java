/*
 * Requests one page of the signed-in user's browsing history and turns the JSON reply into a list
 * of BrowserHistoryEntity records. The constructor stores the page number and the session token.
 * buildUrl puts the page into the path, and the session-id overrides hand the token to the base
 * request. parseResponse builds the inner response object, which maps each item field by field.
 */
package com.fenrivo.zalnevo.api;

import fenrivo.sdk.loghandler.Log;
import com.fenrivo.cehomesdk.vapi.FenrivoBasicResponse;
import com.fenrivo.zalnevo.dao.BrowserHistoryEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户頁面API.
 * 
 */
public class UserApiBrowseList extends ZalneVoServerByVoApi {

	private static final String PATH = "/personal/browse/list/@page";
	private static final String PAGE_PLACEHOLDER = "@page";

	private int page;
	private String token;

	public UserApiBrowseList(int page, String token) {
		super(PATH);
		this.page = page;
		this.token = token;
	}

	/**
	 * The page is fixed at construction, and replace() swaps every occurrence of the placeholder
	 * in the URL the base class built.
	 */
	@Override
	public String buildUrl() {
		return super.buildUrl().replace(PAGE_PLACEHOLDER,
				Integer.toString(page));
	}

	@Override
	public String getSessionId() {
		return token;
	}

	/**
	 * Overwrites the constructor's token, so a later getSessionId returns the new value.
	 */
	@Override
	public void setSessionId(String sessionId) {
		token = sessionId;
	}

	/**
	 * The base class calls this with the reply JSON; the returned object is an inner instance tied
	 * to this request.
	 */
	@Override
	protected FenrivoBasicResponse parseResponse(JSONObject json) throws JSONException {
		return new UserApiBrowseListResponse(json);
	}

	/**
	 * Response data.
	 * 
	 */
	public class UserApiBrowseListResponse extends FenrivoBasicResponse {

        /**
         * Starts null and is replaced by a fresh list in the constructor, so after a successful
         * parse it is never null, though it may be empty.
         */
        public List<BrowserHistoryEntity> browseHistoryList = null;

		public UserApiBrowseListResponse(JSONObject json) throws JSONException {
			super(json);
            // Logs the whole raw reply under the "dev" tag before any parsing.
            Log.d("dev", json.toString());
            browseHistoryList = new ArrayList<>();

            // org.json getters throw JSONException when a key is missing or has the wrong type. A
            // reply without result.items, or any item lacking a field read below, therefore aborts
            // the whole parse rather than skipping that item.
            JSONObject result = json.getJSONObject("result");
            JSONArray jsonArray = result.getJSONArray("items");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                BrowserHistoryEntity browserHistoryEntity = new BrowserHistoryEntity();

                browserHistoryEntity.setEqId(object.getInt("eqId"));
                browserHistoryEntity.setCategory(object.getString("category"));
                browserHistoryEntity.setBrand(object.getString("brand"));
                browserHistoryEntity.setModel(object.getString("model"));
                browserHistoryEntity.setPrice(object.getString("price"));
                browserHistoryEntity.setProvince(object.getString("province"));
                browserHistoryEntity.setCity(object.getString("city"));
                browserHistoryEntity.setOutdate(object.getString("outDate"));
                browserHistoryEntity.setStatus(object.getString("status"));
                browserHistoryEntity.setImagepathone(object.getString("imagePath1"));
                browserHistoryEntity.setImagepathtwo(object.getString("imagePath2"));
                browserHistoryEntity.setImagepaththree(object.getString("imagePath3"));
                browserHistoryEntity.setPercent(object.getInt("percent"));
                browserHistoryEntity.setHttpUrl(object.getString("httpUrl"));
                browserHistoryEntity.setOperateTime(object.getLong("operateTime"));
                browserHistoryEntity.setIsInspect(object.getBoolean("showInspect"));
                browserHistoryEntity.setIsQuality(object.getBoolean("showQuality"));
                // Stamped with the local clock at parse time, not with a value from the server.
                browserHistoryEntity.setModelCreateTime(System.currentTimeMillis());

                browseHistoryList.add(browserHistoryEntity);
            }
		}
	}
}
