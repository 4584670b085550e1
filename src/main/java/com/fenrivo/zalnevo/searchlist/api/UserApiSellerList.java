/*
 * Requests one page of a seller's equipment listing and reuses EquipmentResponseParser to decode
 * the reply. It sends the page index, type and seller id as request parameters on top of whatever
 * the base class adds.
 */
package com.fenrivo.zalnevo.searchlist.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 卖家设备列表
 */
public class UserApiSellerList extends ZalneVoServerByVoApi
{
    private static final String RELATIVE_URL="/seller/equipment/find";

    private int mEmployeeId;

    private int mPage;

    private String mType;

    /**
     * The argument order is page, id, type, which differs from the field order; swapping page and
     * id still compiles, since both are int.
     */
    public UserApiSellerList(int page,int id,String type)
    {
        super(RELATIVE_URL);
        mEmployeeId = id;
        mType =type;
        mPage = page;
    }

    @Override
    protected HttpParams getRequestParams()
    {
        HttpParams httpParams = super.getRequestParams();
        httpParams.put("pageIndex", mPage);
        httpParams.put("type", mType);
        httpParams.put("sellerId", mEmployeeId);
        return httpParams;
    }


    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException
    {
        return new EquipmentResponseParser(response);
    }

}
