/*
 * Fetches one page of intention records. getUrl places the page number in the path and
 * getSessionId supplies the session. The response reads "result.total" and turns each element of
 * "result.items" into an IntentionEquipmentRecordEntity, appended in server order.
 */
package com.fenrivo.zalnevo.api.usercenter;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.searchlist.api.ZalneVoServerByVoApi;
import com.zalnevo.generator.entity.IntentionEquipmentRecordEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取意向看机记录列表
 */
public class UserApiGetIntentionList extends ZalneVoServerByVoApi {

	private static final String RELATIVE_URL = "/intention/list/@page";
	private static final String REQUEST_PARAM_PAGE = "@page";
	/**
	 * The page is fixed into the URL at construction; only the session id can change afterwards.
	 */
	private final int mPage;
	private String mSessionId;

	public UserApiGetIntentionList(int page, String sessionId) {
		super(RELATIVE_URL);
		mPage = page;
		mSessionId = sessionId;
	}

	@Override
	public String getUrl() {
		// Page 1 gives /intention/list/1, and every @page in the URL is replaced.
		return super.getUrl().replace(REQUEST_PARAM_PAGE, Integer.toString(mPage));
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
		return new UserApiGetIntentionListResponse(response);
	}

	public class UserApiGetIntentionListResponse extends FenrivoBasicResponse {
		/**
		 * Initialised at declaration, so it is never null, even when items is empty.
		 */
		public final List<IntentionEquipmentRecordEntity> mIntentionList = new ArrayList<IntentionEquipmentRecordEntity>();
		public final int mTotal;
		public UserApiGetIntentionListResponse(JSONObject response) throws JSONException {
			super(response);
			JSONObject jResult = response.getJSONObject("result");
			// total is the server's count, kept apart from mIntentionList, whose size is the
			// number of items in this reply.
			mTotal = jResult.getInt("total");
			JSONArray itemJsonArray = jResult.getJSONArray("items");
			for(int i = 0; i < itemJsonArray.length(); i++) {
				// getJSONObject throws if an element is not an object, which aborts the whole
				// page.
				JSONObject jItem = itemJsonArray.getJSONObject(i);
				IntentionEquipmentRecordEntity entity = new IntentionEquipmentRecordEntity();
				entity.setIntentionId(jItem.getInt("intentionId"));
				entity.setCategory(jItem.getString("category"));
				entity.setBrand(jItem.getString("brand"));
				entity.setModel(jItem.getString("model"));
				// Unlike in the detail response, price and tonnage are read as strings here.
				entity.setPrice(jItem.getString("price"));
				entity.setTonnage(jItem.getString("tonnage"));
				entity.setProvince(jItem.getString("province"));
				entity.setCity(jItem.getString("city"));
				// The server's createTime becomes the intention creation time. modelCreateTime
				// below is the local clock at parse time.
				entity.setIntentionCreateTime(jItem.getLong("createTime"));
				entity.setLastUpdateTime(jItem.getLong("lastUpdateTime"));
				entity.setImagePath1(jItem.getString("imagePath1"));
				entity.setImagePath2(jItem.getString("imagePath2"));
				entity.setImagePath3(jItem.getString("imagePath3"));
				entity.setRemark(jItem.getString("remark"));
				// The inspect status is kept both as its code and as the display name the server
				// supplies.
				entity.setInspectStatus(jItem.getInt("inspectStatus"));
				entity.setInspectStatusName(jItem.getString("inspectStatusName"));
				entity.setHours(jItem.getInt("hours"));
				entity.setModelCreateTime(System.currentTimeMillis());
				entity.setCloseStatus(jItem.getInt("closeStatus"));
				entity.setIntentionOperateMsg(jItem.getString("intentionOperateMsg"));
				mIntentionList.add(entity);
			}

		}
	}
}
