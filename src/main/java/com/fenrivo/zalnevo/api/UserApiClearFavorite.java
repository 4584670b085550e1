/*
 * Asks the server to clear favorites, sending eqId as a form parameter rather than in the path,
 * which has no placeholder.
 */
package com.fenrivo.zalnevo.api;

import com.kymjs.rxvolley.client.HttpParams;

/**
 * 清空收藏 API.
 *
 */
public class UserApiClearFavorite extends ZalneVoServerByVoApi {

	private static final String PATH = "/personal/favorite/clear";

	private int eqId;
	private String token;

	public UserApiClearFavorite(int eqId, String token) {
		super(PATH);
		this.eqId = eqId;
		this.token = token;
	}

	@Override
	protected HttpParams getParams() {
		// Adds eqId on top of whatever parameters the base class supplies.
		HttpParams params = super.getParams();
		params.put("eqId", eqId);
		return params;
	}

	@Override
	protected int getHttpMethod() {
		return 2;
	}

	@Override
	public String getSessionId() {
		return token;
	}

	@Override
	public void setSessionId(String sessionId) {
		token = sessionId;
	}
}
