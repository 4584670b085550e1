/*
 * Form-uploads one local file to the fixed bucket in SPACE and reports the outcome through a
 * GeneralCallback. The String overload turns a path into a File and passes it to the File
 * overload. That overload builds the parameter map, starts UploadEngine's form upload, and reads
 * the JSON result later in a completion listener. The codes are -2 for no file, 0 for a 200
 * response with a non-empty url, and -1 for everything else.
 */
package com.fenrivo.imageupload;

import com.upyun.library.common.UploadEngine;
import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;
import com.upyun.library.utils.UpYunUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BbsUpYunImageUtil {
    public static String SPACE="example-bbs-img";
    /**
     * Sent unchanged as save-key; the brace placeholders are left for the server to fill in.
     */
    private static String savePath = "forum/{year}{mon}/{day}/{random32}{.suffix}";
    public static String PASSWORD = "YOUR_BBS_PASSWORD";
    public static String OPERATER = "YOUR_BBS_OPERATOR";

    public static void doUpload(String fileName, final PublishListener.GeneralCallback mCallback){
        File file = new File(fileName);
        if (!file.exists()){
            // This -2 is delivered at once on the caller's thread, while upload results arrive
            // later through the listener.
            mCallback.onGeneralCallback(-2, 0, null);
            return;
        }
        doUpload(file, mCallback);
    }

    public static void doUpload(File file, final PublishListener.GeneralCallback mCallback) {
        if (file == null){
            mCallback.onGeneralCallback(-2, 0, null);
            return;
        }
        //表单上传参数
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("bucket", SPACE);
        paramsMap.put("save-key", savePath);
        //选填参数：文件的 MD5 校验码
        paramsMap.put("content-md5", UpYunUtils.md5Hex(file));
        paramsMap.put("return-url", "httpbin.org/post");

        // Progress reports are discarded.
        UpProgressListener progressListener = new UpProgressListener() {
            @Override
            public void onRequestProgress(long bytesWrite, long contentLength) {
                //bytesWrite 已上传的文件大小
                //contentLength 上传的文件大小
            }
        };

        // isSuccess is ignored, so the JSON code field alone decides the result; a body that is
        // not JSON, or has no code or url, lands in the catch and reports -1 with the raw string.
        UpCompleteListener completeListener = new UpCompleteListener() {
            @Override
            public void onComplete(boolean isSuccess, String result) {
                //result 是返回结果，json
                try {
                    JSONObject resultJson = new JSONObject(result);
                    int nCode = resultJson.getInt("code");
                    if (nCode == 200) {
                        String imageUrl = resultJson.getString("url");
                        // With code 200 the parsed JSONObject is passed even when the url is
                        // empty, so callers on the 0 path can cast Value to JSONObject.
                        mCallback.onGeneralCallback(imageUrl != null && imageUrl.length() > 0 ? 0 : -1, 0, resultJson);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mCallback.onGeneralCallback(-1, 0, result);
            }
        };

        // Credentials are the operator name and the MD5 digest of PASSWORD; the result comes back
        // only through completeListener.
        UploadEngine.getInstance().formUpload(file, paramsMap,
                OPERATER, UpYunUtils.md5(PASSWORD), completeListener, progressListener);


    }
}
