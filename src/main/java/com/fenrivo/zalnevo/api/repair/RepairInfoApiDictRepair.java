/*
 * Fetches the repair dictionaries (service types, shop types and, when asked, the
 * province/city/county tree) and turns each into entity lists. The constructor flag picks
 * needDistrict Y or N in getRequestParams, and the response constructor parses "result". Service
 * and shop types go into a local RepairDictEntity, and region lists go into a local
 * EquipmentEntity through setDictProvinceEntityList. Neither object is stored on the response, so
 * the parse takes effect only through what those setters do.
 */
package com.fenrivo.zalnevo.api.repair;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.entity.EquipmentEntity;
import com.fenrivo.zalnevo.entity.repair.RepairDictEntity;
import com.kymjs.rxvolley.client.HttpParams;
import com.zalnevo.generator.entity.DictCityEntity;
import com.zalnevo.generator.entity.DictCountyEntity;
import com.zalnevo.generator.entity.DictProvinceEntity;
import com.zalnevo.generator.entity.RepairAddServiceTypeEntity;
import com.zalnevo.generator.entity.RepairAddShopTypeEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取维修字典(新)
 *
 */
public class RepairInfoApiDictRepair extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/repair/dict";
    private boolean mIsUpdate;

    public RepairInfoApiDictRepair(boolean pIsUpdate) {
        super(RELATIVE_URL);
        mIsUpdate = pIsUpdate;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams paramsSdk = super.getRequestParams();

        // true sends "Y" and false sends "N"; the region block below is parsed only if the reply
        // carries it.
        if (mIsUpdate) {
            paramsSdk.put("needDistrict", "Y");
        } else {
            paramsSdk.put("needDistrict", "N");
        }

        return paramsSdk;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jsonResponse) throws JSONException {
        return new RepairInfoApiDictRepairResponse(jsonResponse);
    }

    public class RepairInfoApiDictRepairResponse extends FenrivoBasicResponse {

        public RepairInfoApiDictRepairResponse(JSONObject jsonResponse) throws JSONException {
            super(jsonResponse);
            // Required keys use get*, so a missing "result", "serviceType" or "shopType" throws
            // JSONException and aborts the whole response.
            JSONObject result = jsonResponse.getJSONObject("result");

            RepairDictEntity repairDictEntity = new RepairDictEntity();
            EquipmentEntity equipmentEntity = new EquipmentEntity();

            // 维修服务分组
            JSONArray serviceTypesArray = result.getJSONArray("serviceType");
            // Both lists are created up front; an empty JSON array leaves a list empty, and it is
            // still set on the dictionary entity.
            List<RepairAddServiceTypeEntity> dictServiceTypeList = new ArrayList<>();
            List<RepairAddShopTypeEntity> dictShopTypeList = new ArrayList<>();

            for (int i = 0; i < serviceTypesArray.length(); i++) {
                JSONObject jo = serviceTypesArray.getJSONObject(i);
                RepairAddServiceTypeEntity serviceTypeEntity = new RepairAddServiceTypeEntity();
                serviceTypeEntity.setSid(jo.getInt("id"));
                serviceTypeEntity.setParentId(jo.getInt("parentId"));
                serviceTypeEntity.setName(jo.getString("name"));
                // Every entity in this response gets the device clock at parse time, read
                // separately for each one.
                serviceTypeEntity.setModelCreateTime(System.currentTimeMillis());

                dictServiceTypeList.add(serviceTypeEntity);
            }
            repairDictEntity.setDictServiceType(dictServiceTypeList);

            // 店铺类型
            JSONArray shopTypeArray = result.getJSONArray("shopType");
            for (int b = 0; b < shopTypeArray.length(); b++) {
                JSONObject jo = shopTypeArray.getJSONObject(b);

                RepairAddShopTypeEntity shopTypeEntity = new RepairAddShopTypeEntity();
                shopTypeEntity.setTypeId(jo.getInt("id"));
                shopTypeEntity.setType(jo.getString("type"));
                shopTypeEntity.setName(jo.getString("name"));
                shopTypeEntity.setModelCreateTime(System.currentTimeMillis());

                dictShopTypeList.add(shopTypeEntity);
            }
            repairDictEntity.setDictShopType(dictShopTypeList);

            // 地区
            if (result.has("province") && !result.isNull("county")) {
                JSONArray jsonArrayProvince = result.getJSONArray("province");
                List<DictProvinceEntity> dictProvinceList = new ArrayList<>();
                List<DictCityEntity> dictCityList = new ArrayList<>();
                List<DictCountyEntity> dictCountyList = new ArrayList<>();

                for (int p = 0; p < jsonArrayProvince.length(); p++) {
                    JSONObject item1 = jsonArrayProvince.getJSONObject(p);
                    DictProvinceEntity provinceEntity = new DictProvinceEntity();
                    provinceEntity.setPid(item1.getInt("id"));
                    provinceEntity.setPname(item1.getString("name"));
                    provinceEntity.setModelCreateTime(System.currentTimeMillis());

                    // Cities are nested inside each province under "citys"; this reads the same
                    // object as item1 again by index.
                    JSONArray jsonArrayCity = jsonArrayProvince.getJSONObject(p).getJSONArray("citys");
                    for (int c = 0; c < jsonArrayCity.length(); c++) {
                        JSONObject item2 = jsonArrayCity.getJSONObject(c);
                        DictCityEntity cityEntity = new DictCityEntity();
                        cityEntity.setCid(item2.getInt("id"));
                        // A city takes its parent id from the enclosing province, not from its own
                        // JSON. For example, province id 11 with two cities gives two
                        // DictCityEntity rows with parentId 11.
                        cityEntity.setParentId(provinceEntity.getPid());
                        cityEntity.setName(item2.getString("name"));
                        cityEntity.setModelCreateTime(System.currentTimeMillis());

                        dictCityList.add(cityEntity);
                    }

                    // The province is added after its cities; cities from all provinces collect in
                    // one flat list.
                    dictProvinceList.add(provinceEntity);
                }

                if (result.has("county") && !result.isNull("county")) {
                    JSONArray jsonArrayCounty = result.getJSONArray("county");
                    // Counties come as one flat top-level array, and each carries its own parentId
                    // from the JSON, unlike cities.
                    for (int y = 0; y < jsonArrayCounty.length(); y++) {
                        JSONObject item = jsonArrayCounty.getJSONObject(y);
                        DictCountyEntity countyEntity = new DictCountyEntity();
                        countyEntity.setCid(item.getInt("id"));
                        countyEntity.setName(item.getString("name"));
                        countyEntity.setParentId(item.getInt("parentId"));
                        countyEntity.setModelCreateTime(System.currentTimeMillis());
                        dictCountyList.add(countyEntity);
                    }
                }

                // The three flat lists are handed over together, and only when the region guard
                // above passed.
                equipmentEntity.setDictProvinceEntityList(dictProvinceList, dictCityList, dictCountyList);
            }

        }
    }
}
