/*
 * Fetches one page, 50 records long, of outside contracts from the customer-contract endpoint
 * under the current user's session, and parses them into a list plus a total count. Its request,
 * session and parsing steps match the contract-creation list request step for step, differing only
 * in the endpoint path and the response class.
 */
package com.fenrivo.zalnevo.contract.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.contract.entity.OutsideContract;
import com.google.gson.Gson;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContractSignListApi extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/outContract/customerOutContract";
    private int nPage;

    public ContractSignListApi(int page) {
        super(RELATIVE_URL);
        nPage=page;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams params=new HttpParams();

        //合同列表页码
        params.put("pageIndex",nPage);
        //每页多少个数据，每一页的数据量保持为50
        params.put("pageSize",50);
        return params;
    }

    /**
     * Reads the session from the user held in ZalneVoGlobal each time it is called, rather than
     * one fixed at construction.
     */
    @Override
    public String getSessionId() {
        return ZalneVoGlobal.getInst().getUser().getSessionId();
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException {
        return new ContractSignListApiResponse(response);
    }
    @Override
    protected int getHttpRequestType() {
        return 2;
    }

    public class ContractSignListApiResponse extends FenrivoBasicResponse{

        public List<OutsideContract> mList=new ArrayList<>();
        public int mTotal;

        public ContractSignListApiResponse(JSONObject jsonObject) throws JSONException {
            super(jsonObject);

            // The result object and its datas array are both required; if either is missing a
            // JSONException ends the parse.
            JSONObject result=jsonObject.getJSONObject("result");

            //总数
            mTotal=result.getInt("totalRecord");

            JSONArray jsArray=result.getJSONArray("datas");
            for (int i=0;i<jsArray.length();i++){
                JSONObject itemjs=jsArray.getJSONObject(i);
                Gson gson = new Gson();
                // A new Gson is made for each element, and each element is turned back into text
                // before mapping; an empty array leaves mList empty.
                OutsideContract item = gson.fromJson(itemjs.toString(), OutsideContract.class);
                mList.add(item);
            }
        }
    }
}
