/*
 * Sends user feedback: a user id, the link where the problem appeared, a type and a description,
 * all as string parameters with request type 2.
 */
package com.fenrivo.zalnevo.network;

import com.fenrivo.cehomesdk.http.RequestParams;

public class UtilApiFeedBack extends ZalneVoServerApi {
	private static final String RELATIVE_URL = "/feedback";
	
	/**用户Id*/
	private final String mUserId;
	/**出现问题地址*/
	private final String mTxtLink;
	/**反馈类型*/
	public final String mType;
	/**问题描述*/
	public final String mTxtQuestion;

	public UtilApiFeedBack(final String userId,final String txtlink,final String type, final String question) {
		super(RELATIVE_URL);
		mUserId = userId;
		mTxtLink = txtlink;
		mType = type;
		mTxtQuestion = question;
	}
	
	@Override
	protected RequestParams getRequestParams() {
		final RequestParams params = super.getRequestParams();
		// The user id comes from the caller rather than from the login state, and this class does
		// not override isCookiedRequired.
		params.put("userId",mUserId);
		params.put("txtLink", mTxtLink);
		params.put("type", mType);
		params.put("txtQuestion", mTxtQuestion);
		return params;
	}

	@Override
	protected int getHttpRequestType() {
		return 2;
	}
}
