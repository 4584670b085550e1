/*
 * Resolves app storage folders, writes bitmaps into the photo folder and announces them to the
 * media scanner, deletes files under that folder, and builds File objects in the external cache.
 * getCacheFolderFile is the shared base that saveBitmap, deleteFile and createImageFile resolve
 * against, and it tries to create that folder on each call. The create* methods only build File
 * objects; none of them creates a file on disk.
 */
package fenrivo.sdk.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils
{

    private static final String APP_NAME = "TieJia";
    private static final String DISK_CACHE_PATH = "RxVolley";
    private static final String CROP_PATH = "CropImage";
    private static final String POSTFIX = ".JPEG";
    public static final int FILE_IMAGE = 0;
    public static final int FILE_FILE = 1;
    //拍照图片储存路径
    public static final String TJ_PHOTO_LOCAL_PATH = Environment.getExternalStorageDirectory() + File.separator + APP_NAME;

    /**
     * 获得app主文件夹
     * <p/>
     * subFolder 用于特殊文件夹
     *
     * @param subFolder
     * @return
     */
    public static File getCacheFolderFile (String subFolder) {
        // From Android Q on, the folder is APP_NAME under the public Pictures directory and
        // subFolder is ignored. Below Q it is TJ_PHOTO_LOCAL_PATH, with subFolder appended when
        // non-empty, so "x" gives TJ_PHOTO_LOCAL_PATH/x.
        File file = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (!files.exists()) {
                files.mkdirs();
            }
            file = new File(files, APP_NAME);
            if (!file.exists()) {
                file.mkdirs();
            }
        } else {
            file = new File(TJ_PHOTO_LOCAL_PATH + (TextUtils.isEmpty(subFolder) ? "" : File.separator + subFolder));
        }
        // The pre-Q path is first created here; the returned folder can still be missing if mkdirs
        // fails.
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * 获得app主文件夹
     * <p/>
     * subFolder 用于特殊文件夹
     *
     * @param subFolder
     * @return
     */
    public static String getCacheFolderStr (String subFolder) {
        String folder = getCacheFolderFile(subFolder).getAbsolutePath();
        return folder;
    }

    /**
     * 获取应用程序缓存文件夹的路径
     */
    @Nullable
    public static String getAppCacheFolder (Context context) {
        if (context == null) {
            return null;
        }

        return context.getCacheDir().getAbsolutePath();
    }

    /**
     * 获取应用程序一般文件夹
     */
    @Nullable
    public static String getAppFileFolder (Context context) {
        if (context == null) {
            return null;
        }
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * 获取应用程序外部（SDCard）一般文件夹。
     * <p/>
     * 如果<code>context==null</code>，<code>null</code>则返回。
     */
    @Nullable
    public static String getAppExternalFileFolder (Context context) {
        if (context == null) {
            return null;
        }
        return context.getExternalFilesDir(null).getAbsolutePath();
    }

    /**
     * 将bitmap保存为文件到缓存文件夹
     *
     * @param bitmap
     * @param name
     * @return
     */
    public static String saveJPG (Context context,Bitmap bitmap, String name) {
        // Quality 100 JPEG, so the file name ends in ".jpeg".
        return saveBitmap(context,bitmap, name, Bitmap.CompressFormat.JPEG, 100);
    }

    /**
     * 保存图片
     *
     * @param bitmap
     * @param name
     * @param format
     * @param rate
     * @return
     */
    public static String saveBitmap (Context context,Bitmap bitmap, String name, Bitmap.CompressFormat format, int rate) {
        // An empty subFolder means the bare photo folder on either Android branch.
        String folderPath = getCacheFolderStr("");
        if (TextUtils.isEmpty(folderPath)) return "";
        if (!folderPath.endsWith(File.separator)) {
            folderPath = folderPath + File.separator;
        }
        // The file name is name, or the current millis when name is empty, plus the lower-cased
        // format name, so "a" with PNG gives folder/a.png. Any extension already in name is kept,
        // so "a.jpg" becomes "a.jpg.jpeg".
        String imagePath = folderPath + (TextUtils.isEmpty(name) ? System.currentTimeMillis() : name) + "." + format.name().toLowerCase();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imagePath);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            // Closing the buffered stream also closes fos, and the finally block closes fos again
            // on paths where compress or flush throws. The album is notified only after a
            // successful close.
            bitmap.compress(format, rate, bos);
            bos.flush();
            bos.close();
            notifyAlbum(context, imagePath);
        } catch (IOException e) {
            // A write error returns null, while an empty folder path returns an empty string.
            imagePath = null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
        return imagePath;
    }

    /**
     * 更新系统相册目录
     *
     * @param context
     * @param fileName
     */
    public static void notifyAlbum (Context context, String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        File file = new File(fileName);
        notifyAlbum(context, file);
    }

    /**
     * 更新系统相册目录
     *
     * @param context
     * @param file
     */
    public static void notifyAlbum (Context context, File file) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri localUri = null;
        // Nothing is broadcast for a null, missing or zero-length file; otherwise
        // ACTION_MEDIA_SCANNER_SCAN_FILE with the file Uri asks the scanner to index it.
        if (file != null && file.exists() && file.length() > 0) {
            localUri = Uri.fromFile(file);
            mediaScanIntent.setData(localUri);
            context.sendBroadcast(mediaScanIntent);
        }
    }

    /**
     * 删除指定名字的文件或文件夹
     *
     * @param fileName
     */
    public static boolean deleteFile (String fileName) {
        // The name is resolved relative to the app photo folder. An empty name targets the whole
        // folder.
        File root = getCacheFolderFile("");
        File file = TextUtils.isEmpty(fileName) ? root : new File(root, fileName);
        // A missing target counts as success.
        if (file.exists()) {
            if (file.isFile()) {
                return file.delete();
            } else if (file.isDirectory()) {
                // Only files are deleted. Directories, including the target itself, are emptied
                // but left in place, and true is returned whatever the child deletions report. For
                // example, deleteFile("a") with a/b/c.jpg recurses as deleteFile("a/b") and
                // removes c.jpg, keeping a and a/b.
                for (File f : file.listFiles()) {
                    if (f.isFile()) {
                        Log.e("delete file", f.getAbsolutePath());
                        f.delete();
                    } else if (f.isDirectory()) {
                        Log.e("delete Director", f.getAbsolutePath());
                        // The child's path relative to the cache root is passed and resolved
                        // again from there.
                        deleteFile((TextUtils.isEmpty(fileName) ? "" : fileName + File.separator) + f.getName());
                    }
                }
                return true;
            }
            return false;
        }
        return true;
    }


    public static File getCropFolder (Context context) {
        return context.getExternalCacheDir();
    }

    public static File createCropFile (Context context) {
        // The path is external cache + "/CropImage" + millis + ".JPEG", such as
        // CropImage12345.JPEG, with no separator between the prefix and the millis.
        final String imgFileName = context.getExternalCacheDir().getAbsolutePath() + File.separator + CROP_PATH + System.currentTimeMillis() + POSTFIX;
        File imgFile = new File(imgFileName);
        return imgFile;
    }

    public static File createImageFile (String fileName) {
        // An empty name gives millis + ".JPEG".
        return new File(getCacheFolderFile(""), TextUtils.isEmpty(fileName) ? System.currentTimeMillis() + POSTFIX : fileName);
    }

    public static File getExternalFileFolder (Context context) {
        return context.getExternalCacheDir();
    }

    public static File createExternalFile (Context context, String fileName) {
        File folder = context.getExternalCacheDir();
        // Unlike createImageFile, an empty name gives the millis with no extension.
        return new File(folder, TextUtils.isEmpty(fileName) ? System.currentTimeMillis() + "" : fileName);
    }
}
