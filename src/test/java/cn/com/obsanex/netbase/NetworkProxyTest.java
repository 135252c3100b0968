/*
 * Checks NetworkProxy.getProxy, which gives a proxy host for each of two mobile APN names, and
 * null for any other name, on Wi-Fi, and when no network is active.
 */
package cn.com.obsanex.netbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkProxyTest {
	private final Context context = RuntimeEnvironment.getApplication();

	private String proxyOf(int type, String extraInfo) {
		// Each call installs a connected network of the given type whose extra info carries the
		// name, then asks for the proxy, so the calls below do not affect one another.
		NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, true);
		shadowOf(info).setExtraInfo(extraInfo);
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(info);
		return NetworkProxy.getProxy(context);
	}

	@Test
	public void givesTheProxyOfTheMobileApnOnly() {
		assertEquals("10.0.0.172", proxyOf(ConnectivityManager.TYPE_MOBILE, "cmwap"));
		assertEquals("10.0.0.200", proxyOf(ConnectivityManager.TYPE_MOBILE, "ctwap"));
		assertNull(proxyOf(ConnectivityManager.TYPE_MOBILE, "cmnet"));
		assertNull(proxyOf(ConnectivityManager.TYPE_MOBILE, null));
		// The same name on Wi-Fi gives null, so the network type is checked as well as the name.
		assertNull(proxyOf(ConnectivityManager.TYPE_WIFI, "cmwap"));
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the lookup still returns null instead of throwing.
		shadowOf(manager).setActiveNetworkInfo(null);
		assertNull(NetworkProxy.getProxy(context));
	}
}
