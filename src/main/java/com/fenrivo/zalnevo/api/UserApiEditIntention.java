/*
 * Updates a saved intention identified by intentionId. The id goes into the path, and the
 * dictionary ids, region ids and contact details go into form parameters. Every field except the
 * token is final, so one request carries one fixed set of values.
 */
package com.fenrivo.zalnevo.api;

import com.kymjs.rxvolley.client.HttpParams;

public class UserApiEditIntention extends ZalneVoServerByVoApi {
	private static final String PATH = "/intention/edit/@intendid";
	private static final String INTEND_ID_PLACEHOLDER = "@intendid";
	/**
	 * Only this id ends up in the URL; all the other values are sent as parameters.
	 */
	private final int intentionId;
	private final int categoryId;
	private final int brandId;
	private final int modelId;
	private final int priceId;
	private final int tonnageId;
	private final int yearsId;
	private final int hoursId;
	private final int provinceId;
	private final int cityId;
	private final String contactName;
	private final String contactMobile;
	private final String remark;
	private final int gender;
	private String token;

	/**
	 * Constructor.
	 */
	public UserApiEditIntention(int intentionId, int categoryId, int brandId, int modelId, int priceId, int tonnageId, int yearsId,
								int hoursId, int provinceId, int cityId, String contactName, String contactMobile, String remark,
								int gender, String token) {
		super(PATH);
		this.intentionId = intentionId;
		this.categoryId = categoryId;
		this.brandId = brandId;
		this.modelId = modelId;
		this.priceId = priceId;
		this.tonnageId = tonnageId;
		this.yearsId = yearsId;
		this.hoursId = hoursId;
		this.provinceId = provinceId;
		this.cityId = cityId;
		this.contactName = contactName;
		this.contactMobile = contactMobile;
		this.remark = remark;
		this.gender = gender;
		this.token = token;
	}

	@Override
	public String buildUrl() {
		return super.buildUrl().replace(INTEND_ID_PLACEHOLDER,
				Integer.toString(intentionId));
	}

	@Override
	protected HttpParams getParams() {
		HttpParams params = super.getParams();
		// The parameter names are shorter than the fields: category, brand, model, price, tonnage,
		// years, hours, province and city carry the matching ids, while name and mobile carry the
		// contact details.
		params.put("category", categoryId);
		params.put("brand", brandId);
		params.put("model", modelId);
		params.put("price", priceId);
		params.put("tonnage", tonnageId);
		params.put("years", yearsId);
		params.put("hours", hoursId);
		params.put("province", provinceId);
		params.put("city", cityId);
		params.put("name", contactName);
		params.put("mobile", contactMobile);
		params.put("remark", remark);
		// Only gender is converted to a string before being added, so gender 1 is put as "1"; the
		// other ints are passed to put as ints.
		params.put("gender", Integer.toString(gender));
		return params;
	}

	@Override
	protected int getHttpMethod() {
		return 2;
	}

	@Override
	public String getSessionId() {
		return token;
	}

	@Override
	public void setSessionId(String sessionId) {
		token = sessionId;
	}
}
