/*
 * Changes a user's password. The user id goes into the path, and getParams adds the old and new
 * passwords, each encrypted with AesUtil under a fixed key string, to the base parameters. Token
 * handling matches the other request classes.
 */
package com.fenrivo.zalnevo.api;

import com.fenrivo.zalnevo.utils.AesUtil;
import com.kymjs.rxvolley.client.HttpParams;

/**
 * 修改密码.
 * 
 */
public class UserApiChangePwd extends ZalneVoServerByVoApi {

	private static final String PATH = "/personal/changepwd/@userId";
	private static final String USER_ID_PLACEHOLDER = "@userId";

	private final String oldPassword;
	private final int userId;
	private final String newPassword;
	private String token;

	/**
	 * Constructor.
	 * 
	 * @param oldPWD 旧密码
	 * @param userId 用户ID
	 * @param newPWD 新密码
	 * @param token The token.
	 */
	public UserApiChangePwd(String oldPWD, int userId, String newPWD,String token) {
		super(PATH);
		oldPassword = oldPWD;
		this.userId = userId;
		newPassword = newPWD;
		this.token = token;
	}

	@Override
	protected HttpParams getParams() {
		// Both passwords are encrypted only when the parameters are built, not in the constructor,
		// so the plain strings stay in the final fields until then.
		HttpParams params = super.getParams();
		params.put("oldPwd", AesUtil.encrypt(oldPassword, "YOUR_AES_KEY_16B"));
		params.put("newPwd", AesUtil.encrypt(newPassword, "YOUR_AES_KEY_16B"));
		return params;
	}

	@Override
	public String buildUrl() {
		return super.buildUrl().replace(USER_ID_PLACEHOLDER,
				Integer.toString(userId));
	}

	@Override
	protected String getSessionId() {
		return token;
	}

	@Override
	public void setSessionId(String sessionId) {
		token = sessionId;
	}

	@Override
	protected int getHttpMethod() {
		return 2;
	}
}
