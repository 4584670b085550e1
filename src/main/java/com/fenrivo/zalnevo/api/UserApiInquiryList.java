/*
 * Fetches one page of the user's inquiry records for a customer number and maps each result item
 * to an InquiryRecordEntity. getUrl substitutes the page into the path, buildParams adds the
 * customer number as a form parameter, and the session is held locally behind the overridden
 * getter and setter. Unlike the intention list, the response reads no total, only the items array.
 */
package com.fenrivo.zalnevo.api;

import com.fenrivo.cehomesdk.vapi.FenrivoBasicResponse;
import com.fenrivo.zalnevo.dao.InquiryRecordEntity;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserApiInquiryList extends ZalneVoServerByVoApi {
    private static final String pagePlaceholder = "@page";
    private static final String inquiryListPath = "/personal/inquiry/list/@page";
    private String customerNumber;
    private String sessionId;
    private int page;
    public UserApiInquiryList(int page,String sessionId, String customerNumber) {
        super(inquiryListPath);
        this.page = page;
        this.sessionId = sessionId;
        this.customerNumber = customerNumber;
    }

    @Override
    public String getUrl() {
        // For page 2 the "@page" segment becomes "2", giving a path ending "/inquiry/list/2".
        return super.getUrl().replace(pagePlaceholder, Integer.toString(page));
    }

    @Override
    protected HttpParams buildParams(){
        HttpParams params = super.buildParams();
        // Whatever customerNumber was given, including null, is passed straight to HttpParams.put
        // with no check here.
        params.put("customerNumber", customerNumber);
        return params;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    protected FenrivoBasicResponse parseResponse(JSONObject json) throws JSONException {
        return new UserApiInquiryListResponse(json);
    }

    public class UserApiInquiryListResponse extends FenrivoBasicResponse {

        /**
         * Starts null and is set to a fresh list at the top of the constructor, so it is non-null
         * once the response exists, even when items is empty.
         */
        public List<InquiryRecordEntity> inquiries = null;

        public UserApiInquiryListResponse(JSONObject json) throws JSONException {
            super(json);

            inquiries = new ArrayList<>();
            // Only result.items is read; a missing result or items key throws JSONException.
            JSONObject resultJson = json.getJSONObject("result");
            JSONArray array = resultJson.getJSONArray("items");

            for (int i = 0; i < array.length(); i++) {
                // The json parameter is reassigned to each item, while resultJson keeps the outer
                // object.
                json = array.getJSONObject(i);
                InquiryRecordEntity inquiryRecordEntity = new InquiryRecordEntity();
                inquiryRecordEntity.setEqId(json.getInt("eqId"));
                inquiryRecordEntity.setCategoryName(json.getString("categoryName"));
                inquiryRecordEntity.setBrandName(json.getString("brandName"));
                inquiryRecordEntity.setModelName(json.getString("modelName"));
                inquiryRecordEntity.setPrice(json.getString("price"));
                inquiryRecordEntity.setProvinceName(json.getString("provinceName"));
                inquiryRecordEntity.setCityName(json.getString("cityName"));
                inquiryRecordEntity.setOutDate(json.getLong("outDate"));
                inquiryRecordEntity.setStatusStr(json.getString("statusStr"));
                inquiryRecordEntity.setImagePath1(json.getString("imagePath1"));
                inquiryRecordEntity.setImagePath2(json.getString("imagePath2"));
                inquiryRecordEntity.setImagePath3(json.getString("imagePath3"));
                inquiryRecordEntity.setOperateTime(json.getLong("operateTime"));
                inquiryRecordEntity.setInspectStatus(json.getInt("inspectStatus"));
                inquiryRecordEntity.setInspectStatusName(json.getString("inspectStatusName"));
                inquiryRecordEntity.setHours(json.getInt("hours"));
                inquiryRecordEntity.setHttpUrl(json.getString("httpUrl"));
                inquiryRecordEntity.setStatus(json.getInt("status"));
                inquiryRecordEntity.setLevel(json.getInt("level"));
                inquiryRecordEntity.setLevelName(json.getString("levelName"));
                // The server keys showInspect and showQuality are stored through setIsInspect and
                // setIsQuality, so the entity's names differ from the JSON names.
                inquiryRecordEntity.setIsInspect(json.getBoolean("showInspect"));
                inquiryRecordEntity.setIsQuality(json.getBoolean("showQuality"));
                inquiryRecordEntity.setPhoneNum(json.getString("phoneNum"));
                inquiryRecordEntity.setInquiryTimeStr(json.getString("inquiryTimeStr"));
                // Set from the device clock at parse time rather than from the item.
                inquiryRecordEntity.setModelCreateTime(System.currentTimeMillis());

                inquiries.add(inquiryRecordEntity);
            }
        }
    }
}
