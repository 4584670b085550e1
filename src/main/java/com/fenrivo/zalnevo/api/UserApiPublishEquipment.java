/*
 * Publishes a new equipment listing. Every request field, the session included, comes from one
 * PublishParmasEntity. buildParams copies its values into form parameters, and the session
 * accessors read and write that same entity instead of a field on this class.
 */
package com.fenrivo.zalnevo.api;

import android.text.TextUtils;

import com.fenrivo.zalnevo.entity.PublishParmasEntity;
import com.kymjs.rxvolley.client.HttpParams;

public class UserApiPublishEquipment extends ZalneVoServerByVoApi {
    private static final String publishPath = "/me/newPublish";
    /**
     * Held by reference, so setSessionId below changes the caller's entity too.
     */
    private PublishParmasEntity publishParams;


    public UserApiPublishEquipment(PublishParmasEntity publishParams) {
        super(publishPath);
        this.publishParams = publishParams;
    }


    @Override
    protected HttpParams buildParams(){
        HttpParams params = super.buildParams();

        params.put("categoryId", publishParams.getCategoryId());
        params.put("brandId", publishParams.getBrandId());
        params.put("modelId", publishParams.getModelId());
        params.put("secondCategoryId", publishParams.getChildCategoryId());
        params.put("serialId", publishParams.getSerieId());
        params.put("hours", publishParams.getHours());
        // The price double is sent in Double.toString form, so 125000.0 becomes "125000.0";
        // outDate likewise goes out as the decimal text of a long.
        params.put("price", Double.toString(publishParams.getPrice()));

        params.put("province", publishParams.getProvince());
        params.put("city", publishParams.getCity());
        params.put("county", publishParams.getCounty());
        params.put("outDate", Long.toString(publishParams.getOutDate()));
        params.put("agentName", publishParams.getAgentName());
        params.put("gender", publishParams.getGender());
        params.put("agentMobile", publishParams.getAgentMobile());

        params.put("imageName", publishParams.getImageName());
        params.put("imageNames", publishParams.getImageNames());

        // desc is optional: null or empty text leaves the key out, while every other key is put.
        if(!TextUtils.isEmpty(publishParams.getDesc()))
            params.put("desc", publishParams.getDesc());

        return params;
    }



    @Override
    protected String getSessionId() {
        return publishParams.getSessionId();
    }

    @Override
    public void setSessionId(String sessionId) {
        publishParams.setSessionId(sessionId);
    }

    @Override
    protected int getMethod() {
        // Same method code 2 as the other parameter-submitting requests here.
        return 2;
    }

}
