/*
 * Uploads one file to an UpYun bucket with a form upload and turns the reply into a
 * PublishListener.GeneralCallback result. The result is 0 with the URL on success and -1 with the
 * URL or raw reply on failure. A missing file gives -2 with null data. Both overloads end in the
 * File version. The String version checks that the path exists and uses an empty secret.
 */
package com.fenrivo.zalnevo.searchlist.utils;

import com.fenrivo.zalnevo.publish.utils.PublishListener;
import com.upyun.library.common.UploadEngine;
import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;
import com.upyun.library.utils.UpYunUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UpYunImageUtil {
    public static String OPERATER = "YOUR_UPYUN_OPERATOR";
    public static String PASSWORD = "YOUR_UPYUN_PASSWORD";
    public static String SPACE = "zalnevo-img";

    /**
     * Sent unchanged as the save-key, so the stored object name comes from this template and not
     * from the local file name.
     */
    private static String savePath = "img/{year}{mon}{day}/{random32}{.suffix}";

    public static void doUpload(String path,final PublishListener.GeneralCallback callback){
        File file = new File(path);
        // A missing file reports -2 at once, and no request is made.
        if(!file.exists()){
            callback.onGeneralCallback( -2 , 0 , null );
            return;
        }
        doUpload(file,"",callback);
    }


    /**
     * A null file reports -2 at once; ImageUploadUtil gets null when its temporary copy could not
     * be written.
     */
    public static void doUpload( File file,String secret,final PublishListener.GeneralCallback callback) {
        if( file == null )
        {
            callback.onGeneralCallback( -2 , 0 , null );
            return;
        }

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("bucket", SPACE);

        paramsMap.put("save-key", savePath);
        paramsMap.put("content-secret", secret);
        // The MD5 of the file contents is sent with the upload.
        paramsMap.put("content-md5", UpYunUtils.md5Hex(file));

        paramsMap.put("return-url", "httpbin.org/post");

        // 进度回调
        UpProgressListener progressListener = new UpProgressListener() {
            @Override
            public void onRequestProgress(long bytesWrite, long contentLength) {

            }
        };

        UpCompleteListener completeListener = new UpCompleteListener() {
            @Override
            public void onComplete(boolean isSuccess, String result) {
                try {
                    JSONObject jsonObject = new JSONObject( result );
                    // The reply must be JSON with code 200 and a non-empty "url" to give result 0.
                    // A 200 reply with an empty url gives -1 with that url as data.
                    if ( jsonObject.getInt( "code" ) == 200 ) {
                        String url = jsonObject.getString( "url" );
                        callback.onGeneralCallback(url != null && url.length() > 0 ? 0 : -1 , 0 , url );
                        return;
                    }

                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }

                // Reached for any non-200 code or unparsable reply. A missing "url" key also ends
                // here, because getString throws a JSONException. The raw reply string is passed
                // back as data.
                callback.onGeneralCallback(-1 , 0 , result);
            }
        };
        // The operator name is passed as it is and the password is passed as its MD5 hash. The
        // progress listener ignores every update, so only completion is reported.
        UploadEngine.getInstance().formUpload(file, paramsMap, OPERATER, UpYunUtils.md5(PASSWORD), completeListener, progressListener);
    }
}
