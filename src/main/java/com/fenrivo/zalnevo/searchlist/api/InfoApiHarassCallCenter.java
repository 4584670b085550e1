/*
 * Places a call through "/phone400/call" like the plain call request, but also sends a
 * verification code under "code". It uses request type 2 and a timeout twelve times the parent's.
 */
package com.fenrivo.zalnevo.searchlist.api;

import android.text.TextUtils;

import com.kymjs.rxvolley.client.HttpParams;

public class InfoApiHarassCallCenter extends ZalneVoServerByVoApi {
	private static final String RELATIVE_URL = "/phone400/call";

	private String mCustomerNumber;
	private String mTransferNumber;// 直接拨打的电话
	private String mUniqueSymbol;// 唯一标识
	private String mEqId;// 设备id
	private String mPageFromType;//跳转页面
	private String strVerifyCode;


	public InfoApiHarassCallCenter(String customerNumber, String transferNumber,String eqId, String uniqueSymbol,String pageFromType,String verifyCode) {
		super(RELATIVE_URL);
		mCustomerNumber = customerNumber;
		mTransferNumber = transferNumber;
		mUniqueSymbol = uniqueSymbol;
		mEqId=eqId;
		mPageFromType = pageFromType;
		strVerifyCode = verifyCode;

	}

	@Override
	protected HttpParams getRequestParams() {
		HttpParams result = super.getRequestParams();
		// Push Params
		result.put("customerNumber", mCustomerNumber);
		// transferNumber and eqId are mutually exclusive. A non-empty transfer number is sent
		// without eqId, and a null or empty one sends eqId instead.
		if(!TextUtils.isEmpty(mTransferNumber))
			result.put("transferNumber",mTransferNumber);
		result.put("uniqueSymbol",mUniqueSymbol);
		if(TextUtils.isEmpty(mTransferNumber))
			result.put("eqId",mEqId);

		result.put("pageFromType",mPageFromType);

		// A null code is sent as "", so the "code" key is always present.
		result.put("code",TextUtils.isEmpty(strVerifyCode) ? "" : strVerifyCode);

		return result;
	}

	@Override
	protected int getSocketTimeOut() {
		return super.getSocketTimeOut()*12;
	}

	@Override
	protected int getHttpRequestType() {
		return 2;
	}
}
