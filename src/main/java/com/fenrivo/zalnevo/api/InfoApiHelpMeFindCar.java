/*
 * Submits a buy-match request to /buy/newMatch carrying the mobile, verification code, category,
 * brand, model, province, city, price, serial and second-category values. The constructor stores
 * every value, and getRequestParams copies them into the base class's parameters. The session id
 * goes separately through the getSessionId override, not as a form field. parseReponse builds an
 * UserApiInfoResponse, which turns the "result" object into a UserEntity and installs it as the
 * current user on two global singletons.
 */
package com.fenrivo.zalnevo.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.entity.UserEntity;
import com.fenrivo.zalnevo.searchlist.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.searchlist.constants.ZalneVoGlobal;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoApiHelpMeFindCar extends ZalneVoServerByVoApi{

	private static final String RELATIVE_URL = "/buy/newMatch";
	private String mMobile;
	private String mValidCode;
	private String mCategoryId;
	private String mBrandId;
	private String mModelId;
	private String mProvindeId;
	private String mCityId;
	private String mPriceStr;
	private String mSessionId;
	private String mSerialId;
	private String mSecondCategoryId;

	/**
	 * The arguments come in a different order from the field declarations, with sessionId ninth,
	 * so swapping neighbouring string arguments still compiles.
	 */
	public InfoApiHelpMeFindCar(String mobile, String validCode,String categoryId,String brandId,String modelId,
								String provindeId,String cityId,String priceStr,String sessionId,String serialId,String secondCategoryId) {
		super(RELATIVE_URL);
		mMobile = mobile;
		mValidCode = validCode;
		mCategoryId = categoryId;
		mBrandId = brandId;
		mModelId = modelId;
		mProvindeId = provindeId;
		mCityId = cityId;
		mPriceStr = priceStr;
		mSerialId = serialId;
		mSecondCategoryId = secondCategoryId;
		mSessionId = sessionId;
	}

    @Override
    protected HttpParams getRequestParams() {
        // Starting from the base parameters keeps anything the parent adds. The code sent as
        // "checkCode" comes from the validCode argument.
        HttpParams params = super.getRequestParams();
		params.put("mobile",mMobile);
		params.put("categoryId",mCategoryId);
		params.put("brandId",mBrandId);
		params.put("modelId",mModelId);
		params.put("provinceId",mProvindeId);
		params.put("checkCode",mValidCode);
		params.put("cityId",mCityId);
		params.put("priceStr",mPriceStr);
		params.put("serialId",mSerialId);
		params.put("secondCategoryId",mSecondCategoryId);
        return params;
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
	protected int getHttpRequestType() {
		// Returns the same request type code 2 as the other submitting requests here; the base
		// class interprets it.
		return 2;
	}

	public class UserApiInfoResponse extends FenrivoBasicResponse{

		public UserApiInfoResponse(JSONObject response) throws JSONException {
			super(response);
			// getJSONObject throws JSONException if "result" is missing or is not an object, and
			// then neither singleton is updated.
			JSONObject jUser = response.getJSONObject("result");
			UserEntity user = UserEntity.newInstance(jUser);
			ZalneVoGlobal.getInst().setUser(user);

			// Both singletons receive the same UserEntity instance, so a change made through one
			// is seen through the other.
			ZalneVoGlobalExtend.getInst().setUser(user);
		}
	}
	@Override
	protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException {
		return new UserApiInfoResponse(response);
	}
}
