/*
 * Form-uploads one local file to the fixed bucket in SPACE under the img/ save path and reports
 * the outcome through a GeneralCallback. The String overload checks that the file exists and then
 * delegates to the File overload. That overload builds the parameter map, starts UploadEngine's
 * form upload, and parses the JSON result in a completion listener. The codes are -2 for no file,
 * 0 for a 200 response with a non-empty url (passing only the url string), and -1 with the raw
 * result string otherwise.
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

public class UpYunImageUtil {
    public static String SPACE="example-img";
    /**
     * Sent unchanged as save-key; the brace placeholders are left for the server to fill in.
     */
    private static String savePath = "img/{year}{mon}{day}/{random32}{.suffix}";
    public static String PASSWORD = "YOUR_RELEASE_PASSWORD";
    public static String OPERATER = "YOUR_OPERATOR";

    public static void doUpload(String fileName, final PublishListener.GeneralCallback mCallback){
        File file = new File(fileName);
        if (!file.exists()){
            // This -2 is reported at once on the caller's thread, before any upload starts.
            mCallback.onGeneralCallback(-2, 0, null);
            return;
        }
        doUpload(file, mCallback);
    }

    public static void doUpload(File file, final PublishListener.GeneralCallback mCallback){
        if (file == null){
            mCallback.onGeneralCallback(-2, 0, null);
            return;
        }

        Map<String, Object> paramsMap = new HashMap<>();

        //bucket （必填）： 空间名
        paramsMap.put("bucket", SPACE);

        //save-key ： 保存路径
        paramsMap.put("save-key", savePath);

        //选填参数：文件的 MD5 校验码
        paramsMap.put("content-md5", UpYunUtils.md5Hex(file));

        //设置返回结果的接收地址
        paramsMap.put("return-url", "httpbin.org/post");

        // Progress reports are discarded.
        UpProgressListener progressListener = new UpProgressListener() {
            @Override
            public void onRequestProgress(long bytesWrite, long contentLength) {
                //bytesWrite 已上传的文件大小
                //contentLength 上传的文件大小
            }
        };

        // isSuccess is ignored; a non-200 code, a missing field or a body that is not JSON all
        // fall through to -1 with the raw result string.
        UpCompleteListener completeListener = new UpCompleteListener() {
            @Override
            public void onComplete(boolean isSuccess, String result) {
                //result 是返回结果，json
                try {
                    JSONObject resultJson = new JSONObject(result);
                    int nCode = resultJson.getInt("code");
                    if (nCode == 200) {
                        String imageUrl = resultJson.getString("url");
                        // A 200 response with an empty url still reports -1, but the value is then
                        // the empty url rather than the raw result.
                        mCallback.onGeneralCallback(imageUrl != null && imageUrl.length() > 0 ? 0 : -1, 0, imageUrl);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mCallback.onGeneralCallback(-1, 0, result);
            }
        };

        // Credentials are the operator name and the MD5 digest of PASSWORD; the result arrives
        // only through completeListener.
        UploadEngine.getInstance().formUpload(file, paramsMap,
                OPERATER, UpYunUtils.md5(PASSWORD), completeListener, progressListener);


    }
}
