/*
 * Uploads local images to UpYun on a pool of up to six threads. Each image goes through its own
 * AsyncTask. That task compresses the image, writes it to a "_tem" copy with EXIF copied across on
 * JPEG, and uploads that copy with a short per-upload secret. Each image result is reported to the
 * caller with code 0 or -1 and the entity, whose URL is set on success. The list overload also
 * counts finished uploads in shared fields. After the last one, it sends a final code 1000 with
 * null data.
 */
package com.fenrivo.zalnevo.searchlist.utils;

import android.media.ExifInterface;
import android.os.AsyncTask;
import android.text.TextUtils;

import fenrivo.sdk.utils.ImageUtils;

import com.fenrivo.zalnevo.publish.utils.PublishListener;
import com.fenrivo.zalnevo.searchlist.entity.ImageToUploadEntity;

import java.io.File;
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

public class ImageUploadUtil {
    /**
     * Created eagerly, so every caller shares the same executor and batch counters.
     */
    private static ImageUploadUtil inst = new ImageUploadUtil();

    private static final int MAX_THREAD_NUM = 6;


    /**
     * Created lazily on the first upload and kept for the life of the singleton. It holds at most
     * MAX_THREAD_NUM worker threads.
     */
    private ExecutorService LIMITED_TASK_EXECUTOR;

    private ImageAsyncTask task = new ImageAsyncTask();
    private static final boolean UPYUN_ENABLED = true;

    /**
     * Batch state shared by all tasks. nImageToUploadCount stays 0 outside a list upload, so
     * single uploads never trigger the 1000 callback.
     */
    private int nImageToUploadCount = 0;
    private int nImageUploadedCount = 0;

    private ImageUploadUtil() {

    }

    public static ImageUploadUtil getInst() {
        return inst;
    }

    // 多任务处理上传
    public void upload(ImageToUploadEntity taskParam, final PublishListener.GeneralCallback callback) {
        if (LIMITED_TASK_EXECUTOR == null) {
            LIMITED_TASK_EXECUTOR = Executors.newFixedThreadPool(MAX_THREAD_NUM);
        }

        // An empty path is dropped with no callback at all, which is why the list overload leaves
        // such entries out of its total.
        if ( TextUtils.isEmpty( taskParam.getPath() ) )
            return;

        task = new ImageAsyncTask(taskParam, callback);
        // executeOnExecutor with the fixed pool lets several uploads run at once instead of one
        // after another. The empty params array is ignored, because the task reads its own
        // taskParam field.
        task.executeOnExecutor(LIMITED_TASK_EXECUTOR, new ImageToUploadEntity[]{});
    }

    /**
     * 上传多张图片
     */
    public void upload( List< ImageToUploadEntity > taskParamList , final PublishListener.GeneralCallback callback )
    {
        // Set before any task starts so each completion can count toward the batch total.
        // Entries with an empty path never call back, so they are left out of the total.
        nImageToUploadCount = 0;
        // For three entries, one of them with an empty path, the total is 2. The 1000 callback
        // then fires after the second completion.
        for( ImageToUploadEntity entityImage : taskParamList )
        {
            if ( !TextUtils.isEmpty( entityImage.getPath() ) )
                nImageToUploadCount++;
        }
        nImageUploadedCount = 0;

        for( ImageToUploadEntity entityImage : taskParamList )
        {
            upload( entityImage , callback );
        }
    }

    /**
     * Carries one entity and the caller's callback. The secret is set on the entity in the
     * constructor, before the task runs.
     */
    private class ImageAsyncTask extends AsyncTask< ImageToUploadEntity , String, Integer > {

        ImageToUploadEntity taskParam;
        PublishListener.GeneralCallback mCallback;

        public ImageAsyncTask() {

        }

        public ImageAsyncTask(ImageToUploadEntity taskParam, PublishListener.GeneralCallback callback) {
            this.taskParam = taskParam;
            String sec = "";
            try
            {
                // Hashes the current time in milliseconds with MD5Utils. If that fails or gives an
                // empty string, the raw millisecond string is used instead.
                sec = MD5Utils.getEncryptedPwd( ( System.currentTimeMillis() ) + "" );
            } catch ( NoSuchAlgorithmException | UnsupportedEncodingException e )
            {
                e.printStackTrace();
            }
            finally
            {
                if ( TextUtils.isEmpty( sec ) )
                {
                    sec = ( System.currentTimeMillis() ) + "";
                }
            }
            // Keeps the last 8 characters as the upload secret. With the fallback, that is the
            // last 8 digits of the timestamp.
            String secret = sec.substring( sec.length() - 8 );
            this.taskParam.setSec( secret );
            mCallback = callback;
        }

        @Override
        protected Integer doInBackground( ImageToUploadEntity... paras ) {


            if (UPYUN_ENABLED) {
                // The file is prepared and the upload is started on the pool thread. The
                // completion callback runs wherever the UpYun engine delivers it. If streamToFile
                // returns null, doUpload reports -2 and this callback sends -1 for the image.
                UpYunImageUtil.doUpload( streamToFile(taskParam.getPath(), ImageUploadUtil.this.getImage(taskParam.getPath())), taskParam.getSec(), new PublishListener.GeneralCallback() {
                    @Override
                    public void onGeneralCallback(int uploadCode, int position, Object data) {
                        int lastIndex = taskParam.getPath().lastIndexOf( "." );
                        String imagePath = taskParam.getPath();
                        // Same name that streamToFile built. For example, /a/b.jpg becomes
                        // /a/b_tem.jpg. It is removed whether the upload succeeded or not.
                        // A name without a dot had no "_tem" file made.
                        if ( lastIndex >= 0 ) {
                            File temp = new File( imagePath.substring( 0 , lastIndex ) + "_tem" + imagePath.substring( lastIndex ) );
                            if(temp.exists()){
                                temp.delete();
                            }
                        }
                        if ( uploadCode == 0 ) { // 上传成功
                            // The stored URL is the returned URL followed by "!" and the secret
                            // when a secret is set, for example "<url>!1a2b3c4d".
                            taskParam.setUrl( "" + data + ( TextUtils.isEmpty( taskParam.getSec() ) ? "" : ( "!" + taskParam.getSec() ) ) );
                            mCallback.onGeneralCallback( 0 , 0, taskParam );
                        } else {
                            mCallback.onGeneralCallback( -1 , 0, taskParam );
                        }

                        // 上传图片都完成后， 才进行回调
                        if ( nImageToUploadCount > 0 )
                        {
                            nImageUploadedCount++;
                            if ( nImageUploadedCount == nImageToUploadCount )
                            {
                                nImageToUploadCount = 0;
                                nImageUploadedCount = 0;
                                mCallback.onGeneralCallback( 1000 , 0 , null );
                            }
                        }
                    }
                } );
            }
            return null;
        }
    }

    /**
     * Returns null when writing fails. It also returns null when the path has no dot, because
     * substring(0, -1) throws and is caught here. In that case the upload reports -2.
     */
    private File streamToFile(String path, InputStream stream)
    {
        try{
            // Reads the compressed image into a buffer sized by available() with a single read()
            // call.
            byte[] temp = new byte[stream.available()];
            stream.read(temp);
            int lastIndex = path.lastIndexOf( "." );
            // Writes beside the source file under the same name with "_tem" before the extension.
            // For example, /a/b.png becomes /a/b_tem.png.
            File file = new File( path.substring( 0 , lastIndex ) + "_tem" + path.substring( lastIndex ) );
            OutputStream os = new FileOutputStream(file);
            os.write(temp);
            os.flush();
            os.close();

            // EXIF is copied only when the path ends in jpg or jpeg, in any letter case. If
            // saveExif throws, this method returns null even though the copy was written. The
            // temporary file is still removed in the upload callback.
            if(path.toLowerCase().endsWith("jpeg")||path.toLowerCase().endsWith("jpg")){
                saveExif( path , path.substring( 0 , lastIndex ) + "_tem" + path.substring( lastIndex ) );
            }
            return file;
        }catch (IOException e){
        }catch (Exception e){

        }

        return null;

    }


    /**
     * Walks every public field of ExifInterface and reads each field's static value as an
     * attribute key. Every attribute found in the source is written to the copy, and then all
     * changes are saved at once.
     */
    private void saveExif(String path,String path2) throws Exception{
        ExifInterface exif1 = new ExifInterface(path);
        ExifInterface exif2 = new ExifInterface(path2);

        Field[] fields1 = android.media.ExifInterface.class.getFields();
        for (int j = 0; j < fields1.length; j++) {
            String fieldName = fields1[j].getName();
            if (!TextUtils.isEmpty( fieldName )) {
                if(TextUtils.equals("ImageWidth",fieldName))
                    continue;
                if(TextUtils.equals("PixelYDimension",fieldName))
                    continue;
                if(TextUtils.equals("PixelXDimension",fieldName))
                    continue;
                // get(Class) works here because the fields read are static, so the object argument
                // is ignored.
                String attributekey1 = fields1[j].get(android.media.ExifInterface.class).toString();
                String attributevalue1 = exif1.getAttribute(attributekey1);
                if (attributevalue1 != null) {
                    exif2.setAttribute(attributekey1, attributevalue1);
                }
            }
        }
        exif2.saveAttributes();
    }


    private InputStream getImage(String path) {
        return ImageUtils.compressImage2(path);
    }

}
