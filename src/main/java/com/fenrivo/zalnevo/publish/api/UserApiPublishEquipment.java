/*
 * Publishes a new equipment listing from the form values in a PublishParmasEntity, posting them to
 * /me/newPublish. The entity is both the parameter source and the session store: getSessionId and
 * setSessionId read and write its session id. A session id changed through this request is
 * therefore visible to any other code holding the same entity.
 */
package com.fenrivo.zalnevo.publish.api;

import android.text.TextUtils;

import com.fenrivo.zalnevo.entity.PublishParmasEntity;
import com.fenrivo.zalnevo.searchlist.api.ZalneVoServerByVoApi;
import com.kymjs.rxvolley.client.HttpParams;

public class UserApiPublishEquipment extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/me/newPublish";

    private PublishParmasEntity mEntity;

    public UserApiPublishEquipment(PublishParmasEntity vEntity) {
        super(RELATIVE_URL);
        mEntity = vEntity;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
        params.put("categoryId", mEntity.getCategoryId());
        params.put("brandId", mEntity.getBrandId());
        params.put("modelId", mEntity.getModelId());
        params.put("secondCategoryId", mEntity.getChildCategoryId());
        params.put("serialId", mEntity.getSerieId());
        params.put("hours", mEntity.getHours());
        // Double.toString yields text with a decimal point, so a price of 1500 is sent as 1500.0.
        params.put("price", Double.toString(mEntity.getPrice()));
        params.put("province", mEntity.getProvince());
        params.put("city", mEntity.getCity());
        params.put("county", mEntity.getCounty());
        params.put("outDate", Long.toString( mEntity.getOutDate()));
        params.put("agentName", mEntity.getAgentName());
        params.put("gender", mEntity.getGender());
        params.put("agentMobile", mEntity.getAgentMobile());
        params.put("imageName", mEntity.getImageName());
        params.put("imageNames", mEntity.getImageNames());
        // desc, like licenseCardTime below, is skipped when null or empty. The edit request
        // instead sends desc unconditionally.
        if (!TextUtils.isEmpty(mEntity.getDesc())) {
            params.put("desc", mEntity.getDesc());
        }
        if (!TextUtils.isEmpty(mEntity.getmLicenseDate())) {//上牌日期
            params.put("licenseCardTime", mEntity.getmLicenseDate());
        }

        params.put("tonnage", mEntity.getmTonnage());//吨位
        params.put("travelMileage", mEntity.getmMileage());//行驶里程
        params.put("pumpVolume", mEntity.getmVolume());//泵送量
        return params;
    }

    /**
     * Declared protected here, while the other requests in this package widen it to public.
     */
    @Override
    protected String getSessionId() {
        return mEntity.getSessionId();
    }

    @Override
    public void setSessionId(String sessionId) {
        mEntity.setSessionId(sessionId);
    }

    @Override
    protected int getHttpRequestType() {
        return 2;
    }
}
