/*
 * Logs in through a third-party account. The third-party id and int type are added to the base
 * params, and the result object is parsed into a UserEntity. Parsing stores that user in both
 * ZalneVoGlobal and ZalneVoGlobalExtend, so building the response replaces the current user in
 * both holders.
 */
package com.fenrivo.zalnevo.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.entity.UserEntity;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

public class UserApiOtherLogin extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/user/other/login";

    private final String mThirdPartyId;
    private final int mThirdParty;

    public UserApiOtherLogin(String thirdPartyId, int thirdParty) {
        super(RELATIVE_URL);
        this.mThirdPartyId = thirdPartyId;
        this.mThirdParty = thirdParty;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
        params.put("thirdPartyId", mThirdPartyId);
        params.put("thirdParty", mThirdParty);
        return params;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException {
        return new UserApiOtherLoginResponse(response);
    }

    public class UserApiOtherLoginResponse extends FenrivoBasicResponse {

        public UserApiOtherLoginResponse(JSONObject json) throws JSONException {
            super(json);
            // A reply without a result object throws JSONException before either holder changes.
            UserEntity user = UserEntity.newInstance(json.getJSONObject("result"));
            ZalneVoGlobal.getInst().setUser(
                    user);
            // Both holders receive the same instance, as in UserApiBundleMobile.
            ZalneVoGlobalExtend.getInst().setUser(user);
        }
    }

    @Override
    protected int getHttpRequestType() {
        // Request type 2, as in the other login requests.
        return 2;
    }

}
