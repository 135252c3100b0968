/*
 * Reads one meta-data entry of the calling app through the package manager and turns the stored
 * value into text with toString. A missing Bundle, a missing key or an unknown package all give
 * defValue. The tests declare OBSANEX_ACCESSKEY this way.
 */
package cn.com.obsanex.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class MetaDataUtil {
	/** the app's <meta-data> value of that name, defValue where it has none */
	public static String getMetaDataValue(Context context, String name, String defValue) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			// metaData is null when the manifest declares none, hence the guard before get.
			Object value = info.metaData == null ? null : info.metaData.get(name);
			if (value != null) {
				return value.toString();
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return defValue;
	}
}
