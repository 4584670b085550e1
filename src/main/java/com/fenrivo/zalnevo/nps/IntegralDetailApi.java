/*
 * Requests an employee's service evaluation rank by empId and parses the "result" object into an
 * IntegralDetail. Parsing also stores the detail's service model in TargetCache, keyed by its
 * toUserId. Building this response therefore updates that shared cache as a side effect.
 */
package com.fenrivo.zalnevo.nps;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.TargetCache;
import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.entity.IntegralDetail;
import com.google.gson.Gson;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

public class IntegralDetailApi extends ZalneVoServerByVoApi
{

    private static final String RELATIVE_URL = "/manager/getServiceEvaluationRank";

    private int employeeId;

    public IntegralDetailApi(int employeeId)
    {
        super(RELATIVE_URL);
        this.employeeId = employeeId;
    }

    @Override
    protected HttpParams getRequestParams()
    {
        HttpParams httpParams = super.getRequestParams();
        httpParams.put("empId", employeeId);
        return httpParams;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jo) throws JSONException
    {
        return new IntegralDetailResponse(jo);
    }

    /**
     * The class is static, so it can be built without an outer IntegralDetailApi instance.
     */
    public static class IntegralDetailResponse extends FenrivoBasicResponse
    {
        public IntegralDetail integralDetail;

        public IntegralDetailResponse(JSONObject jo) throws JSONException
        {
            super(jo);

            // isNull is true both for a missing key and for a JSON null. In either case
            // integralDetail stays null and the cache is not touched.
            if (jo.isNull("result"))
            {
                return;
            }
            JSONObject subjo= jo.getJSONObject("result");
            // The object is turned back into text for Gson to parse. The cache entry below is
            // written only if this parse succeeds, and its key is the toUserId as a string.
            integralDetail = new Gson().fromJson(subjo.toString(), IntegralDetail.class);
            //按toUserId缓存服务模型
            TargetCache.getInst().setItem(""+integralDetail.getToUserId(),integralDetail.getServiceModel());
        }
    }
}
