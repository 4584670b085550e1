/*
 * Form-uploads a file and reports through a GeneralCallback, taking bucket, operator and password
 * from ImageUploadUtil's release flag at the moment each upload starts. The File overload can also
 * send a content secret, and on success it passes only the url string rather than the whole JSON.
 * The String overload checks that the file exists and then uploads it without a secret. The codes
 * are -2 for no file, 0 for a 200 response with a non-empty url, and -1 otherwise.
 */
package com.fenrivo.imageupload;

import android.text.TextUtils;

import com.upyun.library.common.UploadEngine;
import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;
import com.upyun.library.utils.UpYunUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EsjUpYunImageUtil {
    /**
     * Evaluated on every upload, so the flag is read at call time; before ImageUploadUtil.init
     * sets it, it is false and the second value is used.
     */
    public static String getSpace() {
        return ImageUploadUtil.getInst().getReleaseServer() ? "example-img" : "tmp-img";
    }

    public static String getOperator() {
        return ImageUploadUtil.getInst().getReleaseServer() ? "YOUR_OPERATOR" : "YOUR_TEST_OPERATOR";
    }

    public static String getPassword() {
        return ImageUploadUtil.getInst().getReleaseServer() ? "YOUR_RELEASE_PASSWORD" : "YOUR_TEST_PASSWORD";
    }

    private static String savePath = "img/{year}{mon}{day}/{random32}{.suffix}";

    /**
     * Uploads with an empty secret, so no content-secret parameter is sent.
     */
    public static void doUpload(String fileName, final PublishListener.GeneralCallback mCallback) {
        File file = new File(fileName);
        if (!file.exists()) {
            mCallback.onGeneralCallback(-2, 0, null);
            return;
        }
        doUpload(file, "", mCallback);
    }

    /**
     * @param sec 加密秘钥，为空时不加密
     * @param file
     * @param mCallback
     */
    public static void doUpload(File file, String sec, final PublishListener.GeneralCallback mCallback) {
        // A null file reports -2 immediately on the calling thread; ImageUploadUtil relies on this
        // when its cache copy fails.
        if (file == null) {
            mCallback.onGeneralCallback(-2, 0, null);
            return;
        }
        //表单上传参数
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("bucket", getSpace());
        paramsMap.put("save-key", savePath);

        //选填参数: 文件内容加密秘钥
        if (!TextUtils.isEmpty(sec))
            paramsMap.put("content-secret", sec);

        //选填参数：文件的 MD5 校验码
        paramsMap.put("content-md5", UpYunUtils.md5Hex(file));
        paramsMap.put("return-url", "httpbin.org/post");

        UpProgressListener progressListener = new UpProgressListener() {
            @Override
            public void onRequestProgress(long bytesWrite, long contentLength) {
                //bytesWrite 已上传的文件大小
                //contentLength 上传的文件大小
            }
        };

        // isSuccess is ignored; a non-200 code, a missing field or a body that is not JSON all end
        // in the -1 report with the raw result string.
        UpCompleteListener completeListener = new UpCompleteListener() {
            @Override
            public void onComplete(boolean isSuccess, String result) {
                //result 是返回结果，json
                try {
                    JSONObject resultJson = new JSONObject(result);
                    int nCode = resultJson.getInt("code");
                    if (nCode == 200) {
                        String imageUrl = resultJson.getString("url");
                        // Only the url string is passed on success; ImageUploadUtil then appends
                        // "!" and the secret to it.
                        mCallback.onGeneralCallback(imageUrl != null && imageUrl.length() > 0 ? 0 : -1, 0, imageUrl);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mCallback.onGeneralCallback(-1, 0, result);
            }
        };

        // The operator and password follow the same release flag as the bucket, so all three
        // always come from the same set.
        UploadEngine.getInstance().formUpload(file, paramsMap,
                getOperator(), UpYunUtils.md5(getPassword()), completeListener, progressListener);


    }
}
