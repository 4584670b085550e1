/*
 * Uploads one image file to the server's publish-upload endpoint under the field name upfile and
 * turns the JSON reply into an ImageEntity. The subclass takes the common params from
 * ZalneVoServerApi, adds the file to them, and supplies parseResponse so that replies become
 * UtilApiUploadImageResponse objects.
 */
package com.fenrivo.zalnevo.network;

import com.fenrivo.cehomesdk.api.FenriVoBasicResponse;
import com.fenrivo.cehomesdk.http.RequestParams;
import com.fenrivo.zalnevo.model.entity.ImageEntity;

import java.io.File;
import java.io.FileNotFoundException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Upload an image to /ue/publish/upload
 */
public class UtilApiUploadImage extends ZalneVoServerApi {
    private static final String RELATIVE_URL = "/ue/publish/upload";

    private final File mFile;

    public UtilApiUploadImage(File imageFile) {
        super(RELATIVE_URL);
        this.mFile = imageFile;
    }

    @Override
    protected RequestParams getRequestParams() {
        RequestParams params = super.getRequestParams();
        // A file that cannot be opened is only printed; the params are still returned, so the
        // upload is not aborted at this point.
        try {
            params.put("upfile", mFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return params;
    }

    @Override
    protected int getHttpRequestType() {
        return 2;
    }

    @Override
    protected FenriVoBasicResponse parseResponse(JSONObject response) throws JSONException {
        return new UtilApiUploadImageResponse(response);
    }

    public class UtilApiUploadImageResponse extends FenriVoBasicResponse {
        public final ImageEntity mImageEntity;

        public UtilApiUploadImageResponse(JSONObject jsonObject) throws JSONException {
            super(jsonObject);
            // optJSONObject yields null when result is absent or is not an object, which leaves
            // mImageEntity null for callers to check.
            JSONObject result = jsonObject.optJSONObject("result");
            if (result == null) {
                mImageEntity = null;
            } else {
                mImageEntity = ImageEntity.getImageEntity(result);
            }
        }
    }

}
