/*
 * Requests a refresh of one equipment listing, named by eqId in the path, under the user's session
 * token.
 */
package com.fenrivo.zalnevo.api;

public class UserApiEqRefresh extends ZalneVoServerByVoApi {

	private static final String PATH = "/equipment/refresh/@eqId";
	private static final String EQ_ID_PLACEHOLDER = "@eqId";

	private final int eqId;
	private String token;

	public UserApiEqRefresh(int eqId, String token) {
		super(PATH);
		this.eqId = eqId;
		this.token = token;
	}

	@Override
	public String buildUrl() {
		return super.buildUrl().replace(EQ_ID_PLACEHOLDER,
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
	 * Returns 1, unlike the other update requests here, which return 2; no parameters are added,
	 * so the id in the path is all this request carries.
	 */
	@Override
	protected int getHttpMethod() {
		return 1;
	}
}
