/*
 * Loads the detail of one intention record by id and flattens it into an IntentionEntity. getUrl
 * places the id in the path and getSessionId supplies the session. The response reads scalar
 * fields from "result", including buyer and city manager contacts. It then parses the
 * "intentionLogs" array into log entities and stores them on the entity in boxed form. Every field
 * is read with strict getters, so a missing key or a value of the wrong type throws JSONException.
 */
package com.fenrivo.zalnevo.api.usercenter;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.entity.IntentionOperateLogEntity;
import com.fenrivo.zalnevo.searchlist.api.ZalneVoServerByVoApi;
import com.zalnevo.generator.entity.IntentionEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取意向看机记录详情
 */
public class UserApiGetIntentionDetail extends ZalneVoServerByVoApi {

	private static final String RELATIVE_URL = "/intention/info/@intentionId";
	private static final String REQUEST_PARAM_INTENTIONID = "@intentionId";
	private final int mIntentionId;
	private String mSessionId;

	public UserApiGetIntentionDetail(int intentionId, String sessionId) {
		super(RELATIVE_URL);
		mIntentionId = intentionId;
		mSessionId = sessionId;
	}

	@Override
	public String getUrl() {
		// For intentionId 57 the path becomes /intention/info/57.
		return super.getUrl().replace(REQUEST_PARAM_INTENTIONID, Integer.toString(mIntentionId));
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
		return new UserApiGetIntentionDetailResponse(response);
	}

	public class UserApiGetIntentionDetailResponse extends FenrivoBasicResponse {
		/**
		 * The entity is created with the response and filled in place, so the field stays final
		 * while the constructor sets its contents.
		 */
		public final IntentionEntity mEntity = new IntentionEntity();
		public UserApiGetIntentionDetailResponse(JSONObject response) throws JSONException {
			super(response);
			JSONObject jResult = response.getJSONObject("result");

			mEntity.setIntentionId(jResult.getInt("intentionId"));
			mEntity.setStatusId(jResult.getInt("statusId"));
			mEntity.setStatus(jResult.getString("status"));
			mEntity.setCloseStatus(jResult.getInt("closeStatus"));
			mEntity.setCategoryId(jResult.getInt("categoryId"));
			mEntity.setCategoryName(jResult.getString("categoryName"));
			mEntity.setBrandId(jResult.getInt("brandId"));
			mEntity.setBrandName(jResult.getString("brandName"));
			mEntity.setModelId(jResult.getInt("modelId"));
			mEntity.setModelName(jResult.getString("modelName"));
			// Price, tonnage, years and hours are each read as an int next to its range string.
			mEntity.setPrice(jResult.getInt("price"));
			mEntity.setPriceRange(jResult.getString("priceRange"));
			mEntity.setTonnage(jResult.getInt("tonnage"));
			mEntity.setTonnageRange(jResult.getString("tonnageRange"));
			mEntity.setYears(jResult.getInt("years"));
			mEntity.setYearsRange(jResult.getString("yearsRange"));
			mEntity.setHours(jResult.getInt("hours"));
			mEntity.setHoursRange(jResult.getString("hoursRange"));
			mEntity.setProvince(jResult.getInt("province"));
			mEntity.setProvinceName(jResult.getString("provinceName"));
			mEntity.setCity(jResult.getInt("city"));
			mEntity.setCityName(jResult.getString("cityName"));
			mEntity.setCloseStatus(jResult.getInt("closeStatus"));

			// The server's createTime becomes the intention creation time. It is separate from the
			// local model creation time set at the end.
			mEntity.setIntentionCreateTime(jResult.getLong("createTime"));
			mEntity.setUpdateTime(jResult.getLong("updateTime"));

			mEntity.setBuyerMobile(jResult.getString("buyerMobile"));
			mEntity.setBuyerName(jResult.getString("buyerName"));
			mEntity.setBuyerGender(jResult.getInt("buyerGender"));
			mEntity.setBuyerGenderName(jResult.getString("buyerGenderName"));

			mEntity.setCityManageName(jResult.getString("cityManageName"));
			mEntity.setCityManageMobile(jResult.getString("cityManageMobile"));

			// 解析IntentionLogsList
			JSONArray intentionLogsArray = jResult.getJSONArray("intentionLogs");
			List<IntentionOperateLogEntity> intentionOperateLogEntities = new ArrayList<IntentionOperateLogEntity>();
            // IntentionOperateLogEntity.newInstance converts each log object in array order. An
            // empty array yields an empty list.
            for (int i = 0; i < intentionLogsArray.length(); i++) {
                intentionOperateLogEntities.add(IntentionOperateLogEntity.newInstance(intentionLogsArray.getJSONObject(i)));
            }
			// The entity keeps the logs only as whatever IntentionOperateLogEntity.boxing produces
			// from the list, not as the list itself.
			mEntity.setIntentionLogListStr(IntentionOperateLogEntity.boxing(intentionOperateLogEntities));

			// Stamps the local parse time, not a server timestamp.
			mEntity.setModelCreateTime(System.currentTimeMillis());
		}
	}
}
