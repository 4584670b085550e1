/*
 * Converts one JSON object describing equipment a user has published into a
 * UserPublishEquipmentDetail, setting every field from its key in the same order and with the same
 * keys as the other equipment parsers. The id key is read with getInt and is the only value whose
 * absence aborts the call with JSONException. Every other key is read with optInt, optString or
 * optDouble, so a sparse object still yields a detail filled with defaults. Finally the detail is
 * stamped with the current time.
 */
package com.fenrivo.zalnevo.model.util;

import com.fenrivo.zalnevo.dao.UserPublishEquipmentDetail;

import org.json.JSONException;
import org.json.JSONObject;

public class UserPublishEquipmentUtil {

	public static UserPublishEquipmentDetail getUserPublishEquipmentDetail(JSONObject object) throws JSONException {
		UserPublishEquipmentDetail detail = new UserPublishEquipmentDetail();

		// Required: without id the method throws and the caller gets no detail.
		detail.setEquipmentId(object.getInt("id"));
		// optInt returns 0 when userId is absent or not numeric.
		detail.setUserId(object.optInt("userId"));
		// optString returns an empty string when userName is absent.
		detail.setUserName(object.optString("userName"));
		detail.setCompanyName(object.optString("companyName"));

		detail.setUserGroupId(object.optInt("userGroupId"));
		// The server keys are spelled agentname and agentmobile in lower case, unlike the setter
		// names.
		detail.setAgentName(object.optString("agentname"));
		detail.setAgentMobile(object.optString("agentmobile"));

		detail.setCategoryId(object.optInt("categoryId"));
		detail.setCategoryName(object.optString("categoryName"));
		detail.setCategoryEnName(object.optString("categoryEnName"));

		detail.setBrandId(object.optInt("brandId"));
		detail.setBrandName(object.optString("brandName"));
		detail.setBrandEnName(object.optString("brandEnName"));
		detail.setBrandShortName(object.optString("brandShortName"));

		detail.setModelId(object.optInt("modelId"));
		detail.setModelName(object.optString("modelName"));
		detail.setDistrict(object.optString("district"));

		// The numeric ids use the keys province and city, not provinceId and cityId.
		detail.setProvinceId(object.optInt("province"));
		detail.setProvinceName(object.optString("provinceName"));
		detail.setCityId(object.optInt("city"));
		detail.setCityName(object.optString("cityName"));

		detail.setHours(object.optInt("hours"));
		// optDouble returns NaN for an absent price, so a missing price is not 0.
		detail.setPrice(object.optDouble("price"));
		detail.setPriceCut(object.optInt("priceCut"));
		detail.setPriceCutInfo(object.optString("priceCutInfo"));

		detail.setOrigin(object.optInt("origin"));
		detail.setOriginInfo(object.optString("originInfo"));

		detail.setOutDate(object.optString("outDate"));
		detail.setBuyDate(object.optString("buyDate"));
		detail.setBuyYear(object.optString("buyYear"));
		detail.setOutYear(object.optString("outYear"));

		detail.setSn(object.optString("sn"));
		detail.setCert(object.optInt("cert"));
		detail.setCertInfo(object.optString("certInfo"));

		detail.setRepair(object.optInt("repair"));
		detail.setRepairInfo(object.optString("repairInfo"));

		detail.setInvoice(object.optInt("invoice"));
		detail.setInvoiceInfo(object.optString("invoiceInfo"));

		detail.setRepack(object.optInt("repack"));
		detail.setRepackName(object.optString("repackName"));

		detail.setCondition(object.optInt("condition"));
		detail.setConditionInfo(object.optString("conditionInfo"));

		detail.setApplication(object.optInt("application"));
		detail.setApplicationName(object.optString("applicationName"));

		detail.setCurrentWorkStatus(object.optInt("currentWorkStatus"));
		detail.setCurrentWorkStatusInfo(object.optString("currentWorkStatusInfo"));
		detail.setDesc(object.optString("desc"));
		// created and updated come from the JSON as ints and are unrelated to createTime.
		detail.setCreated(object.optInt("created"));
		detail.setUpdated(object.optInt("updated"));
		detail.setStatus(object.optInt("status"));
		detail.setStatusName(object.optString("statusName"));
		detail.setQQ(object.optString("qq"));
		detail.setSold(object.optInt("sold"));

		detail.setImagePath1(object.optString("imagePath1"));
		detail.setImagePath2(object.optString("imagePath2"));
		detail.setImagePath3(object.optString("imagePath3"));
		detail.setPercent(object.optInt("percent"));
		// createTime is the local parse time in epoch milliseconds, so it reflects when this
		// detail was built, not when it was published.
		detail.setCreateTime(System.currentTimeMillis());
		return detail;
	}
}
