/*
 * Uploads one image as raw bytes to the image host rather than the base class's default host, then
 * reads back the stored path. parseResponse wraps the reply in the inner response class, whose
 * path field holds the result.
 */
package com.fenrivo.zalnevo.api;

import fenrivo.sdk.loghandler.Log;
import com.fenrivo.cehomesdk.vapi.FenrivoBasicResponse;
import com.fenrivo.zalnevo.constants.Constants;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户端上传图片.
 */
public class UserApiUploadImage extends ZalneVoServerByVoApi {
    private static final String PATH = "/publish/upload2";
    public static final String CONTENT_TYPE = "application/octet-stream";

    public UserApiUploadImage(byte[] imageBytes) {
        super(PATH);
        this.imageBytes = imageBytes;
    }

    private final byte[] imageBytes;

    @Override
    protected String getBaseUrl() {
        return Constants.IMG_BASE_URL;
    }

    @Override
    protected int getRequestMode() {
        return 2;
    }

    @Override
    protected HttpParams buildParams() {
        final HttpParams p = super.buildParams();
        // The part is always named upfile, typed as octet-stream and called tem.png, whatever the
        // bytes' real format.
        p.put("upfile", this.imageBytes, CONTENT_TYPE, "tem.png");
        return p;
    }

    @Override
    protected FenrivoBasicResponse parseResponse(JSONObject json) throws JSONException {
        return new UserApiUploadImageResponse(json);
    }

    public class UserApiUploadImageResponse extends FenrivoBasicResponse {
        public final String path;

        public UserApiUploadImageResponse(JSONObject json) throws JSONException {
            super(json);
            Log.d("AppHttp", json.toString());
            // getJSONObject and getString throw JSONException when result or path is missing, so
            // such a reply fails parsing instead of yielding a null path.
            final JSONObject result = json.getJSONObject("result");
            this.path = result.getString("path");
        }
    }
}
