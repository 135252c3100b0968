/*
 * Shared request contract to add request cookies, read response cookies and close.
 */
package cn.com.obsanex.netbase;

import java.util.List;

import org.apache.http.cookie.Cookie;

public interface IMyHttpRequestBase {
	/**get the response cookies**/
	List<Cookie> getResponseCookies();
	
	
	void addRequestCookie(Cookie item);
	
	void close();
}
