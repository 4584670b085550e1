/*
 * Fetches a user's contracts under a given session id, with an optional filter by contract type.
 * getRequestParams builds a fresh FenriVoHttpParams that holds only the type. The response walks
 * result.items and uses Gson to map each entry to a ContractItemEntity, keeping result.total as
 * the overall count.
 */
package com.fenrivo.zalnevo.api;

import android.text.TextUtils;

import fenrivo.sdk.rxvolley.FenriVoHttpParams;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.entity.usercenter.ContractItemEntity;
import com.google.gson.Gson;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserApiGetContractList extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/contract/list.json";
    private String mSessionId;
    /**
     * Null when the one-argument constructor is used, so no type filter is sent.
     */
    private String contractType;

    public UserApiGetContractList(String sessionId) {
        super(RELATIVE_URL);
        this.mSessionId = sessionId;
    }

    public UserApiGetContractList(String sessionId, String contractType) {
        super(RELATIVE_URL);
        this.mSessionId = sessionId;
        this.contractType = contractType;
    }
    
    @Override
    protected HttpParams getRequestParams() {
        // Does not start from super.getRequestParams(), so no params from the base class are
        // included. With no type, the params object is empty.
        FenriVoHttpParams params = new FenriVoHttpParams();
        if (!TextUtils.isEmpty(contractType)) {
            params.put("type", contractType);
        }
        return params;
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
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException {
        return new UserApiGetContractListResponse(response);
    }

    public class UserApiGetContractListResponse extends FenrivoBasicResponse {

        public List<ContractItemEntity> mList;

        /**
         * Read from result.total. It can differ from mList.size(), and nothing here checks one
         * against the other.
         */
        public int mTotal;

        public UserApiGetContractListResponse(JSONObject json) throws JSONException {
            super(json);
            // Created before parsing, so an empty items array leaves an empty list rather than
            // null.
            mList = new ArrayList<ContractItemEntity>();

            JSONObject result = json.getJSONObject("result");
            mTotal = result.getInt("total");

            JSONArray listArray = result.getJSONArray("items");
            ContractItemEntity item;
            JSONObject mSubItemJson;
            // Items are added in array order. A non-object entry makes getJSONObject throw, and
            // the whole response fails.
            for (int i = 0; i < listArray.length(); i++) {
                mSubItemJson = listArray.getJSONObject(i);
                Gson gson = new Gson();
                item = gson.fromJson(mSubItemJson.toString(),
                        ContractItemEntity.class);
                mList.add(item);
            }
        }

    }
}
