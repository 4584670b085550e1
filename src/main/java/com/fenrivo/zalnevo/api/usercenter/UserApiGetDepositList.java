/*
 * Requests one page of tasks from a flow task endpoint and turns each element of result.datas into
 * a DepositEntity with Gson. Paging and filter values are sent as request parameters rather than
 * in the path. The session id is read from the global login state each time it is asked for, not
 * stored.
 */
package com.fenrivo.zalnevo.api.usercenter;

import android.text.TextUtils;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.entity.usercenter.DepositEntity;
import com.google.gson.Gson;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserApiGetDepositList extends ZalneVoServerByVoApi{
    private static final String RELATIVE_URL ="/flow/task/findMyStartTask";
    private int page;

    public UserApiGetDepositList(int page) {
        super(RELATIVE_URL);
        this.page = page;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
        // flowModelId and pageSize are the same for every request; only pageIndex varies between
        // instances.
        params.put("flowModelId", 1);
        params.put("pageIndex", page);
        params.put("pageSize", 20);

        return params;
    }

    @Override
    public String getSessionId() {
        // Checks the login state on every call, so a login or logout after construction is picked
        // up; when logged out, an empty string is sent.
        return ZalneVoGlobal.getInst().isLogin() ? ZalneVoGlobal.getInst().getUser().getSign() : "";
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException {
        return new UserApiGetDepositListResponse(response);
    }

    public class UserApiGetDepositListResponse extends FenrivoBasicResponse{
        public List<DepositEntity>  mList = new ArrayList<DepositEntity>();
        public UserApiGetDepositListResponse(JSONObject jsonObject) throws JSONException {
            super(jsonObject);
            // With Android's org.json, a JSON null under "result" comes back as the text "null".
            // The next check filters that out, so an absent result gives an empty list rather than
            // an exception.
            String jsonResult = jsonObject.getString("result");
            if(!TextUtils.isEmpty(jsonResult)&&!TextUtils.equals("null", jsonResult)){
                JSONArray depositArray  = jsonObject.getJSONObject("result").getJSONArray("datas");
                for (int i = 0; i< depositArray.length(); i++) {
                    JSONObject jsonObject2 = depositArray.getJSONObject(i);
                    // Gson maps each element by DepositEntity's field names and ignores keys that
                    // have no matching field.
                    DepositEntity model  = new Gson().fromJson(jsonObject2.toString(), DepositEntity.class);

                    mList.add(model);
                }
            }
        }
    }
}
