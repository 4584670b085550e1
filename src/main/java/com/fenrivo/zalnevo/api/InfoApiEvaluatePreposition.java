/*
 * Fetches the evaluator dictionary of brands with their models and of provinces, and parses it
 * into an EvaluatePrepositionEntity. The response constructor first reads the brand array,
 * gathering every brand's models into one flat list tagged with that brand's id. It then reads the
 * province array. Only after both succeed does it save the returned dictionary MD5 under md5Key in
 * ZalneVoGlobal and clear the equipment-needs-update flag, so a parse failure part way leaves the
 * saved MD5 and the flag unchanged.
 */
package com.fenrivo.zalnevo.api;

import com.fenrivo.cehomesdk.vapi.FenrivoBasicResponse;
import com.fenrivo.zalnevo.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.dao.EvaluateModelEntity;
import com.fenrivo.zalnevo.dao.EvaluatePriceBrandEntity;
import com.fenrivo.zalnevo.dao.EvaluatePriceProvinceDictEntity;
import com.fenrivo.zalnevo.entity.EvaluatePrepositionEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取估价器字典
 */
public class InfoApiEvaluatePreposition extends ZalneVoServerByVoApi {

    private static final String PATH = "/evaluatePrice/dict/all";
    /**
     * Built from the class's simple name plus "MD5", so renaming the class changes the key and
     * leaves any value saved under the old key unread.
     */
    public static final String md5Key = InfoApiEvaluatePreposition.class.getSimpleName() + "MD5";

    /**
     * Static, so other code can store an MD5 under the same key without a request instance.
     */
    public static void saveMd5(String md5) {
        ZalneVoGlobal.getInstance().saveString(md5Key, md5);
    }

    public InfoApiEvaluatePreposition() {
        super(PATH);

    }


    @Override
    protected FenrivoBasicResponse parseResponse(JSONObject json) throws JSONException {
        return new EvaluaterApiResponse(json);
    }


    public class EvaluaterApiResponse extends FenrivoBasicResponse {

        public EvaluatePrepositionEntity evaluatePreposition = new EvaluatePrepositionEntity();

        public EvaluaterApiResponse(JSONObject json) throws JSONException {
            super(json);

            JSONObject result = json.getJSONObject("result");
            List<EvaluatePriceBrandEntity> brandList = new ArrayList<>();
            List<EvaluatePriceProvinceDictEntity> pList = new ArrayList<>();
            List<EvaluateModelEntity> modelList = new ArrayList<>();
            JSONArray brandArray = result.getJSONArray("brandAndModel");
            for (int i = 0; i < brandArray.length(); i++) {
                EvaluatePriceBrandEntity brandModel = new EvaluatePriceBrandEntity();
                JSONObject jsonObject = brandArray.getJSONObject(i);
                brandModel.setBrandName(jsonObject.getString("brandName"));
                brandModel.setCategoryId(jsonObject.getString("categoryId"));
                brandModel.setBid(jsonObject.getString("brandId"));
                // Each timestamp comes from the clock at parse time, so entries from one response
                // may differ by a few milliseconds.
                brandModel.setModelCreateTime(System.currentTimeMillis());
                // "models" is optional for each brand: a brand without it is still added, but
                // contributes nothing to modelList.
                if (brandArray.getJSONObject(i).has("models")) {
                    JSONArray models = jsonObject.getJSONArray("models");
                    for (int mi = 0; mi < models.length(); mi++) {
                        JSONObject jsonObject1 = models.getJSONObject(mi);
                        EvaluateModelEntity modelsModel = new EvaluateModelEntity();
                        modelsModel.setMid(jsonObject1.getString("id"));
                        // Since all models go into one shared list, this copied brand id is the
                        // only link back to their brand.
                        modelsModel.setBrandId(brandModel.getBid());
                        modelsModel.setModelName(jsonObject1.getString("modelName"));
                        modelsModel.setModelCreateTime(System.currentTimeMillis());
                        modelList.add(modelsModel);
                    }
                }
                brandList.add(brandModel);
            }
            //品牌对应的型号
            evaluatePreposition.setBrandList(brandList, modelList);

            // The "province" array is required, and if it is missing the constructor throws after
            // the brand list has already been set on the entity.
            JSONArray lastPrice = result.getJSONArray("province");
            for (int i = 0; i < lastPrice.length(); i++) {
                JSONObject jsonObject = lastPrice.getJSONObject(i);
                EvaluatePriceProvinceDictEntity list = new EvaluatePriceProvinceDictEntity();
                list.setPid(jsonObject.getString("id"));
                list.setEnName(jsonObject.getString("enName"));
                list.setName(jsonObject.getString("name"));
                list.setModelCreateTime(System.currentTimeMillis());
                pList.add((list));
            }

            // 省份
            evaluatePreposition.setEvaluatePriceProvinCeDictList(pList);
            // A missing MD5 key does not fail parsing, and the default value optString returns is
            // saved anyway.
            String md = result.optString("evaluatePriceDictMd5");
            saveMd5(md);
            // Runs only when both arrays parsed, marking the dictionary as current.
            ZalneVoGlobal.getInstance().setEquipmentNeedsUpdate(false);
        }
    }
}
