package com.fenrivo.cehomesdk.http;

import com.kymjs.rxvolley.client.HttpParams;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * The form fields of a legacy API call; a file goes as a multipart part named after the file.
 */
public class RequestParams {

    private final HttpParams mParams = new HttpParams();

    public void put(String key, String value) {
        mParams.put(key, value);
    }

    public void put(String key, int value) {
        mParams.put(key, value);
    }

    public void put(String key, File file) throws FileNotFoundException {
        if (file == null || !file.isFile()) {
            throw new FileNotFoundException(String.valueOf(file));
        }
        mParams.put(key, file);
    }

    public HttpParams getHttpParams() {
        return mParams;
    }
}
