/*
 * Storage helpers: a mount check, the external storage root path, and a JPEG writer that saves a
 * bitmap into that root and returns the new file's path.
 */
package com.dortefen.zijiban.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
* @类      型: TMSDCardUtil
* @功      能: SD卡资源工具类
*/

public class TMSDCardUtil {
	
	/**
	 * 判断是否存在SD卡
	 * @return
	 */
	public static boolean hasSDCard() { 
		String status = Environment.getExternalStorageState(); 
		// Only the fully mounted state counts; any other state, such as read-only, makes this
		// return false.
		if (status.equals(Environment.MEDIA_MOUNTED)) { 
			return true;
		} else {
			return false;
		}
	}
	/**
	 * 获取SD卡的路径
	 * @return
	 */
	public static String getSDCardPath() { 
		File sdDir = Environment.getExternalStorageDirectory();
		return sdDir.getPath();
	}
	
	public static String saveBitmap(Bitmap image) {
		// 在当前指定目录下创建文件夹(如果该文件夹不存在)
		String targetDir = getSDCardPath();
		// The folder is the storage root itself, so mkdirs only acts if the root is missing.
		File folder = new File(targetDir + File.separatorChar);
		if (!folder.exists())
			folder.mkdirs();
		// 用当前时间给图片取名
		String filePath = targetDir + File.separatorChar
				+ String.valueOf(System.currentTimeMillis()) + ".jpg";
		FileOutputStream out = null;
		try {
			// The millisecond timestamp is the only uniqueness, so two saves in the same
			// millisecond target the same file.
			out = new FileOutputStream(filePath);
			// Quality 100 is the highest JPEG setting, giving the largest files.
			image.compress(Bitmap.CompressFormat.JPEG, 100, out);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// Returning here still runs the finally block, whose null check handles the stream
			// that was never opened.
			return null;
		} finally {
			try {
				if (out != null) {
					out.flush();
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return filePath;// 返回文件路径
	}
	
}
