/*
 * Sends a request to "/sold/@eqId" with the equipment id filled in by getUrl, and uses the
 * constructor tag as the session id. No response parser is defined here, so the base class handles
 * the reply.
 */
package com.fenrivo.zalnevo.api;

public class UserApiSold extends ZalneVoServerByVoApi {
    private int eqId;
    private static final String placeholderKey = "@eqId";
    private static final String path = "/sold/@eqId";
    private String tag;


    public UserApiSold(int eqId, String tag) {
        super(path);
        this.eqId = eqId;
        this.tag = tag;
    }

    @Override
    public String getUrl() {
        String url = super.getUrl();
        // An eqId of 12 gives "/sold/12".
        url = url.replace(placeholderKey, Integer.toString(eqId));
        return url;
    }

    @Override
    public String getSessionId() {
        return tag;
    }

    @Override
    public void setSessionId(String sessionId) {
        tag = sessionId;
    }
}
