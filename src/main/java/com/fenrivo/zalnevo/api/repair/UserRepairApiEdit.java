/*
 * Sends the edit form of one shop. It reuses every field and the header handling of
 * RepairApiPublish under a path template, fills the template's @id with the shop id whenever the
 * url is read, and adds delIds to the posted fields.
 */
package com.fenrivo.zalnevo.api.repair;

import com.kymjs.rxvolley.client.HttpParams;

/**
 * 修改维修店铺: posts the edit form of one of the user's shops (id in the path); delIds names the
 * shop photos removed.
 */
public class UserRepairApiEdit extends RepairApiPublish {
    private static final String RELATIVE_URL = "/repair/edit/@id";
    private static final String REQUEST_PARMAS_ID = "@id";

    private int mShopId;
    private String mDelIds;

    public UserRepairApiEdit(int shopId, int shopType, String shopName, String serviceItems, String provinceId,
                             String cityId, String countyId, String address, String markAddress, String longitude,
                             String latitude, String imgsStr, String licenseImg, String bossName, String telephone,
                             String mobile, String content, String delIds, String sessionId) {
        super(RELATIVE_URL, shopType, shopName, serviceItems, provinceId, cityId, countyId, address, markAddress,
                longitude, latitude, imgsStr, licenseImg, bossName, telephone, mobile, content, sessionId);
        mShopId = shopId;
        mDelIds = delIds;
    }

    @Override
    public String getUrl() {
        // The id is substituted on each read, not stored; shop 15, for example, gives a url ending
        // in /repair/edit/15.
        return super.getUrl().replace(REQUEST_PARMAS_ID, Integer.toString(mShopId));
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
        // Added after all the inherited form fields.
        params.put("delIds", mDelIds);
        return params;
    }
}
