/*
 * A size of 0 passes whenever the card is mounted. The space check reads the bytes available to
 * apps at the external storage root.
 */
package com.example.zyh.sxylibrary.util;

import android.os.Environment;
import android.os.StatFs;

/**存储工具类
 */
public class StorageUtils {

	/**
	 * SD卡是否可用且剩余空间不小于size字节
	 */
	public static boolean canUseSDCard(long size) {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return false;
		}
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		return stat.getAvailableBytes() >= size;
	}
}
