/*
 * Fetches one page of inquiry records for a customer number and maps each item to an
 * InquiryRecordEntity. The page number goes into the path through getUrl. The customer number is
 * added as a request parameter in getRequestParams. The session id is kept in a field and can be
 * swapped. The response constructor reads result.items in order; most keys are required and two
 * are treated as optional.
 */
package com.fenrivo.zalnevo.api.usercenter;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.kymjs.rxvolley.client.HttpParams;
import com.zalnevo.generator.entity.InquiryRecordEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 询盘列表接口
 */
public class UserApiInquiryList extends ZalneVoServerByVoApi {

    /**
     * Must match the token searched for in getUrl.
     */
    private final static String REQUEST_PARMAS_PAGE = "@page";
    private final static String RELATIVE_URL = "/personal/inquiry/list/" + REQUEST_PARMAS_PAGE;

    private int mPage;
    private String mSessionId;
    private String customerNumber;
    public UserApiInquiryList(int page, String sessionId, String customerNumber) {
        super(RELATIVE_URL);
        this.mPage = page;
        this.mSessionId = sessionId;
        this.customerNumber = customerNumber;
    }

    @Override
    public String getUrl() {
        // For example, page 4 gives a path ending in "/personal/inquiry/list/4".
        String requestUrl = super.getUrl().replace(REQUEST_PARMAS_PAGE, Integer.toString(mPage));
        return requestUrl;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
        // Added on top of whatever parameters the base class supplies.
        params.put("customerNumber", customerNumber);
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
        return new UserApiInquiryListResponse(response);
    }

    public class UserApiInquiryListResponse extends FenrivoBasicResponse{
        /**
         * Starts as null but is replaced with a fresh list in the constructor, so a constructed
         * response always holds a list, which is empty when "items" is empty.
         */
        public List<InquiryRecordEntity> mInquiryRecordEntity = null;

        public UserApiInquiryListResponse(JSONObject jsonObject) throws JSONException {
            super(jsonObject);
            mInquiryRecordEntity = new ArrayList<InquiryRecordEntity>();
            // A missing "result" or "items" throws JSONException before any record is built.
            JSONObject jsonObjectResult = jsonObject.getJSONObject("result");
            JSONArray jsonArrayItems = jsonObjectResult.getJSONArray("items");
            for (int i = 0; i < jsonArrayItems.length(); ++i) {
                InquiryRecordEntity inquiryRecordEntity = new InquiryRecordEntity();
                JSONObject joItem = jsonArrayItems.getJSONObject(i);
                inquiryRecordEntity.setEqId(joItem.getInt("eqId"));
                inquiryRecordEntity.setEqTitle(joItem.getString("eqTitle"));
                inquiryRecordEntity.setPriceInfo(joItem.getString("priceInfo"));
                inquiryRecordEntity.setAreaInfo(joItem.getString("areaInfo"));
                inquiryRecordEntity.setEqTimeInfo(joItem.getString("eqTimeInfo"));
                inquiryRecordEntity.setShowSold(joItem.getBoolean("showSold"));
                inquiryRecordEntity.setMidImageUrl(joItem.getString("midImageUrl"));
                inquiryRecordEntity.setDetailUrl(joItem.getString("detailUrl"));
                inquiryRecordEntity.setShowInspect(joItem.getBoolean("showInspect"));
                inquiryRecordEntity.setShowQuality(joItem.getBoolean("showQuality"));
                // Optional keys: when a key is absent, its setter is skipped and the entity keeps
                // its default value.
                if (joItem.has("extInquiryTimeStr")) {
                    inquiryRecordEntity.setExtInquiryTimeStr(joItem.getString("extInquiryTimeStr"));
                }
                if (joItem.has("extPhoneNum")) {
                    inquiryRecordEntity.setExtPhoneNum(joItem.getString("extPhoneNum"));
                }
                // Local clock time at parse, not a server value.
                inquiryRecordEntity.setModelCreateTime(System.currentTimeMillis());

                mInquiryRecordEntity.add(inquiryRecordEntity);
            }

        }
    }

}
