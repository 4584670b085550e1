/*
 * Stores image bytes as files in a "capturedImg" subfolder of the directory returned by
 * PackageInfoUtil.getDataDirs(), and can empty that folder again. getFile builds each path and
 * creates the folder when it is missing, so saveFile and fileExists both rely on it. cleanFolder
 * deletes the folder's direct children and then the folder itself.
 */
package com.fenrivo.zalnevo.userequipment.util;

import android.content.Context;

import com.fenrivo.zalnevo.searchlist.utils.PackageInfoUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class MyFileUtil {
    public   boolean DEBUG = false;
    private static String TAG = "DBUtils";
    private Context mAppContext;
    private File tempFile;
    private File targetFile;
    public MyFileUtil(Context context) {
    }

    public MyFileUtil() {
    }

    private boolean fileExists(String fileName) {

        File fileTmp = getFile(fileName);
        return fileTmp.exists();
    }

    public boolean cleanFolder(){
        String strFileName = PackageInfoUtil.getDataDirs()+ File.separator+"capturedImg/";
        File  file = new File(strFileName);
        if (file.exists()){
            File[] children = file.listFiles();
            if (children != null){
                for (File child : children){
                    child.delete();
                }
            }
            // File.delete fails on a non-empty directory, so a child subfolder that still holds
            // files makes this return false.
            return file.delete();
        }
        // A folder that does not exist counts as already clean.
        return true;

    }

    /**
     * 这里是图片缓存地址
     * @param fileName
     * @return
     */
    private File getFile(String fileName) {
        String strFileName = PackageInfoUtil.getDataDirs()+ File.separator+"capturedImg/";
        File  file = new File(strFileName);
        if (!file.exists()){
            // mkdir creates only the last level, and its result is ignored.
            file.mkdir();
        }
        // The base path already ends with "/", so the name is appended directly: "a.jpg" gives
        // ".../capturedImg/a.jpg".
        return new File(strFileName+fileName);
    }

    /**
     * 将图片(byte格式)保存到缓存目录
     * @param imageName 图片文件名
     * @param data 图片的byte数据
     * @return 图片的本地路径
     */
    public String saveFile(String imageName, byte[] data) {
        File fileTmp= getFile(imageName);
        String path_local = fileTmp.getPath();

        OutputStream os = null;

        try {
            // FileOutputStream truncates an existing file of the same name.
            os = new FileOutputStream(fileTmp);
            os.write(data, 0, data.length);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }catch (IOException ie){
            ie.printStackTrace();
        }finally {
            if(os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The path is returned whether or not the write succeeded; failures only reach the stack
        // trace.
        return path_local;
    }
}
