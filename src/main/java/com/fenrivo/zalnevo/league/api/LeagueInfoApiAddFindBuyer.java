/*
 * Submits a new dealer "find buyer" order built from a category id, a brand group and a tonnage.
 * These are sent as request parameters on top of whatever the base class supplies.
 */
package com.fenrivo.zalnevo.league.api;

import com.fenrivo.zalnevo.searchlist.api.ZalneVoServerByVoApi;
import com.kymjs.rxvolley.client.HttpParams;

public class LeagueInfoApiAddFindBuyer extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/unionerAndDealer/dealerOrder/add";
    private String mSessionId;
    private int mCategoryId;
    private String mGroupBrand;
    private String mTonnage;


    public LeagueInfoApiAddFindBuyer(int categoryId, String groupBrand, String tonnageId, String sessioId) {
        super(RELATIVE_URL);
        this.mSessionId = sessioId;
        this.mCategoryId = categoryId;
        this.mGroupBrand = groupBrand;
        this.mTonnage = tonnageId;
    }


    @Override
    protected String getSessionId() {
        return mSessionId;
    }

    @Override
    public void setSessionId(String mSessionId) {
        this.mSessionId = mSessionId;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams httpParams = super.getRequestParams();
        // The int category id is sent as its decimal string. The tonnageId constructor argument
        // goes out under the key "tonnage".
        httpParams.put("categoryId", String.valueOf(mCategoryId));
        httpParams.put("groupBrand", mGroupBrand);
        httpParams.put("tonnage", mTonnage);
        return httpParams;
    }

    @Override
    protected int getHttpRequestType() {
        // Overrides the base class's request type with the value 2.
        return 2;
    }

}
