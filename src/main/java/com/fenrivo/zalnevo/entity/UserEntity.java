/*
 * Holds the logged-in user. newInstance reads it from a JSON object; ints and longs default to 0
 * and strings to null when their keys are missing. boxing turns a list of users into one string,
 * and unBoxing turns such a string back into a list, so the users can be stored as text and read
 * back later. The remaining members are plain getters and setters with no checks.
 */
package com.fenrivo.zalnevo.entity;

import com.fenrivo.zalnevo.searchlist.utils.ObjectStringUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in user as the login, register, bind and session calls return it (under "result"),
 * kept by ZalneVoGlobal in the preferences through boxing / unBoxing. sign is the session token
 * the requests send; the bundle flags are 1 when the third-party account is bound.
 */
public class UserEntity implements Serializable {
    /**
     * Zero when the JSON object lacks "uId".
     */
    private int uId;
    private String sign;
    private String sessionId;
    private String userName;
    private String nickName;
    private String realName;
    private String mobile;
    private String phone;
    private int gender;
    /**
     * Null unless the JSON object has a non-null "imagePath2".
     */
    private String imagePath2;
    private String roleType;
    private int realNameAuthStatus;
    private long created;
    private int bbsId;
    private String bbsToken;
    private String bbsGradeName;
    private int bbsIntegral;
    private int publishCnt;
    private int replyCnt;
    /**
     * These three flags are 0 when their keys are missing; 1 marks a bound third-party account.
     */
    private int isWeChatBundle;
    private int isQqBundle;
    private int isMicroBlogBundle;

    /** Reads the user object; keys it lacks keep their defaults. */
    public static UserEntity newInstance(JSONObject json) throws JSONException {
        // A null object raises a JSONException, so callers handle it the same way as malformed
        // data instead of getting a NullPointerException.
        if (json == null) {
            throw new JSONException("no user");
        }
        UserEntity entity = new UserEntity();
        // optInt gives 0 when the key is missing or its value cannot be read as a number, and it
        // never throws.
        entity.uId = json.optInt("uId");
        // isNull is true for a missing key and for JSON null. Without the check, optString would
        // return "" for a missing key and the text "null" for a JSON null. Examples: {"sign":null}
        // gives null, {} gives null, and {"sign":123} gives "123".
        entity.sign = json.isNull("sign") ? null : json.optString("sign");
        entity.sessionId = json.isNull("sessionId") ? null : json.optString("sessionId");
        entity.userName = json.isNull("userName") ? null : json.optString("userName");
        entity.nickName = json.isNull("nickName") ? null : json.optString("nickName");
        entity.realName = json.isNull("realName") ? null : json.optString("realName");
        entity.mobile = json.isNull("mobile") ? null : json.optString("mobile");
        entity.phone = json.isNull("phone") ? null : json.optString("phone");
        entity.gender = json.optInt("gender");
        entity.imagePath2 = json.isNull("imagePath2") ? null : json.optString("imagePath2");
        entity.roleType = json.isNull("roleType") ? null : json.optString("roleType");
        entity.realNameAuthStatus = json.optInt("realNameAuthStatus");
        // Read as a long so that values beyond the int range are kept whole.
        entity.created = json.optLong("created");
        entity.bbsId = json.optInt("bbsId");
        entity.bbsToken = json.isNull("bbsToken") ? null : json.optString("bbsToken");
        entity.bbsGradeName = json.isNull("bbsGradeName") ? null : json.optString("bbsGradeName");
        entity.bbsIntegral = json.optInt("bbsIntegral");
        entity.publishCnt = json.optInt("publishCnt");
        entity.replyCnt = json.optInt("replyCnt");
        // A missing key gives 0 here, the same as an unbound account.
        entity.isWeChatBundle = json.optInt("isWeChatBundle");
        entity.isQqBundle = json.optInt("isQqBundle");
        entity.isMicroBlogBundle = json.optInt("isMicroBlogBundle");
        return entity;
    }

    /** The list as one string for the preferences; "" for a null or empty list. */
    public static String boxing(List<UserEntity> list) {
        // An empty list produces "" instead of a serialized empty list.
        if (list == null || list.isEmpty()) {
            return "";
        }
        // The elements are copied into an ArrayList first, so the object that gets serialized is
        // always an ArrayList, whatever List type the caller passed in.
        return ObjectStringUtil.Object2String(new ArrayList<>(list));
    }

    /** The list boxing stored; empty when the string is empty or unreadable. */
    @SuppressWarnings("unchecked")
    public static List<UserEntity> unBoxing(String string) {
        // Any result that is not a List, including null, becomes a new empty list. The cast does
        // not check element types.
        Object list = ObjectStringUtil.String2Object(string);
        return list instanceof List ? (List<UserEntity>) list : new ArrayList<UserEntity>();
    }

    public int getuId() {
        return uId;
    }

    /**
     * The stored user is replaced only through these setters; none of them checks its value.
     */
    public void setuId(int uId) {
        this.uId = uId;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getImagePath2() {
        return imagePath2;
    }

    public void setImagePath2(String imagePath2) {
        this.imagePath2 = imagePath2;
    }

    public String getRoleType() {
        return roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public int getRealNameAuthStatus() {
        return realNameAuthStatus;
    }

    public void setRealNameAuthStatus(int realNameAuthStatus) {
        this.realNameAuthStatus = realNameAuthStatus;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public int getBbsId() {
        return bbsId;
    }

    public void setBbsId(int bbsId) {
        this.bbsId = bbsId;
    }

    public String getBbsToken() {
        return bbsToken;
    }

    public void setBbsToken(String bbsToken) {
        this.bbsToken = bbsToken;
    }

    public String getBbsGradeName() {
        return bbsGradeName;
    }

    public void setBbsGradeName(String bbsGradeName) {
        this.bbsGradeName = bbsGradeName;
    }

    public int getBbsIntegral() {
        return bbsIntegral;
    }

    public void setBbsIntegral(int bbsIntegral) {
        this.bbsIntegral = bbsIntegral;
    }

    public int getPublishCnt() {
        return publishCnt;
    }

    public void setPublishCnt(int publishCnt) {
        this.publishCnt = publishCnt;
    }

    public int getReplyCnt() {
        return replyCnt;
    }

    public void setReplyCnt(int replyCnt) {
        this.replyCnt = replyCnt;
    }

    public int getIsWeChatBundle() {
        return isWeChatBundle;
    }

    public void setIsWeChatBundle(int isWeChatBundle) {
        this.isWeChatBundle = isWeChatBundle;
    }

    public int getIsQqBundle() {
        return isQqBundle;
    }

    public void setIsQqBundle(int isQqBundle) {
        this.isQqBundle = isQqBundle;
    }

    public int getIsMicroBlogBundle() {
        return isMicroBlogBundle;
    }

    public void setIsMicroBlogBundle(int isMicroBlogBundle) {
        this.isMicroBlogBundle = isMicroBlogBundle;
    }
}
