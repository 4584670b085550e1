/*
 * Holds the values of one face-recognition authentication request: order number, user identifier,
 * random string, signature, app ID, licence, API version and a face ID. It has no logic; each
 * field is read and written only through its own getter and setter, nothing is validated, and
 * every field stays null until it is set.
 */
package com.fenrivo.zalnevo.entity;

public class FaceAuthTokenEntity {
    private String orderNo;          //            发起用户侧人脸识别唯一ID
    private String webankUserId;     //        是    客户在应用上的唯一标识或者手机号码
    private String randomStr;       //      是      随机字符串
    private String faceAuthSign;     //       是    签名值
    private String conAuthAppid;      //     是    微众开发者平台分配的 APPID
    private String conAuthLicence;     //     是    微众开发者平台分配的 Licence 值
    private String conAuthApiVersion;    //   是    接口版本
    /**
     * Unlike the fields above it, faceId carries no required mark; like them, it starts as null.
     */
    private String faceId;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getWebankUserId() {
        return webankUserId;
    }

    public void setWebankUserId(String webankUserId) {
        this.webankUserId = webankUserId;
    }

    public String getRandomStr() {
        return randomStr;
    }

    public void setRandomStr(String randomStr) {
        this.randomStr = randomStr;
    }

    public String getFaceAuthSign() {
        return faceAuthSign;
    }

    /**
     * Stores the given signature as is; nothing here computes or checks it against the other
     * fields.
     */
    public void setFaceAuthSign(String faceAuthSign) {
        this.faceAuthSign = faceAuthSign;
    }

    public String getConAuthAppid() {
        return conAuthAppid;
    }

    public void setConAuthAppid(String conAuthAppid) {
        this.conAuthAppid = conAuthAppid;
    }

    public String getConAuthLicence() {
        return conAuthLicence;
    }

    public void setConAuthLicence(String conAuthLicence) {
        this.conAuthLicence = conAuthLicence;
    }

    public String getConAuthApiVersion() {
        return conAuthApiVersion;
    }

    public void setConAuthApiVersion(String conAuthApiVersion) {
        this.conAuthApiVersion = conAuthApiVersion;
    }

    public String getFaceId() {
        return faceId;
    }

    public void setFaceId(String faceId) {
        this.faceId = faceId;
    }
}
