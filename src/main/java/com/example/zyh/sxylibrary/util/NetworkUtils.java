/*
 * Reports whether Wi-Fi or mobile data is connected or connecting by querying ConnectivityManager
 * for each type and OR-ing the two results.
 */
package com.example.zyh.sxylibrary.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**网络工具类
 */
public class NetworkUtils {

	/**
	 * 检查网络是否可用
	 * 
	 * @param context
	 *            上下文
	 * @return true为网络连接，false为网络断开
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		boolean networkState = false;

		// 检测Wifi
		NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// A null NetworkInfo, returned for an unsupported type, counts as disconnected.
		networkState |= wifiInfo != null && wifiInfo.isConnectedOrConnecting();

		// 检测移动网络
		NetworkInfo netInfo = cm
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		networkState |= netInfo != null && netInfo.isConnectedOrConnecting();

		// True if either type is up; other network types are not checked.
		return networkState;
	}

}
