/*
 * Tells the server that a year search returned nothing, repeating the category, brand, model and
 * serial code together with a mobile number. getRequestParams adds these five fields to the base
 * parameters. The session id is held by each instance through the overridden accessors.
 */
package com.fenrivo.zalnevo.tools.api;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.kymjs.rxvolley.client.HttpParams;

/**
 * 当年份查询网络请求没有结果的时候，通知服务器，以便服务器给发送短信提示，没有结果
 */

public class ToolsApiYearSearchNoResultSend extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/yearQuery/send";

    private int mCategoryId;
    private int mBrandId;
    private int mModelId;
    private String mSearialCode;
    /**
     * Comes from the constructor's last argument, although it is assigned before the mobile
     * number; getSessionId returns it and setSessionId replaces it.
     */
    private String mSessionId;
    private String mMobile;

    public ToolsApiYearSearchNoResultSend(int categoryId, int brandId, int modelId, String serialCode, String mobile, String sessionId) {
        super(RELATIVE_URL);
        mCategoryId = categoryId;
        mBrandId = brandId;
        mModelId = modelId;
        mSearialCode = serialCode;
        mSessionId = sessionId;
        mMobile = mobile;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams httpParams = super.getRequestParams();

        httpParams.put("categoryId", mCategoryId);
        httpParams.put("brandId", mBrandId);
        httpParams.put("modelId", mModelId);
        // Sent under serialCode, the same key the search request uses.
        httpParams.put("serialCode", mSearialCode);
        httpParams.put("mobile", mMobile);

        return httpParams;
    }


    @Override
    public String getSessionId() {
        return mSessionId;
    }

    @Override
    public void setSessionId(String sessionId) {
        mSessionId = sessionId;
    }


}
