package com.fenrivo.zalnevo.utils;

import java.io.File;

import fenrivo.sdk.utils.FileUtils;

/**
 * Where the downloaded app themes live: one folder per theme version under the app's "theme"
 * folder, the zip being downloaded sitting next to them.
 */
public class ZipUtils {

    /** The folder of a theme version, ending in "/"; "" gives the theme root. */
    public static String getFolder(String version) {
        String root = FileUtils.getCacheFolderStr("") + File.separator + "theme" + File.separator;
        return version == null || version.isEmpty() ? root : root + version + File.separator;
    }

    public static File getThemeFile(String version, String name) {
        File folder = new File(getFolder(version));
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return new File(folder, name);
    }

    public static boolean isFolderExists(String version) {
        return new File(getFolder(version)).isDirectory();
    }

    public static void deleteFolder(String version) {
        delete(new File(getFolder(version)));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
