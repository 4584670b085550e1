/*
 * Submits feedback text and a contact mobile number for a user, whose id fills the URL path. The
 * session id is stored per instance and exposed to the base class through getSessionId, with a
 * setter to replace it.
 */
package com.fenrivo.zalnevo.api.usercenter;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.kymjs.rxvolley.client.HttpParams;

public class UserApiFeedback extends ZalneVoServerByVoApi {
    private final static String RELATIVE_URL = "/user/feedback/@userId";
    private final static String REQUEST_CODE_USERID = "@userId";

    private String mMobile;
    private String mFeedback;
    private int mUserId;
    private String mSessionId;

    public UserApiFeedback(String mobile, String feedback, int userId, String sessionId) {
        super(RELATIVE_URL);
        this.mMobile = mobile;
        this.mFeedback = feedback;
        this.mUserId = userId;
        this.mSessionId = sessionId;
    }

    @Override
    public String getUrl() {
        // The "@userId" placeholder takes the id, so user 7 gives a path ending
        // "/user/feedback/7".
        return super.getUrl().replace(REQUEST_CODE_USERID, Integer.toString(mUserId));
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams httpParams = super.getRequestParams();
        // Only mobile and feedback go into the parameters; the user id travels in the path alone.
        httpParams.put("mobile", mMobile);
        httpParams.put("feedback", mFeedback);
        return httpParams;
    }

    @Override
    public String getSessionId() {
        return mSessionId;
    }

    @Override
    public void setSessionId(String sessionId) {
        mSessionId = sessionId;
    }

    @Override
    protected int getHttpRequestType() {
        return 2;
    }

}
