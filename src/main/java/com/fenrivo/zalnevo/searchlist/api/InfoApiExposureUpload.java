/*
 * Uploads exposure tracking events to "/app/eventTrack" as form fields under request type 2. The
 * given list is copied at construction, so later additions to or removals from the caller's list
 * are not sent.
 */
package com.fenrivo.zalnevo.searchlist.api;

import com.fenrivo.zalnevo.searchlist.entity.EventTrackBaseEntity;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传用户曝光点数据
 */
public class InfoApiExposureUpload extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/app/eventTrack";

    List<EventTrackBaseEntity> mList;
    public InfoApiExposureUpload(List<EventTrackBaseEntity> list) {
        super(RELATIVE_URL);
        // A null or empty list leaves mList null, and getRequestParams then adds no event fields.
        if (list==null||list.isEmpty()){
            return;
        }
        mList=new ArrayList<>();
        mList.addAll(list);
    }

    /*
        * 获取表单参数
        */
    @Override
    protected HttpParams getRequestParams() {
        HttpParams result = super.getRequestParams();
        if (mList!=null&&!mList.isEmpty()){
            for(int i=0;i<mList.size();i++) {
                // Each entity is serialized to a JSON string and put under the same "messages"
                // key, one put per event in list order.
                result.put("messages", mList.get(i).getJsonObj().toString());
            }
        }
        return result;
    }
    @Override
    protected int getHttpRequestType() {
        return 2;
    }
}
