/*
 * Builds the inspection request for one piece of equipment: getUrl puts the eqId into the path, so
 * eqId 57 gives a path ending "/inspection/57", and the session is stored locally so setSessionId
 * can replace it.
 */
package com.fenrivo.zalnevo.api;

public class UserApiInspection extends ZalneVoServerByVoApi {
    private static final String eqIdPlaceholder = "@eqId";
    private static final String inspectionPath = "/inspection/@eqId";
    private int eqId;
    private String sessionId;

    public UserApiInspection(int eqId, String sessionId) {
        super(inspectionPath);
        this.eqId = eqId;
        this.sessionId = sessionId;
    }

    @Override
    public String getUrl() {
        return super.getUrl().replace(eqIdPlaceholder, Integer.toString(eqId));
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
