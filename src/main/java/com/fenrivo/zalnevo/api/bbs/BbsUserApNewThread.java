/*
 * Creates a new forum thread and reads back the URL of the created thread. The constructor takes
 * firstId, secondId, typeId and uId, then subject and content. getRequestParams sends typeId under
 * the key "thirdId". The request type is overridden to 2. parseReponse builds the inner response,
 * which needs an "items" object holding a "threadUrl" string.
 */
package com.fenrivo.zalnevo.api.bbs;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主题发表
 */
public class BbsUserApNewThread extends BbsServerApi {

    private static final String RELATIVE_URL = "/tbbapi.php";
    private final String mContent,mSubject;
    private final int mUId,mFirstId,mSecondId,mTypeId;
    /**
     * The parameter order differs from the field declaration order: uId comes fourth. Swapping int
     * arguments at a call site still compiles but sends the wrong ids.
     */
    public BbsUserApNewThread( int firstId ,int secondId,int typeId,int uId, String subject,String content) {
        super(RELATIVE_URL);
        mUId = uId;
        mFirstId = firstId;
        mContent = content;
        mSecondId = secondId;
        mSubject = subject;
        mTypeId = typeId;
    }


    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
        params.put("mod", "newThread");
        params.put("uid", mUId);
        params.put("firstId", mFirstId);
        params.put("secondId", mSecondId);
        params.put("thirdId", mTypeId);
        params.put("content", mContent);
        params.put("subject", mSubject);
        return params;
    }
    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject reponseObj) throws JSONException {
        return new BbsUserApNewThreadResponse(reponseObj);
    }

    @Override
    protected int getHttpRequestType() {
        return 2;
    }

    public class BbsUserApNewThreadResponse  extends FenrivoBasicResponse {
        public final String mThreadUrl;
        public BbsUserApNewThreadResponse(JSONObject jsonObject) throws JSONException {
            super(jsonObject);
            // Both "items" and its "threadUrl" are required. If either is missing, getJSONObject
            // or getString throws JSONException and no response object exists.
            JSONObject itemObj = jsonObject.getJSONObject("items");
            mThreadUrl = itemObj.getString("threadUrl");
        }
    }
}
