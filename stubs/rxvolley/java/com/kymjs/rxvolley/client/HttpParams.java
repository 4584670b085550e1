// Stands in for RxVolley's HttpParams: form fields, file parts and headers of one request.
package com.kymjs.rxvolley.client;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpParams {

    /** One file part of a multipart body: bytes, or a file read when the request is sent. */
    public static class FilePart {
        private final byte[] data;
        private final File file;
        public final String contentType;
        public final String fileName;

        FilePart(byte[] data, File file, String contentType, String fileName) {
            this.data = data;
            this.file = file;
            this.contentType = contentType;
            this.fileName = fileName;
        }

        public byte[] bytes() throws IOException {
            return file == null ? data : java.nio.file.Files.readAllBytes(file.toPath());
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
        mFiles.put(key, new FilePart(data, null, contentType, fileName));
    }

    public void put(String key, File file) {
        mFiles.put(key, new FilePart(null, file, "application/octet-stream", file.getName()));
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
