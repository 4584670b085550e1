/*
 * Requests one forum user's profile by uid and maps the "items" object of the reply into a
 * BbsHomePageUserEntity. The constructor stores the uid, and getRequestParams adds it to the base
 * parameters. parseReponse hands the JSON to the inner response class, whose constructor fills the
 * entity.
 */
package com.fenrivo.zalnevo.api.bbs;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.kymjs.rxvolley.client.HttpParams;
import com.zalnevo.generator.entity.BbsHomePageUserEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取用户信息
 *
 */
public class BbsInfoApiGetUser extends ZalneVoServerByVoApi {
    /**
     * Resolved against the server of ZalneVoServerByVoApi, not the forum host in BbsServerApi.
     */
    private static final String RELATIVE_URL = "/bbsApi/getUserByUid";

    private final int mUId;

    public BbsInfoApiGetUser(int pUid) {
        super(RELATIVE_URL);
        mUId = pUid;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams paramsSdk = super.getRequestParams();

        // The uid is added on top of whatever parameters the base class has already put in.
        paramsSdk.put("uid", mUId);
        return paramsSdk;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jsonResponse) throws JSONException {
        return new BbsInfoApiGetUserResponse(jsonResponse);
    }

    public class BbsInfoApiGetUserResponse extends FenrivoBasicResponse {

        public final BbsHomePageUserEntity entity;

        public BbsInfoApiGetUserResponse(JSONObject jsonResponse) throws JSONException {
            super(jsonResponse);

            // getJSONObject, getInt and getString throw JSONException when "items" or any of these
            // keys is missing, so the whole parse fails rather than leaving a field unset. Only
            // bbsToken, checked below, is optional.
            JSONObject jo = jsonResponse.getJSONObject("items");
            entity = new BbsHomePageUserEntity();
            entity.setUid(jo.getInt("uid"));
            entity.setUserName(jo.getString("username"));
            entity.setAvatarBig(jo.getString("avatarBig"));
            entity.setAvatarMiddle(jo.getString("avatarMiddle"));
            entity.setAvatarSmall(jo.getString("avatarSmall"));
            entity.setGroup(jo.getString("group"));
            entity.setType(jo.getString("type"));
            entity.setCredit(jo.getInt("credit"));
            entity.setThreadNum(jo.getInt("threadnum"));
            entity.setReplyNum(jo.getInt("replynum"));
            entity.setFocusnum(jo.getInt("focusnum"));
            entity.setFanNum(jo.getInt("fansnum"));
            // This is the device clock at parse time, not a value sent by the server.
            entity.setModelCreateTime(System.currentTimeMillis());

            // When the token is absent, setBbsToken is not called, so the entity keeps its
            // default.
            if(jo.has("bbsToken")){
                entity.setBbsToken(jo.getString("bbsToken"));
            }
        }
    }

}
