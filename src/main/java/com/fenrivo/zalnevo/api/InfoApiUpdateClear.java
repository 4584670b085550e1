/*
 * Asks the server which local data needs clearing or updating. It sends the caller's versions and
 * dictionary MD5s, leaving out any that are null or empty, and uses method code 1. The response
 * reads five required flags and two optional ones from "result" and, while parsing, saves the
 * returned clear version in ZalneVoGlobal under CLEAR_VERSION_KEY. Callers then read the public
 * flags on the response.
 */
package com.fenrivo.zalnevo.api;

import android.text.TextUtils;

import fenrivo.sdk.loghandler.Log;
import com.fenrivo.cehomesdk.vapi.FenrivoBasicResponse;
import com.fenrivo.zalnevo.constants.ZalneVoGlobal;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查字典和数据是否需要更新或清理
 */
public class InfoApiUpdateClear extends ZalneVoServerByVoApi {

    private static final String PATH = "/dict/updateClear";
    private String dataVersion;
    private String dbVersion;
    private final String clearVersion;
    private final String eqMd5;
    private final String evaluatePriceDictMd5;
    private final String faultCodeDictsMd5;
    private final String yearQueryDictsMd5;
    /**
     * Key under which the clear version is saved in ZalneVoGlobal.
     */
    public static final String CLEAR_VERSION_KEY = "ClearVersion";

    public InfoApiUpdateClear(String dataVersion, String dbVersion, String clearVersion,
                              String eqMd5, String evaluatePriceDictMd5, String faultCodeDictsMd5, String yearQueryDictsMd5) {
        super(PATH);
        this.dataVersion = dataVersion;
        this.dbVersion = dbVersion;
        this.clearVersion = clearVersion;
        this.eqMd5 = eqMd5;
        this.evaluatePriceDictMd5 = evaluatePriceDictMd5;
        this.faultCodeDictsMd5 = faultCodeDictsMd5;
        this.yearQueryDictsMd5 = yearQueryDictsMd5;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
        // Each value is optional and an empty string counts as absent, so for example passing only
        // eqMd5 sends eqMd5 and none of the other six keys.
        if (!TextUtils.isEmpty(dataVersion)) {
            params.put("dataVersion", dataVersion);
        }
        if (!TextUtils.isEmpty(dbVersion)) {
            params.put("dbVersion", dbVersion);
        }
        if (!TextUtils.isEmpty(clearVersion)) {
            params.put("clearVersion", clearVersion);
        }
        if (!TextUtils.isEmpty(eqMd5)) {
            params.put("eqMd5", eqMd5);
        }
        if (!TextUtils.isEmpty(evaluatePriceDictMd5)) {
            params.put("evaluatePriceDictMd5", evaluatePriceDictMd5);
        }
        if (!TextUtils.isEmpty(faultCodeDictsMd5)) {
            params.put("faultCodeDictsMd5", faultCodeDictsMd5);
        }
        if (!TextUtils.isEmpty(yearQueryDictsMd5)) {
            params.put("yearQueryDictsMd5", yearQueryDictsMd5);
        }
        return params;
    }


    @Override
    protected int getRequestMethod() {
        // Method code 1, unlike the code 2 used by the other requests here that set one.
        return 1;
    }


    @Override
    protected FenrivoBasicResponse parseResponse(JSONObject json) throws JSONException {
        return new InfoApiUpdateClearResponse(json);
    }

    public class InfoApiUpdateClearResponse extends FenrivoBasicResponse {

        public boolean isClearData, isUpdateDB, isEvaluatePriceUpdate, isFaultCodeUpdate, isYearQueryUpdate,isDictUpdate ,isEqUpdate;
        /**
         * Hides the enclosing class's clearVersion: this one holds the server's value, the outer
         * one the caller's.
         */
        private String clearVersion;

        /**
         * The five flags are required booleans. A missing one throws JSONException before the
         * clear version is saved. isDictUpdate and isEqUpdate are optional and read false when absent.
         */
        public InfoApiUpdateClearResponse(JSONObject json) throws JSONException {
            super(json);
            // Logs the whole reply under the "dev" tag before any field is read.
            Log.d("dev", "json : " + json);
            JSONObject result = json.getJSONObject("result");
            isClearData = result.getBoolean("isClearData");
            isUpdateDB = result.getBoolean("isUpdateDB");
            isEvaluatePriceUpdate = result.getBoolean("isEvaluatePriceUpdate");
            isFaultCodeUpdate = result.getBoolean("isFaultCodeUpdate");
            isYearQueryUpdate = result.getBoolean("isYearQueryUpdate");
            isDictUpdate = result.optBoolean("isDictUpdate");
            isEqUpdate = result.optBoolean("isEqUpdate");
            // A null default means a missing "clearVersion" reaches saveString as null instead of
            // as text.
            clearVersion = result.optString("clearVersion", null);

            // The save happens as part of parsing, so it runs even if the caller then throws the
            // response away.
            ZalneVoGlobal.getInstance().saveString(CLEAR_VERSION_KEY, clearVersion);
        }
    }
}
