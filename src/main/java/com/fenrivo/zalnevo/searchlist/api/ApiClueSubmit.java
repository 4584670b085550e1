/*
 * Submits a clue to a fixed endpoint: category, brand, model, region, price, mobile, hours and
 * remarks. The constructor stores the values and trims a composite model id. getRequestParams then
 * adds them under named keys to the parameters the base class supplies.
 */
package com.fenrivo.zalnevo.searchlist.api;

import android.text.TextUtils;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.kymjs.rxvolley.client.HttpParams;

/**
 * <p/>
 * 提交线索接口
 */
public class ApiClueSubmit extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "https://m.market.example/api/buy/newMatch";
    String categoryId;
    String brandId;
    String modelId;
    String provinceId;
    String countyId;
    String cityId;
    String priceStr;
    String mobile;
    String hours;
    String remarks;

    public ApiClueSubmit(String categoryId, String brandId,String modelId,String provinceId,String cityId,String priceStr,String mobile,String hours,String remarks) {
        super(RELATIVE_URL);
        this.categoryId = categoryId;
        this.brandId = brandId;
        if(!TextUtils.isEmpty(modelId)){
            // The API's modelId is the plain id the model picker hands back ("401", sent as is);
            // a composite id keeps the part after the first underscore: "12_34" becomes "34".
            // A null or empty value leaves modelId null.
            this.modelId = modelId.substring(modelId.indexOf("_") + 1);
        }

        this.provinceId = provinceId;
        this.cityId = cityId;
        this.priceStr = priceStr;
        this.mobile = mobile;
        this.hours = hours;
        this.remarks = remarks;
    }

    @Override
    protected int getHttpRequestType() {
        return 2;
    }

    @Override
    public String getUrl() {
        // The constructor hands the same absolute URL to the base class, and this override returns
        // it unchanged, with no query string appended.
        return RELATIVE_URL;
    }

    @Override
    protected HttpParams getRequestParams() {
        // Values are added on top of whatever the base class already placed in params. They go out
        // exactly as the caller passed them, apart from modelId.
        HttpParams params = super.getRequestParams();
        params.put("categoryId", categoryId);
        params.put("brandId", brandId);
        params.put("modelId", modelId);
        params.put("provinceId", provinceId);
        params.put("cityId", cityId);
        params.put("priceStr", priceStr);

        params.put("mobile", mobile);
        params.put("hours",  hours);
        params.put("remarks",  remarks);

        // checkCode and countyId are always sent as empty strings, whatever the caller supplied.
        params.put("checkCode",  "");
        params.put("countyId", "");
        return params;
    }
}
