/*
 * Sends a login request whose JSON body depends on the compare type, and answers with a
 * LoginResponse whose Result holds lips, protocolName, protocolCorpName and needAuth. Both param
 * classes extend BaseParam directly, yet they read their values from Param's static getters at
 * construction, so Param must be filled first.
 */
package com.webank.facenum.Request;

import com.webank.mbank.wehttp.WeHttp;
import com.webank.mbank.wehttp.WeReq;
import com.webank.normal.net.BaseParam;
import com.webank.normal.net.BaseResponse;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoginRequest {
    public static void requestExec(String baseUrl, String compareType, WeReq.WeCallback<LoginResponse> callback) {
        BaseParam request;
        // Only "idCard" gets the identity fields; "sourceImage" and "none" both build
        // SrcRequestParam, so those two modes send the same body shape. Any other string returns
        // with no request and no callback.
        if (compareType.equals("idCard")) {//有姓名身份证照片对比模式
            RequestParam req = new RequestParam();
            request = req;
        } else if (compareType.equals("sourceImage")) {//原图对比模式
            SrcRequestParam req = new SrcRequestParam();
            request = req;
        } else if (compareType.equals("none")) {//无原图对比模式
            SrcRequestParam req = new SrcRequestParam();
            request = req;
        } else {
            return;
        }
        WeHttp.post(baseUrl)
                .bodyJson(request)
                .execute(LoginResponse.class, callback);
    }

    public static class LoginResponse extends BaseResponse<Result> {

    }

    public static class Result implements Serializable {
        public String lips;
        public String protocolName;  //协议名
        public String protocolCorpName;  //公司名称
        public String needAuth;
    }

    public static class SrcRequestParam extends BaseParam {
        public String deviceInfo;
        public String version;
        public String orderNo;
        public String compareType;

        public SrcRequestParam() {
            this.deviceInfo = Param.getDeviceInfo();
            this.version = Param.getVersion();
            this.orderNo = Param.getOrderNo();
            // compareType is read from Param.getCompareMode(), not from the compareType argument
            // of requestExec. The sent value therefore follows whatever setCompareMode last
            // stored, even when the argument picked a different branch.
            this.compareType = Param.getCompareMode();
        }

        @Override
        public String toJson() {
            Map<String, String> map = new HashMap<>();
            map.put("deviceInfo", deviceInfo);
            map.put("version", version);
            map.put("orderNo", orderNo);
            map.put("compareType", compareType);
            return new JSONObject(map).toString();
        }
    }

    public static class RequestParam extends BaseParam {

        public String deviceInfo;
        public String version;
        public String orderNo;
        public String name;
        public String idType;
        public String idNo;
        public String compareType;

        public RequestParam() {
            this.deviceInfo = Param.getDeviceInfo();
            this.version = Param.getVersion();
            this.orderNo = Param.getOrderNo();
            this.name = Param.getName();
            this.idType = Param.getIdType();
            this.idNo = Param.getIdNo();
            this.compareType = Param.getCompareMode();
        }

        @Override
        public String toJson() {
            Map<String, String> map = new HashMap<>();
            map.put("deviceInfo", deviceInfo);
            map.put("version", version);
            map.put("orderNo", orderNo);
            map.put("name", name);
            map.put("idType", idType);
            map.put("idNo", idNo);
            // With "idCard" the JSON carries name, idType and idNo on top of the four keys that
            // SrcRequestParam sends.
            map.put("compareType", compareType);
            return new JSONObject(map).toString();
        }
    }
}
