/*
 * Loads the raw deal resource, a JSON array of deal records, into an in-memory three-level index
 * of category id, brand id and model id, and answers membership queries against it. One instance
 * is created by the static initializer and shared through getInst(). init must run before any
 * query can return true; it rebuilds the index from scratch and sets the flag that inited() reads.
 * free drops the index, and every query then returns false until init runs again.
 */
package com.fenrivo.zalnevo.searchlist.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.fenrivo.zalnevo.searchlist.R;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class DealDataUtil {

    private static DealDataUtil inst;
    /**
     * Maps category id to brand id to a model map. The innermost map stores each model id as both
     * key and value, so it works as a set.
     */
    HashMap<String, HashMap<String, HashMap<String, String>>> dealMap;
    boolean dealDataInited = false;

    static {
        inst = new DealDataUtil();
    }

    private DealDataUtil() {
    }

    public static DealDataUtil getInst() {
        return inst;
    }

    public boolean init(Context c) {
        // The map and the flag are reset first, so a failed reload leaves an empty index and
        // inited() false rather than stale data.
        dealMap = new HashMap<String, HashMap<String, HashMap<String, String>>>();
        dealDataInited = false;
        try {
            StringBuilder sb = loadFile(c, R.raw.deal);
            JSONArray ja = new JSONArray(sb.toString());
            if (ja.length() < 0) {
                dealDataInited = true;
                return true;
            }

            Gson gson = new Gson();
            for (int i = 0; i < ja.length(); i++) {
                // Each array element is read back as its JSON text and bound to DealInfo by Gson,
                // matching on field name.
                DealInfo o = gson.fromJson(ja.getString(i), DealInfo.class);
                // Records are merged, so repeated category, brand or model ids share one entry and
                // a duplicate model id adds nothing. For example, records (c1,b1,m1) and
                // (c1,b1,m2) give c1 -> b1 -> {m1, m2}.
                if (!dealMap.containsKey(o.categoryId)) {
                    HashMap<String, HashMap<String, String>> brandInfo = new HashMap<String, HashMap<String, String>>();
                    HashMap<String, String> modelInfo = new HashMap<String, String>();
                    modelInfo.put(o.modelId, o.modelId);
                    // Brand keys come from getBrandId, so a record that supplies brand_id is filed
                    // under that value instead of brandId.
                    brandInfo.put(o.getBrandId(), modelInfo);
                    dealMap.put(o.categoryId, brandInfo);
                } else {
                    HashMap<String, HashMap<String, String>> brandInfo = dealMap.get(o.categoryId);
                    if (brandInfo == null) {
                        brandInfo = new HashMap<String, HashMap<String, String>>();
                        dealMap.put(o.categoryId, brandInfo);
                    }

                    if (!brandInfo.containsKey(o.getBrandId())) {
                        HashMap<String, String> modelInfo = new HashMap<String, String>();
                        modelInfo.put(o.modelId, o.modelId);
                        brandInfo.put(o.getBrandId(), modelInfo);
                    } else {
                        HashMap<String, String> modelInfo = brandInfo.get(o.getBrandId());
                        if (modelInfo == null) {
                            modelInfo = new HashMap<String, String>();
                            brandInfo.put(o.getBrandId(), modelInfo);
                        }

                        if (!modelInfo.containsKey(o.modelId)) {
                            modelInfo.put(o.modelId, o.modelId);
                            brandInfo.put(o.getBrandId(), modelInfo);
                        }
                    }
                }
            }

            dealDataInited = true;
            return true;
        } catch (JSONException e) {
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    private StringBuilder loadFile(Context c, int nFileResId) throws IOException {
        Resources res = c.getResources();
        InputStream inputStream = res.openRawResource(nFileResId);

        // Lines are joined without their line breaks. JSON needs no whitespace between tokens, so
        // the array still parses.
        InputStreamReader inputReader = new InputStreamReader(inputStream, "UTF-8");

        BufferedReader bufReader = new BufferedReader(inputReader);
        String line;
        StringBuilder result = new StringBuilder();
        while ((line = bufReader.readLine()) != null) {
            result.append(line);
        }
        bufReader.close();
        inputReader.close();

        return result;
    }

    public boolean bHasCategory(String categoryId) {
        // Category id "0" is never reported as present, whatever the index holds.
        if (TextUtils.equals("0", categoryId)) return false;

        if (TextUtils.equals("0", categoryId)) {
            categoryId = "4";
        }

        // A null map, before init or after free, reports no category.
        if (dealMap != null && dealMap.containsKey(categoryId)) {
            return true;
        }
        return false;
    }

    public boolean bHasBrand(String categoryId, String brandId) {

        // Checking the category first ensures dealMap and the category entry are non-null before
        // the brand lookup.
        if (!bHasCategory(categoryId)) return false;
        if (dealMap.get(categoryId).containsKey(brandId)) {
            return true;
        }

        return false;
    }

    public boolean bHasModel(String categoryId, String brandId, String modelId) {
        // Only the part after the first underscore is compared, so "12_345" is looked up as "345".
        // Ids without an underscore, and null, pass through unchanged.
        if (modelId != null && modelId.contains("_")) {
            modelId = modelId.substring(modelId.indexOf("_") + 1);
        }

        if (!bHasCategory(categoryId)) return false;

        if (!bHasBrand(categoryId, brandId)) return false;

        return dealMap.get(categoryId).get(brandId).containsKey(modelId);
    }

    public boolean inited() {
        return dealDataInited;
    }

    public void free() {
        dealMap.clear();
        dealMap = null;
    }

    class DealInfo {
        String categoryId;
        String brandId;
        String modelId;
        String categoryName;
        String brandName;
        String modelName;

        String brand_id;

        /**
         * Prefers the brand_id field when it is non-empty and falls back to brandId, so either
         * JSON spelling is accepted.
         */
        String getBrandId() {
            if (!TextUtils.isEmpty(brand_id)) {
                return brand_id;
            } else {
                return brandId;
            }
        }
    }
}
