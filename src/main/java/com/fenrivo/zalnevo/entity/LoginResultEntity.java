/*
 * Carries the result of a login: a success flag, the request code and the user that was returned.
 */
package com.fenrivo.zalnevo.entity;

public class LoginResultEntity {

	public LoginResultEntity() {

	}

	private boolean bResult;

	private int nRequestCode;

	/**
	 * Null until set, and the flag does not set it.
	 */
	private UserEntity userEntity;

	public int getRequestCode() {
		return nRequestCode;
	}

	public void setRequestCode(int nRequestCode) {
		this.nRequestCode = nRequestCode;
	}

	public boolean isResult() {
		return bResult;
	}

	public void setResult(boolean bResult) {
		this.bResult = bResult;
	}

	public UserEntity getUserEntity() {
		return userEntity;
	}

	public void setUserEntity(UserEntity userEntity) {
		this.userEntity = userEntity;
	}

}
