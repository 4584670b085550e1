/*
 * Submits a report about a piece of equipment. The constructor's values become the mobile, eqId,
 * type, content and userId form fields. The overridden accessors serve the session id passed at
 * construction.
 */
package com.fenrivo.zalnevo.searchlist.api;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.kymjs.rxvolley.client.HttpParams;

public class UserApiReport extends ZalneVoServerByVoApi {

	private String mMobile;
	private int mUserId;
	private int mEqId;
	private int mReportType;
	private String mReporContent;
	private String mSessionId;

	private static final String RELATIVE_URL = "/personal/accusation/add";
	
	/**
	 * The parameter order (userId, eqId, mobile, reportType, reportContent, sessionId) differs
	 * from the order of the form fields that are sent, so callers must match it by position.
	 */
	public UserApiReport(int userId, int eqId, String mobile, int reportType, String reportContent ,String sessionId){
		super(RELATIVE_URL);
		mMobile = mobile;
		mUserId = userId;
		mEqId = eqId;
		mReportType = reportType;
		mReporContent = reportContent;
		mSessionId = sessionId;
	}
	
	@Override
	protected HttpParams getRequestParams() {
		HttpParams params = super.getRequestParams();
		params.put("mobile", mMobile);
		// An eqId of 0 means no equipment, so it is left out. All other fields are always sent.
		if(mEqId !=0){
			params.put("eqId", mEqId);
		}
		params.put("type", mReportType);
		params.put("content", mReporContent);
		params.put("userId", mUserId);
		return params;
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
		return 2;
	}

}
