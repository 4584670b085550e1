/*
 * Submits a find-car request to /buy/newMatch with the mobile number, check code and the chosen
 * category, brand, model, province, city, price and serial ids as request parameters. The request
 * uses a session id supplied by the caller. A successful parse builds a UserEntity from the result
 * object and installs it as ZalneVoGlobal's user, so sending this request also changes the global
 * user.
 */
package com.fenrivo.zalnevo.userviews.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.entity.UserEntity;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoApiHelpMeFindCar extends ZalneVoServerByVoApi {

    private static final String RELATIVE_URL = "/buy/newMatch";

    private String mMobile;
    private String mCategoryId;
    private String mBrandId;
    private String mModelId;
    private String mProvindeId;
    private String mCityId;
    private String mPriceStr;
    private String mSerialId;
    private String mSecondCategoryId;
    /**
     * getSessionId returns this value and setSessionId replaces it, so the request uses the
     * caller's session and not the base class's.
     */
    private String mSessionId;
    private String mValidCode;

    /**
     * The parameter order differs from the field order: validCode comes second and sessionId
     * follows priceStr. All eleven are Strings, so a swapped argument still compiles.
     */
    public InfoApiHelpMeFindCar(String mobile, String validCode, String categoryId, String brandId, String modelId, String provinceId, String cityId, String priceStr,
    String sessionId, String serialId, String secondCategoryId) {
        super(RELATIVE_URL);
        mMobile = mobile;
        mValidCode = validCode;
        mCategoryId = categoryId;
        mBrandId = brandId;
        mModelId = modelId;
        mProvindeId = provinceId;
        mCityId = cityId;
        mPriceStr = priceStr;
        mSerialId = serialId;
        mSecondCategoryId = secondCategoryId;
        mSessionId = sessionId;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
        params.put("mobile", mMobile);
        params.put("categoryId", mCategoryId);
        params.put("brandId", mBrandId);
        params.put("modelId", mModelId);
        // The field spelled mProvindeId is sent under the key "provinceId".
        params.put("provinceId", mProvindeId);
        // The verification code goes out under the key "checkCode", not under a name like its
        // field's.
        params.put("checkCode", mValidCode);
        params.put("cityId", mCityId);
        params.put("priceStr", mPriceStr);
        params.put("serialId", mSerialId);
        params.put("secondCategoryId", mSecondCategoryId);
        // The session id is not a parameter here; it is supplied through getSessionId.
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
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException {
        FenrivoBasicResponse ret = new UserApiInfoResponse(response);
        return ret;
    }

    @Override
    protected int getHttpRequestType() {
        return 2;
    }

    public class UserApiInfoResponse extends FenrivoBasicResponse {
        public UserApiInfoResponse(JSONObject response) throws JSONException {
            super(response);
            // getJSONObject throws if result is missing or is not an object, and in that case the
            // global user is left as it was.
            UserEntity entity = UserEntity.newInstance(response.getJSONObject("result"));
            ZalneVoGlobal.getInst().setUser(entity);
        }
    }
}
