/*
 * Puts the cache folder under java.io.tmpdir and always reports it usable, so it serves when
 * external storage is not mounted.
 */
package cn.com.obsanex.util;

import java.io.File;

/** Keeps the files in dir under java.io.tmpdir, which Android points at the app's own cache folder. */
public class WriteToLocalDir extends WriteFileToDirAbstract {
	public WriteToLocalDir(String dir) {
		super(new File(System.getProperty("java.io.tmpdir"), dir));
	}

	@Override
	public boolean isSupport() {
		return true;
	}
}
