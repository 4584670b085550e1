/*
 * Lists one page of the user's own published equipment, filtered by a status and a sold flag
 * carried in the path. getUrl fills three placeholders, and the inner response class parses the
 * "equipments" array. Being non-static, that class stamps each item with the status and sold
 * values this request used. No total is parsed.
 */
package com.fenrivo.zalnevo.network;

import com.fenrivo.cehomesdk.api.FenriVoBasicResponse;
import com.fenrivo.zalnevo.dao.UserPublishEquipmentDetail;
import com.fenrivo.zalnevo.model.util.UserPublishEquipmentUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserApiMyPublishEquipment extends ZalneVoServerApi {
	private static final String RELATIVE_URL = "/personal/uelist/@status/@sold/@page";
	private static final String URL_PARAM_STATUS = "@status";
	private static final String URL_PARAM_SOLD = "@sold";
	private static final String URL_PARAM_PAGE = "@page";
	private final int mStatus;
	private final int mPage;
	private final int mSold;

	public UserApiMyPublishEquipment(final int status, final int sold, final int page) {
		super(RELATIVE_URL);
		mStatus = status;
		mPage = page;
		mSold = sold;
	}

	@Override
	public String getUrl() {
		String url = super.getUrl();
		// The three placeholders are distinct, so the replacement order does not matter. Example:
		// status 1, sold 0, page 2 gives /personal/uelist/1/0/2.
		url = url.replace(URL_PARAM_PAGE, Integer.toString(mPage));
		url = url.replace(URL_PARAM_STATUS, Integer.toString(mStatus));
		return url.replace(URL_PARAM_SOLD, Integer.toString(mSold));
	}
	
	@Override
	protected int getHttpRequestType() {
		return 2;
	}
	
	@Override
	public int isCookiedRequired() {
		return 2;
	}
	
	@Override
	protected FenriVoBasicResponse parseResponse(JSONObject jsonObject) throws JSONException {
		return new UserApiMyPublishEquipmentResponse(jsonObject);
	}
	
	public class UserApiMyPublishEquipmentResponse extends FenriVoBasicResponse{
		/** 二手机列表，本字段可能为空 */
		public final List<UserPublishEquipmentDetail> mUserPublishEquipmentList;
		public UserApiMyPublishEquipmentResponse(final JSONObject rawData) throws JSONException {
			super(rawData);
			mUserPublishEquipmentList=new ArrayList<UserPublishEquipmentDetail>();
			final JSONObject jsonObj=rawData.optJSONObject("result");
			// A missing "result" or "equipments" leaves the list empty rather than null.
			final JSONArray arrayObj=jsonObj==null?null:jsonObj.optJSONArray("equipments");
			if(arrayObj!=null){
				UserPublishEquipmentDetail item;
				JSONObject tempObj;
				for (int i = 0; i < arrayObj.length(); i++) {
					tempObj=arrayObj.getJSONObject(i);
					item=UserPublishEquipmentUtil.getUserPublishEquipmentDetail(tempObj);
					// Copies the query's status and sold values onto each item.
					item.setSearchStatus(mStatus);
					item.setSearchSold(mSold);
					mUserPublishEquipmentList.add(item);
				}
			}
		}
	}
}
