package com.fenrivo.cehomesdk.http;

import com.kymjs.rxvolley.client.HttpParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;

/**
 * The form fields of a legacy API call; a file goes as a multipart part named after the file.
 */
public class RequestParams extends HttpParams {

    public void put(String key, File file) throws FileNotFoundException {
        if (file == null || !file.isFile()) {
            throw new FileNotFoundException(String.valueOf(file));
        }
        try {
            put(key, Files.readAllBytes(file.toPath()), "application/octet-stream", file.getName());
        } catch (IOException e) {
            throw new FileNotFoundException(file + ": " + e.getMessage());
        }
    }
}
