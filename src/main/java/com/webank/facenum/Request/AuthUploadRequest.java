/*
 * Posts the user and identity values held in Param's static fields to the given URL, with the JSON
 * body built by RequestParam.toJson. The reply comes back through a WeReq callback typed to
 * AuthUploadResponse, whose Result declares no fields of its own.
 */
package com.webank.facenum.Request;

import com.webank.mbank.wehttp.WeHttp;
import com.webank.mbank.wehttp.WeReq;
import com.webank.normal.net.BaseResponse;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AuthUploadRequest {

    public static void requestExec(String baseUrl, WeReq.WeCallback<AuthUploadResponse> callback) {
        // The constructor copies Param's static values at this moment, so setUserId, setOrderNo,
        // setName, setIdType and setIdNo must run before requestExec for the body to carry them.
        RequestParam request = new RequestParam();
        WeHttp.post(baseUrl)
                .bodyJson(request)
                .execute(AuthUploadResponse.class, callback);
    }

    public static class AuthUploadResponse extends BaseResponse<Result> {
    }

    public static class Result implements Serializable {

    }

    public static class RequestParam extends Param {
        public String userId;
        public String orderNo;
        public String name;
        public String idType;
        public String idNo;

        public RequestParam() {
            this.userId = Param.getUserId();
            this.orderNo = Param.getOrderNo();
            this.name = Param.getName();
            this.idType = Param.getIdType();
            this.idNo = Param.getIdNo();
        }

        @Override
        public String toJson() {
            Map<String, String> map = new HashMap<>();
            map.put("userId", userId);
            map.put("orderNo", orderNo);
            map.put("name", name);
            map.put("idType", idType);
            map.put("idNo", idNo);
            return new JSONObject(map).toString();
        }
    }
}
