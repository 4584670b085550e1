/*
 * Reports a fault-code search that found nothing, sending the same category, brand, model and code
 * along with a mobile number. getRequestParams adds these five fields to the base parameters. The
 * session id comes from this instance rather than the base class.
 */
package com.fenrivo.zalnevo.tools.api;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.kymjs.rxvolley.client.HttpParams;

/**
 * 当故障码网络请求没有结果的时候，通知服务器，以便服务器给发送短信提示，没有结果
 */

public class ToolsApiNoResultSend extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/faultCode/send";

    private int mCategoryId;
    private int mBrandId;
    private int mModelId;
    private String mFaultCode;
    /**
     * Set from the constructor's last argument; the overrides below return it and replace it.
     */
    private String mSessionId;
    private String mMobile;

    public ToolsApiNoResultSend(int categoryId, int brandId, int modelId, String faultCode, String mobile, String sessionId) {
        super(RELATIVE_URL);
        mCategoryId = categoryId;
        mBrandId = brandId;
        mModelId = modelId;
        mFaultCode = faultCode;
        mSessionId = sessionId;
        mMobile = mobile;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams httpParams = super.getRequestParams();

        httpParams.put("categoryId", mCategoryId);
        httpParams.put("brandId", mBrandId);
        httpParams.put("modelId", mModelId);
        httpParams.put("faultCode", mFaultCode);
        // Unlike the session id, the mobile number travels as a request parameter.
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
