/*
 * Submits an intention form. Every value is fixed at construction and sent as a request parameter
 * when getRequestParams runs: the selection choices go as int ids, and the contact details as
 * strings. The session id is the only field that can change after construction, through
 * setSessionId. The request type override matches the other submitting classes here.
 */
package com.fenrivo.zalnevo.api.usercenter;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.kymjs.rxvolley.client.HttpParams;

/**
 * 意向单
 */
public class UserApiPublishIntention extends ZalneVoServerByVoApi{
    private static final String RELATIVE_URL ="/intention/publish";
    /**
     * Ids are sent unchanged; this class checks no ranges.
     */
    private final int mCategoryId;
    private final int mBrandId;
    private final int mModelId;
    private final int mTonnageId;
    private final int mPriceId;
    private final int mYearsId;
    private final int mHoursId;
    private final int mProvinceId;
    private final int mCityId;
    private final String mName ;
    private final String mMobile;
    private final String mRemark;
    private final int mGender;
    /**
     * The only non-final field, so a new session can be set after the object is built.
     */
    private String mSessionId;

    public UserApiPublishIntention(int mCategoryId, int mBrandId, int mModelId, int mTonnageId,
                                   int mPriceId, int mYearsId, int mHoursId, int mProvinceId, int mCityId,
                                   String mName, String mMobile, String mRemark, int mGender, String mSessionId) {
        super(RELATIVE_URL);
        this.mCategoryId = mCategoryId;
        this.mBrandId = mBrandId;
        this.mModelId = mModelId;
        this.mTonnageId = mTonnageId;
        this.mPriceId = mPriceId;
        this.mYearsId = mYearsId;
        this.mHoursId = mHoursId;
        this.mProvinceId = mProvinceId;
        this.mCityId = mCityId;
        this.mName = mName;
        this.mMobile = mMobile;
        this.mRemark = mRemark;
        this.mGender = mGender;
        this.mSessionId = mSessionId;
    }

    @Override
    protected HttpParams getRequestParams(){
        HttpParams params = super.getRequestParams();
        // Parameter names drop the "Id" suffix: mCategoryId is sent as "category", mBrandId as
        // "brand", and so on through "city".
        params.put("category", mCategoryId);
        params.put("brand", mBrandId);
        params.put("model", mModelId);
        params.put("tonnage", mTonnageId);
        params.put("price", mPriceId);
        params.put("years", mYearsId);
        params.put("hours", mHoursId);
        params.put("province", mProvinceId);
        params.put("city", mCityId);
        params.put("name", mName);
        params.put("mobile", mMobile);
        // The remark is sent as given; unlike UserApiPostDepositReq, there is no empty-string
        // default here.
        params.put("remark", mRemark);
        params.put("gender", mGender);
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
    protected int getHttpRequestType(){
        return 2;
    }
}
