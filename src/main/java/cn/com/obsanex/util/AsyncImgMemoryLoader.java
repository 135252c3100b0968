/*
 * Small in-memory cache of decoded Bitmaps keyed by URL. Each Bitmap is held through a
 * SoftReference, so the garbage collector may reclaim it under memory pressure. The map is
 * synchronized and drops its oldest insertion once it holds more than five entries.
 */
package cn.com.obsanex.util;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class AsyncImgMemoryLoader {
	private Map<String, SoftReference<Bitmap>> mImageCache = null;

	public AsyncImgMemoryLoader() {
		mImageCache = Collections
				.synchronizedMap(new FixedSizeLinkedHashMap<String, SoftReference<Bitmap>>());
	}

	private class FixedSizeLinkedHashMap<K, V> extends LinkedHashMap<K, V> {
		private static final long serialVersionUID = 1L;
		private int MAX_ENTRIES = 5;

		@Override
		protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
			// The map keeps insertion order, so putting a sixth entry drops the first one added.
			if (size() > MAX_ENTRIES) {
				return true;
			} else
				return false;
		}
	}

	public void clear() {
		if (mImageCache != null) {
			mImageCache.clear();
		}
	}

	public Bitmap get(String imageUrl) {
		if (mImageCache.containsKey(imageUrl)) {
			SoftReference<Bitmap> reference = mImageCache.get(imageUrl);
			if (reference != null) {
				Bitmap bit = reference.get();
				if (bit != null) {
					return bit;
				}
			}
			// A key whose reference was cleared is removed, so exists then reports false and the
			// loader caches the bitmap again.
			mImageCache.remove(imageUrl);
		}

		return null;
	}

	public boolean exists(String imageUrl) {
		return mImageCache.containsKey(imageUrl);
	}

	public void put(String imageUrl, Bitmap imageBit) {
		if (imageBit != null) {
			mImageCache.put(imageUrl, new SoftReference<Bitmap>(imageBit));
		}
	}
}
