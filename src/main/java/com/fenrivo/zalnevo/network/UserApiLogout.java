/*
 * Logout request with no parameters or parsing; it only overrides isCookiedRequired to return 2.
 */
package com.fenrivo.zalnevo.network;

public class UserApiLogout extends ZalneVoServerApi {
	private static final String RELATIVE_URL = "/user/logout";

	public UserApiLogout() {
		super(RELATIVE_URL);
	}
	
	@Override
	public int isCookiedRequired() {
		return 2;
	}
}
