/*
 * Asks for the number of search hits using caller-built parameters, in the same way as the search
 * request, and keeps the reply's result field as a string count. The request has its own tag
 * string, distinct from the search request's tag.
 */
package com.fenrivo.zalnevo.searchlist.api;

import fenrivo.sdk.rxvolley.FenriVoHttpParams;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索结果数量接口
 */
public class InfoApiSearchCount extends ZalneVoServerByVoApi{
    private final static String RELATIVE_URL = "/equipment/elasticSearchCnt";
    private FenriVoHttpParams mParams;

    public InfoApiSearchCount(FenriVoHttpParams params) {
        super(RELATIVE_URL);
        mParams = params;
    }

    @Override
    protected HttpParams getRequestParams() {
        // As in the search request, null parameters fall back to the base set.
        return null == mParams ? super.getRequestParams() : mParams;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jsonObject) throws JSONException {
        return new InfoApiSearchReponse(jsonObject);
    }

    /**
     * 获取标签
     */
    @Override
    public String getTag() {
        return "InfoApiCountSearch";
    }

    public class InfoApiSearchReponse extends FenrivoBasicResponse {
        public String mTotal;

        public InfoApiSearchReponse(JSONObject result) throws JSONException {
            super(result);
            // The count stays a string that callers must parse; a missing result key throws
            // JSONException.
            mTotal = result.getString("result");
        }
    }
}
