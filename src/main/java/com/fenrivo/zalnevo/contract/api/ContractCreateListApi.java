/*
 * Requests one page of the current user's outside contracts, 50 per page, and parses the reply
 * into contract objects plus an overall record count. getRequestParams supplies the page index
 * given at construction, getSessionId attaches the logged-in user's session, and
 * ContractListApiResponse reads the result object's datas array item by item through Gson.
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

public class ContractCreateListApi extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/outContract/listOutContract";
    /**
     * Passed to the server unchanged; no range check is made here.
     */
    private int nPage;

    public ContractCreateListApi(int page) {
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
     * The session comes from the user held in ZalneVoGlobal, so the list belongs to whoever is
     * currently logged in.
     */
    @Override
    public String getSessionId() {
        return ZalneVoGlobal.getInst().getUser().getSessionId();
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException {
        return new ContractListApiResponse(response);
    }
    @Override
    protected int getHttpRequestType() {
        return 2;
    }

    public class ContractListApiResponse extends FenrivoBasicResponse{

        public List<OutsideContract> mList=new ArrayList<>();
        public int mTotal;

        public ContractListApiResponse(JSONObject jsonObject) throws JSONException {
            super(jsonObject);

            // Both the result object and its datas array must be present, otherwise a
            // JSONException ends the parse and no response object is produced.
            JSONObject result=jsonObject.getJSONObject("result");

            //总数
            mTotal=result.getInt("totalRecord");

            JSONArray jsArray=result.getJSONArray("datas");
            for (int i=0;i<jsArray.length();i++){
                JSONObject itemjs=jsArray.getJSONObject(i);
                Gson gson = new Gson();
                // Each element is turned back into text and mapped onto OutsideContract by field
                // name; an empty datas array leaves mList empty.
                OutsideContract item = gson.fromJson(itemjs.toString(), OutsideContract.class);
                mList.add(item);
            }
        }
    }
}
