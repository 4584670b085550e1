/*
 * Sends form-encoded POST requests for event triggers, banners and free-form parameter sets, and
 * returns the response body as a string. Each request builds a parameter map, and encodeParams
 * adds fixed device and app fields, then joins and encrypts the result. postData then adjusts the
 * URL with a suffix derived from the app key and sends everything as one encoded data field over
 * HTTPS or plain HTTP. The device id and the URL suffix are static, so every instance shares them.
 * Calls block on network I/O, so they must run off the Android main thread, and failures are
 * logged and come back as null or an empty string.
 */
package com.pelnovik.hezisdk.httpClient;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.pelnovik.hezisdk.HzSDK;
import com.pelnovik.hezisdk.bean.HzSDKBean;
import com.pelnovik.hezisdk.display.ScreenMetrics;
import com.pelnovik.hezisdk.utils.HzSDKCodec;
import com.pelnovik.hezisdk.utils.HzSDKEndpoints;
import com.pelnovik.hezisdk.utils.HzSDKFileUtils;
import com.pelnovik.hezisdk.utils.HzSDKLog;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class HzSDKHttpRequest {

    /**
     * Generated when an instance is created while this is empty; later instances reuse the same
     * value.
     */
    public static String deviceId;

    private Context context;

    /**
     * Connect timeout 30 s and read timeout 20 s, applied to both the HTTPS and the plain
     * connection.
     */
    private final int connectTimeoutMs = 30000, readTimeoutMs = 20000;

    private HzSDKFileUtils fileUtils;

    /**
     * Set by applyAppKeySuffix and not recomputed while non-empty.
     */
    private static String appKeySuffix;


    public HzSDKHttpRequest(Context context){
        // Keeps the application context rather than the one passed in.
        this.context = context.getApplicationContext();
        fileUtils = new HzSDKFileUtils(this.context);
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = HzSDKCodec.generateDeviceId();
        }
    }

    /**
     * Requires an event and a username; if either is missing it returns null before any network
     * call. Otherwise it returns whatever postData gives, or the empty string if that throws.
     */
    public String trigger(HzSDKBean hzSDKBean) {
        if (TextUtils.isEmpty(hzSDKBean.getEvent())) {
            HzSDKLog.log("hdhzSdk", "event value is null!");
            return null;
        }
        if (TextUtils.isEmpty(hzSDKBean.getUserName())) {
            HzSDKLog.log("hdhzSdk", "username value is null!");
            return null;
        }
        HashMap<String, String> paramsMap = buildParams(hzSDKBean);
        String reqParamsStr = encodeParams(paramsMap, true);
        String rst = "";
        try {
            HzSDKLog.log("request URL=", HzSDKEndpoints.baseUrl + HzSDKEndpoints.triggerPath);
            rst = postData(HzSDKEndpoints.baseUrl + HzSDKEndpoints.triggerPath, reqParamsStr);
            HzSDKLog.log("HdhzSDK trigger result==>", rst + "");
        } catch (Exception e) {
            e.printStackTrace();
            rst = "";
        }
        return rst;
    }

    private HashMap<String, String> buildParams(HzSDKBean hzSDKBean) {
        HashMap<String, String> r = new HashMap<String, String>();
        // The app key is always sent, and so are username and mobile. String concatenation turns a
        // null value into the text "null". The other fields are added only when non-empty.
        r.put("key", HzSDK.getInstance().getAppkey(context));
        if (!TextUtils.isEmpty(hzSDKBean.getPositionKey())) {
            r.put("position_key", hzSDKBean.getPositionKey());
        }
        if (!TextUtils.isEmpty(hzSDKBean.getEvent())) {
            r.put("event", hzSDKBean.getEvent());
        }
        r.put("username", "" + hzSDKBean.getUserName());
        r.put("mobile", "" + hzSDKBean.getMobile());
        if (!TextUtils.isEmpty(hzSDKBean.getProvince())) {
            r.put("province", hzSDKBean.getProvince());
        }
        if (!TextUtils.isEmpty(hzSDKBean.getCity())) {
            r.put("city", hzSDKBean.getCity());
        }
        if (!TextUtils.isEmpty(hzSDKBean.getSex())) {
            r.put("sex", hzSDKBean.getSex());
        }
        if (!TextUtils.isEmpty(hzSDKBean.getPrice())) {
            r.put("price", hzSDKBean.getPrice());
        }
        // Reserve params are copied last, so a reserve key overwrites a standard field of the same
        // name; encodeParams later overwrites its own fixed fields in turn.
        if (hzSDKBean.getReserveParams() != null && hzSDKBean.getReserveParams().size() > 0) {
            r.putAll(hzSDKBean.getReserveParams());
        }
        return r;
    }


    /**
     * The key argument is only checked here; the request itself sends the app key that buildParams
     * takes from HzSDK.
     */
    public String requestBanner(String key, HzSDKBean hzSDKBean) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(hzSDKBean.getPositionKey())) {
            HzSDKLog.log("HdhzSDK_result", "ERROR:key value or positionkey is null");
            return null;
        }
        String rst = null;
        HashMap<String, String> paramsMap = buildParams(hzSDKBean);
        try {
            HzSDKLog.log("request URL=", HzSDKEndpoints.baseUrl + HzSDKEndpoints.bannerPath);
            rst = postData(HzSDKEndpoints.baseUrl + HzSDKEndpoints.bannerPath, encodeParams(paramsMap, true));
            HzSDKLog.log("HdhzSDK banner result==>", rst + "");
        } catch (Exception e) {
            HzSDKLog.log("HdhzSDK_request", "request error :" + e);
        }
        return rst;
    }
    /**
     * encodeParams adds its fixed fields to this same map, so the caller's map is changed by the
     * call.
     */
    public String requestWithParams(HashMap<String, String> paramsMap) {

        if (paramsMap == null) {
            HzSDKLog.log("HdhzSDK_result", "params =null");
            return null;
        }
        String rst = null;
        try {
            rst = postData(HzSDKEndpoints.baseUrl + HzSDKEndpoints.paramsPath, (encodeParams(paramsMap, true)));
        } catch (Exception e) {
            HzSDKLog.log("HdhzSDK_request", "request error :" + e);
        }
        return rst;
    }


    public String postData(String rootUrl, String params) {
        // The URL is rewritten first, so the suffix applies to both the HTTPS and the plain HTTP
        // path.
        rootUrl = applyAppKeySuffix(rootUrl);
        try {
            URL url = new URL(rootUrl);
            if (rootUrl.startsWith("https://")) {
                SSLContext sslContext;
                try {
                        // Initialising with null managers uses the default key and trust managers,
                        // so the platform's certificate validation applies.
                        sslContext = SSLContext.getInstance("TLS");
                        // 使用系统默认的证书校验
                        sslContext.init(null, null, null);
                        HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
                        conn.setConnectTimeout(connectTimeoutMs);
                        conn.setReadTimeout(readTimeoutMs);
                        conn.setDoInput(true);
                        conn.setDoOutput(true);
                        conn.setRequestMethod("POST");
                        conn.setSSLSocketFactory(sslContext.getSocketFactory());
                        // The parameters arrive already encrypted by encodeParams;
                        // HzSDKCodec.encode is applied on top, and the result is sent as a single
                        // form field named data.
                        String encrypt = HzSDKCodec.encode(params);
                        String postStr = "data=" + encrypt;
                        conn.setRequestProperty("Connection", "keep-alive");
                        conn.setRequestProperty("Content-Type",
                                "application/x-www-form-urlencoded");

                        conn.addRequestProperty("Sdk-Version", "2.5.8.1");
                        // Content-Length is computed from the same string that is written below.
                        conn.setRequestProperty("Content-Length", String.valueOf(postStr.getBytes().length));

                        DataOutputStream out = new DataOutputStream(conn.getOutputStream());
                        out.writeBytes(postStr);
                        out.flush();
                        out.close();

                        // Any non-200 status returns the body of the error stream instead, which
                        // may be null.
                        if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            return readStream(conn.getInputStream());
                        } else {
                            return readStream(conn.getErrorStream());
                        }


                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                    return postUrl(url, params);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                    return postUrl(url, params);
                } catch (KeyManagementException e) {
                    e.printStackTrace();
                    return postUrl(url, params);
                }

            }
            return postUrl(url, params);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends the same request as the HTTPS branch but without a custom SSL socket factory;
     * exceptions propagate to postData.
     */
    private String postUrl(URL url, String params) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(connectTimeoutMs);
        conn.setReadTimeout(readTimeoutMs);
        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");

        String encrypt = HzSDKCodec.encode(params);
        String postStr = "data=" + encrypt;
        conn.setRequestProperty("Connection", "keep-alive");
        conn.setRequestProperty("Content-Type",
                "application/x-www-form-urlencoded");

        conn.addRequestProperty("Sdk-Version", "2.5.8.1");
        conn.setRequestProperty("Content-Length", String.valueOf(postStr.getBytes().length));

        DataOutputStream out = new DataOutputStream(conn.getOutputStream());
        out.writeBytes(postStr);
        out.flush();
        out.close();

        if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
            return readStream(conn.getInputStream());
        } else {
            return readStream(conn.getErrorStream());
        }
    }


    /**
     * Adds the fixed fields to the passed map itself, then joins every entry as key=encoded value
     * separated by &. Because HashMap order is unspecified, parameter order can vary. If
     * encryption throws, the plain joined string is returned, and a null map gives the empty
     * string.
     */
    public String encodeParams(HashMap<String, String> paramsMap, boolean isEncrypt) {
        if (paramsMap != null) {
            if (HzSDKLog.debug) {
                // debug=1 is added only while HzSDKLog.debug is on.
                paramsMap.put("debug", "1");
            }

            paramsMap.put("app_name", context.getPackageName());
            paramsMap.put("sdk_version", "2.5.8.1");
            // Appending "" turns a null device id into the text "null"; width and height come from
            // the static ScreenMetrics values.
            paramsMap.put("device_id", deviceId+"");
            paramsMap.put("width", ScreenMetrics.width+"");
            paramsMap.put("height", ScreenMetrics.height+"");
            paramsMap.put("os", "android");
            paramsMap.put("browser", "default");
            paramsMap.put("hardware", Build.MODEL);

            StringBuffer builder = null;
            Set<String> keys = paramsMap.keySet();
            for (String key : keys) {

                String value = paramsMap.get(key);
                if (builder == null) {
                    builder = new StringBuffer();

                } else {
                    builder.append("&");
                }
                builder.append(key).append("=").append(HzSDKCodec.encode(value));
            }
            String rst = builder.toString();
            if (isEncrypt) {
                try {
                    rst = HzSDKEncryptor.getInstance().encrypt(rst);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return rst;
        }
        return "";
    }


    /**
     * Reads the whole stream in 1 KB chunks and decodes it with the platform default charset. A
     * null stream gives null and a read error gives the empty string; the stream is closed either
     * way.
     */
    private String readStream(InputStream is) {
        if (is == null)
            return null;

        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        String result = "";
        try {
            while ((len = is.read(buffer, 0, buffer.length)) != -1) {
                bout.write(buffer, 0, len);
            }
            result = new String(bout.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null)
                    is.close();

                bout.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    // 对请求地址进行处理
    public static String applyAppKeySuffix(String rootUrl){
        // The suffix is cached in appKeySuffix on first use. A derived key of 18 or more
        // characters is cut to indexes 8 to 17, exactly ten characters; a shorter key is kept
        // whole and used only if it is ten characters long. Any other length leaves the URL
        // unchanged.
        if (rootUrl.contains("emma%s")){
            if (TextUtils.isEmpty(appKeySuffix) ){
                appKeySuffix= HzSDKEncryptor.deriveKey(HzSDK.appkey);
                if (!TextUtils.isEmpty(appKeySuffix) && appKeySuffix.length() >= 18){
                    appKeySuffix=appKeySuffix.substring(8,18);
                }
            }
            if (!TextUtils.isEmpty(appKeySuffix) && appKeySuffix.length() == 10){
                // The %s slot receives a dash followed by the suffix.
                rootUrl=String.format(rootUrl,"-"+appKeySuffix);
            }
        }else if (rootUrl.contains("emma.huodonghezi")){
            if (TextUtils.isEmpty(appKeySuffix) ){
                appKeySuffix= HzSDKEncryptor.deriveKey(HzSDK.appkey);
                if (!TextUtils.isEmpty(appKeySuffix) && appKeySuffix.length() >= 18){
                    appKeySuffix=appKeySuffix.substring(8,18);
                }
            }
            if (!TextUtils.isEmpty(appKeySuffix) && appKeySuffix.length() == 10){
                // Without a placeholder, the dash and suffix are spliced in just before the first
                // occurrence of the segment found by indexOf.
                String start=rootUrl.substring(0,rootUrl.indexOf(".huodonghezi"));
                String end=rootUrl.substring(rootUrl.indexOf(".huodonghezi"),rootUrl.length());
                rootUrl= start+"-"+appKeySuffix+end;
            }
        }

        return rootUrl;
    }
}
