/*
 * Picks a proxy host for the active network. It returns null when there is no network or on Wi-Fi;
 * otherwise it decides by the mobile APN name in the network's extra info.
 */
package cn.com.obsanex.netbase;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkProxy {
	public static String getProxy(Context context) {
		try {
			ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkinfo = conManager.getActiveNetworkInfo();
			if (networkinfo == null) {
				return null;
			}
			if (networkinfo.getType() == ConnectivityManager.TYPE_WIFI) {
				return null;
			}
			// Only cmwap and 3gwap map to one proxy address, and ctwap maps to another; every
			// other name, uniwap included, gets null. A null extra info makes equals throw, which
			// lands in the catch and also returns null.
			String proxyHost = networkinfo.getExtraInfo();
			if (proxyHost.equals("cmnet")) {
				// 中国移动不需要代理
				return null;
			} else if (proxyHost.equals("cmwap")) {
				// 中国移动代理
				return "10.0.0.172";
			} else if (proxyHost.equals("3gwap")) {
				// 3g代理 (中国联通)
				return "10.0.0.172";
			} else if (proxyHost.equals("3gnet")) {
				return null;
			} else if (proxyHost.equals("uninet")) {
				return null;
			} else if (proxyHost.equals("uniwap")) {
				return null;
			} else if (proxyHost.equals("ctwap")) {
				// 电信代理(中国电信)
				return "10.0.0.200";
			} else {
				// 默认不用代理
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
