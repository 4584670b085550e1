/*
 * Submits edits to one equipment listing. The id goes into the path, and getParams copies the
 * fields of an EditEquipmentParmasEntity into form parameters under the server's names.
 */
package com.fenrivo.zalnevo.api;

import com.fenrivo.zalnevo.entity.EditEquipmentParmasEntity;
import com.kymjs.rxvolley.client.HttpParams;

public class UserApiEditEquipment extends ZalneVoServerByVoApi {

	private static final String PATH = "/me/edit/@eqId";
	private static final String EQ_ID_PLACEHOLDER = "@eqId";

	private int eqId;
	/**
	 * Held by reference and read only when getParams runs, so changes made to the entity after
	 * construction still reach the request.
	 */
	private EditEquipmentParmasEntity params;
	private String token;

	public UserApiEditEquipment(int eqId, EditEquipmentParmasEntity params, String token) {
		super(PATH);
		this.eqId = eqId;
		this.params = params;
		this.token = token;
	}

	@Override
	public String buildUrl() {
		return super.buildUrl().replace(EQ_ID_PLACEHOLDER,
				Integer.toString(eqId));
	}

	@Override
	protected HttpParams getParams() {
		HttpParams param = super.getParams();

		// Several server names differ from the getters: serialId takes getSeriesId,
		// secondCategoryId takes getChildCategoryId and county takes getCountyId.
		param.put("categoryId", params.getCateGoryId());
		param.put("brandId", params.getBrandId());
		param.put("modelId", params.getModelId());
		param.put("hours", params.getHours());
		param.put("serialId", params.getSeriesId());
		param.put("secondCategoryId", params.getChildCategoryId());
		// price and outDate are turned into their string form with String.valueOf, while the other
		// values are passed as the getters return them.
		param.put("price", String.valueOf(params.getPrice()));
		param.put("province", params.getProvince());
		param.put("city", params.getCity());
		param.put("county", params.getCountyId());
		param.put("outDate", String.valueOf(params.getOutDate()));
		param.put("agentName", params.getAgentName());
		param.put("gender", params.getGender());
		param.put("agentMobile", params.getAgentMobile());
		param.put("imageName", params.getImageName());
		param.put("imageNames", params.getImageNames());
		param.put("desc", params.getDesc());

		return param;
	}

	@Override
	protected int getHttpMethod() {
		return 2;
	}

	@Override
	public String getSessionId() {
		return this.token;
	}

	@Override
	public void setSessionId(String sessionId) {
		this.token = sessionId;
	}
}
