/*
 * Keeps byte files by name in one folder; subclasses choose the folder and say through isSupport
 * whether it can be used now. Writes make the folder on demand, reads and existence checks cope
 * with it missing, and failures come back as false or null rather than as exceptions.
 */
package cn.com.obsanex.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * A folder of cached files, named by the caller.
 */
public abstract class WriteFileToDirAbstract {
	private File mDir;

	protected WriteFileToDirAbstract(File dir) {
		mDir = dir;
	}

	public abstract boolean isSupport();

	public boolean exists(String fileName) {
		return new File(mDir, fileName).isFile();
	}

	public boolean write(String fileName, byte[] b) {
		try {
			// Calling mkdirs each time lets the first write, or one after the folder was removed,
			// succeed; Files.write replaces any earlier content.
			mDir.mkdirs();
			Files.write(new File(mDir, fileName).toPath(), b);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public byte[] read(String fileName) {
		try {
			// A missing file gives null through exists, so only real read errors reach the catch.
			return exists(fileName) ? Files.readAllBytes(new File(mDir, fileName).toPath()) : null;
		} catch (IOException e) {
			return null;
		}
	}

	/** removes the files kept outTimeMillis or longer */
	public void delFile(long outTimeMillis) {
		File[] files = mDir.listFiles();
		if (files == null) return;
		for (File file : files) {
			// Age is now minus lastModified: a file written 5000 ms ago goes when outTimeMillis is
			// 3000 but stays at 10000.
			if (System.currentTimeMillis() - file.lastModified() >= outTimeMillis) {
				file.delete();
			}
		}
	}

	public void delFile(String fileName) {
		new File(mDir, fileName).delete();
	}

	public void clearDir() {
		// With 0, every entry whose time is not in the future goes.
		delFile(0);
	}
}
