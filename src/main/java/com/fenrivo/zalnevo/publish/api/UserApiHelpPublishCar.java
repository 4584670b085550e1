/*
 * Sends a mobile number, a type code and, when present, an image name to the /user/helpPublish
 * path. No session id or reply parser is overridden, so both come from the base class.
 */
package com.fenrivo.zalnevo.publish.api;

import com.fenrivo.zalnevo.searchlist.api.ZalneVoServerByVoApi;
import com.kymjs.rxvolley.client.HttpParams;

public class UserApiHelpPublishCar extends ZalneVoServerByVoApi {

    private static final String RELATIVE_URL = "/user/helpPublish";

    private final String mImageName;
    private final String mMobile;
    private int mType;

    public UserApiHelpPublishCar(String vMobile, String imagename, int vType) {
        super(RELATIVE_URL);
        mImageName = imagename;
        mMobile = vMobile;
        mType = vType;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
        params.put("mobile", mMobile);
        // imageName is omitted for null or zero-length values, so an empty string never reaches
        // the server. Mobile and type are always put.
        if (mImageName != null && mImageName.length() > 0)
            params.put("imageName", mImageName);
        params.put("type", mType);
        return params;
    }

    @Override
    protected int getHttpRequestType() {
        return 2;
    }
}
