/*
 * Uploads browse history as two comma-joined lists, one of eqId values and one of update times,
 * added to the base class's parameters. The key passed in serves as the session id until
 * setSessionId replaces it.
 */
package com.fenrivo.zalnevo.api;

import android.text.TextUtils;

import com.kymjs.rxvolley.client.HttpParams;

import java.util.List;

/**
 * 上传浏览记录接口
 */
public class UserApiUploadBrowseHistory extends ZalneVoServerByVoApi {
    private static final String PATH = "/personal/browse/upload";
    private List<Integer> eqIds;
    private List<Long> updateTimes;
    private String key;

    public UserApiUploadBrowseHistory(List<Integer> eqIds, List<Long> updateTimes, String key) {
        super(PATH);
        this.eqIds = eqIds;
        this.key = key;
        this.updateTimes = updateTimes;
    }

    @Override
    public String getSessionId() {
        return key;
    }

    @Override
    public void setSessionId(String key) {
        this.key = key;
    }

    @Override
    protected HttpParams buildParams() {
        HttpParams params = super.buildParams();
        if (this.eqIds != null) {
            // A comma is added only once ids is non-empty, so [3, 7, 12] becomes "3,7,12". An
            // empty list sends an empty string, while a null list leaves eqIds out entirely.
            String ids = "";
            for (int i : eqIds) {
                if (!TextUtils.isEmpty(ids)) {
                    ids += ",";
                }
                ids += Integer.toString(i);
            }
            params.put("eqIds", ids);
        }

        // Joined the same way, independently of eqIds; a null list leaves updateTimes out.
        if (this.updateTimes != null) {
            String times = "";
            for (long time : updateTimes) {
                if (!TextUtils.isEmpty(times)) {
                    times += ",";
                }
                times += Long.toString(time);
            }
            params.put("updateTimes", times);
        }

        return params;
    }

    @Override
    protected int getRequestMode() {
        return 2;
    }

}
