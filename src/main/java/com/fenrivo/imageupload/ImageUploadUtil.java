/*
 * Keeps one process-wide instance that copies each image into the app cache directory, converting
 * HEIC to JPEG, and uploads the copy on a pool of six threads. init must run before any upload,
 * because the cache path comes from mContext and the release flag selects the servers. Each
 * ImageAsyncTask gives its entity a short secret, makes the copy in doInBackground, and sends it
 * to EsjUpYunImageUtil when fast upload is on, or to BbsUpYunImageUtil otherwise. Both completion
 * paths delete the copy, report the entity with 0 or -1, and during a list upload count finished
 * images so that a 1000 callback follows the last one.
 */
package com.fenrivo.imageupload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.text.TextUtils;

import fenrivo.sdk.utils.ImageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageUploadUtil {

    /**
     * Batch counters: the number of non-empty paths the current list upload expects, and the
     * number finished so far. When the expected count is 0, uploads are not counted and no 1000
     * callback is sent.
     */
    private int nImageToUploadCount = 0;
    private int nImageUploadedCount = 0;

    /**
     * Read by EsjUpYunImageUtil to pick release or test settings; false until init sets it.
     */
    private boolean bReleaseServer = false;
    private static final int MAX_THREAD_NUM = 6;
    /**
     * When false, doInBackground still makes the cache copy but starts no upload and calls no
     * callback.
     */
    private static final boolean UPYUN_ENABLED = true;

    private Context mContext;
    private static ImageUploadUtil inst = new ImageUploadUtil();
    /**
     * Created by the first upload and then reused, so at most six tasks run at once and later ones
     * wait in the queue.
     */
    private ExecutorService LIMITED_TASK_EXECUTOR;
    /**
     * Replaced by every upload, so it holds only the most recently started task.
     */
    private ImageAsyncTask task = new ImageAsyncTask();

    private ImageUploadUtil() {
    }

    /**
     * The release flag is overwritten on every call, but the context is stored only the first
     * time, so a later init cannot replace it.
     */
    public static void init(Context context, boolean bReleaseServer) {
        ImageUploadUtil inst = getInst();
        inst.bReleaseServer = bReleaseServer;
        if (inst != null) {
            if (inst.mContext == null) {
                inst.mContext = context;
            }
        }
    }

    public static ImageUploadUtil getInst() {
        return inst;
    }

    public boolean getReleaseServer() {
        return bReleaseServer;
    }

    public void upload(ImageToUploadEntity itue, PublishListener.GeneralCallback mCallback) {
        if (LIMITED_TASK_EXECUTOR == null)
            LIMITED_TASK_EXECUTOR = Executors.newFixedThreadPool(MAX_THREAD_NUM);
        // An entity with an empty path is dropped with no callback at all, which matches the batch
        // count that skips such paths.
        if (TextUtils.isEmpty(itue.getPath()))
            return;

        // A new task per image; its constructor sets the entity's secret before the task runs.
        task = new ImageAsyncTask(itue, mCallback);
        // No arguments are passed; doInBackground works from the task's fields instead.
        task.executeOnExecutor(LIMITED_TASK_EXECUTOR);
    }

    /**
     * @param itues     待上传的图片列表
     * @param mCallback 全部上传完成后mCallback.onGeneralCallback(1000, 0, null)
     */
    public void upload(List<ImageToUploadEntity> itues, PublishListener.GeneralCallback mCallback) {
        // Only non-empty paths are counted, so the total matches the uploads actually started. For
        // example, three entities with one empty path expect 2 completions, and the 1000 callback
        // follows the second one. An empty list gives 0 and therefore no 1000 callback.
        nImageToUploadCount = 0;
        for (ImageToUploadEntity itue : itues) {
            if (!TextUtils.isEmpty(itue.getPath()))
                nImageToUploadCount++;
        }
        // Both counters are reset before any task starts, so completions from this list are never
        // counted against stale totals.
        nImageUploadedCount = 0;
        for (ImageToUploadEntity itue : itues) {
            upload(itue, mCallback);
        }
    }

    /**
     * 上传单张图片的异步任务
     */
    private class ImageAsyncTask extends AsyncTask<ImageToUploadEntity, String, Integer> {
        /**
         * The entity this task uploads; doInBackground ignores its varargs and uses this field and
         * mCallback.
         */
        ImageToUploadEntity taskParam;
        PublishListener.GeneralCallback mCallback;

        public ImageAsyncTask(ImageToUploadEntity itue, PublishListener.GeneralCallback mCallback) {
            taskParam = itue;
            String sec = "";
            try {
                // If hashing the current millisecond time throws or yields an empty string, the
                // time string itself becomes the source of the secret.
                sec = ImageSecMd5Utils.getEncryptedPwd(System.currentTimeMillis() + "");
            } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
                e.printStackTrace();
            } finally {
                if (TextUtils.isEmpty(sec))
                    sec = System.currentTimeMillis() + "";
                // Keeps the last 8 characters; for example, a fallback time string of
                // 1234567890123 gives the secret 67890123.
                String secKey = sec.substring(sec.length() - 8);
                taskParam.setSec(secKey);
                this.mCallback = mCallback;
            }
        }

        /**
         * Used only for the field initializer; it leaves taskParam and mCallback null.
         */
        public ImageAsyncTask() {
        }

        @Override
        protected Integer doInBackground(ImageToUploadEntity... params) {
            // The cache copy, not the original, is uploaded. If the copy fails, null reaches the
            // uploader, which reports -2, and the listeners below turn that into -1 for the
            // entity.
            File file = streamToFile2(taskParam.getPath());
            if (file != null) {
                taskParam.setFileCachePath(file.getAbsolutePath());
            }

            // 是否启用又拍云上传
            if (UPYUN_ENABLED) {
                // Fast upload, the entity default, uses the release-flag bucket and the entity's
                // secret; otherwise the forum bucket is used without one.
                if (taskParam.getFastUpload()) {
                    EsjUpYunImageUtil.doUpload(file, taskParam.getSec(), new PublishListener.GeneralCallback() {
                        @Override
                        public void onGeneralCallback(int nReturnCode, int nReturnValue, Object Value) {
                            // 缓存文件生成失败时没有缓存路径
                            if (taskParam.getFileCachePath() != null) {
                                File f = new File(taskParam.getFileCachePath());
                                if (f.exists())
                                    f.delete();
                            }
                            // The secret is appended after "!" and setUrl then strips img/; for
                            // example, /img/x.jpg with secret 67890123 becomes /x.jpg!67890123.
                            if (nReturnCode == 0) {
                                taskParam.setUrl(Value + (TextUtils.isEmpty(taskParam.getSec()) ? "" : "!" + taskParam.getSec()));
                                mCallback.onGeneralCallback(0, 0, taskParam);
                            } else {
                                mCallback.onGeneralCallback(-1, 0, taskParam);
                            }
                            // Counting happens after the per-image report, so the 1000 callback
                            // always comes after the last image's own report. Resetting to 0 stops
                            // further counting until the next list upload.
                            if (nImageToUploadCount > 0) {
                                nImageUploadedCount++;
                                if (nImageUploadedCount == nImageToUploadCount) {
                                    nImageToUploadCount = 0;
                                    nImageUploadedCount = 0;
                                    mCallback.onGeneralCallback(1000, 0, null);
                                }
                            }
                        }
                    });
                } else {
                    BbsUpYunImageUtil.doUpload(file, new PublishListener.GeneralCallback() {
                        @Override
                        public void onGeneralCallback(int nReturnCode, int nReturnValue, Object Value) {
                            // The original path is taken because the orientation is read from it,
                            // while the cache copy is deleted just below.
                            String path = taskParam.getPath();
                            // 缓存文件生成失败时没有缓存路径
                            if (taskParam.getFileCachePath() != null) {
                                File f = new File(taskParam.getFileCachePath());
                                if (f.exists())
                                    f.delete();
                            }
                            // On this path, success stores the whole server JSON with the
                            // orientation added as the entity's extra info, and no url is set.
                            if (nReturnCode == 0 && Value != null) {
                                JSONObject ret = (JSONObject) Value;
                                try {
                                    // getExif gives "" when the tag is not found or the file
                                    // cannot be read.
                                    ret.put("image-orientation", getExif(path, ExifInterface.TAG_ORIENTATION));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                taskParam.setExtraInfo(ret);
                                mCallback.onGeneralCallback(0, 0, taskParam);
                            } else {
                                mCallback.onGeneralCallback(-1, 0, taskParam);
                            }
                            if (nImageToUploadCount > 0) {
                                nImageUploadedCount++;
                                if (nImageUploadedCount == nImageToUploadCount) {
                                    nImageToUploadCount = 0;
                                    nImageUploadedCount = 0;
                                    mCallback.onGeneralCallback(1000, 0, null);
                                }
                            }
                        }
                    });
                }
            }

            // Always null; results reach callers only through the callbacks.
            return null;
        }
    }

    /**
     * 将输入流缓存到本地文件
     *
     * @return
     */
    private File streamToFile(final String filepath, InputStream inputStream) {
        try {
            // The buffer is sized by available() and filled with a single read call.
            int byteLen = inputStream.available();
            byte[] buffer = new byte[byteLen];   //buffer字节
            inputStream.read(buffer);            //  输入流读到 buffer字节
            String ss;
            synchronized (this) {
                // Sleeping 5 ms while holding the lock makes each caller read a different
                // millisecond, so the cache names do not collide.
                Thread.sleep(5);
                int i = filepath.lastIndexOf(".");
                ss = filepath.substring(filepath.lastIndexOf("/"));      //   ss : 文件完整名(得到一个含文件后缀名+"/"的字符串)

                i = ss.lastIndexOf(".");    // 取文件后缀名的 "." 位置

                // For example, /a/b/pic.jpg gives the cache directory plus 1234567890123_tem.jpg.
                ss = mContext.getCacheDir() + File.separator + System.currentTimeMillis() + "_tem" + ss.substring(i);//ss : 文件后缀 , 格式为 ．xx
            }
            File file = new File(ss);
            OutputStream outputStream = new FileOutputStream(file);//创建输出流
            try {
                outputStream.write(buffer);
                outputStream.flush();
                outputStream.close();
                // Only JPEG copies get their EXIF copied; any exception, including one from
                // saveExif, ends in the null return.
                if (filepath.toLowerCase().endsWith("jpeg") || filepath.toLowerCase().endsWith("jpg")) {
                    saveExif(filepath, ss);
                }
                return file;       //返回文件
            } catch (Exception e) {

            }
        } catch (Exception e) {

        }
        return null;
    }


    /**
     * 复制图片到本地缓存，HEIC 图片转为 JPG
     *
     * @return
     */
    private File streamToFile2(final String filepath) {
        String saveDestinationPath;

        try {
            // Non-HEIC files are copied in 4 KB chunks.
            byte[] buffer = new byte[4096];
            synchronized (this) {
                // The 5 ms sleep under the lock gives each copy a distinct millisecond, so names
                // in the cache directory differ.
                Thread.sleep(5);
                int i = filepath.lastIndexOf(".");
                saveDestinationPath = filepath.substring(filepath.lastIndexOf("/") + 1);      //   文件完整名(得到一个含文件后缀名的字符串)
                i = saveDestinationPath.lastIndexOf(".");    // 取文件后缀名的 "." 位置
                // For example, /sdcard/DCIM/a.b.heic becomes 1234567890123_tem.heic in the cache
                // directory, and .jpg is added just below; a name without a dot gets no suffix.
                saveDestinationPath = mContext.getCacheDir() + File.separator + System.currentTimeMillis() + "_tem" + (i >= 0 ? saveDestinationPath.substring(i) : "");//文件后缀 , 格式为 ．xx
                // The path is lowercased, so .HEIC is matched as well.
                if (filepath.toLowerCase().endsWith(".heic"))
                    saveDestinationPath = saveDestinationPath + ".jpg";
            }
            File save = new File(filepath);
            File destination = new File(saveDestinationPath);
            InputStream is = new FileInputStream(save);
            OutputStream os = new FileOutputStream(destination);

            if (!filepath.toLowerCase().endsWith(".heic")) {
                while (true) {
                    int count = is.read(buffer);
                    if (count == -1)
                        break;
                    os.write(buffer, 0, count);
                }
            } else {
                // A failed decode closes both streams and deletes the partial file before
                // returning null.
                if (!convertHeic2Jpg(is, os)) {
                    os.close();
                    is.close();
                    destination.delete();
                    return null;
                }
            }

            os.flush();
            os.close();
            is.close();

            return destination;

        } catch (IOException e) {
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Any IO error or interrupt gives null, and doInBackground then leaves fileCachePath
        // unset.
        return null;
    }

    /**
     * 保存exif信息
     *
     * @param sourcePath
     * @param destPath
     */
    private void saveExif(String sourcePath, String destPath) throws Exception {
        // Every public field of ExifInterface is read by reflection and its value used as a tag
        // name, and each tag the source has is set on the copy. saveAttributes then rewrites the
        // destination, and any exception goes to the caller.
        ExifInterface oldexif = new ExifInterface(sourcePath);
        ExifInterface newexif = new ExifInterface(destPath);
        Field[] fields = ExifInterface.class.getFields();
        String value;
        for (int i = 0; i < fields.length; i++) {
            if (!TextUtils.isEmpty(fields[i].getName())) {
                String tag = fields[i].get(ExifInterface.class).toString();
                if ((value = oldexif.getAttribute(tag)) != null)
                    newexif.setAttribute(tag, value);
            }
        }
        newexif.saveAttributes();
    }

    /**
     * 读取Exif信息
     *
     * @param imagepath
     * @param tag
     * @return
     */
    private String getExif(String imagepath, String tag) {
        // Looks for a public ExifInterface constant whose value equals tag and returns that
        // attribute, which may be null; returns "" if no constant matches or reading fails.
        String value;
        String result = "";
        try {
            ExifInterface exifInterface = new ExifInterface(imagepath);
            Field[] fields = ExifInterface.class.getFields();
            for (int i = 0; i < fields.length; i++) {
                if (!TextUtils.isEmpty(fields[i].getName())) {
                    value = fields[i].get(ExifInterface.class).toString();
                    if (TextUtils.equals(value, tag)) {
                        return exifInterface.getAttribute(value);
                    }
                }
            }
        } catch (IOException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 使用压缩工具
     *
     * @param path
     * @return
     */
    private InputStream getImage(String path) {
        return ImageUtils.compressImage2(path);
    }

    /**
     * Heic转Jpeg
     */
    private boolean convertHeic2Jpg(InputStream oic, OutputStream os) {
        // Returns false for a null stream or when BitmapFactory cannot decode the data; otherwise
        // it writes JPEG at quality 100.
        if (null != oic && null != os) {
            Bitmap bitmap = BitmapFactory.decodeStream(oic);
            if (null == bitmap)
                return false;
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
        }
        return false;
    }

    /**
     * 待上传图片实体
     */
    public static class ImageToUploadEntity {
        /**
         * The original file path, never changed after construction; upload code reads EXIF from
         * it.
         */
        String path;
        String url;
        /**
         * Defaults to true, so entities go to EsjUpYunImageUtil unless setFastUpload(false) is
         * called.
         */
        boolean bFastUpload = true;
        /**
         * Set only on the non-fast path, to the server JSON with image-orientation added.
         */
        Object extraInfo;
        /**
         * Holds "" until ImageAsyncTask's constructor stores the 8-character secret.
         */
        String SECRET = "";
        String fileCachePath; //本地缓存文件路径

        public ImageToUploadEntity(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }

        public void setUrl(String url) {
            // url must be non-null. Every occurrence of img/ is removed, so /img/a.jpg becomes
            // /a.jpg.
            if (url.contains("img/")) {
                this.url = url.replace("img/", "");
            } else {
                this.url = url;
            }
        }

        public String getUrl() {
            return url;
        }

        public void setFastUpload(boolean bFastUpload) {
            this.bFastUpload = bFastUpload;
        }

        public boolean getFastUpload() {
            return bFastUpload;
        }

        public void setExtraInfo(Object extraInfo) {
            this.extraInfo = extraInfo;
        }

        public Object getExtraInfo() {
            return extraInfo;
        }

        public String getSec() {
            return SECRET;
        }

        public void setSec(String sec) {
            this.SECRET = sec;
        }

        public String getFileCachePath() {
            return fileCachePath;
        }

        public void setFileCachePath(String fileCachePath) {
            this.fileCachePath = fileCachePath;
        }
    }
}
