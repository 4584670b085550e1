/*
 * Sends a decision on a flow task node. The constructor captures the flow instance, node instance,
 * operator and handling result, and getRequestParams adds them to the base class's parameters. As
 * in UserApiGetDepositList, the session id is read from the global login state on each call.
 */
package com.fenrivo.zalnevo.api.usercenter;

import android.text.TextUtils;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.kymjs.rxvolley.client.HttpParams;

public class UserApiPostDepositReq extends ZalneVoServerByVoApi{
    private static final String RELATIVE_URL ="/flow/task/aduit";
    private String flowInsId;
    private String nodeInsId;
    private String operatorId;
    private String operator;
    private String handleResult;
    private String remark;
    public UserApiPostDepositReq(String flowInsId, String nodeInsId,
                                 String operatorId, String operator, String handleResult, String remark) {
        super(RELATIVE_URL);
        this.flowInsId = flowInsId;
        this.nodeInsId = nodeInsId;
        this.operatorId = operatorId;
        this.operator = operator;
        this.handleResult = handleResult;
        this.remark = remark;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
        params.put("flowInsId", flowInsId);
        params.put("nodeInsId", nodeInsId);
        params.put("operatorId", operatorId);
        params.put("operator", operator);
        params.put("handleResult", handleResult);
        // A null or empty remark is sent as "", so the parameter is always present; the other
        // fields are passed exactly as given.
        params.put("remark", TextUtils.isEmpty(remark)?"":remark);
        return params;
    }

    @Override
    public String getSessionId() {
        return ZalneVoGlobal.getInst().isLogin() ? ZalneVoGlobal.getInst().getUser().getSign() : "";
    }

    @Override
    protected int getHttpRequestType() {
        // Returns the same request type value as the other submitting classes in this package.
        return 2;
    }
}
