/*
 * Runs a caller's HttpRunnable on a new thread and always hands its outcome, or null if it threw,
 * to the HttpListener on the main looper, tagged with the task ID. quickHttpRequest builds and
 * starts the thread in one step. The runnable receives the thread itself, which gives it
 * isStopRuning.
 */
package cn.com.obsanex.protocolbase;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs one request off the main thread and hands its result to the listener on the main thread.
 */
public class HttpThread extends Thread {
	public interface HttpRunnable {
		Object onRun(HttpThread thread) throws Exception;
	}

	public interface HttpListener {
		void onHttpResult(int taskID, Object object);
	}

	/**
	 * One handler on the main looper is shared by every thread, so every listener call runs on the
	 * main thread in posting order.
	 */
	private static final Handler handler = new Handler(Looper.getMainLooper());
	private int mTaskID;
	private HttpRunnable mRunnable;
	private HttpListener mListener;

	public HttpThread(int taskID, HttpRunnable runnable, HttpListener listener) {
		mTaskID = taskID;
		mRunnable = runnable;
		mListener = listener;
	}

	/** true once the thread has been stopped with interrupt() */
	public boolean isStopRuning() {
		return isInterrupted();
	}

	@Override
	public void run() {
		Object ret = null;
		try {
			// A thrown exception is printed and leaves ret null, so the listener cannot tell a
			// failure from a runnable that returned null.
			ret = mRunnable.onRun(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		final Object result = ret;
		// The post happens even after an interrupt, so a stopped thread still reports; the
		// listener must not be null.
		handler.post(new Runnable() {
			@Override
			public void run() {
				mListener.onHttpResult(mTaskID, result);
			}
		});
	}

	public static HttpThread quickHttpRequest(int taskID, HttpRunnable runnable, HttpListener listener) {
		HttpThread thread = new HttpThread(taskID, runnable, listener);
		thread.start();
		return thread;
	}
}
