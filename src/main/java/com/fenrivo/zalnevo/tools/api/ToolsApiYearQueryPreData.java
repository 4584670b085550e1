/*
 * Downloads the year-query dictionary and flattens its tree of categories, brands and models into
 * three entity lists. The constructor fixes the endpoint, no extra parameters are added to the
 * base ones, and parseReponse passes the reply to the inner response class. That class copies each
 * parent's id onto its children so the flat lists can be rejoined. After everything has parsed, it
 * saves the reply's hash under SP_MD5_KEY and calls DBController.setYearQueryDictsMd5(false).
 */
package com.fenrivo.zalnevo.tools.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.common.controller.DBController;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.tools.entity.YearQueryPreEntity;
import com.zalnevo.generator.entity.YearQueryBrandEntity;
import com.zalnevo.generator.entity.YearQueryCategoryEntity;
import com.zalnevo.generator.entity.YearQueryModelEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获得年份查询的查询数据
 */

public class ToolsApiYearQueryPreData extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/yearQuery/dict/all";
    /**
     * The key derives from the class's simple name, which keeps it apart from the fault-code
     * dictionary's key.
     */
    public static final String SP_MD5_KEY = ToolsApiYearQueryPreData.class.getSimpleName() + "MD5";

    /**
     * Called from the response constructor only after the full tree has parsed.
     */
    public static void setMd5(String value) {
        ZalneVoGlobalExtend.getInst().setKeyValue(SP_MD5_KEY, value);
    }


    public ToolsApiYearQueryPreData() {
        super(RELATIVE_URL);
    }

    /**
     * 解析Response
     */
    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jsonObject) throws JSONException {
        return new ToolsApiYearQueryPreDataResponse(jsonObject);
    }


    /**
     * 数据
     */
    public class ToolsApiYearQueryPreDataResponse extends FenrivoBasicResponse {


        public YearQueryPreEntity mYearQueryPrepositionEntity;

        /**
         * The required fields are categoryName, categoryId, brandId, brandName and modelId; if any
         * is missing, JSONException is thrown and nothing is stored or flagged. Example: category
         * 2 holding brand 5 (models 8 and 9) and brand 6 (no models key) gives one category, two
         * brands and two models, both models with cid 2 and brandId 5.
         */
        public ToolsApiYearQueryPreDataResponse(JSONObject jsonObject) throws JSONException {
            super(jsonObject);
            mYearQueryPrepositionEntity = new YearQueryPreEntity();

            // The base class gets the whole envelope; the hash below is read from this inner
            // result object.
            jsonObject = jsonObject.getJSONObject("result");

            List<YearQueryCategoryEntity> categoryEntityList = new ArrayList<>();
            List<YearQueryBrandEntity> brandEntityList = new ArrayList<>();
            List<YearQueryModelEntity> modelEntityList = new ArrayList<>();

            JSONArray jsonArray = jsonObject.getJSONArray("yearQueryDicts");
            int len = jsonArray.length();

            for (int i = 0; i < len; i++) {
                YearQueryCategoryEntity categoryEntity = new YearQueryCategoryEntity();


                JSONObject dataJson = jsonArray.getJSONObject(i);

                categoryEntity.setCategoryName(dataJson.getString("categoryName"));
                categoryEntity.setCid(dataJson.getInt("categoryId"));
                categoryEntity.setModelCreateTime(System.currentTimeMillis());


                // Categories without brands are still appended after this block.
                if (jsonArray.getJSONObject(i).has("brands")) {
                    JSONArray brandsJsonArray = dataJson.getJSONArray("brands");
                    int brandsSize = brandsJsonArray.length();
                    for (int j = 0; j < brandsSize; j++) {
                        JSONObject brandDataJson = brandsJsonArray.getJSONObject(j);

                        YearQueryBrandEntity brandDataEntity = new YearQueryBrandEntity();


                        brandDataEntity.setBrandId(brandDataJson.getInt("brandId"));
                        brandDataEntity.setCid(categoryEntity.getCid());
                        brandDataEntity.setBrandName(brandDataJson.getString("brandName"));
                        brandDataEntity.setModelCreateTime(System.currentTimeMillis());

                        if (brandsJsonArray.getJSONObject(j).has("models")) {
                            JSONArray modelDataJsons = brandDataJson.getJSONArray("models");
                            int modelDataSize = modelDataJsons.length();
                            for (int q = 0; q < modelDataSize; q++) {
                                JSONObject modelDataJson = modelDataJsons.getJSONObject(q);
                                YearQueryModelEntity modelDataEntity = new YearQueryModelEntity();

                                modelDataEntity.setModelId(modelDataJson.getInt("modelId"));

                                // A model without modelName keeps whatever default the entity has.
                                if (modelDataJson.has("modelName")) {
                                    modelDataEntity.setModelName(modelDataJson.getString("modelName"));
                                }

                                modelDataEntity.setCid(categoryEntity.getCid());
                                modelDataEntity.setBrandId(brandDataEntity.getBrandId());
                                // Timestamps come from a separate clock read for each entity, so
                                // they may differ within one reply.
                                modelDataEntity.setModelCreateTime(System.currentTimeMillis());

                                modelEntityList.add(modelDataEntity);

                            }


                        }
                        brandEntityList.add(brandDataEntity);

                    }

                }

                categoryEntityList.add(categoryEntity);
            }


            // All three lists are handed over together after the loops, so a partly parsed tree
            // never reaches the entity.
            mYearQueryPrepositionEntity.setCategoryList(categoryEntityList, brandEntityList, modelEntityList);
            // optString avoids throwing when the hash key is missing.
            ToolsApiYearQueryPreData.setMd5(jsonObject.optString("yearQueryDictsMd5"));
            //到这里就可以修改标记。表示不需要重新更新
            DBController.getInst().setYearQueryDictsMd5(false);
        }

    }
}
