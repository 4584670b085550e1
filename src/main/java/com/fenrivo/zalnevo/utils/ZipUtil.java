/*
 * Streams each zip entry to a file under the target folder, creating directories as needed, and
 * reports the outcome as a boolean instead of throwing.
 */
package com.fenrivo.zalnevo.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a downloaded zip into a folder.
 */
public class ZipUtil {

    /** True when every entry of zipPath was written under folder. */
    public static boolean upZipFile(String zipPath, String folder) {
        byte[] buffer = new byte[8192];
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath))) {
            // Each entry path is resolved canonically and must stay under this base; the trailing
            // separator stops a sibling such as "/a/themeX" passing as "/a/theme".
            String base = new File(folder).getCanonicalPath() + File.separator;
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                File target = new File(folder, entry.getName());
                if (!(target.getCanonicalPath() + File.separator).startsWith(base)) {
                    // One entry leaving the folder ends the whole unpack with false; files already
                    // written stay in place.
                    return false;
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    for (int n; (n = zip.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            // An I/O failure also gives false, possibly after some files were written.
            e.printStackTrace();
            return false;
        }
    }
}
