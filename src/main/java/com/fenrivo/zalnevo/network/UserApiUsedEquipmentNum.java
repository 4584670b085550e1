/*
 * Fetches the user's equipment counts by state plus the favorite count, parsing each into its own
 * int.
 */
package com.fenrivo.zalnevo.network;

import com.fenrivo.cehomesdk.api.FenriVoBasicResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class UserApiUsedEquipmentNum extends ZalneVoServerApi {
	private static final String RELATIVE_URL = "/personal/equipments/statistics";

	public UserApiUsedEquipmentNum() {
		super(RELATIVE_URL);
	}
	
	@Override
	public int isCookiedRequired() {
		return 2;
	}
	
	@Override
	protected FenriVoBasicResponse parseResponse(JSONObject jsonObject) throws JSONException {
		return new UserApiUsedEquipmentNumResponse(jsonObject);
	}
	public class UserApiUsedEquipmentNumResponse extends FenriVoBasicResponse{
		/** 发布中二手机数量 */
		public final int mSell;
		/** 已成交二手机数量 */
		public final int mSold;
		/** 待审核二手机数量 */
		public final int mWaitReview;
		/** 审核不通过二手机数量 */
		public final int mReviewRefused;
		/** 收藏数量 */
		public final int mFavor;

		public UserApiUsedEquipmentNumResponse(JSONObject rawData) throws JSONException {
			super(rawData);
			// A missing "result" throws JSONException from getJSONObject.
			final JSONObject jsonObj = rawData.getJSONObject("result");
			if(jsonObj!=null){
				// optInt gives 0 for a missing or non-numeric key. The JSON names differ from the
				// fields: "verifing" feeds mWaitReview, "invalid" feeds mReviewRefused and
				// "favorite" feeds mFavor.
				mSell=jsonObj.optInt("sell");
				mSold=jsonObj.optInt("sold");
				mWaitReview=jsonObj.optInt("verifing");
				mReviewRefused=jsonObj.optInt("invalid");
				mFavor=jsonObj.optInt("favorite");
			}else{
				mSell=0;
				mSold=0;
				mWaitReview=0;
				mReviewRefused=0;
				mFavor=0;
			}
		}
	}
}
