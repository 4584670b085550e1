/*
 * Sends a sold request for one equipment listing, putting the id string into the /sold/@eqId path.
 * The session id is read from the globally stored user.
 */
package com.fenrivo.zalnevo.publish.api;

import com.fenrivo.zalnevo.searchlist.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.searchlist.constants.ZalneVoGlobal;

public class UserApiSold extends ZalneVoServerByVoApi {

    private static final String RELATIVE_URL = "/sold/@eqId";
    private static final String REQUEST_PARMAS_EQID = "@eqId";


    private String mEqId;

    public UserApiSold(String eqid) {
        super(RELATIVE_URL);
        mEqId = eqid;
    }
    @Override
    public String getUrl() {
        // The id is a String, so it is inserted exactly as given, with no numeric formatting.
        return super.getUrl().replace(REQUEST_PARMAS_EQID,mEqId);
    }

    @Override
    public String getSessionId() {
        // Reads the sign of the user held in ZalneVoGlobal on every call, so a user must already
        // be set there when the request is built.
        return ZalneVoGlobal.getInst().getUser().getSign();
    }

}
