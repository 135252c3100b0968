/*
 * Checks AsyncImgLoader's three sources: the network through PaymentService, a memory cache, and a
 * file cache that outlives the loader. A load that nothing has cached returns null at once and
 * reports through a listener on the main looper, while a cached load returns the Bitmap directly.
 * Files go under java.io.tmpdir until external storage reads as mounted, and under the external
 * storage root after that.
 */
package cn.com.obsanex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Environment;

import cn.com.obsanex.MainLooper;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import service.example.PaymentService;

@RunWith(RobolectricTestRunner.class)
public class AsyncImgLoaderTest {
	private static final String URL = "http://www.service.example/img/card.png";
	private static final String CACHE = "fabmall/imgcache/";
	/**
	 * Slot 1 takes the URL, which is set even when the bitmap is null, so waits end on failures
	 * too.
	 */
	private final Object[] loaded = new Object[2];
	private final AsyncImgLoader.OnImageListener listener = new AsyncImgLoader.OnImageListener() {
		@Override
		public void onImageLoaded(Bitmap bitmap, String imageUrl) {
			loaded[0] = bitmap;
			loaded[1] = imageUrl;
		}
	};

	@Before
	public void startService() throws Exception {
		PaymentService.start();
		// Clearing every cached file first makes each test start from the network, since files
		// outlive both loaders and tests.
		new AsyncImgLoader().delFile(0);
	}

	@After
	public void stopService() {
		PaymentService.stop();
	}

	/** loads through a loader's net module and gives the bitmap that the listener gets */
	private Bitmap loadFromNet(AsyncImgLoader loader, String url) throws InterruptedException {
		loaded[1] = null;
		// A null return means nothing was cached and the load went to the network.
		assertNull(loader.loadImg(listener, url));
		MainLooper.idleUntil(() -> loaded[1] != null);
		return (Bitmap) loaded[0];
	}

	@Test
	public void loadsFromNetThenMemoryThenFiles() throws Exception {
		AsyncImgLoader loader = new AsyncImgLoader();
		Bitmap bitmap = loadFromNet(loader, URL);
		assertEquals(16, bitmap.getWidth());
		assertEquals(16, bitmap.getHeight());
		// The second call is served from memory and returns the very same Bitmap.
		assertSame(bitmap, loader.loadImg(URL));

		// With the service stopped, a new loader with empty memory still gets the image from
		// files; once the files are cleared, the same load yields null.
		PaymentService.stop();
		assertEquals(16, new AsyncImgLoader().loadImg(URL).getHeight());
		loader.delFile(0);
		assertNull(loadFromNet(new AsyncImgLoader(), URL));

		PaymentService.start();
		// loadImgView hands the caller's view object back with the bitmap, so one listener can
		// serve many views.
		final Object[] view = new Object[2];
		assertNull(new AsyncImgLoader().loadImgView(new AsyncImgLoader.OnImageViewListener() {
			@Override
			public void onImageViewLoaded(Bitmap bitmap, String imageUrl, Object viewObj) {
				view[0] = bitmap;
				view[1] = viewObj;
			}
		}, URL, "the view"));
		MainLooper.idleUntil(() -> view[1] != null);
		assertNotNull(view[0]);
		assertEquals("the view", view[1]);
		// shutdownNow also empties the loader's memory cache.
		loader.shutdownNow();
		assertFalse(loader.getMemoryLoader().exists(URL));
	}

	@Test
	public void twoViewsOfOneUrlBothGetTheImage() throws Exception {
		final Object[] views = new Object[2];
		AsyncImgLoader.OnImageViewListener viewListener = new AsyncImgLoader.OnImageViewListener() {
			@Override
			public void onImageViewLoaded(Bitmap bitmap, String imageUrl, Object viewObj) {
				// A null bitmap is stored as text so the wait can tell it apart from no call at
				// all.
				views[(Integer) viewObj] = bitmap == null ? "no image" : bitmap;
			}
		};
		AsyncImgLoader loader = new AsyncImgLoader();
		// Both requests for the same URL are made before either finishes, and each view still gets
		// the image.
		loader.loadImgView(viewListener, URL, 0);
		loader.loadImgView(viewListener, URL, 1);
		MainLooper.idleUntil(() -> views[0] != null && views[1] != null);
		assertTrue(views[0] instanceof Bitmap);
		assertTrue(views[1] instanceof Bitmap);
	}

	@Test
	public void aUrlWithNoImageCachesNothing() throws Exception {
		AsyncImgLoader loader = new AsyncImgLoader();
		String url = "http://www.service.example/img/none.png";
		// A URL with no image gives a null bitmap and leaves no entry in memory or in files.
		assertNull(loadFromNet(loader, url));
		assertFalse(loader.getMemoryLoader().exists(url));
		assertFalse(new AsyncImgFileLoader(true).exists(url));
	}

	@Test
	public void filesGoToTheCardWhileItIsMounted() throws Exception {
		// getFileName turns the URL into the cached file's name, which is the same under both
		// folders.
		String name = new AsyncImgFileLoader(true).getFileName(URL);
		File local = new File(System.getProperty("java.io.tmpdir"), CACHE + name);
		loadFromNet(new AsyncImgLoader(), URL);
		assertTrue(local.isFile());

		// Once storage reads as mounted, the next load writes its file under the external storage
		// root instead.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File card = new File(Environment.getExternalStorageDirectory(), CACHE + name);
		loadFromNet(new AsyncImgLoader(), URL);
		assertTrue(card.isFile());
	}
}
