/*
 * Puts the cache folder under the external storage root and reports it usable only while that
 * storage is mounted, checking the state at each call.
 */
package cn.com.obsanex.util;

import android.os.Environment;

import java.io.File;

/** Keeps the files in dir on external storage, while that is mounted. */
public class WriteToCardDir extends WriteFileToDirAbstract {
	public WriteToCardDir(String dir) {
		super(new File(Environment.getExternalStorageDirectory(), dir));
	}

	@Override
	public boolean isSupport() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
