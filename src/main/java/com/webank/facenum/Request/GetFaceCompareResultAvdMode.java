/*
 * Sends a face video for comparison and answers with a GetResultAvdModeResponse holding sign,
 * retry, liveRate and similarity strings. The first overload chooses the param class by compare
 * mode, while the overload taking a source photo always uses SrcRequestParam. Every param class
 * snapshots csrfToken, deviceInfo, version and orderNo from Param's static fields in its
 * constructor, and RequestParam adds name, idType and idNo. The video is held as a File field that
 * toJson never writes, and the object goes to WeHttp's body method rather than bodyJson.
 */
package com.webank.facenum.Request;

import com.webank.mbank.wehttp.WeHttp;
import com.webank.mbank.wehttp.WeReq;
import com.webank.normal.net.BaseResponse;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GetFaceCompareResultAvdMode {
    //无姓名身份证照片模式  有姓名身份证照片对比模式
    public static void requestExec(String baseUrl,
                                   String compareMode,
                                   String videoPath,
                                   WeReq.WeCallback<GetResultAvdModeResponse> callback) {
        Param request;
        // Only "idCard" and "none" are accepted here; "sourceImage" has no branch, and the
        // photo-carrying overload below builds SrcRequestParam directly. Any other value returns
        // without sending or calling back.
        if (compareMode.equals("idCard")) {//有姓名身份证照片对比模式
            RequestParam req = new RequestParam();
            // new File only wraps the path and does not check that the file exists, so a missing
            // video is not noticed at this point.
            req.videoFile = new File(videoPath);
            request = req;
        } else if (compareMode.equals("none")) {//无姓名身份证照片模式
            NoneRequestParam req = new NoneRequestParam();
            req.videoFile = new File(videoPath);
            request = req;
        } else {
            return;
        }
        WeHttp.post(baseUrl)
                .body(request)
                .execute(GetResultAvdModeResponse.class, callback);
    }

    /**
     * This overload does not consult compareMode and always builds SrcRequestParam. The photo type
     * and photo string are copied as given into the JSON body, and the video path becomes the File
     * field.
     */
    public static void requestExec(String baseUrl,
                                   String sourcePhotoType,
                                   String sourcePhotoStr,
                                   String videoPath,
                                   WeReq.WeCallback<GetResultAvdModeResponse> callback) {
        SrcRequestParam request = new SrcRequestParam();
        request.sourcePhotoType = sourcePhotoType;
        request.sourcePhotoStr = sourcePhotoStr;
        request.videoFile = new File(videoPath);
        WeHttp.post(baseUrl)
                .body(request)
                .execute(GetResultAvdModeResponse.class, callback);
    }


    public static class GetResultAvdModeResponse extends BaseResponse<Result> {

    }

    public static class Result implements Serializable {
        public String sign;//人脸比对所用sign
        public String retry;//人脸比对失败选项
        public String liveRate;//活体得分
        public String similarity;//人脸比对得分
    }

    public static class RequestParam extends Param {
        public String csrfToken;
        public String deviceInfo;
        public String version;
        public String orderNo;
        public String name;
        public String idType;
        public String idNo;
        public File videoFile;

        public RequestParam() {
            this.csrfToken = Param.getCsrfToken();
            this.deviceInfo = Param.getDeviceInfo();
            this.version = Param.getVersion();
            this.orderNo = Param.getOrderNo();
            this.name = Param.getName();
            this.idType = Param.getIdType();
            this.idNo = Param.getIdNo();
        }

        @Override
        public String toJson() {
            // Besides the identity fields, csrfToken is read from Param here; videoFile is left
            // out of the map, so the JSON holds only these seven strings.
            Map<String, String> map = new HashMap<>();
            map.put("csrfToken", csrfToken);
            map.put("deviceInfo", deviceInfo);
            map.put("version", version);
            map.put("orderNo", orderNo);
            map.put("name", name);
            map.put("idType", idType);
            map.put("idNo", idNo);
            return new JSONObject(map).toString();
        }
    }

    public static class SrcRequestParam extends Param {
        public String csrfToken;
        public String deviceInfo;
        public String version;
        public String orderNo;
        public String sourcePhotoType;
        public String sourcePhotoStr;
        public File videoFile;

        public SrcRequestParam() {
            this.csrfToken = Param.getCsrfToken();
            this.deviceInfo = Param.getDeviceInfo();
            this.version = Param.getVersion();
            this.orderNo = Param.getOrderNo();
        }

        @Override
        public String toJson() {
            // sourcePhotoType and sourcePhotoStr are the only values not drawn from Param; the
            // five-argument requestExec sets them after construction.
            Map<String, String> map = new HashMap<>();
            map.put("csrfToken", csrfToken);
            map.put("deviceInfo", deviceInfo);
            map.put("version", version);
            map.put("orderNo", orderNo);
            map.put("sourcePhotoType", sourcePhotoType);
            map.put("sourcePhotoStr", sourcePhotoStr);
            return new JSONObject(map).toString();
        }
    }

    public static class NoneRequestParam extends Param {
        public String csrfToken;
        public String deviceInfo;
        public String version;
        public String orderNo;
        public File videoFile;

        public NoneRequestParam() {
            this.csrfToken = Param.getCsrfToken();
            this.deviceInfo = Param.getDeviceInfo();
            this.version = Param.getVersion();
            this.orderNo = Param.getOrderNo();
        }

        @Override
        public String toJson() {
            Map<String, String> map = new HashMap<>();
            map.put("csrfToken", csrfToken);
            map.put("deviceInfo", deviceInfo);
            map.put("version", version);
            map.put("orderNo", orderNo);
            return new JSONObject(map).toString();
        }
    }
}
