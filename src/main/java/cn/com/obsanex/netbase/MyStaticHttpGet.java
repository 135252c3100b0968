/*
 * Fetches a URL with one blocking GET on a fresh client and returns the body bytes, whatever their
 * format; any status other than 200, or any exception, gives null, and the exception is printed.
 */
package cn.com.obsanex.netbase;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class MyStaticHttpGet {
	/** the body bytes of a GET of url, null where it fails */
	public static byte[] getPngPic(String url) {
		HttpClient client = new DefaultHttpClient();
		try {
			HttpResponse response = client.execute(new HttpGet(url));
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				return EntityUtils.toByteArray(response.getEntity());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Shutting the connection manager down in finally frees the per-call client on every
			// path, including the early return of the body.
			client.getConnectionManager().shutdown();
		}
		return null;
	}
}
