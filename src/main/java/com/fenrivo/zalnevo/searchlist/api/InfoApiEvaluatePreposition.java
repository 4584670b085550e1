/*
 * Turns the evaluate-price dictionary response into brand, model and province entity lists held by
 * one EvaluatePrepositionEntity. The request passes its fixed path to the superclass, and
 * parseReponse hands the JSON to EvaluaterApiResponse, whose constructor does all the parsing.
 * Models go into one flat list, and each model carries its brand's id so it can be linked back to
 * its brand. After a full parse the constructor also writes the dictionary md5 into ZalneVoGlobal
 * under SP_MD5_KEY and clears the global evaluate-price update flag, so building a response
 * changes shared state.
 */
package com.fenrivo.zalnevo.searchlist.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import com.fenrivo.zalnevo.entity.EvaluatePrepositionEntity;
import com.fenrivo.zalnevo.searchlist.constants.ZalneVoGlobal;
import com.zalnevo.generator.entity.EvaluateModelEntity;
import com.zalnevo.generator.entity.EvaluatePriceBrandEntity;
import com.zalnevo.generator.entity.EvaluatePriceProvinceDictEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯前置接口
 */
public class InfoApiEvaluatePreposition extends ZalneVoServerByVoApi {

    private final static String RELATIVE_URL = "/evaluatePrice/dict/all";
    /**
     * Key built as the simple class name plus "MD5", giving "InfoApiEvaluatePreposition" + "MD5";
     * other code reading the stored md5 must use this same constant.
     */
    public final static String SP_MD5_KEY = InfoApiEvaluatePreposition.class.getSimpleName() + "MD5";


    /**
     * Static so the inner response class can write the key without an outer instance; the value is
     * stored as passed.
     */
    public static void setMd5(String md5) {
        ZalneVoGlobal.getInst().setKeyValue(SP_MD5_KEY, md5);
    }

    public InfoApiEvaluatePreposition() {
        super(RELATIVE_URL);
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException {
        return new EvaluaterApiResponse(response);
    }

    public class EvaluaterApiResponse extends FenrivoBasicResponse {
        public EvaluatePrepositionEntity mEvaluatePrepositionEntity = new EvaluatePrepositionEntity();

        /**
         * Every field read with get* is required: a missing "result", "brandAndModel", "province"
         * or any brand, model or province field throws JSONException out of this constructor. In
         * that case the md5 and update flag further down are never touched.
         */
        public EvaluaterApiResponse(JSONObject jsonObject) throws JSONException {
            super(jsonObject);
            // 解析数据

            JSONObject result = jsonObject.getJSONObject("result");

            List<EvaluatePriceBrandEntity> brandEntities = new ArrayList<>();
            List<EvaluatePriceProvinceDictEntity> provinceDictEntities = new ArrayList<>();
            List<EvaluateModelEntity> modelEntities = new ArrayList<>();

            // Each entry yields exactly one brand entity, whether or not it has models.
            JSONArray jsonbrandAndmodelArray = result.getJSONArray("brandAndModel");
            for(int i = 0;i<jsonbrandAndmodelArray.length();i++) {
                EvaluatePriceBrandEntity brandEntity = new EvaluatePriceBrandEntity();

                JSONObject jsonObject1 = jsonbrandAndmodelArray.getJSONObject(i);
                brandEntity.setBrandName(jsonObject1.getString("brandName"));
                brandEntity.setCategoryId(jsonObject1.getString("categoryId"));
                brandEntity.setBid(jsonObject1.getString("brandId"));
                // Timestamps are taken per entity, so entities from one response can differ by a
                // few milliseconds.
                brandEntity.setModelCreateTime(System.currentTimeMillis());

                // "models" is optional: a brand without it is still added but adds nothing to the
                // model list. Once "models" is present, each model's "id" and "modelName" are
                // required.
                if(jsonbrandAndmodelArray.getJSONObject(i).has("models")) {
                    JSONArray jsonArray = jsonObject1.getJSONArray("models");
                    for(int j = 0;j<jsonArray.length();j++) {
                        JSONObject object = jsonArray.getJSONObject(j);
                        EvaluateModelEntity modelEntity = new EvaluateModelEntity();

                        modelEntity.setMid(object.getString("id"));
                        // Copies the brand id already parsed from "brandId", because the flat
                        // model list has no other link to its brand.
                        modelEntity.setBrandId(brandEntity.getBid());
                        modelEntity.setModelName(object.getString("modelName"));
                        modelEntity.setModelCreateTime(System.currentTimeMillis());
                        modelEntities.add(modelEntity);
                    }
                }

                brandEntities.add(brandEntity);
            }

            // Called only after both lists are complete, so the entity gets all brands and all
            // models at once.
            mEvaluatePrepositionEntity.setBrandList(brandEntities,modelEntities);

            JSONArray jsonprovinceArray = result.getJSONArray("province");
            for(int i =0;i<jsonprovinceArray.length();i++) {
                JSONObject jsonObject1 = jsonprovinceArray.getJSONObject(i);
                EvaluatePriceProvinceDictEntity provinceDictEntity = new EvaluatePriceProvinceDictEntity();
                provinceDictEntity.setPid(jsonObject1.getString("id"));
                provinceDictEntity.setEnName(jsonObject1.getString("enName"));
                provinceDictEntity.setName(jsonObject1.getString("name"));
                provinceDictEntity.setModelCreateTime(System.currentTimeMillis());
                provinceDictEntities.add(provinceDictEntity);
            }

            mEvaluatePrepositionEntity.setEvaluatePriceProvinCeDictList(provinceDictEntities);
            // Uses optString, so unlike the required fields a missing md5 does not throw.
            InfoApiEvaluatePreposition.setMd5(result.optString("evaluatePriceDictMd5"));

            // Reached only when every required field parsed, so the update flag is cleared only
            // after a complete dictionary.
            ZalneVoGlobal.getInst().setEvaluatePriceUpte(false);

        }
    }
}
