/*
 * Request that marks one piece of equipment as sold, with its string id placed in the URL path.
 */
package com.fenrivo.zalnevo.soldlist;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;

/**
 * 售出设备接口
 */
public class UserApiSold extends ZalneVoServerByVoApi {
    private String mEqId;

    private static final String RELATIVE_URL = "/sold/@eqId";

    private static final String REQUEST_PARMAS_EQID = "@eqId";

    public UserApiSold(String eqId) {
        super(RELATIVE_URL);
        mEqId = eqId;
    }

    @Override
    public String getUrl() {
        // The id is inserted as given, so a null id makes replace throw.
        return super.getUrl().replace(REQUEST_PARMAS_EQID, mEqId);
    }

    @Override
    public String getSessionId() {
        // Read from the global user on every call rather than stored, so the current sign is used
        // each time.
        return ZalneVoGlobal.getInst().getUser().getSign();
    }
}
