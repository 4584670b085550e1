/*
 * Submits edits to one published equipment item, with the id selecting the item. Every field given
 * to the constructor becomes a request parameter, numbers as decimal strings. The request uses
 * type 2 and returns 2 from isCookiedRequired.
 */
package com.fenrivo.zalnevo.network;

import com.fenrivo.cehomesdk.http.RequestParams;

public class UserApiUsedEquipmentEdit extends ZalneVoServerApi {
	private static final String RELATIVE_URL = "/personal/ueedit";
	private final int mEquipmentId;
	private final int mBrandId;
	private final int mModelId;
	private final String mHours;
	private final String mPrice;
	private final int mProvinceId;
	private final int mCityId;
	private final String mBirthDate;
	private final String mAgentName;
	private final String mAgentMobile;
	private final String mImageId;
	private final String mDesc;
	private final int mConditionId;
	private final int mApplicationId;
	private final String mImageIds;

	/**
	 * Stores all fifteen arguments as given, with no checks.
	 */
	public UserApiUsedEquipmentEdit(final int equipmentId,final int brandId, final int modelId, 
			                        final String hours,final String price,final int provinceId, 
			                        final int cityId, final String birthdate, final String agentName,
			                        final String agentmobile,final String imageId,final String desc,
			                        final int conditionId,final int applicationid,final String imageIds) {
		super(RELATIVE_URL);
		mEquipmentId = equipmentId;
		mBrandId = brandId;
		mModelId = modelId;
		mHours = hours;
		mPrice  = price;
		mProvinceId = provinceId;
		mCityId = cityId;
		mBirthDate = birthdate;
		mAgentName = agentName;
		mAgentMobile = agentmobile;
		mImageId = imageId;
		mDesc = desc;
		mConditionId = conditionId;
		mApplicationId = applicationid;
		mImageIds = imageIds;
	}
	
	@Override
	protected RequestParams getRequestParams() {
		final RequestParams params = super.getRequestParams();
		// Integer ids are converted to strings here, while hours and price arrive as strings and
		// are sent unchanged.
		params.put("id",Integer.toString(mEquipmentId));
		params.put("brandId", Integer.toString(mBrandId));
		params.put("modelId", Integer.toString(mModelId));
		params.put("hours", mHours);
		params.put("price", mPrice);
		params.put("province",Integer.toString(mProvinceId));
		params.put("city", Integer.toString(mCityId));
		// origin is always the int 0; no constructor argument feeds it.
		params.put("origin", 0);
		// The single birthdate argument fills both outDate and buyDate, so the two are always
		// equal.
		params.put("outDate", mBirthDate);
		params.put("buyDate", mBirthDate);
		params.put("agentname", mAgentName);
		params.put("agentmobile", mAgentMobile);
		// Both the single imageId and the imageIds string are sent, and neither is derived from
		// the other.
		params.put("imageId", mImageId);
		params.put("desc", mDesc);
		params.put("condition", Integer.toString(mConditionId));
		params.put("application", Integer.toString(mApplicationId));
		params.put("imageIds", mImageIds);
		return params;
	}
	
	@Override
	protected int getHttpRequestType() {
		return 2;
	}
	
	@Override
	public int isCookiedRequired() {
		return 2;
	}
}
