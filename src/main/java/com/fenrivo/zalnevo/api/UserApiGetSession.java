/*
 * Renews a session for a user id. buildParams sends an AES-encrypted key built from the id and the
 * current time. Parsing the reply stores the returned user in the ZalneVoGlobal singleton as a
 * side effect.
 */
package com.fenrivo.zalnevo.api;

import com.fenrivo.cehomesdk.vapi.FenrivoBasicResponse;
import com.fenrivo.zalnevo.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.entity.UserEntity;
import com.fenrivo.zalnevo.utils.AesUtil;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

public class UserApiGetSession extends ZalneVoServerByVoApi {
    private static final String AESKEY = "YOUR_AES_KEY";
    private static final String sessionPath = "/session/reactive";
    private final int userId;
    public UserApiGetSession(int userId) {
        super(sessionPath);
        this.userId = userId;
    }

    @Override
    protected HttpParams buildParams(){
        HttpParams params = super.buildParams();
        // 数据如:   userId_1421902508000 的aes 加密
        String encryptStr = AesUtil.encrypt(Integer.toString(userId) + "_" + Long.toString(System.currentTimeMillis()), AESKEY);
        params.put("key", encryptStr);
        return params;
    }

    @Override
    protected int getMethod() {
        // Overrides the base method code with 2, as the publish, report, review and reset requests
        // do.
        return 2;
    }

    @Override
    protected FenrivoBasicResponse parseResponse(JSONObject json) throws JSONException {
        return new UserApiGetSessionResponse(json);
    }

    public class UserApiGetSessionResponse extends FenrivoBasicResponse {
        public UserApiGetSessionResponse(JSONObject json) throws JSONException {
            super(json);
            // Building this response replaces the global user; nothing is kept on the response
            // object itself.
            JSONObject jsonObject = json.getJSONObject("result");
            UserEntity user =  UserEntity.newInstance(jsonObject);
            ZalneVoGlobal.getInstance().setUser(user);
        }
    }
}
