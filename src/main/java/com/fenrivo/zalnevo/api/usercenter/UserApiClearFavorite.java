/*
 * Clears the favourite identified by eqId through /personal/favorite/clear. eqId is sent as a
 * request parameter and the session id through the getSessionId override, and the base class
 * parses the reply.
 */
package com.fenrivo.zalnevo.api.usercenter;

import com.fenrivo.zalnevo.searchlist.api.ZalneVoServerByVoApi;
import com.kymjs.rxvolley.client.HttpParams;

public class UserApiClearFavorite extends ZalneVoServerByVoApi {
	private static final String RELATIVE_URL = "/personal/favorite/clear";
	private String mSessionId;
	private int mEqId;

	public UserApiClearFavorite(int eqId, String sessionId) {
		super(RELATIVE_URL);
		mEqId = eqId;
		mSessionId = sessionId;
	}

	@Override
	public String getSessionId() {
		return mSessionId;
	}

	@Override
	public void setSessionId(String sessionId) {
		mSessionId = sessionId;
	}

	@Override
	protected int getHttpRequestType() {
		// Request type code 2, as in the other submitting requests here.
		return 2;
	}

	@Override
	protected HttpParams getRequestParams() {
		HttpParams params = super.getRequestParams();
		params.put("eqId", mEqId);
		return params;
	}
}
