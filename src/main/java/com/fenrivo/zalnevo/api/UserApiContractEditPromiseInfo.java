/*
 * Sends edited promise information for a contract. Gson serializes the whole PermiseInfoEntity
 * into one JSON string under promiseInfo, and the base class handles the reply.
 */
package com.fenrivo.zalnevo.api;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.entity.PermiseInfoEntity;
import com.google.gson.Gson;
import com.kymjs.rxvolley.client.HttpParams;

public class UserApiContractEditPromiseInfo extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/contract/editPromiseInfo";

    private PermiseInfoEntity mEntity;

    public UserApiContractEditPromiseInfo(PermiseInfoEntity entity) {
        super(RELATIVE_URL);
        mEntity = entity;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
        Gson gson = new Gson();
        // Gson writes a null entity as the text null, and by default it leaves out fields that are
        // null.
        String sendParams = gson.toJson(mEntity);
        params.put("promiseInfo", sendParams);
        return params;
    }

    @Override
    protected int getHttpRequestType() {
        return 2;
    }

}
