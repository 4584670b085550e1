/*
 * Builds a request to the repair "updown" endpoint for one shop, carrying a type value and a
 * session id supplied by the caller. The shop id goes into the URL path and the type goes into the
 * request parameters. The base class calls the overrides below when it sends the request.
 */
package com.fenrivo.zalnevo.api.repair;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.kymjs.rxvolley.client.HttpParams;

public class UserRepairApiUpDown extends ZalneVoServerByVoApi {
    private final static String RELATIVE_URL = "/repair/updown/@id";
    private final static String REQUEST_PARMAS_ID = "@id";

    private int mShopId;
    private String mType;
    private String mSessionId;


    public UserRepairApiUpDown(int shopId, String type,String sessionId) {
        super(RELATIVE_URL);
        mShopId = shopId;
        mType = type;
        mSessionId = sessionId;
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
    public String getUrl() {
        // Swaps the "@id" placeholder in the base class's URL for the shop id, so shop 12 yields a
        // path ending "/repair/updown/12".
        return super.getUrl().replace(REQUEST_PARMAS_ID, Integer.toString(mShopId));
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams httpParams = super.getRequestParams();
        httpParams.put("type", mType);
        return httpParams;
    }


    @Override
    protected int getHttpRequestType() {
        return 2;
    }
}
