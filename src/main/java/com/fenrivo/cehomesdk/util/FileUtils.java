/*
 * Deletes files and folders on external storage. deleteFile takes a path relative to the external
 * storage root, which getExternDir turns into an absolute path; deleteSDCardFolder takes a File
 * and removes it after moving it aside.
 */
package com.fenrivo.cehomesdk.util;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

public class FileUtils {

    /**
     * 功能描述：删除文件
     *
     * @param filePath 文件路径
     * @return boolean 是否删除成功
     */
    public static boolean deleteFile(String filePath) {
        // A null or empty path returns true without touching the disk.
        if (TextUtils.isEmpty(filePath)) {
            return true;
        }
        boolean flag = false;
        File file = new File(getExternDir(filePath));
        // 路径不存在视为已删除
        if (!file.exists()) {
            return true;
        }
        if (file.isFile()) {
            flag = file.delete();
        } else if (file.isDirectory()) {
            // For a directory, the result is true once every child has been visited, whatever each
            // delete returned. Subdirectories are emptied by recursing with the relative path, and
            // the directory itself is left in place.
            File files[] = file.listFiles();
            for (File file2 : files) {

                if (file2.isFile()) {
                    Log.e("delete file",file2.getAbsolutePath());
                    file2.delete();
                } else if (file2.isDirectory()) {
                    Log.e("delete Director",file2.getAbsolutePath());
                    deleteFile(filePath + File.separator + file2.getName());
                }
            }
            flag = true;
        }

        return flag;
    }

    public static String getExternDir(String pathString) {
        // Null yields just the root with a trailing separator, while "a/b" yields the root
        // followed by "/a/b".
        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator;
        if (pathString != null) {
            path += pathString;
        }
        return path;
    }

    public static void deleteSDCardFolder(File folder) {
        // Renaming first frees the original path at once: shareFiles becomes shareFiles followed
        // by the current millisecond count. If the rename fails, the new path is not a directory
        // and nothing is deleted.
        File to = new File(folder.getAbsolutePath() + System.currentTimeMillis());
        folder.renameTo(to);
        if (to.isDirectory()) {
            String[] chlidFile = to.list();
            for (int i = 0; i < chlidFile.length; i++) {
                File c = new File(to, chlidFile[i]);
                if (c.isDirectory()) {
                    deleteSDCardFolder(c);
                } else {
                    if (!c.delete()) {
                        Log.d("deleteSDCardFolder", "DELETE FAIL");
                    }
                }
            }
            // The children are gone by now, so the emptied renamed folder can be removed itself.
            to.delete();
        }
    }
}
