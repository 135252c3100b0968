/*
 * Downloads image bytes on a pool of five background threads and delivers them on the main thread
 * through OnByteImageListener. The pool is created lazily; shutdownNow discards it, and the next
 * get call builds a fresh one.
 */
package cn.com.obsanex.util;

import android.os.Handler;
import android.os.Looper;

import cn.com.obsanex.netbase.MyStaticHttpGet;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncImgNetLoaderExecutor {
	private ExecutorService executorService = null;
	final Handler handler = new Handler(Looper.getMainLooper());

	public interface OnByteImageListener {
		public void onImageByteObserver(byte[] bData, String imageUrl,
				Object viewObj);
	}

	public void get(final OnByteImageListener imageListener,
			final String imageUrl, final Object obj) {
		try {
			if (executorService == null)
				executorService = Executors.newFixedThreadPool(5);

			executorService.submit(new Runnable() {

				@Override
				public void run() {
					try {
						android.os.Process
								.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
						final byte[] bData = MyStaticHttpGet
								.getPngPic(imageUrl);
						// 延时100毫秒
						try {
							Thread.sleep(100);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						// 切换到主线程
						handler.post(new Runnable() {
							@Override
							public void run() {
								imageListener.onImageByteObserver(bData,
										imageUrl, obj);
							}
						});

					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});

		} catch (Exception e) {
			// If submit throws, for example on a pool that was shut down, the pool is discarded so
			// that the next call builds a new one.
			try {
				executorService.shutdownNow();
			} catch (Exception e1) {
			} finally {
				executorService = null;
			}
		}
	}

	public void shutdownNow() {
		try {
			executorService.shutdown();
		} catch (Exception e) {

		}
		try {
			executorService.shutdownNow();
		} catch (Exception e) {
		} finally {
			executorService = null;
		}
	}
}
