/*
 * Converts one JSON object from the equipment-list response into a new UsedEquipmentList entity by
 * passing each field to its setter, and keeps the inherited column names plus a one-hour cache
 * lifetime. Only "id" is required; every other key is read with an org.json opt method, so a
 * missing key falls back to a default instead of failing.
 */
package com.fenrivo.zalnevo.model;

import com.fenrivo.zalnevo.dao.UsedEquipmentList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 二手设备列表。
 * 
 */
public class UsedEquipmentListModel extends UsedEquipmentColumns{
	// 将接口返回的JSON转换为UsedEquipmentList
	public static UsedEquipmentList getUsedEquipment(JSONObject obj) throws JSONException{
		// Each call builds a fresh entity; nothing is kept on the class between calls.
		UsedEquipmentList d = new UsedEquipmentList();
		// (1)设备基本信息
		d.setEquipmentId(obj.getInt("id"));
		// getInt above throws JSONException when "id" is missing or not numeric, which aborts the
		// whole conversion; from here on optInt yields 0 for an absent key.
		d.setUserId(obj.optInt("userId"));
		d.setUserName(obj.optString("userName"));
		d.setCompanyName(obj.optString("companyName"));
		d.setUserGroupId(obj.optInt("userGroupId"));
		// Key lookup is case-sensitive, so only the lower-case "agentname" and "agentmobile" are
		// matched, unlike the camelCase keys around them.
		d.setAgentName(obj.optString("agentname"));
		d.setAgentMobile(obj.optString("agentmobile"));
		d.setCategoryId(obj.optInt("categoryId"));
		d.setCategoryName(obj.optString("categoryName"));
		d.setCategoryEnName(obj.optString("categoryEnName"));
		d.setBrandId(obj.optInt("brandId"));
		d.setBrandName(obj.optString("brandName"));
		d.setBrandEnName(obj.optString("brandEnName"));
		d.setBrandShortName(obj.optString("brandShortName"));
		d.setModelId(obj.optInt("modelId"));
		d.setModelName(obj.optString("modelName"));
		d.setDistrict(obj.optString("district"));
		// The JSON key "province" is stored through setProvinceId, and "city" likewise through
		// setCityId.
		d.setProvinceId(obj.optInt("province"));
		d.setProvinceName(obj.optString("provinceName"));
		d.setCityId(obj.optInt("city"));
		d.setCityName(obj.optString("cityName"));
		d.setHours(obj.optInt("hours"));
		// optDouble gives NaN, not 0, when "price" is absent or cannot be parsed.
		d.setPrice(obj.optDouble("price"));
		d.setPriceCut(obj.optInt("priceCut"));
		d.setPriceCutInfo(obj.optString("priceCutInfo"));
		d.setOrigin(obj.optInt("origin"));
		d.setOriginInfo(obj.optString("originInfo"));
		d.setOutDate(obj.optString("outDate"));
		d.setBuyDate(obj.optString("buyDate"));
		d.setBuyYear(obj.optString("buyYear"));
		d.setOutYear(obj.optString("outYear"));
		d.setSn(obj.optString("sn"));
		d.setCert(obj.optInt("cert"));
		d.setCertInfo(obj.optString("certInfo"));
		d.setRepair(obj.optInt("repair"));
		d.setRepairInfo(obj.optString("repairInfo"));
		d.setInvoice(obj.optInt("invoice"));
		d.setInvoiceInfo(obj.optString("invoiceInfo"));
		d.setRepack(obj.optInt("repack"));
		d.setRepackName(obj.optString("repackName"));
		d.setCondition(obj.optInt("condition"));
		d.setConditionInfo(obj.optString("conditionInfo"));
		d.setApplication(obj.optInt("application"));
		d.setApplicationName(obj.optString("applicationName"));
		d.setCurrentWorkStatus(obj.optInt("currentWorkStatus"));
		d.setCurrentWorkStatusInfo(obj.optString("currentWorkStatusInfo"));
		d.setDesc(obj.optString("desc"));
		d.setCreated(obj.optInt("created"));
		d.setUpdated(obj.optInt("updated"));
		d.setStatus(obj.optInt("status"));
		d.setStatusName(obj.optString("statusName"));
		d.setQQ(obj.optString("qq"));
		d.setSold(obj.optInt("sold"));
		// 接收设备图片数据
		d.setImagePath1(obj.optString("imagePath1"));
		d.setImagePath2(obj.optString("imagePath2"));
		d.setImagePath3(obj.optString("imagePath3"));
		d.setPercent(obj.optInt("percent"));
		// Stamps the device clock in milliseconds at parse time, not a time sent by the server;
		// "created" and "updated" above come from the JSON instead.
		d.setCreateTime(System.currentTimeMillis());
		return d;
		
	}

	/**
	 * 默认缓存1小时
	 */
	public static final long sDefaultCacheExpiredTime = 1000l * 60 * 60;

}
