/*
 * Fetches the records for one contract: the contract id given at construction is appended to the
 * URL as a query parameter, and each element of the reply's result array is turned into a
 * TjbItemEntity with Gson.
 */
package com.fenrivo.zalnevo.searchlist.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.searchlist.entity.TjbItemEntity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退机宝
 */
public class InfoApiGetTjbDetail extends ZalneVoServerByVoApi {

    private final static String RELATIVE_URL = "/app/eq/insurance.json";
    private String contractId;


    public InfoApiGetTjbDetail(String mContractId) {
        super(RELATIVE_URL);
        this.contractId = mContractId;
    }

    @Override
    public String getUrl() {
        // The id is concatenated as given, so a null id puts the literal text null into the query.
        return super.getUrl() + "?contractId="+contractId;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jsonObject) throws JSONException {
        return new InfoApiGetTjbResp(jsonObject);
    }

    public class InfoApiGetTjbResp extends FenrivoBasicResponse{
        public List<TjbItemEntity> tjbItemEntities = new ArrayList<TjbItemEntity>();
        public InfoApiGetTjbResp(JSONObject result) throws JSONException {
            super(result);
            Gson gson = new Gson();
            // getJSONArray throws JSONException when result is missing or is not an array, and
            // construction then fails; an empty array leaves the list empty.
            JSONArray jsonArray = result.getJSONArray("result");
            for(int i = 0; i < jsonArray.length(); i++){
                tjbItemEntities.add(gson.fromJson(jsonArray.get(i).toString(), TjbItemEntity.class));
            }
        }
    }
}
