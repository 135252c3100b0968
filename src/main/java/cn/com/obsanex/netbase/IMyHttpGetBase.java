/*
 * HTTP GET contract that returns, for a URL plus a string map, the response, its body as bytes, or
 * its entity.
 */
package cn.com.obsanex.netbase;

import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

public interface IMyHttpGetBase extends IMyHttpRequestBase {
	HttpResponse getHttpToResponse(String url, Map<String,String> _conProp);
	
	byte[] getHttpToByte(String url, Map<String,String> _conProp);
	
	HttpEntity getHttpToEntity(String url, Map<String,String> parasMap);
}
