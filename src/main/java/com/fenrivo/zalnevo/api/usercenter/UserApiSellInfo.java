/*
 * Fetches the details of one sell order and turns the JSON reply into a SellEquipmentEntity. The
 * constructor hands the base class a relative URL template with a placeholder. getUrl swaps in the
 * order id. parseReponse builds UserApiSellInfoResponse, which reads the "result" object and its
 * nested "equipment" object. The session id is kept per request and can be replaced through
 * setSessionId.
 */
package com.fenrivo.zalnevo.api.usercenter;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.entity.ImageEntity;
import com.fenrivo.zalnevo.searchlist.api.ZalneVoServerByVoApi;
import com.zalnevo.generator.entity.SellEquipmentEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Get sell info
 *
 */
@SuppressWarnings("unused")
public class UserApiSellInfo extends ZalneVoServerByVoApi {

	/**
	 * Parses the reply eagerly in its constructor, so a malformed reply fails while the response
	 * is being built and no entity is returned.
	 */
	public static class UserApiSellInfoResponse extends FenrivoBasicResponse {

		public final SellEquipmentEntity mEntity = new SellEquipmentEntity();

		public UserApiSellInfoResponse(JSONObject jSONObject) throws JSONException {
			super(jSONObject);

			// org.json getters throw JSONException when a key is missing or has the wrong type. So
			// every key read here is required, except "images".
			JSONObject result = jSONObject.getJSONObject("result");

			mEntity.setOrderId(result.getInt("id"));
			mEntity.setOrderDealAmount(result.getLong("dealAmount"));
			mEntity.setOrderPreAmount(result.getLong("preAmount"));
			mEntity.setOrderFinalAmount(result.getLong("finalAmount"));
			mEntity.setOrderDealTime(result.getLong("dealTime"));
			mEntity.setOrderAmountStatusId(result.getInt("amountStatusId"));
			mEntity.setOrderAmountStatus(result.getString("amountStatus"));
			mEntity.setOrderDealStatus(result.getString("dealStatus"));
			mEntity.setOrderDealStatusId(result.getInt("dealStatusId"));
			mEntity.setOrderCreateTime(result.getLong("createTime"));
			mEntity.setOrderOrderNo(result.getLong("orderNo"));

			// Order fields come from "result" itself. The equipment fields below come from this
			// nested object, into the same entity.
			JSONObject equipment = result.getJSONObject("equipment");

			mEntity.setEquipmentId(equipment.getInt("id"));
			mEntity.setIndentifyId(equipment.getInt("identifyId"));
			mEntity.setIndentifyName(equipment.getString("identifyName"));
			mEntity.setAgentName(equipment.getString("agentName"));
			mEntity.setAgentMobile(equipment.getString("agentMobile"));
			mEntity.setCategory(equipment.getString("category"));
			mEntity.setBrand(equipment.getString("brand"));
			mEntity.setModel(equipment.getString("model"));
			mEntity.setProvince(equipment.getString("province"));
			mEntity.setCity(equipment.getString("city"));
			mEntity.setHours(equipment.getInt("hours"));
			mEntity.setPrice(equipment.getString("price"));
			mEntity.setOrigin(equipment.getString("origin"));
			mEntity.setOutDate(equipment.getLong("outDate"));
			mEntity.setSn(equipment.getString("sn"));
			mEntity.setCondition(equipment.getString("condition"));
			mEntity.setApplication(equipment.getString("application"));
			mEntity.setDesc(equipment.getString("desc"));
			mEntity.setRemark(equipment.getString("remark"));
			mEntity.setShowInspect(equipment.getBoolean("showInspect"));
			mEntity.setShowQuality(equipment.getBoolean("showQuality"));
			// Images are optional. If the key is absent or the array is empty, setImageListStr is
			// never called and the entity keeps whatever default it has.
			if (equipment.has("images")) {

				JSONArray list = equipment.getJSONArray("images");

				List<ImageEntity> imageList = new ArrayList<ImageEntity>();

				for (int index = 0; index < list.length(); index++) {
					JSONObject object = list.getJSONObject(index);

					ImageEntity image = ImageEntity.newInstance(object);

					imageList.add(image);
				}

				if (!imageList.isEmpty()) {

					// The whole image list is packed into one string, so the entity holds a single
					// field instead of a list.
					String imageListStr = ImageEntity.boxing(imageList);

					mEntity.setImageListStr(imageListStr);
				}

			}

			mEntity.setInspectStatus(equipment.getInt("inspectStatus"));
			mEntity.setInspectStatusName(equipment.getString("inspectStatusName"));
			// Uses the device clock at parse time, not a value sent by the server.
			mEntity.setModelCreateTime(System.currentTimeMillis());

			mEntity.setHttpUrl(equipment.getString("httpUrl"));
			mEntity.setCityManageName(equipment.getString("cityManageName"));
			mEntity.setCityManageMobile(equipment.getString("cityManageMobile"));
		}
	}

	/**
	 * Token in the URL template that getUrl replaces with the order id.
	 */
	private static final String REQUEST_PARMAS_ORDERID = "@orderId";
	private static final String RELATIVE_URL = "/sell/info/" + REQUEST_PARMAS_ORDERID;

	/**
	 * sell orderId
	 */
	private int mOrderId;
	private String mSessionId;

	/**
	 * @param orderId
	 *            orderId
	 */
	public UserApiSellInfo(int orderId, String sessionId) {
		// The template still contains the placeholder at this point. The real id is only
		// substituted when getUrl is called.
		super(RELATIVE_URL);

		mOrderId = orderId;
		mSessionId = sessionId;
	}

	@Override
	public String getUrl() {

		String url = super.getUrl();

		// For orderId 42, a base URL ending in "/sell/info/@orderId" becomes one ending in
		// "/sell/info/42". String.replace replaces every occurrence of the token.
		url = url.replace(REQUEST_PARMAS_ORDERID, Integer.toString(mOrderId));

		return url;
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
	protected FenrivoBasicResponse parseReponse(JSONObject jSONObject) throws JSONException {
		// The whole reply object goes to the response. Its base class receives it first, before
		// the sell fields are read.
		return new UserApiSellInfoResponse(jSONObject);
	}

}
