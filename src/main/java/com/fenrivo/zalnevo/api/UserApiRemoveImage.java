/*
 * Removes one uploaded image: getUrl puts the imageId into the path, so image 12 gives a path
 * ending "/ue/image/remove/12", and the session passed in is kept locally where setSessionId can
 * replace it.
 */
package com.fenrivo.zalnevo.api;

public class UserApiRemoveImage extends ZalneVoServerByVoApi {
    private static final String imageIdPlaceholder = "@imageId";
    private static final String removeImagePath = "/ue/image/remove/@imageId";
    private int imageId;
    private String sessionId;

    public UserApiRemoveImage(int imageId, String sessionId) {
        super(removeImagePath);
        this.imageId = imageId;
        this.sessionId = sessionId;
    }

    @Override
    public String getUrl() {
        return super.getUrl().replace(imageIdPlaceholder, Integer.toString(imageId));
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
