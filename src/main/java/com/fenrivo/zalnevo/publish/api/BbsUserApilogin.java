/*
 * Fetches a user record by the id passed to the constructor, sending it as the bbsId parameter to
 * the /user/getByBbsId path. Parsing the reply has side effects: building the nested response
 * stores the parsed user in the ZalneVoGlobal singleton and posts it on the bus under
 * Constants.BUS_UPDATE_USERINFO. Any listener on that key therefore sees the new user each time a
 * reply is parsed.
 */
package com.fenrivo.zalnevo.publish.api;

import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.entity.UserEntity;
import com.fenrivo.zalnevo.searchlist.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.searchlist.constants.Constants;
import com.fenrivo.zalnevo.searchlist.constants.ZalneVoGlobal;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

public class BbsUserApilogin extends ZalneVoServerByVoApi {

    private static final String RELATIVE_URL = "/user/getByBbsId";

    private final String mBbsUid;

    public BbsUserApilogin(String vBbsUid) {
        super(RELATIVE_URL);
        mBbsUid = vBbsUid;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
        params.put("bbsId", mBbsUid);
        return params;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject vResponseJsonObject) throws JSONException {
        return new BbsUserApiloginResponse(vResponseJsonObject);
    }

    @Override
    protected int getHttpRequestType() {
        return 2;
    }

    /**
     * A non-static inner class, so each instance is tied to the enclosing request object.
     */
    public class BbsUserApiloginResponse extends FenrivoBasicResponse {
        public BbsUserApiloginResponse(JSONObject vJsonObject) throws JSONException {
            super(vJsonObject);
            // getJSONObject throws JSONException if result is missing or is not an object. That
            // happens before setUser runs, so a malformed reply leaves the previously stored
            // global user in place.
            UserEntity entity = UserEntity.newInstance(vJsonObject.getJSONObject("result"));
            ZalneVoGlobal.getInst().setUser(entity);
            FenrivoBus.getDefault().post(Constants.BUS_UPDATE_USERINFO, entity);
        }
    }
}
