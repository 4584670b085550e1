/*
 * Records a browse of one piece of equipment. The integer id fills the "@eqid" path placeholder,
 * and the overridden accessors serve the session id given at construction instead of the base
 * class's.
 */
package com.fenrivo.zalnevo.searchlist.api;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;

/**
 * 保存浏览记录
 */
public class UserApiBrowseSave extends ZalneVoServerByVoApi {

	private String mSessionId;
	private int mEqId;

	private static final String RELATIVE_URL = "/personal/browse/save/@eqid";
	private static final String REQUEST_PARMAS_EQID = "@eqid";

	public  UserApiBrowseSave(int eqId,String sessionId){
		super(RELATIVE_URL);
		mEqId = eqId;
		mSessionId = sessionId;
	}

	@Override
	public String getUrl() {
		// Integer.toString gives the plain decimal id, so eqId 42 gives
		// "/personal/browse/save/42".
		return super.getUrl().replace(REQUEST_PARMAS_EQID,Integer.toString(mEqId));
	}

	@Override
	public String getSessionId() {
		return mSessionId;
	}

	@Override
	public void setSessionId(String sessionId) {
		// Lets a caller replace the stored session id after construction. The getter then returns
		// the new value.
		mSessionId = sessionId;
	}

	@Override
	protected int getHttpRequestType() {
		return 2;
	}

}
