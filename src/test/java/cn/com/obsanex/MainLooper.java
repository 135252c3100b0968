/*
 * Lets tests wait for results that worker threads post to the main looper, by running that
 * looper's queue between checks.
 */
package cn.com.obsanex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper, where the library hands its results, until done or 10 seconds pass. */
public class MainLooper {
	public static void idleUntil(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		// This first idle runs anything already posted, so a condition that is already met ends
		// the wait without sleeping.
		shadowOf(Looper.getMainLooper()).idle();
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			// Sleeping 10 ms gives the worker thread time to post before the next idle.
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
