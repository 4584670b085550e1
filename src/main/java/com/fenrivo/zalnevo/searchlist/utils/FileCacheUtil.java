/*
 * Stores, reads and deletes string files in a DataCacheFolder directory under the path returned by
 * PackageInfoUtil.getDataDirs(). Each operation resolves names through getFile, which creates the
 * folder on first use.
 */
package com.fenrivo.zalnevo.searchlist.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class FileCacheUtil {
    private static final String TAG = "CacheUtil";

    private static final String CacheFolder = "DataCacheFolder";
    private File tempFile;
    private File targetFile;
    private Context mAppContext;

    private boolean fileExists(String fileName){
        return getFile(fileName).exists();
    }

    public boolean cleanFolder(){
        String SdRootPath = PackageInfoUtil.getDataDirs();
        String path = SdRootPath + File.separator + CacheFolder + "/";
        File dir = new File(path);
        // Returns true when the folder is absent. File.delete removes only an empty directory, so
        // this returns false while cached files remain.
        return !dir.exists() || dir.delete();
    }

    private File getFile(String filename) {
        String SdRootPath = PackageInfoUtil.getDataDirs();
        String path = SdRootPath + File.separator + CacheFolder + "/";
        File dir = new File(path);
        if (!dir.exists()) {
            // mkdir creates only this one level, so the data directory itself must already exist.
            dir.mkdir();
        }
        return new File(path + filename);
    }

    public String saveFile(String filename, String value) {
        File f = getFile(filename);
        String path = f.getPath();
        OutputStream stream = null;
        String fileContext = value;
        try {
            // An existing file is overwritten because FileOutputStream truncates it. The path is
            // returned even when writing fails.
            f.createNewFile();
            stream = new FileOutputStream(f);
            // Encodes with the platform default charset, which matches the default-charset reader
            // in readFile.
            byte[] bytes = fileContext.getBytes();
            stream.write(bytes, 0, bytes.length);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != stream) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return path;
    }

    public String readFile(String filename) {
        if (getFile(filename).exists()) {
            FileInputStream instream = null;
            StringBuffer sb = new StringBuffer();
            try {
                instream = new FileInputStream(getFile(filename).getPath());
                InputStreamReader reader = new InputStreamReader(instream);
                char[] buf = new char[1024];
                // Reads in 1024-char chunks until read reports no more characters. On an error,
                // the text read so far is still returned.
                int len = reader.read(buf);
                while (len > 0) {
                    sb.append(buf, 0, len);
                    len = reader.read(buf);
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (null != instream) {
                    try {
                        instream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }

            return sb.toString();
        } else {
            // A missing file gives an empty string rather than null.
            return "";
        }

    }

    public void deleteFile(String fileLocalPath){
        // The argument is treated as a name inside the cache folder, not as a full path.
        File file = getFile(fileLocalPath);
        if(file.exists()){
            file.delete();
        }
    }
}
