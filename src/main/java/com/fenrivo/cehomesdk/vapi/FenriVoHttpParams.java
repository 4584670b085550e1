/*
 * Request parameters whose values are URL-encoded as UTF-8 before they are stored, so callers pass
 * raw text.
 */
package com.fenrivo.cehomesdk.vapi;

import com.kymjs.rxvolley.client.HttpParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class FenriVoHttpParams extends HttpParams {
    @Override
    public void put(String key, String value) {
        // A null value becomes empty text, so the encoder is never given null.
        if (value == null) {
            value = "";
        }

        try {
            value = URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        super.put(key, value);
    }
}
