/*
 * Uploads one image as raw bytes for a forum user and returns the id the server assigns. The bytes
 * go as a file part alongside mod and uid, and the request type is overridden to 2. The response
 * class reads only the first item's id.
 */
package com.fenrivo.zalnevo.api.bbs;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传图片
 */
public class BbsUserApiUploadPic extends BbsServerApi {

    private static final String RELATIVE_URL = "/tbbapi.php";
    private final byte[] mFile;
    private final int mBbsUid;

    public BbsUserApiUploadPic(byte[] file, int bbsUid) {
        super(RELATIVE_URL);
        mFile = file;
        mBbsUid = bbsUid;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
        params.put("mod", "uploadPic");
        // The part is named upfile and is labelled temp.png with a generic binary content type,
        // whatever the bytes actually are.
        params.put("upfile", mFile, "application/octet-stream", "temp.png");
        params.put("uid", mBbsUid);
        return params;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException {
        return new BbsUserApiUploadPicResponse(response);
    }

    @Override
    protected int getHttpRequestType() {
        return 2;
    }

    public class BbsUserApiUploadPicResponse extends FenrivoBasicResponse {

        public final int mPicId;

        public BbsUserApiUploadPicResponse(JSONObject response) throws JSONException {
            super(response);
            // An empty items array or a missing id throws JSONException. Any items after the first
            // are ignored.
            mPicId = response.getJSONArray("items").getJSONObject(0).getInt("id");
        }
    }
}
