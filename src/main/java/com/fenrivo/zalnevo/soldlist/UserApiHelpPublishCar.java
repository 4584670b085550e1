/*
 * Request that submits a mobile number, a type and an optional image name to the help-publish
 * endpoint, using request type 2 from the superclass.
 */
package com.fenrivo.zalnevo.soldlist;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.kymjs.rxvolley.client.HttpParams;

public class UserApiHelpPublishCar extends ZalneVoServerByVoApi {
    private final String mMobile;
    private final String mImageName;
    private int mType;

    private static final String RELATIVE_URL = "/user/helpPublish";

    public UserApiHelpPublishCar(String mobile, String imageName, int type) {
        super(RELATIVE_URL);
        mImageName = imageName;
        mMobile = mobile;
        mType = type;
    }

  @Override
    protected HttpParams getRequestParams() {
        HttpParams map = super.getRequestParams();
        map.put("mobile", mMobile);
        // The imageName parameter is left out entirely when the name is null or empty; mobile and
        // type are always sent.
        if(null!=mImageName&&mImageName.length()>0) {
            map.put("imageName", mImageName);
        }
        map.put("type", mType);

        return map;
    }

    @Override
    protected int getHttpRequestType() {
        return 2;
    }
}
