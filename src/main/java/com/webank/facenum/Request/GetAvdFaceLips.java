/*
 * Picks one of three body shapes from the compare type string and posts it to a URL, answering
 * with a GetAvdFaceLipsResponse whose Result holds lips, orderNo, bizSeqNo and submitKey. Each
 * param class fills deviceInfo, version and orderNo from Param's static fields in its constructor.
 * RequestParam adds name, idType and idNo, and the two classes other than the none one also carry
 * the caller's loginData as loginException. The values Param holds when requestExec runs are the
 * ones sent.
 */
package com.webank.facenum.Request;

import com.webank.mbank.wehttp.WeHttp;
import com.webank.mbank.wehttp.WeReq;
import com.webank.normal.net.BaseResponse;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GetAvdFaceLips {

    public static void requestExec(String baseUrl,String compareType,
                                   String loginData, WeReq.WeCallback<GetAvdFaceLipsResponse> callback) {
        Param request;
        // Any string other than "idCard", "sourceImage" or "none" returns before a request is
        // built, so the callback is never called; a null compareType throws NullPointerException
        // from equals.
        if (compareType.equals("idCard")) {//有姓名身份证照片对比模式
            RequestParam req = new RequestParam();
            req.loginException = loginData;
            request = req;
        } else if (compareType.equals("sourceImage")) {//原图对比模式
            SrcRequestParam req = new SrcRequestParam();
            req.loginException = loginData;
            request = req;
        } else if (compareType.equals("none")) {//无原图对比模式
            // In this mode loginData is dropped, since NoneRequestParam has no loginException
            // field.
            request = new NoneRequestParam();
        } else {
            return;
        }
        WeHttp.post(baseUrl)
                .bodyJson(request)
                .execute(GetAvdFaceLipsResponse.class, callback);
    }

    public static class GetAvdFaceLipsResponse extends BaseResponse<Result> {

    }

    public static class Result implements Serializable {
        public String lips;
        public String orderNo;
        public String bizSeqNo;
        public String submitKey;
    }

    public static class RequestParam extends Param {
        public String deviceInfo;
        public String version;
        public String orderNo;
        public String name;
        public String idType;
        public String idNo;
        public String loginException;

        public RequestParam() {
            this.deviceInfo = Param.getDeviceInfo();
            this.version = Param.getVersion();
            this.orderNo = Param.getOrderNo();
            this.name = Param.getName();
            this.idType = Param.getIdType();
            this.idNo = Param.getIdNo();
        }

        @Override
        public String toJson() {
            // The body keys match the field names; loginException is the only value not taken from
            // Param, and requestExec sets it after construction.
            Map<String, String> map = new HashMap<>();
            map.put("deviceInfo", deviceInfo);
            map.put("version", version);
            map.put("orderNo", orderNo);
            map.put("name", name);
            map.put("idType", idType);
            map.put("idNo", idNo);
            map.put("loginException", loginException);
            return new JSONObject(map).toString();
        }
    }

    public static class SrcRequestParam extends Param {
        public String deviceInfo;
        public String version;
        public String orderNo;
        public String loginException;

        /**
         * Unlike RequestParam, this class reads none of the identity fields name, idType and idNo
         * from Param.
         */
        public SrcRequestParam() {
            this.deviceInfo = Param.getDeviceInfo();
            this.version = Param.getVersion();
            this.orderNo = Param.getOrderNo();
        }

        @Override
        public String toJson() {
            Map<String, String> map = new HashMap<>();
            map.put("deviceInfo", deviceInfo);
            map.put("version", version);
            map.put("orderNo", orderNo);
            map.put("loginException", loginException);
            return new JSONObject(map).toString();
        }
    }

    public static class NoneRequestParam extends Param {
        public String deviceInfo;
        public String version;
        public String orderNo;

        public NoneRequestParam() {
            this.deviceInfo = Param.getDeviceInfo();
            this.version = Param.getVersion();
            this.orderNo = Param.getOrderNo();
        }

        @Override
        public String toJson() {
            // The none body is the subset all three classes share: deviceInfo, version and
            // orderNo.
            Map<String, String> map = new HashMap<>();
            map.put("deviceInfo", deviceInfo);
            map.put("version", version);
            map.put("orderNo", orderNo);

            return new JSONObject(map).toString();
        }
    }


}
