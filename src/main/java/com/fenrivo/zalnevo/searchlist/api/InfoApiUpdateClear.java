/*
 * Asks the server which local data sets need to be cleared or refreshed. The caller supplies the
 * current data and database versions, a clear version and four MD5 digests, and each non-empty
 * value is sent. The reply's result object is read into update flags and a database URL.
 * Constructing the response also writes the returned clear version into the ZalneVoGlobal
 * key-value store.
 */
package com.fenrivo.zalnevo.searchlist.api;

import android.text.TextUtils;

import fenrivo.sdk.loghandler.Log;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更新数据类型
 */
public class InfoApiUpdateClear extends ZalneVoServerByVoApi {

    private final static String RELATIVE_URL = "/dict/updateClear";

    private String mDataVersion;
    private String mDbVersion;

    private final String mClearVersion;

    private final String mEqMd5;
    private final String mEvaluatePriceDictMd5;
    private final String mFaultCodeDictsMd5;
    private final String mYearQueryDictMd5;

    /**
     * Key under which the clear version is written to the ZalneVoGlobal key-value store.
     */
    public final static String SP_CLEAR_VERSION = "ClearVersion";

    /**
     * Arguments map in order to dataVersion, dbVersion, clearVersion and the equipment,
     * evaluate-price, fault-code and year-query digests; any of them may be null or empty to leave
     * that key out of the request.
     */
    public InfoApiUpdateClear(String dataVersion, String dbVersion, String clearVersion, String eqMd5,
                              String evaluatePriceDictMd5, String faultCodeDictMd5, String mYearQueryMd5) {
        super(RELATIVE_URL);
        mDataVersion = dataVersion;
        mDbVersion = dbVersion;
        mClearVersion = clearVersion;
        mEqMd5 = eqMd5;
        mEvaluatePriceDictMd5 = evaluatePriceDictMd5;
        mFaultCodeDictsMd5 = faultCodeDictMd5;
        mYearQueryDictMd5 = mYearQueryMd5;
    }


    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
        // TextUtils.isEmpty treats null and "" the same, so both leave the key out. For example,
        // passing only dbVersion "3" sends dbVersion=3 on top of the base parameters and nothing
        // else from this method.
        if (!TextUtils.isEmpty(mDataVersion))
            params.put("dataVersion", mDataVersion);
        if (!TextUtils.isEmpty(mDbVersion))
            params.put("dbVersion", mDbVersion);
        if (!TextUtils.isEmpty(mClearVersion)) {
            params.put("clearVersion", mClearVersion);
        }

        if (!TextUtils.isEmpty(mEqMd5)) {
            params.put("eqMd5", mEqMd5);
        }

        if (!TextUtils.isEmpty(mEvaluatePriceDictMd5)) {
            params.put("evaluatePriceDictMd5", mEvaluatePriceDictMd5);
        }

        if (!TextUtils.isEmpty(mFaultCodeDictsMd5)) {
            params.put("faultCodeDictsMd5", mFaultCodeDictsMd5);
        }

        if (!TextUtils.isEmpty(mYearQueryDictMd5)) {
            // The key is spelled yearQueryDictsMd5, with Dicts, like faultCodeDictsMd5, while the
            // equipment and evaluate-price keys have no Dicts; keep each spelling as written.
            params.put("yearQueryDictsMd5", mYearQueryDictMd5);
        }

        return params;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jsonObject) throws JSONException {
        return new InfoApiUpdateClearResponse(jsonObject);
    }

    public class InfoApiUpdateClearResponse extends FenrivoBasicResponse {

        public boolean isClear;

        public boolean isEqUpdate;

        public boolean isClearData;

        public boolean isUpdateDB;

        public String appDBUrl;

        private String clearVersion;

        public boolean isEvaluatePriceUpdate;
        public boolean isFaultCodeUpdate;
        public boolean isYearQueryUpdate;
        public InfoApiUpdateClearResponse(JSONObject result) throws JSONException {
            super(result);
            Log.e("hpt","json : " + result);
            JSONObject jsonObj = result.getJSONObject("result");
            // All five flags are required booleans, and any missing one throws JSONException.
            // isEqUpdate is optional, falling back to false, appDBUrl is optional, falling back to "",
            // and clearVersion is optional, falling back to null.
            isClearData = jsonObj.getBoolean("isClearData");
            isUpdateDB = jsonObj.getBoolean("isUpdateDB");
            isEvaluatePriceUpdate = jsonObj.getBoolean("isEvaluatePriceUpdate");
            isFaultCodeUpdate = jsonObj.getBoolean("isFaultCodeUpdate");
            isYearQueryUpdate = jsonObj.getBoolean("isYearQueryUpdate");
            // optBoolean returns false when the key is missing or cannot be read as a boolean.
            isEqUpdate = jsonObj.optBoolean("isEqUpdate");
            appDBUrl = jsonObj.has("appDBUrl")?jsonObj.getString("appDBUrl"):"";
            clearVersion = jsonObj.has("clearVersion")?jsonObj.getString("clearVersion"):null;
            // Because this runs inside the response constructor, simply parsing a reply overwrites
            // the stored value, and a reply without clearVersion stores null.
            ZalneVoGlobal.getInst().setKeyValue(SP_CLEAR_VERSION,clearVersion);
        }
    }

}
