/*
 * Downloads the equipment dictionary and flattens its nested JSON into entity lists held by one
 * EquipmentEntity. The base API class passes the reply to parseReponse, whose response constructor
 * walks result in a fixed order: provinces with their cities, the flat county list, categories
 * with their brands, models and tonnage values, then the hours, years and price filters. The two
 * comparators sort the brand and model lists by a first letter computed from each name. Only after
 * every section has parsed does the constructor clear the global update flag and store the new
 * eqMd5 through setMd5, so any JSONException leaves the saved hash untouched.
 */
package com.fenrivo.zalnevo.searchlist.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.entity.EquipmentEntity;
import com.fenrivo.zalnevo.searchlist.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.searchlist.utils.CharacterParser;
import com.zalnevo.generator.entity.DictBrandByModelsEntity;
import com.zalnevo.generator.entity.DictBrandEntity;
import com.zalnevo.generator.entity.DictCategoryEntity;
import com.zalnevo.generator.entity.DictCityEntity;
import com.zalnevo.generator.entity.DictCountyEntity;
import com.zalnevo.generator.entity.DictHoursValueEntity;
import com.zalnevo.generator.entity.DictPriceValueEntity;
import com.zalnevo.generator.entity.DictProvinceEntity;
import com.zalnevo.generator.entity.DictTonnageValueEntity;
import com.zalnevo.generator.entity.DictYearsValueEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserApiDictEquipment extends ZalneVoServerByVoApi {

    /**
     * Key name under which setMd5 stores the dictionary hash through ZalneVoGlobal.setKeyValue.
     */
    public static final String SP_MD5_KEY = "UserApiDictEquipmentMD5";
    private static final String RELATIVE_URL = "/dict/equipment";

    /**
     * Assumes ZalneVoGlobal.getInst() is already non-null.
     */
    public static void setMd5(String md5) {
        ZalneVoGlobal.getInst().setKeyValue(SP_MD5_KEY, md5);
    }

    public UserApiDictEquipment() {
        super(RELATIVE_URL);
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException {
        return new UserApiDictEquipmentResponse(response);
    }


    public class UserApiDictEquipmentResponse extends FenrivoBasicResponse {

        /**
         * Filled in section by section by the constructor; the hours, years and price setters are
         * called only when their section has a value array, so otherwise those lists stay as
         * EquipmentEntity starts them.
         */
        public EquipmentEntity mEquipmentEntity = new EquipmentEntity();

        public UserApiDictEquipmentResponse(JSONObject jsonObject) throws JSONException {
            super(jsonObject);
            // Every section read with getJSONObject or getJSONArray is required: if result or any
            // of province, county, category, hours, years, price or eqMd5 is missing,
            // JSONException aborts the whole parse.
            JSONObject result = jsonObject.getJSONObject("result");

            JSONArray provinces = result.getJSONArray("province");
            List<DictProvinceEntity> dictProvinceEntities = new ArrayList<DictProvinceEntity>();
            List<DictCityEntity> allCityEntities = new ArrayList<DictCityEntity>();
            JSONObject itemJson;

            // Declared before the province loop but filled only from the separate top-level county
            // array further down.
            List<DictCountyEntity> countyList = new ArrayList<DictCountyEntity>();
            for (int i = 0; i < provinces.length(); i++) {
                itemJson = provinces.getJSONObject(i);

                DictProvinceEntity dictProvinceEntity = new DictProvinceEntity();
                dictProvinceEntity.setPid(itemJson.getInt("id"));
                dictProvinceEntity.setPname(itemJson.getString("name"));
                // Each entity takes its own System.currentTimeMillis() reading, so creation times
                // within one parse may differ slightly.
                dictProvinceEntity .setModelCreateTime(System.currentTimeMillis());


                // Cities are nested under each province and collected into one flat list covering
                // all provinces; each city records its province's pid as parentId, e.g. a city
                // inside province id 3 gets parentId 3.
                JSONArray citys = provinces.getJSONObject(i).getJSONArray("citys");
                JSONObject cityJson;


                for (int j = 0; j < citys.length(); j++) {
                    cityJson = citys.getJSONObject(j);


                    DictCityEntity dictCityEntity = new DictCityEntity();
                    dictCityEntity.setCid(cityJson.getInt("id"));
                    dictCityEntity.setParentId(dictProvinceEntity.getPid());
                    dictCityEntity.setName(cityJson.getString("name"));
                    dictCityEntity .setModelCreateTime(System.currentTimeMillis());
                    allCityEntities.add(dictCityEntity);
                }

                dictProvinceEntities.add(dictProvinceEntity);
            }

            // Counties arrive as one flat array rather than nested, so their parentId is read from
            // each item's own parentId field instead of from an enclosing loop.
            JSONArray countyArray = result.getJSONArray("county");
            JSONObject countyJson;
            for (int k = 0; k < countyArray.length(); k++) {
                countyJson = countyArray.getJSONObject(k);

                DictCountyEntity countyEntity = new DictCountyEntity();
                countyEntity.setCid(countyJson.getInt("id"));
                countyEntity.setName(countyJson.getString("name"));
                countyEntity.setParentId(countyJson.getInt("parentId"));
                countyEntity .setModelCreateTime(System.currentTimeMillis());
                countyList.add(countyEntity);
            }
            // Provinces, cities and counties are handed to the entity together in a single call.
            mEquipmentEntity.setDictProvinceEntityList(dictProvinceEntities,
                    allCityEntities, countyList);


            JSONArray categoryArr = result.getJSONArray("category");
            List<DictCategoryEntity> dictCategoryEntities = new ArrayList<DictCategoryEntity>();
            // These lists gather entries across all categories; each brand, model and tonnage
            // value carries its category id so the entries can still be told apart after
            // flattening.
            List<DictBrandEntity> brandList = new ArrayList<DictBrandEntity>();
            List<DictTonnageValueEntity> tonnageValueList = new ArrayList<DictTonnageValueEntity>();
            List<DictBrandByModelsEntity> modelDictBrandEntities = new ArrayList<DictBrandByModelsEntity>();

            for (int i = 0; i < categoryArr.length(); i++) {
                itemJson = categoryArr.getJSONObject(i);
                DictCategoryEntity dictCategoryEntity = new DictCategoryEntity();
                dictCategoryEntity.setCategoryId(itemJson.getInt("id"));
                dictCategoryEntity.setCategoryName(itemJson.getString("name"));
                dictCategoryEntity .setModelCreateTime(System.currentTimeMillis());

                // A category without a brands array throws JSONException; a brand without models
                // is allowed and simply adds no model entries.
                JSONArray brands = categoryArr.getJSONObject(i).getJSONArray("brands");

                for (int j = 0; j < brands.length(); j++) {
                    JSONObject brandJson = brands.getJSONObject(j);

                    /**品牌*/
                    DictBrandEntity dictBrandEntity = new DictBrandEntity();
                    dictBrandEntity.setBrandId(brandJson.getInt("id"));
                    dictBrandEntity.setCategoryId(dictCategoryEntity.getCategoryId());
                    dictBrandEntity.setBrandName(brandJson.getString("name"));
                    // The letter is derived from the brand name by CharacterParser and is the key
                    // SortLetter orders brands by.
                    dictBrandEntity.setLetter(CharacterParser.getInstance().getLetter(dictBrandEntity.getBrandName()));
                    dictBrandEntity .setModelCreateTime(System.currentTimeMillis());


                    // Same object as brandJson; the has check is what makes models optional per
                    // brand.
                    if (brands.getJSONObject(j).has("models")) {
                        JSONArray models = brandJson.getJSONArray("models");

                        for (int k = 0; k < models.length(); k++) {
                            JSONObject modelJson = models.getJSONObject(k);

                            /**品牌对应的机型*/
                            DictBrandByModelsEntity dictBrandByModelsEntity = new DictBrandByModelsEntity();
                            dictBrandByModelsEntity.setModelId(modelJson.getInt("id"));
                            dictBrandByModelsEntity.setModelName(modelJson.getString("name"));
                            dictBrandByModelsEntity.setCategoryId(dictCategoryEntity.getCategoryId());
                            // Each model links back to both its category and its brand, e.g. model
                            // 42 under brand 7 in category 2 stores categoryId 2 and brandId 7.
                            dictBrandByModelsEntity.setBrandId(dictBrandEntity.getBrandId());
                            dictBrandByModelsEntity.setLetter(CharacterParser.getInstance().getLetter(dictBrandByModelsEntity.getModelName()));
                            dictBrandByModelsEntity .setModelCreateTime(System.currentTimeMillis());
                            modelDictBrandEntities.add(dictBrandByModelsEntity);
                        }
                    }
                    brandList.add(dictBrandEntity);
                }

                // Runs once per category over the lists accumulated so far, so after the last
                // category both lists are ordered by letter across all categories;
                // Collections.sort is stable, so entries with equal letters keep the order in
                // which they were parsed.
                Collections.sort(brandList, new SortLetter());
                Collections.sort(modelDictBrandEntities,
                        new ModelsSortLetter());

                //*****************吨位**************************************
                JSONObject tonnages = categoryArr.getJSONObject(i).getJSONObject("tonnages");
                // The tonnages object is required for every category but its value array is
                // optional; without it the category is still added, just with no tonnage entries.
                if (tonnages.has("value")) {
                    JSONArray value = tonnages.getJSONArray("value");

                    for (int k = 0; k < value.length(); k++) {
                        JSONObject tonnageValue = value.getJSONObject(k);
                        DictTonnageValueEntity dictTonnageValueEntity = new DictTonnageValueEntity();
                        dictTonnageValueEntity.setVid(tonnageValue.getInt("id"));
                        dictTonnageValueEntity.setCategoryId(dictCategoryEntity.getCategoryId());
                        dictTonnageValueEntity.setFilterId(tonnageValue.getInt("filterId"));
                        dictTonnageValueEntity.setValue(tonnageValue.getString("value"));
                        // Group-level fields (id, name, isSingle) come from the enclosing tonnages
                        // object and are copied onto every value, so a group with three values
                        // yields three entities sharing the same parentId, pname and isSingle.
                        dictTonnageValueEntity.setParentId(tonnages.getInt("id"));
                        dictTonnageValueEntity.setPname(tonnages.getString("name"));
                        dictTonnageValueEntity.setIsSingle(tonnages.getInt("isSingle"));
                        dictTonnageValueEntity .setModelCreateTime(System.currentTimeMillis());
                        tonnageValueList.add(dictTonnageValueEntity);
                    }
                }
                dictCategoryEntities.add(dictCategoryEntity);
            }
            mEquipmentEntity.setCategoryList(dictCategoryEntities, brandList,
                    tonnageValueList, modelDictBrandEntities);


            /**工作小时**/
            JSONObject hours = result.getJSONObject("hours");
            List<DictHoursValueEntity> dictHoursValueEntities = new ArrayList<DictHoursValueEntity>();

            // Hours, years and price share one layout: a required group object with id, name and
            // isSingle plus an optional value array; each value becomes one entity carrying the
            // group fields, and the matching list is set on the entity only when the array is
            // present.
            if (hours.has("value")) {
                JSONArray value = hours.getJSONArray("value");
                for (int i = 0; i < value.length(); i++) {
                    JSONObject hoursValue = value.getJSONObject(i);
                    DictHoursValueEntity dictHoursValueEntity = new DictHoursValueEntity();
                    dictHoursValueEntity.setVid(hoursValue.getInt("id"));
                    dictHoursValueEntity.setFilterId(hoursValue.getInt("filterId"));
                    dictHoursValueEntity.setValue(hoursValue.getString("value"));
                    dictHoursValueEntity.setParentId(hours.getInt("id"));
                    dictHoursValueEntity.setPname(hours.getString("name"));
                    dictHoursValueEntity.setIsSingle(hours.getInt("isSingle"));
                    dictHoursValueEntity .setModelCreateTime(System.currentTimeMillis());
                    dictHoursValueEntities.add(dictHoursValueEntity);
                }
                // Skipped when value is absent, so the entity keeps its initial hours list.
                mEquipmentEntity.setDictHoursValueList(dictHoursValueEntities);
            }


            // ****************年份***************************//
            JSONObject years = result.getJSONObject("years");
            List<DictYearsValueEntity> dictYearsValueEntities = new ArrayList<DictYearsValueEntity>();

            if (years.has("value")) {
                JSONArray value = years.getJSONArray("value");
                for (int i = 0; i < value.length(); i++) {
                    JSONObject yearsValue = value.getJSONObject(i);
                    DictYearsValueEntity dictYearsValueEntity = new DictYearsValueEntity();
                    dictYearsValueEntity.setVid(yearsValue.getInt("id"));
                    dictYearsValueEntity.setFilterId(yearsValue.getInt("filterId"));
                    dictYearsValueEntity.setValue(yearsValue.getString("value"));
                    dictYearsValueEntity.setParentId(years.getInt("id"));
                    dictYearsValueEntity.setPname(years.getString("name"));
                    dictYearsValueEntity.setIsSingle(years.getInt("isSingle"));
                    dictYearsValueEntity .setModelCreateTime(System.currentTimeMillis());
                    dictYearsValueEntities.add(dictYearsValueEntity);
                }
                mEquipmentEntity.setDictYearsValueList(dictYearsValueEntities);
            }

            // **************价格***************************//
            JSONObject price = result.getJSONObject("price");
            List<DictPriceValueEntity> dictPriceValueEntities = new ArrayList<DictPriceValueEntity>();

            if (price.has("value")) {
                JSONArray value = price.getJSONArray("value");

                for (int i = 0; i < value.length(); i++) {
                    JSONObject priceValue = value.getJSONObject(i);
                    DictPriceValueEntity dictPriceValueEntity = new DictPriceValueEntity();
                    dictPriceValueEntity.setVid(priceValue.getInt("id"));
                    dictPriceValueEntity.setFilterId(priceValue.getInt("filterId"));
                    dictPriceValueEntity.setValue(priceValue.getString("value"));
                    dictPriceValueEntity.setParentId(price.getInt("id"));
                    dictPriceValueEntity.setPname(price.getString("name"));
                    dictPriceValueEntity.setIsSingle(price.getInt("isSingle"));
                    dictPriceValueEntity.setModelCreateTime(System.currentTimeMillis());
                    dictPriceValueEntities.add(dictPriceValueEntity);
                }
                mEquipmentEntity.setDictPriceValueList(dictPriceValueEntities);
            }

            // Reached only after every section parsed without error; like setMd5 below, it relies
            // on ZalneVoGlobal.getInst() being non-null here.
            ZalneVoGlobal.getInst().setEqUpdate(false);
            // eqMd5 is read last, after the update flag has already been cleared, and the hash is
            // stored under SP_MD5_KEY.
            UserApiDictEquipment.setMd5(result.getString("eqMd5"));
        }
    }

    /***
     * 品牌首字母排序
     */
    class SortLetter implements Comparator<DictBrandEntity> {

        /**
         * Compares with String.compareTo, so brands are ordered by character code of their letter,
         * e.g. "A" before "B" and uppercase before lowercase.
         */
        @Override
        public int compare(DictBrandEntity o1, DictBrandEntity o2) {

            return o1.getLetter().compareTo(o2.getLetter());
        }

    }

    /**
     * Same ordering as SortLetter, applied to model entries by the letter derived from each model
     * name.
     */
    class ModelsSortLetter implements Comparator<DictBrandByModelsEntity> {

        @Override
        public int compare(DictBrandByModelsEntity o1, DictBrandByModelsEntity o2) {
            return o1.getLetter().compareTo(o2.getLetter());
        }

    }
}
