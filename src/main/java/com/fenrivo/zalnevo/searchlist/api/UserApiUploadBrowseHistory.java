/*
 * Uploads browsing history by joining the equipment ids and the browse times each into a
 * comma-separated string and sending them as request parameters. The session id is supplied per
 * instance, and the getter and setter return and store it instead of the base class's.
 */
package com.fenrivo.zalnevo.searchlist.api;

import android.text.TextUtils;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.Iterator;
import java.util.List;

/**
 * 浏览记录上传。
 */
public class UserApiUploadBrowseHistory extends ZalneVoServerByVoApi
{
    private static final String RELATIVE_URL="/personal/browse/upload";

    /**
     * The two lists are serialized independently; nothing here checks that they have the same
     * length or order.
     */
    private List<Integer> mEqIds;

    private List<Long> mBrowserTimeList;

    private String mSessionId;

    public UserApiUploadBrowseHistory(List<Integer> eqIds,List<Long> browserTimeList,String sessionId)
    {
        super(RELATIVE_URL);
        mEqIds= eqIds;
        mSessionId = sessionId;
        mBrowserTimeList = browserTimeList;
    }

    /**
     * Returns the session id passed to the constructor or to setSessionId, rather than one taken
     * from the base class.
     */
    @Override
    public String getSessionId()
    {
        return mSessionId;
    }

    @Override
    public void setSessionId(String sessionId)
    {
        mSessionId = sessionId;
    }




    @Override
    protected HttpParams getRequestParams()
    {
        HttpParams httpParams = super.getRequestParams();

        // A null list leaves the parameter out entirely, while an empty list sends it as an empty
        // string.
        if(mEqIds!=null){
            String eqJoinStr = "";
            Iterator it = mEqIds.iterator();
            while(it.hasNext()){
                int item = (Integer)it.next();
                // A comma goes before every item except the first, which is detected by the string
                // still being empty; for example, ids 3, 17 and 5 give "3,17,5".
                if(!TextUtils.isEmpty(eqJoinStr)){
                    eqJoinStr +=",";
                }
                eqJoinStr += Integer.toString(item);
            }
            httpParams.put("eqIds", eqJoinStr);
        }
        if(mBrowserTimeList!=null){
            String timeListStr = "";
            Iterator it = mBrowserTimeList.iterator();
            while(it.hasNext()){
                // Unboxing cast: a null element in the list throws NullPointerException here.
                long item = (Long)it.next();
                if(!TextUtils.isEmpty(timeListStr)){
                    timeListStr +=",";
                }
                timeListStr += Long.toString(item);
            }
            httpParams.put("updateTimes", timeListStr);

        }
        return httpParams;


    }

    @Override
    protected int getHttpRequestType()
    {
        return 2;
    }


}
