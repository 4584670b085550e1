/*
 * Uploads one image as a file part of the request and exposes the path that the server returns. It
 * overrides the server URL, so this request goes to a separate upload host instead of the base
 * class's default. The raw reply is logged at warning level before it is parsed.
 */
package com.fenrivo.zalnevo.searchlist.api;

import fenrivo.sdk.loghandler.Log;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片上传。
 */
public class UserApiUploadImage extends ZalneVoServerByVoApi
{
    private static final String RELATIVE_URL="/publish/upload2";
    public static final String TYPE_OCTET_STREAM="application/octet-stream";

    private final byte[]  mFile;

    public UserApiUploadImage(byte[] file)
	{
        super(RELATIVE_URL);
        mFile=file;
    }

    @Override
    protected HttpParams getRequestParams()
    {
        HttpParams httpParams = super.getRequestParams();

        // The bytes are always sent under the field "upfile" with a fixed file name and the
        // generic octet-stream type, whatever the real image format is.
        httpParams.put("upfile", mFile,TYPE_OCTET_STREAM,"tem.png");
        return httpParams;

    }
    
    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException
    {
        return new UserApiUploadImageResponse(response);
    }
    public class UserApiUploadImageResponse extends FenrivoBasicResponse{

       public String mName;

        public UserApiUploadImageResponse(JSONObject response) throws JSONException
        {
            super(response);
            Log.w("FenriVoHttp", response.toString());
            JSONObject result=response.getJSONObject("result");

            // mName holds the "path" value from the reply's result, not a name chosen by the
            // caller; a missing result or path throws JSONException.
            mName= result.getString("path");

        }
    }
	@Override
	protected int getHttpRequestType() {
		
		return 2;
	}

	@Override
	protected String getServerUrl() {
		return "https://upimg.example";
	}

    
}
