/*
 * Edits one saved intention: its id fills the URL path, and thirteen criteria and contact fields
 * are sent as request parameters. Every value is fixed at construction except the session id,
 * which the setter may replace before sending.
 */
package com.fenrivo.zalnevo.api.usercenter;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.kymjs.rxvolley.client.HttpParams;

/**
 * 个人中心-修改意向
 */
public class UserApiEditIntention extends ZalneVoServerByVoApi {
    private final static String RELATIVE_URL = "/intention/edit/@intendid";
    private final static String REQUEST_PARAM_INTENDID = "@intendid";

    private final int mIntendId;
    private final int mCategoryId;
    private final int mBrandId;
    private final int mModelId;
    private final int mPriceId;
    private final int mTonnageId;
    private final int mYearsId;
    private final int mHoursId;
    private final int mProvinceId;
    private final int mCityId;
    private final String mName;
    private final String mMobile;
    private final String mRemark;
    private final int mGender;

    private String mSessionId;

    /**
     * The arguments are positional and mostly ints, so swapping two ids still compiles but sends
     * the wrong criteria. The order is intendid, category, brand, model, price, tonnage, years,
     * hours, province, city, then name, mobile, remark, gender and session id.
     */
    public UserApiEditIntention(int intendid,int categoryid, int brandid,
                                int modelid, int priceid, int tonnageid,
                                int yearsid, int hoursid,
                                int provinceid, int cityid,
                                String name, String mobile, String remark,
                                int gender,String sessionid) {
        super(RELATIVE_URL);

        this.mIntendId=intendid;
        this.mCategoryId=categoryid;
        this.mBrandId=brandid;
        this.mModelId=modelid;
        this.mPriceId=priceid;
        this.mTonnageId =tonnageid;
        this.mYearsId=yearsid;
        this.mHoursId=hoursid;
        this.mProvinceId=provinceid;
        this.mCityId=cityid;
        this.mName=name;
        this.mMobile=mobile;
        this.mRemark=remark;
        this.mGender=gender;

        this.mSessionId=sessionid;
    }

    @Override
    public String getUrl() {
        // Intention 9, for example, yields "/intention/edit/9".
        return super.getUrl().replace(REQUEST_PARAM_INTENDID, Integer.toString(mIntendId));
    }

    @Override
    protected HttpParams getRequestParams() {
        // Each field maps to a short key without the "Id" suffix, so mCategoryId becomes
        // "category". The int ids are passed to put as ints.
        HttpParams httpParams = super.getRequestParams();
        httpParams.put("category", mCategoryId);
        httpParams.put("brand", mBrandId);
        httpParams.put("model", mModelId);
        httpParams.put("price", mPriceId);
        httpParams.put("tonnage", mTonnageId);
        httpParams.put("years", mYearsId);
        httpParams.put("hours", mHoursId);
        httpParams.put("province", mProvinceId);
        httpParams.put("city", mCityId);
        httpParams.put("name", mName);
        httpParams.put("mobile", mMobile);
        httpParams.put("remark", mRemark);
        // Gender is the only int turned into a string before it is added.
        httpParams.put("gender", Integer.toString(mGender));
        return httpParams;
    }

    @Override
    public String getSessionId() {
        return mSessionId;
    }

    @Override
    public void setSessionId(String sessionId) {
        this.mSessionId = sessionId;
    }

    @Override
    protected int getHttpRequestType() {
        return 2;
    }

}
