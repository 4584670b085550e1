/*
 * Sends the edited fields of an existing equipment listing to the server, targeting it by putting
 * its numeric id into the URL path. The constructor captures the id, a PublishParmasEntity holding
 * the form values, a session id and a lock flag, and getUrl and getRequestParams read them when
 * the request is built. Unlike the new-publish request, desc is always sent here and lockEqImage
 * is added. The session id lives in this object rather than in the entity.
 */
package com.fenrivo.zalnevo.publish.api;

import android.text.TextUtils;

import com.fenrivo.zalnevo.entity.PublishParmasEntity;
import com.fenrivo.zalnevo.searchlist.api.ZalneVoServerByVoApi;
import com.kymjs.rxvolley.client.HttpParams;

public class UserApiEditEquipment extends ZalneVoServerByVoApi {

    private static final String REQUEST_PARMAS_EQID = "@eqId";
    private static final String RELATIVE_URL = "/me/edit/@eqId";

    private int mEqid;

    private String mSessionId;

    private PublishParmasEntity mEquipmentParmasEntity;


    private boolean mIsLocked;

    public UserApiEditEquipment(int vEqId, PublishParmasEntity vEquipmentParmasEntity, String sessionId, boolean isLocked) {
        super(RELATIVE_URL);
        mEqid = vEqId;
        mEquipmentParmasEntity = vEquipmentParmasEntity;
        mSessionId = sessionId;
        this.mIsLocked = isLocked;
    }

    @Override
    public String getUrl() {
        // Replaces every @eqId in the base URL with the id. For example, if the base URL ends in
        // /me/edit/@eqId, id 42 gives /me/edit/42.
        return super.getUrl().replace(REQUEST_PARMAS_EQID, Integer.toString(mEqid));
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
        params.put("categoryId", mEquipmentParmasEntity.getCategoryId());
        params.put("brandId", mEquipmentParmasEntity.getBrandId());
        params.put("modelId", mEquipmentParmasEntity.getModelId());
        params.put("hours", mEquipmentParmasEntity.getHours());

        params.put("serialId", mEquipmentParmasEntity.getSerieId());
        params.put("secondCategoryId", mEquipmentParmasEntity.getChildCategoryId());
        // String.valueOf turns whatever numeric type getPrice returns into its decimal text.
        params.put("price",String.valueOf( mEquipmentParmasEntity.getPrice()));
        params.put("province", mEquipmentParmasEntity.getProvince());
        params.put("city", mEquipmentParmasEntity.getCity());
        params.put("county", mEquipmentParmasEntity.getCounty());
        params.put("outDate", Long.toString( mEquipmentParmasEntity.getOutDate()));
        params.put("agentName", mEquipmentParmasEntity.getAgentName());
        params.put("gender", mEquipmentParmasEntity.getGender());
        params.put("agentMobile", mEquipmentParmasEntity.getAgentMobile());
        params.put("imageName", mEquipmentParmasEntity.getImageName());
        params.put("imageNames", mEquipmentParmasEntity.getImageNames());

        params.put("desc", mEquipmentParmasEntity.getDesc());
        // Concatenating with an empty string sends the flag as the text "true" or "false".
        params.put("lockEqImage", "" + mIsLocked);

        // TextUtils.isEmpty is true for both null and "", so in either case the licenseCardTime
        // key is left out entirely rather than sent blank.
        if (!TextUtils.isEmpty(mEquipmentParmasEntity.getmLicenseDate())) {//上牌日期
            params.put("licenseCardTime", mEquipmentParmasEntity.getmLicenseDate());
        }
        params.put("tonnage", mEquipmentParmasEntity.getmTonnage());//吨位
        params.put("travelMileage", mEquipmentParmasEntity.getmMileage());//行驶里程
        params.put("pumpVolume", mEquipmentParmasEntity.getmVolume());//泵送量
        return params;
    }

    /**
     * Returns the id given to the constructor until setSessionId overwrites it.
     */
    @Override
    public String getSessionId() {
        return mSessionId;
    }

    @Override
    public void setSessionId(String sessionId) {
        mSessionId = sessionId;
    }

    @Override
    protected int getHttpRequestType() {
        return 2;
    }
}
