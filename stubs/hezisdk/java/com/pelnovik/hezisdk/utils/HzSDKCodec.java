// Stand-in for the marketing-box SDK's codec: URL-encodes values and makes a device id.
package com.pelnovik.hezisdk.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.UUID;

public class HzSDKCodec {
    /** UTF-8 URL encoding; null gives "". */
    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    public static String generateDeviceId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
