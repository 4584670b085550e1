/*
 * Fetches the IM contact for a given IM id and parses "result" into an ImUserEntity, exposed
 * through the response's public field. The display-name rule matches UserApiGetToken, but nothing
 * is stored globally.
 */
package com.fenrivo.zalnevo.moduleadapter.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.im.entity.ImUserEntity;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class UserApiGetUserIMInfo extends ZalneVoServerByVoApi {

    private static final String RELATIVE_URL = "/app/im/contacts/getByImId?imId=%s";

    String managerId;

    public UserApiGetUserIMInfo(String managerId) {
        super(RELATIVE_URL);
        this.managerId = managerId;
    }

    @Override
    public String getUrl() {
        // Uses the base class URL as a format string with managerId as its argument; String.format
        // writes a null id as "null".
        return String.format(super.getUrl(), managerId);
    }

    public static class UserIMInfoResponse extends FenrivoBasicResponse{
        public ImUserEntity imUserEntity;
        public UserIMInfoResponse(JSONObject json) throws JSONException {
            super(json);
            imUserEntity = new Gson().fromJson(json.getString("result"), ImUserEntity.class);
            //为了增加用户名，用cid是否以当前登陆用户的uid结尾判断
            if(imUserEntity.getCid().endsWith("" + ZalneVoGlobal.getInst().getUser().getuId())){
                if(ZalneVoGlobal.getInst().getBbsUser() != null){
                    imUserEntity.setCname(ZalneVoGlobal.getInst().getBbsUser().getUserName());
                }else{
                    String mobile = ZalneVoGlobal.getInst().getUser().getMobile();
                    if(mobile == null){
                        // Returning early only skips the name; the entity is already assigned.
                        return;
                    }
                    String firstThree = mobile.substring(0,mobile.length() - mobile.substring(3).length());
                    // Keeps characters 0 to 2 and everything from index 7 on, with **** between;
                    // an 11-character number shows its first three and last four characters.
                    imUserEntity.setCname(firstThree + "****" + mobile.substring(7));
                }
            }
        }
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject json) throws JSONException {
        return new UserIMInfoResponse(json);
    }

}
