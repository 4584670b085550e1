/*
 * Saves a Bitmap as a PNG under a fixed folder in public external storage and reports the outcome
 * through the integer RETURN_ codes. saveView never overwrites an existing file.
 */
package com.fenrivo.zalnevo.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 存储相关
 * 
 */
public class Storage {

	public static int RETURN_FILE_EXISTS = 1;//文件已经存在
	public static int RETURN_IO_EXCEPTION = -1;//存储时出错
	public static int RETURN_FAILED = -2;//存储失败，bitmap为null
	public static int RETURN_OK = 0; //存储成功
	
	public static String IMAGE_SUFFIX = ".png";

	/**
	 * 将指定的bitmap以PNG格式存储到图片目录。<br/>
	 *
	 * @param context  上下文，用于通知图库
	 * @param fileName 存储的文件名
	 * @param bitmap 需要存储的bitmap
	 * @return {@link #RETURN_FILE_EXISTS}：文件已存在<br/>
	 * -{@link #RETURN_IO_EXCEPTION}：文件存储出错<br/>
	 * -{@link #RETURN_FAILED}：bitmap为null<br/>
	 * {@link #RETURN_OK}：存储成功<br/>
	 * 返回值小于0，表示存储失败；大于0则存在重复路径，等于0成功，按情况进行处理<br/>
	 */
	@SuppressLint("NewApi")
	public static int saveView(Context context, String fileName, Bitmap bitmap) {
		// A null bitmap is rejected before any directory is created.
		if (bitmap == null) return RETURN_FAILED;
		// 图片存储目录
		String directory = Environment
					.getExternalStoragePublicDirectory("Fenrivo/zalnevo/images")
					.getAbsolutePath();
		if (!new File(directory).exists()) {
			new File(directory).mkdirs();
		}
		// For a fileName of "a1", the path is the directory followed by "/a1.png".
		String path = directory + "/" + fileName + IMAGE_SUFFIX;
		//判断路径是否存在
		if (new File(path).exists()) {
			// When a file with that name already exists, nothing is written and no media scan is
			// requested.
			return RETURN_FILE_EXISTS;
		} else {//创建并存储
			BufferedOutputStream bos = null;
			try {
				File fileIcon = new File(path);
				File filePath = new File(directory);
				if (!filePath.exists()) {
					filePath.mkdirs();
				}
				bos = new BufferedOutputStream(new FileOutputStream(fileIcon));
				// Quality 100 must be passed, but PNG is lossless, so the value does not change
				// the output.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
				bos.flush();

			} catch (IOException e) {
				e.printStackTrace();
				// The finally block still closes the stream before this value reaches the caller.
				return RETURN_IO_EXCEPTION;
			} finally {
				if (bos != null) {
					try {
						bos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			//将图片信息通知给图库
			context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
					.setData(Uri.fromFile(new File(path))));
			// Success is reported only after the stream has been written and the media scanner has
			// been asked to index the new file.
			return RETURN_OK;
		}
	}
	
}
