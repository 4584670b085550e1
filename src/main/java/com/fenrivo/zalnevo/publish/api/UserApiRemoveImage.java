/*
 * Asks the server to remove one image, identified by the numeric id that getUrl puts in place of
 * @imageId in the path. The session id comes from the constructor or a later setSessionId.
 * Everything else comes from the base class.
 */
package com.fenrivo.zalnevo.publish.api;

import com.fenrivo.zalnevo.searchlist.api.ZalneVoServerByVoApi;

public class UserApiRemoveImage extends ZalneVoServerByVoApi {

    private static final String RELATIVE_URL = "/ue/image/remove/@imageId";
    private static final String REQUEST_PARAMS_IMAGEID = "@imageId";

    private int mImageId;
    private String mSessionId;

    public UserApiRemoveImage(int ImageId,String sessionId) {
        super(RELATIVE_URL);
        mImageId = ImageId;
        mSessionId=sessionId;
    }

    @Override
    public String getUrl() {
        return super.getUrl().replace(REQUEST_PARAMS_IMAGEID, Integer.toString(mImageId));
    }

    @Override
    public String getSessionId() {
        return mSessionId;
    }

    @Override
    public void setSessionId(String sessionId) {
        mSessionId=sessionId;
    }
}
