/*
 * Adds one piece of equipment to the favourites by putting its id into the "@EQID" path
 * placeholder. Every other part of the request uses the base class defaults.
 */
package com.fenrivo.zalnevo.searchlist.api;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;

public class UserApiAddFavorite extends ZalneVoServerByVoApi {

	private String mSessionId;
	private String mEqId;

	private static final String RELATIVE_URL = "/personal/favorite/@EQID";
	private static final String TEM_EQID = "@EQID";

	public  UserApiAddFavorite(String eqId,String sessionId){
		super(RELATIVE_URL);
		mEqId = eqId;
	}

	@Override
	public String getUrl() {
		// String.replace throws on a null replacement, so eqId must be non-null by the time the
		// URL is built.
		return super.getUrl().replace(TEM_EQID,mEqId);
	}

}
