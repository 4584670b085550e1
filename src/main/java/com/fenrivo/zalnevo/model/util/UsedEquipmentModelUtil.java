/*
 * Builds a UsedEquipmentDetail from one JSON object by copying each value into its matching
 * setter, then stamps it with the local time of parsing. Only the id key is required: getInt
 * throws JSONException when it is missing, and that exception leaves the method before any other
 * field is read. Every other key is read with an opt call, so absent or mistyped values fall back
 * to defaults instead of failing.
 */
package com.fenrivo.zalnevo.model.util;

import com.fenrivo.zalnevo.dao.UsedEquipmentDetail;

import org.json.JSONException;
import org.json.JSONObject;

public class UsedEquipmentModelUtil {

	public static UsedEquipmentDetail getUsedEquipment(JSONObject object) throws JSONException {
		UsedEquipmentDetail detail = new UsedEquipmentDetail();

		detail.setEquipmentId(object.getInt("id"));
		// optInt yields 0 for a missing or non-numeric value, so a userId of 0 cannot be told
		// apart from an absent one.
		detail.setUserId(object.optInt("userId"));
		detail.setUserName(object.optString("userName"));
		detail.setCompanyName(object.optString("companyName"));

		detail.setUserGroupId(object.optInt("userGroupId"));
		// These JSON keys are all lower case (agentname, agentmobile), unlike the camel-case
		// setter names, so renaming a key here must match the server spelling.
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

		// The ids come from the plain keys province and city, while the names come from
		// provinceName and cityName.
		detail.setProvinceId(object.optInt("province"));
		detail.setProvinceName(object.optString("provinceName"));
		detail.setCityId(object.optInt("city"));
		detail.setCityName(object.optString("cityName"));

		detail.setHours(object.optInt("hours"));
		// optDouble gives NaN, not 0, when price is missing, so arithmetic on it without a
		// Double.isNaN check yields NaN.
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
		// created and updated are read as ints from the JSON and are separate from createTime set
		// below.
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
		// createTime is when this object was parsed, in epoch milliseconds, not a value taken from
		// the JSON.
		detail.setCreateTime(System.currentTimeMillis());
		return detail;
	}
}
