/*
 * Fetches one page of browsing history for a session, with the page number in the URL path.
 */
package com.fenrivo.zalnevo.api.usercenter;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.searchlist.api.EquipmentRecordResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

public class UserApiBrowseList extends ZalneVoServerByVoApi {
    private final static String RELATIVE_URL = "/personal/browse/list/@page";
    private final static String REQUEST_PARMAS_PAGE = "@page";

    private String mSessionId;
    private int mPage;

    public UserApiBrowseList(int page, String sessionId) {
        super(RELATIVE_URL);
        this.mPage=page;
        this.mSessionId=sessionId;
    }

    @Override
    public String getUrl() {
        // Replaces "@page" with the number, so page 3 yields a path ending
        // "/personal/browse/list/3".
        return super.getUrl().replace(REQUEST_PARMAS_PAGE, Integer.toString(mPage));
    }

    @Override
    public String getSessionId() {
        return mSessionId;
    }

    @Override
    public void setSessionId(String sessionId) {
        this.mSessionId=sessionId;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jsonObject) throws JSONException {
        // The reply is read by EquipmentRecordResponseParser rather than by a response class of
        // its own.
        return new EquipmentRecordResponseParser(jsonObject);
    }
}
