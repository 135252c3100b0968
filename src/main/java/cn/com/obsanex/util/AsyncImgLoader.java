/*
 * Looks up images in three levels: the memory cache first, then the disk cache, and only after a
 * miss in both a background network fetch. A hit returns the Bitmap at once. A miss returns null,
 * and the result later arrives on the main thread through onImageByteObserver, which fills both
 * caches and notifies the listeners. The listener fields are shared by all requests, so setting a
 * new listener replaces the one that earlier pending fetches will report to.
 */
package cn.com.obsanex.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import cn.com.obsanex.base.ParamsCheck;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncImgLoader implements AsyncImgNetLoaderExecutor.OnByteImageListener {
	// 内存加载模块
	private AsyncImgMemoryLoader memoryLoader = new AsyncImgMemoryLoader();
	// 文件加载模块
	private AsyncImgFileLoader fileLoader = new AsyncImgFileLoader(
			true);
	// 网络加载模块
	private AsyncImgNetLoaderExecutor netLoader = new AsyncImgNetLoaderExecutor();

	// 监听器
	private OnImageViewListener imageViewListener = null;
	private OnImageListener imageListener=null;

	// 读取图片执行者
	private ExecutorService executorReadService = Executors
			.newFixedThreadPool(5);
	final Handler handler = new Handler(Looper.getMainLooper());

	public AsyncImgLoader(OnImageListener listener){
		imageListener=listener;
	}
	public AsyncImgLoader() {
	}


	// 加载图片
	public Bitmap loadImg(String imageUrl) {
		if (ParamsCheck.isNull(imageUrl))
			return null;
		return loadImg(imageUrl, null);
	}
	public Bitmap loadImg(OnImageListener listener,
			String imageUrl) {
		if (ParamsCheck.isNull(imageUrl))
			return null;
		imageListener=listener;
		return loadImg(imageUrl, null);
	}
	// 加载图片
	public Bitmap loadImgView(OnImageViewListener listener,
			String imageUrl, Object viewObj) {
		if (ParamsCheck.isNull(imageUrl))
			return null;
		imageViewListener = listener;
		return loadImg(imageUrl, viewObj);
	}

	// 加载图片
	private Bitmap loadImg(String imageUrl, Object viewObj) {
		Bitmap bitMap = null;

		try {
			// 先从内存中读一下
			bitMap = memoryLoader.get(imageUrl);
			if (bitMap != null)
				return bitMap;
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			// 再从硬盘中读取
			byte[] b = fileLoader.read(imageUrl);
			if (b != null && b.length > 0) {
				// A file that fails to decode is deleted so that the next lookup goes to the
				// network instead of failing on the same file again.
				bitMap = BitmapFactory.decodeByteArray(b, 0, b.length);
				if (bitMap != null) {

					if (!memoryLoader.exists(imageUrl))
						memoryLoader.put(imageUrl, bitMap);
					return bitMap;
				} else {// 删除硬盘中数据
					fileLoader.delFile(imageUrl);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			// 再从网络当中去加载
			netLoader.get(this, imageUrl, viewObj);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	@Override
	public void onImageByteObserver(byte[] bData, String imageUrl,
			Object viewObj) {
		Bitmap bitMap = null;
		try {
			if (bData != null && bData.length > 0) {
				bitMap = BitmapFactory.decodeByteArray(bData, 0,
						bData.length);
				if (bitMap != null && !memoryLoader.exists(imageUrl))
					memoryLoader.put(imageUrl, bitMap);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			// Bytes are written to disk only after they decoded into a Bitmap, so a download that
			// does not decode is never cached.
			if (bitMap != null && bData != null && bData.length > 0) {
				if (!fileLoader.exists(imageUrl)) {
					fileLoader.write(imageUrl, bData);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Both listeners are called even when bitMap is null, so they must handle a failed load.
		if (imageViewListener != null) {
			imageViewListener.onImageViewLoaded(bitMap, imageUrl, viewObj);
		}
		if(imageListener!=null){
			imageListener.onImageLoaded(bitMap, imageUrl);
		}
	}

	public AsyncImgMemoryLoader getMemoryLoader() {
		return memoryLoader;
	}

	/**
	 * Stops pending network work and empties the memory cache; the disk cache is left in place.
	 */
	public void shutdownNow() {
		try {
			netLoader.shutdownNow();
			memoryLoader.clear();
		} catch (Exception e) {
		}
	}

	public void delFile(long outTimeMillis){
		fileLoader.delFile(outTimeMillis);
	}

	
	public interface OnImageListener {
		public void onImageLoaded(Bitmap bitmap, String imageUrl);
	}

	public interface OnImageViewListener {
		public void onImageViewLoaded(Bitmap bitmap, String imageUrl,
				Object viewObj);
	}
}
