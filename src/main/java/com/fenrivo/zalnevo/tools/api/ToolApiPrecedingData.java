/*
 * Downloads the whole fault-code dictionary and turns its nested JSON into three flat entity
 * lists. The constructor fixes the endpoint path, getRequestParams adds type 1 to the base
 * parameters, and parseReponse hands the reply to the inner response class. That class walks the
 * categories, then their brands, then the brands' models, copying each parent's id down so the
 * flat lists can be rejoined later. Once the whole tree has parsed, it stores the reply's hash
 * under SP_MD5_KEY and clears the fault-code update flag in DBController.
 */
package com.fenrivo.zalnevo.tools.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.common.controller.DBController;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.tools.entity.FaultCodePrepositionEntity;
import com.kymjs.rxvolley.client.HttpParams;
import com.zalnevo.generator.entity.FaultCodeBrandEntity;
import com.zalnevo.generator.entity.FaultCodeCategoryEntity;
import com.zalnevo.generator.entity.FaultCodeModelEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获得故障码前置数据
 */

public class ToolApiPrecedingData extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/faultCode/dict/all";
    /**
     * The key is built from the class's simple name, so it stays distinct from the year-query key
     * in ToolsApiYearQueryPreData.
     */
    public static final String SP_MD5_KEY = ToolApiPrecedingData.class.getSimpleName() + "MD5";

    /**
     * Writes the hash through the global key-value store; the response constructor calls it only
     * after a full parse.
     */
    public static void setMd5(String value) {
        ZalneVoGlobalExtend.getInst().setKeyValue(SP_MD5_KEY, value);
    }


    public ToolApiPrecedingData() {
        super(RELATIVE_URL);
    }


    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
        // Type 1 is added on top of whatever the base class already put in the parameters.
        params.put("type", 1);
        return params;
    }


    /**
     * 解析Response
     */
    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jsonObject) throws JSONException {
        return new ToolApiPrecedingDataResponse(jsonObject);
    }


    /**
     * 数据
     */
    public class ToolApiPrecedingDataResponse extends FenrivoBasicResponse {


        public FaultCodePrepositionEntity mFaultCodePrepositionEntity;

        /**
         * A missing result object, a missing faultCodeDicts array, or a missing required field
         * (categoryName, categoryId, brandId, brandName, modelId) throws JSONException and aborts
         * the whole parse, so neither the hash nor the update flag is written. For example,
         * category 3 holding brand 7 with models 11 and 12 yields one category, one brand and two
         * models, each model carrying cid 3 and brandId 7.
         */
        public ToolApiPrecedingDataResponse(JSONObject jsonObject) throws JSONException {
            super(jsonObject);
            mFaultCodePrepositionEntity = new FaultCodePrepositionEntity();

            // The base class receives the full envelope; from here on only the inner result object
            // is read, including the hash below.
            jsonObject = jsonObject.getJSONObject("result");

            List<FaultCodeCategoryEntity> categoryEntityList = new ArrayList<>();
            List<FaultCodeBrandEntity> brandEntityList = new ArrayList<>();
            List<FaultCodeModelEntity> modelEntityList = new ArrayList<>();

            JSONArray jsonArray = jsonObject.getJSONArray("faultCodeDicts");
            int len = jsonArray.length();

            for (int i = 0; i < len; i++) {
                FaultCodeCategoryEntity categoryEntity = new FaultCodeCategoryEntity();


                JSONObject dataJson = jsonArray.getJSONObject(i);

                categoryEntity.setCategoryName(dataJson.getString("categoryName"));
                categoryEntity.setCid(dataJson.getInt("categoryId"));
                // Each entity takes its own clock reading, so timestamps within one reply may
                // differ.
                categoryEntity.setModelCreateTime(System.currentTimeMillis());


                // A category without brands is still appended below, just with no brand or model
                // rows.
                if (jsonArray.getJSONObject(i).has("brands")) {
                    JSONArray brandsJsonArray = dataJson.getJSONArray("brands");
                    int brandsSize = brandsJsonArray.length();
                    for (int j = 0; j < brandsSize; j++) {
                        JSONObject brandDataJson = brandsJsonArray.getJSONObject(j);

                        FaultCodeBrandEntity brandDataEntity = new FaultCodeBrandEntity();


                        brandDataEntity.setBrandId(brandDataJson.getInt("brandId"));
                        brandDataEntity.setCid(categoryEntity.getCid());
                        brandDataEntity.setBrandName(brandDataJson.getString("brandName"));
                        brandDataEntity.setModelCreateTime(System.currentTimeMillis());

                        // A brand lacking a models key is still kept; inside a model only
                        // modelName is optional, and the other fields are required.
                        if (brandsJsonArray.getJSONObject(j).has("models")) {
                            JSONArray modelDataJsons = brandDataJson.getJSONArray("models");
                            int modelDataSize = modelDataJsons.length();
                            for (int q = 0; q < modelDataSize; q++) {
                                JSONObject modelDataJson = modelDataJsons.getJSONObject(q);
                                FaultCodeModelEntity modelDataEntity = new FaultCodeModelEntity();

                                modelDataEntity.setModelId(modelDataJson.getInt("modelId"));

                                if (modelDataJson.has("modelName")) {
                                    modelDataEntity.setModelName(modelDataJson.getString("modelName"));
                                }

                                modelDataEntity.setCid(categoryEntity.getCid());
                                modelDataEntity.setBrandId(brandDataEntity.getBrandId());
                                modelDataEntity.setModelCreateTime(System.currentTimeMillis());

                                modelEntityList.add(modelDataEntity);

                            }


                        }
                        brandEntityList.add(brandDataEntity);

                    }

                }

                categoryEntityList.add(categoryEntity);
            }


            // Each list is appended in one depth-first pass, so siblings keep the server's order.
            mFaultCodePrepositionEntity.setCategoryList(categoryEntityList, brandEntityList, modelEntityList);

            // optString does not throw when the hash key is absent, so a reply without it still
            // completes.
            ToolApiPrecedingData.setMd5(jsonObject.optString("faultCodeDictsMd5"));
            //到这里就可以修改标记。表示不需要重新更新
            DBController.getInst().setFaultCodeUpdate(false);

        }

    }
}
