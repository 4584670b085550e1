// Stands in for RxVolley's HttpParams: form fields, file parts and headers of one request.
package com.kymjs.rxvolley.client;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpParams {

    /** One file part of a multipart body. */
    public static class FilePart {
        public final byte[] data;
        public final String contentType;
        public final String fileName;

        FilePart(byte[] data, String contentType, String fileName) {
            this.data = data;
            this.contentType = contentType;
            this.fileName = fileName;
        }
    }

    private final Map<String, String> mParams = new LinkedHashMap<>();
    private final Map<String, FilePart> mFiles = new LinkedHashMap<>();
    private final Map<String, String> mHeaders = new LinkedHashMap<>();

    public void put(String key, String value) {
        mParams.put(key, value);
    }

    public void put(String key, int value) {
        put(key, Integer.toString(value));
    }

    public void put(String key, long value) {
        put(key, Long.toString(value));
    }

    public void put(String key, byte[] data, String contentType, String fileName) {
        mFiles.put(key, new FilePart(data, contentType, fileName));
    }

    public void putHeaders(String key, String value) {
        mHeaders.put(key, value);
    }

    public Map<String, String> getParams() {
        return mParams;
    }

    public Map<String, FilePart> getFiles() {
        return mFiles;
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    /** The form fields as {@code k1=v1&k2=v2}, URL-encoded. */
    public StringBuilder getUrlParams() {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : mParams.entrySet()) {
                if (sb.length() > 0) sb.append('&');
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb;
    }
}
