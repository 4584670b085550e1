/*
 * Submits a feedback message together with a mobile number for a given user. getUrl writes the
 * user id into the /user/feedback/@userId path, and getParams adds mobile and feedback to the base
 * parameters. The tag acts as the session id. getMethod returns code 2, rather than the 1 used by
 * the evaluation-history requests.
 */
package com.fenrivo.zalnevo.api;

import com.kymjs.rxvolley.client.HttpParams;

public class UserApiFeedback extends ZalneVoServerByVoApi {

    private static final String FEEDBACK_PATH = "/user/feedback/@userId";
    private static final String USER_ID_TOKEN = "@userId";

    private String mobile;
    private String feedback;
    private int userId;
    private String tag;

    public UserApiFeedback(String mobile, String feedback, int userId, String tag) {
        super(FEEDBACK_PATH);
        this.mobile = mobile;
        this.feedback = feedback;
        this.userId = userId;
        this.tag = tag;
    }

    @Override
    public String getUrl() {
        return super.getUrl().replace(USER_ID_TOKEN, Integer.toString(userId));
    }

    @Override
    protected HttpParams getParams() {

        HttpParams httpParams = super.getParams();
        httpParams.put("mobile", mobile);
        httpParams.put("feedback", feedback);
        return httpParams;


    }


    @Override
    public String getSessionId() {
        return tag;
    }


    @Override
    public void setSessionId(String tag) {
        this.tag = tag;
    }

    // request method code
    @Override
    protected int getMethod() {
        return 2;
    }

}
