/*
 * Requests the IM token for the current user. Parsing the "result" field builds an
 * EsjIMUserEntity, gives it a display name when it belongs to the logged-in user, and stores it in
 * IMGlobals.
 */
package com.fenrivo.zalnevo.moduleadapter.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.moduleadapter.IMGlobals;
import com.fenrivo.zalnevo.moduleadapter.entity.EsjIMUserEntity;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class UserApiGetToken extends ZalneVoServerByVoApi {

    private static final String RELATIVE_URL = "/app/im/contacts/getToken";

    public UserApiGetToken() {
        super(RELATIVE_URL);
    }

    public static class UserApiLoginResponse extends FenrivoBasicResponse{
        EsjIMUserEntity imUserEntity;

        public UserApiLoginResponse(JSONObject json) throws JSONException {
            super(json);
            // The check that follows appends the uid to an empty string so that endsWith can
            // compare it as text against the cid.
            imUserEntity = new Gson().fromJson(json.getString("result"),EsjIMUserEntity.class);
            //为了增加用户名，用cid是否以当前登陆用户的uid结尾判断
            if(imUserEntity.getCid().endsWith("" + ZalneVoGlobal.getInst().getUser().getuId())){
                if(ZalneVoGlobal.getInst().getBbsUser() != null){
                    imUserEntity.setCname(ZalneVoGlobal.getInst().getBbsUser().getUserName());
                }else{
                    String mobile = ZalneVoGlobal.getInst().getUser().getMobile();
                    if(mobile != null){
                        // This equals mobile.substring(0, 3); for an 11-character number the first
                        // three and last four characters stay and the middle four become ****.
                        String firstThree = mobile.substring(0,mobile.length() - mobile.substring(3).length());
                        imUserEntity.setCname(firstThree + "****" + mobile.substring(7));
                    }
                }
            }
            // Runs whether or not a name was set, replacing any stored user.
            IMGlobals.getInst().setIMUser(imUserEntity);
        }
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject json) throws JSONException {
        return new UserApiLoginResponse(json);
    }

}
