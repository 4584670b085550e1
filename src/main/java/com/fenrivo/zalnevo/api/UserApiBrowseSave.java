/*
 * Sends a request that records one equipment item, named by eqId in the path, in the user's browse
 * history, with the token as the session id.
 */
package com.fenrivo.zalnevo.api;

/**
 * 用户頁面API.
 * 
 */
public class UserApiBrowseSave extends ZalneVoServerByVoApi {

	private static final String PATH = "/personal/browse/save/@eqid";
	private static final String EQID_PLACEHOLDER = "@eqid";

	private int eqId;
	private String token;

	public UserApiBrowseSave(int eqId, String token) {
		super(PATH);
		this.eqId = eqId;
		this.token = token;
	}

	@Override
	public String buildUrl() {
		return super.buildUrl().replace(EQID_PLACEHOLDER,
				Integer.toString(eqId));
	}

	@Override
	public String getSessionId() {
		return token;
	}

	@Override
	public void setSessionId(String sessionId) {
		token = sessionId;
	}

	/**
	 * Returns 2 instead of the base default, the same code the other update requests in this
	 * package use.
	 */
	@Override
	protected int getHttpMethod() {
		return 2;
	}
}
